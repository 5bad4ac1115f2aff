package com.quarolin.magicsales.activity.message;

import android.support.v4.view.ViewPager;

/**
 * 单聊表情页切换时更新底部小圆点：先取消旧页的圆点，再记下新页并点亮它
 */
class FacePageChangeListener implements ViewPager.OnPageChangeListener {
	final IMChatActivity activity;

	FacePageChangeListener(IMChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// unhighlightFacePoint acts on the page being left, so it runs before facePageIndex changes.
		activity.unhighlightFacePoint();
		activity.facePageIndex = position;
		activity.highlightFacePoint();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
