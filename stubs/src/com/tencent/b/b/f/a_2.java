// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.f.a_2 is
// PayReq (c appId, d partnerId, e prepayId, f nonceStr, g timeStamp, h package, i sign).
package com.tencent.b.b.f;

public class a_2 extends com.tencent.b.b.d.a_2 {
	public String c;
	public String d;
	public String e;
	public String f;
	public String g;
	public String h;
	public String i;
}
