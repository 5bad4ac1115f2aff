/*
 * Holds the single avatar ImageView of one FriendHeadAdapter cell between recycles.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;

final class IconHolder {
	ImageView icon;
}
