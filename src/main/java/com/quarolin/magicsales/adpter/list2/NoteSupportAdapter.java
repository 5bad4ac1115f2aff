/*
 * Grid adapter for a note's likes. Cell 0 is a fixed praise icon and each later cell shows one
 * supporter's head icon. It shares the owning AlbumDetailAdapter's context, image loader and
 * display options, and recycles cells through SupportViewHolder.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.NoteSupports;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.ArrayList;

class NoteSupportAdapter extends BaseAdapter
{
	final AlbumDetailAdapter owner;

	private ArrayList<NoteSupports> supports;

	public NoteSupportAdapter(AlbumDetailAdapter owner, final ArrayList supports)
	{
		this.owner = owner;
		this.supports = supports;
	}

	@Override
	public int getCount()
	{
		// Three supporters give four cells. A null or empty list gives zero cells, so the praise
		// icon is hidden too.
		if(supports != null && supports.size() > 0)
			return supports.size() + 1;
		return 0;
	}

	@Override
	public Object getItem(int arg0)
	{
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		SupportViewHolder mHolder = null;
		if(convertView == null)
		{
			mHolder = new SupportViewHolder(owner);
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.item_gv_support, null);
			mHolder.avatar = ((CircularImageView) convertView.findViewById(R.id.item_image));
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (SupportViewHolder) convertView.getTag();
		}
		if(position == 0)
		{
			// A recycled cell may still hold an avatar, so its image is cleared before the praise
			// background is set.
			mHolder.avatar.setImageDrawable(null);
			mHolder.avatar.setBackgroundResource(R.drawable.praise);
		}
		else
		{
			// Clears a praise background left by recycling. The supporter shown is the one at
			// position minus one.
			mHolder.avatar.setBackgroundResource(0);
			if(supports != null && supports.size() > position - 1)
				owner.imageLoader.displayImage(supports.get(position - 1).getReplayUserHeadIcon(), mHolder.avatar, owner.displayOptions, null);
		}
		return convertView;
	}
}
