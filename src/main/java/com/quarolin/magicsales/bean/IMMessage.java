/*
 * Holds one chat message as a mutable, serializable bean. Identity fields are set through three
 * chained constructors, and display state such as playback, selection and upload progress is set
 * later through setters. Equality and hashing use only from, type, userName, userid and uuid. Two
 * instances that differ only in text, date or image therefore compare equal and collapse into one
 * entry of a hash-based collection.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;

/**
 * 聊天消息的 javabean
 */
public class IMMessage implements Serializable {
	private static final long serialVersionUID = 6787313108196091369L;
	private String userid;
	private String msg;
	private String date;
	private String from;
	private String userName;
	private String imgID;
	private int type;
	/**
	 * Starts null, and equals treats two null uuids as matching, so messages without one are told
	 * apart only by the other four identity fields.
	 */
	private String uuid = null;
	private int tag;
	private boolean isSoundPlaying;//声音是否正在播放
	private int statues;
	private long maxMessageCount=0L;
	/**
	 * Public and left out of equals and hashCode, so callers can update it in place without
	 * changing how the message hashes.
	 */
	public int progress=0;
	private String isSel;
	private String GroupChatIcon;
	public IMMessage() {
	}

	public IMMessage(String userid, String msg, String date, String from) {
		this.userid = userid;
		this.msg = msg;
		this.date = date;
		this.from = from;
	}

	/**
	 * Calls the four-argument constructor first, then adds type and imgID; the seven-argument form
	 * chains onto this one the same way, so each layer sets only its own extra fields.
	 */
	public IMMessage(String userid, String msg, String date, String from, String imgID, int type) {
		this(userid, msg, date, from);
		this.type = type;
		this.imgID = imgID;
	}

	public IMMessage(String userid, String msg, String date, String from, String userName, String imgID, int type) {
		this(userid, msg, date, from, imgID, type);
		this.userName = userName;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		IMMessage other = (IMMessage) obj;
		if (from == null) {
			if (other.from != null) {
				return false;
			}
		} else if (!from.equals(other.from)) {
			return false;
		}
		if (type != other.type) {
			return false;
		}
		if (userName == null) {
			if (other.userName != null) {
				return false;
			}
		} else if (!userName.equals(other.userName)) {
			return false;
		}
		if (userid == null) {
			if (other.userid != null) {
				return false;
			}
		} else if (!userid.equals(other.userid)) {
			return false;
		}
		if (uuid == null) {
			if (other.uuid != null) {
				return false;
			}
		} else if (!uuid.equals(other.uuid)) {
			return false;
		}
		return true;
	}

	public String getDate() {
		return date;
	}

	public String getFrom() {
		return from;
	}
	
	public String getGroupChatIcon() {
		return GroupChatIcon;
	}

	public String getImgID() {
		return imgID;
	}

	public String getIsSel() {
		return isSel;
	}

	public long getMaxMessageCount() {
		return maxMessageCount;
	}

	public String getMsg() {
		return msg;
	}

	public int getStatues() {
		return statues;
	}

	public int getTag() {
		return tag;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserid() {
		return userid;
	}

	public String getUuid() {
		return uuid;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((from == null) ? 0 : from.hashCode());
		result = prime * result + type;
		result = prime * result + ((userName == null) ? 0 : userName.hashCode());
		result = prime * result + ((userid == null) ? 0 : userid.hashCode());
		result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
		return result;
	}

	public boolean isSoundPlaying() {
		return isSoundPlaying;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setGroupChatIcon(String groupChatIcon) {
		GroupChatIcon = groupChatIcon;
	}

	public void setImgID(String imgID) {
		this.imgID = imgID;
	}

	public void setIsSel(String isSel) {
		this.isSel = isSel;
	}

	public void setMaxMessageCount(long maxMessageCount) {
		this.maxMessageCount = maxMessageCount;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSoundPlaying(boolean isSoundPlaying) {
		this.isSoundPlaying = isSoundPlaying;
	}

	public void setStatues(int statues) {
		this.statues = statues;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	@Override
	public String toString() {
		return "IMMessage [userid=" + userid + ", msg=" + msg + ", date=" + date + ", from=" + from + ", userName=" + userName + ", imgID=" + imgID + ", type="
				+ type + ", uuid=" + uuid + ", tag=" + tag + ", isSoundPlaying=" + isSoundPlaying + ", statues=" + statues + ", maxMessageCount=" + maxMessageCount
				+ ", progress=" + progress + ", isSel="
				+ isSel + ", GroupChatIcon=" + GroupChatIcon + "]";
	} 
}
