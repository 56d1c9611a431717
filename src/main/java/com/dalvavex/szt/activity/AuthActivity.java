/*
 * Runs the face-check screen: it embeds a camera preview activity and turns numbered messages into
 * text, colour and check-mark updates in dispatchMessage. onCreate reads style extras and makes
 * sure the SoundPlayer, Preferences and CameraManager singletons exist. When no face registration
 * is stored, it also lays a full-screen registration overlay over the window. onResume attaches
 * the preview, gives CameraManager the person extra and uiHandler, starts it and may schedule a
 * repeating timer, which onPause and onDestroy cancel. A result message ends the screen by
 * forwarding this activity's own intent to ResultActivity.
 */
package com.dalvavex.szt.activity;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavex.szt.model.PersonInfo;
import com.dalvavex.szt.control.CameraManager;
import com.dalvavex.szt.control.Preferences;
import com.dalvavex.szt.control.SoundPlayer;
import com.dalvavex.szt.util.ActivityHelper;
import com.alderel.um.dao.ResourceUtils;

import java.util.Timer;

public class AuthActivity extends ActivityGroup {

	/**
	 * Overlay root inflated by showRegLayout; together with windowManager it is what onDestroy
	 * removes if it is still attached.
	 */
	LinearLayout rootLayout;
	WindowManager windowManager = null;
	private WindowManager.LayoutParams layoutParams;
	private ImageView regButton = null;

	/**
	 * Style values copied from the launching intent's extras in onCreate; a missing key reads as
	 * 0.
	 */
	private int stylePosition = 0;
	private int styleColor = 0;
	private int styleVoice = 1;
	/**
	 * Set in onPause to whether SoundPlayer music was playing, so onResume resumes only music that
	 * onPause paused.
	 */
	private boolean cameraActive = false;
	/**
	 * Repeating status timer; it is null whenever nothing is scheduled, so onResume knows to build
	 * a new one.
	 */
	private Timer timer;

	/**
	 * Handler passed to CameraManager in onResume as its camera handler.
	 */
	@SuppressLint("HandlerLeak")
	final Handler uiHandler = new AuthMessageHandler(this);
	
	/**
	 * Maps msg.what to a view update: 0 hint text, 1 action text, 2 count text plus count row, 3
	 * result colours, 4 and 5 success and fail counts, 6 remaining-action row, 7 progress checks,
	 * 8 action row, 9 result screen, 10 countdown text. Codes 0 to 9 carry an Integer in obj and
	 * are dropped when obj is null, code 10 carries a String, and unknown codes are ignored.
	 */
	void dispatchMessage(Message msg) {
		
		Object msgObj = msg.obj;
		switch (msg.what) {
		case 0:
			if (null == msgObj) {
				break;
			}
			setHintMessage((Integer) msgObj);
			break;
		case 1:
			if (null == msgObj) {
				break;
			}
			setActionText((Integer) msgObj);
			break;
		case 2:
			if (null == msgObj) {
				break;
			}
			setOperationCount((Integer) msgObj);
			// The same count drives the text and the check row; for example, 2 shows
			// operation_count2 and checks the first two images of operation_count_range.
			setCountRange(ResourceUtils.getResourceId(this, "id",
					"operation_count_range"), (Integer) msgObj);
			break;
		case 3:
			if (null == msgObj) {
				break;
			}
			setResultColors((Integer) msgObj);
			break;
		case 4:
			if (null == msgObj) {
				break;
			}
			setDoneCount(ResourceUtils.getResourceId(this, "id",
					"operation_success_count"), (Integer) msgObj);
			break;
		case 5:
			if (null == msgObj) {
				break;
			}
			setDoneCount(ResourceUtils.getResourceId(this, "id",
					"operation_fail_count"), (Integer) msgObj);
			break;
		case 6:
			if (null == msgObj) {
				break;
			}
			setActionRange(ResourceUtils.getResourceId(this, "id",
					"operation_count_time"), (Integer) msgObj);
			break;
		case 7:
			if (null == msgObj) {
				break;
			}
			setCountProgress((Integer) msgObj);
			break;
		case 8:
			if (null == msgObj) {
				break;
			}
			setCountRange(ResourceUtils.getResourceId(this, "id",
					"operation_action_range"), (Integer) msgObj);
			break;
		case 9:
			if (null == msgObj) {
				break;
			}
			goToResult((Integer) msgObj);
			break;
		case 10:
			String Sec = (String) msg.obj;
			TextView CountTime_Warning = (TextView) findViewById(ResourceUtils
					.getResourceId(this, "id", "CountTime_Warning"));
			CountTime_Warning.setText(Sec);
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	private boolean attachCameraView() {
		boolean result = true;

		// 获取ActivityManager
		LocalActivityManager mlam = getLocalActivityManager();
		do {
			if (null == mlam) {
				result = false;
				break;
			}

			// 加载CameraView界面
			Intent mnewActivity = new Intent(AuthActivity.this, CameraViewActivity.class);
			mnewActivity.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (Preferences.getInstance() != null) {
				mnewActivity.putExtra("SURFACE_SIZE_RATE_BFULL",
						Preferences.getInstance().isSurfaceDefault());
			}
			mlam.startActivity("CameraViewActivity_TakeInfo",
					mnewActivity);
			// 获取预览试图
			FrameLayout frameLayout = (FrameLayout) findViewById(ResourceUtils
					.getResourceId(this, "id", "CameraActivity_TakeInfo"));
			if (null == frameLayout) {
				result = false;
				break;
			}

			// 显示Camera界面
			frameLayout.removeAllViews();
			// Reset so that a missing embedded activity makes the method report failure even
			// though the frame was found.
			result = false;

			CameraViewActivity camera = (CameraViewActivity)mlam.getActivity("CameraViewActivity_TakeInfo");
			if (null == camera) {
				break;
			}
			ImageView SurfaceView = (ImageView) camera
					.findViewById(ResourceUtils.getResourceId(this, "id",
							"GreenSurface"));
			// The green outline is applied only when the embedded layout contains a GreenSurface
			// view.
			if (null != SurfaceView) {
				SurfaceView.setBackgroundResource(ResourceUtils.getResourceId(
						this, "drawable", "shape_corner_line_green"));
			}
			frameLayout.addView(camera.getWindow().getDecorView());
			result = true;

		} while (false);

		return result;
	}

	/**
	 * Codes 0 to 7 choose the hint: 0 clears it, and 3 and 4 also trigger CameraManager sounds
	 * before their text. Negative codes or a missing hint_msg view return false; codes above 7
	 * leave the text as it is and still return true.
	 */
	private boolean setHintMessage(int resid) {
		boolean result = true;

		TextView operationMsg = null;
		do {
			if (resid < 0) {
				result = false;
				break;
			}

			operationMsg = (TextView) findViewById(ResourceUtils.getResourceId(
					this, "id", "hint_msg"));
			if (null == operationMsg) {
				result = false;
				break;
			}

			if (0 == resid) {
				operationMsg.setText("");
			} else if (1 == resid) {
				operationMsg.setText(ResourceUtils.getResourceId(this, "string",
						"hint_msg_nodo_warn"));
			} else if (2 == resid) {
				operationMsg.setText(ResourceUtils.getResourceId(this, "string",
						"hint_msg_nodo_fail"));
			} else if (3 == resid) {
				CameraManager.getInstance().onSound(4, 0);
				operationMsg.setText(ResourceUtils.getResourceId(this, "string",
						"hint_msg_straight_camera"));
			} else if (4 == resid) {
				CameraManager.getInstance().onSound(3, 0);
				operationMsg.setText(ResourceUtils.getResourceId(this, "string",
						"hint_msg_close_camera"));
			} else if (5 == resid) {
				operationMsg.setText(ResourceUtils.getResourceId(this, "string",
						"hint_msg_moreface"));
			} else if (6 == resid) {
				operationMsg.setText(ResourceUtils.getResourceId(this, "string",
						"hint_msg_nobody"));
			} else if (7 == resid) {
				operationMsg.setText(ResourceUtils.getResourceId(this, "string",
						"hint_msg_timeout"));
			}

		} while (false);

		return result;
	}

	/**
	 * Sets the given counter view to one of four fixed strings for counts 0 to 3. Larger counts
	 * change nothing but return true; negative counts return false.
	 */
	private boolean setDoneCount(int resid, int count) {
		boolean result = true;

		TextView operationCount = null;
		do {
			if (count < 0) {
				result = false;
				break;
			}

			operationCount = (TextView) findViewById(resid);
			if (null == operationCount) {
				result = false;
				break;
			}

			if (0 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_done_count0"));
			} else if (1 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_done_count1"));
			} else if (2 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_done_count2"));
			} else if (3 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_done_count3"));
			}

		} while (false);

		return result;
	}

	/**
	 * Sets check2_enable on the first count children and leaves every later child untouched, so it
	 * draws over the marks markStepRange made. For example, count 2 on a row of five changes
	 * children 1 and 2 only. Every child is cast to ImageView.
	 */
	private boolean markStepsChecked(LinearLayout options, int count) {
		boolean result = true;

		do {
			if (null == options) {
				result = false;
				break;
			}

			for (int i = 1; i <= options.getChildCount(); i++) {
				ImageView operationRange = (ImageView) options.getChildAt(i - 1);
				if (1 <= i && i <= count) {
					operationRange.setImageResource(ResourceUtils
							.getResourceId(this, "drawable", "check2_enable"));
				}
			}

		} while (false);

		return result;
	}

	/**
	 * Marks children at 1-based positions cmin to cmax with check and all others with uncheck. For
	 * example, cmin 1 and cmax 3 over five children gives check, check, check, uncheck, uncheck;
	 * cmin greater than cmax unchecks the whole row.
	 */
	private boolean markStepRange(LinearLayout options, int cmin, int cmax) {
		boolean result = true;

		do {
			if (null == options) {
				result = false;
				break;
			}

			for (int i = 1; i <= options.getChildCount(); i++) {
				ImageView operationRange = (ImageView) options.getChildAt(i - 1);
				if (cmin <= i && i <= cmax) {
					operationRange.setImageResource(ResourceUtils
							.getResourceId(this, "drawable", "check"));
				} else {
					operationRange.setImageResource(ResourceUtils
							.getResourceId(this, "drawable", "uncheck"));
				}
			}

		} while (false);

		return result;
	}

	// 判断是否需要离线人脸注册;
	private boolean isFaceRegRequired() {
		SharedPreferences settings = getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		return (settings.getInt("faceregauth", -1) == -1);
	}

	/**
	 * Works like setDoneCount but for the operation_count view, where count 0 shows
	 * operation_default.
	 */
	private boolean setOperationCount(int count) {
		boolean result = true;

		TextView operationCount = null;
		do {
			if (count < 0) {
				result = false;
				break;
			}

			operationCount = (TextView) findViewById(ResourceUtils.getResourceId(
					this, "id", "operation_count"));
			if (null == operationCount) {
				result = false;
				break;
			}

			if (0 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_default"));
			} else if (1 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_count1"));
			} else if (2 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_count2"));
			} else if (3 == count) {
				operationCount.setText(ResourceUtils.getResourceId(this,
						"string", "operation_count3"));
			}

		} while (false);

		return result;
	}

	/**
	 * Looks up the row by id and checks positions 1 to count; count 0 unchecks the whole row.
	 */
	private boolean setCountRange(int resid, int count) {
		boolean result = true;

		LinearLayout operationRange = null;
		do {
			if (count < 0) {
				result = false;
				break;
			}

			operationRange = (LinearLayout) findViewById(resid);
			if (null == operationRange) {
				result = false;
				break;
			}

			if (count >= 0) {
				markStepRange(operationRange, 1, count);
			}

		} while (false);

		return result;
	}

	// 显示注册界面;
	private void showRegLayout() {
		// The inflated layout is added straight to the WindowManager at full size, so it covers
		// the activity until onDestroy removes it.
		layoutParams = new WindowManager.LayoutParams();
		windowManager = getWindowManager();
		layoutParams.x = 0;
		layoutParams.y = 0;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		rootLayout = (LinearLayout) getLayoutInflater().inflate(
				ResourceUtils.getResourceId(this, "layout", "face_reg_auth"),
				null);

		windowManager.addView(rootLayout, layoutParams);

		regButton = (ImageView) rootLayout.findViewById(ResourceUtils
				.getResourceId(this, "id", "reg_btn"));

		regButton.setOnClickListener(new AuthOverlayClickListener(AuthActivity.this));
	}

	/**
	 * Codes 1 to 6 pick a head or face action prompt and 0 shows the default text; 3, 5 and 6 also
	 * play a CameraManager sound. Negative codes return false, and codes above 6 leave the text
	 * unchanged.
	 */
	private boolean setActionText(int resid) {
		boolean result = true;

		TextView operationAction = null;
		do {
			if (resid < 0) {
				result = false;
				break;
			}

			operationAction = (TextView) findViewById(ResourceUtils
					.getResourceId(this, "id", "operation_action"));
			if (null == operationAction) {
				result = false;
				break;
			}

			if (0 == resid) {
				operationAction.setText(ResourceUtils.getResourceId(this,
						"string", "operation_default"));
			} else if (1 == resid) {
				operationAction.setText(ResourceUtils.getResourceId(this,
						"string", "operation_action_lefthead"));
			} else if (2 == resid) {
				operationAction.setText(ResourceUtils.getResourceId(this,
						"string", "operation_action_righthead"));
			} else if (3 == resid) {
				CameraManager.getInstance().onSound(7, 0);
				operationAction.setText(ResourceUtils.getResourceId(this,
						"string", "operation_action_uphead"));
			} else if (4 == resid) {
				operationAction.setText(ResourceUtils.getResourceId(this,
						"string", "operation_action_downhead"));
			} else if (5 == resid) {
				CameraManager.getInstance().onSound(5, 0);
				operationAction.setText(ResourceUtils.getResourceId(this,
						"string", "operation_action_openmouth"));
			} else if (6 == resid) {
				CameraManager.getInstance().onSound(6, 0);
				operationAction.setText(ResourceUtils.getResourceId(this,
						"string", "operation_action_closeeye"));
			}

		} while (false);

		return result;
	}

	/**
	 * Checks the last count of positions 1 to 5 through markStepRange(6 - count, 5). Count 2 gives
	 * cmin 4, so positions 4 and 5 are checked and 1 to 3 unchecked; count 0 gives cmin 6 and
	 * unchecks them all.
	 */
	private boolean setActionRange(int resid, int count) {
		boolean result = true;

		LinearLayout operationRange = null;
		do {
			if (count < 0) {
				result = false;
				break;
			}

			operationRange = (LinearLayout) findViewById(resid);
			if (null == operationRange) {
				result = false;
				break;
			}

			if (count >= 0) {
				markStepRange(operationRange, 6 - count, 5);
			}

		} while (false);

		return result;
	}

	// 记录人脸注册已完成;
	final void markFaceRegDone() {
		SharedPreferences settings = getSharedPreferences("settings",
				Context.MODE_PRIVATE);
		try {
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("faceregauth", 1);
			editor.commit();
		} catch (Exception e) {
			Toast.makeText(this, "获取应用程序版本号失败!", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Code 0 shows the success label in white and dims the fail label, 1 does the reverse, and any
	 * other non-negative code dims both. Negative codes or a missing label return false.
	 */
	private boolean setResultColors(int resid) {
		boolean result = true;

		TextView operationFail = null;
		TextView operationSucc = null;
		do {
			if (resid < 0) {
				result = false;
				break;
			}

			operationFail = (TextView) findViewById(ResourceUtils
					.getResourceId(this, "id", "operation_fail"));
			operationSucc = (TextView) findViewById(ResourceUtils
					.getResourceId(this, "id", "operation_success"));
			if (null == operationFail || null == operationSucc) {
				result = false;
				break;
			}

			if (0 == resid) {
				operationSucc.setTextColor(getResources().getColor(
						ResourceUtils.getResourceId(this, "color", "white")));
				operationFail
						.setTextColor(getResources().getColor(
								ResourceUtils.getResourceId(this, "color",
										"lowwhite")));
			} else if (1 == resid) {
				operationFail.setTextColor(getResources().getColor(
						ResourceUtils.getResourceId(this, "color", "white")));
				operationSucc.setTextColor(getResources().getColor(
						ResourceUtils.getResourceId(this, "color", "lowwhite")));
			} else {
				operationFail.setTextColor(getResources().getColor(
						ResourceUtils.getResourceId(this, "color", "lowwhite")));
				operationSucc.setTextColor(getResources().getColor(
						ResourceUtils.getResourceId(this, "color", "lowwhite")));
			}

		} while (false);

		return result;
	}

	/**
	 * Only progress values 0 to 3 are drawn; for example, 2 adds the enabled check to the first
	 * two count images, on top of what setCountRange drew. Values above 3 return true without any
	 * change.
	 */
	private boolean setCountProgress(int resid) {
		boolean result = true;

		LinearLayout operationRange = null;
		do {
			if (resid < 0) {
				result = false;
				break;
			}

			operationRange = (LinearLayout) findViewById(ResourceUtils
					.getResourceId(this, "id", "operation_count_range"));
			if (null == operationRange) {
				result = false;
				break;
			}

			if (resid >= 0 && resid <= 3) {
				markStepsChecked(operationRange, resid);
			}

		} while (false);

		return result;
	}

	/**
	 * Stops the camera, then starts ResultActivity with this activity's own intent, so its extras
	 * such as person and the style values go along. Finishing afterwards takes this screen off the
	 * back stack.
	 */
	private boolean goToResult(int retcode) {
		boolean result = true;

		do {
			if (retcode < 0) {
				result = false;
				break;
			}

			if (null != CameraManager.getInstance()) {
				CameraManager.getInstance().stop();
			}

			Intent intent = getIntent();
			intent.setClass(this, ResultActivity.class);
			startActivity(intent);
			finish();

		} while (false);

		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// ActivityHelper sees each key event first; only events it does not consume reach the
		// default dispatch.
		if (ActivityHelper.handleKeyEvent(this, event)) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getResourceId(this, "layout",
				"activity_auth"));

		Intent intent = getIntent();
		stylePosition = intent.getExtras().getInt("stylePosition");
		styleColor = intent.getExtras().getInt("styleColor");
		styleVoice = intent.getExtras().getInt("styleVoice");

		if (isFaceRegRequired()) {
			showRegLayout();
		}

		// Each singleton is created only when absent, so an instance left by an earlier screen is
		// reused.
		if (SoundPlayer.getInstance() == null) {
			SoundPlayer.getInstance(this);
		}

		if (Preferences.getInstance() == null) {
			Preferences.getInstance(this);
		}

		if (CameraManager.getInstance() == null) {
			CameraManager.getInstance(this);
		}

		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// The overlay exists only if showRegLayout ran, and a non-null parent shows it is still
		// attached. It is removed before super.onDestroy so the view does not stay in the window
		// manager after the activity is gone.
		if (windowManager != null && rootLayout != null
				&& rootLayout.getParent() != null) {
			windowManager.removeViewImmediate(rootLayout);
		}
		super.onDestroy();
		// 关闭Camera预览;
		if (CameraManager.getInstance() != null) {
			CameraManager.getInstance().stop();
		}
		if (SoundPlayer.getInstance() != null) {
			SoundPlayer.getInstance().stop();
		}
		if (Preferences.getInstance() != null) {
			Preferences.getInstance().stop();
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (ActivityHelper.handleKeyDown(this, keyCode, event)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();

		ActivityHelper.setKeepAwake(this, false);

		// Cancelled and cleared so onResume builds a new Timer, because a cancelled Timer cannot
		// be scheduled again.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		cameraActive = SoundPlayer.getInstance().isMusicPlaying();
		if (cameraActive) {
			SoundPlayer.getInstance().pauseMusic();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Forces portrait, skipping the call when portrait is already requested.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Runs on every resume, so the preview view is attached again each time.
		if (!attachCameraView()) {
			ActivityHelper.showCameraError();
		}

		if (SoundPlayer.getInstance() != null) {
			SoundPlayer.getInstance().initFeedback();
		}

		// 设置用户信息;
		Intent intent = getIntent();
		// The person extra and uiHandler are both set on CameraManager before it is started.
		CameraManager.getInstance().setListener(
				(PersonInfo) intent.getSerializableExtra("person"));

		if (CameraManager.getInstance() != null) {
			CameraManager.getInstance().setCameraHandler(uiHandler);
			if (!CameraManager.getInstance().isRunning()) {
				CameraManager.getInstance().start();
			}
		}

		if ((Preferences.getInstance() != null)
				&& !Preferences.getInstance().isActive()) {
			Preferences.getInstance().activate();
		}

		// The status timer runs only when Preferences reports the frame as shown.
		if (Preferences.getInstance().isFrameShown()) {
			if (timer == null) {
				timer = new Timer();
			}
			// Runs the status task every 3000 ms, starting after 3000 ms. The timer is cancelled
			// in onPause and onDestroy.
			timer.schedule(new AuthStatusTimerTask(this), 3 * 1000,
					3 * 1000);
		}

		if (cameraActive) {
			SoundPlayer.getInstance().resumeMusic();
		}

		ActivityHelper.setKeepAwake(this, true);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
