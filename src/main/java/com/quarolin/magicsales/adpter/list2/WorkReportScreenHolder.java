/*
 * Caches a row's label text and check icon, kept as the view tag by WorkReportScreenAdapter.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;
import android.widget.TextView;

public final class WorkReportScreenHolder {
	
	public TextView name;
	
	public ImageView checkedIcon;
}
