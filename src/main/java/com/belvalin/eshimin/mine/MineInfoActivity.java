/*
 * Shows the signed-in user's profile: account name, nickname and head picture, all read from the
 * UserSessionManager session. onCreate inflates the layout, binds the views in initView and then
 * fills them in setView, so initView must run first. Tapping the picture or the nickname opens an
 * editor for a result. onActivityResult then refreshes what is shown, sets this screen's own
 * result to RESULT_OK and broadcasts UPDATE_USERINFO.
 */
package com.belvalin.eshimin.mine;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.eshimin.staticvalue.BroadcastActionName;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonNickNameActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonPhotoActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

public class MineInfoActivity extends BaseActivity {

    /**
     * Request codes let onActivityResult tell which editor returned, so the two values must
     * differ.
     */
    private final int REQUSET_PHOTO = 100;
    private final int REQUSET_NICKNAME = 400;
    private LinearLayout ll_nickname;
    private TextView txtNickName;
    private ImageView account_img_head;
    private TextView txtAccountName;
    private Context mcontext;
    private ImageView imageView_left;
    private ImageView imageView_right;
    private TextView textView_title;

    private void initView() {
        imageView_left = (ImageView) findViewById(R.id.imageView_left);//返回
        imageView_right = (ImageView) findViewById(R.id.imageView_right);//占位
        textView_title = (TextView) findViewById(R.id.textView_title);//标题
        // INVISIBLE rather than GONE keeps the right icon's space, so the title stays in the same
        // place.
        imageView_right.setVisibility(View.INVISIBLE);
        textView_title.setText("个人资料");
        account_img_head = (ImageView) findViewById(R.id.account_img_head);//用户头像
        ll_nickname = (LinearLayout) findViewById(R.id.ll_nickname);
        txtNickName = (TextView) findViewById(R.id.txtNickName);//用户昵称
        txtAccountName = (TextView) findViewById(R.id.txtAccountName);//用户账号
    }

    /**
     * With no saved user, the text fields are blanked and the head picture is set to a transparent
     * drawable, replacing whatever the layout showed.
     */
    private void setView() {
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        UserInfo userInfo = sessionManager.loadUserInfo();
        if (userInfo != null) {
            txtAccountName.setText(userInfo.getUsername());
            txtNickName.setText(userInfo.getNickName());
            ImageCacheUtils.loadImageAsync(this, account_img_head, userInfo.getHeadpic());
        } else {
            txtAccountName.setText("");
            txtNickName.setText("");
            ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
            account_img_head.setImageDrawable(color);
        }

    }

    public void getUserImage(View view) {
        // The photo editor's returned Intent is not read; onActivityResult loads the new picture
        // from the session instead.
        Intent intent = new Intent(this, PersonPhotoActivity.class);
        startActivityForResult(intent, REQUSET_PHOTO);
    }

    public void getUserNick(View view) {
        // The nickname editor must return the new name in the "nickName" extra.
        Intent intent = new Intent(this, PersonNickNameActivity.class);
        startActivityForResult(intent, REQUSET_NICKNAME);
    }

    public void getshippingaddress(View view) {
        AlertDialog dialog = new AlertDialog.Builder(mcontext)
                .setTitle("此功能有待完善")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Finishing here sets no result, so the caller gets RESULT_CANCELED unless an edit on this
     * screen already called setResult(RESULT_OK).
     */
    public void leftClick(View view) {
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK from either editor changes nothing on this screen.
        if (requestCode == REQUSET_PHOTO) {
            if (resultCode == RESULT_OK) {
                UserSessionManager sessionManager = UserSessionManager.getInstance();
                UserInfo userInfo = sessionManager.loadUserInfo();
                ImageCacheUtils.loadImageAsync(this, account_img_head, userInfo.getHeadpic());
                setResult(RESULT_OK);
                sendBroadcast(new Intent(BroadcastActionName.UPDATE_USERINFO));
            }
        } else if (requestCode == REQUSET_NICKNAME) {
            if (resultCode == RESULT_OK) {
                // If a nickname result arrives without data, it is ignored completely: there is no
                // update, no result and no broadcast.
                if (data != null) {
                    UserSessionManager sessionManager = UserSessionManager.getInstance();
                    UserInfo userInfo = sessionManager.loadUserInfo();
                    String nickName = data.getStringExtra("nickName");
                    txtNickName.setText(nickName);
                    // The new nickname is written into the session's UserInfo and saved, so later
                    // loadUserInfo calls return it. It is also passed back to this screen's caller
                    // under the same "nickName" key.
                    userInfo.setNickName(nickName);
                    userInfo.save();
                    Intent intent = new Intent();
                    intent.putExtra("nickName",nickName);
                    setResult(RESULT_OK,intent);
                    sendBroadcast(new Intent(BroadcastActionName.UPDATE_USERINFO));
                }
            }
        }
        // The superclass is called after the handling for every request code, including codes this
        // screen did not start.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.log("MineInfoActivity->onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_info);
        // Kept so the AlertDialog builder in getshippingaddress has a Context.
        mcontext = this;
        initView();
        setView();

    }
}
