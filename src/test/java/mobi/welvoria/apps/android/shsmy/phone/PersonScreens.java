package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;

/** Steps the person-centre tests share: log in, open the person centre from the portal, move between its screens. */
abstract class PersonScreens {
	static {
		Env.server();
	}

	MainActivity main;
	Intent centreIntent;

	/** Logs in, opens the portal and taps its header button; returns the person centre it starts. */
	PersonCenterActivity centre(String username, String password) throws Exception {
		main = Env.portal(username, password);
		while (Env.waitForNextActivity(10) != null) {
		}
		main.findViewById(R.id.block_item_button).performClick();
		centreIntent = next(PersonCenterActivity.class);
		PersonCenterActivity c = Env.start(centreIntent);
		Env.settle(1000);
		return c;
	}

	static Intent next(Class<? extends Activity> expected) {
		Intent next = Env.waitForNextActivity(10000);
		assertNotNull(expected.getSimpleName(), next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Taps a row of a screen and starts the screen it opens, as the app's intent has it. */
	static <T extends Activity> T open(Activity from, int row, Class<T> expected) throws Exception {
		from.findViewById(row).performClick();
		T a = Env.start(next(expected));
		Env.settle(1000);
		return a;
	}

	/** Hands a finished screen's result back to the screen that started it. */
	static void back(Activity parent, Activity child) {
		for (int i = 0; i < 100 && !child.isFinishing(); i++) {
			Env.settle(100);
		}
		assertTrue(child.getClass().getSimpleName(), child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	static void type(Activity a, int field, String text) {
		((EditText) a.findViewById(field)).setText(text);
	}
}
