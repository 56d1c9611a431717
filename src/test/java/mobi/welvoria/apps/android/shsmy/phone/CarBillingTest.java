/*
 * Covers the traffic violation screens that portal tile 117 opens, using the login, tile and
 * screen helpers of BillsTest against the server that Env.server() starts before any test. One
 * user has two cars. The test opens the first car's detail page, downloads a notice through the
 * page's download listener, deletes the second car and reaches the add-car web page. A user
 * without cars gets a hidden list and only the add button.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import com.belvalin.eshimin.activity.WebAppActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.CarBillingActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.CarBillingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.fromTile;
import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.next;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;
import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.toast;
import static mobi.welvoria.apps.android.shsmy.phone.BillsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Traffic violations: the cars from the portal tile, a car's violations page and notice, deleting, adding. */
@RunWith(RobolectricTestRunner.class)
public class CarBillingTest {
	static {
		Env.server();
	}

	@Test
	public void carsShowViolationsOpenTheirPageAndDelete() throws Exception {
		CarBillingActivity cars = fromTile("zhangsan", "abc12345", "117");
		// Each car row shows its fine, points and unhandled count, and the rows follow the
		// server's order.
		assertTrue(texts(cars), texts(cars).contains("沪A12345 | 罚款(元) | 400 | 扣分 | 6 | 未处理 | 1 | 沪B67890"));
		ListView list = (ListView) cars.findViewById(R.id.listview_cars);
		// Tapping the first row opens the detail screen for that car.
		list.performItemClick(list.getChildAt(0), 0, 0);
		CarBillingDetailActivity detail = next(CarBillingDetailActivity.class);
		WebView web = (WebView) detail.findViewById(R.id.detail_web_content);
		// The detail page address carries the user name, the plate, the status and the car's other
		// field as query parameters.
		assertEquals(AppConfig.serverUrl + "/weizhang/page/carBreakmanyList.jsp?username=zhangsan&account=沪A12345&status=1&other=LSVAB2AZ1E2000001",
				shadowOf(web).getLastLoadedUrl());
		// The download is written to external storage only while it is reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The WebView's download listener is called directly, as the page would call it for a link
		// to a text notice.
		shadowOf(web).getDownloadListener().onDownloadStart(AppConfig.serverUrl + "/weizhang/notice/C0001.txt", "", "", "text/plain", 0);
		Env.settle(3000);
		// After the download, the file's contents are checked and the screen starts an ACTION_VIEW
		// intent for it.
		assertEquals("下载完成，安装应用。", toast());
		File notice = new File(Environment.getExternalStorageDirectory(), "C0001.txt");
		assertTrue(new String(Files.readAllBytes(notice.toPath()), StandardCharsets.UTF_8).contains("交通违法通知书 沪A12345 违法2次 罚款400元"));
		Intent open = Env.waitForNextActivity(1000);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.fromFile(notice), open.getData());
		// The long-click listener is called directly on the second row, and the positive button
		// confirms the delete, which leaves only the first plate.
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(3000);
		assertTrue(texts(cars), texts(cars).contains("沪A12345") && !texts(cars).contains("沪B67890"));
		withText(cars, "添加车辆").performClick();
		Intent add = Env.waitForNextActivity(3000);
		assertEquals(WebAppActivity.class.getName(), add.getComponent().getClassName());
		// Adding a car opens WebAppActivity on the add page with needToken set.
		assertEquals(AppConfig.serverUrl + "/weizhang/electronbill/carBillAdd", add.getStringExtra("webURL"));
		assertTrue(add.getBooleanExtra("needToken", false));
	}

	@Test
	public void userWithoutCarsSeesAnEmptyList() throws Exception {
		CarBillingActivity cars = fromTile("lisi", "lisi2024", "117");
		// With no cars the list view is GONE, while the add-car button still shows.
		assertEquals(android.view.View.GONE, cars.findViewById(R.id.listview_cars).getVisibility());
		assertTrue(texts(cars), texts(cars).contains("添加车辆"));
	}
}
