// Stand-in for ActiveAndroid, under the obfuscated name the app uses: com.activeandroid.a.a_2 is
// @Column(name), a = the column name.
package com.activeandroid.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface a_2 {
	String a();
}
