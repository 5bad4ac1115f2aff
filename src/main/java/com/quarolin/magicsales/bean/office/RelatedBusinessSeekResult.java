/*
 * One search result for a related object: a key, a name, a source type and a description, all
 * Strings with plain accessors and a toString.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class structure; changing any
 * field or method changes it.
 */
public class RelatedBusinessSeekResult implements Serializable{

	private String PkGuid;//主键Guid
    private String PkName; //关联对象名称
    private String SourceType; //关联对象类型
    private String DescInfo; //关联对象描述
	public String getDescInfo() {
		return DescInfo;
	}
	public String getPkGuid() {
		return PkGuid;
	}
	public String getPkName() {
		return PkName;
	}
	public String getSourceType() {
		return SourceType;
	}
	public void setDescInfo(String descInfo) {
		DescInfo = descInfo;
	}
	public void setPkGuid(String pkGuid) {
		PkGuid = pkGuid;
	}
	public void setPkName(String pkName) {
		PkName = pkName;
	}
	
	public void setSourceType(String sourceType) {
		SourceType = sourceType;
	}
	@Override
	public String toString() {
		return "RelatedBusinessSeekResult [PkGuid=" + PkGuid + ", PkName="
				+ PkName + ", SourceType=" + SourceType + ", DescInfo="
				+ DescInfo + "]";
	}
    
}
