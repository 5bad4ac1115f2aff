/*
 * Hides the login error view on every change to the watched field, so an old failure message
 * disappears as soon as the user edits.
 */
package com.quarolin.magicsales.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 账号或密码改动时隐藏上次登录失败的提示
 */
class LoginTextWatcher implements TextWatcher {

    LoginTextWatcher(LoginActivity a) {
        activity = a;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.errorView.setVisibility(View.GONE);
    }

    public void afterTextChanged(Editable s) {
    }

    final LoginActivity activity;
}
