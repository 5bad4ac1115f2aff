/*
 * Lets getActivationRecordDetail give Gson the target type for the Results object. TypeToken takes
 * ActivationRecordDetail from this subclass's declaration, and the engine reference has no effect
 * on that type.
 */
package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.ActivationRecordDetail;

/**
 * 功能：定义了一个名为ActivationRecordDetailTypeToken的类型令牌类，它拓展了TypeToken<ActivationRecordDetail>。
 *     通过这种方式，可以有效地处理Gson库中的泛型类型问题，并确保在反序列化过程中不会丢失类型信息。
 */
class ActivationRecordDetailTypeToken extends TypeToken<ActivationRecordDetail> {
    final CRMDashBoardEngine engine;// 声明了一个名为engine的字段，类型为CRMDashBoardEngine

    // 类的构造函数，接受一个CRMDashBoardEngine对象作为参数
    ActivationRecordDetailTypeToken(CRMDashBoardEngine engine) {
        super();
        this.engine = engine;// 将传入的engine参数赋值给类的engine字段
    }
}
