/*
 * Supplies the EmailDetails type Gson uses in EmailEngine.getEmailDetails.
 */
package com.quarolin.magicsales.engine3;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.message.EmailDetails;

class EmailDetailsTypeToken extends TypeToken<EmailDetails> {
}
