/*
 * Dialog button handler that, once the user confirms, asks the update screen reached through the
 * parent click listener to start its update service.
 */
package com.quarolin.magicsales.activity.my;

import android.content.DialogInterface;

class ConfirmUpdateListener
    implements android.content.DialogInterface.OnClickListener
{

    final UpdateClickListener parent;

    ConfirmUpdateListener(UpdateClickListener parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int i)
    {
        parent.activity.startUpdateService();
    }
}
