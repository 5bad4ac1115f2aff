/*
 * Handles the back control of SingleSelectionActivity. When a scope value is set, it clears the
 * value and opens PublishScopeActivity before finishing. Otherwise it only finishes.
 */
package com.quarolin.magicsales.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

class SingleSelectionBackListener implements View.OnClickListener {
    final SingleSelectionActivity activity;

    SingleSelectionBackListener(SingleSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.scope)) {
            // The scope is cleared before the new screen starts, so this activity no longer holds
            // the value.
            activity.scope = null;
            activity.startActivity(new Intent(activity, PublishScopeActivity.class));
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
