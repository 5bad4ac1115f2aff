/*
 * Handles UI-thread messages for the group chat screen by their what code. Each known code
 * refreshes the chat list adapter and sets the list's transcript mode to normal, and two of the
 * codes also show a toast. Unknown codes are ignored.
 */
package com.quarolin.magicsales.activity.message;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.quarolin.magicsales.R;
import com.quarolin.magicsales.util.ToastUtil;

/**
 * Handler 回调
 */
class ChatGroupHandlerCallback implements Handler.Callback {
    final IMChatGroupActivity activity;

    ChatGroupHandlerCallback(IMChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 100 only refreshes. Code 120 also shows the no-network send-failure toast. Code 121
        // shows whatever text the sender put in msg.obj, so for 121 obj must be a String or the
        // cast fails.
        switch (msg.what) {
            case 100:
                this.activity.chatAdapter.notifyDataSetChanged();
                this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                break;
            case 120:
                this.activity.chatAdapter.notifyDataSetChanged();
                this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                ToastUtil.showSingleToast(this. activity.getApplicationContext(), this.activity.getString(R.string.toast_no_net) + " 消息发送失败！");
                break;
            case 121:
                String data = (String) msg.obj;
                this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                this.activity.chatAdapter.notifyDataSetChanged();
                ToastUtil.showSingleToast(this.activity.getApplicationContext(), data);
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
