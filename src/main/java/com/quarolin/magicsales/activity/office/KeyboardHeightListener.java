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
		activity.rootHeight = activity.rootLayout.getRootView().getHeight();
		activity.visibleHeight = activity.rootLayout.getHeight();
		// screenHeight is root view height minus this layout's height, e.g. 1920 - 1200 = 720. Only
		// values above 150 replace keyboardHeight; otherwise it keeps its last value.
		activity.screenHeight = activity.rootHeight - activity.visibleHeight;
		// 获取输入法的高度
		if (activity.screenHeight > 150) {
			activity.keyboardHeight = activity.screenHeight;
		} 
	}

}
