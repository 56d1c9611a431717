// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.a_2 is
// ActiveAndroid; a() is dispose. The stand-in keeps its tables in one in-memory SQLite database,
// opened on first use and closed by a().
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public class a_2 {
	private static SQLiteDatabase database;

	public static synchronized SQLiteDatabase getDatabase() {
		if (database == null) {
			database = SQLiteDatabase.create(null);
		}
		return database;
	}

	public static synchronized void a() {
		if (database != null) {
			database.close();
			database = null;
		}
	}
}
