/*
 * Routes clicks on PersonInfoActivity's rows by view id to the photo, nickname, mobile and
 * verification screens. The session UserInfo is reloaded on every click, and the mobile and
 * verification rows do nothing when it is null. For the verification row, the target is chosen
 * from activetype, then verify, then, when AppConfig.tracingEnabled is on, from
 * CAAuthenticationStatus or verifyType. Some outcomes call activity.requestUpdate instead of
 * opening a screen. Screens started for a result return to onActivityResult with the request code
 * given here.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import com.belvalin.eshimin.face.CAResultActivity;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.NewUpgradeUserActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserAuthPassedActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserFillDataActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

class PersonInfoClickListener implements View.OnClickListener {
    final PersonInfoActivity activity;

    PersonInfoClickListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        UserInfo info = UserSessionManager.getInstance().loadUserInfo();

        if (resId == R.id.headLayout) {
            Intent intent3 = new Intent(activity, PersonPhotoActivity.class);
            activity.startActivityForResult(intent3, 100);
        } else if (resId == R.id.psi_avator_subtitle_lyt) {
        } else if (resId == R.id.nickNameLayout) {
            Intent intent1 = new Intent(activity, PersonNickNameActivity.class);
            activity.startActivityForResult(intent1, 400);
        } else if (resId == R.id.mobileLayout && info != null) {
            // The username is passed as the mobile extra, together with an empty password and
            // noLongin set to true. The result comes back with request code 200.
            String mobile = info.getUsername();
            Intent intent6 = new Intent(activity, UserFillDataActivity.class);
            intent6.putExtra("mobile", mobile);
            intent6.putExtra("password", "");
            intent6.putExtra("noLongin", true);
            activity.startActivityForResult(intent6, 200);
        } else if (resId == R.id.verifyLayout && info != null) {
            //根据是否实名认证
            //根据是否完善资料
            //根据审核结果
            //是否已经实名认证
            int activetype = Integer.valueOf(info.getActivetype() == null ? "0" : info.getActivetype());
            // A null activetype counts as 0. A value at or above 80, for example "80", shows the
            // passed-auth screen and never looks at verify or the CA status. Verify values other
            // than 0, 2, 3 and 4, such as 1, match no branch, and the click does nothing.
            if (activetype >= 80) {  //已经完善资料按实名认证
                // 弹出实名信息页面
                Intent intent = new Intent(activity, UserAuthPassedActivity.class);
                intent.putExtra("realName", info.getName());
                intent.putExtra("idCard", info.getIdcard());
                intent.putExtra("verifyType", info.getVerifyType());
                activity.startActivity(intent);
            } else if (Integer.valueOf(info.getVerify()) == 0 || Integer.valueOf(info.getVerify()) == 4) {//尚未实名认证
                //尚未实名认证

                if (AppConfig.tracingEnabled) {
                    //认证状态
                    switch (info.getCAAuthenticationStatus()) {
                        // Status 0 with a null or blank mobile (for example "  ", which trims to
                        // empty) goes to mobile binding with request 2000. Any other mobile goes
                        // to the upgrade form with request 300.
                        case 0:
                            //+ 完善用户信息
                            if (info.getMobile() == null || info.getMobile().trim().equals("")) {
                                //未绑定用户手机号码
                                Intent intent = new Intent(activity, UserBindMobileActivity.class);
                                intent.putExtra("username", info.getUsername());
                                activity.startActivityForResult(intent, 2000);
                            } else {
                                Intent intent = new Intent(activity, NewUpgradeUserActivity.class);
                                intent.putExtra("username", info.getUsername());
                                intent.putExtra("mobile", info.getMobile());
                                activity.startActivityForResult(intent, 300);
                            }
                            break;
                        // Statuses 1 to 3 open the same CA result screen and pass the status
                        // itself as an extra. Their three branches differ only in the local
                        // variable name.
                        case 1:
                            //实人认证结果
                            Intent intent1 = new Intent(activity, CAResultActivity.class);
                            intent1.putExtra("username", info.getUsername());
                            intent1.putExtra("mobile", info.getMobile());
                            intent1.putExtra("CAAuthenticationStatus", info.getCAAuthenticationStatus());
                            activity.startActivity(intent1);
                            break;
                        case 2:
                            //实人认证结果
                            Intent intent2 = new Intent(activity, CAResultActivity.class);
                            intent2.putExtra("username", info.getUsername());
                            intent2.putExtra("mobile", info.getMobile());
                            intent2.putExtra("CAAuthenticationStatus", info.getCAAuthenticationStatus());
                            activity.startActivity(intent2);
                            break;
                        case 3:
                            //实人认证结果
                            Intent intent3 = new Intent(activity, CAResultActivity.class);
                            intent3.putExtra("username", info.getUsername());
                            intent3.putExtra("mobile", info.getMobile());
                            intent3.putExtra("CAAuthenticationStatus", info.getCAAuthenticationStatus());
                            activity.startActivity(intent3);
                            break;
                        // Statuses 4 and 5 show the passed-auth screen with the same extras as the
                        // activetype branch, plus the CA status. Status values outside 0 to 5 open
                        // nothing.
                        case 4:
                            //弹出实名信息页面
                            Intent intent4 = new Intent(activity, UserAuthPassedActivity.class);
                            intent4.putExtra("realName", info.getName());
                            intent4.putExtra("idCard", info.getIdcard());
                            intent4.putExtra("verifyType", info.getVerifyType());
                            intent4.putExtra("CAAuthenticationStatus", info.getCAAuthenticationStatus());
                            activity.startActivity(intent4);
                            break;
                        case 5:
                            //弹出实名信息页面
                            Intent intent5 = new Intent(activity, UserAuthPassedActivity.class);
                            intent5.putExtra("realName", info.getName());
                            intent5.putExtra("idCard", info.getIdcard());
                            intent5.putExtra("verifyType", info.getVerifyType());
                            intent5.putExtra("CAAuthenticationStatus", info.getCAAuthenticationStatus());
                            activity.startActivity(intent5);
                            break;
                    }

                } else {//屏蔽认证流程，直接弹出提交申请界面

                    // With tracing off, verify 0 or 4 goes straight to the upgrade form with
                    // request 300 and skips the CA status.
                    Intent intent = new Intent(activity, NewUpgradeUserActivity.class);
                    intent.putExtra("username", info.getUsername());
                    intent.putExtra("mobile", info.getMobile());
                    activity.startActivityForResult(intent, 300);
                }


            } else if (Integer.valueOf(info.getVerify()) == 2) { //审核中
                //审核中
                //判断是否开启认证模块
                if (AppConfig.tracingEnabled) {
                    // Only the String "1" counts as face verification here. Any other verifyType,
                    // or null, falls back to requestUpdate with state 2, as it does when tracing
                    // is off.
                    if (info.getVerifyType() != null && info.getVerifyType().equals("1")) {//人脸识别认证

                        //实人认证结果
                        Intent intent = new Intent(activity, CAResultActivity.class);
                        intent.putExtra("username", info.getUsername());
                        intent.putExtra("mobile", info.getMobile());
                        intent.putExtra("CAAuthenticationStatus", info.getCAAuthenticationStatus());
                        activity.startActivity(intent);

                    } else {
                        activity.requestUpdate(info.getUsername(), 2);
                    }
                } else {
                    activity.requestUpdate(info.getUsername(), 2);
                }


            } else if (Integer.valueOf(info.getVerify()) == 3) { //审核失败
                //审核失败
                //判断是否开启认证模块
                if (AppConfig.tracingEnabled) {
                    // verifyType is logged before the choice. The branch then mirrors the verify 2
                    // case, passing 3 to requestUpdate when verifyType is not "1".
                    AppLogger.log("userInfo.getVerifyType()=" + info.getVerifyType());
                    if (info.getVerifyType() != null && info.getVerifyType().equals("1")) {//人脸识别认证
                        //实人认证结果
                        Intent intent = new Intent(activity, CAResultActivity.class);
                        intent.putExtra("username", info.getUsername());
                        intent.putExtra("mobile", info.getMobile());
                        intent.putExtra("CAAuthenticationStatus", info.getCAAuthenticationStatus());
                        activity.startActivity(intent);
                    } else {
                        activity.requestUpdate(info.getUsername(), 3);
                    }
                } else {
                    activity.requestUpdate(info.getUsername(), 3);
                }

            }

        }
    }
}
