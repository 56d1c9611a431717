/*
 * Shows the connection type as a one-letter title on the fragment. G stands for mobile and W for
 * Wi-Fi, both in white. X, in yellow, means no network is connected.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 功能描述 : 网络状态接收器
 */
class NetworkStateReceiver extends BroadcastReceiver {
    final MyPortalFragment fragment;

    NetworkStateReceiver(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The service is looked up through the fragment's activity, which must be attached when
        // the broadcast arrives.
        ConnectivityManager connMgr = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connMgr.getActiveNetworkInfo();
        // 有网络
        if (info != null && info.isConnected()) {
            // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI. Other connected
            // types, such as Ethernet, match no case and leave the title unchanged.
            switch (info.getType()) {
                case 0:
                    fragment.titleText.setText("G");
                    fragment.titleText.setTextColor(Color.WHITE);

                    break;

                case 1:
                    fragment.titleText.setText("W");
                    fragment.titleText.setTextColor(Color.WHITE);

                    break;

            }

        } else {
            fragment.titleText.setText("X");
            fragment.titleText.setTextColor(Color.rgb(255,222,1));

        }// 没有网络
    }
}
