/*
 * Picasso target that draws the placeholder, the error image or the loaded bitmap into a
 * MaskedMultiImageView as its masked bitmap at index 0. ChatAdapter keeps one per image view so a
 * newer load can cancel it.
 */
package com.quarolin.magicsales.adpter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import com.quarolin.magicsales.view.MaskedMultiImageView;

class MessageImageTarget implements Target {

	private final ChatAdapter chatAdapter;
	private final MaskedMultiImageView imageView;

	MessageImageTarget(ChatAdapter chatAdapter,MaskedMultiImageView imageView) {
		this.chatAdapter=chatAdapter;
		this.imageView=imageView;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		// A missing error drawable is skipped. Both drawables must be BitmapDrawables for these
		// casts to hold.
		BitmapDrawable bitmapDrawable = (BitmapDrawable) errorDrawable;
		if (bitmapDrawable != null) {
			imageView.setMaskedBitmap(bitmapDrawable.getBitmap(), 0);
		}
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
		imageView.setMaskedBitmap(bitmap, 0);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
		BitmapDrawable bitmapDrawable = (BitmapDrawable) placeHolderDrawable;
		imageView.setMaskedBitmap(bitmapDrawable.getBitmap(), 0);
	}
}
