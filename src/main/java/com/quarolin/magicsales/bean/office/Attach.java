/*
 * Carries the metadata of one file attachment: its own id, the id of the record it belongs to, its
 * name and type, and storage paths for the full file and its thumbnail. It also records the user,
 * creation time, size and a deletion flag. It holds no logic; all ten values are Strings stored
 * exactly as set, so any arithmetic on size or date needs parsing first.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * 附件类
 */

public class Attach implements Serializable {

	private String ReportAttachGuid;// 附件Guid
	private String ReportGuid;// 关联的数据Guid
	private String FileAttachName;// 文件名称
	private String FileType;// 文件类型
	/**
	 * Paths are stored as text only; nothing here checks that a file exists at either path or that
	 * the two paths belong to the same file.
	 */
	private String FileSavePath;// 文件原图保存路径
	private String TNFileSavePath;// 文件缩略图路径
	private String UserGuid;// 用户标识
	private String CreateDateTime;// 创建时间
	/**
	 * Kept as a String with no unit fixed by the class, so callers that compare sizes must parse
	 * it and agree on the unit.
	 */
	private String FileSize;// 文件大小
	/**
	 * No values are documented for this flag in the class; like the rest, it is a free string.
	 */
	private String IsDelete;// 是否删除


	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getFileAttachName() {
		return FileAttachName;
	}

	public String getFileSavePath() {
		return FileSavePath;
	}

	public String getFileSize() {
		return FileSize;
	}

	public String getFileType() {
		return FileType;
	}

	public String getIsDelete() {
		return IsDelete;
	}

	public String getReportAttachGuid() {
		return ReportAttachGuid;
	}

	public String getReportGuid() {
		return ReportGuid;
	}

	public String getTNFileSavePath() {
		return TNFileSavePath;
	}

	public String getUserGuid() {
		return UserGuid;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	public void setFileAttachName(String fileAttachName) {
		FileAttachName = fileAttachName;
	}

	public void setFileSavePath(String fileSavePath) {
		FileSavePath = fileSavePath;
	}

	public void setFileSize(String fileSize) {
		FileSize = fileSize;
	}

	public void setFileType(String fileType) {
		FileType = fileType;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	public void setReportAttachGuid(String reportAttachGuid) {
		ReportAttachGuid = reportAttachGuid;
	}

	public void setReportGuid(String reportGuid) {
		ReportGuid = reportGuid;
	}

	public void setTNFileSavePath(String tNFileSavePath) {
		TNFileSavePath = tNFileSavePath;
	}

	public void setUserGuid(String userGuid) {
		UserGuid = userGuid;
	}

	@Override
	public String toString() {
		// Concatenates every field in declaration order; null fields print as null rather than
		// throwing.
		return "Attach [ReportAttachGuid=" + ReportAttachGuid + ", ReportGuid=" + ReportGuid + ", FileAttachName=" + FileAttachName + ", FileType=" + FileType + ", FileSavePath=" + FileSavePath
				+ ", TNFileSavePath=" + TNFileSavePath + ", UserGuid=" + UserGuid + ", CreateDateTime=" + CreateDateTime + ", FileSize=" + FileSize + ", IsDelete=" + IsDelete + "]";
	}

}
