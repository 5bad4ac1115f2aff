/*
 * Holds the views of one knowledge row, so KnowledgeListAdapter looks them up once at inflation
 * and takes them from the view's tag on later binds.
 */
package com.quarolin.magicsales.activity.office;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class KnowledgeViewHolder
{
    ImageView iconView;
    final KnowledgeListActivity activity;
    ImageView nextView;
    TextView nameView;
    TextView timeView;
    TextView sizeView;
    RelativeLayout rootLayout;
    LinearLayout timeSizeLayout;

    KnowledgeViewHolder(KnowledgeListActivity activity) {
        this.activity=activity;
    }

}
