/*
 * Logs in, taps the portal tile with app id 127 to reach SHDynamicActivity and checks its tabs:
 * the today list's headline and rows, a news detail opened from one row, the published list and
 * the tour WebView's URL. Each tab is found by fragment tag and must be visible. The second test
 * switches news off through Wenda.showNews and switches it back on in finally, whether or not its
 * assertions pass.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SHDynamicActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.SHDynamicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Wenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City news from the portal tile (appid 127): headlines and news, published notices, the tour page, a news detail. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	static {
		Env.server();
	}

	/** Logs in and taps the portal's city-news tile. */
	private SHDynamicActivity openNews() throws Exception {
		MainActivity main = Env.portal("zhangsan", "abc12345");
		// The tile is searched in the whole window rather than in the portal fragment's view.
		Env.tile(main.getWindow().getDecorView(), "127").performClick();
		Intent next = Env.waitForNextActivity(3000);
		assertEquals(SHDynamicActivity.class.getName(), next.getComponent().getClassName());
		SHDynamicActivity news = Env.start(next);
		Env.settle(2000);
		return news;
	}

	private static View tab(SHDynamicActivity a, String tag) {
		Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
		assertTrue(tag, f != null && f.isVisible());
		return f.getView();
	}

	@Test
	public void headlinesNewsPublishedAndTourFromTheTile() throws Exception {
		SHDynamicActivity news = openNews();
		View today = tab(news, "todayViewFragment");
		assertTrue(Env.texts(today), Env.texts(today).contains("滨江绿道全线贯通"));
		ListView list = (ListView) today.findViewById(R.id.lstv_news);
		// row stays -1 when no item has that title, and the last match wins when several do.
		int row = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof NewsInfo && "公积金新政解读".equals(((NewsInfo) item).getTitle())) {
				row = i;
			}
		}
		// Headers and footers are taken off the adapter count, leaving three news rows.
		assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
		// The row found above is built from the adapter and clicked as a view.
		list.getAdapter().getView(row, null, list).performClick();
		Intent detail = Env.waitForNextActivity(3000);
		assertEquals(SHDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
		SHDynamicDetailActivity page = Env.start(detail);
		String texts = Env.texts(page.getWindow().getDecorView());
		assertTrue(texts, texts.contains("公积金新政解读") && texts.contains("来源:市公积金中心") && texts.contains("发布于:2024-05-04 11:00"));

		news.findViewById(R.id.sh_tab_publish).performClick();
		Env.settle(1500);
		View publish = tab(news, "shPublishFragment");
		// The published list's adapter must hold four entries in all, two more than the rows
		// counted.
		assertEquals(2, ((ListView) publish.findViewById(R.id.lstv_news)).getAdapter().getCount() - 2);
		assertTrue(Env.texts(publish), Env.texts(publish).contains("端午节期间景区开放安排"));

		news.findViewById(R.id.sh_tab_tour).performClick();
		Env.settle(500);
		WebView web = (WebView) tab(news, "tourFragment").findViewById(R.id.webView);
		// The tour URL carries the logged-in user's name; only the part up to realname= is fixed.
		assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
				.startsWith(AppConfig.serverUrl + "/leyou/basic/getway?username=zhangsan&realname="));
	}

	@Test
	public void emptyNewsListShowsNoHeadlineAndNoRows() throws Exception {
		Wenda.showNews(Env.server(), false);
		try {
			View today = tab(openNews(), "todayViewFragment");
			ListView list = (ListView) today.findViewById(R.id.lstv_news);
			// With news off, no rows remain once headers and footers are taken off.
			assertEquals(0, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
			assertFalse(Env.texts(today), Env.texts(today).contains("滨江绿道全线贯通"));
		} finally {
			Wenda.showNews(Env.server(), true);
		}
	}
}
