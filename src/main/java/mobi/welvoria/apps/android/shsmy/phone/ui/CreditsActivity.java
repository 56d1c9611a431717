/*
 * Points screen for inviting friends, with share and follow buttons. ShareSDK is started in
 * onCreate before the layout and listeners exist, and it is stopped in finish().
 * LoadFollowStateTask starts before the listeners are attached. shareToPlatform attaches a result
 * listener, starts the share, and then shows a progress dialog that the back key cannot dismiss.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;

import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 赚积分好友邀请
 *
 */
public class CreditsActivity extends BaseActivity {

    ProgressDialog progressDialog;

    ImageView shareButton;

    private ImageView inviteButton;

    String shareText = "@市民云 我刚参加了市民云app的“赚积分，赢春节红包”活动！活动详情登录市民信箱网站进行查询，只要下载安装，就有红包拿。过来看看！扫一扫：";

    Handler handler = new CreditsHandler(this);

    /**
     * 界面元素赋值
     */
    private void initViews() {
        progressDialog = new ProgressDialog(this);
        shareButton = (ImageView) findViewById(R.id.score_share);
        inviteButton = (ImageView) findViewById(R.id.score_friends);
    }

    /**
     * 分享到第三方平台
     *
     * @param paltform
     * @param params
     */
    final void shareToPlatform(Platform paltform, ShareParams params) {
        // The listener is set before share() is called, so no callback from the platform is
        // missed.
        paltform.setPlatformActionListener(new ShareActionListener(this));
        paltform.share(params);
        Log.d("---share started", "*****" + paltform.getName() + "*****开始*****");
        progressDialog.setMessage("正在分享");
        progressDialog.setIndeterminate(false);
        // With cancelable set to false, the back key does not close the dialog while the share is
        // running.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 设置页面监听事件
     */
    private void setListeners() {
        shareButton.setOnClickListener(new ShareFollowClickListener(this));
        inviteButton.setOnClickListener(new ShareWeiboClickListener(this));
    }

    @Override
    public void finish() {
        // 结束ShareSDK的服务
        ShareSDK.stopSDK(getApplicationContext());
        super.finish();
    }

    /**
     * Has the public (View) signature that a layout's android:onClick attribute requires.
     */
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is set up before any view or listener that might call shareToPlatform.
        ShareSDK.initSDK(getApplicationContext());
        setContentView(R.layout.activity_credits);
        initViews();
        new LoadFollowStateTask(this).execute();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
