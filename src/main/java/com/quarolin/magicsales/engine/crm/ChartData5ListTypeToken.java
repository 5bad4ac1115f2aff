/*
 * Lets getChartData5List decode Results.ChartData into ChartData5 elements. Gson gets the list
 * type from this subclass's declared superclass.
 */
package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.ChartData5;

import java.util.ArrayList;

/**
 * 功能：为Gson提供ArrayList<ChartData5>的类型信息
 */
class ChartData5ListTypeToken extends TypeToken<ArrayList<ChartData5>> {
	final CRMDashBoardEngine engine;//final修饰的成员变量engine，该变量为CRMDashBoardEngine类型的引用

	ChartData5ListTypeToken(CRMDashBoardEngine engine) {
		super();//调用父类构造方法来初始化对象的基类属性

		this.engine = engine;//将传入的engine的值赋值给当前对象中的engine属性，以便在该对象中使用该engine对象
	}
}
