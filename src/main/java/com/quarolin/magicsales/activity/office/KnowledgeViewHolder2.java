/*
 * Holds the views of one knowledge file row so a recycled row needs no new lookups.
 * KnowledgeListAdapter2 fills these fields once and stores the holder as the row's tag.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class KnowledgeViewHolder2 {

	RelativeLayout itemLayout;
	ImageView icon;
	TextView fileName;
	ImageView nextArrow;
	LinearLayout timeSizeLayout;
	TextView createTime;
	TextView fileSize;
	
	final KnowledgeSearchActivity activity;
	
	KnowledgeViewHolder2(KnowledgeSearchActivity activity){
		this.activity = activity;
	}
}
