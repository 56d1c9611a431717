/*
 * Shows an app's name, description and icon together with three permission switches and three
 * buttons. All six controls share one click listener. onCreate reads the app details from a JSON
 * string in the "resultData" extra, reads the package and class names under either of two extra
 * keys, and starts LogoLoader. loadDrawable opens a network stream, and Android does not allow
 * network access on the main thread, so it must be called from a background thread. toggleButton
 * flips a switch between on and off, tracking each switch's state in its view tag.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class AuthorizationActivity extends BaseActivity {

    private Button followButton;

    private Button shareButton;

    private Button reportButton;

    private TextView nameView;

    private TextView infoView;

    private String appName;

    private String appInfo;

    private String resultJson;

    ImageView iconView;

    /**
     * Records only the most recent switch change: true after a switch is turned off, false after
     * one is turned on. It does not combine the three switches.
     */
    private boolean toggled = true;

    String appImage;

    private OnClickListener clickListener = new AuthorizeClickListener(this);

    ImageButton toggleButton1;

    ImageButton toggleButton2;

    ImageButton toggleButton3;

    Bundle extras;

    String packageName;

    String className;

    public AuthorizationActivity() {
        super();

    }

    private void bindViews() {
        infoView = (TextView) findViewById(R.id.app_info);
        iconView = (ImageView) findViewById(R.id.app_image);
        nameView = (TextView) findViewById(R.id.app_name);
        shareButton = (Button) findViewById(R.id.btn_ok);
        followButton = (Button) findViewById(R.id.btn_cancel_buttom);
        reportButton = (Button) findViewById(R.id.btn_cancel);
        toggleButton1 = (ImageButton) findViewById(R.id.ib_permission_first);
        toggleButton2 = (ImageButton) findViewById(R.id.ib_permission_second);
        toggleButton3 = (ImageButton) findViewById(R.id.ib_permission_third);
        // All three switches start off with no tag. toggleButton treats a missing tag the same as
        // FALSE.
        toggleButton1.setBackgroundResource(R.drawable.toggle_off);
        toggleButton2.setBackgroundResource(R.drawable.toggle_off);
        toggleButton3.setBackgroundResource(R.drawable.toggle_off);
    }

    void toggleButton(ImageButton b) {
        // Both a null tag and FALSE mean off, so the first tap on any switch turns it on.
        if (!Boolean.TRUE.equals(b.getTag())) {
            b.setBackgroundResource(R.drawable.toggle_on);
            b.setTag(Boolean.TRUE);
            toggled = false;
        } else {
            b.setBackgroundResource(R.drawable.toggle_off);
            b.setTag(Boolean.FALSE);
            toggled = true;
        }
    }

    /**
     * Returns null if the URL is malformed or the stream cannot be opened or read. The stream is
     * closed in the finally block on both paths.
     */
    public Drawable loadDrawable(final String url) {
        Drawable d = null;
        InputStream i = null;
        try {
            i = new URL(url).openStream();
            d = Drawable.createFromStream(i, "test");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (i != null) {
                try {
                    i.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return d;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_authorization);
        bindViews();
        Intent startIntent = getIntent();
        resultJson = startIntent.getStringExtra("resultData");
        extras = getIntent().getExtras();
        // Takes "packageName" when present and falls back to "package_name". The class name is
        // found the same way from "full_className" or "className".
        if (extras.getString("packageName") != null) {
            packageName = extras.getString("packageName");
        } else {
            packageName = extras.getString("package_name");
        }
        if (extras.getString("full_className") != null) {
            className = extras.getString("full_className");
        } else {
            className = extras.getString("className");
        }
        try {
            // getString throws when a key is missing, which skips every later field. For example,
            // if "app_image" is absent, appName is set but appImage and appInfo stay null.
            JSONObject jobject = new JSONObject(resultJson);
            appName = jobject.getString("app_name");
            appImage = jobject.getString("app_image");
            appInfo = jobject.getString("app_info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new LogoLoader(this).execute();
        nameView.setText(appName);
        infoView.setText(appInfo);
        // One listener serves all six controls, so it must tell them apart by view.
        shareButton.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        reportButton.setOnClickListener(clickListener);
        toggleButton1.setOnClickListener(clickListener);
        toggleButton2.setOnClickListener(clickListener);
        toggleButton3.setOnClickListener(clickListener);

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
