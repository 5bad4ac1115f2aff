/*
 * Supplies the Messages type Gson uses in MessageEngine.getMessages.
 */
package com.quarolin.magicsales.engine3;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.message.Messages;

class MessagesTypeToken extends TypeToken<Messages> {
}
