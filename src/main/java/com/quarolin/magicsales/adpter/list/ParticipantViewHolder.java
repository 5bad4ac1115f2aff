/*
 * Holds the single head-icon image of one participant cell, kept in the view's tag.
 */
package com.quarolin.magicsales.adpter.list;

import android.widget.ImageView;

/**
 * 参与人头像列表
 *
 */
class ParticipantViewHolder {
	ImageView image;
}
