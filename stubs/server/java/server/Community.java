// The project's stand-in server: the community tab's /live/* endpoints (communities, joining one,
// notices, service providers and recommendations), answered from the seed's "communities",
// "notices", "providers" and "recommendations" lists; joining changes the user's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

class Community {

	static void register(StandInServer s) {
		s.route("/live/society/list", r -> obj("status", "200", "data", grouped(pick(s, "communities",
				c -> contains(c, "name", twice(r.p("keyWord"))) && contains(c, "county", twice(r.p("county")))), false)));
		s.route("/live/society/list2", r -> obj("status", "200", "data", grouped(arr(s.seed, "communities"), true)));
		s.route("/live/society/join", r -> join(s, r));
		s.route("/live/society/detail", r -> detail(s, r));
		s.route("/live/notice/detail2", r -> obj("status", "200", "data", pick(s, "notices", n -> str(n, "society").equals(r.p("code")))));
		s.route("/live/notice/info", r -> notice(s, r));
		s.route("/live/service/top/list", r -> topList(s, r));
		s.route("/live/service/top/hasNewOrgan", r -> obj("status", "200", "code", r.p("code"), "hasNewOrgan", newOrgan(s, r.p("code")) ? "1" : "0"));
		s.route("/live/commercial/list", r -> providers(s, r, false));
		s.route("/live/commercial/list/distance", r -> providers(s, r, true));
		s.route("/live/mobile/recommendService/list", r -> recommendations(s, r));
		s.route("/live/pc/commercial/detail", r -> providerDetail(s, r));
		s.route("/live/commercial/*", r -> providerPage(s, r));
	}

	/** The app URL-encodes keyWord and county itself before the query encoding: undo the second layer. */
	static String twice(String v) {
		return v == null ? "" : StandInServer.urlDecode(v);
	}

	static boolean contains(JsonObject o, String field, String part) {
		return part.isEmpty() || str(o, field).contains(part);
	}

	static JsonArray pick(StandInServer s, String list, Predicate<JsonObject> keep) {
		JsonArray out = new JsonArray();
		for (JsonElement e : arr(s.seed, list))
			if (keep.test(e.getAsJsonObject()))
				out.add(e.getAsJsonObject());
		return out;
	}

	static JsonElement first(JsonArray a) {
		return a.size() > 0 ? a.get(0) : null;
	}

	/**
	 * The app's grouped list [{lb, list:[{code, name, county, tel}]}]: by county for the filters (list2, each group
	 * led by a "全部" entry whose code is the county), else by the name's first pinyin letter ("pinyin" in the seed).
	 */
	/** A community as the app reads it: code, name, county and tel. */
	static JsonObject info(JsonObject c) {
		return obj("code", str(c, "code"), "name", str(c, "name"), "county", str(c, "county"), "tel", str(c, "phone"));
	}

	static JsonArray grouped(JsonArray communities, boolean byCounty) {
		// The TreeMap orders groups by their label, so counties for list2, and first letters
		// otherwise, come out sorted.
		java.util.Map<String, JsonArray> groups = new java.util.TreeMap<String, JsonArray>();
		for (JsonElement e : communities) {
			JsonObject c = e.getAsJsonObject();
			String lb = byCounty ? str(c, "county") : str(c, "pinyin").toUpperCase().substring(0, 1);
			if (!groups.containsKey(lb)) {
				groups.put(lb, new JsonArray());
				if (byCounty)
					groups.get(lb).add(obj("code", lb, "name", "全部", "county", lb));
			}
			groups.get(lb).add(info(c));
		}
		JsonArray out = new JsonArray();
		for (java.util.Map.Entry<String, JsonArray> g : groups.entrySet())
			out.add(obj("lb", g.getKey(), "list", g.getValue()));
		return out;
	}

	static JsonObject join(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("userName"));
		JsonElement c = first(pick(s, "communities", o -> str(o, "code").equals(r.p("code"))));
		if (u == null || c == null)
			return obj("status", "404", "msg", u == null ? "用户不存在" : "社区不存在");
		u.addProperty("society", str(c.getAsJsonObject(), "name"));
		u.addProperty("code", str(c.getAsJsonObject(), "code"));
		u.addProperty("county_name", str(c.getAsJsonObject(), "county"));
		u.addProperty("isjoin", true);
		return obj("status", "200", "msg", "已加入" + str(c.getAsJsonObject(), "name"));
	}

	static JsonObject detail(StandInServer s, Req r) {
		JsonElement c = first(pick(s, "communities", o -> str(o, "code").equals(r.p("code"))));
		return c == null ? obj("status", "404", "msg", "社区不存在") : obj("status", "200", "data", info(c.getAsJsonObject()));
	}

	static JsonObject notice(StandInServer s, Req r) {
		JsonElement n = first(pick(s, "notices", o -> str(o, "id").equals(r.p(""))));
		return n == null ? obj("status", 404, "msg", "公告不存在") : obj("status", 200, "data", n);
	}

	static JsonObject providerDetail(StandInServer s, Req r) {
		JsonElement p = first(pick(s, "providers", o -> str(o, "id").equals(r.p(""))));
		return p == null ? obj("status", "404", "msg", "服务商不存在") : obj("status", "200", "data", Portal.linked(r, p.getAsJsonObject(), "icon"));
	}

	/** The provider's page the detail screen shows: name, address, contact and order prompt, or 404. */
	static Object providerPage(StandInServer s, Req r) {
		String code = r.path.substring("/live/commercial/".length());
		JsonElement e = first(pick(s, "providers", o -> str(o, "code").equals(code)));
		r.contentType = "text/html;charset=utf-8";
		if (e == null) {
			r.status = 404;
			return "<html><body>服务商不存在</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
		}
		JsonObject p = e.getAsJsonObject();
		return ("<html><head><meta charset=\"utf-8\"></head><body><h3>" + str(p, "name") + "</h3><p>地址：" + str(p, "address")
				+ "</p><p>联系人：" + str(p, "contact") + " " + str(p, "constactPhone") + "</p><p>" + str(p, "orderPrompt") + "</p></body></html>")
				.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	static boolean newOrgan(StandInServer s, String code) {
		return pick(s, "providers", p -> str(p, "society").equals(code) && "1".equals(str(p, "isNewOrgan"))).size() > 0;
	}

	static JsonObject topList(StandInServer s, Req r) {
		String code = r.p("code");
		JsonArray data = new JsonArray();
		for (JsonElement e : pick(s, "providers", p -> p.get("top").getAsBoolean() && (code == null || str(p, "society").equals(code)))) {
			JsonObject p = e.getAsJsonObject();
			data.add(Portal.linked(r, obj("code", str(p, "serviceCode"), "name", str(p, "name"), "icon", str(p, "icon"), "hasNewOrgan", str(p, "isNewOrgan")), "icon"));
		}
		return obj("status", "200", "data", data, "hasNewOrgan", newOrgan(s, code) ? "1" : "0");
	}

	/** Providers of a community (or county), of a service type, matching a keyword, one page; optionally within a distance (km). */
	static JsonObject providers(StandInServer s, Req r, boolean near) {
		String code = r.p("code"), county = "0".equals(r.p("county")) ? "" : twice(r.p("county")), service = r.p("serviceCode"), key = twice(r.p("keyWord"));
		double lat = dbl(r.p("latitude")), lng = dbl(r.p("longitude")), km = dbl(r.p("distance"));
		JsonArray all = pick(s, "providers", p -> (code == null || code.isEmpty() || str(p, "society").equals(code))
				&& contains(p, "county", county) && (service == null || service.isEmpty() || str(p, "serviceCode").equals(service))
				&& contains(p, "name", key) && (!near || distance(lat, lng, p) <= km));
		JsonArray data = new JsonArray();
		for (JsonElement p : page(r, all))
			data.add(Portal.linked(r, p.getAsJsonObject(), "icon"));
		return obj("status", "200", "total", all.size(), "data", data);
	}

	/** The request's page (1-based "page", "rows" per page, 10 by default) of the items. */
	static JsonArray page(Req r, JsonArray all) {
		int page = Math.max(1, Accounts.num(r.p("page"))), rows = r.p("rows") == null ? 10 : Math.max(1, Accounts.num(r.p("rows")));
		JsonArray out = new JsonArray();
		// Page 2 with 10 rows takes indices 10 to 19, cut at the list's end, and a page past the
		// end gives an empty array.
		for (int i = (page - 1) * rows; i < Math.min(all.size(), page * rows); i++)
			out.add(all.get(i));
		return out;
	}

	static double dbl(String v) {
		try {
			return Double.parseDouble(v);
		} catch (Exception e) {
			return 0;
		}
	}

	static double distance(double lat, double lng, JsonObject p) {
		double dLat = Math.toRadians(p.get("latitude").getAsDouble() - lat), dLng = Math.toRadians(p.get("longitude").getAsDouble() - lng);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(p.get("latitude").getAsDouble())) * Math.pow(Math.sin(dLng / 2), 2);
		// Haversine distance on a sphere of radius 6371 km, from the request's point to the
		// provider's seed coordinates.
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	static JsonObject recommendations(StandInServer s, Req r) {
		String code = r.p("code");
		JsonArray data = new JsonArray();
		for (JsonElement e : page(r, pick(s, "recommendations", o -> str(o, "society").equals(code)))) {
			JsonObject rec = Portal.linked(r, e.getAsJsonObject(), "url");
			JsonElement p = first(pick(s, "providers", o -> str(o, "code").equals(str(rec, "code"))));
			if (p != null)
				rec.add("commercial", Portal.linked(r, p.getAsJsonObject(), "icon"));
			data.add(rec);
		}
		return obj("status", "200", "code", code, "data", data);
	}
}
