/*
 * Shows the account clear button while the field has focus and holds non-blank text, and hides it
 * otherwise.
 */
package com.quarolin.magicsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 账号输入框有内容且有焦点时显示清除按钮
 */
class NameTextWatcher implements TextWatcher {

    NameTextWatcher(LoginActivity a) {
        activity = a;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed, so a field holding only spaces hides the button.
        if (activity.nameInput.hasFocus() && s != null && s.toString().trim().length() > 0)
            activity.nameDeleteButton.setVisibility(View.VISIBLE);
        else
            activity.nameDeleteButton.setVisibility(View.GONE);
    }

    public void afterTextChanged(Editable s) {
    }

    final LoginActivity activity;
}
