/*
 * Supplies the ArrayList of NoticeDetail type Gson uses in getNoticeDetail.
 */
package com.quarolin.magicsales.engine3;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.message.NoticeDetail;

import java.util.ArrayList;

class NoticeDetailListTypeToken extends TypeToken<ArrayList<NoticeDetail>> {
}
