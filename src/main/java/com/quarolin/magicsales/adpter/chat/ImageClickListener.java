package com.quarolin.magicsales.adpter.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.activity.message.ShowChatImageAct;
import com.quarolin.magicsales.util.MessageTextUtil;

/**
 * Opens a chat image full screen, using the file name taken from the message XML.
 */
class ImageClickListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	private String messageXml;
	private int type;

	public ImageClickListener(ChatGroupAdapter adapter0, String messageXml0, int type0)
	{
		adapter = adapter0;
		messageXml = messageXml0;
		type = type0;
	}

	@Override
	public void onClick(View v)
	{
		String messageFileName = MessageTextUtil.substringBetween(messageXml, "<messageFileName>", "</messageFileName>");
		Intent intent1 = new Intent(adapter.context, ShowChatImageAct.class);
		intent1.putExtra("fileName", messageFileName);
		// Only type 0 also passes the file URL; other types send just the name.
		if(type == 0)
			intent1.putExtra("fileUrl", MessageTextUtil.substringBetween(messageXml, "<messageFileUrl>", "</messageFileUrl>"));
		intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// adapter.context must be an Activity, because the next line casts it to apply the slide
		// transition.
		adapter.context.startActivity(intent1);
		((Activity) adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
