/*
 * Goes through the bill screens under Robolectric against the server that Env.server() starts
 * once, before any test: the account list, subscribing, scanning a bill code, a month's bill with
 * its details, paying, and payment history. The static helpers are used in a fixed chain. fromTile
 * logs in and opens a portal tile, withText finds the view a person would tap, next starts
 * whatever screen the current one asked for, and result delivers a finished screen's answer back
 * to the screen that started it. scan stands in for the camera, and BillsPayListTest and
 * CarBillingTest use these helpers too. After each step that reaches the server, Env.settle lets
 * the answer reach the screen before anything is asserted.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.content.DialogInterface;

import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import com.wonders.mobi.framework.barcode.CaptureActivity;

import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillCompanyActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillConfirmActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillGroupActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BarCodeActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillDetail_DLActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillDetail_RQActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillDetail_SFActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillItemActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillListActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PersonCenterActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillHistoryActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillPayActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.bill.BillSubscribeActivity;
import mobi.welvoria.apps.android.shsmy.phone.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.find;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;
import static mobi.welvoria.apps.android.shsmy.phone.Env.main;

/** Bills: the accounts list, subscribing, scanning, a month's bill and its details, paying, history. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
	static {
		// Runs once when the class loads, so the server is in place before the first test.
		Env.server();
	}

	/** Logs in, opens the main screen and taps the portal tile of that appid; returns the screen it starts. */
	static <T extends Activity> T fromTile(String user, String password, String appid) throws Exception {
		// main logs in with these credentials and returns the main screen, whose tiles are built
		// by then.
		MainActivity main = main(user, password);
		View tile = Env.tile(main.getWindow().getDecorView(), appid);
		tile.performClick();
		Intent next = Env.waitForNextActivity(5000);
		// A tile that starts nothing fails here, not later with a null intent.
		assertNotNull(next);
		// Robolectric only records an activity that another one starts, so Env.start builds the
		// screen from the intent, and the 2500 ms settle lets its first load from the server
		// arrive.
		T screen = Env.start(next);
		Env.settle(2500);
		return screen;
	}

	/** The view a person taps to pick the text: the text's view or its nearest clickable parent. */
	static View withText(Activity a, String text) {
		// Only shown TextViews whose whole text equals the argument count, so a hidden label with
		// the same words is skipped.
		View v = find(a.getWindow().getDecorView(), t -> t instanceof TextView && t.isShown() && text.contentEquals(((TextView) t).getText()));
		// The text serves as the failure message, naming the label that was not found.
		assertNotNull(text, v);
		// Labels inside rows and buttons often have no listener of their own, so the loop climbs
		// to the nearest ancestor that has one. If none has one, it stops at the root view, whose
		// parent is not a View.
		while (!v.hasOnClickListeners() && v.getParent() instanceof View)
			v = (View) v.getParent();
		return v;
	}

	/** Starts the screen the activity asked for, as the host would; returns it once it has loaded. */
	static <T extends Activity> T next(Class<T> cls) throws Exception {
		Intent next = Env.waitForNextActivity(5000);
		// When nothing was started, the simple class name is the failure message; a different
		// screen fails on the class name check below.
		assertNotNull(cls.getSimpleName(), next);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		T screen = Env.start(next);
		// The screen's own first server load gets 2000 ms before the caller reads it.
		Env.settle(2000);
		return screen;
	}

	/** Hands a finished screen's result back to the screen that started it. */
	static void result(Activity to, Activity from) {
		// A result is only complete once the screen that gives it has called finish, so that is
		// checked first.
		assertTrue(from.isFinishing());
		// The starting screen's pending start-for-result supplies the request intent, and the
		// finished screen's result code and data go with it, just as onActivityResult would get
		// them.
		shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		Env.settle(2000);
	}

	/**
	 * String.valueOf turns a null latest text into the string "null", so a missing toast shows up
	 * as a failed comparison and not as an exception.
	 */
	static String toast() {
		return String.valueOf(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void billListShowsAccountsAndLongPressUnsubscribes() throws Exception {
		// Tile 171 opens the bill list in every test here; this user has one account under the
		// group shown in the row.
		BillListActivity list = fromTile("wangwu", "wangwu2024", "171");
		String texts = texts(list);
		assertTrue(texts, texts.contains("房东:3000000001") && texts.contains("2024-05-08-120.8"));
		withText(list, "房东:3000000001").performLongClick();
		// Long-pressing a row offers to unsubscribe, and the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(3000);
		// Once the account is gone, the reload finds no bills for this user, so the empty-list
		// toast appears and the row is gone.
		assertEquals("没有查询到账单数据!", toast());
		assertTrue(texts(list), !texts(list).contains("3000000001"));
		// Starting the main screen with a scheme extra sends it straight on to the bill list,
		// passing the scheme along.
		Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("scheme", "shsmy://bill")).setup();
		Intent bills = Env.waitForNextActivity(3000);
		assertEquals(BillListActivity.class.getName(), bills.getComponent().getClassName());
		assertEquals("shsmy://bill", bills.getStringExtra("scheme"));
	}

	@Test
	public void subscribePicksCompanyAndGroupAndTheAccountShowsInTheList() throws Exception {
		BillListActivity list = fromTile("lisi", "lisi2024", "171");
		// This user has no accounts yet, so the first load already shows the empty-list toast.
		assertEquals("没有查询到账单数据!", toast());
		withText(list, "添加缴费账户").performClick();
		BillSubscribeActivity sub = next(BillSubscribeActivity.class);
		withText(sub, "缴费单位：").performClick();
		BillCompanyActivity company = next(BillCompanyActivity.class);
		withText(company, "示例供电二公司").performClick();
		// The company picked is handed back through receiveResult, using the subscribe screen's
		// pending request, and the company's notice then shows.
		shadowOf(sub).receiveResult(shadowOf(sub).getNextStartedActivityForResult().intent, shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());
		Env.settle(500);
		assertTrue(texts(sub), texts(sub).contains("电子账单申请成功后起将取消纸质账单寄送"));
		withText(sub, "分组：").performClick();
		BillGroupActivity group = next(BillGroupActivity.class);
		withText(group, "父母").performClick();
		shadowOf(sub).receiveResult(shadowOf(sub).getNextStartedActivityForResult().intent, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
		withText(sub, "订阅").performClick();
		// Subscribing is checked before any request: an empty account number is refused.
		assertEquals("请输入户号", toast());
		((EditText) sub.findViewById(R.id.account_input)).setText("4000000");
		withText(sub, "订阅").performClick();
		// Seven digits, 4000000, fails the length rule of exactly eight digits; 40000001 then
		// passes.
		assertEquals("户号长度不对，请输入 8 个数字的户号", toast());
		((EditText) sub.findViewById(R.id.account_input)).setText("40000001");
		withText(sub, "订阅").performClick();
		Env.settle(3000);
		assertEquals("订阅成功！", toast());
		// Passing the subscribe screen's result to the list makes it reload, and the account shows
		// under the chosen group.
		result(list, sub);
		assertTrue(texts(list), texts(list).contains("示例供电二公司") && texts(list).contains("父母:40000001"));

		// The same account again is refused, and the button is enabled again for another try.
		withText(list, "添加缴费账户").performClick();
		sub = next(BillSubscribeActivity.class);
		withText(sub, "缴费单位：").performClick();
		company = next(BillCompanyActivity.class);
		withText(company, "示例供电二公司").performClick();
		shadowOf(sub).receiveResult(shadowOf(sub).getNextStartedActivityForResult().intent, shadowOf(company).getResultCode(), shadowOf(company).getResultIntent());
		((EditText) sub.findViewById(R.id.account_input)).setText("40000001");
		withText(sub, "订阅").performClick();
		Env.settle(3000);
		assertEquals("订阅失败，该账单已订阅！", toast());
		// After the server refuses the duplicate, the OK button is usable again.
		assertTrue(sub.findViewById(R.id.button_ok).isEnabled());
	}

	/** Opens the bill list from its tile and the month's bill of the row with that text. */
	static BillItemActivity billItem(String user, String password, String row, int position) throws Exception {
		BillListActivity list = fromTile(user, password, "171");
		((ListView) list.findViewById(R.id.listView_Bill)).setSelection(position);
		Env.settle(300);
		withText(list, row).performClick();
		return next(BillItemActivity.class);
	}

	@Test
	public void monthBillOpensWaterDetailsWithMonthsAndBarcode() throws Exception {
		BillItemActivity item = billItem("zhangsan", "abc12345", "我家:1000000001", 0);
		// The bill screen has more texts around this run, so matches with .* at both ends is used.
		assertTrue(texts(item), texts(item).matches(".*示例自来水公司 \\| 户号： \\| 1000000001 \\| 56.3元 \\| 48.6元 \\| 已销账 \\| 立即缴费.*"));
		withText(item, "查看详单").performClick();
		BillDetail_SFActivity water = next(BillDetail_SFActivity.class);
		assertTrue(texts(water), texts(water).contains("202405 | ") && texts(water).contains("100****001 | 户名：") && texts(water).contains("地址： | 黄浦区示例路1号101室") && texts(water).contains("总金额： | ￥56.3") && texts(water).contains("用量 | 金额 | 18 | 56.30"));
		// The previous-month button loads March's bill, which replaces May's totals and usage once
		// the server answers.
		withText(water, "< 03月").performClick();
		Env.settle(2000);
		assertTrue(texts(water), texts(water).contains("202403 | ") && texts(water).contains("总金额： | ￥48.6") && texts(water).contains("用量 | 金额 | 16 | 48.60"));
		withText(water, "条形码").performClick();
		BarCodeActivity code = next(BarCodeActivity.class);
		// The barcode screen shows the month and amount that the detail screen was on, here 202403
		// and 48.6.
		assertTrue(texts(code), texts(code).contains("示例自来水公司 | 88888000100290010000000010486 | 缴费月份： | 202403 | 缴费金额： | ￥48.6"));
		android.graphics.Bitmap bars = ((android.graphics.drawable.BitmapDrawable) ((ImageView) code.findViewById(R.id.img_barcode)).getDrawable()).getBitmap();
		// The barcode bitmap is 160 pixels high and at least 1000 wide.
		assertEquals(160, bars.getHeight());
		assertTrue(bars.getWidth() >= 1000);
	}

	@Test
	public void electricityAndGasDetailsAndCancelSubscription() throws Exception {
		BillItemActivity gas = billItem("zhangsan", "abc12345", "我家:2000000001", 0);
		withText(gas, "查看详单").performClick();
		BillDetail_RQActivity rq = next(BillDetail_RQActivity.class);
		assertTrue(texts(rq), texts(rq).contains("示例燃气公司 | 户号： | 200****001 | <  | 202405 |  >") && texts(rq).contains("￥32.5") && texts(rq).contains("1213 | 1200 | 32.50 | 2.50"));
		// The electricity account sits at list position 2 and needs the scroll in billItem.
		BillItemActivity power = billItem("zhangsan", "abc12345", "父母:3000000001", 2);
		withText(power, "查看详单").performClick();
		BillDetail_DLActivity dl = next(BillDetail_DLActivity.class);
		assertTrue(texts(dl), texts(dl).contains("示例电力公司 | 户号： | 300****001 | <  | 202405 |  >") && texts(dl).contains("￥120.8") && texts(dl).contains("用量 | 120 | 150 | 本期 | 3120 | 2150 | 上期 | 3000 | 2000 | 金额 | 74.16 | 46.65 | 单价 | 0.618"));
		withText(dl, "取消订阅").performClick();
		// Cancelling the subscription asks first; the positive button confirms it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(2000);
		assertEquals("退订成功！", toast());
		// Once the detail screen's result has been passed back, the bill screen finishes as well,
		// since its account is gone.
		result(power, dl);
		assertTrue(power.isFinishing());
	}

	@Test
	public void payByWechatIsCancelledAndAlipayLinkOpensWithBillStillUnpaid() throws Exception {
		BillItemActivity item = billItem("zhangsan", "abc12345", "我家:1000000001", 0);
		withText(item, "立即缴费").performClick();
		BillPayActivity pay = next(BillPayActivity.class);
		assertTrue(texts(pay), texts(pay).contains("示例自来水公司 | 户号： | 1000000001 | 56.3元") && texts(pay).contains("￥56.3"));
		withText(pay, "确认支付").performClick();
		// Confirming before a payment method is chosen is refused with a prompt.
		assertEquals("请选择支付方式!", toast());
		withText(pay, "微信支付").performClick();
		withText(pay, "确认支付").performClick();
		// While no package by the WeChat name is installed, only a notice dialog appears.
		assertEquals("支付环境提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(pay.getPackageManager()).installPackage(wechat);
		withText(pay, "确认支付").performClick();
		assertEquals("微信支付提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// With the package installed, the neutral button of the WeChat dialog starts
		// WXPayEntryActivity.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Intent wx = Env.waitForNextActivity(10000);
		assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
		Env.start(wx);
		Env.settle(2000);
		// The server reports the order as unpaid, so the callback shows a failure toast and the
		// pay screen stays open.
		assertEquals("支付回调失败，服务器返回订单未支付（用户取消）", toast());
		assertTrue(!pay.isFinishing());
		withText(pay, "支付宝").performClick();
		withText(pay, "确认支付").performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Intent alipay = Env.waitForNextActivity(5000);
		assertEquals(Intent.ACTION_VIEW, alipay.getAction());
		// The other method opens a VIEW link whose inner query is percent-encoded twice, so the
		// bill key shows up as %253D and %2526.
		assertTrue(alipay.getDataString(), alipay.getDataString().startsWith("https://ds.alipay.com/?scheme=alipays") && alipay.getDataString().contains("billKey%253D1000000001%2526instId%253DSHUI01"));
		assertTrue(!pay.isFinishing());
		// the person leaves the pay screen: a later WeChat result no longer goes to it
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, pay, "performDestroy");
	}

	@Test
	public void paymentHistoryFromPersonCentreAndEmptyHistory() throws Exception {
		// The main screen's block_item_button opens the person centre.
		main("zhangsan", "abc12345").findViewById(R.id.block_item_button).performClick();
		PersonCenterActivity centre = next(PersonCenterActivity.class);
		withText(centre, "缴费记录").performClick();
		BillHistoryActivity history = next(BillHistoryActivity.class);
		assertTrue(texts(history), texts(history).contains("202403 | 合计： | 48.6 | 水费 | 示例自来水公司 1000000001 | 2024-03-10 | ￥48.6 | 已付费"));
		// A second history screen, checked before its own load settles, already shows March, so
		// the list is filled from a cache that the first visit left.
		history = Robolectric.buildActivity(BillHistoryActivity.class).setup().get();
		assertTrue("cached before the server answers: " + texts(history), texts(history).contains("202403 | 合计： | 48.6 | 水费"));
		main("lisi", "lisi2024").findViewById(R.id.block_item_button).performClick();
		centre = next(PersonCenterActivity.class);
		withText(centre, "缴费记录").performClick();
		history = next(BillHistoryActivity.class);
		// The second user has no payments, so the empty toast shows and none of the first user's
		// cached rows appear.
		assertEquals("没有查询到数据!", toast());
		assertTrue(texts(history), !texts(history).contains("已付费"));
	}

	/**
	 * The scanner the activity started gets a camera frame showing the text as a QR code, as the host's camera
	 * would hand it in; its result goes back to the activity.
	 */
	static void scan(Activity from, String text) throws Exception {
		// The capture screen is started from the intent that the calling screen just asked for.
		CaptureActivity capture = Env.start(Env.waitForNextActivity(3000));
		// A Robolectric SurfaceView never creates its surface by itself, so each registered
		// callback gets surfaceCreated by hand. That runs the capture screen's surface setup,
		// after which its camera field is read.
		for (android.view.SurfaceHolder.Callback c : shadowOf((android.view.SurfaceView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0)).getFakeSurfaceHolder().getCallbacks())
			c.surfaceCreated(((android.view.SurfaceView) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0)).getHolder());
		// The camera is kept in a private field, so it is read by reflection to reach its shadow
		// and preview size.
		java.lang.reflect.Field f = CaptureActivity.class.getDeclaredField("camera");
		f.setAccessible(true);
		android.hardware.Camera camera = (android.hardware.Camera) f.get(capture);
		android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
		// The QR code is drawn at exactly the preview size, so every matrix cell maps to one frame
		// pixel.
		com.google.zxing.common.BitMatrix code = new com.google.zxing.MultiFormatWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size.width, size.height);
		// A YUV 4:2:0 preview frame holds width times height luma bytes plus half as many for
		// colour: 640 by 480 gives 307200 plus 153600, which is 460800.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 128 leaves the colour bytes neutral; the luma bytes are overwritten below.
		java.util.Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++)
				frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
		shadowOf(camera).invokePreviewCallback(frame);
		// Polls for up to 50 times 100 ms, 5 seconds, until decoding finishes the capture screen,
		// and result then asserts that it did.
		for (int i = 0; i < 50 && !capture.isFinishing(); i++)
			Env.settle(100);
		result(from, capture);
	}

	@Test
	public void scannedBillCodeIsQueriedAndLeadsToSubscribe() throws Exception {
		BillListActivity list = fromTile("lisi", "lisi2024", "171");
		withText(list, "生活缴费（扫一扫）").performClick();
		scan(list, "not-a-bill");
		// The text decodes as a QR code, but the server does not know it as a bill code, so a
		// toast shows and no new screen opens.
		assertEquals("解码失败，服务器返回无法识别的账单条码", toast());
		withText(list, "生活缴费（扫一扫）").performClick();
		// A code the server knows opens the confirm screen with the company and account number.
		scan(list, "888880001002900:1000000001");
		BillConfirmActivity confirm = next(BillConfirmActivity.class);
		assertTrue(texts(confirm), texts(confirm).contains("示例自来水公司 | 户号： | 1000000001"));
		withText(confirm, "下一步").performClick();
		Env.settle(3000);
		// After the next step a dialog suggests subscribing; the positive button accepts and
		// finishes the confirm screen.
		assertEquals("建议订阅该电子账单，获得账单明细和缴费提醒", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(300);
		result(list, confirm);
		BillSubscribeActivity sub = next(BillSubscribeActivity.class);
		// The subscribe screen that the list opens next already holds the scanned company and
		// account number.
		assertTrue(texts(sub), texts(sub).contains("缴费单位： | 示例自来水公司 | 户号： | 1000000001"));
	}

	@Test
	public void accountPastedWithBlanksOnConfirmLosesTheBlanks() throws Exception {
		BillListActivity list = fromTile("lisi", "lisi2024", "171");
		withText(list, "生活缴费（扫一扫）").performClick();
		scan(list, "888880001002900:1000000001");
		BillConfirmActivity confirm = next(BillConfirmActivity.class);
		EditText account = (EditText) find(confirm.getWindow().getDecorView(), v -> v instanceof EditText);
		account.setText("1000 0000 ");
		// The confirm screen's field strips blanks as the text is set, so 1000 0000 plus a
		// trailing space becomes 10000000.
		assertEquals("10000000", account.getText().toString());
	}
}
