package com.quarolin.magicsales.adpter.chat;

import android.view.View;

class ResendClickListener implements View.OnClickListener
{
	final ResendPopupListener owner;

	ResendClickListener(final ResendPopupListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		String messageType = null;
		// The popup is dismissed and cleared before the resend is reported.
		if(owner.adapter.popupWindow != null)
		{
			owner.adapter.popupWindow.dismiss();
			owner.adapter.popupWindow = null;
		}

		// The resend type comes from the messageType tag in the raw XML. Any other type leaves it
		// null, and the callback still runs.
		if(owner.messageXml.contains("<messageType>groupMessage</messageType>"))
		{
			messageType = "groupMessage";
		}
		else if(owner.messageXml.contains("<messageType>groupImage</messageType>"))
		{
			messageType = "groupImage";
		}
		else if(owner.messageXml.contains("<messageType>groupSound</messageType>"))
		{
			messageType = "groupSound";
		}

		if(owner.adapter.listener != null)
			owner.adapter.listener.onMessageSelected(owner.message, messageType);
	}
}
