/*
 * Handles message 0, which carries the weather map, on the looper passed in. If success is the
 * string "true", it shows the day or night temperature and icon, chosen by the current hour, plus
 * the PM2.5 value. Any other success value shows the server's msg. A null map or a missing success
 * shows a server-error toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

/**
 * 功能描述 : 获取天气信息
 */
class WeatherHandler extends Handler {
    final MyPortalFragment fragment;

    WeatherHandler(MyPortalFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        if (message.what == 0) {
            Map<String, Object> weather = (Map<String, Object>) message.obj;

            // size() >= 0 holds for every map, so only null is excluded.
            if (weather != null && weather.size() >= 0) {
                if (weather.get("success") != null) {
                    // This is true only when success neither equals "true" nor is that same string
                    // object. A Boolean true therefore counts as a failure and shows msg.
                    if (!weather.get("success").equals("true") && weather.get("success") != "true") {
                        if (fragment.getActivity() != null) {
                            ToastUtil.makeText(fragment.getActivity(), (String) weather.get("msg"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The icon lookup below needs the activity's package name, so a detached
                        // fragment stops here.
                        if (fragment.getActivity() == null) {
                            return;
                        }
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

                        // daytime uses the first set of values, night the second
                        if (hour > 6 && hour < 18) {
                            fragment.statusText.setText((String) weather.get("temp1"));

                            String img1 = (String) weather.get("img1");
                            // Keeps the icon name up to the first dot, so "a.gif" becomes "a". A
                            // name with no dot makes indexOf return -1, and substring then throws.
                            String image1 = img1.substring(0, img1.indexOf("."));

                            // getIdentifier returns 0 when no drawable has that name.
                            int id4 = fragment.getResources().getIdentifier(image1, "drawable", fragment.getActivity().getPackageName());
                            fragment.avatarImage.setImageResource(id4);
                        } else {
                            fragment.statusText.setText((String) weather.get("temp2"));

                            String img2 = (String) weather.get("img2");
                            String image2 = img2.substring(0, img2.indexOf("."));

                            int id5 = fragment.getResources().getIdentifier(image2, "drawable", fragment.getActivity().getPackageName());
                            fragment.avatarImage.setImageResource(id5);
                        }

                        // pm25 is shown both day and night.
                        fragment.scoreLabel.setText((String) weather.get("pm25"));

                    }
                } else {
                    if (fragment.getActivity() != null) {
                        ToastUtil.makeText(fragment.getActivity(), "服务器返回异常", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                if (fragment.getActivity() != null) {
                    ToastUtil.makeText(fragment.getActivity(), "服务器返回异常", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
