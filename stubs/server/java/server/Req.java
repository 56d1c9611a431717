// The project's stand-in server: one request, with its parameters gathered from the query string,
// a form body, or (for the app's raw-stream uploads, which send their fields as headers) the headers.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

class Req {
	final StandInServer server;
	final HttpExchange ex;
	final String path;
	final Map<String, String> params = new LinkedHashMap<String, String>();
	byte[] body = new byte[0];
	boolean form;
	int status = 200;
	String contentType;

	Req(StandInServer server, HttpExchange ex) throws Exception {
		this.server = server;
		this.ex = ex;
		this.path = ex.getRequestURI().getPath();
		parse(ex.getRequestURI().getRawQuery());
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			bo.write(buf, 0, n);
		body = bo.toByteArray();
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		form = ct != null && ct.startsWith("application/x-www-form-urlencoded");
		if (form)
			parse(new String(body, StandardCharsets.UTF_8));
	}

	private void parse(String raw) {
		if (raw == null || raw.isEmpty())
			return;
		for (String pair : raw.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			params.put(StandInServer.urlDecode(k), StandInServer.urlDecode(v));
		}
	}

	/** A plain field: query/form value, else a request header of that name; null if absent. */
	String p(String name) {
		String v = params.get(name);
		return v != null ? v : ex.getRequestHeaders().getFirst(name);
	}

	/** A field the app sent as DES(URL-encoded value); null if absent or not decryptable. */
	String d(String name) {
		String v = p(name);
		String plain = v == null ? null : server.decrypt(v);
		return plain == null ? null : StandInServer.urlDecode(plain);
	}

	/** Base address the app reached this server at, e.g. http://127.0.0.1:8080. */
	String base() {
		return "http://" + ex.getRequestHeaders().getFirst("Host");
	}

	/** Last path segment, for paths like /block/subtitle/{appid}. */
	String tail() {
		String s = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		return s.substring(s.lastIndexOf('/') + 1);
	}
}
