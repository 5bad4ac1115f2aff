package com.quarolin.magicsales.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class HomePagerAdapter extends PagerAdapter
{

    HomePagerAdapter(HomeActivity a) {
        activity = a;
        
    }

    public void destroyItem(ViewGroup viewGroup, int i, Object obj)
    {
        viewGroup.removeView(activity.pages.get(i));
    }

    public int getCount()
    {
        return activity.pages.size();
    }

    public int getItemPosition(Object obj)
    {
        return super.getItemPosition(obj);
    }

    public Object instantiateItem(ViewGroup viewGroup, int i)
    {
        viewGroup.addView(activity.pages.get(i), 0);
        return activity.pages.get(i);
    }

    public boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    public void setPrimaryItem(ViewGroup viewgroup, int i, Object obj)
    {
        super.setPrimaryItem(viewgroup, i, obj);
    }

    final HomeActivity activity;
}
