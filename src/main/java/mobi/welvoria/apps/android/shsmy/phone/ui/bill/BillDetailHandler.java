/*
 * Main-thread handler that fills the bill detail screen from a fetched bill detail, or reports
 * that there is none. On success it copies the response's identifiers back into the activity, sets
 * every label, stores the previous and next months as button tags, and then starts
 * PrevMonthQueryRunnable. That runnable decides whether the previous button is shown. Without
 * data, the tip string decides between a dialog that closes the screen and a toast that keeps it
 * open.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.math.BigDecimal;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_DF_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class BillDetailHandler extends Handler {
    final BillDetail_DLActivity activity;

    /**
     * Only its length is checked: empty means this is a first load and the screen should close
     * when there is no data.
     */
    final String tip;

    BillDetailHandler(BillDetail_DLActivity activity, Looper looper, String tip) {
        super(looper);
        this.activity = activity;
        this.tip = tip;
    }

    /**
     * Only what 0 is handled, which is the code BillDetailFetchThread sends. Any exception while
     * filling the views is swallowed, so a partly filled screen can remain.
     */
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            BillDetail_DF_Info info = (BillDetail_DF_Info) msg.obj;
            try {
                if (info != null) {
                    activity.contentFrame.setVisibility(View.VISIBLE);
                    activity.detailInfo = info;
                    // A detail type of "1" hides the detail block and "2" shows it. A null, empty
                    // or other value leaves its visibility unchanged.
                    activity.remark = info.getDetailType();
                    if (activity.remark != null && !activity.remark.equals("")) {
                        if (activity.remark.equals("1")) {
                            activity.detailLayout.setVisibility(View.GONE);
                        } else if (activity.remark.equals("2")) {
                            activity.detailLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Overwrites the activity's state with the server's values, so later month
                    // navigation and the previous-month probe use what the response returned.
                    activity.account = info.getAccount();
                    activity.companyId = info.getCompanyId();
                    activity.type = info.getType();
                    activity.billId = info.getBillId();
                    activity.detailId = info.getDetailId();
                    activity.month = info.getMonth();
                    // 设置单位名称
                    UnitInfo info2 = BillingService.getInstance().getUnitByTypeAndId(activity.type, activity.companyId);
                    // The company label is only updated when a unit matches this type and company
                    // ID; otherwise it keeps its earlier text.
                    if (info2 != null) {
                        activity.company = info2.getCompany();
                        activity.companyText.setText(activity.company);
                    }
                    String prevMonth = info.getPrevMonth();
                    // The raw month goes into the tag before formatting, because the click
                    // listeners and PrevMonthQueryRunnable read the tag as a query value. The
                    // button only gets the short label.
                    activity.previousButton.setTag(prevMonth);
                    // Drops the first four characters and appends 月. For example, "201503" becomes
                    // "03月". A null or empty month is left unchanged.
                    prevMonth = (null != prevMonth && prevMonth.length() > 0) ? prevMonth.substring(4) + "月" : prevMonth;
                    activity.previousButton.setText("< " + prevMonth);
                    activity.dueDateText.setText(info.getMonth());
                    String nextMonth = info.getNextMonth();
                    activity.nextButton.setTag(nextMonth);
                    nextMonth = (null != nextMonth && nextMonth.length() > 0) ? nextMonth.substring(4) + "月" : nextMonth;
                    activity.nextButton.setText(nextMonth + " >");
                    // Shows the account through MaskUtil.mask with arguments 3 and 3 rather than
                    // in full.
                    activity.accountText.setText(MaskUtil.mask(activity.account, 3, 3));
                    activity.feeText0.setText(info.getAddress());
                    // Converts the amount to whole cents and drops any fraction of a cent before
                    // dividing by 100. For example, 12.345 gives 1234 and then "￥12.34".
                    activity.feeText1.setText("￥" + (double) BigDecimal.valueOf(info.getAmount()).movePointRight(2).intValue() / 100D);
                    activity.feeText2.setText(info.getLastPayDate());
                    String status = info.getDetailStatus() == null ? "" : info.getDetailStatus();
                    activity.feeText3.setText(activity.lookupName(status));
                    // Red unless the status is "00", or "04" while useProdHost is true. For
                    // example, "04" shows orange on the production host and red otherwise. An
                    // empty status shows red.
                    if (!status.equalsIgnoreCase("00") && (!AppConfig.useProdHost || !status.equalsIgnoreCase("04"))) {
                        activity.feeText3.setTextColor(activity.getResources().getColor(R.color.red));
                    } else {
                        activity.feeText3.setTextColor(activity.getResources().getColor(R.color.orange));
                    }
                    activity.billIdText.setText(info.getRemark());
                    activity.detailIdText.setText(info.getNextCopy());
                    String topCount = info.getTopCount();
                    activity.detailText1.setText(topCount);
                    String topNowNum = info.getTopNowNum();
                    activity.detailText2.setText(topNowNum);
                    String topPrveNum = info.getTopPrveNum();
                    activity.detailText3.setText(topPrveNum);
                    String topCost = info.getTopCost();
                    activity.detailText4.setText(topCost);
                    String topPrice = info.getTopPrice();
                    activity.detailText5.setText(topPrice);
                    String lowCount = info.getLowCount();
                    activity.detailText6.setText(lowCount);
                    String lowNowNum = info.getLowNowNum();
                    activity.detailText7.setText(lowNowNum);
                    String lowPrveNum = info.getLowPrveNum();
                    activity.detailText8.setText(lowPrveNum);
                    String lowCost = info.getLowCost();
                    activity.detailText9.setText(lowCost);
                    String lowPrice = info.getLowPrice();
                    activity.detailText10.setText(lowPrice);

                    activity.previousButton.setOnClickListener(activity.dueDateClickListener);
                    activity.nextButton.setOnClickListener(activity.feeClickListener);
                    // Both views stay hidden until the previous-month probe finishes. The probe
                    // then either shows both or shows only the last-bill notice.
                    activity.previousButton.setVisibility(View.INVISIBLE);
                    activity.billIdText.setVisibility(View.INVISIBLE);
                    // The probe reads previousButton's tag, so it must start after the tag is set
                    // above.
                    new Thread(new PrevMonthQueryRunnable(this)).start();
                } else {
                    // 没有查到数据或没有出账
                    boolean showError = tip.length() == 0;
                    // An empty tip shows a dialog whose OK closes the activity. Any other tip
                    // shows a toast and leaves the screen as it is.
                    if (showError) {
                        // If building or showing the dialog fails, the exception is ignored and
                        // nothing is shown.
                        try {
                            new AlertDialog.Builder(activity).setTitle("提示")
                                    .setMessage("暂无详单信息").setPositiveButton(
                                            "确定", new FinishOnOkListener(this)).create().show();
                        } catch (Exception e) {
                        }
                    } else {
                        SingleToastUtil.makeToast(activity,
                                "没有查到数据或暂无出账记录!",
                                Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
