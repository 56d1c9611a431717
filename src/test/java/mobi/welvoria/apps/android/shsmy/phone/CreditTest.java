/*
 * Follows the personal-credit screens that portal tile 416 opens, for three users who lead to a
 * report, no report, or an identity check first. login stores the portal view that creditTile
 * taps, so login must run first. query asserts that the credit home opened, taps its check button
 * and returns the next intent. texts asserts that intent's class, starts it and returns the
 * screen's visible texts.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belvalin.eshimin.persionalcredit.CreditIdentityActiivty;
import com.belvalin.eshimin.persionalcredit.CreditMainActivity;
import com.belvalin.eshimin.persionalcredit.CreditResultActivity;
import com.belvalin.eshimin.persionalcredit.CreditWrongResult;

import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The personal credit report behind portal tile 416: query, report, no report, identity first. */
@RunWith(RobolectricTestRunner.class)
public class CreditTest {
	static {
		Env.server();
	}

	/**
	 * Set by login; creditTile reads it, so calling creditTile before login fails on null.
	 */
	private View portal;

	private void login(String username, String password) {
		MainActivity main = Env.main(username, password);
		portal = main.getSupportFragmentManager().findFragmentByTag("myPortalFragment").getView();
	}

	private Intent creditTile() {
		Env.tile(portal, "416").performClick();
		// Returns null when no activity starts within 5000 ms, which texts then reports with the
		// expected class name.
		return Env.waitForNextActivity(5000);
	}

	/** Taps the query button on the credit home and returns the screen it leads to. */
	private static Intent query(Intent home) throws Exception {
		assertEquals(CreditMainActivity.class.getName(), home.getComponent().getClassName());
		CreditMainActivity main = Env.start(home);
		main.findViewById(R.id.button_check).performClick();
		return Env.waitForNextActivity(5000);
	}

	private static String texts(Intent next, Class<? extends Activity> cls) throws Exception {
		assertNotNull(cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		Activity a = Env.start(next);
		return Env.texts(a.getWindow().getDecorView());
	}

	@Test
	public void reportIsShownThenOpenedStraightFromTheTile() throws Exception {
		login("fengsan", "fengsan2024");
		String texts = texts(query(creditTile()), CreditResultActivity.class);
		assertTrue(texts, texts.contains("XY2024052000018") && texts.contains("赵六") && texts.contains("310101198001010018"));
		// The report number is also saved in the "creditreport" preferences under "hasReport".
		assertEquals("XY2024052000018", portal.getContext().getSharedPreferences("creditreport", Context.MODE_PRIVATE).getString("hasReport", ""));
		// A second tap on the tile must open the result screen directly, with no query step, once
		// the saved report number is present.
		texts = texts(creditTile(), CreditResultActivity.class);
		assertTrue(texts, texts.contains("2024-05-20 09:12"));
	}

	@Test
	public void noReportGoesToWrongResult() throws Exception {
		login("sunqi", "sunqi2024");
		texts(query(creditTile()), CreditWrongResult.class);
		// Reaching the no-report screen must also show the 暂无您的信用报告 toast.
		assertEquals("暂无您的信用报告", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void userWithoutRealNameIsSentToIdentity() throws Exception {
		login("zhangsan", "abc12345");
		String texts = texts(query(creditTile()), CreditIdentityActiivty.class);
		// zhangsan is sent to the identity screen, which shows his name and ID number.
		assertTrue(texts, texts.contains("张三") && texts.contains("310101199001011234"));
	}
}
