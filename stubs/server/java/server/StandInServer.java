// The project's stand-in backend server: one JDK HttpServer that answers the app's endpoints from
// state kept in memory, seeded from stubs/server/seed.json. Not the product's real server.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

	/** One endpoint: gets the request, returns a JsonElement (sent as JSON) or byte[] (sent as is). */
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	static final Gson GSON = new Gson();
	final SecureRandom random = new SecureRandom();
	private final HttpServer http;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Map<String, Handler> routes = new LinkedHashMap<String, Handler>();
	private final SecretKeySpec desKey;

	// State, seeded from seed.json. Each user is a JsonObject holding the seed's fields.
	final JsonObject seed;
	final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	JsonObject version;
	final Map<String, String> smsCodes = new HashMap<String, String>();      // mobile -> code
	final Set<String> verifiedMobiles = new HashSet<String>();              // mobiles whose SMS code matched
	final Set<String> recovering = new HashSet<String>();                   // users who proved identity for a reset
	final Map<String, String> tickets = new HashMap<String, String>();      // CAS ticket -> username
	final Map<String, String> tokens = new HashMap<String, String>();       // app token -> username
	final Map<String, JsonObject> wxCodes = new HashMap<String, JsonObject>(); // WeChat auth code -> identity
	final Map<String, JsonObject> wxTokens = new HashMap<String, JsonObject>(); // WeChat access_token -> identity
	final List<JsonObject> applications = new ArrayList<JsonObject>();      // customer-service / real-name applications
	final List<byte[]> photos = new ArrayList<byte[]>();                    // their photos, same order; served at /photo/{n}
	final Map<String, Integer> visits = new HashMap<String, Integer>();     // username|type -> count
	private final Map<String, Integer> hits = new HashMap<String, Integer>();       // path -> requests served

	private StandInServer(int port) throws Exception {
		String key = System.getProperty("shsmy.deskey", "YOUR_DES_KEY");
		desKey = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES");
		File seedFile = new File(System.getProperty("shsmy.seed", "stubs/server/seed.json"));
		seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("users")) {
			JsonObject u = e.getAsJsonObject().deepCopy();
			users.put(u.get("username").getAsString(), u);
		}
		version = seed.getAsJsonObject("version").deepCopy();
		for (JsonElement e : seed.getAsJsonArray("wechat")) {
			JsonObject w = e.getAsJsonObject().deepCopy();
			wxCodes.put(w.get("code").getAsString(), w);
		}
		Accounts.register(this);
		Portal.register(this);
		Community.register(this);
		Bills.register(this);
		Sb.register(this);
		Store.register(this);
		Wenda.register(this);
		Ioc.register(this);
		Eshimin.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		http.setExecutor(pool);
		http.start();
	}

	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server did not start: " + e, e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Makes the given version the latest one the version check reports. */
	public synchronized void setLatestVersion(String versionname, String msg, boolean forced) {
		version.addProperty("versionname", versionname);
		version.addProperty("msg", msg);
		version.addProperty("forced", forced ? "1" : "0");
	}

	/** The last SMS code sent to the mobile and not yet used (what the phone would receive); null if none. */
	public synchronized String smsCodeFor(String mobile) {
		return smsCodes.get(mobile);
	}

	/** How many requests the path has had (a test hook). */
	public synchronized int hits(String path) {
		return hits.getOrDefault(path, 0);
	}

	/** A field of the user's server-side state as text (e.g. "pushDevice", "pushTokens"); "" if none. */
	public synchronized String userField(String username, String field) {
		return str(user(username), field);
	}

	/** The seeded RSA public key (X.509, Base64): the app's shsmy.rsa.key. */
	public String rsaPublicKey() {
		return str(seed.getAsJsonObject("rsa"), "public");
	}

	public static void main(String[] args) throws Exception {
		StandInServer s = start(Integer.getInteger("port", 8080));
		System.out.println("stand-in server at http://127.0.0.1:" + s.port());
		System.out.println("RSA public key (the app's -Dshsmy.rsa.key): " + s.rsaPublicKey());
	}

	/** Adds a route; a path ending in "*" matches every path with that prefix. */
	void route(String path, Handler h) {
		routes.put(path, h);
	}

	private Handler find(String path) {
		Handler h = routes.get(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
		String best = "";
		for (String k : routes.keySet())
			if (k.endsWith("*") && path.startsWith(k.substring(0, k.length() - 1)) && k.length() > best.length())
				best = k;
		return h != null ? h : routes.get(best);
	}

	private void serve(HttpExchange ex) {
		try {
			Req r = new Req(this, ex);
			Handler h = find(r.path);
			Object out;
			System.out.println("[stand-in] " + ex.getRequestMethod() + " " + r.path + " " + r.params.keySet());
			synchronized (this) {
				hits.merge(r.path, 1, Integer::sum);
			}
			if (h == null) {
				r.status = 404;
				out = obj("success", false, "msg", "no such endpoint: " + r.path);
			} else {
				synchronized (this) {
					out = h.handle(r);
				}
			}
			byte[] body;
			if (out instanceof byte[]) {
				body = (byte[]) out;
				ex.getResponseHeaders().set("Content-Type", r.contentType != null ? r.contentType : "application/octet-stream");
			} else {
				body = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", r.contentType != null ? r.contentType : "application/json;charset=utf-8");
			}
			ex.sendResponseHeaders(r.status, body.length == 0 ? -1 : body.length);
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				ex.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	// ---- helpers shared by the endpoint files ----

	/** Builds a JsonObject from name/value pairs; values go through Gson. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
		}
		return o;
	}

	static String str(JsonObject o, String name) {
		JsonElement e = o == null ? null : o.get(name);
		return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
	}

	static JsonArray arr(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** The entry of the list whose "id" is the given one; null if none. */
	static JsonObject byId(JsonArray list, String id) {
		for (JsonElement e : list)
			if (str(e.getAsJsonObject(), "id").equals(id))
				return e.getAsJsonObject();
		return null;
	}

	String randomDigits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++)
			sb.append(random.nextInt(10));
		return sb.toString();
	}

	String randomId(String prefix) {
		return prefix + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
	}

	/** DES/ECB/PKCS5 of the UTF-8 text, Base64 without line wraps: the app's DesCipher. */
	String encrypt(String text) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(Cipher.ENCRYPT_MODE, desKey);
			return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Reverses encrypt; null when the text is not such a cipher text. */
	String decrypt(String text) {
		return decrypt(text, desKey);
	}

	/** Opens DES/ECB/PKCS5 Base64 text sealed with the given key; null when the text is not such a cipher text. */
	static String decrypt(String text, SecretKeySpec key) {
		try {
			Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, key);
			return new String(c.doFinal(Base64.getMimeDecoder().decode(text.trim())), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * RSA/ECB/PKCS1 with the seeded private key, in blocks, the other side of the app's face.Utils: DECRYPT_MODE
	 * opens the Base64 "data" the app sealed with the public key; ENCRYPT_MODE seals an answer (Base64) that the
	 * app opens with the public key.
	 */
	String rsa(int mode, String text) throws Exception {
		Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(str(seed.getAsJsonObject("rsa"), "private"))));
		int size = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
		boolean seal = mode == Cipher.ENCRYPT_MODE;
		byte[] in = seal ? text.getBytes(StandardCharsets.UTF_8) : Base64.getMimeDecoder().decode(text);
		Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		c.init(mode, key);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < in.length; i += seal ? size - 11 : size)
			out.write(c.doFinal(in, i, Math.min(seal ? size - 11 : size, in.length - i)));
		return seal ? Base64.getEncoder().encodeToString(out.toByteArray()) : new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** What the app's AccountApi undoes: DES(URL-encoded JSON). */
	String sealed(JsonElement json) {
		try {
			return encrypt(URLEncoder.encode(GSON.toJson(json), "utf-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String urlDecode(String s) {
		try {
			return s == null ? null : URLDecoder.decode(s, "utf-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** The user whose username, or else mobile, is the given name; null if none. */
	JsonObject user(String name) {
		if (name == null || name.isEmpty())
			return null;
		JsonObject u = users.get(name);
		if (u != null)
			return u;
		for (JsonObject o : users.values()) {
			if (name.equals(str(o, "mobile")))
				return o;
		}
		return null;
	}
}
