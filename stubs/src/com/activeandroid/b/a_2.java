// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.b.a_2 is
// query.Delete; a(type) is from(type).
package com.activeandroid.b;

public class a_2 {
	public b a(Class<? extends com.activeandroid.d_2> type) {
		return new b(type, true);
	}
}
