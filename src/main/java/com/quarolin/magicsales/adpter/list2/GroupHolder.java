/*
 * Holds the header letter, name, selection icon and divider views of one GroupAdapter row.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class GroupHolder {
	TextView nameCatalog;
	TextView name;
	ImageView selectIcon;
	View divider;
}
