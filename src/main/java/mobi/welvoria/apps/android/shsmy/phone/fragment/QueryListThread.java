/*
 * Runs a traffic violation query with the given key and value on a worker thread. The result list,
 * possibly null, goes to the handler as message 0, the code CarBillingHandler handles.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.PhoneApiService;

/**
 * 查询数据
 *
 * */
class QueryListThread extends Thread {
    final MyPortalFragment fragment;
    final String queryKey;
    final String queryValue;
    final Handler handler;

    QueryListThread(MyPortalFragment fragment, String queryKey, String queryValue, Handler handler) {
        this.fragment = fragment;
        this.queryKey = queryKey;
        this.queryValue = queryValue;
        this.handler = handler;
    }

    @Override
    public void run() {

        // Blocks only this worker thread on the network call.
        List<Map<String, Object>> query = PhoneApiService.getInstance().queryTrafficViolations(queryKey, queryValue);

        Message msg = new Message();
        msg.what = 0;
        msg.obj = query;

        handler.sendMessage(msg);
    }

}
