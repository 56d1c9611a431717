/*
 * Form for binding a utility bill account: the user picks a payment category and a company, then
 * types the account number or scans it from a bill barcode. onCreate finds the views, binds the
 * listeners, then starts PayTypeLoadTask. Picking a company goes through showCompanyDialog and
 * setSelectedCompany, and updateScanButton shows the scan button only for companies that
 * CompanyRegistry knows. A scan result returns in onActivityResult and is parsed into the account
 * box; onSubmit checks the form and starts PayBindTask.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayCompanyItemInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayCompanyListInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayTypeListInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.CompanyRegistry;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class PayAddInfoActivity extends BaseActivity {

    /**
     * Matched in onActivityResult to recognise a barcode scan result; other results go to super.
     */
    private final int SCAN_REQUEST_CODE = 1031;

    private TextView welcomeText;
    private RelativeLayout companyLayout;
    private RelativeLayout chooseLayout;
    private EditText companyNameEdit, companyEdit;
    private ImageView scanButton;
    private InputMethodManager inputMethodManager;
    private EditText accountEdit;
    ProgressDialog progressDialog;

    PayTypeListInfo payType;
    String category;

    PayCompanyListInfo companyList;
    PayCompanyItemInfo selectedCompany;

    /**
     * LinkedHashMap keeps keys in insertion order, so iterating it gives entries in the order they
     * were put.
     */
    public HashMap<String, PayCompanyListInfo> companyMap = new LinkedHashMap<String, PayCompanyListInfo>();

    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        welcomeText = (TextView) this.findViewById(R.id.welcome_text);
        companyLayout = (RelativeLayout) this.findViewById(R.id.company_layout);
        companyEdit = (EditText) this.findViewById(R.id.company_text);
        chooseLayout = (RelativeLayout) this.findViewById(R.id.choose_layout);
        companyNameEdit = (EditText) this.findViewById(R.id.choose_text);
        accountEdit = (EditText) this.findViewById(R.id.account_text);

        scanButton = (ImageView) this.findViewById(R.id.scan_button);

    }

    /**
     * A null category is ignored, keeping the previous value and text.
     */
    void setCategory(String str) {
        if (str != null) {
            this.category = str;
            companyEdit.setText(this.category);
        }
    }

    /**
     * Null clears both the selection and the company box text.
     */
    void setSelectedCompany(PayCompanyItemInfo infoItem) {
        if (infoItem != null) {
            this.selectedCompany = infoItem;
            companyNameEdit.setText(this.selectedCompany.getInfName());
        } else {
            this.selectedCompany = null;
            companyNameEdit.setText("");
        }
    }

    void showCompanyDialog(PayCompanyListInfo infoList){
        if( infoList != null ){

            // The ContextThemeWrapper applies the AppCompat light alert style to the dialog.
            ContextThemeWrapper wt = new ContextThemeWrapper(this, R.style.AlertDialog_AppCompat_Light);

            AlertDialog.Builder builder = new AlertDialog.Builder(wt);
            builder.setTitle("缴费公司");
            // Names are copied in list order, so the index passed to PayCompanyItemSelectListener
            // matches the position in infoList.getData().
            CharSequence[] array = new CharSequence[infoList.getData().size()];
            for (int i = 0; i < infoList.getData().size(); i++) {
                array[i] = infoList.getData().get(i).getInfName();
            }

            builder.setItems(array, new PayCompanyItemSelectListener(this, infoList));
            builder.show();
        }
    }

    private void bindListeners() {
        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
        // The session must hold a user here, since getName is called on the loaded result
        // directly.
        welcomeText.setText("欢迎市民云朋友：" + userInfo.getName());

        companyLayout.setOnClickListener(new PayCategoryPickerClickListener(this));
        chooseLayout.setOnClickListener(new PayCompanyClickListener(this));

        scanButton.setOnClickListener(new PayScanClickListener(this));//用于扫描搜索支付方

        accountEdit.addTextChangedListener(new AccountTextWatcher(this));

    }

    /**
     * 判断选择了哪类公司
     */
    private Integer getCategoryId() {
        Integer id = null;
        if (category != null) {
            // Substrings are tested in order and the first match wins: a category containing 水
            // gives WATER even if it also has 电; 燃 or 煤 gives GAS; a null category or no match
            // returns null.
            if (category.indexOf("水") >= 0) {
                id = com.wonders.pay.barcode.BillBarcodeParser.WATER;
            } else if (category.indexOf("电") >= 0) {
                id = com.wonders.pay.barcode.BillBarcodeParser.ELECTRICITY;
            } else if (category.indexOf("燃") >= 0 || category.indexOf("煤") >= 0) {
                id = com.wonders.pay.barcode.BillBarcodeParser.GAS;
            }
        }

        return id;
    }

    final void updateScanButton() {
        // The account box is cleared on every call.
        accountEdit.setText("");

        boolean v = this.category != null && this.selectedCompany != null;

        // The && short-circuits, so findCompanyCode is never called with a null selectedCompany.
        v = v && CompanyRegistry.getInstance().findCompanyCode(
                this.selectedCompany.getInfName()) != null;


        // Visibility is only changed when it differs from the target.
        if ( v ) {
            //scan
            if (scanButton.getVisibility() != View.VISIBLE) {
                scanButton.setVisibility(View.VISIBLE);
            }
        } else {
            //without scan
            if (scanButton.getVisibility() != View.GONE) {
                scanButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == SCAN_REQUEST_CODE) {
            // The scan text is logged only when non-null but is passed to the parser either way.
            final String contents = intent.getStringExtra("SCAN_RESULT");
            if( contents != null ){
                Log.e("barcode", contents );
            }

            try {
                // parseAccount gets the raw scan text, the id from getCategoryId and the registry
                // code for the selected company name; a null account or any thrown exception,
                // including one from a null selectedCompany, clears the account box and shows the
                // same long toast.
                String account = com.wonders.pay.barcode.BillBarcodeParser.parseAccount(contents,
                        this.getCategoryId(), CompanyRegistry.getInstance().findCompanyCode(this.selectedCompany.getInfName()));

                if (account != null) {
                    accountEdit.setText(account);
                } else {
                    accountEdit.setText("");
                    
                    SingleToastUtil.makeToast(this, "户号解析失败，或许您的账单类型有误，请稍后重试或尝试手动输入", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                accountEdit.setText("");
                SingleToastUtil.makeToast(this, "户号解析失败，或许您的账单类型有误，请稍后重试或尝试手动输入", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }
    
    /**
     * Closes without setting a result.
     */
    public void onBackClick(View view) {
        this.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_pay_add_info);
        inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

        initViews();

        bindListeners();

        // Started after the views are found and the listeners bound.
        PayTypeLoadTask payTypeLoadTask = new PayTypeLoadTask(this);
        payTypeLoadTask.execute();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onSubmit(View view) {
        if (selectedCompany == null) {
            SingleToastUtil.makeToast(this, "请选择缴费公司", Toast.LENGTH_LONG).show();
        } else if (accountEdit.getText().toString().trim().equalsIgnoreCase("")) {
            SingleToastUtil.makeToast(this, "请输入户号", Toast.LENGTH_LONG).show();
        } else {
            PayBindTask payBindTask = new PayBindTask(this, selectedCompany.getId(), accountEdit.getText().toString());
            payBindTask.execute();
        }
    }
    


}
