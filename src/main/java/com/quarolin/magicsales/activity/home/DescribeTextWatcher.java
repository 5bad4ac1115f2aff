/*
 * Only afterTextChanged does anything; the other two callbacks are required by TextWatcher and
 * left empty. It runs after every edit, including setText from code, so the icon follows the
 * field's current length.
 */
package com.quarolin.magicsales.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 描述输入框：有内容时显示清除图标，清空后隐藏（INVISIBLE，与点清除图标时一致）。
 */
class DescribeTextWatcher implements TextWatcher {
    final TaskDescribeActivity activity;

    DescribeTextWatcher(TaskDescribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
