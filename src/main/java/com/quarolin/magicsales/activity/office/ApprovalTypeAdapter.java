/*
 * Backs a list of approval types. Each row is inflated from item_approvaltype with the given
 * Context and shows the type's name. setTypes swaps the list and triggers a redraw, and rows are
 * recycled through a holder kept in the view tag.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.ApprovalType;

import java.util.ArrayList;

class ApprovalTypeAdapter extends BaseAdapter {
    final ApprovalTypeActivity activity;
    private Context context;
    private ArrayList<ApprovalType> types;

    public ApprovalTypeAdapter(ApprovalTypeActivity approvalTypeActivity, ArrayList types, Context context) {
        this.activity = approvalTypeActivity;
        this.types = types;
        this.context = context;
    }
    
    public void setTypes(ArrayList<ApprovalType> types) {
        this.types = types;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows, so the adapter can be attached
        // before any types have loaded.
        return types != null && types.size() > 0 ? types.size() : 0;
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
    public View getView(final int pos, View view, ViewGroup parent) {
        ApprovalTypeViewHolder holder = null;
        // Only a brand-new row is inflated and has its TextView looked up. A recycled row reuses
        // the holder stored in its tag.
        if (view == null) {
            holder = new ApprovalTypeViewHolder(this.activity);
            view = LayoutInflater.from(context).inflate(R.layout.item_approvaltype, null);
            holder.nameView = (TextView)view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ApprovalTypeViewHolder) view.getTag();
        }
        holder.nameView.setText(types.get(pos).getTypeName());
        return view;
    }
}
