/*
 * Shows report fields as rows of label and value; each list item is one string that getView splits
 * at its first comma. The style given at construction picks the row background and label color.
 * setItems swaps the list and rebinds.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;

import java.util.List;

public class HorizontalReportAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;
    private int style;

    public HorizontalReportAdapter(Context mContext, List<String> items, int style) {
        this.context = mContext;
        this.items = items;
        this.style = style;
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        // A null list gives zero rows, though getItem and getView still expect a list once rows
        // exist.
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HorizontalReportHolder holder;
        if (convertView == null) {
            holder = new HorizontalReportHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hor_workreport, null);
            holder.container = (LinearLayout) convertView.findViewById(R.id.hor_workreport_l);
            holder.nameText = (TextView) convertView.findViewById(R.id.hor_workreport_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.hor_workreport_content);
            convertView.setTag(holder);
        } else {
            holder = (HorizontalReportHolder) convertView.getTag();
        }
        // Only styles 1 and 2 set colors. Any other value keeps whatever colors the inflated or
        // recycled row already has.
        if (style == 1) {
            holder.container.setBackgroundColor(Color.parseColor("#f2f6f8"));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.black_tv));
        } else if (style == 2) {
            holder.container.setBackgroundColor(Color.parseColor("#e6f3fc"));
            holder.nameText.setTextColor(context.getResources().getColor(R.color.blue_base));
        }
        String content = items.get(position);
        // Splits at the first comma only, so "Plan,visit, call" yields label "Plan" and value
        // "visit, call". An item without a comma leaves both texts unset.
        if (content.indexOf(",") != -1) {
            holder.nameText.setText(content.substring(0, content.indexOf(",")));
            holder.contentText.setText(content.substring(content.indexOf(",") + 1, content.length()));
        }
        return convertView;
    }

}
