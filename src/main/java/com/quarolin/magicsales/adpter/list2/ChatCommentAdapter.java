/*
 * Binds a list of chat comment messages to rows that show the avatar, name, time and content, with
 * spans in the content made tappable. getView recycles rows through a CommentHolder stored as the
 * view tag and loads each avatar with the shared ImageLoader. It also attaches an
 * AvatarClickListener, which reads this adapter's package-private context and database fields. The
 * list is kept by reference and the adapter has no setter, so changes arrive only through that
 * same list.
 */
package com.quarolin.magicsales.adpter.list2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.office.MSWFInstanceChatMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.ArrayList;

public class ChatCommentAdapter extends BaseAdapter {

	/**
	 * Empty or failed avatar URLs fall back to default_head. The view is cleared before loading,
	 * so a recycled row doesn't briefly show the previous author's image. Images are cached on
	 * disk, decoded as RGB_565 and faded in over 300 ms.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.default_head)
			.showImageOnFail(R.drawable.default_head)
			.resetViewBeforeLoading(true).cacheOnDisc(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new FadeInBitmapDisplayer(300)).build();

	private ImageLoader imageLoader = ImageLoader.getInstance();
	Context context;
	ChatDbOperate database;
	private ArrayList<MSWFInstanceChatMessage> messages;
	private Activity activity ;

	public ChatCommentAdapter(Context context,
			ArrayList<MSWFInstanceChatMessage> messages, Activity activity) {
		this.context = context;
		this.messages = messages;
		// One ChatDbOperate is created per adapter and shared by every AvatarClickListener it
		// hands out.
		database = new ChatDbOperate(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so the data is reachable only through the list passed
		// to the constructor.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentHolder holder = null;
		// Only a new row is inflated and searched for its four child views. A recycled row reuses
		// the holder saved in its tag.
		if (null == convertView) {
			holder = new CommentHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_lv_report_comment, null);
			holder.avatar = (CircularImageView) convertView
					.findViewById(R.id.item_report_comment_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.item_report_comment_name);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_report_comment_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.item_report_comment_content);
			convertView.setTag(holder);
		} else {
			holder = (CommentHolder) convertView.getTag();
		}

		final MSWFInstanceChatMessage curr = messages.get(position);
		// The load runs in the background with no progress listener. The reset option above clears
		// the recycled view first.
		imageLoader.displayImage(curr.getXhHeadIcon(), holder.avatar,
				displayOptions, null);

		// 点击头像事件
		holder.avatar.setOnClickListener(new AvatarClickListener(this, curr));
		holder.name.setText(curr.getXhRealUserName());
		holder.time.setText(curr.getChatDateTime());
		// 设置链接
		SpannableString sContent = MessageTextUtil.buildMentionSpans(
				curr.getChatMessageContent(), context, activity);
		// Plain text is replaced by the span-bearing SpannableString. The movement method is set
		// on every bind because the same TextView is reused across messages, and without
		// LinkMovementMethod the spans would not react to taps.
		holder.content.setText(sContent);
		holder.content.setMovementMethod(LinkMovementMethod.getInstance());
		return convertView;
	}

}
