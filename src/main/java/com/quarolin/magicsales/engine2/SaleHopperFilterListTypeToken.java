/*
 * Gson type token for ArrayList<SaleHopper>, used by the nine-argument getSaleHopper overload.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.SaleHopper;

import java.util.ArrayList;

class SaleHopperFilterListTypeToken extends TypeToken<ArrayList<SaleHopper>> {

}
