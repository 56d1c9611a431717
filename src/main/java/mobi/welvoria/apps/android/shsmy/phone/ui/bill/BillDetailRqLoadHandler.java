/*
 * Fills the BillDetail_RQActivity screen from a BillDetail_RQ_Info that BillDetailRqFetchThread
 * sends as message 0. It copies the detail's identifiers into activity fields that the barcode
 * listener and BillDetailRqCheckNextRunnable read later, writes each value into its view, rewires
 * the month buttons, and then starts that runnable to decide whether an earlier month exists. A
 * null detail ends either in a dialog that finishes the activity, when the handler's account is
 * empty, or in a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import java.math.BigDecimal;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.ConfigFactory;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_RQ_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.widget.Toast;

/**
 * 装载详单的回调方法
 */
class BillDetailRqLoadHandler extends Handler {
    final BillDetail_RQActivity activity;
    /**
     * Holds the userNo given at construction; only whether it is empty is used, to choose the
     * no-data reaction.
     */
    final String account;

    BillDetailRqLoadHandler(BillDetail_RQActivity activity, Looper looper, String userNo) {
        super(looper);
        this.activity = activity;
        this.account = userNo;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 执行完毕
        if (msg.what == 0) {
            BillDetail_RQ_Info rqInfo = (BillDetail_RQ_Info) msg.obj;
            if (rqInfo != null) {
                // 加载到数据后, 显示表单内容
            	this.activity.contentFrame.setVisibility(View.VISIBLE);

                // Stored for BillDetailRqBarcodeListener; until this assignment runs, that
                // listener does nothing.
                this.activity.detailInfo = rqInfo;
                
                // 更新第一缴费提醒的条形码
                this.activity.detailType = rqInfo.getDetailType();
                // Type 1 hides previousLayout and type 2 shows it; null, empty or any other type
                // leaves its visibility unchanged.
                if (this.activity.detailType != null && !this.activity.detailType.equals("")) {
    				if (this.activity.detailType.equals("1")) {
    					this.activity.previousLayout.setVisibility(View.GONE);
    				}
    				else if (this.activity.detailType.equals("2")) {
    					this.activity.previousLayout.setVisibility(View.VISIBLE);
    				}
                }

                // These fields are set before the unit lookup and before the check runnable
                // starts, because both read companyId and the runnable also reads account.
                this.activity.account = rqInfo.getAccount();
                this.activity.companyId = rqInfo.getCompanyId();
                this.activity.type = rqInfo.getType();
                this.activity.billId = rqInfo.getBillId();
                this.activity.detailId = rqInfo.getDetailId();
                this.activity.month = rqInfo.getMonth();
                
                // 设置供应商名称
    			UnitInfo company = BillingService.getInstance().getUnitByTypeAndId(this.activity.type, this.activity.companyId);
    			// When no unit matches, company and companyText keep whatever an earlier load set.
    			if (company != null) {
    				this.activity.company = company.getCompany();
                    this.activity.companyText.setText(this.activity.company);
    			}

                // 左右箭头切换月份
                String lastTime = rqInfo.getPrevMonth();
                // The tag keeps the raw month key for the click listeners, so it is set before the
                // key is shortened for display; for example 202403 becomes the label < 03月, and an
                // empty key leaves just the arrow.
                this.activity.previousButton.setTag(lastTime);
                if (lastTime != null && lastTime.length() > 0) {
                    lastTime = lastTime.substring(4) + "月";
                }
                this.activity.previousButton.setText("< " + lastTime);
                this.activity.dueDateText.setText(rqInfo.getMonth());
                String nextTime = rqInfo.getNextMonth();
                this.activity.nextButton.setTag(nextTime);
                if (nextTime != null && nextTime.length() > 0) {
                    nextTime = nextTime.substring(4) + "月";
                }
                this.activity.nextButton.setText(nextTime + " >");

                // 户号
                this.activity.accountText.setText(MaskUtil.mask(this.activity.account, 3, 3));

                // 地址
                String address = rqInfo.getAddress();
                this.activity.feeText0.setText(address);

                // 总金额
                double amount = rqInfo.getAmount();
                // The amount is cut, not rounded, to two decimals and printed without padding:
                // 123.456 becomes 12345.6, then 12345, then ￥123.45, while 12.5 shows as ￥12.5.
                String amountTx = '￥' + String.valueOf(BigDecimal.valueOf(amount).movePointRight(2).intValue() / 100D);
                this.activity.feeText1.setText(amountTx);

                // 最迟缴费日期
                this.activity.feeText2.setText(rqInfo.getLastPayDate());
                
                // 缴费状态
                String status = rqInfo.getDetailStatus() == null ? "" : rqInfo.getDetailStatus();
                // lookupName turns the status code into display text; a null status has already
                // been replaced by an empty string.
                this.activity.feeText3.setText(this.activity.lookupName(status));
                // "00" takes the first colour, and so does "04" when
                // useProdHost is set. Every other status takes the second colour.
                if (status.equalsIgnoreCase("00") || (ConfigFactory.useProdHost && status.equalsIgnoreCase("04"))) {
                    this.activity.feeText3.setTextColor(this.activity.getResources().getColor(R.color.bill_status_green));
                }
                else {
                    this.activity.feeText3.setTextColor(this.activity.getResources().getColor(R.color.bill_text_orange));
                }

                // 备注
                String remark = rqInfo.getRemark();
                // billIdText shows the remark for now, but BillDetailRqNoLastRunnable may
                // overwrite it with the last-bill notice.
                this.activity.billIdText.setText(remark);

                // 抄表日
                String copyDate = rqInfo.getNextCopy();
                this.activity.detailIdText.setText(copyDate);

                // 用量
                String amount_user = rqInfo.getNowNum();
                this.activity.detailText1.setText(amount_user);
                
                // 上期
                String amount_user_lastyear = rqInfo.getPrveNum();
                this.activity.detailText2.setText(amount_user_lastyear);
                
                // 金额
                String amount_charge = rqInfo.getCost();
                this.activity.detailText3.setText(amount_charge);

                // 单价
                String amount_price = rqInfo.getPrice();
                this.activity.detailText4.setText(amount_price);

                // 注册事件
                this.activity.previousButton.setOnClickListener(this.activity.dueDateClickListener);
                this.activity.nextButton.setOnClickListener(this.activity.feeClickListener);

                // 开启异步线程, 检查是否有上一月账单
                this.activity.previousButton.setVisibility(View.INVISIBLE);
                this.activity.billIdText.setVisibility(View.INVISIBLE);
                new Thread(new BillDetailRqCheckNextRunnable(this)).start();
            }
            else {
                // An empty account gets a dialog whose only button finishes the activity; a
                // non-empty one only gets a toast and the screen stays open.
                if (this.account.length() == 0) {
                    try {
                        new AlertDialog.Builder(this.activity)
                                .setTitle("提示")//设置对话框标题
                                .setMessage("暂无详单信息")//设置显示的内容
                                .setPositiveButton("确定", new BillDetailRqFinishClickListener(this))
                                .create()
                                .show();//在按键响应事件中显示此对话框
                    }
                    catch (Exception e) {

                    }
                }
                else {
	                ToastUtil.makeText(this.activity, "没有查到数据或暂无出账记录!", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
