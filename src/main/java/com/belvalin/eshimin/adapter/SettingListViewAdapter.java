/*
 * Binds a list of SecondListViewInfo rows into one_item_for_second_page views. A row whose
 * positionid is 0 shows two texts, and a row whose positionid is 1 shows an on/off switch image.
 * Tapping the switch sets three shared codes to the opposite of the row's flag, then starts three
 * background threads that each call updateRemindSetting for type "1", "2" or "3". Each thread
 * posts its result map to a Handler made during binding. On success the Handler writes the codes
 * into the saved UserInfo, shows the server message and redraws the switch; otherwise it shows the
 * switch as off and a failure toast.
 */
package com.belvalin.eshimin.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.eshimin.bean.SecondListViewInfo;

import java.util.ArrayList;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

public class SettingListViewAdapter extends ArrayAdapter<SecondListViewInfo> {
    Context mcontext;
    private ArrayList<SecondListViewInfo> infos;
    /**
     * These codes are adapter fields, so every switch row, the threads and the Handler all read
     * the same values. They start as "" and hold "0" or "1" once a switch has been tapped.
     */
    String billCode = "", leyouCode = "", askCode = "";

    public SettingListViewAdapter(Context context, ArrayList<SecondListViewInfo> objects) {

        // Resource id 0 is passed because getView inflates its own layout. The same list is also
        // kept in infos so getView can read rows by position.
        super(context, 0, objects);
        this.infos = objects;
        this.mcontext = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view gets its child views cached in a ViewHolder tag. A recycled view reuses that
        // holder, so the visibility and content set below must be reset on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.one_item_for_second_page, null);
            holder.textview_second_page_left = (TextView) convertView.findViewById(R.id.tv_second_page_left);
            holder.textview_second_page_right = (TextView) convertView.findViewById(R.id.tv_second_page_right);
            holder.textview_second_page_leftword = (TextView) convertView.findViewById(R.id.tv_second_page_leftword);
            holder.imageview_second_page_right = (ImageView) convertView.findViewById(R.id.iv_second_page_rightword);
            holder.imageview_right_second = (ImageView) convertView.findViewById(R.id.iv_right_second);
            // The right-word image is hidden only when the view is inflated, and nothing in this
            // adapter shows it again.
            holder.imageview_second_page_right.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        final SecondListViewInfo info = infos.get(position);

        // These two views are made visible again because a recycled view may last have been bound
        // to a switch row, which hides them.
        holder.textview_second_page_leftword.setVisibility(View.VISIBLE);
        holder.textview_second_page_right.setVisibility(View.VISIBLE);

        if (info.getPositionid() == 0) {
            holder.imageview_right_second.setVisibility(View.GONE);
            Log.v("test", "listViewInfo.getLeftwordssecond()=" + info.getLeftwordssecond());
            holder.textview_second_page_leftword.setText(info.getLeftwordssecond());
            holder.textview_second_page_right.setText(info.getRightwords());

        } else if (info.getPositionid() == 1) {
            holder.imageview_right_second.setVisibility(View.VISIBLE);
            holder.textview_second_page_right.setVisibility(View.GONE);
            holder.textview_second_page_leftword.setVisibility(View.GONE);
            // The text "false" selects the off image, and any other value selects the on image.
            if (info.getHasrightimageone().equals("false")) {
                holder.imageview_right_second.setImageResource(R.drawable.swkg_off);
            } else {
                holder.imageview_right_second.setImageResource(R.drawable.swkg_on);
            }
            // A Handler made without a Looper binds to the thread that runs getView, which is the
            // UI thread, so the image and toast calls inside run there.
            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        Map<String, Object> map = (Map<String, Object>) msg.obj;
                        // The call counts as a success only when the map exists and its "success"
                        // value parses as true.
                        if (map != null && map.get("success") != null && Boolean.parseBoolean(map.get("success").toString())) {
                            String message = map.get("message") == null ? "" : map.get("message").toString();
                            //更新本地保存的用户信息
                            UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
                            if (userInfo != null) {
                                Map<String, Integer> remindMap = userInfo.getRemindMap();
                                // Each code is parsed into the remind map under its type key. For
                                // example, billCode "1" stores 1 under key "1".
                                remindMap.put("1", Integer.parseInt(billCode));
                                remindMap.put("2", Integer.parseInt(leyouCode));
                                remindMap.put("3", Integer.parseInt(askCode));
                                userInfo.setRemindMap(remindMap);
                                // Only the bill code is also stored as bill_config before the
                                // UserInfo is saved.
                                userInfo.setBill_config(billCode);
                                userInfo.save();
                            }
                            SingleToastUtil.makeToast(mcontext, message, Toast.LENGTH_LONG).show();
                            // The switch image follows billCode: "1" shows on, and anything else
                            // shows off.
                            holder.imageview_right_second.setImageResource("1".equals(billCode) ? R.drawable.swkg_on : R.drawable.swkg_off);
                        } else {
                            holder.imageview_right_second.setImageResource(R.drawable.swkg_off);
                            SingleToastUtil.makeToast(mcontext, "消息开关不成功，网络连接不好或服务器出现异常了", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        holder.imageview_right_second.setImageResource(R.drawable.swkg_off);
                        SingleToastUtil.makeToast(mcontext, "消息开关不成功，网络连接不好或服务器出现异常了", Toast.LENGTH_LONG).show();
                    }
                }

            };
            // A new listener is set on every bind, so a recycled view always acts on the row it
            // currently shows.
            holder.imageview_right_second.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // All three types take the opposite of the row's current flag. The flag itself
                    // is not changed here.
                    if (info.getHasrightimageone().equals("true")) {
                        // For example, a flag of "true" sets all three codes to "0", and any other
                        // flag sets them all to "1".
                        billCode = "0";
                        leyouCode = "0";
                        askCode = "0";

                    } else {
                        billCode = "1";
                        leyouCode = "1";
                        askCode = "1";

                    }
                    // Each of the three threads posts its own message, so the Handler can run up
                    // to three times per tap and may show a toast each time.
                    new Thread() {
                        public void run() {
                            Map<String, Object> map = UserApiService.getInstance().updateRemindSetting("1", billCode);
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = map;
                            handler.sendMessage(msg);
                        }
                    }.start();
                    new Thread() {
                        public void run() {
                            Map<String, Object> map = UserApiService.getInstance().updateRemindSetting("2", leyouCode);
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = map;
                            handler.sendMessage(msg);
                        }
                    }.start();
                    new Thread() {
                        public void run() {
                            Map<String, Object> map = UserApiService.getInstance().updateRemindSetting("3", askCode);
                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = map;
                            handler.sendMessage(msg);
                        }
                    }.start();
                }
            });
        }

        // The left label is set for every row, whatever its positionid.
        holder.textview_second_page_left.setText(info.getLeftwords());
        return convertView;
    }

    /**
     * Caches the child views of one row so they are looked up only once per inflated view;
     * second_page_view is never assigned here.
     */
    class ViewHolder {
        TextView textview_second_page_left, textview_second_page_right, textview_second_page_leftword;
        ImageView imageview_second_page_right, imageview_right_second;
        View second_page_view;
    }
}
