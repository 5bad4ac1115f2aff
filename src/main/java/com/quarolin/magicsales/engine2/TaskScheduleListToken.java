package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

/**
 * Carries the generic type Gson needs to build an ArrayList of TaskSchedule.
 */
class TaskScheduleListToken extends TypeToken<ArrayList<TaskSchedule>> {
}
