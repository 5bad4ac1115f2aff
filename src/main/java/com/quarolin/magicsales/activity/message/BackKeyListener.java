/*
 * Dialog key listener that consumes the back key, so a dialog using it stays open when back is
 * pressed. Every other key returns false and is handled normally.
 */
package com.quarolin.magicsales.activity.message;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	BackKeyListener(OffLineActivity offLineActivity) {
		activity = offLineActivity;
	}

	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return false;
		}
	}
	final OffLineActivity activity;
}
