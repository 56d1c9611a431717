// The project's stand-in server: the service-booking module's /ybsapp/rest/ebs/* endpoints (matters and their
// guides, hot matters, offices near a point, booking dates and slots, booking, listing and cancelling orders),
// answered from the seed's "sb" section (and the web pages' plain start page); bookings and cancels change the
// orders kept here. The seed's "sbUsers" join the server's users (a real-name verified booking user).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

class Sb {

	static final String[] STATUSES = {"ORDER_CREATED", "ORDER_CANCELED", "ORDER_MISSED", "ORDER_HANDLED"};
	static final String[] STATUS_NAMES = {"已预约", "已取消", "已爽约", "已办理"};

	static void register(StandInServer s) {
		JsonObject sb = s.seed.getAsJsonObject("sb");
		JsonArray orders = arr(sb, "orders").deepCopy();
		for (JsonElement e : arr(s.seed, "sbUsers"))
			s.users.put(str(e.getAsJsonObject(), "username"), e.getAsJsonObject().deepCopy());
		String api = "/ybsapp/rest/ebs/";
		s.route(api + "geomgmt/hotAffairList", r -> hot(sb, r.p("geoCode")));
		s.route(api + "affairsmgmt/query", r -> rows(pick(sb, "affairs",
				a -> str(a, "affairsname").contains(r.p("keyword") == null ? "" : r.p("keyword"))), "affairstype", "affairsname", "affairsline"));
		s.route(api + "affairsmgmt/affairslist/*", r -> affairList(sb, r));
		s.route(api + "affairsmgmt/reqobj/*", r -> guide(sb, r.tail(), "reqobj"));
		s.route(api + "affairsmgmt/flow/*", r -> guide(sb, r.tail(), "flow"));
		s.route(api + "affairsmgmt/timelimit/*", r -> guide(sb, r.tail(), "timelimit"));
		s.route(api + "affairsmgmt/reqarchive/*", r -> affair(sb, r.tail()) == null ? fail("事项不存在")
				: rows(arr(affair(sb, r.tail()), "archives"), "archivesname", "archivestype", "archivesnum", "archivespagenum", "needflag"));
		s.route(api + "affairsmgmt/organ/*", r -> near(sb, segments(r, "organ")));
		s.route(api + "organmgmt/organlist/*", r -> rows(pick(sb, "organs", o -> str(o, "organregion").equals(r.tail())),
				"organcode", "organname", "opentime"));
		s.route(api + "basic/unsupport/date", r -> obj("success", 200, "data", unsupported(sb)));
		s.route(api + "basic/support/time", r -> organ(sb, r.p("organCode")) == null ? obj("success", "404", "message", "机构不存在")
				: obj("success", "200", "data", arr(sb, "slots")));
		s.route(api + "affairsorder/apply", r -> apply(s, sb, orders, r));
		s.route(api + "affairsorder/list/*", r -> list(sb, orders, segments(r, "list")));
		s.route(api + "affairsorder/detail/*", r -> detail(sb, order(orders, r.tail())));
		s.route(api + "affairsorder/cancel/*", r -> cancel(orders, r.tail()));
		s.route(api + "affairsapply/tracklist/*", r -> obj("success", "true", "total", "0", "rows", new JsonArray()));
		s.route("/ybsapp/iphone/main.html", r -> {
			r.contentType = "text/html;charset=utf-8";
			return "<html><head><title>网上办事</title></head><body><h1>网上办事</h1></body></html>".getBytes("UTF-8");
		});
	}

	interface Keep {
		boolean test(JsonObject o);
	}

	static JsonArray pick(JsonObject sb, String list, Keep keep) {
		JsonArray out = new JsonArray();
		for (JsonElement e : arr(sb, list))
			if (keep.test(e.getAsJsonObject()))
				out.add(e.getAsJsonObject());
		return out;
	}

	/** {success, total, rows} with only the named fields of each row. */
	static JsonObject rows(JsonArray list, String... fields) {
		JsonArray out = new JsonArray();
		for (JsonElement e : list) {
			JsonObject row = new JsonObject();
			for (String f : fields)
				row.addProperty(f, str(e.getAsJsonObject(), f));
			out.add(row);
		}
		return obj("success", "true", "message", "", "total", String.valueOf(out.size()), "rows", out);
	}

	static JsonObject fail(String message) {
		return obj("success", "false", "message", message);
	}

	/** The path segments after the given one, e.g. list/{account}/{status}. */
	static String[] segments(Req r, String after) {
		String p = r.path.substring(r.path.indexOf("/" + after + "/") + after.length() + 2);
		return p.split("/");
	}

	static JsonObject affair(JsonObject sb, String type) {
		for (JsonElement e : arr(sb, "affairs"))
			if (str(e.getAsJsonObject(), "affairstype").equals(type))
				return e.getAsJsonObject();
		return null;
	}

	static JsonObject organ(JsonObject sb, String code) {
		for (JsonElement e : arr(sb, "organs"))
			if (str(e.getAsJsonObject(), "organcode").equals(code))
				return e.getAsJsonObject();
		return null;
	}

	static boolean offers(JsonObject organ, String type) {
		for (JsonElement e : arr(organ, "affairs"))
			if (e.getAsString().equals(type))
				return true;
		return false;
	}

	/** Hot matters of a society code, else the "*" list. */
	static JsonObject hot(JsonObject sb, String geoCode) {
		JsonObject hot = sb.getAsJsonObject("hot");
		JsonElement types = hot.has(geoCode == null ? "" : geoCode) ? hot.get(geoCode) : hot.get("*");
		JsonArray list = new JsonArray();
		for (JsonElement t : types.getAsJsonArray())
			if (affair(sb, t.getAsString()) != null)
				list.add(affair(sb, t.getAsString()));
		return rows(list, "affairsname", "affairstype");
	}

	/** affairslist/{line}: the matters of a service line; affairslist/{organcode}/{category}: an office's matters, "0" all. */
	static JsonObject affairList(JsonObject sb, Req r) {
		String[] seg = segments(r, "affairslist");
		if (seg.length == 1)
			return rows(pick(sb, "affairs", a -> str(a, "affairsline").equals(seg[0])), "affairsname", "affairstype");
		JsonObject organ = organ(sb, seg[0]);
		if (organ == null)
			return fail("机构不存在");
		return rows(pick(sb, "affairs", a -> offers(organ, str(a, "affairstype"))
				&& ("0".equals(seg[1]) || str(a, "category").equals(seg[1]))), "affairsname", "affairstype");
	}

	static JsonObject guide(JsonObject sb, String type, String field) {
		JsonObject a = affair(sb, type);
		return a == null ? fail("事项不存在") : obj("success", "true", "message", str(a, field));
	}

	/** organ/{type}/{lng}/{lat}/{radius}: offices offering the matter within radius metres, nearest first. */
	static JsonObject near(JsonObject sb, String[] seg) {
		double lng = Double.parseDouble(seg[1]), lat = Double.parseDouble(seg[2]), radius = Double.parseDouble(seg[3]);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : arr(sb, "organs")) {
			JsonObject o = e.getAsJsonObject().deepCopy();
			double d = metres(lat, lng, o.get("latitude").getAsDouble(), o.get("longitude").getAsDouble());
			if (offers(o, seg[0]) && d <= radius) {
				o.addProperty("distance", String.valueOf(Math.round(d)));
				found.add(o);
			}
		}
		found.sort(Comparator.comparing((JsonObject o) -> Long.parseLong(str(o, "distance"))));
		JsonArray list = new JsonArray();
		for (JsonObject o : found)
			list.add(o);
		return rows(list, "organcode", "organname", "opentime", "ordertag", "distance", "telephone", "address",
				"longitude", "latitude", "organregion", "isaccepted");
	}

	static double metres(double lat1, double lng1, double lat2, double lng2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** Days not taken: weekends and the seed's holidays, this month and the next two, as [{month:"yyyyMM", date:["yyyy-M-d"]}]. */
	static JsonArray unsupported(JsonObject sb) {
		JsonArray data = new JsonArray();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		for (int m = 0; m < 3; m++) {
			JsonArray dates = new JsonArray();
			int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
			Calendar d = (Calendar) c.clone();
			for (int i = 1; i <= days; i++) {
				d.set(Calendar.DAY_OF_MONTH, i);
				if (closed(sb, d.getTime()))
					dates.add(new SimpleDateFormat("yyyy-M-d").format(d.getTime()));
			}
			data.add(obj("month", new SimpleDateFormat("yyyyMM").format(c.getTime()), "date", dates));
			c.add(Calendar.MONTH, 1);
		}
		return data;
	}

	static boolean closed(JsonObject sb, Date day) {
		Calendar c = Calendar.getInstance();
		c.setTime(day);
		int w = c.get(Calendar.DAY_OF_WEEK);
		String ymd = new SimpleDateFormat("yyyy-MM-dd").format(day);
		for (JsonElement h : arr(sb, "holidays"))
			if (h.getAsString().equals(ymd))
				return true;
		return w == Calendar.SATURDAY || w == Calendar.SUNDAY;
	}

	static String slotName(JsonObject sb, String id) {
		for (JsonElement e : arr(sb, "slots"))
			if (str(e.getAsJsonObject(), "id").equals(id))
				return str(e.getAsJsonObject(), "value");
		return null;
	}

	/** A booking: the form's account, affairscode, organcode, orderdate (y-M-d), ordertime (slot id), telephone, servicetype. */
	static JsonObject apply(StandInServer s, JsonObject sb, JsonArray orders, Req r) throws Exception {
		String account = r.p("account"), code = r.p("affairscode"), organCode = r.p("organcode");
		String time = r.p("ordertime"), phone = r.p("telephone"), type = r.p("servicetype");
		JsonObject organ = organ(sb, organCode);
		if (s.user(account) == null)
			return fail("请先登录后再进行事项预约");
		if (organ == null)
			return fail("办理机构不存在");
		if ("AFFAIR_SERVICE".equals(type) && !offers(organ, code))
			return fail("该机构不受理此事项");
		if (!"AFFAIR_SERVICE".equals(type) && !"OTHER_SERVICE".equals(type))
			return fail("服务类型错误");
		Date day;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
			f.setLenient(false);
			day = f.parse(r.p("orderdate"));
		} catch (Exception e) {
			return fail("预约日期格式错误");
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day);
		if (date.compareTo(today) < 0 || closed(sb, day))
			return fail("该天不可预约，请预约其他的工作日");
		if (slotName(sb, time) == null)
			return fail("预约时间段错误");
		if (phone == null || !phone.matches("^1[3458]\\d{9}$"))
			return fail("手机号码格式错误");
		for (JsonElement e : orders) {
			JsonObject o = e.getAsJsonObject();
			if (str(o, "account").equals(account) && str(o, "organcode").equals(organCode) && str(o, "orderdate").equals(date)
					&& str(o, "ordertime").equals(time) && str(o, "status").equals("ORDER_CREATED"))
				return fail("您已预约该时间段");
		}
		String id = "YY" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", orders.size() + 1);
		orders.add(obj("orderid", id, "account", account, "affairscode", code, "organcode", organCode, "orderdate", date,
				"ordertime", time, "telephone", phone, "servicetype", type, "status", "ORDER_CREATED", "updatereason", ""));
		JsonObject ok = obj("success", "true", "message", "预约成功");
		ok.addProperty("orderid", id);
		return ok;
	}

	static JsonObject order(JsonArray orders, String id) {
		for (JsonElement e : orders)
			if (str(e.getAsJsonObject(), "orderid").equals(id))
				return e.getAsJsonObject();
		return null;
	}

	/** An order as the app lists and shows it. */
	static JsonObject view(JsonObject sb, JsonObject o) {
		JsonObject organ = organ(sb, str(o, "organcode"));
		JsonObject a = affair(sb, str(o, "affairscode"));
		int st = java.util.Arrays.asList(STATUSES).indexOf(str(o, "status"));
		return obj("success", "true", "orderid", str(o, "orderid"), "affairsname", a == null ? str(o, "affairscode") : str(a, "affairsname"),
				"affairstype", str(o, "affairscode"), "servicetype", str(o, "servicetype"),
				"organcode", str(organ, "organcode"), "organname", str(organ, "organname"), "organtelephone", str(organ, "telephone"),
				"address", str(organ, "address"), "longitude", str(organ, "longitude"), "latitude", str(organ, "latitude"),
				"orderdate", str(o, "orderdate"), "ordertime", slotName(sb, str(o, "ordertime")),
				"usertelephone", str(o, "telephone"), "telephone", str(o, "telephone"),
				"orderstatusname", STATUS_NAMES[st < 0 ? 0 : st], "updatereason", str(o, "updatereason"));
	}

	/** list/{account}/{status}: the account's orders in that status, latest date first. */
	static JsonObject list(JsonObject sb, JsonArray orders, String[] seg) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : orders) {
			JsonObject o = e.getAsJsonObject();
			if (str(o, "account").equals(seg[0]) && seg.length > 1 && str(o, "status").equals(seg[1]))
				found.add(view(sb, o));
		}
		found.sort(Comparator.comparing((JsonObject o) -> str(o, "orderdate")).reversed());
		JsonArray rows = new JsonArray();
		for (JsonObject o : found)
			rows.add(o);
		return obj("success", "true", "total", String.valueOf(rows.size()), "rows", rows);
	}

	static JsonObject detail(JsonObject sb, JsonObject o) {
		return o == null ? fail("预约不存在") : view(sb, o);
	}

	static JsonObject cancel(JsonArray orders, String id) {
		JsonObject o = order(orders, id);
		if (o == null)
			return fail("预约不存在");
		if (!str(o, "status").equals("ORDER_CREATED"))
			return fail("该预约不能取消");
		o.addProperty("status", "ORDER_CANCELED");
		o.addProperty("updatereason", "用户取消");
		return obj("success", "true", "message", "取消成功");
	}
}
