/*
 * Holds the application context and reads detection settings from the default SharedPreferences,
 * where each key and default value is a string resource found by name through ResourceUtils. The
 * active flag is only a marker toggled by activate and stop.
 */
package com.dalvavex.szt.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dalvavex.szt.util.NumUtil;
import com.dalvavex.szt.util.Stoppable;
import com.alderel.um.dao.ResourceUtils;

public class Preferences implements Stoppable
{
	public static Preferences instance = null;
	private Context context;
	private boolean active = false;

	private Preferences(Context ctx)
	{
		this.context = ctx;
	}

	public static Preferences getInstance()
	{
		return instance;
	}

	/**
	 * Creates the singleton on first call; getInstance() returns null before that.
	 */
	public static Stoppable getInstance(Context ctx)
	{
		if (instance == null)
			instance = new Preferences(ctx);
		return instance;
	}

	/**
	 * The default is the frame_show_defvalue string parsed with Boolean.parseBoolean, so it is
	 * true only for "true" in any letter case.
	 */
	public boolean isFrameShown()
	{
		boolean showMcf = false;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (prefs != null)
		{
			showMcf = prefs.getBoolean(context
					.getString(ResourceUtils.getResId(context,
							"string", "frame_show_key")), Boolean.parseBoolean(context
					.getString(ResourceUtils.getResId(context, "string",
							"frame_show_defvalue"))));
		}
		return showMcf;
	}

	/**
	 * True when the stored size equals the default string ignoring case; with no stored value
	 * getString returns the default, so the answer is true.
	 */
	public boolean isSurfaceDefault()
	{
		// 默认是有效的
		boolean result = true;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (prefs != null)
			result = prefs
					.getString(
							context.getString(ResourceUtils.getResId(context,
									"string", "surface_size_key")),
							context.getString(ResourceUtils.getResId(context,
									"string", "surface_size_defvalue")))
					.equalsIgnoreCase(
							context.getString(ResourceUtils.getResId(context,
									"string", "surface_size_defvalue")));
		return result;
	}

	/**
	 * The setting is stored as a string and converted with NumUtil.toInt, and the default resource
	 * is used when nothing is stored.
	 */
	public int getBestPhotoCount()
	{
		int result;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		if (prefs != null)
		{
			result = NumUtil.toInt(prefs
					.getString(
							context.getString(ResourceUtils.getResId(context,
									"string", "bestphoto_count_key")),
							context.getString(ResourceUtils.getResId(context,
									"string", "auto_bestphoto_count_defvalue"))));
		}
		else
		{
			result = NumUtil.toInt(context.getString(ResourceUtils.getResId(
					context, "string",
					"auto_bestphoto_count_defvalue")));
		}
		return result;
	}

	@Override
	public boolean stop()
	{
		active=false;
		return true;
	}

	public boolean activate()
	{
		active=true;
		return true;
	}

	public boolean isActive()
	{
		return active;
	}
}
