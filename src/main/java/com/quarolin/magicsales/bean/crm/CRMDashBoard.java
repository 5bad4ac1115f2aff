/*
 * Describes one dashboard view: its id, name, chart type and parent type, default-home flag,
 * permission type and a list of users in scope. Besides plain accessors, getCrmUserIds flattens
 * that user list into one comma-separated id string, reading only each user's oGuid. DataScope
 * holds CrmUserInfo objects, which are Serializable too, so the whole view can be serialized.
 */
package com.quarolin.magicsales.bean.crm;

import java.io.Serializable;
import java.util.ArrayList;

public class CRMDashBoard implements Serializable{
    /**
     * BusinessViewGuid	String	Id
     BusinessViewName	String	名称
     ChatTypeID	String	编号
     ChatTypeParentID	String	上级-0 为总类
     ChatDefaultIndex	String	默认首页
     DataScopeTypeID	String	权限
     DataScope	-	用户列表
     */

    private String BusinessViewGuid;
    private String BusinessViewName;
    private String ChatTypeID;
    /**
     * Per the list above, a parent id of 0 marks a top-level category. This class stores the value
     * as text and never compares it.
     */
    private String ChatTypeParentID;
    private String ChatDefaultIndex;
    private String DataScopeTypeID;
    private ArrayList<CrmUserInfo> DataScope;

    public String getBusinessViewGuid() {
        return BusinessViewGuid;
    }

    public String getBusinessViewName() {
        return BusinessViewName;
    }

    public String getChatDefaultIndex() {
        return ChatDefaultIndex;
    }

    public String getChatTypeID() {
        return ChatTypeID;
    }

    public String getChatTypeParentID() {
        return ChatTypeParentID;
    }

    /**
     * Builds the result by appending each oGuid, with a comma after every entry but the last.
     * Example: users with ids a, b, c give "a,b,c"; one user gives just its id; a null or empty
     * list gives "". A null oGuid is written as the text null by string concatenation. The list is
     * read afresh on each call, so later changes to it show up in the next result.
     */
    public String getCrmUserIds() {
        String ret="";
        if(DataScope != null){
            for(int i=0;i<DataScope.size();i++) {
               if( i != DataScope.size()-1){
                   ret+=DataScope.get(i).getoGuid()+",";
               }else{
                   ret+=DataScope.get(i).getoGuid();
               }
            }
        }
        return ret;
    }

    public ArrayList<CrmUserInfo> getDataScope() {
        return DataScope;
    }

    public String getDataScopeTypeID() {
        return DataScopeTypeID;
    }

    public void setBusinessViewGuid(String businessViewGuid) {
        BusinessViewGuid = businessViewGuid;
    }

    public void setBusinessViewName(String businessViewName) {
        BusinessViewName = businessViewName;
    }

    public void setChatDefaultIndex(String chatDefaultIndex) {
        ChatDefaultIndex = chatDefaultIndex;
    }

    public void setChatTypeID(String chatTypeID) {
        ChatTypeID = chatTypeID;
    }

    public void setChatTypeParentID(String chatTypeParentID) {
        ChatTypeParentID = chatTypeParentID;
    }

    public void setDataScope(ArrayList<CrmUserInfo> dataScope) {
        DataScope = dataScope;
    }

    public void setDataScopeTypeID(String dataScopeTypeID) {
        DataScopeTypeID = dataScopeTypeID;
    }

    @Override
    public String toString() {
        return "CRMDashBoard{" +
                "BusinessViewGuid='" + BusinessViewGuid + '\'' +
                ", BusinessViewName='" + BusinessViewName + '\'' +
                ", ChatTypeID='" + ChatTypeID + '\'' +
                ", ChatTypeParentID='" + ChatTypeParentID + '\'' +
                ", ChatDefaultIndex='" + ChatDefaultIndex + '\'' +
                ", DataScopeTypeID='" + DataScopeTypeID + '\'' +
                ", DataScope=" + DataScope +
                '}';
    }
}
