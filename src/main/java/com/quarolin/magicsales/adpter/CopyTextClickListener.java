/*
 * Handles a tap on the copy button in the popup: it dismisses and clears the owner's popup, then
 * puts the message text on the owner's clipboard.
 */
package com.quarolin.magicsales.adpter;

import android.text.Html;
import android.view.View;

import com.quarolin.magicsales.util.expression.ExpressionUtil;

class CopyTextClickListener implements View.OnClickListener {
    final CopyPopupClickListener parent;

    CopyTextClickListener(CopyPopupClickListener copyPopupClickListener) {
        this.parent = copyPopupClickListener;
    }

    @Override
    public void onClick(View arg0) {
        // The null check lets a repeated tap skip the dismiss, because the first tap already
        // cleared the field.
        if (parent.owner.popupWindow != null) {
            parent.owner.popupWindow.dismiss();
            parent.owner.popupWindow = null;
        }
        // 取出 messageContent 标签内的文本，转换表情后复制到剪贴板
        String copyText = ExpressionUtil.msgConvert(parent.content.substring(parent.content.indexOf("<messageContent>") + "<messageContent>".length(), parent.content.indexOf("</messageContent>")));
        // The converted text is parsed as HTML, so the clipboard gets the rendered text rather
        // than markup.
        parent.owner.clipboard.setText(Html.fromHtml(copyText));
    }
}
