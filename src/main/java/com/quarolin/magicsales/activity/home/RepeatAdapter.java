/*
 * Shows the repeat options in SetRepeatActivity.repeats, one row per option with its name and a
 * tick. The tick appears when the option's isSel value is "true". Each row's container gets a
 * RepeatClickListener that makes that option the only selection.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;

class RepeatAdapter extends BaseAdapter {

    final SetRepeatActivity activity;
    private RepeatViewHolder holder;

    RepeatAdapter(SetRepeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so getView is never asked for an item from a
        // missing list.
        if (activity.repeats != null && activity.repeats.size() > 0) {
            return activity.repeats.size();
        }
        return 0;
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
        // A recycled row's tag holds the holder that the else branch stored when the row was
        // inflated.
        if (convertView != null) {
            holder = (RepeatViewHolder) convertView.getTag();
        } else {
            holder = new RepeatViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_lv_set_repeat, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_sel);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_repeat_name);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_is_sel);
            convertView.setTag(holder);
        }
        holder.nameView.setText(activity.repeats.get(position).getTaskRepeatTypeName());
        // The check is case-sensitive and handles null, so null, "false" or "True" all hide the
        // tick. INVISIBLE keeps the row's layout unchanged.
        if (activity.repeats.get(position).getIsSel() != null && activity.repeats.get(position).getIsSel().equals("true")) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        holder.container.setOnClickListener(new RepeatClickListener(this, position));
        return convertView;
    }
}
