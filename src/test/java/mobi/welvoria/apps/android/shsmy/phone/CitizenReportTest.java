package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXSActivity;
import mobi.welvoria.apps.android.shsmy.phone.smxs.ui.SMXS_ReportDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The citizen reports (smxs), reached from the portal's tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CitizenReportTest {
	static {
		Env.server();
	}

	static SMXSActivity open() throws Exception {
		Intent intent = IocTest.tile("zhangsan", "abc12345", "277");
		assertEquals(SMXSActivity.class.getName(), intent.getComponent().getClassName());
		SMXSActivity smxs = Env.start(intent);
		Env.settle(2500);
		return smxs;
	}

	private static String tab(SMXSActivity smxs, String tag) {
		Fragment f = smxs.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(tag, f != null && f.isVisible());
		return Env.texts(f.getView());
	}

	@Test
	public void browseLatestAroundMineAndMap() throws Exception {
		SMXSActivity smxs = open();
		String latest = tab(smxs, "lastedViewFragment");
		assertTrue(latest, latest.contains("南京东路路灯不亮") && latest.contains("莘庄地铁站天桥护栏松动"));
		smxs.findViewById(R.id.around_tab).performClick();
		Env.settle(2500);
		String around = tab(smxs, "aroudViewFragment");
		assertTrue(around, around.contains("南京东路路灯不亮") && !around.contains("莘庄地铁站天桥护栏松动"));
		smxs.findViewById(R.id.my_tab).performClick();
		Env.settle(2500);
		String mine = tab(smxs, "myViewFragment");
		assertTrue(mine, mine.contains("人民广场地下通道积水") && !mine.contains("南京东路路灯不亮"));
		smxs.findViewById(R.id.toggle_button).performClick();
		Env.settle(2500);
		Fragment map = smxs.getSupportFragmentManager().findFragmentByTag("mapViewFragment");
		assertTrue(map.isVisible());
		assertTrue(IocTest.markers((MapView) IocTest.find(map.getView(), v -> v instanceof MapView)) > 0);
	}

	@Test
	public void detailShowsTheReportItsPhotosAndCommentsAndSendsOne() throws Exception {
		SMXSActivity smxs = open();
		View row = IocTest.find(smxs.getSupportFragmentManager().findFragmentByTag("lastedViewFragment").getView(),
				v -> v.getTag() instanceof TaskReport && ((TaskReport) v.getTag()).getReportId() == 11L);
		row.performClick();
		Intent intent = Env.waitForNextActivity(2000);
		assertEquals(SMXS_ReportDetailActivity.class.getName(), intent.getComponent().getClassName());
		SMXS_ReportDetailActivity detail = Env.start(intent);
		Env.settle(2500);
		String texts = Env.texts(detail.getWindow().getDecorView());
		assertTrue(texts, texts.contains("人民广场地下通道积水") && texts.contains("黄浦区人民大道") && texts.contains("早上路过也看到了"));
		assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.image_container)).getChildCount());
		((EditText) detail.findViewById(R.id.content_input)).setText("积水已经退了");
		detail.findViewById(R.id.comment_button).performClick();
		Env.settle(3000);
		texts = Env.texts(detail.getWindow().getDecorView());
		assertTrue(texts, texts.contains("积水已经退了") && texts.contains("早上路过也看到了"));
	}
}
