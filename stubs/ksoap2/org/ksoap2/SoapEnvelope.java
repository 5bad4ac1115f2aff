// ksoap2-android 的 org.ksoap2.SoapEnvelope 的替身（自写的小实现，只含本应用用到的成员）：
// 持有要发出的头（headerOut，kxml2 kdom 的 Element）与正文（bodyOut）以及收到的正文（bodyIn），
// 把整个 SOAP 1.1 信封写到 XmlSerializer，并从 XmlPullParser 读回信封；正文是 Fault 时 bodyIn 为 SoapFault。
package org.ksoap2;

import java.io.IOException;

import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class SoapEnvelope {

	/** SOAP 1.1（只支持这一版本） */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	public int version;

	/** 写进 Header 的元素，可为 null */
	public Element[] headerOut;

	/** 要发出的正文 */
	public Object bodyOut;

	/** 收到的正文：SoapObject、SoapFault 或 null */
	public Object bodyIn;

	/**
	 * The version is only stored; the namespaces stay the fixed SOAP 1.1 ones, whereas ksoap2
	 * chooses its envelope and encoding namespaces from the version.
	 */
	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** 写出整个信封：Envelope / Header / Body */
	public void write(XmlSerializer writer) throws IOException {
		writer.setPrefix("i", XSI);
		writer.setPrefix("v", ENV);
		writer.startTag(ENV, "Envelope");
		if (headerOut != null && headerOut.length > 0) {
			writer.startTag(ENV, "Header");
			for (int i = 0; i < headerOut.length; i++) {
				headerOut[i].write(writer);
			}
			writer.endTag(ENV, "Header");
		}
		writer.startTag(ENV, "Body");
		writeBody(writer);
		writer.endTag(ENV, "Body");
		writer.endTag(ENV, "Envelope");
	}

	/** 写正文内容；这里只认 kdom 元素，SoapSerializationEnvelope 写 SoapObject */
	public void writeBody(XmlSerializer writer) throws IOException {
		if (bodyOut instanceof Element) {
			((Element) bodyOut).write(writer);
		}
	}

	/** 读整个回复信封，跳过 Header，正文交给 parseBody */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		bodyIn = null;
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		int type = parser.nextTag();
		if (type == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
				&& "Header".equals(parser.getName())) {
			skip(parser);
			type = parser.nextTag();
		}
		parser.require(XmlPullParser.START_TAG, ENV, "Body");
		type = parser.nextTag();
		if (type == XmlPullParser.START_TAG) {
			if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
				SoapFault fault = new SoapFault();
				fault.parse(parser);
				bodyIn = fault;
			} else {
				parseBody(parser);
			}
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, ENV, "Body");
	}

	/** 解析正文里第一个（非 Fault）元素，解析器停在它的开始标签上，结束时须停在它的结束标签上 */
	public void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		// The element is skipped and bodyIn stays null here, whereas ksoap2's SoapEnvelope parses
		// a non-Fault body into a kdom Node.
		skip(parser);
	}

	/** 跳过当前元素（停在开始标签上调用，返回时停在对应的结束标签上） */
	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				depth++;
			} else if (type == XmlPullParser.END_TAG) {
				depth--;
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
	}
}
