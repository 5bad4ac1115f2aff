package com.quarolin.magicsales.adpter.list2;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.TaskSchedule;

import java.util.ArrayList;

/**
 * 任务日程的adapter
 */
public class TaskScheduleAdapter extends BaseAdapter {
    Context context;
    private ArrayList<TaskSchedule> schedules;
    /**
     * Only refers to the holder of the row being bound in the current getView call. Each call
     * overwrites it, so nothing outside getView should read it.
     */
    private TaskViewHolder holder;

    public TaskScheduleAdapter(Context context, ArrayList<TaskSchedule> schedules) {
        this.context = context;
        this.schedules = schedules;
    }

    @Override
    public int getCount() {
        return schedules.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already carries its holder in its tag, which is set below when the row is
        // first inflated.
        if (convertView != null) {
            holder = (TaskViewHolder) convertView.getTag();
        } else {
            holder = new TaskViewHolder();
            convertView = View.inflate(context, R.layout.item_children_task, null);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.rl_children_all);
            holder.markIcon = (ImageView) convertView.findViewById(R.id.iv_task_mark);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_task_name);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_task_time);
            holder.businessText = (TextView) convertView.findViewById(R.id.tv_relative_business_name);
            convertView.setTag(holder);
        }
        TaskSchedule schedule = schedules.get(position);
        // Null or empty source content hides the line, so no bare "来自" prefix is shown.
        if (TextUtils.isEmpty(schedule.getSourceObjectContent())) {
            holder.businessText.setVisibility(View.GONE);
        } else {
            holder.businessText.setVisibility(View.VISIBLE);
            holder.businessText.setText("来自" + schedule.getSourceTypeName() + " " + schedule.getSourceObjectContent());
        }

        // Rows are recycled, so the flags are reset before the status check. Without this, a
        // finished task's strike-through would stay on the next task shown in this row.
        // Only the strike-through flag is cleared; the other paint flags are kept.
        holder.nameText.getPaint().setFlags(holder.nameText.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);//重置TextView字体中划线
        // Status IDs 1–3 restore the layout's own icon. Unlisted values leave the icon as it is,
        // so the row keeps whatever icon was set last. A null status ID throws here.
        if (schedule.getTaskStatusID().equals("0")) {
            //未完成
            holder.markIcon.setBackgroundResource(R.drawable.task_not_finished);
        } else if (schedule.getTaskStatusID().equals("1") || schedule.getTaskStatusID().equals("2") || schedule.getTaskStatusID().equals("3")) {
            //保持原图标
            holder.markIcon.setBackgroundResource(0);
        } else if (schedule.getTaskStatusID().equals("9")) {
            //已完成
            holder.markIcon.setBackgroundResource(R.drawable.task_finished);
            //显示中划线
            holder.nameText.getPaint().setFlags(holder.nameText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        holder.nameText.setText(schedule.getTaskName());
        holder.timeText.setText(schedule.getEndDateTime());
        // A new listener is created on every bind so a click opens the task now shown in this row.
        holder.layout.setOnClickListener(new TaskItemClickListener(this, schedule));
        return convertView;
    }
}
