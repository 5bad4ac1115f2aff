/*
 * Shows a small copy popup above a tapped message text view. On click it stores a clipboard
 * manager on the owning ChatAdapter, inflates the copy layout and wires its copy button to a
 * CopyTextClickListener that reads this listener's content. The popup is kept on the owner so that
 * listener can dismiss it later.
 */
package com.quarolin.magicsales.adpter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarolin.magicsales.R;

class CopyPopupClickListener implements View.OnClickListener {
    String content;

    private TextView anchorView;
    final ChatAdapter owner;

    public CopyPopupClickListener(ChatAdapter owner, String data, TextView view) {
        this.owner = owner;
        this.content = data;
        this.anchorView = view;
    }

    @Override
    public void onClick(View arg0) {
        // API 11 and up use the content clipboard manager and older levels use the text one;
        // either way the result goes into the owner's shared clipboard field.
        if (Build.VERSION.SDK_INT >= 11) {
            owner.clipboard = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);

        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            owner.clipboard = clipboard;
        }
        View copyView = owner.inflater.inflate(R.layout.copy, null);
        copyView.findViewById(R.id.tv_copy).setOnClickListener(new CopyTextClickListener(this));
        owner.popupWindow = new PopupWindow(copyView, 250, 120);
        owner.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        owner.popupWindow.setOutsideTouchable(true);
        // Centers the popup over the anchor; for example, an anchor 400 wide gives 200 - 125 = 75.
        int xPos = anchorView.getWidth() / 2 - owner.popupWindow.getWidth() / 2;
        // A drop-down sits below the anchor, so subtracting the popup height and the anchor height
        // lifts it above. For example, a 60-high anchor gives -120 - 60 = -180.
        int yPos = -owner.popupWindow.getHeight() - anchorView.getHeight();
        owner.popupWindow.showAsDropDown(anchorView, xPos, yPos);

    }

}
