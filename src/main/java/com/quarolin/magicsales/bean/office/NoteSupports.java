/*
 * Serializable holder for one element of a post's NoteSupports list. It has ten String fields,
 * each with a plain getter and setter, and a toString that prints them all. Its field set and
 * accessor names match PostReply one for one, but the two are separate types and nothing here
 * converts between them.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * @ClassName: NoteSupports 
 * @Description: 点赞对象 
 */
public class NoteSupports  implements Serializable {
    /**
     * Fixed version number for Java serialization. While it stays the same, bytes written by an
     * earlier build of this class can still be read back; changing it makes reading those bytes
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 5911462041002299640L;
    private String NoteReplayGuid; //评论主键Guid
    private String ReplayContent;  //评论内容
    private String ReplayUserGuid;  //评论用户Guid
    private String ReplayUserName; //评论用户姓名
    private String ReplayUserHeadIcon; //用户头像地址
    /**
     * Kept as a String; nothing here parses it or checks its format.
     */
    private String RepalyDateTime;  //评论时间
    private String RecentDateTimeString; //时间间隔
    /**
     * The three From fields are set independently, and nothing keeps them consistent with each
     * other or with the reply fields above.
     */
    private String FromNoteReplayGuid; //源评论Guid
    private String FromNoteReplayUserGuid; //源评论用户Guid
    private String FromNotePelayRealUserName; //源评论用户姓名
    
    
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
		// Fields start with a capital letter and parameters with a lower-case one, which is why
		// the plain assignment reaches the field. A parameter spelled exactly like the field would
		// shadow it, and the line would assign the parameter to itself.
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
		// Every field appears, and null ones print as the text null.
		return "NoteSupports [NoteReplayGuid=" + NoteReplayGuid
				+ ", ReplayContent=" + ReplayContent + ", ReplayUserGuid="
				+ ReplayUserGuid + ", ReplayUserName=" + ReplayUserName
				+ ", ReplayUserHeadIcon=" + ReplayUserHeadIcon
				+ ", RepalyDateTime=" + RepalyDateTime
				+ ", RecentDateTimeString=" + RecentDateTimeString
				+ ", FromNoteReplayGuid=" + FromNoteReplayGuid
				+ ", FromNoteReplayUserGuid=" + FromNoteReplayUserGuid
				+ ", FromNotePelayRealUserName=" + FromNotePelayRealUserName
				+ "]";
	}
    
}
