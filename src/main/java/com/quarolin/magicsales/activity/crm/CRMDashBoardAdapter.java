/*
 * Fills a list view with CRMDashBoard entries, one row per entry showing an icon and the entry's
 * business view name. setDashboards swaps the backing list and asks the list view to redraw.
 * getView recycles rows through a CRMDashBoardViewHolder kept in each row's tag, so child views
 * are looked up only once per inflated row.
 */
package com.quarolin.magicsales.activity.crm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;

import java.util.ArrayList;

/**
 * CRM视图填充
 */
class CRMDashBoardAdapter extends BaseAdapter {
    final CRMDashBoardActivity activity;
    private ArrayList<CRMDashBoard> dashboards;

    //构造
    public CRMDashBoardAdapter(CRMDashBoardActivity activity, ArrayList dashboards) {
        this.activity = activity;
        this.dashboards = dashboards;
    }

    //设置CRM视图
    public void setDashboards(ArrayList<CRMDashBoard> dashboards) {
        this.dashboards = dashboards;
        // Without this call the list view would keep showing rows from the previous list until
        // something else made it redraw.
        this.notifyDataSetChanged();
    }

    //获取视图数量
    @Override
    public int getCount() {
        // A null list and an empty list both give zero rows, so the list view can be shown before
        // any data has arrived.
        return (this.dashboards != null && this.dashboards.size() > 0) ? this.dashboards.size() : 0;
    }

    //获取具体某个项目
    @Override
    public Object getItem(int pos) {
        return this.dashboards.get(pos);
    }

    //获取具体某个项目的id
    @Override
    public long getItemId(int id) {
        // The row position itself is used as the item id.
        return id;
    }

    //填充具体项目视图
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        CRMDashBoardViewHolder holder;
        // A fresh row is inflated and its child views are looked up once. A recycled row reuses
        // the holder saved in its tag.
        if (view == null) {
            holder = new CRMDashBoardViewHolder(this.activity);
            view = LayoutInflater.from(this.activity.activityContext).inflate(R.layout.item_crm_dashbroad, null);

            holder.icon = (ImageView) view.findViewById(R.id.iv_dashboard_head);
            holder.name = (TextView) view.findViewById(R.id.tv_dashbroad_name);

            view.setTag(holder);
        } else {
            holder = (CRMDashBoardViewHolder) view.getTag();
        }
        CRMDashBoard dashboard = this.dashboards.get(pos);
        String chatTypeID = dashboard.getChatTypeID();
        // The icon follows the chat type id: "101" through "104" each pick their own drawable, and
        // any other value, including null, falls back to the activity drawable. Calling equals on
        // the literal means a null id needs no separate check.
        if ("101".equals(chatTypeID)) {
            holder.icon.setBackgroundResource(R.drawable.dashboard_businessfinish);
        } else if ("102".equals(chatTypeID)) {
            holder.icon.setBackgroundResource(R.drawable.dashboard_funnel);
        } else if ("103".equals(chatTypeID)) {
            holder.icon.setBackgroundResource(R.drawable.dashboard_opportunity);
        } else if ("104".equals(chatTypeID)) {
            holder.icon.setBackgroundResource(R.drawable.dashboard_performance);
        } else {
            holder.icon.setBackgroundResource(R.drawable.dashboard_activity);
        }

        holder.name.setText(dashboard.getBusinessViewName());
        return view;
    }
}
