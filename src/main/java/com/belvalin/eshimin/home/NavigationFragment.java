package com.belvalin.eshimin.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvalin.eshimin.mine.MineFragment;

import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * The eshimin main screen's tab bar: home (channels), discover and mine. One page is shown at a
 * time in the activity's frameLayoutContainer; the others are hidden.
 */
public class NavigationFragment extends Fragment implements View.OnClickListener {

	static final String[] TAGS = { "homeFragment", "findFragment", "mineFragment" };
	private View[] tabs;
	int currentIndex = -1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.e_navigation, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View v = getView();
		tabs = new View[] { v.findViewById(R.id.relativeLayout_home), v.findViewById(R.id.relativeLayout_find),
				v.findViewById(R.id.relativeLayout_mine) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		showPage(0);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (v == tabs[i]) {
				showPage(i);
			}
		}
	}

	final void showPage(int index) {
		FragmentManager fm = getActivity().getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < TAGS.length; i++) {
			Fragment page = fm.findFragmentByTag(TAGS[i]);
			tabs[i].setSelected(i == index);
			if (i != index) {
				if (page != null) {
					ft.hide(page);
				}
			} else if (page != null) {
				ft.show(page);
			} else {
				ft.add(R.id.frameLayoutContainer, i == 0 ? new HomeFragment() : i == 1 ? new FindFragment() : new MineFragment(), TAGS[i]);
			}
		}
		ft.commit();
		currentIndex = index;
	}

	/** A push message arrived: the home page fetches its channels again. */
	public void refreshPortalFragment() {
		HomeFragment home = (HomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag(TAGS[0]);
		if (home != null) {
			home.loadFromNetWork();
		}
	}

	/** A fling: true moves to the next page, false to the previous one. */
	public void setAutoSwitch(boolean autoSwitch) {
		int next = currentIndex + (autoSwitch ? 1 : -1);
		if (next >= 0 && next < TAGS.length) {
			showPage(next);
		}
	}
}
