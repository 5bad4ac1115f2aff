/*
 * Callback for a chat list's selection-mode switches and item selections.
 */
package com.quarolin.magicsales.adpter.chat;

public interface ItemCallback
{
	void onSelectModeChanged(boolean mode);

	void onItemSelected(int pos);
}
