/*
 * Lists the user's registered cars, one map of values per car, and handles adding, opening and
 * long-press deletion. If the start intent carries a serialized "result" inside its "bundle"
 * extra, that list is shown at once. Otherwise refreshCars starts a background thread that reports
 * back through a handler on the main looper. When request code 100 comes back with OK, the list is
 * fetched again using the session user.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.RecordAdapter;

public class CarBillingActivity extends Activity {

    private ImageView backButton;

    private LinearLayout addButton;

    ListView carListView;

    /**
     * Only results with this request code and RESULT_OK trigger a reload in onActivityResult.
     */
    private final int requestCode = 100;

    ArrayList<Map<String, Object>> cars;

    UserInfo userInfo;

    private android.view.View.OnClickListener addClickListener = new AddCarClickListener(this);

    AdapterView.OnItemClickListener itemClickListener = new BillingItemClickListener(this);

    private android.widget.AdapterView.OnItemLongClickListener itemLongClickListener = new BillingItemLongClickListener(this);

    RecordAdapter carAdapter;

    private void bindViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        carListView = (ListView) findViewById(R.id.listview_cars);
        addButton = (LinearLayout) findViewById(R.id.btn_add);
    }

    /**
     * Asks before deleting. The positive button receives the list and the row position; the
     * negative button gets a listener that does nothing.
     */
    void confirmDelete(final int itemPosition, final ArrayList<Map<String, Object>> carsForDel) {

        new AlertDialog.Builder(this).setTitle("提示")
                .setMessage("确定删除该车辆信息么？")
                .setPositiveButton("确定", new BillingDeleteConfirmListener(this, carsForDel, itemPosition))
                .setNegativeButton("取消", new NoopDialogListener(this))
                .create().show();
    }

    final void fetchCars(String userName, String cityId, String queryType) {
        // The handler is bound to the main looper, so the worker thread's results are handled on
        // the UI thread.
        DeleteResultHandler dHandler = new DeleteResultHandler(this, getMainLooper());
        new CarBillingQueryThread(this, userName, cityId, queryType, dHandler).start();
    }

    private void setupViews() {
        backButton.setOnClickListener(new CarBillingBackListener(this));
        // A null or empty list hides the ListView. The item listeners and the add button are still
        // attached, so adding a car stays possible.
        if (cars != null && cars.size() > 0) {
            carAdapter = new RecordAdapter(this, cars);
            carListView.setAdapter(carAdapter);
        } else {
            carListView.setVisibility(View.GONE);
        }
        carListView.setOnItemClickListener(itemClickListener);
        carListView.setOnItemLongClickListener(itemLongClickListener);
        addButton.setOnClickListener(addClickListener);
    }

    public void refreshCars(String userName, String cityId) {
        BillingListHandler billHandler = new BillingListHandler(this, getMainLooper());
        new CarBillingListThread(CarBillingActivity.this, userName, cityId, billHandler).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Reloads with the user read from the session in onCreate, not with the UserInfo used
            // for the first load.
            refreshCars(userInfo.getUsername(), userInfo.getName());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_billing);
        // Each level of the extra is checked for null first, so a missing bundle or key leads to a
        // fetch instead of a crash.
        if (getIntent() != null && getIntent().getBundleExtra("bundle") != null
                && getIntent().getBundleExtra("bundle").getSerializable("result") != null) {
            cars = (ArrayList<Map<String, Object>>) getIntent().getBundleExtra("bundle").getSerializable("result");
        } else {
            // This first fetch reads user fields from a new UserInfo after calling resume() on it,
            // not from the session manager used below.
            UserInfo uInfo = new UserInfo();
            uInfo.resume();
            refreshCars(uInfo.getUsername(), uInfo.getName());
        }
        // Set after any fetch has started and before views are set up. onActivityResult depends on
        // this field.
        userInfo = UserSessionManager.getInstance().loadUserInfo();
        bindViews();
        // On the fetch path cars is still null at this point, so setupViews hides the list until
        // the handler fills it.
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
