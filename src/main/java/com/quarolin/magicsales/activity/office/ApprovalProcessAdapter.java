/*
 * Backs the approval-process list of ApprovalProcessActivity. Each row is inflated from
 * item_approvaltype and shows the process's WFDefineName. setProcesses swaps the list reference
 * and tells the attached view to redraw. Rows are recycled through a holder stored in the row's
 * tag.
 */
package com.quarolin.magicsales.activity.office;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.ApprovalProcess;

import java.util.ArrayList;

class ApprovalProcessAdapter extends BaseAdapter {
    final ApprovalProcessActivity activity;
    private ArrayList<ApprovalProcess> processes;

    public ApprovalProcessAdapter(ApprovalProcessActivity approvalProcessActivity, ArrayList processes) {
        this.activity = approvalProcessActivity;
        this.processes = processes;
    }
    
    public void setProcesses(ArrayList<ApprovalProcess> processes) {
        this.processes = processes;
        notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        // The row count is the list size, so the list must be non-null while the adapter is
        // attached.
        return processes.size();
    }

    @Override
    public Object getItem(int position) {
        return processes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than any process field.
        return position;
    }

    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        ApprovalProcessViewHolder holder = null;
        // A null view means no recycled row is offered, so a new row and holder are made.
        // Otherwise the holder kept in the tag is reused, which skips the findViewById lookup.
        if (view == null) {
            holder = new ApprovalProcessViewHolder(this.activity);
            view = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_approvaltype, null);
            holder.nameView = (TextView)view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (ApprovalProcessViewHolder) view.getTag();
        }
        holder.nameView.setText(processes.get(pos).getWFDefineName());
        return view;
    }
}
