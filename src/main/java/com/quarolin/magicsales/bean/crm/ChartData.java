/*
 * Holds one person's bar in a sales chart: id, name, avatar, target and sales value, plus a
 * percent field that the list below doesn't mention. It is also its own Comparator, so any
 * instance can be passed to a sort to order entries by percent, highest first.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;
import java.util.Comparator;

public class ChartData implements Serializable ,Comparator<ChartData>{
    /**
     * oGuid	String	id guid
     oName	String	用户name
     oHeadIcon	url	用户头像
     TargetValue	string	目标值
     SalesValue	string	业绩值
     */

    private String oGuid;
    private String oName;
    private String oHeadIcon;
    private String TargetValue;
    private String SalesValue;
    /**
     * Percent is not derived here from TargetValue and SalesValue. It stays 0.0 until setPercent
     * is called, and compare reads only this field.
     */
    private double percent;


    public double getPercent() {
        return percent;
    }

    public String getSalesValue() {
        return SalesValue;
    }

    public String getTargetValue() {
        return TargetValue;
    }

    public String getoGuid() {
        return oGuid;
    }

    public String getoHeadIcon() {
        return oHeadIcon;
    }

    public String getoName() {
        return oName;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setSalesValue(String salesValue) {
        SalesValue = salesValue;
    }

    public void setTargetValue(String targetValue) {
        TargetValue = targetValue;
    }

    public void setoGuid(String oGuid) {
        this.oGuid = oGuid;
    }

    public void setoHeadIcon(String oHeadIcon) {
        this.oHeadIcon = oHeadIcon;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }

    @Override
    public String toString() {
        return "ChartData{" +
                "oGuid='" + oGuid + '\'' +
                ", oName='" + oName + '\'' +
                ", oHeadIcon='" + oHeadIcon + '\'' +
                ", TargetValue='" + TargetValue + '\'' +
                ", SalesValue='" + SalesValue + '\'' +
                ", percent=" + percent +
                '}';
    }

    @Override
    public int compare(ChartData o1, ChartData o2) {
        // Returns -1 when o1 has the larger percent, so the ordering is descending. For 0.8 and
        // 0.5 the 0.8 entry comes first, and equal percents return 0. The receiver instance is not
        // used, and a null argument throws NullPointerException.
        return o1.getPercent()>o2.getPercent()?-1:(o1.getPercent() == o2.getPercent()?0:1);
    }
}
