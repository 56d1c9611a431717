/*
 * Sets the verification label and icon on PersonInfoActivity from activity.dataMap, which
 * PersonInfoLoadThread fills before sending its message. The checks run in order: activetype at or
 * above 80 wins first, then verify 0 or 4, then 2, then 3; any other verify value leaves the label
 * untouched. With AppConfig.tracingEnabled on, CAAuthenticationStatus can replace that label: 1
 * and 3 give 审核失败, 2 gives 审核中, 4 and 5 give 已认证, and 0 or other values keep it. Any exception
 * from a missing key, a bad number or a wrong type is swallowed and stops the update where it
 * occurred.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class VerifyStatusHandler extends Handler {
    final PersonInfoActivity activity;

    VerifyStatusHandler(PersonInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * msg.what is ignored, so every message sent here redraws the status from the current dataMap.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Map dataMap = activity.dataMap;
        try {
            if (dataMap != null) {
                // A missing activetype key throws on toString, and the catch absorbs it, so no
                // label is set. A present value must parse as an integer; for example, "85" takes
                // the first branch.
                int activetype = Integer.valueOf(activity.dataMap.get("activetype").toString() == null ? "0" : activity.dataMap.get("activetype").toString());
                if (activetype >= 80) {  //已经完善资料按实名认证

                    // The icon is made visible in every matched branch, before any label override.
                    activity.authStatusText.setText("已认证");
                    activity.authIcon.setVisibility(View.VISIBLE);
                } else if (Integer.valueOf(activity.dataMap.get("verify").toString()) == 0
                        || Integer.valueOf(activity.dataMap.get("verify").toString()) == 4 ) {//尚未实名认证
                    //尚未实名认证
                    activity.authIcon.setVisibility(View.VISIBLE);
                    activity.authStatusText.setText("未认证");
                    if (AppConfig.tracingEnabled) {
                        // Unlike the verify 2 and 3 branches, this switch does not check
                        // verifyType. The value must be an Integer; null or another type throws,
                        // and the label stays 未认证. For example, status 2 turns 未认证 into 审核中.
                        switch ((Integer) activity.dataMap.get("CAAuthenticationStatus")) {
                            case 0:
                                break;
                            case 1:
                                activity.authStatusText.setText("审核失败");
                                break;
                            case 2:
                                activity.authStatusText.setText("审核中");
                                break;
                            case 3:
                                activity.authStatusText.setText("审核失败");
                                break;
                            case 4:
                                activity.authStatusText.setText("已认证");
                                break;
                            case 5:
                                activity.authStatusText.setText("已认证");
                                break;
                        }

                    }

                } else if (Integer.valueOf(activity.dataMap.get("verify").toString()) == 2) { //审核中
                    //审核中
                    activity.authIcon.setVisibility(View.VISIBLE);
                    // With tracing on and verifyType equal to the string "1", the CA status may
                    // replace 审核中; for example, status 4 gives 已认证.
                    activity.authStatusText.setText("审核中");
                    if (AppConfig.tracingEnabled) {
                        // equals("1") only matches a String value. A numeric 1 in the map fails
                        // this test, so the label stays as set above.
                        if (activity.dataMap.get("verifyType") != null && activity.dataMap.get("verifyType").equals("1")) {//人脸识别认证
                            switch ((Integer) activity.dataMap.get("CAAuthenticationStatus")) {
                                case 0:
                                    break;
                                case 1:
                                    activity.authStatusText.setText("审核失败");
                                    break;
                                case 2:
                                    activity.authStatusText.setText("审核中");
                                    break;
                                case 3:
                                    activity.authStatusText.setText("审核失败");
                                    break;
                                case 4:
                                    activity.authStatusText.setText("已认证");
                                    break;
                                case 5:
                                    activity.authStatusText.setText("已认证");
                                    break;
                            }
                        }
                    }


                } else if (Integer.valueOf(activity.dataMap.get("verify").toString()) == 3) { //审核失败
                    //审核失败
                    activity.authIcon.setVisibility(View.VISIBLE);
                    // verify 3 can be overridden in the same way. For example, status 2 with
                    // verifyType "1" shows 审核中 instead of 审核失败.
                    activity.authStatusText.setText("审核失败");
                    if (AppConfig.tracingEnabled) {
                        if (activity.dataMap.get("verifyType") != null && activity.dataMap.get("verifyType").equals("1")) {//人脸识别认证
                            switch ((Integer) activity.dataMap.get("CAAuthenticationStatus")) {
                                case 0:
                                    break;
                                case 1:
                                    activity.authStatusText.setText("审核失败");
                                    break;
                                case 2:
                                    activity.authStatusText.setText("审核中");
                                    break;
                                case 3:
                                    activity.authStatusText.setText("审核失败");
                                    break;
                                case 4:
                                    activity.authStatusText.setText("已认证");
                                    break;
                                case 5:
                                    activity.authStatusText.setText("已认证");
                                    break;
                            }
                        }
                    }


                }

            }
        } catch (Exception e) {
        }
    }
}
