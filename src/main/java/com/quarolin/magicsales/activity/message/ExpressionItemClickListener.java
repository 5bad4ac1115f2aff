/*
 * Reacts to a tap on one page of the emoticon grid. The final cell deletes backward from the end
 * of the chat input, and any other cell inserts that page's emoticon by name and image. The arrays
 * are the per-page arrays the pager adapter built the grid from, so position indexes both of them
 * directly.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.AdapterView;

import com.quarolin.magicsales.util.expression.ExpressionPagerToolToc;

class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
    final int[] emoticonImages;
    final String[] emoticonNames;
    final ExpressionPagerAdapter2 adapter;

    ExpressionItemClickListener(ExpressionPagerAdapter2 adapter, int[] emoticonImages, String[] emoticonNames) {
        this.adapter = adapter;
        this.emoticonImages = emoticonImages;
        this.emoticonNames = emoticonNames;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last cell of each page is the delete key
        if(position == this.emoticonImages.length - 1) {
            String text = this.adapter.activity.inputEdit.getText().toString();
            // With empty input there is nothing to delete.
            if(text.length() > 0) {
                // Deletion only ever works at the end of the text. If the text ends with ']' and
                // the part from the last '[' is accepted by arrayContainOb, that whole part goes.
                // For 'hi[ab]', an accepted tail '[ab]' removes 4 characters and leaves 'hi'; a
                // rejected one removes only ']'.
                int start = text.lastIndexOf("[");
                if(start >= 0 && String.valueOf(text.charAt(text.length() - 1)).equals("]")) {
                    CharSequence tail = text.subSequence(start, text.length());
                    if(ExpressionPagerToolToc.arrayContainOb(tail.toString())) {
                        this.adapter.activity.inputEdit.getText().delete(text.length() - tail.toString().length(), text.length());
                    } else {
                        this.adapter.activity.inputEdit.getText().delete(text.length() - 1, text.length());
                    }
                } else {
                    this.adapter.activity.inputEdit.getText().delete(text.length() - 1, text.length());
                }
            }
        } else {
            // The names and images arrays share indices, so position picks a matching pair.
            this.adapter.activity.inputEdit.insertExpression(this.emoticonNames[position], this.emoticonImages[position]);
        }

    }
}
