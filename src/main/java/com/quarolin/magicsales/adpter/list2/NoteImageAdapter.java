/*
 * Grid adapter for a note's attached images. Each cell draws the attachment's thumbnail file name
 * through the owning AlbumDetailAdapter's image loader and display options. Recycled cells keep an
 * ImageViewHolder in their view tag. getItem and getItemId return a fixed null and 0, not per-row
 * data.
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

class NoteImageAdapter extends BaseAdapter
{
	final AlbumDetailAdapter owner;

	private ArrayList<AlbumNoteAttaches> attaches;

	/**
	 * The raw list is assigned without a check, so its elements must be AlbumNoteAttaches.
	 */
	public NoteImageAdapter(AlbumDetailAdapter owner, final ArrayList attaches)
	{
		this.owner = owner;
		this.attaches = attaches;
	}

	@Override
	public int getCount()
	{
		// attaches must be non-null when the count is taken.
		return attaches.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageViewHolder mHolder = null;
		if(convertView == null)
		{
			mHolder = new ImageViewHolder(owner);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.item_gv_note_img, null);
			mHolder.avatar = ((CircularImageView) convertView.findViewById(R.id.item_image));
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ImageViewHolder) convertView.getTag();
		}
		// A row past the list's end draws nothing new.
		if(attaches != null && attaches.size() > position)
			owner.imageLoader.displayImage(attaches.get(position).getAttachTNFileName(), mHolder.avatar, owner.displayOptions, null);
		return convertView;
	}
}
