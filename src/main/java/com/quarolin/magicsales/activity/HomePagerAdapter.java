/*
 * Pager adapter whose pages are the views in the home screen's pages list. Each page object is the
 * view itself, so isViewFromObject compares by identity and the list size sets the page count.
 */
package com.quarolin.magicsales.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class HomePagerAdapter extends PagerAdapter
{

    HomePagerAdapter(HomeActivity a) {
        activity = a;
        
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Detaches this position's view from the container; the pages list itself is not changed.
        container.removeView(activity.pages.get(position));
    }

    public int getCount()
    {
        return activity.pages.size();
    }

    public int getItemPosition(Object object)
    {
        return super.getItemPosition(object);
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        // Index 0 inserts the page as the container's first child, and the same view is returned
        // as the page's key.
        container.addView(activity.pages.get(position), 0);
        return activity.pages.get(position);
    }

    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);
    }

    final HomeActivity activity;
}
