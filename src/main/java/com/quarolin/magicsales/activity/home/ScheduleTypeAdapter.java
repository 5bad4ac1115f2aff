/*
 * Lists ScheduleTypeActivity's schedule types. Each row shows the name, a circle filled with the
 * type's display colour and a tick on the type whose isDefault is "True". Tapping a row's
 * container runs a ScheduleTypeClickListener for that position, which makes that type the default.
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

class ScheduleTypeAdapter extends BaseAdapter {

    final ScheduleTypeActivity activity;
    private ScheduleTypeViewHolder holder;

    ScheduleTypeAdapter(ScheduleTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // scheduleTypes must be non-null when the list asks for its count.
        return activity.scheduleTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (ScheduleTypeViewHolder) convertView.getTag();
        } else {
            holder = new ScheduleTypeViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_lv_schedule_type, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_ok);
            holder.colorView = (CircularImageView) convertView.findViewById(R.id.civ_type);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_type);
            convertView.setTag(holder);
        }
        ScheduleType type = activity.scheduleTypes.get(position);
        holder.nameView.setText(type.getScheduleTypeName());
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for any other string, so each type needs a valid display
        // colour.
        holder.colorView.setBackgroundColor(Color.parseColor(type.getDisplayColor()));
        // The comparison uses capital-T "True", the form ScheduleTypeClickListener writes.
        // getIsDefault must not return null, because equals is called on its result.
        if (type.getIsDefault().equals("True")) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        holder.container.setOnClickListener(new ScheduleTypeClickListener(this, position));
        return convertView;
    }
}
