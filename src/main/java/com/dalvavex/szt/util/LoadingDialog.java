package com.dalvavex.szt.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning progress dialog with a message taken from a string resource.
 */
public class LoadingDialog extends ProgressDialog
{
	public LoadingDialog(Context context, boolean cancelable)
	{
		super(context);
		setCancelable(cancelable);
		setIndeterminate(true);
	}

	public void setMessage(int resId)
	{
		setMessage(getContext().getString(resId));
	}
}
