// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.b.e is
// query.Select; a(type) is from(type).
package com.activeandroid.b;

public class e {
	public b a(Class<? extends com.activeandroid.d_2> type) {
		return new b(type, false);
	}
}
