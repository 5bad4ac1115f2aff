/*
 * Feeds the participant grid of EditParticipantActivity with one cell per entry of
 * activity.participants, then an add cell and a delete-mode cell. Cells are recycled through a
 * ParticipantViewHolder kept as the view's tag. Each bound avatar gets a fresh
 * ParticipantItemClickListener that acts on that cell's position. Delete icons show on member
 * cells only while activity.initialized is true.
 */
package com.quarolin.magicsales.activity.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;

class ParticipantAdapter extends BaseAdapter {

    final EditParticipantActivity activity;
    /**
     * Holder of the cell being bound; overwritten on each getView call.
     */
    private ParticipantViewHolder holder;

    ParticipantAdapter(EditParticipantActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Three participants give 5 cells, with indices 3 and 4 as the add and delete buttons. A
        // null or empty list gives 1 cell, the add button alone, since position 0 then equals size
        // 0.
        return (activity.participants == null || activity.participants.size() <= 0) ? 1 : activity.participants.size() + 2;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        if(convertView != null) {
            // A recycled cell already carries the holder it was tagged with in the branch below.
            holder = (ParticipantViewHolder)convertView.getTag();
        } else {
            holder = new ParticipantViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_gv_edit_participant, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_choose_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.iv_delete_pic);
            // The avatar is made square at a quarter of activity.itemWidth per side, so a width of
            // 400 gives 100 by 100.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(activity.itemWidth/4, activity.itemWidth/4);
            holder.avatar.setLayoutParams(layoutParams);
            convertView.setTag(holder);
        }

        int size = activity.participants.size();
        if(position < size) {
            FriendInfo contact = activity.participants.get(position);
            activity.imageLoader.displayImage(contact.getXhHeadIcon(), holder.avatar, activity.imageOptions, null);
            holder.nameText.setText(contact.getXhRealUserName());
            if(activity.initialized) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.deleteIcon.setVisibility(View.INVISIBLE);
            }
        } else if(position == size) {
            holder.nameText.setText("");
            holder.avatar.setImageResource(R.drawable.member_add);
            holder.deleteIcon.setVisibility(View.INVISIBLE);
        } else if(position == size + 1) {
            holder.nameText.setText("");
            holder.deleteIcon.setVisibility(View.INVISIBLE);
            holder.avatar.setImageResource(R.drawable.delete_member);
        }

        // size is passed as the add-button index, letting the listener tell member, add and delete
        // cells apart.
        holder.avatar.setOnClickListener(new ParticipantItemClickListener(this, position, size));
        return convertView;
    }
}
