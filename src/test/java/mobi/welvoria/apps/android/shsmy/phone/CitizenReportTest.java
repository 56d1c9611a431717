package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.MapView;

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
}
