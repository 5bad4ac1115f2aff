/*
 * Holds one repeat option as a selection value, a type ID and a type name, all mutable Strings;
 * the class is not Serializable.
 */
package com.quarolin.magicsales.bean.home;

public class SetRepeat {
	private String isSel;
	private String TaskRepeatTypeID;
	private String TaskRepeatTypeName;

	public String getIsSel() {
		return isSel;
	}
	public String getTaskRepeatTypeID() {
		return TaskRepeatTypeID;
	}
	public String getTaskRepeatTypeName() {
		return TaskRepeatTypeName;
	}
	public void setIsSel(String isSel) {
		this.isSel = isSel;
	}
	public void setTaskRepeatTypeID(String taskRepeatTypeID) {
		TaskRepeatTypeID = taskRepeatTypeID;
	}
	public void setTaskRepeatTypeName(String taskRepeatTypeName) {
		TaskRepeatTypeName = taskRepeatTypeName;
	}

	/**
	 * toString lists isSel last although it is declared first, and prints null for any unset
	 * field.
	 */
	@Override
	public String toString() {
		return "SetRepeat [TaskRepeatTypeID=" + TaskRepeatTypeID
				+ ", TaskRepeatTypeName=" + TaskRepeatTypeName + ", isSel="
				+ isSel + "]";
	}

}
