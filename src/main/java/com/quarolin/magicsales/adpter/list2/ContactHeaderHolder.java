/*
 * Holds a contact header row's letter text, divider and name views.
 */
package com.quarolin.magicsales.adpter.list2;

import android.view.View;
import android.widget.TextView;

final class ContactHeaderHolder {
	
	TextView catalogText;
	
	View divider;
	
	TextView nameText;
}
