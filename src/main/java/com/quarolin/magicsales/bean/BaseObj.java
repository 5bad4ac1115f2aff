package com.quarolin.magicsales.bean;

import java.lang.reflect.Field;

/**
 * A bean that XmlParser fills: getNodes names the elements to read, and setParamater puts an
 * element's text into the public field of the same name.
 */
public abstract class BaseObj {

	public abstract String[] getNodes();

	public void setParamater(String name, String value) {
		try {
			Field field = getClass().getField(name);
			field.set(this, value);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
