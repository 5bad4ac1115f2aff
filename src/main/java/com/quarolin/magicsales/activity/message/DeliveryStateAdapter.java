/*
 * Lists the delivery and read states of an email, one row per MSMailReadInfo, showing a status
 * label and a reformatted time. Rows are recycled through a DeliveryStateHolder stored as the view
 * tag. setStates swaps in a whole new list and redraws.
 */
package com.quarolin.magicsales.activity.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.message.MSMailReadInfo;
import com.quarolin.magicsales.util.DateUtil;

import java.util.ArrayList;

class DeliveryStateAdapter extends BaseAdapter {
	final EmailDetailsActivity activity;
	
	private ArrayList<MSMailReadInfo> states;
	
	public DeliveryStateAdapter(EmailDetailsActivity activity, ArrayList states) {
		this.activity = activity;
		
		this.states = states;
	}
	
	public void setStates(ArrayList<MSMailReadInfo> states) {
		this.states = states;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return (states != null && states.size() > 0) ? states.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return states.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DeliveryStateHolder holder;
		if(convertView == null){
			holder = new DeliveryStateHolder(activity);
			// A new row is inflated only when there is no view to recycle, and its holder is
			// stored as the tag so later binds skip the lookups.
			convertView = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_email_deliver_state,null);
			
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			
			convertView.setTag(holder);
		}else{
			holder = (DeliveryStateHolder) convertView.getTag();
		}
		
		MSMailReadInfo info = states.get(position);
		
		// Status "2" shows as viewed and "1" as sent; any other value leaves whatever text the
		// recycled row already had.
		if ("2".equals(info.getStatusTypeID())) {
			holder.nameView.setText("已查看");
		}else if ("1".equals(info.getStatusTypeID())){
			holder.nameView.setText("已发送");
		}
		
		// Reparses the read time from the slash-separated form with seconds into the
		// year-month-day character form without seconds.
		holder.timeView.setText(DateUtil.convertDateFormat(info.getReadDateTime(), "yyyy/MM/dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
		
		return convertView;
	}
}
