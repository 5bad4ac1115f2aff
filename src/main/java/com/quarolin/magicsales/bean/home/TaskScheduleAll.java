/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.quarolin.magicsales.bean.home;

public class TaskScheduleAll {

}
