/*
 * Renders ScheduleNoConfirmActivity's taskList of pending schedules. Each row shows the name, a
 * time range and the inviter. Each bind attaches two listeners carrying the row's position: a
 * ConfirmScheduleClickListener on the accept control and a ScheduleItemClickListener on the row
 * container, which opens the detail screen.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;

class ScheduleListAdapter extends BaseAdapter {

    final ScheduleNoConfirmActivity activity;
    private ScheduleViewHolder holder;

    ScheduleListAdapter(ScheduleNoConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // taskList must be non-null here. LoadScheduleTask creates this adapter only after
        // checking that the list holds items.
        return activity.taskList.size();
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
            holder = (ScheduleViewHolder) convertView.getTag();
        } else {
            holder = new ScheduleViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_lv_no_confirm_schedule, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_no_confirm_schedule);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_date);
            holder.inviterView = (TextView) convertView.findViewById(R.id.tv_inviter);
            holder.receptView = (TextView) convertView.findViewById(R.id.tv_recept);
            convertView.setTag(holder);
        }
        holder.nameView.setText(activity.taskList.get(position).getTaskName());
        // Both ends come from getBeginDateTime: the full value, then its part after the first
        // space. A value "D T" shows "D T - T". A value without a space throws
        // ArrayIndexOutOfBoundsException.
        holder.dateView.setText(activity.taskList.get(position).getBeginDateTime() + " - " + activity.taskList.get(position).getBeginDateTime().split(" ")[1]);
        holder.inviterView.setText(activity.taskList.get(position).getXhRealUserName());
        // The listeners are recreated on every bind, so a recycled row always acts on its current
        // position.
        holder.receptView.setOnClickListener(new ConfirmScheduleClickListener(activity, position));
        holder.container.setOnClickListener(new ScheduleItemClickListener(activity, position));
        return convertView;
    }
}
