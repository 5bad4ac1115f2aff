// ksoap2-android 的 org.ksoap2.transport.Transport 的替身（自写）：传输的基类，保存服务地址与超时，
// 把信封序列化成请求数据（kxml2 的 KXmlSerializer，UTF-8），并用 KXmlParser 把回复解析进信封。
// 真正的 HTTP 发送由子类（应用的 SoapTransport）完成。
package org.ksoap2.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class Transport {

	/** 服务地址 */
	protected String url;

	/** 连接超时（毫秒），0 表示用连接自己的默认值 */
	protected int timeout;

	public Transport(String url) {
		this(url, 0);
	}

	public Transport(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	/** 信封的 XML 文本（UTF-8 字节） */
	protected byte[] createRequestData(SoapEnvelope envelope) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		XmlSerializer writer = new KXmlSerializer();
		writer.setOutput(out, "UTF-8");
		writer.startDocument("UTF-8", null);
		envelope.write(writer);
		writer.endDocument();
		writer.flush();
		return out.toByteArray();
	}

	/** 把回复读进 envelope.bodyIn */
	protected void parseResponse(SoapEnvelope envelope, InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = new KXmlParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		envelope.parse(parser);
	}
}
