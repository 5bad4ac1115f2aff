/*
 * Shows the password clear button while the field has focus and holds non-blank text, and hides it
 * otherwise.
 */
package com.quarolin.magicsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 密码输入框有内容且有焦点时显示清除按钮
 */
class PasswordTextWatcher implements TextWatcher {

    PasswordTextWatcher(LoginActivity a) {
        activity = a;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Focus is checked only when the text changes, not when focus moves. Text such as "   "
        // trims to empty and hides the button.
        if (activity.passwordInput.hasFocus() && s != null && s.toString().trim().length() > 0)
            activity.passwordDeleteButton.setVisibility(View.VISIBLE);
        else
            activity.passwordDeleteButton.setVisibility(View.GONE);
    }

    public void afterTextChanged(Editable s) {
    }

    final LoginActivity activity;
}
