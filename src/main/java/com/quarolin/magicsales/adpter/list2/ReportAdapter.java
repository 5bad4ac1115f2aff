/*
 * Lists daily, weekly or monthly work reports with title, period, last-change time and status
 * tags. The author's avatar is shown unless type is 1. Avatar URLs come from ChatDbOperate by
 * creator id and load through the shared ImageLoader with a default head image. updateReports
 * replaces both the list and type before rebinding, so rows take their titles and avatar
 * visibility from the current pair. An empty list reports one row, shown as a no-data message.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.Report;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.DateUtil;

import java.util.ArrayList;

public class ReportAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Report> reports;
    private ChatDbOperate dbHelper;
    private DisplayImageOptions displayOptions;
    /**
     * The value 1 marks the viewer's own reports: avatars are hidden and titles get the "my"
     * prefix. Any other value shows avatars and plain titles.
     */
    private int type;
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public ReportAdapter(Context mContext, ArrayList<Report> reports, int type) {
        this.context = mContext;
        this.reports = reports;
        this.type = type;
        this.dbHelper = new ChatDbOperate(context);
        // The default head image is shown while loading, for a missing URL and on failure; images
        // are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void updateReports(int type, ArrayList<Report> reports) {
        this.type = type;
        this.reports = reports;
        notifyDataSetChanged();
    }

    public int getCount() {
        // With no reports, a single row is reported, and getView renders it as the no-data
        // message.
        if (reports.size() <= 0) {
            return 1;
        }
        return reports.size();
    }

    public Object getItem(int position) {
        return reports.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (reports.size() <= 0) {//没有数据时显示提示
            convertView = LayoutInflater.from(context).inflate(R.layout.item_no_data, null);
            TextView msg = (TextView) convertView.findViewById(R.id.tv_no_data);
            msg.setText(R.string.no_data_workreport);
        } else {
            ReportHolder holder = null;
            // A recycled no-data row has no ReportHolder tag, so a null tag also triggers a fresh
            // inflate.
            if (convertView != null) {
                holder = (ReportHolder) convertView.getTag();
            }
            if (holder == null) {
                holder = new ReportHolder(this);
                convertView = LayoutInflater.from(context).inflate(R.layout.item_report, null);
                holder.headIcon = (ImageView) convertView.findViewById(R.id.item_report_headicon);
                holder.nameText = (TextView) convertView.findViewById(R.id.item_report_name);
                holder.dateText = (TextView) convertView.findViewById(R.id.item_report_date);
                holder.createDateText = (TextView) convertView.findViewById(R.id.item_report_createdate);
                holder.statusTag = (TextView) convertView.findViewById(R.id.item_report_type0);
                holder.approveTag = (TextView) convertView.findViewById(R.id.item_report_type1);
                convertView.setTag(holder);
            }

            Report report = reports.get(position);
            if (type == 1) {
                holder.headIcon.setVisibility(View.GONE);
            } else {
                holder.headIcon.setVisibility(View.VISIBLE);
                // 加载图标
                String headiconUrl = dbHelper.getFriendHeadIcon(report.getCreateUserGuid(), "1");
                imageLoader.displayImage(headiconUrl, holder.headIcon, displayOptions);
            }

            String rType = report.getReportType();
            // Report type "1" is daily, "2" weekly and "3" monthly. Any other value sets neither
            // title nor period.
            if (rType.equals("1")) {
                if (type == 1) {
                    holder.nameText.setText("我的日报");
                } else {
                    holder.nameText.setText("日报");
                }
                // The day time is parsed as yyyy-MM-dd HH:mm and shown as the date part only, in
                // brackets.
                String dateStr = DateUtil.convertDateFormat(report.getDayTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                holder.dateText.setText("【" + dateStr + "】");

            } else if (rType.equals("2")) {
                if (type == 1) {
                    holder.nameText.setText("我的周报");
                } else {
                    holder.nameText.setText("周报");
                }
                // The week start becomes year, month and week-of-month (the W pattern letter) in
                // Chinese wording.
                String dateStr = DateUtil.convertDateFormat(report.getWeekTimeBegin(), "yyyy-MM-dd HH:mm", "yyyy年MM月第W周");
                holder.dateText.setText("【" + dateStr + "】");
            } else if (rType.equals("3")) {
                if (type == 1) {
                    holder.nameText.setText("我的月报");
                } else {
                    holder.nameText.setText("月报");
                }
                holder.dateText.setText("【" + report.getReportYear() + "年" + report.getReportMonth() + "月】");
            }

            String updateTime = report.getUpdateDateTime();
            // A null, empty or literal "null" update time falls back to the creation time. Either
            // one is formatted by DateUtil.formatRelativeTime.
            if (updateTime == null || updateTime.length() <= 0 || updateTime.equals("null")) {
                holder.createDateText.setText(DateUtil.formatRelativeTime(report.getCreateDateTime(), "yyyy-MM-dd HH:mm"));
            } else {
                holder.createDateText.setText(DateUtil.formatRelativeTime(updateTime, "yyyy-MM-dd HH:mm"));
            }

            String statusId = report.getReportStautsID();
            // Status "0" shows the status tag. Status "1" shows the approve tag only when the
            // report's checker or creator matches AppConfig.userGuid.
            if (statusId.equals("0")) {
                holder.statusTag.setVisibility(View.VISIBLE);
            } else {
                holder.statusTag.setVisibility(View.GONE);
            }
            if (statusId.equals("1")) {
                if (AppConfig.userGuid.equals(report.getCheckUserGuid()) || AppConfig.userGuid.equals(report.getCreateUserGuid())) {
                    holder.approveTag.setVisibility(View.VISIBLE);
                } else {
                    holder.approveTag.setVisibility(View.GONE);
                }
            } else {
                holder.approveTag.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
