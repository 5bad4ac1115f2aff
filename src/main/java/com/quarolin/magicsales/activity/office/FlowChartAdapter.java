/*
 * Renders each ApprovalFlowChart step of an approval as a timeline row: a top time or status line,
 * a coloured dot, the handler's avatar, a name and a short status text. The colours and content
 * are chosen from the step's statusID string, "1" to "5". The avatar is loaded through the
 * activity's imageLoader with its displayOptions. Tapping the avatar opens that handler's user
 * info screen through OpenUserInfoClick.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.ApprovalFlowChart;
import com.quarolin.magicsales.util.DateUtil;

import java.util.ArrayList;

class FlowChartAdapter extends BaseAdapter {

    /**
     * Package-visible so OpenUserInfoClick can start the user info screen from it; also supplies
     * the image loader and its options here.
     */
    final ApprovalFlowChartActivity activity;
    private Context context;
    /**
     * Holds the caller's list itself, assigned in the constructor, so changes the caller makes to
     * that list show up after notifyDataSetChanged.
     */
    private ArrayList<ApprovalFlowChart> chartList;

    /**
     * Takes a raw ArrayList, hence the suppression. Each element must be an ApprovalFlowChart, or
     * reading it in getView throws ClassCastException.
     */
    @SuppressWarnings("rawtypes")
    public FlowChartAdapter(ApprovalFlowChartActivity approvalFlowChartActivity, Context context, ArrayList chartList) {
        this.activity = approvalFlowChartActivity;
        this.context = context;
        this.chartList = chartList;
    }

    @Override
    public int getCount() {
        return chartList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null, so callers must read rows from the list directly rather than through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getColor(int) without a theme is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored. Every row therefore
        // starts from the layout defaults, and no colour or visibility carries over from an
        // earlier row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_approvalflowchart, null);

        TextView itemTop = (TextView) view.findViewById(R.id.item_tv_top);
        TextView itemName = (TextView) view.findViewById(R.id.item_tv_name);
        TextView itemDescribe = (TextView) view.findViewById(R.id.item_tv_describe);
        ImageView itemPoint = (ImageView) view.findViewById(R.id.item_point);
        ImageView itemImg = (ImageView) view.findViewById(R.id.item_img_icon);

        ApprovalFlowChart flowChart = chartList.get(position);

        // Compared as a string. Any value outside "1" to "5", including null, matches no branch
        // and leaves the row exactly as inflated, with only the click listener attached.
        String statusID = flowChart.getStatusID();

        // "1": dark text, a grey dot, the avatar and "提交审批". The top line shows the deal time run
        // through DateUtil.formatRelativeTime with the "yyyy-MM-dd HH:mm" pattern.
        if ("1".equals(statusID)) {
            itemTop.setVisibility(View.VISIBLE);
            itemTop.setTextColor(context.getResources().getColor(R.color.black_tv));
            itemTop.setText(DateUtil.formatRelativeTime(flowChart.getDealDateTime(), "yyyy-MM-dd HH:mm"));
            itemPoint.setBackgroundResource(R.drawable.shape_point_bg_ashen);
            itemImg.setVisibility(View.VISIBLE);
            activity.imageLoader.displayImage(flowChart.getXhHeadIcon(), itemImg, activity.displayOptions);
            itemName.setTextColor(context.getResources().getColor(R.color.black_tv));
            itemName.setText(flowChart.getXhRealUserName());
            itemDescribe.setTextColor(context.getResources().getColor(R.color.black_tv));
            itemDescribe.setText("提交审批");
        } else if ("2".equals(statusID)) {
            itemTop.setVisibility(View.VISIBLE);
            itemTop.setTextColor(context.getResources().getColor(R.color.orange));
            itemTop.setText("等待审批");
            itemPoint.setBackgroundResource(R.drawable.shape_point_bg_orange);
            itemImg.setVisibility(View.VISIBLE);
            activity.imageLoader.displayImage(flowChart.getXhHeadIcon(), itemImg, activity.displayOptions);
            itemName.setTextColor(context.getResources().getColor(R.color.orange));
            itemName.setText(flowChart.getXhRealUserName());
            itemDescribe.setTextColor(context.getResources().getColor(R.color.orange));
            itemDescribe.setText("");
        } else if ("3".equals(statusID)) {
            itemTop.setVisibility(View.VISIBLE);
            itemTop.setTextColor(context.getResources().getColor(R.color.red));
            itemTop.setText(DateUtil.formatRelativeTime(flowChart.getDealDateTime(), "yyyy-MM-dd HH:mm"));
            itemPoint.setBackgroundResource(R.drawable.shape_point_bg_red);
            itemImg.setVisibility(View.VISIBLE);
            activity.imageLoader.displayImage(flowChart.getXhHeadIcon(),
                    itemImg, activity.displayOptions);
            itemName.setTextColor(context.getResources().getColor(R.color.red));
            itemName.setText(flowChart.getXhRealUserName());
            itemDescribe.setTextColor(context.getResources().getColor(R.color.red));
            itemDescribe.setText("拒绝");
        } else if ("4".equals(statusID)) {
            itemTop.setVisibility(View.VISIBLE);
            itemTop.setTextColor(context.getResources().getColor(R.color.green));
            itemTop.setText(DateUtil.formatRelativeTime(flowChart.getDealDateTime(), "yyyy-MM-dd HH:mm"));
            itemPoint.setBackgroundResource(R.drawable.shape_point_bg_green);
            itemImg.setVisibility(View.VISIBLE);
            activity.imageLoader.displayImage(flowChart.getXhHeadIcon(),
                    itemImg, activity.displayOptions);
            itemName.setTextColor(context.getResources().getColor(R.color.green));
            itemName.setText(flowChart.getXhRealUserName());
            itemDescribe.setTextColor(context.getResources().getColor(R.color.green));
            itemDescribe.setText("同意");
        } else if ("5".equals(statusID)) {
            itemTop.setVisibility(View.INVISIBLE);
            itemPoint.setBackgroundResource(R.drawable.shape_point_bg_ashen);
            itemImg.setVisibility(View.GONE);
            itemName.setTextColor(context.getResources().getColor(R.color.black_tv));
            itemName.setText(flowChart.getWFActivityDefineName());
            itemDescribe.setTextColor(context.getResources().getColor(R.color.black_tv));
            itemDescribe.setText(" 未开始");
        }

        // Attached on every row, including "5" rows where the avatar is GONE and cannot be tapped.
        itemImg.setOnClickListener(new OpenUserInfoClick(this, flowChart));

        return view;
    }

}
