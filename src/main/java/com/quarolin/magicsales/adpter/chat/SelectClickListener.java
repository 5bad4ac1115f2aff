/*
 * Enters multi-select delete mode. It dismisses the adapter dialog, sets the global
 * AppConstants.isDeleteMode flag, notifies the ItemCallback, marks the clicked message selected
 * with the string "true" and redraws the list.
 */
package com.quarolin.magicsales.adpter.chat;

import android.view.View;

import com.quarolin.magicsales.AppConstants;

class SelectClickListener implements View.OnClickListener
{
	final ChatGroupAdapter adapter;

	final int position;

	SelectClickListener(final ChatGroupAdapter adapter, final int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if(adapter.dialog != null)
		{
			adapter.dialog.dismiss();
			adapter.dialog = null;
		}
		AppConstants.isDeleteMode = true;

		adapter.actionListener.onSelectModeChanged(true);
		adapter.messages.get(position).setIsSel("true");
		adapter.notifyDataSetChanged();
	}
}
