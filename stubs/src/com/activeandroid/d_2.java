// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.d_2 is
// Model. save() inserts the row (then updates it by Id); the table, named by @Table, is made on
// first use with an Id key and one TEXT column per @Column field (String fields).
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class d_2 {
	private Long id;

	public final void save() {
		String table = table(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Field f : columns(getClass())) {
				values.put(column(f), (String) f.get(this));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		if (id == null) {
			id = a_2.getDatabase().insert(table, null, values);
		} else {
			a_2.getDatabase().update(table, values, "Id=?", new String[] { id.toString() });
		}
	}

	private static String column(Field f) {
		return f.getAnnotation(com.activeandroid.a.a_2.class).a();
	}

	public static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != d_2.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(com.activeandroid.a.a_2.class)) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	/** The table's name; makes the table if it is not there yet. */
	public static String table(Class<?> type) {
		String name = type.getAnnotation(com.activeandroid.a.d.class).a();
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field f : columns(type)) {
			sql.append(", ").append(column(f)).append(" TEXT");
		}
		a_2.getDatabase().execSQL(sql.append(")").toString());
		return name;
	}

	/** Makes a model from the current row of a cursor over its table. */
	public static <T> T load(Class<T> type, Cursor cursor) {
		try {
			T model = type.newInstance();
			((d_2) model).id = cursor.getLong(cursor.getColumnIndex("Id"));
			for (Field f : columns(type)) {
				f.set(model, cursor.getString(cursor.getColumnIndex(column(f))));
			}
			return model;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
