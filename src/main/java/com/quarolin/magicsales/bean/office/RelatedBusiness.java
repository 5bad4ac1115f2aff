/*
 * Serializable pair of a source-type code and its name, with plain accessors and a toString.
 */
package com.quarolin.magicsales.bean.office;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Any change to the
 * class breaks reading earlier serialized data.
 */
public class RelatedBusiness implements Serializable{
    private String SourceType; //关联对象类型
    private String SourceTypeName; //关联对象名称
	public String getSourceType() {
		return SourceType;
	}
	public String getSourceTypeName() {
		return SourceTypeName;
	}
	public void setSourceType(String sourceType) {
		SourceType = sourceType;
	}
	public void setSourceTypeName(String sourceTypeName) {
		SourceTypeName = sourceTypeName;
	}
	@Override
	public String toString() {
		return "RelatedBusiness [SourceType=" + SourceType
				+ ", SourceTypeName=" + SourceTypeName + "]";
	}
    
    
}
