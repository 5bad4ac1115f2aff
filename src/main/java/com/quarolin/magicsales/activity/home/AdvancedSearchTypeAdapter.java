/*
 * List adapter over the activity's scheduleTypes. Each row shows a type's name, a circle in its
 * display color, and a check mark when the type is selected. Selection lives in the list itself,
 * as the strings True and False in IsDefault. Clicking a row flips that flag through
 * ScheduleTypeToggleListener, which then asks this adapter to redraw.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.ScheduleType;
import com.quarolin.magicsales.view.CircularImageView;

class AdvancedSearchTypeAdapter extends BaseAdapter {
    private AdvancedSearchTypeHolder holder;
    final AdvancedSearchActivity activity;

    AdvancedSearchTypeAdapter(AdvancedSearchActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // A null or empty list yields zero rows, so getView is never asked to bind without data.
        if (activity.scheduleTypes != null && activity.scheduleTypes.size() > 0) {
            return activity.scheduleTypes.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (AdvancedSearchTypeHolder) convertView.getTag();
        } else {
            holder = new AdvancedSearchTypeHolder(activity);
            convertView = View.inflate(activity,
                    R.layout.item_lv_schedule_type2, null);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tv_type_name);
            holder.check = (ImageView) convertView
                    .findViewById(R.id.iv_ok);
            holder.typeIcon = (CircularImageView) convertView
                    .findViewById(R.id.civ_type);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.rl_type);

            convertView.setTag(holder);
        }

        final ScheduleType item = activity.scheduleTypes.get(position);

        holder.name.setText(item.getScheduleTypeName());
        // The display color must be a format Color.parseColor accepts, such as #FF8800; otherwise
        // parseColor throws while the row is bound.
        holder.typeIcon.setBackgroundColor(Color.parseColor(item
                .getDisplayColor()));
        // Only the exact string True shows the check. Any other value hides it, but INVISIBLE
        // keeps its space in the layout. A null IsDefault throws here.
        if (item.getIsDefault().equals("True")) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }
        // A new listener is attached on every bind, so a recycled row toggles the type it shows
        // now, not the one it first held.
        holder.container.setOnClickListener(new ScheduleTypeToggleListener(this, item));
        return convertView;

    }
}
