/*
 * Follows the pay list that the portal's tile with appid 172 opens, from paying a bound account to
 * binding and unbinding another. The helpers come from Env and BillsTest: find and withText locate
 * what a person taps, next starts the screen that was asked for, scan feeds a QR frame to the
 * scanner, and toast reads the latest toast. The list's ActivityController is kept so that its
 * lifecycle can be cycled after the add screen closes. Env.settle follows each step that reaches
 * the server, so that the answer is on screen before an assertion reads it.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.PayAddInfoActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.PayListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static mobi.welvoria.apps.android.shsmy.phone.Env.find;
import static mobi.welvoria.apps.android.shsmy.phone.Env.main;
import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.next;
import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.scan;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;
import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.toast;
import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The utility pay list, reached from the portal's server-driven block: bound accounts, paying by Alipay, binding and unbinding. */
@RunWith(RobolectricTestRunner.class)
public class BillsPayListTest {
	static {
		Env.server();
	}

	@Test
	public void payListShowsAccountsPaysBindsAndUnbinds() throws Exception {
		// The portal tiles carry their BlockInfo as a view tag, so the tile is found by the appid
		// in that tag and not by its label.
		View tile = find(main("zhangsan", "abc12345").getWindow().getDecorView(), v -> v.getTag() instanceof BlockInfo && "172".equals(((BlockInfo) v.getTag()).getAppid()));
		tile.performClick();
		Intent open = Env.waitForNextActivity(3000);
		assertEquals(PayListActivity.class.getName(), open.getComponent().getClassName());
		// The list is built from the intent it was started with, so that it gets the extras the
		// tile put in.
		ActivityController<PayListActivity> controller = Robolectric.buildActivity(PayListActivity.class, open).setup();
		PayListActivity list = controller.get();
		Env.settle(2000);
		// texts joins the screen's texts with " | ", so one contains checks the order of both
		// accounts, the bill of the first and the no-data line of the second.
		assertTrue(texts(list), texts(list).contains("水费 | 示例自来水公司 | 户号:1000000001 | 2024年05月 水费 56.30元 | 燃气 | 上海大众燃气有限公司 | 户号:2000000001 | 暂无数据"));
		withText(list, "示例自来水公司").performClick();
		// While the payment app is not installed, tapping a row only shows a notice dialog.
		assertEquals("支付环境提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		PackageInfo alipay = new PackageInfo();
		alipay.packageName = "com.eg.android.AlipayGphone";
		// Once a package by that name is in the shadow package manager, the same tap leads to the
		// pay dialog.
		shadowOf(list.getPackageManager()).installPackage(alipay);
		withText(list, "示例自来水公司").performClick();
		// The neutral button confirms paying and starts an ACTION_VIEW intent to the payment app.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Env.settle(300);
		Intent pay = Env.waitForNextActivity(2000);
		assertEquals(Intent.ACTION_VIEW, pay.getAction());
		// The order number is PT followed by 16 digits that differ from run to run, so a regex is
		// used; every other field must match exactly.
		assertTrue(pay.getDataString(), pay.getDataString().matches("alipays://platformapi/startapp\\?&appId=2014000000000001&actionType=fillform&outTradeNo=PT\\d{16}&billKey=1000000001&ownerName=%E5%BC%A0%E4%B8%89"
				+ "&chargeCompanySname=%E7%A4%BA%E4%BE%8B%E6%B0%B4%E5%8A%A1&city=上海&chargeInstName=%E7%A4%BA%E4%BE%8B%E8%87%AA%E6%9D%A5%E6%B0%B4%E5%85%AC%E5%8F%B8&returnUrl=c2hzbW9hcGF5Oi8vc3VjY2Vzcw%3D%3D%0A"));

		withText(list, "添加").performClick();
		PayAddInfoActivity add = next(PayAddInfoActivity.class);
		assertTrue(texts(add), texts(add).contains("返回 | 添加缴费 | 欢迎市民云朋友：张三 | 缴费类别 | 水费 | 缴费公司"));
		withText(add, "提交").performClick();
		// Submitting before a company is picked is refused with a prompt.
		assertEquals("请选择缴费公司", toast());
		withText(add, "缴费公司").performClick();
		Env.settle(2000);
		// The first company in the picker is chosen, and after that the scan button shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Env.settle(300);
		assertEquals(View.VISIBLE, add.findViewById(R.id.scan_button).getVisibility());
		add.findViewById(R.id.scan_button).performClick();
		// From the scanned text 1234567890123 the screen keeps 345678901: the first two digits go
		// and the next nine stay.
		scan(add, "1234567890123");
		assertEquals("345678901", ((EditText) add.findViewById(R.id.account_text)).getText().toString());
		withText(add, "提交").performClick();
		Env.settle(2000);
		assertEquals("绑定缴费信息成功", toast());
		assertTrue(add.isFinishing());
		// Pausing and resuming the list, as when a person comes back to it, makes it load again
		// and show the new binding.
		controller.pause().stop().restart().start().resume();
		Env.settle(2000);
		assertTrue(texts(list), texts(list).contains("水费 | 上海市自来水市北有限公司 | 户号:345678901 | 暂无数据"));
		View row = find(list.getWindow().getDecorView(), v -> v instanceof android.widget.TextView && "户号:345678901".contentEquals(((android.widget.TextView) v).getText()));
		// The TextView itself is not long-clickable, so the loop climbs to the row that is.
		while (!row.isLongClickable())
			row = (View) row.getParent();
		row.performLongClick();
		// The neutral button confirms unbinding, and once the server answers the account leaves
		// the list.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Env.settle(2000);
		assertEquals("解除缴费绑定成功", toast());
		assertTrue(texts(list), !texts(list).contains("345678901"));
	}

	@Test
	public void pastedAccountNumberLosesItsSpaces() throws Exception {
		View tile = find(main("zhangsan", "abc12345").getWindow().getDecorView(), v -> v.getTag() instanceof BlockInfo && "172".equals(((BlockInfo) v.getTag()).getAppid()));
		tile.performClick();
		PayListActivity list = next(PayListActivity.class);
		withText(list, "添加").performClick();
		PayAddInfoActivity add = next(PayAddInfoActivity.class);
		withText(add, "缴费公司").performClick();
		Env.settle(2000);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Env.settle(300);
		EditText account = (EditText) add.findViewById(R.id.account_text);
		// The field strips blanks as the text is set, so 3456 78901 plus a trailing space becomes
		// 345678901.
		account.setText("3456 78901 ");
		assertEquals("345678901", account.getText().toString());
	}
}
