/*
 * Wraps the CRM dashboard requests of the ServiceRequest singleton and turns each JSON reply into
 * typed beans. Every method takes the same steps: make one request, skip parsing when the reply is
 * empty, and parse it as an object. It then requires HasError to be "False" and ErrorCode to be
 * "0", and hands Results, or Results.ChartData, to Gson with a TypeToken subclass built from this
 * engine. The methods share no state apart from the log tag, so their calling order does not
 * matter. An empty or rejected reply yields null, while a reply missing HasError or ErrorCode, or
 * one that is not an object, throws.
 */
package com.quarolin.magicsales.engine.crm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarolin.magicsales.bean.crm.ActivationRecordDetail;
import com.quarolin.magicsales.bean.crm.ActivationRecordItem;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;
import com.quarolin.magicsales.bean.crm.CRMDashBoardItem;
import com.quarolin.magicsales.bean.crm.CRMDashboardDetail;
import com.quarolin.magicsales.bean.crm.ChartData2;
import com.quarolin.magicsales.bean.crm.ChartData4;
import com.quarolin.magicsales.bean.crm.ChartData5;
import com.quarolin.magicsales.bean.home.SaleHopper;
import com.quarolin.magicsales.request.ServiceRequest;
import com.quarolin.magicsales.util.Logger;

import java.util.ArrayList;

/**
 * 功能：定义了一个用于获取和处理CRM仪表盘相关数据的类，并包含了多个方法来请求不同的数据集，如仪表盘列表、图表数据等；每个方法都负责解析从服务器接收到的JSON响应，并将其转换为相应的Java对象集合
 */
public class CRMDashBoardEngine {

	/**
	 * Used only as the log tag in getChartData2List.
	 */
	private String tag = "CRMDashBoardEngine";

	//定义了一个名为getDashBoards的方法，用于获取仪表盘数据
	public ArrayList<CRMDashBoard> getDashBoards(String filterType) {
		// Stays null unless both checks below pass, so null means either no reply or a
		// server-reported error. An empty Results array instead gives an empty list.
		ArrayList<CRMDashBoard> dashBoardList = null;
		// 发送请求以获取仪表盘数据
		String retString = ServiceRequest.getInstance().getCartList(
				filterType);
		// 判断retString是否为空
		if (!TextUtils.isEmpty(retString)) {
			JsonParser parser = new JsonParser();// 解析返回的JSON数据
			JsonElement el = parser.parse(retString);// 将JSON字符串解析为JsonElement对象
			JsonObject jsonObj = el.getAsJsonObject();// 获取JsonObject对象
			// 获取HasError和ErrorCode字段
			String HasError = jsonObj.get("HasError").getAsString();
			// ErrorCode is read before either test runs, so a reply that lacks it throws even when
			// HasError alone would reject it. A numeric 0 reads back as "0" and passes; 0.0 reads
			// as "0.0" and fails.
			String ErrorCode = jsonObj.get("ErrorCode").getAsString();
			// 判断HasError和ErrorCode字段是否非空且值为"False"和"0"
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// 获取Results数组对象
				JsonArray jsonArray = jsonObj.get("Results").getAsJsonArray();
				// 使用Gson将JSON数组转换为ArrayList<CRMDashBoard>对象，并赋值给dashBoardList
				dashBoardList = new Gson().fromJson(jsonArray.toString(),
						new DashBoardListTypeToken(this).getType());
			}
		}
		return dashBoardList;// 返回填充后的dashBoardList对象
	}

	/**
	 * This uses getCartDetail with seven arguments. Results must be an object whose ChartData member
	 * is an array.
	 */
	public ArrayList<ChartData2> getChartData2List(String clientCommand, String secondArg, String thirdArg,
			String fourthArg, String fifthArg, String sixthArg, String seventhArg) {
		// 定义一个ArrayList<ChartData2>对象chartData2List，用来存储ChartData2的列表
		ArrayList<ChartData2> chartData2List = null;

		// 调用ServiceRequest的getCartDetail方法，并传递全部参数，获取服务器返回的字符串
		String importantStr = ServiceRequest.getInstance().getCartDetail(
				clientCommand, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg);
		// 判断服务器返回的字符串importantStr是否为空
		if (!TextUtils.isEmpty(importantStr)) {
			// Logs the whole raw reply before parsing, so the text appears in the log even when
			// parsing then throws.
			Logger.info(tag, "importantStr: " + importantStr);
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(importantStr);
			JsonObject jsonObj = el.getAsJsonObject();
			String HasError = jsonObj.get("HasError").getAsString();
			String ErrorCode = jsonObj.get("ErrorCode").getAsString();
			// Both tests are case-sensitive: HasError "False" with ErrorCode "0" passes, while
			// "false" fails and leaves the list null.
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// 获取Results字段对应的JSON对象，并获取其ChartData字段对应的JSON数组
				JsonArray jsonArray = jsonObj.get("Results").getAsJsonObject()
						.get("ChartData").getAsJsonArray();
				// 使用Gson将jsonArray转换为ArrayList<ChartData2>对象
				chartData2List = new Gson().fromJson(jsonArray.toString(),
						new ChartData2ListTypeToken(this).getType());
			}
		}
		return chartData2List;
	}

	/**
	 * Passes the eight arguments unchanged, in order, to getCartDetailList. Here Results must
	 * itself be an array, while the ChartData readers expect an object that wraps one.
	 */
	public ArrayList<CRMDashBoardItem> getDashBoardItems(String clientCommand, String secondArg, String thirdArg,
			String fourthArg, String fifthArg, String sixthArg, String seventhArg, String eighthArg) {
		// 定义列表对象
		ArrayList<CRMDashBoardItem> dashBoardItemList = null;
		// 调用服务请求对象的方法获取数据
		String retStr = ServiceRequest.getInstance().getCartDetailList(clientCommand, secondArg, thirdArg,
				fourthArg, fifthArg, sixthArg, seventhArg, eighthArg);
		// TextUtils.isEmpty is true for both null and "", so either case skips parsing and the
		// method returns null.
		if (!TextUtils.isEmpty(retStr)) {
			// 解析返回的JSON数据
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(retStr);
			JsonObject jsonObj = el.getAsJsonObject();
			String HasError = jsonObj.get("HasError").getAsString();
			String ErrorCode = jsonObj.get("ErrorCode").getAsString();
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// 获取Results数组标签对象的值，并转换为List
				JsonArray jsonArray = jsonObj.get("Results").getAsJsonArray();
				// The TypeToken carries CRMDashBoardItem as the element type. With a plain
				// ArrayList class Gson would instead build a generic map for each element.
				dashBoardItemList = new Gson().fromJson(jsonArray.toString(),
						new DashBoardItemListTypeToken(this).getType());
			}
		}
		return dashBoardItemList;
	}

	/**
	 * Uses getCartDetailVersionTwo with seven arguments. Results must be a JSON object, which Gson
	 * maps field by field onto a single CRMDashboardDetail.
	 */
	public CRMDashboardDetail getDashboardDetail(String clientCommand, String secondArg, String thirdArg,
			String fourthArg, String fifthArg, String sixthArg, String seventhArg) {
		CRMDashboardDetail dashboardDetail = null;// 初始化仪表板详细信息对象

		String retStr = ServiceRequest.getInstance()
				.getCartDetailVersionTwo(clientCommand, secondArg, thirdArg, fourthArg, fifthArg, sixthArg,
						seventhArg);// 调用服务请求对象的getCartDetailVersionTwo()方法

		// 如果返回值字符串非空
		if (!TextUtils.isEmpty(retStr)) {
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(retStr);

			// 获取返回的JSON对象对应的JsonObject对象
			JsonObject jsonObj = el.getAsJsonObject();
			String HasError = jsonObj.get("HasError").getAsString();// 获取返回结果中是否包含错误信息的标志符
			String ErrorCode = jsonObj.get("ErrorCode").getAsString();// 获取返回结果中的错误码信息

			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// 将Results对象解析为仪表板详细信息对象
				JsonObject jsonObject = jsonObj.get("Results").getAsJsonObject();
				// A Results value that is an array or JSON null makes getAsJsonObject throw before
				// this line. A missing Results makes get return null and the call throw.
				dashboardDetail = new Gson().fromJson(jsonObject.toString(),
						new DashboardDetailTypeToken(this).getType());
			}
		}
		return dashboardDetail;
	}

	/**
	 * This makes the same getCartDetailList call with the same eight arguments as getDashBoardItems; only
	 * the element type read from Results differs.
	 */
	public ArrayList<ActivationRecordItem> getActivationRecordItems(String clientCommand, String secondArg,
			String thirdArg, String fourthArg, String fifthArg, String sixthArg, String seventhArg,
			String eighthArg) {
		// 定义ArrayList<ActivationRecordItem>类型变量activationRecordItems
		ArrayList<ActivationRecordItem> activationRecordItems = null;

		// 调用ServiceRequest的getInstance()方法获取实例，然后调用该实例的getCartDetailList()
		// 方法并传入全部参数，返回结果赋值给retStr
		String retStr = ServiceRequest.getInstance().getCartDetailList(clientCommand, secondArg, thirdArg,
				fourthArg, fifthArg, sixthArg, seventhArg, eighthArg);

		// 判断retStr是否为空
		if (!TextUtils.isEmpty(retStr)) {
			JsonParser parser = new JsonParser();
			JsonElement jsonObj = parser.parse(retStr);
			JsonObject jsonObject = jsonObj.getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// Results must be a top-level array here, not the ChartData member; an empty array
				// yields an empty list.
				JsonArray jsonArray = jsonObject.get("Results").getAsJsonArray();
				activationRecordItems = new Gson().fromJson(jsonArray.toString(),
						new ActivationRecordListTypeToken(this).getType());
			}
		}
		return activationRecordItems;
	}

	/**
	 * This reads Results.ChartData like getChartData2List, but through getCartDetailVersionTwo rather
	 * than getCartDetail.
	 */
	public ArrayList<SaleHopper> getSaleHoppers(String clientCommand, String secondArg, String thirdArg,
			String fourthArg, String fifthArg, String sixthArg, String seventhArg) {
		// Remains null when the reply is empty or fails the HasError/ErrorCode test. Callers
		// cannot tell these two cases apart by the return value.
		ArrayList<SaleHopper> saleOppoList = null;

		// 调用ServiceRequest的getInstance方法获取实例对象，并调用其getCartDetailVersionTwo方法发起请求
		String retStr = ServiceRequest.getInstance().getCartDetailVersionTwo(
				clientCommand, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg);

		// 判断请求的返回结果是否为空
		if (!TextUtils.isEmpty(retStr)) {
			JsonParser parser = new JsonParser();// 定义一个JsonParser对象
			JsonElement jsonObj = parser.parse(retStr);// 将返回的字符串解析为JsonElement对象
			JsonObject jsonObject = jsonObj.getAsJsonObject();// 将JsonElement对象转换为JsonObject对象

			// 获取JsonObject对象中的HasError和ErrorCode字段值
			String HasError = jsonObject.get("HasError").getAsString();
			// Read even when HasError is already not "False", so a reply without ErrorCode throws
			// here.
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();

			// 判断HasError和ErrorCode字段是否非空且值为"False"和"0"
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// 获取JsonObject对象中Results字段下ChartData对应的JsonArray对象
				JsonArray jsonArray = jsonObject.get("Results")
						.getAsJsonObject().get("ChartData").getAsJsonArray();
				// 使用Gson类将JsonArray转换为ArrayList<SaleHopper>对象，并进行赋值
				saleOppoList = new Gson().fromJson(jsonArray.toString(),
						new SaleHopperListTypeToken(this).getType());
			}
		}
		return saleOppoList;
	}

	/**
	 * Sends the same getCartDetailVersionTwo request shape as getDashboardDetail and also decodes
	 * Results as one object, but into ActivationRecordDetail. Only the arguments passed and the
	 * target bean differ between the two.
	 */
	public ActivationRecordDetail getActivationRecordDetail(String clientCommand, String secondArg,
			String thirdArg, String fourthArg, String fifthArg, String sixthArg, String seventhArg) {
		ActivationRecordDetail activationRecordDetail = null;

		String retStr = ServiceRequest.getInstance().getCartDetailVersionTwo(
				clientCommand, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg);

		// 判断 retStr 是否为空字符串
		if (!TextUtils.isEmpty(retStr)) {

			// 解析 JSON 数据
			JsonParser parser = new JsonParser();
			JsonElement jsonObj = parser.parse(retStr);
			JsonObject jsonObject = jsonObj.getAsJsonObject();
			String HasError = jsonObject.get("HasError").getAsString();
			String ErrorCode = jsonObject.get("ErrorCode").getAsString();

			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// Results is taken whole as an object rather than through its ChartData member,
				// unlike getSaleHoppers on the same request method.
				JsonObject resultObj = jsonObject.get("Results")
						.getAsJsonObject();
				activationRecordDetail = new Gson().fromJson(resultObj.toString(),
						new ActivationRecordDetailTypeToken(this).getType());
			}
		}
		return activationRecordDetail;
	}

	/**
	 * Follows the same steps as getSaleHoppers and getChartData5List: call
	 * getCartDetailVersionTwo, then decode Results.ChartData. Only the element type differs, and
	 * each ChartData element is mapped onto ChartData4 fields by name.
	 */
	public ArrayList<ChartData4> getChartData4List(String clientCommand, String secondArg, String thirdArg,
			String fourthArg, String fifthArg, String sixthArg, String seventhArg) {
		ArrayList<ChartData4> chartData4List = null; // 定义 ChartData4 类型的 ArrayList

		// 调用 ServiceRequest 类中的 getCartDetailVersionTwo() 方法，并传递参数
		String retStrings = ServiceRequest.getInstance().getCartDetailVersionTwo(
				clientCommand, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg);

		if (!TextUtils.isEmpty(retStrings)) { // 如果返回的字符串不为空
			// 将返回的 JSON 对象转换为 JsonObject 对象
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(retStrings);
			JsonObject jsonObj = el.getAsJsonObject();
			// HasError is compared as text, so a JSON boolean false reads back as "false" and
			// fails the "False" test.
			String HasError = jsonObj.get("HasError").getAsString();
			String ErrorCode = jsonObj.get("ErrorCode").getAsString();

			// 如果没有错误并且错误代码为 0
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {

				// 从返回的 JSON 对象中获取结果集合
				JsonArray jsonArray = jsonObj.get("Results").getAsJsonObject()
						.get("ChartData").getAsJsonArray();

				// 使用 Gson 库将 JSON 数组转换为 ArrayList
				chartData4List = new Gson().fromJson(jsonArray.toString(),
						new ChartData4ListTypeToken(this).getType());
			}
		}
		return chartData4List;
	}

	/**
	 * Uses the same request and the same Results.ChartData path as getChartData4List; only the
	 * element type, ChartData5, differs.
	 */
	public ArrayList<ChartData5> getChartData5List(String clientCommand, String secondArg, String thirdArg,
			String fourthArg, String fifthArg, String sixthArg, String seventhArg) {
		ArrayList<ChartData5> chartData5List = null;

		// 调用 ServiceRequest 类中的 getCartDetailVersionTwo() 方法，并传递全部参数
		String retStrings = ServiceRequest.getInstance().getCartDetailVersionTwo(
				clientCommand, secondArg, thirdArg, fourthArg, fifthArg, sixthArg, seventhArg);

		// 判断 retStrings 是否为空
		if (!TextUtils.isEmpty(retStrings)) {
			// 解析返回的 JSON 字符串
			JsonParser parser = new JsonParser();
			JsonElement el = parser.parse(retStrings);
			JsonObject jsonObj = el.getAsJsonObject();
			String HasError = jsonObj.get("HasError").getAsString();
			String ErrorCode = jsonObj.get("ErrorCode").getAsString();

			// 判断 HasError 和 ErrorCode 是否正确
			if (!TextUtils.isEmpty(HasError) && HasError.equals("False")
					&& !TextUtils.isEmpty(ErrorCode) && ErrorCode.equals("0")) {
				// 从 Results 中获取 ChartData，并将其转换为 ArrayList
				JsonArray jsonArray = jsonObj.get("Results").getAsJsonObject()
						.get("ChartData").getAsJsonArray();
				// Gson leaves any field that is absent from an element at its Java default instead
				// of failing.
				chartData5List = new Gson().fromJson(jsonArray.toString(),
						new ChartData5ListTypeToken(this).getType());
			}
		}
		return chartData5List;
	}

}
