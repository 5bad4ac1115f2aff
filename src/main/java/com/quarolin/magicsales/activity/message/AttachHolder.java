/*
 * Caches the image view of one attachment grid cell so EmailAttachAdapter can reuse recycled
 * cells.
 */
package com.quarolin.magicsales.activity.message;

import android.widget.ImageView;

class AttachHolder {
	final EmailDetailsActivity activity;
	
	AttachHolder(EmailDetailsActivity activity) {
		this.activity = activity;
	}
	
	ImageView imageView;
}
