package com.quarolin.magicsales.view;

/**
 * 柱状图滑块选中的柱子变化时回调
 */
public interface OnPillarSlidingListener {
	/**
	 * @param page 当前页（每页5个柱子）
	 * @param index 页内第几个柱子
	 */
	public void onPillarSelected(int page, int index);
}
