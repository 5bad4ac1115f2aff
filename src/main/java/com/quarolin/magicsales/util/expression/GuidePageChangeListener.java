/*
 * ViewPager listener for the emoji pages. On each selection it marks the selected page's dot
 * focused and the other dots unfocused. It then asks ExpessionPageTools to fill that page's grid.
 * The scroll callbacks do nothing.
 */
package com.quarolin.magicsales.util.expression;

import android.app.Activity;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.quarolin.magicsales.R;

public class GuidePageChangeListener implements OnPageChangeListener {
	private Activity activtyContiner = null;
	private ExpessionPageTools expessionPageTools = null; // 表情工具

	public GuidePageChangeListener(ExpessionPageTools expessionPageTools, Activity activity) {
		activtyContiner = activity;
		this.expessionPageTools = expessionPageTools;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		initpoint(index);
		expessionPageTools.ChangeExpression(index);
	}

	private void initpoint(int index) {
		// Reads indexes 0 to 5 from listExpresionPage, so a list with fewer than six pages throws
		// IndexOutOfBoundsException here.
		for (int i = 0; i < 6; i++) {
			ExpressionPage expresoionPage = expessionPageTools.listExpresionPage.get(i);
			if (i == index) {
				expresoionPage.PageImageView.setImageDrawable(activtyContiner.getResources().getDrawable(R.drawable.page_focused));
			} else {
				expresoionPage.PageImageView.setImageDrawable(activtyContiner.getResources().getDrawable(R.drawable.page_unfocused));
			}
		}
	}

}
