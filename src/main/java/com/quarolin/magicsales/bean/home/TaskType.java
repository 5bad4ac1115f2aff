/*
 * Groups a list of TaskSchedule entries under one group code and display name, with getters,
 * setters and a toString for logging.
 */
package com.quarolin.magicsales.bean.home;

import java.util.ArrayList;

public class TaskType {

	private String GroupType;
	private String GroupTypeName;
	private ArrayList<TaskSchedule> task;

	public String getGroupType() {
		return GroupType;
	}

	public String getGroupTypeName() {
		return GroupTypeName;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes also change this object; it is
	 * null until setTask is called.
	 */
	public ArrayList<TaskSchedule> getTask() {
		return task;
	}

	public void setGroupType(String groupType) {
		GroupType = groupType;
	}

	public void setGroupTypeName(String groupTypeName) {
		GroupTypeName = groupTypeName;
	}

	public void setTask(ArrayList<TaskSchedule> task) {
		this.task = task;
	}

	@Override
	public String toString() {
		return "TaskType [GroupType=" + GroupType + ", GroupTypeName="
				+ GroupTypeName + ", task=" + task + "]";
	}

}
