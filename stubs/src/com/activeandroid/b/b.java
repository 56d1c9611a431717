// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.b.b is
// query.From: a(where, args) adds a condition (joined with AND), a() is toSql, b() is execute
// (the matching rows in Id order for a select; null for a delete).
package com.activeandroid.b;

import android.database.Cursor;

import com.activeandroid.a_2;
import com.activeandroid.d_2;

import java.util.ArrayList;
import java.util.List;

public class b {
	private final Class<? extends d_2> type;
	private final boolean delete;
	private String where;
	private final List<String> args = new ArrayList<String>();

	b(Class<? extends d_2> type, boolean delete) {
		this.type = type;
		this.delete = delete;
	}

	public b a(String where, Object... args) {
		this.where = this.where == null ? where : "(" + this.where + ") AND (" + where + ")";
		for (Object o : args) {
			this.args.add(String.valueOf(o));
		}
		return this;
	}

	public String a() {
		String sql = (delete ? "DELETE FROM " : "SELECT * FROM ") + d_2.table(type);
		if (where != null) {
			sql += " WHERE " + where;
		}
		return delete ? sql : sql + " ORDER BY Id";
	}

	@SuppressWarnings("unchecked")
	public <T> List<T> b() {
		String sql = a();
		if (delete) {
			a_2.getDatabase().execSQL(sql, args.toArray());
			return null;
		}
		List<T> result = new ArrayList<T>();
		Cursor c = a_2.getDatabase().rawQuery(sql, args.toArray(new String[0]));
		try {
			while (c.moveToNext()) {
				result.add((T) d_2.load(type, c));
			}
		} finally {
			c.close();
		}
		return result;
	}
}
