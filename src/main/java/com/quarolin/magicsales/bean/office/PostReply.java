/*
 * Serializable reply entry, used as one element of a post's NoteRepays list, with ten String
 * fields, plain getters and setters, and a toString. Its field names and accessors are the same as
 * NoteSupports, but the two classes are unrelated types, so a value of one cannot be assigned or
 * cast to the other.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

public class PostReply  implements Serializable{

	/**
	 * Its own fixed serialization version; serialized PostReply objects read back only into a
	 * class with this same value.
	 */
	private static final long serialVersionUID = -4763513228511093417L;

	private String NoteReplayGuid; // 评论主键Guid
	private String ReplayContent; // 评论内容
	private String ReplayUserGuid; // 评论用户Guid
	private String ReplayUserName; // 评论用户姓名
	private String ReplayUserHeadIcon; // 用户头像地址
	/**
	 * Both time fields are plain Strings; neither is computed from the other here.
	 */
	private String RepalyDateTime; // 评论时间
	private String RecentDateTimeString; // 时间间隔
	private String FromNoteReplayGuid; // 源评论Guid
	private String FromNoteReplayUserGuid; // 源评论用户Guid
	/**
	 * Set separately from the two From fields above; nothing checks that the three describe the
	 * same reply.
	 */
	private String FromNotePelayRealUserName; // 源评论用户姓名
	
	public String getFromNotePelayRealUserName() {
		return FromNotePelayRealUserName;
	}
	public String getFromNoteReplayGuid() {
		return FromNoteReplayGuid;
	}
	public String getFromNoteReplayUserGuid() {
		return FromNoteReplayUserGuid;
	}
	public String getNoteReplayGuid() {
		return NoteReplayGuid;
	}
	public String getRecentDateTimeString() {
		return RecentDateTimeString;
	}
	public String getRepalyDateTime() {
		return RepalyDateTime;
	}
	public String getReplayContent() {
		return ReplayContent;
	}
	public String getReplayUserGuid() {
		return ReplayUserGuid;
	}
	public String getReplayUserHeadIcon() {
		return ReplayUserHeadIcon;
	}
	public String getReplayUserName() {
		return ReplayUserName;
	}
	public void setFromNotePelayRealUserName(String fromNotePelayRealUserName) {
		// The plain assignment reaches the field because the field name starts with a capital
		// letter and the parameter's does not.
		FromNotePelayRealUserName = fromNotePelayRealUserName;
	}
	public void setFromNoteReplayGuid(String fromNoteReplayGuid) {
		FromNoteReplayGuid = fromNoteReplayGuid;
	}
	public void setFromNoteReplayUserGuid(String fromNoteReplayUserGuid) {
		FromNoteReplayUserGuid = fromNoteReplayUserGuid;
	}
	public void setNoteReplayGuid(String noteReplayGuid) {
		NoteReplayGuid = noteReplayGuid;
	}
	public void setRecentDateTimeString(String recentDateTimeString) {
		RecentDateTimeString = recentDateTimeString;
	}
	public void setRepalyDateTime(String repalyDateTime) {
		RepalyDateTime = repalyDateTime;
	}
	public void setReplayContent(String replayContent) {
		ReplayContent = replayContent;
	}
	public void setReplayUserGuid(String replayUserGuid) {
		ReplayUserGuid = replayUserGuid;
	}
	public void setReplayUserHeadIcon(String replayUserHeadIcon) {
		ReplayUserHeadIcon = replayUserHeadIcon;
	}
	public void setReplayUserName(String replayUserName) {
		ReplayUserName = replayUserName;
	}
	@Override
	public String toString() {
		// Prints every field, but the three From fields come in a different order than in
		// NoteSupports.toString.
		return "PostReply [NoteReplayGuid=" + NoteReplayGuid
				+ ", ReplayContent=" + ReplayContent + ", ReplayUserGuid="
				+ ReplayUserGuid + ", ReplayUserName=" + ReplayUserName
				+ ", ReplayUserHeadIcon=" + ReplayUserHeadIcon
				+ ", RepalyDateTime=" + RepalyDateTime
				+ ", RecentDateTimeString=" + RecentDateTimeString
				+ ", FromNotePelayRealUserName=" + FromNotePelayRealUserName
				+ ", FromNoteReplayGuid=" + FromNoteReplayGuid
				+ ", FromNoteReplayUserGuid=" + FromNoteReplayUserGuid + "]";
	}

	
}
