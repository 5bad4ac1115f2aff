/*
 * Swaps the account field's left icon between its focused and unfocused drawables, and shows the
 * clear button only while the field has focus and holds non-blank text.
 */
package com.quarolin.magicsales.activity;

import android.view.View;

import com.quarolin.magicsales.R;

class AccountFocusChangeListener
    implements android.view.View.OnFocusChangeListener
{

    AccountFocusChangeListener(LoginActivity a) {
        activity = a;
        
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus)
        {
            activity.setLeftIcon(activity.nameInput, R.drawable.login_account_p);
            // The text is trimmed, so a field holding only spaces counts as empty: "  " trims to
            // length 0 and the button stays hidden.
            if(activity.nameInput.getText() != null && activity.nameInput.getText().toString().trim().length() > 0)
                activity.nameDeleteButton.setVisibility(View.VISIBLE);
            else
                activity.nameDeleteButton.setVisibility(View.GONE);
        } else
        {
            activity.setLeftIcon(activity.nameInput, R.drawable.login_account_n);
            activity.nameDeleteButton.setVisibility(View.GONE);
        }
    }

    final LoginActivity activity;
}
