package com.quarolin.magicsales.sqlite;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.bean.ModuleList;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.UserMessage;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 数据库操作
 */
public class ChatDbOperate {

	/**
	 * Every method goes through this resolver, so which tables are hit and how a null selection is
	 * treated are decided by the provider behind each URI, not by this class.
	 */
	private ContentResolver resolver;// 内容解析者
	
	/**
	 * Only the resolver is taken from the context; the context itself is not kept as a field.
	 */
	public ChatDbOperate(Context context) {
		this.resolver = context.getContentResolver();// 获取内容解析者
	}

	/**
	 * 按用户名查找指定好友的信息
	 * 
	 * @param uid
	 *            所有者id
	 * @param id
	 *            好友用户名
	 * @param FlagID
	 */
	public FriendInfo findFriend(String uid, String id,String FlagID) {
		// A null projection asks for every column, which the getColumnIndex calls below depend on.
		// The row must match the owner, the friend's login name and the FlagID partition all at
		// once.
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), null,
				"UserGuid=? and XhUserName=? and FlagID =?", new String[] { uid,id,FlagID},
				null);
		FriendInfo friend_info = null;
		// If the cursor is null or has no row, the method returns null, so callers must check the
		// result. Only the first matching row is read even if the same user appears under several
		// groups.
		if (c != null && c.moveToNext()) {
			friend_info = new FriendInfo();
			friend_info.XhUserGuid = c.getString(c.getColumnIndex("XhUserGuid"));
			friend_info.XhDiscription = c.getString(c.getColumnIndex("XhDiscription"));
			friend_info.XhUserName = c.getString(c.getColumnIndex("XhUserName"));
			friend_info.XhRegisterUserType = c.getString(c.getColumnIndex("XhRegisterUserType"));
			friend_info.XhBirthDay = c.getString(c.getColumnIndex("XhBirthDay"));
			friend_info.XhTelPhoneNum = c.getString(c.getColumnIndex("XhTelPhoneNum"));
			friend_info.XhAge =c.getString(c.getColumnIndex("XhAge"));
			friend_info.XhRealUserName = c.getString(c.getColumnIndex("XhRealUserName"));
			friend_info.XhSex = c.getString(c.getColumnIndex("XhSex"));
			friend_info.XhHeadIcon = c.getString(c.getColumnIndex("XhHeadIcon"));
			friend_info.AwordKey =c.getString(c.getColumnIndex("AwordKey"));
			friend_info.XhRelationShipType = c.getString(c.getColumnIndex("XhRelationShipType"));
			friend_info.XhGroupUserRemarkName = c.getString(c.getColumnIndex("XhGroupUserRemarkName"));
			friend_info.IsActived =c.getInt(c.getColumnIndex("IsActived"));
			friend_info.LevelIconUrl = c.getString(c.getColumnIndex("LevelIconUrl"));
		    // Unlike findCheckedFriends, findGroupFriends and findFriends, which force statues to
		    // 0, this single lookup copies the stored value from the "Statues" column.
		    friend_info.statues = c.getInt(c.getColumnIndex("Statues")); 
		    friend_info.XhNickName =c.getString(c.getColumnIndex("XhNickName"));
			friend_info.XhAboutMe = c.getString(c.getColumnIndex("XhAboutMe"));
			// Several bean properties come from columns with other names, such as XhUserGroupName
			// for setUserGroupName and XhJobDesc for setJobDesc. These names must stay in step
			// with the keys written in insertFriend, or a stored friend will not read back in
			// full.
			friend_info.setGroupRoleID(c.getString(c.getColumnIndex("GroupRoleID")));
			friend_info.setGroupRoleName(c.getString(c.getColumnIndex("GroupRoleName")));
			friend_info.setUserGroupName(c.getString(c.getColumnIndex("XhUserGroupName")));
			friend_info.setJobDesc(c.getString(c.getColumnIndex("XhJobDesc")));
			friend_info.setOfficeTelNum(c.getString(c.getColumnIndex("OfficeTelNum")));
			friend_info.setXhEmail(c.getString(c.getColumnIndex("XhEmail")));
			friend_info.setBusinessSkill(c.getString(c.getColumnIndex("BusinessSkill")));
		    friend_info.setIsFollowed(c.getString(c.getColumnIndex("IsFollowed")));
			friend_info.setXhGroupGuid(c.getString(c.getColumnIndex("XhGroupGuid")));
		}
		// The cursor is closed whether or not a row was found, so the returned bean holds copied
		// strings and no live cursor.
		c.close();
		return friend_info;
	}

	/**
	 * 获取指定用 户下的所有勾选好友
	 * isChecked true 
	 * @param userid
	 *            所有者id
	 * @return ArrayList<FriendInfo>好友列表
	 */
	public ArrayList<FriendInfo> findCheckedFriends(String userid,boolean isChecked,String flagId) {
		ArrayList<FriendInfo> infos = new ArrayList<FriendInfo>();
		// String.valueOf(isChecked) yields "true" or "false", the same text that insertFriend and
		// updateFriendChecked store, so the equality in the selection matches rows written by
		// those methods.
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), null,
				"UserGuid = ? and ischecked = ? and FlagID=?", new String[] { userid ,String.valueOf(isChecked),flagId},
				null);
		// 循环添加到ArrayList<FriendInfo>
		while (c.moveToNext()) {
			FriendInfo info = new FriendInfo();
			info.XhUserGuid = c.getString(c.getColumnIndex("XhUserGuid"));
			info.XhDiscription = c.getString(c.getColumnIndex("XhDiscription"));
			info.XhUserName = c.getString(c.getColumnIndex("XhUserName"));
			info.XhRegisterUserType = c.getString(c.getColumnIndex("XhRegisterUserType"));
			info.XhBirthDay = c.getString(c.getColumnIndex("XhBirthDay"));
			info.XhTelPhoneNum = c.getString(c.getColumnIndex("XhTelPhoneNum"));
			info.XhAge =c.getString(c.getColumnIndex("XhAge"));
			info.XhRealUserName = c.getString(c.getColumnIndex("XhRealUserName"));
			info.XhSex = c.getString(c.getColumnIndex("XhSex"));
			info.XhHeadIcon = c.getString(c.getColumnIndex("XhHeadIcon"));
			info.AwordKey =c.getString(c.getColumnIndex("AwordKey"));
			info.XhRelationShipType = c.getString(c.getColumnIndex("XhRelationShipType"));
			info.XhGroupUserRemarkName = c.getString(c.getColumnIndex("XhGroupUserRemarkName"));
			info.IsActived =c.getInt(c.getColumnIndex("IsActived"));
			info.LevelIconUrl = c.getString(c.getColumnIndex("LevelIconUrl"));
		    // The online status is reset to 0 for every listed friend instead of being read from
		    // the table.
		    info.statues = 0; 
		    info.XhNickName =c.getString(c.getColumnIndex("XhNickName"));
			info.XhAboutMe = c.getString(c.getColumnIndex("XhAboutMe"));
			info.setGroupRoleID(c.getString(c.getColumnIndex("GroupRoleID")));
			info.setGroupRoleName(c.getString(c.getColumnIndex("GroupRoleName")));
			info.setUserGroupName(c.getString(c.getColumnIndex("XhUserGroupName")));
			info.setJobDesc(c.getString(c.getColumnIndex("XhJobDesc")));
			info.setOfficeTelNum(c.getString(c.getColumnIndex("OfficeTelNum")));
			info.setXhEmail(c.getString(c.getColumnIndex("XhEmail")));
			info.setBusinessSkill(c.getString(c.getColumnIndex("BusinessSkill")));
		    info.setIsFollowed(c.getString(c.getColumnIndex("IsFollowed")));
			// Boolean.valueOf gives true only for the text "true" in any letter case. A null or
			// any other stored value reads back as false.
			info.setIschecked(Boolean.valueOf(c.getString(c.getColumnIndex("ischecked"))));
			info.setXhGroupGuid(c.getString(c.getColumnIndex("XhGroupGuid")));

			infos.add(info);

		}
		c.close();
		return infos;
	}

	/**
	 * 分页获取指定用户下的聊天记录
	 * 
	 * @param userName
	 *            聊天对象用户名
	 * @param login_name
	 *            所有者用户名
	 * @param index
	 *            偏移量
	 * @param page
	 *            条数
	 * @return List<IMMessage>聊天记录
	 */
	public List<IMMessage> findChatMessages(String userName, String login_name,int index,int page) {
		List<IMMessage> msgList = new ArrayList<IMMessage>(); // 聊天记录
		// The page window rides on the sort-order argument, so the provider must pass it straight
		// into SQL. For example, index 20 and page 10 give "_id DESC limit 10 offset 20", which
		// returns the 21st to 30th newest rows of this conversation, newest first.
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/findChatLimit"), null,
				"userName=? and myname=?",
				new String[] { userName, login_name }, "_id DESC limit "+page+" offset "+index);
		
		// 循环添加到List<IMMessage>
		while (c.moveToNext()) {
			IMMessage msg = new IMMessage();
			// With a null projection the columns are read by position: 1 user id, 2 date, 3 text,
			// 4 type, 6 uuid and 7 status. Reordering the table's columns would shift these values
			// silently.
			msg.setUserid(c.getString(1));
			msg.setDate(c.getString(2));
			msg.setMsg(c.getString(3));
			msg.setType(c.getInt(4));
			int statues = c.getInt(7);
			// For rows whose status is 10 the uuid is not copied, so those messages keep the
			// IMMessage default uuid.
			if (statues != 10) {
				msg.setUuid(c.getString(6));
			}
			msg.setStatues(statues);
			// The image id is always cleared, since this table read carries none.
			msg.setImgID(null);
			msgList.add(msg);
		}
		
		c.close();
		return msgList;
	}

	/**
	 * 清除用户信息及模块信息
	 */
	public void deleteUserMessage() {
		// Null selection and arguments delete every profile row. The module rows are then cleared
		// too, so a later insertUserMessage starts from empty tables.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/UserMessage/delete"), null, null);
		deleteModuleList();
	}

	/**
	 * 将指定类型下状态为13的聊天记录更新为新状态
	 * 
	 * @param statues
	 * @param type
	 * @param myName
	 */
	public void updateStatuesByType(int statues, int type, String myName) {
		ContentValues values = new ContentValues();
		values.put("statues", statues);
		// Only rows whose status is currently 13 are changed. For example, statues 15, type 1 and
		// myName "me" turn every type-1 message of "me" with status 13 into status 15, and all
		// others stay as they are.
		resolver.update(Uri.parse("content://com.quarolin.magicsales/updateChatDB"), values,
				"statues = ? and type = ? and myname = ?", new String[] {
						String.valueOf(13),
						String.valueOf(type), myName });
	}

	/**
	 * 数据库更新数据
	 * 
	 * @param statues
	 * @param uuid
	 */
	public void updateStatuesByUuid(int statues, String uuid) {
		// A null or empty uuid skips the update, so a call without a uuid never touches rows by
		// accident.
		if (!TextUtils.isEmpty(uuid)) {
			ContentValues values = new ContentValues();
			values.put("statues", statues);
			resolver.update(Uri.parse("content://com.quarolin.magicsales/updateChatDB"), values, "uuid = ?",
					new String[] { uuid });
		}
	}


	/**
	 * 保存指定好友的信息
	 * 
	 * @param info
	 *            好友对象
	 * @param groupId
	 *            好友所在分组id
	 * @param userid
	 *            所有者id
	 */
	public void insertFriend(FriendInfo info, String groupId, String userid,String flagId) {
		// Builds one UserChild row from the bean plus three values from the caller: the group
		// guid, the owner guid and the FlagID partition.
		ContentValues values = new ContentValues();
		values.put("XhUserGuid", info.XhUserGuid);
		values.put("XhDiscription", info.XhDiscription);
		values.put("XhUserName", info.XhUserName);
		values.put("XhRegisterUserType", info.XhRegisterUserType);
		values.put("XhBirthDay", info.XhBirthDay);
		values.put("XhTelPhoneNum", info.XhTelPhoneNum);
		values.put("XhAge",info.XhAge);
		values.put("XhRealUserName", info.XhRealUserName);
		values.put("XhSex", info.XhSex);
		values.put("XhHeadIcon", info.XhHeadIcon);
		values.put("AwordKey",info.AwordKey);
		// The groupId parameter is stored, not info's own group guid, so a friend is filed under
		// whichever group the caller names.
		values.put("XhGroupGuid", groupId);
		values.put("XhRelationShipType", info.XhRelationShipType);
		values.put("UserGuid", userid);
		values.put("XhGroupUserRemarkName", info.XhGroupUserRemarkName);
		values.put("IsActived", info.IsActived);
		values.put("LevelIconUrl", info.LevelIconUrl);
		values.put("XhNickName", info.XhNickName);
		values.put("XhAboutMe", info.XhAboutMe);
		values.put("statues", info.statues);
		values.put("GroupRoleID", info.getGroupRoleID());
		values.put("GroupRoleName", info.getGroupRoleName());
		values.put("XhUserGroupName", info.getUserGroupName());
		values.put("XhJobDesc", info.getJobDesc());
		values.put("OfficeTelNum", info.getOfficeTelNum());
		values.put("XhEmail", info.getXhEmail());
		values.put("BusinessSkill", info.getBusinessSkill());
		// The checked flag is stored as the text "true" or "false", which findCheckedFriends and
		// findFriends expect to read back.
		values.put("ischecked", String.valueOf(info.ischecked()));
		values.put("FlagID", flagId);
		values.put("IsFollowed",info.IsFollowed);
		// The inserted row's Uri is ignored, so a failed insert is not reported to the caller.
		resolver.insert(Uri.parse("content://com.quarolin.magicsales/UserChild/insert"), values);
		Logger.debug("ChatDBOperate", "每个好友");
	}

	/**
	 * 保存指定分组的信息
	 * 
	 * @param info
	 *            分组对象
	 * @param userid
	 *            所有者id
	 */
	public void insertUserGroup(UserGroupInfo info, String userid) {
		// Stores the group row first and then each of its members, so the member rows can refer to
		// this group's guid.
		ContentValues values = new ContentValues();
		values.put("XhGroupGuid", info.getXhGroupGuid());
		values.put("XhGroupImgIcon", info.getXhGroupImgIcon());
		values.put("XhGradeName", info.getXhGradeName());
		values.put("XhGroupSubjectName", info.getXhGroupSubjectName());
		values.put("XhGroupName", info.getXhGroupName());
		values.put("UserGuid", userid);
		values.put("XhCreateDateTime", info.getXhCreateDateTime());
		values.put("XhSchoolName", info.getXhSchoolName());
		values.put("statues", info.getStatues());
		values.put("RoleID", info.getRoleID());
		values.put("RoleName", info.getRoleName());
		values.put("XhGroupCode", info.getXhGroupCode());
		values.put("XhRegionCode", info.getXhRegionCode());
		values.put("XhDesSchoolName", info.getXhDesSchoolName());
		values.put("XhRegionName", info.getXhRegionName());
		values.put("XhLowGradeGuid", info.getXhLowGradeGuid());
		values.put("XhGroupParentGuid", info.getXhGroupParentGuid());
		// The same FlagID is stored on the group and passed to every member row below, which keeps
		// group and friend queries in the same partition.
		values.put("FlagID", info.getFlagID());
		resolver.insert(Uri.parse("content://com.quarolin.magicsales/UserGroup/insert"), values);
		
		//插入每组中好友
		if (info.getGroupUsers() != null) {
			for (FriendInfo friendInfo : info.getGroupUsers()) {
				// Each member is stored under this group's guid and the current owner, so a friend
				// listed in two groups produces two UserChild rows.
				insertFriend(friendInfo, info.getXhGroupGuid(), userid,info.getFlagID());
			}
		}
	}



	// 插入用户信息
	public void insertUserMessage(UserMessage message) {
		// Copies every profile field into one UserMessage row. The module list is written first,
		// keyed by the same XhUserGuid.
		ContentValues values = new ContentValues();
		values.put("XhUserGuid", message.getXhUserGuid());
		values.put("XhUserName", message.getXhUserName());
		values.put("XhRealUserName", message.getXhRealUserName());
		values.put("XhEmail",message.getXhEmail());
		values.put("XhHeadIcon", message.getXhHeadIcon());
		values.put("XhRegisterUserType", message.getXhRegisterUserType());
		values.put("XhIsApproved", message.getXhIsApproved());
		values.put("XhSex", message.getXhSex());
		values.put("XhBirthDay", message.getXhBirthDay());
		values.put("XhTelPhoneNum", message.getXhTelPhoneNum());
		values.put("XHIsTelVerify", message.getXHIsTelVerify());
		values.put("XHIsMailVerify", message.getXHIsMailVerify());
		values.put("XHIsDefaultPasswordModify", message.getXHIsDefaultPasswordModify());
		values.put("XhAboutMe", message.getXhAboutMe());
		values.put("XhNickName", message.getXhNickName());
		values.put("XhIsTelVerifyReminded", message.getXhIsTelVerifyReminded());
		values.put("JobDesc", message.getJobDesc());
		values.put("Hometown", message.getHometown());
		values.put("EntryDateTime", message.getEntryDateTime());
		values.put("TelOfficeNum", message.getTelOfficeNum());
		values.put("TelToOfficeNum", message.getTelToOfficeNum());
		values.put("TelHomeNum", message.getTelHomeNum());
		values.put("IMNum", message.getIMNum());
		values.put("MicroblogURL",message.getMicroblogURL());
		values.put("BusinessSkill", message.getBusinessSkill());
		values.put("Avocation", message.getAvocation());
		values.put("CompanyGuid", message.getCompanyGuid());
		values.put("UserGroupName", message.getUserGroupName());
		values.put("CompanyName", message.getCompanyName());
		values.put("UserGroupGuid", message.getUserGroupGuid());
		values.put("UserDataScope", message.getUserDataScope());
		// insertModuleList calls list.size(), so getModuleList() must not be null here; an empty
		// list only skips the module rows.
		insertModuleList(message.getXhUserGuid(),message.getModuleList());
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/UserMessage/insert"), values);
	}

	// 插入ModuleList 模块信息
	public void insertModuleList(String userGuid, ArrayList<ModuleList> list) {
		// Inserts one ModuleList row per element, in list order. Only the cookie password and
		// server time of each module are kept, together with the owning user guid.
		for (int i = 0; i < list.size(); i++) {
			ContentValues values = new ContentValues();
			values.put("UserGuid", userGuid);
			values.put("CookieKeyPassWord", list.get(i).getCookieKeyPassWord());
			values.put("SystemNowDateTime", list.get(i).getSystemNowDateTime());
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/ModuleList/insert"), values);
		}
	}

	// 更新用户信息
	public void updateUserMessage(String xhEmail, String xhRealUserName,
			String jobDesc, String xhTelPhoneNum, String telOfficeNum,
			String telToOfficeNum, String xhAboutMe, String businessSkill) {
		// The selection is null, so every UserMessage row gets these eight fields. Fields passed
		// as null overwrite the stored value with null.
		ContentValues values = new ContentValues();
		values.put("XhEmail", xhEmail);
		values.put("XhRealUserName", xhRealUserName);
		values.put("JobDesc", jobDesc);
		values.put("XhTelPhoneNum", xhTelPhoneNum);
		values.put("TelOfficeNum", telOfficeNum);
		values.put("TelToOfficeNum", telToOfficeNum);
		values.put("XhAboutMe", xhAboutMe);
		values.put("BusinessSkill", businessSkill);
		resolver.update(Uri.parse("content://com.quarolin.magicsales/UserMessage/date"), values, null, null);
	}

	/**
	 * 删除指定uuid的聊天消息
	 * 
	 * @param uuid
	 */
	public void deleteChatByUuid(String uuid) {
		// Deletes every chat message whose uuid matches exactly; conversation-list rows are left
		// alone.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/chatDB/delete"), "uuid = ?",
				new String[] { uuid });
	}

	/**
	 * 更新会话的tag
	 * 
	 * @param oUser
	 * @param tag
	 */
	public void updateChatLogTag(String oUser, int tag) {
		// Updates the tag of every conversation-list row for this peer, across all owners, since
		// no myname is given.
		ContentValues values = new ContentValues();
		values.put("tag", tag);
		resolver.update(Uri.parse("content://com.quarolin.magicsales/updateChatLogCount"), values, "oUser=?",
				new String[] { oUser });
	}

	/**
	 * 按uuid更新一条聊天消息
	 */
	public void updateChatMessage(String userName, String timeStr, String msg, int type,
			String myName, int statues, String uuid) {
		// Rewrites peer, time, text, type, owner and status of the message with this uuid; the
		// uuid itself is only the key and is not changed.
		ContentValues values = new ContentValues();
		values.put("userName", userName);
		values.put("timeStr", timeStr);
		values.put("msg", msg);
		values.put("type", type);
		values.put("myname", myName);
		values.put("statues", statues);
		resolver.update(Uri.parse("content://com.quarolin.magicsales/updateChatDB"), values, "uuid = ?",
				new String[] { uuid });
	}

	/**
	 * 更新会话列表
	 * 
	 * @param userName
	 *            用户昵称
	 * @param oUser
	 *            用户名 会话
	 * @param msg
	 *            消息
	 * @param timeStr
	 *            消息时间
	 * @param tag
	 * @param myname
	 *            所有者
	 * @param uuid
	 *            uuid
	 */
	public void updateChatLog(String userName, String oUser, String msg,
			String timeStr, int tag, String myname, String uuid) {
		// No selection is passed, so the update_chatLog provider decides from these values which
		// conversation row to change or create.
		ContentValues values = new ContentValues();
		values.put("userName", userName);
		values.put("oUser", oUser);
		values.put("msg", msg);
		values.put("timeStr", timeStr);
		values.put("tag", tag);
		values.put("myname", myname);
		values.put("uuid", uuid);
		// Every refresh clears the soft-delete flag, so a conversation the user hid shows up again
		// in getChatLogsByMynameAndDeleted(myName, false) once a new message arrives.
		values.put("isSoftDelete", String.valueOf(false));
		// The owner guid comes from AppConfig, which is why deleteChatLogExcept can later remove
		// rows of other accounts.
		values.put("UserGuid", AppConfig.userGuid);
		resolver.update(Uri.parse("content://com.quarolin.magicsales/update_chatLog"), values, null, null);
	}
	
	
	/**
	 * 更新会话列表（带群聊头像）
	 * 
	 * @param userName
	 *            用户昵称
	 * @param oUser
	 *            用户名 会话
	 * @param msg
	 *            消息
	 * @param timeStr
	 *            消息时间
	 * @param tag
	 * @param myname
	 *            所有者
	 * @param uuid
	 *            uuid
	 * @param imgURL 
	 *            群聊头像
	 */
	public void updateChatLogWithIcon(String userName, String oUser, String msg,
			String timeStr, int tag, String myname, String uuid,String imgURL) {
		// Same as updateChatLog, with the group-chat icon URL stored as well.
		ContentValues values = new ContentValues();
		values.put("userName", userName);
		values.put("oUser", oUser);
		values.put("msg", msg);
		values.put("timeStr", timeStr);
		values.put("tag", tag);
		values.put("myname", myname);
		values.put("uuid", uuid);
		values.put("isSoftDelete", String.valueOf(false));
		// getChatLogsByMynameAndDeleted reads this column back into setGroupChatIcon.
		values.put("GroupChatIcon", imgURL);
		values.put("UserGuid", AppConfig.userGuid);
		resolver.update(Uri.parse("content://com.quarolin.magicsales/update_chatLog"), values, null, null);
	}

	/**
	 * 插入聊天消息
	 * 
	 * @param userName
	 *            聊天对象用户名
	 * @param timeStr
	 *            消息时间
	 * @param msg
	 *            消息
	 * @param type
	 * @param statues
	 * @param myName
	 *            所有者
	 * @param uuid
	 */
	public boolean insertChatMessage(String userName, String timeStr,
			String msg, int type, int statues, String myName, String uuid) {
		// Returns true when the provider's result is not -1; it does not check that the uuid was
		// new.
		boolean isInsertSucc = false;
		ContentValues values = new ContentValues();
		values.put("userName", userName);
		values.put("timeStr", timeStr);
		values.put("msg", msg);
		values.put("type", type);
		values.put("myname", myName);
		values.put("uuid", uuid);
		values.put("statues", statues);
		// New messages start unselected, stored as the text "false".
		values.put("isSel", "false");


		// The provider's returned Uri is expected to be a plain number in string form, such as
		// "-1" on failure. It is parsed as an integer instead of being read through ContentUris.
		Uri uri = resolver.insert(Uri.parse("content://com.quarolin.magicsales/insert_chatDB"), values);
		// A null Uri or a non-numeric Uri string throws here, and this method does not catch it,
		// so the exception reaches the caller.
		int length = Integer.valueOf(uri.toString());
		if (length != -1) {
			isInsertSucc = true;
		}
		return isInsertSucc;
	}

	/*
	 * 插入聊天消息，并记录MaxMessageCount
	 */
	public boolean insertChatMessageWithCount(String userName, String timeStr,
			String msg, int type, String myName, String uuid ,long MaxMessageCount) {
		// Like insertChatMessage, but it also records MaxMessageCount, stores no status and turns
		// any exception during the insert into a false result.
		boolean isInsertSucc = false;
		ContentValues values = new ContentValues();
		values.put("userName", userName);
		values.put("timeStr", timeStr);
		values.put("msg", msg);
		values.put("type", type);
		values.put("myname", myName);
		// The uuid is stored upper-cased with the default locale, so later "uuid = ?" lookups must
		// pass the same case. A null uuid throws here, before the try block.
		values.put("uuid", uuid.toUpperCase(Locale.getDefault()));
		values.put("MaxMessageCount", MaxMessageCount);
		values.put("isSel", "false");

		// Any failure from the insert or from parsing the result is printed and swallowed, leaving
		// isInsertSucc false.
		try {
			Uri uri = resolver.insert(Uri.parse("content://com.quarolin.magicsales/insert_chatDB"), values);
			int length = Integer.valueOf(uri.toString());
			if(length!=-1)
			{
				isInsertSucc = true;//操作成功
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isInsertSucc;
	}

	/**
	 * 群聊主题不存在时插入
	 * @param chatGroupJid
	 * @param topicName
	 * @param headIcon
	 * @param chatGroupUserNames
	 * @return 是否插入
	 */
	public boolean insertTopicIfAbsent(String chatGroupJid, String topicName,
			String headIcon, String chatGroupUserNames,String myname,String CreateUserGuid
			,String ChatGroupUsers) {
		// Checks for an existing topic by chatGroupJid alone; the name, icon and members of an
		// existing row are never changed by this method.
		boolean isSuccess = false;
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/findTopicName"), new String[]{"topicName"},
				"chatGroupJid=?", new String[] { chatGroupJid }, null);
		// moveToFirst returns false only on an empty cursor, so a second call with the same jid
		// inserts nothing and returns false.
		if (!cursor.moveToFirst()) {//插入新的数据
			ContentValues values = new ContentValues();
			values.put("chatGroupJid", chatGroupJid);
			values.put("topicName", topicName);
			values.put("headIcon", headIcon);
			values.put("chatGroupUserNames", chatGroupUserNames);
			values.put("myname", myname);	
			values.put("createUserGuid", CreateUserGuid);		
			values.put("chatGroupUsers", ChatGroupUsers);		

			// The insert's result is not checked, so true means an insert was issued, not that it
			// was confirmed.
			resolver.insert(Uri.parse("content://com.quarolin.magicsales/insertMultiName"), values);
			
			isSuccess = true;
		}
		cursor.close();
		return isSuccess;
	}

	
	/**
	 * 获取指定好友的头像、真实姓名和昵称
	 * 
	 * @param id
	 *            好友用户名
	 * @param FlagID
	 * @return 
	 */
	public String[] getFriendProfile(String id,String FlagID) {
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), new String[]{"XhHeadIcon","XhRealUserName","XhNickName"},
				"XhUserName=? and UserGuid = ? and FlagID=?", new String[] { id,AppConfig.userGuid,FlagID},
				null);
		
		String[] messages = null;
		// Returns null when no friend matches; otherwise the array holds head icon, real name and
		// nickname in that order. Only friends of AppConfig.userGuid are searched.
		if (c.moveToNext()) {
			 messages = new String[]{c.getString(0),c.getString(1),c.getString(2)};
		} 
		c.close();
		return messages;
	}

	/**
	 * Same field mapping as findFriend, but matched on the friend's XhUserGuid. The loop
	 * overwrites the bean for every matching row, so the last row wins, and null comes back when
	 * nothing matches.
	 */
	public FriendInfo findFriendByGuid(String uid, String id,String FlagID) {
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), null,
				"UserGuid=? and XhUserGuid=? and FlagID=?", new String[] { uid, id,FlagID },
				null);
		FriendInfo friend_info = null;
		while (c != null && c.moveToNext()) {
			friend_info = new FriendInfo();
			friend_info.XhUserGuid = c.getString(c.getColumnIndex("XhUserGuid"));
			friend_info.XhDiscription = c.getString(c.getColumnIndex("XhDiscription"));
			friend_info.XhUserName = c.getString(c.getColumnIndex("XhUserName"));
			friend_info.XhRegisterUserType = c.getString(c.getColumnIndex("XhRegisterUserType"));
			friend_info.XhBirthDay = c.getString(c.getColumnIndex("XhBirthDay"));
			friend_info.XhTelPhoneNum = c.getString(c.getColumnIndex("XhTelPhoneNum"));
			friend_info.XhAge =c.getString(c.getColumnIndex("XhAge"));
			friend_info.XhRealUserName = c.getString(c.getColumnIndex("XhRealUserName"));
			friend_info.XhSex = c.getString(c.getColumnIndex("XhSex"));
			friend_info.XhHeadIcon = c.getString(c.getColumnIndex("XhHeadIcon"));
			friend_info.AwordKey =c.getString(c.getColumnIndex("AwordKey"));
			friend_info.XhRelationShipType = c.getString(c.getColumnIndex("XhRelationShipType"));
			friend_info.XhGroupUserRemarkName = c.getString(c.getColumnIndex("XhGroupUserRemarkName"));
			friend_info.IsActived =c.getInt(c.getColumnIndex("IsActived"));
			friend_info.LevelIconUrl = c.getString(c.getColumnIndex("LevelIconUrl"));
		    // As in findFriend, the status is read from the table here rather than reset to 0.
		    friend_info.statues = c.getInt(c.getColumnIndex("Statues")); 
		    friend_info.XhNickName =c.getString(c.getColumnIndex("XhNickName"));
			friend_info.XhAboutMe = c.getString(c.getColumnIndex("XhAboutMe"));
			friend_info.setGroupRoleID(c.getString(c.getColumnIndex("GroupRoleID")));
			friend_info.setGroupRoleName(c.getString(c.getColumnIndex("GroupRoleName")));
			friend_info.setUserGroupName(c.getString(c.getColumnIndex("XhUserGroupName")));
			friend_info.setJobDesc(c.getString(c.getColumnIndex("XhJobDesc")));
			friend_info.setOfficeTelNum(c.getString(c.getColumnIndex("OfficeTelNum")));
			friend_info.setXhEmail(c.getString(c.getColumnIndex("XhEmail")));
			friend_info.setBusinessSkill(c.getString(c.getColumnIndex("BusinessSkill")));
			friend_info.setIsFollowed(c.getString(c.getColumnIndex("IsFollowed")));
			friend_info.setXhGroupGuid(c.getString(c.getColumnIndex("XhGroupGuid")));
		
		}
		c.close();
		return friend_info;
	}

	/**
	 * Returns the empty string, not null, when the current account has no such friend in this
	 * FlagID partition, so callers can load it as an icon path without a null check.
	 */
	public String getFriendHeadIcon(String XhUserGuid,String FlagID) {
		
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), new String[]{"XhHeadIcon"},
				"XhUserGuid=? and UserGuid = ? and FlagID =?", new String[] { XhUserGuid,AppConfig.userGuid,FlagID},
				null);
		String HeadIcon = "";
		if (cursor.moveToNext()) {
			HeadIcon = cursor.getString(0);
		}
		cursor.close();
		return HeadIcon;
	}

	/**
	 * Null selection removes every ModuleList row, whichever user they belong to.
	 */
	public void deleteModuleList(){
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/ModuleList/delete"), null, null);
	}
	
	/**
	 * Removes conversation rows owned by any other account. For example, with argument G1 the rows
	 * of G2 go and those of G1 stay. Rows whose UserGuid is NULL are kept, because "<>" against
	 * NULL is never true in SQL.
	 */
	public void deleteChatLogExcept( String uuid) {
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/deleteChatLog"), "UserGuid <> ?",
				new String[] { uuid });
	}

	/**
	 * Matches on oUser alone, so the new text and flag apply to this peer's rows for every owner.
	 */
	public void updateChatLogMsgSoftDelete(String oUser,String msg,boolean isSoftDelete) {
		// 更新聊天列表的信息及软删除标记
		ContentValues values = new ContentValues();
		values.put("msg", msg);
		values.put("isSoftDelete", String.valueOf(isSoftDelete));
		resolver.update(Uri.parse("content://com.quarolin.magicsales/update_chatLog_soft_delete"), values,
				"oUser = ?",
				new String[] { oUser });
	}
	
	/**
	 * Changes only the flag; the message text and time of the row stay as they are.
	 */
	public void setChatLogSoftDelete(String oUser,boolean isSoftDelete) {
		// 更新聊天列表的软删除标记
		ContentValues values = new ContentValues();
		values.put("isSoftDelete", String.valueOf(isSoftDelete));
		resolver.update(Uri.parse("content://com.quarolin.magicsales/update_chatLog_soft_delete"), values,
				"oUser = ?",
				new String[] { oUser });
	}

	/**
	 * 设置会话软删除标记，并删除该会话的聊天消息
	 * 
	 * @param oUser
	 * @param myName
	 * @param isSoftDelete
	 */
	public void softDeleteChatLogAndDeleteChat(String oUser, String myName, boolean isSoftDelete) {
		// Two steps: the conversation row is only hidden through its flag, while the message rows
		// are really deleted.
		ContentValues values = new ContentValues();
		values.put("isSoftDelete", String.valueOf(isSoftDelete));
		resolver.update(Uri.parse("content://com.quarolin.magicsales/update_chatLog_soft_delete"), values,
				"oUser = ?",
				new String[] { oUser });
		// Chat messages are keyed by the part of the id before "@". For example, "abc@server/res"
		// becomes "abc", and an id without "@" is used whole.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/chatDB/delete"), "userName=? and myname=?",
				new String[] { oUser.split("@")[0], myName });
	}

	/**
	 * 按软删除标记删除会话
	 * 
	 * @param oUser
	 * @param isSoftDelete
	 */
	public void deleteChatLogBySoftDelete(String oUser, boolean isSoftDelete) {
		// The row goes only if its flag equals the given one. For example, passing true removes
		// the conversation only when it was already soft-deleted.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/deleteChatLog"), "oUser = ? and isSoftDelete = ?",
				new String[] { oUser, String.valueOf(isSoftDelete) });
	}
	
	/**
	 * Finds the uuid of the newest group-chat message (type 2) owned by AppConfig.userName.
	 */
	public String getLatestGroupChatUuid() {
		

		String latestGroupChatUuid =null;
		// With no current user name no query runs and null is returned.
		if(!TextUtils.isEmpty(AppConfig.userName)){
		// The limit rides on the sort argument, so at most one row, the one with the greatest
		// timeStr, comes back.
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/findChat"), new String[]{"uuid"},
				"type = ? and myname = ?", new String[] { String.valueOf(2), AppConfig.userName },
				"timeStr desc limit 1");
		 if(cursor.moveToNext()){
			 latestGroupChatUuid = cursor.getString(0);
		 }
		 cursor.close();
		}
		return latestGroupChatUuid;
	}
	
	/**
	 * Returns the text of the newest conversation-list row for this peer and owner, or null.
	 */
	public String getLatestChatMsg(String  oUser ,String  myName) {

		Cursor queryCursor = null;
		String latestMsg =null;
		queryCursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/findChatLog"),
				new String[] {"distinct userName",
				"oUser",
				"msg",	"timeStr","tag","uuid","statues"},
				"oUser = ? and myname=?", new String[]{oUser, myName},"timeStr desc");//从最近聊天的记录找起
		
		if(queryCursor.moveToFirst()){
			latestMsg = queryCursor.getString(queryCursor.getColumnIndex("msg"));
			// Text holding a "<messageContent>" element is treated as rich content and yields
			// null, so callers fall back to their own preview.
			if(latestMsg!=null && latestMsg.contains("<messageContent>")){
				latestMsg = null;
			}
		 }
		queryCursor.close();
		return latestMsg;
	}

	
	/**
	 * 获取账号下的所有聊天对话
	 * @param myName
	 * @return
	 */
	public List<IMMessage> getChatLogsByMyname(String myName) {
		
		// Builds one IMMessage per conversation row of this owner, newest timeStr first.
		List<IMMessage> ChatLogEntities = new ArrayList<IMMessage>();
		Cursor queryCursor =null;
		// The "distinct" prefix on the first projected column is meant to make the provider's
		// SELECT DISTINCT over all projected columns, so identical rows collapse into one.
		queryCursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/findChatLog"),
				new String[] {"distinct userName",
						"oUser",
						"msg",	
						"timeStr",
						"tag",
						"uuid",
						"statues"},
				"myname=?",
				new String[] {myName },
				"timeStr desc");//从最近聊天的记录找起
		
		// uuid and statues are projected but not copied; each entry carries only name, peer id,
		// text, time and tag.
		while(queryCursor.moveToNext()){
			IMMessage chatLogEntity = new IMMessage();
			
			chatLogEntity.setUserName(
					queryCursor.getString(queryCursor.getColumnIndex("userName")));
			chatLogEntity.setUserid(queryCursor.getString(queryCursor.getColumnIndex("oUser")));
			chatLogEntity.setMsg(queryCursor.getString(queryCursor.getColumnIndex("msg")));
			chatLogEntity.setDate(queryCursor.getString(queryCursor.getColumnIndex("timeStr")));
			chatLogEntity.setTag(queryCursor.getInt(queryCursor.getColumnIndex("tag")));
			
			ChatLogEntities.add(chatLogEntity);
		}
		queryCursor.close();
		return ChatLogEntities;
	}

	
	
	/**
	 * 获取账号下指定删除标记的所有聊天对话
	 * @param myName
	 * @param delete
	 * @return
	 */
	public List<IMMessage> getChatLogsByMynameAndDeleted(String myName,boolean delete) {
		
		// Same as getChatLogsByMynameAndDeleted without the flag, plus the group-chat icon.
		// Passing false lists the visible conversations, and true lists the soft-deleted ones.
		List<IMMessage> ChatLogEntities = new ArrayList<IMMessage>();
		Cursor queryCursor =null;
		queryCursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/findChatLog"),
				new String[] {"distinct userName",
						"oUser",
						"msg",	
						"timeStr",
						"tag",
						"uuid",
						"statues",
						"GroupChatIcon"},
				"myname=? and isSoftDelete = ?",
				new String[] {myName ,String.valueOf(delete) },
				"timeStr desc");//从最近聊天的记录找起
		
		while(queryCursor.moveToNext()){
			IMMessage chatLogEntity = new IMMessage();
			
			chatLogEntity.setUserName(
					queryCursor.getString(queryCursor.getColumnIndex("userName")));
			chatLogEntity.setUserid(queryCursor.getString(queryCursor.getColumnIndex("oUser")));
			chatLogEntity.setMsg(queryCursor.getString(queryCursor.getColumnIndex("msg")));
			chatLogEntity.setDate(queryCursor.getString(queryCursor.getColumnIndex("timeStr")));
			chatLogEntity.setTag(queryCursor.getInt(queryCursor.getColumnIndex("tag")));
			chatLogEntity.setGroupChatIcon(queryCursor.getString(queryCursor.getColumnIndex("GroupChatIcon")));
			ChatLogEntities.add(chatLogEntity);
		}
		queryCursor.close();
		
		return ChatLogEntities;
	}

	/**
	 * 从会话的messageGuids中移除指定的messageGuid
	 */
	public void removeMessageGuid(String messageGuid, String jid,String myName) {
		
		// With an empty jid nothing is read or written.
		if(!TextUtils.isEmpty(jid)){
			
			// Only the first matching conversation row's guid list is used.
			Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/findChatLog"), new String[]{"messageGuids"},
					"oUser = ? and myname=?", new String[] { jid, myName }, null);
			
				if(cursor.moveToNext()){
					String infoMessageGuids = cursor.getString(0);
					// replaceAll treats messageGuid as a regular expression and removes every
					// match from the stored list. The stripped list is kept in the messageGuid
					// variable, which is written back below.
					messageGuid = infoMessageGuids.replaceAll(messageGuid, "");
				}
				cursor.close();
				
				
				//更新messageGuids
				ContentValues messageGuidsValues = new ContentValues();
				messageGuidsValues.put("messageGuids", messageGuid);
				// The stripped list is saved through the updateChatLogCount URI for the same peer
				// and owner.
				resolver.update(Uri.parse("content://com.quarolin.magicsales/updateChatLogCount"), messageGuidsValues, "oUser = ? and myname=?",
						new String[] { jid, myName });
		}
	}
	/**
	 * 获取 我的用户信息
	 */
	public UserMessage getUserMessage() {
		// No selection is given, so all stored profile rows are read.
		Cursor userMessageCursor = null;
		userMessageCursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserMessage"),
				null, null, null, null);
		UserMessage mUserMessage = new UserMessage();
		// A non-null object is always returned. With a null or empty cursor, all of its fields
		// keep their defaults.
		if(userMessageCursor != null){
		// Each row overwrites the same bean, so with several rows the last one wins.
		while (userMessageCursor.moveToNext()) {
			mUserMessage.setXhUserGuid(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhUserGuid")));
			mUserMessage.setXhUserName(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhUserName")));
			mUserMessage.setXhRealUserName(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhRealUserName")));
			mUserMessage.setXhEmail(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhEmail")));
			mUserMessage.setXhHeadIcon(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhHeadIcon")));
			mUserMessage.setXhRegisterUserType(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhRegisterUserType")));
			mUserMessage.setXhIsApproved(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhIsApproved")));
			mUserMessage.setXhSex(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhSex")));
			mUserMessage.setXhBirthDay(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhBirthDay")));
			mUserMessage.setXhTelPhoneNum(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhTelPhoneNum")));
			mUserMessage.setXhAboutMe(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhAboutMe")));
			mUserMessage.setXhNickName(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhNickName")));
			mUserMessage.setXhIsTelVerifyReminded(userMessageCursor.getString(userMessageCursor.getColumnIndex("XhIsTelVerifyReminded")));
			mUserMessage.setUserGroupName(userMessageCursor.getString(userMessageCursor.getColumnIndex("UserGroupName")));
			mUserMessage.setJobDesc(userMessageCursor.getString(userMessageCursor.getColumnIndex("JobDesc")));
			mUserMessage.setTelOfficeNum(userMessageCursor.getString(userMessageCursor.getColumnIndex("TelOfficeNum")));
			mUserMessage.setTelToOfficeNum(userMessageCursor.getString(userMessageCursor.getColumnIndex("TelToOfficeNum")));
			mUserMessage.setBusinessSkill(userMessageCursor.getString(userMessageCursor.getColumnIndex("BusinessSkill")));
			mUserMessage.setXHIsTelVerify(userMessageCursor.getString(userMessageCursor.getColumnIndex("XHIsTelVerify")));
			mUserMessage.setXHIsMailVerify(userMessageCursor.getString(userMessageCursor.getColumnIndex("XHIsMailVerify")));
			mUserMessage.setCompanyName(userMessageCursor.getString(userMessageCursor.getColumnIndex("CompanyName")));
			// This flag is read as an int, while the other profile fields are read as strings.
			mUserMessage.setXHIsDefaultPasswordModify(userMessageCursor.getInt(userMessageCursor.getColumnIndex("XHIsDefaultPasswordModify")));
			mUserMessage.setHometown(userMessageCursor.getString(userMessageCursor.getColumnIndex("Hometown")));
			mUserMessage.setEntryDateTime(userMessageCursor.getString(userMessageCursor.getColumnIndex("EntryDateTime")));
			mUserMessage.setTelHomeNum(userMessageCursor.getString(userMessageCursor.getColumnIndex("TelHomeNum")));
			mUserMessage.setIMNum(userMessageCursor.getString(userMessageCursor.getColumnIndex("IMNum")));
			mUserMessage.setMicroblogURL(userMessageCursor.getString(userMessageCursor.getColumnIndex("MicroblogURL")));
			mUserMessage.setAvocation(userMessageCursor.getString(userMessageCursor.getColumnIndex("Avocation")));
			mUserMessage.setCompanyGuid(userMessageCursor.getString(userMessageCursor.getColumnIndex("CompanyGuid")));
			mUserMessage.setUserGroupGuid(userMessageCursor.getString(userMessageCursor.getColumnIndex("UserGroupGuid")));
			mUserMessage.setUserDataScope(userMessageCursor.getString(userMessageCursor.getColumnIndex("UserDataScope")));
		}
		userMessageCursor.close();
		}
		return mUserMessage;
	}
	
	
	
	/**
	 * Returns null when no topic row exists, but a row with a null icon also returns null, so null
	 * alone does not prove that the jid is absent.
	 */
	public String getTopicHeadIcon(String chatGroupJid) {//可以用来检查jid是否存在
		String headIcon = null;
		
		Cursor queryCursor = null;
		queryCursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/findTopicName"), new String[]{"headIcon"},
				"chatGroupJid=?", new String[] { chatGroupJid }, null);
		if(queryCursor.moveToNext()){
			headIcon = queryCursor.getString(0);
		}
		queryCursor.close();
		
		return headIcon;
	}
	
	

	
	/**
	 * 获取指定会话最新的一条消息
	 * @param userName
	 * @param myName
	 * @return
	 */
	public String getLastMessage(String userName, String myName) {
		// Returns the text of the newest message between this peer and owner, ordered by timeStr.
		Cursor cursor = resolver.query(
				Uri.parse("content://com.quarolin.magicsales/findChat"),
				new String[] { "msg" },
				"userName = ? and myname = ?",
				new String[] { userName, myName },
				"timeStr desc limit 1");
		String lastMessage = null;
		// The "limit 1" in the sort string means this loop runs at most once.
		while (cursor.moveToNext()) {
			lastMessage = cursor.getString(0);
			
		}
		cursor.close();
		return lastMessage;
	}
	
	

	
	/**
	 * 修改所有该用户名的聊天消息状态
	 * 
	 * @param userName
	 */
	public void updateChatDbAll(String userName,String uuid,String myName) {
		// Without a uuid nothing is sent. The uuid travels as a value with a null selection, so
		// the updateChatDB_all provider decides which rows change.
		if (!TextUtils.isEmpty(uuid)) {
			ContentValues values = new ContentValues();
			values.put("userName", userName);
			values.put("myname", myName);
			values.put("uuid",uuid);
			resolver.update(Uri.parse("content://com.quarolin.magicsales/updateChatDB_all"), values, null, null);
		}
	
	}
	
	/**
	 * Returns the stored guid list for this peer and owner, or null when ouser is empty or no
	 * conversation row exists.
	 */
	public String getMessageGuids(String ouser,String myName){
		String groupMessageGuids =null;
		if(!TextUtils.isEmpty(ouser)){
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/findChatLog"), new String[]{"messageGuids"},
				"oUser = ? and myname=?", new String[] { ouser ,myName}, null);
		 if(cursor.moveToNext()){
			 groupMessageGuids = cursor.getString(0);
		 }
		 cursor.close();
		}
		return groupMessageGuids;
		
	}

	/**
	 * 按真实姓名获取好友的userguid
	 * @param myGuid
	 * @param xhRealUserName
	 * @param flagID
	 * @return
	 */
	public String getFriendGuidByRealName(String myGuid, String xhRealUserName,String flagID) {
		// Matching by real name is not unique, so when two friends share a name the first row in
		// provider order decides.
		String xhUserGuid = null;
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), new String[]{"XhUserGuid"},
				"UserGuid=? and XhRealUserName=? and FlagID = ?", new String[] { myGuid,xhRealUserName,flagID},
				null);
		if(c.moveToFirst()){
			xhUserGuid = c.getString(0);
		}
		c.close();
		return xhUserGuid;

	}
/**
 * 清除我的好友
 */
	public void deleteUserGroup(String uuid) {
		// Removes every group of this owner and then every friend row of the same owner, so no
		// member rows are left without their groups.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/UserGroup/delete"), "UserGuid=?", new String[] { uuid });
		deleteUserChild(uuid);
	}
	/**
	 * 清除每个好友 
	 * @param uuid
	 */

	public void deleteUserChild(String uuid) {
		// Deletes all friend rows of this owner across every FlagID partition.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/UserChild/delete"), "UserGuid=?",
				new String[] { uuid });
		
	}
	
	
	
	/**
	 * 更新群聊成员名称
	 * @param jid
	 * @param chatGroupUserNames
	 */
	public void updateMultiName(String jid, String chatGroupUserNames) {
		// Replaces the member-name string of the topic with this jid; a missing topic changes
		// nothing.
		ContentValues values = new ContentValues();
		values.put("chatGroupUserNames", chatGroupUserNames);	
		resolver.update(Uri.parse("content://com.quarolin.magicsales/updateMultiName"), values,
				"chatGroupJid=?",
				new String[] { jid });
	}
	/**
	 * 获取我的我的组织结构
	 * @param my_guid
	 * @param GroupID 群ID“”
	 * @return
	 */

	public UserGroupInfo findUserGroup(String my_guid, String GroupID,String flagId) {
		// Loads one group by guid for this owner and partition, together with its members.
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserGroup/query"), null,
				"UserGuid=? and XhGroupGuid=? and FlagID=?", new String[] { my_guid,GroupID,flagId },
				null);

		// The bean is created before the query, so a non-null object comes back even when nothing
		// matches. In that case getGroupUsers() keeps its default, which findAllGroupFriends
		// checks.
		UserGroupInfo mUserGroupInfo = new UserGroupInfo();
		// If several rows match, each one overwrites the same bean and reloads its members, so the
		// last row wins.
		while (c.moveToNext()) {
			mUserGroupInfo.setXhGroupGuid(c.getString(c
					.getColumnIndex("XhGroupGuid")));
			mUserGroupInfo.setXhGroupImgIcon(c.getString(c
					.getColumnIndex("XhGroupImgIcon")));
			mUserGroupInfo.setXhGradeName(c.getString(c
					.getColumnIndex("XhGradeName")));
			mUserGroupInfo.setXhGroupSubjectName(c.getString(c
					.getColumnIndex("XhGroupSubjectName")));
			mUserGroupInfo.setXhGroupName(c.getString(c
					.getColumnIndex("XhGroupName")));
			mUserGroupInfo.setXhCreateDateTime(c.getString(c
					.getColumnIndex("XhCreateDateTime")));
			mUserGroupInfo
					.setRoleID(c.getString(c.getColumnIndex("RoleID")));
			mUserGroupInfo.setRoleName(c.getString(c
					.getColumnIndex("RoleName")));
			mUserGroupInfo.setXhGroupCode(c.getString(c
					.getColumnIndex("XhGroupCode")));
			mUserGroupInfo.setXhRegionCode(c.getString(c
					.getColumnIndex("XhRegionCode")));
			mUserGroupInfo.setXhDesSchoolName(c.getString(c
					.getColumnIndex("XhDesSchoolName")));
			mUserGroupInfo.setXhRegionName(c.getString(c
					.getColumnIndex("XhRegionName")));
			mUserGroupInfo.setXhLowGradeGuid(c.getString(c
					.getColumnIndex("XhLowGradeGuid")));
			mUserGroupInfo.setXhGroupParentGuid(c.getString(c
					.getColumnIndex("XhGroupParentGuid")));
			mUserGroupInfo.setFlagID(c.getString(c.getColumnIndex("FlagID")));
			// Status and expand state are UI state; they are always reset to 0 and not read from
			// the table.
			mUserGroupInfo.setStatues(0);
			mUserGroupInfo.setExpandStatues(0);
			// One extra query per group fetches its members through findGroupFriends, using the
			// caller's owner and FlagID.
			mUserGroupInfo.setGroupUsers(findGroupFriends(
					mUserGroupInfo.getXhGroupGuid(), my_guid,flagId));
		}
		c.close();
		return mUserGroupInfo;
	}
	/**
	 * 获取聊天组名称
	 * @param chatGroupJid
	 */
	public String getTopicName(String chatGroupJid) {
		// Defaults to the empty string rather than null when the topic is unknown, unlike
		// getTopicHeadIcon.
		String topicName ="";
		Cursor cursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/findTopicName"), new String[]{"topicName"},
				"chatGroupJid=?", new String[] { chatGroupJid }, null);
		if(cursor.moveToNext()){
			topicName = cursor.getString(0);
		}
		cursor.close();
		return topicName;
	}

	/**
	 *删除会话表和对话
	 * 
	 * @param Ouser
	 */
	public void deleteChatLogAndChat(String Ouser,String myName) {
		// Hard-deletes the conversation row and its messages; compare
		// softDeleteChatLogAndDeleteChat, which keeps the conversation row but hides it.
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/deleteChatLog"), "oUser=? and myname=?",
				new String[] { Ouser,myName});
		// As in softDeleteChatLogAndDeleteChat, messages are matched on the id before "@". For
		// example, "abc@server" deletes messages with userName "abc".
		resolver.delete(Uri.parse("content://com.quarolin.magicsales/chatDB/delete"), "userName=? and myname=?",
				new String[] { Ouser.split("@")[0] , myName });
	}
	
	/**
	 * Returns the stored member-name string of the topic, or null when no topic row matches.
	 */
	public String getTopicUserNames(String chatGroupJid) {
		String userNames = null;
		
		Cursor queryCursor = null;
		queryCursor = resolver.query(Uri.parse("content://com.quarolin.magicsales/findTopicName"), new String[]{"ChatGroupUserNames"},
				"chatGroupJid=?", new String[] { chatGroupJid }, null);
		if(queryCursor.moveToNext()){
			userNames = queryCursor.getString(0);
		}
		queryCursor.close();
		
		return userNames;
	}
	
	/**
	 * 获取我的好友的真实姓名
	 * 
	 * @param id
	 * @param FlagID
	 * @return
	 */
	public String getFriendRealName(String id,String FlagID) {
		// There is no owner filter here, so a name stored under any account's friend list can
		// match, and the first row wins.
		String XhRealUserName = null;
		Logger.info("ChatDBOperate"," findFriendRealName .uri = "+ "content://com.quarolin.magicsales/UserChild/query");
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), new String[]{"XhRealUserName"},
				"XhUserName=? and FlagID=?", new String[] { id,FlagID},
				null);
		if(c.moveToFirst()){
			XhRealUserName = c.getString(0);
		}
		c.close();
		return XhRealUserName;
	}
	
	/**
	 * The first argument is matched against the userguid column and the second against XhUserGuid,
	 * and all FlagID partitions are changed.
	 */
	public void updateFriendFollowed(String XhUserGuid,String XhUserName,String IsFollowed){
		ContentValues values = new ContentValues();
		values.put("IsFollowed", IsFollowed);
		resolver.update(Uri.parse("content://com.quarolin.magicsales/UserChild/update"), values,
				"userguid = ? and XhUserGuid = ?", new String[] { XhUserGuid,
						XhUserName, });
	}

	/**
	 * 更新好友的勾选状态
	 * 
	 * @param userGuid
	 * @param xhUserGuid
	 * @param isChecked
	 * @param flagId
	 */
	public void updateFriendChecked(String userGuid, String xhUserGuid, boolean isChecked, String flagId) {
		// Stores the flag as "true" or "false" so that findCheckedFriends can select on it later.
		ContentValues values = new ContentValues();
		values.put("ischecked", String.valueOf(isChecked));
		// The logged value is the number of rows updated. 0 means no friend matched this owner,
		// friend and FlagID.
		Logger.info("ChatDBOperate", "update: " + resolver.update(
				Uri.parse("content://com.quarolin.magicsales/UserChild/update"), values,
				"userguid = ? and XhUserGuid = ? and FlagID=?", new String[] { userGuid, xhUserGuid, flagId }));
	}
	/**
	 * 获取我的好友的真实姓名
	 * 
	 * @param XhUserGuid
	 * @param FlagID
	 * @return
	 */
	public String getFriendRealNameByGuid(String XhUserGuid,String FlagID) {
		// Like getFriendRealName, but keyed by the friend's guid; still no owner filter, and the
		// first row wins.
		String XhRealUserName = null;
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), new String[]{"XhRealUserName"},
				"XhUserGuid=? and FlagID=?", new String[] { XhUserGuid,FlagID},
				null);
		if(c.moveToFirst()){
			XhRealUserName = c.getString(0);
		}
		c.close();
		return XhRealUserName;
	}
	
	
	/**
	 * 查找 每个群的所有用户
	 * @param groupid
	 */
	public ArrayList<FriendInfo> findGroupFriends(String groupid,
			String uuid,String flagID) {
		// Lists the members filed under one group for this owner and partition. Called once per
		// group by findUserGroup, findUserGroups and findUserGroupsByFlag.
		ArrayList<FriendInfo> infos = new ArrayList<FriendInfo>();
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), null,
				"XhGroupGuid=? and UserGuid=? and FlagID=?", new String[] { groupid, uuid,flagID},
				null);
		// 循环添加到ArrayList<FriendInfo>
		while (c.moveToNext()) {
			FriendInfo info = new FriendInfo();
			info.XhUserGuid = c.getString(c.getColumnIndex("XhUserGuid"));
			info.XhDiscription = c.getString(c.getColumnIndex("XhDiscription"));
			info.XhUserName = c.getString(c.getColumnIndex("XhUserName"));
			info.XhRegisterUserType = c.getString(c.getColumnIndex("XhRegisterUserType"));
			info.XhBirthDay = c.getString(c.getColumnIndex("XhBirthDay"));
			info.XhTelPhoneNum = c.getString(c.getColumnIndex("XhTelPhoneNum"));
			info.XhAge =c.getString(c.getColumnIndex("XhAge"));
			info.XhRealUserName = c.getString(c.getColumnIndex("XhRealUserName"));
			info.XhSex = c.getString(c.getColumnIndex("XhSex"));
			info.XhHeadIcon = c.getString(c.getColumnIndex("XhHeadIcon"));
			info.AwordKey =c.getString(c.getColumnIndex("AwordKey"));
			info.XhRelationShipType = c.getString(c.getColumnIndex("XhRelationShipType"));
			info.XhGroupUserRemarkName = c.getString(c.getColumnIndex("XhGroupUserRemarkName"));
			info.IsActived =c.getInt(c.getColumnIndex("IsActived"));
			info.LevelIconUrl = c.getString(c.getColumnIndex("LevelIconUrl"));
		    // The status is reset to 0, as in the other list queries.
		    info.statues = 0; 
		    info.XhNickName =c.getString(c.getColumnIndex("XhNickName"));
			info.XhAboutMe = c.getString(c.getColumnIndex("XhAboutMe"));
			info.setGroupRoleID(c.getString(c.getColumnIndex("GroupRoleID")));
			info.setGroupRoleName(c.getString(c.getColumnIndex("GroupRoleName")));
			info.setUserGroupName(c.getString(c.getColumnIndex("XhUserGroupName")));
			info.setJobDesc(c.getString(c.getColumnIndex("XhJobDesc")));
			info.setOfficeTelNum(c.getString(c.getColumnIndex("OfficeTelNum")));
			info.setXhEmail(c.getString(c.getColumnIndex("XhEmail")));
			info.setBusinessSkill(c.getString(c.getColumnIndex("BusinessSkill")));
			// Unlike findFriends, the ischecked and XhGroupGuid columns are not copied into these
			// beans.
			info.setIsFollowed(c.getString(c.getColumnIndex("IsFollowed")));

			infos.add(info);

		}
		c.close();
		return infos;
	}

	/**
	 * 获取我的所有组织结构
	 * @param myGuid
	 * @param group_guid "" 我的群
	 * @return
	 */
	
	public List<UserGroupInfo> findUserGroups(String myGuid,
			String group_guid,String flagId) {
		// An empty or null owner guid returns a new empty list without any query.
		List<UserGroupInfo> infos = null;
		if (TextUtils.isEmpty(myGuid)) {
			return new ArrayList<UserGroupInfo>();
		} else {
			infos = new ArrayList<UserGroupInfo>();
		}
		Cursor c = null;
		// An empty group_guid asks for top-level groups, whose parent column is NULL. Any other
		// value asks for the direct children of that group.
		if (!"".equals(group_guid)) {
			c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserGroup/query"), null,
					"UserGuid=? and XhGroupParentGuid=? and FlagID=? ", new String[] { myGuid,group_guid, flagId },
					null);
		} else {
			// "is null" is needed here because "= ?" never matches a NULL parent in SQL.
			c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserGroup/query"), null,
					"UserGuid=? and XhGroupParentGuid is null and FlagID=? ", new String[] { myGuid, flagId }, null);
		}
		// 循环添加到List<UserGroupInfo>
		while (c.moveToNext()) {
			UserGroupInfo mUserGroupInfo = new UserGroupInfo();
			mUserGroupInfo.setXhGroupGuid(c.getString(c
					.getColumnIndex("XhGroupGuid")));
			mUserGroupInfo.setXhGroupImgIcon(c.getString(c
					.getColumnIndex("XhGroupImgIcon")));
			mUserGroupInfo.setXhGradeName(c.getString(c
					.getColumnIndex("XhGradeName")));
			mUserGroupInfo.setXhGroupSubjectName(c.getString(c
					.getColumnIndex("XhGroupSubjectName")));
			mUserGroupInfo.setXhGroupName(c.getString(c
					.getColumnIndex("XhGroupName")));
			mUserGroupInfo.setXhCreateDateTime(c.getString(c
					.getColumnIndex("XhCreateDateTime")));
			mUserGroupInfo
					.setRoleID(c.getString(c.getColumnIndex("RoleID")));
			mUserGroupInfo.setRoleName(c.getString(c
					.getColumnIndex("RoleName")));
			mUserGroupInfo.setXhGroupCode(c.getString(c
					.getColumnIndex("XhGroupCode")));
			mUserGroupInfo.setXhRegionCode(c.getString(c
					.getColumnIndex("XhRegionCode")));
			mUserGroupInfo.setXhDesSchoolName(c.getString(c
					.getColumnIndex("XhDesSchoolName")));
			mUserGroupInfo.setXhRegionName(c.getString(c
					.getColumnIndex("XhRegionName")));
			mUserGroupInfo.setXhLowGradeGuid(c.getString(c
					.getColumnIndex("XhLowGradeGuid")));
			mUserGroupInfo.setXhGroupParentGuid(c.getString(c
					.getColumnIndex("XhGroupParentGuid")));
			mUserGroupInfo.setFlagID(c.getString(c.getColumnIndex("FlagID")));
			mUserGroupInfo.setStatues(0);
			mUserGroupInfo.setExpandStatues(0);
			// Each group costs one more query for its members, so N groups mean N+1 queries.
			mUserGroupInfo.setGroupUsers(findGroupFriends(
					mUserGroupInfo.getXhGroupGuid(), myGuid,flagId));
			infos.add(mUserGroupInfo);

		}

		// After the cursor is closed, the list is sorted in place with
		// UserGroupCreateDateComparator, which receives this instance.
		c.close();

		// List排序
		Collections.sort(infos, new UserGroupCreateDateComparator(this));

		return infos;
	}
/**
 * 获取我的所有组织结构
 *  * @param my_guid
 *  @param flagId
 *  @return List<UserGroupInfo> infos
 */

	public List<UserGroupInfo> findUserGroupsByFlag(String my_guid,String flagId) {
		// Returns every group of the owner in this partition, whatever its parent, each with its
		// members. The list is then sorted with UserGroupCreateDateComparatorAlt.
		List<UserGroupInfo> infos = null;
		if (TextUtils.isEmpty(my_guid)) {
			return new ArrayList<UserGroupInfo>();
		} else {
			infos = new ArrayList<UserGroupInfo>();
		}
		
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserGroup/query"), null,
					"UserGuid=? and FlagID=?", new String[] { my_guid, flagId }, null);
		
		// 循环添加到List<UserGroupInfo>
		while (c.moveToNext()) {
			UserGroupInfo mUserGroupInfo = new UserGroupInfo();
			mUserGroupInfo.setXhGroupGuid(c.getString(c
					.getColumnIndex("XhGroupGuid")));
			mUserGroupInfo.setXhGroupImgIcon(c.getString(c
					.getColumnIndex("XhGroupImgIcon")));
			mUserGroupInfo.setXhGradeName(c.getString(c
					.getColumnIndex("XhGradeName")));
			mUserGroupInfo.setXhGroupSubjectName(c.getString(c
					.getColumnIndex("XhGroupSubjectName")));
			mUserGroupInfo.setXhGroupName(c.getString(c
					.getColumnIndex("XhGroupName")));
			mUserGroupInfo.setXhCreateDateTime(c.getString(c
					.getColumnIndex("XhCreateDateTime")));
			mUserGroupInfo
					.setRoleID(c.getString(c.getColumnIndex("RoleID")));
			mUserGroupInfo.setRoleName(c.getString(c
					.getColumnIndex("RoleName")));
			mUserGroupInfo.setXhGroupCode(c.getString(c
					.getColumnIndex("XhGroupCode")));
			mUserGroupInfo.setXhRegionCode(c.getString(c
					.getColumnIndex("XhRegionCode")));
			mUserGroupInfo.setXhDesSchoolName(c.getString(c
					.getColumnIndex("XhDesSchoolName")));
			mUserGroupInfo.setXhRegionName(c.getString(c
					.getColumnIndex("XhRegionName")));
			mUserGroupInfo.setXhLowGradeGuid(c.getString(c
					.getColumnIndex("XhLowGradeGuid")));
			mUserGroupInfo.setXhGroupParentGuid(c.getString(c
					.getColumnIndex("XhGroupParentGuid")));
			mUserGroupInfo.setFlagID(c.getString(c.getColumnIndex("FlagID")));
			mUserGroupInfo.setStatues(0);
			mUserGroupInfo.setExpandStatues(0);
			mUserGroupInfo.setGroupUsers(findGroupFriends(
					mUserGroupInfo.getXhGroupGuid(), my_guid,flagId));
			infos.add(mUserGroupInfo);

		}
		c.close();

		// List排序
		Collections.sort(infos, new UserGroupCreateDateComparatorAlt(this));

		return infos;
	}
	/**
	 * 获取指定用户下的所有好友
	 * 
	 * @param userid
	 *            所有者id
	 * @return ArrayList<FriendInfo>好友列表
	 */
	
	public ArrayList<FriendInfo> findFriends(String userid,String flagID) {
		// Lists every friend row of the owner in this partition. A friend filed in two groups
		// appears twice, once per XhGroupGuid.
		ArrayList<FriendInfo> infos = new ArrayList<FriendInfo>();
		Cursor c = resolver.query(Uri.parse("content://com.quarolin.magicsales/UserChild/query"), null,
				"UserGuid=? and FlagID=?", new String[] { userid ,flagID},
				null);
		// 循环添加到ArrayList<FriendInfo>
		while (c.moveToNext()) {
			FriendInfo info = new FriendInfo();
			info.XhUserGuid = c.getString(c.getColumnIndex("XhUserGuid"));
			info.XhDiscription = c.getString(c.getColumnIndex("XhDiscription"));
			info.XhUserName = c.getString(c.getColumnIndex("XhUserName"));
			info.XhRegisterUserType = c.getString(c.getColumnIndex("XhRegisterUserType"));
			info.XhBirthDay = c.getString(c.getColumnIndex("XhBirthDay"));
			info.XhTelPhoneNum = c.getString(c.getColumnIndex("XhTelPhoneNum"));
			info.XhAge =c.getString(c.getColumnIndex("XhAge"));
			info.XhRealUserName = c.getString(c.getColumnIndex("XhRealUserName"));
			info.XhSex = c.getString(c.getColumnIndex("XhSex"));
			info.XhHeadIcon = c.getString(c.getColumnIndex("XhHeadIcon"));
			info.AwordKey =c.getString(c.getColumnIndex("AwordKey"));
			info.XhRelationShipType = c.getString(c.getColumnIndex("XhRelationShipType"));
			info.XhGroupUserRemarkName = c.getString(c.getColumnIndex("XhGroupUserRemarkName"));
			info.IsActived =c.getInt(c.getColumnIndex("IsActived"));
			info.LevelIconUrl = c.getString(c.getColumnIndex("LevelIconUrl"));
		    info.statues = 0;
		    info.XhNickName =c.getString(c.getColumnIndex("XhNickName"));
			info.XhAboutMe = c.getString(c.getColumnIndex("XhAboutMe"));
			info.setGroupRoleID(c.getString(c.getColumnIndex("GroupRoleID")));
			info.setGroupRoleName(c.getString(c.getColumnIndex("GroupRoleName")));
			info.setUserGroupName(c.getString(c.getColumnIndex("XhUserGroupName")));
			info.setJobDesc(c.getString(c.getColumnIndex("XhJobDesc")));
			info.setOfficeTelNum(c.getString(c.getColumnIndex("OfficeTelNum")));
			info.setXhEmail(c.getString(c.getColumnIndex("XhEmail")));
			info.setBusinessSkill(c.getString(c.getColumnIndex("BusinessSkill")));
			info.setIsFollowed(c.getString(c.getColumnIndex("IsFollowed")));
			// The checked flag and group guid are copied here, unlike findGroupFriends, so callers
			// can tell which group each entry came from.
			info.setIschecked(Boolean.valueOf(c.getString(c.getColumnIndex("ischecked"))));
			info.setXhGroupGuid(c.getString(c.getColumnIndex("XhGroupGuid")));

			infos.add(info);

		}
		c.close();
		return infos;
	}
	/**
	 * 更新群名称
	 * 
	 * @param chatGroupJid
	 * @param topicName
	 */
	public void updateTopicName(String chatGroupJid, String topicName) {
		// Renames the group chat with this jid; the result is the number of rows changed.
		ContentValues values = new ContentValues();
		values.put("topicName", topicName);

		// This rename goes through the MutiName/updateFriendGroupName URI, while updateMultiName
		// uses updateMultiName on the same key.
		int result = resolver.update(Uri.parse("content://com.quarolin.magicsales/MutiName/updateFriendGroupName"), values,
				"chatGroupJid = ?", new String[] { chatGroupJid });
		// A logged 0 means no topic row had this jid.
		Logger.info("ChatDBOperate", "修改群名update: " + result);
		
	}
	
	
	/**
	 * 更新会话表里面的ouser；
	 * @param userName
	 * @param ouser
	 */
	public void updateChatLogOUser(String userName,String ouser){
		// Sends the display name, owner and peer id to update_chatLog, the same URI that
		// updateChatLog uses.
		ContentValues values_userName = new ContentValues();
		values_userName.put("userName", userName);
		// myname always comes from AppConfig.userName, not from the caller.
		values_userName.put("myname", AppConfig.userName);
		
		values_userName.put("oUser", ouser);
		// The flag is true only while the update call below runs, so the provider can tell this
		// rename apart from a normal updateChatLog call.
		AppConfig.chatLogRenamePending = true; // 只改用户名，见 DBContentProvider
		resolver.update(Uri.parse("content://com.quarolin.magicsales/update_chatLog"),
				values_userName, null, null);
		AppConfig.chatLogRenamePending = false; // 没有这一行时提供者不复位
		
	}
	
	/**
	 * 更新用户信息
	 * @param key
	 * @param value
	 */
public void updateUserMessage(String key,String value) {
	// The key is used directly as a column name, and with a null selection every UserMessage row
	// gets the value.
	ContentValues values = new ContentValues();
	values.put(key, value);
	resolver.update(Uri.parse("content://com.quarolin.magicsales/UserMessage/date"), values, null, null);
}

/**
 * 查找，多层群下面的所有人
 * @param groupId
 */
public List<FriendInfo> findAllGroupFriends(String groupId,String flagId) {
	// Collects the members of a group and of all groups below it, for the current
	// AppConfig.userGuid.
	List<FriendInfo> infos = new ArrayList<FriendInfo>();
	// 群信息列表
	List<UserGroupInfo> userGroups = findUserGroups(AppConfig.userGuid,
			groupId,flagId);

	// The group's own row and members are loaded here. When no row matches, getGroupUsers() may be
	// null, which the next check allows for.
	UserGroupInfo userGroup = findUserGroup(AppConfig.userGuid, groupId,flagId);

	// 当前组人信息
	if (userGroup.getGroupUsers() != null && userGroup.getGroupUsers().size() > 0) {

		// Members of this group come first, then those of each child in sorted order, depth-first.
		// For group A with child B, and B with child C, the order is A, B, C.
		infos.addAll(userGroup.getGroupUsers());
		
	}

	if (userGroups != null && userGroups.size() > 0) {
		for (UserGroupInfo userGroupInfo : userGroups) {

			// Each child is loaded again by the recursive call, so its members, already read by
			// findUserGroups, are fetched a second time. A friend filed in several groups of the
			// tree appears once per group.
			infos.addAll(findAllGroupFriends(userGroupInfo.getXhGroupGuid(),flagId));
			
		}
	}
	return infos;
}	
}
