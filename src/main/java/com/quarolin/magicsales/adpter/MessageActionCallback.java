/*
 * Callback that receives a chat message and a type string when that message is selected.
 */
package com.quarolin.magicsales.adpter;

import com.quarolin.magicsales.bean.IMMessage;

public interface MessageActionCallback {
    void onMessageSelected(IMMessage msg, String type);
}
