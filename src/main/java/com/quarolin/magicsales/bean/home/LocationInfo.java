/*
 * Describes an attachment with file name, type, save path, a TN file name, creator, creation time,
 * an order value, an IsCover value and a coordinate pair, all as Strings. It is a mutable
 * Serializable holder: setters assign directly and getters return the stored value, with no checks
 * or conversion between fields. toString dumps every field on one line.
 */
package com.quarolin.magicsales.bean.home;

import java.io.Serializable;

public class LocationInfo  implements Serializable {
	private String NoteToObjectsGuid;
	private String AttachFileName;
	private String AttachFileType;
	private String AttachSavePath;
	private String CreateDateTime;
	private String CreateUserGuid;
	private String AttachTNFileName;
	/**
	 * OrderID is a String, so if it is ever compared as text, "10" sorts before "9".
	 */
	private String OrderID;
	private String IsCover;
	/**
	 * Longitude and latitude are text, so no range check or number parsing happens here. A caller
	 * that needs coordinates must parse both and handle a null or malformed value.
	 */
	private String Longitude;
	private String Latitude;
	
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
	public String getLatitude() {
		return Latitude;
	}
	public String getLongitude() {
		return Longitude;
	}
	public String getNoteToObjectsGuid() {
		return NoteToObjectsGuid;
	}
	public String getOrderID() {
		return OrderID;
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
	public void setLatitude(String latitude) {
		Latitude = latitude;
	}
	public void setLongitude(String longitude) {
		Longitude = longitude;
	}
	public void setNoteToObjectsGuid(String noteToObjectsGuid) {
		NoteToObjectsGuid = noteToObjectsGuid;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	/**
	 * The printed label reads Location rather than the class name, which matters when searching
	 * logs for this type.
	 */
	@Override
	public String toString() {
		return "Location [NoteToObjectsGuid=" + NoteToObjectsGuid
				+ ", AttachFileName=" + AttachFileName + ", AttachFileType="
				+ AttachFileType + ", AttachSavePath=" + AttachSavePath
				+ ", CreateDateTime=" + CreateDateTime + ", CreateUserGuid="
				+ CreateUserGuid + ", AttachTNFileName=" + AttachTNFileName
				+ ", OrderID=" + OrderID + ", IsCover=" + IsCover
				+ ", Longitude=" + Longitude + ", Latitude=" + Latitude + "]";
	}
	
}
