/*
 * Opens a small popup with a resend label above a failed message's status view. Tapping the label
 * goes to ResendClickListener, which reads this object's message and text. The popup is stored on
 * the adapter so it can be dismissed there.
 */
package com.quarolin.magicsales.adpter;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.bean.IMMessage;

class ResendPopupListener implements OnClickListener {
	ChatAdapter chatAdapter;
	String messageText;
	IMMessage message;
	public ResendPopupListener(ChatAdapter chatAdapter, String messageText,
			IMMessage message) {
		super();
		this.chatAdapter = chatAdapter;
		this.messageText = messageText;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		View contextView = chatAdapter.inflater.inflate(R.layout.copy, null);
		TextView abortView = (TextView) contextView.findViewById(R.id.tv_copy);
		abortView.setText(" 重新发送  ");
		abortView.setOnClickListener(new ResendClickListener(this));
		chatAdapter.popupWindow = new PopupWindow(contextView, 250, 120);
		chatAdapter.popupWindow.setBackgroundDrawable(new BitmapDrawable());    
		chatAdapter.popupWindow.setOutsideTouchable(true);      
		// Centers the 250x120 popup horizontally above the view. For a 200x80 view, the offsets
		// are 100-125 = -25 and -120-40 = -160.
		chatAdapter.popupWindow.showAsDropDown(v, (v.getWidth()/2-chatAdapter.popupWindow.getWidth()/2),(-chatAdapter.popupWindow.getHeight()-(v.getHeight()/2)));
	}
}
