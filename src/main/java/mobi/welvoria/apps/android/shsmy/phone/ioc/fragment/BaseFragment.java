/*
 * Base for the app's support-library fragments: it holds one shared progress dialog, the global
 * options menu and navigation helpers that swap fragments by class name. onCreate registers a
 * CommonReceiver with LocalBroadcastManager for the app's broadcast action, and onDestroy
 * unregisters it, so status broadcasts reach the fragment only between those two calls. The
 * receiver turns a status code carried in the broadcast into toasts and shows or dismisses the
 * shared dialog. Logout clears the auto-login flag, broadcasts a disconnect state and rebuilds the
 * back stack on the login screen through popBackStackFragment.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.BroadcastNotifier;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.PreferenceHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public abstract class BaseFragment extends SherlockFragment {
	protected static final String TAG = BaseFragment.class.getSimpleName();
	/**
	 * Created in onCreate, so the logout branch of the menu handler relies on onCreate having run
	 * first.
	 */
	private BroadcastNotifier mBroadcaster;

	/**
	 * Null until the first showProgressDialog call, which creates it; later shows reuse the same
	 * dialog.
	 */
	private ProgressDialog progressDialog;
	private CommonReceiver commonReceiver;

	/**
	 * Set after super.onDestroy, so dismissProgressDialog stops touching the dialog once the
	 * fragment is destroyed.
	 */
	private boolean destroyed = false;

	public void dismissProgressDialog() {
		if (progressDialog != null && !destroyed) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The receiver listens for the app's broadcast action with the default category, and onDestroy
	 * unregisters it through the same activity's LocalBroadcastManager.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commonReceiver = new CommonReceiver(this);
		IntentFilter testFilter = new IntentFilter("mobi.welvoria.apps.android.shsmy.phone.ioc.BROADCAST");
		testFilter.addCategory(Intent.CATEGORY_DEFAULT);
		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(commonReceiver, testFilter);
		mBroadcaster = new BroadcastNotifier(getActivity());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.global, menu);
	}

	/**
	 * @see android.support.v4.app.Fragment#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// Nulling the field after unregistering means a repeated onDestroy skips this block.
		if (this.commonReceiver != null) {
			LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.commonReceiver);
			this.commonReceiver = null;
		}
		super.onDestroy();
		this.destroyed = true;
	}

	/**
	 * Exit finishes the host activity. Logout turns off auto-login, broadcasts the disconnect
	 * state and returns to the login screen with mode 0. Any other item goes to the superclass,
	 * and handled items return true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.menu_exit:
			getActivity().finish();
			break;
		case R.id.menu_logout:
			PreferenceHelper.getInstance(getSherlockActivity()).putBoolean("preference_is_auto_login",
					false);
			mBroadcaster.broadcastIntentWithState(R.id.disconnect);

			popBackStackFragment(0);
			break;
		default:
			return super.onOptionsItemSelected(item);

		}

		return true;
	}

	/**
	 * Clears the back stack. A positive mode reopens the first entry that is not the login screen,
	 * zero returns to the login screen and a negative mode finishes the activity.
	 */
	public void popBackStackFragment(int mode) {
		FragmentManager fm = getFragmentManager();
		if (mode > 0) {
			// Walks entries from the bottom, and the first entry not named after LoginFragment
			// decides the result. For example, the stack [LoginFragment, TaskPreviewlFragment]
			// skips index 0 and rebuilds TaskPreviewlFragment, while a stack with no such entry
			// pops nothing.
			for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
				String tag = fm.getBackStackEntryAt(i).getName();
				if (MaskUtil.isEqual(tag, LoginFragment.class.getName())) {
					continue;
				} else {
					// The entry name is read before popping, then used both as the class name to
					// instantiate and as the tag passed to Utils.replaceFragment with true.
					fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

					if (MaskUtil.isNotEmpty(tag)) {
						Fragment clz = Fragment.instantiate(getActivity(), tag);
						Utils.replaceFragment(fm, clz, tag, true);
					} else {
						PreferenceHelper.getInstance(getActivity()).getBoolean("preference_current_role", false);
					}
					break;
				}
			}
		} else if (mode == 0) {
			fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

			Fragment clz = Fragment.instantiate(getActivity(), LoginFragment.class.getName());
			Utils.replaceFragment(fm, clz, LoginFragment.class.getName(), true);
		} else {
			getActivity().finish();
		}

	}

	/**
	 * Works on this fragment's child manager, not the activity's. commitAllowingStateLoss lets the
	 * removal run even after state was saved, at the cost of it not being restored.
	 */
	public void removeFragment(String tag) {
		FragmentManager fm = this.getChildFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(fm.findFragmentByTag(tag));
		ft.commitAllowingStateLoss();
	}

	/**
	 * Always passes true for the back-stack flag, and the class name doubles as the tag, which is
	 * the name popBackStackFragment and CommonReceiver look fragments up by.
	 */
	public void replaceFragment(Class<? extends SherlockFragment> frament, Bundle args) {
		Fragment fr = Fragment.instantiate(getActivity(), frament.getName());
		fr.setArguments(args);
		Utils.replaceFragmentWithAnimation(getFragmentManager(), fr, frament.getName(), true);
	}

	/**
	 * Same as the two-argument overload, but the caller decides whether the transaction joins the
	 * back stack.
	 */
	public void replaceFragment(Class<? extends SherlockFragment> frament, Bundle args, boolean addToBackStack) {
		Fragment fr = Fragment.instantiate(getActivity(), frament.getName());
		fr.setArguments(args);
		Utils.replaceFragmentWithAnimation(getFragmentManager(), fr, frament.getName(), addToBackStack);
	}

	/**
	 * Requires the host to be a Sherlock activity with a support action bar.
	 */
	public void setTitle(int title) {
		getSherlockActivity().getSupportActionBar().setTitle(title);
	}

	/**
	 * The indeterminate dialog is centred once at creation, while the wait message is set again on
	 * every call before showing.
	 */
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setIndeterminate(true);
			progressDialog.getWindow().setGravity(Gravity.CENTER);
		}

		String message = getResources().getString(R.string.msg_wait_process);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	/**
	 * Static nested class, so it reaches the fragment only through the field set once in the
	 * constructor.
	 */
	static class CommonReceiver extends BroadcastReceiver {
		final BaseFragment fragment;

		CommonReceiver(BaseFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra reads as 0, and codes other than the three status ids are ignored.
			int msgCode = intent.getIntExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", 0);
			if (R.id.action_status_error == msgCode) {
				Toast.makeText(this.fragment.getActivity(), R.string.msg_send_task_failed, Toast.LENGTH_SHORT).show();
				this.fragment.dismissProgressDialog();
			} else if (R.id.action_status_complete == msgCode) {
				Toast.makeText(this.fragment.getActivity(), R.string.msg_send_task_success, Toast.LENGTH_SHORT).show();
				this.fragment.dismissProgressDialog();
				// After a successful send, the whole activity is finished only when its manager
				// holds a fragment tagged with TaskPreviewlFragment's class name.
				if (this.fragment.getSherlockActivity().getSupportFragmentManager().findFragmentByTag(TaskPreviewlFragment.class.getName()) != null) {
					this.fragment.getSherlockActivity().finish();
				}
			} else if (R.id.action_status_started == msgCode) {
				this.fragment.showProgressDialog();
			}
		}
	}
}
