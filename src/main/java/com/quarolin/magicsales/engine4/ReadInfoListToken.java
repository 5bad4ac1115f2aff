/*
 * Gives Gson the runtime type ArrayList<ReadInfo>, so each array element becomes a ReadInfo.
 */
package com.quarolin.magicsales.engine4;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.office.ReadInfo;

import java.util.ArrayList;

class ReadInfoListToken extends TypeToken<ArrayList<ReadInfo>> {

}
