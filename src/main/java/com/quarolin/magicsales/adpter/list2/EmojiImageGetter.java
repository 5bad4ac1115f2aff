/*
 * Resolves the source of an image tag in HTML text to a drawable by reading the source as a
 * numeric resource id. A non-numeric source throws NumberFormatException.
 */
package com.quarolin.magicsales.adpter.list2;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 表情获取监听类
 */
class EmojiImageGetter implements Html.ImageGetter {
    private final PostAdapter adapter;

    EmojiImageGetter(PostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        Drawable drawable = adapter.context.getResources().getDrawable(id);
        // Setting the bounds to the intrinsic width and height makes the emoji draw at its full
        // natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        return drawable;
    }
}
