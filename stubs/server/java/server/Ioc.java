// The project's stand-in server: the city-event reports' /ops/* endpoints (events, attachments, comments, staff users),
// answered from the seed's state. Not the product's real server.
// Both clients read the same events: the IOC screens by the names of their Task/TaskComment, the citizen-report
// screens (smxs, Gson) by the names of their TaskReport/TaskDetail, so each event and comment carries both sets.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

public class Ioc {

	static final List<JsonObject> tasks = new ArrayList<JsonObject>();
	static final List<JsonObject> comments = new ArrayList<JsonObject>();
	static final Map<Long, byte[]> files = new HashMap<Long, byte[]>();   // attachment id -> bytes
	static long nextId = 100;

	static void register(StandInServer s) {
		tasks.clear();
		comments.clear();
		files.clear();
		for (JsonElement e : arr(s.seed, "iocTasks"))
			tasks.add(0, e.getAsJsonObject().deepCopy());
		for (JsonElement e : arr(s.seed, "iocComments"))
			comments.add(e.getAsJsonObject().deepCopy());
		String m = "/ioc/m/ops/";
		s.route("/ioc/user/*", r -> shmail(s, r));
		s.route("/ioc/m/sys/user/login", r -> staff(s, r));
		s.route(m + "task/getvisibletasks", Ioc::visible);
		s.route(m + "task/getlatesttasks", r -> page(tasks, r.p("pageNo"), true));
		s.route(m + "task/getmytasks", r -> page(mine(s, r), r.p("pageNo"), true));
		s.route(m + "task/sendtask.html", r -> sendTask(s, r));
		s.route(m + "task/sendattachment.html", Ioc::sendAttachment);
		s.route(m + "task/*", r -> task(r, r.tail()));
		s.route(m + "taskfile/*", Ioc::file);
		s.route(m + "taskcomment/getalltaskcomments", r -> page(of(r.p("taskEventId")), r.p("pageNum"), false));
		s.route(m + "taskcomment/sendtaskcomment.html", Ioc::sendComment);
	}

	/** The events in the order they were reported (newest first), as a test would see them. */
	public static synchronized List<String> details() {
		List<String> out = new ArrayList<String>();
		for (JsonObject t : tasks)
			out.add(str(t, "detail") + "|" + str(t, "status") + "|" + arr(t, "attachments").size());
		return out;
	}

	/** The real-name lookup: the app token must be one the sign-in gave this user. */
	static JsonObject shmail(StandInServer s, Req r) {
		JsonObject u = s.user(r.tail());
		if (u == null || !str(u, "username").equals(s.tokens.get(r.p("access_token")))) {
			r.status = 401;
			return obj("success", "false");
		}
		return obj("idCard", str(u, "idcard"), "name", str(u, "realname"), "userName", str(u, "username"), "success", "true");
	}

	/** IOC staff sign-in (form username/password): the staff user with roles, else 401. */
	static JsonObject staff(StandInServer s, Req r) {
		for (JsonElement e : arr(s.seed, "iocStaff")) {
			JsonObject u = e.getAsJsonObject();
			if (str(u, "username").equals(r.p("username")) && str(u, "password").equals(r.p("password")))
				return u;
		}
		r.status = 401;
		return obj("success", false, "msg", "用户名或密码错误");
	}

	/** Events inside the box; corners in millionths of a degree (IOC) or ten-millionths (citizen reports). */
	static JsonArray visible(Req r) {
		double[] c = new double[4];
		String[] names = {"topleftlat", "topleftlng", "bottomrightlat", "bottomrightlng"};
		for (int i = 0; i < 4; i++)
			c[i] = Double.parseDouble(r.p(names[i]) == null ? "0" : r.p(names[i]));
		double scale = Math.abs(c[0]) > 9e7 || Math.abs(c[2]) > 9e7 ? 1e7 : 1e6;
		List<JsonObject> in = new ArrayList<JsonObject>();
		for (JsonObject t : tasks) {
			double lat = num(t, "latitude") * scale, lng = num(t, "longitude") * scale;
			if (lat <= Math.max(c[0], c[2]) && lat >= Math.min(c[0], c[2]) && lng <= Math.max(c[1], c[3]) && lng >= Math.min(c[1], c[3]))
				in.add(t);
		}
		return r.p("pageNo") == null ? view(in) : page(in, r.p("pageNo"), true);
	}

	/** Mine: the events of the passport id (their sender's ID card), or those an IOC staff member reported under the userkey. */
	static List<JsonObject> mine(StandInServer s, Req r) {
		String name = userkey(r.p("userkey"));
		boolean staff = false;
		for (JsonElement e : arr(s.seed, "iocStaff"))
			staff |= str(e.getAsJsonObject(), "username").equals(name);
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject t : tasks)
			if ((!str(t, "passportId").isEmpty() && str(t, "passportId").equals(r.p("passportId"))) || (staff && name.equals(str(t, "reporter"))))
				out.add(t);
		return out;
	}

	static List<JsonObject> of(String eventId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : comments)
			if (str(c, "taskeventId").equals(eventId))
				out.add(c);
		return out;
	}

	/** Page n (from 1) of 10; events are listed without their attachments. */
	static JsonArray page(List<JsonObject> list, String n, boolean events) {
		int p = Math.max(1, n == null ? 1 : Integer.parseInt(n));
		List<JsonObject> part = list.subList(Math.min(list.size(), (p - 1) * 10), Math.min(list.size(), p * 10));
		if (events)
			return view(part);
		JsonArray out = new JsonArray();
		for (JsonObject c : part) {
			JsonObject o = c.deepCopy();
			o.addProperty("deadline", str(c, "name"));
			o.addProperty("status", str(c, "commentDate"));
			o.addProperty("author", str(c, "content"));
			o.addProperty("location", str(c, "taskeventId"));
			out.add(o);
		}
		return out;
	}

	static JsonArray view(List<JsonObject> list) {
		JsonArray out = new JsonArray();
		for (JsonObject t : list)
			out.add(view(t));
		return out;
	}

	/** An event with the citizen-report names beside its own (as its compose screen fills them: summary the name,
	 * address the text, owner the place, region the user). */
	static JsonObject view(JsonObject t) {
		JsonObject o = t.deepCopy();
		o.remove("reporter");
		o.remove("passportId");
		StringBuilder thumbs = new StringBuilder();
		JsonArray photos = new JsonArray();
		for (JsonElement a : arr(t, "attachments")) {
			thumbs.append(thumbs.length() > 0 ? ";" : "").append(str(a.getAsJsonObject(), "title"));
			photos.add(obj("taskId", (long) num(a.getAsJsonObject(), "id"), "title", str(a.getAsJsonObject(), "title")));
		}
		o.add("comments", photos);
		o.addProperty("reportId", (long) num(t, "id"));
		o.addProperty("title", str(t, "name"));
		o.addProperty("content", str(t, "detail"));
		o.addProperty("address", str(t, "detail"));
		o.addProperty("region", str(t, "userName"));
		o.addProperty("summary", str(t, "name"));
		o.addProperty("owner", str(t, "location"));
		o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((long) num(t, "createDate"))));
		o.addProperty("createdAt", (long) num(t, "createDate"));
		o.addProperty("category", thumbs.toString());
		return o;
	}

	static JsonObject find(String id) {
		for (JsonObject t : tasks)
			if (str(t, "id").equals(id))
				return t;
		return null;
	}

	static JsonObject task(Req r, String id) {
		JsonObject t = find(id);
		if (t == null) {
			r.status = 404;
			return obj("success", false, "msg", "事件不存在");
		}
		return view(t);
	}

	/** A new event (JSON Task) answers its id as text; a known id updates the event's status. The sender's passport id is
	 * the ID card of the user the event names (userName). */
	static byte[] sendTask(StandInServer s, Req r) {
		JsonObject in = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject t = find(str(in, "id"));
		if (t == null) {
			t = new JsonObject();
			t.addProperty("id", nextId++);
			t.add("attachments", new JsonArray());
			t.addProperty("reporter", userkey(r.p("userkey")));
			tasks.add(0, t);
		}
		for (String f : new String[] {"name", "detail", "location", "status", "userName"})
			if (in.has(f) && !in.get(f).isJsonNull())
				t.add(f, in.get(f));
		t.addProperty("passportId", str(s.user(str(t, "userName")), "idcard"));
		if (!t.has("status"))
			t.addProperty("status", "1");
		t.addProperty("latitude", num(in, "latitude"));
		t.addProperty("longitude", num(in, "longitude"));
		t.addProperty("uploadUser", (long) num(in, "uploadUser"));
		t.addProperty("createDate", in.has("createDate") ? (long) num(in, "createDate") : System.currentTimeMillis());
		r.contentType = "text/plain";
		return str(t, "id").getBytes(StandardCharsets.UTF_8);
	}

	/** Multipart title, event_id, type, filePath, file: the file joins the event's attachments. */
	static byte[] sendAttachment(Req r) {
		Map<String, byte[]> parts = multipart(r);
		String eventId = text(parts.get("event_id"));
		JsonObject t = find(eventId);
		if (t == null || parts.get("file") == null) {
			r.status = 400;
			return "no such event".getBytes(StandardCharsets.UTF_8);
		}
		long id = nextId++;
		files.put(id, parts.get("file"));
		arr(t, "attachments").add(obj("id", id, "eventId", Long.parseLong(eventId), "title", text(parts.get("title")), "type",
				text(parts.get("type")), "filePath", text(parts.get("filePath"))));
		r.contentType = "text/plain";
		return String.valueOf(id).getBytes(StandardCharsets.UTF_8);
	}

	/** /taskfile/{id}: the attachment's bytes (seeded ones are a small picture); //thumbnail/{title}: its picture. */
	static byte[] file(Req r) throws Exception {
		String tail = r.tail();
		JsonObject att = null;
		for (JsonObject t : tasks)
			for (JsonElement a : arr(t, "attachments"))
				if (tail.equals(str(a.getAsJsonObject(), r.path.contains("/thumbnail/") ? "title" : "id")))
					att = a.getAsJsonObject();
		if (att == null) {
			r.status = 404;
			return new byte[0];
		}
		byte[] b = files.get((long) num(att, "id"));
		if (b != null) {
			r.contentType = "image/jpeg";
			return b;
		}
		return Portal.icon(r);
	}

	/** IOC comments {taskeventId, content, name, uploadUser}; citizen-report ones {location: event, author: text, deadline: user}. */
	static byte[] sendComment(Req r) {
		JsonObject in = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
		String event = in.has("taskeventId") ? str(in, "taskeventId") : str(in, "location");
		String content = in.has("content") ? str(in, "content") : str(in, "author");
		r.contentType = "text/plain";
		if (find(event) == null || content.isEmpty()) {
			r.status = 400;
			return "0".getBytes(StandardCharsets.UTF_8);
		}
		for (JsonObject c : comments)
			if (num(in, "id") > 0 && str(c, "id").equals(str(in, "id")))
				return str(c, "id").getBytes(StandardCharsets.UTF_8);
		long id = nextId++;
		comments.add(0, obj("id", id, "taskeventId", event, "content", content, "name", in.has("name") ? str(in, "name") : str(in, "deadline"),
				"uploadUser", (long) num(in, "uploadUser"), "commentDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
		return String.valueOf(id).getBytes(StandardCharsets.UTF_8);
	}

	static double num(JsonObject o, String name) {
		String v = str(o, name);
		return v.isEmpty() ? 0 : Double.parseDouble(v);
	}

	static String text(byte[] b) {
		return b == null ? "" : new String(b, StandardCharsets.UTF_8);
	}

	/** The name inside the app's userkey: AES (key: first 16 bytes of SHA-1 of the secret) of "name,ts,md5", upper hex. */
	static String userkey(String hex) {
		try {
			byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-1").digest(
					System.getProperty("shsmy.aessecret", "YOUR_AES_SECRET").getBytes(StandardCharsets.UTF_8)), 16);
			Cipher c = Cipher.getInstance("AES");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			byte[] in = new byte[hex.length() / 2];
			for (int i = 0; i < in.length; i++)
				in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			String plain = new String(c.doFinal(in), StandardCharsets.UTF_8);
			return plain.substring(0, plain.indexOf(','));
		} catch (Exception e) {
			return null;
		}
	}

	/** The parts of a multipart/form-data body by name. */
	static Map<String, byte[]> multipart(Req r) {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String ct = r.ex.getRequestHeaders().getFirst("Content-Type");
		if (ct == null || !ct.contains("boundary="))
			return parts;
		String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
		byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] b = r.body;
		int at = indexOf(b, sep, 0);
		while (at >= 0) {
			int start = at + sep.length + 2;
			int next = indexOf(b, sep, start);
			if (next < 0 || start >= b.length)
				break;
			int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
			int n = head.indexOf("name=\"");
			if (n >= 0)
				parts.put(head.substring(n + 6, head.indexOf('"', n + 6)), Arrays.copyOfRange(b, headEnd + 4, next - 2));
			at = next;
		}
		return parts;
	}

	static int indexOf(byte[] b, byte[] p, int from) {
		outer:
		for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
			for (int j = 0; j < p.length; j++)
				if (b[i + j] != p[j])
					continue outer;
			return i;
		}
		return -1;
	}
}
