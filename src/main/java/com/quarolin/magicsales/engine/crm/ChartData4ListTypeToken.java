/*
 * Gives getChartData4List the type ArrayList<ChartData4>. TypeToken captures the element type from
 * this subclass's declared superclass, so each Results.ChartData element is decoded as a
 * ChartData4 rather than a map.
 */
package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.ChartData4;

import java.util.ArrayList;

/**
 * 功能：定义了一个名为ChartData4ListTypeToken的类，它继承自com.google.gson.reflect.TypeToken<ArrayList<ChartData4>>，
 *     用于处理JSON数据转换过程中的类型问题，特别是在处理包含多个ChartData4对象的列表时；通过接收参数engine进行初始化。
 */
class ChartData4ListTypeToken extends TypeToken<ArrayList<ChartData4>> {
    // final变量，表示定义了一个名为engine的变量，它是一个final类型的CRMDashBoardEngine对象
    final CRMDashBoardEngine engine;

    // 类的构造函数，接受一个CRMDashBoardEngine对象作为参数
    ChartData4ListTypeToken(CRMDashBoardEngine engine) {
        super();
        this.engine = engine;// 将传入的engine参数赋值给类的成员变量engine
    }
}
