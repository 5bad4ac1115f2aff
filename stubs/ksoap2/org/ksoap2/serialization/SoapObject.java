// ksoap2-android 的 org.ksoap2.serialization.SoapObject 的替身（自写）：
// 一个带命名空间和名字的 SOAP 元素，按顺序保存属性（名字 → 值）。发出时由 SoapSerializationEnvelope
// 写成子元素；收到的回复正文也解析成 SoapObject，简单元素的值是其文本（String），有子元素的是嵌套 SoapObject。
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	protected String namespace;
	protected String name;

	private final List<String> propertyNames = new ArrayList<String>();
	private final List<Object> propertyValues = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		propertyNames.add(name);
		propertyValues.add(value);
		return this;
	}

	/** 第 index 个属性的值；越界时抛 IndexOutOfBoundsException */
	public Object getProperty(int index) {
		return propertyValues.get(index);
	}

	/**
	 * These getters are package-private here; ksoap2 makes them public.
	 */
	String getNamespace() {
		return namespace;
	}

	String getName() {
		return name;
	}

	int getPropertyCount() {
		return propertyValues.size();
	}

	String getPropertyName(int index) {
		return propertyNames.get(index);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append('{');
		for (int i = 0; i < propertyValues.size(); i++) {
			Object value = propertyValues.get(i);
			sb.append(propertyNames.get(i)).append('=');
			// Byte arrays print as byte[length] here; ksoap2 appends the value as it is.
			if (value instanceof byte[]) {
				sb.append("byte[").append(((byte[]) value).length).append(']');
			} else {
				sb.append(value);
			}
			sb.append("; ");
		}
		return sb.append('}').toString();
	}
}
