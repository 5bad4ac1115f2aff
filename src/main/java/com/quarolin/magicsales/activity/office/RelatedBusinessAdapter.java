/*
 * Shows the related business types of RelatedBusinessActivity, one name per row. The activity
 * replaces the list through setItems, which also redraws. Rows are recycled through a
 * RelatedBusinessViewHolder kept in the row tag, and only the source type name is bound. Row
 * positions are the same indexes that RelatedBusinessItemClickListener reads from
 * activity.businesses.
 */
package com.quarolin.magicsales.activity.office;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.RelatedBusiness;

import java.util.ArrayList;

class RelatedBusinessAdapter extends BaseAdapter {
	
	final RelatedBusinessActivity activity;
	
	/**
	 * The list is stored as given, with no copy, both here and in setItems.
	 */
	private ArrayList<RelatedBusiness> items;

    public RelatedBusinessAdapter(RelatedBusinessActivity activity, ArrayList items) {
    	super();
    	this.activity = activity;
        this.items = items;
    }

    public void setItems(final ArrayList<RelatedBusiness> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list counts as no rows.
        return (this.items != null && this.items.size() > 0) ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // XOR with zero leaves the value unchanged, so the id equals the position, e.g. 5 gives 5.
        return 0x0L ^ (long) position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	RelatedBusinessViewHolder holder = null;
        if (convertView == null) {
            // Rows are inflated with the activity's stored context and are not attached to parent
            // here.
            convertView = LayoutInflater.from(this.activity.activityContext).inflate(R.layout.item_approvaltype, null);
            holder = new RelatedBusinessViewHolder(this.activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        }
        else {
            holder = (RelatedBusinessViewHolder) convertView.getTag();
        }
        holder.nameText.setText(this.items.get(position).getSourceTypeName());
        return convertView;
    }
}
