/*
 * Sends calls through ServiceRequest to a local test server and checks both the reply string and
 * the call the server wrote to its log. The server answers by class and method name, optionally
 * followed by the parameters after bars. The last test points the service URL at a closed port to
 * show that a failed connection yields null instead of an exception.
 */
package com.quarolin.magicsales.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quarolin.magicsales.AppConfig;
import com.quarolin.magicsales.AppHost;

import crmserver.CrmServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The SOAP request the app sends and the reply it reads, through ServiceRequest and WebServiceHelper. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

	/**
	 * A key with parameters wins over the bare key. "CRMBLL.GetHomeIndexData|2|10" answers page 2
	 * with size 10, while the bare key answers other parameters, as the page 1 call in the first
	 * test shows.
	 */
	static final String DATA = "{\"users\":[],\"replies\":{"
			+ "\"CRMBLL.GetHomeIndexData\":\"first page\","
			+ "\"CRMBLL.GetHomeIndexData|2|10\":{\"HasError\":\"False\",\"Results\":[\"第二页\"]},"
			+ "\"XshUsersBLL.GetUserGroupUserList_ToB\":{\"HasError\":\"False\",\"Results\":[{\"XhGroupName\":\"销售部\"}]}}}";

	@Test
	public void callCarriesHeaderClassMethodAndParametersAndReadsTheReply() throws Exception {
		CrmServer server = AppHost.startServer(DATA);
		try {
			AppConfig.userGuid = "u-1";
			AppConfig.userName = "wang";
			AppConfig.cookieKey = "ck-1";
			String reply = ServiceRequest.getInstance().getHomeIndexData(2, 10);
			assertEquals("{\"HasError\":\"False\",\"Results\":[\"第二页\"]}", reply);
			assertEquals("first page", ServiceRequest.getInstance().getHomeIndexData(1, 10));

			// calls.log sits in the parent of the server's files directory. Entry 0 is the first
			// call, the page 2 request.
			String call = Files.readAllLines(Paths.get(server.getFilesDir().getParent(), "calls.log"), java.nio.charset.StandardCharsets.UTF_8).get(0);
			assertTrue(call, call.contains("\"operation\":\"CallFunctionByUserID\""));
			// The parameters travel as one string joined by bars: (2, 10) becomes "2|10". UserGuid
			// goes in the body, while the user name and cookie key go in the header.
			assertTrue(call, call.contains("\"ClassName\":\"CRMBLL\",\"MethodName\":\"GetHomeIndexData\",\"Parameters\":\"2|10\""));
			assertTrue(call, call.contains("\"UserGuid\":\"u-1\""));
			assertTrue(call, call.contains("\"header\":{\"UserName\":\"wang\",\"CookieKey\":\"ck-1\"}"));
		} finally {
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	@Test
	public void gzipReplyComesBackUnzipped() throws Exception {
		CrmServer server = AppHost.startServer(DATA);
		try {
			String reply = ServiceRequest.getInstance().getUserGroupUserListToB();
			// The reply is compared with the plain JSON text, so any decompression must happen
			// inside the request layer.
			assertEquals("{\"HasError\":\"False\",\"Results\":[{\"XhGroupName\":\"销售部\"}]}", reply);
		} finally {
			AppHost.finishBackgroundWork();
			server.stop();
		}
	}

	@Test
	public void serverThatIsDownGivesNull() throws Exception {
		int port;
		// Opening and then closing a ServerSocket on port 0 gives a port that was free a moment
		// earlier, so nothing should be listening on it when the request is sent.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		AppConfig.serviceUrl = "http://127.0.0.1:" + port + "/Webservice.asmx";
		assertNull(ServiceRequest.getInstance().getHomeIndexData(1, 10));
		assertNull(ServiceRequest.getInstance().getUserGroupUserListToB());
	}
}
