/*
 * Robolectric tests that drive the service-booking screens by tapping real views and following the
 * Intents those taps start. Each test logs in or opens a portal tile, taps a row or button, and
 * checks the started activity's class and extras. It then starts that Intent and asserts on the
 * text the screen renders. The helpers click, clickRow and the tile helpers share one pattern:
 * perform the tap, then wait a bounded time for the next started activity; assertStarts fails when
 * none arrived. List views are measured and laid out before their rows are tapped or read.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.fragment.GovernmentFragment1;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appointment;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_expandable;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_main;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mapcontrol;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_matter_list;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection1;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_search;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_workingoffice;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.find;
import static mobi.welvoria.apps.android.shsmy.phone.Env.login;
import android.content.Context;

/** Service booking (sb): hot affairs, search, matters of a line, the matter guide, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SbTest {
	static {
		// Runs once when the class is initialised, so Env.server() has been called before any test
		// logs in or fetches data.
		Env.server();
	}

	/** Logs in, opens the main screen and taps the portal tile of the given app id. */
	static Intent portalTile(String username, String password, String appid) {
		// Env.main yields a logged-in MainActivity; the tile with this app id is then found in its
		// decor view and tapped, and the Intent it starts is returned.
		MainActivity main = Env.main(username, password);
		return tile(main, appid);
	}

	static Intent tile(MainActivity main, String appid) {
		// The whole decor view is searched, so a tile inside any fragment of the main screen is
		// found; click asserts that the tile exists before tapping it.
		return click(Env.tile(main.getWindow().getDecorView(), appid));
	}

	/** The native government home; nothing in the app hosts it, so a bare activity does. */
	static View governmentHome() {
		// setup() takes the host through create, start and resume, so the fragment added next goes
		// straight on to create its view.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		GovernmentFragment1 f = new GovernmentFragment1();
		// commit() does not run the transaction at once; the settle after it lets the transaction
		// run and the fragment's server data arrive before f.getView() is read.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		Env.settle(3000);
		return f.getView();
	}

	static Intent click(View v) {
		// A missing view fails here with a clear assertion rather than a NullPointerException on
		// performClick.
		assertNotNull(v);
		v.performClick();
		// Returns the Intent of the activity the click started, waiting up to 3000 ms.
		return Env.waitForNextActivity(3000);
	}

	/** Taps row i of a list view, laid out first so its rows exist. */
	static Intent clickRow(AbsListView list, int i) {
		// A list that is not in a window has no child rows until it is measured and laid out; at
		// 480 by 1600 px, index i must fall within the rows that fit in that height.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1600);
		// getChildAt(i) matches position i only because the freshly laid-out list is unscrolled,
		// so its first child is position 0.
		list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
		return Env.waitForNextActivity(3000);
	}

	static void assertStarts(Class<? extends Activity> cls, Intent next) {
		// The simple name is the failure message when nothing started; the next check compares
		// fully qualified class names.
		assertNotNull(cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
	}

	/** The screen's texts, laid out tall enough that every list row is there. */
	static String texts(Activity a) {
		View root = a.getWindow().getDecorView();
		// An exact height of 4000 px makes lists on the screen create views for rows that a
		// phone-sized window would leave out, so Env.texts sees them.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 4000);
		return Env.texts(root);
	}

	@Test
	public void hotAffairsOfTheDistrictOpenTheGuideWhichCollectsIt() throws Exception {
		// The government home reads the logged-in session, so login has to come first.
		login("zhangsan", "abc12345");
		View home = governmentHome();
		String t = Env.texts(home);
		// The hot list shows two matters and leaves out one that the SHSB line does list in
		// another test, so this list is a selection, not the whole catalogue.
		assertTrue(t, t.contains("社会保障卡补办") && t.contains("最低生活保障申请") && !t.contains("城镇职工退休审批"));
		// The fetched hot list is also cached in the session's cache preferences under this
		// prefixed key.
		assertTrue(UserSessionManager.getInstance().getCachePrefs().contains("hotAffairResultInfo310101001"));
		// Row 1 is the second hot affair; its code travels to the guide as the affairstype extra.
		Intent guide = clickRow((AbsListView) home.findViewById(R.id.main_listView), 1);
		assertStarts(Sb_expandable.class, guide);
		assertEquals("MZ0001", guide.getStringExtra("affairstype"));
		Sb_expandable g = Env.start(guide);
		// The guide fetches its content after it starts; the settle lets that content arrive
		// before the text is read.
		Env.settle(3000);
		t = texts(g);
		assertTrue(t, t.contains("最低生活保障申请") && t.contains("申请对象") && t.contains("办事机构") && t.contains("家庭人均收入低于"));
		ExpandableListView groups = g.findViewById(R.id.exp_listview);
		// Groups 1 to 3 are expanded and group 0 is left as it is, so the child texts asserted
		// next are laid out.
		for (int i = 1; i < 4; i++) {
			groups.expandGroup(i);
		}
		t = texts(g);
		assertTrue(t, t.contains("1.户口簿") && t.contains("入户调查") && t.contains("办事机构") && t.contains("30个工作日"));
		// The first tap stores the matter in the "collection" preferences and shows a confirmation
		// dialog.
		g.findViewById(R.id.btncollect).performClick();
		Env.settle(300);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		String saved = g.getSharedPreferences("collection", Context.MODE_PRIVATE).getAll().toString();
		assertTrue(saved, saved.contains("MZ0001") && saved.contains("最低生活保障申请"));
		// A second tap on the same matter gives a dialog with the already-collected message
		// instead of storing it again.
		g.findViewById(R.id.btncollect).performClick();
		assertEquals("该事项已收藏，请勿重复提交!", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
	}

	@Test
	public void myCollectionsOpenTheGuideAndSwipeToDelete() throws Exception {
		// Tile 703 opens the web collection page, whose loaded URL carries the account as a query
		// parameter.
		Intent web = portalTile("zhangsan", "abc12345", "703");
		assertStarts(Sb_mycollection.class, web);
		assertTrue(texts(Env.start(web)).contains("/ybsapp/iphone/main.html#favoritePage?account=zhangsan"));
		// Collections are kept as two comma-separated strings paired by position: entry 1 is
		// 生育服务登记 with JS0001. Two entries are seeded here directly, without going through the
		// guide.
		RuntimeEnvironment.getApplication().getSharedPreferences("collection", Context.MODE_PRIVATE).edit()
				.putString("affairsnames", "社会保障卡补办,生育服务登记").putString("affairstypes", "SB0002,JS0001").commit();
		// A new MainActivity is built because portalTile does not return its own; tile 702 opens
		// the native collection list, which reads the preferences seeded above.
		Intent next = tile(Robolectric.buildActivity(MainActivity.class).setup().get(), "702");
		assertStarts(Sb_mycollection1.class, next);
		Sb_mycollection1 mine = Env.start(next);
		String t = texts(mine);
		assertTrue(t, t.contains("社会保障卡补办") && t.contains("生育服务登记") && t.contains("向左滑动可删除收藏"));
		AbsListView list = mine.findViewById(R.id.listview);
		// Going down and up at the same x (100) is a tap, which opens row 1's guide with JS0001.
		touch(list.getChildAt(1), 100, 100);
		Intent guide = Env.waitForNextActivity(2000);
		assertStarts(Sb_expandable.class, guide);
		assertEquals("JS0001", guide.getStringExtra("affairstype"));
		// Going down at x 300 and up at x 100 is a 200 px swipe to the left, which reveals row 0's
		// delete button instead of opening a guide.
		touch(list.getChildAt(0), 300, 100);
		Button delete = list.getChildAt(0).findViewById(R.id.delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		// Deleting removes the row and rewrites affairsnames to hold only the remaining name, with
		// no leftover comma.
		delete.performClick();
		t = texts(mine);
		assertTrue(t, !t.contains("社会保障卡补办") && t.contains("生育服务登记"));
		assertEquals("生育服务登记", mine.getSharedPreferences("collection", Context.MODE_PRIVATE).getString("affairsnames", null));
	}

	/** A finger put down at x and lifted at x2 on the row. */
	private static void touch(View row, float x, float x2) {
		// The times (0 and 10 ms) and y (10) are fixed, so only x tells the gestures apart: x
		// equal to x2 is a tap, and x greater than x2 is a swipe to the left.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x2, 10, 0));
	}

	@Test
	public void officesNearTheUserByRadiusOnTheMap() throws Exception {
		login("zhangsan", "abc12345");
		Intent guide = clickRow((AbsListView) governmentHome().findViewById(R.id.main_listView), 0);
		Sb_expandable g = Env.start(guide);
		Env.settle(3000);
		// The returned text is unused; the call only lays the guide out 4000 px tall, so row 5 of
		// its list exists before it is tapped.
		texts(g);
		// Row 5 of the guide leads to the office screen and passes a latitude as a double extra.
		Intent next = clickRow((AbsListView) g.findViewById(R.id.exp_listview), 5);
		assertStarts(Sb_workingoffice.class, next);
		assertEquals(31.2304, next.getDoubleExtra("latitude", 0), 1e-6);
		Sb_workingoffice offices = Env.start(next);
		Env.settle(2000);
		String t = texts(offices);
		// At first only the office in the first district is listed, and no office from the second
		// one.
		assertTrue(t, t.contains("黄浦区示例街道社区事务受理服务中心") && t.contains("地址:黄浦区示例路10号") && !t.contains("静安区"));
		// The third area button widens the search, so the farther office also appears, with its
		// distance in metres after two spaces.
		offices.findViewById(R.id.delegate_area_third).performClick();
		Env.settle(2000);
		t = texts(offices);
		assertTrue(t, t.contains("黄浦区示例街道社区事务受理服务中心") && t.contains("静安区示例街道社区事务受理服务中心  3135米"));
		// The collect button on this screen only shows a not-yet-available toast.
		offices.findViewById(R.id.button_collect).performClick();
		assertEquals("该功能尚未开放，敬请期待！", ShadowToast.getTextOfLatestToast());
		// The office's address line is what opens the map; the map Intent carries longitude as a
		// string, unlike the latitude double above.
		Intent map = click(find(offices.findViewById(R.id.expandableListView_collect), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("地址:")));
		assertStarts(Sb_mapcontrol.class, map);
		assertEquals("121.4740", map.getStringExtra("longitude"));
		Sb_mapcontrol m = Env.start(map);
		assertNotNull(m.findViewById(R.id.bmapView));
	}

	@Test
	public void searchFromTheBookingHomeListsMatchesAndOpensTheGuide() throws Exception {
		// Tile 700 opens the booking home, whose edit text acts as a button to the search screen.
		Sb_main home = Env.start(portalTile("zhangsan", "abc12345", "700"));
		Intent next = click(home.findViewById(R.id.edittext));
		assertStarts(Sb_search.class, next);
		Sb_search search = Env.start(next);
		search.findViewById(R.id.imageView_search).performClick();
		// An empty keyword is rejected with a toast.
		assertEquals("关键字不能为空!", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.editText_keyword)).setText("不存在的事项");
		search.findViewById(R.id.imageView_search).performClick();
		Env.settle(2000);
		// A keyword that matches nothing gives a toast rather than an empty list.
		assertEquals("未搜索到相关事项,请输入正确的关键字", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.editText_keyword)).setText("社会");
		search.findViewById(R.id.imageView_search).performClick();
		Env.settle(2000);
		String t = texts(search);
		// Keyword 社会 matches only the matter whose name contains it.
		assertTrue(t, t.contains("社会保障卡补办") && !t.contains("生育服务登记"));
		Intent guide = clickRow((AbsListView) search.findViewById(R.id.listView_searchResult), 0);
		assertStarts(Sb_expandable.class, guide);
		assertEquals("SB0002", guide.getStringExtra("affairstype"));
	}

	@Test
	public void portalOpensTheLinesWhoseMattersFilterAndOpen() throws Exception {
		Intent next = portalTile("zhangsan", "abc12345", "700");
		// Tile 700 is the same booking home used by the search test.
		assertStarts(Sb_main.class, next);
		Sb_main main = Env.start(next);
		// Grid position 3 is the line whose code, SHSB, travels as the line extra.
		Intent line = clickRow((AbsListView) main.findViewById(R.id.main_gridView), 3);
		assertStarts(Sb_matter_list.class, line);
		assertEquals("SHSB", line.getStringExtra("line"));
		Sb_matter_list list = Env.start(line);
		Env.settle(2000);
		String t = texts(list);
		// The line lists its own matters and leaves out a matter that belongs to the hot list, not
		// this line.
		assertTrue(t, t.contains("社会保障") && t.contains("城镇职工退休审批") && t.contains("社会保障卡补办") && !t.contains("最低生活保障申请"));
		((EditText) list.findViewById(R.id.edittext)).setText("补办");
		// Setting the text filters the list at once, without a search tap, so only matters
		// containing 补办 remain.
		t = texts(list);
		assertTrue(t, t.contains("社会保障卡补办") && !t.contains("城镇职工退休审批"));
		// After filtering, position 0 is the one match left.
		Intent guide = clickRow((AbsListView) list.findViewById(R.id.listview), 0);
		assertStarts(Sb_expandable.class, guide);
		assertEquals("SB0002", guide.getStringExtra("affairstype"));
		// The mulu control leads to the appointment screen.
		assertStarts(Sb_appointment.class, click(list.findViewById(R.id.mulu)));
	}
}
