/*
 * Holds the app's single XMPP connection, building it lazily on the first getConnection call and
 * dropping it on disconnect so the next call builds a fresh one. Building registers stanza parsers
 * with Smack's global ProviderManager, picks a trust store by Android API level and sets up a TLS
 * and SASL connection that neither reconnects by itself nor sends presence or loads the roster at
 * login. With reconnection off, recovery after errors rests on ConnectionEventListener's reconnect
 * broadcast. The connection is only created here, not connected or logged in.
 */
package com.quarolin.magicsales.util.xmpp;

import android.os.Build;
import android.util.Log;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.util.Logger;

import java.io.File;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.PrivacyProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.GroupChatInvitation;
import org.jivesoftware.smackx.PrivateDataManager;
import org.jivesoftware.smackx.bytestreams.socks5.provider.BytestreamsProvider;
import org.jivesoftware.smackx.packet.ChatStateExtension;
import org.jivesoftware.smackx.packet.LastActivity;
import org.jivesoftware.smackx.packet.OfflineMessageInfo;
import org.jivesoftware.smackx.packet.OfflineMessageRequest;
import org.jivesoftware.smackx.packet.SharedGroupsInfo;
import org.jivesoftware.smackx.provider.AdHocCommandDataProvider;
import org.jivesoftware.smackx.provider.DataFormProvider;
import org.jivesoftware.smackx.provider.DelayInformationProvider;
import org.jivesoftware.smackx.provider.DiscoverInfoProvider;
import org.jivesoftware.smackx.provider.DiscoverItemsProvider;
import org.jivesoftware.smackx.provider.MUCAdminProvider;
import org.jivesoftware.smackx.provider.MUCOwnerProvider;
import org.jivesoftware.smackx.provider.MUCUserProvider;
import org.jivesoftware.smackx.provider.MessageEventProvider;
import org.jivesoftware.smackx.provider.MultipleAddressesProvider;
import org.jivesoftware.smackx.provider.RosterExchangeProvider;
import org.jivesoftware.smackx.provider.StreamInitiationProvider;
import org.jivesoftware.smackx.provider.VCardProvider;
import org.jivesoftware.smackx.provider.XHTMLExtensionProvider;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jivesoftware.smackx.search.UserSearch;

public class XmppTool {
	/**
	 * Created eagerly when the class loads; the private constructor keeps it the only instance.
	 */
	private static XmppTool instance = new XmppTool();

	private XMPPConnection connection = null;

	private XmppTool() {
	}

	public static XmppTool getInstance() {
		return instance;
	}

	/**
	 * API 14 and above read the system CA store through the AndroidCAStore keystore type, which
	 * needs no path or password. Older versions use a BKS file: the javax.net.ssl.trustStore
	 * property if set, otherwise java.home/etc/security/cacerts.bks, so a java.home of /system
	 * gives /system/etc/security/cacerts.bks.
	 */
	private void configureTruststore(ConnectionConfiguration config) {
		if (Build.VERSION.SDK_INT >= 14) {
			config.setTruststoreType("AndroidCAStore");
			config.setTruststorePassword(null);
			config.setTruststorePath(null);
		} else {
			config.setTruststoreType("BKS");
			String path = System.getProperty("javax.net.ssl.trustStore");
			if (path == null)
				path = System.getProperty("java.home")
						+ File.separator
						+ "etc"
						+ File.separator
						+ "security"
						+ File.separator
						+ "cacerts.bks";
			config.setTruststorePath(path);
		}
	}

	/**
	 * Maps each element name and namespace pair to the parser Smack uses when that element
	 * arrives, either as an IQ child element or as a packet extension.
	 */
	private void registerProviders(ProviderManager pm) {

		pm.addIQProvider("query", "http://jabber.org/protocol/disco#info",
				new DiscoverInfoProvider());

		// The received and request extensions let messages carry delivery receipts and ask for
		// them.
		pm.addExtensionProvider("received", "urn:xmpp:receipts",
				new DeliveryReceipt.Provider());
		pm.addExtensionProvider("request", "urn:xmpp:receipts",
				new DeliveryReceiptRequest.Provider());

		pm.addIQProvider("query", "jabber:iq:private",
				new PrivateDataManager.PrivateDataIQProvider());

		// Time and Version are loaded by name, so a missing class costs only that one provider:
		// Time logs a warning, Version is dropped silently.
		try {
			pm.addIQProvider("query", "jabber:iq:time", Class
					.forName("org.jivesoftware.smackx.packet.Time"));
		} catch (ClassNotFoundException e) {
			Log.w("TestClient",
					"Can't load class for org.jivesoftware.smackx.packet.Time");
		}

		pm.addExtensionProvider("x", "jabber:x:roster",
				new RosterExchangeProvider());

		pm.addExtensionProvider("x", "jabber:x:event",
				new MessageEventProvider());
		// The five chat state elements share one provider type, with a separate instance for each.
		pm.addExtensionProvider("active", "http://jabber.org/protocol/chatstates",
				new ChatStateExtension.Provider());
		pm.addExtensionProvider("composing", "http://jabber.org/protocol/chatstates",
				new ChatStateExtension.Provider());
		pm.addExtensionProvider("paused", "http://jabber.org/protocol/chatstates",
				new ChatStateExtension.Provider());
		pm.addExtensionProvider("inactive", "http://jabber.org/protocol/chatstates",
				new ChatStateExtension.Provider());

		pm.addExtensionProvider("gone", "http://jabber.org/protocol/chatstates",
				new ChatStateExtension.Provider());

		pm.addExtensionProvider("html", "http://jabber.org/protocol/xhtml-im",
				new XHTMLExtensionProvider());

		pm.addExtensionProvider("x", "jabber:x:conference",
				new GroupChatInvitation.Provider());

		pm.addIQProvider("query", "http://jabber.org/protocol/disco#items",
				new DiscoverItemsProvider());

		pm.addExtensionProvider("x", "jabber:x:data", new DataFormProvider());

		pm.addExtensionProvider("x", "http://jabber.org/protocol/muc#user",
				new MUCUserProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#admin",
				new MUCAdminProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/muc#owner",
				new MUCOwnerProvider());

		pm.addExtensionProvider("x", "jabber:x:delay",
				new DelayInformationProvider());

		try {
			pm.addIQProvider("query", "jabber:iq:version", Class
					.forName("org.jivesoftware.smackx.packet.Version"));
		} catch (ClassNotFoundException e) {
		}

		pm.addIQProvider("vCard", "vcard-temp", new VCardProvider());

		pm.addIQProvider("offline", "http://jabber.org/protocol/offline",
				new OfflineMessageRequest.Provider());
		pm.addExtensionProvider("offline", "http://jabber.org/protocol/offline",
				new OfflineMessageInfo.Provider());

		pm.addIQProvider("query", "jabber:iq:last", new LastActivity.Provider());

		pm.addIQProvider("query", "jabber:iq:search", new UserSearch.Provider());

		pm.addIQProvider("sharedgroup",
				"http://www.jivesoftware.org/protocol/sharedgroup",
				new SharedGroupsInfo.Provider());

		pm.addExtensionProvider("addresses",
				"http://jabber.org/protocol/address",
				new MultipleAddressesProvider());

		pm.addIQProvider("si", "http://jabber.org/protocol/si",
				new StreamInitiationProvider());
		pm.addIQProvider("query", "http://jabber.org/protocol/bytestreams",
				new BytestreamsProvider());
		pm.addIQProvider("query", "jabber:iq:privacy", new PrivacyProvider());
		// Ad-hoc commands need the command IQ plus one extension per error condition, each with
		// its own provider class.
		pm.addIQProvider("command", "http://jabber.org/protocol/commands",
				new AdHocCommandDataProvider());
		pm.addExtensionProvider("malformed-action",
				"http://jabber.org/protocol/commands",
				new AdHocCommandDataProvider.MalformedActionError());
		pm.addExtensionProvider("bad-locale",
				"http://jabber.org/protocol/commands",
				new AdHocCommandDataProvider.BadLocaleError());
		pm.addExtensionProvider("bad-payload",
				"http://jabber.org/protocol/commands",
				new AdHocCommandDataProvider.BadPayloadError());
		pm.addExtensionProvider("bad-sessionid",
				"http://jabber.org/protocol/commands",
				new AdHocCommandDataProvider.BadSessionIDError());
		pm.addExtensionProvider("session-expired",
				"http://jabber.org/protocol/commands",
				new AdHocCommandDataProvider.SessionExpiredError());

	}

	private void createConnection() {
		// This is a static Smack flag, so debugging is disabled for every connection in the
		// process.
		Connection.DEBUG_ENABLED = false;
		// Providers go into the process-wide ProviderManager each time a connection is built,
		// before that connection exists to parse anything.
		registerProviders(ProviderManager.getInstance());

		ConnectionConfiguration config = new ConnectionConfiguration(
				AppConfig.xmppHost, AppConfig.xmppPort, AppConfig.xmppDomain);

		configureTruststore(config);

		// Smack's own reconnection is off; reconnects are requested through
		// ConnectionEventListener's broadcast instead.
		config.setReconnectionAllowed(false);
		config.setSendPresence(false);
		config.setRosterLoadedAtLogin(false);
		// Expired certificates and host name mismatches are rejected, self-signed certificates are
		// refused, and the chain up to a root CA must verify against the trust store chosen above.
		config.setExpiredCertificatesCheckEnabled(true);
		config.setNotMatchingDomainCheckEnabled(true);
		config.setSelfSignedCertificateEnabled(false);
		config.setVerifyChainEnabled(true);
		config.setVerifyRootCAEnabled(true);
		// Both are static SmackConfiguration settings shared by every connection: replies wait up
		// to 5000 ms, and keep-alives go every 600000 ms, which is ten minutes.
		SmackConfiguration.setPacketReplyTimeout(5000);
		SmackConfiguration.setKeepAliveInterval(600000);
		config.setSASLAuthenticationEnabled(true);

		// SecurityMode.enabled uses TLS whenever the server offers it, without requiring it.
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
		config.setCompressionEnabled(false);
		connection = new XMPPConnection(config);
	}

	/**
	 * The IPv4 preferences are process-wide system properties, set only on the path that builds a
	 * new connection.
	 */
	public XMPPConnection getConnection() {
		if (connection == null) {
			Logger.error("XmppTool", "XMPPConnection == " + connection);
			System.setProperty("java.net.preferIPv4Stack", "true");
			System.setProperty("java.net.preferIPv6Addresses", "false");
			createConnection();
		}
		return connection;
	}

	/**
	 * Sends an unavailable presence before closing, then clears the field so the next
	 * getConnection builds a new connection; with no connection this does nothing.
	 */
	public void disconnect() {
		if (connection != null) {
			connection.disconnect(new Presence(Presence.Type.unavailable));
			connection = null;
		}
		
	}
}
