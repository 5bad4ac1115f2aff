/*
 * Gson type token for an ArrayList of the home-package PerformanceRankingItem bean, used by
 * getPerformanceRankingItems.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.PerformanceRankingItem;

import java.util.ArrayList;

class PerformanceRankingItemListTypeToken extends
		TypeToken<ArrayList<PerformanceRankingItem>> {

}
