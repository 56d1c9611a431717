/*
 * Loads the service's menu buttons and builds the bottom menu bar from them. onPreExecute shows a
 * non-cancelable progress dialog, reusing the owner's dialog if one exists. doInBackground
 * replaces owner.listMenu with the server's list. onPostExecute dismisses the dialog and then
 * either hides the menu controls or adds one item per button to llParent and opens the bar.
 * LoadSingleInfo starts this task only after dbServiceInfo is set, which the getsId call relies
 * on.
 */
package mobile.wonders.wdyun.views;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import mobile.wonders.wdyun.service.C2SService;

class LoadMenu extends AsyncTask<Void, Void, Void> {

    @Override
    protected void onPreExecute() {
        if (owner.progressDialog == null) {
            owner.progressDialog = new ProgressDialog(owner.getContext());
        }
        owner.progressDialog.setMessage("获取信息中");
        owner.progressDialog.setIndeterminate(true);
        owner.progressDialog.setCancelable(false);// 不可取消
        owner.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            // Any exception, including a null anywhere in this call chain, is printed and leaves
            // listMenu at its previous value, which starts as an empty list.
            owner.listMenu = C2SService.getInstance().getMenuButton(owner.dbServiceInfo.getsId()).getMenu().getButton();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        owner.progressDialog.dismiss();
        // With no buttons, the menu icon, menu bar and input bar are all hidden, so the division
        // below is never reached with a zero count.
        if (owner.listMenu == null || owner.listMenu.size() == 0) {
            Log.e(owner.tag, "暂无菜单信息");
            owner.imgMenu.setVisibility(View.GONE);
            owner.llMenu.setVisibility(View.GONE);
            owner.llSendMsg.setVisibility(View.GONE);

        } else {
            owner.imgMenu.setVisibility(View.VISIBLE);


            // An even share of the parent's current width, e.g. 720 px over 3 buttons gives 240;
            // it is handed to initMenu, while weight 1 below is what spreads the items evenly.
            int width = owner.llParent.getWidth() / owner.listMenu.size();
            for (int i = 0; i < owner.listMenu.size(); i++) {

                View menuItem = owner.initMenu(owner.listMenu.get(i), width, i);
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                param.weight = 1;
                owner.llParent.addView(menuItem, param);

            }
            owner.llParent.postInvalidate();
            // Runs the imgMenu listener that setEvent installed, which hides the input bar and
            // shows the menu bar.
            owner.imgMenu.performClick();

        }
    }

    final OpenDialogWebView owner;

    LoadMenu(OpenDialogWebView outter) {
        owner = outter;
    }
}
