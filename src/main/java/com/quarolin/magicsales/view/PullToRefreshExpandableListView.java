/*
 * Extends an expandable list with a pull-down header that runs a four-state refresh cycle.
 * initView inflates the header, measures it before it is attached and hides it behind a negative
 * top padding equal to its height. onTouchEvent turns vertical finger travel into state changes
 * and into padding that slides the header in. refreshHeader repaints the header for the current
 * state and, on entering REFRESHING, calls the registered RefreshListener. The caller must then
 * call onRefreshComplete, which returns the state to ORIGNAL and hides the header again.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.R;

import java.util.Date;

public class PullToRefreshExpandableListView extends ExpandableListView {
    /**
     * Current step of the refresh cycle; it is public, but a change only shows in the header once
     * refreshHeader runs.
     */
    public PullRefreshState state;

    private View headerView;
    private int currentY;
    private int startY;
    /**
     * Damped pull distance: a third of the raw finger travel since ACTION_DOWN, so the header
     * moves slower than the finger.
     */
    private int moveDistance;
    /**
     * Measured header height, used both as the hidden offset and as the pull distance that arms
     * the release state.
     */
    private int headerHeight;
    private TextView titleView;
    private TextView timeView;
    private ImageView arrowImage;
    private ProgressBar progressBar;

    // 箭头图片的旋转动画,向上
    private Animation rotateUpAnimation;
    // 箭头图片的旋转动画,向下
    private Animation rotateDownAnimation;
    /**
     * Set when a pull falls back from RELEASE_TO_REFRESH to PULL_TO_REFRESH, so refreshHeader
     * plays the up-rotation once to turn the arrow back; it is cleared after use.
     */
    private boolean shouldRotate;
    private RefreshListener refreshListener;

    // 是否记录触摸事件的起始位置
    boolean recording;

    public PullToRefreshExpandableListView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Only this constructor, the one used when inflating from XML, also removes the group
     * indicator, scrollbar, dividers and selector highlight.
     */
    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        setGroupIndicator(null);
        setVerticalScrollBarEnabled(false);
        setCacheColorHint(0x00000000);
        setDividerHeight(0);
        setChildrenDrawnWithCacheEnabled(true);
        setGroupIndicator(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs,
                                           int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headerView = mInflater.inflate(R.layout.pull_to_refresh_header, null);
        arrowImage = (ImageView) headerView.findViewById(R.id.iv_arrow);
        progressBar = (ProgressBar) headerView.findViewById(R.id.pb_refresh);
        titleView = (TextView) headerView.findViewById(R.id.tv_title);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        // The header has no parent yet, so it is measured by hand to learn its height before it
        // can be hidden.
        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // A negative top padding of the full height pushes the header out of view while it stays
        // the first list row; later padding changes slide it in.
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        addHeaderView(headerView);
        state = PullRefreshState.ORIGNAL;
        // super is called directly because this class overrides setOnScrollListener to only store
        // its argument, so the header scroll listener holds the list's real listener slot.
        super.setOnScrollListener(new HeaderScrollListener(this));
        // Both rotations pivot on the arrow's centre and keep their end angle (fillAfter), so the
        // arrow stays turned until clearAnimation or the next rotation.
        rotateUpAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateUpAnimation.setDuration(250);
        rotateUpAnimation.setFillAfter(true);
        rotateUpAnimation.setInterpolator(new LinearInterpolator());
        rotateDownAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateDownAnimation.setDuration(200);
        rotateDownAnimation.setFillAfter(true);
        rotateDownAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * The view has no parent to measure it. Without layout params it is treated as full width with
     * wrap-content height. A positive fixed height is measured exactly; otherwise the height is
     * unspecified, so the view takes its natural content height.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * ORIGNAL hides the header through padding. The two pull states only change the title and
     * arrow, because onTouchEvent sets the padding on each move. REFRESHING swaps the arrow for
     * the progress bar, pins the header fully open and then notifies the listener, so the listener
     * runs once per entry into REFRESHING.
     */
    private void refreshHeader() {
        if (state == PullRefreshState.ORIGNAL) {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            timeView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            headerView.setPadding(0, -1 * headerHeight, 0, 0);
        } else if (state == PullRefreshState.PULL_TO_REFRESH) {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            // Any running rotation is cleared first, so the up-rotation only plays when
            // shouldRotate asks for it.
            arrowImage.clearAnimation();
            titleView.setText(getResources().getString(R.string.pull_refresh));
            if (shouldRotate) {
                arrowImage.startAnimation(rotateUpAnimation);
                shouldRotate = false;
            }
        } else if (state == PullRefreshState.RELEASE_TO_REFRESH) {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            titleView.setText(getResources().getString(
                    R.string.release_to_refresh));
            // Entering the release state always plays the down-rotation, turning the arrow over to
            // show the pull is far enough.
            arrowImage.startAnimation(rotateDownAnimation);
        } else if (state == PullRefreshState.REFRESHING) {
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            titleView.setText(getResources().getString(R.string.refreshing));
            headerView.setPadding(0, 0, 0, 0);
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    /**
     * 下拉刷新完成后，将headerView恢复初始值
     */
    public void onRefreshComplete() {
        // Until this is called the state stays REFRESHING and onTouchEvent ignores pulls; the
        // shown timestamp becomes the moment of completion.
        state = PullRefreshState.ORIGNAL;
        refreshHeader();
        timeView.setText(getResources().getString(R.string.update_time)
                + new Date().toLocaleString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen coordinates keep startY and later move positions comparable while the list
        // content shifts under the finger.
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                startY = y;
                break;

            case MotionEvent.ACTION_UP:// 松手
                // Releasing in PULL_TO_REFRESH cancels and hides the header, and releasing in
                // RELEASE_TO_REFRESH starts the refresh. In ORIGNAL or REFRESHING nothing changes.
                if (state != PullRefreshState.REFRESHING) {
                    if (state == PullRefreshState.PULL_TO_REFRESH) {
                        state = PullRefreshState.ORIGNAL;
                    } else if (state == PullRefreshState.RELEASE_TO_REFRESH) {
                        state = PullRefreshState.REFRESHING;
                    } else {
                        break;
                    }
                    refreshHeader();
                }
                break;

            case MotionEvent.ACTION_MOVE:// 滑动

                // Moves are tracked only while recording is true, measured from the startY of the
                // last ACTION_DOWN.
                if (recording) {
                    currentY = y;
                    // Example: a 300 px drag gives moveDistance 100. With a 90 px header that
                    // exceeds headerHeight and arms release; dragging back below 90 returns to the
                    // pull state, and below 0 to ORIGNAL.
                    moveDistance = (currentY - startY) / 3;
                    if (state != PullRefreshState.REFRESHING) {
                        if (state == PullRefreshState.ORIGNAL
                                && moveDistance > 0) {
                            state = PullRefreshState.PULL_TO_REFRESH;
                            refreshHeader();
                        } else if (state == PullRefreshState.PULL_TO_REFRESH
                                && moveDistance > headerHeight) {
                            state = PullRefreshState.RELEASE_TO_REFRESH;
                            refreshHeader();
                        } else if (state == PullRefreshState.RELEASE_TO_REFRESH) {
                            if (moveDistance < 0) {
                                state = PullRefreshState.ORIGNAL;
                                refreshHeader();
                            } else if (moveDistance < headerHeight) {
                                state = PullRefreshState.PULL_TO_REFRESH;
                                shouldRotate = true;
                                refreshHeader();
                            }
                        }
                        // Padding follows the drag: at moveDistance 0 the offset is -headerHeight
                        // (hidden), at headerHeight it is 0 (fully shown), and beyond that the
                        // header gets extra space above it.
                        if (state != PullRefreshState.REFRESHING) {
                            headerView.setPadding(0, moveDistance - headerHeight, 0, 0);
                        }
                    }
                }

                break;
        }

        // The event always reaches the list, so normal scrolling and clicks keep working during a
        // pull.
        return super.onTouchEvent(event);
    }

    /**
     * 设置历史刷新记录
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // Setting the adapter stamps the header with a time before the first refresh completes.
        timeView.setText(getResources().getString(R.string.update_time)
                + new Date().toLocaleString());
        super.setAdapter(adapter);
    }

    /**
     * 设置刷新监听器
     *
     * @param refreshListener
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    AbsListView.OnScrollListener scrollListener;

    @Override
    public void setOnScrollListener(
            android.widget.AbsListView.OnScrollListener l) {
        // The given listener is only stored in scrollListener; the header scroll listener
        // installed in initView stays in place.
        scrollListener = l;
    }

}
