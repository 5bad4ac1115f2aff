/*
 * Holds one entry of a sales ranking: user name, sales amount and user id, as three Strings with
 * plain accessors and a toString.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;

public class PerformanceRanking implements Serializable{

    /**
     * UserName	String	用户名称
     SaleRank	String	销售额
     UserGuid	String	用户guid
     */
    private String UserName;
    /**
     * SaleRank holds the sales amount as text, and nothing in this class orders entries by it.
     * Sorting by it as text compares characters, not numbers: "9" sorts after "10".
     */
    private String SaleRank;
    private String UserGuid;

    public String getSaleRank() {
        return SaleRank;
    }

    public String getUserGuid() {
        return UserGuid;
    }

    public String getUserName() {
        return UserName;
    }

    public void setSaleRank(String saleRank) {
        SaleRank = saleRank;
    }

    public void setUserGuid(String userGuid) {
        UserGuid = userGuid;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public String toString() {
        return "PerformanceRanking{" +
                "UserName='" + UserName + '\'' +
                ", SaleRank='" + SaleRank + '\'' +
                ", UserGuid='" + UserGuid + '\'' +
                '}';
    }
}
