/*
 * Gson type token for ArrayList<SaleTrend>, used by getSaleTrend to read the SaleTrend array.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.SaleTrend;

import java.util.ArrayList;

class SaleTrendListTypeToken extends TypeToken<ArrayList<SaleTrend>> {

}
