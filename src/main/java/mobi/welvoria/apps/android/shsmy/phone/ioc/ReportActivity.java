package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.ioc.fragment.TaskPreviewlFragment;

/**
 * Compose a city event report: the text, with the place saved by the map ("locData");
 * then the preview (TaskPreviewlFragment), whose upload action sends it.
 */
public class ReportActivity extends SherlockFragmentActivity {

	EditText contentEdit;
	int containerId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		contentEdit = new EditText(this);
		contentEdit.setHint("请描述您要上报的事件");
		root.addView(contentEdit);
		Button previewButton = new Button(this);
		previewButton.setText("预览");
		previewButton.setOnClickListener(new ReportPreviewClickListener(this));
		root.addView(previewButton);
		FrameLayout container = new FrameLayout(this);
		containerId = View.generateViewId();
		container.setId(containerId);
		root.addView(container);
		setContentView(root);
	}

	final void showPreview() {
		String content = contentEdit.getText().toString();
		if (TextUtils.isEmpty(content.trim())) {
			Toast.makeText(this, "请输入事件内容", Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences preferences = getSharedPreferences("locData", MODE_PRIVATE);
		Bundle args = new Bundle();
		args.putString("KEY_TASK_CONTENT", content);
		args.putString("KEY_TASK_LOCATION", preferences.getString("mCurrentAddress", ""));
		args.putString("KEY_TASK_LOCATION_LAT", preferences.getString("latitude", "0.0"));
		args.putString("KEY_TASK_LOCATION_LONG", preferences.getString("longitude", "0.0"));
		args.putString("KEY_TASK_STATUS", "1");
		args.putCharSequenceArrayList("KEY_TASK_ATTACHMENTS", new ArrayList<CharSequence>());
		TaskPreviewlFragment fragment = new TaskPreviewlFragment();
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
	}
}
