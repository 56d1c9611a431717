/*
 * Handles message 0, which carries a query result list, on the looper passed in. A list opens
 * CarBillingActivity with the list put under "result" in a Bundle, which is passed as the "bundle"
 * extra. A null list shows a server-error toast, but only while the fragment still has an
 * activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.ui.CarBillingActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

class CarBillingHandler extends Handler {
    final MyPortalFragment fragment;

    CarBillingHandler(MyPortalFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            ArrayList lstData = (ArrayList) msg.obj;
            // size() >= 0 holds for every list, so only null is excluded. An empty list still
            // opens the screen.
            if (lstData != null && lstData.size() >= 0) {
                Intent intent = new Intent(fragment.getActivity(), CarBillingActivity.class);
                Bundle bundle = new Bundle();
                // The list crosses to the activity as a Serializable.
                bundle.putSerializable("result", lstData);
                intent.putExtra("bundle", bundle);
                fragment.startActivity(intent);
            } else {
                if (fragment.getActivity() != null) {
                    ToastUtil.makeText(fragment.getActivity(), "服务器返回异常", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
