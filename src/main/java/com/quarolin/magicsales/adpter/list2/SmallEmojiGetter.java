/*
 * Turns a numeric resource id from an HTML image tag into a drawable that is drawn smaller than
 * its intrinsic size.
 */
package com.quarolin.magicsales.adpter.list2;

import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 * 小表情获取监听类
 */
class SmallEmojiGetter implements Html.ImageGetter {
    private final PostAdapter adapter;

    SmallEmojiGetter(PostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Drawable getDrawable(String source) {
        int id = Integer.parseInt(source);
        Drawable drawable = adapter.context.getResources().getDrawable(id);
        // Each side shrinks by 25 pixels. For example, a 60 by 60 drawable is drawn at 35 by 35.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - 25,
                drawable.getIntrinsicHeight() - 25);
        return drawable;
    }
}
