/*
 * Forwards every text change in the department or group picker's search box to
 * SingleSelectionActivity.filterGroups, so the list is filtered again on each keystroke.
 */
package com.quarolin.magicsales.activity.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 部门/群组单选界面的搜索框：每次输入变化都按名称或拼音重新过滤列表。
 */
class SearchTextWatcher3 implements TextWatcher {
    final SingleSelectionActivity activity;

    SearchTextWatcher3(SingleSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The whole current text is passed each time, so clearing the box passes an empty string.
        activity.filterGroups(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
