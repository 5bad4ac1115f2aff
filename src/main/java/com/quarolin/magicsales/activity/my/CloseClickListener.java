/*
 * Click handler that closes the update-version screen by finishing it, whichever view was tapped.
 */
package com.quarolin.magicsales.activity.my;

import android.view.View;

class CloseClickListener
    implements android.view.View.OnClickListener
{

    final UpdateVersionActivity activity;

    CloseClickListener(UpdateVersionActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
