/*
 * Empties the password field and sets its hint again when the clear button is clicked, so the
 * blank field shows its prompt.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

import com.quarolin.magicsales.R;

class ClearPasswordClickListener
    implements android.view.View.OnClickListener
{

    ClearPasswordClickListener(LoginActivity a) {
        activity = a;
        
    }

    public void onClick(View view) {
        activity.passwordInput.setText("");
        activity.passwordInput.setHint(R.string.login_pw_hint);
    }

    final LoginActivity activity;
}
