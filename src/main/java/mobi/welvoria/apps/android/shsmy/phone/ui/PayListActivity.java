package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayItemInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayListInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.PackageUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class PayListActivity extends BaseActivity {

    ScrollView scrollView;
    LinearLayout waterLayout, emptyLayout, footerLayout;
    ProgressDialog progressDialog;

    /**
     * Compared, ignoring case, against each item's payType in fillPayList; a match picks the row's
     * icon and label.
     */
    private String waterPayType = "水费";
    private String electricPayType = "电力";
    private String gasPayType = "燃气";

    PayListInfo payListInfo = null;

    /**
     * setCancelable(false) stops the back key or an outside touch from dismissing the progress
     * dialog; it is only configured here, not shown.
     */
    private void initViews() {//初始化各控件对象
        progressDialog = new ProgressDialog(PayListActivity.this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);

        scrollView = (ScrollView) findViewById(R.id.sscrollview);
        waterLayout = (LinearLayout) findViewById(R.id.waterListLayout);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        footerLayout = (LinearLayout) findViewById(R.id.footerLayout);//列表尾部
    }

    /**
     * Clears the container first, so calling this again after a reload replaces the rows instead
     * of appending to them. A null pinfo or null data list leaves the container empty. Each row is
     * inflated with attachToRoot false and added at the end of the loop, so rows follow the list
     * order.
     */
    final void fillPayList(PayListInfo pinfo, LinearLayout layout) {//从服务器获取数据后填充缴费列表
        try {
            layout.removeAllViews();
        } catch (Exception e) {

        }

        if (pinfo != null && pinfo.getData() != null) {
            List<PayItemInfo> items = pinfo.getData();

            for (int i = 0; i < items.size(); i++) {
                PayItemInfo info = items.get(i);

                LinearLayout payLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.pay_item, layout, false);

                TextView typeText = (TextView) payLayout.findViewById(R.id.item_paytype_textview);
                TextView nameText = (TextView) payLayout.findViewById(R.id.item_companyname_textview);
                TextView houseText = (TextView) payLayout.findViewById(R.id.item_houseid_textview);
                TextView dueText = (TextView) payLayout.findViewById(R.id.item_billdetail_textview);//待支付项

                ImageView icon = (ImageView) payLayout.findViewById(R.id.pay_classify_imageview);

                // A non-null payType that matches none of the three labels sets neither icon nor
                // label, leaving whatever pay_item defines; only a null payType gets the water
                // icon with the unknown label.
                if (info.getPayType() != null) {
                    if (info.getPayType().equalsIgnoreCase(waterPayType)) {
                        icon.setImageResource(R.drawable.pay_water);
                        typeText.setText("水费");
                    } else if (info.getPayType().equalsIgnoreCase(gasPayType)) {
                        icon.setImageResource(R.drawable.pay_gas);
                        typeText.setText("燃气");
                    } else if (info.getPayType().equalsIgnoreCase(electricPayType)) {
                        icon.setImageResource(R.drawable.pay_electricity);
                        typeText.setText("电力");
                    }
                } else {
                    icon.setImageResource(R.drawable.pay_water);
                    typeText.setText("未知");
                }

                if (info.getInfoName() != null) {
                    nameText.setText(info.getInfoName());
                } else {
                    nameText.setText("缴费公司未知");
                }

                if (info.getHthHh() != null) {
                    houseText.setText("户号:" + info.getHthHh());
                } else {
                    houseText.setText("户号未知");
                }

                List<String> details = info.getDetail();//详情列表

                // Details are joined with line breaks and no trailing one, so a list of "a" and
                // "b" gives "a", a break, then "b". Null or empty details show the no-data text
                // instead.
                if (details != null && details.size() > 0) {
                    String detailStr = "";

                    for (int j = 0; j < details.size(); j++) {
                        if (j == 0) {//第一项不需换行
                            detailStr += details.get(j);
                        } else {
                            detailStr += "\n" + details.get(j);
                        }
                    }

                    dueText.setText(detailStr);

                } else {
                    dueText.setText("暂无数据");
                }


                // Only a pay value equal to "false", ignoring case, marks a row as payable; null
                // or any other value leaves it without the indicator and without a tap listener.
                if (info.getPay() != null && info.getPay().equalsIgnoreCase("false")) {//设置是否尚未缴费，只有尚未缴费项才能对其进行缴费
                    ((ImageView) payLayout.findViewById(R.id.item_orientation_indicator)).setVisibility(View.VISIBLE);

                    //支付宝缴费
                    payLayout.setOnClickListener(new PayItemClickListener(this, info));//用户点击待支付项

                }

                // The long-press listener goes on every row, paid or not.
                payLayout.setOnLongClickListener(new PayItemLongClickListener(this, info));

                layout.addView(payLayout);
            }
        }
    }

    private void initExtra() {

    }

    public void onBackClick(View view) {
        this.finish();
    }

    //确认对话框
    private AlertDialog payDialog = null;

    /**
     * Dismisses the previous pay dialog, if any, before building a new one, so payDialog tracks at
     * most one. The confirm action depends on whether the wallet package is installed at the
     * moment of the call; the cancel button is the same in both cases.
     */
    final void showPayDialog(PayItemInfo info) {
        if (payDialog != null) {
            try {
                payDialog.dismiss();
            } catch (Exception err) {

            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        if (PackageUtil.isPackageInstalled("com.eg.android.AlipayGphone", this)) {
            builder.setTitle("支付提示");
            builder.setMessage("您要使用支付宝对当前账单进行支付吗？");
            builder.setNeutralButton("确定", new PayItemDeleteConfirmListener(this, info));
        } else {
            builder.setTitle("支付环境提示");
            builder.setMessage("您需要安装支付宝钱包以完成支付，点击确定进入支付宝钱包官方网站");
            builder.setNeutralButton("确定", new PayHelpClickListener(this));
        }

        builder.setNegativeButton("取消", new PayListCancelListener(this));

        payDialog = builder.create();
        payDialog.show();
    }

    //解除绑定确认Dialog
    private AlertDialog unbindDialog = null;

    /**
     * Follows the same replace-the-previous pattern as showPayDialog but with its own field, so a
     * pay dialog and an unbind dialog can be open at the same time.
     */
    final void showUnbindDialog(PayItemInfo info) {
        if (unbindDialog != null) {
            try {
                unbindDialog.dismiss();
            } catch (Exception err) {
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("解除绑定提示");
        builder.setMessage("您将解除当前缴费项目与户号的绑定，点击确定继续");
        builder.setNeutralButton("确定", new PayUnbindConfirmListener(this, info));

        builder.setNegativeButton("取消", new PayUnbindCancelListener(this));

        unbindDialog = builder.create();
        unbindDialog.show();
    }


    /**
     * URL-encodes any value as UTF-8 and turns the '+' that URLEncoder uses for spaces into %20,
     * so "a b" becomes "a%20b". String.valueOf turns a null value into the text "null" before
     * encoding. If UTF-8 is unsupported, the raw text is returned.
     */
    private static String encodeParam(Object value) {
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    /**
     * Builds the query from the item and the session user's name. The string starts with '&', so
     * the final URI reads startapp?&appId=... Launch failures, such as no activity handling the
     * scheme, are caught and only printed.
     */
    final void payByAlipay(PayItemInfo pinfo) {
        StringBuffer buffer = new StringBuffer();

        //支付宝缴费参数组合
        buffer.append("&appId=" + encodeParam(pinfo.getApppId()));
        buffer.append("&actionType=fillform");
        buffer.append("&outTradeNo=" + encodeParam(pinfo.getOuttradeno()));
        buffer.append("&billKey=" + encodeParam(pinfo.getHthHh()));
        buffer.append("&ownerName=" + encodeParam(UserSessionManager.getInstance().loadUserInfo().getName()));//用户名
        buffer.append("&chargeCompanySname=" + encodeParam(pinfo.getInfoJc()));
        buffer.append("&city=上海");
        buffer.append("&chargeInstName=" + encodeParam(pinfo.getInfoName()));

        String returnURLStr;
        // Base64 with DEFAULT flags appends a newline. The 19 bytes give 28 characters ending in
        // "==", plus that newline, and the URL encoding below turns those three into %3D%3D%0A.
        returnURLStr = Base64.encodeToString("shsmoapay://success".getBytes(), Base64.DEFAULT);
        try {
            returnURLStr = URLEncoder.encode(returnURLStr, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        buffer.append("&returnUrl=" + returnURLStr);

        String orderStr = "alipays://platformapi/startapp?" + buffer.toString();

        Uri uri = Uri.parse(orderStr);

        try {//调用支付宝支付
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);

        initViews();
        initExtra();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Because the list loads in onStart rather than onCreate, it is fetched again each time the
     * screen comes back into view, for example after PayAddInfoActivity closes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        new PayListLoadTask(this).execute();
    }

    public void onAddPayItem(View view) {//点击缴费加号按钮
        startActivity(new Intent(this, PayAddInfoActivity.class));
    }
}
