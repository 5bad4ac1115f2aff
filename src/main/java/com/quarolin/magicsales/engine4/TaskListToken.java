/*
 * Lets Gson recover the ArrayList<TaskSchedule> element type that Java erases at runtime.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

class TaskListToken extends TypeToken<ArrayList<TaskSchedule>> {

}
