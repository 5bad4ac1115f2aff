package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.CRMDashBoard;

import java.util.ArrayList;

/**
 * 功能：定义了一个类DashBoardListTypeToken，它继承自com.google.gson.reflect.TypeToken，并指定了类型参数为ArrayList<CRMDashBoard>。
 *     这个类主要用于处理JSON数据的反序列化问题，特别是在处理仪表盘相关的数据时。
 */
class DashBoardListTypeToken extends TypeToken<ArrayList<CRMDashBoard>> {
    // 声明了一个final的CRMDashBoardEngine类型的变量engine
    final CRMDashBoardEngine engine;

    // 定义了一个名为DashBoardListTypeToken的构造函数，它接受一个CRMDashBoardEngine类型的参数engine
    DashBoardListTypeToken(CRMDashBoardEngine engine) {
        // 调用了父类的构造函数
        super();

        // 将传入的engine参数赋值给类的成员变量engine
        this.engine = engine;
    }
}
