/*
 * Extends XListView with a left swipe: onTouchEvent remembers where a touch went down and, on
 * release, treats a mostly horizontal leftward move longer than swipeSlop as a request to open
 * that row's menu. openMenu builds a SwipeMenu through the wrapped adapter when it is a
 * SwipeMenu.Creator, shows the titles in a dialog and passes the chosen index to
 * menuItemClickListener.
 */
package com.quarolin.magicsales.view.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.quarolin.magicsales.view.RefreshLoadListener;
import com.quarolin.magicsales.view.XListView;

/**
 * 可下拉刷新、上拉加载的列表，一行向左滑动时弹出该行的菜单（由适配器的 SwipeMenu.Creator 建，
 * 没有时只有"删除"），点中的菜单项交给 OnMenuItemClickListener
 */
public class SxListView extends XListView {

	public interface IXListViewListener extends RefreshLoadListener {
	}

	private SwipeMenuListView.OnMenuItemClickListener menuItemClickListener;
	private boolean animation;
	private float downX;
	private float downY;
	/**
	 * Four times the system touch slop, in pixels.
	 */
	private final int swipeSlop;

	public SxListView(Context context) {
		this(context, null);
	}

	public SxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		swipeSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
	}

	public void setPullLoadEnable(boolean enable, Object unused) {
		setPullLoadEnable(enable);
	}

	public void setIsAnimation(boolean animation) {
		this.animation = animation;
	}

	public void dismissfooterview() {
		hideFooter();
	}

	public void showfooterview() {
		showFooter();
	}

	public void setOnMenuItemClickListener(SwipeMenuListView.OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			// Example with swipeSlop 32: dx -50 and dy 10 opens the menu; dx -50 and dy 60 does
			// not.
			if (-dx > swipeSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				// The row comes from the down point with header rows subtracted, so 0 is the first
				// adapter item; header rows and misses give negative values.
				int row = pointToPosition((int) downX, (int) downY) - getHeaderViewsCount();
				if (row >= 0 && openMenu(row)) {
					// A consumed release skips XListView's release handling for this gesture.
					return true;
				}
			}
		}
		return super.onTouchEvent(ev);
	}

	/** 为第 position 行（不含头部）弹出菜单 */
	public boolean openMenu(final int position) {
		ListAdapter adapter = getAdapter();
		// No menu without a listener or adapter; the bound excludes header and footer rows from
		// the wrapped count.
		if (menuItemClickListener == null || adapter == null || position >= adapter.getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
			return false;
		}
		final SwipeMenu menu = new SwipeMenu();
		Object source = adapter;
		// With header or footer views added, ListView wraps the adapter, so it is unwrapped to
		// reach the Creator.
		if (adapter instanceof android.widget.HeaderViewListAdapter) {
			source = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (source instanceof SwipeMenu.Creator) {
			((SwipeMenu.Creator) source).create(menu, position);
		} else {
			menu.addItem("删除");
		}
		new AlertDialog.Builder(getContext())
				.setItems(menu.titles.toArray(new String[0]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the title's index in the order addItem was called.
						menuItemClickListener.onMenuItemClick(position, menu, which);
					}
				}).show();
		return true;
	}
}
