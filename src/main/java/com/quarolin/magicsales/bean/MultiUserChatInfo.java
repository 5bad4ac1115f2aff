/*
 * Describes a group chat: its topic, JID, head icon, creator GUID, a string of member names and a
 * list of ChatGroupUser entries. The name string and the list are stored independently, so setting
 * one does not update the other.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;
import java.util.List;

public class MultiUserChatInfo implements Serializable{
	
	private static final long serialVersionUID = -4481447728983018693L;
	private String topicName;
    private String ChatGroupUserNames;
    private String HeadIcon;
    private String ChatGroupJID;
    private String CreateUserGuid;
    private List<ChatGroupUser> ChatGroupUsers;
	public String getChatGroupJID() {
		return ChatGroupJID;
	}
	public String getChatGroupUserNames() {
		return ChatGroupUserNames;
	}
	public List<ChatGroupUser> getChatGroupUsers() {
		return ChatGroupUsers;
	}
	public String getCreateUserGuid() {
		return CreateUserGuid;
	}
	public String getHeadIcon() {
		return HeadIcon;
	}
	public String getTopicName() {
		return topicName;
	}
	public void setChatGroupJID(String chatGroupJID) {
		ChatGroupJID = chatGroupJID;
	}
	public void setChatGroupUserNames(String chatGroupUserNames) {
		ChatGroupUserNames = chatGroupUserNames;
	}
	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getChatGroupUsers.
	 */
	public void setChatGroupUsers(List<ChatGroupUser> chatGroupUsers) {
		ChatGroupUsers = chatGroupUsers;
	}
	public void setCreateUserGuid(String createUserGuid) {
		CreateUserGuid = createUserGuid;
	}
	public void setHeadIcon(String headIcon) {
		HeadIcon = headIcon;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	
}
