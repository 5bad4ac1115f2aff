/*
 * Supplies the ArrayList of Email type Gson needs in getEmailList.
 */
package com.quarolin.magicsales.engine3;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.message.Email;

import java.util.ArrayList;

class EmailListTypeToken extends TypeToken<ArrayList<Email>> {
}
