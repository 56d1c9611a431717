/*
 * Displays one notification's title, content and time, each read from the same-named string extra
 * of the launching Intent, and logs them. A static field holds the live instance from onCreate
 * until onDestroy clears it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class NotificationActivity extends BaseActivity {

    /**
     * Set in onCreate and reset to null in onDestroy, so it is non-null only while a created
     * screen has not yet been destroyed.
     */
    private static NotificationActivity instance = null;

    private TextView titleView, contentView, timeView;
    private String titleText, contentText, timeText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("NotificationActivity->onCreate()");

        instance = this;

        this.setContentView(R.layout.notification);
        LayoutUtil.setTitleBarColor((RelativeLayout) this.findViewById(R.id.title_bar));
        ImageView closeButton = (ImageView) findViewById(R.id.back);
        closeButton.setOnClickListener(new CloseClickListener(this));

        titleView = (TextView) this.findViewById(R.id.notification_title);
        contentView = (TextView) this.findViewById(R.id.content);
        timeView = (TextView) this.findViewById(R.id.time);
        // A missing extra yields null, which TextView.setText shows as empty text.
        titleText = this.getIntent().getStringExtra("title");
        contentText = this.getIntent().getStringExtra("content");
        timeText = this.getIntent().getStringExtra("time");
        titleView.setText(titleText);
        contentView.setText(contentText);
        timeView.setText(timeText);

        AppLogger.log("参数：passed_title=" + titleText + ",passed_content=" + contentText + ",passed_time=" + timeText);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so the static reference stops keeping this destroyed
        // activity reachable.
        instance = null;
        super.onDestroy();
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
