/*
 * Turns an img tag's source, a drawable id written by expression replacement, into that drawable,
 * bounded 25 px smaller than its intrinsic width and height.
 */
package com.quarolin.magicsales.adpter;

import android.graphics.drawable.Drawable;
import android.text.Html;

 class ResourceImageGetter implements Html.ImageGetter {
	 ChatAdapter chatAdapter;
	 public ResourceImageGetter( ChatAdapter chatAdapter){
		this.chatAdapter=chatAdapter;
	}
	
	@Override
	public Drawable getDrawable(String source) {
		int id = Integer.parseInt(source);
		Drawable d = chatAdapter.context.getResources().getDrawable(id);
		d.setBounds(0, 0, d.getIntrinsicWidth()-25, d.getIntrinsicHeight()-25);
		return d;
	}
}
