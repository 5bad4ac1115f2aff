/*
 * Turns approval-workflow requests into typed results: each public method makes one ServiceRequest
 * call, parses the JSON reply, and accepts it only when HasError is exactly the string "False" and
 * ErrorCode exactly "0". List methods then feed the Results array to Gson with a per-type
 * TypeToken subclass and fall back to a freshly made empty list on any failure, while action
 * methods return true or false. Parse errors are caught and printed. The ServiceRequest call
 * itself sits outside each try block, so anything it throws still reaches the caller.
 */
package com.quarolin.magicsales.engine4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.office.ActivityUserDefine;
import com.quarolin.magicsales.bean.office.Approval;
import com.quarolin.magicsales.bean.office.ApprovalBusinessColumn;
import com.quarolin.magicsales.bean.office.ApprovalDetail;
import com.quarolin.magicsales.bean.office.ApprovalFlowChart;
import com.quarolin.magicsales.bean.office.ApprovalProcess;
import com.quarolin.magicsales.bean.office.ApprovalType;
import com.quarolin.magicsales.bean.office.RelatedBusiness;
import com.quarolin.magicsales.bean.office.RelatedBusinessSeekResult;
import com.quarolin.magicsales.request.ServiceRequest;

import java.util.ArrayList;

/**
 * Has no fields: each call builds its own JsonParser and Gson, so one instance can be reused for
 * any call in any order.
 */
public class ApprovalEngine {
	
	
	/**
	 * Asks for one approval instance by guid and returns the first element of Results, or null
	 * when the reply is empty, not a success, unparsable, or carries an empty array.
	 */
	public ApprovalDetail getApprovalDetail(String userId, String userCode,
			String guid)
	{
		String result = ServiceRequest.getInstance().getDetailInstance(userId, userCode, guid);
		ArrayList<ApprovalDetail> details=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				// get(...) returns null for a missing key, so a reply without HasError or
				// ErrorCode throws NullPointerException here and ends in the catch with details
				// still empty.
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				// Both checks are exact and case-sensitive: {"HasError":"False","ErrorCode":"0"}
				// passes, while "false" or "00" fails and leaves details empty.
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					// The token subclass carries ArrayList<ApprovalDetail> at runtime; a raw
					// ArrayList type would make Gson fill the list with maps instead of
					// ApprovalDetail objects.
					details=gson.fromJson(array.toString(), new ApprovalDetailListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(details!=null&&details.size()>0)
		{
			return details.get(0);
		}else {
			return null;
		}
	}
	/**
	 * Creates an approval instance and reports the outcome as a string: "true" on success,
	 * otherwise the server's ErrorCode, or "" when there was no reply or HasError/ErrorCode could
	 * not be read. For example HasError "True" with ErrorCode "5" returns "5".
	 */
	public String submitApproval(String userId, String userCode,
			String concerner, String type, String title, String content,
			String deadline, String customerGuid, String approvalGuid)
	{
		String result = ServiceRequest.getInstance().addInstance(userId, userCode, concerner, type, title, content, deadline, customerGuid, approvalGuid);
		// Stays empty unless ErrorCode is read below, which lets callers tell a missing or
		// unreadable reply apart from a server error code.
		String errorCode="";
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					// Only this path yields "true"; a reply whose ErrorCode is "0" but whose
					// HasError is not "False" still returns "0".
					errorCode = "true";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return errorCode;
	}
	
	/**
	 * Lists approval types; a failed call returns an empty list rather than null, so callers can
	 * iterate without a null check.
	 */
	public ArrayList<ApprovalType> getApprovalTypes()
	{
		String result = ServiceRequest.getInstance().getListMsWfType();
		ArrayList<ApprovalType> types=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					types=gson.fromJson(array.toString(), new ApprovalTypeListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return types;
	}
	/**
	 * Lists approval processes for the given type, with the same envelope check and empty-list
	 * fallback as getApprovalTypes.
	 */
	public ArrayList<ApprovalProcess> getApprovalProcesses(String type)
	{
		String result = ServiceRequest.getInstance().getListDefine(type);
		ArrayList<ApprovalProcess> processes=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					processes=gson.fromJson(array.toString(), new ApprovalProcessListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return processes;
	}
	/**
	 * Lists activity user definitions for a type and process name; both go to the request
	 * unchanged.
	 */
	public ArrayList<ActivityUserDefine> getActivityUserDefines(String type,String processname)
	{
		String result = ServiceRequest.getInstance().getActivityUserDefine(type, processname);
		ArrayList<ActivityUserDefine> defines=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					defines=gson.fromJson(array.toString(), new ActivityUserDefineListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defines;
	}
	/**
	 * Fetches one page of approvals filtered by date range, organisation, department and user;
	 * both userCode and usercode are forwarded in order, and pageIndex and pageSize pass through
	 * as ints.
	 */
	public ArrayList<Approval> getApprovals(String userId, String userCode,
			String startdate, String enddate, String organId, String deptId,
			String usercode, int pageIndex, int pageSize)
	{
		String result = ServiceRequest.getInstance().getListInstance(userId, userCode, startdate, enddate, organId, deptId, usercode, pageIndex, pageSize);
		ArrayList<Approval> approvals=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					approvals=gson.fromJson(array.toString(), new ApprovalListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return approvals;
	}
	/**
	 * Sends message against the approval guid through addChatMessage; true only on a success
	 * envelope, false for an empty reply, a failure or a parse error.
	 */
	public boolean updateApproval(String userId, String userCode,
			String guid, String message)
	{
		String result = ServiceRequest.getInstance().addChatMessage(userId, userCode, guid, message);
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Commits an approval operation (cOperation with cMessage) via updateCommitInstance; returns
	 * true only on a success envelope.
	 */
	public boolean submitApprovalAction(String userId, String userCode,
			String cOperation, String cMessage, String guid, String openId,
			String configGuid, String msWfTypeGuid)
	{
		String result = ServiceRequest.getInstance().updateCommitInstance(userId, userCode, cOperation, cMessage, guid, openId, configGuid, msWfTypeGuid);
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Lists business columns for a workflow type guid, falling back to an empty list on any
	 * failure.
	 */
	public ArrayList<ApprovalBusinessColumn> getBusinessColumns(String msWfTypeGuid)
	{
		String result = ServiceRequest.getInstance().getListMsBusiness(msWfTypeGuid);
		ArrayList<ApprovalBusinessColumn> columns=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					columns=gson.fromJson(array.toString(), new ApprovalBusinessColumnListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return columns;
	}
	/**
	 * Forwards guid and cState to deleteInstance and reduces the reply to a boolean using the same
	 * envelope check.
	 */
	public boolean setApprovalState(String guid, String cState) {

		String result = ServiceRequest.getInstance().deleteInstance(guid, cState);
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	
	
	}
	/**
	 * Forwards guId to deleteChatMessage; true only when the reply is a success envelope.
	 */
	public boolean submitAction(String guId) {

		String result = ServiceRequest.getInstance().deleteChatMessage(guId);
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	
	
	}
	/**
	 * Lists flow chart entries for a type and instance guid via getActivityInstance.
	 */
	public ArrayList<ApprovalFlowChart> getFlowCharts(String type,String guid) {

		String result = ServiceRequest.getInstance().getActivityInstance(type, guid);
		ArrayList<ApprovalFlowChart> charts=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					charts=gson.fromJson(array.toString(), new ApprovalFlowChartListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return charts;
	}
	/**
	 * Lists related business source types for userCode and cssObject.
	 */
	public ArrayList<RelatedBusiness> getRelatedBusinesses(String userCode,String cssObject) {

		String result = ServiceRequest.getInstance().getSourceTypes(userCode, cssObject);
		ArrayList<RelatedBusiness> relatedBusinesses=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					relatedBusinesses=gson.fromJson(array.toString(), new RelatedBusinessListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return relatedBusinesses;
	}
	/**
	 * Searches related business objects of typeId matching seekStr; a failed call yields an empty
	 * list, so callers cannot tell it from an empty Results array.
	 */
	public ArrayList<RelatedBusinessSeekResult> searchRelatedBusinesses(String typeId,String seekStr) {

		String result = ServiceRequest.getInstance().getSourceObjectList(typeId, seekStr);
		ArrayList<RelatedBusinessSeekResult> seekResults=new ArrayList<>();
		try {
			if (!TextUtils.isEmpty(result)) {
				JsonParser parser = new JsonParser();
				JsonObject obj = parser.parse(result).getAsJsonObject();
				String hasError = obj.get("HasError").getAsString();
				String errorCode = obj.get("ErrorCode").getAsString();
				if (hasError != null && hasError.equals("False") && errorCode != null && errorCode.equals("0")) {
					JsonArray array = obj.get("Results").getAsJsonArray();
					Gson gson = new Gson();
					seekResults=gson.fromJson(array.toString(), new RelatedBusinessSeekResultListToken(this).getType());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return seekResults;
	}
}
