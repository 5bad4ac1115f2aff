/*
 * Per-family read record with five String fields, plain accessors and a toString. Unlike the other
 * beans here it does not implement Serializable, so ObjectOutputStream.writeObject on it throws
 * NotSerializableException.
 */
package com.quarolin.magicsales.bean.office;

//阅读信息实体类，用来做json解析
public class ReadInfo {


	/**
	 * 家庭Guid 
	 */
	private String familyGuid;
	/**
	 * 家庭名称
	 */
	private String familyName;
	/**
	 * 是否阅读过
	 */
	private String IsReaded;
	/**
	 * 阅读次数
	 */
	private String Total;
	/**
	 * 数量统计值
	 */
	private String num;
	
	public String getFamilyGuid() {
		return familyGuid;
	}
	public String getFamilyName() {
		return familyName;
	}
	public String getIsReaded() {
		return IsReaded;
	}
	/**
	 * Total and num are counts held as Strings; each getter returns the stored text, possibly
	 * null, without parsing.
	 */
	public String getNum() {
		return num;
	}
	public String getTotal() {
		return Total;
	}
	public void setFamilyGuid(String familyGuid) {
		this.familyGuid = familyGuid;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public void setIsReaded(String isReaded) {
		IsReaded = isReaded;
	}
	public void setNum(String num) {
		this.num = num;
	}
	public void setTotal(String total) {
		Total = total;
	}
	@Override
	public String toString() {
		return "ReadInfo [familyGuid=" + familyGuid + ", familyName="
				+ familyName + ", IsReaded=" + IsReaded + ", Total=" + Total
				+ ", num=" + num + "]";
	}

}
