/*
 * Pairs a group GUID with a group name as two mutable Strings, with getters, setters and a
 * toString; the class does not implement Serializable.
 */
package com.quarolin.magicsales.bean.home;

public class PublishScope {
	private String XhGroupGuid;
	private String XhGroupName;

	public String getXhGroupGuid() {
		return XhGroupGuid;
	}

	public String getXhGroupName() {
		return XhGroupName;
	}

	public void setXhGroupGuid(String xhGroupGuid) {
		XhGroupGuid = xhGroupGuid;
	}

	public void setXhGroupName(String xhGroupName) {
		XhGroupName = xhGroupName;
	}

	@Override
	public String toString() {
		return "PublishScope [XhGroupGuid=" + XhGroupGuid + ", XhGroupName="
				+ XhGroupName + "]";
	}

}
