/*
 * Supplies the emoticon pager of the group chat screen, with one page per row of
 * Expressions.expressionImgs. Each page is a GridView inflated fresh and filled from that row's
 * image resources. Each grid gets its own ExpressionItemClickListener holding the page's image and
 * name arrays, which writes into the activity's input field through this adapter's activity
 * reference.
 */
package com.quarolin.magicsales.activity.message;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.expression.Expressions;

import java.util.ArrayList;
import java.util.HashMap;

class ExpressionPagerAdapter2 extends PagerAdapter {
    private LayoutInflater inflater;
    final IMChatGroupActivity activity;

    ExpressionPagerAdapter2(IMChatGroupActivity activity) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    public int getCount() {
        // The page count is the number of image rows, and expressionImgNames is read at the same
        // position. It therefore needs at least as many rows.
        return Expressions.expressionImgs.length;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = (GridView)this.inflater.inflate(R.layout.grid1, container, false);
        int[] images = Expressions.expressionImgs[position];
        String[] names = Expressions.expressionImgNames[position];
        // Each grid cell is a one-entry map keyed "image", which SimpleAdapter binds to R.id.image
        // in the singleexpression layout.
        ArrayList imageList = new ArrayList();
        for (int i = 0; i < images.length; i++ ) {
            HashMap map = new HashMap();

            map.put("image", Integer.valueOf(images[i]));
            imageList.add(map);
        }

        gridView.setAdapter(new SimpleAdapter(this.activity.getApplicationContext(), imageList, R.layout.singleexpression, new String[]{"image"}, new int[]{R.id.image}));
        gridView.setOnItemClickListener(new ExpressionItemClickListener(this, images, names));
        // The grid itself serves as the page key: isViewFromObject compares by identity, and
        // destroyItem removes this same view.
        container.addView(gridView);
        return gridView;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
