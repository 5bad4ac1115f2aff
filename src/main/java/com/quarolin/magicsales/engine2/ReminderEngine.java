package com.quarolin.magicsales.engine2;

import java.util.ArrayList;

public class ReminderEngine {
    /**
     * Builds a new list on every call. The order is the display order, from no reminder to one day
     * ahead.
     */
    public ArrayList<String> getReminderOptions() {
        ArrayList<String> reminderOption= new ArrayList<String>();
        reminderOption.add("不提醒");
        reminderOption.add("准时");
        reminderOption.add("提前10分钟");
        reminderOption.add("提前30分钟");
        reminderOption.add("提前1小时");
        reminderOption.add("提前2小时");
        reminderOption.add("提前6小时");
        reminderOption.add("提前1天");
        return reminderOption;
    }
}
