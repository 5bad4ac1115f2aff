package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

/**
 * Lets Gson read the MSTask array as an ArrayList of TaskSchedule.
 */
class ScheduleAllTaskListToken extends TypeToken<ArrayList<TaskSchedule>> {
}
