/*
 * Fills the BillDetail_SFActivity screen from a BillDetail_SF_Info delivered as message 0. It sets
 * the month buttons' tags and labels, stores billInfo and the identifiers that the barcode and
 * unsubscribe listeners read, and writes the account, amount, status, supply, drainage and three
 * optional rows into their views. It then reattaches the month listeners and starts
 * LastBillChecker on a new thread. A null detail ends in a closing dialog when the handler's
 * account is empty, or a toast otherwise.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import java.math.BigDecimal;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.ConfigFactory;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_SF_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.widget.Toast;

/**
 * 装载详单的回调方法
 */
class BillDetailSfLoadHandler extends Handler {
    final BillDetail_SFActivity activity;

    /**
     * The userNo passed in; only whether it is empty matters, in the no-data branch.
     */
    final String account;

    BillDetailSfLoadHandler(BillDetail_SFActivity activity, Looper looper, String userNo) {
        super(looper);

        this.activity = activity;
        this.account = userNo;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 执行完毕
        if (msg.what == 0) {
            BillDetail_SF_Info sfInfo = (BillDetail_SF_Info) msg.obj;
            if (sfInfo != null) {
                // 加载到数据后, 显示表单内容
            	this.activity.pageFrame.setVisibility(View.VISIBLE);

                // 左右箭头切换月份
                String lastTime = sfInfo.getPrevMonth();
                // The tag holds the raw key for the prev and next click listeners and is set
                // before the label is cut: a key 202403 becomes < 03月, and an empty key leaves
                // just the arrow.
                this.activity.prevButton.setTag(lastTime);
                if (lastTime != null && lastTime.length() > 0) {
                    lastTime = lastTime.substring(4) + "月";
                }
                this.activity.prevButton.setText("< " + lastTime);
                // periodLabel shows the month exactly as the detail gives it, without shortening.
                this.activity.periodLabel.setText(sfInfo.getMonth());
                String nextTime = sfInfo.getNextMonth();
                this.activity.nextButton.setTag(nextTime);
                if (nextTime != null && nextTime.length() > 0) {
                    nextTime = nextTime.substring(4) + "月";
                }
                this.activity.nextButton.setText(nextTime + " >");

                // Stored for BillDetailSfBarcodeListener; before the first load, that listener
                // does nothing.
                this.activity.billInfo = sfInfo;

                // 更新第一缴费提醒的条形码
                this.activity.detailType = sfInfo.getDetailType();
                // Type 1 hides toggleLayout and type 2 shows it; any other value, null or empty,
                // leaves it as it was.
                if (this.activity.detailType != null && !this.activity.detailType.equals("")) {
    				if (this.activity.detailType.equals("1")) {
    					this.activity.toggleLayout.setVisibility(View.GONE);
    				}
    				else if (this.activity.detailType.equals("2")) {
    					this.activity.toggleLayout.setVisibility(View.VISIBLE);
    				}
                }

                // These assignments come before the unit lookup, which reads type and companyId;
                // account and billId are what BillDetailSfCancelYesListener passes to fetchDetail.
                this.activity.account = sfInfo.getAccount();
                this.activity.companyId = sfInfo.getCompanyId();
                this.activity.type = sfInfo.getType();
                this.activity.billId = sfInfo.getBillId();
                this.activity.detailId = sfInfo.getDetailId();
                this.activity.month = sfInfo.getMonth();
                
                // 设置供应商名称
    			UnitInfo company = BillingService.getInstance().getUnitByTypeAndId(this.activity.type, this.activity.companyId);
    			// With no matching unit, companyDisplayName and the companyName view keep the
    			// values of an earlier load, or their initial ones.
    			if (company != null) {
    				this.activity.companyDisplayName = company.getCompany();
                    this.activity.companyName.setText(this.activity.companyDisplayName);
    			}

                // 户号
                this.activity.maskedAccount.setText(MaskUtil.mask(this.activity.account, 3, 3));

                // 地址
                String address = sfInfo.getAddress();
                this.activity.detailValueK.setText(address);

                // 总金额
                double amount = sfInfo.getAmount();
                // Cents are kept by shifting two places, truncating to int and dividing back:
                // 45.678 gives 4567.8, then 4567, then ￥45.67; 30.0 gives ￥30.0 with a single
                // decimal.
                String amountTx = '￥' + String.valueOf(BigDecimal.valueOf(amount).movePointRight(2).intValue() / 100D);
                this.activity.detailValueO.setText(amountTx);

                // 最迟缴费日期
                this.activity.detailValueN.setText(sfInfo.getLastPayDate());
                
                // 缴费状态
                String status = sfInfo.getDetailStatus() == null ? "" : sfInfo.getDetailStatus();
                // The status has already been turned from null into an empty string, so lookupName
                // and the colour test both see a non-null value.
                this.activity.detailValueJ.setText(this.activity.lookupName(status));
                // "00" takes the first colour, and so does "04" when
                // useProdHost is set. Every other status takes the second colour.
                if (status.equalsIgnoreCase("00") || (ConfigFactory.useProdHost && status.equalsIgnoreCase("04"))) {
                    this.activity.detailValueJ.setTextColor(this.activity.getResources().getColor(R.color.bill_status_green));
                }
                else {
                    this.activity.detailValueJ.setTextColor(this.activity.getResources().getColor(R.color.bill_text_orange));
                }

                // 备注
                String remark = sfInfo.getRemark();
                // detailValueM holds the remark and is hidden further down, before LastBillChecker
                // starts.
                this.activity.detailValueM.setText(remark);

                // 抄表日
                String copyDate = sfInfo.getNextCopy();
                this.activity.detailValueL.setText(copyDate);

                // 用量
                String amount_user = sfInfo.getNowNum();
                this.activity.detailValueP.setText(amount_user);
                
                // 金额
                String amount_charge = sfInfo.getCost();
                this.activity.detailValueQ.setText(amount_charge);

                // 用量, 供水
                String amount_user_life = sfInfo.getFeedCount();
                // detailValueR to detailValueW take the supply and drainage usage, cost and unit
                // price unconditionally, unlike the three optional rows below.
                this.activity.detailValueR.setText(amount_user_life);
                
                // 金额, 供水
                String amount_charge_life = sfInfo.getFeedCost();
                this.activity.detailValueS.setText(amount_charge_life);

                // 单价, 供水
                String amount_price_life = sfInfo.getFeedPrice();
                this.activity.detailValueT.setText(amount_price_life);
                
                // 用量, 排水
                String amount_user_soil = sfInfo.getDrainageCount();
                this.activity.detailValueU.setText(amount_user_soil);
                
                // 金额, 排水
                String amount_charge_soil = sfInfo.getDrainageCost();
                this.activity.detailValueV.setText(amount_charge_soil);

                // 单价, 排水
                String amount_price_soil = sfInfo.getDrainagePrice();
                this.activity.detailValueW.setText(amount_price_soil);
                
                // 用量, 第一项
                String amount_user_mass = sfInfo.getFirstCount();
                // A row is made visible only when its count is non-empty and parses to more than
                // zero: 12.5 shows rowP, while 0 or 0.00 leave rowP and its texts as they were.
                if (amount_user_mass != null && !amount_user_mass.equals("") && Double.valueOf(amount_user_mass) > 0) {
                    this.activity.rowP.setVisibility(View.VISIBLE);
                    this.activity.detailValueX.setText(amount_user_mass);
                    
                    // 金额, 第一项
                    String amount_charge_mass = sfInfo.getFirstCost();
                    this.activity.detailValueY.setText(amount_charge_mass);
                    
                    // 单价, 第一项
                    String amount_price_mass = sfInfo.getFirstPrice();
                    this.activity.detailValueZ.setText(amount_price_mass);
                }
                
                // 用量, 第二项
                String amount_user_public = sfInfo.getSecondCount();
                // rowQ uses the same test, applied to the second count.
                if (amount_user_public != null && !amount_user_public.equals("") && Double.valueOf(amount_user_public) > 0) {
                    this.activity.rowQ.setVisibility(View.VISIBLE);
                	this.activity.detailValueAa.setText(amount_user_public);
                	
                	// 金额, 第二项
                	String amount_charge_public = sfInfo.getSecondCost();
                	this.activity.detailValueAb.setText(amount_charge_public);
                	
                	// 单价, 第二项
                	String amount_price_public = sfInfo.getSecondPrice();
                	this.activity.detailValueAc.setText(amount_price_public);
                }
                
                // 用量, 第三项
                String amount_user_sw = sfInfo.getThirdCount();
                // rowR uses the same test, applied to the third count; this handler only ever sets
                // the three rows visible.
                if (amount_user_sw != null && !amount_user_sw.equals("") && Double.valueOf(amount_user_sw) > 0) {
                    this.activity.rowR.setVisibility(View.VISIBLE);
                    this.activity.detailValueAd.setText(amount_user_sw);
                	
                	// 金额, 第三项
                	String amount_charge_sw = sfInfo.getThirdCost();
                	this.activity.detailValueAe.setText(amount_charge_sw);
                	
                	// 单价, 第三项
                	String amount_price_sw = sfInfo.getThirdPrice();
                	this.activity.detailValueAf.setText(amount_price_sw);
                }
                
                // 注册事件
                this.activity.prevButton.setOnClickListener(this.activity.prevClickListener);
                this.activity.nextButton.setOnClickListener(this.activity.nextClickListener);

                // 开启异步线程, 检查是否有上一月账单
                this.activity.prevButton.setVisibility(View.INVISIBLE);
                this.activity.detailValueM.setVisibility(View.INVISIBLE);
                // LastBillChecker receives this handler, which gives it the activity through the
                // activity field.
                new Thread(new LastBillChecker(this)).start();
            }
            else {
                // An empty account gets a dialog whose button listener, CloseActivityListener, is
                // given this handler; a non-empty account only gets a toast and the screen stays
                // open.
                if (this.account.length() == 0) {
                    try {
                        new AlertDialog.Builder(this.activity)
                                .setTitle("提示")//设置对话框标题
                                .setMessage("暂无详单信息")//设置显示的内容
                                .setPositiveButton("确定", new CloseActivityListener(this))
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
