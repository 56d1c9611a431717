/*
 * Shows one community notice, selected by the "id" extra. onCreate binds the title, date, image,
 * content and author views. loadNotice then starts NoticeLoadThread with a handler on the main
 * looper, and these views are package-visible so that handler class can reach them. Tencent
 * statistics are told when the page resumes and pauses.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.stat.StatService;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class CommunityNoticeDetailActivity extends BaseActivity {

    private ImageView backButton;

    TextView titleView;

    TextView dateView;

    ImageView imageView;

    TextView contentView;

    TextView authorView;

    private void loadNotice(String id) {
        // The handler is bound to the main looper, so the thread's result is handled on the UI
        // thread.
        CommunityNoticeDetailHandler nHandler = new CommunityNoticeDetailHandler(this, getMainLooper());
        new NoticeLoadThread(this, id, nHandler).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLogger.log("CommunityNoticeDetailActivity->onCreate()");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new NoticeBackListener(this));
        titleView = (TextView) findViewById(R.id.notice_title);
        dateView = (TextView) findViewById(R.id.date);
        imageView = (ImageView) findViewById(R.id.infoImage);
        contentView = (TextView) findViewById(R.id.content);
        authorView = (TextView) findViewById(R.id.author);
        Intent intent = getIntent();
        // With no intent, nothing is loaded. A missing "id" extra is still passed on, as null.
        if (intent != null) {
            String id = intent.getStringExtra("id");
            loadNotice(id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppLogger.log("CommunityNoticeDetailActivity->onDestroy()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The StatService onPause and onResume calls are kept in pairs so page time is measured.
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
