/*
 * Supplies Gson with the generic type ArrayList<LastestClues>. TypeToken's constructor reads it
 * from this subclass's superclass declaration, because a class literal loses the element type.
 */
package com.quarolin.magicsales.engine;

import com.google.gson.reflect.TypeToken;
import com.quarolin.magicsales.bean.LastestClues;

import java.util.ArrayList;

/**
 * 功能：TypeToken子类，以便Gson库能够正确解析JSON数据为ArrayList<LastestClues>
 */
class LastestCluesTypeToken extends TypeToken<ArrayList<LastestClues>> {
	// 持有创建它的LastestCluesEngine对象
	final LastestCluesEngine engine;

	// 定义一个名为LastestCluesTypeToken的构造函数，参数是LastestCluesEngine对象
	LastestCluesTypeToken(LastestCluesEngine engine) {
		super();//调用父类的构造函数

		this.engine = engine;//将传入的LastestCluesEngine对象赋值给engine变量
	}
}
