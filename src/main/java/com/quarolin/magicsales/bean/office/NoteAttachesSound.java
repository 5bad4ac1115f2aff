/*
 * Describes one sound attachment: the id it is linked to, file name and type, save path, creation
 * time and creator, thumbnail name, sort order, cover flag and sound length. It is a serializable
 * holder of ten Strings with paired accessors and a toString. No value is parsed, checked or
 * derived from another.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 声音附件
 */
public class NoteAttachesSound implements Serializable {
	/**
	 * Has no comment and no check; it stays null until setNoteToObjectsGuid is called.
	 */
	private String NoteToObjectsGuid;
	private String AttachFileName; // 文件名
	private String AttachFileType; // 文件类型
	private String AttachSavePath; // 保存路径
	private String CreateDateTime; // 创建时间
	private String CreateUserGuid; // 创建人
	private String AttachTNFileName; // 缩略图名称
	/**
	 * A sort key held as text: comparing raw strings puts "10" before "2", so parse it when
	 * ordering attachments.
	 */
	private String OrderID; // 排序号
	/**
	 * No codes are given for this flag, and nothing here stops several attachments from each being
	 * marked as cover.
	 */
	private String IsCover; // 是否是封面
	/**
	 * Seconds kept as a String, for example "75" for one minute fifteen; parse it before
	 * formatting for display, since null or non-numeric text makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private String SoundLength; // 声音长度以秒为单元

	public String getAttachFileName() {
		return AttachFileName;
	}

	public String getAttachFileType() {
		return AttachFileType;
	}

	public String getAttachSavePath() {
		return AttachSavePath;
	}

	public String getAttachTNFileName() {
		return AttachTNFileName;
	}

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getCreateUserGuid() {
		return CreateUserGuid;
	}

	public String getIsCover() {
		return IsCover;
	}

	public String getNoteToObjectsGuid() {
		return NoteToObjectsGuid;
	}

	public String getOrderID() {
		return OrderID;
	}

	public String getSoundLength() {
		return SoundLength;
	}

	public void setAttachFileName(String attachFileName) {
		AttachFileName = attachFileName;
	}

	public void setAttachFileType(String attachFileType) {
		AttachFileType = attachFileType;
	}

	public void setAttachSavePath(String attachSavePath) {
		AttachSavePath = attachSavePath;
	}

	public void setAttachTNFileName(String attachTNFileName) {
		AttachTNFileName = attachTNFileName;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	public void setCreateUserGuid(String createUserGuid) {
		CreateUserGuid = createUserGuid;
	}

	public void setIsCover(String isCover) {
		IsCover = isCover;
	}

	public void setNoteToObjectsGuid(String noteToObjectsGuid) {
		NoteToObjectsGuid = noteToObjectsGuid;
	}

	public void setOrderID(String orderID) {
		OrderID = orderID;
	}

	public void setSoundLength(String soundLength) {
		SoundLength = soundLength;
	}

	@Override
	public String toString() {
		// Prints all ten fields in declaration order; unset ones appear as null.
		return "NoteAttachesSound [NoteToObjectsGuid=" + NoteToObjectsGuid + ", AttachFileName=" + AttachFileName + ", AttachFileType=" + AttachFileType + ", AttachSavePath=" + AttachSavePath
				+ ", CreateDateTime=" + CreateDateTime + ", CreateUserGuid=" + CreateUserGuid + ", AttachTNFileName=" + AttachTNFileName + ", OrderID=" + OrderID + ", IsCover=" + IsCover + ", SoundLength="
				+ SoundLength + "]";
	}

}
