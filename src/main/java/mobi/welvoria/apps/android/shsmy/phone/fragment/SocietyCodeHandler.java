package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Map;

/**
 * On any message, reads the society code from the fragment's params map and starts
 * HotAffairLoadTask with it.
 */
class SocietyCodeHandler extends Handler {

    final GovernmentFragment1 fragment;

    SocietyCodeHandler(GovernmentFragment1 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Map<String, Object> params = fragment.params;
        try {

            if (params != null) {
                // A missing societycode key becomes an empty string, and the task still runs with
                // it. When params is null nothing happens, and any exception is swallowed.
                fragment.societyCode = fragment.params.get("societycode") == null ? "" : fragment.params.get("societycode").toString();

                if (fragment.societyCode != null) {
                    HotAffairLoadTask task = new HotAffairLoadTask(fragment);
                    task.execute(fragment.societyCode);
                } else {
                    fragment.titleText.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }
}
