/*
 * Gives getChartData2List the generic type ArrayList<ChartData2> for Gson. The type argument is
 * read from this subclass's superclass declaration, so each ChartData element becomes a ChartData2
 * rather than a generic map.
 */
package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.ChartData2;

import java.util.ArrayList;

/**
 * 功能：定义了一个类ChartData2ListTypeToken，它继承自com.google.gson.reflect.TypeToken<ArrayList<ChartData2>>，
 *     这个类主要用于在使用Gson库时，尤其是在反序列化ArrayList<ChartData2>类型的数据时，提供类型信息
 */
class ChartData2ListTypeToken extends TypeToken<ArrayList<ChartData2>> {

    // 声明了一个类型为CRMDashBoardEngine的成员变量engine，并且标记为final表示不可修改
    final CRMDashBoardEngine engine;

    // 定义了一个构造函数ChartData2ListTypeToken，它接受一个CRMDashBoardEngine类型的参数，并将其赋值给成员变量engine
    ChartData2ListTypeToken(CRMDashBoardEngine engine) {
        super();
        this.engine = engine;
    }
}
