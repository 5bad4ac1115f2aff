package com.quarolin.magicsales.view;

/**
 * 业绩柱状图滑块选中的人变化时回调
 */
public interface PilarChartListener {
	/**
	 * @param keyword 选中的人的guid
	 */
	public void onKeywordChanged(String keyword);
}
