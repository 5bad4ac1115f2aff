/*
 * Holds a name, a string flag and two int picture values as a mutable, Serializable record, read
 * and written only through plain getters and setters, with toString for logging.
 */
package com.quarolin.magicsales.bean.home;

import java.io.Serializable;

public class Add implements Serializable {
	private String name;
	private String isAdd;
	/**
	 * Unset int fields stay 0, while the two String fields stay null until they are set.
	 */
	private int BigPicture;
	private int SmallPicture;
	public int getBigPicture() {
		return BigPicture;
	}
	public String getIsAdd() {
		return isAdd;
	}
	public String getName() {
		return name;
	}
	public int getSmallPicture() {
		return SmallPicture;
	}
	public void setBigPicture(int bigPicture) {
		BigPicture = bigPicture;
	}
	public void setIsAdd(String isAdd) {
		this.isAdd = isAdd;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSmallPicture(int smallPicture) {
		SmallPicture = smallPicture;
	}
	@Override
	public String toString() {
		return "Add [name=" + name + ", isAdd=" + isAdd + ", BigPicture="
				+ BigPicture + ", SmallPicture=" + SmallPicture + "]";
	}

}
