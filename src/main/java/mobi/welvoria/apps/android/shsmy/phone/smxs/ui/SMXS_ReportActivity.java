/*
 * Lets the user write an event report. It shows the user name, today's date and a city line,
 * collects up to four photos from the camera or the picture gallery, and hands the finished report
 * to TaskDataService. Photo results come back through onActivityResult. showPhoto fills the four
 * image slots in order and records each path in photos. send turns a TaskReport into a Task with
 * one attachment per kept photo, starts the service and closes the screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.TaskDataService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;

/**
 * 事件报告类
 */
public class SMXS_ReportActivity extends BaseActivity {
	private ImageView backButton;//关闭按钮
	private LinearLayout submitButton;//提交按钮
	private TextView userNameText;//用户名称
	private TextView dateText;//日期
	EditText contentInput;//内容
	
	private TextView cityText;//城市
	
	private ImageView photoOne;
	private ImageView photoTwo;
	private ImageView photoThree;
	private ImageView photoFour;
	
	/**
	 * Distinct request codes; onActivityResult only acts on results for requestPick and
	 * requestCrop.
	 */
	int requestPick = 256;
	int requestCrop = 512;
	private int requestCamera = 768;
	private int requestPreview = 1024;
	
	CustomApplication app = null;
	
	private String draft = "";
	/**
	 * When cameraPath is null, a returned requestPick result is ignored.
	 */
	String cameraPath;
	/**
	 * Paths of the shown photos, in slot order. The list's size is the index of the next free slot
	 * and never exceeds four.
	 */
	final List<String> photos = new ArrayList<String>();
	
	/**
	 * Created during construction with this activity. The same instance serves all four slots and
	 * both the camera and gallery actions.
	 */
	private View.OnClickListener photoClickListener = new ReportPhotoPickListener(this);
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The camera's photo returns under requestPick, the gallery's paths under requestCrop.
		if (resultCode == Activity.RESULT_OK && requestCode == this.requestPick && cameraPath != null) {
			showPhoto(cameraPath);
		} else if (resultCode == Activity.RESULT_OK && requestCode == this.requestCrop && data != null) {
			// Each returned gallery path goes through showPhoto, so any path beyond the fourth
			// slot is dropped.
			for (String path : data.getStringArrayExtra("picpaths")) {
				showPhoto(path);
			}
		}
		// 仅在预览请求成功返回时进入，目前不做处理
		if (resultCode == Activity.RESULT_OK &&
				requestCode != this.requestPick &&
				requestCode != this.requestCrop &&
				requestCode != this.requestCamera &&
				requestCode == this.requestPreview) {
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smxs_report);
		
		backButton = (ImageView) findViewById(R.id.smxs_title_back);
		backButton.setOnClickListener(new ReportCloseListener(this));//注册关闭按钮事件处理
		
		userNameText = (TextView) findViewById(R.id.smxs_title_bright_text);//用户名称
		dateText = (TextView) findViewById(R.id.event_date_text);//日期
		
		contentInput = (EditText) findViewById(R.id.content_input);//内容
		
		cityText = (TextView) findViewById(R.id.address_text);//所在城市

		photoOne = (ImageView) findViewById(R.id.photo_one);
		photoTwo = (ImageView) findViewById(R.id.phono_two);
		photoThree = (ImageView) findViewById(R.id.photo_three);
		photoFour = (ImageView) findViewById(R.id.photo_four);
		
		//得用户名称
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo != null) {
			userNameText.setText(userInfo.getUsername());
		}
		
		//得当前日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
		
		// Formats the date as a four-digit year, month and day separated by dots.
		dateText.setText("" + sdf.format(new Date()));
		
		app = CustomApplication.getInstance();
		
		app = CustomApplication.getInstance();
		
		// The city line shows the application's token value.
		cityText.setText(app.token);//所在城市
		
		photoOne.setOnClickListener(this.photoClickListener);
		photoTwo.setOnClickListener(this.photoClickListener);
		photoThree.setOnClickListener(this.photoClickListener);
		photoFour.setOnClickListener(this.photoClickListener);
		
		findViewById(R.id.pick_photo_16_action_camera).setOnClickListener(this.photoClickListener);
		findViewById(R.id.pick_photo_16_action_gallery).setOnClickListener(this.photoClickListener);
		submitButton = (LinearLayout) findViewById(R.id.report_button);
		submitButton.setOnClickListener(new ReportSubmitListener(this));
	}
	
	/** Keeps the photo (at most four) and shows it in the next free slot. */
	private void showPhoto(String path) {
		// Example: with two photos kept, the next path decodes into photoThree (index 2) and the
		// list grows to three entries.
		ImageView[] slots = {photoOne, photoTwo, photoThree, photoFour};
		if (photos.size() < slots.length) {
			slots[photos.size()].setImageBitmap(BitmapFactory.decodeFile(path));
			photos.add(path);
		}
	}

	/** Sends the report with its photos through the event backend's task upload, as the IOC reports go. */
	final void send(TaskReport report) {
		// Report fields map onto the Task as written: summary to name, address to detail, owner to
		// location, region to user name.
		Task task = new Task();
		task.setName(report.getSummary());
		task.setDetail(report.getAddress());
		task.setLocation(report.getOwner());
		task.setUserName(report.getRegion());
		// Coordinates are sent as their String.valueOf text.
		task.setLatitude(String.valueOf(report.getLatitude()));
		task.setLongitude(String.valueOf(report.getLongitude()));
		task.setCreateDate(new Date());
		// The creation and update dates share one timestamp.
		task.setUpdateDate(task.getCreateDate());
		List<TaskAttachment> attachments = new ArrayList<TaskAttachment>();
		// One attachment per kept photo, with its name and media type taken from the path by
		// Utils; no photos gives an empty list.
		for (String path : photos) {
			TaskAttachment attachment = new TaskAttachment();
			attachment.setTitle(Utils.getFileNameFromPath(path));
			attachment.setType(Utils.getMediaFileType(path));
			attachment.setFilePath(path);
			attachments.add(attachment);
		}
		task.setAttachments(attachments);
		// The task travels under the "TASK_SERVICE_DATA" extra, and the screen closes right after
		// starting the service without waiting for it.
		startService(new Intent(this, TaskDataService.class).putExtra("TASK_SERVICE_DATA", task));
		finish();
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
