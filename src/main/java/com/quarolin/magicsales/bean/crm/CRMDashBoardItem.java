/*
 * Carries one person's row on a sales dashboard: company, sales person name and account, amount,
 * the project's current step and the customer. It is a plain Serializable holder of eight String
 * fields, each with one getter and one setter, plus a toString that prints them all. Nothing is
 * computed or validated.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class CRMDashBoardItem implements Serializable{
    /**
     * CompanyGuid	String	公司Guid
     SaleName	String	人员名称
     UserGuid	String	人员GUID
     UserName	String	人员账号
     SaleValue	String	金额
     StepGuid	String	当前项目步骤GUID
     StepName	String	项目名称
     CustomerName	String	客户名称
     */

    private String CompanyGuid;
    private String SaleName;
    private String UserGuid;
    private String UserName;
    /**
     * The amount is kept as a String, so any sum or comparison needs a parse by the caller. An
     * empty or non-numeric value would fail at that point, not here.
     */
    private String SaleValue;
    /**
     * StepGuid identifies the current step, while StepName is labelled as the project name in the
     * list above. Both are stored as given and are not cross-checked.
     */
    private String StepGuid;
    private String StepName;
    private String CustomerName;

    public String getCompanyGuid() {
        return CompanyGuid;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public String getSaleName() {
        return SaleName;
    }

    public String getSaleValue() {
        return SaleValue;
    }

    public String getStepGuid() {
        return StepGuid;
    }

    public String getStepName() {
        return StepName;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setCompanyGuid(String companyGuid) {
        CompanyGuid = companyGuid;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public void setSaleName(String saleName) {
        SaleName = saleName;
    }

    public void setSaleValue(String saleValue) {
        SaleValue = saleValue;
    }

    public void setStepGuid(String stepGuid) {
        StepGuid = stepGuid;
    }

    public void setStepName(String stepName) {
        StepName = stepName;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public String toString() {
        // Values print in declaration order, not getter order, each in quotes, so a null field
        // reads as 'null'.
        return "CRMDashBoardItem{" +
                "CompanyGuid='" + CompanyGuid + '\'' +
                ", SaleName='" + SaleName + '\'' +
                ", UserGuid='" + UserGuid + '\'' +
                ", UserName='" + UserName + '\'' +
                ", SaleValue='" + SaleValue + '\'' +
                ", StepGuid='" + StepGuid + '\'' +
                ", StepName='" + StepName + '\'' +
                ", CustomerName='" + CustomerName + '\'' +
                '}';
    }
}
