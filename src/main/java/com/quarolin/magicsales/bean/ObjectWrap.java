/*
 * Generic envelope for a single result object plus an error flag and an error code; it is the
 * one-object counterpart of the list-based wrappers.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;

/**
 * 最简单的Object包装器
 * 
 *
 * @param <T>
 */
public class ObjectWrap<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private T Results;// 结果实体
	private int ErrorCode;// 状态码
	private boolean HasError;// 成功或失败

	public int getErrorCode() {
		return ErrorCode;
	}

	public T getResults() {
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

	public void setResults(T results) {
		Results = results;
	}

	@Override
	public String toString() {
		return "ObjectWrap [HasError=" + HasError + ", ErrorCode=" + ErrorCode + ", Results=" + Results + "]";
	}

}
