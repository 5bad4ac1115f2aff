/*
 * Click handler that dismisses the adapter's dialog, which must be non-null at click time.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;

class PopupDismissListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	PopupDismissListener(final ChatGroupAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		adapter.dialog.dismiss();
	}
}
