/*
 * Lets a ListView be pulled past its top to grow a header and past its bottom to grow a footer
 * margin, with each finger move damped by OFFSET_RADIO. onTouchEvent sends each move to
 * updateHeaderHeight or updateFooterHeight. On release it decides whether a refresh or load
 * starts, then resetHeaderHeight or resetFooterHeight starts the Scroller, which computeScroll
 * replays frame by frame. pullRefreshing and pullLoading are set when a refresh or load starts and
 * cleared by stopRefresh and stopLoadMore, which the caller must invoke once its listener work is
 * done. The view registers itself as the ListView's scroll listener to track totalItemCount and
 * passes scroll events on to any outside listener.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.quarolin.magicsales.R;

/**
 * 下拉刷新、上拉加载更多的列表。
 * 头部在第一行之上，下拉超过头部内容的高度后松手即进入刷新，调用 onRefresh；
 * 脚部在最后一行之下，上拉超过一定距离后松手或点击脚部即加载更多，调用 onLoadMore。
 * 刷新、加载结束后由调用者调用 stopRefresh / stopLoadMore 收起。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Values for scrollBack, telling computeScroll whether the running Scroller drives the header
	 * height or the footer bottom margin.
	 */
	private static final int SCROLL_BACK_HEADER = 0;
	private static final int SCROLL_BACK_FOOTER = 1;
	/**
	 * Scroller duration in milliseconds for both scroll-backs.
	 */
	private static final int SCROLL_DURATION = 400;
	// 上拉超过该距离松手即加载更多
	private static final int PULL_LOAD_MORE_DELTA = 50;
	// 拖动的阻尼
	private static final float OFFSET_RADIO = 1.8f;

	/**
	 * -1 means no gesture is being tracked; onTouchEvent then takes the current raw Y as the
	 * start, so the first delta is 0.
	 */
	private float lastY = -1;
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private RefreshLoadListener listener;

	// 头部
	XListViewHeader header;
	// 头部内容，其高度为触发刷新的距离
	View headerView;
	int headerViewHeight;
	private TextView timeView;
	private boolean enablePullRefresh = true;
	private boolean pullRefreshing = false;

	// 脚部
	private XListViewFooter footer;
	private boolean enablePullLoad;
	private boolean pullLoading;
	private boolean footerAdded = false;
	// 已没有更多数据，脚部显示提示
	private boolean noMoreData;

	/**
	 * Count reported by the latest onScroll; onTouchEvent compares getLastVisiblePosition with
	 * totalItemCount - 1 to know the list shows its last row.
	 */
	private int totalItemCount;
	/**
	 * Set just before each startScroll so computeScroll knows which view the scroller's Y belongs
	 * to.
	 */
	private int scrollBack;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initWithContext(context);
	}

	/**
	 * Shared by all three constructors: creates the scroller, header and footer before any adapter
	 * is set.
	 */
	private void initWithContext(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// super is used because setOnScrollListener is overridden below to store the outside
		// listener only; this way the ListView calls this view's onScroll, which then forwards.
		super.setOnScrollListener(this);

		header = new XListViewHeader(context);
		headerView = header.findViewById(R.id.xlistview_header_content);
		timeView = (TextView) header.findViewById(R.id.xlistview_header_time);
		// 布局前先取布局里给定的高度，布局后由 HeaderHeightListener 读实际高度
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		// While this stays 0 (no fixed positive height in the layout), any visible header height
		// above 0 counts as past the refresh threshold in updateHeaderHeight and onTouchEvent.
		headerViewHeight = lp != null && lp.height > 0 ? lp.height : 0;
		addHeaderView(header);

		footer = new XListViewFooter(context);
		// The footer starts collapsed and is only attached to the list in setAdapter.
		footer.hide();

		getViewTreeObserver().addOnGlobalLayoutListener(new HeaderHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 脚部只加一次，且在设置adapter之前加，保证它在最后
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer);
		}
		super.setAdapter(adapter);
	}

	/**
	 * 是否可以下拉刷新
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enablePullRefresh) {
			headerView.setVisibility(View.INVISIBLE);
		} else {
			headerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 是否可以上拉加载更多
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		// Any load in progress is forgotten, so a later stopLoadMore does nothing until
		// startLoadMore sets pullLoading again.
		pullLoading = false;
		if (!enablePullLoad) {
			footer.setOnClickListener(null);
			if (noMoreData) {
				// 保留“没有更多数据”的提示
				footer.show();
				footer.setState(XListViewFooter.STATE_NO_MORE);
			} else {
				footer.hide();
			}
		} else {
			// Turning loading on clears the no-more-data mark and makes a click on the footer
			// start a load.
			noMoreData = false;
			footer.show();
			footer.setState(XListViewFooter.STATE_NORMAL);
			footer.setOnClickListener(new RefreshClickListener(this));
		}
	}

	public void enableLoadMore() {
		setPullLoadEnable(true);
	}

	public void disableLoadMore() {
		setPullLoadEnable(false);
	}

	/**
	 * 头部回到初始状态：收起，不在刷新
	 */
	public void initHeader() {
		pullRefreshing = false;
		header.setState(XListViewHeader.STATE_NORMAL);
		// Sets the height at once, with no scroll-back animation.
		header.setVisibleHeight(0);
	}

	/**
	 * 不经下拉直接进入刷新状态，展开头部
	 */
	public void startRefresh() {
		// Guard makes onRefresh fire once per refresh; disabled pulling also blocks a refresh
		// started from code.
		if (!enablePullRefresh || pullRefreshing) {
			return;
		}
		pullRefreshing = true;
		header.setState(XListViewHeader.STATE_REFRESHING);
		// Opens straight to headerViewHeight, the height resetHeaderHeight keeps while refreshing.
		header.setVisibleHeight(headerViewHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	/**
	 * 刷新结束，收起头部
	 */
	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			header.setState(XListViewHeader.STATE_NORMAL);
			// pullRefreshing is cleared first so resetHeaderHeight animates all the way to 0
			// instead of stopping at headerViewHeight.
			resetHeaderHeight();
		}
	}

	/**
	 * 加载更多结束
	 */
	public void stopLoadMore() {
		if (pullLoading) {
			pullLoading = false;
			// If onNoMoreData ran during the load, the footer keeps the no-more-data hint.
			footer.setState(noMoreData ? XListViewFooter.STATE_NO_MORE
					: XListViewFooter.STATE_NORMAL);
		}
	}

	/**
	 * 脚部回到初始状态
	 */
	public void resetFooter() {
		noMoreData = false;
		pullLoading = false;
		footer.setBottomMargin(0);
		footer.setState(XListViewFooter.STATE_NORMAL);
	}

	/**
	 * 脚部显示“没有更多数据”
	 */
	public void onNoMoreData() {
		noMoreData = true;
		// Clearing pullLoading makes a following stopLoadMore do nothing, so the hint set here
		// stays.
		pullLoading = false;
		footer.show();
		footer.setState(XListViewFooter.STATE_NO_MORE);
	}

	/**
	 * 还有数据可加载，脚部恢复
	 */
	public void onHasMoreData() {
		resetFooter();
		footer.show();
	}

	public void hideFooter() {
		noMoreData = false;
		footer.hide();
	}

	public void showFooter() {
		footer.show();
	}

	/**
	 * 设置上次刷新时间
	 */
	public void setRefreshTime(String time) {
		// Shows the update_time string resource followed by the given text.
		timeView.setText(getResources().getString(R.string.update_time) + time);
	}

	private void updateHeaderHeight(float delta) {
		// delta is already damped and may be negative; setVisibleHeight clamps below 0 to 0. With
		// headerViewHeight 120, a visible 130 gives READY and 110 gives NORMAL; while refreshing
		// the state is left alone.
		header.setVisibleHeight((int) delta + header.getVisibleHeight());
		if (enablePullRefresh && !pullRefreshing) {
			if (header.getVisibleHeight() > headerViewHeight) {
				header.setState(XListViewHeader.STATE_READY);
			} else {
				header.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// 拖动时停在顶部
		setSelection(0);
	}

	/**
	 * 头部回弹：刷新中停在头部内容高度，否则收起
	 */
	private void resetHeaderHeight() {
		int height = header.getVisibleHeight();
		if (height == 0) {
			return;
		}
		if (pullRefreshing && height <= headerViewHeight) {
			return;
		}
		// Examples with headerViewHeight 120: not refreshing, 150 animates to 0 (dy -150);
		// refreshing, 150 animates to 120 (dy -30); refreshing at 120 or less returned above,
		// leaving the header as is.
		int finalHeight = 0;
		if (pullRefreshing && height > headerViewHeight) {
			finalHeight = headerViewHeight;
		}
		scrollBack = SCROLL_BACK_HEADER;
		scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
		// invalidate leads to a draw, which calls computeScroll and steps the animation.
		invalidate();
	}

	private void updateFooterHeight(float delta) {
		// Damped delta plus current margin; with the threshold of 50, a margin of 60 shows READY.
		// setBottomMargin ignores negative values, so pushing below 0 leaves the margin where it
		// was.
		int height = footer.getBottomMargin() + (int) delta;
		if (enablePullLoad && !pullLoading) {
			if (height > PULL_LOAD_MORE_DELTA) {
				footer.setState(XListViewFooter.STATE_READY);
			} else {
				footer.setState(XListViewFooter.STATE_NORMAL);
			}
		}
		footer.setBottomMargin(height);
	}

	private void resetFooterHeight() {
		int bottomMargin = footer.getBottomMargin();
		// Nothing to animate when the footer was not pulled open.
		if (bottomMargin > 0) {
			scrollBack = SCROLL_BACK_FOOTER;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
			invalidate();
		}
	}

	void startLoadMore() {
		// Guard makes onLoadMore fire once per load; stopLoadMore, setPullLoadEnable, resetFooter
		// or onNoMoreData end it.
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(XListViewFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Covers a move that arrives with no ACTION_DOWN seen since the last release.
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header branch wins at the top when pulling down or while the header is open; an
			// upward drag with the header closed falls through to the footer check, so a short
			// list that fits on screen can use both.
			if (getFirstVisiblePosition() == 0
					&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
				// 在顶部，下拉或头部已露出
				if (enablePullRefresh) {
					// Damping example: a finger move of 90 px grows the header by 90 / 1.8 = 50
					// px.
					updateHeaderHeight(deltaY / OFFSET_RADIO);
				}
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footer.getBottomMargin() > 0 || deltaY < 0)) {
				// 在底部，上拉或脚部已拉开
				if (enablePullLoad) {
					// Sign flipped so dragging up (negative deltaY) grows the margin.
					updateFooterHeight(-deltaY / OFFSET_RADIO);
				}
			}
			break;
		// Every action other than DOWN and MOVE, including ACTION_UP and ACTION_CANCEL, is treated
		// as a release.
		default:
			// 松手
			lastY = -1;
			if (getFirstVisiblePosition() == 0) {
				if (enablePullRefresh && !pullRefreshing
						&& header.getVisibleHeight() > headerViewHeight) {
					// Refresh starts only when released beyond headerViewHeight; because
					// pullRefreshing is already true, resetHeaderHeight then settles the header at
					// headerViewHeight rather than 0.
					pullRefreshing = true;
					header.setState(XListViewHeader.STATE_REFRESHING);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeaderHeight();
			}
			if (getLastVisiblePosition() == totalItemCount - 1) {
				// A margin of more than 50 at release starts a load; the footer springs back
				// either way.
				if (enablePullLoad && footer.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		// Every event still reaches the ListView, so normal scrolling and item clicks keep
		// working.
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset turns false once the animation ends; until then postInvalidate keeps
		// asking for the next frame.
		if (scroller.computeScrollOffset()) {
			if (scrollBack == SCROLL_BACK_HEADER) {
				header.setVisibleHeight(scroller.getCurrY());
			} else {
				footer.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// Stores the outside listener instead of replacing this view as the ListView's scroll
		// listener.
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Cached for the end-of-list checks in onTouchEvent.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 设置刷新、加载更多的监听
	 */
	public void setXListViewListener(RefreshLoadListener l) {
		listener = l;
	}

}
