/*
 * Parses bridge return URLs: both getters drop the return prefix and split on slashes, the first
 * segment being the callback id and the rest rejoined as payload.
 */
package mobile.wonders.octopus.webcontainer.jsbridge;

public final class BridgeUtil {
    static String prefix = "";

    public static String stripScriptCall(String str) {
        return str.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    public static String getPayload(String url) {
        String[] functionAndFrom = url.replace("yy://return/", "").split("/");
        if (functionAndFrom == null || functionAndFrom.length < 2)
            return null;
        StringBuilder data = new StringBuilder();
        for (int i = 1; i < functionAndFrom.length; i++)
            data.append(i > 1 ? "/" : "").append(functionAndFrom[i]);
        return data.toString();
    }

    public static String getCallbackId(String url) {
        String[] functionAndFrom = url.replace("yy://return/", "").split("/");
        if (functionAndFrom == null || functionAndFrom.length <= 0)
            return null;
        return functionAndFrom[0];
    }
}
