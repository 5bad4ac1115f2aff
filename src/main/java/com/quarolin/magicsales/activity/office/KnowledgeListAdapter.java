/*
 * Binds the activity's knowledgeList to rows of item_lv_file and reuses row views through a
 * KnowledgeViewHolder kept in each view's tag. Items of type "1" show a folder icon and hide the
 * time and size. Items of type "2" show the creation time, the size and a file icon chosen from
 * the file type. Each bind sets a new KnowledgeItemClickListener on the row's root layout, and
 * that listener handles taps. The adapter reads activity.knowledgeList directly, so a replaced
 * list shows once notifyDataSetChanged is called.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.bean.office.KnowledgeList;

class KnowledgeListAdapter extends BaseAdapter
{
    final KnowledgeListActivity activity;
    /**
     * This holds the row currently being bound. It is reassigned on every getView call and used
     * only within that call.
     */
    private KnowledgeViewHolder holder;

    KnowledgeListAdapter(KnowledgeListActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        int i;
        // A null or empty list counts as zero rows, so getView never runs before data arrives.
        if (activity.knowledgeList != null && activity.knowledgeList.size() > 0)
        {
            i = activity.knowledgeList.size();
        } else
        {
            i = 0;
        }
        return i;
    }

    @Override
    public Object getItem(int i)
    {
        // getItem and getItemId return fixed values, and getView reads row data by position from
        // knowledgeList.
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        String itemType;
        if (view != null)
        {
            // A recycled view already carries the holder that was stored in its tag when it was
            // first inflated.
            holder = (KnowledgeViewHolder)view.getTag();
        } else
        {
            holder = new KnowledgeViewHolder(activity);
            view = View.inflate(activity, com.quarolin.magicsales.R.layout.item_lv_file, null);
            holder.rootLayout = (RelativeLayout)view.findViewById(com.quarolin.magicsales.R.id.rl_knowledge);
            holder.iconView = (ImageView)view.findViewById(com.quarolin.magicsales.R.id.iv_file_icon);
            holder.nameView = (TextView)view.findViewById(com.quarolin.magicsales.R.id.tv_file_name);
            holder.nextView = (ImageView)view.findViewById(com.quarolin.magicsales.R.id.iv_next);
            holder.timeSizeLayout = (LinearLayout)view.findViewById(com.quarolin.magicsales.R.id.ll_time_size);
            holder.timeView = (TextView)view.findViewById(com.quarolin.magicsales.R.id.tv_create_time);
            holder.sizeView = (TextView)view.findViewById(com.quarolin.magicsales.R.id.tv_file_size);
            view.setTag(holder);
        }
        KnowledgeList item = activity.knowledgeList.get(position);
        holder.nameView.setText(item.getItemName());
        itemType = item.getItemType();
        // The item type must be non-null here. Any type other than "1" or "2" leaves the icon and
        // the time and size row untouched.
        if (itemType.equals("1"))
        {
            holder.timeSizeLayout.setVisibility(View.GONE);
            holder.iconView.setBackgroundResource(com.quarolin.magicsales.R.drawable.folder_icon);
        } else
        if (itemType.equals("2"))
        {
            holder.timeSizeLayout.setVisibility(View.VISIBLE);
            holder.timeView.setText(item.getCreateDateTime());
            // The size is shown as the raw value with a KB suffix, so 120 becomes "120KB".
            holder.sizeView.setText((new StringBuilder()).append(item.getFileSize()).append("KB").toString());
            // Matching uses contains, so ".docx" also matches ".doc" and ".xlsx" matches ".xls".
            // Anything unmatched gets the generic file icon.
            if (item.getFileType().contains(".pdf"))
            {
                holder.iconView.setBackgroundResource(com.quarolin.magicsales.R.drawable.file_pdf_small);
            } else
            if (item.getFileType().contains(".doc"))
            {
                holder.iconView.setBackgroundResource(com.quarolin.magicsales.R.drawable.file_doc_small);
            } else
            if (item.getFileType().contains(".xls"))
            {
                holder.iconView.setBackgroundResource(com.quarolin.magicsales.R.drawable.file_xls_small);
            } else
            if (item.getFileType().contains(".ppt"))
            {
                holder.iconView.setBackgroundResource(com.quarolin.magicsales.R.drawable.file_ppt_small);
            } else
            {
                holder.iconView.setBackgroundResource(com.quarolin.magicsales.R.drawable.file_normal_small);
            }
        }
        // A new listener is made on every bind so that it captures this row's position and type. A
        // listener from an earlier bind of a recycled view would still hold the old position.
        holder.rootLayout.setOnClickListener(new KnowledgeItemClickListener(this, itemType, position));
        return view;
    }
}
