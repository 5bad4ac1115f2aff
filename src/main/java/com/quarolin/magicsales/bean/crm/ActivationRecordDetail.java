/*
 * Holds one event type's bar-chart data: a name, an activity type name and a list of ChartData3
 * entries. Everything is read and written through plain accessors, and toString prints all three
 * fields.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivationRecordDetail implements Serializable{

    /**
     * oNames	String	事件
     ChartData	array	柱状图数据
     */
    private String oNames;
    private String ActiveTypeName;
    /**
     * ChartData3 also implements Serializable, so a detail holding this list can be serialized
     * whole. The list stays null until setChartData is called.
     */
    private ArrayList<ChartData3> ChartData;

    public String getActiveTypeName() {
        return ActiveTypeName;
    }

    public ArrayList<ChartData3> getChartData() {
        return ChartData;
    }

    public String getoNames() {
        return oNames;
    }

    public void setActiveTypeName(String activeTypeName) {
        ActiveTypeName = activeTypeName;
    }

    public void setChartData(ArrayList<ChartData3> chartData) {
        ChartData = chartData;
    }

    public void setoNames(String oNames) {
        this.oNames = oNames;
    }

    @Override
    public String toString() {
        return "ActivationRecordDetail{" +
                "oNames='" + oNames + '\'' +
                ", ActiveTypeName='" + ActiveTypeName + '\'' +
                ", ChartData=" + ChartData +
                '}';
    }
}
