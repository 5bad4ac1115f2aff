// Smack 的 org.jivesoftware.smackx.receipts.DeliveryReceipt 的替代（Smack 3.2.1 没有 smackx.receipts）：
// XEP-0184 消息回执 <received xmlns="urn:xmpp:receipts" id="..."/>，带解析它的 Provider。
package org.jivesoftware.smackx.receipts;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.xmlpull.v1.XmlPullParser;

public class DeliveryReceipt implements PacketExtension {
	public static final String NAMESPACE = "urn:xmpp:receipts";
	public static final String ELEMENT = "received";

	/** 被确认的消息的 id */
	private final String id;

	public DeliveryReceipt(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getElementName() {
		return ELEMENT;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}

	@Override
	public String toXML() {
		StringBuilder xml = new StringBuilder();
		xml.append('<').append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append('"');
		if (id != null) {
			xml.append(" id=\"").append(StringUtils.escapeForXML(id)).append('"');
		}
		xml.append("/>");
		return xml.toString();
	}

	/** 解析 <received/>：读 id 属性，跳到元素结束 */
	public static class Provider implements PacketExtensionProvider {
		@Override
		public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
			String id = parser.getAttributeValue(null, "id");
			int depth = parser.getDepth();
			while (!(parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
				parser.next();
			}
			return new DeliveryReceipt(id);
		}
	}
}
