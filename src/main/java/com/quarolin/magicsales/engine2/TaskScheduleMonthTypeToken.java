/*
 * Gson type token for ArrayList<TaskSchedule>, used when reading schedules by month.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

class TaskScheduleMonthTypeToken extends TypeToken<ArrayList<TaskSchedule>>{

}
