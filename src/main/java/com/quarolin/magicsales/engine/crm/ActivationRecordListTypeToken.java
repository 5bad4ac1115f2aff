/*
 * Captures ArrayList<ActivationRecordItem> for Gson, which getActivationRecordItems uses to turn
 * the Results array into a typed list. The element type survives only because it is written in
 * this subclass's superclass.
 */
package com.quarolin.magicsales.engine.crm;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.crm.ActivationRecordItem;

import java.util.ArrayList;

/**
 * 功能：定义了一个类ActivationRecordListTypeToken，它继承自com.google.gson.reflect.TypeToken<ArrayList<ActivationRecordItem>>，
 *     并包含了一个引用到CRMDashBoardEngine实例的最终字段engine。该类的构造函数接受一个CRMDashBoardEngine实例作为参数，并将其赋值给engine字段。
 */
class ActivationRecordListTypeToken extends TypeToken<ArrayList<ActivationRecordItem>> {

    final CRMDashBoardEngine engine;
    //engine是ActivationRecordListTypeToken类的一个最终字段，类型为CRMDashBoardEngine。
    //这个字段被声明为final，意味着一旦它被初始化后，就不能再被改变。

    ActivationRecordListTypeToken(CRMDashBoardEngine engine) {
        // There is no explicit super(), but Java inserts the call to TypeToken's no-argument
        // constructor, and that constructor records the type.
        this.engine = engine;//这个构造函数接受一个CRMDashBoardEngine实例作为参数，并将其赋值给engine字段。
        //这里使用了this关键字来明确地指出要赋值的是哪个字段。
    }
}
