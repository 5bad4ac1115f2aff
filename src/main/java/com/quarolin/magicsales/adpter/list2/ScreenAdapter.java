/*
 * Backs a work-report filter menu whose rows come from one of three WorkReportActivity name
 * arrays, chosen by filterType. A row shows a check icon when its index appears in selectedIds,
 * and a shaded background when it is the selected row. setSelection changes both, setSelectedIds
 * changes only the checks, and each rebinds.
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

public class ScreenAdapter extends BaseAdapter {
    private Context context;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is shaded until setSelection
     * is called.
     */
    private int selected = 0;
    private String selectedIds;
    private int filterType = 1;


    public ScreenAdapter(Context context, String selectedIds, int filterType) {
        this.context = context;
        this.selectedIds = selectedIds;
        this.filterType = filterType;
    }

    public void setSelection(int position, String selectedIds) {
        selected = position;
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    public void setSelectedIds(String selectedIds) {
        this.selectedIds = selectedIds;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Types 1, 2 and 3 map to MY_FILTER_NAMES, FILTER_NAMES and OTHER_FILTER_NAMES. Any other
        // value gives an empty list, so getView is never asked to index a missing array.
        return filterType == 1 ? WorkReportActivity.MY_FILTER_NAMES.length : filterType == 2 ? WorkReportActivity.FILTER_NAMES.length : filterType == 3 ? WorkReportActivity.OTHER_FILTER_NAMES.length : 0;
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
        ScreenHolder holder = null;
        // Row views are looked up once per inflated row and reused through the ScreenHolder tag.
        if (contentView == null) {
            holder = new ScreenHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_workreport_sreen, null);
            holder.nameText = (TextView) contentView.findViewById(R.id.wr_screen_name);
            holder.checkIcon = (ImageView) contentView.findViewById(R.id.wr_screen_ischecked);
            contentView.setTag(holder);
        } else {
            holder = (ScreenHolder) contentView.getTag();
        }
        if (filterType == 1) {
            holder.nameText.setText(WorkReportActivity.MY_FILTER_NAMES[position]);
        } else if (filterType == 2) {
            holder.nameText.setText(WorkReportActivity.FILTER_NAMES[position]);
        } else if (filterType == 3) {
            holder.nameText.setText(WorkReportActivity.OTHER_FILTER_NAMES[position]);
        }

        holder.checkIcon.setImageResource(R.drawable.direct_index_selected);
        // A substring test on the decimal index: with selectedIds "2,5", rows 2 and 5 show the
        // icon.
        if (selectedIds.indexOf(position + "") != -1) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        if (selected == position) {
            contentView.setBackgroundResource(R.color.white_f5f8fa);
        } else {
            contentView.setBackgroundResource(R.color.white);
        }
        return contentView;
    }
}
