/*
 * On a long press, opens a small copy popup above a post row's time label. The clipboard service
 * and the popup are stored on PostAdapter, so CopyClickListener, attached to the popup's copy
 * label, can copy this listener's text and close the popup.
 */
package com.quarolin.magicsales.adpter.list2;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.quarolin.magicsales.R;

class CopyLongClickListener implements View.OnLongClickListener {
    final PostAdapter adapter;
    private ReportViewHolder holder;
    String text;

    public CopyLongClickListener(PostAdapter postAdapter, ReportViewHolder holder, int position, String text) {
        adapter = postAdapter;
        this.holder = holder;
        this.text = text;
    }

    @Override
    public boolean onLongClick(View v) {
        if (Build.VERSION.SDK_INT >= 11) {
            adapter.clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        } else {
            adapter.clipboard = (android.text.ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        }
        adapter.inflater = LayoutInflater.from(adapter.context);
        View copyView = adapter.inflater.inflate(R.layout.copy, null);
        copyView.findViewById(R.id.tv_copy).setOnClickListener(new CopyClickListener(this));
        adapter.popup = new PopupWindow(copyView, 250, 120);
        adapter.popup.setBackgroundDrawable(new BitmapDrawable());
        adapter.popup.setOutsideTouchable(true);
        // The x offset centers the 250-pixel-wide popup on the label: a 300-pixel label gives 150
        // - 125 = 25. The y offset lifts the popup by its own height plus the label's, which
        // places it directly above the label.
        adapter.popup.showAsDropDown(holder.createTimeText, holder.createTimeText.getWidth() / 2 - adapter.popup.getWidth() / 2, -adapter.popup.getHeight() - holder.createTimeText.getHeight());
        return true;
    }
}
