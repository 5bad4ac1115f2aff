package com.quarolin.magicsales.adpter.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.TimeSel;

import java.util.ArrayList;

public class TimeSelAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<TimeSel> items;
    private TimeSelHolder holder;

    public TimeSelAdapter(Context context, ArrayList<TimeSel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view != null) {
            holder = (TimeSelHolder) view.getTag();
        } else {
            holder = new TimeSelHolder(this);
            view = View.inflate(context, R.layout.item_lv_pop_screen_time, null);
            holder.timeView = (TextView) view.findViewById(R.id.tv_time);
            holder.selectedIcon = (ImageView) view.findViewById(R.id.iv_sel);
            view.setTag(holder);
        }

        TimeSel item = items.get(position);
        holder.timeView.setText(item.getTime());
        if (item.isSel()) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
