/*
 * Checks the platform user for a channel and user id, and builds the view only if the check
 * succeeds. onPreExecute shows a progress dialog that outside touches do not dismiss.
 * doInBackground asks C2SService for the user info, and onPostExecute dismisses the dialog. If
 * user info comes back, the user is saved as current and owner.init(mActivity) inflates the layout
 * and starts loading the service. With null a toast is shown and the view stays empty;
 * OpenDialogWebView.preInit creates this task.
 */
package mobile.wonders.wdyun.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import mobile.wonders.wdyun.po.UserInfo;
import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.util.ToastUtil;

class getPlatformUserInfoTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected void onPreExecute() {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(mActivity);
        else
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
            }
        mProgressDialog.setMessage("努力加载中..");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();
    }

    private String mChannelid;
    private String mUid;
    private String mSid;
    private UserInfo mUserInfo = null;
    private ProgressDialog mProgressDialog;
    private Activity mActivity;

    @Override
    protected Void doInBackground(Void... params) {
        mUserInfo = C2SService.getInstance().getPlatformUserInfo(mChannelid, mUid);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
        }
        if (mUserInfo != null) {
            mUserInfo.saveAsCurrentUser();
            // The activity given to preInit becomes the context for init's inflater and listeners,
            // so the layout is built only after the user has been saved.
            owner.init(mActivity);
        } else {
            ToastUtil.makeText(mActivity, "服务校验出错，无法启动服务", Toast.LENGTH_SHORT).show();
        }
    }

    final OpenDialogWebView owner;

    public getPlatformUserInfoTask(OpenDialogWebView outter, String mChannelid,
                                   String mUid, String mSid, Activity mActivity) {
        owner = outter;
        this.mChannelid = mChannelid;
        this.mUid = mUid;
        this.mSid = mSid;
        this.mActivity = mActivity;
    }

}
