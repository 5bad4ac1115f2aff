/*
 * Holds one project row for a chart: the project id and name, customer id and name, creation date,
 * amount, win rate, the owner's id and name, and a group id. FloatValue1 and WinRate are primitive
 * doubles, so they read 0.0 when never set instead of null. Every other field is a String that
 * stays null until set. Accessors only store and return values, and toString lists all eleven
 * fields.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class ChartData2 implements Serializable{
    /**
     * BusinessOptionGuid	String	项目id
     PKGuid	String	客户id
     PKName	String	客户名称
     DateTimeValue1	string	创建日期
     FloatValue1	double	金额
     oGuid	string	项目负责人id
     oName	string	项目负责人用户名
     BusinessOptionName	string	项目名称
     WinRate	double	赢率
     CustomerName	string	客户名称
     XhGroupGuid	string	组id
     */

    private String BusinessOptionGuid;
    private String PKGuid;
    /**
     * PKName and CustomerName are both labelled as the customer name but are kept apart, so
     * setting one does not update the other.
     */
    private String PKName;
    /**
     * The creation date stays as the text given; no date parsing happens in this class.
     */
    private String DateTimeValue1;
    /**
     * The amount is a double, so a missing value and a true zero both read as 0.0 and cannot be
     * told apart.
     */
    private double FloatValue1;
    private String oGuid;
    private String oName;
    private String BusinessOptionName;
    /**
     * WinRate is a double here, while ChartData5 keeps its WinRate as a String, so code moving a
     * rate between the two must convert it.
     */
    private double WinRate;
    private String CustomerName;
    private String XhGroupGuid;

    public String getBusinessOptionGuid() {
        return BusinessOptionGuid;
    }

    public String getBusinessOptionName() {
        return BusinessOptionName;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getDateTimeValue1() {
        return DateTimeValue1;
    }

    public double getFloatValue1() {
        return FloatValue1;
    }

    public String getPKGuid() {
        return PKGuid;
    }

    public String getPKName() {
        return PKName;
    }

    public double getWinRate() {
        return WinRate;
    }

    public String getXhGroupGuid() {
        return XhGroupGuid;
    }

    public String getoGuid() {
        return oGuid;
    }

    public String getoName() {
        return oName;
    }

    public void setBusinessOptionGuid(String businessOptionGuid) {
        BusinessOptionGuid = businessOptionGuid;
    }

    public void setBusinessOptionName(String businessOptionName) {
        BusinessOptionName = businessOptionName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setDateTimeValue1(String dateTimeValue1) {
        DateTimeValue1 = dateTimeValue1;
    }

    public void setFloatValue1(double floatValue1) {
        FloatValue1 = floatValue1;
    }

    /**
     * The parameter shares the field's name, so this. is required. Without it, the assignment
     * would set the parameter to itself and the field would stay null.
     */
    public void setPKGuid(String PKGuid) {
        this.PKGuid = PKGuid;
    }

    public void setPKName(String PKName) {
        this.PKName = PKName;
    }

    public void setWinRate(double winRate) {
        WinRate = winRate;
    }

    public void setXhGroupGuid(String xhGroupGuid) {
        XhGroupGuid = xhGroupGuid;
    }

    public void setoGuid(String oGuid) {
        this.oGuid = oGuid;
    }

    public void setoName(String oName) {
        this.oName = oName;
    }

    @Override
    public String toString() {
        // Doubles print without quotes and strings with quotes, so an unset amount shows as 0.0
        // and an unset name as 'null'.
        return "ChartData2{" +
                "BusinessOptionGuid='" + BusinessOptionGuid + '\'' +
                ", PKGuid='" + PKGuid + '\'' +
                ", PKName='" + PKName + '\'' +
                ", DateTimeValue1='" + DateTimeValue1 + '\'' +
                ", FloatValue1=" + FloatValue1 +
                ", oGuid='" + oGuid + '\'' +
                ", oName='" + oName + '\'' +
                ", BusinessOptionName='" + BusinessOptionName + '\'' +
                ", WinRate=" + WinRate +
                ", CustomerName='" + CustomerName + '\'' +
                ", XhGroupGuid='" + XhGroupGuid + '\'' +
                '}';
    }
}
