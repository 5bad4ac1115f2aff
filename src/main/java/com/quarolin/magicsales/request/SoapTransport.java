/*
 * Sends one SOAP request per call over HttpServiceConnection and fills the envelope from the
 * reply. The ksoap2 Transport base class serializes the envelope. The request is posted with
 * SOAPAction, content type and optional cookie headers, and the reply is parsed back with
 * parseResponse. A reply found on the error stream, such as a server fault, is parsed the same way
 * if it is valid SOAP. In both cases readCookie then gathers the Set-Cookie values from the
 * response headers.
 */
package com.quarolin.magicsales.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.Transport;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SOAP 1.1 传输：通过 HttpServiceConnection 把信封 POST 到服务地址，回复解析进 envelope.bodyIn，
 * 返回服务器设置的 cookie。
 */
public class SoapTransport extends Transport {

	public SoapTransport(String url) {
		super(url);
	}

	/**
	 * @param timeout 连接超时（毫秒）
	 */
	public SoapTransport(String url, int timeout) {
		super(url, timeout);
	}

	/**
	 * 发送请求
	 *
	 * @param soapAction SOAPAction 头
	 * @param envelope   要发出的信封，回复写进它的 bodyIn（服务器返回 Fault 时为 SoapFault）
	 * @param cookie     随请求发送的 cookie，null 表示不发送
	 * @return 服务器用 Set-Cookie 设置的 cookie（多个以 "; " 连接），没有时为 null
	 */
	public String call(String soapAction, SoapEnvelope envelope, String cookie)
			throws IOException, XmlPullParserException {
		byte[] requestData = createRequestData(envelope);
		HttpServiceConnection connection = new HttpServiceConnection(url);
		// A zero or negative timeout keeps the connection's default.
		if (timeout > 0) {
			connection.setConnectTimeout(timeout);
		}
		// SOAP 1.1 expects the action in quotes, so an action x is sent as "x".
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		if (cookie != null) {
			connection.setRequestProperty("Cookie", cookie);
		}
		connection.setRequestMethod("POST");
		try {
			connection.connect();
			OutputStream os = connection.openOutputStream();
			os.write(requestData);
			os.flush();
			os.close();

			InputStream is;
			try {
				is = connection.openInputStream();
			} catch (IOException e) {
				// HTTP 500 时信封（Fault）在错误流里
				is = connection.getErrorStream();
				// With no error stream there is nothing to parse, so the original IOException
				// propagates.
				if (is == null) {
					throw e;
				}
				try {
					parseResponse(envelope, is);
				} catch (XmlPullParserException notSoap) {
					// An error body that is not SOAP rethrows the original IOException instead of
					// the parse error, so callers see the HTTP failure.
					throw e;
				} finally {
					is.close();
				}
				return readCookie(connection);
			}
			try {
				parseResponse(envelope, is);
			} finally {
				is.close();
			}
			return readCookie(connection);
		} finally {
			// Runs on every path, including both returns and thrown errors, after the streams are
			// closed.
			connection.disconnect();
		}
	}

	private String readCookie(HttpServiceConnection connection) {
		Map<String, List<String>> headers = connection.getConnection().getHeaderFields();
		StringBuilder cookie = new StringBuilder();
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			// HttpURLConnection reports the status line under a null key, hence the null check.
			// The header name is matched ignoring case.
			if (header.getKey() == null || !"Set-Cookie".equalsIgnoreCase(header.getKey())) {
				continue;
			}
			for (String value : header.getValue()) {
				// 只取 name=value，去掉 path、expires 等属性
				int end = value.indexOf(';');
				if (cookie.length() > 0) {
					cookie.append("; ");
				}
				// For the values "sid=1; Path=/" and "lang=zh" the result is "sid=1; lang=zh".
				cookie.append(end < 0 ? value : value.substring(0, end));
			}
		}
		// No Set-Cookie header gives null rather than an empty string.
		return cookie.length() > 0 ? cookie.toString() : null;
	}
}
