/*
 * Empties the login account field and sets its hint again when the clear button is clicked, so the
 * blank field shows its prompt.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

import com.quarolin.magicsales.R;

class ClearAccountClickListener
    implements android.view.View.OnClickListener
{

    ClearAccountClickListener(LoginActivity a) {
        activity = a;
        
    }

    public void onClick(View view) {
        activity.nameInput.setText("");
        activity.nameInput.setHint(R.string.login_un_hint);
    }

    final LoginActivity activity;
}
