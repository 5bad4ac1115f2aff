/*
 * View holder for a note image cell, keeping its CircularImageView between getView calls.
 */
package com.quarolin.magicsales.adpter.list2;

import com.quarolin.magicsales.view.CircularImageView;

class ImageViewHolder
{
	final AlbumDetailAdapter owner;

	CircularImageView avatar;

	ImageViewHolder(final AlbumDetailAdapter owner)
	{
		this.owner = owner;
	}
}
