/*
 * Same shape as ListWrap: a list of results with an error code and an error flag. It defines no
 * toString, so printing it shows the default Object form rather than its contents.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 最简单的Object包装器
 * 
 *
 * @param <T>
 */
public class TocObjectWrap<T> implements Serializable {
	private static final long serialVersionUID = -6400439062568211812L;

	/**
	 * { HasError, ErrorCode, Results : [] }
	 */
	
	private List<T> Results;// 结果实体
	private int ErrorCode;// 状态码
	private boolean HasError;// 成功或失败
	
	public int getErrorCode() {
		return ErrorCode;
	}
	public List<T> getResults() {
		return Results;
	}
	public boolean isHasError() {
		return HasError;
	}
	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}
	public void setHasError(boolean hasError) {
		HasError = hasError;
	}
	public void setResults(List<T> results) {
		Results = results;
	}

}
