/*
 * Shows the final result of a recovery flow and offers two exits: the done button and the close
 * view each get a listener built with this activity. Nothing is read from the starting intent, and
 * findViews must run before setupListeners so both views exist.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class FindPwdByPersonResultActivity extends BaseActivity {

    private ImageView backView; // 关闭
    private Button doneButton; // 完成

    /**
     * 绑定控件
     */
    private void findViews() {
        doneButton = (Button) findViewById(R.id.doneBtn);
        backView = (ImageView) findViewById(R.id.backView);
    }

    /**
     * 绑定事件监听器
     */
    private void setupListeners() {
        doneButton.setOnClickListener(new FindPwdByPersonResultOkListener(this));
        backView.setOnClickListener(new FindPwdByPersonResultCloseListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews, or the lookups return null.
        setContentView(R.layout.activity_findpwd_byperson_result);
        findViews();
        setupListeners();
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
