/*
 * Turns the numeric src of an expression <img> tag into the drawable resource with that id for
 * Html.fromHtml.
 */
package com.quarolin.magicsales.adpter.chat;

import android.graphics.drawable.Drawable;
import android.text.Html;

class ResourceImageGetter2 implements Html.ImageGetter
{

	final ChatGroupAdapter adapter;

	ResourceImageGetter2(ChatGroupAdapter adapter)
	{
		this.adapter = adapter;
	}

	/**
	 * 获取聊天表情图片
	 */
	@Override
	public Drawable getDrawable(String source)
	{
		int i = Integer.parseInt(source);
		Drawable drawable = adapter.context.getResources().getDrawable(i);
		// Bounds are 25 pixels smaller than the intrinsic size in each dimension.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 25, drawable.getIntrinsicHeight() - 25);
		return drawable;
	}

}
