/*
 * Tests the citizen Q&A screen, reached from the main screen's portal tile with app id 126,
 * against the server from Env.server(). openQa signs in, taps the tile and starts QuAnsActivity.
 * The tabs (btn_ask, btn_answer, btn_mine) switch between tagged fragments, which fragmentView
 * fetches and requires to be visible. titles and position read the QuestionInfo items out of list
 * adapters, skipping the header row, and openQuestion taps a row and starts the detail screen it
 * asks for. confirm accepts the latest dialog. Outcomes depend on the server's seeded users and
 * questions: unverified and verified askers, point balances, and which questions are open.
 */
package mobi.welvoria.apps.android.shsmy.phone;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.AskActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuAnsActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static mobi.welvoria.apps.android.shsmy.phone.Env.texts;

/** Citizen Q&A: the lists, asking, and a question's detail, from the portal tile, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QaTest {
	static {
		// Runs when the class loads, so the server exists before the first test builds an
		// activity.
		Env.server();
	}

	/** Logs in, opens the main screen and taps the portal's Q&A tile (appid 126). */
	private QuAnsActivity openQa(String username, String password) throws Exception {
		// Env.portal signs in and returns the main screen showing the portal, and Env.tile finds
		// the tile for app id 126 in its view tree.
		MainActivity main = Env.portal(username, password);
		View tile = Env.tile(main.getWindow().getDecorView(), "126");
		tile.performClick();
		// Under Robolectric a started intent is only recorded. Env.start builds the activity from
		// it, and the 2000 ms settle lets the first question list load.
		Intent qa = Env.waitForNextActivity(3000);
		assertEquals(QuAnsActivity.class.getName(), qa.getComponent().getClassName());
		QuAnsActivity activity = Env.start(qa);
		Env.settle(2000);
		return activity;
	}

	private static View fragmentView(QuAnsActivity a, String tag) {
		Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
		// Requires the fragment to exist and to be visible, with the tag as the failure message,
		// so a hidden fragment still held by the manager fails here.
		assertTrue(tag, f != null && f.isVisible());
		return f.getView();
	}

	/** The list position of the question with this title (the list's header counts as position 0). */
	private static int position(ListView list, String title) {
		// Scans every adapter position, including the header. The header is not a QuestionInfo, so
		// it never matches. With the header at 0, the first question is at 1, and a missing title
		// returns -1.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof QuestionInfo && title.equals(((QuestionInfo) item).getTitle())) {
				return i;
			}
		}
		return -1;
	}

	/** The titles of the list's questions, as its adapter holds them. */
	private static String titles(View fragment, int listId) {
		ListView list = (ListView) fragment.findViewById(listId);
		StringBuilder sb = new StringBuilder();
		// Joins the titles with " | ", leaving a trailing separator, so callers test membership
		// with contains.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof QuestionInfo) {
				sb.append(((QuestionInfo) item).getTitle()).append(" | ");
			}
		}
		return sb.toString();
	}

	/** Taps the question in the list and opens the detail screen the app starts. */
	private static QuestionDetailActivity openQuestion(ListView list, String title) throws Exception {
		int pos = position(list, title);
		// Requires pos > 0 because 0 is the header. An absent title (-1) fails here, with the
		// title as the message.
		assertTrue(title, pos > 0);
		// Passes the adapter position so that the list's own header offset applies, as it would on
		// a real tap.
		list.performItemClick(list, pos, 0);
		Intent detail = Env.waitForNextActivity(3000);
		assertEquals(QuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
		QuestionDetailActivity activity = Env.start(detail);
		Env.settle(1500);
		return activity;
	}

	private static void confirm() {
		// Acts on whichever dialog was shown last, so it must follow directly on the action that
		// opens the confirmation.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Env.settle(1500);
	}

	@Test
	public void listsShowQuestionsUnansweredMineSearchAndPoints() throws Exception {
		QuAnsActivity qa = openQa("zhangsan", "abc12345");
		// AskFragment is the tab shown on opening, listing all questions.
		String all = titles(fragmentView(qa, "AskFragment"), R.id.listViewAllQuestion4QueFragment);
		assertTrue(all, all.contains("公积金提取需要哪些材料？") && all.contains("居住证怎么办理？") && all.contains("新生儿户口登记流程"));

		qa.findViewById(R.id.btn_answer).performClick();
		Env.settle(1500);
		String open = titles(fragmentView(qa, "AnsFragment"), R.id.pull_refresh_list);
		// The answer tab lists only the questions still open: the first title is included and the
		// other two are not.
		assertTrue(open, open.contains("公积金提取需要哪些材料？") && !open.contains("居住证怎么办理？") && !open.contains("新生儿户口登记流程"));

		qa.findViewById(R.id.btn_mine).performClick();
		Env.settle(3000);
		// The Mine tab shows this user's points (120) and lists only the user's own questions. The
		// longer settle covers both loads.
		assertTrue(Env.texts(fragmentView(qa, "MineFragment")).contains("120分"));
		String mine = titles(fragmentView(qa, "MineFragment"), R.id.listViewMyQA4FragmentMine);
		assertTrue(mine, mine.contains("社保卡丢失如何补办？") && !mine.contains("公积金提取需要哪些材料？"));

		qa.findViewById(R.id.btn_ask).performClick();
		Env.settle(500);
		// Tapping the ask tab's search field replaces it with SearchFragment. A keyword search
		// there must keep matching titles and drop the others.
		fragmentView(qa, "AskFragment").findViewById(R.id.edittextSearch4QueFragment).performClick();
		Env.settle(500);
		View search = fragmentView(qa, "SearchFragment");
		((EditText) search.findViewById(R.id.edittextSearch4SearchFragment)).setText("公积金");
		search.findViewById(R.id.textviewSearch4SearchFragment).performClick();
		Env.settle(1500);
		String found = titles(search, R.id.listViewAllQuestion4SearchFragment);
		assertTrue(found, found.contains("提取需要哪些材料？") && !found.contains("社保卡丢失如何补办？"));
	}

	@Test
	public void unverifiedUserIsSentToVerifyBeforeAsking() throws Exception {
		QuAnsActivity qa = openQa("zhangsan", "abc12345");
		// For an unverified user, the title bar's menu icon starts nothing within 500 ms and shows
		// the toast asking for real-name verification first.
		qa.findViewById(R.id.title_bar_icon_menu).performClick();
		assertNull(Env.waitForNextActivity(500));
		assertTrue(ShadowToast.showedToast("请至个人中心实名认证后再提问"));
	}

	@Test
	public void interactionTabOpensQuestionsAndAsking() throws Exception {
		// Opens the main screen itself rather than the portal, because this test uses the main
		// screen's interaction tab.
		MainActivity main = Env.main("zhaoliu", "zhaoliu2024");
		main.findViewById(R.id.imgAction).performClick();
		Env.settle(2000);
		View action = main.getSupportFragmentManager().findFragmentByTag("actionFragment").getView();
		// The tab's content area opens the Q&A list and its button opens the ask screen directly.
		action.findViewById(R.id.main_content_detail).performClick();
		assertEquals(QuAnsActivity.class.getName(), Env.waitForNextActivity(3000).getComponent().getClassName());
		action.findViewById(R.id.main_detailbutton).performClick();
		assertEquals(AskActivity.class.getName(), Env.waitForNextActivity(3000).getComponent().getClassName());
	}

	@Test
	public void verifiedUserAsksThenDeletesFromMine() throws Exception {
		QuAnsActivity qa = openQa("zhaoliu", "zhaoliu2024");
		qa.findViewById(R.id.title_bar_icon_menu).performClick();
		Intent askIntent = Env.waitForNextActivity(3000);
		assertEquals(AskActivity.class.getName(), askIntent.getComponent().getClassName());
		AskActivity ask = Env.start(askIntent);
		Env.settle(1500);
		// The ask screen shows this verified user's current points, 50.
		assertTrue(texts(ask), texts(ask).contains("50"));

		((EditText) ask.findViewById(R.id.title_input)).setText("公交卡退卡在哪里办？");
		// With only a title entered, submission is refused with one toast that names both missing
		// fields and the zero reward.
		ask.findViewById(R.id.ask_button).performClick();
		Env.settle(500);
		assertTrue(ShadowToast.showedToast("问题描述  ,问题分类  不能为空！\n悬赏积分不能为零"));

		// cancel_button opens a list dialog here; tapping item 2 sets the category that the
		// earlier toast reported missing.
		ask.findViewById(R.id.cancel_button).performClick();
		Env.settle(300);
		ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 0);
		((EditText) ask.findViewById(R.id.content_input)).setText("卡不用了，想退押金。");
		((EditText) ask.findViewById(R.id.reward_input)).setText("10");
		ask.findViewById(R.id.ask_button).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("提问提交成功"));
		assertTrue(ask.isFinishing());
		// The 10-point reward is deducted on submit: 50 - 10 = 40.
		assertEquals("40", Env.server().userField("zhaoliu", "jifen"));

		// Robolectric does not route results back by itself, so the ask screen's result code and
		// intent are handed to qa, which then reloads its list.
		shadowOf(qa).receiveResult(askIntent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
		Env.settle(1500);
		assertTrue(titles(fragmentView(qa, "AskFragment"), R.id.listViewAllQuestion4QueFragment).contains("公交卡退卡在哪里办？"));

		qa.findViewById(R.id.btn_mine).performClick();
		Env.settle(3000);
		ListView mine = (ListView) fragmentView(qa, "MineFragment").findViewById(R.id.listViewMyQA4FragmentMine);
		int pos = position(mine, "公交卡退卡在哪里办？");
		// Long-clicks the new question's row through the listener and confirms the delete.
		// Afterwards position returns -1 because the row is gone from the adapter.
		mine.getOnItemLongClickListener().onItemLongClick(mine, mine, pos, 0);
		confirm();
		assertTrue(ShadowToast.showedToast("问题删除成功"));
		assertEquals(-1, position(mine, "公交卡退卡在哪里办？"));
	}

	@Test
	public void answerAdoptCloseAndDeleteInDetail() throws Exception {
		// Signs in as a user who did not ask the question. For that user, long-click delete is off
		// and tapping the status area shows the answer input.
		QuAnsActivity qa = openQa("qianqi", "qianqi2024");
		ListView list = (ListView) fragmentView(qa, "AskFragment").findViewById(R.id.listViewAllQuestion4QueFragment);
		QuestionDetailActivity detail = openQuestion(list, "电动自行车上牌在哪里办？");
		String shown = texts(detail);
		assertTrue(shown, shown.contains("新买的电动自行车，去哪里上牌？") && shown.contains("点击回答问题"));
		assertFalse(detail.findViewById(R.id.question_title).isLongClickable());
		detail.findViewById(R.id.question_status_layout).performClick();
		((EditText) detail.findViewById(R.id.answer_input)).setText("到派出所或指定的上牌点办理。");
		// Sends the answer; it must appear on the detail screen after the success toast.
		detail.findViewById(R.id.answer_send_layout).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("提交答案成功"));
		assertTrue(texts(detail).contains("到派出所或指定的上牌点办理。"));

		qa = openQa("zhaoliu", "zhaoliu2024");
		list = (ListView) fragmentView(qa, "AskFragment").findViewById(R.id.listViewAllQuestion4QueFragment);
		// Two detail screens open on the same question for its asker. The first, stale, is loaded
		// before any adoption, and the second is the one used for adopting.
		QuestionDetailActivity stale = openQuestion(list, "电动自行车上牌在哪里办？");
		detail = openQuestion(list, "电动自行车上牌在哪里办？");
		assertTrue(texts(detail).contains("点击关闭问题"));
		ListView answers = (ListView) detail.findViewById(R.id.answer_list_view);
		// getChildAt(0) is the first laid-out answer row; its accept control sets that answer as
		// the best one.
		answers.getChildAt(0).findViewById(R.id.textviewGoodansItemDetail).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("最佳答案设置成功"));
		assertTrue(texts(detail).contains("问题已解决"));
		// Adopting again from a screen opened before is refused, and that screen is not marked solved.
		((ListView) stale.findViewById(R.id.answer_list_view)).getChildAt(0).findViewById(R.id.textviewGoodansItemDetail).performClick();
		Env.settle(1500);
		assertTrue(ShadowToast.showedToast("最佳答案设置失败"));
		assertFalse(texts(stale), texts(stale).contains("问题已解决"));
		// After both taps, the answerer's stored points must read 35.
		assertEquals("35", Env.server().userField("qianqi", "jifen"));

		detail = openQuestion(list, "老年卡怎么申请？");
		// For the asker the status area offers closing. The confirmation dialog must be accepted,
		// and the screen then shows the question as closed.
		detail.findViewById(R.id.question_status_layout).performClick();
		confirm();
		assertTrue(ShadowToast.showedToast("问题关闭成功"));
		assertTrue(texts(detail).contains("问题已关闭"));
		// A long click on the title deletes the closed question after confirmation, and the detail
		// screen finishes.
		detail.findViewById(R.id.question_title).performLongClick();
		confirm();
		assertTrue(ShadowToast.showedToast("问题删除成功"));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void titleBackLeavesAfterSearchWasLeftWithSystemBack() throws Exception {
		QuAnsActivity qa = openQa("zhangsan", "abc12345");
		// System back from the search fragment finishes the whole Q&A screen. A second, fresh
		// screen is then checked for the title bar's back icon on its own.
		fragmentView(qa, "AskFragment").findViewById(R.id.edittextSearch4QueFragment).performClick();
		Env.settle(500);
		fragmentView(qa, "SearchFragment");
		qa.onBackPressed();
		assertTrue(qa.isFinishing());
		qa = openQa("zhangsan", "abc12345");
		qa.findViewById(R.id.title_bar_icon_back).performClick();
		assertTrue(qa.isFinishing());
	}

	@Test
	public void recreatedScreenShowsOnlyTheAskTab() throws Exception {
		MainActivity main = Env.portal("zhangsan", "abc12345");
		Env.tile(main.getWindow().getDecorView(), "126").performClick();
		// Builds the screen through a controller from the recorded intent, so that it can be
		// recreated later.
		ActivityController<QuAnsActivity> controller = Robolectric.buildActivity(QuAnsActivity.class, Env.waitForNextActivity(3000)).setup();
		Env.settle(2000);
		controller.get().findViewById(R.id.btn_mine).performClick();
		Env.settle(2000);
		// recreate destroys the screen and rebuilds it from saved state. Even though the Mine tab
		// was showing beforehand, exactly one fragment may be visible afterwards, and it must be
		// AskFragment.
		controller.recreate();
		Env.settle(2000);
		int shown = 0;
		for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
			// The manager's fragment list can hold null slots, hence the null check.
			if (f != null && f.isVisible()) {
				shown++;
			}
		}
		assertEquals(1, shown);
		fragmentView(controller.get(), "AskFragment");
	}
}
