/*
 * Backs MessageActivity's conversation list, where each row is the IMMessage at the same index of
 * the owner's list. getView reuses row views through ChatViewHolder and loads the group icon with
 * the owner's imageLoader and options. It picks the preview text from the stored message: the
 * parsed content, a voice or image label, blank, or a draft shown with a red prefix. Each row also
 * gets an unread badge capped at 99+ and a formatted time.
 */
package com.quarolin.magicsales.fragment;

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
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.view.CircularImageView;

/**
 * 消息列表适配器（MessageActivity 版，行的内容与 ChatListAdapter 相同）。ChatListAdapter 读的是
 * MessageFragment 的字段，类型不同，MessageActivity 用不了它，所以留这一份
 */
class MessageChatListAdapter extends BaseAdapter {
    /**
     * Rows mirror the owner's list by index. The list is read on every call, so change it
     * only on the UI thread and then notify.
     */
    final MessageActivity mOwner;

    MessageChatListAdapter(MessageActivity owner) {
        mOwner = owner;
    }

    @Override
    public int getCount() {
        // The whole list's text is logged each time the count is asked for.
        Logger.info("MessageActivity", "聊天数据findChatAll: " + mOwner.list.toString());
        // The owner's list must not be null here, or this throws.
        return mOwner.list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index, not the IMMessage. Callers look the message up in list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so item-click listeners receive the list index as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        IMMessage message = mOwner.list.get(position);
        // Row views are inflated only when no recycled view is offered; the holder saved as the
        // tag lets later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new ChatViewHolder(this);
            convertView = View.inflate(mOwner.activityContext, R.layout.activity_chatlist, null);
            holder.username = (TextView) convertView.findViewById(R.id.tv_username);
            holder.msg = (TextView) convertView.findViewById(R.id.tv_msg);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.icon = (CircularImageView) convertView.findViewById(R.id.iv_icon);
            holder.tag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.identity = (ImageView) convertView.findViewById(R.id.iv_chatlist_identity);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        String xmlMessage = message.getMsg();
        // The icon is set on every call, so a recycled view never keeps the previous row's
        // picture.
        mOwner.imageLoader.displayImage(mOwner.list.get(position).getGroupChatIcon(), holder.icon, mOwner.options, null);
        // The name is cleared first because only the normal-message branch sets it; otherwise a
        // recycled row would show another conversation's name.
        holder.username.setText(null);
        // Text holding a messageContent tag is a received or sent message; any other non-empty
        // text is treated as a draft.
        if (xmlMessage != null && xmlMessage.contains("<messageContent>")) {// 普通消息解析并显示
            holder.username.setText(message.getUserName());
            String value = MessageTextUtil.substringBetween(xmlMessage, "<messageContent>", "</messageContent>");
            // Single and group voice types share one label, and so do single and group image
            // types.
            if (xmlMessage.contains("<messageType>sound</messageType>") || xmlMessage.contains("<messageType>groupSound</messageType>")) {
                holder.msg.setText("语音");
            } else if (xmlMessage.contains("<messageType>image</messageType>") || xmlMessage.contains("<messageType>groupImage</messageType>")) {
                holder.msg.setText("图片");
            } else {
                holder.msg.setText(Html.fromHtml(value));
            }
        } else if (TextUtils.isEmpty(xmlMessage)) {
            holder.msg.setText(null);
        } else {// 草稿消息
            String xmlMsg = "[草稿] " + xmlMessage;
            SpannableStringBuilder stylemsg = new SpannableStringBuilder(xmlMsg);
            // The span covers only the four characters of "[草稿]", so the space and the draft text
            // keep the default colour.
            stylemsg.setSpan(new ForegroundColorSpan(Color.RED), 0, "[草稿]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.msg.setText(stylemsg);
        }
        // A count of 5 shows "5" at 12sp, 150 shows "99+" at the smaller 10sp, and zero or below
        // hides the badge. INVISIBLE keeps the badge's space so the row's layout does not shift.
        if (message.getTag() > 0) {
            holder.tag.setVisibility(View.VISIBLE);
            if (message.getTag() > 99) {
                holder.tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                holder.tag.setText("99+");
            } else {
                holder.tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                holder.tag.setText(String.valueOf(message.getTag()));
            }
        } else {
            holder.tag.setVisibility(View.INVISIBLE);
        }
        holder.time.setText(HttpDownloader.formatTime(message.getDate()));
        return convertView;
    }

}
