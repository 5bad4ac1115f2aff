// Smack 的 org.jivesoftware.smackx.receipts.DeliveryReceiptRequest 的替代（Smack 3.2.1 没有 smackx.receipts）：
// XEP-0184 回执请求 <request xmlns="urn:xmpp:receipts"/>，带解析它的 Provider。
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

public class DeliveryReceiptRequest implements PacketExtension {
	public static final String ELEMENT = "request";

	@Override
	public String getElementName() {
		return ELEMENT;
	}

	@Override
	public String getNamespace() {
		return DeliveryReceipt.NAMESPACE;
	}

	@Override
	public String toXML() {
		return "<" + ELEMENT + " xmlns=\"" + DeliveryReceipt.NAMESPACE + "\"/>";
	}

	/** 解析 <request/>：跳到元素结束 */
	public static class Provider implements PacketExtensionProvider {
		@Override
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			int depth = parser.getDepth();
			while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
				parser.next();
			}
			return new DeliveryReceiptRequest();
		}
	}
}
