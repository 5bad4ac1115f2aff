/*
 * Dismisses and clears the adapter's open dialog, then copies a chat message's text to the system
 * clipboard. The text is cut from between the messageContent tags of the message XML and run
 * through ExpressionUtil.msgConvert and Html.fromHtml first.
 */
package com.quarolin.magicsales.adpter.chat;

import android.app.Service;
import android.os.Build;
import android.text.Html;
import android.view.View;

import com.quarolin.magicsales.util.expression.ExpressionUtil;

class CopyTextListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	final String messageXml;

	CopyTextListener(final ChatGroupAdapter adapter, final String message)
	{
		this.adapter = adapter;
		messageXml = message;
	}

	@Override
	public void onClick(final View v)
	{
		if(adapter.dialog != null)
		{
			adapter.dialog.dismiss();
			adapter.dialog = null;
		}

		// API level 11 added android.content.ClipboardManager, and older releases only have the
		// android.text one.
		if(Build.VERSION.SDK_INT >= 11)
			adapter.clipboard = (android.content.ClipboardManager) adapter.context.getSystemService(Service.CLIPBOARD_SERVICE);
		else
			adapter.clipboard = (android.text.ClipboardManager) adapter.context.getSystemService(Service.CLIPBOARD_SERVICE);

		// Both tags must be present: "<messageContent>hi</messageContent>" yields "hi".
		String message = messageXml.substring(messageXml.indexOf("<messageContent>") + "<messageContent>".length(), messageXml.indexOf("</messageContent>"));
		message = ExpressionUtil.msgConvert(message);
		adapter.clipboard.setText(Html.fromHtml(message));
	}
}
