/*
 * Bridges the detection thread and the UI as a process-wide singleton: it starts and stops a
 * DetectThread, hands it camera frames, and turns each CameraCallback event into a Message. UI
 * events go to the camera handler, and cycle start and end go to the detect handler. Both handlers
 * are set from outside; until they are, posts return false and the event is dropped. Sounds are
 * played directly through SoundPlayer.
 */
package com.dalvavex.szt.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalvavex.szt.activity.CameraViewActivity;
import com.dalvavex.szt.model.PersonInfo;
import com.dalvavex.szt.util.InvokeSoLib;
import com.dalvavex.szt.util.Stoppable;
import com.dalvavex.szt.util.VibrateUtil;

/**
 * 摄像头管理类，负责调用检测人体的线程
 */
@SuppressLint("ResourceAsColor")
public class CameraManager implements CameraCallback, Stoppable
{
	private CameraManager(Context ctx)
	{
		this.context = ctx;
	}

	/**
	 * Returns null until getInstance(Context) has created the singleton.
	 */
	public static CameraManager getInstance()
	{
		return instance;
	}

	/**
	 * The context from the first call is kept for good; contexts passed on later calls are
	 * ignored.
	 */
	public static Stoppable getInstance(Context ctx)
	{
		if (instance == null)
			synchronized (CameraManager.class)
			{
				if (instance == null)
				{
					instance = new CameraManager(ctx);
				}
			}
		return instance;
	}

	
	/**
	 * The value travels boxed as an Integer in obj, and what carries the event code, from 0 for a
	 * hint up to 9 for the body check.
	 */
	private boolean postToCamera(int what, int obj)
	{
		boolean result;
		if (cameraHandler != null)
		{
			Message msg = new Message();
			msg.what = what;
			msg.obj = obj;
			cameraHandler.sendMessage(msg);
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	private void releaseDetectThread()
	{
		if (detectThread != null)
		{
			detectThread.cancel();
			detectThread = null;
		}
	}

	private boolean postToDetect(int what)
	{
		boolean result;
		if (detectHandler != null)
		{
			Message msg = new Message();
			msg.what = what;
			detectHandler.sendMessage(msg);
			result = true;
		}
		else
		{
			result = false;
		}
		return result;
	}

	public void setCameraHandler(Handler cameraHandler)
	{
		this.cameraHandler = cameraHandler;
	}

	public void setListener(PersonInfo listener)
	{
		this.listener = listener;
	}

	@Override
	public boolean onHint(int hint)
	{
		return postToCamera(0, hint);
	}

	@Override
	public boolean onSound(int soundType, int loop)
	{
		switch (soundType)
		{
		case 0:
		case 1:
		case 2:
			VibrateUtil.vibrate(context, 1000L);
			SoundPlayer.getInstance().play(soundType, 0, -1);
			break;
		case 3:
		case 4:
			SoundPlayer.getInstance().play(soundType, 0, -1);
			break;
		case 5:
		case 6:
		case 7:
			SoundPlayer.getInstance().play(soundType, 0, -1);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * With no detection thread the frame is discarded but still reported as accepted.
	 */
	public boolean offerFrame(byte[] frameData, Camera.Size size)
	{
		if(detectThread!=null)
			return detectThread.setFrame(frameData,size);
		else
			return true;
	}
	
	public void setDetectHandler(Handler detectHandler)
	{
		this.detectHandler = detectHandler;
	}

	/**
	 * Preferences must already exist, since the best-photo count is read from it; a repeated start
	 * keeps the running thread rather than making a second one.
	 */
	public boolean start()
	{

		if (InvokeSoLib.getInstance() != null)
		{
			if (!InvokeSoLib.getInstance().isInited())
			{
				InvokeSoLib.getInstance().init();
			}
			InvokeSoLib.getInstance().setOFPhotoNum(
					Preferences.getInstance().getBestPhotoCount());
		}
		if (detectThread == null)
		{
			detectThread = new DetectThread(context, this);
			detectThread.setPriority(Thread.MAX_PRIORITY);
			detectThread.begin();
		}
		Log.i("CA2", "初始化================================");
		running = true;
		return true;
	}

	private Context context = null;
	private static CameraManager instance = null;
	private Handler cameraHandler = null;
	private Handler detectHandler = null;
	private PersonInfo listener = null;
	private boolean running = false;
	private DetectThread detectThread = null;

	@Override
	public boolean onTargetCount(int targets)
	{
		return postToCamera(2, targets);
	}

	public boolean isRunning()
	{
		return running;
	}

	@Override
	public boolean onTargetAction(int targetAction)
	{
		return postToCamera(1, targetAction);
	}

	@Override
	public boolean stop()
	{
		// Release waits until the thread's loop exits, so detection has stopped when this returns.
		if (running)
		{
			Log.i("CA2", "释放======================");
			releaseDetectThread();
		}
		 running = false;
		return true;
	}

	@Override
	public boolean onResult(int operationSuccess)
	{
		return postToCamera(3, operationSuccess);
	}

	@Override
	public boolean onCycleEnd()
	{
		return postToDetect(DetectThread.MSG_CYCLE_END);
	}

	@Override
	public boolean onSuccessTotal(int total)
	{
		return postToCamera(4, total);
	}

	@Override
	public boolean onCycleStart()
	{
		return postToDetect(DetectThread.MSG_CYCLE_START);
	}

	@Override
	public boolean onFailTotal(int total)
	{
		return postToCamera(5, total);
	}

	@Override
	public CameraViewActivity getActivity()
	{
		return CameraViewActivity.getInstance();
	}

	@Override
	public boolean onClockTime(int ms)
	{
		return postToCamera(6, ms);
	}

	@Override
	public boolean onDoneCount(int doneCount)
	{
		return postToCamera(7, doneCount);
	}

	@Override
	public boolean onDoneRange(int doneRange)
	{
		return postToCamera(8, doneRange);
	}

	@Override
	public boolean onBodyCheck(int passCount)
	{
		return postToCamera(9, passCount);
	}
}
