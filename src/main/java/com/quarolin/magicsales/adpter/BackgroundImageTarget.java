/*
 * Picasso target that sets the placeholder, the error drawable or the loaded bitmap as the
 * background of a MaskedMultiImageView, wrapping the bitmap with the adapter's Resources.
 * ChatAdapter keeps one per view, so a newer frame load can cancel an older one.
 */
package com.quarolin.magicsales.adpter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import com.quarolin.magicsales.view.MaskedMultiImageView;

class BackgroundImageTarget implements Target {

	final MaskedMultiImageView imageView;
	final ChatAdapter chatAdapter;

	BackgroundImageTarget(ChatAdapter chatAdapter,MaskedMultiImageView imageView) {
		this.chatAdapter=chatAdapter;
		this.imageView=imageView;
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onBitmapFailed(Drawable errorDrawable) {
		imageView.setBackgroundDrawable(errorDrawable);
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
		imageView.setBackgroundDrawable(new BitmapDrawable(chatAdapter.context.getResources(), bitmap));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
		imageView.setBackgroundDrawable(placeHolderDrawable);
	}
}
