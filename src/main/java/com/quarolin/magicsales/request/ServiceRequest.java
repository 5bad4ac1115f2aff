package com.quarolin.magicsales.request;

import android.text.TextUtils;

public class ServiceRequest {
	private static ServiceRequest instance;

	static {
		instance = new ServiceRequest();
	}

	private ServiceRequest() {
	}

	public static ServiceRequest getInstance() {
		return instance;
	}

	public String cancelCollectNote(String params) {
		return WebServiceHelper.invoke("UserNoteBLL", "CancelCollectNote",
				params);
	}

	public String getDetailNotice(String params) {
		return WebServiceHelper.invoke("EMDMessageBLL", "GetDetailNotic",
				params);
	}

	public String requestPrimary(String params) {
		return WebServiceHelper.invokeRegister(ServiceMethods.registerService,
				ServiceMethods.registerPrimaryMethod, params);
	}

	public String requestSecondary(String params) {
		return WebServiceHelper.invokeRegister(ServiceMethods.registerService,
				ServiceMethods.registerSecondaryMethod, params);
	}

	public String getHomeBoard(String params) {
		return WebServiceHelper.invoke("CRMBLL", "GetHomeBoard", params);
	}

	public String getEmailDetails(String params) {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.moduleDetailMethod, params);
	}

	public String getLatestEmail(String params) {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.moduleListMethod, params);
	}

	public String getEmailSummary(String params) {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.moduleStateMethod, params);
	}

	public String deleteEmail(String params) {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.moduleSaveMethod, params);
	}

	public String invokeCrmU(String params) {
		return WebServiceHelper.invoke("CRMBLL", ServiceMethods.crmQueryMethod,
				params);
	}

	public String invokeUserW(String params) {
		return WebServiceHelper.invoke("XshUsersBLL",
				ServiceMethods.userQueryMethod, params);
	}

	public String getUserGroupLastRecords(int first, int second) {
		return WebServiceHelper.invoke("XMPPGroupChatBLL",
				"GetUserAllGroupLastRecode", first + "|" + second
						+ "||1");
	}

	public String getMessages(int first, String second,
			String third) {
		return WebServiceHelper.invoke("EMDMessageBLL",
				"GetUserCompanyMessageList", first + "|" + second + "|"
						+ third);
	}

	public String getReportDataTwo(int first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		return WebServiceHelper.invoke("MSRePortBll", "GetRePortDataTow",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|"
						+ eighth);
	}

	public String getOffLineMessageList(String params) {
		return WebServiceHelper.invoke("EMDIMChatRecordBLL",
				"GetOffLineMessageList", params);
	}

	public String getNoteInfo(String first, int second) {
		return WebServiceHelper.invokeSecondary("UserNoteBLL", "GetNoteInfo",
				first + "|" + second);
	}

	public String getEmailList(String first, int second, int third,
			String fourth) {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.modulePagedMethod, first + "|" + second + "|"
						+ third + "|" + fourth);
	}

	public String repayNoteInfo(String first, String second) {
		return WebServiceHelper.invoke("UserNoteBLL", "RepayNoteInfo", first
				+ "|" + second);
	}

	public String getAllFamilyReadInfo(String first, String second,
			int third, int fourth) {
		return WebServiceHelper.invoke("UserNoteBLL", "GetAllFamilyReadInfo",
				first + "|" + second + "|" + third + "|" + fourth);
	}

	public String repayNoteFromNoteRepay(String first, String second,
			String third) {
		return WebServiceHelper.invoke("UserNoteBLL", "RepayNoteFromNoteRepay",
				first + "|" + second + "|" + third);
	}

	public String requestWithOption(String first, String second, String third, String fourth){
		return WebServiceHelper.invokeWithOption(first, second, third, fourth);
	}
	public String invokeService5(String first, String second, String third, String fourth, String fifth){
		return WebServiceHelper.invokeWithOptions(first, second, third, fourth, fifth);
	}
	
	public String getUserNoteListToJson(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh) {
		return WebServiceHelper.invoke("UserNoteBLL", "GetUserNoteListToJson",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String getListInstance(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			int eighth, int ninth) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "GetListInstance",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|" + eighth
						+ "|" + ninth);
	}

	public String sendNote(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		if (TextUtils.isEmpty(sixth))
			return WebServiceHelper.invokeSecondary("UserNoteBLL", "SendNote",
					"1|" + first + "|所有人,,4|" + second + "||" + third + "|"
							+ fourth + "|" + fifth + "||" + eighth);
		else
			return WebServiceHelper.invokeSecondary("UserNoteBLL", "SendNote",
					"1|" + first + "|所有人,,4|" + second + "||" + third + "|"
							+ fourth + "|" + fifth + "|" + sixth + ","
							+ seventh + "|" + eighth);
	}

	public String addInstance(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth, String ninth) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "AddInstance",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|" + eighth
						+ "|" + ninth);
	}

	public String registerUser(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth, String ninth, String tenth) {
		return WebServiceHelper.invokeRegister(ServiceMethods.registerService,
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
		return WebServiceHelper.invoke("TastBLL", "AddTast", first + "|"
				+ second + "|" + third + "|" + fourth + "|" + fifth + "|"
				+ sixth + "|" + seventh + "|" + eighth + "|" + ninth + "|"
				+ tenth + "|" + eleventh + "|" + twelfth + "|" + thirteenth
				+ "|" + fourteenth + "|" + fifteenth + "|" + sixteenth + "|"
				+ seventeenth + "|" + eighteenth + "|" + nineteenth + "|"
				+ twentieth);
	}

	public String uploadTempImage(byte[] imageData) {
		return WebServiceHelper.uploadFile("temp.jpg", imageData, 0L);
	}

	public String getUserGroupUserListToB() {
		return WebServiceHelper.invokeSecondary("XshUsersBLL",
				"GetUserGroupUserList_ToB", "");
	}

	public String getHomeIndexData(int first, int second) {
		return WebServiceHelper.invoke("CRMBLL", "GetHomeIndexData", first
				+ "|" + second);
	}

	public String getUserInfoByUserName(String params) {
		return WebServiceHelper.invoke("XshUsersBLL", "GetUserInfoByUserName",
				params);
	}

	public String repayNoteInfoWithFlag(String first, String second) {
		return WebServiceHelper.invoke("UserNoteBLL", "RepayNoteInfo", first
				+ "|" + second + "|1");
	}

	public String addShareMessage(String first, String second, String third) {
		return WebServiceHelper.invoke("ShareBLL", "AddShareMes", first + "|"
				+ second + "|" + third);
	}

	public String addChatMessage(String first, String second, String third,
			String fourth) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "AddChatMessage",
				first + "|" + second + "|" + third + "|" + fourth);
	}

	public String sendNoteDirect(String first, String second, String third,
			String fourth, String fifth) {
		return WebServiceHelper.invokeSecondary("UserNoteBLL", "SendNote",
				"1|" + first + "|" + third + "|" + second + "||" + fourth
						+ "|" + fifth);
	}

	public String addMsReport(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		return WebServiceHelper
				.invoke("MSRePortBll", "AddMSReport", first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh);
	}

	public String changeUserInfo(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		return WebServiceHelper.invoke("XshUsersBLL", "ChangeUserInfo",
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|"
						+ eighth);
	}

	public String saveEmail(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh, String eighth, String ninth) {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.moduleNineParamMethod, first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh + "|" + eighth + "|"
						+ ninth);
	}

	public String getUserChatGroups() {
		return WebServiceHelper.invoke("XMPPGroupChatBLL", "GetUserChatGroups",
				null);
	}

	public String softDeleteNote(String params) {
		return WebServiceHelper.invoke("UserNoteBLL", "NoteSoftDelete",
				params);
	}

	public String createChatGroup(String first, String second) {
		StringBuilder builder = new StringBuilder();
		builder.append(first);
		builder.append("|");
		builder.append(second);
		return WebServiceHelper.invoke("XMPPGroupChatBLL", "CreateChatGroup",
				builder.toString());
	}

	public String getLibraryList(String first, String second, String third) {
		return WebServiceHelper.invoke("LibraryBLL", "GetLibraryList", first
				+ "|" + second + "|" + third);
	}

	public String addTaskChatMessageReturnInfo(String first, String second,
			String third, String fourth) {
		return WebServiceHelper.invoke("TastBLL",
				"AddTaskChatMessageReturnInfo", first + "|" + second + "|"
						+ third + "|" + fourth);
	}

	public String getUserSelfNoteListToJson(String first, String second,
			String third, String fourth, String fifth) {
		return WebServiceHelper.invoke("UserNoteBLL",
				"GetUserSelfNoteListToJson", first + "|" + second + "|"
						+ third + "|" + fourth + "|" + fifth);
	}

	public String updateMsReport(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		return WebServiceHelper
				.invoke("MSRePortBll", "UpdateMSReport", first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh);
	}

	public String updateCommitInstance(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh, String eighth) {
		return WebServiceHelper.invoke("MSWFInstanceBLL",
				"UpdateCommintInstance", first + "|" + second + "|" + third
						+ "|" + fourth + "|" + fifth + "|" + sixth + "|"
						+ seventh + "|" + eighth);
	}

	public String invokeCrmS(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth, String ninth) {
		return WebServiceHelper.invoke("CRMBLL", ServiceMethods.crmSaveMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh + "|" + eighth
						+ "|" + ninth);
	}

	public String queryRegistB() {
		return WebServiceHelper.invokeRegister(ServiceMethods.registerService,
				ServiceMethods.registerQueryMethod, "");
	}

	public String softDeleteNoteRepay(String params) {
		return WebServiceHelper.invoke("EMDNoteRepayBLL",
				"SoftNoteRepayDelete", params);
	}

	public String addMsReportChatMessage(String first, String second) {
		return WebServiceHelper.invoke("MSRePortBll", "AddMSReportChatMessage",
				first + "|" + second);
	}

	public String delayedTask(String first, String second, String third) {
		return WebServiceHelper.invoke("TastBLL", "DelayedTask", first + "|"
				+ second + "|" + third);
	}

	public String updateTaskBus(String first, String second, String third,
			String fourth) {
		return WebServiceHelper.invoke("TastBLL", "UpdateTaskBus", first + "|"
				+ second + "|" + third + "|" + fourth);
	}

	public String requestSecondaryWithOptions(String first, String second,
			String third, String fourth, String fifth) {
		return WebServiceHelper.invokeSecondaryWithOptions(first, second, third, fourth, fifth);
	}

	public String invokeCrmR(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		return WebServiceHelper.invoke("CRMBLL", ServiceMethods.crmAddMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String sendEmail(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh, String eighth) {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.moduleEightParamMethod, first + "|" + second
						+ "|" + third + "|" + fourth + "|" + fifth + "|"
						+ sixth + "|" + seventh + "|" + eighth);
	}

	public String getTaskScheduleType() {
		return WebServiceHelper.invoke("TastBLL", "GetTaskScheduleType", "");
	}

	public String createChatGroupByGroup(String params) {
		return WebServiceHelper.invoke("XMPPGroupChatBLL",
				"CreateChatGroupByGroup", params);
	}

	public String updateReportStatusId(String first, String second) {
		return WebServiceHelper.invoke("MSRePortBll", "UpDateStautsID", first
				+ "|" + second);
	}

	public String refuseSchedule(String first, String second, String third) {
		return WebServiceHelper.invoke("TastBLL", "RefuseSchedule", first
				+ "|" + second + "|" + third);
	}

	public String invokeCrmP(String first, String second, String third,
			String fourth, String fifth) {
		return WebServiceHelper.invoke("CRMBLL", ServiceMethods.crmListMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth);
	}

	public String invokeCrmQ(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		return WebServiceHelper.invoke("CRMBLL",
				ServiceMethods.crmUpdateMethod, first + "|" + second + "|"
						+ third + "|" + fourth + "|" + fifth + "|" + sixth
						+ "|" + seventh);
	}

	public String invokeCrmX(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh,
			String eighth) {
		return WebServiceHelper.invoke("CRMBLL",
				ServiceMethods.crmFilterMethod, first + "|" + second + "|"
						+ third + "|" + fourth + "|" + fifth + "|" + sixth
						+ "|" + seventh + "|" + eighth);
	}

	public String getTaskRepeatType() {
		return WebServiceHelper.invoke("TastBLL", "GetTaskRepeatType", "");
	}

	public String getUserChatGroupUsers(String params) {
		return WebServiceHelper.invoke("XMPPGroupChatBLL",
				"GetUserChatGroupUsers", params);
	}

	public String getChargeTaskByDay(String first, String second) {
		return WebServiceHelper.invoke("TastBLL", "GetChargeTaskByDay", first
				+ "|" + second);
	}

	public String getDetailInstance(String first, String second,
			String third) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "GetDetailInstance",
				first + "|" + second + "|" + third);
	}

	public String invokeCrmV(String first, String second, String third,
			String fourth, String fifth, String sixth, String seventh) {
		return WebServiceHelper.invoke("CRMBLL", ServiceMethods.crmEditMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String updateReportStatusIdAll() {
		return WebServiceHelper
				.invoke("MSRePortBll", "UpDateReportStautsID", "");
	}

	public String updateRoomName(String params) {
		return WebServiceHelper.invoke("XMPPGroupChatBLL", "UpdateRoomName",
				params);
	}

	public String getChargeTaskByMonth(String first, String second) {
		return WebServiceHelper.invoke("TastBLL", "GetChargeTaskByMonth",
				first + "|" + second);
	}

	public String forwardNote(String first, String second, String third) {
		return WebServiceHelper.invoke("UserNoteBLL", "ForwordNote", first
				+ "|" + second + "|" + third);
	}

	public String invokeCrmVersionTwo(String first, String second,
			String third, String fourth, String fifth, String sixth,
			String seventh) {
		return WebServiceHelper.invoke("CRMBLL", ServiceMethods.crmEditMethod,
				first + "|" + second + "|" + third + "|" + fourth + "|"
						+ fifth + "|" + sixth + "|" + seventh);
	}

	public String getListMsWfType() {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "GetListMSWFType", "");
	}

	public String leaveUserFromGroup(String params) {
		return WebServiceHelper.invoke("XMPPGroupChatBLL", "LeaveUserToGroup",
				params);
	}

	public String updateTaskTime(String first, String second) {
		return WebServiceHelper.invoke("TastBLL", "UpdateTaskTime", first
				+ "|" + second);
	}

	public String getMsLibraryFileAttach(String first, String second,
			String third) {
		return WebServiceHelper.invoke("LibraryBLL", "GetMSLibraryFileAttach",
				first + "|" + second + "|" + third);
	}

	public String getNotReadMessageTypeCount() {
		return WebServiceHelper.invoke("EMDMessageBLL",
				"GetNotReadMessagTypeCount", "");
	}

	public String addGroupMembers(String params) {
		return WebServiceHelper.invoke("XMPPGroupChatBLL", "AddNewUserToGroup",
				params);
	}

	public String refuseTask(String first, String second) {
		return WebServiceHelper.invoke("TastBLL", "RefuseTask", first + "|"
				+ second);
	}

	public String invokeCrmO(String first, String second, String third) {
		return WebServiceHelper.invoke("CRMBLL", ServiceMethods.crmDetailMethod,
				first + "|" + second + "|" + third);
	}

	public String getNoConfirmSchedule() {
		return WebServiceHelper.invoke("TastBLL", "GetNoConfirmSchedule", "");
	}

	public String getRegistIdentityNum(String params) {
		return WebServiceHelper.invokeRegister(ServiceMethods.registerService,
				"GetRegistIdentityNum", params);
	}

	public String acceptSchedule(String first, String second) {
		return WebServiceHelper.invoke("TastBLL", "AcceptSchedule", first
				+ "|" + second);
	}

	public String getEmailResult() {
		return WebServiceHelper.invoke(ServiceMethods.moduleService,
				ServiceMethods.moduleQueryMethod, "");
	}

	public String checkRegistIdentityNum(String params) {
		return WebServiceHelper.invokeRegister(ServiceMethods.registerService,
				"CheckRegistIdentityNum", params);
	}

	public String getActivityUserDefine(String first, String second) {
		return WebServiceHelper.invoke("MSWFInstanceBLL",
				"GetActivityUserDefine", first + "|" + second);
	}

	public String getMsRePortDetailedData(String params) {
		return WebServiceHelper.invoke("MSRePortBll",
				"GetMSRePortDetailedData", params);
	}

	public String deleteInstance(String first, String second) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "DeleteInstance",
				first + "|" + second);
	}

	public String deleteMsReport(String params) {
		return WebServiceHelper.invoke("MSRePortBll", "DeteleMSReport",
				params);
	}

	public String getActivityInstance(String first, String second) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "GetActivityInstance",
				first + "|" + second);
	}

	public String finishTask(String params) {
		return WebServiceHelper.invoke("TastBLL", "FinishTask", params);
	}

	public String updateAllIsReaded(String first, String second) {

		return WebServiceHelper.invoke("EMDMessageBLL", "UpdateAllIsReaded",
				first + "|" + second);
	}

	public String deleteTask(String params) {
		return WebServiceHelper.invoke("TastBLL", "DeleteTask", params);
	}

	public String deleteFileAttach(String first, String second) {
		return WebServiceHelper.invoke("LibraryBLL", "DeleteFileAttach",
				first + "|" + second);
	}

	public String acceptTask(String params) {
		return WebServiceHelper.invoke("TastBLL", "AcceptTask", params);
	}

	public String deleteMsReportChatMessage(String first, String second) {
		return WebServiceHelper.invoke("MSRePortBll",
				"DeteleMSReportChatMessage", first + "|" + second);
	}

	public String getListDefine(String params) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "GetListDefine",
				params);
	}

	public String followUser(String first, String second) {
		return WebServiceHelper.invoke("XshUsersBLL", "FollowUser", first
				+ "|" + second);
	}

	public String getListMsBusiness(String params) {
		return WebServiceHelper.invoke("MSWFInstanceBLL", "GetListMSBusiness",
				params);
	}

	public String getSourceTypes(String first, String second) {
		return WebServiceHelper.invoke("CRMBusinessBLL", "GetSourceTypes",
				first + "|" + second);
	}

	public String deleteChatMessage(final String params) {
		return WebServiceHelper.invoke("MSWFInstanceBLL",
				"DeleteChatMessage", params);
	}

	public String getSourceObjectList(String first, String second) {
		return WebServiceHelper.invoke("CRMBusinessBLL", "GetSourceObjectList",
				first + "|" + second);
	}

	public String invokeLibraryF(String params) {
		return WebServiceHelper.invoke("LibraryBLL",
				ServiceMethods.libraryQueryMethod, params);
	}

	public String invokeRegistE(String first, String second) {
		return WebServiceHelper.invokeRegister(ServiceMethods.registerService,
				ServiceMethods.registerPairMethod, first + "|" + second);
	}

	public String deleteFromFileAttachGuid(String params) {
		return WebServiceHelper.invoke("LibraryBLL",
				"Delete_FromFileAttachGuid", params);
	}

	public String updateTaskChiefUser(String first, String second) {
		return WebServiceHelper.invoke("TastBLL", "UpdateTaskChiefUser",
				first + "|" + second);
	}

	public String callTaskMethod(String methodName) {
		return WebServiceHelper.invoke("TastBLL", methodName, "");
	}

	public String exitTaskPartakeUser(String first, String second) {
		return WebServiceHelper.invoke("TastBLL", "ExitTaskPartakeUser",
				first + "|" + second);
	}

	public String deleteTaskChatMessage(String params) {
		return WebServiceHelper.invoke("TastBLL", "DeleteTaskChatMessage",
				params);
	}

	public String updateIsReaded(String params) {
		return WebServiceHelper.invoke("EMDMessageBLL", "UpdateIsReaded",
				params);
	}

	public String getTaskAllData(String params) {
		return WebServiceHelper.invoke("TastBLL", "GetTaskAllData", params);
	}

	public String collectNote(String params) {
		return WebServiceHelper.invoke("UserNoteBLL", "CollectNote", params);
	}
}
