/*
 * Gson type token for an ArrayList of the crm-package PerformanceRanking bean, used by
 * getPerformanceRanking.
 */
package com.quarolin.magicsales.engine2;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.PerformanceRanking;

import java.util.ArrayList;

class PerformanceRankingListTypeToken extends
		TypeToken<ArrayList<PerformanceRanking>> {

}
