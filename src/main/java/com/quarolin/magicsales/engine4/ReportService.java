/*
 * Sends report operations to the service and reads each reply as a JSON envelope with HasError and
 * ErrorCode fields. A call succeeds only when HasError is exactly "False" and ErrorCode is exactly
 * "0". On success, the action methods return true, getReports returns the parsed Results array and
 * getReportDetail returns the parsed Results object. Empty or failing replies give false, an empty
 * list or null, while malformed JSON or a missing HasError or ErrorCode key throws. The class
 * keeps no fields between calls.
 */
package com.quarolin.magicsales.engine4;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.bean.office.ReportDetail;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

public class ReportService {

    /**
     * Takes no report id: updateReportStatusIdAll is sent without arguments.
     */
    public Boolean readReport(){
        // Starts false, so any empty or rejected reply falls through to that value.
        Boolean bool = false;
        String result = ServiceRequest.getInstance().updateReportStatusIdAll();
        // TextUtils.isEmpty treats null and "" alike, so a missing reply is reported as false
        // rather than parsed.
        if(!TextUtils.isEmpty(result)){
            Logger.info("WebServiceHelper", "readReportAndAddComment:　" + result);
            // Assumes the reply is a JSON object; a bare array or string makes getAsJsonObject
            // throw IllegalStateException.
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            String HasError = object.get("HasError").getAsString();
            String ErrorCode = object.get("ErrorCode").getAsString();
            if(HasError!=null&&HasError.equals("False")
                    &&ErrorCode!=null&&ErrorCode.equals("0")){
                bool = true;
            }
        }
        return bool;
    }

    /**
     *  删除消息
     * @param msReportId 有关报告的ID
     */
    public Boolean deleteReport(String msReportId){
        // Passes msReportId to deleteMsReport; a reply of {"HasError":"False","ErrorCode":"0"}
        // returns true, while ErrorCode "1" returns false.
        String result = ServiceRequest.getInstance().deleteMsReport(msReportId);
        if(!TextUtils.isEmpty(result)){
            Logger.info("WebServiceHelper", "deleteReport:　" + result);
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            String hasError = object.get("HasError").getAsString();
            String errorCode = object.get("ErrorCode").getAsString();
            if(hasError!=null&&hasError.equals("False")
                    &&errorCode!=null&&errorCode.equals("0")){
                return true;
            }
        }
        return false;
    }

    /**
     * 添加评论
     * @param msReportId 有关报告的ID
     * @param commentMessage 评论内容
     */
    public Boolean addComment(String msReportId,String commentMessage){
        // The comment text goes to addMsReportChatMessage together with the report id.
        String result = ServiceRequest.getInstance().addMsReportChatMessage(msReportId,commentMessage);
        if(!TextUtils.isEmpty(result)){
            Logger.info("WebServiceHelper", "addComment:　" + result);
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            String hasError = object.get("HasError").getAsString();
            String errorCode = object.get("ErrorCode").getAsString();
            if(hasError!=null&&hasError.equals("False")
                    &&errorCode!=null&&errorCode.equals("0")){
                return true;
            }
        }
        return false;
    }

    /**
     * 保存数据
     * @param reportTitle           标题
     * @param reportContent         内容
     * @param reportTime            报告时间
     * @param reportTypeId          报告类型(日常,周,月)
     * @param familyIds             家庭id
     * @param reportUsers           用户ids(逗号分割)
     * @param customerCodes         客户ids(逗号分割)
     *
     */
    public Boolean submitReport(String reportTitle, String reportContent,
                                String reportTime,String reportTypeId, String familyIds,
                                String reportUsers,String customerCodes) {
        // All seven values are forwarded unchanged in this order; no splitting or validation
        // happens in this method.
        String result = ServiceRequest.getInstance().addMsReport(reportTitle,reportContent,
                                reportTime,reportTypeId,familyIds,reportUsers,customerCodes);
        if (!TextUtils.isEmpty(result)) {
            Logger.info("WebServiceHelper", "submitReport:　" + result);
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            String hasError = object.get("HasError").getAsString();
            String errorCode = object.get("ErrorCode").getAsString();
            if (hasError != null && hasError.equals("False")
                    && errorCode != null && errorCode.equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取报告分类列表
     */
    public ArrayList<Report>getReports(int page,String operatorFamilyId,
                                       String msReportTypeIds,String statusId,String orderByExpression,
                                       String viewType,String startDate,String endDate){
        // Starts as an empty list, so an empty or rejected reply gives an empty list rather than
        // null, unlike getReportDetail.
        ArrayList<Report> reportsInfo = new ArrayList<Report>();
        // The page, filters, sort expression, view type and date range are passed straight through
        // to getReportDataTwo.
        String result = ServiceRequest.getInstance().getReportDataTwo(page,operatorFamilyId,
                                msReportTypeIds,statusId,orderByExpression,viewType,startDate,endDate);
        if (!TextUtils.isEmpty(result)) {
            Logger.info("WebServiceHelper", "reportsInfo:　" + result);
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            String HasError = jsonObject.get("HasError").getAsString();
            String ErrorCode = jsonObject.get("ErrorCode").getAsString();
            if (HasError!=null&&HasError.equals("False")&&ErrorCode!=null&&ErrorCode.equals("0")) {
                JsonArray jsonArray = jsonObject.get("Results").getAsJsonArray();
                Gson gson = new Gson();
                // Gson replaces the empty list; an empty Results array still yields an empty list.
                reportsInfo = gson.fromJson(jsonArray.toString(), new ReportListToken().getType());
            }
        }
        return reportsInfo;
    }

    /**
     *
     * @param msReportId (报告ID)
     */
    public ReportDetail getReportDetail(String msReportId) {
        // Stays null unless the reply passes both checks.
        ReportDetail reportDetail = null;
        String result = ServiceRequest.getInstance().getMsRePortDetailedData(msReportId);
        if (!TextUtils.isEmpty(result)) {
            Logger.info("WebServiceHelper", "reportDetail:　" + result);
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            String HasError = jsonObject.get("HasError").getAsString();
            String ErrorCode = jsonObject.get("ErrorCode").getAsString();
            if (HasError!=null&&HasError.equals("False")&&ErrorCode!=null&&ErrorCode.equals("0")) {
                // Here Results must be a JSON object, not an array; getAsJsonObject throws if the
                // service sends an array.
                JsonObject resultObject = jsonObject.get("Results").getAsJsonObject();
                Gson gson = new Gson();
                reportDetail = gson.fromJson(resultObject.toString(), new ReportDetailToken().getType());
            }
        }
        return reportDetail;
    }

    /**
     * 标记已读
     */
    public Boolean markReportRead(String msReportId,String msChatid){
        Boolean bool = false;
        // Sends the report id and msChatid to updateReportStatusId; readReport covers the call
        // without ids.
        String result = ServiceRequest.getInstance().updateReportStatusId(msReportId,msChatid);
        if(!TextUtils.isEmpty(result)){
            // The log text matches readReport's, so log lines alone do not tell the two calls
            // apart.
            Logger.info("WebServiceHelper", "readReportAndAddComment:　" + result);
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            String HasError = object.get("HasError").getAsString();
            String ErrorCode = object.get("ErrorCode").getAsString();
            if(HasError!=null&&HasError.equals("False")
                    &&ErrorCode!=null&&ErrorCode.equals("0")){
                bool = true;
            }
        }
        return bool;
    }

    /**
     * 保存修改后的报告
     */
    public Boolean updateReport(String msReportId, String userId, String operatorFamilyId,
                                String reportTitle, String reportTime, String reportContent,
                                String reportTypeId) {
        // Forwards all seven values in parameter order to updateMsReport.
        String result = ServiceRequest.getInstance().updateMsReport(msReportId, userId, operatorFamilyId, reportTitle, reportTime,
                reportContent, reportTypeId);
        if (!TextUtils.isEmpty(result)) {
            Logger.info("WebServiceHelper", "updateRport:　" + result);
            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
            String HasError = object.get("HasError").getAsString();
            String ErrorCode = object.get("ErrorCode").getAsString();
            if (HasError != null && HasError.equals("False")
                    && ErrorCode != null && ErrorCode.equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 确认 报告 分类
     */
    public Boolean confirmReport(String reportId,String typeIds){
        // The report id and type ids go to deleteMsReportChatMessage; unlike the other methods,
        // the reply is not logged.
        String result = ServiceRequest.getInstance().deleteMsReportChatMessage(reportId,typeIds);
        if (!TextUtils.isEmpty(result)) {
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            String HasError = jsonObject.get("HasError").getAsString();
            String ErrorCode = jsonObject.get("ErrorCode").getAsString();
            if (HasError!=null&&HasError.equals("False")&&ErrorCode!=null&&ErrorCode.equals("0")) {
                return true;
            }
        }
        return false;
    }
}
