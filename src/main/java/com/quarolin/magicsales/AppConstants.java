/*
 * Adds more global state on top of AppConfig as public static fields, reached the same way. These
 * fields have their own names, so isLogin and needReconnect are separate values from AppConfig's
 * isLoggedIn and needsReconnect, and setting one leaves the other unchanged.
 */
package com.quarolin.magicsales;

import java.util.ArrayList;

import com.quarolin.magicsales.bean.UserGroupInfo;
import com.quarolin.magicsales.bean.UserMessage;

/**
 * 全局状态。继承 AppConfig，与 AppConfig 同名的成员就是 AppConfig 里的那一个值。
 */
public class AppConstants extends AppConfig {

	public static XshApplication app;

	public static UserMessage userInfo;
	public static boolean isLogin;
	public static boolean isLogout;
	public static boolean isImLogin;
	public static boolean isOnline;
	public static boolean isSynced;
	public static boolean isManualShutdown;
	public static boolean needReconnect;
	public static boolean loginFinished;
	public static boolean strollMode;

	public static UserGroupInfo currentGroup;
	public static boolean chatNameChanged;
	/** 知识库文件列表有变化 */
	public static boolean isKnowledgeChanged;
	public static boolean relatedBusinessSet;
	public static boolean isPictureListChanged;
	public static boolean isPictureListSaved;
	/**
	 * One list instance, created at class load and shared by every user of the field.
	 */
	public static ArrayList<String> attachList = new ArrayList<String>();
}
