/*
 * Shows an email's attachments as square thumbnails in a grid, loading each from its saved file
 * path through the activity's image loader. Cells are recycled with an AttachHolder stored as the
 * view tag.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.message.EmailAttach;

import java.util.ArrayList;

class EmailAttachAdapter extends BaseAdapter {
	final EmailDetailsActivity activity;
	private ArrayList<EmailAttach> attachments;
	/**
	 * Only the holder of the cell most recently bound; it is reassigned on every getView call.
	 */
	private AttachHolder holder;
	
	public EmailAttachAdapter(EmailDetailsActivity activity, ArrayList attachments) {
		this.activity = activity;
		this.attachments = attachments;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list given to the constructor must not be null.
		return attachments.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView != null){
			holder = (AttachHolder) convertView.getTag();
		}else {
			holder = new AttachHolder(activity);
			convertView = View.inflate(activity, R.layout.item_gl_choose_pic, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_choose_pic);
			// Each thumbnail is a third of the content width on each side so three fit per row; a
			// contentWidth of 900 gives 300-pixel squares.
			android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(activity.contentWidth / 3, activity.contentWidth / 3);
			holder.imageView.setLayoutParams(params);
			convertView.setTag(holder);
		}
		
		activity.imageLoader.displayImage(attachments.get(position).getFileSavePath(), holder.imageView, activity.imageOptions, null);
		
		return convertView;
	}
}
