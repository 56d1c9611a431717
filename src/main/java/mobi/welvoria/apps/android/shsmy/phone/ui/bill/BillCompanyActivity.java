/*
 * Lists the billing units of one type so one of them can be marked as chosen. onCreate reads
 * companyId and type from the Intent and asks BillingService for that type's units. If they are
 * available they are shown at once; otherwise loadUnits starts a background thread together with a
 * handler given the main looper. showUnits, which is package-private, displays a list by creating
 * the adapter on the first call and reusing it afterwards, then sets each unit's checked flag.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.utils.LayoutUtil;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.bill.UnitInfoAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.BillingService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 缴费业务出现的选择缴费单位的页面。
 *
 */
public class BillCompanyActivity extends BaseActivity {
    private UnitInfoAdapter adapter = null;

    private ListView listView;

    List<UnitInfo> units;
    String type;
    private String companyId;

    private View.OnClickListener itemClickListener = new UnitItemClickListener(this);

    private void loadUnits() {
        CompanyListHandler handler = new CompanyListHandler(this, getMainLooper());
        new UnitListFetchThread(this, handler).start();
    }

    final void showUnits(List<UnitInfo> units) {
        this.units = units;
        if (adapter == null) {
            adapter = new UnitInfoAdapter(this, units);
            adapter.setItemClickListener(itemClickListener);
            listView.setAdapter(adapter);
        } else {
            adapter.setUnits(units);
        }
        // With no companyId (null or empty), only the first unit is checked. Otherwise every unit
        // whose id equals companyId, ignoring case, is checked: units A1 and b2 with companyId B2
        // check only the second, and an id with no match leaves none checked. An empty list checks
        // nothing.
        for (int i = 0; i < this.units.size(); i++) {
            if (companyId == null || companyId.length() == 0) {
                if (i == 0) {
                    this.units.get(i).setChecked(true);
                } else {
                    this.units.get(i).setChecked(false);
                }
            } else {
                if (this.units.get(i).getId().equalsIgnoreCase(companyId)) {
                    this.units.get(i).setChecked(true);
                } else {
                    this.units.get(i).setChecked(false);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.log("BillCompanyActivity->onCreate()");

        // 顶部title区域
        setContentView(R.layout.activity_billcompany);
        RelativeLayout bgTitle = (RelativeLayout) this.findViewById(R.id.rlayout_header);
        LayoutUtil.setTitleBarColor(bgTitle);
        listView = (ListView) this.findViewById(R.id.lstv_billList);
        ImageView backImage = (ImageView) this.findViewById(R.id.btn_view_back);
        backImage.setOnClickListener(new BillCompanySelectListener(this));

        companyId = this.getIntent().getStringExtra("companyId");
        type = this.getIntent().getStringExtra("type");
        // A non-null result, even an empty list, is shown without a fetch; only null triggers
        // loadUnits.
        units = BillingService.getInstance().getUnitsByType(type);
        if (units != null) {
            showUnits(units);
        } else {
            loadUnits();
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
}
