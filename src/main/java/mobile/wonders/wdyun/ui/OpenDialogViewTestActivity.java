/*
 * Hosts the OpenDialogView declared in its layout and configures it with fixed sample values: a
 * service id, a channel id, a user id and a null app key. All four setters are called before
 * preInit, which receives this activity.
 */
package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.os.Bundle;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.views.OpenDialogView;

public class OpenDialogViewTestActivity extends Activity {

    private String mSid = "YOUR_SERVICE_ID";
    private String mChannalid = "123";
    private String mUid = "111";
    private String mAppKey = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opendialogviewtest);
        OpenDialogView odv = (OpenDialogView) findViewById(R.id.selfdefine);
        odv.setmChannalid(mChannalid);
        odv.setmSid(mSid);
        odv.setmUid(mUid);
        odv.setmAppKey(mAppKey);
        odv.preInit(OpenDialogViewTestActivity.this);
    }
}
