/*
 * Covers service booking through helpers shared with SbTest and Env: log in, click a view and
 * capture the intent it starts, assert its target, and collect a screen's text. The booking form
 * is walked step by step: a matter from the office's list, a day chosen in CalendarActivity
 * through cell and pickDay, and a time slot from the spinner. Phone validation comes next, then
 * the web appointments page, and the order is read back in the 701 portal tile's list. Results
 * pass between separately started screens through receiveResult, and other tests cover listing,
 * cancelling, certificates, community providers and the reminder.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appoint_certificate;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appoint_remind;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appointment;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_appointment1;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_expandable;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection_affair_det;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mycollection_det;
import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_street_matter_list;
import mobi.welvoria.apps.android.shsmy.phone.sb.utils.CalendarActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CSProviderDetailActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunityRecommendationListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static mobi.welvoria.apps.android.shsmy.phone.SbTest.assertStarts;
import static mobi.welvoria.apps.android.shsmy.phone.SbTest.click;
import static mobi.welvoria.apps.android.shsmy.phone.SbTest.clickRow;
import static mobi.welvoria.apps.android.shsmy.phone.Env.find;
import static mobi.welvoria.apps.android.shsmy.phone.SbTest.governmentHome;
import static mobi.welvoria.apps.android.shsmy.phone.Env.login;
import static mobi.welvoria.apps.android.shsmy.phone.SbTest.portalTile;
import static mobi.welvoria.apps.android.shsmy.phone.SbTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service booking (sb): booking natively and on the web, my appointments, cancel and certificate. */
@RunWith(RobolectricTestRunner.class)
public class SbBookingTest {
	static {
		Env.server();
	}

	/**
	 * String.valueOf turns a null message into the text null, so a dialog without a message fails
	 * the equality check instead of throwing.
	 */
	private static String alert() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** The calendar's cell of the day, moving to its month first. */
	private static TextView cell(CalendarActivity cal, Calendar day) {
		Calendar shown = Calendar.getInstance();
		while (shown.get(Calendar.MONTH) != day.get(Calendar.MONTH)) {
			cal.findViewById(R.id.calendarLeft).performClick();
			shown.add(Calendar.MONTH, 1);
		}
		return (TextView) find(cal.findViewById(R.id.calendar), v -> v instanceof TextView && v.getTag() != null
				&& new SimpleDateFormat("yyyyMMdd").format(v.getTag()).equals(new SimpleDateFormat("yyyyMMdd").format(day.getTime())));
	}

	/** Taps the day and confirms; the date handed back. */
	private static Intent pickDay(CalendarActivity cal, Calendar day) {
		cell(cal, day).performClick();
		cal.findViewById(R.id.btnok).performClick();
		return shadowOf(cal).getResultIntent();
	}

	/**
	 * Starts two days from today and steps one day at a time to the first listed weekday, so the
	 * result is 2 to 8 days ahead. For example, on a Friday asking for Tuesday to Thursday gives
	 * Sunday, Monday, then Tuesday, four days on. With no weekdays given it never returns.
	 */
	private static Calendar nextDay(int... weekdays) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, 2);
		while (java.util.Arrays.stream(weekdays).noneMatch(w -> w == c.get(Calendar.DAY_OF_WEEK))) {
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
		return c;
	}

	/**
	 * zhangsan fills the form from the government home banner but is refused as unverified.
	 * Logging in as wujiu with the form still open passes that check, the phone is validated, and
	 * the order then appears in the 701 list.
	 */
	@Test
	public void bookingFromTheBannerChecksTheUserThenBooksAndListsTheOrder() throws Exception {
		login("zhangsan", "abc12345");
		Intent formIntent = click(governmentHome().findViewById(R.id.rl_support1));
		assertStarts(Sb_mycollection_det.class, formIntent);
		Sb_mycollection_det form = Env.start(formIntent);
		Env.settle(2000);
		form.findViewById(R.id.sb_mycollection_affair_det_submit).performClick();
		// Submitting with nothing chosen stops at the first check, the missing matter.
		assertEquals("请选择办事事项", alert());

		// the matter: the office's matters by category, one handed back through its guide
		Intent listIntent = click(form.findViewById(R.id.sb_mycollection_affair_det_matter_layout));
		assertStarts(Sb_street_matter_list.class, listIntent);
		// The matter list is opened for this office code.
		assertEquals("310104013000", listIntent.getStringExtra("organcode"));
		Sb_street_matter_list list = Env.start(listIntent);
		Env.settle(2000);
		String t = texts(list);
		assertTrue(t, t.contains("计划生育") && t.contains("城镇职工退休审批") && t.contains("生育服务登记"));
		// Row 2 of the category list narrows the filter list, dropping matters from other
		// categories.
		clickRow((AbsListView) list.findViewById(R.id.listView_main), 2);
		Env.settle(2000);
		t = texts(list);
		assertTrue(t, t.contains("最低生活保障申请") && !t.contains("城镇职工退休审批"));
		// Tapping a filter row opens that matter's guide with flag 1 and leaves the chosen matter
		// in the list's result, which the form then receives.
		Intent guide = clickRow((AbsListView) list.findViewById(R.id.listView_filter), 0);
		assertStarts(Sb_expandable.class, guide);
		assertEquals(1, guide.getIntExtra("flag", 0));
		shadowOf(form).receiveResult(listIntent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		assertTrue(texts(form).contains("最低生活保障申请"));

		// the date: weekends are refused, a working day comes back with the office's slots
		Intent calIntent = click(form.findViewById(R.id.sb_mycollection_affair_det_date));
		assertStarts(CalendarActivity.class, calIntent);
		CalendarActivity cal = Env.start(calIntent);
		Calendar saturday = nextDay(Calendar.SATURDAY);
		// Weekend cells are greyed out, and picking one still returns but shows the refusal alert.
		assertEquals(android.graphics.Color.GRAY, cell(cal, saturday).getCurrentTextColor());
		pickDay(cal, saturday);
		assertEquals("该天不可预约，请预约其他的工作日", alert());
		// The calendar is started again from the same intent for a second pick.
		cal = Env.start(calIntent);
		Calendar day = nextDay(Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY);
		shadowOf(form).receiveResult(calIntent, Activity.RESULT_OK, pickDay(cal, day));
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		((Spinner) form.findViewById(R.id.sb_mycollection_affair_det_times)).setSelection(4);
		// Spinner index 4 is expected to be the 17:30-18:00 slot loaded for this office.
		t = texts(form);
		assertTrue(t, t.contains(date) && t.contains("17:30-18:00"));

		form.findViewById(R.id.sb_mycollection_affair_det_submit).performClick();
		assertEquals("请先进行实名认证后再进行事项预约", alert());

		// Logging in as wujiu while the form stays open; the next submit gets past the
		// verification check and reaches phone validation.
		login("wujiu", "wujiu2024");
		((EditText) form.findViewById(R.id.service_phone_edit)).setText("12900000004");
		form.findViewById(R.id.sb_mycollection_affair_det_submit).performClick();
		// A number starting 129 is refused; 139 passes.
		assertEquals("请输入正确的手机号", alert());
		((EditText) form.findViewById(R.id.service_phone_edit)).setText("13900000004");
		form.findViewById(R.id.sb_mycollection_affair_det_submit).performClick();
		// A successful submit starts the web appointments page rather than returning to a native
		// list.
		Intent mine = Env.waitForNextActivity(5000);
		assertStarts(Sb_appointment.class, mine);
		Sb_appointment web = Env.start(mine);
		assertTrue(texts(web), texts(web).contains("/ybsapp/iphone/main.html#myApplyPage?account="));

		// The 701 tile opens the native orders list, where the new order shows with its date, slot
		// and office.
		Sb_appointment1 orders = Env.start(portalTile("wujiu", "wujiu2024", "701"));
		Env.settle(2000);
		t = texts(orders);
		assertTrue(t, t.contains("最低生活保障申请  已预约") && t.contains(date + " 17:30-18:00") && t.contains("徐汇区示例街道社区事务受理服务中心"));
	}

	/**
	 * Two order screens are started from the same intent. After the order is cancelled in one, the
	 * other still lists it, and cancelling there draws the server's refusal.
	 */
	@Test
	public void myAppointmentsByStateCancelAndCertificate() throws Exception {
		Intent next = portalTile("wujiu", "wujiu2024", "701");
		assertStarts(Sb_appointment1.class, next);
		Sb_appointment1 orders = Env.start(next);
		Sb_appointment1 stale = Env.start(next);
		Env.settle(2000);
		String t = texts(orders);
		// The default view lists the upcoming 2030 order and not the past 2025 one.
		assertTrue(t, t.contains("生育服务登记  已预约") && t.contains("YY20300101001") && !t.contains("YY20250301001"));

		// tv_all shows a different set: the missed 2025 order appears and the 2030 one does not.
		orders.findViewById(R.id.tv_all).performClick();
		Env.settle(2000);
		t = texts(orders);
		assertTrue(t, t.contains("城镇职工退休审批  已爽约") && t.contains("YY20250301001") && !t.contains("YY20300101001"));
		// Clicks the row, the parent of the text view holding the order number, which opens that
		// order's certificate.
		Intent cert = click((View) find(orders.findViewById(R.id.sb_appointment_listView), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("YY20250301001")).getParent());
		assertStarts(Sb_appoint_certificate.class, cert);
		Sb_appoint_certificate c = Env.start(cert);
		Env.settle(2000);
		t = texts(c);
		assertTrue(t, t.contains("城镇职工退休审批") && t.contains("徐汇区示例街道社区事务受理服务中心") && t.contains("YY20250301001"));

		// tv_uid switches back to the list holding the 2030 order.
		orders.findViewById(R.id.tv_uid).performClick();
		Env.settle(2000);
		texts(orders);
		View row = find(orders.findViewById(R.id.sb_appointment_listView), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("YY20300101001"));
		// The first Button in that order's row cancels it.
		find((View) row.getParent(), v -> v instanceof android.widget.Button).performClick();
		Env.settle(2000);
		assertFalse(texts(orders).contains("YY20300101001"));
		texts(stale);
		row = find(stale.findViewById(R.id.sb_appointment_listView), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("YY20300101001"));
		find((View) row.getParent(), v -> v instanceof android.widget.Button).performClick();
		Env.settle(2000);
		// The stale screen still listed the cancelled order; its cancel is refused by the server.
		assertEquals("该预约不能取消", alert());
	}

	/** From the community tab's recommendations, as wujiu (verified, joined to 示例社区), through each provider's visible 预订. */
	@Test
	public void communityProviderBookingOnTheFormAndOnTheWeb() throws Exception {
		MainActivity main = Env.main("wujiu", "wujiu2024");
		main.findViewById(R.id.imgCommunity).performClick();
		Env.settle(2000);
		// The recommendations entry lives in the fragment tagged communityFragment, which exists
		// only after the community tab is tapped.
		CommunityRecommendationListActivity recs = Env.start(click(main.getSupportFragmentManager()
				.findFragmentByTag("communityFragment").getView().findViewById(R.id.rlayout_recommendation)));
		Env.settle(2000);

		// an AFFAIR_SERVICE provider: the web booking at its organ
		CSProviderDetailActivity provider = Env.start(click(Env.withText(recs.getWindow().getDecorView(), "家政服务推荐")));
		Env.settle(1500);
		assertEquals(View.VISIBLE, provider.findViewById(R.id.subscribe_text).getVisibility());
		// This provider's booking opens the web page, with the account and the provider's organ
		// code in the URL.
		Intent web = click(provider.findViewById(R.id.subscribe_text));
		assertStarts(Sb_mycollection_affair_det.class, web);
		String t = texts(Env.start(web));
		// The URL is built on AppConfig.serverUrl.
		assertTrue(t, t.contains(mobi.welvoria.adapter.android.shsmy.config.AppConfig.serverUrl
				+ "/ybsapp/iphone/main.html#applyPreorderPage?account=wujiu&organcode=ORG001"));

		// an OTHER_SERVICE provider: the form with its organ's slots from the server
		provider = Env.start(click(Env.withText(recs.getWindow().getDecorView(), "助餐服务推荐")));
		Env.settle(1500);
		assertEquals(View.VISIBLE, provider.findViewById(R.id.subscribe_text).getVisibility());
		// This provider's booking opens the native form, whose slots come from the server.
		Intent formIntent = click(provider.findViewById(R.id.subscribe_text));
		assertStarts(Sb_mycollection_det.class, formIntent);
		Sb_mycollection_det form = Env.start(formIntent);
		Env.settle(2000);
		form.findViewById(R.id.sb_mycollection_affair_det_submit).performClick();
		// With a matter already set by the provider, the first missing field reported is the date.
		assertEquals("请选择预约日期", alert());
		Intent calIntent = click(form.findViewById(R.id.sb_mycollection_affair_det_date));
		CalendarActivity cal = Env.start(calIntent);
		Calendar day = nextDay(Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY);
		shadowOf(form).receiveResult(calIntent, Activity.RESULT_OK, pickDay(cal, day));
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		((Spinner) form.findViewById(R.id.sb_mycollection_affair_det_times)).setSelection(3);
		// Spinner index 3 is expected to be 17:00-17:30.
		t = texts(form);
		assertTrue(t, t.contains(date) && t.contains("17:00-17:30"));
		((EditText) form.findViewById(R.id.service_phone_edit)).setText("12900000004");
		form.findViewById(R.id.sb_mycollection_affair_det_submit).performClick();
		assertEquals("请输入正确的手机号", alert());
		((EditText) form.findViewById(R.id.service_phone_edit)).setText("13900000004");
		form.findViewById(R.id.sb_mycollection_affair_det_submit).performClick();
		assertStarts(Sb_appointment.class, Env.waitForNextActivity(5000));

		// Back on the portal tab, the 701 tile lists the order under the provider's organ name.
		main.findViewById(R.id.imgPortal).performClick();
		Env.settle(2000);
		Sb_appointment1 orders = Env.start(SbTest.tile(main, "701"));
		Env.settle(2000);
		t = texts(orders);
		assertTrue(t, t.contains("社区助餐点服务  已预约") && t.contains(date + " 17:00-17:30") && t.contains("办理机构:社区助餐点"));
	}

	/**
	 * Builds MainActivity after logging in; the community tab's appointment button starts the web
	 * appointments page for the logged-in username.
	 */
	@Test
	public void communityTabAppointmentButtonOpensMyWebAppointments() throws Exception {
		login("zhangsan", "abc12345");
		MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
		Env.settle(3000);
		main.findViewById(R.id.imgCommunity).performClick();
		Env.settle(2000);
		Intent next = click(main.getSupportFragmentManager().findFragmentByTag("communityFragment").getView().findViewById(R.id.btn_appointment));
		assertStarts(Sb_appointment.class, next);
		assertEquals("zhangsan", next.getStringExtra("username"));
		assertTrue(texts(Env.start(next)).contains("/ybsapp/iphone/main.html#myApplyPage?account=zhangsan"));
	}

	/** The reminder as DetailHandler opens it after OrderSubmitTask, which nothing in the app starts. */
	@Test
	public void reminderShowsTheOrderAndOpensMyAppointments() throws Exception {
		login("zhangsan", "abc12345");
		// Started directly with an orderId extra; the order's matter, office and date are then
		// loaded and shown.
		Sb_appoint_remind remind = Env.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), Sb_appoint_remind.class)
				.putExtra("orderId", "YY20240501001"));
		Env.settle(2000);
		String t = texts(remind);
		assertTrue(t, t.contains("社会保障卡补办") && t.contains("徐汇区示例街道社区事务受理服务中心") && t.contains("2024-05-06"));
		// The reminder's button leads on to the web appointments page.
		assertStarts(Sb_appointment.class, click(remind.findViewById(R.id.sb_appoint_button)));
	}
}
