/*
 * Handles a tap on the copy popup from CopyLongClickListener: it closes that popup, then copies
 * the long-pressed text through state shared on PostAdapter.
 */
package com.quarolin.magicsales.adpter.list2;

import android.text.Html;
import android.view.View;

import com.quarolin.magicsales.util.expression.ExpressionUtil;

class CopyClickListener implements View.OnClickListener {
    final CopyLongClickListener listener;

    CopyClickListener(CopyLongClickListener copyLongClickListener) {
        listener = copyLongClickListener;
    }

    @Override
    public void onClick(View v) {
        CopyLongClickListener copyLongClickListener = listener;
        if (copyLongClickListener.adapter.popup != null) {
            copyLongClickListener.adapter.popup.dismiss();
            copyLongClickListener.adapter.popup = null;
        }
        // This relies on the long press having set adapter.clipboard. The converted text stays in
        // selectedGuid and is copied after HTML parsing.
        copyLongClickListener.adapter.selectedGuid = ExpressionUtil.msgConvert(copyLongClickListener.text);
        copyLongClickListener.adapter.clipboard.setText(Html.fromHtml(copyLongClickListener.adapter.selectedGuid));
    }
}
