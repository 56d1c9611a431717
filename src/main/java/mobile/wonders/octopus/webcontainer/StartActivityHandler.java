/*
 * Launches an activity named by the page. The JSON gives a package name, an activity name and an
 * optional list of key/value pairs, which are passed as string extras. The callback is stored
 * under "startTheActivity" and answered with successMsg after startActivity, or with a 404
 * BaseInfo when the names are missing or launching fails.
 */
package mobile.wonders.octopus.webcontainer;

import android.content.ComponentName;
import android.content.Intent;

import java.net.URLDecoder;
import java.util.List;

import mobile.wonders.octopus.webcontainer.util.DebugLog;
import mobile.wonders.octopus.webcontainer.jsbridge.BridgeHandler;
import mobile.wonders.octopus.webcontainer.jsbridge.JsCallback;
import mobile.wonders.octopus.webcontainer.po.ActivityInfo;
import mobile.wonders.octopus.webcontainer.po.BaseInfo;
import mobile.wonders.octopus.webcontainer.po.JSMap;

final class StartActivityHandler implements BridgeHandler {
    final WondersJsWebView webView;
    StartActivityHandler(WondersJsWebView webView){
        this.webView=webView;
    }

    @Override
    public final void handle(String data, JsCallback jsCallback) {
        DebugLog.log("startTheActivity result", data);
        webView.functionMap.put("startTheActivity", jsCallback);
        // A null data string makes Gson return null, and the null checks below send that case to
        // the 404 reply.
        ActivityInfo activityInfo = webView.gson.fromJson(data, ActivityInfo.class);
        String packageName = activityInfo == null ? null : activityInfo.getPackageName();
        String activityName = activityInfo == null ? null : activityInfo.getActivityName();
        List<JSMap> list = activityInfo == null ? null : activityInfo.getJsMaps();
        // Both the package and the activity name are needed to build the explicit ComponentName.
        if (webView.mActivity != null && activityName != null && packageName!=null) {
            try {
                ComponentName componetName = new ComponentName(packageName, activityName);
                Intent intent = new Intent();
                intent.setComponent(componetName);
                if (list != null && list.size()>0) {
                    for (int i = 0 ;i<list.size();i++) {
                        JSMap jsMap=list.get(i);
                        // Keys and values arrive URL-encoded and are decoded as UTF-8. For
                        // example, "a%20b" or "a+b" both become "a b".
                        String key= URLDecoder.decode(jsMap.getKey(), "UTF-8");
                        String value=URLDecoder.decode(jsMap.getValue(), "UTF-8");
                        intent.putExtra(key, value);
                    }
                }
                //跳转目标activity
                webView.mActivity.startActivity(intent);
                webView.functionMap.get("startTheActivity").respond(webView.successMsg);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception here, such as an ActivityNotFoundException or a malformed escape
                // in a key or value, is reported as this 404.
                webView.functionMap.get("startTheActivity").respond(webView.gson.toJson(new BaseInfo("404","跳转异常，可能是要跳转的Activity无法找到")));
            }
        } else {
            webView.functionMap.get("startTheActivity").respond(webView.gson.toJson(new BaseInfo("404","Activity为空")));
        }
    }
}
