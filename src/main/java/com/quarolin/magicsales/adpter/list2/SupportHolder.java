/*
 * Holds the avatar view of one SupportGridAdapter cell, so recycled cells skip findViewById.
 */
package com.quarolin.magicsales.adpter.list2;

import com.quarolin.magicsales.view.CircularImageView;

class SupportHolder {
	final SupportGridAdapter owner;
	CircularImageView avatar;

	SupportHolder(SupportGridAdapter owner) {
		this.owner = owner;
	}
}
