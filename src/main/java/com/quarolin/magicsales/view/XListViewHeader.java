/*
 * Header row for XListView: a container added with height 0, whose layout height is the visible
 * pull distance, read and written through getVisibleHeight and setVisibleHeight. setState swaps
 * the arrow and the progress bar and sets the hint text. It rotates the arrow up on entering READY
 * and back down when returning from READY to NORMAL. It remembers the last state, so a repeated
 * call with the same state does nothing.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarolin.magicsales.R;

/**
 * XListView 的下拉刷新头部。外层容器的高度即露出的高度，内容固定高度贴底显示。
 */
public class XListViewHeader extends LinearLayout {
	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_REFRESHING = 2;

	/**
	 * Rotation duration in milliseconds.
	 */
	private static final int ROTATE_DURATION = 180;

	private LinearLayout container;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;
	/**
	 * The previous state decides which arrow animation runs on the next change.
	 */
	private int state = STATE_NORMAL;

	private Animation rotateUpAnim;
	private Animation rotateDownAnim;

	public XListViewHeader(Context context) {
		super(context);
		initView(context);
	}

	public XListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		// 初始时头部高度为0，不显示
		container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_header,
				null);
		// Height 0 so nothing shows until the list is pulled.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
		addView(container, lp);

		// findViewById on this view searches the inflated container added above.
		arrowView = (ImageView) findViewById(R.id.xlistview_header_arrow);
		hintView = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

		rotateUpAnim = new RotateAnimation(0.0f, -180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnim.setDuration(ROTATE_DURATION);
		// setFillAfter keeps the arrow turned after the animation ends, until rotateDownAnim or
		// clearAnimation resets it.
		rotateUpAnim.setFillAfter(true);
		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setDuration(ROTATE_DURATION);
		rotateDownAnim.setFillAfter(true);
	}

	public void setState(int newState) {
		// Needed because updateHeaderHeight calls setState on every move; without it the rotation
		// would restart each time.
		if (newState == state) {
			return;
		}
		if (newState == STATE_REFRESHING) {
			// 刷新中：隐藏箭头，显示进度
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}

		switch (newState) {
		case STATE_NORMAL:
			// READY to NORMAL rotates the arrow back down; REFRESHING to NORMAL only clears the
			// animation, leaving the arrow unrotated.
			if (state == STATE_READY) {
				arrowView.startAnimation(rotateDownAnim);
			}
			if (state == STATE_REFRESHING) {
				arrowView.clearAnimation();
			}
			hintView.setText(R.string.pull_refresh);
			break;
		case STATE_READY:
			if (state != STATE_READY) {
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateUpAnim);
				hintView.setText(R.string.release_to_refresh);
			}
			break;
		case STATE_REFRESHING:
			hintView.setText(R.string.refreshing);
			break;
		default:
		}
		state = newState;
	}

	public void setVisibleHeight(int height) {
		// Clamp lets callers add negative deltas freely, e.g. 20 + (-30) gives 0.
		if (height < 0) {
			height = 0;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
		lp.height = height;
		container.setLayoutParams(lp);
	}

	public int getVisibleHeight() {
		return container.getLayoutParams().height;
	}

}
