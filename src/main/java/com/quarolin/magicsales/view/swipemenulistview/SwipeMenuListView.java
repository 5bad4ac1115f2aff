/*
 * Only holds the callback interface for clicks on swipe menu items.
 */
package com.quarolin.magicsales.view.swipemenulistview;

/**
 * 左滑菜单列表的回调
 */
public class SwipeMenuListView {

	public interface OnMenuItemClickListener {
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}
}
