/*
 * Shows one bill's detail, with a masked account and many value text views, and turns horizontal
 * flings into clicks on previousButton or nextButton. onCreate reads the account, company, type,
 * month and bill and detail ids from the Intent, and shows the company name when BillingService
 * knows the unit. It then blanks every value view and calls loadDetail, which starts a fetch
 * thread with a main-looper handler. Touches reach one GestureDetector through both
 * dispatchTouchEvent and the swipe container's onTouch listener. Most fields are package-private
 * so other classes in this package can fill them.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_DF_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 账单详情查看页面，支持左右滑动切换。
 */
public class BillDetail_DLActivity extends BaseActivity implements
        GestureDetector.OnGestureListener, View.OnTouchListener {
    private GestureDetector gestureDetector;
    FrameLayout contentFrame;
    private LinearLayout touchLayout;

    private TextView companyLink;
    TextView companyText;

    TextView previousButton;
    TextView dueDateText;
    TextView nextButton;
    TextView accountText;
    TextView feeText0;
    TextView feeText1;
    TextView feeText2;
    TextView feeText3;

    TextView billIdText;
    TextView detailIdText;
    LinearLayout detailLayout;
    TextView detailText1;
    TextView detailText2;
    TextView detailText3;
    TextView detailText4;
    TextView detailText5;
    TextView detailText6;
    TextView detailText7;
    TextView detailText8;
    TextView detailText9;
    TextView detailText10;
    private LinearLayout previousLayout;

    /**
     * These start as empty strings, but onCreate overwrites most of them with getStringExtra
     * results, which are null for a missing key; remark is not touched here.
     */
    String account = "";
    String companyId = "";
    String type = "";
    String billId = "";
    String detailId = "";
    String month = "";
    String remark = "";

    /**
     * Never assigned in this class, so it stays null until another class sets it; until then
     * onFling ignores every swipe.
     */
    BillDetail_DF_Info detailInfo;
    String company = "";

    /**
     * onCreate attaches only the first two of these listeners: previousClickListener to the
     * barcode row and companyClickListener to the company link. The other two are package-private
     * and are not attached here.
     */
    private View.OnClickListener previousClickListener = new BarCodeListener(this);
    private View.OnClickListener companyClickListener = new UnsubscribeListener(this);
    View.OnClickListener dueDateClickListener = new QueryBillListener(this);
    View.OnClickListener feeClickListener = new BillDetailNextMonthListener(this);

    /**
     * Maps a status code to its display name by index in BillConstants, matching without regard to
     * case, so statusNames must be at least as long as statusCodes. A match on statusCodes[2]
     * returns statusNames[2], and no match returns statusNames[0].
     */
    final String lookupName(String status) {
        for (int i = 0; i < BillConstants.statusCodes.length; i++) {
            if (status.equalsIgnoreCase(BillConstants.statusCodes[i])) {
                return BillConstants.statusNames[i];
            }
        }
        return BillConstants.statusNames[0];
    }

    /**
     * Starts a background fetch. detailId goes to both the handler and BillDetailFetchThread, and
     * the handler is built on the main looper.
     */
    final void loadDetail(String billId, String detailId) {
        BillDetailHandler handler = new BillDetailHandler(this, getMainLooper(), detailId);
        new BillDetailFetchThread(this, detailId, handler).start();
    }

    /**
     * Starts CancelSubscribeThread with both ids; its handler, built on the main looper, is given
     * no ids.
     */
    final void loadBill(String billId, String detailId) {
        CancelSubscribeHandler handler = new CancelSubscribeHandler(this, getMainLooper());
        new CancelSubscribeThread(this, billId, detailId, handler).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super runs first so the normal view hierarchy still gets every event. The method then
        // returns what the gesture detector reports instead of super's result.
        super.dispatchTouchEvent(ev);
        return this.gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.log("BillDetail_DLActivity->onCreate()");

        // 顶部title区域
        setContentView(R.layout.activity_billdetail_dl);
        RelativeLayout bgTitle = (RelativeLayout) this.findViewById(R.id.rlayout_header);
        LayoutUtil.setTitleBarColor(bgTitle);

        ImageView backImage = (ImageView) this.findViewById(R.id.btn_view_back);
        backImage.setOnClickListener(new DetailCloseListener(this));

        gestureDetector = new GestureDetector(this, this);
        contentFrame = (FrameLayout) findViewById(R.id.ll_content);
        touchLayout = (LinearLayout) findViewById(R.id.frameLayoutSkipContainer);
        touchLayout.setOnTouchListener(this);

        companyLink = (TextView) this.findViewById(R.id.btnunsubscribe);
        companyText = (TextView) this.findViewById(R.id.txtv_company);

        previousButton = (TextView) this.findViewById(R.id.btnpremonth);
        dueDateText = (TextView) this.findViewById(R.id.btnnowmonth);
        nextButton = (TextView) this.findViewById(R.id.btnnextmonth);
        accountText = (TextView) this.findViewById(R.id.txtv_account);
        feeText0 = (TextView) this.findViewById(R.id.txtv_address);
        feeText1 = (TextView) this.findViewById(R.id.txtv_billnum);
        feeText2 = (TextView) this.findViewById(R.id.txtv_billdeadline);
        feeText3 = (TextView) this.findViewById(R.id.txtv_billstatus);
        billIdText = (TextView) this.findViewById(R.id.txtv_remark);
        detailIdText = (TextView) this.findViewById(R.id.txtv_nextCopy);
        previousLayout = (LinearLayout) this.findViewById(R.id.ll_barcode);
        previousLayout.setOnClickListener(previousClickListener);

        detailLayout = (LinearLayout) this.findViewById(R.id.ll_type);
        detailText1 = (TextView) this.findViewById(R.id.txtv_gao_fei);
        detailText2 = (TextView) this.findViewById(R.id.txtv_gao_monthnum);
        detailText3 = (TextView) this.findViewById(R.id.txtv_gao_premonthnum);
        detailText4 = (TextView) this.findViewById(R.id.txtv_gao_num);
        detailText5 = (TextView) this.findViewById(R.id.txtv_gao_price);
        detailText6 = (TextView) this.findViewById(R.id.txtv_di_fei);
        detailText7 = (TextView) this.findViewById(R.id.txtv_di_monthnum);
        detailText8 = (TextView) this.findViewById(R.id.txtv_di_premonthnum);
        detailText9 = (TextView) this.findViewById(R.id.txtv_di_num);
        detailText10 = (TextView) this.findViewById(R.id.txtv_di_price);

        companyLink.setOnClickListener(companyClickListener);

        account = this.getIntent().getStringExtra("account");
        companyId = this.getIntent().getStringExtra("companyId");
        type = this.getIntent().getStringExtra("type");
        month = this.getIntent().getStringExtra("month");

        billId = this.getIntent().getStringExtra("billId");
        detailId = this.getIntent().getStringExtra("detailId");

        UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(type,
                companyId);
        if (unit != null) {
            company = unit.getCompany();
            companyText.setText(company);
        }

        // Every value view is blanked before the fetch starts, so no layout text shows while the
        // detail loads.
        previousButton.setText("");
        dueDateText.setText("");
        nextButton.setText("");
        accountText.setText(MaskUtil.mask(account,3,3));
        feeText0.setText("");
        feeText1.setText("");
        feeText2.setText("");
        feeText3.setText("");
        billIdText.setText("");
        detailIdText.setText("");
        detailText1.setText("");
        detailText2.setText("");
        detailText3.setText("");
        detailText4.setText("");
        detailText5.setText("");
        detailText6.setText("");
        detailText7.setText("");
        detailText8.setText("");
        detailText9.setText("");
        detailText10.setText("");

        loadDetail(detailId, "");
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The fling path does not depend on this return value, because dispatchTouchEvent feeds
        // the detector every event.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean handled = false;
        if (detailInfo != null) {
            // Any exception in this block, including one thrown by a click listener, is swallowed,
            // and the fling then reports false.
            try {
                // A fling counts only when horizontal travel exceeds vertical travel and is at
                // least 60 pixels. Going from x=300 to x=200 with 20 pixels of vertical drift
                // gives x=-100, so nextButton is clicked; a rightward fling clicks previousButton.
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                if (Math.abs(x) > Math.abs(y) && Math.abs(x) >= 60) {
                    if (x > 0) { // 向后的手势
                        // performClick runs whatever listener the view holds at that moment;
                        // onCreate sets none on these two views.
                        previousButton.performClick();
                    } else if (x < 0) {// 向前的手势
                        nextButton.performClick();
                    }
                    handled = true;
                }
            } catch (Exception e) {
            }
        }
        return handled;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Feeds the same detector as dispatchTouchEvent, so touches inside the swipe container
        // reach it by this route as well.
        return gestureDetector.onTouchEvent(event);
    }
}
