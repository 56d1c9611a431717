/*
 * Fetches the weather map on a worker thread. The map, possibly null, goes to the handler as
 * message 0, the code WeatherHandler handles.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;

/**
 * 功能描述 : 获取天气信息
 */
class WeatherThread extends Thread {
    final MyPortalFragment fragment;
    final Handler handler;

    WeatherThread(MyPortalFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public void run() {

        // Blocks only this worker thread on the network call.
        Map<String, Object> weatherMap = PhoneApiService.getInstance().getWeatherInfo();

        Message msg = new Message();
        msg.what = 0;
        msg.obj = weatherMap;

        handler.sendMessage(msg);
    }
}
