// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.e.g is
// SendAuth.Resp, the sign-in response (type 1) carrying the auth code in field e.
package com.tencent.b.b.e;

public class g extends com.tencent.b.b.d.b {
	public String e;

	public g() {
		super(1);
	}
}
