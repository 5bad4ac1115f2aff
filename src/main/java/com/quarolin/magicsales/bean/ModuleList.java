/*
 * Holds two strings, CookieKeyPassWord and SystemNowDateTime, with getters, setters and a toString
 * that prints both.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;

public class ModuleList implements Serializable {
	private String CookieKeyPassWord;
	/**
	 * Kept as text rather than a date type, so any parsing or comparison is left to the caller.
	 */
	private String SystemNowDateTime;

	public String getCookieKeyPassWord() {
		return CookieKeyPassWord;
	}

	public String getSystemNowDateTime() {
		return SystemNowDateTime;
	}

	public void setCookieKeyPassWord(String cookieKeyPassWord) {
		CookieKeyPassWord = cookieKeyPassWord;
	}

	public void setSystemNowDateTime(String systemNowDateTime) {
		SystemNowDateTime = systemNowDateTime;
	}

	@Override
	public String toString() {
		return "ModuleList [CookieKeyPassWord=" + CookieKeyPassWord + ", SystemNowDateTime=" + SystemNowDateTime + "]";
	}

}
