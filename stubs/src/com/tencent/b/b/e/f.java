// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.e.f is
// SendAuth.Req, the sign-in request (c scope, d state).
package com.tencent.b.b.e;

public class f extends com.tencent.b.b.d.a_2 {
	public String c;
	public String d;
}
