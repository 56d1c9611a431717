// The project's stand-in server: version check, sign-in (tickets, tokens), accounts, SMS codes,
// password recovery, real-name applications, the CA real-name check and the WeChat OAuth calls, all from the
// server's state.
// AccountApi fields arrive as DES(URL-encoded value) and are read with r.d(); plain ones with r.p().
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

class Accounts {

	/** The resident sign-in's password key (LoginService's DES key): shsmy.loginkey. */
	static final SecretKeySpec LOGIN_KEY = new SecretKeySpec(Arrays.copyOf(
			System.getProperty("shsmy.loginkey", "changeme").getBytes(StandardCharsets.UTF_8), 8), "DES");

	/** Fields copied from a user's state into basicInfo (and, renamed where needed, into UserInfo). */
	static final String[] BASIC = {"jifen", "activetype", "mailnum", "verify", "head_pic", "bill_config", "society", "code",
			"county_name", "remind", "isjoin", "nickName", "username", "mobile", "idcard", "userId", "userInfoId", "mailboxType",
			"sex", "marriage", "homePhone", "status", "verifyType", "CAAuthenticationStatus", "mailsessionid"};

	static void register(StandInServer s) {
		String a = "/api/account/";
		s.route("/api/app/version", r -> version(s, r));
		s.route("/download/*", r -> apk(s, r));
		s.route("/photo/*", r -> photo(s, r));
		s.route(a + "login_validate", r -> obj("success", s.tickets.containsKey(ticket(r.d("tgt"))) ? 200 : 401));
		s.route(a + "cas_logout", r -> obj("success", s.tickets.remove(ticket(r.d("tgt"))) != null ? 200 : 401));
		s.route(a + "login", r -> obj("result", s.sealed(login(s, r, r.d("username"), r.d("password")))));
		s.route(a + "cas_login", r -> obj("result", s.sealed(login(s, r, r.d("username"), r.d("password")))));
		s.route(a + "platform/login", r -> obj("result", s.sealed(platformLogin(s, r))));
		s.route("/api/resident/user/login", r -> login(s, r, r.p("loginName"), StandInServer.decrypt(r.p("password"), LOGIN_KEY)));
		s.route("/api/rest/pad/user/enableBasicApps", r -> enableApps(s, r));
		s.route(a + "accountExist", r -> accountExist(s, r));
		s.route(a + "sms/sendCode", r -> obj("success", sendCode(s, r.d("mobile"))));
		s.route(a + "sms/validateCode", r -> validateCode(s, r));
		s.route(a + "register", r -> register(s, r));
		s.route(a + "getBack", r -> getBack(s, r));
		s.route(a + "validateQuestion", r -> validateQuestion(s, r));
		s.route(a + "validateIdCard", r -> validateIdCard(s, r));
		s.route(a + "password/reset", r -> resetPassword(s, r));
		s.route(a + "customerService/apply", r -> apply(s, r, "customerService", r.d("name"), r.d("idcard")));
		s.route(a + "verify/customerValidate", r -> apply(s, r, "customerValidate", r.d("name"), r.d("idcard")));
		s.route(a + "verify/get", r -> verifyInfo(s, r));
		s.route(a + "verify/idcard/isUsed", r -> idcardUsed(s, r));
		s.route("/billing/alipayapp/account/accesstoken/get", r -> alipayAuth(s, r));
		s.route("/idcard/ca/realNameAuth", r -> caRealNameAuth(s, r));
		s.route(a + "verify/seqValidate", r -> activate(s, r, "personSeqs", "seq", r.d("seq"), "activePsd", r.d("activePsd")));
		s.route(a + "verify/activeCodeValidate", r -> activate(s, r, "personActiveCodes", "activeCode", r.d("activeCode"), "mobile", r.d("mobile")));
		s.route(a + "basicInfo", r -> basicInfo(s, r));
		s.route(a + "user/update", r -> updateUser(s, r));
		s.route(a + "user/smmail/reg", r -> smmail(s, r));
		s.route(a + "binding/getMobileStatus", r -> mobileStatus(s, r));
		s.route(a + "binding/update", r -> bindMobile(s, r));
		s.route(a + "binding/unbind", r -> unbindMobile(s, r));
		s.route(a + "platform/getBinding", r -> platformBinding(s, r));
		s.route(a + "platform/weixin/bind", r -> bindWeixin(s, r));
		s.route(a + "profile/get", r -> profile(s, r));
		s.route(a + "profile/add", r -> addProfile(s, r));
		s.route("/api/rest/mobile/statistic/visit", r -> visit(s, r));
		s.route("/api/user/getAuthCode", r -> regAuthCode(s, r));
		s.route("/api/user/register", r -> regRegister(s, r));
		s.route("/api/user/realOauth", r -> realOauth(s, r));
		s.route("/sns/oauth2/access_token", r -> wxAccessToken(s, r));
		s.route("/sns/userinfo", r -> wxUserInfo(s, r));
		s.route("/api/user/password/update", r -> updatePassword(s, r));
		s.route("/api/user/portrait/upload", r -> uploadPortrait(s, r));
		s.route("/api/rest/message/remind", r -> remind(s, r));
		s.route("/api/rest/feedback/add", r -> feedback(s, r));
		for (JsonElement e : arr(s.seed, "personUsers")) {
			JsonObject u = e.getAsJsonObject().deepCopy();
			s.users.put(str(u, "username"), u);
		}
	}

	// ---- version and start ----

	static JsonObject version(StandInServer s, Req r) {
		String latest = str(s.version, "versionname");
		String current = r.p("versionname");
		System.out.println("[stand-in] version check " + r.p("appname") + " " + current + " -> latest " + latest);
		return obj("versionname", latest, "msg", str(s.version, "msg"), "forced", str(s.version, "forced"),
				"url", r.base() + "/download/app-" + latest + ".apk", "update", current != null && newer(latest, current));
	}

	/** True when dotted version a is after b (1.10 is after 1.9). */
	static boolean newer(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
			if (p != q)
				return p > q;
		}
		return false;
	}

	static int num(String v) {
		try {
			return Integer.parseInt(v.replaceAll("\\D", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	static byte[] apk(StandInServer s, Req r) {
		r.contentType = "application/vnd.android.package-archive";
		return ("stand-in apk " + r.tail()).getBytes(StandardCharsets.UTF_8);
	}

	static byte[] photo(StandInServer s, Req r) {
		int i = num(r.tail());
		if (i < 1 || i > s.photos.size()) {
			r.status = 404;
			return new byte[0];
		}
		r.contentType = "image/jpeg";
		return s.photos.get(i - 1);
	}

	/** The stored CASTGC may reach us as its JSON form; the ticket is its value. */
	static String ticket(String tgt) {
		if (tgt == null)
			return "";
		tgt = tgt.trim();
		if (tgt.startsWith("{"))
			return str(com.google.gson.JsonParser.parseString(tgt).getAsJsonObject(), "value");
		return tgt.replace("\"", "");
	}

	// ---- sign-in ----

	static JsonObject login(StandInServer s, Req r, String name, String password) {
		JsonObject u = s.user(name);
		if (u == null || password == null || !password.equals(str(u, "password")))
			return obj("success", false, "result", "用户名或密码错误", "msg", "用户名或密码错误");
		return session(s, r, u);
	}

	static JsonObject platformLogin(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		String pid = r.d("platformUserId");
		if (u == null || pid == null || pid.isEmpty() || !pid.equals(str(u, "weixin")))
			return obj("success", false, "result", "该第三方账号未绑定", "msg", "该第三方账号未绑定");
		return session(s, r, u);
	}

	/** Opens a session: a CAS ticket, an app token per app, and the UserInfo the app stores. */
	static JsonObject session(StandInServer s, Req r, JsonObject u) {
		String username = str(u, "username");
		String ticket = s.randomId("TGT-");
		String token = s.randomId("tk");
		s.tickets.put(ticket, username);
		s.tokens.put(token, username);
		u.addProperty("mailsessionid", s.randomId("ms"));
		JsonArray appTokens = new JsonArray();
		for (JsonElement code : arr(s.seed, "tokenApps")) {
			String t = s.randomId("at");
			s.tokens.put(t, username);
			appTokens.add(obj("code", code.getAsString(), "token", t));
		}
		JsonObject info = new JsonObject();
		for (String k : BASIC)
			if (u.has(k))
				info.add(k, u.get(k));
		info.add("headpic", info.remove("head_pic"));
		info.add("societycode", info.remove("code"));
		info.add("userid", info.remove("userId"));
		info.addProperty("remind", arr(u, "remind").toString());
		info.addProperty("name", str(u, "realname"));
		info.addProperty("code", "400");
		info.addProperty("msg", "登录成功");
		info.addProperty("token", token);
		info.addProperty("usertoken", token);
		info.addProperty("bindMobile", !str(u, "mobile").isEmpty());
		info.addProperty("bindQuestion", !str(u, "question").isEmpty());
		info.addProperty("question", str(u, "question"));
		info.addProperty("isReal", isReal(u));
		info.add("CASTGC", obj("name", "CASTGC", "value", ticket, "domain", r.ex.getLocalAddress().getHostString(), "path", "/"));
		System.out.println("[stand-in] login " + username + " ticket " + ticket);
		return obj("success", true, "result", info, "tokens", appTokens);
	}

	static boolean isReal(JsonObject u) {
		return "2".equals(str(u, "verify")) || num(str(u, "activetype")) >= 80;
	}

	static JsonObject enableApps(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("username"));
		if (u == null)
			return obj("success", false, "result", "用户不存在");
		u.addProperty("basicApps", true);
		return obj("success", true, "result", "已为" + str(u, "username") + "开通基础应用");
	}

	// ---- registration, SMS ----

	static JsonObject accountExist(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("username"));
		if (u == null)
			return obj("success", true, "exist", false, "isReal", false, "bindMobile", false, "bindQuestion", false,
					"mobile", "", "question", "", "msg", "此账号不存在");
		return obj("success", true, "exist", true, "isReal", isReal(u), "bindMobile", !str(u, "mobile").isEmpty(),
				"bindQuestion", !str(u, "question").isEmpty(), "mobile", str(u, "mobile"), "question", str(u, "question"),
				"username", str(u, "username"), "msg", "");
	}

	static boolean sendCode(StandInServer s, String mobile) {
		if (mobile == null || !mobile.matches("1\\d{10}"))
			return false;
		String code = s.randomDigits(6);
		s.smsCodes.put(mobile, code);
		System.out.println("[stand-in] SMS to " + mobile + ": 验证码 " + code);
		return true;
	}

	/** Checks a code sent to the mobile; a match marks the mobile verified and its users as proven. */
	static boolean codeMatches(StandInServer s, String mobile, String code) {
		if (mobile == null || code == null || !code.equals(s.smsCodes.get(mobile)))
			return false;
		s.smsCodes.remove(mobile);
		s.verifiedMobiles.add(mobile);
		JsonObject u = s.user(mobile);
		if (u != null)
			s.recovering.add(str(u, "username"));
		return true;
	}

	static JsonObject validateCode(StandInServer s, Req r) {
		boolean match = codeMatches(s, r.d("mobile"), r.d("authCode"));
		return obj("success", true, "match", match, "msg", match ? "验证成功" : "验证码错误");
	}

	static JsonObject register(StandInServer s, Req r) {
		String username = r.d("username"), password = r.d("password");
		if (username == null || password == null || username.isEmpty() || password.isEmpty())
			return obj("success", false, "msg", "用户名或密码为空");
		if (s.user(username) != null)
			return obj("success", false, "msg", "该账号已注册");
		if (!s.verifiedMobiles.remove(username))
			return obj("success", false, "msg", "请先验证手机号");
		newUser(s, username, password, username, "", "");
		return obj("success", true, "msg", "注册成功");
	}

	static JsonObject newUser(StandInServer s, String username, String password, String mobile, String realname, String idcard) {
		JsonObject u = s.seed.getAsJsonObject("newUser").deepCopy();
		u.addProperty("username", username);
		u.addProperty("password", password);
		u.addProperty("mobile", mobile);
		u.addProperty("realname", realname);
		u.addProperty("idcard", idcard);
		u.addProperty("userId", String.valueOf(1000 + s.users.size() + 1));
		u.addProperty("userInfoId", String.valueOf(2000 + s.users.size() + 1));
		s.users.put(username, u);
		System.out.println("[stand-in] new user " + username);
		return u;
	}

	static JsonObject regAuthCode(StandInServer s, Req r) {
		String mobile = r.p("mobile");
		if (!sendCode(s, mobile))
			return obj("success", false, "result", "手机号码格式不正确");
		return obj("success", true, "result", "验证码已发送至" + mobile);
	}

	static JsonObject regRegister(StandInServer s, Req r) {
		String username = r.p("username"), mobile = r.p("mobile"), idcard = r.p("idcard");
		String realname = StandInServer.urlDecode(r.p("realname"));
		for (JsonObject o : s.users.values())
			if (idcard != null && !idcard.isEmpty() && idcard.equalsIgnoreCase(str(o, "idcard")))
				return obj("success", false, "reged", "1", "result", "当前身份证号码已经注册过");
		if (username == null || username.isEmpty() || s.user(username) != null)
			return obj("success", false, "reged", "0", "result", "该用户名已被使用");
		if (!codeMatches(s, mobile, r.p("authcode")))
			return obj("success", false, "reged", "0", "result", "验证码错误");
		s.verifiedMobiles.remove(mobile);
		newUser(s, username, r.p("password"), mobile, realname, idcard);
		return obj("success", true, "reged", "0", "result", "注册成功");
	}

	// ---- recovery ----

	static JsonObject getBack(StandInServer s, Req r) {
		String name = r.d("name"), idcard = r.d("idcard");
		for (JsonObject u : s.users.values()) {
			if (str(u, "realname").equals(name) && str(u, "idcard").equalsIgnoreCase(idcard == null ? "" : idcard)) {
				String mobile = str(u, "mobile");
				return obj("success", true, "msg", "", "bindMobile", !mobile.isEmpty(), "mobile", mobile, "username", str(u, "username"));
			}
		}
		return obj("success", false, "msg", "未找到与该姓名和身份证号对应的账号", "bindMobile", false);
	}

	static JsonObject validateQuestion(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		if (u == null || str(u, "question").isEmpty())
			return obj("success", false, "msg", u == null ? "此账号不存在" : "该账号未设置密保问题");
		boolean match = str(u, "answer").equals(r.d("answer"));
		if (match && !isReal(u))
			s.recovering.add(str(u, "username"));
		return obj("success", true, "match", match);
	}

	static JsonObject validateIdCard(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		String idcard = r.d("idcard");
		boolean match = idcard != null && !idcard.isEmpty() && idcard.equalsIgnoreCase(str(u, "idcard"));
		if (match)
			s.recovering.add(str(u, "username"));
		return obj("success", true, "match", match, "msg", match ? "" : "身份证号与用户名不匹配");
	}

	static JsonObject resetPassword(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		String psd = r.d("newpsd");
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		if (!s.recovering.remove(str(u, "username")))
			return obj("success", false, "msg", "请先完成身份验证");
		if (psd == null || !psd.matches("[A-Za-z0-9]{6,16}"))
			return obj("success", false, "msg", "密码须为6-16位字母或数字");
		u.addProperty("password", psd);
		return obj("success", true, "msg", "密码重置成功");
	}

	// ---- real-name applications and verification ----

	/** Files an application (customer service or real-name check); the photo is the raw body, if any. */
	static JsonObject apply(StandInServer s, Req r, String kind, String name, String idcard) {
		String username = r.d("username");
		JsonObject u = s.user(username);
		if (name == null || idcard == null || name.isEmpty() || idcard.isEmpty())
			return obj("success", false, "msg", "姓名或身份证号为空");
		byte[] photo = r.form ? new byte[0] : r.body;
		s.applications.add(obj("kind", kind, "username", username, "mobile", r.d("mobile"), "type", r.d("type"),
				"name", name, "idcard", idcard));
		s.photos.add(photo);
		if (u != null && kind.equals("customerValidate")) {
			u.addProperty("verify", "2");
			u.addProperty("pendingApplication", s.applications.size());
		}
		System.out.println("[stand-in] application " + s.applications.size() + " " + kind + " for " + username + " (" + photo.length + " photo bytes)");
		return obj("success", true, "msg", "申请已提交，请等待审核", "id", s.applications.size());
	}

	static JsonObject realOauth(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("username"));
		if (u == null)
			return obj("success", false, "result", "用户不存在");
		s.applications.add(obj("kind", "realOauth", "username", r.p("username"), "name", StandInServer.urlDecode(r.p("realname")),
				"idcard", r.p("idcard")));
		s.photos.add(r.body);
		u.addProperty("verify", "2");
		u.addProperty("pendingApplication", s.applications.size());
		return obj("success", true, "result", "实名认证申请已提交，请等待审核");
	}

	static JsonObject verifyInfo(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		int app = num(str(u, "pendingApplication"));
		JsonObject filed = app > 0 ? s.applications.get(app - 1) : u; // what the latest application gave
		JsonObject data = obj("username", str(u, "username"), "name", str(filed, app > 0 ? "name" : "realname"), "idcard", str(filed, "idcard"),
				"img", app > 0 ? r.base() + "/photo/" + app : "");
		return obj("success", true, "msg", "", "data", s.encrypt(StandInServer.GSON.toJson(data)));
	}

	static JsonObject idcardUsed(StandInServer s, Req r) {
		String idcard = r.d("idcard");
		JsonObject auth = s.seed.getAsJsonObject("authMethods");
		// An active code issued for this ID (at a collective reception or by the WeChat service) offers its method.
		boolean weixin = auth.get("weixin").getAsBoolean(), group = auth.get("group").getAsBoolean();
		for (JsonElement e : arr(s.seed, "personActiveCodes")) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, "idcard").equalsIgnoreCase(idcard == null ? "" : idcard) && !c.has("used")) {
				weixin |= "weixin".equals(str(c, "from"));
				group |= "group".equals(str(c, "from"));
			}
		}
		for (JsonObject u : s.users.values())
			if (idcard != null && !idcard.isEmpty() && idcard.equalsIgnoreCase(str(u, "idcard")) && isReal(u))
				return obj("success", true, "exist", true, "username", str(u, "username"), "weixin", weixin, "group", group);
		return obj("success", true, "exist", false, "username", "", "weixin", weixin, "group", group);
	}

	/**
	 * The CA real-name check: "data" is the JSON (personName, personID) sealed with the seeded RSA public key. It
	 * passes (result 0) when a user holds that ID under that name and no verified account holds it; the answer
	 * goes back sealed with the private key.
	 */
	static byte[] caRealNameAuth(StandInServer s, Req r) throws Exception {
		JsonObject q = JsonParser.parseString(s.rsa(Cipher.DECRYPT_MODE, r.p("data"))).getAsJsonObject();
		String name = str(q, "personName"), idcard = str(q, "personID");
		JsonObject answer = obj("result", 1, "returns", "姓名与身份证号码不一致");
		for (JsonObject u : s.users.values()) {
			if (idcard.isEmpty() || !idcard.equalsIgnoreCase(str(u, "idcard")))
				continue;
			if (isReal(u)) {
				answer = obj("result", 2, "returns", "该身份证号码已被其他账号实名认证");
				break;
			}
			if (name.equals(str(u, "realname")))
				answer = obj("result", 0, "returns", "");
		}
		r.contentType = "text/plain;charset=utf-8";
		return s.rsa(Cipher.ENCRYPT_MODE, StandInServer.GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Real-name check through Alipay: the auth code the Alipay app handed out (32 hex digits, once) stands for an
	 * Alipay account certified under the name and ID given, so the user is verified under them.
	 */
	static JsonObject alipayAuth(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		String code = r.d("authCode"), name = r.d("name"), idcard = r.d("idcard");
		if (u == null || code == null || !code.matches("[0-9a-f]{32}") || code.equals(str(u, "alipayCode")))
			return obj("success", false, "message", "支付宝授权无效");
		if (name == null || name.isEmpty() || idcard == null || idcard.isEmpty())
			return obj("success", false, "message", "姓名或身份证号为空");
		u.addProperty("realname", name);
		u.addProperty("idcard", idcard);
		u.addProperty("activetype", "80");
		u.addProperty("verify", "2");
		u.addProperty("alipayCode", code);
		return obj("success", true, "message", "支付宝认证成功");
	}

	/**
	 * Real-name activation with a code issued to this person (a running number with its password, or an active
	 * code sent to a mobile): the seeded code must match the name and ID given; it is then used up and the user is
	 * verified under that name and ID.
	 */
	static JsonObject activate(StandInServer s, Req r, String list, String codeKey, String code, String secretKey, String secret) {
		JsonObject u = s.user(r.d("username"));
		String idcard = r.d("idcard"), name = r.d("name");
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		for (JsonElement e : arr(s.seed, list)) {
			JsonObject c = e.getAsJsonObject();
			if (str(c, codeKey).equals(code) && str(c, secretKey).equals(secret) && !c.has("used")) {
				if (!str(c, "idcard").equalsIgnoreCase(idcard) || !str(c, "name").equals(name))
					return obj("success", false, "msg", "姓名或身份证号与登记信息不一致");
				c.addProperty("used", true);
				u.addProperty("realname", name);
				u.addProperty("idcard", idcard);
				u.addProperty("activetype", "80");
				u.addProperty("verify", "2");
				return obj("success", true, "msg", "认证成功");
			}
		}
		return obj("success", false, "msg", "激活码或密码不正确");
	}

	// ---- profile ----

	static JsonObject basicInfo(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		JsonObject info = new JsonObject();
		for (String k : BASIC)
			if (u.has(k))
				info.add(k, u.get(k));
		info.addProperty("name", str(u, "realname"));
		return obj("success", true, "msg", "", "result", s.sealed(info));
	}

	static JsonObject updateUser(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		String nick = r.d("nickName");
		if (u == null || nick == null || nick.trim().isEmpty())
			return obj("success", false, "msg", u == null ? "此账号不存在" : "昵称不能为空");
		u.addProperty("nickName", nick.trim());
		return obj("success", true, "msg", "修改成功");
	}

	static JsonObject smmail(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		String mail = r.d("smmail");
		if (u == null || mail == null || mail.isEmpty())
			return obj("success", false, "msg", "参数错误");
		for (JsonObject o : s.users.values())
			if (mail.equals(str(o, "smmail")))
				return obj("success", false, "msg", "该邮箱地址已被注册");
		u.addProperty("smmail", mail);
		u.addProperty("mailboxType", "1");
		return obj("success", true, "msg", "邮箱开通成功");
	}

	static JsonObject profile(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		JsonObject data = u.has("profile") ? u.getAsJsonObject("profile").deepCopy() : new JsonObject();
		data.addProperty("name", str(u, "realname"));
		data.addProperty("idcard", str(u, "idcard"));
		return obj("success", true, "msg", "", "data", data);
	}

	static JsonObject addProfile(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		JsonObject p = new JsonObject();
		for (String k : new String[] {"sscard", "ybcard", "gjjcard", "driveId", "carNumber"})
			p.addProperty(k, r.d(k) == null ? "" : r.d(k));
		u.add("profile", p);
		return obj("success", true, "msg", "保存成功");
	}

	static JsonObject visit(StandInServer s, Req r) {
		String key = r.d("username") + "|" + r.p("type");
		s.visits.merge(key, 1, Integer::sum);
		return obj("success", true, "count", s.visits.get(key));
	}

	// ---- mobile binding ----

	static JsonObject mobileStatus(StandInServer s, Req r) {
		String mobile = r.d("mobile");
		for (JsonObject u : s.users.values())
			if (mobile != null && mobile.equals(str(u, "mobile")))
				return obj("success", true, "isBind", true, "username", str(u, "username"));
		return obj("success", true, "isBind", false, "username", "");
	}

	static JsonObject bindMobile(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		String mobile = r.d("mobile");
		if (u == null)
			return obj("success", false, "msg", "此账号不存在");
		// The bind screen checks the code first (sms/validateCode), which proves the mobile; then it binds.
		if (!s.verifiedMobiles.contains(mobile) && !codeMatches(s, mobile, r.d("code")))
			return obj("success", false, "msg", "验证码错误");
		s.verifiedMobiles.remove(mobile);
		s.recovering.remove(str(u, "username"));
		u.addProperty("mobile", mobile);
		return obj("success", true, "msg", "手机绑定成功");
	}

	static JsonObject unbindMobile(StandInServer s, Req r) {
		JsonObject u = s.user(r.d("username"));
		String mobile = r.d("mobile");
		if (u == null || str(u, "mobile").isEmpty())
			return obj("success", false, "msg", "该账号未绑定手机");
		if (!str(u, "mobile").equals(mobile) && !str(u, "username").equals(mobile))
			return obj("success", false, "msg", "手机号与账号绑定的不一致");
		u.addProperty("mobile", "");
		return obj("success", true, "msg", "解绑成功");
	}

	// ---- WeChat ----

	static JsonObject platformBinding(StandInServer s, Req r) {
		String pid = r.d("platformUserId");
		if (pid == null || pid.isEmpty() || !"2".equals(r.d("type")))
			return obj("success", false, "msg", "不支持的第三方平台");
		for (JsonObject u : s.users.values())
			if (pid.equals(str(u, "weixin")))
				return obj("success", true, "exist", true, "username", str(u, "username"), "mobile", str(u, "mobile"), "msg", "");
		return obj("success", true, "exist", false, "username", "", "mobile", "", "msg", "");
	}

	static JsonObject bindWeixin(StandInServer s, Req r) {
		String pid = r.d("platformUserId"), mobile = r.d("mobile");
		if (pid == null || pid.isEmpty())
			return obj("success", false, "msg", "第三方账号为空");
		if (mobile == null || !s.verifiedMobiles.remove(mobile))
			return obj("success", false, "msg", "请先验证手机号");
		JsonObject u = s.user(mobile);
		if (u == null)
			u = newUser(s, mobile, s.randomId("p"), mobile, "", "");
		u.addProperty("weixin", pid);
		u.addProperty("weixinName", r.d("platformName"));
		if (str(u, "head_pic").isEmpty() && r.d("imgUrl") != null)
			u.addProperty("head_pic", r.d("imgUrl"));
		return obj("success", true, "username", str(u, "username"), "msg", "绑定成功");
	}

	/** GET /sns/oauth2/access_token: an auth code names a WeChat identity (seeded, or made on first use). */
	static JsonObject wxAccessToken(StandInServer s, Req r) {
		// Only code and grant_type are read; the appid and secret that WeChat's access_token call
		// requires are ignored here, so any credentials pass.
		String code = r.p("code");
		if (code == null || code.isEmpty() || !"authorization_code".equals(r.p("grant_type")))
			return obj("errcode", 40029, "errmsg", "invalid code");
		JsonObject w = s.wxCodes.get(code);
		// An unknown code gets a new identity here, and a code can be used again, giving the same
		// openid each time; WeChat instead rejects an unknown code with errcode 40029 and accepts
		// each code only once.
		if (w == null) {
			int n = s.wxCodes.size() + 1;
			w = obj("code", code, "openid", s.randomId("o"), "unionid", s.randomId("u"), "nickname", "微信用户" + n, "headimgurl", "");
			s.wxCodes.put(code, w);
		}
		String token = s.randomId("wx");
		// Tokens are kept with no expiry, although the answer says expires_in 7200; WeChat's
		// access tokens stop working after that many seconds.
		s.wxTokens.put(token, w);
		return obj("access_token", token, "expires_in", 7200, "refresh_token", s.randomId("rt"), "openid", str(w, "openid"),
				"scope", "snsapi_userinfo", "unionid", str(w, "unionid"));
	}

	static JsonObject wxUserInfo(StandInServer s, Req r) {
		JsonObject w = s.wxTokens.get(r.p("access_token"));
		if (w == null || !str(w, "openid").equals(r.p("openid")))
			return obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest");
		return obj("openid", str(w, "openid"), "nickname", str(w, "nickname"), "sex", 1, "province", "", "city", "", "country", "CN",
				"headimgurl", str(w, "headimgurl"), "privilege", new JsonArray(), "unionid", str(w, "unionid"));
	}

	// ---- the signed-in user's own settings (username plus the session key login gave) ----

	/** The user named by the field, if the request carries the session key of that user's last login. */
	static JsonObject signedIn(StandInServer s, Req r, String field) {
		JsonObject u = s.user(r.p(field));
		String key = r.p("key");
		return u == null || key == null || !key.equals(str(u, "mailsessionid")) ? null : u;
	}

	static JsonObject updatePassword(StandInServer s, Req r) {
		JsonObject u = signedIn(s, r, "username");
		String psd = r.p("newpsd");
		if (u == null)
			return obj("success", false, "message", "请先登录");
		if (!str(u, "password").equals(r.p("oldpsd")))
			return obj("success", false, "message", "当前密码不正确");
		if (psd == null || !psd.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z0-9]{6,16}"))
			return obj("success", false, "message", "新密码须为6-16位字母和数字");
		u.addProperty("password", psd);
		return obj("success", true, "message", "密码修改成功");
	}

	/** The picture is the raw body; it is kept with the other photos and served at /photo/{n}. */
	static JsonObject uploadPortrait(StandInServer s, Req r) {
		JsonObject u = signedIn(s, r, "username");
		if (u == null || r.body.length == 0)
			return obj("success", false, "message", u == null ? "请先登录" : "图片为空");
		s.photos.add(r.body);
		String url = r.base() + "/photo/" + s.photos.size();
		u.addProperty("head_pic", url);
		return obj("success", true, "portrait", url, "message", "头像上传成功");
	}

	/** Turns one reminder type (1, 2 or 3) on (1) or off (0) in the user's "remind" list. */
	static JsonObject remind(StandInServer s, Req r) {
		JsonObject u = signedIn(s, r, "userloginname");
		String type = r.p("remindtype"), onoff = r.p("remindonoff");
		if (u == null)
			return obj("success", false, "message", "请先登录");
		if (type == null || !type.matches("[123]") || onoff == null || !onoff.matches("[01]"))
			return obj("success", false, "message", "参数错误");
		JsonArray list = arr(u, "remind");
		JsonObject item = null;
		for (JsonElement e : list)
			if (type.equals(str(e.getAsJsonObject(), "name")))
				item = e.getAsJsonObject();
		if (item == null) {
			item = obj("name", type);
			list.add(item);
			u.add("remind", list);
		}
		item.addProperty("onoff", Integer.parseInt(onoff));
		return obj("success", true, "message", "设置成功");
	}

	static JsonObject feedback(StandInServer s, Req r) {
		JsonObject u = signedIn(s, r, "username");
		String content = StandInServer.urlDecode(r.p("content"));
		if (u == null || content == null || content.trim().isEmpty())
			return obj("success", false, "message", u == null ? "请先登录" : "内容为空");
		u.addProperty("feedback", content + " (" + r.p("op_system") + " " + r.p("op_version") + ", app " + r.p("app_version") + ")");
		return obj("success", true, "message", "感谢您的建议");
	}
}
