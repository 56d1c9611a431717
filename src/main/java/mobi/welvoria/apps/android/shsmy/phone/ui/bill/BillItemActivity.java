/*
 * Lists the bill items of one account at one company and offers payment of the selected bill.
 * onCreate reads account, company id and type from the Intent, looks up the unit for the title and
 * hides the pay bar. It then loads bill info on a worker thread with a handler on the main looper.
 * showBills fills the list, copies the bill's identifiers into the fields and checks the first
 * payable item. It shows the pay bar only when such an item exists and the unit's pay method is
 * not "2". goToPay opens BillPayActivity for a result.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvalin.eshimin.R;
import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.BillInfoAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class BillItemActivity extends BaseActivity
{
  /**
   * These hold the same values as the literal request codes used in goToPay and onActivityResult.
   */
  private final int requestDetailCode = 100;
  private final int requestPayCode = 200;
  private LinearLayout payLayout;
  private TextView payButton;
  /**
   * Found from the Intent's type and company id and used for the adapter flag; showBills does its
   * own lookup with the bill's values for the title and pay bar.
   */
  private UnitInfo unitInfo;
  private TextView companyName;
  private TextView accountView;
  private ListView billList;
  List<BillInfo> bills;
  private BillInfoAdapter billAdapter = null;
  private BillInfo selectedBill = null;
  String account = "";
  String companyId = "";
  String type = "";
  String billId = "";
  String month = "";
  String detailId = "";
  private View.OnClickListener payClickListener = new BillItemSelectListener(this);
  private View.OnClickListener backClickListener = new BillDetailOpenListener(this);
  private View.OnClickListener detailClickListener = new PayButtonListener(this);

  private void loadBillItems()
  {
    new BillInfoLoadThread(this, new BillItemHandler(this, getMainLooper())).start();
  }

  /**
   * The selected bill goes to the pay screen as Gson JSON and the amount as a double extra, under
   * request code 200. selectedBill is null before showBills runs, and Gson then writes JSON null.
   */
  void goToPay(double amount)
  {
    Intent localIntent = new Intent(this, BillPayActivity.class);
    localIntent.putExtra("billInfo", new Gson().toJson(this.selectedBill));
    localIntent.putExtra("amount", amount);
    startActivityForResult(localIntent, 200);
  }

  /**
   * Accepts null. A null bill or a null or empty item list shows an alert instead and leaves the
   * pay bar as it was. Any exception is swallowed.
   */
  void showBills(BillInfo paramBillInfo)
  {
    try
    {
      this.selectedBill = paramBillInfo;
      this.bills = paramBillInfo == null ? null : paramBillInfo.getList();
      if ((paramBillInfo != null) && (this.bills != null) && (this.bills.size() != 0))
      {
        if (this.billAdapter == null)
        {
          // The adapter's flag is true only for pay method "0" or "1". A null unitInfo gives false.
          boolean bool2 = (this.unitInfo != null) && ("0".equals(this.unitInfo.getPayMethod()) || "1".equals(this.unitInfo.getPayMethod()));
          this.billAdapter = new BillInfoAdapter(this, this.bills, bool2);
          this.billAdapter.setItemClickListener(this.payClickListener);
          this.billList.setAdapter(this.billAdapter);
        }
        else
        {
          this.billAdapter.setItems(this.bills);
        }
        // The fields are overwritten with the loaded bill's values, so later reads see these
        // rather than the Intent's.
        this.account = paramBillInfo.getAccount();
        this.companyId = paramBillInfo.getCompanyId();
        this.type = paramBillInfo.getType();
        this.billId = paramBillInfo.getBillId();
        UnitInfo localUnitInfo = BillingService.getInstance().getUnitByTypeAndId(this.type, this.companyId);
        String str2 = "";
        if (localUnitInfo != null)
          str2 = localUnitInfo.getCompany();
        this.companyName.setText(str2);
        boolean found = false;
        // Check the first payable item: "00", or "04" when useProdHost is off
        for (int i = 0; i < this.bills.size(); i++)
        {
          // For example, with statuses "01", "04", "00", index 2 is checked when useProdHost is on
          // and index 1 when it is off; detailId and month come from that item.
          BillInfo localBillInfo = this.bills.get(i);
          String str1 = localBillInfo.getDetailStatus();
          if (("00".equalsIgnoreCase(str1)) || ((!AppConfig.useProdHost) && ("04".equalsIgnoreCase(str1))))
          {
            localBillInfo.setChecked(true);
            this.detailId = localBillInfo.getDetailId();
            this.month = localBillInfo.getMonth();
            found = true;
            break;
          }
        }
        // Pay method "2" hides the pay bar; so does a missing unit or finding no payable item.
        if ((found) && (localUnitInfo != null) && (!"2".equals(localUnitInfo.getPayMethod())))
        {
          this.payLayout.setVisibility(View.VISIBLE);
          return;
        }
        this.payLayout.setVisibility(View.GONE);
        return;
      }
      new AlertDialog.Builder(this).setTitle("提示").setMessage("你本月的账单尚未开账或已支付").setPositiveButton("确定", new BillItemDialogListener(this)).create().show();
    }
    catch (Exception localException)
    {
    }
  }

  protected void onActivityResult(int paramInt, int paramResult, Intent paramIntent)
  {
    // An OK result from either the detail screen (100) or the pay screen (200)
    // closes this screen with OK as well.
    if (paramResult == RESULT_OK)
    {
      if (paramInt == 100)
      {
        setResult(RESULT_OK);
        finish();
      }
      if (paramInt == 200)
      {
        setResult(RESULT_OK);
        finish();
      }
    }
    super.onActivityResult(paramInt, paramResult, paramIntent);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    AppLogger.log("BillItemActivity->onCreate()");
    setContentView(R.layout.bill_item);
    LayoutUtil.setTitleBarColor((RelativeLayout)findViewById(R.id.rl_header));
    ((ImageView)findViewById(R.id.iv_title_left)).setOnClickListener(new BillItemCloseListener(this));
    Intent localIntent = getIntent();
    this.account = localIntent.getStringExtra("account");
    this.companyId = localIntent.getStringExtra("companyId");
    this.type = localIntent.getStringExtra("type");
    this.payButton = ((TextView)findViewById(R.id.tv_pay));
    this.companyName = ((TextView)findViewById(R.id.tv_title));
    this.accountView = ((TextView)findViewById(R.id.tv_account));
    this.billList = ((ListView)findViewById(R.id.lv_history));
    this.payLayout = ((LinearLayout)findViewById(R.id.ll_pay));
    this.companyName.setText("");
    this.accountView.setText(this.account);
    // payButton gets backClickListener and the pay bar gets detailClickListener.
    this.payButton.setOnClickListener(this.backClickListener);
    this.payLayout.setOnClickListener(this.detailClickListener);
    this.unitInfo = BillingService.getInstance().getUnitByTypeAndId(this.type, this.companyId);
    if (this.unitInfo != null)
      this.companyName.setText(this.unitInfo.getCompany());
    // The pay bar stays hidden until showBills finds a payable item.
    this.payLayout.setVisibility(View.GONE);
    loadBillItems();
  }

  protected void onPause()
  {
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
  }
}
