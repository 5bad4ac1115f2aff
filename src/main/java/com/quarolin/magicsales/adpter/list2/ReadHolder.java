/*
 * Holds the name and read-status TextViews of one ReadAdapter row.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.TextView;

class ReadHolder {
	final ReadAdapter owner;

	TextView name, status;

	ReadHolder(ReadAdapter owner) {
		this.owner = owner;
	}
}
