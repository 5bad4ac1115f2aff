/*
 * Click handler that dismisses and clears the adapter's open dialog, then reports its stored list
 * position to the adapter's ItemCallback through onItemSelected.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;

class IndexClickListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	final int position;

	IndexClickListener(final ChatGroupAdapter adapter, final int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v)
	{
		if(adapter.dialog != null)
		{
			adapter.dialog.dismiss();
			adapter.dialog = null;
		}
		adapter.actionListener.onItemSelected(position);
	}
}
