/*
 * Gson type token carrying ArrayList<SetRepeat>, so elements deserialize as SetRepeat beans.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.SetRepeat;

import java.util.ArrayList;

class RepeatListTypeToken extends TypeToken<ArrayList<SetRepeat>>{

}
