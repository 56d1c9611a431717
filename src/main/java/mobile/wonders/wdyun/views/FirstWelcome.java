/*
 * Fetches the welcome response for owner.mSid off the main thread and shows it in the owner's main
 * WebView. onPreExecute shows the owner's inline spinner, doInBackground stores the reply in
 * welcomeInfo, and onPostExecute hides the spinner and chooses what to display. If the reply has
 * multiple articles, the first article's URL is loaded; otherwise its single text is rendered as
 * HTML. The task reads and writes the owner's package-private fields and is started by LoadInfo.
 */
package mobile.wonders.wdyun.views;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belvalin.wonserver.po.R2S.passive.R2SPassiveMultiTextInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.util.ToastUtil;
import mobile.wonders.wdyun.util.URLSpliteUtil;

class FirstWelcome extends AsyncTask<Void, Void, Void> {

    /**
     * Written on the worker thread and read in onPostExecute; null means no reply, which leads to
     * the failure toast.
     */
    private S2CServiceResponseInfo welcomeInfo;

    @Override
    protected void onPreExecute() {
        owner.progressBody.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        welcomeInfo = C2SService.getInstance().getSubscribeEventResp(owner.mSid);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.progressBody.setVisibility(View.GONE);
        if (welcomeInfo != null) {

            if (welcomeInfo.getPassiveMultiText() != null) {
                R2SPassiveMultiTextInfo welcomeArticles = welcomeInfo
                        .getPassiveMultiText();

                // A multi-text reply with a null or empty article list displays nothing, although
                // the spinner is already hidden.
                if (welcomeArticles.getArticles() != null
                        && welcomeArticles.getArticles().size() > 0) {
                    // Kept in REMOTE_URL so that tapping the error alert set up in
                    // OpenDialogWebView.setEvent reloads this same address.
                    owner.REMOTE_URL = URLSpliteUtil.getUrlWithUid(welcomeArticles
                                    .getArticles().get(0).getUrl(),
                            owner.dbServiceInfo.getsId());
                    owner.webViewMain.stopLoading();
                    owner.webViewMain.loadUrl(owner.REMOTE_URL);
                }
            } else if (welcomeInfo.getPassiveSingleText() != null) {
                owner.webViewMain.stopLoading();
                // Single text is raw content, so it is loaded as data with a fixed base URL, UTF-8
                // encoding, the default MIME type (null) and no history URL.
                owner.webViewMain.loadDataWithBaseURL("http://www.baidu.com",
                        welcomeInfo.getPassiveSingleText().getContent(), null,
                        "UTF-8", null);
            }
        } else {
            ToastUtil.makeText(owner.mContext, "获取服务失败", Toast.LENGTH_SHORT).show();
        }
    }

    final OpenDialogWebView owner;

    FirstWelcome(OpenDialogWebView outter) {
        owner = outter;
    }
}
