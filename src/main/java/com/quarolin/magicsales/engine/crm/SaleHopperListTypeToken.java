/*
 * Supplies ArrayList<SaleHopper> to getSaleHoppers, whose SaleHopper beans live in the home bean
 * package. TypeToken captures the element type from this subclass declaration, so Gson does not
 * fall back to generic maps.
 */
package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.home.SaleHopper;

import java.util.ArrayList;

/**
 * 功能：定义了一个类SaleHopperListTypeToken，它继承自com.google.gson.reflect.TypeToken，并且泛型参数是ArrayList<SaleHopper>。
 *     这个类主要用于在使用Gson库时，尤其是在反序列化ArrayList<SaleHopper>类型的数据时，提供类型信息。
 */
class SaleHopperListTypeToken extends TypeToken<ArrayList<SaleHopper>> {
    // 声明了一个final的CRMDashBoardEngine类型的变量engine
    final CRMDashBoardEngine engine;

    // 定义了一个名为SaleHopperListTypeToken的构造函数，它接受一个CRMDashBoardEngine类型的参数engine
    SaleHopperListTypeToken(CRMDashBoardEngine engine) {
        super();// 调用了super()来初始化父类的属性

        this.engine = engine;// 将传入的engine参数赋值给类的成员变量engine
    }
}
