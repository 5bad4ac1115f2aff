/*
 * Generic envelope pairing a typed result list with an error flag and an error code. Nothing here
 * checks that the three agree, so callers must test isHasError themselves.
 */
package com.quarolin.magicsales.bean;

import java.io.Serializable;
import java.util.List;

public class ListWrap<T> implements Serializable {
	private static final long serialVersionUID = -369558847578246550L;
	/**
	 * {"HasError":false,"Results":[],"ErrorCode":0}
	 */
	
	private List<T> Results;
	/**
	 * Defaults to 0, and HasError defaults to false, until set.
	 */
	private int ErrorCode;
	private boolean HasError;
	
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
