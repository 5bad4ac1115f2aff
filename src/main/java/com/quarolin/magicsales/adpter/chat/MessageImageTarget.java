/*
 * Picasso target that draws chat image bitmaps into a MaskedMultiImageView through setMaskedBitmap
 * at index 0, not as a background. Placeholder and error drawables are cast to BitmapDrawable to
 * get their bitmaps, so they must be bitmap-backed.
 */
package com.quarolin.magicsales.adpter.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import com.quarolin.magicsales.view.MaskedMultiImageView;

class MessageImageTarget implements Target
{
	final ChatGroupAdapter adapter;

	final MaskedMultiImageView imageView;

	MessageImageTarget(ChatGroupAdapter adapter, MaskedMultiImageView imageView)
	{
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable)
	{
		final BitmapDrawable td = (BitmapDrawable) errorDrawable;
		// A null error drawable leaves the view as it was.
		if(td != null)
			imageView.setMaskedBitmap(td.getBitmap(), 0);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from)
	{
		imageView.setMaskedBitmap(bitmap, 0);
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable)
	{
		final BitmapDrawable td = (BitmapDrawable) placeHolderDrawable;
		imageView.setMaskedBitmap(td.getBitmap(), 0);
	}
}
