// The project's stand-in server: the Q&A (/wenda/wenda/*), points, lottery, red packets, follow/share and
// city news endpoints (and the news screen's tour page), answered from the seed's state. Not the product's real server.
// Questions live in the seed's "questions" list (the interaction tab's rows read the same list), answers in
// "wendaAnswers"; points are each user's "jifen"; prizes, packets and follows in "promotion".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

public class Wenda {

	static void register(StandInServer s) {
		for (JsonElement e : arr(s.seed, "wendaUsers")) {
			JsonObject u = e.getAsJsonObject().deepCopy();
			s.users.put(str(u, "username"), u);
		}
		s.route("/wenda/wenda/type", r -> arr(s.seed, "wendaTypes"));
		s.route("/wenda/wenda/search", r -> obj("list", search(s, r)));
		s.route("/wenda/wenda/ask", r -> ask(s, r));
		s.route("/wenda/wenda/answer", r -> answer(s, r));
		s.route("/wenda/wenda/question/answer/*", r -> obj("rows", answers(s, r.tail())));
		s.route("/wenda/wenda/question/*", r -> detail(s, r));
		s.route("/wenda/wenda/user/close", r -> close(s, r));
		s.route("/wenda/wenda/user/setbest", r -> setBest(s, r));
		s.route("/wenda/wenda/user/question/*", r -> obj("rows", page(r, mine(s, r.tail(), false))));
		s.route("/wenda/wenda/user/answer/*", r -> obj("rows", page(r, mine(s, r.tail(), true))));
		s.route("/wenda/wenda/user/*", r -> points(s, r.tail()));
		s.route("/wenda/wenda/delete/question", r -> deleteQuestion(s, r));
		s.route("/wenda/wenda/delete/answer", r -> deleteAnswer(s, r));
		s.route("/api/rest/jifen/get", r -> jifen(s, r));
		s.route("/api/rest/user/lottery", r -> lottery(s, r));
		s.route("/api/rest/choujiang/query", r -> packets(s, r));
		s.route("/api/rest/user/isfollow", r -> obj("follow", follows(s).contains(new com.google.gson.JsonPrimitive(String.valueOf(r.p("userloginname"))))));
		s.route("/api/rest/user/follow", r -> follow(s, r));
		s.route("/api/rest/user/share", r -> reward(s, r, "sharePoints"));
		s.route("/api/rest/news/bigNews", r -> news(s, r, "newsHeadlines", "timestamp"));
		s.route("/api/rest/news/news", r -> news(s, r, "newsItems", "timestamp"));
		s.route("/api/rest/news/shfb", r -> news(s, r, "newsPublished", "timestamp"));
		s.route("/leyou/basic/getway", r -> tour(s, r));
	}

	/** Hides or shows the news lists (a test hook for the empty-news branch). */
	public static void showNews(StandInServer s, boolean shown) {
		synchronized (s) {
			s.seed.addProperty("newsHidden", !shown);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static int num(JsonObject o, String name) {
		try {
			return Integer.parseInt(str(o, name));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonObject question(StandInServer s, String id) {
		return StandInServer.byId(arr(s.seed, "questions"), id);
	}

	static JsonObject answerById(StandInServer s, String id) {
		return StandInServer.byId(arr(s.seed, "wendaAnswers"), id);
	}

	static String typeName(StandInServer s, String type) {
		for (JsonElement e : arr(s.seed, "wendaTypes"))
			if (str(e.getAsJsonObject(), "id").equals(type))
				return str(e.getAsJsonObject(), "name");
		return "";
	}

	/** A question as the app's QuestionInfo: its state is "0" open, "1" solved, "2" closed. */
	static JsonObject info(StandInServer s, JsonObject q) {
		String finished = str(q, "finished").isEmpty() ? "0" : str(q, "finished");
		return obj("id", str(q, "id"), "title", str(q, "title"), "content", str(q, "content"), "createtime", str(q, "time"),
				"finished", finished, "username", str(q, "username"), "class_name", typeName(s, str(q, "type")),
				"points", String.valueOf(num(q, "score")), "answer_count", String.valueOf(answers(s, str(q, "id")).size()),
				"portrait_question", "");
	}

	static List<JsonObject> newestFirst(JsonArray items, String field) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : items)
			out.add(e.getAsJsonObject());
		out.sort(Comparator.comparing((JsonObject o) -> str(o, field)).reversed());
		return out;
	}

	static JsonArray page(Req r, List<JsonObject> items) {
		int page = Math.max(1, r.p("page") == null ? 1 : Integer.parseInt(r.p("page")));
		int rows = r.p("rows") == null ? 10 : Integer.parseInt(r.p("rows"));
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * rows; i < Math.min(items.size(), page * rows); i++)
			out.add(items.get(i));
		return out;
	}

	/** Questions whose title or text holds the search word, of the type, open (finished=0) or not (1). */
	static JsonArray search(StandInServer s, Req r) {
		String word = r.p("searchword") == null ? "" : r.p("searchword");
		String type = r.p("type") == null ? "" : r.p("type");
		String finished = r.p("finished");
		List<JsonObject> hits = new ArrayList<JsonObject>();
		for (JsonObject q : newestFirst(arr(s.seed, "questions"), "time")) {
			JsonObject i = info(s, q);
			boolean open = "0".equals(str(i, "finished"));
			if ((str(q, "title").contains(word) || str(q, "content").contains(word)) && (type.isEmpty() || type.equals(str(q, "type")))
					&& (finished == null || open == "0".equals(finished)))
				hits.add(i);
		}
		return page(r, hits);
	}

	static JsonArray answers(StandInServer s, String questionId) {
		JsonArray out = new JsonArray();
		for (JsonObject a : newestFirst(arr(s.seed, "wendaAnswers"), "time"))
			if (str(a, "questionid").equals(questionId))
				out.add(obj("id", str(a, "id"), "username", str(a, "username"), "body", str(a, "body"), "createtime", str(a, "time"),
						"goodanswer", str(a, "best").equals("1") ? "1" : "0", "portrait_answer", ""));
		return out;
	}

	static JsonObject detail(StandInServer s, Req r) {
		JsonObject q = question(s, r.tail());
		if (q == null) {
			r.status = 404;
			return obj("success", false, "result", "问题不存在");
		}
		return obj("question", info(s, q), "answer", answers(s, str(q, "id")));
	}

	static JsonObject points(StandInServer s, String username) {
		JsonObject u = s.user(username);
		int answers = 0, questions = 0;
		for (JsonElement e : arr(s.seed, "wendaAnswers"))
			answers += str(e.getAsJsonObject(), "username").equals(username) ? 1 : 0;
		for (JsonElement e : arr(s.seed, "questions"))
			questions += str(e.getAsJsonObject(), "username").equals(username) ? 1 : 0;
		return obj("username", username, "name", str(u, "realname"), "points", String.valueOf(num(u, "jifen")),
				"answer_total", answers, "question_tatal", questions, "mailsessionid", "");
	}

	/** Questions asked by the user, or (answered) those the user answered with the user's latest answer. */
	static List<JsonObject> mine(StandInServer s, String username, boolean answered) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		if (!answered) {
			for (JsonObject q : newestFirst(arr(s.seed, "questions"), "time"))
				if (str(q, "username").equals(username))
					out.add(info(s, q));
			return out;
		}
		for (JsonObject a : newestFirst(arr(s.seed, "wendaAnswers"), "time")) {
			JsonObject q = question(s, str(a, "questionid"));
			if (q != null && str(a, "username").equals(username))
				out.add(obj("id", str(q, "id"), "title", str(q, "title"), "createtime", str(q, "time"), "class_name",
						typeName(s, str(q, "type")), "username", str(q, "username"), "showanswerid", str(a, "id"),
						"showanswerbody", str(a, "body"), "showanswertime", str(a, "time")));
		}
		return out;
	}

	/** The user, if verified (activetype 80 or more) for asking and answering; else null. */
	static JsonObject verified(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("username"));
		return u != null && num(u, "activetype") >= 80 ? u : null;
	}

	static JsonObject ask(StandInServer s, Req r) {
		JsonObject u = verified(s, r);
		String title = StandInServer.urlDecode(r.p("title")), content = StandInServer.urlDecode(r.p("content"));
		int score = r.p("score") == null || r.p("score").isEmpty() ? 0 : Integer.parseInt(r.p("score"));
		if (u == null || title == null || title.trim().isEmpty() || content == null || typeName(s, r.p("type")).isEmpty()
				|| score < 0 || score > num(u, "jifen"))
			return obj("success", false);
		int id = 0;
		for (JsonElement e : arr(s.seed, "questions"))
			id = Math.max(id, num(e.getAsJsonObject(), "id"));
		u.addProperty("jifen", String.valueOf(num(u, "jifen") - score));
		arr(s.seed, "questions").add(obj("id", String.valueOf(id + 1), "title", title, "time", now(), "username", str(u, "username"),
				"content", content, "type", r.p("type"), "score", String.valueOf(score), "finished", "0"));
		return obj("success", true);
	}

	static JsonObject answer(StandInServer s, Req r) {
		JsonObject u = verified(s, r);
		JsonObject q = question(s, r.p("questionid"));
		String body = StandInServer.urlDecode(r.p("body"));
		if (u == null || q == null || !"0".equals(str(info(s, q), "finished")) || body == null || body.trim().isEmpty()
				|| str(q, "username").equals(str(u, "username")))
			return obj("success", false);
		int id = 0;
		for (JsonElement e : arr(s.seed, "wendaAnswers"))
			id = Math.max(id, num(e.getAsJsonObject(), "id"));
		arr(s.seed, "wendaAnswers").add(obj("id", String.valueOf(id + 1), "questionid", str(q, "id"), "username", str(u, "username"),
				"body", body, "time", now(), "best", "0"));
		return obj("success", true);
	}

	/** The question, if the request's user asked it; else null. */
	static JsonObject own(StandInServer s, Req r, String questionId) {
		JsonObject q = question(s, questionId);
		return q != null && s.user(r.p("username")) != null && str(q, "username").equals(r.p("username")) ? q : null;
	}

	static JsonObject close(StandInServer s, Req r) {
		JsonObject q = own(s, r, r.p("questionid"));
		if (q == null || !"0".equals(str(info(s, q), "finished")))
			return obj("success", false);
		q.addProperty("finished", "2");
		return obj("success", true);
	}

	/** The asker adopts an answer: the question is solved and its reward goes to the answerer. */
	static JsonObject setBest(StandInServer s, Req r) {
		JsonObject a = answerById(s, r.p("answerid"));
		JsonObject q = a == null ? null : own(s, r, str(a, "questionid"));
		if (q == null || !"0".equals(str(info(s, q), "finished")))
			return obj("success", false);
		a.addProperty("best", "1");
		q.addProperty("finished", "1");
		JsonObject answerer = s.user(str(a, "username"));
		if (answerer != null)
			answerer.addProperty("jifen", String.valueOf(num(answerer, "jifen") + num(q, "score")));
		return obj("success", true);
	}

	static JsonObject deleteQuestion(StandInServer s, Req r) {
		JsonObject q = own(s, r, r.p("questionid"));
		if (q == null)
			return obj("success", false);
		arr(s.seed, "questions").remove(q);
		for (java.util.Iterator<JsonElement> i = arr(s.seed, "wendaAnswers").iterator(); i.hasNext();)
			if (str(i.next().getAsJsonObject(), "questionid").equals(str(q, "id")))
				i.remove();
		return obj("success", true);
	}

	static JsonObject deleteAnswer(StandInServer s, Req r) {
		JsonObject a = answerById(s, r.p("answerid"));
		if (a == null || !str(a, "username").equals(r.p("username")) || str(a, "best").equals("1"))
			return obj("success", false);
		arr(s.seed, "wendaAnswers").remove(a);
		return obj("success", true);
	}

	// ---- points, lottery, red packets, follow and share ----

	static JsonObject promotion(StandInServer s) {
		return s.seed.getAsJsonObject("promotion");
	}

	static JsonArray follows(StandInServer s) {
		return arr(promotion(s), "follows");
	}

	static JsonObject jifen(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("userloginname"));
		return u == null ? obj("success", false) : obj("success", true, "jifen", String.valueOf(num(u, "jifen")));
	}

	static JsonObject reward(StandInServer s, Req r, String pointsKey) {
		JsonObject u = s.user(r.p("userloginname"));
		if (u == null)
			return obj("success", false);
		u.addProperty("jifen", String.valueOf(num(u, "jifen") + num(promotion(s), pointsKey)));
		return obj("success", true);
	}

	/** Following is rewarded once. */
	static JsonObject follow(StandInServer s, Req r) {
		String name = r.p("userloginname");
		if (s.user(name) == null || follows(s).contains(new com.google.gson.JsonPrimitive(name)))
			return obj("success", false);
		follows(s).add(name);
		return reward(s, r, "followPoints");
	}

	/** A draw costs the set points and wins the first prize with stock left, which becomes a red packet. */
	static JsonObject lottery(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("userloginname"));
		int cost = num(promotion(s), "lotteryCost");
		if (u == null || num(u, "jifen") < cost)
			return obj("success", false, "enough", false);
		u.addProperty("jifen", String.valueOf(num(u, "jifen") - cost));
		for (JsonElement e : arr(promotion(s), "prizes")) {
			JsonObject p = e.getAsJsonObject();
			if (num(p, "left") > 0) {
				p.addProperty("left", num(p, "left") - 1);
				JsonArray packets = arr(promotion(s), "packets");
				packets.add(obj("id", String.valueOf(packets.size() + 1), "username", str(u, "username"), "reward", str(p, "awards"),
						"rewardDate", now(), "rewardLevel", str(p, "level")));
				return obj("success", true, "level", str(p, "level"), "awards", str(p, "awards"));
			}
		}
		return obj("success", false, "enough", true);
	}

	static JsonObject packets(StandInServer s, Req r) {
		String name = r.p("userloginname");
		if (s.user(name) == null)
			return obj("success", false);
		JsonArray rows = new JsonArray();
		for (JsonObject p : newestFirst(arr(promotion(s), "packets"), "rewardDate"))
			if (str(p, "username").equals(name))
				rows.add(p);
		return obj("success", true, "rows", rows);
	}

	// ---- city news ----

	/**
	 * A page of the list, newest first: pageFlag 1 gives the items older than lastId, else the first page.
	 * lastId (and lastTime) mark the page's last item, for the next page.
	 */
	static JsonObject news(StandInServer s, Req r, String list, String timeField) {
		if (s.user(r.p("userloginname")) == null)
			return obj("success", false);
		List<JsonObject> items = new ArrayList<JsonObject>();
		for (JsonElement e : str(s.seed, "newsHidden").equals("true") ? new JsonArray() : arr(s.seed, list))
			items.add(Portal.linked(r, e.getAsJsonObject(), "image"));
		items.sort(Comparator.comparingLong((JsonObject o) -> Long.parseLong(str(o, "id"))).reversed());
		long lastId = "1".equals(r.p("pageFlag")) ? Long.parseLong(r.p("lastId")) : Long.MAX_VALUE;
		int limit = r.p("pagelimit") == null ? items.size() : Integer.parseInt(r.p("pagelimit"));
		JsonArray rows = new JsonArray();
		String lastTime = "0";
		for (JsonObject o : items)
			if (Long.parseLong(str(o, "id")) < lastId && rows.size() < limit) {
				rows.add(o);
				lastTime = str(o, timeField).replaceAll("\\D", "");
			}
		long last = rows.isEmpty() ? ("1".equals(r.p("pageFlag")) ? lastId : 0) : Long.parseLong(str(rows.get(rows.size() - 1).getAsJsonObject(), "id"));
		return obj("success", true, "lastId", last, "lastTime", Long.parseLong(lastTime.isEmpty() ? "0" : lastTime), "rows", rows);
	}

	/** The news screen's tour page: the seed's tour text, for the user the address names. */
	static byte[] tour(StandInServer s, Req r) {
		JsonObject u = s.user(r.p("username"));
		r.contentType = "text/html;charset=utf-8";
		return ("<html><head><title>旅游</title></head><body><h1>旅游</h1><p>" + (u == null ? "" : str(u, "realname") + "，")
				+ str(s.seed, "newsTour") + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}
}
