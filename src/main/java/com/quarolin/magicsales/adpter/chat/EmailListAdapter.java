/*
 * Feeds the email list and its swipe menus from one list of Email beans, which the owning activity
 * passes in at construction or swaps in with setEmails. getView fills a row from the bean at a
 * position, and create builds that position's swipe actions from the same list, so both always
 * read the current list.
 */
package com.quarolin.magicsales.adpter.chat;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.message.EmailActivity;
import com.quarolin.magicsales.bean.message.Email;
import com.quarolin.magicsales.view.swipemenulistview.SwipeMenu;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 邮件列表适配器：每行显示发件人、主题和发送时间，未读邮件的发件人和主题加粗
 */
public class EmailListAdapter extends BaseAdapter implements SwipeMenu.Creator {
	private final EmailActivity activity;
	/**
	 * May be null, in which case getCount reports 0 and the list shows no rows.
	 */
	private ArrayList<Email> emails;

	public EmailListAdapter(EmailActivity activity, ArrayList<Email> emails) {
		this.activity = activity;
		this.emails = emails;
	}

	/**
	 * 换成新的列表并刷新
	 */
	public void setEmails(ArrayList<Email> emails) {
		this.emails = emails;
		// notifyDataSetChanged makes the list call getCount and getView again against the new
		// list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return emails == null ? 0 : emails.size();
	}

	@Override
	public Object getItem(int position) {
		return emails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when there is no view to recycle; a recycled row keeps its
			// old text and typeface until the lines below overwrite them.
			convertView = View.inflate(activity, R.layout.item_sxlv_email, null);
		}
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_name);
		TextView subjectView = (TextView) convertView.findViewById(R.id.tv_subject);
		TextView timeView = (TextView) convertView.findViewById(R.id.tv_time);

		Email email = emails.get(position);
		String name = email.getFromDispalyName();
		// An empty or null display name falls back to the sender address.
		if (TextUtils.isEmpty(name)) {
			name = email.getFromMailAddress();
		}
		nameView.setText(name);
		subjectView.setText(email.getMailSubject());
		timeView.setText(email.getSendDateTime());

		// IsRead is a string, and lowercasing lets both "True" and "true" parse as read; null or
		// any other text counts as unread and is shown bold.
		boolean isRead = email.getIsRead() != null
				&& Boolean.parseBoolean(email.getIsRead().toLowerCase(Locale.getDefault()));
		Typeface typeface = isRead ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;
		nameView.setTypeface(typeface);
		subjectView.setTypeface(typeface);
		return convertView;
	}

	/**
	 * 收件箱里未读的邮件可标为已读或删除，其余的只能删除
	 */
	@Override
	public void create(SwipeMenu menu, int position) {
		Email email = emails.get(position);
		// String.valueOf turns a null IsRead into "null", which parses as false, so a null flag
		// counts as unread here just as it does in getView.
		if ("1".equals(email.getForderTypeID())
				&& !Boolean.parseBoolean(String.valueOf(email.getIsRead()).toLowerCase(Locale.getDefault()))) {
			// The read item is added first, so delete is menu index 1 when the read item is
			// present and index 0 otherwise.
			menu.addItem("已读");
		}
		menu.addItem("删除");
	}
}
