// ksoap2-android 的 org.ksoap2.serialization.SoapSerializationEnvelope 的替身（自写）：
// 把 bodyOut 的 SoapObject 写成 Body 里的元素，属性写成子元素（值用已注册的映射写，如 byte[] → base64，
// 否则写 toString() 的文本，null 写成 i:nil="true"）；dotNet 为 true 时按 ASP.NET .asmx 的习惯，
// 正文元素用默认命名空间（xmlns="..."），子元素与它同一命名空间；为 false 时子元素不带命名空间。
// 回复正文解析成 SoapObject（嵌套元素为嵌套 SoapObject，简单元素为文本）。
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapSerializationEnvelope extends SoapEnvelope {

	/** 按 .NET 的方式写正文 */
	public boolean dotNet;

	private final Map<Class<?>, Marshal> marshals = new HashMap<Class<?>, Marshal>();

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	void addMapping(Class<?> type, Marshal marshal) {
		marshals.put(type, marshal);
	}

	@Override
	public void writeBody(XmlSerializer writer) throws IOException {
		if (bodyOut instanceof SoapObject) {
			writeObject(writer, (SoapObject) bodyOut);
		} else {
			super.writeBody(writer);
		}
	}

	private void writeObject(XmlSerializer writer, SoapObject object) throws IOException {
		String namespace = object.getNamespace() == null ? "" : object.getNamespace();
		if (dotNet) {
			writer.setPrefix("", namespace);
		}
		writer.startTag(namespace, object.getName());
		String childNamespace = dotNet ? namespace : "";
		for (int i = 0; i < object.getPropertyCount(); i++) {
			Object value = object.getProperty(i);
			// No xsi:type attribute is ever written here; ksoap2 writes one for typed values
			// unless implicitTypes is set.
			writer.startTag(childNamespace, object.getPropertyName(i));
			if (value == null) {
				writer.attribute(XSI, "nil", "true");
			} else {
				Marshal marshal = marshals.get(value.getClass());
				if (marshal != null) {
					marshal.writeInstance(writer, value);
				} else {
					writer.text(value.toString());
				}
			}
			writer.endTag(childNamespace, object.getPropertyName(i));
		}
		writer.endTag(namespace, object.getName());
	}

	@Override
	public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		Object value = readElement(parser);
		if (value instanceof SoapObject) {
			bodyIn = value;
		} else {
			// 没有子元素的正文元素：一个没有属性的 SoapObject
			bodyIn = new SoapObject(parser.getNamespace(), parser.getName());
		}
	}

	/** 停在开始标签上调用，返回时停在对应的结束标签上：有子元素时为 SoapObject，否则为文本（nil 为 null） */
	private Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
		SoapObject object = null;
		StringBuilder text = new StringBuilder();
		while (true) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				if (object == null) {
					object = new SoapObject(namespace, name);
				}
				String childName = parser.getName();
				object.addProperty(childName, readElement(parser));
			} else if (type == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (type == XmlPullParser.END_TAG) {
				break;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
		if (object != null) {
			return object;
		}
		// A simple element yields its text as a String here, whereas ksoap2 wraps it in a
		// SoapPrimitive.
		return nil ? null : text.toString();
	}
}
