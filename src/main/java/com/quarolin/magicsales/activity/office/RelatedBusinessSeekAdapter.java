/*
 * Lists search results in RelatedBusinessSeekActivity, each row showing a name and a description
 * line. The activity swaps in new results through setItems, which also triggers a redraw. Rows are
 * recycled through a RelatedBusinessSeekViewHolder kept in the row tag. Positions are used
 * directly as indexes into the current items list.
 */
package com.quarolin.magicsales.activity.office;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.RelatedBusinessSeekResult;

import java.util.ArrayList;

class RelatedBusinessSeekAdapter extends BaseAdapter {
	
	final RelatedBusinessSeekActivity activity;
	
	/**
	 * This is the same list reference that the constructor or setItems received; no copy is kept.
	 */
	private ArrayList<RelatedBusinessSeekResult> items;

    public RelatedBusinessSeekAdapter(RelatedBusinessSeekActivity activity, ArrayList items) {
    	super();
    	this.activity = activity;
        this.items = items;
    }

    public void setItems(final ArrayList<RelatedBusinessSeekResult> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so setItems(null) empties the list view.
        return (this.items != null && this.items.size() > 0) ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, e.g. 0 XOR 3 is 3.
        return 0x0L ^ (long) position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	RelatedBusinessSeekViewHolder holder = null;
        if (convertView == null) {
            // The row layout is inflated with the activity's stored context rather than the
            // parent's.
            convertView = LayoutInflater.from(this.activity.activityContext).inflate(R.layout.item_relatedbusinessresult, null);
            holder = new RelatedBusinessSeekViewHolder(this.activity);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.descText = (TextView) convertView.findViewById(R.id.descinfo);
            convertView.setTag(holder);
        } else {
            holder = (RelatedBusinessSeekViewHolder) convertView.getTag();
        }
        // Both text fields are set on every bind, so a recycled row never keeps a previous
        // result's text.
        holder.nameText.setText(this.items.get(position).getPkName());
        holder.descText.setText(this.items.get(position).getDescInfo());
        return convertView;
    }
}
