/*
 * Shows one service's name, id, description, URL, reference and secret key id, taken from a
 * DBServiceInfo passed as the "serviceInfo" intent extra. setView finds the widgets and setEvent
 * makes the back icon finish the activity. An AsyncTask on a single-thread executor then fills the
 * views from onPostExecute on the UI thread. onResume restyles the title bar through OctopusSDK,
 * and onDestroy shuts the executor down.
 */
package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.wonserver.po.DB.DBServiceInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.config.OctopusSDK;

public class ServiceDescriptionActivity extends Activity {

    TextView titleName;
    TextView sName;
    TextView sDesp;
    TextView sUrl;
    TextView sId;
    TextView appId;
    TextView secrityId;
    private ImageView back;
    private Button cancelS;
    ImageView sPic;
    private ExecutorService exec = Executors.newSingleThreadExecutor();
    /**
     * Static, so a launch without the extra shows the last service that was displayed.
     */
    static DBServiceInfo serviceInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_description);
        DBServiceInfo extraInfo = (DBServiceInfo) getIntent().getSerializableExtra("serviceInfo");
        if (extraInfo != null) {
            serviceInfo = extraInfo;
        }
        setView();
        setEvent();
        // Must run after setView, because onPostExecute writes into the views that setView finds.
        new SetInfo().executeOnExecutor(exec);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout title = (LinearLayout) findViewById(R.id.title);
        OctopusSDK.getInstance().setViewStyle(title);
        ImageView imgback = (ImageView) findViewById(R.id.imgback);
        OctopusSDK.getInstance().setIconStyle(imgback);
        TextView textsname = (TextView) findViewById(R.id.textsname);
        OctopusSDK.getInstance().setTextStyle(textsname);
    }

    @Override
    protected void onDestroy() {
        // Shuts down the executor created for this instance, since each instance makes its own.
        exec.shutdown();
        super.onDestroy();
    }
    class SetInfo extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // No background work is done. The task only defers filling the views to onPostExecute
            // on the UI thread.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The service name fills both the body label and the title bar.
            sName.setText(serviceInfo.getServiceName());
            titleName.setText(serviceInfo.getServiceName());
            sId.setText(serviceInfo.getServiceId());
            // Optional fields are written only when non-null. Otherwise the view keeps the text
            // its layout gives it.
            if (serviceInfo.getInfo() != null) {
                sDesp.setText(serviceInfo.getInfo());
            }
            if (serviceInfo.getServiceURL() != null) {
                sUrl.setText(serviceInfo.getServiceURL());
            }
            if (serviceInfo.getReference() != null) {
                appId.setText(serviceInfo.getReference());
            }
            if (serviceInfo.getSecretKeyID() != null) {
                secrityId.setText(serviceInfo.getSecretKeyID());
            }
        }

    }

    public void setEvent() {
        back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ServiceDescriptionActivity.this.finish();
            }
        });
    }


    public void setView() {
        back = (ImageView) findViewById(R.id.imgback);
        titleName = (TextView) findViewById(R.id.textsname);
        sPic = (ImageView) findViewById(R.id.serviceImage);
        sName = (TextView) findViewById(R.id.txtServiceName);
        sId = (TextView) findViewById(R.id.txtServiceId);
        sDesp = (TextView) findViewById(R.id.txtServiceDescription);
        sUrl = (TextView) findViewById(R.id.txtServiceURL);
        appId = (TextView) findViewById(R.id.txtAppId);
        secrityId = (TextView) findViewById(R.id.txtSecrityId);
        cancelS = (Button) findViewById(R.id.btnCancelAttention);

    }

}
