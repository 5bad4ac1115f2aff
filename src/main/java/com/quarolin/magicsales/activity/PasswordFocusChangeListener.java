/*
 * Swaps the password field's left icon between its focused and unfocused drawables, and shows the
 * clear button only while the field has focus and holds non-blank text.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

import com.quarolin.magicsales.R;

class PasswordFocusChangeListener
    implements android.view.View.OnFocusChangeListener
{

    PasswordFocusChangeListener(LoginActivity a) {
        activity = a;
        
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus)
        {
            activity.setLeftIcon(activity.passwordInput, R.drawable.login_password_p);
            // The text is trimmed, so a field holding only spaces counts as empty: "  " trims to
            // length 0 and the button stays hidden.
            if(activity.passwordInput.getText() != null && activity.passwordInput.getText().toString().trim().length() > 0)
                activity.passwordDeleteButton.setVisibility(View.VISIBLE);
            else
                activity.passwordDeleteButton.setVisibility(View.GONE);
        } else
        {
            activity.setLeftIcon(activity.passwordInput, R.drawable.login_password_n);
            activity.passwordDeleteButton.setVisibility(View.GONE);
        }
    }

    final LoginActivity activity;
}
