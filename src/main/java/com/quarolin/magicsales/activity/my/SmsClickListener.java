/*
 * Click handler holding one phone number; a tap builds an smsto URI and starts an ACTION_SENDTO
 * intent so a messaging app opens for that number.
 */
package com.quarolin.magicsales.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener
    implements android.view.View.OnClickListener
{

    final UserInfoActivity activity;
    final String phone;

    SmsClickListener(UserInfoActivity activity, String phone)
    {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View view)
    {
        // The number is appended to the smsto scheme, so "12345" becomes smsto:12345.
        Uri uri = Uri.parse((new StringBuilder("smsto:")).append(phone).toString());
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        activity.startActivity(intent);
    }
}
