/*
 * Fills the quick-add grid: each cell shows one quickAddList entry as its name with the entry's
 * large icon above it. A click hands that entry to a DashboardLoader. Views are recycled through a
 * GridViewHolder kept in each view's tag.
 */
package com.quarolin.magicsales.activity.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.home.Add;

/**
 * Grid over the global AppConstants.quickAddList; that list must not change size without
 * notifyDataSetChanged.
 */
class AddGridAdapter extends BaseAdapter
{
    /**
     * Holder of the cell being bound, overwritten on every getView call.
     */
    private GridViewHolder holder;
    final AddActivity activity;

    AddGridAdapter(AddActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        return AppConstants.quickAddList.size();
    }

    /**
     * Returns null for every position; items are read from AppConstants.quickAddList directly.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        // Every item gets id 0, so ids can't tell cells apart.
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        if (view != null)
        {
            holder = (GridViewHolder)view.getTag();
        }  else
        {
            holder = new GridViewHolder(activity);
            view = View.inflate(activity, R.layout.item_gv_add, null);
            holder.textView = (TextView)view.findViewById(R.id.tv_show_but);
            view.setTag(holder);
        }
        Add add = AppConstants.quickAddList.get(position);
        // setCompoundDrawables needs bounds already set on the drawable; the minimum width and
        // height keep the icon at its natural size.
        Drawable drawable = activity.getResources().getDrawable(add.getBigPicture());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.textView.setCompoundDrawables(null, drawable, null, null);
        holder.textView.setText(add.getName());
        // A new listener is attached on each bind, so a recycled cell always acts on the entry it
        // now shows.
        holder.textView.setOnClickListener(new DashboardLoader(this, add));
        return view;
    }
}
