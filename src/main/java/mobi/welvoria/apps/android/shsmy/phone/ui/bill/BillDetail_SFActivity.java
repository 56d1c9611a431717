/*
 * Shows the detail of one bill item and lets the user move between periods by swiping. onCreate
 * reads the account, company, type, month, bill and detail ids from the launching Intent. It then
 * picks one of two body layouts by company id, fills the title from BillingService, blanks every
 * value field and starts a background fetch through loadDetail. Worker threads are given handlers
 * built on the main looper. Touches reach one GestureDetector from dispatchTouchEvent and from the
 * gesture layout's onTouch, and onFling turns a horizontal swipe into a click on the previous or
 * next button.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.R;
import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_SF_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public class BillDetail_SFActivity extends BaseActivity
  implements GestureDetector.OnGestureListener, View.OnTouchListener
{
  String account = "";
  String companyId = "";
  String type = "";
  String billId = "";
  String detailId = "";
  String month = "";
  String userName = "";
  String companyDisplayName = "";
  /**
   * onFling ignores every swipe while this is null.
   */
  BillDetail_SF_Info billInfo;
  String detailType;
  LinearLayout navLayout;
  TextView detailValueI;
  TextView detailValueJ;
  TextView detailValueK;
  TextView detailValueL;
  TextView detailValueM;
  TextView detailValueN;
  TextView detailValueO;
  TextView detailValueQ;
  TextView detailValueR;
  TextView detailValueS;
  TextView detailValueT;
  TextView detailValueU;
  TextView detailValueV;
  TextView detailValueW;
  TextView detailValueX;
  TextView detailValueY;
  TextView detailValueZ;
  TextView detailValueAa;
  TextView detailValueAb;
  TextView detailValueAc;
  TextView detailValueAd;
  TextView detailValueAe;
  TextView detailValueAf;
  private LinearLayout normalLayout;
  LinearLayout rowP;
  LinearLayout rowQ;
  LinearLayout rowR;
  private LinearLayout specialLayout;
  TextView prevButton;
  TextView nextButton;
  LinearLayout toggleLayout;
  private LinearLayout touchLayout;
  TextView detailValueP;
  TextView companyName;
  TextView periodLabel;
  TextView maskedAccount;
  FrameLayout pageFrame;
  private TextView homeButton;
  private GestureDetector gestureDetector;
  private View.OnClickListener homeClickListener = new BillDetailSfCancelClickListener(this);

  private View.OnClickListener toggleClickListener = new BillDetailSfBarcodeListener(this);
  View.OnClickListener prevClickListener = new BillDetailSfPrevClickListener(this);
  View.OnClickListener nextClickListener = new BillDetailSfNextClickListener(this);

  // Unknown codes fall back to the first name
  final String lookupName(String paramString)
  {
    // Walks statusCodes and returns the statusNames entry at the same index, so the two arrays
    // must stay parallel and in step. Matching ignores case, so "ab" and "AB" give the same name.
    // A null code throws NullPointerException on the first comparison when statusCodes is not
    // empty.
    for (int i = 0; i < BillConstants.statusCodes.length; i++)
    {
      if (paramString.equalsIgnoreCase(BillConstants.statusCodes[i]))
        return BillConstants.statusNames[i];
    }
    return BillConstants.statusNames[0];
  }

  /**
   * Hands both strings and a handler bound to the main looper to a worker thread and returns at
   * once; any outcome arrives later through that handler.
   */
  final void fetchDetail(String paramString1, String paramString2)
  {
    new BillDetailSfCancelThread(this, paramString1, paramString2, new BillDetailSfCancelHandler(this, getMainLooper())).start();
  }

  /**
   * Only the second argument reaches the handler and the fetch thread; the first is not read here.
   */
  final void loadDetail(String paramString1, String paramString2)
  {
    BillDetailSfLoadHandler local1 = new BillDetailSfLoadHandler(this, getMainLooper(), paramString2);
    new BillDetailSfFetchThread(this, paramString2, local1).start();
  }

  /**
   * Lets the normal view hierarchy handle the event first, then returns the gesture detector's
   * verdict. Whether a child consumed the event does not change the return value, so a fling is
   * seen anywhere on the screen.
   */
  public boolean dispatchTouchEvent(MotionEvent paramMotionEvent)
  {
    super.dispatchTouchEvent(paramMotionEvent);
    return this.gestureDetector.onTouchEvent(paramMotionEvent);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    AppLogger.log("BillDetail_SFActivity->onCreate()");
    setContentView(R.layout.bill_detail_sf);
    LayoutUtil.setTitleBarColor((RelativeLayout)findViewById(R.id.rl_header));
    ((ImageView)findViewById(R.id.iv_title_left)).setOnClickListener(new BillDetailSfCloseListener(this));
    // The activity itself is the gesture listener; the detector must exist before any touch is
    // forwarded to it by onTouch or dispatchTouchEvent.
    this.gestureDetector = new GestureDetector(this, this);
    this.pageFrame = ((FrameLayout)findViewById(R.id.fl_page));
    this.touchLayout = ((LinearLayout)findViewById(R.id.ll_gesture));
    this.touchLayout.setOnTouchListener(this);
    this.homeButton = ((TextView)findViewById(R.id.tv_cancel));
    this.companyName = ((TextView)findViewById(R.id.tv_title));
    this.prevButton = ((TextView)findViewById(R.id.tv_prev));
    this.periodLabel = ((TextView)findViewById(R.id.tv_period));
    this.nextButton = ((TextView)findViewById(R.id.tv_next));
    this.maskedAccount = ((TextView)findViewById(R.id.tv_account));
    this.detailValueI = ((TextView)findViewById(R.id.tv_account_name));
    this.detailValueJ = ((TextView)findViewById(R.id.tv_status));
    this.detailValueK = ((TextView)findViewById(R.id.tv_address));
    this.detailValueL = ((TextView)findViewById(R.id.tv_week));
    this.detailValueM = ((TextView)findViewById(R.id.tv_payment_period));
    this.detailValueN = ((TextView)findViewById(R.id.tv_payment_time));
    this.toggleLayout = ((LinearLayout)findViewById(R.id.ll_navigate_panel));
    this.toggleLayout.setOnClickListener(this.toggleClickListener);
    this.navLayout = ((LinearLayout)findViewById(R.id.ll_control_panel));
    this.detailValueO = ((TextView)findViewById(R.id.tv_current_period));
    this.detailValueP = ((TextView)findViewById(R.id.tv_m));
    this.detailValueQ = ((TextView)findViewById(R.id.tv_n));
    this.detailValueR = ((TextView)findViewById(R.id.tv_o));
    this.detailValueS = ((TextView)findViewById(R.id.tv_p));
    this.detailValueT = ((TextView)findViewById(R.id.tv_q));
    this.detailValueU = ((TextView)findViewById(R.id.tv_r));
    this.detailValueV = ((TextView)findViewById(R.id.tv_s));
    this.detailValueW = ((TextView)findViewById(R.id.tv_t));
    this.detailValueX = ((TextView)findViewById(R.id.tv_u1));
    this.detailValueY = ((TextView)findViewById(R.id.tv_u2));
    this.detailValueZ = ((TextView)findViewById(R.id.tv_u3));
    this.detailValueAa = ((TextView)findViewById(R.id.tv_v));
    this.detailValueAb = ((TextView)findViewById(R.id.tv_w));
    this.detailValueAc = ((TextView)findViewById(R.id.tv_x));
    this.detailValueAd = ((TextView)findViewById(R.id.tv_y));
    this.detailValueAe = ((TextView)findViewById(R.id.tv_z));
    this.detailValueAf = ((TextView)findViewById(R.id.tv_aa));
    this.specialLayout = ((LinearLayout)findViewById(R.id.ll_special));
    this.normalLayout = ((LinearLayout)findViewById(R.id.ll_normal));
    this.rowP = ((LinearLayout)findViewById(R.id.ll_row_p));
    this.rowQ = ((LinearLayout)findViewById(R.id.ll_row_q));
    this.rowR = ((LinearLayout)findViewById(R.id.ll_row_r));
    this.homeButton.setOnClickListener(this.homeClickListener);
    Intent localIntent = getIntent();
    this.account = localIntent.getStringExtra("account");
    this.companyId = localIntent.getStringExtra("companyId");
    this.type = localIntent.getStringExtra("type");
    this.month = localIntent.getStringExtra("month");
    this.billId = localIntent.getStringExtra("billId");
    this.detailId = localIntent.getStringExtra("detailId");
    // Only this exact company id uses the special layout and hides the normal one; any other id,
    // including a null extra, gets the normal layout.
    if ("888880002302900".equals(this.companyId))
    {
      this.specialLayout.setVisibility(View.VISIBLE);
      this.normalLayout.setVisibility(View.GONE);
    }
    else
    {
      this.specialLayout.setVisibility(View.GONE);
      this.normalLayout.setVisibility(View.VISIBLE);
    }
    // The unit is looked up by the Intent's type and company id. When none is found, the title
    // keeps its layout text and companyDisplayName stays empty.
    UnitInfo localUnitInfo = BillingService.getInstance().getUnitByTypeAndId(this.type, this.companyId);
    if (localUnitInfo != null)
    {
      this.companyDisplayName = localUnitInfo.getCompany();
      this.companyName.setText(this.companyDisplayName);
    }
    this.prevButton.setText("");
    this.periodLabel.setText("");
    this.nextButton.setText("");
    // The account appears here only in the form MaskUtil.mask returns for the arguments 3 and 3.
    this.maskedAccount.setText(MaskUtil.mask(this.account, 3, 3));
    // Every value field starts blank, so no layout placeholder text shows while the fetch runs.
    this.detailValueI.setText("");
    this.detailValueJ.setText("");
    this.detailValueK.setText("");
    this.detailValueL.setText("");
    this.detailValueM.setText("");
    this.detailValueN.setText("");
    this.detailValueO.setText("");
    this.detailValueP.setText("");
    this.detailValueQ.setText("");
    this.detailValueR.setText("");
    this.detailValueS.setText("");
    this.detailValueT.setText("");
    this.detailValueU.setText("");
    this.detailValueV.setText("");
    this.detailValueW.setText("");
    this.detailValueX.setText("");
    this.detailValueY.setText("");
    this.detailValueZ.setText("");
    this.detailValueAa.setText("");
    this.detailValueAb.setText("");
    this.detailValueAc.setText("");
    this.detailValueAd.setText("");
    this.detailValueAe.setText("");
    this.detailValueAf.setText("");
    // The detail id goes in as the first argument, which loadDetail does not pass on; the fetch
    // thread and handler receive the empty second argument.
    loadDetail(this.detailId, "");
  }

  public boolean onDown(MotionEvent paramMotionEvent)
  {
    return false;
  }

  /**
   * A swipe counts only when its horizontal travel is larger than its vertical travel and at least
   * 60 pixels. For example dx = 80, dy = 20 is a rightward swipe and clicks prevButton, and dx =
   * -90, dy = 10 clicks nextButton. dx = 50 or dx = 70, dy = 90 does nothing. An exception thrown
   * by a click is swallowed and leaves the result false.
   */
  public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    boolean result = false;
    if (this.billInfo == null)
      return result;
    try
    {
      float f1 = paramMotionEvent2.getX() - paramMotionEvent1.getX();
      float f2 = paramMotionEvent2.getY() - paramMotionEvent1.getY();
      if ((Math.abs(f1) > Math.abs(f2)) && (Math.abs(f1) >= 60.0F))
      {
        // f1 cannot be zero here because its absolute value is at least 60, so one of the two
        // clicks always runs.
        if (f1 > 0.0F)
          this.prevButton.performClick();
        else if (f1 < 0.0F)
          this.nextButton.performClick();
        result = true;
      }
    }
    catch (Exception localException)
    {
    }
    return result;
  }

  public void onLongPress(MotionEvent paramMotionEvent)
  {
  }

  protected void onPause()
  {
    super.onPause();
  }

  protected void onResume()
  {
    super.onResume();
  }

  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    return false;
  }

  public void onShowPress(MotionEvent paramMotionEvent)
  {
  }

  public boolean onSingleTapUp(MotionEvent paramMotionEvent)
  {
    return false;
  }

  /**
   * Events over the gesture layout go to the same detector as dispatchTouchEvent; its result
   * decides whether the layout consumes the touch.
   */
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return this.gestureDetector.onTouchEvent(paramMotionEvent);
  }
}
