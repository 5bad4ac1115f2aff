/*
 * Click handler that opens ShowChatImageAct for a chat image. It reads the file name from the
 * messageFileName tag and, only when type is 0, the URL from messageFileUrl. The activity is
 * started from the adapter context with a left-push transition, and that transition call requires
 * the context to be an Activity.
 */
package com.quarolin.magicsales.adpter.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.message.ShowChatImageAct;
import com.quarolin.magicsales.util.MessageTextUtil;

class ImageClickListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	private String messageXml;
	private int type;

	public ImageClickListener(ChatGroupAdapter adapter, String messageXml, int type)
	{
		this.adapter = adapter;
		this.messageXml = messageXml;
		this.type = type;
	}

	@Override
	public void onClick(View v)
	{
		String messageFileName = MessageTextUtil.substringBetween(messageXml, "<messageFileName>", "</messageFileName>");
		Intent intent = new Intent(adapter.context, ShowChatImageAct.class);
		intent.putExtra("fileName", messageFileName);
		if(type == 0)
			intent.putExtra("fileUrl", MessageTextUtil.substringBetween(messageXml, "<messageFileUrl>", "</messageFileUrl>"));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
