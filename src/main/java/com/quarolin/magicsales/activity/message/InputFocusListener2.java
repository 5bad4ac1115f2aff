/*
 * When the group chat input box gains focus, sets the list to always scroll to the bottom, hides
 * the expression and more panels, and resets both trigger buttons to their default icons. Losing
 * focus changes nothing.
 */
package com.quarolin.magicsales.activity.message;

import android.view.View;
import android.widget.ListView;

import com.quarolin.magicsales.R;

/**
 * 输入框获得焦点时隐藏表情及更多面板，并还原按钮图标
 */
class InputFocusListener2 implements View.OnFocusChangeListener {
    final IMChatGroupActivity activity;

    InputFocusListener2(IMChatGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            this.activity.faceContainer.setVisibility(View.GONE);
            this.activity.moreContainer.setVisibility(View.GONE);
            this.activity.attachTriggerView.setImageResource(R.drawable.chat_more_bt);
            // Each tag holds the same drawable id as the image, so the shown icon can be read back
            // from the view.
            this.activity.attachTriggerView.setTag(R.drawable.chat_more_bt);
            this.activity.faceTriggerView.setImageResource(R.drawable.chat_expression_bt);
            this.activity.faceTriggerView.setTag(R.drawable.chat_expression_bt);
        }
    }
}
