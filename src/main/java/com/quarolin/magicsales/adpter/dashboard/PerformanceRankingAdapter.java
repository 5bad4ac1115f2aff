package com.quarolin.magicsales.adpter.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.CRMDashBoardItem;

import java.util.ArrayList;

public class PerformanceRankingAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CRMDashBoardItem> items;

    public PerformanceRankingAdapter(Context context, ArrayList<CRMDashBoardItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(ArrayList<CRMDashBoardItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PerformanceRankingHolder holder;
        if (view == null) {
            holder = new PerformanceRankingHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.item_performance_ranking_detail, null);
            holder.saleNameView = (TextView) view.findViewById(R.id.tv_saleName);
            holder.userNameView = (TextView) view.findViewById(R.id.tv_userName);
            holder.customerNameView = (TextView) view.findViewById(R.id.tv_customerName);
            holder.saleValueView = (TextView) view.findViewById(R.id.tv_SaleValue);
            holder.itemLayout = (RelativeLayout) view.findViewById(R.id.rl_item);
            view.setTag(holder);
        } else {
            holder = (PerformanceRankingHolder) view.getTag();
        }

        CRMDashBoardItem item = items.get(i);
        long saleValue = 0L;
        try {
            saleValue = Long.parseLong(item.getSaleValue());
        } catch (Exception e) {
        }
        if (saleValue <= 0) {
            // 销售额不大于 0 的条目不显示
            holder.itemLayout.setVisibility(View.GONE);
        } else {
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

        holder.saleNameView.setText(item.getSaleName());
        holder.userNameView.setText(item.getUserName());
        holder.customerNameView.setText(item.getCustomerName());
        holder.saleValueView.setText(item.getSaleValue() + "元");

        return view;
    }
}
