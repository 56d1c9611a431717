/*
 * Hosts CameraViewActivity as an embedded child, draws a guide rectangle over it and runs the
 * capture-check-submit flow. The capture button either takes a photo or, after one, returns to
 * preview. The camera side reports back through isReady, which runs the face quality check and
 * either retries or accepts. An accepted bitmap is compressed to JPEG, given to InvokeSoLib, and
 * AuthActivity is started with the style extras. A non-empty "isPhoto" extra skips the camera and
 * submits that file instead. A one-time overlay is shown until its click records a preference
 * flag.
 */
package com.dalvavex.szt.activity;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvavex.szt.control.CaptureCallback;
import com.dalvavex.szt.control.Preferences;
import com.dalvavex.szt.util.ActivityHelper;
import com.dalvavex.szt.util.BitmapUtils;
import com.dalvavex.szt.util.ByteUtils;
import com.dalvavex.szt.util.DisplayUtils;
import com.dalvavex.szt.util.DrawImageView;
import com.dalvavex.szt.util.GrayImageBuffer;
import com.dalvavex.szt.util.InvokeSoLib;
import com.alderel.um.dao.ResourceUtils;
import android.content.Context;

@SuppressLint({"ResourceAsColor", "NewApi"})
public class PictureActivity
  extends ActivityGroup
  implements CaptureCallback
{
  // Static so that CameraViewActivity.takePhoto can read the target rectangle; set in onCreate.
  public static int rectHeight;
  public static int rectWidth;
  LinearLayout overlayView;
  private DrawImageView greenSurface;
  private Button cameraButton;
  private CameraViewActivity cameraActivity;
  private Button nextButton;
  private boolean previewMode = true;
  private ImageView regButton = null;
  private short retryCount = 0;
  // Fits in a short (max 32767), so the retry counter reaches it before overflowing.
  private short maxRetries = 20000;
  WindowManager windowManager = null;
  private WindowManager.LayoutParams overlayParams;
  private int stylePosition = 0;
  private int styleColor = 0;
  private int styleVoice = 1;
  
  // With no usable view, centers the rectangle on the screen. Example: screen 1080x1920 and rect
  // 720x960 give left 540-360 = 180, top 960-480 = 480, right 900, bottom 1440. With a laid-out
  // view, the position is taken from that view's center and offsets.
  private Rect computeTargetRect(int width, int height, View view)
  {
    Log.i("CameraPreview", "目标矩形宽高 w：" + width + " h:" + height);
    int left;
    int top;
    if ((view != null) && (view.getHeight() > 0) && (view.getWidth() > 0))
    {
      left = view.getWidth() / 2 + view.getLeft() - width / 2;
      top = view.getHeight() / 2 + view.getTop() - width / 2;
    }
    else
    {
      left = DisplayUtils.getScreenSize(this).x / 2 - width / 2;
      top = DisplayUtils.getScreenSize(this).y / 2 - height / 2;
    }
    int right = left + width;
    int bottom = top + height;
    Log.i("CameraPreview", "目标矩形：" + left + ":" + top + ":" + right + ":" + bottom);
    return new Rect(left, top, right, bottom);
  }
  
  private void submitPhotoFile(String path)
  {
    // The file bytes go to the native library only when it has an instance, but goToAuth runs
    // either way.
    if (InvokeSoLib.getInstance() != null) {
      InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(ByteUtils.readFile(path));
    }
    goToAuth();
  }
  
  // true accepts the capture: it resets retries, hides the guide, enables Next and submits, which
  // leaves for AuthActivity. false restarts the preview, drops the last bitmap and dims Next. Both
  // paths re-enable the capture button that onCaptureClick disabled.
  private void setPreviewState(boolean captured)
  {
    if (this.cameraActivity == null) {
      return;
    }
    if (captured)
    {
      this.retryCount = 0;
      this.greenSurface.setVisibility(View.INVISIBLE);
      this.nextButton.setAlpha(1.0F);
      this.nextButton.setClickable(true);
      this.previewMode = false;
      submitCapturedBitmap();
    }
    else
    {
      this.cameraActivity.startPreview();
      this.cameraActivity.setLastBitmap(null);
      this.greenSurface.setVisibility(View.VISIBLE);
      this.nextButton.setAlpha(0.5F);
      this.nextButton.setClickable(false);
      this.previewMode = true;
    }
    this.cameraButton.setClickable(true);
  }
  
  // Returns false if the manager, the container or the child activity is missing; onResume reports
  // that as a start failure.
  private boolean bindCameraView()
  {
    LocalActivityManager activityManager = getLocalActivityManager();
    if (activityManager == null) {
      return false;
    }
    Intent intent = new Intent(this, CameraViewActivity.class);
    // These flags with a fixed id let repeated resumes reuse the same embedded camera activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    activityManager.startActivity("CameraViewActivity_TakeInfo", intent);
    FrameLayout container = (FrameLayout)findViewById(ResourceUtils.getResourceId(this, "id", "CameraActivity_TakeInfo"));
    if (container == null) {
      return false;
    }
    // Clears the container so re-adding the decor view on a later resume leaves a single copy.
    container.removeAllViews();
    this.cameraActivity = ((CameraViewActivity)activityManager.getActivity("CameraViewActivity_TakeInfo"));
    if (this.cameraActivity == null) {
      return false;
    }
    this.cameraActivity.setLastBitmap(null);
    // The callback is only set when none exists, so an earlier assignment is kept.
    if (this.cameraActivity.getCaptureCallback() == null) {
      this.cameraActivity.setCaptureCallback(this);
    }
    this.greenSurface = ((DrawImageView)this.cameraActivity.findViewById(ResourceUtils.getResourceId(this, "id", "GreenSurface")));
    // A null view makes the rectangle screen-centered.
    Rect targetRect = computeTargetRect(rectWidth, rectHeight, null);
    this.greenSurface.setCenterRect(targetRect);
    if (this.greenSurface != null)
    {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.greenSurface.getLayoutParams();
      layoutParams.setMargins(0, 0, 0, 0);
      this.greenSurface.setLayoutParams(layoutParams);
      this.greenSurface.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      this.greenSurface.setVisibility(View.VISIBLE);
    }
    container.addView(this.cameraActivity.getWindow().getDecorView());
    return true;
  }
  
  // Disabling the button blocks double taps until setPreviewState enables it again. In preview
  // mode a click captures; otherwise it returns to preview.
  final boolean onCaptureClick()
  {
    if ((this.cameraActivity == null) || (this.cameraButton == null)) {
      return false;
    }
    this.cameraButton.setClickable(false);
    if (!this.previewMode)
    {
      Log.i("CameraPreview", "预览");
      setPreviewState(false);
      return true;
    }
    this.cameraActivity.takePhoto();
    Log.i("CameraPreview", "拍照");
    return true;
  }
  
  // A missing bitmap shows a message and returns false. Without an embedded camera it returns true
  // and does nothing.
  final boolean submitCapturedBitmap()
  {
    if (this.cameraActivity == null) {
      return true;
    }
    Bitmap bitmap = this.cameraActivity.getLastBitmap();
    if (bitmap == null)
    {
      Toast.makeText(this, getResources().getString(ResourceUtils.getResourceId(this, "string", "picture_none")), Toast.LENGTH_SHORT).show();
      return false;
    }
    if (InvokeSoLib.getInstance() != null) {
      InvokeSoLib.getInstance().setSelfPhotoJpgBuffer(BitmapUtils.compressToJpeg(bitmap));
    }
    goToAuth();
    return true;
  }
  
  // Converts the last bitmap to a gray buffer and lets the native check score it. Negative means
  // error, 0 accepts, and 1 to 5 each show the message with the resource name on that branch. Any
  // other value rejects with no message.
  private boolean checkFaceQuality()
  {
    if (InvokeSoLib.getInstance() == null) {
      return false;
    }
    GrayImageBuffer grayBuffer = new GrayImageBuffer();
    grayBuffer.setBitmap(this.cameraActivity.getLastBitmap());
    int result = InvokeSoLib.getInstance().checkSelfPhotoGrayBuffer(grayBuffer.getData(), grayBuffer.getWidth(), grayBuffer.getHeight());
    Log.i("CameraPreview", "========" + result);
    if (result < 0)
    {
      Toast.makeText(this, getResources().getString(ResourceUtils.getResourceId(this, "string", "picture_error")), Toast.LENGTH_SHORT).show();
      return false;
    }
    if (result == 0) {
      return true;
    }
    if (result == 1) {
      Toast.makeText(this, getResources().getString(ResourceUtils.getResourceId(this, "string", "picture_face_size")), Toast.LENGTH_SHORT).show();
    } else if (result == 2) {
      Toast.makeText(this, getResources().getString(ResourceUtils.getResourceId(this, "string", "picture_face_pose")), Toast.LENGTH_SHORT).show();
    } else if (result == 3) {
      Toast.makeText(this, getResources().getString(ResourceUtils.getResourceId(this, "string", "picture_face_position")), Toast.LENGTH_SHORT).show();
    } else if (result == 4) {
      Toast.makeText(this, getResources().getString(ResourceUtils.getResourceId(this, "string", "picture_face_more")), Toast.LENGTH_SHORT).show();
    } else if (result == 5) {
      Toast.makeText(this, getResources().getString(ResourceUtils.getResourceId(this, "string", "picture_face_none")), Toast.LENGTH_SHORT).show();
    }
    return false;
  }
  
  private boolean shouldShowRegTip()
  {
    SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
    // -1 is the default for an unset key, so the tip shows until markRegTipShown stores 1.
    return sharedPreferences.getInt("faceregpicture", -1) == -1;
  }
  
  // Adds the inflated tip layout straight to the window manager at full size, above the activity's
  // content. Its button handler gets this activity.
  private void showRegOverlay()
  {
    this.overlayParams = new WindowManager.LayoutParams();
    this.windowManager = getWindowManager();
    this.overlayParams.x = 0;
    this.overlayParams.y = 0;
    // The overlay covers the whole window.
    this.overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    this.overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    this.overlayView = ((LinearLayout)getLayoutInflater().inflate(ResourceUtils.getResourceId(this, "layout", "face_reg_picture"), null));
    this.windowManager.addView(this.overlayView, this.overlayParams);
    this.regButton = ((ImageView)this.overlayView.findViewById(ResourceUtils.getResourceId(this, "id", "reg_btn")));
    this.regButton.setOnClickListener(new PictureOverlayClickListener(this));
  }
  
  final void markRegTipShown()
  {
    SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
    try
    {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putInt("faceregpicture", 1);
      // commit writes synchronously, so the flag is stored before the overlay is dismissed.
      editor.commit();
      return;
    }
    catch (Exception exception)
    {
      Toast.makeText(this, "获取应用程序版本号失败!", Toast.LENGTH_SHORT).show();
    }
  }
  
  // Reuses the incoming intent, so its original extras travel on with the three style values.
  // finish removes this screen from the back stack.
  private void goToAuth()
  {
    Intent intent = getIntent();
    intent.setClass(this, AuthActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("stylePosition", this.stylePosition);
    bundle.putInt("styleColor", this.styleColor);
    bundle.putInt("styleVoice", this.styleVoice);
    intent.putExtras(bundle);
    startActivity(intent);
    finish();
  }
  
  @Override
  public boolean isReady()
  {
    // Every path returns true. A failed check bumps retryCount; at maxRetries the capture is
    // accepted anyway, otherwise the preview restarts for another attempt. A passing check accepts
    // immediately.
    if (!checkFaceQuality())
    {
      this.retryCount = ((short)(this.retryCount + 1));
      if (this.retryCount >= this.maxRetries)
      {
        Log.i("CameraPreview", "自动重拍次数到达上限");
        setPreviewState(true);
        return true;
      }
      Log.i("CameraPreview", "自动重拍");
      setPreviewState(false);
      return true;
    }
    setPreviewState(true);
    return true;
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    // The helper gets first refusal; the default handling runs only if it returns false.
    return (ActivityHelper.dispatchKeyEvent(this, event)) || (super.dispatchKeyEvent(event));
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    // Requires extras to be present, since getExtras() is dereferenced directly.
    this.stylePosition = intent.getExtras().getInt("stylePosition");
    this.styleColor = intent.getExtras().getInt("styleColor");
    this.styleVoice = intent.getExtras().getInt("styleVoice");
    // Only an empty string keeps the camera path. A missing key gives null, which is not equal to
    // "", so it also takes the file branch.
    if (!"".equals(intent.getExtras().getString("isPhoto")))
    {
      submitPhotoFile(intent.getExtras().getString("isPhoto"));
      return;
    }
    setContentView(ResourceUtils.getResourceId(this, "layout", "activity_picture"));
    if (shouldShowRegTip()) {
      showRegOverlay();
    }
    // Target rectangle: half the screen height (at least 320dp), 3:4 aspect ratio
    rectHeight = DisplayUtils.getScreenSize(this).y / 2;
    if (rectHeight < DisplayUtils.dpToPx(this, 320.0F)) {
      rectHeight = DisplayUtils.dpToPx(this, 320.0F);
    }
    rectWidth = rectHeight * 3 / 4;
    // Creates the Preferences singleton with this context only when none exists yet.
    if (Preferences.getInstance() == null) {
      Preferences.getInstance(this);
    }
    this.cameraButton = ((Button)findViewById(ResourceUtils.getResourceId(this, "id", "camera_btn")));
    this.cameraButton.setBackground(getBaseContext().getResources().getDrawable(ResourceUtils.getResourceId(this, "drawable", "photonormal")));
    this.cameraButton.setOnClickListener(new PictureConfirmClickListener(this));
    this.nextButton = ((Button)findViewById(ResourceUtils.getResourceId(this, "id", "login_btn_next")));
    this.nextButton.setOnClickListener(new PictureRetakeClickListener(this));
    // Keeps the screen on while this activity's window is shown.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    return true;
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return (ActivityHelper.onKeyDown(this, keyCode, event)) || (super.onKeyDown(keyCode, event));
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    ActivityHelper.setResumed(this, false);
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    if (getRequestedOrientation() != 1) {
      setRequestedOrientation(1);
    }
    // Every resume restarts in preview mode with Next dimmed, whatever state was left before
    // pausing.
    if (this.cameraButton != null) {
      this.previewMode = true;
    }
    if (this.nextButton != null)
    {
      this.nextButton.setAlpha(0.5F);
      this.nextButton.setClickable(false);
    }
    if (!bindCameraView()) {
      ActivityHelper.handleStartFailure();
    }
    if ((Preferences.getInstance() != null) && (!Preferences.getInstance().isActive())) {
      Preferences.getInstance().activate();
    }
    // Resets the native library on each resume so a new attempt starts fresh.
    if (InvokeSoLib.getInstance() != null) {
      InvokeSoLib.getInstance().reset();
    }
    ActivityHelper.setResumed(this, true);
  }
  
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    // Logs the embedded surface's bounds once layout is known, for comparison with the target
    // rectangle. Needs cameraActivity to have been bound in onResume.
    SurfaceView surfaceView = (SurfaceView)this.cameraActivity.findViewById(ResourceUtils.getResourceId(this, "id", "SurfaceView1"));
    Log.i("CameraPreview", surfaceView.getLeft() + " " + surfaceView.getTop() + " " + surfaceView.getRight() + " " + surfaceView.getBottom());
    Log.i("CameraPreview", surfaceView.getHeight() + " " + surfaceView.getWidth());
  }
}
