/*
 * Bill detail screen for this bill type, built like BillDetail_DLActivity but with four detail
 * value views. onCreate reads the same Intent extras, shows the company from BillingService and
 * blanks the value views. It then calls loadDetail, which starts BillDetailRqFetchThread with a
 * main-looper handler. Horizontal flings become clicks on previousButton or nextButton once
 * detailInfo is set. Touches reach the GestureDetector through both dispatchTouchEvent and the
 * swipe container's onTouch listener.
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

import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_RQ_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 查看账单详情见的入口类。
 *
 */

public class BillDetail_RQActivity extends BaseActivity implements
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
    LinearLayout previousLayout;

    String account = "";
    String companyId = "";
    String type = "";
    String billId = "";
    String detailId = "";
    String month = "";
    String remark = "";
    String detailType;

    /**
     * Stays null until another class assigns it, and onFling ignores swipes until then.
     */
    BillDetail_RQ_Info detailInfo;
    /**
     * Holds the unit's company name only when BillingService finds the unit; otherwise it stays
     * empty.
     */
    String company = "";

    /**
     * The wiring crosses the names: onCreate attaches previousClickListener to the company link
     * and companyClickListener to the barcode row. The last two listeners are package-private and
     * are not attached here.
     */
    private View.OnClickListener previousClickListener = new RefundClickListener(this);
    private View.OnClickListener companyClickListener = new BillDetailRqBarcodeListener(this);
    View.OnClickListener dueDateClickListener = new BillDetailRqPrevClickListener(this);
    View.OnClickListener feeClickListener = new BillDetailRqNextClickListener(this);

    /**
     * Works the same way as in BillDetail_DLActivity: a case-insensitive match on statusCodes[i]
     * returns statusNames[i], and an unknown code returns statusNames[0].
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
     * Starts BillDetailRqCancelThread with both ids; its main-looper handler is given only the
     * activity.
     */
    final void loadRecord(String billId, String detailId) {
        BillDetailRqCancelHandler handler = new BillDetailRqCancelHandler(this, getMainLooper());
        new BillDetailRqCancelThread(this, billId, detailId, handler).start();
    }

    /**
     * detailId goes to both the handler and the fetch thread, and the handler is built on the main
     * looper.
     */
    final void loadDetail(String billId, String detailId) {
        BillDetailRqLoadHandler handler = new BillDetailRqLoadHandler(this, getMainLooper(), detailId);
        new BillDetailRqFetchThread(this, detailId, handler).start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // super keeps normal view dispatch, while the return value comes from the detector alone.
        super.dispatchTouchEvent(ev);
        return this.gestureDetector.onTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.log("BillDetail_RQActivity->onCreate()");

        // 顶部title区域
        setContentView(R.layout.activity_billdetail_rq);
        RelativeLayout bgTitle = (RelativeLayout) this.findViewById(R.id.rlayout_header);
        LayoutUtil.setTitleBarColor(bgTitle);

        ImageView backImage = (ImageView) this.findViewById(R.id.btn_view_back);
        backImage.setOnClickListener(new RefundCloseListener(this));

        // The activity serves both as the context and as the listener for every gesture callback
        // below.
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
        previousLayout.setOnClickListener(companyClickListener);

        detailLayout = (LinearLayout) this.findViewById(R.id.ll_type);
        detailText1 = (TextView) this.findViewById(R.id.txtv_monthnum);
        detailText2 = (TextView) this.findViewById(R.id.txtv_premonthnum);
        detailText3 = (TextView) this.findViewById(R.id.txtv_num);
        detailText4 = (TextView) this.findViewById(R.id.txtv_price);

        companyLink.setOnClickListener(previousClickListener);

        // getStringExtra returns null for any missing key, replacing the empty-string defaults.
        account = this.getIntent().getStringExtra("account");
        companyId = this.getIntent().getStringExtra("companyId");
        type = this.getIntent().getStringExtra("type");
        month = this.getIntent().getStringExtra("month");

        billId = this.getIntent().getStringExtra("billId");
        detailId = this.getIntent().getStringExtra("detailId");

        UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(type, companyId);
        if (unit != null) {
            company = unit.getCompany();
            companyText.setText(company);
        }

        // Clears every value view so no layout text shows while the detail loads.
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

        loadDetail(detailId, "");
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // dispatchTouchEvent feeds the detector every event, so returning false here does not keep
        // flings from reaching onFling.
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean handled = false;
        if (detailInfo != null) {
            // Any exception from the measurement or from a click listener is swallowed, leaving
            // the result false.
            try {
                // Needs horizontal travel larger than vertical travel and at least 60 pixels.
                // Dragging from x=100 to x=180 with 30 pixels of vertical travel gives x=80, so
                // previousButton is clicked; the opposite direction clicks nextButton.
                float x = e2.getX() - e1.getX();
                float y = e2.getY() - e1.getY();
                if (Math.abs(x) > Math.abs(y) && Math.abs(x) >= 60) {
                    if (x > 0) { // 向后的手势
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
        // Uses the same detector as dispatchTouchEvent, so touches in the swipe container arrive
        // here as well.
        return gestureDetector.onTouchEvent(event);
    }
}
