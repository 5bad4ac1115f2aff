/*
 * Lists messages that match a search keyword as topic rows: the avatar is looked up in
 * ChatDbOperate by the group id, and the room name, date and content are cut from tags in the
 * message's raw text. The name and content go through MessageTextUtil.highlightText with the
 * keyword. Rows are inflated once, hold their views in a MessageSearchHolder tag and are fully
 * rebound on each getView call.
 */
package com.quarolin.magicsales.adpter.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;
import com.quarolin.magicsales.sqlite.ChatDbOperate;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import java.util.List;

public class MessageSearchAdapter extends BaseAdapter {
    /**
     * Reassigned on every getView call; it only means the row being bound right now.
     */
    private MessageSearchHolder holder;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    List<IMMessage> messages;
    private Context context;
    private String keyword;
    /**
     * Opened in the constructor and queried once per bound row for the topic head icon.
     */
    private ChatDbOperate database;
    private String username;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisc(true).build();

    public MessageSearchAdapter(Context context, List<IMMessage> messages, String keyword) {
        this.messages = messages;
        this.context = context;
        this.keyword = keyword;
        this.database = new ChatDbOperate(context);
        this.username = AppConfig.userName;
        // Falls back to the stored "username" preference when AppConfig.userName is unset. It can
        // still end up null.
        if (this.username == null) {
            this.username = SharedPrefsHelper.getStringPref(context, "username", null);
        }
    }

    @Override
    public int getCount() {
        return this.messages.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position; row data is reached only
        // through the messages list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            this.holder = (MessageSearchHolder) convertView.getTag();
        } else {
            this.holder = new MessageSearchHolder(this);
            convertView = View.inflate(this.context, R.layout.item_lv_message_search, null);
            this.holder.avatar = (ImageView) convertView.findViewById(R.id.iv_pic);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            this.holder.describeView = (TextView) convertView.findViewById(R.id.tv_describe);
            this.holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            this.holder.divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(this.holder);
        }
        IMMessage imMessage = this.messages.get(position);
        String topicContent = imMessage.getMsg();
        // replace strips every "@GroupChat" from the user id, e.g. "abc@GroupChat" becomes "abc",
        // and that bare id is passed to getTopicHeadIcon.
        String avatar = this.database.getTopicHeadIcon(imMessage.getUserid().replace("@GroupChat", ""));
        this.imageLoader.displayImage(avatar, this.holder.avatar, this.displayOptions, null);
        // Each substringBetween takes the text between an opening and a closing tag in the raw
        // message.
        String roomName = MessageTextUtil.substringBetween(topicContent, "<roomName>", "</roomName>");
        String messageSendDateTime = MessageTextUtil.substringBetween(topicContent, "<messageSendDateTime>", "</messageSendDateTime>");
        String messageContent = MessageTextUtil.substringBetween(topicContent, "<messageContent>", "</messageContent>");
        // Unlike DiscussionGroupAdapter, the name row shows the room name cut from the message,
        // not the sender.
        this.holder.nameView.setText(MessageTextUtil.highlightText(roomName, this.keyword, -65536));
        // split(" ")[0] keeps only what precedes the first space: "A B" shows "A"; text without a
        // space shows unchanged.
        this.holder.timeView.setText(messageSendDateTime.split(" ")[0]);
        this.holder.describeView.setText(MessageTextUtil.highlightText(messageContent, this.keyword, -65536));
        // Only the last row hides its divider. Other rows set it visible again, because views
        // are recycled.
        if (position == this.messages.size() - 1) {
            this.holder.divider.setVisibility(View.GONE);
        } else {
            this.holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
