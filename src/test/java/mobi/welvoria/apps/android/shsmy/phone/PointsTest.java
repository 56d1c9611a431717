/*
 * Tests the points features under Robolectric: red packets and the lottery from the person centre,
 * and the spread and credits screens from a portal tile. The portal helper logs in and returns the
 * whole window view, so tiles and header buttons can be found in it; follow taps a view, checks
 * the next started activity's class and starts it from that intent. The lottery test plays until
 * the server stops handing out prizes and then reads the remaining points and the won packets.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import mobi.welvoria.apps.android.shsmy.phone.ui.CreditsActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.LotteryActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PacketActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SpreadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;

/** Points, lottery, red packets and share, from the person centre and the portal, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
	static {
		// The static block calls Env.server() once when the class loads, before any test runs.
		Env.server();
	}

	/** Logs in and returns the main screen's portal, with the server's tiles. */
	private View portal(String username, String password) {
		// The decor view is returned so that findViewById and Env.tile can search the whole
		// window.
		return Env.portal(username, password).getWindow().getDecorView();
	}

	/** Clicks the view and starts the screen the app asks for. */
	private static <T extends android.app.Activity> T follow(View v, Class<T> expected) throws Exception {
		v.performClick();
		// Waits up to three seconds; a missing intent fails with the expected simple class name, a
		// different class fails the equality check, and the pause after starting lets the screen
		// load its data.
		Intent next = Env.waitForNextActivity(3000);
		assertNotNull(expected.getSimpleName(), next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		T activity = Env.start(next);
		Env.settle(1500);
		return activity;
	}

	@Test
	public void lotteryWinsPacketsUntilPrizesAndPointsRunOut() throws Exception {
		View portal = portal("zhouba", "zhouba2024");
		PersonCenterActivity centre = follow(portal.findViewById(R.id.block_item_button), PersonCenterActivity.class);
		PacketActivity packets = follow(centre.findViewById(R.id.pci2_redpacket_lyt), PacketActivity.class);
		assertTrue(ShadowToast.showedToast("您没有红包！"));
		// This user has no packets, so the screen shows a toast and its empty text.
		assertTrue(texts(packets).contains("暂无红包"));

		// Closing the empty packet screen leads to the lottery.
		LotteryActivity lottery = follow(packets.findViewById(R.id.close), LotteryActivity.class);
		assertTrue(texts(lottery).contains("祝您好运"));
		// The first draw starts from the idle image and each later one from the yes image; the
		// server answers with two prizes, then a miss, then a refusal for too few points.
		lottery.findViewById(R.id.img_idle).performClick();
		Env.settle(1500);
		assertTrue(texts(lottery), texts(lottery).contains("10元话费红包"));
		lottery.findViewById(R.id.img_yes).performClick();
		Env.settle(1500);
		assertTrue(texts(lottery), texts(lottery).contains("5元交通卡充值红包"));
		lottery.findViewById(R.id.img_yes).performClick();
		Env.settle(1500);
		assertTrue(texts(lottery), texts(lottery).contains("您没有拿到红包哦，再来一次"));
		lottery.findViewById(R.id.img_yes).performClick();
		Env.settle(1500);
		assertTrue(texts(lottery), texts(lottery).contains("您的积分不够！"));
		assertEquals(View.VISIBLE, lottery.findViewById(R.id.img_no).getVisibility());
		// When points run out the no image becomes visible and the user is left with 5 points on
		// the server.
		assertEquals("5", Env.server().userField("zhouba", "jifen"));

		packets = follow(lottery.findViewById(R.id.btn_retry), PacketActivity.class);
		ListView list = (ListView) packets.findViewById(R.id.packet_list);
		// Retrying opens the packet list, which must hold exactly the two packets won.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(texts(packets), texts(packets).contains("10元话费红包") && texts(packets).contains("5元交通卡充值红包"));
	}

	@Test
	public void spreadShowsPointsAndACancelledShareEarnsNothing() throws Exception {
		View portal = portal("zhangsan", "abc12345");
		// The spread screen is reached through the portal tile with the code 504.
		View tile = Env.tile(portal, "504");
		SpreadActivity spread = follow(tile, SpreadActivity.class);
		assertTrue(texts(spread), texts(spread).contains("120"));
		CreditsActivity credits = follow(spread.findViewById(R.id.spread_credits), CreditsActivity.class);
		// Opening the credits screen must ask the server whether the user follows, seen as at
		// least one hit on isfollow.
		assertTrue(Env.server().hits("/api/rest/user/isfollow") > 0);
		credits.findViewById(R.id.score_share).performClick();
		Env.settle(500);
		assertTrue(ShadowToast.showedToast("分享已取消"));
		// A cancelled share sends no share request, so the points stay at 120, the value the
		// spread screen showed.
		assertEquals(0, Env.server().hits("/api/rest/user/share"));
		assertEquals("120", Env.server().userField("zhangsan", "jifen"));
	}
}
