/*
 * Describes one entry in a resource listing, which ItemType marks as a single file, a folder or a
 * group. It holds the name, creation time, count, file type and size, read and download permission
 * codes, star rating, icon, stored file path, collected flag and file name. It is a plain
 * serializable holder with paired accessors. The codes are documented only in the field comments,
 * and every value is a String the class never validates or converts.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

public class KnowledgeList implements Serializable {
	private String ItemGuid; // 资源guid
	private String ItemName; // 资源名称
	/**
	 * The class does not enforce this list: a value such as "5", or null, is stored and returned
	 * unchanged, so code that branches on the type needs a fallback case.
	 */
	private String ItemType; // 0:单张资源单个文件 1:文件夹 2：多张资源资源分组 3:多个文件分组 4:说说(图文)
	private String CreateDateTime; // 创建时间
	/**
	 * A count kept as a String; Integer.parseInt on it throws NumberFormatException when it is
	 * null or not numeric.
	 */
	private String ResourceCount; // 资源数目
	private String FileType; // 资源文件类型
	private String FileSize; // 资源文件大小
	private String ReadAuthority; // 阅读权限(0：所有人 1：我管理的客户(负责人与管理者) 2：我负责的客户)
	/**
	 * The field and its accessors keep this spelling, so any mapping by name must use
	 * LoadloadAuthority exactly.
	 */
	private String LoadloadAuthority; // 下载权限('0：默认不能下载 1：为可下载')
	/**
	 * A rating held as text, with no range enforced here.
	 */
	private String StarLevel; // 星级评级
	private String ItemIcon; // 当前资源头像
	/**
	 * Unlike FileAttachName, it has no comment, and nothing links the two values; each is set
	 * separately.
	 */
	private String FileAttachSavePath;
	/**
	 * Compare with the string "1"; a null value, before the setter is called, matches neither
	 * listed code.
	 */
	private String IsCollected; // 是否已收藏('0：未收藏 1：已收藏')
	private String FileAttachName; // 文件名称

	public String getCreateDateTime() {
		return CreateDateTime;
	}

	public String getFileAttachName() {
		return FileAttachName;
	}

	public String getFileAttachSavePath() {
		return FileAttachSavePath;
	}

	public String getFileSize() {
		return FileSize;
	}

	public String getFileType() {
		return FileType;
	}

	public String getIsCollected() {
		return IsCollected;
	}

	public String getItemGuid() {
		return ItemGuid;
	}

	public String getItemIcon() {
		return ItemIcon;
	}

	public String getItemName() {
		return ItemName;
	}

	public String getItemType() {
		return ItemType;
	}

	public String getLoadloadAuthority() {
		return LoadloadAuthority;
	}

	public String getReadAuthority() {
		return ReadAuthority;
	}

	public String getResourceCount() {
		return ResourceCount;
	}

	public String getStarLevel() {
		return StarLevel;
	}

	public void setCreateDateTime(String createDateTime) {
		CreateDateTime = createDateTime;
	}

	public void setFileAttachName(String fileAttachName) {
		FileAttachName = fileAttachName;
	}

	public void setFileAttachSavePath(String fileAttachSavePath) {
		FileAttachSavePath = fileAttachSavePath;
	}

	public void setFileSize(String fileSize) {
		FileSize = fileSize;
	}

	public void setFileType(String fileType) {
		FileType = fileType;
	}

	public void setIsCollected(String isCollected) {
		IsCollected = isCollected;
	}

	public void setItemGuid(String itemGuid) {
		ItemGuid = itemGuid;
	}

	public void setItemIcon(String itemIcon) {
		ItemIcon = itemIcon;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}

	public void setItemType(String itemType) {
		ItemType = itemType;
	}

	public void setLoadloadAuthority(String loadloadAuthority) {
		LoadloadAuthority = loadloadAuthority;
	}

	public void setReadAuthority(String readAuthority) {
		ReadAuthority = readAuthority;
	}

	public void setResourceCount(String resourceCount) {
		ResourceCount = resourceCount;
	}

	public void setStarLevel(String starLevel) {
		StarLevel = starLevel;
	}

	@Override
	public String toString() {
		// Concatenates all fourteen fields in declaration order, printing unset ones as null.
		return "KnowledgeList [ItemGuid=" + ItemGuid + ", ItemName=" + ItemName + ", ItemType=" + ItemType + ", CreateDateTime=" + CreateDateTime + ", ResourceCount=" + ResourceCount + ", FileType=" + FileType
				+ ", FileSize=" + FileSize + ", ReadAuthority=" + ReadAuthority + ", LoadloadAuthority=" + LoadloadAuthority + ", StarLevel=" + StarLevel + ", ItemIcon=" + ItemIcon + ", FileAttachSavePath="
				+ FileAttachSavePath + ", IsCollected=" + IsCollected + ", FileAttachName=" + FileAttachName + "]";
	}
}
