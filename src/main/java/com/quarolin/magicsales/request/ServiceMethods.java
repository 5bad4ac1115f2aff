/*
 * Holds the server-side business class names and method names used to build web service calls,
 * grouped as password, mail and statistics, and home and contact entries. The fields are static
 * but not final, so a value reassigned anywhere is seen by every later reader.
 */
package com.quarolin.magicsales.request;

/**
 * 服务端业务类及方法名称
 * 
 */
public class ServiceMethods {

	// 密码安全相关
	public static String passwordBllName = "XshPasswordBLL";//密码安全相关的业务逻辑类
	public static String sessionKeyMethod = "GetSessionKey";//获取密匙
	public static String getIdentityNumMethod = "GetIdentityNum2";//获取验证码
	public static String checkIdentityNumMethod = "CheckIdentityNum2";//验证验证码
	public static String changePasswordMethod = "ChangePassword2";//修改密码
	/**
	 * Server names are passed exactly as written, so the lowercase start of this value must be
	 * kept.
	 */
	public static String cancelFavDataMethod = "cancelfavData";//取消收藏

	// 邮件、统计相关
	public static String mailBllName = "EMailBLL";//邮件类
	public static String isBindMailMethod = "IsBundMail";//判断是否绑定邮箱
	public static String getMailInfoMethod = "GetMailInfo";//获取邮件列表
	public static String sendMailOnMphoneMethod = "SendMailOnMphone";//发送邮件
	public static String copyToDraftOnMphoneMethod = "CopyToDraftOnMphone";//保存邮件草稿
	public static String deleteMailMethod = "DeleteMail";//删除邮件
	public static String mailMarkReadMethod = "MailMarkRead";//标志邮件已读
	public static String getMailDetailMethod = "GetMailDetail";//获取邮件内容
	public static String getTrendDetailMethod = "GetTrendDetail";//获取trend内容
	public static String getRankDetailMethod = "GetRankDetail";//用户排名
	/**
	 * This and the other List entries name a separate server method next to their detail
	 * counterparts.
	 */
	public static String getRankDetailListMethod = "GetRankDetailList";
	public static String getHopperDetailMethod = "GetHopperDetail";//漏斗详情
	public static String getHopperDetailListMethod = "GetHopperDetailList";

	// 首页、联系人相关
	public static String getNewMailsMethod = "GetNewMails";//获取新的邮件
	public static String getCartListMethod = "GetCartList";//获取联系人列表
	public static String getCartDetailMethod = "GetCartDetail";//获取某位联系人的详细信息
	public static String inviteUserMethod = "InviteUser";//邀请联系人

	public static String getCartDetailListMethod = "GetCartDetailList";
	public static String getMailInfo2Method = "GetMailInfo2";
	/**
	 * The field is named for library queries, but the value sent to the server is
	 * CollectFileAttach; callers use the field name while the server sees only the value.
	 */
	public static String libraryQueryMethod = "CollectFileAttach";//收藏文件（资料库）

}
