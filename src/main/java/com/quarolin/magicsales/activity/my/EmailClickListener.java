/*
 * Click handler holding one email address; a tap builds a mailto URI and starts an ACTION_SENDTO
 * intent through the user-info activity.
 */
package com.quarolin.magicsales.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class EmailClickListener
    implements android.view.View.OnClickListener
{

    final UserInfoActivity activity;
    final String email;

    EmailClickListener(UserInfoActivity activity, String email)
    {
        super();
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onClick(View view)
    {
        Uri uri = Uri.parse((new StringBuilder("mailto:")).append(email).toString());
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        activity.startActivity(intent);
    }
}
