/*
 * Applies MatterListRunnable's results to Sb_matter_list on the handler's thread. Code 1 refreshes
 * the adapter from the loaded lists, binds the search listeners and closes the progress dialog.
 * Code 2 shows a timeout toast and closes the dialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MatterListHandler extends Handler {

    final Sb_matter_list matterListActivity;

    MatterListHandler(Sb_matter_list matterListActivity){
        this.matterListActivity = matterListActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // 重置搜索列表
                matterListActivity.refreshAdapter();
                // 绑定监听器
                matterListActivity.bindSearchListeners();
                // 关闭progress dialog
                matterListActivity.progressDialog.dismiss();
                break;
            case 2:
                Toast.makeText(matterListActivity.context, "网络连接超时", Toast.LENGTH_LONG).show();
                matterListActivity.progressDialog.dismiss();
                break;
        }
    }

}
