/*
 * Lists the quick operations not yet selected, backed by the shared AppConstants.extraAddList, for
 * SetFastOperateActivity's lower list. Row 0 is a "not added" header. Each later row shows one
 * extraAddList item with an add icon whose FastOperateAddListener moves it into the selected list
 * and refreshes both lists.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;

// 未选的快捷操作
class FastOperateAddableAdapter extends BaseAdapter {

    /**
     * Holder for the row currently being bound. Every getView call reassigns it, so it carries no
     * state from one row to the next.
     */
    private FastOperateViewHolder holder;
    final SetFastOperateActivity activity;

    FastOperateAddableAdapter(SetFastOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The extra 1 is the header row, so an empty extraAddList still yields a count of 1.
        return AppConstants.extraAddList.size() + 1;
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
        // A recycled view is reused only if it is a LinearLayout. Its tag then holds the holder
        // set in this branch.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            holder = new FastOperateViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_lv_add, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_control);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.controlLayout = (LinearLayout) convertView.findViewById(R.id.ll_control);
            holder.showView = (TextView) convertView.findViewById(R.id.tv_show);
            holder.lineView = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (FastOperateViewHolder) convertView.getTag();
        }
        // The header hides the divider and the control area and shows only its label. Item rows
        // set all three visibilities back, because a recycled view may have been the header
        // before.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
            holder.controlLayout.setVisibility(View.GONE);
            holder.showView.setVisibility(View.VISIBLE);
            holder.showView.setText("未添加");
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.controlLayout.setVisibility(View.VISIBLE);
            holder.showView.setVisibility(View.GONE);
            holder.nameView.setText(AppConstants.extraAddList.get(position - 1).getName());
            holder.iconView.setBackgroundResource(R.drawable.filter_add);
            // Each bind attaches a new listener carrying this row's position, which is one more
            // than its extraAddList index.
            holder.iconView.setOnClickListener(new FastOperateAddListener(this, position));
        }
        return convertView;
    }
}
