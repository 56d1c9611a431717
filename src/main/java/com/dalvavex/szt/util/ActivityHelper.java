package com.dalvavex.szt.util;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * Behaviour shared by the face check screens: Back closes the whole screen (the group when the
 * activity is embedded), the screen stays awake while shown, and errors are shown on the screen in
 * front.
 */
public class ActivityHelper
{
	private static Activity current = null;

	private static void finishScreen(Activity activity)
	{
		Activity screen = activity.getParent() != null ? activity.getParent() : activity;
		screen.finish();
	}

	/**
	 * Consumes Back, closing the screen when the key is released. Other keys are not handled.
	 */
	public static boolean dispatchKeyEvent(Activity activity, KeyEvent event)
	{
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP)
			finishScreen(activity);
		return true;
	}

	public static boolean handleKeyEvent(Activity activity, KeyEvent event)
	{
		return dispatchKeyEvent(activity, event);
	}

	public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return false;
		finishScreen(activity);
		return true;
	}

	public static boolean handleKeyDown(Activity activity, int keyCode, KeyEvent event)
	{
		return onKeyDown(activity, keyCode, event);
	}

	/**
	 * Keeps the screen on while the activity is in front, and remembers it as the screen in front.
	 */
	public static void setKeepAwake(Activity activity, boolean inFront)
	{
		if (inFront)
		{
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			current = activity;
		}
		else
		{
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			if (current == activity)
				current = null;
		}
	}

	public static void setActivityForeground(Activity activity, boolean inFront)
	{
		setKeepAwake(activity, inFront);
	}

	public static void setResumed(Activity activity, boolean inFront)
	{
		setKeepAwake(activity, inFront);
	}

	/**
	 * The camera could not be shown: tells the user and closes the screen in front.
	 */
	public static void handleStartFailure()
	{
		if (current != null)
		{
			Toast.makeText(current, "摄像头启动失败！", Toast.LENGTH_SHORT).show();
			finishScreen(current);
		}
	}

	public static void showCameraError()
	{
		if (current != null)
			Toast.makeText(current, "摄像头不可用！", Toast.LENGTH_SHORT).show();
	}
}
