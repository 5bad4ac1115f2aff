/*
 * On any list item tap, logs the click details and hides the soft keyboard attached to the group
 * chat input box.
 */
package com.quarolin.magicsales.activity.message;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.quarolin.magicsales.util.Logger;

/**
 * 列表项点击时隐藏键盘的监听器
 */
class ItemClickHideKeyboardListener implements AdapterView.OnItemClickListener {
    final IMChatGroupActivity activity;

    ItemClickHideKeyboardListener(IMChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.info("TAG", "parent = " + parent +
                " view = " + view +
                " position = " + position +
                " id = " + id +
                " 被点击了" );
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input box's window token identifies the keyboard. HIDE_NOT_ALWAYS leaves the
        // keyboard open if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(this.activity.inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
