/*
 * Screen for subscribing an account to electronic bills. onCreate reads account, company and type
 * from the launching intent, builds one tappable row per cached unit type, clicks the row matching
 * the type, and pre-fills company and account. Results from other screens arrive through
 * onActivityResult under three request codes and update the company, notice, account length limit
 * or group. Lookups and the subscription request run on worker threads whose handlers use the main
 * looper, so results are handled on the UI thread. The listener objects are created in field
 * initializers and work on this activity's package-visible fields.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitList;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 电子账单订阅页面
 */
public class BillSubscribeActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell a scan result, a company pick and a group
     * pick apart.
     */
    private final int REQUEST_SCAN_CODE = 1031;
    private final int REQUEST_COMPANY_CODE = 100;
    private final int REQUEST_GROUP_CODE = 200;
    private UserInfo userInfo;
    /**
     * 提交按钮禁用状态
     */
    boolean submitLocked = false;
    /**
     * 是否允许提交
     */
    boolean submitAllowed = true;

    /**
     * One row per unit type that has units, each tagged with its type string. onCreate searches
     * these to auto-select the incoming type.
     */
    List<LinearLayout> typeViews = new ArrayList<LinearLayout>();
    /**
     * 户号
     */
    private String account = "";
    /**
     * 公司ID
     */
    String companyId = "";
    /**
     * 缴费类型
     */
    String type = "3";
    /**
     * 分组ID
     */
    int groupId = 1;

    /**
     * Copy of the company ID from the intent. The end of onCreate restores companyId from it after
     * the auto-selected type row's click has run.
     */
    private String defaultCompanyId = "";

    private LinearLayout typeContainer;
    private LinearLayout companyRow;
    private LinearLayout accountRow;
    private LinearLayout periodRow;
    private TextView searchButton;

    TextView companyNameText;
    EditText accountInput;
    EditText mobileInput;

    private ImageView scanIcon;
    private RelativeLayout noticePanel;
    private TextView noticeTitle;
    private TextView noticeText;

    private LinearLayout groupRow;
    private TextView groupNameText;
    private LinearLayout extraRow;
    ImageView contactIcon;
    LinearLayout submitButton;

    /**
     * Company IDs that updateNoticeForCode compares against. Each one picks a notice text, and any
     * other ID hides the notice panel.
     */
    private String codeTwoMonthPlan = "888880002502900";
    private String codeThreeMonthPlanA = "888880002602900";
    private String codeThreeMonthPlanB = "888880002402900";
    private String codeNoCancelA = "888880002802900";
    private String codeNoCancelB = "888880002902900";
    private String codeNoCancelC = "888880004202900";
    private String codeOneMonthPlan = "888880000502900";
    private String codeNextTermA = "888880003102900";
    private String codeNextTermB = "888880003202900";
    private String codeNextPeriodPlan = "888880003502900";

    /**
     * Starts a background lookup for the scanned code. AccountInfoHandler receives the result on
     * the main looper.
     */
    private void queryBillByCode(String code) {
        AccountInfoHandler handler = new AccountInfoHandler(BillSubscribeActivity.this, getMainLooper());
        new UnitInfoThread(BillSubscribeActivity.this, code, handler).start();
    }

    /**
     * Sends the subscription on a worker thread. SubscribeResultHandler receives the response on
     * the main thread.
     */
    final void subscribeBill(String account, String company, String type, String mobile, int payMethod) {
        SubscribeResultHandler handler = new SubscribeResultHandler(BillSubscribeActivity.this, getMainLooper());
        new SubscribeRequestThread(BillSubscribeActivity.this, account, company, type, mobile, payMethod, handler).start();
    }

    /**
     * Compares the trimmed ID against each known code in order. An empty or unknown ID hides the
     * notice panel.
     */
    final void updateNoticeForCode(String code) {
        if (code.trim().equals(codeTwoMonthPlan)) {
            noticePanel.setVisibility(View.VISIBLE);
            noticeText.setText("电子账单申请成功一个账期（2个月）后取消纸质账单寄送");
        } else if (code.trim().equals(codeThreeMonthPlanA) || code.trim().equals(codeThreeMonthPlanB)) {
            noticePanel.setVisibility(View.VISIBLE);
            noticeText.setText("电子账单申请成功3个月后将取消纸质账单");
        } else if (code.trim().equals(codeNoCancelA) || code.trim().equals(codeNoCancelB) || code.trim().equals(codeNoCancelC)) {
            noticePanel.setVisibility(View.VISIBLE);
            noticeText.setText("暂不取消纸质账单");
        } else if (code.trim().equals(codeOneMonthPlan)) {
            noticePanel.setVisibility(View.VISIBLE);
            noticeText.setText("电子账单申请成功一个月后将取消纸质账单寄送");
        } else if (code.trim().equals(codeNextTermA) || code.trim().equals(codeNextTermB)) {
            noticePanel.setVisibility(View.VISIBLE);
            noticeText.setText("电子账单申请成功后起将取消纸质账单寄送");
        } else if (code.trim().equals(codeNextPeriodPlan)) {
            noticePanel.setVisibility(View.VISIBLE);
            noticeText.setText("电子账单申请成功后下期账单将取消纸质账单寄送");
        } else {
            noticePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Each branch needs RESULT_OK and its own request code, so cancelled picks change nothing.
     * super runs after all three branches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        String barcodeData = null;

        if (resultCode == RESULT_OK && requestCode == REQUEST_SCAN_CODE) {
            // The scanned text is read from the SCAN_RESULT extra and triggers a lookup only when
            // it is present.
            barcodeData = data.getStringExtra("SCAN_RESULT");
            if (barcodeData != null) {
                queryBillByCode(barcodeData);
            }
        }

        if (resultCode == RESULT_OK && requestCode == REQUEST_COMPANY_CODE) {
            String company_id = data.getStringExtra("id");
            String company_text = data.getStringExtra("company");
            AppLogger.log("companyId=" + company_id + ",company=" + company_text);
            // Runs even when no ID came back, since null becomes "" and hides the notice. The
            // company label is also set in that case.
            updateNoticeForCode(company_id == null ? "" : company_id);
            // 加载选中的单位的信息
            companyNameText.setText(company_text);
            // Only a non-empty ID replaces companyId and resets the account rules. Otherwise the
            // previous company stays in effect under the new label.
            if (null != company_id && company_id.length() > 0) {
                companyId = company_id;
                UnitInfo info = BillingService.getInstance().getUnitByTypeAndId(type, companyId);
                if (info != null) {
                    // Uses the unit's account length as both hint and input cap. For example, 10
                    // gives the hint 户号请输入10位的数字 and rejects an 11th character.
                    int accountLen = info.getAccountLength();
                    accountInput.setHint("户号请输入" + accountLen + "位的数字");
                    accountInput.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(accountLen)
                            });
                } else {
                    // With no matching unit, input is capped at 12 characters and the hint asks
                    // for 8 to 12 digits.
                    accountInput.setFilters(new InputFilter[]{
                                    new InputFilter.LengthFilter(12)
                            });
                    accountInput.setHint("户号请输入8-12位的数字");
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_GROUP_CODE) {
            // Defaults to group 1 when the picker returns no groupId.
            groupId = data.getIntExtra("groupId", 1);
            String groupName = data.getStringExtra("groupName");

            groupNameText.setText(groupName);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("BillSubscribeActivity->onCreate()");
        setContentView(R.layout.activity_bill_subscribe);
        RelativeLayout titleBar = (RelativeLayout) findViewById(R.id.title_bar);
        LayoutUtil.setTitleBarColor(titleBar);

        //读取用户信息
        userInfo = UserSessionManager.getInstance().loadUserInfo();

        ImageView closeButton = (ImageView) findViewById(R.id.close_subscribe_button);

        closeButton.setOnClickListener(new CloseSubscribeListener(BillSubscribeActivity.this));

        // Missing account and company extras become empty strings, and a missing or empty type
        // becomes "3", so the string calls below never get null.
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        companyId = intent.getStringExtra("companyId");
        type = intent.getStringExtra("type");

        if (null == account) {
            account = "";
        }
        if (null == companyId) {
            companyId = "";
        }
        if (type == null || type.length() == 0) {
            type = "3";
        }

        defaultCompanyId = companyId;

        searchButton = (TextView) findViewById(R.id.bill_search_button);
        searchButton.setOnClickListener(searchClickListener);

        submitButton = (LinearLayout) findViewById(R.id.button_ok);
        submitButton.setOnClickListener(submitClickListener);

        typeContainer = (LinearLayout) findViewById(R.id.types_container);
        // Starts from an empty container, so only rows built from the cached unit lists appear.
        typeContainer.removeAllViews();
        List<UnitList> unitLists = BillingService.getInstance().getCachedUnitLists();
        String _type;
        String _typeName;
        List<UnitInfo> _units;
        LinearLayout ll;
        TextView tv;
        // With no cached lists, no type rows are built and no type is auto-selected below.
        if (unitLists != null) {
            for (int i = 0; i < unitLists.size(); i++) {
                _type = unitLists.get(i).getType();
                _typeName = unitLists.get(i).getName();
                _units = unitLists.get(i).getList();
                // Types without units get no row, so they cannot be picked.
                if (_units != null && _units.size() > 0) {
                    ll = (LinearLayout) View.inflate(BillSubscribeActivity.this, R.layout.list_item_unit_type, null);
                    // The tag holds the type code that the auto-select loop below matches against.
                    ll.setTag(_type);
                    tv = (TextView) ll.findViewById(R.id.unit_type_name);
                    tv.setText(_typeName);
                    ll.setOnClickListener(typeClickListener);
                    typeViews.add(ll);
                    typeContainer.addView(ll);
                }
            }
        }

        companyRow = (LinearLayout) findViewById(R.id.company_row);
        accountRow = (LinearLayout) findViewById(R.id.account_row);
        this.periodRow = (LinearLayout) findViewById(R.id.periods_row);
        companyNameText = (TextView) findViewById(R.id.company_text);
        accountInput = (EditText) findViewById(R.id.account_input);
        scanIcon = (ImageView) findViewById(R.id.account_input_icon);
        mobileInput = (EditText) findViewById(R.id.mobile_input);
        groupRow = (LinearLayout) findViewById(R.id.groups_row);
        groupNameText = (TextView) findViewById(R.id.select_group_text);
        extraRow = (LinearLayout) findViewById(R.id.extra_row);
        contactIcon = (ImageView) findViewById(R.id.no_contact_icon);
        noticePanel = (RelativeLayout) findViewById(R.id.special_notice);
        noticeTitle = (TextView) findViewById(R.id.notice_title);
        noticeText = (TextView) findViewById(R.id.notice_text);
        noticePanel.setVisibility(View.GONE);

        companyNameText.setText("");
        accountInput.setText("");
        // A mobile number from the session is filled in and locked. Without a session user or
        // number, the field is empty and editable.
        if (null != userInfo) {
            String mobile = userInfo.getMobile();
            if (null != mobile && !mobile.equals("")) {
                mobileInput.setText(mobile);
                mobileInput.setEnabled(false);
            } else {
                mobileInput.setText("");
                mobileInput.setEnabled(true);
            }
        } else {
            mobileInput.setText("");
            mobileInput.setEnabled(true);
        }

        // The listener fields are already set here, because field initializers run when the
        // activity is constructed, before onCreate.
        companyRow.setOnClickListener(companyClickListener);
        accountRow.setOnClickListener(accountClickListener);
        scanIcon.setOnClickListener(searchClickListener);
        groupRow.setOnClickListener(groupClickListener);
        contactIcon.setOnClickListener(contactClickListener);
        extraRow.setOnClickListener(extraClickListener);

        // The button is enabled only when submission is not locked and is allowed; with the
        // initial values it starts enabled.
        submitButton.setEnabled(!submitLocked && submitAllowed);

        // 自动选中传入的缴费类型
        if (typeViews.size() > 0) {
            // Matches the type case-insensitively and clicks only the first matching row, so the
            // type row's click listener runs as if the user had tapped it.
            for (int i = 0; i < typeViews.size(); i++) {
                ll = typeViews.get(i);
                String currType = ll.getTag().toString();
                if (type.equalsIgnoreCase(currType)) {
                    ll.performClick();
                    break;
                }
            }
        }

        // Applies the incoming company only when one was passed. It sets the label and account
        // length rules the same way a company pick does in onActivityResult.
        if (null != defaultCompanyId && defaultCompanyId.length() > 0) {
            companyId = defaultCompanyId;
            UnitInfo info = BillingService.getInstance().getUnitByTypeAndId(type, companyId);
            if (info != null) {
                String existCompany = info.getCompany();
                companyNameText.setText(existCompany);
                int accountLen = info.getAccountLength();
                accountInput.setHint("户号请输入" + accountLen + "位的数字");
                accountInput.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(accountLen)
                        });
            } else {
                accountInput.setFilters(new InputFilter[]{
                                new InputFilter.LengthFilter(12)
                        });
                accountInput.setHint("户号请输入8-12位的数字");
            }
            // The incoming account is filled in only together with a default company.
            accountInput.setText(account);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private View.OnClickListener typeClickListener = new UnitSelectListener(BillSubscribeActivity.this);

    private View.OnClickListener companyClickListener = new CompanySelectListener(BillSubscribeActivity.this);

    private View.OnClickListener accountClickListener = new AccountFocusListener(BillSubscribeActivity.this);

    private View.OnClickListener groupClickListener = new SubscribeGroupSelectListener(BillSubscribeActivity.this);

    private View.OnClickListener contactClickListener = new AgreementToggleListener(BillSubscribeActivity.this);

    private View.OnClickListener extraClickListener = new AgreementViewListener(BillSubscribeActivity.this);

    private View.OnClickListener searchClickListener = new ScanBarcodeListener(BillSubscribeActivity.this);

    private View.OnClickListener submitClickListener = new SubscribeSubmitListener(BillSubscribeActivity.this);

}
