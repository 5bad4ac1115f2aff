/*
 * Supplies one thumbnail cell per attachment to a grid, loading each image with the owning
 * PostAdapter's image loader and display options. Cells are recycled through a holder kept in each
 * view's tag, so inflation and view lookup happen only when a new cell is needed.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.AlbumNoteAttaches;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.ArrayList;

/**
 * 向一个GridView添加多个图片
 */
class AttachmentImageAdapter extends BaseAdapter {

    private ArrayList<AlbumNoteAttaches> attachments;
    final PostAdapter adapter;
    //初始化
    public AttachmentImageAdapter(PostAdapter adapter, ArrayList attachments){
        this.adapter = adapter;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarHolder headViewHolder;
        // A null convertView means there is no recycled cell, so a new one is inflated and its
        // image view is cached in the tag. Otherwise the cached holder is reused as is.
        if (convertView == null) {
            headViewHolder = new AvatarHolder(adapter);
            convertView = LayoutInflater.from(adapter.context).inflate(R.layout.item_gv_note_img, null);
            headViewHolder.headIcon = (CircularImageView) convertView.findViewById(R.id.item_image);

            convertView.setTag(headViewHolder);
        } else {
            headViewHolder = (AvatarHolder) convertView.getTag();
        }

        // The bounds check skips loading when the position is past the end of the list. In that
        // case a recycled cell keeps whatever thumbnail it showed before.
        if (attachments != null && attachments.size() > position){
            adapter.imageLoader.displayImage(attachments.get(position).getAttachTNFileName(), headViewHolder.headIcon,
                    adapter.displayOptions,  null);
        }
        return convertView;
    }
}
