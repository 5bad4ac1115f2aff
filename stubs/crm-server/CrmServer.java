// 公司 CRM Web 服务（SOAP 1.1 的 Webservice.asmx）及其普通 HTTP 地址（PostFile.ashx 上传、文件下载、天气等）的替身。
// 只用 JDK（com.sun.net.httpserver）。运行：java stubs/crm-server/CrmServer.java PORT DATAFILE CALLLOG
// （PORT 为 0 时取空闲端口）；测试里在进程内用 CrmServer.start(port, dataFile, callLog)，用完 stop()。
//
// SOAP：操作名取正文里的第一个元素（没有时取 SOAPAction 的最后一段），其子元素是参数。
//   LoginWithKey：按数据文件 users 检查用户名和密码；失败回 loginFailure（或默认的失败回复）；
//     同名用户属于多个公司且没有给 strCompanyGuid 时回 ErrorCode 3 和公司列表；成功时回该用户的 login，并 Set-Cookie。
//   CallFunctionByUserID / CallFunctionBySessionKey / CallFunctionByUserIDForGzip：在 replies 里先找
//     "ClassName.MethodName|Parameters"（完全相同时优先），再找 "ClassName.MethodName"；ForGzip 的结果 gzip 后 base64。
//   UpLoadUserHeadIconByBase64StringByUserID：把 base64String 存进文件夹，回 replies 里该操作的回复（默认为文件地址）。
//   其他操作在 replies 里按操作名找。找不到的调用回空结果。回复文本里的 ${base} 换成本服务的地址（http://127.0.0.1:端口）。
// 普通 HTTP：POST .../PostFile.ashx（multipart，文件部分名为 Filedata）把文件存进文件夹的 uploads/，
//   回复取 uploads 里以 BusinessType 为键的模板（没有时取 "" 键，再没有时为 {"HasError":"False","ErrorCode":"0","Results":文件地址}），
//   模板里的 ${fileUrl} ${fileName} ${fileSize} ${fileGuid} ${now} ${param.字段名} 换成实际值；
//   GET 其他路径时送出文件夹里同路径的文件（忽略查询串）。
//   文件夹在数据文件旁边：数据文件名去掉 .json 加 "-files"（sample-data.json → sample-data-files/）。
// 每次调用在调用日志里追加一行 JSON：operation、ClassName、MethodName、Parameters、params（全部参数）、header、cookie 等。
// 数据文件每次请求时重新读取，测试可以在运行中改写它。
package crmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CrmServer implements AutoCloseable {

	static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

	private final HttpServer server;
	private final ExecutorService executor;
	private final File dataFile;
	private final File filesDir;
	private final File callLog;
	private final Map<String, String> sessions = new LinkedHashMap<String, String>();

	public static void main(String[] args) throws IOException {
		if (args.length < 3) {
			System.err.println("usage: java stubs/crm-server/CrmServer.java PORT DATAFILE CALLLOG");
			System.exit(2);
		}
		CrmServer crm = start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("CrmServer listening on " + crm.getBaseUrl() + " (service " + crm.getServiceUrl()
				+ ", files " + crm.filesDir.getPath() + ")");
	}

	/** 启动服务；port 为 0 时取空闲端口（见 getPort） */
	public static CrmServer start(int port, String dataFile, String callLog) throws IOException {
		return new CrmServer(port, new File(dataFile), new File(callLog));
	}

	private CrmServer(int port, File dataFile, File callLog) throws IOException {
		this.dataFile = dataFile.getAbsoluteFile();
		this.callLog = callLog.getAbsoluteFile();
		String base = this.dataFile.getName().endsWith(".json")
				? this.dataFile.getName().substring(0, this.dataFile.getName().length() - 5)
				: this.dataFile.getName();
		this.filesDir = new File(this.dataFile.getParentFile(), base + "-files");
		if (this.callLog.getParentFile() != null) {
			this.callLog.getParentFile().mkdirs();
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "crm-server");
				t.setDaemon(true);
				return t;
			}
		});
		server.setExecutor(executor);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				try {
					dispatch(exchange);
				} catch (Exception e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				} finally {
					exchange.close();
				}
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** 例如 http://127.0.0.1:8080 */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/** SOAP 服务地址：getBaseUrl() + "/Webservice.asmx" */
	public String getServiceUrl() {
		return getBaseUrl() + "/Webservice.asmx";
	}

	/** 上传文件存放、下载文件取用的文件夹 */
	public File getFilesDir() {
		return filesDir;
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	@Override
	public void close() {
		stop();
	}

	// ---------------------------------------------------------------- dispatch

	private void dispatch(HttpExchange exchange) throws Exception {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		if ("POST".equals(method) && path.toLowerCase().endsWith("postfile.ashx")) {
			handleUpload(exchange);
		} else if ("POST".equals(method)) {
			handleSoap(exchange);
		} else if ("GET".equals(method) || "HEAD".equals(method)) {
			handleFile(exchange, "HEAD".equals(method));
		} else {
			send(exchange, 405, "text/plain", new byte[0]);
		}
	}

	// ---------------------------------------------------------------- SOAP

	private void handleSoap(HttpExchange exchange) throws Exception {
		byte[] body = readAll(exchange.getRequestBody());
		String soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
		if (soapAction != null) {
			soapAction = soapAction.trim();
			if (soapAction.startsWith("\"") && soapAction.endsWith("\"") && soapAction.length() >= 2) {
				soapAction = soapAction.substring(1, soapAction.length() - 1);
			}
		}
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");

		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
			doc = builder.parse(new ByteArrayInputStream(body));
		} catch (Exception e) {
			sendFault(exchange, "soap:Client", "Request is not valid XML: " + e.getMessage());
			return;
		}
		Element envelope = doc.getDocumentElement();
		if (!"Envelope".equals(envelope.getLocalName()) || !SOAP_ENV.equals(envelope.getNamespaceURI())) {
			sendFault(exchange, "soap:VersionMismatch", "Not a SOAP 1.1 envelope");
			return;
		}
		Map<String, Object> header = new LinkedHashMap<String, Object>();
		Element bodyElement = null;
		for (Element child : children(envelope)) {
			if ("Header".equals(child.getLocalName())) {
				for (Element block : children(child)) {
					for (Element field : children(block)) {
						header.put(field.getLocalName(), textOf(field));
					}
				}
			} else if ("Body".equals(child.getLocalName())) {
				bodyElement = child;
			}
		}
		List<Element> bodyChildren = bodyElement == null ? new ArrayList<Element>() : children(bodyElement);
		Element operationElement = bodyChildren.isEmpty() ? null : bodyChildren.get(0);
		String operation;
		String namespace;
		if (operationElement != null) {
			operation = operationElement.getLocalName();
			namespace = operationElement.getNamespaceURI();
		} else if (soapAction != null && soapAction.length() > 0) {
			operation = soapAction.substring(soapAction.lastIndexOf('/') + 1);
			namespace = soapAction.substring(0, soapAction.lastIndexOf('/') + 1);
		} else {
			sendFault(exchange, "soap:Client", "No operation in the request");
			return;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (operationElement != null) {
			for (Element param : children(operationElement)) {
				params.put(param.getLocalName(), "true".equals(param.getAttributeNS(XSI, "nil")) ? null : textOf(param));
			}
		}

		Map<String, Object> data = loadData();
		String setCookie = null;
		String result;
		if ("LoginWithKey".equals(operation)) {
			String[] login = login(data, params);
			result = login[0].replace("${base}", getBaseUrl());
			setCookie = login[1];
		} else if (operation.startsWith("CallFunction")) {
			String key = params.get("ClassName") + "." + params.get("MethodName");
			result = reply(data, key, params.get("Parameters"));
			if (operation.endsWith("ForGzip")) {
				result = gzipBase64(result);
			}
		} else if ("UpLoadUserHeadIconByBase64StringByUserID".equals(operation)) {
			result = storeHeadIcon(data, operation, params);
		} else {
			result = reply(data, operation, null);
		}

		Map<String, Object> log = new LinkedHashMap<String, Object>();
		log.put("time", now());
		log.put("operation", operation);
		log.put("soapAction", soapAction);
		log.put("ClassName", params.get("ClassName"));
		log.put("MethodName", params.get("MethodName"));
		log.put("Parameters", params.get("Parameters"));
		Map<String, Object> loggedParams = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, String> p : params.entrySet()) {
			String value = p.getValue();
			loggedParams.put(p.getKey(), value != null && value.length() > 4000
					? value.substring(0, 100) + "...(" + value.length() + " chars)" : value);
		}
		log.put("params", loggedParams);
		log.put("header", header);
		log.put("cookie", cookie);
		log.put("user", cookie == null ? null : sessionUser(cookie));
		appendLog(log);

		StringBuilder xml = new StringBuilder();
		xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		xml.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV)
				.append("\" xmlns:xsi=\"").append(XSI)
				.append("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
		xml.append("<soap:Body>");
		xml.append('<').append(operation).append("Response xmlns=\"").append(escapeXml(namespace)).append("\">");
		xml.append('<').append(operation).append("Result>");
		xml.append(escapeXml(result));
		xml.append("</").append(operation).append("Result>");
		xml.append("</").append(operation).append("Response>");
		xml.append("</soap:Body></soap:Envelope>");
		if (setCookie != null) {
			exchange.getResponseHeaders().add("Set-Cookie", setCookie + "; path=/; HttpOnly");
		}
		send(exchange, 200, "text/xml; charset=utf-8", xml.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** 返回 {回复, 新 cookie（失败时为 null）} */
	@SuppressWarnings("unchecked")
	private String[] login(Map<String, Object> data, Map<String, String> params) {
		String name = params.get("UserName");
		String password = params.get("Password");
		String companyGuid = params.get("strCompanyGuid");
		List<Map<String, Object>> accounts = new ArrayList<Map<String, Object>>();
		Object users = data.get("users");
		if (users instanceof List) {
			for (Object u : (List<Object>) users) {
				if (u instanceof Map) {
					Map<String, Object> user = (Map<String, Object>) u;
					if (name != null && name.equals(user.get("name")) && password != null
							&& password.equals(String.valueOf(user.get("password")))) {
						accounts.add(user);
					}
				}
			}
		}
		if (companyGuid != null && companyGuid.length() > 0) {
			List<Map<String, Object>> inCompany = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> account : accounts) {
				Object company = account.get("company");
				if (company instanceof Map && companyGuid.equals(((Map<String, Object>) company).get("CompanyGuid"))) {
					inCompany.add(account);
				}
			}
			accounts = inCompany;
		}
		if (accounts.isEmpty()) {
			Object failure = data.get("loginFailure");
			if (failure == null) {
				Map<String, Object> reply = new LinkedHashMap<String, Object>();
				reply.put("HasError", "True");
				reply.put("ErrorCode", "1");
				reply.put("Results", "用户名或密码错误");
				failure = reply;
			}
			return new String[] { text(failure), null };
		}
		if (accounts.size() > 1) {
			List<Object> companies = new ArrayList<Object>();
			for (Map<String, Object> account : accounts) {
				Map<String, Object> company = new LinkedHashMap<String, Object>();
				Object c = account.get("company");
				if (c instanceof Map) {
					company.put("CompanyGuid", ((Map<String, Object>) c).get("CompanyGuid"));
					company.put("CompanyName", ((Map<String, Object>) c).get("CompanyName"));
				}
				companies.add(company);
			}
			Map<String, Object> reply = new LinkedHashMap<String, Object>();
			reply.put("HasError", "False");
			reply.put("ErrorCode", "3");
			reply.put("Results", companies);
			return new String[] { text(reply), null };
		}
		Map<String, Object> account = accounts.get(0);
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("HasError", "False");
		reply.put("ErrorCode", "0");
		reply.put("Results", account.get("login"));
		String cookie = "ASP.NET_SessionId=" + UUID.randomUUID().toString().replace("-", "");
		synchronized (sessions) {
			sessions.put(cookie, name);
		}
		return new String[] { text(reply), cookie };
	}

	private String sessionUser(String cookieHeader) {
		synchronized (sessions) {
			for (String part : cookieHeader.split(";")) {
				String user = sessions.get(part.trim());
				if (user != null) {
					return user;
				}
			}
		}
		return null;
	}

	/** replies 里 key|parameters（完全相同）优先，其次 key；没有时为空结果 */
	@SuppressWarnings("unchecked")
	private String reply(Map<String, Object> data, String key, String parameters) {
		Object replies = data.get("replies");
		if (!(replies instanceof Map)) {
			return "";
		}
		Map<String, Object> map = (Map<String, Object>) replies;
		Object value = null;
		if (parameters != null && map.containsKey(key + "|" + parameters)) {
			value = map.get(key + "|" + parameters);
		} else if (map.containsKey(key)) {
			value = map.get(key);
		}
		if (value == null) {
			return "";
		}
		return text(value).replace("${base}", getBaseUrl());
	}

	private String storeHeadIcon(Map<String, Object> data, String operation, Map<String, String> params) throws IOException {
		byte[] content = params.get("base64String") == null ? new byte[0]
				: Base64.getMimeDecoder().decode(params.get("base64String"));
		Map<String, String> values = storeFile(params.get("FileName"), content);
		values.putAll(prefixed(params));
		String template = reply(data, operation, null);
		if (template.length() == 0) {
			template = "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":\"${fileUrl}\"}";
		}
		return fill(template, values);
	}

	private void sendFault(HttpExchange exchange, String code, String message) throws IOException {
		Map<String, Object> log = new LinkedHashMap<String, Object>();
		log.put("time", now());
		log.put("operation", "Fault");
		log.put("fault", message);
		appendLog(log);
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\">"
				+ "<soap:Body><soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + escapeXml(message)
				+ "</faultstring><detail /></soap:Fault></soap:Body></soap:Envelope>";
		send(exchange, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------- plain HTTP

	@SuppressWarnings("unchecked")
	private void handleUpload(HttpExchange exchange) throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		Map<String, String> fields = new LinkedHashMap<String, String>();
		byte[][] file = new byte[1][];
		parseMultipart(contentType, body, fields, file);

		String name = fields.containsKey("strFileName") ? fields.get("strFileName") : fields.get("FileName");
		Map<String, String> values = storeFile(name, file[0] == null ? new byte[0] : file[0]);
		values.putAll(prefixed(fields));

		Map<String, Object> data = loadData();
		Object template = null;
		Object uploads = data.get("uploads");
		if (uploads instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) uploads;
			String type = fields.get("BusinessType");
			template = type != null && map.containsKey(type) ? map.get(type) : map.get("");
		}
		String reply = template == null
				? "{\"HasError\":\"False\",\"ErrorCode\":\"0\",\"Results\":\"${fileUrl}\"}"
				: text(template).replace("${base}", getBaseUrl());
		reply = fill(reply, values);

		Map<String, Object> log = new LinkedHashMap<String, Object>();
		log.put("time", now());
		log.put("operation", "PostFile.ashx");
		log.put("path", exchange.getRequestURI().getPath());
		log.put("params", new LinkedHashMap<String, Object>(fields));
		log.put("file", values.get("storedPath"));
		log.put("size", file[0] == null ? null : Integer.valueOf(file[0].length));
		appendLog(log);

		send(exchange, 200, "text/html; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	private void handleFile(HttpExchange exchange, boolean headOnly) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, Object> log = new LinkedHashMap<String, Object>();
		log.put("time", now());
		log.put("operation", "GET");
		log.put("path", path);
		log.put("query", exchange.getRequestURI().getRawQuery());
		appendLog(log);

		File target = new File(filesDir, URLDecoder.decode(path, "UTF-8"));
		String root = filesDir.getCanonicalPath();
		String canonical = target.getCanonicalPath();
		if (!(canonical.equals(root) || canonical.startsWith(root + File.separator)) || !target.isFile()) {
			send(exchange, 404, "text/plain; charset=utf-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] content = Files.readAllBytes(target.toPath());
		String type = contentType(target.getName(), content);
		if (headOnly) {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(200, -1);
			return;
		}
		send(exchange, 200, type, content);
	}

	/** 把文件存进 uploads/，返回可用于模板的值 */
	private Map<String, String> storeFile(String name, byte[] content) throws IOException {
		if (name == null || name.trim().length() == 0) {
			name = "file";
		}
		name = name.replace('\\', '/');
		name = name.substring(name.lastIndexOf('/') + 1);
		if (name.length() == 0 || name.equals(".") || name.equals("..")) {
			name = "file";
		}
		String guid = UUID.randomUUID().toString();
		File dir = new File(filesDir, "uploads");
		dir.mkdirs();
		String stored = guid + "_" + name;
		FileOutputStream out = new FileOutputStream(new File(dir, stored));
		try {
			out.write(content);
		} finally {
			out.close();
		}
		Map<String, String> values = new LinkedHashMap<String, String>();
		values.put("fileUrl", getBaseUrl() + "/uploads/" + URLEncoder.encode(stored, "UTF-8").replace("+", "%20"));
		values.put("fileName", name);
		values.put("fileSize", String.valueOf(content.length));
		values.put("fileGuid", guid);
		values.put("now", now());
		values.put("storedPath", "uploads/" + stored);
		return values;
	}

	private static Map<String, String> prefixed(Map<String, String> fields) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (Map.Entry<String, String> e : fields.entrySet()) {
			values.put("param." + e.getKey(), e.getValue() == null ? "" : e.getValue());
		}
		return values;
	}

	/** 模板里的 ${name} 换成值（值按 JSON 字符串内容转义） */
	private static String fill(String template, Map<String, String> values) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < template.length()) {
			int start = template.indexOf("${", i);
			int end = start < 0 ? -1 : template.indexOf('}', start);
			if (start < 0 || end < 0) {
				out.append(template.substring(i));
				break;
			}
			String name = template.substring(start + 2, end);
			out.append(template, i, start);
			if (values.containsKey(name)) {
				String quoted = Json.write(values.get(name));
				out.append(quoted, 1, quoted.length() - 1);
			} else {
				out.append(template, start, end + 1);
			}
			i = end + 1;
		}
		return out.toString();
	}

	private static void parseMultipart(String contentType, byte[] body, Map<String, String> fields, byte[][] file) {
		if (contentType == null) {
			return;
		}
		String boundary = null;
		for (String part : contentType.split(";")) {
			part = part.trim();
			if (part.startsWith("boundary=")) {
				boundary = part.substring(9);
				if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
					boundary = boundary.substring(1, boundary.length() - 1);
				}
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int partStart = pos + delimiter.length;
			if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
				break;
			}
			partStart += 2; // CRLF
			int next = indexOf(body, delimiter, partStart);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
			if (headerEnd < 0 || headerEnd > next) {
				break;
			}
			String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
			int contentStart = headerEnd + 4;
			int contentEnd = next - 2; // CRLF before the delimiter
			byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
			System.arraycopy(body, contentStart, content, 0, content.length);
			String name = null;
			boolean isFile = false;
			for (String line : headers.split("\r\n")) {
				if (line.toLowerCase().startsWith("content-disposition:")) {
					for (String item : line.substring(20).split(";")) {
						item = item.trim();
						if (item.startsWith("name=")) {
							name = unquote(item.substring(5));
						} else if (item.startsWith("filename=")) {
							isFile = true;
						}
					}
				}
			}
			if (name != null) {
				if (isFile || "Filedata".equals(name)) {
					file[0] = content;
				} else {
					fields.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String unquote(String s) {
		return s.startsWith("\"") && s.endsWith("\"") && s.length() >= 2 ? s.substring(1, s.length() - 1) : s;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static String contentType(String name, byte[] content) {
		String lower = name.toLowerCase();
		if (lower.endsWith(".png")) return "image/png";
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
		if (lower.endsWith(".gif")) return "image/gif";
		if (lower.endsWith(".apk")) return "application/vnd.android.package-archive";
		if (lower.endsWith(".html") || lower.endsWith(".htm")) return "text/html; charset=utf-8";
		if (lower.endsWith(".json")) return "application/json; charset=utf-8";
		if (lower.endsWith(".txt") || lower.endsWith(".xml")) return "text/plain; charset=utf-8";
		if (content.length > 0 && (content[0] == '{' || content[0] == '[')) return "application/json; charset=utf-8";
		return "application/octet-stream";
	}

	// ---------------------------------------------------------------- helpers

	@SuppressWarnings("unchecked")
	private Map<String, Object> loadData() throws IOException {
		String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
		Object data = Json.parse(text);
		if (!(data instanceof Map)) {
			throw new IOException("data file is not a JSON object: " + dataFile);
		}
		return (Map<String, Object>) data;
	}

	/** 字符串原样，其他 JSON 值写成紧凑的 JSON 文本 */
	private static String text(Object value) {
		return value instanceof String ? (String) value : Json.write(value);
	}

	private static String gzipBase64(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(bytes);
		gzip.write(text.getBytes(StandardCharsets.UTF_8));
		gzip.close();
		return Base64.getEncoder().encodeToString(bytes.toByteArray());
	}

	private synchronized void appendLog(Map<String, Object> entry) throws IOException {
		Writer writer = new OutputStreamWriter(new FileOutputStream(callLog, true), StandardCharsets.UTF_8);
		try {
			writer.write(Json.write(entry));
			writer.write("\n");
		} finally {
			writer.close();
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static List<Element> children(Element parent) {
		List<Element> list = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) n);
			}
		}
		return list;
	}

	private static String textOf(Element element) {
		return element.getTextContent();
	}

	private static String escapeXml(String s) {
		if (s == null) {
			return "";
		}
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<': out.append("&lt;"); break;
			case '>': out.append("&gt;"); break;
			case '&': out.append("&amp;"); break;
			case '"': out.append("&quot;"); break;
			default: out.append(c);
			}
		}
		return out.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
		if (content.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(content);
			out.close();
		}
	}

	// ---------------------------------------------------------------- JSON

	/** 小型 JSON 读写：对象为 LinkedHashMap，数组为 ArrayList，数为 BigDecimal */
	static final class Json {
		private final String s;
		private int pos;

		private Json(String s) {
			this.s = s;
		}

		static Object parse(String text) throws IOException {
			Json json = new Json(text);
			json.skipSpace();
			Object value = json.value();
			json.skipSpace();
			if (json.pos != text.length()) {
				throw json.error("unexpected text after the value");
			}
			return value;
		}

		private Object value() throws IOException {
			if (pos >= s.length()) {
				throw error("unexpected end");
			}
			char c = s.charAt(pos);
			if (c == '{') {
				pos++;
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				skipSpace();
				if (peek() == '}') {
					pos++;
					return map;
				}
				while (true) {
					skipSpace();
					if (peek() != '"') {
						throw error("expected a key");
					}
					String key = string();
					skipSpace();
					expect(':');
					skipSpace();
					map.put(key, value());
					skipSpace();
					if (peek() == ',') {
						pos++;
					} else {
						expect('}');
						return map;
					}
				}
			}
			if (c == '[') {
				pos++;
				List<Object> list = new ArrayList<Object>();
				skipSpace();
				if (peek() == ']') {
					pos++;
					return list;
				}
				while (true) {
					skipSpace();
					list.add(value());
					skipSpace();
					if (peek() == ',') {
						pos++;
					} else {
						expect(']');
						return list;
					}
				}
			}
			if (c == '"') {
				return string();
			}
			if (s.startsWith("true", pos)) {
				pos += 4;
				return Boolean.TRUE;
			}
			if (s.startsWith("false", pos)) {
				pos += 5;
				return Boolean.FALSE;
			}
			if (s.startsWith("null", pos)) {
				pos += 4;
				return null;
			}
			int start = pos;
			while (pos < s.length() && "+-0123456789.eE".indexOf(s.charAt(pos)) >= 0) {
				pos++;
			}
			if (start == pos) {
				throw error("unexpected character '" + c + "'");
			}
			try {
				return new BigDecimal(s.substring(start, pos));
			} catch (NumberFormatException e) {
				throw error("bad number");
			}
		}

		private String string() throws IOException {
			expect('"');
			StringBuilder out = new StringBuilder();
			while (true) {
				if (pos >= s.length()) {
					throw error("unterminated string");
				}
				char c = s.charAt(pos++);
				if (c == '"') {
					return out.toString();
				}
				if (c != '\\') {
					out.append(c);
					continue;
				}
				if (pos >= s.length()) {
					throw error("unterminated string");
				}
				char e = s.charAt(pos++);
				switch (e) {
				case '"': out.append('"'); break;
				case '\\': out.append('\\'); break;
				case '/': out.append('/'); break;
				case 'b': out.append('\b'); break;
				case 'f': out.append('\f'); break;
				case 'n': out.append('\n'); break;
				case 'r': out.append('\r'); break;
				case 't': out.append('\t'); break;
				case 'u':
					if (pos + 4 > s.length()) {
						throw error("bad \\u escape");
					}
					out.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				default:
					throw error("bad escape \\" + e);
				}
			}
		}

		private char peek() throws IOException {
			if (pos >= s.length()) {
				throw error("unexpected end");
			}
			return s.charAt(pos);
		}

		private void expect(char c) throws IOException {
			if (peek() != c) {
				throw error("expected '" + c + "'");
			}
			pos++;
		}

		private void skipSpace() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
				pos++;
			}
		}

		private IOException error(String message) {
			return new IOException("JSON: " + message + " at offset " + pos);
		}

		static String write(Object value) {
			StringBuilder out = new StringBuilder();
			write(out, value);
			return out.toString();
		}

		@SuppressWarnings("unchecked")
		private static void write(StringBuilder out, Object value) {
			if (value == null) {
				out.append("null");
			} else if (value instanceof String) {
				String str = (String) value;
				out.append('"');
				for (int i = 0; i < str.length(); i++) {
					char c = str.charAt(i);
					switch (c) {
					case '"': out.append("\\\""); break;
					case '\\': out.append("\\\\"); break;
					case '\n': out.append("\\n"); break;
					case '\r': out.append("\\r"); break;
					case '\t': out.append("\\t"); break;
					default:
						if (c < 0x20) {
							out.append(String.format("\\u%04x", (int) c));
						} else {
							out.append(c);
						}
					}
				}
				out.append('"');
			} else if (value instanceof Map) {
				out.append('{');
				boolean first = true;
				for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
					if (!first) {
						out.append(',');
					}
					first = false;
					write(out, e.getKey());
					out.append(':');
					write(out, e.getValue());
				}
				out.append('}');
			} else if (value instanceof List) {
				out.append('[');
				boolean first = true;
				for (Object item : (List<Object>) value) {
					if (!first) {
						out.append(',');
					}
					first = false;
					write(out, item);
				}
				out.append(']');
			} else if (value instanceof BigDecimal) {
				out.append(((BigDecimal) value).toPlainString());
			} else {
				out.append(String.valueOf(value));
			}
		}
	}
}
