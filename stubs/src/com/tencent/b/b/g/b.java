// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.g.b is
// IWXAPIEventHandler, which the API's a(intent, handler) (handleIntent) calls back.
package com.tencent.b.b.g;

public interface b {
	void onReq(com.tencent.b.b.d.a_2 req);

	void onResp(com.tencent.b.b.d.b resp);
}
