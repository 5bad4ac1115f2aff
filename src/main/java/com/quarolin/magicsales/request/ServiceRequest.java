/*
 * Exposes one shared object whose methods each make a single call into WebServiceHelper and return
 * its String result unchanged. Most methods pick a service name and an operation name, written
 * inline or taken from ServiceMethods. They send one parameter string, either passed through as
 * given or built by joining the caller's arguments in order with '|' separators. Fields are told
 * apart only by position, so argument order is the whole contract. A few calls use
 * callFunctionBySessionKey or callFunctionGzip, and saveMessage, login, sendGroupMessage and
 * uploadTempImage hand their arguments to dedicated WebServiceHelper methods. The class keeps no
 * state beyond the instance itself, so its calls need no particular order.
 */
package com.quarolin.magicsales.request;

import android.text.TextUtils;

public class ServiceRequest {
	/**
	 * Assigned once by the static initializer below and never reassigned, so getInstance always
	 * returns the same object.
	 */
	private static ServiceRequest instance;

	static {
		instance = new ServiceRequest();
	}

	/**
	 * Private, so outside code can only reach the object through getInstance.
	 */
	private ServiceRequest() {
	}

	/**
	 * Needs no lazy creation or locking because the class initializer has already built the
	 * instance before any static method can run.
	 */
	public static ServiceRequest getInstance() {
		return instance;
	}

	/**
	 * Methods taking a single params string do no joining of their own, so the value reaches
	 * UserNoteBLL exactly as the caller built it.
	 */
	public String cancelCollectNote(String params) {
		return WebServiceHelper.callFunction("UserNoteBLL", "CancelCollectNote",
				params);
	}

	public String getDetailNotice(String params) {
		return WebServiceHelper.callFunction("EMDMessageBLL", "GetDetailNotic",
				params);
	}

	public String getIdentityNum(String params) {
		// Uses callFunctionBySessionKey rather than callFunction. The same holds for every
		// passwordBllName call in this class: checkIdentityNum, registerUser, getSessionKey,
		// getRegistIdentityNum, checkRegistIdentityNum and changePassword.
		return WebServiceHelper.callFunctionBySessionKey(ServiceMethods.passwordBllName,
				ServiceMethods.getIdentityNumMethod, params);
	}

	public String checkIdentityNum(String params) {
		return WebServiceHelper.callFunctionBySessionKey(ServiceMethods.passwordBllName,
				ServiceMethods.checkIdentityNumMethod, params);
	}

	public String getHomeBoard(String params) {
		return WebServiceHelper.callFunction("CRMBLL", "GetHomeBoard", params);
	}

	public String getEmailDetails(String params) {
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.getMailDetailMethod, params);
	}

	public String getLatestEmail(String params) {
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.getNewMailsMethod, params);
	}

	public String getEmailSummary(String params) {
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.mailMarkReadMethod, params);
	}

	public String deleteEmail(String params) {
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.deleteMailMethod, params);
	}

	public String getCartList(String params) {
		// The service name is a literal here, while the operation name comes from
		// ServiceMethods.getCartListMethod.
		return WebServiceHelper.callFunction("CRMBLL", ServiceMethods.getCartListMethod,
				params);
	}

	public String inviteUser(String params) {
		return WebServiceHelper.callFunction("XshUsersBLL",
				ServiceMethods.inviteUserMethod, params);
	}

	/**
	 * Ints are written in decimal by string concatenation, followed by a fixed empty field and a
	 * trailing 1. For example, first 3 and second 20 give "3|20||1".
	 */
	public String getUserGroupLastRecords(int first, int second) {
		return WebServiceHelper.callFunction("XMPPGroupChatBLL",
				"GetUserAllGroupLastRecode", first + "|" + second
						+ "||1");
	}

	/**
	 * A null String argument is concatenated as the text "null", so (1, null, "x") sends
	 * "1|null|x".
	 */
	public String getMessages(int first, String second,
			String third) {
		return WebServiceHelper.callFunction("EMDMessageBLL",
				"GetUserCompanyMessageList", first + "|" + second + "|"
						+ third);
	}

	public String getReportDataTwo(int first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		// Eight arguments become eight fields with seven separators. No escaping is applied, so an
		// argument that itself contains '|' adds separators and shifts every later position.
		return WebServiceHelper.callFunction("MSRePortBll", "GetRePortDataTow",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|"
						+ eighth);
	}

	public String getOffLineMessageList(String params) {
		return WebServiceHelper.callFunction("EMDIMChatRecordBLL",
				"GetOffLineMessageList", params);
	}

	public String getNoteInfo(String first, int second) {
		// Uses callFunctionGzip. Four methods in this class do so: this one, sendNote,
		// sendNoteDirect and getUserGroupUserListToB.
		return WebServiceHelper.callFunctionGzip("UserNoteBLL", "GetNoteInfo",
				first + "|" + second);
	}

	public String getEmailList(String first, int second, int third,
			String fourth) {
		// Mixed types keep their order, so ("a", 1, 20, "b") sends "a|1|20|b" to the operation
		// held in ServiceMethods.getMailInfoMethod.
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.getMailInfoMethod, first + "|" + second + "|"
						+ third + "|" + fourth);
	}

	public String repayNoteInfo(String first, String second) {
		// Sends two fields. repayNoteInfoWithFlag calls the same RepayNoteInfo operation but adds
		// a third field fixed to 1.
		return WebServiceHelper.callFunction("UserNoteBLL", "RepayNoteInfo", first
				+ "|" + second);
	}

	public String getAllFamilyReadInfo(String first, String second,
			int third, int fourth) {
		// The two ints follow the two strings in order, so ("a", "b", 0, 10) sends "a|b|0|10".
		return WebServiceHelper.callFunction("UserNoteBLL", "GetAllFamilyReadInfo",
				first + "|" + second + "|" + third + "|" + fourth);
	}

	public String repayNoteFromNoteRepay(String first, String second,
			String third) {
		return WebServiceHelper.callFunction("UserNoteBLL", "RepayNoteFromNoteRepay",
				first + "|" + second + "|" + third);
	}

	public String saveMessage(String first, String second, String third, String fourth){
		// The four values go to WebServiceHelper.saveMessage as separate arguments, and no pipe
		// joining happens in this class.
		return WebServiceHelper.saveMessage(first, second, third, fourth);
	}
	public String login(String first, String second, String third, String fourth, String fifth){
		// Like saveMessage, this hands the five values to a dedicated WebServiceHelper method
		// instead of joining them.
		return WebServiceHelper.login(first, second, third, fourth, fifth);
	}
	
	public String getUserNoteListToJson(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh) {
		// Seven String arguments become seven positional fields for GetUserNoteListToJson.
		return WebServiceHelper.callFunction("UserNoteBLL", "GetUserNoteListToJson",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String getListInstance(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			int eighth, int ninth) {
		// The last two fields come from ints, so eighth 1 and ninth 20 end the string with
		// "|1|20".
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "GetListInstance",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|" + eighth
						+ "|" + ninth);
	}

	public String sendNote(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		// TextUtils.isEmpty is true for a null or zero-length sixth. In that case the field
		// between fifth and eighth is left empty and seventh is dropped. Otherwise that field is
		// sixth and seventh joined by a comma. Both branches start with a fixed 1, then first,
		// then a fixed field made of the literal text and ",,4", then second, an empty field,
		// third, fourth and fifth. With sixth "" and eighth "h" the string ends "|e||h"; with
		// sixth "f" and seventh "g" it ends "|e|f,g|h".
		if (TextUtils.isEmpty(sixth))
			return WebServiceHelper.callFunctionGzip("UserNoteBLL", "SendNote",
					"1|" + first + "|所有人,,4|" + second + "||" + third + "|"
							+ fourth + "|" + fifth + "||" + eighth);
		else
			return WebServiceHelper.callFunctionGzip("UserNoteBLL", "SendNote",
					"1|" + first + "|所有人,,4|" + second + "||" + third + "|"
							+ fourth + "|" + fifth + "|" + sixth + ","
							+ seventh + "|" + eighth);
	}

	public String addInstance(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth, String ninth) {
		// Nine String arguments are joined in order for AddInstance. updateCommitInstance below
		// takes eight.
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "AddInstance",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|" + eighth
						+ "|" + ninth);
	}

	public String registerUser(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth, String ninth, String tenth) {
		// Sends ten fields under the operation name RegistUser through the session-key call, like
		// the other password-service methods.
		return WebServiceHelper.callFunctionBySessionKey(ServiceMethods.passwordBllName,
				"RegistUser", first + "|" + second + "|" + third + "|"
						+ fourth + "|" + fifth + "|" + sixth + "|" + seventh
						+ "|" + eighth + "|" + ninth + "|" + tenth);
	}

	public String addTask(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth, String ninth, String tenth, String eleventh,
			String twelfth, String thirteenth, String fourteenth,
			String fifteenth, String sixteenth, String seventeenth,
			String eighteenth, String nineteenth, String twentieth) {
		// Twenty arguments become twenty positional fields joined by nineteen separators. All
		// parameters are Strings, so swapping two at a call site still compiles but puts values in
		// the wrong positions.
		return WebServiceHelper.callFunction("TastBLL", "AddTast", first + "|"
				+ second + "|" + third + "|" + fourth + "|" + fifth + "|"
				+ sixth + "|" + seventh + "|" + eighth + "|" + ninth + "|"
				+ tenth + "|" + eleventh + "|" + twelfth + "|" + thirteenth
				+ "|" + fourteenth + "|" + fifteenth + "|" + sixteenth + "|"
				+ seventeenth + "|" + eighteenth + "|" + nineteenth + "|"
				+ twentieth);
	}

	public String uploadTempImage(byte[] imageData) {
		// Every call passes the fixed name "temp.jpg" and 0L, so only the image bytes differ from
		// one upload to the next.
		return WebServiceHelper.uploadUserHeadIcon("temp.jpg", imageData, 0L);
	}

	public String getUserGroupUserListToB() {
		// Sends an empty parameter string through the gzip variant. Compare getUserChatGroups,
		// which passes null instead.
		return WebServiceHelper.callFunctionGzip("XshUsersBLL",
				"GetUserGroupUserList_ToB", "");
	}

	public String getHomeIndexData(int first, int second) {
		// Two ints become "first|second", so (2, 5) sends "2|5".
		return WebServiceHelper.callFunction("CRMBLL", "GetHomeIndexData", first
				+ "|" + second);
	}

	public String getUserInfoByUserName(String params) {
		return WebServiceHelper.callFunction("XshUsersBLL", "GetUserInfoByUserName",
				params);
	}

	public String repayNoteInfoWithFlag(String first, String second) {
		// Same operation as repayNoteInfo with a third field fixed to 1, so ("a","b") sends
		// "a|b|1" instead of "a|b".
		return WebServiceHelper.callFunction("UserNoteBLL", "RepayNoteInfo", first
				+ "|" + second + "|1");
	}

	public String addShareMessage(String first, String second, String third) {
		return WebServiceHelper.callFunction("ShareBLL", "AddShareMes", first + "|"
				+ second + "|" + third);
	}

	public String addChatMessage(String first, String second, String third,
			String fourth) {
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "AddChatMessage",
				first + "|" + second + "|" + third + "|" + fourth);
	}

	public String sendNoteDirect(String first, String second, String third,
			String fourth, String fifth) {
		// Field order differs from argument order because third is placed before second. So
		// ("a","b","c","d","e") sends "1|a|c|b||d|e", with an empty field between second and
		// fourth. Unlike sendNote, there is no empty check and no fixed text field.
		return WebServiceHelper.callFunctionGzip("UserNoteBLL", "SendNote",
				"1|" + first + "|" + third + "|" + second + "||" + fourth
						+ "|" + fifth);
	}

	public String addMsReport(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		// Seven fields in argument order. updateMsReport below sends the same layout to
		// UpdateMSReport.
		return WebServiceHelper
				.callFunction("MSRePortBll", "AddMSReport", first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh);
	}

	public String changeUserInfo(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		// Eight String fields sent to ChangeUserInfo in argument order.
		return WebServiceHelper.callFunction("XshUsersBLL", "ChangeUserInfo",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|"
						+ eighth);
	}

	public String saveEmail(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh, String eighth, String ninth) {
		// The operation is whatever ServiceMethods.sendMailOnMphoneMethod holds, and nine fields
		// are sent in argument order.
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.sendMailOnMphoneMethod, first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh + "|" + eighth + "|"
						+ ninth);
	}

	public String getUserChatGroups() {
		// Passes null as the parameter argument, the only method here that does. Every other
		// no-argument call sends "".
		return WebServiceHelper.callFunction("XMPPGroupChatBLL", "GetUserChatGroups",
				null);
	}

	public String softDeleteNote(String params) {
		return WebServiceHelper.callFunction("UserNoteBLL", "NoteSoftDelete",
				params);
	}

	public String createChatGroup(String first, String second) {
		// Builds the same "first|second" text the other methods make with +. StringBuilder.append
		// of a null String also writes "null".
		StringBuilder builder = new StringBuilder();
		builder.append(first);
		builder.append("|");
		builder.append(second);
		return WebServiceHelper.callFunction("XMPPGroupChatBLL", "CreateChatGroup",
				builder.toString());
	}

	public String getLibraryList(String first, String second, String third) {
		// Three String fields in order for GetLibraryList.
		return WebServiceHelper.callFunction("LibraryBLL", "GetLibraryList", first
				+ "|" + second + "|" + third);
	}

	public String addTaskChatMessageReturnInfo(String first, String second,
			String third, String fourth) {
		return WebServiceHelper.callFunction("TastBLL",
				"AddTaskChatMessageReturnInfo", first + "|" + second + "|"
						+ third + "|" + fourth);
	}

	public String getUserSelfNoteListToJson(String first, String second,
			String third, String fourth, String fifth) {
		// Five positional fields for GetUserSelfNoteListToJson.
		return WebServiceHelper.callFunction("UserNoteBLL",
				"GetUserSelfNoteListToJson", first + "|" + second + "|"
						+ third + "|" + fourth + "|" + fifth);
	}

	public String updateMsReport(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		return WebServiceHelper
				.callFunction("MSRePortBll", "UpdateMSReport", first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh);
	}

	public String updateCommitInstance(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh, String eighth) {
		// Eight fields in argument order under the operation name UpdateCommintInstance.
		return WebServiceHelper.callFunction("MSWFInstanceBLL",
				"UpdateCommintInstance", first + "|" + second + "|" + third
						+ "|" + fourth + "|" + fifth + "|" + sixth + "|"
						+ seventh + "|" + eighth);
	}

	public String getHopperDetailList(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth, String ninth) {
		// The operation comes from ServiceMethods.getHopperDetailListMethod; nine positional
		// fields follow.
		return WebServiceHelper.callFunction("CRMBLL", ServiceMethods.getHopperDetailListMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|" + eighth
						+ "|" + ninth);
	}

	public String getSessionKey() {
		// Sends an empty parameter string through the session-key call to the operation held in
		// ServiceMethods.sessionKeyMethod.
		return WebServiceHelper.callFunctionBySessionKey(ServiceMethods.passwordBllName,
				ServiceMethods.sessionKeyMethod, "");
	}

	public String softDeleteNoteRepay(String params) {
		return WebServiceHelper.callFunction("EMDNoteRepayBLL",
				"SoftNoteRepayDelete", params);
	}

	public String addMsReportChatMessage(String first, String second) {
		return WebServiceHelper.callFunction("MSRePortBll", "AddMSReportChatMessage",
				first + "|" + second);
	}

	public String delayedTask(String first, String second, String third) {
		return WebServiceHelper.callFunction("TastBLL", "DelayedTask", first + "|"
				+ second + "|" + third);
	}

	public String updateTaskBus(String first, String second, String third,
			String fourth) {
		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskBus", first + "|"
				+ second + "|" + third + "|" + fourth);
	}

	public String sendGroupMessage(String first, String second,
			String third, String fourth, String fifth) {
		// Five values go straight to WebServiceHelper.sendGroupMessage without joining.
		return WebServiceHelper.sendGroupMessage(first, second, third, fourth, fifth);
	}

	public String getHopperDetail(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		// Seven fields for the operation in ServiceMethods.getHopperDetailMethod; the nine-field
		// list form is getHopperDetailList.
		return WebServiceHelper.callFunction("CRMBLL", ServiceMethods.getHopperDetailMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String sendEmail(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh, String eighth) {
		// The operation is whatever ServiceMethods.copyToDraftOnMphoneMethod holds, and eight
		// fields are sent in argument order.
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.copyToDraftOnMphoneMethod, first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh + "|" + eighth);
	}

	public String getTaskScheduleType() {
		// A parameterless lookup that sends "". callTaskMethod("GetTaskScheduleType") would
		// produce the same call.
		return WebServiceHelper.callFunction("TastBLL", "GetTaskScheduleType", "");
	}

	public String createChatGroupByGroup(String params) {
		return WebServiceHelper.callFunction("XMPPGroupChatBLL",
				"CreateChatGroupByGroup", params);
	}

	public String updateReportStatusId(String first, String second) {
		return WebServiceHelper.callFunction("MSRePortBll", "UpDateStautsID", first
				+ "|" + second);
	}

	public String refuseSchedule(String first, String second, String third) {
		return WebServiceHelper.callFunction("TastBLL", "RefuseSchedule", first
				+ "|" + second + "|" + third);
	}

	public String getRankDetail(String first, String second, String third,
			String fourth, String fifth) {
		// Five fields for the operation in ServiceMethods.getRankDetailMethod; getRankDetailList
		// sends seven.
		return WebServiceHelper.callFunction("CRMBLL", ServiceMethods.getRankDetailMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth);
	}

	public String getRankDetailList(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		return WebServiceHelper.callFunction("CRMBLL",
				ServiceMethods.getRankDetailListMethod, first + "|" + second + "|"
						+ third + "|" + fourth + "|" + fifth + "|" + sixth
						+ "|" + seventh);
	}

	public String getCartDetailList(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		// Eight fields for ServiceMethods.getCartDetailListMethod on CRMBLL.
		return WebServiceHelper.callFunction("CRMBLL",
				ServiceMethods.getCartDetailListMethod, first + "|" + second + "|"
						+ third + "|" + fourth + "|" + fifth + "|" + sixth
						+ "|" + seventh + "|" + eighth);
	}

	public String getTaskRepeatType() {
		return WebServiceHelper.callFunction("TastBLL", "GetTaskRepeatType", "");
	}

	public String getUserChatGroupUsers(String params) {
		return WebServiceHelper.callFunction("XMPPGroupChatBLL",
				"GetUserChatGroupUsers", params);
	}

	public String getChargeTaskByDay(String first, String second) {
		return WebServiceHelper.callFunction("TastBLL", "GetChargeTaskByDay", first
				+ "|" + second);
	}

	public String getDetailInstance(String first, String second,
			String third) {
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "GetDetailInstance",
				first + "|" + second + "|" + third);
	}

	public String getCartDetail(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		// getCartDetailVersionTwo sends exactly the same service, operation and seven fields as
		// this method.
		return WebServiceHelper.callFunction("CRMBLL", ServiceMethods.getCartDetailMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String updateReportStatusIdAll() {
		// Takes no arguments and sends "", unlike updateReportStatusId, which sends two fields to
		// a differently named operation.
		return WebServiceHelper
				.callFunction("MSRePortBll", "UpDateReportStautsID", "");
	}

	public String updateRoomName(String params) {
		return WebServiceHelper.callFunction("XMPPGroupChatBLL", "UpdateRoomName",
				params);
	}

	public String getChargeTaskByMonth(String first, String second) {
		return WebServiceHelper.callFunction("TastBLL", "GetChargeTaskByMonth",
				first + "|" + second);
	}

	public String forwardNote(String first, String second, String third) {
		return WebServiceHelper.callFunction("UserNoteBLL", "ForwordNote", first
				+ "|" + second + "|" + third);
	}

	public String getCartDetailVersionTwo(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh) {
		// Identical request to getCartDetail: same constant, same seven fields in the same order.
		return WebServiceHelper.callFunction("CRMBLL", ServiceMethods.getCartDetailMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String getListMsWfType() {
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "GetListMSWFType", "");
	}

	public String leaveUserFromGroup(String params) {
		return WebServiceHelper.callFunction("XMPPGroupChatBLL", "LeaveUserToGroup",
				params);
	}

	public String updateTaskTime(String first, String second) {
		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskTime", first
				+ "|" + second);
	}

	public String getMsLibraryFileAttach(String first, String second,
			String third) {
		return WebServiceHelper.callFunction("LibraryBLL", "GetMSLibraryFileAttach",
				first + "|" + second + "|" + third);
	}

	public String getNotReadMessageTypeCount() {
		return WebServiceHelper.callFunction("EMDMessageBLL",
				"GetNotReadMessagTypeCount", "");
	}

	public String addGroupMembers(String params) {
		return WebServiceHelper.callFunction("XMPPGroupChatBLL", "AddNewUserToGroup",
				params);
	}

	public String refuseTask(String first, String second) {
		return WebServiceHelper.callFunction("TastBLL", "RefuseTask", first + "|"
				+ second);
	}

	public String getTrendDetail(String first, String second, String third) {
		// Three fields for the operation in ServiceMethods.getTrendDetailMethod.
		return WebServiceHelper.callFunction("CRMBLL", ServiceMethods.getTrendDetailMethod,
				first + "|" + second + "|" + third);
	}

	public String getNoConfirmSchedule() {
		return WebServiceHelper.callFunction("TastBLL", "GetNoConfirmSchedule", "");
	}

	public String getRegistIdentityNum(String params) {
		return WebServiceHelper.callFunctionBySessionKey(ServiceMethods.passwordBllName,
				"GetRegistIdentityNum", params);
	}

	public String acceptSchedule(String first, String second) {
		return WebServiceHelper.callFunction("TastBLL", "AcceptSchedule", first
				+ "|" + second);
	}

	public String getEmailResult() {
		// Sends "" to the operation held in ServiceMethods.isBindMailMethod.
		return WebServiceHelper.callFunction(ServiceMethods.mailBllName,
				ServiceMethods.isBindMailMethod, "");
	}

	public String checkRegistIdentityNum(String params) {
		return WebServiceHelper.callFunctionBySessionKey(ServiceMethods.passwordBllName,
				"CheckRegistIdentityNum", params);
	}

	public String getActivityUserDefine(String first, String second) {
		return WebServiceHelper.callFunction("MSWFInstanceBLL",
				"GetActivityUserDefine", first + "|" + second);
	}

	public String getMsRePortDetailedData(String params) {
		return WebServiceHelper.callFunction("MSRePortBll",
				"GetMSRePortDetailedData", params);
	}

	public String deleteInstance(String first, String second) {
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "DeleteInstance",
				first + "|" + second);
	}

	public String deleteMsReport(String params) {
		return WebServiceHelper.callFunction("MSRePortBll", "DeteleMSReport",
				params);
	}

	public String getActivityInstance(String first, String second) {
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "GetActivityInstance",
				first + "|" + second);
	}

	public String finishTask(String params) {
		return WebServiceHelper.callFunction("TastBLL", "FinishTask", params);
	}

	public String updateAllIsReaded(String first, String second) {

		// Two fields joined as "first|second" for UpdateAllIsReaded. updateIsReaded takes a single
		// prebuilt string instead.
		return WebServiceHelper.callFunction("EMDMessageBLL", "UpdateAllIsReaded",
				first + "|" + second);
	}

	public String deleteTask(String params) {
		return WebServiceHelper.callFunction("TastBLL", "DeleteTask", params);
	}

	public String deleteFileAttach(String first, String second) {
		return WebServiceHelper.callFunction("LibraryBLL", "DeleteFileAttach",
				first + "|" + second);
	}

	public String acceptTask(String params) {
		return WebServiceHelper.callFunction("TastBLL", "AcceptTask", params);
	}

	public String deleteMsReportChatMessage(String first, String second) {
		return WebServiceHelper.callFunction("MSRePortBll",
				"DeteleMSReportChatMessage", first + "|" + second);
	}

	public String getListDefine(String params) {
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "GetListDefine",
				params);
	}

	public String followUser(String first, String second) {
		return WebServiceHelper.callFunction("XshUsersBLL", "FollowUser", first
				+ "|" + second);
	}

	public String getListMsBusiness(String params) {
		return WebServiceHelper.callFunction("MSWFInstanceBLL", "GetListMSBusiness",
				params);
	}

	public String getSourceTypes(String first, String second) {
		return WebServiceHelper.callFunction("CRMBusinessBLL", "GetSourceTypes",
				first + "|" + second);
	}

	public String deleteChatMessage(final String params) {
		// The final modifier only stops reassignment inside this method; params is forwarded as
		// given.
		return WebServiceHelper.callFunction("MSWFInstanceBLL",
				"DeleteChatMessage", params);
	}

	public String getSourceObjectList(String first, String second) {
		return WebServiceHelper.callFunction("CRMBusinessBLL", "GetSourceObjectList",
				first + "|" + second);
	}

	public String collectFileAttach(String params) {
		// The operation name comes from ServiceMethods.libraryQueryMethod, and params is passed
		// through unchanged.
		return WebServiceHelper.callFunction("LibraryBLL",
				ServiceMethods.libraryQueryMethod, params);
	}

	public String changePassword(String first, String second) {
		// Two fields sent through the session-key call, so ("a","b") sends "a|b".
		return WebServiceHelper.callFunctionBySessionKey(ServiceMethods.passwordBllName,
				ServiceMethods.changePasswordMethod, first + "|" + second);
	}

	public String deleteFromFileAttachGuid(String params) {
		return WebServiceHelper.callFunction("LibraryBLL",
				"Delete_FromFileAttachGuid", params);
	}

	public String updateTaskChiefUser(String first, String second) {
		return WebServiceHelper.callFunction("TastBLL", "UpdateTaskChiefUser",
				first + "|" + second);
	}

	public String callTaskMethod(String methodName) {
		// The operation name is whatever the caller supplies, always with "" as parameters.
		// Passing "GetTaskRepeatType" reproduces getTaskRepeatType exactly.
		return WebServiceHelper.callFunction("TastBLL", methodName, "");
	}

	public String exitTaskPartakeUser(String first, String second) {
		return WebServiceHelper.callFunction("TastBLL", "ExitTaskPartakeUser",
				first + "|" + second);
	}

	public String deleteTaskChatMessage(String params) {
		return WebServiceHelper.callFunction("TastBLL", "DeleteTaskChatMessage",
				params);
	}

	public String updateIsReaded(String params) {
		return WebServiceHelper.callFunction("EMDMessageBLL", "UpdateIsReaded",
				params);
	}

	public String getTaskAllData(String params) {
		return WebServiceHelper.callFunction("TastBLL", "GetTaskAllData", params);
	}

	public String collectNote(String params) {
		// Sends params unchanged to CollectNote. cancelCollectNote does the same for
		// CancelCollectNote.
		return WebServiceHelper.callFunction("UserNoteBLL", "CollectNote", params);
	}
}
