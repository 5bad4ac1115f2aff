/*
 * Supplies the NotReadMeddageCount type Gson uses in MessageEngine.getNotReadCount.
 */
package com.quarolin.magicsales.engine3;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.message.NotReadMeddageCount;

class NotReadCountTypeToken extends TypeToken<NotReadMeddageCount> {
}
