/*
 * Holds three String values, FormUserGuid, XhNickName and AppleCount, behind plain getters and
 * setters, with a toString that prints all three.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 苹果 赞了
 */
public class NoteApples implements Serializable {
	private String FormUserGuid;
	private String XhNickName;
	/**
	 * A count kept as text; parse it before adding or comparing numbers, since as strings "10"
	 * sorts before "9".
	 */
	private String AppleCount;

	public String getAppleCount() {
		return AppleCount;
	}

	public String getFormUserGuid() {
		return FormUserGuid;
	}

	public String getXhNickName() {
		return XhNickName;
	}

	public void setAppleCount(String appleCount) {
		AppleCount = appleCount;
	}

	public void setFormUserGuid(String formUserGuid) {
		FormUserGuid = formUserGuid;
	}

	public void setXhNickName(String xhNickName) {
		XhNickName = xhNickName;
	}

	@Override
	public String toString() {
		return "NoteApples [FormUserGuid=" + FormUserGuid + ", XhNickName=" + XhNickName + ", AppleCount=" + AppleCount + "]";
	}
}
