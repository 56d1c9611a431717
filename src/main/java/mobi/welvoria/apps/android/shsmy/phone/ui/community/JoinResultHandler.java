/*
 * Receives the outcome of JoinCommunityThread on the looper given to it and completes the join. A
 * missing result, or a status other than 200, closes the dialog, shows a failure toast and keeps
 * the activity open. On success it stores the county, code and name on the user and in the
 * settings preferences, starts a profile refresh thread, and returns joinType "2" with the
 * community fields before finishing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.JoinResultInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.app.Activity;

class JoinResultHandler extends Handler {
    final CommunitySelectActivity activity;
    final UserInfo userInfo;
    final String countyName;
    final String communityCode;
    final String communityName;

    JoinResultHandler(CommunitySelectActivity activity, Looper looper, UserInfo userInfo, String countyName, String communityCode, String communityName) {
        super(looper);
        this.activity = activity;
        this.userInfo = userInfo;
        this.countyName = countyName;
        this.communityCode = communityCode;
        this.communityName = communityName;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // 接收到加入社区返回的结果
            JoinResultInfo resultInfo = (JoinResultInfo) msg.obj;
            // The status comparison ignores case; a null result counts as a failure before
            // getStatus is reached.
            if (resultInfo == null || !resultInfo.getStatus().equalsIgnoreCase("200")) {
                this.activity.dialog.dismiss();
                // 显示加入失败结果提示框
                Toast hintToast = SingleToastUtil.makeToast(this.activity, "加入社区失败，网络或服务器异常。", Toast.LENGTH_LONG);
                hintToast.show();
                return;
            }
            this.activity.dialog.dismiss();

            // 保存并缓存当前用户选择的社区信息
            this.userInfo.setCounty_name(this.countyName);
            this.userInfo.setSocietycode(this.communityCode);
            this.userInfo.setSociety(this.communityName);
            this.userInfo.save();

            SharedPreferences.Editor editor = UserSessionManager.getInstance().getSettingPrefs().edit();
            // The key joins the user name with societycode, so user "u1" gives "u1societycode" and
            // each account keeps its own saved community.
            editor.putString(this.userInfo.getUsername() + "societycode", this.communityCode);
            // commit writes synchronously, so the value is stored before the activity finishes.
            editor.commit();

            // 开启线程异步更新当前用户的个人资料信息
            RefreshSocietyThread refreshThread = new RefreshSocietyThread(this);
            // The refresh runs on its own thread and is not awaited; the activity finishes right
            // away.
            refreshThread.start();

            this.activity.defaultCode = "2";
            Intent intent = new Intent();
            intent.putExtra("joinType", this.activity.defaultCode);
            intent.putExtra("countyName", this.countyName);
            intent.putExtra("communityName", this.communityName);
            intent.putExtra("communityCode", this.communityCode);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
