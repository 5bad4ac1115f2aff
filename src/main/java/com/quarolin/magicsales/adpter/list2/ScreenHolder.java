/*
 * Caches a ScreenAdapter row's name label and check icon.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;
import android.widget.TextView;

public final class ScreenHolder {
    public ImageView checkIcon;
    public TextView nameText;
}
