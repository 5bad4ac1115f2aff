package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.CRMDashBoardItem;

import java.util.ArrayList;

/**
 * 功能：定义了一个类DashBoardItemListTypeToken，它继承自com.google.gson.reflect.TypeToken，并指定了其类型参数为ArrayList<CRMDashBoardItem>。
 *     这个类主要用于在使用Gson库时，确保能够正确地反序列化JSON数据为指定类型的集合。
 */
class DashBoardItemListTypeToken extends TypeToken<ArrayList<CRMDashBoardItem>> {
    // 声明了一个final的CRMDashBoardEngine类型的变量engine
    final CRMDashBoardEngine engine;

    // 定义了一个名为DashBoardItemListTypeToken的构造函数，它接受一个CRMDashBoardEngine类型的参数engine
    DashBoardItemListTypeToken(CRMDashBoardEngine engine) {
        // 调用了super()来初始化父类的属性
        super();

        // 将传入的engine参数赋值给类的成员变量engine
        this.engine = engine;
    }
}
