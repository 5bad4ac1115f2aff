/*
 * List scroll listener that is also told when an item view becomes visible.
 */
package com.quarolin.magicsales.view;

import android.view.View;
import android.widget.AbsListView;

public interface ScrollItemListener extends AbsListView.OnScrollListener {

	public void onItemVisible(View view);
}
