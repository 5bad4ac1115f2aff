/*
 * Collects menu item titles in the order they are added; a title's list index is the index passed
 * to the click listener.
 */
package com.quarolin.magicsales.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表某一行左滑后出现的菜单：菜单项的文字，按顺序编号
 */
public class SwipeMenu {

	/** 由适配器实现，为某一行建菜单 */
	public interface Creator {
		void create(SwipeMenu menu, int position);
	}

	final List<String> titles = new ArrayList<String>();

	public void addItem(String title) {
		titles.add(title);
	}
}
