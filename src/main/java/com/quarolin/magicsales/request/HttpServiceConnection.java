/*
 * Adapts one HttpURLConnection to the ksoap2 ServiceConnection interface so the SOAP transport can
 * drive it; every method forwards to the connection made in the constructor. Callers set the
 * request method and headers first, then connect, write the request body, and read either the
 * input stream or the error stream.
 */
package com.quarolin.magicsales.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

import org.ksoap2.transport.ServiceConnection;

/**
 * 自定义的HttpServiceConnectionSE
 * 
 */
public class HttpServiceConnection implements ServiceConnection {

	private HttpURLConnection connection;

	public HttpServiceConnection(String url) throws IOException {
		URL address = new URL(url);
		// openConnection only builds the connection object; the server is contacted on connect()
		// or on the first stream request.
		connection = (HttpURLConnection) address.openConnection();
		connection.setUseCaches(false);
		connection.setDoOutput(true);
		connection.setDoInput(true);
		// Both timeouts start at 20000 ms; setConnectTimeout below can later change only the
		// connect timeout, not the read timeout.
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(20000);
		connection.setDefaultUseCaches(false);
	}

	public HttpURLConnection getConnection() {
		return this.connection;
	}

	public void setConnectTimeout(int connectTimeout) {
		connection.setConnectTimeout(connectTimeout);
	}

	public void connect() throws IOException {
		connection.connect();
	}

	public void disconnect() {
		connection.disconnect();
	}

	public InputStream getErrorStream() {
		return connection.getErrorStream();
	}

	public InputStream openInputStream() throws IOException {
		return connection.getInputStream();
	}

	public OutputStream openOutputStream() throws IOException {
		return connection.getOutputStream();
	}

	public void setRequestMethod(String requestMethod) throws ProtocolException {
		connection.setRequestMethod(requestMethod);
	}

	public void setRequestProperty(String key,
			String value) {
		connection.setRequestProperty(key, value);
	}
}
