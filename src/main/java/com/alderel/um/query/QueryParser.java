package com.alderel.um.query;

import java.util.HashMap;
import java.util.Map;

public class QueryParser {
	public static Map<String, String> parseQuery(String query) {

		Map<String, String> result = new HashMap<String, String>();

		if (query != null) {
			// Example: "a=1&b=x=y" gives a→"1" and b→"x=y"; nothing is URL-decoded.
			for (String param : query.split("[&]")) {
				int pos = param.indexOf("=");
				// skip parts that are not key=value pairs, such as an empty query
				if (pos < 0) {
					continue;
				}
				String key = param.substring(0, pos);
				String value = param.substring(pos + 1);
				// A repeated key keeps its last value.
				result.put(key, value);
			}
		}

		return result;
	}
}
