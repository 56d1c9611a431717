package mobile.wonders.wdyun.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The phone-call panel of the web-style service screen: the user enters a number and the dialer
 * opens with it ("拨打"), or the panel closes ("取消").
 */
public class LocalMakePhoneCallActivity extends Activity {
	EditText phoneEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		body.setPadding(24, 24, 24, 24);
		TextView title = new TextView(this);
		title.setText("拨打电话");
		body.addView(title);
		phoneEdit = new EditText(this);
		phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneEdit.setHint("请输入电话号码");
		body.addView(phoneEdit);
		Button call = new Button(this);
		call.setText("拨打");
		call.setOnClickListener(new PhoneCallClickListener(this));
		body.addView(call);
		Button cancel = new Button(this);
		cancel.setText("取消");
		cancel.setOnClickListener(new PhoneCallCancelListener(this));
		body.addView(cancel);
		setContentView(body);
	}
}
