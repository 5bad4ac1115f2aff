/*
 * Plain holder pairing a drawable resource id with the text code it stands for;
 * ExpressionUtil.msgConvert uses both values.
 */
package com.quarolin.magicsales.util.expression;

public class Expression {
	// 表情对应的资源ID
	int drableId;
	// 表情对应的字符串
	String code;

	public Expression() {

	}

	public Expression(int drableId, String code) {
		super();
		this.drableId = drableId;
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public int getDrableId() {
		return drableId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDrableId(int drableId) {
		this.drableId = drableId;
	}

}
