package com.belvalin.eshimin.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;

/** Base of the eshimin fragments: mContext is the host activity from onAttach on. */
public class BaseFragment extends Fragment {
	protected LayoutInflater mLayoutInflater;
	protected Context mContext;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}
}
