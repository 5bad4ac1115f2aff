package com.quarolin.magicsales.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.quarolin.magicsales.util.Logger;

public class HomeActivity$MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;
    int page1Offset;
    int page2Offset;
    int page3Offset;

  public HomeActivity$MyOnPageChangeListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
        page1Offset = activity.cursorOffset * 2 + activity.cursorWidth;
        page2Offset = page1Offset * 2;
        page3Offset  = page1Offset * 3;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
      activity.selectPage(i);
      Animation animation = null;
      switch(i)
      {
      case 0:
        if(activity.currentPage == 1)
            animation = new TranslateAnimation(page1Offset, 0.0F, 0.0F, 0.0F);
        else
        if(activity.currentPage == 2)
            animation = new TranslateAnimation(page2Offset, 0.0F, 0.0F, 0.0F);
        else
        if(activity.currentPage == 3)
            animation = new TranslateAnimation(page3Offset, 0.0F, 0.0F, 0.0F);
        break;
      case 1:
        if(activity.currentPage == 0)
        {
            Logger.info("HomeActivity", (new StringBuilder()).append("position: ").append(i).toString());
            animation = new TranslateAnimation(activity.cursorOffset, page1Offset, 0.0F, 0.0F);
        } else
        if(activity.currentPage == 2)
            animation = new TranslateAnimation(page2Offset, page1Offset, 0.0F, 0.0F);
        else
        if(activity.currentPage == 3)
            animation = new TranslateAnimation(page3Offset, page1Offset, 0.0F, 0.0F);
        break;
      case 2:
        if(activity.currentPage == 0)
            animation = new TranslateAnimation(activity.cursorOffset, page2Offset, 0.0F, 0.0F);
        else
        if(activity.currentPage == 1)
            animation = new TranslateAnimation(page1Offset, page2Offset, 0.0F, 0.0F);
        else
        if(activity.currentPage == 3)
            animation = new TranslateAnimation(page3Offset, page2Offset, 0.0F, 0.0F);
        break;
      case 3:
        if(activity.currentPage == 0)
            animation = new TranslateAnimation(activity.cursorOffset, page3Offset, 0.0F, 0.0F);
        else
        if(activity.currentPage == 1)
            animation = new TranslateAnimation(page1Offset, page3Offset, 0.0F, 0.0F);
        else
        if(activity.currentPage == 2)
            animation = new TranslateAnimation(page2Offset, page3Offset, 0.0F, 0.0F);
        break;

      }
    activity.currentPage = i;
    animation.setFillAfter(true);
    animation.setDuration(200L);
    activity.cursorImage.startAnimation(animation);

    }

}
