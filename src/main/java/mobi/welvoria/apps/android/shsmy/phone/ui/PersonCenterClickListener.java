/*
 * Dispatches clicks on the person center's items by view id. Most items open a sub-screen, some
 * for a result with their own request code. The mailbox item either builds a web mailbox URL from
 * the session's UserInfo or shows one of two dialogs. The logout button deletes local data, stops
 * push, and returns RESULT_OK with gotoLogin set to the caller before finishing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tencent.android.tpush.XGPushManager;
import com.belvalin.eshimin.persionalcredit.CreditTools;
import com.belvalin.eshimin.utils.DataCleanManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillHistoryActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunitySelectActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

class PersonCenterClickListener implements View.OnClickListener {
    final PersonCenterActivity activity;

    PersonCenterClickListener(PersonCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.personcenter_nickname_item) {
            // 顶部，个人信息结构体
            Intent intent = new Intent(activity, PersonInfoActivity.class);
            // Screens started for a result come back through the activity's onActivityResult with
            // their own code: 100 here and 300 for the security centre. The settings and message
            // screens are started without a result.
            activity.startActivityForResult(intent, 100);
        } else if (resId == R.id.psci2_secure_lyt) {
            //安全中心
            Intent intent = new Intent(activity, PersonSecureActivity.class);
            activity.startActivityForResult(intent, 300);
        } else if (resId == R.id.personcenter_settings_item) {
            // 系统设置
            Intent intent = new Intent(activity, PersonSettingActivity.class);
            activity.startActivity(intent);
        } else if (resId == R.id.personcenter_message_item) {
            // 消息设置
            Intent intent = new Intent(activity, PersonMessageActivity.class);
            activity.startActivity(intent);
        } else if (resId == R.id.pci3_rentlog_lyt) {
            //懒人租房帐单
            Intent intent = new Intent(activity, BillHistoryActivity.class);
            activity.startActivity(intent);
        } else if (resId == R.id.personcenter_mailbox_item) {
            // UserInfo is read at click time. A mailbox type of "1", compared case-insensitively,
            // builds a web URL; any other value leads to one of the two dialogs below.
            UserInfo info = UserSessionManager.getInstance().loadUserInfo();
            if( info.getMailboxType().equalsIgnoreCase("1")) {
                //邮箱开通状态下进入web邮箱
                String url=AppConfig.mailUrl + "?username=" + info.getUsername() ;
                try {
                    // Only the real name is URL-encoded as UTF-8, and a null name is encoded as
                    // empty. If encoding throws, the realname parameter is left out and the rest
                    // is still appended. For example, username u1 with a null name gives
                    // ?username=u1&realname=&key=...
                    url+="&realname="+ URLEncoder.encode(info.getName() == null ? "" : info.getName(),"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The session id, id card and user id are appended unencoded, in this fixed order
                // after realname.
                url+="&key=" + info.getMailsessionid();
                url+="&idcard="+ info.getIdcard() ;
                url+="&userid="+ info.getUserid() ;
                Intent intent1=new Intent(activity, AppActivity.class);
                // The URL is opened in the app's own web screen, so only this app shows the
                // mailbox.
                Uri content_url = Uri.parse(url);
                intent1.putExtra("title", "邮箱");
                intent1.putExtra("webURL", content_url.toString());
                // urlFlag is true for the mailbox page and false for the fan page below.
                intent1.putExtra("urlFlag", true);

                activity.startActivity(intent1);
            } else { //弹出对话框提示邮箱
                // 判断实名认证
                int activetype = Integer.valueOf(info.getActivetype() == null ? "0" : info.getActivetype());
                // A null activetype counts as 0, so those users get the real-name dialog. A value
                // such as "60" gets it too, while "80" or more moves to the else branch.
                if(activetype<80) {//未完全实名认证
                    activity.showRealNameDialog();

                } else { //已实名认证
                    // This is reached only when mailboxType is not "1", so with activetype at or
                    // above 80 the not-open dialog is always shown.
                    if(!info.getMailboxType().equalsIgnoreCase("1")) {
                        //弹出提示对话框
                        activity.showMailNotOpenDialog();
                    }

                }

            }
        } else if (resId == R.id.personcenter_society_item) {
            //社区索引
            Intent intent = new Intent(activity, CommunitySelectActivity.class);
            // showView false is passed to the community picker, whose result returns under request
            // code 200.
            intent.putExtra("showView", false);
            activity.startActivityForResult(intent, 200);
        } else if (resId == R.id.pci2_redpacket_lyt) {
            // 个人红包
            Intent intent = new Intent(activity, PacketActivity.class);
            // firstLaunchKey carries the string "false" rather than a boolean, while fromMainKey
            // is a boolean true. The result returns under request code 500.
            intent.putExtra(PersonCenterActivity.fromMainKey, true);
            intent.putExtra(PersonCenterActivity.firstLaunchKey, "false");
            activity.startActivityForResult(intent, 500);
        } else if (resId == R.id.pci2_bbsGroup) {
            // 粉丝互动
            Intent intent = new Intent(activity, AppActivity.class);
            intent.putExtra("title", "粉丝互动");
            intent.putExtra("webURL", AppConfig.bbsUrl);
            intent.putExtra("urlFlag", false);
            activity.startActivity(intent);
        } else if (resId == R.id.logoutButton) {
            // Logout first removes the credit PDF folder when it exists, then clears stored data
            // step by step.
            if(CreditTools.isFileExist(CreditTools.pdfrealPath))//如果文件夹已经存在，则删除它以及里面的文件
            {
                CreditTools.delFile(CreditTools.pdfrealPath);

            }

            //清除缓存
            CreditTools.clearSharedPreferences(activity.context);

            // The SSO session is cleared only when AppConfig.logEnabled is set; the rest of the
            // cleanup runs regardless.
            if(AppConfig.logEnabled)  {
                activity.clearSsoSession();
            }

            // These cache, database, preference and file cleanups all use the application context
            // rather than the activity.
            DataCleanManager.cleanInternalCache(activity.getApplicationContext());//清除缓存数据
            DataCleanManager.cleanExternalCache(activity.getApplicationContext());//清除缓存数据
            //清除数据库
            DataCleanManager.cleanDatabases(activity.getApplicationContext());
            //清除SharedPreference
            DataCleanManager.cleanSharedPreference(activity.getApplicationContext());
            //清除file
            DataCleanManager.cleanFiles(activity.getApplicationContext());

            //反注册信鸽服务，这样不再接收推送。
            XGPushManager.unregisterPush(activity.getApplicationContext());

            // The result is set before finish, so the caller's onActivityResult receives RESULT_OK
            // with gotoLogin true.
            Intent intent=new Intent();
            intent.putExtra("gotoLogin",true);
            //退出登出APP，
            //并通过gotoLogin指示是
            //退出APP还是退出登录
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        }

    }



}
