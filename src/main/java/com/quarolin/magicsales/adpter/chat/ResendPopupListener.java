/*
 * Shows a small resend popup above the clicked message view. The popup reuses the copy layout with
 * its text relabelled. Its click goes to a ResendClickListener, which reads messageXml and message
 * from this object. The popup is stored on the adapter so that other handlers can dismiss it.
 */
package com.quarolin.magicsales.adpter.chat;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;

class ResendPopupListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	final String messageXml;
	final IMMessage message;

	ResendPopupListener(final ChatGroupAdapter adapter, final String messageXml, final IMMessage message)
	{
		this.adapter = adapter;
		this.messageXml = messageXml;
		this.message = message;
	}

	@Override
	public void onClick(View v)
	{
		final View view = adapter.inflater.inflate(R.layout.copy, null);
		final TextView tv_resend = (TextView) view.findViewById(R.id.tv_copy);
		tv_resend.setText(" 重新发送  ");
		tv_resend.setOnClickListener(new ResendClickListener(this));

		adapter.popupWindow = new PopupWindow(view, 250, 120);
		adapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		adapter.popupWindow.setOutsideTouchable(true);
		// Centres the 250×120 popup horizontally on v and lifts it by its own height plus half of
		// v's height, so its bottom edge lands at v's vertical middle.
		adapter.popupWindow.showAsDropDown(v, v.getWidth() / 2 - adapter.popupWindow.getWidth() / 2, -adapter.popupWindow.getHeight() - v.getHeight() / 2);
	}
}
