/*
 * Login screen: it reads a user name and password, starts a FetchUserTask with them and, for a
 * non-null User, stores the credentials, id and role in PreferenceHelper. onResume refills the
 * fields from stored preferences. When the auto-login flag is set and Utils reports at most one
 * fragment load, it logs in without a tap. The login button gets a LoginClickListener, and
 * loginClick hides the keyboard before calling loginHandler, which shows the shared progress
 * dialog while the task runs. A role below 7 also broadcasts the connect state through this
 * class's own BroadcastNotifier.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.Iterator;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.SettingsActivity;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.User;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.BroadcastNotifier;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.PreferenceHelper;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

public class LoginFragment extends BaseFragment {
	protected static final String TAG = LoginFragment.class.getSimpleName();

	private EditText userNameEdit;
	private EditText passwordEdit;

	private Button buttonLogin;

	/**
	 * Separate from BaseFragment's private broadcaster. It is created in onCreateView and sends
	 * the connect state for role ids below 7.
	 */
	private BroadcastNotifier mBroadcaster;

	/**
	 * Only logs the new orientation and rebuilds nothing.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Checks the orientation of the screen
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Log.d(TAG, "Configuration.ORIENTATION_LANDSCAPE");
		} else {
			Log.d(TAG, "Configuration.ORIENTATION_PORTAIT");
		}
	}

	/**
	 * Clears items already in the menu and inflates only the login menu. super is skipped, so
	 * BaseFragment's global menu is not inflated here.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.login, menu);
	}

	/**
	 * The edit fields must be looked up here, because onResume, which runs later, writes into both
	 * of them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.setHasOptionsMenu(true);

		this.setTitle(R.string.app_name);
		View main = inflater.inflate(R.layout.fragment_login, container, false);

		userNameEdit = (EditText) main.findViewById(R.id.edit_username);

		passwordEdit = (EditText) main.findViewById(R.id.edit_password);

		buttonLogin = (Button) main.findViewById(R.id.login_button);
		buttonLogin.setOnClickListener(new LoginClickListener(this));

		mBroadcaster = new BroadcastNotifier(getActivity());

		return main;
	}

	/**
	 * Always returns false and never calls super, so BaseFragment's exit and logout items are not
	 * handled on this screen.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.menu_settings) {

			Intent settingsActivity = new Intent(getActivity(), SettingsActivity.class);

			startActivity(settingsActivity);

		} else if (item.getItemId() == R.id.action_quit_item) {
			getActivity().finish();
		}
		return false;
	}

	/**
	 * The saved user name is shown every time, but the stored password is written only when
	 * auto-login is on. After logout has cleared the flag, the password field keeps whatever it
	 * held.
	 */
	@Override
	public void onResume() {
		super.onResume();

		boolean isAutoLogin = PreferenceHelper.getInstance(getActivity()).getBoolean(
				"preference_is_auto_login", false);
		String userName = PreferenceHelper.getInstance(getActivity()).getString("preference_username", "");
		userNameEdit.setText(userName);
		if (isAutoLogin) {
			String password = PreferenceHelper.getInstance(getActivity()).getString("preference_password", "");
			passwordEdit.setText(password);
		}

		// Auto-login fires only when Utils.getFragmentLoadCount() is at most 1. Once the count has
		// grown past that, the user has to tap login.
		if (isAutoLogin && Utils.getFragmentLoadCount() <= 1) {
			loginHandler();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Both fields must be non-empty, otherwise an error toast is shown. The task gets the current
	 * field text, and the progress dialog is shown right after it starts.
	 */
	private void loginHandler() {

		String userName = userNameEdit.getText().toString();
		String password = passwordEdit.getText().toString();

		if (MaskUtil.isNotEmpty(userName) && MaskUtil.isNotEmpty(password)) {
			String historyUserName = PreferenceHelper.getInstance(getActivity()).getString("preference_username",
					"");

			if (historyUserName != null) {
				if (!MaskUtil.isEqual(historyUserName, userNameEdit.getText().toString())) {
				}
			}

			FetchUserTask task = new FetchUserTask(this);

			if (!task.getStatus().equals(AsyncTask.Status.RUNNING)) {
				task.execute(userNameEdit.getText().toString(), passwordEdit.getText().toString());
				showProgressDialog();
			}
		} else {
			Toast.makeText(getActivity(), R.string.msg_err_login_username_password, Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * A null user shows the not-found toast. Otherwise it saves the typed name and password, the
	 * password returned in the User under a separate key, and the user id, and turns auto-login on
	 * so the next onResume logs in again.
	 */
	final void refreshViewContent(User user) {

		if (user == null) {
			Toast.makeText(getSherlockActivity(), R.string.msg_user_not_exist, Toast.LENGTH_SHORT).show();
		} else {

			String userName = userNameEdit.getText().toString();
			String password = passwordEdit.getText().toString();

			PreferenceHelper.getInstance(getActivity()).putBoolean("preference_is_auto_login", true);
			PreferenceHelper.getInstance(getActivity()).putString("preference_username", userName);
			PreferenceHelper.getInstance(getActivity()).putString("preference_password", password);
			PreferenceHelper.getInstance(getActivity()).putString("preference_encoder_password",
					user.getPassword());
			PreferenceHelper.getInstance(getActivity()).putLong("preference_user_id", user.getId());

			// Role ids are checked in list order, stopping at the first id below 7 or equal to 7,
			// and other ids are skipped. For example, [9, 3] skips 9 and takes the below-7 branch
			// for 3, which also broadcasts connect and sets Utils.RECONNECTION_TIMES to 7.
			if (user.getRoleIdList() != null && user.getRoleIdList().size() > 0) {
				for (Iterator<Long> iterator = user.getRoleIdList().iterator(); iterator.hasNext();) {
					// Unboxing each Long means the list must hold no null ids.
					Long roleId = iterator.next();
					if (roleId < 7L) {
						mBroadcaster.broadcastIntentWithState(R.id.connect);
						loginAsLeaderHandler();
						PreferenceHelper.getInstance(getActivity()).putBoolean("preference_current_role", true);
						Utils.RECONNECTION_TIMES = 7;
						break;
					} else if (roleId == 7) {
						loginAsNormalUserHandler();
						PreferenceHelper.getInstance(getActivity()).putBoolean("preference_current_role", false);
						break;
					}
				}
			}
		}
	}

	/**
	 * Only dismisses the progress dialog that loginHandler showed.
	 */
	public void loginAsLeaderHandler() {
		dismissProgressDialog();
	}

	public void loginAsNormalUserHandler() {
		dismissProgressDialog();
	}

	/**
	 * Uses the user-name field's window token, which covers both fields in the same window, then
	 * runs the same loginHandler path as auto-login.
	 */
	public void loginClick(View view) {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
				Context.INPUT_METHOD_SERVICE);// 隐藏软键盘
		imm.hideSoftInputFromWindow(userNameEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		loginHandler();
	}

}
