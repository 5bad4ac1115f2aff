/*
 * Page count and page order come straight from the owner's pageViews list.
 */
package com.quarolin.magicsales.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 首页(旧版)的页卡适配器：依次显示 pageViews 中的页面
 */
class HomePagerAdapter extends PagerAdapter {

	final HomePageFragment mOwner;

	HomePagerAdapter(HomePageFragment owner) {
		mOwner = owner;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mOwner.pageViews.get(position));
	}

	@Override
	public int getCount() {
		return mOwner.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mOwner.pageViews.get(position), 0);
		// The view itself is returned as the page key. That is why isViewFromObject can compare by
		// identity and destroyItem can remove the same view by position.
		return mOwner.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
