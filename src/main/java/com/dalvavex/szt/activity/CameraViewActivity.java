/*
 * Runs the front camera inside a portrait preview surface and captures a cropped photo. onResume
 * opens the camera, chooses picture and preview sizes that match the screen, applies rotation and
 * attaches the SurfaceView. The surface callbacks then bind the preview and set the ready flag.
 * takePhoto clears that flag, so a second capture is ignored until startPreview or surfaceChanged
 * runs again. The crop size is worked out from PictureActivity's static target rectangle. The
 * camera is released on pause, stop and destroy, and the CaptureCallback set by the host activity
 * is kept for the capture callbacks.
 */
package com.dalvavex.szt.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dalvavex.szt.control.CameraManager;
import com.dalvavex.szt.control.CaptureCallback;
import com.dalvavex.szt.util.ActivityHelper;
import com.dalvavex.szt.util.DisplayUtils;
import com.dalvavex.szt.util.StorageUtils;
import com.alderel.um.dao.ResourceUtils;

import java.io.File;
import java.util.List;
import android.view.View;

public class CameraViewActivity
  extends Activity
  implements SurfaceHolder.Callback
{
  /**
   * Created on the main looper in onCreate; getInstance posts its initializer through it.
   */
  private static Handler mainHandler = null;
  
  static CameraViewActivity instance = null;
  
  Camera camera;
  Bitmap lastBitmap = null;
  Camera.Size selectedSize = null;
  int frontCameraId = 0;
  private int cameraCount = 0;
  private boolean ready;
  /**
   * Shared with the camera callback classes, which receive this activity in their constructors.
   */
  long timestamp = 0L;
  String photoCacheDir = null;
  CaptureCallback captureCallback = null;
  /**
   * Computed lazily on the first takePhoto and then kept for the rest of this activity's life.
   */
  Point cropSize = null;
  SurfaceView surfaceView;
  @SuppressLint({"HandlerLeak"})
  private final Handler messageHandler = new CameraMessageHandler(this);
  protected Camera.PreviewCallback previewCallback = new CameraPreviewCallback(this);
  private Camera.ShutterCallback shutterCallback = new CameraShutterCallback(this);
  private Camera.PictureCallback jpegCallback = new CameraPictureCallback(this);
  private SurfaceHolder surfaceHolder;
  Camera.PictureCallback rawCallback = new CameraCropPictureCallback(this);
  
  /**
   * Scales a rectangle given in view pixels into picture pixels. The view size comes from the
   * SurfaceView, or from the screen before it exists. Example: with a 1080x1920 view, a 4000x3000
   * picture and a 600x800 rectangle, width is 3000/1080*600 = 1666 and height is 4000/1920*800 =
   * 1666. Each side is then clamped to the picture's rotated bounds. Needs an open camera.
   */
  private Point calcCropSize(int width, int height)
  {
    Log.i("CameraPreview", "矩形拍照尺寸:w = " + width + " h = " + height);
    int viewWidth;
    int viewHeight;
    if (this.surfaceView == null)
    {
      viewWidth = DisplayUtils.getScreenSize(this).x;
      viewHeight = DisplayUtils.getScreenSize(this).y;
    }
    else
    {
      viewWidth = this.surfaceView.getWidth();
      viewHeight = this.surfaceView.getHeight();
    }
    // The picture is rotated by 90 degrees, so its height maps to the view's width
    int pictureHeight = this.camera.getParameters().getPictureSize().height;
    int pictureWidth = this.camera.getParameters().getPictureSize().width;
    width = (int)((float)pictureHeight / viewWidth * width);
    height = (int)((float)pictureWidth / viewHeight * height);
    if (width > pictureHeight) {
      width = pictureHeight;
    }
    if (height > pictureWidth) {
      height = pictureWidth;
    }
    Log.i("CameraPreview", "矩形拍照尺寸:width = " + width + " h = " + height);
    return new Point(width, height);
  }
  
  /**
   * The caller's width/height give the target ratio, and size.height is compared against the
   * height argument. First pass: only sizes whose ratio is within 0.1 of the target, closest
   * height wins. Example: target 1920/1080 = 1.78 picks 1920x1080 (height diff 0) over 1280x720
   * (diff 360). If no size passes the ratio test, the second pass ignores ratio and takes the
   * closest height. A null list returns null.
   */
  private Camera.Size chooseBestSize(List<Camera.Size> sizes, int width, int height)
  {
    double targetRatio = (double)width / height;
    if (sizes == null) {
      return null;
    }
    Camera.Size bestSize = null;
    double minDiff = Double.MAX_VALUE;
    // Prefer a size with nearly the same aspect ratio and the closest height
    for (Camera.Size size : sizes)
    {
      double ratioDiff = Math.abs((double)size.width / size.height - targetRatio);
      if (!(ratioDiff > 0.1D) && (Math.abs(size.height - height) < minDiff))
      {
        minDiff = Math.abs(size.height - height);
        bestSize = size;
      }
    }
    if (bestSize == null)
    {
      minDiff = Double.MAX_VALUE;
      for (Camera.Size size : sizes)
      {
        if (Math.abs(size.height - height) < minDiff)
        {
          minDiff = Math.abs(size.height - height);
          bestSize = size;
        }
      }
    }
    return bestSize;
  }
  
  /**
   * Double-checked under the class lock. When there is no instance, it only posts
   * CameraViewInitializer to the main thread and returns the current value, which can still be
   * null because the posted task runs later. Exceptions are caught and printed.
   */
  public static CameraViewActivity getInstance()
  {
    try
    {
      if (instance == null) {
        synchronized (CameraViewActivity.class)
        {
          if (instance == null) {
            CameraViewActivity.mainHandler.post(new CameraViewInitializer());
          }
        }
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    return instance;
  }
  
  /**
   * what 11 attaches the preview frame callback and what 12 detaches it; any other code is
   * ignored.
   */
  private void handleControlMessage(Message message)
  {
    switch (message.what)
    {
    case 11: 
      this.camera.setPreviewCallback(this.previewCallback);
      return;
    case 12: 
      this.camera.setPreviewCallback(null);
      return;
    default: 
      return;
    }
  }
  
  /**
   * Static entry point that lets code outside the class reach the private handleControlMessage.
   */
  static void dispatchControlMessage(CameraViewActivity activity, Message message)
  {
    activity.handleControlMessage(message);
  }
  
  public static boolean hasCamera(Context context)
  {
    return (context != null) && (context.getPackageManager().hasSystemFeature("android.hardware.camera"));
  }
  
  /**
   * The frame callback is cleared before stopPreview and release, so no frame reaches a released
   * camera. The null check makes repeat calls from onPause, onStop and onDestroy do nothing.
   */
  private void releaseCamera()
  {
    if (this.camera != null)
    {
      this.camera.setPreviewCallback(null);
      this.camera.stopPreview();
      this.camera.release();
      this.camera = null;
      setReady(false);
    }
  }
  
  public void setLastBitmap(Bitmap bitmap)
  {
    this.lastBitmap = bitmap;
  }
  
  /**
   * Shrinks params in place to the width:height ratio and never grows either side. Example: params
   * 1080x1920 with 3:4 gives 0.5625 < 0.75, so height = 1080/0.75 = 1440, giving 1080x1440. Params
   * 1080x1200 (0.9) take the else branch, so width = 1200*0.75 = 900, giving 900x1200. Params with
   * a missing or non-positive size are left untouched.
   */
  protected void fitLayoutToRatio(FrameLayout.LayoutParams params, int width, int height)
  {
    if ((params == null) || (params.height <= 0) || (params.width <= 0)) {
      return;
    }
    if ((width != params.width) || (height != params.height))
    {
      double ratio = (double)width / height;
      int newHeight = params.height;
      int newWidth = params.width;
      double currentRatio = (double)newWidth / newHeight;
      if (currentRatio < ratio)
      {
        newHeight = (int)(newWidth / ratio);
        if (newHeight > params.height)
        {
          newHeight = params.height;
          newWidth = (int)(ratio * newHeight);
        }
      }
      else
      {
        newWidth = (int)(newHeight * ratio);
        if (newWidth > params.width)
        {
          newWidth = params.width;
          newHeight = (int)(newWidth / ratio);
        }
      }
      params.height = newHeight;
      params.width = newWidth;
    }
  }
  
  public void setCaptureCallback(CaptureCallback callback)
  {
    this.captureCallback = callback;
  }
  
  public void setReady(boolean ready)
  {
    this.ready = ready;
  }
  
  /**
   * Scans every camera and keeps the index of the last one whose facing is 1. If none matches,
   * frontCameraId stays at its previous value, initially 0. An open failure (busy or absent) is
   * logged and returns null.
   */
  public Camera openFrontCamera()
  {
    try
    {
      this.cameraCount = Camera.getNumberOfCameras();
      Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
      for (int i = 0; i < this.cameraCount; i++)
      {
        Camera.getCameraInfo(i, cameraInfo);
        if (cameraInfo.facing == 1) {
          this.frontCameraId = i;
        }
      }
      return Camera.open(this.frontCameraId);
    }
    catch (Exception exception)
    {
      Log.i("CameraPreview", " 摄像头不可用（正被占用或不存在): " + exception.getMessage());
      return null;
    }
  }
  
  public Bitmap getLastBitmap()
  {
    return this.lastBitmap;
  }
  
  /**
   * Clearing ready before takePicture makes further calls return early until the preview is
   * restarted. The third takePicture argument is the JPEG callback, so CameraCropPictureCallback
   * receives the compressed picture.
   */
  public void takePhoto()
  {
    if ((this.camera == null) || (!isReady())) {
      return;
    }
    if (this.cropSize == null) {
      // Reads PictureActivity's static rectangle, so that activity must have set it first.
      this.cropSize = calcCropSize(PictureActivity.rectWidth, PictureActivity.rectHeight);
    }
    setReady(false);
    this.camera.takePicture(this.shutterCallback, null, this.rawCallback);
  }
  
  @Override
  public boolean dispatchKeyEvent(KeyEvent event)
  {
    return ActivityHelper.dispatchKeyEvent(this, event);
  }
  
  /**
   * Only starts when a camera is open and not already marked ready, so repeated calls don't
   * restart a running preview.
   */
  public void startPreview()
  {
    if ((this.camera != null) && (!isReady()))
    {
      this.camera.startPreview();
      setReady(true);
    }
  }
  
  public CaptureCallback getCaptureCallback()
  {
    return this.captureCallback;
  }
  
  public boolean isReady()
  {
    return this.ready;
  }
  
  @Override
  public void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
  }
  
  @Override
  @SuppressLint({"WrongCall"})
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout is looked up by name at runtime rather than through R constants.
    setContentView(ResourceUtils.getResourceId(this, "layout", "childactivity_camera_view"));
    mainHandler = new Handler(getMainLooper());
    // Without external storage no cache directory is prepared, and photoCacheDir stays null.
    if (StorageUtils.getSdCardPath() == null)
    {
      Toast.makeText(this, "SD卡不存在，无法保存测试照片！", Toast.LENGTH_SHORT).show();
      return;
    }
    this.photoCacheDir = (StorageUtils.getSdCardPath() + "/PhotoCache/");
    File cacheDir = new File(this.photoCacheDir);
    // A missing directory is just created. An existing one is deleted and recreated, so every
    // creation starts with an empty cache.
    if (!cacheDir.exists())
    {
      cacheDir.mkdirs();
      return;
    }
    // Clear the old cache before recreating it
    StorageUtils.deleteDirectory(this.photoCacheDir);
    cacheDir.mkdirs();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    releaseCamera();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    return ActivityHelper.onKeyDown(this, keyCode, event);
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    releaseCamera();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    // Forces orientation value 1 on every resume, in step with the 90 degree rotation set below.
    if (getRequestedOrientation() != 1) {
      setRequestedOrientation(1);
    }
    if (!hasCamera(this))
    {
      Toast.makeText(this, "摄像头不存在，请先安装！", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    this.camera = openFrontCamera();
    if (this.camera == null)
    {
      Toast.makeText(this, "摄像头不可用！程序退出！", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    Log.i("CameraPreview", "h1:" + displayMetrics.heightPixels + " w1:" + displayMetrics.widthPixels);
    int height;
    int width;
    // The extra defaults to true, which means full-screen size. Only an explicit false uses the
    // fixed 320x240 surface size.
    if (!getIntent().getBooleanExtra("SURFACE_SIZE_RATE_BFULL", true))
    {
      height = 320;
      width = 240;
    }
    else
    {
      height = displayMetrics.heightPixels;
      width = displayMetrics.widthPixels;
    }
    Camera.Parameters parameters = this.camera.getParameters();
    List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
    List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
    // Height and width are passed swapped, so the target ratio is height/width and the display
    // width is matched against size.height. This fits the landscape sizes a sensor reports.
    this.selectedSize = chooseBestSize(pictureSizes, height, width);
    parameters.setPictureSize(this.selectedSize.width, this.selectedSize.height);
    Log.i("CameraPreview", " h2:" + this.selectedSize.height + " w2:" + this.selectedSize.width);
    // The preview size is matched to the chosen picture size, so the preview and the photo share a
    // ratio.
    this.selectedSize = chooseBestSize(previewSizes, this.selectedSize.width, this.selectedSize.height);
    parameters.setPreviewSize(this.selectedSize.width, this.selectedSize.height);
    Log.i("CameraPreview", " h3:" + this.selectedSize.height + " w3:" + this.selectedSize.width);
    Log.i("CameraPreview", "竖屏画布90度旋转");
    // Rotates the on-screen preview, while setRotation rotates the saved JPEG.
    this.camera.setDisplayOrientation(90);
    parameters.setRotation(90);
    parameters.set("orientation", "portrait");
    parameters.setPictureFormat(256);
    Log.i("CameraPreview", "帧率：" + this.camera.getParameters().getPreviewFrameRate());
    this.camera.setParameters(parameters);
    this.surfaceView = ((SurfaceView)findViewById(ResourceUtils.getResourceId(this, "id", "SurfaceView1")));
    this.surfaceView.setZOrderOnTop(false);
    // PreviewLayoutListener receives this activity, so it can act once the surface has been laid
    // out.
    this.surfaceView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));
    this.surfaceHolder = this.surfaceView.getHolder();
    this.surfaceHolder.setFormat(-2);
    this.surfaceHolder.addCallback(this);
    this.surfaceHolder.setType(3);
    // After a pause without a stop the surface survives, so no callback attaches the new camera.
    if ((this.surfaceHolder.getSurface() != null) && (this.surfaceHolder.getSurface().isValid())) {
      surfaceChanged(this.surfaceHolder, 0, 0, 0);
    }
    // Hands the message handler to CameraManager so it can send the 11/12 codes that attach or
    // detach frame delivery.
    if (CameraManager.getInstance() != null) {
      CameraManager.getInstance().setDetectHandler(this.messageHandler);
    }
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    releaseCamera();
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Tap-to-focus happens only on a press while the surface is visible and a ready camera is
    // open. The event is always consumed.
    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (this.surfaceView != null) && (this.surfaceView.getVisibility() == View.VISIBLE) && (this.camera != null) && (isReady())) {
      this.camera.autoFocus(null);
    }
    return true;
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {
    Log.i("CameraPreview", "surfaceChanged");
    // Uses the field holder rather than the argument; both refer to SurfaceView1's holder.
    if (this.surfaceHolder.getSurface() == null) {
      return;
    }
    try
    {
      // Stopping can fail when no preview is running; that is ignored, so the rebind below always
      // runs.
      this.camera.setPreviewCallback(null);
      this.camera.stopPreview();
    }
    catch (Exception exception) {}
    try
    {
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.setPreviewCallback(this.previewCallback);
      this.camera.startPreview();
      // Ready is set only after a successful start. On failure the exception is logged and ready
      // keeps its previous value.
      setReady(true);
      return;
    }
    catch (Exception exception)
    {
      Log.d("CameraPreview", "Error starting camera preview: " + exception.getMessage());
    }
  }
  
  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {
    // Binds and starts the preview but leaves ready untouched. The ready flag is set by
    // surfaceChanged, which the surface reports after creation.
    Log.i("CameraPreview", "surfaceCreated");
    try
    {
      this.camera.setPreviewDisplay(this.surfaceHolder);
      this.camera.setPreviewCallback(this.previewCallback);
      this.camera.startPreview();
      return;
    }
    catch (Exception exception)
    {
      Log.d("CameraPreview", "Error setting camera preview: " + exception.getMessage());
    }
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {
    Log.i("CameraPreview", "surfaceDestroyed");
  }
}
