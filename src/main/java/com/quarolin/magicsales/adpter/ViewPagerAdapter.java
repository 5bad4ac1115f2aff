/*
 * Pages through a caller-supplied list of views, each page being the view itself, so
 * isViewFromObject compares by identity. When the last page is created, its start button gets a
 * StartButtonClickListener, which calls markFirstLaunchDone to store false under isFirstIn in the
 * private first_pref preferences.
 */
package com.quarolin.magicsales.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarolin.magicsales.R;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	// 界面列表  
	private List<View> views;  
	private Activity activity;  

	public ViewPagerAdapter(List<View> views, Activity activity) {  
	this.views = views;  
	this.activity = activity;  
	}  

	// 销毁position位置的界面  
	@Override  
	public void destroyItem(View container, int position, Object object) {  
	((ViewPager) container).removeView(views.get(position));  
	}  

	/**
	 * Nothing to finish after an update pass; all page work happens when pages are created and
	 * destroyed.
	 */
	@Override  
	public void finishUpdate(View container) {  }  
	  
	// 获得当前界面数  
	@Override  
	public int getCount() {  
	// A null list counts as zero pages.
	if (views != null)  
	{  
	return views.size();  
	}  
	  
	return 0;  
	}  

	// 初始化position位置的界面  
	@Override  
	public Object instantiateItem(View container, int position) {  

		((ViewPager) container).addView(views.get(position), 0);  
		// Only the last page gets the start listener; the lookup runs on the container after
		// addView, so the newly added page's iv_start can be found.
		if (position == views.size() - 1) {
			ImageView mStartBtn = (ImageView) container  
					.findViewById(R.id.iv_start);  
			mStartBtn.setOnClickListener(new StartButtonClickListener(this));
	
		}  
		  
		return views.get(position);  
	}  
	  
	@Override  
	public boolean isViewFromObject(View view, Object object) {  
	return view == object;  
	}  
	  
	/**
	 * The support PagerAdapter forwards this ViewGroup overload to the View overload above.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	 /**
		 * 点击开始按钮：记录已不是首次启动
		 */  
		final void markFirstLaunchDone() {  
			SharedPreferences preferences = activity.getSharedPreferences(  
					"first_pref", Context.MODE_PRIVATE);  
			SharedPreferences.Editor editor = preferences.edit();  
			editor.putBoolean("isFirstIn", false);  
			// commit writes the change to storage synchronously before returning.
			editor.commit(); 
		}
		

}
