/*
 * Lists search hits as IMMessage rows, showing the group chat icon, the message's user name and a
 * description, each text passed with the keyword through MessageTextUtil.highlightText. The time
 * and description come from tags inside the message's raw text, cut out with
 * MessageTextUtil.substringBetween. Rows are inflated once, keep their views in a
 * DiscussionGroupHolder tag, and are rebound in full on every getView call.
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
import com.quarolin.magicsales.util.Logger;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.util.SharedPrefsHelper;

import java.util.List;

public class DiscussionGroupAdapter extends BaseAdapter {
    private String TAG = "DiscussionGroupAdapter";
    private Context context;
    /**
     * Shared field reassigned per getView call; it refers only to the row currently being bound.
     */
    private DiscussionGroupHolder holder;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private String keyword;
    /**
     * Package-private and read directly by getCount and getView; it must not be null.
     */
    List<IMMessage> messages;
    private ChatDbOperate database;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head).showImageOnFail(R.drawable.default_head).cacheInMemory(true).cacheOnDisc(true).build();
    private String username;

    /**
     * Opens a ChatDbOperate for the given context and resolves the user name once, at construction
     * time.
     */
    public DiscussionGroupAdapter(Context context, List<IMMessage> messages, String keyword) {
        this.messages = messages;
        this.context = context;
        this.keyword = keyword;
        this.database = new ChatDbOperate(context);
        this.username = AppConfig.userName;
        // Falls back to the stored "username" preference when AppConfig.userName is null, the same
        // as MessageSearchAdapter.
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
        // getItem and getItemId return fixed values, null and 0, for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            this.holder = (DiscussionGroupHolder) convertView.getTag();
        } else {
            this.holder = new DiscussionGroupHolder(this);
            convertView = View.inflate(this.context, R.layout.item_lv_message_search, null);
            this.holder.avatar = (ImageView) convertView.findViewById(R.id.iv_pic);
            this.holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            this.holder.describeView = (TextView) convertView.findViewById(R.id.tv_describe);
            this.holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            this.holder.divider = convertView.findViewById(R.id.view_line);
            convertView.setTag(this.holder);
        }
        IMMessage imMessage = this.messages.get(position);
        // Logs the position and the message's toString for each bound row; the message is logged
        // again a few lines below.
        Logger.info(this.TAG, position + " imMessage: " + imMessage.toString());
        String messageContent = imMessage.getMsg();
        MessageTextUtil.substringBetween(messageContent, "<roomName>", "</roomName>");
        // Text between the opening and closing messageSendDateTime tags of the raw message, as
        // returned by substringBetween.
        String messageSendDateTime = MessageTextUtil.substringBetween(messageContent, "<messageSendDateTime>", "</messageSendDateTime>");
        String desc = MessageTextUtil.substringBetween(messageContent, "<messageContent>", "</messageContent>");
        Logger.info(this.TAG, "imMessage: " + imMessage.toString());
        this.imageLoader.displayImage(imMessage.getGroupChatIcon(), this.holder.avatar, this.displayOptions, null);
        String userName = imMessage.getUserName();
        // The name row shows the sender's user name from the message, not the room name.
        this.holder.nameView.setText(MessageTextUtil.highlightText(userName, this.keyword, -65536));
        // Keeps only the part before the first space: a value "A B" shows "A", and a value with no
        // space shows whole.
        this.holder.timeView.setText(messageSendDateTime.split(" ")[0]);
        this.holder.describeView.setText(MessageTextUtil.highlightText(desc, this.keyword, -65536));
        // The last row hides its divider. Every other row resets it to visible, because views
        // are recycled.
        if (position == this.messages.size() - 1) {
            this.holder.divider.setVisibility(View.GONE);
        } else {
            this.holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
