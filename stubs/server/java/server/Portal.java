// The project's stand-in server: the main screen's endpoints (portal tiles, weather, appointment
// count, interaction tab, app store recommendations, push registration), answered from the seed's
// lists. Relative URLs in the seed are served under the address the app reached the server at.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

class Portal {

	static void register(StandInServer s) {
		s.route("/api/rest/pad/blocks", r -> blocks(s, r));
		s.route("/api/rest/pad/block/subtitle/*", r -> subtitle(s, r));
		s.route("/api/weather/info", r -> obj("success", true, "data", s.seed.get("weather")));
		s.route("/ybsapp/rest/ebs/affairsorder/unprocessed/count/*", r -> unprocessed(s, r));
		s.route("/api/rest/act/getapps", r -> obj("status", "200", "data", linked(r, arr(s.seed, "actApps"), "url")));
		s.route("/api/rest/act/detail/1", r -> obj("status", "200", "data", linked(r, arr(s.seed, "voices"), "url", "headpic")));
		s.route("/api/rest/act/detail/2", r -> obj("status", "200", "data", latestQuestions(s, 3)));
		s.route("/api/rest/act/detail/3", r -> obj("status", "200", "data", linked(r, arr(s.seed, "surveys"), "url", "headpic")));
		s.route("/api/rest/store/recommend/ad", r -> obj("rows", ads(s, r, false)));
		s.route("/api/rest/store/recommend/month", r -> obj("rows", ads(s, r, true)));
		s.route("/api/rest/store/recommend/top10", r -> obj("result", top(s, r, 10)));
		s.route("/api/rest/store/app/count", r -> obj("total", arr(s.seed, "apps").size()));
		s.route("/api/rest/store/app/contest", r -> contest(s, r));
		s.route("/api/rest/store/type", r -> obj("rows", arr(s.seed, "appTypes")));
		s.route("/api/rest/user/device/update", r -> bindDevice(s, r));
		s.route("/api/rest/user/push/update", r -> pushToken(s, r));
		s.route("/icons/*", r -> icon(r));
		for (String p : new String[] {"/portal/*", "/act/*", "/survey/*", "/store/contest"})
			s.route(p, r -> page(s, r));
	}

	/** A 48x48 PNG in a colour taken from the icon's name. */
	static byte[] icon(Req r) throws java.io.IOException {
		java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
		int rgb = r.tail().hashCode() & 0xffffff;
		for (int x = 0; x < 48; x++)
			for (int y = 0; y < 48; y++)
				img.setRGB(x, y, rgb);
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(img, "png", out);
		r.contentType = "image/png";
		return out.toByteArray();
	}

	/** The web page behind a seeded item's relative URL, whatever query the app adds to it: its title and detail. */
	static byte[] page(StandInServer s, Req r) {
		String url = r.ex.getRequestURI().toString();
		List<JsonElement> items = new ArrayList<JsonElement>();
		for (JsonElement row : arr(s.seed, "blocks"))
			row.getAsJsonArray().forEach(items::add);
		for (String list : new String[] {"actApps", "voices", "surveys"})
			arr(s.seed, list).forEach(items::add);
		items.add(s.seed.get("contest"));
		for (JsonElement e : items) {
			JsonObject o = e.getAsJsonObject();
			String u = str(o, "url");
			if (url.equals(u) || url.startsWith(u + (u.contains("?") ? "&" : "?"))) {
				String title = str(o, "title").isEmpty() ? str(o, "name") : str(o, "title");
				r.contentType = "text/html;charset=utf-8";
				return ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + str(o, "detail")
						+ "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
			}
		}
		r.status = 404;
		return new byte[0];
	}

	/** Copies the items, putting the server's address before the named fields that hold a relative URL. */
	static JsonArray linked(Req r, JsonArray items, String... urlFields) {
		JsonArray out = new JsonArray();
		for (JsonElement e : items)
			out.add(linked(r, e.getAsJsonObject(), urlFields));
		return out;
	}

	static JsonObject linked(Req r, JsonObject item, String... urlFields) {
		JsonObject o = item.deepCopy();
		for (String f : urlFields)
			if (str(o, f).startsWith("/"))
				o.addProperty(f, r.base() + str(o, f));
		return o;
	}

	static JsonObject blocks(StandInServer s, Req r) {
		if (s.user(r.p("username")) == null)
			return obj("success", false, "msg", "用户未登录");
		JsonArray rows = new JsonArray();
		for (JsonElement row : arr(s.seed, "blocks")) {
			JsonArray tiles = new JsonArray();
			for (JsonElement t : row.getAsJsonArray()) {
				JsonObject tile = linked(r, t.getAsJsonObject(), "url");
				tile.add("icon", linked(r, tile.getAsJsonObject("icon"), "url"));
				tiles.add(tile);
			}
			rows.add(tiles);
		}
		return obj("blocks", rows);
	}

	static JsonObject subtitle(StandInServer s, Req r) {
		String appid = r.tail();
		for (JsonElement row : arr(s.seed, "blocks"))
			for (JsonElement t : row.getAsJsonArray())
				if (appid.equals(str(t.getAsJsonObject(), "appid")))
					return obj("appid", appid, "subtitle", str(t.getAsJsonObject(), "subtitle"), "detail", str(t.getAsJsonObject(), "detail"));
		r.status = 404;
		return obj("success", false, "msg", "no block " + appid);
	}

	static JsonObject unprocessed(StandInServer s, Req r) {
		String user = r.tail();
		int n = 0;
		for (JsonElement e : arr(s.seed, "affairOrders"))
			if (user.equals(str(e.getAsJsonObject(), "username")) && "0".equals(str(e.getAsJsonObject(), "status")))
				n++;
		return obj("data", n);
	}

	static JsonArray latestQuestions(StandInServer s, int n) {
		List<JsonObject> qs = new ArrayList<JsonObject>();
		for (JsonElement e : arr(s.seed, "questions"))
			qs.add(e.getAsJsonObject());
		qs.sort(Comparator.comparing((JsonObject q) -> str(q, "time")).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject q : qs.subList(0, Math.min(n, qs.size())))
			out.add(q);
		return out;
	}

	/** Apps as AdAppInfo rows: flagged "ad", or (month) those put online in the latest month. */
	static JsonArray ads(StandInServer s, Req r, boolean month) {
		String latest = "";
		for (JsonElement e : arr(s.seed, "apps"))
			latest = str(e.getAsJsonObject(), "onlineDate").compareTo(latest) > 0 ? str(e.getAsJsonObject(), "onlineDate") : latest;
		String latestMonth = latest.length() >= 7 ? latest.substring(0, 7) : latest;
		JsonArray rows = new JsonArray();
		for (JsonElement e : arr(s.seed, "apps")) {
			JsonObject a = e.getAsJsonObject();
			boolean pick = month ? str(a, "onlineDate").startsWith(latestMonth) : a.get("ad").getAsBoolean();
			if (pick)
				rows.add(linked(r, obj("appId", str(a, "id"), "name", str(a, "name"), "image", str(a, "icon"), "info", str(a, "info")), "image"));
		}
		return rows;
	}

	static JsonArray top(StandInServer s, Req r, int n) {
		List<JsonObject> apps = new ArrayList<JsonObject>();
		for (JsonElement e : arr(s.seed, "apps"))
			apps.add(linked(r, e.getAsJsonObject(), "icon"));
		apps.sort(Comparator.comparingInt((JsonObject a) -> a.get("usedcount").getAsInt()).reversed());
		JsonArray out = new JsonArray();
		for (JsonObject a : apps.subList(0, Math.min(n, apps.size())))
			out.add(a);
		return out;
	}

	static JsonObject contest(StandInServer s, Req r) {
		JsonObject c = linked(r, s.seed.getAsJsonObject("contest"), "url");
		return obj("open", c.get("open"), "url", str(c, "url"));
	}

	static JsonObject bindDevice(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("userloginname"));
		String device = r.p("userId");
		if (u == null || device == null || device.isEmpty())
			return obj("success", false, "message", "参数错误");
		u.addProperty("pushDevice", device);
		return obj("success", true, "message", "设备已绑定");
	}

	static JsonObject pushToken(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("userName"));
		String token = r.p("token"), type = r.p("type");
		if (u == null || token == null || token.isEmpty())
			return obj("success", false, "message", "参数错误");
		JsonArray tokens = arr(u, "pushTokens");
		tokens.remove(new com.google.gson.JsonPrimitive(token));
		if ("add".equals(type))
			tokens.add(token);
		else if (!"del".equals(type))
			return obj("success", false, "message", "未知操作 " + type);
		u.add("pushTokens", tokens);
		return obj("success", true, "message", "add".equals(type) ? "已注册推送" : "已注销推送");
	}
}
