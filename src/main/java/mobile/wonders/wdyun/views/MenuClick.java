/*
 * Sends a menu click event for a button key to the server off the main thread and shows the
 * server's reply in the owner's WebView. The constructor takes the service id, a creation-time
 * string and the key. doInBackground stores the reply in localRespInfo, and onPostExecute hides
 * the owner's spinner and displays it. Display follows FirstWelcome's rules: a multi-article reply
 * loads its first article's URL with the service id added, single text is rendered as HTML, and a
 * null reply shows a failure toast.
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

class MenuClick extends AsyncTask<Void, Void, Void> {

    private String sid;
    private String createtime;
    private String key;
    private S2CServiceResponseInfo localRespInfo;

    public MenuClick(OpenDialogWebView outter, String sid, String createtime, String key) {
        owner = outter;
        this.sid = sid;
        // Passed through unchanged; the callers in OpenDialogWebView pass the current time in
        // milliseconds as a decimal string.
        this.createtime = createtime;
        this.key = key;
    }

    @Override
    protected void onPreExecute() {
        owner.progressBody.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void doInBackground(Void... params) {
        localRespInfo = C2SService.getInstance().getMenuClickResp(sid, createtime, key);
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.progressBody.setVisibility(View.GONE);
        if (localRespInfo != null) {

            // Multi-text is checked first, so a reply carrying both kinds shows only the article
            // URL.
            if (localRespInfo.getPassiveMultiText() != null) {
                R2SPassiveMultiTextInfo welcomeArticles = localRespInfo
                        .getPassiveMultiText();

                if (welcomeArticles.getArticles() != null
                        && welcomeArticles.getArticles().size() > 0) {
                    // Saved to REMOTE_URL so that tapping the error alert reloads this page.
                    owner.REMOTE_URL = URLSpliteUtil.getUrlWithUid(welcomeArticles
                                    .getArticles().get(0).getUrl(),
                            owner.dbServiceInfo.getsId());
                    owner.webViewMain.stopLoading();
                    owner.webViewMain.loadUrl(owner.REMOTE_URL);
                }
            } else if (localRespInfo.getPassiveSingleText() != null) {
                owner.webViewMain.stopLoading();
                owner.webViewMain.loadDataWithBaseURL("http://www.baidu.com",
                        localRespInfo.getPassiveSingleText().getContent(), null,
                        "UTF-8", null);
            }
        } else {
            ToastUtil.makeText(owner.mContext, "获取服务失败", Toast.LENGTH_SHORT).show();
        }
    }

    final OpenDialogWebView owner;

}
