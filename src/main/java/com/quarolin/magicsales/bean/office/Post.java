/*
 * Serializable bean for one feed post. Scalar fields hold its text, sender, type, timestamps,
 * flags and counts, and list fields hold its receivers, replies, image and sound attachments,
 * supports, reactions and apples, plus a location. Values go in through the setters and come out
 * through the getters and toString, and the class adds no logic beyond storing references. Flags
 * and most counts are Strings, while NoteTypeID and ReplayCount are ints. Callers must therefore
 * compare text for the former and treat 0 as the unset value for the latter.
 */
package com.quarolin.magicsales.bean.office;

import com.quarolin.magicsales.bean.home.LocationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:  Post 
 * @Description: 信息流对象 
 *
 */

public class Post  implements Serializable {
    /**
     * Kept fixed so posts serialized by an earlier build still read back. Serializing a Post also
     * writes every object reachable from its list fields and NotePosition, so each of those must
     * be Serializable at runtime or writeObject throws NotSerializableException.
     */
    private static final long serialVersionUID = 5861943485065746640L;

    private String NoteGuid; //信息流主键Guid
    private String NoteContent; //微博正文
    private String NoteFromUserGuid; //信息流发送用户
    /**
     * An int, unlike most fields here, so an unset post reads 0 rather than null.
     */
    private int NoteTypeID;  //信息流类型ID
    private String SourceType;  //关联对象类型
    private String CreateDatetime; //信息流创建时间
    /**
     * Yes/no flags such as this one are Strings, not booleans. Their accepted spellings are not
     * defined here, so code testing them must match whatever text the setters were given.
     */
    private String IsSubscribe; //是否订阅该信息的评论
    private String NoteFromUserHeadIcon; //信息流发送用户头像
    private String NoteTitle; //微博标题
    private String RecentDateTimeString; //时间间隔
    private String NoteFromUserName; //信息流发送用户真实姓名
    /**
     * An int that defaults to 0. It is stored apart from NoteRepays, so nothing here keeps it
     * equal to that list's size.
     */
    private int ReplayCount; //信息流评论总数
    private String UpdateDatetime; //信息流最后更新时间
    
    /**
     * The list setters keep the caller's list object itself, so later changes made through either
     * reference are seen by both. Every list reads null until its setter runs.
     */
    private ArrayList<NoteToObject> SendToOjects;     //信息流接收对象集合
    private ArrayList<PostReply> NoteRepays; //评论集合
    private ArrayList<AlbumNoteAttaches> NoteAttaches; //图片集合
    private ArrayList<NoteAttachesSound> NoteAttachesSound; //声音集合
    /**
     * Inside Post the names NoteApples and NoteSupports also name fields. In an expression such as
     * NoteApples.x a variable takes precedence over a type, so static members of those classes
     * must be reached by their fully qualified names here.
     */
    private ArrayList<NoteSupports> NoteSupports; //点赞集合
    /**
     * Declared as List, unlike the ArrayList fields around it, so any List implementation can be
     * set here.
     */
    private List<NoteReaction> NoteReactions; //表情贴 集合
    private String IsDelete; //是否删除微博
    private String PhotoTypeName; //相册名称
    private String AlbumCoverIcon; //相册封面图片地址
    private String SourceObjectContent; //任务内容
    private String NoteTypeName; //信息流类型名称
    /**
     * Counts such as this one, SupportCount, SendFamilyCount, ReadFamilyCount and NoteForwardCount
     * are Strings. Arithmetic needs parsing first, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String AppleCount; //苹果数量
    private ArrayList<NoteApples> NoteApples;  //发送苹果对象集合
    private String XhHeadIcon; //头像
    private String XhRealUserName; // 真实姓名
    /**
     * Like ReplayCount, this is held apart from the NoteSupports list and is not derived from its
     * size.
     */
    private String SupportCount; // 点赞数
    private String IsUserHasToped; // 是否置顶
    private String IsShowReadInfo; // 是否显示阅读信息
    private String SendFamilyCount; // 发送家庭数
    private String ReadFamilyCount; // 已阅读家庭数
    /**
     * One of only two lower-case field names, with isSoundPlaying; its setter therefore needs
     * this. to reach the field.
     */
    private String isRead; // 是否已读
    /**
     * The only field with an initial value: it starts as the text false, so a new Post reads false
     * instead of null until setIsSoundPlaying changes it.
     */
    private String isSoundPlaying ="false"; // 是否正在播放中
    
    /**
     * LocationInfo comes from the home bean package, and toString prints it through its own
     * toString.
     */
    private LocationInfo NotePosition;  //位置
    private String IsCurrentUserForward; // 是否转发过
    private String NoteForwardCount; // 转发数目
    /**
     * The Forword fields describe the post this one was forwarded from and are set one by one.
     * Nothing ties them to IsCurrentUserForward or NoteForwardCount.
     */
    private String ForwordFromNoteGuid; // 转发信息GUID
    private String ForwordFromUserGuid; // 转发信息用户GUID
    private String ForwordFromUserName; // 转发信息用户名
    private String ForwordFromUserHeadIcon; // 转发信息用户头像
    private String IsCurrentUserCollect; // 是否收藏
    private String ToGroupName; // 转发信息部门
    
	/**
	 * Static accessor that returns the serialization constant above; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public String getAlbumCoverIcon() {
		return AlbumCoverIcon;
	}
	public String getAppleCount() {
		return AppleCount;
	}
	public String getCreateDatetime() {
		return CreateDatetime;
	}
	public String getForwordFromNoteGuid() {
		return ForwordFromNoteGuid;
	}
	public String getForwordFromUserGuid() {
		return ForwordFromUserGuid;
	}
	public String getForwordFromUserHeadIcon() {
		return ForwordFromUserHeadIcon;
	}
	public String getForwordFromUserName() {
		return ForwordFromUserName;
	}
	public String getIsCurrentUserCollect() {
		return IsCurrentUserCollect;
	}
	public String getIsCurrentUserForward() {
		return IsCurrentUserForward;
	}
	public String getIsDelete() {
		return IsDelete;
	}
	public String getIsRead() {
		return isRead;
	}
	public String getIsShowReadInfo() {
		return IsShowReadInfo;
	}
	public String getIsSoundPlaying() {
		return isSoundPlaying;
	}
	public String getIsSubscribe() {
		return IsSubscribe;
	}
	public String getIsUserHasToped() {
		return IsUserHasToped;
	}
	/**
	 * Getters return the stored list reference, not a copy, so a caller that adds or removes
	 * elements changes this post's contents.
	 */
	public ArrayList<NoteApples> getNoteApples() {
		return NoteApples;
	}
	public ArrayList<AlbumNoteAttaches> getNoteAttaches() {
		return NoteAttaches;
	}
	public ArrayList<NoteAttachesSound> getNoteAttachesSound() {
		return NoteAttachesSound;
	}
	public String getNoteContent() {
		return NoteContent;
	}
	public String getNoteForwardCount() {
		return NoteForwardCount;
	}
	public String getNoteFromUserGuid() {
		return NoteFromUserGuid;
	}
	public String getNoteFromUserHeadIcon() {
		return NoteFromUserHeadIcon;
	}
	public String getNoteFromUserName() {
		return NoteFromUserName;
	}
	public String getNoteGuid() {
		return NoteGuid;
	}
	public LocationInfo getNotePosition() {
		return NotePosition;
	}
	public List<NoteReaction> getNoteReactions() {
		return NoteReactions;
	}
	public ArrayList<PostReply> getNoteRepays() {
		return NoteRepays;
	}
	public ArrayList<NoteSupports> getNoteSupports() {
		return NoteSupports;
	}
	public String getNoteTitle() {
		return NoteTitle;
	}
	public int getNoteTypeID() {
		return NoteTypeID;
	}
	public String getNoteTypeName() {
		return NoteTypeName;
	}
	public String getPhotoTypeName() {
		return PhotoTypeName;
	}
	public String getReadFamilyCount() {
		return ReadFamilyCount;
	}
	public String getRecentDateTimeString() {
		return RecentDateTimeString;
	}
	public int getReplayCount() {
		return ReplayCount;
	}
	public String getSendFamilyCount() {
		return SendFamilyCount;
	}
	public ArrayList<NoteToObject> getSendToOjects() {
		return SendToOjects;
	}
	public String getSourceObjectContent() {
		return SourceObjectContent;
	}
	public String getSourceType() {
		return SourceType;
	}
	public String getSupportCount() {
		return SupportCount;
	}
	public String getToGroupName() {
		return ToGroupName;
	}
	public String getUpdateDatetime() {
		return UpdateDatetime;
	}
	public String getXhHeadIcon() {
		return XhHeadIcon;
	}
	public String getXhRealUserName() {
		return XhRealUserName;
	}
	public void setAlbumCoverIcon(String albumCoverIcon) {
		AlbumCoverIcon = albumCoverIcon;
	}
	public void setAppleCount(String appleCount) {
		AppleCount = appleCount;
	}
	
	public void setCreateDatetime(String createDatetime) {
		CreateDatetime = createDatetime;
	}
	public void setForwordFromNoteGuid(String forwordFromNoteGuid) {
		ForwordFromNoteGuid = forwordFromNoteGuid;
	}

	public void setForwordFromUserGuid(String forwordFromUserGuid) {
		ForwordFromUserGuid = forwordFromUserGuid;
	}

	public void setForwordFromUserHeadIcon(String forwordFromUserHeadIcon) {
		ForwordFromUserHeadIcon = forwordFromUserHeadIcon;
	}
	public void setForwordFromUserName(String forwordFromUserName) {
		ForwordFromUserName = forwordFromUserName;
	}
	public void setIsCurrentUserCollect(String isCurrentUserCollect) {
		IsCurrentUserCollect = isCurrentUserCollect;
	}

	public void setIsCurrentUserForward(String isCurrentUserForward) {
		IsCurrentUserForward = isCurrentUserForward;
	}

	public void setIsDelete(String isDelete) {
		IsDelete = isDelete;
	}

	public void setIsRead(String isRead) {
		// this. is needed because the parameter has exactly the field's name; without it the
		// assignment would only change the parameter.
		this.isRead = isRead;
	}

	public void setIsShowReadInfo(String isShowReadInfo) {
		IsShowReadInfo = isShowReadInfo;
	}

	public void setIsSoundPlaying(String isSoundPlaying) {
		// Same reasoning as setIsRead: the parameter name equals the field name.
		this.isSoundPlaying = isSoundPlaying;
	}

	public void setIsSubscribe(String isSubscribe) {
		IsSubscribe = isSubscribe;
	}

	public void setIsUserHasToped(String isUserHasToped) {
		IsUserHasToped = isUserHasToped;
	}

	public void setNoteApples(ArrayList<NoteApples> noteApples) {
		NoteApples = noteApples;
	}

	public void setNoteAttaches(ArrayList<AlbumNoteAttaches> noteAttaches) {
		NoteAttaches = noteAttaches;
	}

	public void setNoteAttachesSound(ArrayList<NoteAttachesSound> noteAttachesSound) {
		NoteAttachesSound = noteAttachesSound;
	}

	public void setNoteContent(String noteContent) {
		NoteContent = noteContent;
	}
	public void setNoteForwardCount(String noteForwardCount) {
		NoteForwardCount = noteForwardCount;
	}
	public void setNoteFromUserGuid(String noteFromUserGuid) {
		NoteFromUserGuid = noteFromUserGuid;
	}
	public void setNoteFromUserHeadIcon(String noteFromUserHeadIcon) {
		NoteFromUserHeadIcon = noteFromUserHeadIcon;
	}
	public void setNoteFromUserName(String noteFromUserName) {
		NoteFromUserName = noteFromUserName;
	}
	public void setNoteGuid(String noteGuid) {
		NoteGuid = noteGuid;
	}
	public void setNotePosition(LocationInfo notePosition) {
		NotePosition = notePosition;
	}
	public void setNoteReactions(List<NoteReaction> noteReactions) {
		NoteReactions = noteReactions;
	}
	/**
	 * Replaces the whole replies list; ReplayCount is not updated with it.
	 */
	public void setNoteRepays(ArrayList<PostReply> noteRepays) {
		NoteRepays = noteRepays;
	}
	public void setNoteSupports(ArrayList<NoteSupports> noteSupports) {
		NoteSupports = noteSupports;
	}
	public void setNoteTitle(String noteTitle) {
		NoteTitle = noteTitle;
	}
	public void setNoteTypeID(int noteTypeID) {
		NoteTypeID = noteTypeID;
	}
	public void setNoteTypeName(String noteTypeName) {
		NoteTypeName = noteTypeName;
	}
	public void setPhotoTypeName(String photoTypeName) {
		PhotoTypeName = photoTypeName;
	}
	public void setReadFamilyCount(String readFamilyCount) {
		ReadFamilyCount = readFamilyCount;
	}
	public void setRecentDateTimeString(String recentDateTimeString) {
		RecentDateTimeString = recentDateTimeString;
	}
	public void setReplayCount(int replayCount) {
		ReplayCount = replayCount;
	}
	public void setSendFamilyCount(String sendFamilyCount) {
		SendFamilyCount = sendFamilyCount;
	}
	public void setSendToOjects(ArrayList<NoteToObject> sendToOjects) {
		SendToOjects = sendToOjects;
	}
	public void setSourceObjectContent(String sourceObjectContent) {
		SourceObjectContent = sourceObjectContent;
	}
	public void setSourceType(String sourceType) {
		SourceType = sourceType;
	}
	public void setSupportCount(String supportCount) {
		SupportCount = supportCount;
	}
	public void setToGroupName(String toGroupName) {
		ToGroupName = toGroupName;
	}
	public void setUpdateDatetime(String updateDatetime) {
		UpdateDatetime = updateDatetime;
	}
	public void setXhHeadIcon(String xhHeadIcon) {
		XhHeadIcon = xhHeadIcon;
	}
	public void setXhRealUserName(String xhRealUserName) {
		XhRealUserName = xhRealUserName;
	}
	@Override
	public String toString() {
		// Builds one long line from every field. List fields print through ArrayList's toString,
		// which calls each element's toString, so the output includes every reply, support and
		// attachment; null fields print as null.
		return "Post [NoteGuid=" + NoteGuid + ", NoteContent=" + NoteContent
				+ ", NoteFromUserGuid=" + NoteFromUserGuid + ", NoteTypeID="
				+ NoteTypeID + ", SourceType=" + SourceType
				+ ", CreateDatetime=" + CreateDatetime + ", IsSubscribe="
				+ IsSubscribe + ", NoteFromUserHeadIcon="
				+ NoteFromUserHeadIcon + ", NoteTitle=" + NoteTitle
				+ ", RecentDateTimeString=" + RecentDateTimeString
				+ ", NoteFromUserName=" + NoteFromUserName + ", ReplayCount="
				+ ReplayCount + ", UpdateDatetime=" + UpdateDatetime
				+ ", SendToOjects=" + SendToOjects + ", NoteRepays="
				+ NoteRepays + ", NoteAttaches=" + NoteAttaches
				+ ", NoteAttachesSound=" + NoteAttachesSound
				+ ", NoteSupports=" + NoteSupports + ", NoteReactions="
				+ NoteReactions + ", IsDelete=" + IsDelete
				+ ", PhotoTypeName=" + PhotoTypeName + ", AlbumCoverIcon="
				+ AlbumCoverIcon + ", SourceObjectContent="
				+ SourceObjectContent + ", NoteTypeName=" + NoteTypeName
				+ ", AppleCount=" + AppleCount + ", NoteApples=" + NoteApples
				+ ", XhHeadIcon=" + XhHeadIcon + ", XhRealUserName="
				+ XhRealUserName + ", SupportCount=" + SupportCount
				+ ", IsUserHasToped=" + IsUserHasToped + ", IsShowReadInfo="
				+ IsShowReadInfo + ", SendFamilyCount=" + SendFamilyCount
				+ ", ReadFamilyCount=" + ReadFamilyCount + ", isRead=" + isRead
				+ ", isSoundPlaying=" + isSoundPlaying + ", NotePosition="
				+ NotePosition + ", IsCurrentUserForward="
				+ IsCurrentUserForward + ", NoteForwardCount="
				+ NoteForwardCount + ", ForwordFromNoteGuid="
				+ ForwordFromNoteGuid + ", ForwordFromUserGuid="
				+ ForwordFromUserGuid + ", ForwordFromUserName="
				+ ForwordFromUserName + ", ForwordFromUserHeadIcon="
				+ ForwordFromUserHeadIcon + ", IsCurrentUserCollect="
				+ IsCurrentUserCollect + ", ToGroupName=" + ToGroupName + "]";
	}
	

}
