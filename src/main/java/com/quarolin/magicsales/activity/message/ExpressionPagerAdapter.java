/*
 * Builds one page per row of Expressions.expressionImgs for a ViewPager. Each page is a GridView
 * fed by a SimpleAdapter of image resource ids. Taps on a page go to an
 * ExpressionGridClickListener, which gets that page's image ids and the matching names. The
 * GridView itself is the page object, so adding, removing and matching views need no extra
 * bookkeeping.
 */
package com.quarolin.magicsales.activity.message;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.expression.Expressions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewPager adapter for the expression/emoji grid.
 */
class ExpressionPagerAdapter extends PagerAdapter {

	final IMChatActivity activity;
	private LayoutInflater inflater;

	ExpressionPagerAdapter(IMChatActivity activity) {
		this.activity = activity;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

	@Override
	public int getCount() {
		// The page count equals the number of expression rows. expressionImgNames is indexed by
		// the same position, so it must have at least as many rows.
		return Expressions.expressionImgs.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GridView gridView = (GridView) inflater.inflate(
				R.layout.grid1, container, false);
		// The images and names for a page are parallel arrays. The click listener gets both so
		// that a grid position can be turned back into its name.
		int[] expressionImages = Expressions.expressionImgs[position];
		String[] expressionNames = Expressions.expressionImgNames[position];
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < expressionImages.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("image", expressionImages[i]);
			listItems.add(listItem);
		}

		// The SimpleAdapter binds the "image" key of each map to R.id.image in
		// R.layout.singleexpression. Every map therefore carries that single key.
		SimpleAdapter simpleAdapter = new SimpleAdapter(
				activity.getApplicationContext(), listItems,
				R.layout.singleexpression, new String[] { "image" },
				new int[] { R.id.image });
		gridView.setAdapter(simpleAdapter);
		gridView
				.setOnItemClickListener(new ExpressionGridClickListener(
						this, expressionImages, expressionNames));
		// The grid is added here and returned as the page key. destroyItem removes that same
		// object, and isViewFromObject matches on it.
		container.addView(gridView);
		return gridView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works because instantiateItem returns the very GridView it added.
		return view == (object);
	}

}
