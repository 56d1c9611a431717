// The project's stand-in server: the app store's, OAuth provider's, gateway's and credit report's endpoints,
// answered from the seed's state. Not the product's real server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

public class Store {
	static final int PAGE = 10;
	/** Reviews added while the server runs, by app id, after the seeded ones. */
	static final Map<String, JsonArray> reviews = new HashMap<String, JsonArray>();
	/** OAuth grants: username|client_id of the users who consented. */
	static final List<String> grants = new ArrayList<String>();

	static void register(StandInServer s) {
		reviews.clear();
		grants.clear();
		for (JsonElement e : arr(s.seed, "creditUsers"))
			s.users.put(str(e.getAsJsonObject(), "username"), e.getAsJsonObject().deepCopy());
		s.route("/api/rest/store/app", r -> app(s, r));
		s.route("/api/rest/store/app/search", r -> page(s, r, null, r.p("queryString"), "usedcount"));
		s.route("/api/rest/store/app/sort", r -> page(s, r, r.p("typeId"), null, r.p("sort")));
		s.route("/api/rest/store/app/images", r -> images(s, r));
		s.route("/api/rest/store/reviews", r -> reviews(s, r));
		s.route("/api/rest/store/review/add", r -> addReview(s, r));
		s.route("/api/rest/user/addapp", r -> myApp(s, r, true));
		s.route("/api/rest/apps/remove", r -> myApp(s, r, false));
		s.route("/api/cop/authorize", r -> authorize(s, r));
		s.route("/api/cop/token", r -> token(s, r));
		s.route("/webopenapi/toremotecustom", r -> gateway(s, r));
		s.route("/credit/app/getPdf", r -> credit(s, r));
		s.route("/api/pay/request", r -> payRequest(s, r));
		s.route("/gateway/pay", r -> html("乐游支付网关 " + r.p("username")));
		s.route("/octopus/*", r -> html("服务 " + r.tail()));
		octopusUsers.clear();
		octopusTexts.clear();
		s.route("/octopus_clientgateway/login/client/regbychannel", r -> octopusRegister(s, r));
		s.route("/octopus_openapi/channel/client/servicedetailbyappkey/*", r -> octopusService(s, r));
		s.route("/octopus_clientgateway/client/menu/info/*", r -> octopusMenu(s, r));
		s.route("/octopus_clientgateway/client/toremoteevent", r -> octopusReply(s, r, "welcome"));
		s.route("/octopus_clientgateway/client/menu/click", r -> octopusReply(s, r, "click"));
		s.route("/octopus_clientgateway/client/toremote", r -> octopusReply(s, r, "text"));
	}

	static byte[] html(String title) {
		return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
	}

	/** The app ids in the user's "my apps", kept on the user's server-side state. */
	static JsonArray myApps(StandInServer s, JsonObject u) {
		if (!u.has("storeApps"))
			u.add("storeApps", s.seed.getAsJsonObject("storeUserApps").has(str(u, "username"))
					? s.seed.getAsJsonObject("storeUserApps").getAsJsonArray(str(u, "username")).deepCopy() : new JsonArray());
		return u.getAsJsonArray("storeApps");
	}

	static JsonObject appFor(StandInServer s, Req r, JsonObject a, JsonObject u) {
		JsonObject o = Portal.linked(r, a, "icon", "url");
		o.remove("images");
		o.addProperty("contains", u != null && myApps(s, u).contains(new JsonPrimitive(a.get("id").getAsInt())));
		return o;
	}

	static JsonObject find(StandInServer s, String id) {
		return StandInServer.byId(arr(s.seed, "apps"), id);
	}

	static JsonObject app(StandInServer s, Req r) {
		JsonObject a = find(s, r.p("appId"));
		if (a == null) {
			r.status = 404;
			return obj("success", false, "msg", "没有该应用");
		}
		return appFor(s, r, a, s.user(r.p("userloginname")));
	}

	/** One page of the apps of a type (all types for "0" or none) or matching the query, in the sort's order. */
	static JsonObject page(StandInServer s, Req r, String typeId, String query, String sort) {
		JsonObject u = s.user(r.p("userloginname"));
		String q = query == null ? null : StandInServer.urlDecode(query).trim();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : arr(s.seed, "apps")) {
			JsonObject a = e.getAsJsonObject();
			boolean type = typeId == null || typeId.isEmpty() || "0".equals(typeId) || typeId.equals(str(a, "typeId"));
			boolean match = q == null || str(a, "name").contains(q) || str(a, "info").contains(q);
			if (type && match)
				found.add(appFor(s, r, a, u));
		}
		if ("onlineDate".equals(sort))
			found.sort(Comparator.comparing((JsonObject a) -> str(a, "onlineDate")).reversed());
		else
			found.sort(Comparator.comparingInt((JsonObject a) -> a.get("usedcount").getAsInt()).reversed());
		int page = Math.max(1, num(r.p("page")));
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * PAGE; i < Math.min(found.size(), page * PAGE); i++)
			rows.add(found.get(i));
		return obj("total", found.size(), "current", page, "rows", rows);
	}

	static JsonObject images(StandInServer s, Req r) {
		JsonObject a = find(s, r.p("appId"));
		JsonArray out = new JsonArray();
		if (a != null)
			for (JsonElement e : arr(a, "images"))
				out.add(e.getAsString().startsWith("/") ? r.base() + e.getAsString() : e.getAsString());
		return obj("result", out);
	}

	static JsonArray allReviews(StandInServer s, String appId) {
		JsonArray all = new JsonArray();
		for (JsonElement e : arr(s.seed, "storeReviews"))
			if (appId.equals(str(e.getAsJsonObject(), "appId")))
				all.add(e);
		all.addAll(reviews.getOrDefault(appId, new JsonArray()));
		return all;
	}

	static JsonObject reviews(StandInServer s, Req r) {
		JsonArray all = allReviews(s, String.valueOf(r.p("appId")));
		int page = Math.max(1, num(r.p("page")));
		JsonArray rows = new JsonArray();
		for (int i = all.size() - 1 - (page - 1) * PAGE; i >= 0 && i > all.size() - 1 - page * PAGE; i--)
			rows.add(all.get(i));
		return obj("rows", rows, "total", String.valueOf(all.size()), "current", String.valueOf(page));
	}

	static JsonObject addReview(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("username"));
		JsonObject a = find(s, String.valueOf(r.p("appId")));
		String comment = StandInServer.urlDecode(r.p("comment")), title = StandInServer.urlDecode(r.p("title"));
		if (u == null || a == null)
			return obj("success", false, "message", "用户或应用不存在");
		if (comment == null || comment.trim().isEmpty() || num(r.p("score")) <= 0)
			return obj("success", false, "message", "评论内容和评分不能为空");
		JsonObject review = obj("appId", str(a, "id"), "userLoginname", str(u, "username"), "title", title, "comment", comment,
				"score", r.p("score"), "reviewTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		reviews.computeIfAbsent(str(a, "id"), k -> new JsonArray()).add(review);
		return obj("success", true, "message", "评论成功");
	}

	static JsonObject myApp(StandInServer s, Req r, boolean add) {
		JsonObject u = s.user(r.p("userLoginname"));
		JsonObject a = find(s, String.valueOf(r.p("appId")));
		if (u == null || a == null)
			return obj("success", false);
		JsonArray mine = myApps(s, u);
		JsonPrimitive id = new JsonPrimitive(a.get("id").getAsInt());
		mine.remove(id);
		if (add)
			mine.add(id);
		return obj("success", true);
	}

	/** The apps in the user's "my apps" (a test hook). */
	public static String myApps(StandInServer s, String username) {
		synchronized (s) {
			return myApps(s, s.user(username)).toString();
		}
	}

	static JsonObject client(StandInServer s, String clientId) {
		for (JsonElement e : arr(s.seed, "oauthClients"))
			if (str(e.getAsJsonObject(), "client_id").equals(clientId))
				return e.getAsJsonObject();
		return null;
	}

	static JsonObject grant(StandInServer s, JsonObject c, String user) {
		String token = s.randomId("at-");
		s.tokens.put(token, user);
		return obj("success", true, "access_token", token, "user", user, "expires_in", "7200");
	}

	/** A granted client gets a token; one the user has not yet consented to asks for consent. */
	static JsonObject authorize(StandInServer s, Req r) {
		JsonObject c = client(s, r.p("client_id"));
		String user = r.p("user_name");
		if (c == null || !str(c, "redirect_uri").equals(String.valueOf(r.p("redirect_uri"))))
			return obj("success", false, "authorize", false, "msg", "未注册的应用");
		if (s.user(user) == null)
			return obj("success", false, "authorize", false, "msg", "用户不存在");
		if (grants.contains(user + "|" + str(c, "client_id")))
			return grant(s, c, user);
		return obj("success", false, "authorize", true, "app_name", str(c, "app_name"),
				"app_image", r.base() + str(c, "app_image"), "app_info", str(c, "app_info"));
	}

	static JsonObject token(StandInServer s, Req r) {
		JsonObject c = client(s, r.p("client_id"));
		String user = r.p("user_name");
		if (c == null || !str(c, "client_secret").equals(String.valueOf(r.p("client_secret"))) || s.user(user) == null)
			return obj("success", false, "msg", "授权失败");
		grants.add(user + "|" + str(c, "client_id"));
		return grant(s, c, user);
	}

	/** The web container's gateway: the page address of the channel's service and api. */
	static JsonObject gateway(StandInServer s, Req r) {
		for (JsonElement e : arr(s.seed, "gatewayServices")) {
			JsonObject g = e.getAsJsonObject();
			if (str(g, "channelid").equals(r.p("octopus_channelid")) && str(g, "appkey").equals(r.p("octopus_appkey"))
					&& str(g, "sid").equals(r.p("octopus_sid")) && str(g, "apiid").equals(r.p("octopus_apiid")))
				return obj("url", r.base() + str(g, "url"), "msg", "");
		}
		return obj("url", "", "msg", "服务不存在");
	}

	/** The credit report of the user the token names: 400 not real-name verified, 401 no report. */
	static JsonObject credit(StandInServer s, Req r) {
		String plain = r.p("token") == null ? null : s.decrypt(r.p("token"));
		String user = plain == null ? null : plain.replaceAll(".*username=", "");
		JsonObject u = s.user(user);
		if (u == null)
			return obj("success", false, "code", 500, "message", "令牌无效");
		if (num(str(u, "activetype")) < 80)
			return obj("success", false, "code", 400, "message", "请先完成实名认证");
		JsonObject report = s.seed.getAsJsonObject("creditReports").getAsJsonObject(user);
		if (report == null)
			return obj("success", false, "code", 401, "message", "暂无您的信用报告");
		return obj("success", true, "code", 200, "message", "", "result", StandInServer.GSON.toJson(report));
	}

	/** The YFT pay service: a signed order gets the channel's credential; the payment app then takes nothing. */
	static JsonObject payRequest(StandInServer s, Req r) {
		for (String f : new String[] {"order_no", "appid", "channel", "amount", "nonce", "timestamp", "sign"})
			if (r.p(f) == null || r.p(f).isEmpty())
				return obj("success", false, "error_code", "param_error", "error_msg", "缺少参数 " + f);
		if (!"alipay".equals(r.p("channel")))
			return obj("success", false, "error_code", "channel_error", "error_msg", "不支持的支付渠道");
		JsonObject credential = obj("partner", "stand-in", "seller_id", "stand-in", "out_trade_no", r.p("order_no"),
				"subject", String.valueOf(r.p("subject")), "body", String.valueOf(r.p("body")), "total_fee", r.p("amount"),
				"notify_url", r.base() + "/api/pay/notify", "service", "mobile.securitypay.pay", "payment_type", "1");
		return obj("success", true, "data", obj("channel", "alipay", "credential", credential));
	}

	static int num(String v) {
		try {
			return (int) Double.parseDouble(v);
		} catch (Exception e) {
			return 0;
		}
	}

	// ---- the Octopus service platform: its channel users, services, menus and replies ----

	/** Platform ids of the channels' users: channelid|uid -> platform id. */
	static final Map<String, String> octopusUsers = new HashMap<String, String>();
	/** The texts users sent to the services: sid|platform id|text, in order. */
	static final List<String> octopusTexts = new ArrayList<String>();

	static boolean octopusChannel(StandInServer s, String channelid, String appkey) {
		for (JsonElement e : arr(s.seed, "octopusChannels"))
			if (str(e.getAsJsonObject(), "channelid").equals(channelid)
					&& (appkey == null || str(e.getAsJsonObject(), "appkey").equals(appkey)))
				return true;
		return false;
	}

	/** A channel's user gets (or keeps) a platform id; an unknown channel or no uid gets an empty reply. */
	static Object octopusRegister(StandInServer s, Req r) {
		String channel = r.p("channelid"), uid = r.p("uid");
		if (uid == null || uid.isEmpty() || !octopusChannel(s, channel, null))
			return new byte[0];
		String key = channel + "|" + uid;
		if (!octopusUsers.containsKey(key))
			octopusUsers.put(key, "OP" + (1000 + octopusUsers.size()));
		return obj("userid", uid, "channelid", channel, "platformid", octopusUsers.get(key), "clienttoken", s.randomDigits(12));
	}

	/** The seeded service with the sid, for a request of a registered platform user; null otherwise. */
	static JsonObject octopusFor(StandInServer s, Req r, String sid) {
		if (!octopusUsers.containsValue(String.valueOf(r.p("platformid"))))
			return null;
		for (JsonElement e : arr(s.seed, "octopusServices"))
			if (str(e.getAsJsonObject().getAsJsonObject("service"), "sId").equals(sid))
				return e.getAsJsonObject();
		return null;
	}

	/** /servicedetailbyappkey/{appkey}/{channelid}/{sid}: the service, for a known channel and its key. */
	static JsonObject octopusService(StandInServer s, Req r) {
		String[] p = r.path.split("/");
		String appkey = p[p.length - 3], channel = p[p.length - 2];
		for (JsonElement e : arr(s.seed, "octopusServices"))
			if (octopusChannel(s, channel, appkey) && str(e.getAsJsonObject().getAsJsonObject("service"), "sId").equals(r.tail()))
				return obj("service", Portal.linked(r, e.getAsJsonObject().getAsJsonObject("service"), "serviceURL"));
		return obj("msg", "服务不存在");
	}

	static JsonObject octopusMenu(StandInServer s, Req r) {
		JsonObject o = octopusFor(s, r, r.tail());
		if (o == null)
			return obj("errcode", 40001);
		JsonArray buttons = new JsonArray();
		for (JsonElement e : arr(o, "menu"))
			buttons.add(e.getAsJsonObject().has("url") ? Portal.linked(r, e.getAsJsonObject(), "url") : e);
		return obj("errcode", 0, "menu", obj("button", buttons));
	}

	/**
	 * The service's reply: its welcome article when the user subscribes, the text of a menu key, or, for a
	 * text the user sent (kept), its answer with that text. A 404 when the user, service or key is unknown.
	 */
	static Object octopusReply(StandInServer s, Req r, String kind) {
		JsonObject text = "text".equals(kind) ? StandInServer.GSON.fromJson(String.valueOf(r.p("json")), JsonObject.class) : null;
		JsonObject o = octopusFor(s, r, text != null ? str(text, "serverId") : r.p("sid"));
		String reply = o == null ? "" : "click".equals(kind) ? str(o.getAsJsonObject("clicks"), String.valueOf(r.p("key")))
				: "text".equals(kind) ? str(o, "textReply") + str(text, "msg") : "";
		if (o != null && "welcome".equals(kind)) {
			JsonArray articles = new JsonArray();
			articles.add(Portal.linked(r, o.getAsJsonObject("welcome"), "url"));
			return obj("passiveMultiText", obj("articles", articles));
		}
		if (reply.isEmpty()) {
			r.status = 404;
			return new byte[0];
		}
		if (text != null)
			octopusTexts.add(str(text, "serverId") + "|" + r.p("platformid") + "|" + str(text, "msg"));
		return obj("passiveSingleText", obj("content", reply));
	}
}
