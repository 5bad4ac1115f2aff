package com.quarolin.magicsales.request;

/**
 * 服务端业务类及方法名称
 * 
 */
public class ServiceMethods {

	// 密码安全相关
	public static String registerService = "XshPasswordBLL";//密码安全相关的业务逻辑类
	/**
	 * Each value is a remote method name sent as is, so spellings such as "IsBundMail" and
	 * "cancelfavData" must stay unchanged. The fields are public static and not final, so any code
	 * can reassign them at runtime and every later caller sees the new value.
	 */
	public static String registerQueryMethod = "GetSessionKey";//获取密匙
	/**
	 * The trailing "2" is part of the remote name. Dropping it names a different method.
	 */
	public static String registerPrimaryMethod = "GetIdentityNum2";//获取验证码
	public static String registerSecondaryMethod = "CheckIdentityNum2";//验证验证码
	public static String registerPairMethod = "ChangePassword2";//修改密码
	public static String cancelFavDataMethod = "cancelfavData";//取消收藏

	// 邮件、统计相关
	public static String moduleService = "EMailBLL";//邮件类
	public static String moduleQueryMethod = "IsBundMail";//判断是否绑定邮箱
	public static String modulePagedMethod = "GetMailInfo";//获取邮件列表
	public static String moduleNineParamMethod = "SendMailOnMphone";//发送邮件
	public static String moduleEightParamMethod = "CopyToDraftOnMphone";//保存邮件草稿
	public static String moduleSaveMethod = "DeleteMail";//删除邮件
	public static String moduleStateMethod = "MailMarkRead";//标志邮件已读
	public static String moduleDetailMethod = "GetMailDetail";//获取邮件内容
	public static String crmDetailMethod = "GetTrendDetail";//获取trend内容
	public static String crmListMethod = "GetRankDetail";//用户排名
	/**
	 * Entries without a trailing comment follow the group above them. Each list variant has its
	 * own remote name.
	 */
	public static String crmUpdateMethod = "GetRankDetailList";
	public static String crmAddMethod = "GetHopperDetail";//漏斗详情
	public static String crmSaveMethod = "GetHopperDetailList";

	// 首页、联系人相关
	public static String moduleListMethod = "GetNewMails";//获取新的邮件
	public static String crmQueryMethod = "GetCartList";//获取联系人列表
	public static String crmEditMethod = "GetCartDetail";//获取某位联系人的详细信息
	public static String userQueryMethod = "InviteUser";//邀请联系人

	public static String crmFilterMethod = "GetCartDetailList";
	public static String getMailInfo2Method = "GetMailInfo2";
	public static String libraryQueryMethod = "CollectFileAttach";//收藏文件（资料库）

}
