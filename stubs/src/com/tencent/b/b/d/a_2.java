// Stand-in for the WeChat Open SDK, under the obfuscated name the app uses: com.tencent.b.b.d.a_2 is
// BaseReq, the base of the requests sent with the API's a(req) (sendReq).
package com.tencent.b.b.d;

public abstract class a_2 {
}
