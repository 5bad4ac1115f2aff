// ksoap2-android 的 org.ksoap2.SoapFault 的替身（自写）：服务器返回的 SOAP 1.1 Fault，
// 由 SoapEnvelope.parse 读出并放进 bodyIn（调用者用 instanceof 判断）。
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapFault extends IOException {

	private static final long serialVersionUID = 1L;

	public String faultcode;
	public String faultstring;
	public String faultactor;
	/** detail 元素的文本内容（含子元素的文本） */
	public String detail;

	public SoapFault() {
	}

	/** 停在 Fault 开始标签上调用，返回时停在 Fault 结束标签上 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			String text = readText(parser);
			if ("faultcode".equals(name)) {
				faultcode = text;
			} else if ("faultstring".equals(name)) {
				faultstring = text;
			} else if ("faultactor".equals(name)) {
				faultactor = text;
			} else if ("detail".equals(name)) {
				// Only the trimmed text of detail and its descendants is kept here, whereas
				// ksoap2's SoapFault keeps detail as a kdom Node with its child elements.
				detail = text;
			}
		}
	}

	private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		StringBuilder text = new StringBuilder();
		int depth = 1;
		while (depth > 0) {
			int type = parser.next();
			if (type == XmlPullParser.START_TAG) {
				depth++;
			} else if (type == XmlPullParser.END_TAG) {
				depth--;
			} else if (type == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (type == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("unexpected end of document", parser, null);
			}
		}
		return text.toString().trim();
	}

	@Override
	public String getMessage() {
		return faultstring;
	}

	@Override
	public String toString() {
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring
				+ "' faultactor: '" + faultactor + "' detail: " + detail;
	}
}
