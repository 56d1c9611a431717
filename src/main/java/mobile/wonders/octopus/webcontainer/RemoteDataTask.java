/*
 * Fetches a JSON reply from the gateway on a background thread and stores it in the container's
 * returnDataUrl. On the main thread it then parses that reply into RemoteDataInfo with the
 * container's Gson. A non-empty URL in the result is loaded into the container's WebView. Each
 * failure is reported with a message, either to the registered load-service callback or, when none
 * is set, through the container's dialog.
 */
package mobile.wonders.octopus.webcontainer;

import android.os.AsyncTask;

import mobile.wonders.octopus.webcontainer.location.LocationHelper;
import mobile.wonders.octopus.webcontainer.po.RemoteDataInfo;
import mobile.wonders.octopus.webcontainer.util.DebugLog;
import mobile.wonders.octopus.webcontainer.util.NetworkUtil;

// Requests the page URL from the gateway and loads it, or reports the failure.
final class RemoteDataTask extends AsyncTask {
    final WondersWebContainer container;
    /**
     * These four values are passed unchanged to postToGateway.
     */
    String channelId;
    String appKey;
    String sid;
    String apiId;

    public RemoteDataTask(WondersWebContainer wondersWebContainer, String channelId, String appKey, String sid, String apiId) {
        this.container = wondersWebContainer;
        this.channelId = channelId;
        this.appKey = appKey;
        this.sid = sid;
        this.apiId = apiId;
    }

    @Override
    protected final Object doInBackground(Object... v) {
        // The result goes into a container field instead of being returned, which is why
        // onPostExecute reads returnDataUrl and ignores its own argument.
        this.container.returnDataUrl = LocationHelper.getInstance(this.container.mActivity).postToGateway(this.channelId, this.appKey, this.sid, this.apiId);
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (this.container.returnDataUrl == null || this.container.returnDataUrl.isEmpty()) {
            String msg = "\u83b7\u53d6\u6570\u636e\u5931\u8d25";
            // A different message replaces the default one when no network is available.
            if (!NetworkUtil.isNetworkAvailable(this.container.mActivity)) {
                msg = "\u60a8\u7684\u7f51\u7edc\u51fa\u9519\u5566";
            }
            if (this.container.mLoadServiceCallBackInterface != null) {
                this.container.mLoadServiceCallBackInterface.onError(msg);
            } else {
                this.container.showDialog(new StringBuilder(String.valueOf(msg)).append(",\u8bf7\u7a0d\u540e\u91cd\u8bd5").toString());
            }
        } else {
            // A parse failure is only printed, so dataInfo keeps whatever value it held before
            // this task ran.
            try {
                this.container.dataInfo = this.container.gson.fromJson(this.container.returnDataUrl, RemoteDataInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.container.dataInfo != null) {
                // A missing or empty URL means the reply carried no page. The reply's own msg goes
                // to the callback when both exist; otherwise a generic dialog is shown.
                if (this.container.dataInfo.getUrl() == null || this.container.dataInfo.getUrl().equalsIgnoreCase("")) {
                    if (this.container.mLoadServiceCallBackInterface == null || this.container.dataInfo.getMsg() == null) {
                        this.container.showDialog("\u89e3\u6790\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                    } else {
                        this.container.mLoadServiceCallBackInterface.onError(this.container.dataInfo.getMsg());
                    }
                } else {
                    this.container.mWebview.loadUrl(this.container.dataInfo.getUrl());
                    DebugLog.log("RemoteURl:", this.container.dataInfo.getUrl());
                }
            } else if (this.container.mLoadServiceCallBackInterface != null) {
                this.container.mLoadServiceCallBackInterface.onError("\u6570\u636e\u89e3\u6790\u5931\u8d25");
            } else {
                this.container.showDialog("\u89e3\u6790\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
        }
    }
}
