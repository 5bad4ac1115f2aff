/*
 * Holds one chat group member as four strings: a user id, a user name, a head icon and a display
 * name. Each is set and read through plain accessors. It implements Serializable, so whole
 * instances can be written out with Java serialization.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;

/**
 * <p>Title:ChatGroupUser</p>
 * <p>Descption:群用户</p>
 *
 */
public class ChatGroupUser implements Serializable{
	
    private static final long serialVersionUID = 1739412876595738169L;
	private String XhUserGuid;
    private String XhUserName;
    private String XhHeadIcon;
    private String NiceName;
    
	public String getNiceName() {
		return NiceName;
	}
	public String getXhHeadIcon() {
		return XhHeadIcon;
	}
	public String getXhUserGuid() {
		return XhUserGuid;
	}
	public String getXhUserName() {
		return XhUserName;
	}
	public void setNiceName(String niceName) {
		NiceName = niceName;
	}
	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}
	public void setXhUserGuid(String xhUserGuid) {
		XhUserGuid = xhUserGuid;
	}
	public void setXhUserName(String xhUserName) {
		XhUserName = xhUserName;
	}
}
