/*
 * Adapter that shows the activity's businessColumns list as name/value rows. It stores each row's
 * BusinessColumnViewHolder in the view tag and reuses it when a row is recycled. It reads the list
 * through the activity on every call, so the list must only change on the UI thread, followed by
 * notifyDataSetChanged.
 */
package com.quarolin.magicsales.activity.office;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;

class BusinessColumnAdapter2 extends BaseAdapter {

    /**
     * Holds whichever row's holder is being bound right now; it is only meaningful inside a single
     * getView call.
     */
    private BusinessColumnViewHolder holder;
    private final ApprovalDetailActivity activity;

    BusinessColumnAdapter2(ApprovalDetailActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        return activity.businessColumns.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    public View getView(final int arg0, View arg1, ViewGroup arg2) {
        if (arg1 != null) {
            // A recycled row already carries its holder in the tag, which was set below when the
            // row was first inflated.
            holder = (BusinessColumnViewHolder) arg1.getTag();
        } else {
            holder = new BusinessColumnViewHolder(activity);
            arg1 = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_approvaldetail_business, null);
            holder.nameView = (TextView) arg1.findViewById(R.id.approvaldetail_content_name);
            holder.valueView = (TextView) arg1.findViewById(R.id.approvaldetail_content_value);
            holder.lineView = arg1.findViewById(R.id.gray_line);

            arg1.setTag(holder);
        }
        holder.nameView.setText(activity.businessColumns.get(arg0).getColumnDesplayName());
        holder.valueView.setText(activity.businessColumns.get(arg0).getColumnValue());

        // The divider is hidden only on the last row. For example, with 3 columns row 2 hides it
        // while rows 0 and 1 show it. The VISIBLE branch is needed because a recycled former last
        // row would otherwise keep its line hidden.
        if (arg0 == activity.businessColumns.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        return arg1;
    }

}
