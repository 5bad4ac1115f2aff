/*
 * When the splash animation ends, sets the activity's ready flag and then calls redirectTo, so
 * redirectTo already sees ready as true. Start and repeat events are ignored.
 */
package com.quarolin.magicsales.activity;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {

    final SplashActivity activity;

    SplashAnimationListener(SplashActivity wo) {
        this.activity = wo;
    }

    public void onAnimationEnd(Animation animation) {
        activity.ready = true;
        activity.redirectTo();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

}
