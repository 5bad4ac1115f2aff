/*
 * Handles a tap on the resend popup. It dismisses and forgets the adapter's popup window, works
 * out the message type from the text, and passes the message and type to the adapter's callback if
 * one is set.
 */
package com.quarolin.magicsales.adpter;

import android.view.View;
import android.view.View.OnClickListener;

class ResendClickListener implements OnClickListener {
	ResendPopupListener resendPopupListener;
	public ResendClickListener(ResendPopupListener resendPopupListener) {
		super();
		this.resendPopupListener = resendPopupListener;
	}

	@Override
	public void onClick(View v) {
		// Stays null when the text names none of message, image or sound; the callback is still
		// called with it.
		String type = null;
		if(resendPopupListener.chatAdapter.popupWindow != null){
			resendPopupListener.chatAdapter.popupWindow.dismiss();
			resendPopupListener.chatAdapter.popupWindow = null;
		}
			if(resendPopupListener.messageText.contains("<messageType>message</messageType>")){
				type="message";
			}else if(resendPopupListener.messageText.contains("<messageType>image</messageType>")){
				 type="image";
			}else if(resendPopupListener.messageText.contains("<messageType>sound</messageType>")){
				 type="sound";
			}

			if(resendPopupListener.chatAdapter.listener!=null)
			{
			resendPopupListener.chatAdapter.listener.onMessageSelected(resendPopupListener.message,type);
			}
	}
	
}
