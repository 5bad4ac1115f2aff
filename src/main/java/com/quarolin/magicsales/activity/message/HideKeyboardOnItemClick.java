/*
 * Attached to the message list's item clicks. It logs the click position and id, then asks the
 * input method service to hide the soft keyboard. The window token comes from the activity's
 * inputEdit, so the keyboard is hidden wherever in the list the tap lands.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.quarolin.magicsales.util.Logger;

/**
 * Hides the soft keyboard and logs when the user taps a message item.
 */
class HideKeyboardOnItemClick implements AdapterView.OnItemClickListener {

	final IMChatActivity activity;

	HideKeyboardOnItemClick(IMChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The log line records the parent, view, position and id of every tapped item under the
		// tag "TAG".
		Logger.info("TAG", "parent = " + parent + " view = " + view
				+ " position = " + position + " id = " + id + " 被点击了");
		((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(activity.inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
