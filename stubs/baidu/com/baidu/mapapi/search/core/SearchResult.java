// 百度地图SDK com.baidu.mapapi.search.core.SearchResult 的替身：检索结果的基类，带错误码。
package com.baidu.mapapi.search.core;

public class SearchResult {
	/** 检索错误码 */
	public enum ERRORNO {
		NO_ERROR,
		RESULT_NOT_FOUND
	}

	public ERRORNO error;

	protected SearchResult(ERRORNO error) {
		this.error = error;
	}
}
