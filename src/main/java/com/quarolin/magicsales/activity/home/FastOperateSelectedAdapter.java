/*
 * Lists the selected quick operations from the shared AppConstants.quickAddList for
 * SetFastOperateActivity's upper list. Row 0 is a header with the count. A row named "Settings"
 * shows neither its controls nor the header label. A "Post update" row shows its name with the
 * delete icon invisible. Every other row gets a delete icon wired to a FastOperateRemoveListener.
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

// 已选的快捷操作
class FastOperateSelectedAdapter extends BaseAdapter {

    private FastOperateViewHolder holder;
    final SetFastOperateActivity activity;

    FastOperateSelectedAdapter(SetFastOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The extra 1 is the header row.
        return AppConstants.quickAddList.size() + 1;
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
        // Unlike the unselected list, this adapter never looks up view_line, so holders it creates
        // leave lineView null.
        if (convertView == null || !(convertView instanceof LinearLayout)) {
            holder = new FastOperateViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_lv_add, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_control);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.controlLayout = (LinearLayout) convertView.findViewById(R.id.ll_control);
            holder.showView = (TextView) convertView.findViewById(R.id.tv_show);
            convertView.setTag(holder);
        } else {
            holder = (FastOperateViewHolder) convertView.getTag();
        }
        if (position == 0) {
            holder.controlLayout.setVisibility(View.GONE);
            holder.showView.setVisibility(View.VISIBLE);
            // The count is size() - 1 out of 5. For example, a list of 4 entries shows 3/5.
            holder.showView.setText("已添加(" + (AppConstants.quickAddList.size() - 1) + "/5)");
        } else if (AppConstants.quickAddList.get(position - 1).getName().equals("设置")) {
            holder.controlLayout.setVisibility(View.GONE);
            holder.showView.setVisibility(View.GONE);
        } else {
            // INVISIBLE keeps the icon's space in the layout. The else branch restores the icon,
            // because a recycled row may have come from the "Post update" entry.
            if (AppConstants.quickAddList.get(position - 1).getName().equals("发布动态")) {
                holder.iconView.setVisibility(View.INVISIBLE);
            } else {
                holder.iconView.setVisibility(View.VISIBLE);
            }
            holder.controlLayout.setVisibility(View.VISIBLE);
            holder.showView.setVisibility(View.GONE);
            holder.nameView.setText(AppConstants.quickAddList.get(position - 1).getName());
            holder.iconView.setBackgroundResource(R.drawable.filter_delete);
            // The listener gets the adapter position. FastOperateRemoveListener subtracts 1 to
            // reach the list index.
            holder.iconView.setOnClickListener(new FastOperateRemoveListener(this, position));
        }
        return convertView;
    }
}
