/*
 * Hides DynamicDetailActivity's static faceContainer on every focus change of the watched view,
 * whether focus is gained or lost.
 */
package com.quarolin.magicsales.activity.office;

import android.view.View;

class HideOnFocusChangeListener implements View.OnFocusChangeListener {
    HideOnFocusChangeListener(DynamicDetailActivity activity){
        this.activity=activity;
    }
    final DynamicDetailActivity activity;
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        DynamicDetailActivity.faceContainer.setVisibility(View.GONE);
    }
}
