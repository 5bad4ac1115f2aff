/*
 * Base class for list adapters backed by items: counts, items and ids all come from that list, and
 * a null list reads as empty.
 */
package com.quarolin.magicsales.adpter;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected List<T> items;

    @Override
    public int getCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        // An out-of-range position such as -1 or size() returns null instead of throwing.
        if (items == null || i < 0 || i >= items.size()) return null;
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

}
