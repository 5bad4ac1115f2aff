/*
 * Switches the search screen between two panels as the query changes. Any text shows the search
 * row, labelled 搜索 followed by the quoted query, and hides the scope panel. Empty text shows the
 * scope panel, then hides and clears the search row.
 */
package com.quarolin.magicsales.activity.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
    final HomeSearchActivity activity;

    SearchTextWatcher2(HomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.searchText.setText("搜索“" + s + "”");
            activity.scopeLayout.setVisibility(View.GONE);
        } else {
            activity.scopeLayout.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.searchText.setText("");
        }
    }

    /**
     * Only the final text matters, so the before-change and during-change callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
