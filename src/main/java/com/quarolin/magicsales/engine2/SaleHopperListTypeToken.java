/*
 * Gson type token for ArrayList<SaleHopper>, used by the seven-argument getSaleHopper overload.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.SaleHopper;

import java.util.ArrayList;

class SaleHopperListTypeToken extends TypeToken<ArrayList<SaleHopper>> {

}
