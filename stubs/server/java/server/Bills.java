// The project's stand-in server: the bills module's /billing/mobile/api/* endpoints (subscribed bill
// accounts, bills and their details, paying units, pay modes, payment history, pay orders) and
// /wdpay/upay/yuninfoandroid, answered from the seed's "billing" lists; the traffic violations of each
// user's cars under /weizhang (list, delete, the detail and add-car pages, notice files) from "cars"; the
// utility pay list under /pay/mobile (pay types and companies, each user's bound accounts) from "payUnits"
// and "payAccounts". Fields come DES-encrypted with the app's billing key (setting
// "shsmy.billkey", the app's "CHANGEME"); answers are {success, msg, result: DES(URL-encoded inner JSON)}.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

class Bills {

	static final SecretKeySpec KEY = new SecretKeySpec(Arrays.copyOf(
			System.getProperty("shsmy.billkey", "CHANGEME").getBytes(StandardCharsets.UTF_8), 8), "DES");

	static void register(StandInServer s) {
		String api = "/billing/mobile/api/";
		s.route(api + "billlist", r -> sealed(ok(billList(s, r))));
		s.route(api + "billhistory", r -> sealed(ok(Community.page(r2(r), history(s, r)))));
		s.route(api + "servicelist", r -> sealed(ok(billing(s).get("units"))));
		s.route(api + "paymode", r -> sealed(ok(billing(s).get("paymodes"))));
		s.route(api + "dataver", r -> sealed(ok(billing(s).get("versions"))));
		s.route(api + "ordercheck", r -> sealed(ok(new com.google.gson.JsonPrimitive(account(s, r, d(r, "account"), d(r, "companyId")) != null))));
		s.route(api + "billscan", r -> scan(s, r));
		s.route(api + "billsearch", r -> search(s, r));
		s.route(api + "billdetail", r -> detail(s, r));
		s.route(api + "subbill", r -> subscribe(s, r));
		s.route(api + "unsubbill", r -> unsubscribe(s, r));
		s.route(api + "orderbill", r -> order(s, r));
		s.route(api + "syncallback", r -> callback(s, r));
		s.route("/wdpay/upay/yuninfoandroid", r -> "1".equals(r.p("paytype"))
				? obj("timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", s.randomId("s"), "noncestr", s.randomId("n"), "prepayid", s.randomId("wx"))
				: obj("orderInfo", "out_trade_no=" + r.p("orderno") + "&total_fee=" + r.p("amount"), "mysigncod", s.randomId("s")));
		s.route("/weizhang/electronbill/rest/car/billing", r -> obj("success", true, "data", cars(s, r.p("username"), null)));
		s.route("/weizhang/electronbill/rest/car/billingDelete", r -> deleteCar(s, r));
		s.route("/weizhang/page/carBreakmanyList.jsp", r -> carPage(s, r));
		s.route("/weizhang/electronbill/carBillAdd", r -> addCar(s, r));
		s.route("/weizhang/notice/*", r -> notice(s, r));
		s.route("/pay/mobile/unit/paying/type", r -> {
			JsonArray types = new JsonArray();
			for (JsonElement t : arr(s.seed, "payUnits"))
				types.add(str(t.getAsJsonObject(), "type"));
			return obj("data", types);
		});
		s.route("/pay/mobile/unit/paying/type/*", r -> {
			for (JsonElement t : arr(s.seed, "payUnits"))
				if (str(t.getAsJsonObject(), "type").equals(r.tail()))
					return obj("data", arr(t.getAsJsonObject(), "list"));
			return obj("data", new JsonArray());
		});
		s.route("/pay/mobile/billing/account", r -> bindPay(s, r));
		s.route("/pay/mobile/billing/account/*", r -> unbindPay(s, r));
		s.route("/pay/mobile/*", r -> payList(s, r.path.split("/")[3]));
	}

	static JsonObject billing(StandInServer s) {
		return s.seed.getAsJsonObject("billing");
	}

	/** A field the app sent as DES(URL-encoded value) under the billing key; null if absent. */
	static String d(Req r, String name) {
		String v = r.p(name);
		return v == null ? null : StandInServer.urlDecode(StandInServer.decrypt(v, KEY));
	}

	static JsonObject sealed(JsonObject inner) throws Exception {
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, KEY);
		String text = URLEncoder.encode(StandInServer.GSON.toJson(inner), "utf-8");
		return obj("success", 200, "msg", "", "result", Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8))));
	}

	static JsonObject msg(int success, String message) {
		return obj("success", success, "message", message);
	}

	static JsonObject ok(JsonElement data) {
		JsonObject o = msg(200, "成功");
		o.add("data", data);
		return o;
	}

	/** page/pageNum as Community.page reads them (page, rows). */
	static Req r2(Req r) {
		r.params.put("page", String.valueOf(d(r, "page")));
		r.params.put("rows", String.valueOf(d(r, "pageNum")));
		return r;
	}

	static JsonObject unit(StandInServer s, String companyId) {
		for (JsonElement t : arr(billing(s), "units"))
			for (JsonElement u : arr(t.getAsJsonObject(), "list"))
				if (str(u.getAsJsonObject(), "id").equals(companyId))
					return u.getAsJsonObject();
		return null;
	}

	/** The user's subscription of that account with that company; null if none. */
	static JsonObject account(StandInServer s, Req r, String account, String companyId) {
		for (JsonElement e : arr(billing(s), "accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "username").equals(d(r, "userName")) && str(a, "account").equals(account) && str(a, "companyId").equals(companyId))
				return a;
		}
		return null;
	}

	/** The bills of an account with a company, newest month first. */
	static JsonArray bills(StandInServer s, String account, String companyId) {
		JsonArray out = new JsonArray();
		for (JsonElement e : arr(billing(s), "bills")) {
			JsonObject b = e.getAsJsonObject();
			if (str(b, "account").equals(account) && str(b, "companyId").equals(companyId))
				out.add(b);
		}
		return out;
	}

	/** A bill as BillInfo: the newest month, with all the account's months as its items. */
	static JsonObject billInfo(StandInServer s, String account, String companyId, String type, int groupId) {
		JsonArray all = bills(s, account, companyId);
		JsonObject unit = unit(s, companyId);
		JsonObject b = all.size() > 0 ? item(all.get(0).getAsJsonObject()) : obj("account", account, "companyId", companyId, "type", type);
		b.addProperty("companyName", unit == null ? "" : str(unit, "company"));
		b.addProperty("groupId", groupId);
		b.addProperty("orderStatus", "1");
		b.addProperty("hasOrdered", true);
		JsonArray items = new JsonArray();
		for (JsonElement e : all)
			items.add(item(e.getAsJsonObject()));
		b.add("list", items);
		return b;
	}

	static JsonObject item(JsonObject b) {
		JsonObject o = b.deepCopy();
		o.remove("more");
		o.addProperty("bill", b.get("amount").getAsDouble());
		o.addProperty("billStatus", str(b, "detailStatus"));
		return o;
	}

	static JsonArray billList(StandInServer s, Req r) {
		JsonArray out = new JsonArray();
		for (JsonElement e : arr(billing(s), "accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (str(a, "username").equals(d(r, "userName")))
				out.add(billInfo(s, str(a, "account"), str(a, "companyId"), str(a, "type"), a.get("groupId").getAsInt()));
		}
		return out;
	}

	/** Paid bills of the user's accounts ("paid": true), grouped by month, newest first. */
	static JsonArray history(StandInServer s, Req r) {
		java.util.TreeMap<String, JsonObject> months = new java.util.TreeMap<String, JsonObject>(java.util.Collections.reverseOrder());
		for (JsonElement e : arr(billing(s), "accounts")) {
			JsonObject a = e.getAsJsonObject();
			if (!str(a, "username").equals(d(r, "userName")))
				continue;
			for (JsonElement be : bills(s, str(a, "account"), str(a, "companyId"))) {
				JsonObject b = be.getAsJsonObject();
				if (!b.has("paid") || !b.get("paid").getAsBoolean())
					continue;
				JsonObject m = months.get(str(b, "month"));
				if (m == null)
					months.put(str(b, "month"), m = obj("month", str(b, "month"), "amount", 0.0, "list", new JsonArray()));
				m.addProperty("amount", Math.round((m.get("amount").getAsDouble() + b.get("amount").getAsDouble()) * 100) / 100.0);
				JsonObject paid = item(b);
				paid.addProperty("orderStatus", "1");
				paid.addProperty("detail", str(unit(s, str(a, "companyId")), "company") + " " + str(a, "account"));
				m.getAsJsonArray("list").add(paid);
			}
		}
		JsonArray out = new JsonArray();
		for (JsonObject m : months.values())
			out.add(m);
		return out;
	}

	/** A scanned bill code is "companyId:account"; the unit gives the type. */
	static JsonObject scan(StandInServer s, Req r) throws Exception {
		String code = d(r, "code");
		int i = code == null ? -1 : code.indexOf(':');
		JsonObject unit = i < 0 ? null : unit(s, code.substring(0, i));
		if (unit == null)
			return sealed(msg(404, "无法识别的账单条码"));
		String type = "";
		for (JsonElement t : arr(billing(s), "units"))
			if (t.getAsJsonObject().getAsJsonArray("list").contains(unit))
				type = str(t.getAsJsonObject(), "type");
		return sealed(ok(obj("account", code.substring(i + 1), "companyId", str(unit, "id"), "type", type)));
	}

	static JsonObject search(StandInServer s, Req r) throws Exception {
		String account = d(r, "account"), companyId = d(r, "companyId");
		if (bills(s, account, companyId).size() == 0)
			return sealed(msg(404, "没有查到该户号的账单"));
		JsonObject a = account(s, r, account, companyId);
		return sealed(ok(billInfo(s, account, companyId, d(r, "type"), a == null ? 0 : a.get("groupId").getAsInt())));
	}

	/** The bill of the month asked (the newest when none), with the previous and next months it has. */
	static JsonObject detail(StandInServer s, Req r) throws Exception {
		JsonArray all = bills(s, d(r, "account"), d(r, "companyId"));
		String month = d(r, "month");
		for (int i = 0; i < all.size(); i++) {
			JsonObject b = all.get(i).getAsJsonObject();
			if (month == null || month.isEmpty() || str(b, "month").equals(month)) {
				JsonObject o = b.deepCopy();
				o.addProperty("prevMonth", i + 1 < all.size() ? str(all.get(i + 1).getAsJsonObject(), "month") : "");
				o.addProperty("nextMonth", i > 0 ? str(all.get(i - 1).getAsJsonObject(), "month") : "");
				return sealed(ok(o));
			}
		}
		return sealed(msg(404, "暂无详单信息"));
	}

	static JsonObject subscribe(StandInServer s, Req r) throws Exception {
		String account = d(r, "account"), companyId = d(r, "companyId"), type = d(r, "type");
		if (account == null || account.isEmpty() || unit(s, companyId) == null)
			return sealed(msg(400, "户号或缴费单位不正确"));
		if (account(s, r, account, companyId) != null)
			return sealed(msg(300, "该账单已订阅"));
		billing(s).getAsJsonArray("accounts").add(obj("username", d(r, "userName"), "account", account, "companyId", companyId,
				"type", type, "groupId", Accounts.num(d(r, "groupId")), "telephone", String.valueOf(d(r, "telephone"))));
		return sealed(msg(200, "订阅成功"));
	}

	static JsonObject unsubscribe(StandInServer s, Req r) throws Exception {
		String account = d(r, "account"), billId = d(r, "billId");
		JsonArray accounts = billing(s).getAsJsonArray("accounts");
		for (int i = 0; i < accounts.size(); i++) {
			JsonObject a = accounts.get(i).getAsJsonObject();
			if (!str(a, "username").equals(d(r, "userName")) || !str(a, "account").equals(account))
				continue;
			for (JsonElement b : bills(s, account, str(a, "companyId")))
				if (billId == null || billId.isEmpty() || str(b.getAsJsonObject(), "billId").equals(billId)) {
					accounts.remove(i);
					return sealed(msg(200, "退订成功"));
				}
		}
		return sealed(msg(404, "没有该订阅"));
	}

	/** A pay order for one bill; it stays unpaid (the pay stand-ins never pay). */
	static JsonObject order(StandInServer s, Req r) throws Exception {
		String account = d(r, "account");
		JsonObject unit = null;
		for (JsonElement e : arr(billing(s), "bills"))
			if (str(e.getAsJsonObject(), "account").equals(account) && str(e.getAsJsonObject(), "billId").equals(d(r, "billId")))
				unit = unit(s, str(e.getAsJsonObject(), "companyId"));
		if (unit == null)
			return sealed(msg(404, "账单不存在"));
		String id = s.randomDigits(16);
		orders(s).add(obj("orderId", id, "username", d(r, "userName"), "account", account, "billId", d(r, "billId"), "price", d(r, "price"), "paid", false));
		return sealed(ok(obj("account", account, "callback", r.base() + "/wdpay/notify", "orderCode", "BO" + id, "orderId", id,
				"orderCreateTime", new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()),
				"orderPrice", d(r, "price"), "organCode", str(unit, "alipayCode"), "subBizType", d(r, "type"))));
	}

	static JsonArray orders(StandInServer s) {
		if (!billing(s).has("orders"))
			billing(s).add("orders", new JsonArray());
		return billing(s).getAsJsonArray("orders");
	}

	/**
	 * The app's report of a payment: kept on the order. An order is paid only when the payment provider confirms
	 * it, which the pay stand-ins never do, so the answer says the order is still unpaid.
	 */
	static JsonObject callback(StandInServer s, Req r) throws Exception {
		for (JsonElement e : orders(s)) {
			JsonObject o = e.getAsJsonObject();
			if (!str(o, "orderId").equals(d(r, "orderId")))
				continue;
			o.addProperty("payType", d(r, "payType"));
			o.addProperty("reported", d(r, "orderStatus"));
			o.addProperty("reason", d(r, "reason"));
			return sealed(o.get("paid").getAsBoolean() ? msg(200, "支付成功") : msg(402, "订单未支付" + (str(o, "reason").isEmpty() ? "" : "（" + str(o, "reason") + "）")));
		}
		return sealed(msg(404, "订单不存在"));
	}

	/** The user's cars (or the one with that plate) as the list answers them, without their records. */
	static JsonArray cars(StandInServer s, String username, String account) {
		JsonArray out = new JsonArray();
		for (JsonElement e : arr(s.seed, "cars")) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, "username").equals(username) && (account == null || str(c, "account").equals(account))) {
				JsonObject o = c.deepCopy();
				o.remove("records");
				o.remove("username");
				out.add(account == null ? o : c);
			}
		}
		return out;
	}

	static JsonObject deleteCar(StandInServer s, Req r) {
		JsonArray all = arr(s.seed, "cars");
		for (int i = 0; i < all.size(); i++) {
			JsonObject c = all.get(i).getAsJsonObject();
			if (str(c, "username").equals(r.p("username")) && str(c, "account").equals(r.p("account"))) {
				all.remove(i);
				return obj("success", "1", "message", "删除成功");
			}
		}
		return obj("success", "0", "message", "没有该车辆");
	}

	static byte[] html(Req r, String body) {
		r.contentType = "text/html;charset=utf-8";
		return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	/** A car's violations, each with its notice file to download. */
	static byte[] carPage(StandInServer s, Req r) {
		StringBuilder sb = new StringBuilder("<h3>" + r.p("account") + "</h3>");
		for (JsonElement c : cars(s, r.p("username"), r.p("account"))) {
			for (JsonElement e : arr(c.getAsJsonObject(), "records")) {
				JsonObject v = e.getAsJsonObject();
				sb.append("<p>").append(str(v, "time")).append(" ").append(str(v, "place")).append(" ").append(str(v, "act")).append(" 罚款")
						.append(str(v, "fakuan")).append("元 扣").append(str(v, "koufen")).append("分 ").append(str(v, "handled")).append("</p>");
			}
			sb.append("<a href=\"/weizhang/notice/").append(str(c.getAsJsonObject(), "carorderid")).append(".txt\">违法通知书</a>");
		}
		return html(r, sb.toString());
	}

	/** The add-car form; posted with a plate and an engine number, it adds the car to the user's list. */
	static byte[] addCar(StandInServer s, Req r) {
		String user = r.p("username"), plate = r.p("account");
		if (plate != null && !plate.isEmpty() && user != null && cars(s, user, plate).size() == 0) {
			arr(s.seed, "cars").add(obj("username", user, "account", plate, "carorderid", s.randomId("C"), "weizhang", "0", "fakuan", "0", "koufen", "0",
					"weichuli", "0", "status", 1, "other", String.valueOf(r.p("other")), "records", new JsonArray()));
			return html(r, "<p>添加成功</p>");
		}
		return html(r, "<form method=\"post\"><input type=\"hidden\" name=\"username\" value=\"" + (user == null ? "" : user) + "\">车牌号<input name=\"account\">"
				+ "发动机号<input name=\"other\"><input type=\"submit\" value=\"添加\"></form>");
	}

	/** A violation notice as a text file, named by the car's order id. */
	static byte[] notice(StandInServer s, Req r) {
		String id = r.tail().replace(".txt", "");
		for (JsonElement e : arr(s.seed, "cars")) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, "carorderid").equals(id)) {
				r.contentType = "text/plain;charset=utf-8";
				return ("交通违法通知书 " + str(c, "account") + " 违法" + str(c, "weizhang") + "次 罚款" + str(c, "fakuan") + "元 扣" + str(c, "koufen") + "分").getBytes(StandardCharsets.UTF_8);
			}
		}
		r.status = 404;
		return new byte[0];
	}

	/** The pay type and company of a pay unit id: {type, alipayAppId, unit}; null if unknown. */
	static JsonObject payUnit(StandInServer s, String infoId) {
		for (JsonElement t : arr(s.seed, "payUnits"))
			for (JsonElement u : arr(t.getAsJsonObject(), "list"))
				if (str(u.getAsJsonObject(), "id").equals(infoId))
					return obj("type", str(t.getAsJsonObject(), "type"), "alipayAppId", str(t.getAsJsonObject(), "alipayAppId"), "unit", u);
		return null;
	}

	/** The user's bound accounts as pay items, each payable one with a fresh trade number. */
	static JsonObject payList(StandInServer s, String username) {
		JsonArray items = new JsonArray();
		for (JsonElement e : arr(s.seed, "payAccounts")) {
			JsonObject a = e.getAsJsonObject();
			JsonObject u = payUnit(s, str(a, "infoId"));
			if (!str(a, "username").equals(username) || u == null)
				continue;
			items.add(obj("payType", str(u, "type"), "infoName", str(u.getAsJsonObject("unit"), "infName"), "infoJc", str(u.getAsJsonObject("unit"), "infoJc"),
					"infoId", str(a, "infoId"), "hthHh", str(a, "hthHh"), "detail", arr(a, "detail"), "pay", str(a, "pay"),
					"apppId", str(u, "alipayAppId"), "outtradeno", "false".equals(str(a, "pay")) ? "PT" + s.randomDigits(16) : ""));
		}
		return obj("data", items);
	}

	static JsonObject bindPay(StandInServer s, Req r) {
		String user = r.p("userName"), infoId = r.p("infoId"), number = r.p("hthHh");
		if (s.user(user) == null || payUnit(s, infoId) == null || number == null || number.trim().isEmpty())
			return obj("success", "false", "message", "缴费公司或户号不正确");
		for (JsonElement e : arr(s.seed, "payAccounts"))
			if (str(e.getAsJsonObject(), "username").equals(user) && str(e.getAsJsonObject(), "infoId").equals(infoId) && str(e.getAsJsonObject(), "hthHh").equals(number))
				return obj("success", "false", "message", "该户号已绑定");
		arr(s.seed, "payAccounts").add(obj("username", user, "infoId", infoId, "hthHh", number.trim(), "pay", "true", "detail", new JsonArray()));
		return obj("success", "true", "message", "绑定成功");
	}

	static JsonObject unbindPay(StandInServer s, Req r) {
		JsonArray all = arr(s.seed, "payAccounts");
		for (int i = 0; "DELETE".equalsIgnoreCase(r.p("_method")) && i < all.size(); i++) {
			JsonObject a = all.get(i).getAsJsonObject();
			if (str(a, "username").equals(r.tail()) && str(a, "infoId").equals(r.p("infoId")) && str(a, "hthHh").equals(r.p("hthHh"))) {
				all.remove(i);
				return obj("success", "true", "message", "解除绑定成功");
			}
		}
		return obj("success", "false", "message", "没有该绑定");
	}
}
