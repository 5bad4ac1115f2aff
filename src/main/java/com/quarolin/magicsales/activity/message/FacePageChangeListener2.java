package com.quarolin.magicsales.activity.message;

import android.support.v4.view.ViewPager;

/**
 * 群聊表情页切换时更新底部小圆点：先取消旧页的圆点，再记下新页并点亮它
 */
class FacePageChangeListener2 implements ViewPager.OnPageChangeListener {
	final IMChatGroupActivity activity;

	FacePageChangeListener2(IMChatGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// unfocusPoint acts on the page being left, so it runs before facePageIndex changes.
		activity.unfocusPoint();
		activity.facePageIndex = position;
		activity.focusPoint();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
