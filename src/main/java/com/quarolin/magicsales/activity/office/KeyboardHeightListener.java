package com.quarolin.magicsales.activity.office;

import android.view.ViewTreeObserver;

class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener{
	
	private WorkCircleActivity activity = null;
	
	KeyboardHeightListener(WorkCircleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		// 获取当前根视图在屏幕上显示的大小
		// 获取屏幕的高度
		activity.itemCountA = activity.rootLayout.getRootView().getHeight();
		activity.itemCountB = activity.rootLayout.getHeight();
		// itemCountC is root view height minus this layout's height, e.g. 1920 - 1200 = 720. Only
		// values above 150 replace itemCountD; otherwise it keeps its last value.
		activity.itemCountC = activity.itemCountA - activity.itemCountB;
		// 获取输入法的高度
		if (activity.itemCountC > 150) {
			activity.itemCountD = activity.itemCountC;
		} 
	}

}
