// ksoap2-android 的序列化映射（Marshal）的替身（自写）：把某个 Java 类型的值写成元素内容。
// 由 MarshalBase64.register 注册到 SoapSerializationEnvelope。
package org.ksoap2.serialization;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

interface Marshal {

	void writeInstance(XmlSerializer writer, Object value) throws IOException;
}
