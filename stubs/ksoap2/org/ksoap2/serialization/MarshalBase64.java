// ksoap2-android 的 org.ksoap2.serialization.MarshalBase64 的替身（自写）：
// register(envelope) 之后，信封里的 byte[] 属性值写成 base64 文本（xsd:base64Binary）。
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Base64;

import org.xmlpull.v1.XmlSerializer;

public class MarshalBase64 implements Marshal {

	public void register(SoapSerializationEnvelope envelope) {
		// Maps byte[] for writing only; ksoap2 also registers xsd:base64Binary for reading.
		envelope.addMapping(byte[].class, this);
	}

	@Override
	public void writeInstance(XmlSerializer writer, Object value) throws IOException {
		writer.text(Base64.getEncoder().encodeToString((byte[]) value));
	}
}
