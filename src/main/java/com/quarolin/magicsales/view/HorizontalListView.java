/*
 * Lays out adapter views left to right inside onLayout. Each pass turns the gap between currentX
 * and pendingScrollX into a shift dx, removes children that leave the viewport, adds children
 * entering from either side, and then places them. onDown, onFling and applyScroll, reached from
 * the touch handling, either change pendingScrollX or start the Scroller and request layout. While
 * the Scroller runs, each pass posts a HorizontalLayoutTask for the next frame. maxX stays
 * unbounded until the last adapter item has been laid out, and EdgeEffect glows show when
 * scrolling runs past either end.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.quarolin.magicsales.StyleableIds;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 横向滚动的列表。只为看得见的位置创建子视图，移出屏幕的子视图按类型回收再用；
 * 手指拖动、快速滑动由 GestureDetector 交给 HorizontalGestureListener 处理。
 * 子视图之间可画分隔（android:divider，宽度 dividerWidth）。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	ListAdapter adapter;
	GestureDetector gestureDetector;
	private Scroller scroller;
	private HorizontalDataObserver dataObserver;

	// 数据已变，下次布局时按原来的位置重建子视图
	boolean dataChanged;
	// 数据尽头的回调已发出
	boolean dataLimitNotified;
	// 按下时还在滑动，这次触摸不算点击
	boolean touchBlocked;
	// 整个视图的点击监听
	OnClickListener viewClickListener;

	// 第一个子视图在adapter中的位置
	int firstItemIndex = -1;
	/**
	 * Adapter position of the last child. It is -1, together with firstItemIndex, whenever there
	 * are no children.
	 */
	private int lastItemIndex = -1;
	// 下次布局要滚到的位置
	int pendingScrollX;
	/**
	 * Scroll position the children are currently laid out for. Each onLayout pass moves it to
	 * pendingScrollX at the end.
	 */
	private int currentX;
	/**
	 * Furthest scroll position. It stays unbounded until the last item has been laid out and its
	 * right edge measured.
	 */
	private int maxX = Integer.MAX_VALUE;
	// 第一个子视图左边的位置
	private int displayOffset;

	private Drawable divider;
	private int dividerWidth;
	private final Rect rect = new Rect();

	/**
	 * One queue of detached views for each adapter view type, indexed by getItemViewType. The
	 * queues are rebuilt whenever the adapter changes.
	 */
	private final List<Queue<View>> recycledViews = new ArrayList<Queue<View>>();
	// 按下的子视图
	private View pressedChild;
	private ScrollState scrollState = ScrollState.SCROLL_STATE_IDLE;
	/**
	 * Last value passed to the parent's requestDisallowInterceptTouchEvent, so the call is made
	 * only when the value changes.
	 */
	private boolean touchScrolling;

	private EdgeEffect leftEdge;
	private EdgeEffect rightEdge;

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		leftEdge = new EdgeEffect(context);
		rightEdge = new EdgeEffect(context);
		gestureDetector = new GestureDetector(context, new HorizontalGestureListener(this));
		setOnTouchListener(new HorizontalTouchListener(this));
		setWillNotDraw(false);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.HorizontalListView);
			Drawable d = a.getDrawable(StyleableIds.HorizontalListView_android_divider);
			if (d != null) {
				// A divider drawable also sets the width to its intrinsic width. An explicit
				// dividerWidth read afterwards overrides that width.
				setDivider(d);
			}
			int width = a.getDimensionPixelSize(StyleableIds.HorizontalListView_dividerWidth, 0);
			if (width != 0) {
				setDividerWidth(width);
			}
			// requiresFadingEdge 为 horizontal(0x1000) 时两端渐隐
			int fading = a.getInt(StyleableIds.HorizontalListView_android_requiresFadingEdge, 0);
			if ((fading & 0x1000) != 0) {
				setHorizontalFadingEdgeEnabled(true);
				int length = a.getDimensionPixelSize(
						StyleableIds.HorizontalListView_android_fadingEdgeLength, 0);
				if (length > 0) {
					setFadingEdgeLength(length);
				}
			}
			a.recycle();
		}
		initView();
	}

	/**
	 * Returns every position field to its starting value without touching the children. reset and
	 * the data-change path in onLayout remove the children themselves.
	 */
	private void initView() {
		firstItemIndex = -1;
		lastItemIndex = -1;
		displayOffset = 0;
		currentX = 0;
		pendingScrollX = 0;
		maxX = Integer.MAX_VALUE;
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
	}

	/**
	 * 清空子视图，从头开始布局
	 */
	void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	/**
	 * 选中的数据变了，重建子视图
	 */
	public void refresh() {
		// Only sets the flag. onLayout does the rebuild, so several calls before one layout pass
		// cost a single rebuild.
		dataChanged = true;
		invalidate();
		requestLayout();
	}

	private void setDivider(Drawable d) {
		divider = d;
		if (d != null) {
			setDividerWidth(d.getIntrinsicWidth());
		} else {
			setDividerWidth(0);
		}
	}

	public void setDividerWidth(int width) {
		dividerWidth = width;
		requestLayout();
		invalidate();
	}

	@Override
	public void setOnClickListener(OnClickListener l) {
		viewClickListener = l;
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		// Unregisters from the old adapter first, so changes to the old adapter stop reaching this
		// view.
		if (adapter != null && dataObserver != null) {
			adapter.unregisterDataSetObserver(dataObserver);
		}
		adapter = newAdapter;
		// Pooled views may belong to the old adapter's view types, so the pools are cleared. One
		// new queue is then made for each view type of the new adapter.
		recycledViews.clear();
		if (adapter != null) {
			dataObserver = new HorizontalDataObserver(this);
			adapter.registerDataSetObserver(dataObserver);
			for (int i = 0; i < adapter.getViewTypeCount(); i++) {
				recycledViews.add(new LinkedList<View>());
			}
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		// 本列表没有选中项
		return null;
	}

	@Override
	public void setSelection(int position) {
		// 本列表没有选中项
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 高度不定时取第一项的高度
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
				&& adapter.getCount() > 0) {
			// Builds position 0 only to read its height, then returns it to the pool for the first
			// real layout.
			View child = adapter.getView(0, getRecycledView(0), this);
			// An unspecified height lets the item report its natural height.
			measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			recycleView(0, child);
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	private void measureChild(View child, int heightSpec) {
		ViewGroup.LayoutParams lp = child.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			child.setLayoutParams(lp);
		}
		// A positive width is enforced exactly. WRAP_CONTENT and MATCH_PARENT are negative
		// constants, so they leave the width unspecified and the item sizes itself.
		int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		invalidate();

		if (dataChanged) {
			// 数据变了：从头重建，但滚回原来的位置
			int oldX = currentX;
			initView();
			removeAllViewsInLayout();
			// initView has just zeroed currentX, so the saved offset becomes the target. This pass
			// then shifts by -oldX, and fillList builds items from position 0 until the viewport
			// at oldX is covered.
			pendingScrollX = oldX;
			dataChanged = false;
		}

		if (scroller.computeScrollOffset()) {
			// While a fling is animating, the scroller sets the target position on every frame.
			pendingScrollX = scroller.getCurrX();
		}
		// 不越过两端
		if (pendingScrollX < 0) {
			pendingScrollX = 0;
			if (leftEdge.isFinished()) {
				// onAbsorb turns the remaining fling speed into the glow, and it is started only
				// if no glow is already showing.
				leftEdge.onAbsorb((int) scroller.getCurrVelocity());
			}
			scroller.forceFinished(true);
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		} else if (pendingScrollX > maxX) {
			pendingScrollX = maxX;
			if (rightEdge.isFinished()) {
				rightEdge.onAbsorb((int) scroller.getCurrVelocity());
			}
			scroller.forceFinished(true);
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}

		// A positive dx moves the children right, toward the start, and a negative dx moves them
		// left. For example, currentX 300 and pending 340 give dx -40.
		int dx = currentX - pendingScrollX;
		// Removal comes before filling so that fillList measures the free space from the children
		// that actually remain.
		removeNonVisibleChildren(dx);
		fillList(dx);
		positionChildren(dx);
		currentX = pendingScrollX;

		// 最后一项已在布局中，算出能滚到的最远位置
		if (lastItemIndex == adapter.getCount() - 1 && getChildCount() > 0) {
			View last = getChildAt(getChildCount() - 1);
			// Measures how far the last child's right edge extends past the padded right border.
			// For example, right 1300, width 1000, paddingRight 0 and currentX 200 give rightEnd
			// 300 and maxX 500.
			int rightEnd = last.getRight() - (getWidth() - getPaddingRight());
			// Math.max keeps maxX at 0 when all items fit, so a short list cannot scroll.
			maxX = Math.max(0, currentX + rightEnd);
			// When the content now ends short of the viewport, a later layout pass pulls the
			// scroll back to maxX.
			if (currentX > maxX) {
				pendingScrollX = maxX;
				post(new HorizontalLayoutTask(this));
			}
		}

		if (!scroller.isFinished()) {
			// 还在滑动，下一帧接着布局
			post(new HorizontalLayoutTask(this));
		} else if (scrollState == ScrollState.SCROLL_STATE_FLING) {
			// A fling that has just finished returns the state to idle.
			setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private void removeNonVisibleChildren(int dx) {
		View child = getChildCount() > 0 ? getChildAt(0) : null;
		// A child leaves on the left once its shifted right edge is at or before 0. displayOffset
		// then advances past its width plus one divider, so the next child's left edge stays
		// correct.
		while (child != null && child.getRight() + dx <= 0) {
			displayOffset += child.getMeasuredWidth() + dividerWidth;
			recycleView(firstItemIndex, child);
			removeViewInLayout(child);
			firstItemIndex++;
			child = getChildCount() > 0 ? getChildAt(0) : null;
		}
		child = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
		// On the right, a child leaves once its shifted left edge reaches the view's width.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycleView(lastItemIndex, child);
			removeViewInLayout(child);
			lastItemIndex--;
			child = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
		}
		if (getChildCount() == 0) {
			// 全部移走：下次从当前位置重新排
			firstItemIndex = -1;
			lastItemIndex = -1;
			// currentX still holds the old value here, so displayOffset becomes the place where
			// item 0 starts before the shift. With both indexes at -1, fillList rebuilds from item
			// 0.
			displayOffset = -currentX;
		}
	}

	private void fillList(int dx) {
		int rightEdge = displayOffset;
		if (getChildCount() > 0) {
			// The next free slot starts one divider past the last child's right edge.
			rightEdge = getChildAt(getChildCount() - 1).getRight() + dividerWidth;
		}
		// 右边补
		while (rightEdge + dx < getWidth() && lastItemIndex + 1 < adapter.getCount()) {
			lastItemIndex++;
			if (firstItemIndex < 0) {
				// The first item added to an empty list also becomes the first index.
				firstItemIndex = lastItemIndex;
			}
			View child = adapter.getView(lastItemIndex, getRecycledView(lastItemIndex), this);
			// Index -1 appends at the end. The left fill below inserts at 0 instead.
			addAndMeasureChild(child, -1);
			rightEdge += child.getMeasuredWidth() + dividerWidth;
		}
		// 左边补
		while (displayOffset + dx > 0 && firstItemIndex > 0) {
			firstItemIndex--;
			View child = adapter.getView(firstItemIndex, getRecycledView(firstItemIndex), this);
			addAndMeasureChild(child, 0);
			displayOffset -= child.getMeasuredWidth() + dividerWidth;
		}
	}

	private void addAndMeasureChild(View child, int index) {
		// Children are forced to the padded height. Math.max guards against a negative height when
		// the padding exceeds the view's height.
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(height, 0), MeasureSpec.EXACTLY));
		// With preventRequestLayout set to true, adding a child inside onLayout does not request
		// yet another layout.
		addViewInLayout(child, index, child.getLayoutParams(), true);
	}

	private void positionChildren(int dx) {
		if (getChildCount() == 0) {
			return;
		}
		// displayOffset stays in unshifted terms until this point, and the shift is applied here
		// once.
		displayOffset += dx;
		int left = displayOffset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			// Each child starts one divider width after the previous child's right edge, which
			// leaves the gap that dispatchDraw fills with the divider.
			child.layout(left + getPaddingLeft(), top, left + getPaddingLeft() + width,
					top + child.getMeasuredHeight());
			left += width + dividerWidth;
		}
	}

	private View getRecycledView(int position) {
		int type = adapter.getItemViewType(position);
		// Negative types, such as IGNORE_ITEM_VIEW_TYPE, and types beyond the pool count get no
		// recycled view and are never pooled.
		if (type >= 0 && type < recycledViews.size()) {
			return recycledViews.get(type).poll();
		}
		return null;
	}

	private void recycleView(int position, View view) {
		int type = adapter.getItemViewType(position);
		if (type >= 0 && type < recycledViews.size()) {
			recycledViews.get(type).offer(view);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// 子视图之间画分隔
		if (divider != null && dividerWidth > 0) {
			// Stops one short of the last child, so no divider trails the final item.
			for (int i = 0; i < getChildCount() - 1; i++) {
				View child = getChildAt(i);
				rect.left = child.getRight();
				rect.top = child.getTop();
				rect.right = child.getRight() + dividerWidth;
				rect.bottom = child.getBottom();
				divider.setBounds(rect);
				divider.draw(canvas);
			}
		}
		drawEdges(canvas);
	}

	private void drawEdges(Canvas canvas) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (!leftEdge.isFinished()) {
			int restore = canvas.save();
			// EdgeEffect draws along a top edge, so the canvas is rotated -90 degrees and shifted
			// to place that edge on the left side.
			canvas.rotate(-90);
			canvas.translate(-height - getPaddingTop(), 0);
			leftEdge.setSize(height, getWidth());
			// draw returns true while the glow is still animating, so another frame is requested.
			if (leftEdge.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restore);
		}
		if (!rightEdge.isFinished()) {
			int restore = canvas.save();
			// Rotating by +90 degrees and shifting by the width places the glow on the right side.
			canvas.rotate(90);
			canvas.translate(getPaddingTop(), -getWidth());
			rightEdge.setSize(height, getWidth());
			if (rightEdge.draw(canvas)) {
				invalidate();
			}
			canvas.restoreToCount(restore);
		}
	}

	@Override
	protected float getLeftFadingEdgeStrength() {
		int length = getHorizontalFadingEdgeLength();
		if (currentX == 0 || length <= 0) {
			return 0;
		}
		// The left fade grows over the first fading length of scroll. With a 40 px length,
		// currentX 10 gives 0.25, and 40 or more gives 1.
		return currentX < length ? (float) currentX / length : 1;
	}

	@Override
	protected float getRightFadingEdgeStrength() {
		int length = getHorizontalFadingEdgeLength();
		if (currentX >= maxX || length <= 0) {
			return 0;
		}
		// Mirrors the left side, measured back from maxX. While maxX is unbounded, the distance is
		// huge and the strength is 1.
		return maxX - currentX < length ? (float) (maxX - currentX) / length : 1;
	}

	/**
	 * 拖过两端时拉出边缘光效
	 */
	void applyScroll(int distance) {
		if (getWidth() == 0) {
			return;
		}
		// Acts only while pendingScrollX is beyond an end, before onLayout clamps it. The pull is
		// the distance as a fraction of the width, so 50 px on a 500 px view gives 0.1.
		if (pendingScrollX < 0) {
			leftEdge.onPull((float) Math.abs(distance) / getWidth());
			// Releasing the opposite glow keeps both glows from showing at once.
			if (!rightEdge.isFinished()) {
				rightEdge.onRelease();
			}
		} else if (pendingScrollX > maxX) {
			rightEdge.onPull((float) Math.abs(distance) / getWidth());
			if (!leftEdge.isFinished()) {
				leftEdge.onRelease();
			}
		}
	}

	/**
	 * 按下：停止滑动；滑动中按下的这次触摸不作点击
	 */
	boolean onDown(MotionEvent e) {
		// Read before forceFinished, because afterwards the scroller always reports finished.
		touchBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
		resetTouchState();
		if (!touchBlocked) {
			int index = getChildIndex((int) e.getX(), (int) e.getY());
			if (index >= 0) {
				pressedChild = getChildAt(index);
				pressedChild.setPressed(true);
				refreshDrawableState();
			}
		}
		return true;
	}

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The velocity is negated because a rightward finger fling moves the content toward the
		// start, which lowers the scroll position. The range 0 to maxX bounds the fling.
		scroller.fling(pendingScrollX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(ScrollState.SCROLL_STATE_FLING);
		// The layout pass reads the scroller, so requesting a layout starts the animation.
		requestLayout();
		return true;
	}

	/**
	 * 取消按下的子视图
	 */
	void resetTouchState() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
			refreshDrawableState();
			pressedChild = null;
		}
	}

	/**
	 * 坐标落在第几个子视图上，没有返回 -1
	 */
	int getChildIndex(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			// getHitRect gives the child's bounds in this view's coordinates, matching the event's
			// x and y. It reuses the rect field that dispatchDraw also uses for dividers.
			getChildAt(i).getHitRect(rect);
			if (rect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 横向拖动时不让外层（如竖向列表）拦截触摸
	 */
	void setTouchScrolling(boolean scrolling) {
		if (touchScrolling != scrolling) {
			touchScrolling = scrolling;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(scrolling);
			}
		}
	}

	void setCurrentScrollState(ScrollState state) {
		scrollState = state;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event is dispatched first, so the gesture handling sees ACTION_UP before the cleanup
		// below.
		boolean handled = super.dispatchTouchEvent(ev);
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// 松手：不在快速滑动则停下，放开外层，收起边缘光效
			if (scroller.isFinished()) {
				setCurrentScrollState(ScrollState.SCROLL_STATE_IDLE);
			}
			setTouchScrolling(false);
			leftEdge.onRelease();
			rightEdge.onRelease();
			resetTouchState();
			// The layout pass afterwards clamps any overscrolled pendingScrollX back into range.
			requestLayout();
		}
		return handled;
	}

}
