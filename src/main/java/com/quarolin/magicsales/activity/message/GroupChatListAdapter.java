package com.quarolin.magicsales.activity.message;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.util.HttpDownloader;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.view.CircularImageView;

/**
 * Row adapter for the group chat list. It reads activity.chatList live on every call, so the list
 * must only change on the UI thread, followed by notifyDataSetChanged().
 */
class GroupChatListAdapter extends BaseAdapter{
		
	final SelectGroupActivity activity;

	GroupChatListAdapter(SelectGroupActivity selectGroupActivity) {
		this.activity = selectGroupActivity;
	}

	@Override
	public int getCount() {
		return activity.chatList.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		ChatListViewHolder holder = null;
		IMMessage msg;
		msg = activity.chatList.get(i);
		
		// Views are looked up once per inflated row and cached in the tag. Every field below must
		// be set again on each bind, because recycled rows keep their old values.
		if(view == null){
			holder = new ChatListViewHolder(this);
			view = View.inflate(activity.application, R.layout.activity_chatlist, null);
			holder.usernameView = (TextView)view.findViewById(R.id.tv_username);
			holder.msgView = (TextView)view.findViewById(R.id.tv_msg);
			holder.timeView = (TextView)view.findViewById(R.id.tv_time);
			holder.iconView = (CircularImageView)view.findViewById(R.id.iv_icon);
			holder.tagView = (TextView)view.findViewById(R.id.tv_tag);
			holder.identityView = (ImageView)view.findViewById(R.id.iv_chatlist_identity);
			view.setTag(holder);
			
		}else{
			holder = (ChatListViewHolder) view.getTag();
		}
		
		activity.headImageLoader.displayImage(activity.chatList.get(i).getGroupChatIcon(), holder.iconView, activity.displayOptions, null);
		
		String message = msg.getMsg();
		holder.usernameView.setText(null);
		// Structured messages show the sender name. Sound and image types get fixed placeholder
		// labels instead of their payload.
		if(message!=null&&message.contains("<messageContent>")){//处理消息格式
			holder.usernameView.setText(msg.getUserName());
			String msgContent = MessageTextUtil.substringBetween(message, "<messageContent>", "</messageContent>");
					
			if(message.contains("<messageType>sound</messageType>")||message.contains("<messageType>groupSound</messageType>"))
				holder.msgView.setText("语音");
			else if(message.contains("<messageType>image</messageType>")||message.contains("<messageType>groupImage</messageType>"))
				holder.msgView.setText("图片");
			else
				holder.msgView.setText(Html.fromHtml(msgContent));
			
		}else if(TextUtils.isEmpty(message)){
			// Clears the text so a recycled row does not keep the previous message.
			holder.msgView.setText(null);
		}else{//草稿箱
			String text = "[草稿] "+message;
			SpannableStringBuilder style=new SpannableStringBuilder(text);    
			// The range 0..4 colours exactly the four characters of "[草稿]". The space after them
			// stays uncoloured.
			style.setSpan(new ForegroundColorSpan(Color.RED),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.msgView.setText(style);
		}
		
		//未读标签
		if(msg.getTag() > 0){
			holder.tagView.setVisibility(View.VISIBLE);
			// Counts above 99 collapse to "99+" at 10sp. The size is reset to 12sp otherwise,
			// because rows are recycled.
			if(msg.getTag() > 99){
				holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
				holder.tagView.setText("99+");
			}else{
				holder.tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
				holder.tagView.setText(String.valueOf(msg.getTag()));
			}
		}else{
			// INVISIBLE rather than GONE, so the row layout does not shift when the count drops to
			// zero.
			holder.tagView.setVisibility(View.INVISIBLE);
		}
		
		holder.timeView.setText(HttpDownloader.formatTime(msg.getDate()));
		
		return view;
	}
	

}
