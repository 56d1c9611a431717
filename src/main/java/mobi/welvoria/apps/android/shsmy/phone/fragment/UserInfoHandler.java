package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

/**
 * Fills MyPortalFragment's profile header from its extras map each time a message arrives.
 * Afterwards it always schedules refreshRunnable on refreshHandler after AppConfig.userInfoTime,
 * whether or not extras was present.
 */
class UserInfoHandler extends Handler {

    final MyPortalFragment fragment;

    UserInfoHandler(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (fragment.extras != null) {
            try {
                // Each value is read with toString, so a missing key throws. The catch then logs a
                // warning, and the fields not yet set keep their previous text.
                fragment.nicknameText.setText(fragment.extras.get("nickName").toString());
                fragment.mailnumText.setText(fragment.extras.get("mailnum").toString());
                fragment.scoreText.setText(fragment.extras.get("jifen").toString());
                ImageCacheUtils.loadImageAsync(fragment.getActivity(), fragment.avatarView, fragment.extras.get("headpic").toString());
                fragment.appointmentText.setText("我的预约" + fragment.appointmentCount + "件");

                Boolean isjoin = (Boolean) fragment.extras.get("isjoin");
                boolean joined = isjoin;
                // Users who have joined see the county and society from extras; all others see
                // fixed prompt text asking them to choose a community.
                if (joined) {
                    fragment.communityLabel.setText("上海•" + fragment.extras.get("county_name").toString());
                    fragment.communityName.setText(fragment.extras.get("society").toString());
                } else {
                    fragment.communityLabel.setText("我的社区");
                    fragment.communityName.setText("选择所在社区");
                }
            } catch (Exception e) {
                Log.w("UserInfoHandler", "Incomplete user info in extras", e);
            }
        }
        fragment.refreshHandler.postDelayed(fragment.refreshRunnable, AppConfig.userInfoTime);
    }
}
