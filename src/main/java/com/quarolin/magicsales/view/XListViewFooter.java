/*
 * Footer row for XListView: an inflated layout whose content view's bottom margin serves as the
 * pull distance, and whose content height of 0 or wrap_content hides or shows it. setState shows
 * the hint text or the progress bar, one at a time, per state. setBottomMargin and getBottomMargin
 * are driven by XListView's drag and scroll-back code.
 */
package com.quarolin.magicsales.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;

/**
 * XListView 的上拉加载脚部。上拉时底部留白（bottomMargin）增大，松手后回弹。
 */
public class XListViewFooter extends LinearLayout {
	/**
	 * Any value other than READY, LOADING or NO_MORE passed to setState shows the normal hint.
	 */
	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	public static final int STATE_NO_MORE = 3;

	private View contentView;
	private View progressBar;
	private TextView hintView;

	public XListViewFooter(Context context) {
		super(context);
		initView(context);
	}

	public XListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		contentView = moreView.findViewById(R.id.xlistview_footer_content);
		progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Both views are hidden first, so each branch only turns on what its state needs.
		hintView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.INVISIBLE);
		if (state == STATE_READY) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (state == STATE_NO_MORE) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.no_more_data);
		} else {
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.xlistview_footer_hint_normal);
		}
	}

	public void setBottomMargin(int height) {
		// Negative values are ignored, not clamped, so the previous margin stays; XListView's
		// scroll-back ends at 0, so the margin still closes.
		if (height < 0) {
			return;
		}
		// The cast requires contentView's parent in the footer layout to be a LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.bottomMargin = height;
		contentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * 隐藏脚部：内容高度设为0
	 */
	public void hide() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		// Only the content height is zeroed; the footer row, its margin and its hint state stay as
		// they were.
		lp.height = 0;
		contentView.setLayoutParams(lp);
	}

	/**
	 * 显示脚部
	 */
	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		contentView.setLayoutParams(lp);
	}

}
