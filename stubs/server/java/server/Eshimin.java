// The project's stand-in server: the eshimin screens' endpoints (discover, ad and channels, each
// user's own channels, real-time traffic pictures), answered from the seed's state. Relative
// addresses in the seed are served under the address the app reached the server at. Not the
// product's real server.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import static server.StandInServer.arr;
import static server.StandInServer.obj;
import static server.StandInServer.str;

class Eshimin {

	static final String USER_CHANNELS = "/app/channel/user/";

	static void register(StandInServer s) {
		s.route("/app/discover", r -> discover(s, r));
		s.route("/app/ad", r -> Portal.linked(r, arr(s.seed, "eshiminAds"), "imageUrl", "actionUrl"));
		s.route("/app/channel/core", r -> channels(s, r, true));
		s.route("/app/channel/all", r -> channels(s, r, false));
		s.route(USER_CHANNELS + "*", r -> userChannels(s, r));
		s.route("/TIESBWeb/itsdpss/its.img", r -> traffic(s, r));
		s.route("/eshimin/page/*", r -> page(s, r));
	}

	/** The discover groups, each with its tiles. */
	static JsonObject discover(StandInServer s, Req r) {
		JsonArray list = new JsonArray();
		int total = 0;
		for (JsonElement g : arr(s.seed, "eshiminDiscover")) {
			JsonArray tiles = Portal.linked(r, arr(g.getAsJsonObject(), "groups"), "imageUrl", "actionUrl");
			total += tiles.size();
			list.add(obj("groupId", str(g.getAsJsonObject(), "groupId"), "groupSize", tiles.size(), "groups", tiles));
		}
		return obj("success", "200", "msg", "", "data", obj("version", "1", "totalSize", total, "list", list));
	}

	/** All channels, or the core ones only. */
	static JsonArray channels(StandInServer s, Req r, boolean core) {
		JsonArray out = new JsonArray();
		for (JsonElement c : arr(s.seed, "eshiminChannels"))
			if (!core || c.getAsJsonObject().get("core").getAsBoolean())
				out.add(Portal.linked(r, c.getAsJsonObject(), "imageUrl", "actionUrl"));
		return out;
	}

	/**
	 * A user's own channels; the path ends in the app's cipher of the user name. A POST with
	 * ids="[1,15]" replaces them.
	 */
	static Object userChannels(StandInServer s, Req r) {
		JsonObject user = s.user(s.decrypt(r.path.substring(USER_CHANNELS.length())));
		if (user == null) {
			r.status = 404;
			return obj("success", false, "msg", "no such user");
		}
		if (!user.has("eshiminChannels")) {
			JsonElement seeded = s.seed.getAsJsonObject("eshiminUserChannels").get(str(user, "username"));
			user.add("eshiminChannels", seeded == null ? new JsonArray() : seeded.deepCopy());
		}
		if (r.p("ids") != null)
			user.add("eshiminChannels", JsonParser.parseString(r.p("ids")).getAsJsonArray());
		JsonArray out = new JsonArray();
		for (JsonElement id : user.getAsJsonArray("eshiminChannels"))
			for (JsonElement c : channels(s, r, false))
				if (str(c.getAsJsonObject(), "id").equals(id.getAsString()))
					out.add(c);
		return out;
	}

	/** The traffic picture of one road segment: XML around a base64 PNG; a segment the seed lacks has none. */
	static byte[] traffic(StandInServer s, Req r) throws Exception {
		String code = r.p("picId") == null ? "" : r.p("picId");
		JsonObject seg = s.seed.getAsJsonObject("eshiminTraffic");
		String info = seg.has(code) ? seg.get(code).getAsString() : "暂无图片";
		String data = "";
		if (seg.has(code)) {
			BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			int rgb = code.hashCode() & 0xffffff;
			for (int x = 0; x < 64; x++)
				for (int y = 0; y < 48; y++)
					img.setRGB(x, y, y < 24 ? rgb : 0x33aa33);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			javax.imageio.ImageIO.write(img, "png", out);
			data = Base64.getEncoder().encodeToString(out.toByteArray());
		}
		r.contentType = "text/xml;charset=utf-8";
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><traffic><releasetime>" + System.currentTimeMillis()
				+ "</releasetime><info>" + info + "</info><imagesize>" + (data.isEmpty() ? "0" : "64x48")
				+ "</imagesize><imagedata>" + data + "</imagedata></traffic>").getBytes(StandardCharsets.UTF_8);
	}

	/** The web page behind a channel's or tile's relative address: its name. */
	static byte[] page(StandInServer s, Req r) {
		String title = r.tail();
		for (String list : new String[] { "eshiminChannels", "eshiminAds" })
			for (JsonElement c : arr(s.seed, list))
				if (str(c.getAsJsonObject(), "actionUrl").equals(r.path))
					title = str(c.getAsJsonObject(), "imageWord");
		for (JsonElement g : arr(s.seed, "eshiminDiscover"))
			for (JsonElement t : arr(g.getAsJsonObject(), "groups"))
				if (str(t.getAsJsonObject(), "actionUrl").equals(r.path))
					title = str(t.getAsJsonObject(), "imageWord");
		r.contentType = "text/html;charset=utf-8";
		return ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
	}
}
