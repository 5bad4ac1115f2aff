package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.Participate;

import java.util.ArrayList;

/**
 * Lets Gson read MSTaskPartakeUsers as an ArrayList of Participate.
 */
class ParticipateListToken extends TypeToken<ArrayList<Participate>> {
}
