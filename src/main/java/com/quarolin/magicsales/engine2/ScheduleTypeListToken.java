package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.ScheduleType;

import java.util.ArrayList;

/**
 * Lets Gson read the Results array as an ArrayList of ScheduleType.
 */
class ScheduleTypeListToken extends TypeToken<ArrayList<ScheduleType>> {
}
