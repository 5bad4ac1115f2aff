/*
 * Holds the app's settings and running state as public static fields that all parts of the app
 * read and write directly. The fields are grouped into server addresses, version, current user,
 * login and IM flags, reminders, chat, screen, calendar and selection results. AppConstants,
 * AppGlobals and GlobalVariable extend this class, so a field reached through any of them is this
 * same static value, and a write through one name is seen through all of them. The nested
 * VersionChecker compares serverVersion with versionName to decide whether an update exists.
 */
package com.quarolin.magicsales;

import java.io.File;
import java.util.ArrayList;

import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.home.Add;

/**
 * 全局设置和运行状态。AppConstants、AppGlobals、GlobalVariable 继承本类，
 * 所以同名成员(如 AppConstants.userGuid)和这里是同一个值。
 */
public class AppConfig {

	/************************************ 外部地址 ************************************/
	/** WebService 地址 */
	public static String serviceUrl = "https://apis1.service.example/Webservice.asmx";
	/** XMPP 服务器 */
	public static String xmppHost = "im.xmpp-host.example";
	/**
	 * 5222 is the standard port for XMPP client connections.
	 */
	public static int xmppPort = 5222;
	public static String xmppDomain = "im.xmpp-host.example";

	/************************************ 版本 ************************************/
	/** 本机版本名，XshApplication 启动时从包信息读取 */
	public static String versionName;
	/** 登录时上传的 AppVersionCode，XshApplication 启动时从包信息读取 */
	public static String clientType;
	/** 服务器上的最新版本 */
	public static String serverVersion;
	/** 最新安装包下载地址 */
	public static String downloadUrl;
	/**
	 * There is one shared checker. It keeps no state of its own and reads serverVersion and
	 * versionName on every call, so it always compares their current values.
	 */
	public static VersionChecker updateChecker = new VersionChecker();
	/** 首次进入标记的值，存到 "firstinto" */
	public static String firstIntoValue = "1";
	public static boolean isDebug = false;
	/**
	 * This is read once, when the class is first loaded, so it is already set before any code can
	 * use AppConfig or its subclasses.
	 */
	public static String deviceModel = android.os.Build.MODEL;

	/************************************ 当前用户 ************************************/
	/** 系统内部用 guid */
	public static String userGuid;
	/** 登录用户名(XhUserName，也是 XMPP 用户名) */
	public static String userName;
	/** 登录时输入的账号或手机号 */
	public static String usernameOrPhone;
	public static String realUserName;
	public static String nickName;
	public static String headIcon;
	public static String headIconUrl;
	public static String companyName;
	/** 用户数据范围："4" 全部，"2"/"3" 本组 */
	public static String userDataScope;
	public static int userType;
	public static int accountType;
	public static String userFlag;
	public static int userMessageState;
	public static String cookieKey;
	public static String sessionKey;
	public static String loginCompany;
	public static String loginDepartment;
	public static String loginCookie;
	public static String loginToken;

	/************************************ 登录和 IM 状态 ************************************/
	/** ImChatService 已注册登录广播接收器，登录线程等它再发广播 */
	public static boolean loginReceiverRegistered;
	public static boolean loginReceiverBusy;
	public static boolean loginInProgress;
	public static boolean loginSucceed;
	public static boolean loginConflict;
	public static boolean needRelogin;
	public static boolean isLoggedIn;
	public static boolean imLoggedIn;
	public static boolean imConnected;
	public static boolean xmppConnected;
	public static boolean contactsSynced;
	public static boolean needsReconnect;
	public static boolean reconnectEnabled;
	public static boolean appInBackground;
	public static boolean isForeground;

	/************************************ 消息提醒 ************************************/
	public static boolean receiveMsgRemind = true;
	public static boolean voiceMsgRemind = true;
	public static boolean shakeMsgRemind = false;
	public static boolean msgNoDisturbOpen = false;
	public static boolean msgNoDisturbOpenNight = false;
	public static int unreadContactMsgCount;
	public static boolean inChatDetail;
	public static boolean hasNewGroupMessage;
	public static boolean groupNotifyPending;

	/************************************ 聊天 ************************************/
	/** 正在聊天的对象(单聊的对方或群 guid)，不在聊天界面时为 null */
	public static String currentChatTarget;
	public static int chatHeaderType;
	public static boolean chatLogRenamePending;
	public static boolean isDeleteMode;
	public static boolean showMemberName;
	public static boolean finishGroupChat;
	public static boolean groupInfoChanged;
	public static boolean groupMembersChanged;
	public static boolean groupNameChanged;
	public static boolean participantsChanged;
	public static String photoPath;
	public static String cameraPhotoPath;
	public static boolean imageSendDone;
	public static boolean galleryResultHandled;

	/************************************ 屏幕 ************************************/
	public static int screenWidth = -1;
	/**
	 * Both screen sizes start at -1, a value no real measurement can have, so an unset size can be
	 * told apart from a measured one.
	 */
	public static int screenHeight = -1;
	public static float density;

	/************************************ 日程日历 ************************************/
	/** 日历格数：42 月视图，7 周视图 */
	public static int calendarCellCount;
	public static int calendarItemHeight;
	public static int calendarItemWidth;

	/** 任务、日程等数据有变化，返回的界面要重新加载 */
	public static boolean needRefresh;
	public static boolean emailListChanged;
	public static boolean emailReadChanged;

	/************************************ 选择结果 ************************************/
	/** 选择图片的共享列表 */
	public static ArrayList<String> selectedImagePaths = new ArrayList<String>();
	/** 正在从相册选图，选好后相册返回 56 */
	public static boolean isChoosingPicture;
	public static boolean sendSelectedImages;
	public static int coverImageIndex;
	public static int[] cropData;
	public static String cropImagePath;
	public static boolean isCropped;
	public static FriendInfo selectedFriend;
	public static ArrayList<FriendInfo> selectedFriends;
	public static ArrayList<FriendInfo> selectedSalesUsers;
	public static UserGroupInfo selectedGroup;
	public static ArrayList<UserGroupInfo> selectedGroups;
	public static UserGroupInfo selectedDepartment;
	/** @ 的群 */
	public static UserGroupInfo mentionGroup;
	/** 快捷操作：已添加的 */
	public static ArrayList<Add> quickAddList = new ArrayList<Add>();
	/** 快捷操作：未添加的 */
	public static ArrayList<Add> extraAddList = new ArrayList<Add>();

	/**
	 * 版本检查：服务器版本比本机版本新时有更新
	 */
	public static class VersionChecker {

		/**
		 * Returns true only when serverVersion is numerically greater. It compares the
		 * dot-separated parts from the left and stops at the first part that differs. For example,
		 * server "2.10" against local "2.9" gives 2=2, then 10>9, so true, although a plain string
		 * comparison would rank "2.9" higher.
		 */
		public boolean hasNewVersion() {
			// If either version is unknown there is nothing to compare, so no update is reported.
			if (serverVersion == null || versionName == null) {
				return false;
			}
			String[] server = serverVersion.trim().split("\\.");
			String[] local = versionName.trim().split("\\.");
			// The shorter list is padded with zeros, so "1.2" and "1.2.0" count as equal and the
			// method falls through to false.
			for (int i = 0; i < Math.max(server.length, local.length); i++) {
				int s = i < server.length ? parsePart(server[i]) : 0;
				int l = i < local.length ? parsePart(local[i]) : 0;
				// The first unequal part decides the result. Server 3.0 against local 3.1 stops at
				// i=1 with 0<1 and returns false.
				if (s != l) {
					return s > l;
				}
			}
			// Reached only when every part matches.
			return false;
		}

		/**
		 * Only a regular file counts. A null path, a missing path or a directory gives false.
		 */
		public boolean isApkDownloaded(String path) {
			return path != null && new File(path).isFile();
		}

		/**
		 * Drops every non-digit before parsing, so "5rc2" reads as 52 and "beta" reads as 0.
		 */
		private static int parsePart(String part) {
			try {
				return Integer.parseInt(part.replaceAll("\\D", ""));
			} catch (NumberFormatException e) {
				// Reached when no digits are left or when the digits exceed int range, as with
				// "99999999999". Such a part counts as 0.
				return 0;
			}
		}
	}

	/************************************ 其他外部地址（上传、网页、天气） ************************************/
	/** PostFile.ashx 上传地址所在的主机 */
	public static String filesCrmAppUrl = "https://files.crm-app.example";
	public static String apis1AppServerUrl = "https://apis1.app-server.example";
	public static String apis1MagicsalesUrl = "https://apis1.magicsales.com";
	public static String filesUrl = "https://files.example";
	public static String uploadUrl = "https://upload.example";
	public static String apiChatServiceUrl = "https://api.chat-service.example";
	public static String apis1Url = "https://apis1.example";
	/** 网页（WebView）主机 */
	public static String wapCrmportalUrl = "https://wap.crmportal.example";
	public static String wapCrmPortalUrl = "https://wap.crm-portal.example";
	public static String wapNebulaUrl = "https://wap.nebula.example";
	public static String wap2NebulaUrl = "http://wap2.nebula.example";
	public static String wapCrmAppUrl = "https://wap.crm-app.example";
	public static String wapCompanyUrl = "https://wap.company.example";
	public static String wapSalesportalUrl = "https://wap.salesportal.example";
	public static String portalUrl = "https://portal.example";
	public static String wapVendorUrl = "https://wap.vendor.example";
	public static String appCrmhostUrl = "https://app.crmhost.example";
	public static String wapCrmappUrl = "https://wap.crmapp.example";
	public static String wapCrmHostUrl = "https://wap.crm-host.example";
	public static String wapOfficePortalUrl = "https://wap.office-portal.example";
	/** 天气查询主机 */
	public static String weatherUrl = "http://weather.51wnl.com";
}
