/*
 * Names CRMDashboardDetail as Gson's target for the Results object in getDashboardDetail. The type
 * comes from the superclass declaration, so the stored engine reference has no effect on it.
 */
package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.CRMDashboardDetail;

/**
 * 功能：定义了一个类DashboardDetailTypeToken，它继承自com.google.gson.reflect.TypeToken<CRMDashboardDetail>，
 *     并存储一个指向CRMDashBoardEngine实例的final引用，一旦赋值后就不能再改变。
 */
class DashboardDetailTypeToken extends TypeToken<CRMDashboardDetail> {

    final CRMDashBoardEngine engine;
    //engine是CRMDashBoardEngine的一个实例，通过构造函数传递并被存储。

    // 构造方法，接收一个CRMDashBoardEngine对象作为参数，并将其赋值给成员变量engine
    DashboardDetailTypeToken(CRMDashBoardEngine engine) {
        super();
        this.engine = engine;//将参数engine的值赋给类的成员变量engine
    }
}
