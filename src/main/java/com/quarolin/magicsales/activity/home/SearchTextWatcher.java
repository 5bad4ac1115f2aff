/*
 * Forwards every text change in the participant picker's search box to
 * EditParticipantActivity2.filterFriends, so the friend list is filtered again on each keystroke.
 */
package com.quarolin.magicsales.activity.home;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 选人界面的搜索框：每次输入变化都按姓名或拼音重新过滤好友列表。
 */
class SearchTextWatcher implements TextWatcher {
    final EditParticipantActivity2 activity;

    SearchTextWatcher(EditParticipantActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering happens in onTextChanged, which already sees the full new text, so the before
        // and after hooks stay empty.
        activity.filterFriends(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
