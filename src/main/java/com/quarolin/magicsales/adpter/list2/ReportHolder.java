/*
 * Caches the avatar, title, period, time and two tag views of one ReportAdapter row, plus its
 * adapter.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;
import android.widget.TextView;

final class ReportHolder {
	final ReportAdapter adapter;
	ImageView headIcon;	
	TextView nameText;
	TextView dateText;
	TextView createDateText;
	TextView statusTag;
	TextView approveTag;
	public ReportHolder(ReportAdapter reportAdapter) {
		adapter = reportAdapter;
	}
}
