/*
 * Opens the full-screen image activity for a tapped chat image, passing the file name read from
 * the message text. The adapter's context starts it with a new-task flag and a slide transition,
 * and that context must be an Activity for the cast.
 */
package com.quarolin.magicsales.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.message.ShowChatImageAct;
import com.quarolin.magicsales.util.MessageTextUtil;

class ImageClickListener implements OnClickListener {
	private String messageText;
	private int showUrl=0;
	ChatAdapter chatAdapter;
	public ImageClickListener(ChatAdapter chatAdapter, String messageText,int showUrl) {
		super();
		this.chatAdapter = chatAdapter;
		this.messageText = messageText;
		this.showUrl = showUrl;
	}

	@Override
	public void onClick(View v) {
		String fileName=MessageTextUtil.substringBetween(messageText, "<messageFileName>", "</messageFileName>");
		Intent intent = new Intent(chatAdapter.context, ShowChatImageAct.class);
		intent.putExtra("fileName", fileName);
		// Only left rows (0) also pass the file URL; right rows (1) pass the file name alone.
		if(showUrl==0){
			String url=MessageTextUtil.substringBetween(messageText, "<messageFileUrl>", "</messageFileUrl>");
			intent.putExtra("fileUrl",url);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		chatAdapter.context.startActivity(intent);
		((Activity)chatAdapter.context).overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
	}
}
