/*
 * Picks the first screen after the splash from saved user info and the activity's versionChanged
 * flag, starts it and finishes the welcome activity. In every branch, GuideActivity wins when
 * AppConfig.verboseLog or versionChanged is true. Otherwise, a stored username together with a
 * non-empty locus password leads to LocusLoginActivity, and every other case leads to
 * LoginActivity. All targets are started with FLAG_ACTIVITY_CLEAR_TASK.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;

import com.belvalin.eshimin.login.GuideActivity;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;

class SplashNavigationRunnable implements Runnable {
    final WelcomeActivity activity;

    SplashNavigationRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        android.content.Intent intent;
        // A fresh UserInfo is resumed before any getter is read, and every decision below depends
        // on it.
        UserInfo userInfo = new UserInfo();
        userInfo.resume();

        // An empty stored last version name takes this branch. Here the activity starts before the
        // sleep call, whereas the other branches sleep first.
        if ("".equals(userInfo.getLastVersionName())) {
            if (AppConfig.verboseLog
                    || activity.versionChanged) {
                intent = new android.content.Intent(activity,
                        GuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new android.content.Intent(activity,
                        LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            activity.startActivity(intent);
            AppLogger.sleep(2000L);
            activity.finish();
        } else {
            // LocusLoginActivity needs a non-null username and a locus password that is not "". A
            // null locus password also passes this check, because "".equals(null) is false.
            if (userInfo.getUsername() != null
                    && !"".equals(userInfo.getLocusPassword())) {
                AppLogger.sleep(2000L);

                if (AppConfig.verboseLog
                        || activity.versionChanged) {
					intent = new android.content.Intent(
							activity, GuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
					intent = new android.content.Intent(activity,
                            LocusLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                activity.startActivity(intent);
                activity.finish();

                // Only this branch saves the current version as the last version, and it does so
                // after finish(). The other branches leave the stored value unchanged.
                userInfo.setLastVersionName(userInfo
                        .getCurVersionName(activity));
            } else {
                // Reached when the username is null or the locus password is exactly "".
                AppLogger.sleep(2000L);

                if (AppConfig.verboseLog
                        || activity.versionChanged) {
					intent = new android.content.Intent(activity,
                            GuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
					intent = new android.content.Intent(activity,
                            LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
