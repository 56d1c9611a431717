/*
 * Sends a click-type menu key to the server and shows the reply in the activity's WebView, with
 * progressBody visible while the request runs.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belvalin.wonserver.po.R2S.passive.R2SPassiveMultiTextInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.util.TelCallUtil;
import mobile.wonders.wdyun.util.ToastUtil;
import mobile.wonders.wdyun.util.URLSpliteUtil;

class MenuClickTask extends AsyncTask<Void,Void,Void> {
	final AppDialogWebActivity activity;

    private S2CServiceResponseInfo localRespInfo;
    private String aid;
    private String key;

    public MenuClickTask(AppDialogWebActivity activity,String aid,String key){
    	this.activity = activity;
        this.aid = aid;
        this.key = key;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A null reply counts as a failure and produces the toast below.
        localRespInfo = C2SService.getInstance().getAppMenuClickResp(aid,key);
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void result) {
    	// progressBody is hidden first, whatever the result.
    	activity.progressBody.setVisibility(View.GONE);
        if (localRespInfo != null){
            // A multi-text reply takes precedence and loads only its first article's URL, unless
            // that URL is a tel URL; an empty article list changes nothing.
            if (localRespInfo.getPassiveMultiText() != null){
                R2SPassiveMultiTextInfo p = localRespInfo.getPassiveMultiText();
                if (p.getArticles() == null || p.getArticles().size() <= 0){
                	
                	}else{
                	if(TelCallUtil.isTelUrl(p.getArticles().get(0).getUrl(), activity)){
                		
                	}else{
                		activity.REMOTE_URL = URLSpliteUtil.getUrlWithUid(p.getArticles().get(0).getUrl(), activity.dbAppInfo.getaId());
                	    activity.webViewMain.stopLoading();	
                		activity.webViewMain.loadUrl(activity.REMOTE_URL);
                	}
                }
            }else if (localRespInfo.getPassiveSingleText() != null){
                activity.webViewMain.stopLoading();
                // Single text is rendered as HTML with a fixed base URL, against which relative
                // links in the content resolve.
                activity.webViewMain.loadDataWithBaseURL("http://www.baidu.com", localRespInfo.getPassiveSingleText().getContent(), null, "UTF-8", null);
            }

        }else {
            ToastUtil.makeText(activity,"获取服务失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPreExecute() {
    	activity.progressBody.setVisibility(View.VISIBLE);
    }
}
