/*
 * View holder for a like cell, keeping its CircularImageView between getView calls.
 */
package com.quarolin.magicsales.adpter.list2;

import com.quarolin.magicsales.view.CircularImageView;

class SupportViewHolder
{
	final AlbumDetailAdapter owner;

	CircularImageView avatar;

	SupportViewHolder(final AlbumDetailAdapter owner)
	{
		this.owner = owner;
	}
}
