/*
 * Loads dashboard data for a user from ServiceRequest and maps the JSON replies onto beans with
 * Gson. Every method applies the same gate: the reply must be non-empty, its HasError text must be
 * exactly "False", and its ErrorCode text exactly "0"; only then is Results read. getDashBoard
 * maps Results itself onto a DashBoard. The other methods pick a named array out of Results
 * (SaleTrend, PerformanceRanking or SaleHopper) and map it through a list TypeToken. A reply that
 * fails the gate yields null.
 */
package com.quarolin.magicsales.engine2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.crm.PerformanceRanking;
import com.quarolin.magicsales.bean.home.DashBoard;
import com.quarolin.magicsales.bean.home.PerformanceRankingItem;
import com.quarolin.magicsales.bean.home.SaleHopper;
import com.quarolin.magicsales.bean.home.SaleTrend;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 获取数据看板信息
 */
public class DashBoardService {
	
	/**
	 * Log tag; only the two getSaleHopper overloads write the raw reply under it.
	 */
	private String tag = "DashBoardEngine";

	/**
	 * Returns null for an empty reply or an error flag. Otherwise the whole Results object becomes
	 * one DashBoard.
	 */
	public DashBoard getDashBoard(String userid) {
		DashBoard dashBoard = null;
		String response = ServiceRequest.getInstance().getHomeBoard(userid);
		if (!TextUtils.isEmpty(response)) {
			JsonObject replyObject = new JsonParser().parse(response).getAsJsonObject();
			String hasError = replyObject.get("HasError").getAsString();
			// ErrorCode is read before HasError is checked, so both keys must be present even in a
			// reply that reports an error.
			String errorCode = replyObject.get("ErrorCode").getAsString();
			// Matching is on text. A JSON boolean false gives "false" and fails; a numeric
			// ErrorCode of 0 gives "0" and passes, while 0.0 gives "0.0" and fails.
			if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.equals("0")) {
					JsonObject jsonObject = replyObject.get("Results").getAsJsonObject();
					Gson gson = new Gson();
					dashBoard = gson.fromJson(jsonObject.toString(), new DashBoardTypeToken().getType());
				}
			}
		}
		return dashBoard;
	}
	
	/**
	 * begin and end are passed unchanged to getTrendDetail. The list comes from Results.SaleTrend
	 * rather than from Results itself.
	 */
	public ArrayList<SaleTrend> getSaleTrend(String userid, String begin, String end) {
		ArrayList<SaleTrend> saleTrends = null;
		String response = ServiceRequest.getInstance().getTrendDetail(userid, begin, end);
		if (!TextUtils.isEmpty(response)) {
			JsonObject replyObject = new JsonParser().parse(response).getAsJsonObject();
			String hasError = replyObject.get("HasError").getAsString();
			String errorCode = replyObject.get("ErrorCode").getAsString();
			if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.equals("0")) {
					// Results must be a JSON object holding a SaleTrend array; a Results array
					// here makes getAsJsonObject throw.
					JsonObject jsonObject = replyObject.get("Results").getAsJsonObject();
					JsonArray jsonArray = jsonObject.get("SaleTrend").getAsJsonArray();
					
					
					Gson gson = new Gson();
					saleTrends = gson.fromJson(jsonArray.toString(), new SaleTrendListTypeToken().getType());
				}
			}
		}
		return saleTrends;
	}
	
	/**
	 * Maps Results.PerformanceRanking onto the crm PerformanceRanking bean.
	 */
	public ArrayList<PerformanceRanking> getPerformanceRanking(String userid, String begin, String end, String Orgid, String Teamid){
		ArrayList<PerformanceRanking> performanceRankigs = null;
		String response = ServiceRequest.getInstance().getRankDetail(userid, begin, end, Orgid, Teamid);
		if (!TextUtils.isEmpty(response)) {
			JsonObject replyObject = new JsonParser().parse(response).getAsJsonObject();
			String hasError = replyObject.get("HasError").getAsString();
			String errorCode = replyObject.get("ErrorCode").getAsString();
			if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.equals("0")) {
					JsonObject jsonObject = replyObject.get("Results").getAsJsonObject();
					JsonArray jsonArray = jsonObject.get("PerformanceRanking").getAsJsonArray();
					Gson gson = new Gson();
					performanceRankigs = gson.fromJson(jsonArray.toString(), new PerformanceRankingListTypeToken().getType());
					return performanceRankigs;
				}
			}
		}
		// Reached whenever the reply is empty, HasError is not "False", or ErrorCode is not "0".
		return null;
	}

	/**
	 * The seven-argument overload calls getHopperDetail, while the nine-argument one calls getHopperDetailList.
	 * The overload is picked by argument count. Because every parameter is a String, a reordered
	 * call still compiles.
	 */
	public ArrayList<SaleHopper> getSaleHopper(String userid, String begin, String end, String Orgid, String Teamid, String ygid, String type) {
		ArrayList<SaleHopper> saleHoppers = null;
		String response = ServiceRequest.getInstance().getHopperDetail(userid, begin, end, Orgid, Teamid, ygid, type);
		if (!TextUtils.isEmpty(response)) {
			// Logging before parsing means a reply that then fails to parse still appears in the
			// log.
			Logger.info(tag, response);
			JsonObject replyObject = new JsonParser().parse(response).getAsJsonObject();
			String hasError = replyObject.get("HasError").getAsString();
			String errorCode = replyObject.get("ErrorCode").getAsString();
			if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.equals("0")) {
					JsonObject jsonObject = replyObject.get("Results").getAsJsonObject();
					JsonArray jsonArray = jsonObject.get("SaleHopper").getAsJsonArray();
					Gson gson = new Gson();
					saleHoppers = gson.fromJson(jsonArray.toString(), new SaleHopperListTypeToken().getType());
					return saleHoppers;
				}
			}
		}
		return null;
	}

	/**
	 * The dates and ids are passed to getHopperDetailList in the same order. The reply is read
	 * like the seven-argument one, from Results.SaleHopper.
	 */
	public ArrayList<SaleHopper> getSaleHopper(String userid, String statdate, String enddate, String departId, String channelId,
			String companyId, String status, String state, String sortState) {
		ArrayList<SaleHopper> saleHoppers = null;
		String response = ServiceRequest.getInstance().getHopperDetailList(userid, statdate, enddate, departId, channelId, companyId,
				status, state, sortState);
		if (!TextUtils.isEmpty(response)) {
			Logger.info(tag, response);
			JsonObject replyObject = new JsonParser().parse(response).getAsJsonObject();
			String hasError = replyObject.get("HasError").getAsString();
			String errorCode = replyObject.get("ErrorCode").getAsString();
			if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.equals("0")) {
					JsonObject jsonObject = replyObject.get("Results").getAsJsonObject();
					JsonArray jsonArray = jsonObject.get("SaleHopper").getAsJsonArray();
					Gson gson = new Gson();
					// SaleHopperFilterListTypeToken carries the same ArrayList<SaleHopper> type as
					// SaleHopperListTypeToken, so both overloads yield the same element type.
					saleHoppers = gson.fromJson(jsonArray.toString(), new SaleHopperFilterListTypeToken().getType());
					return saleHoppers;
				}
			}
		}
		return null;
	}

	/**
	 * Reads the same PerformanceRanking key as getPerformanceRanking, but calls getRankDetailList and
	 * deserializes into the home PerformanceRankingItem bean.
	 */
	public ArrayList<PerformanceRankingItem> getPerformanceRankingItems(String userid, String begin, String end, String Orgid, String Teamid, String status, String state){
		ArrayList<PerformanceRankingItem> performanceRankigs = null;
		// status and state follow the five arguments shared with getPerformanceRanking.
		String response = ServiceRequest.getInstance().getRankDetailList(userid, begin, end, Orgid, Teamid, status, state);
		if (!TextUtils.isEmpty(response)) {
			JsonObject replyObject = new JsonParser().parse(response).getAsJsonObject();
			String hasError = replyObject.get("HasError").getAsString();
			String errorCode = replyObject.get("ErrorCode").getAsString();
			if (!TextUtils.isEmpty(hasError) && hasError.equals("False")) {
				if (!TextUtils.isEmpty(errorCode) && errorCode.equals("0")) {
					JsonObject jsonObject = replyObject.get("Results").getAsJsonObject();
					JsonArray jsonArray = jsonObject.get("PerformanceRanking").getAsJsonArray();
					Gson gson = new Gson();
					performanceRankigs = gson.fromJson(jsonArray.toString(), new PerformanceRankingItemListTypeToken().getType());
					return performanceRankigs;
				}
			}
		}
		return null;
	}
}
