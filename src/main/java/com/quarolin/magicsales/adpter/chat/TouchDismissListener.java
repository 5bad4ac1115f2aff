/*
 * Dismisses and clears the adapter's dialog on any touch. It returns false so the event still
 * reaches the view's normal handling.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener
{
	final ChatGroupAdapter adapter;

	TouchDismissListener(final ChatGroupAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event)
	{
		if(adapter.dialog != null)
		{
			adapter.dialog.dismiss();
			adapter.dialog = null;
		}
		return false;
	}
}
