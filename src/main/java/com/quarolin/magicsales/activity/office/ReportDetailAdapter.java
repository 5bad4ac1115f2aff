/*
 * Supplies the rows of a work report's detail screen in one of two modes fixed at construction:
 * comment rows from chatMessages, or attachment rows from attachList. Each row uses the
 * view-holder pattern. A new row inflates its layout and stores a holder in the view's tag, while
 * a recycled row takes the holder back from the tag before its text and images are set. Comment
 * rows look up the author in the activity's friend store, load the avatar through the activity's
 * image loader and make mentions in the text tappable.
 */
package com.quarolin.magicsales.activity.office;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarolin.magicsales.AppConstants;
import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.FriendInfo;
import com.quarolin.magicsales.bean.office.Attach;
import com.quarolin.magicsales.bean.office.ReportChatMessage;
import com.quarolin.magicsales.util.MessageTextUtil;
import com.quarolin.magicsales.view.CircularImageView;

import java.util.ArrayList;

class ReportDetailAdapter
        extends BaseAdapter
{
    private ArrayList<Attach> attachList;
    private ArrayList<ReportChatMessage> chatMessages;
    /**
     * Also read by CommentAvatarClickListener to start the profile screen.
     */
    Context context;
    final WorkReportDetailActivity activity;
    // 1 shows comments, anything else shows attachments
    private int viewType;

    /**
     * The lists are kept by reference, so changes the activity makes to them appear after
     * notifyDataSetChanged.
     */
    public ReportDetailAdapter(WorkReportDetailActivity activity, Context context, int viewType, ArrayList chatMessages, ArrayList attachList)
    {
        super();
        this.activity = activity;
        this.context = context;
        this.viewType = viewType;
        this.chatMessages = chatMessages;
        this.attachList = attachList;
    }

    public int getCount() {
        int count;
        // Only the list for the chosen mode is read; for example, 3 comments give 3 rows however
        // many attachments attachList holds.
        if (this.viewType == 1)
            count = this.chatMessages.size();
        else
            count = this.attachList.size();
        return count;
    }

    public Object getItem(int position)
    {
        // Rows are not exposed through getItem, which returns 0 for every position; callers index
        // the activity's lists by position instead.
        return Integer.valueOf(0);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Because one adapter never switches mode, a recycled view's tag always holds the holder type
     * that matches this branch.
     */
    public View getView(final int position, View view, ViewGroup parent)
    {
        if (this.viewType == 1){
            CommentViewHolder commentViewHolder;

            if (view == null)
            {
                commentViewHolder = new CommentViewHolder(this.activity);
                view = LayoutInflater.from(context).inflate(R.layout.item_lv_report_comment, null);
                commentViewHolder.avatar = ((CircularImageView)view.findViewById(R.id.item_report_comment_img));
                commentViewHolder.nameView = ((TextView)view.findViewById(R.id.item_report_comment_name));
                commentViewHolder.timeView = ((TextView)view.findViewById(R.id.item_report_comment_time));
                commentViewHolder.contentView = ((TextView)view.findViewById(R.id.item_report_comment_content));
                view.setTag(commentViewHolder);
            }else{
                commentViewHolder = (CommentViewHolder)view.getTag();
            }
            ReportChatMessage message = chatMessages.get(position);
            // The author's name and avatar come from the friend store, keyed by the signed-in
            // user's guid, the comment's author guid and "1".
            FriendInfo friendInfo = activity.friendDao.findFriendByGuid(AppConstants.userGuid, message.getUserGuid(), "1");
            // A missing head icon becomes an empty string rather than null before it reaches the
            // image loader.
            String avatarUrl = friendInfo.getXhHeadIcon() == null ? "" : friendInfo.getXhHeadIcon();
            activity.imageLoader.displayImage(avatarUrl, commentViewHolder.avatar, activity.imageOptions, null);
            // A new listener is set on each bind so a recycled avatar opens the profile for the
            // comment now in the row, not the one it showed before.
            commentViewHolder.avatar.setOnClickListener(new CommentAvatarClickListener(this, friendInfo, message));
            commentViewHolder.nameView.setText(friendInfo.getXhRealUserName());
            commentViewHolder.timeView.setText(message.getChatDateTime());
            // Mentions in the raw content become spans, and the LinkMovementMethod set two lines
            // below is what lets those spans receive taps.
            SpannableString mentionMessage = MessageTextUtil.buildMentionSpans(message.getReportChatMessageContent(), context, activity);
            commentViewHolder.contentView.setText(mentionMessage);
            commentViewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }else{
            AttachViewHolder attachViewHolder;
            if (view == null)
            {
                attachViewHolder = new AttachViewHolder(activity);
                view = LayoutInflater.from(context).inflate(R.layout.item_lv_report_attach, null);
                attachViewHolder.icon = ((ImageView)view.findViewById(R.id.item_report_attach_img));
                attachViewHolder.nameView = ((TextView)view.findViewById(R.id.item_report_attach_name));
                view.setTag(attachViewHolder);
            }else{
                attachViewHolder = (AttachViewHolder)view.getTag();
            }
            // Only the name is set here; the icon keeps whatever the layout gives it.
            attachViewHolder.nameView.setText(attachList.get(position).getFileAttachName());
        }
        return view;
    }

}
