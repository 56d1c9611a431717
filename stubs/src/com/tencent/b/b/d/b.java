// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.d.b is
// BaseResp. Field a is the error code (0 ok, -2 user cancelled, -4 denied); a() is the response
// type (1 sign-in, 5 payment).
package com.tencent.b.b.d;

public class b {
	public int a;
	private final int type;

	public b(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
