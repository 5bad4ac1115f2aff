/*
 * Handles taps in an expression grid page. The last cell acts as backspace on the activity's input
 * box, and every other cell inserts its expression. names and resIds are parallel arrays indexed
 * by grid position, so the last resIds entry is never inserted.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.util.expression.ExpressionPagerToolToc;

/**
 * 表情网格项点击监听器
 */
class ExpressionGridClickListener implements AdapterView.OnItemClickListener {
    final ExpressionPagerAdapter panel;
    final int[] resIds;
    final String[] names;

    ExpressionGridClickListener(ExpressionPagerAdapter panel, int[] resIds, String[] names) {
        this.panel = panel;
        this.resIds = resIds;
        this.names = names;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Backspace removes a whole bracketed token when the text ends in one that arrayContainOb
        // accepts, otherwise one character. For the text ab[x] (length 5), start is 2 and temp is
        // [x]. If that token is accepted, characters 2 to 5 are deleted and ab remains; otherwise
        // only the final ] is deleted. Empty text is left alone.
        if (position == resIds.length - 1) {
            String inputString = this.panel.activity.inputEdit.getText().toString();
            if (inputString.length() > 0) {
                int start = inputString.lastIndexOf("[");
                if (start >= 0 && String.valueOf(inputString.charAt(inputString.length() - 1)).equals("]")) {
                    CharSequence temp = inputString.subSequence(start, inputString.length());
                    if (ExpressionPagerToolToc.arrayContainOb(temp.toString())) {
                        this.panel.activity.inputEdit.getText().delete(inputString.length() - temp.toString().length(), inputString.length());
                    } else {
                        this.panel.activity.inputEdit.getText().delete(inputString.length() - 1, inputString.length());
                    }
                } else {
                    this.panel.activity.inputEdit.getText().delete(inputString.length() - 1, inputString.length());
                }
            }
        } else {
            this.panel.activity.inputEdit.insertExpression(names[position], resIds[position]);
        }
    }
}
