/*
 * Switches the search screen between its hint state and its search state as the query changes. Any
 * text hides the remind layout and shows the search button, labelled with the query in quotes.
 * Clearing the text brings back the remind layout, blanks the button and hides the results list.
 */
package com.quarolin.magicsales.activity.office;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class KnowledgeSearchTextWatcher implements TextWatcher {
    final KnowledgeSearchActivity activity;

    KnowledgeSearchTextWatcher(KnowledgeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            activity.remindLayout.setVisibility(View.GONE);
            activity.searchLayout.setVisibility(View.VISIBLE);
            // The label is rebuilt from the whole Editable after each change, so it shows the full
            // current query.
            activity.searchButton.setText((new StringBuilder()).append("\u641C\u7D22\u201C").append(editable).append("\u201D").toString());
        } else {
            activity.remindLayout.setVisibility(View.VISIBLE);
            activity.searchLayout.setVisibility(View.GONE);
            activity.searchButton.setText("");
            activity.resultList.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
