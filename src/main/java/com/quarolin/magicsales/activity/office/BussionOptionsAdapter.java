/*
 * Lists activity.options for BussionOptionsListActivity. Each row shows the option's name and a
 * check mark whose visibility follows its isChecked string. The adapter keeps no list of its own
 * and reads the activity's field on every call, so a null field yields zero rows.
 */
package com.quarolin.magicsales.activity.office;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.BussionOptionsList;

class BussionOptionsAdapter extends BaseAdapter{
    final BussionOptionsListActivity activity;
    BussionOptionsAdapter(BussionOptionsListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public int getCount() {
        return activity.options != null ? activity.options.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        BussionOptionsList option = activity.options.get(pos);
        // Every call inflates a new item_option row; the recycled view passed in is not reused.
        view = LayoutInflater.from(activity.activityContext).inflate(R.layout.item_option, null);
        TextView nameView = (TextView) view.findViewById(R.id.tv_name);
        ImageView selectedView = (ImageView) view.findViewById(R.id.iv_select);
        
        nameView.setText(option.getBusinessOptionName());
        // Only the exact string "true" shows the mark. Null or any other value hides it.
        if ("true".equals(option.getIsChecked())) {
            selectedView.setVisibility(View.VISIBLE);
        }else {
            selectedView.setVisibility(View.GONE);
        }
        return view;
    }
}
