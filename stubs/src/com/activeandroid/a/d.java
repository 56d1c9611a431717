// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.a.d is
// @Table(name), a = the table name.
package com.activeandroid.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface d {
	String a();
}
