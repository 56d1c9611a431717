/*
 * Personal-center feedback screen: onCreate inflates the layout before initViews, which needs
 * those views. initViews wires the back icon to PersonAdviseCloseListener and the submit button to
 * the listener created with the activity at construction, then tints the title bar through
 * LayoutUtil.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.utils.LayoutUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 个人中心 意见反馈
 */
public class PersonAdviseActivity extends BaseActivity {

	private ImageView backButton;// 关闭返回
	private Button submitButton;// 提交意见
	/**
	 * Package-visible, like handler below, and null until initViews runs.
	 */
	EditText adviseInput;// 反馈意见输入框
	// 提交意见监听
	private View.OnClickListener submitListener = new PersonAdviseSubmitListener(this);;
	// 提交反馈意见 消息接收实例
	Handler handler = new AdviseMessageHandler(this);

	/***
	 * 初始化界面控件
	 */
	public void initViews() {
		// 返回
		backButton = (ImageView) findViewById(R.id.backbutton);
		// 关闭返回 监听
		backButton.setOnClickListener(new PersonAdviseCloseListener(this));

		// Assigned before the submit listener is registered, so the input exists by the time a
		// submit click can arrive.
		adviseInput = (EditText) findViewById(R.id.personadvice_edit_input);
		submitButton = (Button) findViewById(R.id.personcenter_advise_submit_btn);
		submitButton.setOnClickListener(submitListener);// 注册提交意见监听

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.personadvice_titlebar_layout);
		LayoutUtil.setTitleBarColor(layout);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_person_advise);
		initViews();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
