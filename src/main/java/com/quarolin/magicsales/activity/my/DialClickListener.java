/*
 * Click handler holding one phone number; a tap builds a tel URI and starts an ACTION_CALL intent
 * through the user-info activity, exactly as the call listener does.
 */
package com.quarolin.magicsales.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener
    implements android.view.View.OnClickListener
{

    final UserInfoActivity activity;
    final String phone;

    DialClickListener(UserInfoActivity activity, String phone)
    {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View view)
    {
        // The number is appended to the tel scheme, so "12345" becomes tel:12345; a null phone is
        // appended as the text null.
        Uri uri = Uri.parse((new StringBuilder("tel:")).append(phone).toString());
        Intent intent = new Intent("android.intent.action.CALL", uri);
        activity.startActivity(intent);
    }
}
