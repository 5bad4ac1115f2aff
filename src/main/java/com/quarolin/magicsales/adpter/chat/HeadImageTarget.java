/*
 * Picasso target that shows a loaded head image as the background of a MaskedMultiImageView. It
 * wraps the bitmap in a BitmapDrawable built with the adapter context's resources, so the bitmap
 * is scaled for screen density. The placeholder and error drawables are set as the background
 * unchanged.
 */
package com.quarolin.magicsales.adpter.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import com.quarolin.magicsales.view.MaskedMultiImageView;

class HeadImageTarget implements Target
{
	final ChatGroupAdapter adapter;

	final MaskedMultiImageView imageView;

	HeadImageTarget(ChatGroupAdapter adapter, MaskedMultiImageView imageView)
	{
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapFailed(Drawable errorDrawable)
	{
		imageView.setBackgroundDrawable(errorDrawable);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from)
	{
		imageView.setBackgroundDrawable(new BitmapDrawable(adapter.context.getResources(), bitmap));
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable)
	{
		imageView.setBackgroundDrawable(placeHolderDrawable);
	}
}
