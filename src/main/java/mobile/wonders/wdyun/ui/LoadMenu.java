/*
 * Fetches the app's top-level menu buttons behind a blocking progress dialog. It builds the bottom
 * menu bar from them through AppDialogActivity.initMenu, or falls back to the text input bar when
 * there are none.
 */
package mobile.wonders.wdyun.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;

import mobile.wonders.wdyun.service.C2SService;

class LoadMenu extends AsyncTask<Void, Void, Void> {
    LoadMenu(AppDialogActivity activity) {
        super();
        this.activity = activity;
    }

    final AppDialogActivity activity;

    @Override
    protected void onPreExecute() {
        if (activity.progressDialog == null) {
            activity.progressDialog = new ProgressDialog(activity);
        }
        activity.progressDialog.setMessage("获取信息中");
        activity.progressDialog.setIndeterminate(true);
        // Not cancelable, so the user waits for the menu fetch to finish.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Any exception in this call chain is swallowed and listMenu keeps its previous value,
            // which on a first run is the initial empty list; a null button list also counts as no
            // menu below.
            activity.listMenu = C2SService.getInstance().getAppMenuInfo(activity.appInfo.getaId()).getMenu().getButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        if (activity.listMenu == null || activity.listMenu.size() == 0) {
            Log.e(activity.tag, "暂无菜单信息");
            activity.imgMenu.setVisibility(View.GONE);
            activity.llMenu.setVisibility(View.GONE);
            activity.llSendMsg.setVisibility(View.VISIBLE);
        } else {
            activity.imgMenu.setVisibility(View.VISIBLE);
            // Each button's share of the bar, e.g. 720 px over 3 buttons gives 240; the layout
            // itself splits the space through weight 1 per button.
            int width = activity.llParent.getWidth() / activity.listMenu.size();
            for (int i = 0; i < activity.listMenu.size(); i++) {
                S2CMenuSubButton info = activity.listMenu.get(i);
                // The index becomes the view id used by the popup toggle.
                View view = activity.initMenu(info, width, i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1f;
                activity.llParent.addView(view, params);
            }
            activity.llParent.postInvalidate();
            // Simulates tapping the menu toggle, which hides the keyboard and shows the menu bar.
            activity.imgMenu.performClick();
        }
    }
}
