/*
 * Account-number entry screen for one bill type and company. onCreate reads account, companyId and
 * type from the Intent and looks the unit up in BillingService to show its name and cap the input
 * length. It then wires the row and button listeners. A result with request code 100 brings a new
 * company id and name and repeats that lookup for the new id. The two finish methods return
 * RESULT_OK with the typed account, companyId, type and a go value of goSubcribe or goNext.
 * fetchBill and submitRequest start threads whose handlers are given the main looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 客户号码录入页面
 *
 */
public class BillConfirmActivity extends BaseActivity {
    /**
     * Only results carrying this code, 100, are handled in onActivityResult; any other request
     * code goes straight to super.
     */
    private final int requestCode = 100;
    private LinearLayout subscribeButton;
    private LinearLayout companyLayout;
    private LinearLayout nextButton;

    private TextView companyNameView;
    /**
     * Package-private, like type, companyId and the two flags, so other classes in this package
     * can reach them.
     */
    EditText accountInput;

    String type = "3";
    String companyId = "";
    private String account = "";
    /**
     * Both flags are reset to false in onCreate, and loading is reset again after a company result
     * is applied.
     */
    boolean loading = false;
    boolean submitting = false;

    private View.OnClickListener companyClickListener = new ConfirmCompanySelectListener(this);
    private View.OnClickListener nextClickListener = new ConfirmAccountFocusListener(this);
    private TextWatcher accountWatcher = new AccountWatcher(this);
    private View.OnClickListener subscribeClickListener = new ConfirmQueryListener(this);

    /**
     * Reads the account from the input field rather than the account field, so the caller receives
     * the text as edited on this screen.
     */
    final void finishWithSubscribe() {
        Bundle bundle = new Bundle();
        bundle.putString("account", accountInput.getText().toString());
        bundle.putString("companyId", companyId);
        bundle.putString("type", type);
        bundle.putString("go", "goSubcribe");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The handler receives type, code and account, while the check thread is given only type and
     * code.
     */
    final void fetchBill(String type, String code, String account) {
        SubscribeCheckHandler handler = new SubscribeCheckHandler(this, getMainLooper(),
                type, code, account);
        new CheckSubscribeThread(this, type, code, handler).start();
    }

    /**
     * resubmit is passed only to the handler, not to the thread.
     */
    final void submitRequest(String type, String code, String account,
                             boolean resubmit) {
        BillInfoHandler handler = new BillInfoHandler(this, getMainLooper(), resubmit);
        new BillInfoThread(this, type, code, account, handler).start();
    }

    /**
     * Builds the same result bundle as finishWithSubscribe, except that go is goNext.
     */
    final void finishWithNext() {
        Bundle bundle = new Bundle();
        bundle.putString("account", accountInput.getText().toString());
        bundle.putString("companyId", companyId);
        bundle.putString("type", type);
        bundle.putString("go", "goNext");
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            companyId = data.getStringExtra("id");
            String company = data.getStringExtra("company");

            String comp = company;

            // Names longer than 16 characters keep their first 15 and gain "...", so a
            // 20-character name becomes 18 characters; a name of exactly 16 is left as is.
            if (comp.length() > 16) {
                comp = comp.substring(0, 15) + "...";
            }

            companyNameView.setText(comp);

            UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(
                    type, companyId);
            if (unit != null) {
                int length = unit.getAccountLength();
                accountInput.setHint("户号请输入" + length + "位的数字");
                // setFilters replaces any earlier filter, so picking another company swaps the
                // previous length cap for the new one.
                accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
            } else {
                // Without a matching unit, the cap falls back to 12 characters.
                accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                accountInput.setHint("户号请输入8-12位的数字");
            }
            loading = false;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.log("BillConfirmActivity->onCreate()");

        // 顶部title区域
        setContentView(R.layout.activity_billconfirm);
        RelativeLayout bgTitle = (RelativeLayout) this.findViewById(R.id.rlayout_header);
        LayoutUtil.setTitleBarColor(bgTitle);
        ImageView backImage = (ImageView) this.findViewById(R.id.btn_view_back);
        backImage.setOnClickListener(new ConfirmCloseListener(this));

        account = this.getIntent().getStringExtra("account");
        companyId = this.getIntent().getStringExtra("companyId");
        type = this.getIntent().getStringExtra("type");

        subscribeButton = (LinearLayout) this.findViewById(R.id.ll_next);
        subscribeButton.setOnClickListener(subscribeClickListener);
        companyLayout = (LinearLayout) this.findViewById(R.id.ll_company);
        nextButton = (LinearLayout) this.findViewById(R.id.ll_account);
        companyNameView = (TextView) this.findViewById(R.id.txtv_company);
        accountInput = (EditText) this.findViewById(R.id.txtv_account);
        companyLayout.setOnClickListener(companyClickListener);
        nextButton.setOnClickListener(nextClickListener);
        // Registered before the prefilled account is set, so the watcher also sees that initial
        // text.
        accountInput.addTextChangedListener(accountWatcher);

        UnitInfo unit = BillingService.getInstance().getUnitByTypeAndId(type, companyId);
        if (unit != null) {
            String company = unit.getCompany();
            if (company.length() > 16) {
                company = company.substring(0, 15) + "...";
            }
            companyNameView.setText(company);
            int length = unit.getAccountLength();
            accountInput.setHint("户号请输入" + length + "位的数字");
            accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        } else {
            companyNameView.setText("");
            accountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            accountInput.setHint("户号请输入8-12位的数字");
        }

        // Set after the length filter, so TextView.setText passes the prefilled account through
        // it. With a 10-digit cap, a 12-digit extra is cut to its first 10 digits.
        accountInput.setText(account);
        loading = false;
        submitting = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
