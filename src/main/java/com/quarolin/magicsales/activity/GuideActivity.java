/*
 * Runs a three-page intro pager with one indicator dot per page, plus login and register links.
 * onPageSelected records the page and moves the selected state, marked by a disabled dot. Every
 * touch first goes through a GestureDetector driven by GuideFlingListener in dispatchTouchEvent.
 * swipeThreshold, a third of the screen width, and currentPage are package-visible.
 */
package com.quarolin.magicsales.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.adpter.ViewPagerAdapter;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private ViewPager viewPager;  
	private ViewPagerAdapter pagerAdapter;  
	private List<View> pageViews;  
	
	private TextView loginView;
	
	private ImageView[] indicators;
	private int selectedIndex;
	private GestureDetector gestureDetector;
	int currentPage;
	int swipeThreshold;

	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		pageViews = new ArrayList<View>();
		pageViews.add(inflater.inflate(R.layout.what_new_one, null));
		pageViews.add(inflater.inflate(R.layout.what_new_two, null));
		pageViews.add(inflater.inflate(R.layout.what_new_three, null));
	
		pagerAdapter = new ViewPagerAdapter(pageViews,this);    
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);  
		viewPager.setAdapter(pagerAdapter);  
		viewPager.setOnPageChangeListener(this);
		
		loginView = (TextView) findViewById(R.id.tv_login);
		loginView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		loginView.setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
	}

	private void initIndicators() {
		// The dots are the first children of layout ll, one per page, so it needs at least three
		// ImageView children or the cast or enable call fails.
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			indicators[i] = (ImageView) ll.getChildAt(i);
			indicators[i].setEnabled(true);
		}
		// Page 0 starts current, shown by its disabled dot.
		selectedIndex = 0;
		indicators[selectedIndex].setEnabled(false);
	}

	

	public void setCurrentIndicator(int position) {
		// Out-of-range or unchanged positions are ignored; moving from 0 to 2 disables dot 2 and
		// re-enables dot 0.
		if (position < 0 || position > pageViews.size() - 1 || selectedIndex == position) {
			return;
		}
		indicators[position].setEnabled(false);
		indicators[selectedIndex].setEnabled(true);
		
		selectedIndex = position;

	}

	@Override  
	public void onPageScrollStateChanged(int arg0) {  
	  
	}  



	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the detector reports a gesture, the action becomes 3 (MotionEvent.ACTION_CANCEL),
		// so the views below get a cancel instead of the original event.
		if (gestureDetector.onTouchEvent(ev)) {
			//捕获滑动手势
			ev.setAction(3);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void gotoLogin() {
		Intent homeIntent = new Intent(this, LoginActivity.class);
		startActivity(homeIntent);
		// Finishing the guide means Back from the login screen does not return here.
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so it already holds during base setup.
		animationEnabled=false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		
		gestureDetector = new GestureDetector(new GuideFlingListener(this));
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// A screen 1080 pixels wide gives a threshold of 360.
		swipeThreshold = metrics.widthPixels / 3;
		
		initPages();
		initIndicators();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		currentPage = arg0;
		setCurrentIndicator(arg0);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.tv_login : 
			gotoLogin();
			break;
		case R.id.tv_register:
			Logger.info("GuideActivity", "R.id.tv_register.....");
			// Unlike the login path, the guide stays open beneath the register screen, which
			// receives DoWhat set to Register.
			Intent intent = new Intent(this, RegisterActivity.class);
			intent.putExtra("DoWhat", "Register");
			startActivity(intent);
			break;
		default : 
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector also sees touches that reach the activity itself, not just those passed
		// through dispatchTouchEvent.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
