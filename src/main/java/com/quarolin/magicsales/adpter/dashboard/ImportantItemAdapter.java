package com.quarolin.magicsales.adpter.dashboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.ChartData2;

import java.util.ArrayList;

public class ImportantItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ChartData2> items;
    private ImportantItemHolder holder;

    public ImportantItemAdapter(Context context, ArrayList<ChartData2> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<ChartData2> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int arg0, View view, ViewGroup arg2) {
        if (view != null) {
            holder = (ImportantItemHolder) view.getTag();
        } else {
            holder = new ImportantItemHolder(this);
            view = View.inflate(context, R.layout.item_lv_important, null);
            holder.saleNameView = (TextView) view.findViewById(R.id.tv_saleName);
            holder.responsibleNameView = (TextView) view.findViewById(R.id.tv_responsible_name);
            holder.clientNameView = (TextView) view.findViewById(R.id.tv_client_name);
            holder.saleValueView = (TextView) view.findViewById(R.id.tv_SaleValue);
            holder.endTimeView = (TextView) view.findViewById(R.id.tv_end_time);
            view.setTag(holder);
        }

        ChartData2 item = items.get(arg0);
        holder.saleNameView.setText(item.getBusinessOptionName());
        holder.responsibleNameView.setText(item.getoName());
        holder.clientNameView.setText(item.getCustomerName());
        holder.saleValueView.setText((int)item.getFloatValue1() + "元");
        holder.endTimeView.setText(item.getDateTimeValue1());
        return view;
    }
}
