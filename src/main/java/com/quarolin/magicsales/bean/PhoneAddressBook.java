/*
 * Holds a contact's name, phone number and a selection flag.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;

public class PhoneAddressBook implements Serializable {
	private String realUserName;//用户姓名
	private String phoneNum;//号码
	/**
	 * Boxed Boolean that starts null; unboxing it, for example in an if, throws
	 * NullPointerException until setIsSelect has been called.
	 */
	private Boolean isSelect;//是否被选中

	public Boolean getIsSelect() {
		return isSelect;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getRealUserName() {
		return realUserName;
	}

	public void setIsSelect(Boolean isSelect) {
		this.isSelect = isSelect;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRealUserName(String realUserName) {
		this.realUserName = realUserName;
	}

	@Override
	public String toString() {
		return "PhoneAddressBook{" + "isSelect=" + isSelect + ", phoneNum='" + phoneNum + '\'' + ", realUserName='" + realUserName + '\'' + '}';
	}
}
