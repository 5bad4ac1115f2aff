/*
 * Backs a work-report filter list whose rows depend on filterKind. For the first four keys, rows
 * come from WorkReportActivity name arrays; for the fifth key, they come from the supplied
 * friends. Callers switch the kind and the selected ids with setFilter or setFriends, and both
 * rebind the list. getCount and getView branch on the same kind, so a kind matching none of the
 * five keys shows an empty list. A row is marked as selected when its position character appears
 * in selectedIds.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.office.WorkReportActivity;
import com.quarolin.magicsales.bean.FriendInfo;

import java.util.List;

public class FriendFilterAdapter extends BaseAdapter {
    private Context context;
    /**
     * One of WorkReportActivity.FILTER_KEYS, compared with equals; it selects both the row count
     * and the row text.
     */
    private String filterKind;
    /**
     * Selected rows as a string of per-position characters, searched by substring in getView. It
     * must be non-null whenever rows are shown.
     */
    private String selectedIds;
    private List<FriendInfo> friends;

    public FriendFilterAdapter(Context context, String filterKind, String selectedIds, List<FriendInfo> friends) {
        super();
        this.context = context;
        this.context = context;
        this.filterKind = filterKind;
        this.selectedIds = selectedIds;
        this.friends = friends;
    }

    public String getFilterKind() {
        return filterKind;
    }

    public void setFilter(String kind, String ids) {
        filterKind = kind;
        selectedIds = ids;
        notifyDataSetChanged();
    }

    public void setFriends(List<FriendInfo> friends, String ids) {
        // Switches to the friends kind, so the new list is shown even if another kind was active.
        filterKind = WorkReportActivity.FILTER_KEYS[4];
        this.friends = friends;
        selectedIds = ids;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        // The first four keys take their counts from the matching WorkReportActivity name arrays,
        // so those arrays fix how many rows getView may index.
        if (WorkReportActivity.FILTER_KEYS[0].equals(filterKind)) {
            count = WorkReportActivity.REPORT_TYPE_NAMES.length;
        } else if (WorkReportActivity.FILTER_KEYS[1].equals(filterKind)) {
            count = WorkReportActivity.DATE_NAMES.length;
        } else if (WorkReportActivity.FILTER_KEYS[2].equals(filterKind)) {
            count = WorkReportActivity.STATUS_NAMES.length;
        } else if (WorkReportActivity.FILTER_KEYS[3].equals(filterKind)) {
            count = WorkReportActivity.TO_WHO_NAMES.length;
        } else if (WorkReportActivity.FILTER_KEYS[4].equals(filterKind)) {
            // A null or empty friends list yields zero rows rather than failing.
            if (friends != null && friends.size() > 0) {
                count = friends.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        CheckableTextHolder holder = null;
        // Recycled rows carry their CheckableTextHolder in the tag, so views are looked up only
        // when a row is first inflated.
        if (contentView == null) {
            holder = new CheckableTextHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_workreport_sreen, null);
            holder.name = (TextView) contentView.findViewById(R.id.wr_screen_name);
            holder.checkedIcon = (ImageView) contentView.findViewById(R.id.wr_screen_ischecked);
            contentView.setTag(holder);
        } else {
            holder = (CheckableTextHolder) contentView.getTag();
        }
        // The position as the one character '0' + position that the filter strings hold, found
        // in selectedIds by substring.
        String currIds = "" + (char) ('0' + position);
        if (WorkReportActivity.FILTER_KEYS[2].equals(filterKind)) {//审核状态
            holder.name.setText(WorkReportActivity.STATUS_NAMES[position]);
            holder.checkedIcon.setVisibility(View.VISIBLE);
            if (selectedIds.indexOf(currIds) != -1) {
                holder.checkedIcon.setImageResource(R.drawable.box_tick);
            } else {
                holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
            }
        } else if (WorkReportActivity.FILTER_KEYS[1].equals(filterKind)) {//时间范围
            holder.name.setText(WorkReportActivity.DATE_NAMES[position]);
            // The other kinds swap between a ticked and a blank box, but date rows keep one icon
            // and toggle its visibility.
            holder.checkedIcon.setImageResource(R.drawable.role_selected);
            if (selectedIds.indexOf(currIds) != -1) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
            }
        } else if (WorkReportActivity.FILTER_KEYS[0].equals(filterKind)) {//报告类型
            holder.name.setText(WorkReportActivity.REPORT_TYPE_NAMES[position]);
            holder.checkedIcon.setVisibility(View.VISIBLE);
            if (selectedIds.indexOf(currIds) != -1) {
                holder.checkedIcon.setImageResource(R.drawable.box_tick);
            } else {
                holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
            }
        } else if (WorkReportActivity.FILTER_KEYS[3].equals(filterKind)) {
            holder.name.setText(WorkReportActivity.TO_WHO_NAMES[position]);
            holder.checkedIcon.setVisibility(View.VISIBLE);
            if (selectedIds.indexOf(currIds) != -1) {
                holder.checkedIcon.setImageResource(R.drawable.box_tick);
            } else {
                holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
            }
        } else if (WorkReportActivity.FILTER_KEYS[4].equals(filterKind)) {
            // Row text comes from each friend's getXhRealUserName. Selection still uses the
            // position character, not a friend id.
            holder.name.setText(friends.get(position).getXhRealUserName());
            holder.checkedIcon.setVisibility(View.VISIBLE);
            if (selectedIds.indexOf(currIds) != -1) {
                holder.checkedIcon.setImageResource(R.drawable.box_tick);
            } else {
                holder.checkedIcon.setImageResource(R.drawable.send_sms_blank);
            }
        }
        return contentView;
    }
}
