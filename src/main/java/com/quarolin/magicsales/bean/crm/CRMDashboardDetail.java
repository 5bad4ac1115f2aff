/*
 * Holds a group's sales summary: the group name, its sales value, the target and completion
 * progress, plus a list of ChartData entries with each person's bar values. All values are stored
 * as given. completePercent is not worked out from SalesValue and targetValue here.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;
import java.util.ArrayList;

public class CRMDashboardDetail implements Serializable{
    /**
     * ChartData	Ary	人员柱状数据
     oNames	String	组名称
     SalesValue	String	业绩值
     completePercent	string	目标完成进度
     targetValue	string	目标值
     */
    private ArrayList<ChartData> ChartData;
    private String oNames;
    private String SalesValue;
    /**
     * Progress arrives as text alongside the two values and may disagree with them; nothing here
     * recomputes it.
     */
    private String completePercent;
    private String targetValue;

    /**
     * The accessor pair is named ChartDatas although the field is ChartData, so callers must use
     * getChartDatas and setChartDatas. An unset list comes back as null.
     */
    public ArrayList<ChartData> getChartDatas() {
        return ChartData;
    }

    public String getCompletePercent() {
        return completePercent;
    }

    public String getSalesValue() {
        return SalesValue;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public String getoNames() {
        return oNames;
    }

    public void setChartDatas(ArrayList<ChartData> chartDatas) {
        ChartData = chartDatas;
    }

    public void setCompletePercent(String completePercent) {
        this.completePercent = completePercent;
    }

    public void setSalesValue(String salesValue) {
        SalesValue = salesValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public void setoNames(String oNames) {
        this.oNames = oNames;
    }

    @Override
    public String toString() {
        return "CRMDashboardDetail{" +
                "ChartData=" + ChartData +
                ", oNames='" + oNames + '\'' +
                ", SalesValue='" + SalesValue + '\'' +
                ", completePercent='" + completePercent + '\'' +
                ", targetValue='" + targetValue + '\'' +
                '}';
    }
}
