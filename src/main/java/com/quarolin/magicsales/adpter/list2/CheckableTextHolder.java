/*
 * Holds the name text and check icon of a checkable text row.
 */
package com.quarolin.magicsales.adpter.list2;

import android.widget.ImageView;
import android.widget.TextView;

public final class CheckableTextHolder {

    public TextView name;

    public ImageView checkedIcon;

}
