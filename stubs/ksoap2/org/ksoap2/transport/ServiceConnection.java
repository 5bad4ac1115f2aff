// ksoap2-android（2.4 版式）的 org.ksoap2.transport.ServiceConnection 的替身（自写）：
// 一条发送 SOAP 请求的 HTTP 连接。应用的 HttpServiceConnection 实现它，SoapTransport 通过它发请求、读回复。
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ServiceConnection {

	void connect() throws IOException;

	void disconnect();

	void setRequestProperty(String key, String value);

	void setRequestMethod(String requestMethod) throws IOException;

	OutputStream openOutputStream() throws IOException;

	InputStream openInputStream() throws IOException;

	InputStream getErrorStream();
}
