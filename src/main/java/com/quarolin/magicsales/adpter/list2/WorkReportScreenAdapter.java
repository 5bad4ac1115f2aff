/*
 * Lists one of three label sets from ApprovalActivity, picked by type 1, 2 or 3. Checked positions
 * get a mark, and the row at selected gets a tinted background. checkedIds is matched as text: a
 * row is checked when its decimal position appears anywhere in the string. updateSelection changes
 * the highlight and the marks together, while setCheckedIds changes only the marks.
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
import com.quarolin.magicsales.activity.office.ApprovalActivity;

public class WorkReportScreenAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Row drawn with the tinted background; it starts at 0, so the first row is highlighted until
	 * updateSelection is called.
	 */
	private int selected = 0;
	private String checkedIds;//选中的位置
	private int type = 1;//选择使用哪一组标签
	
	
	public WorkReportScreenAdapter(Context context, String checkedIds, int type) {
		this.context = context;
		this.checkedIds = checkedIds;
		this.type = type;
	}

	public void updateSelection(int selection, String checkedIds) {
		this.selected = selection;
		this.checkedIds = checkedIds;
		notifyDataSetChanged();
	}
	
	public void setCheckedIds(String checkedIds) {
		this.checkedIds = checkedIds;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		// Any type other than 1, 2 or 3 lists no rows.
		if (type == 1) {

			return ApprovalActivity.SUBMIT_STATUS_LABELS.length;

		} else if (type == 2) {

			return ApprovalActivity.FILTER_LABELS.length;

		} else if (type == 3) {

			return ApprovalActivity.TO_ME_FILTER_LABELS.length;
		}

		return 0;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		WorkReportScreenHolder holder = null;
		if (convertView == null) {
			holder = new WorkReportScreenHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_workreport_sreen, null);
			holder.name = (TextView) view.findViewById(R.id.wr_screen_name);
			holder.checkedIcon = (ImageView) view.findViewById(R.id.wr_screen_ischecked);
			view.setTag(holder);
		} else {
			holder = (WorkReportScreenHolder) view.getTag();
		}

		if (type == 1) {
			holder.name.setText(ApprovalActivity.SUBMIT_STATUS_LABELS[position]);
		} else if (type == 2) {
			holder.name.setText(ApprovalActivity.FILTER_LABELS[position]);
		} else if (type == 3) {
			holder.name.setText(ApprovalActivity.TO_ME_FILTER_LABELS[position]);
		}
		holder.checkedIcon.setImageResource(R.drawable.direct_index_selected);
		// Substring match on the decimal position: checkedIds "13" marks rows 1 and 3, and also
		// row 13 if it exists.
		if(checkedIds.indexOf(""+position)!=-1){
			holder.checkedIcon.setVisibility(View.VISIBLE);
		}else{
			holder.checkedIcon.setVisibility(View.GONE);
		}

		// Both backgrounds are set because a recycled row keeps its previous background.
		if (selected == position) {
			view.setBackgroundResource(R.color.white_f5f8fa);
		} else {
			view.setBackgroundResource(R.color.white);
		}

		return view;
	}
}
