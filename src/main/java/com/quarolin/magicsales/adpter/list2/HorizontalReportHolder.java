/*
 * Caches one HorizontalReportAdapter row's container, label and value views.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.LinearLayout;
import android.widget.TextView;

final class HorizontalReportHolder {
	LinearLayout container;
	TextView nameText;
	TextView contentText;
}
