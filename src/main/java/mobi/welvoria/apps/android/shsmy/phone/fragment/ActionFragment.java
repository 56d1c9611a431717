/*
 * Builds the interaction screen. onCreateView inflates the layout, looks up the views, binds the
 * click listeners, fills the page from data cached in ActionRepository, then starts an
 * ActionInfoTask. The listener and task classes are constructed with this fragment, whose
 * package-visible fields and helpers (openWebPage, openAppOrPrompt, showQuestions, showSurvey,
 * hideProgressIfDone, showInteraction) are open to them. Views must be looked up before listeners
 * are bound or data is shown, since both steps use the fields initViews sets. A result for request
 * code 11 runs loadData again.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.ActionQuestionInfo;
import mobi.welvoria.adapter.android.shsmy.po.InteractionActionInfo;
import mobi.welvoria.adapter.android.shsmy.po.InteractionInfo;
import mobi.welvoria.adapter.android.shsmy.po.SurveyInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.service.ActionRepository;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

/**
 * 互动页面
 * 
 */
public class ActionFragment extends BaseFragment {

	public static String TAG = "ActionFragment";

	/**
	 * Server-relative paths; the constructor prefixes each with AppConfig.serverUrl, so with a
	 * base B, surveyListUrl becomes B followed by /survey/page/surveyList.jsp.
	 */
	private String reportUrl = "/epsDemo/pages/report1.html";
	private String surveyListUrl = "/survey/page/surveyList.jsp";
	private String surveyInfoUrl = "/survey/page/surveyInfo.jsp";
	/**
	 * Null until onCreateView assigns it.
	 */
	Context activity;

	// views
	ProgressBar progressBar;

	private ImageView backImage;
	private ImageView headImage;
	private ImageButton moreButton;

	private LinearLayout contentLayout;
	private ImageView picIcon;
	private ImageView musicIcon;
	private ImageView videoIcon;
	private TextView titleView;
	private TextView timeView;
	private ImageView headPicView;
	private TextView usernameView;
	private TextView detailLinkView;
	private ImageButton detailButton;

	private TableRow row1;
	private TableRow row2;
	private TableRow row3;

	private TextView firstTitleView;
	private TextView firstTimeView;

	private TextView secondTitleView;
	private TextView secondTimeView;

	private TextView thirdTitleView;
	private TextView thirdTimeView;

	private ImageView mediaImage;

	private LinearLayout surveyLayout;
	private ImageButton mediaButton;
	private TextView surveyTitleView;
	private TextView surveyTimeView;

	List<InteractionInfo> interactions;
	List<ActionQuestionInfo> questions;
	InteractionActionInfo actionInfo;
	/**
	 * Set only when at least three cached interactions exist, to the first and third entries.
	 */
	InteractionInfo firstInteraction, thirdInteraction;

	/**
	 * Set only when a cached survey exists.
	 */
	String surveyTypeLabel, surveyUrl;

	// listeners
	private OnClickListener onBackClickListener = new ActionReloadClickListener(
			this);

	private OnClickListener onMediaClickListener = new ActionClickListener(this);

	private OnClickListener onSurveyClickListener = new ActionSurveyClickListener(
			this);

	private OnClickListener onRowClickListener = new ActionQuestionClickListener(
			this);

	/**
	 * Loaded once, when the fragment object is created; openAppOrPrompt loads the user again
	 * instead of using this field.
	 */
	final UserInfo user = UserSessionManager.getInstance().loadUserInfo();

	private OnClickListener onDetailClickListener = new ActionDetailClickListener(
			this);

	private OnClickListener onMoreClickListener = new MoreClickListener(this);

	/**
	 * Runs once per instance, so each path gets the prefix exactly once; a later change to
	 * AppConfig.serverUrl is not seen by this instance.
	 */
	public ActionFragment() {
		// 合并URL
		reportUrl = AppConfig.serverUrl + reportUrl;
		surveyListUrl = AppConfig.serverUrl + surveyListUrl;
		surveyInfoUrl = AppConfig.serverUrl + surveyInfoUrl;
	}

	private void initViews(View view) {
		progressBar = (ProgressBar) view.findViewById(R.id.app_progressbar);

		backImage = (ImageView) view.findViewById(R.id.img_back);
		headImage = (ImageView) view.findViewById(R.id.main_header);
		moreButton = (ImageButton) view.findViewById(R.id.main_morebutton);

		contentLayout = (LinearLayout) view
				.findViewById(R.id.main_content_layout);
		picIcon = (ImageView) view.findViewById(R.id.main_icon_pic);
		musicIcon = (ImageView) view.findViewById(R.id.main_icon_music);
		videoIcon = (ImageView) view.findViewById(R.id.main_icon_video);
		titleView = (TextView) view.findViewById(R.id.main_content_title);
		timeView = (TextView) view.findViewById(R.id.main_content_time);
		headPicView = (ImageView) view.findViewById(R.id.main_headpic);
		usernameView = (TextView) view.findViewById(R.id.main_content_username);
		detailLinkView = (TextView) view.findViewById(R.id.main_content_detail);
		detailButton = (ImageButton) view.findViewById(R.id.main_detailbutton);

		firstTitleView = (TextView) view.findViewById(R.id.answer_title_one);
		firstTimeView = (TextView) view.findViewById(R.id.answer_time_one);
		secondTitleView = (TextView) view.findViewById(R.id.answer_title_two);
		secondTimeView = (TextView) view.findViewById(R.id.answer_time_two);
		thirdTitleView = (TextView) view.findViewById(R.id.answer_title_three);
		thirdTimeView = (TextView) view.findViewById(R.id.answer_time_three);
		row1 = (TableRow) view.findViewById(R.id.action_question_row1);
		row2 = (TableRow) view.findViewById(R.id.action_question_row2);
		row3 = (TableRow) view.findViewById(R.id.action_question_row3);

		mediaImage = (ImageView) view.findViewById(R.id.media_image);

		surveyLayout = (LinearLayout) view.findViewById(R.id.media_text_layout);
		mediaButton = (ImageButton) view.findViewById(R.id.media_moreaction);
		surveyTitleView = (TextView) view.findViewById(R.id.media_title);
		surveyTimeView = (TextView) view.findViewById(R.id.media_time);
	}

	/**
	 * Opens a page in AppActivity, passing the title, the URL and a false urlFlag as extras under
	 * the keys title, webURL and urlFlag.
	 */
	final void openWebPage(String title, String webUrl) {
		Intent intent = new Intent(this.getActivity(), AppActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("webURL", webUrl);
		intent.putExtra("urlFlag", false);
		AppLogger.log("ActionFragment->AppActivity跳转，参数：title=" + title
				+ ",webURL=" + webUrl + "urlFlag=false");

		startActivity(intent);
	}

	/**
	 * Starts the activity of another app explicitly by package and class name, handing it the
	 * username and the token for tokenType. Any exception, such as startActivity failing to find
	 * the target, is answered with a dialog; its confirm button gets the download URL, app name
	 * and package, and its cancel button gets this fragment.
	 */
	final void openAppOrPrompt(String downloadUrl, String appName,
			String packageName, String className, String tokenType) {
		try {
			Intent intent = new Intent();
			UserInfo user = UserSessionManager.getInstance().loadUserInfo();

			intent.setClassName(packageName, className);

			// 传递必要的参数
			intent.putExtra("username", user.getUsername());
			intent.putExtra("token", user.getAppToken(tokenType));

			startActivity(intent);
		} catch (Exception e) {
			new AlertDialog.Builder(this.getActivity())
					.setTitle("提示")
					.setMessage(appName + "应用没有安装，或程序已损坏，是否下载安装?")
					.setPositiveButton(
							"确定",
							new DownloadClickListener(this, downloadUrl,
									appName, packageName))
					.setNegativeButton("取消", new ActionDialogClickListener(this))
					.create().show();
		}
	}

	/**
	 * Fills at most three fixed rows with numbered titles and times; entries past the third are
	 * ignored and rows without an entry keep their current text. E.g. two questions fill rows 1
	 * and 2 with the prefixes 1、 and 2、 and leave row 3 as it was.
	 */
	void showQuestions(List<ActionQuestionInfo> questionList) {
		if (questionList != null) {
			for (int i = 0; i < questionList.size(); i++) {
				switch (i) {
				case 0:
					firstTitleView.setText("1、" + questionList.get(i).getTitle());
					firstTimeView.setText(questionList.get(i).getTime());
					break;
				case 1:
					secondTitleView.setText("2、" + questionList.get(i).getTitle());
					secondTimeView.setText(questionList.get(i).getTime());
					break;
				case 2:
					thirdTitleView.setText("3、" + questionList.get(i).getTitle());
					thirdTimeView.setText(questionList.get(i).getTime());
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * A null survey leaves the survey views unchanged.
	 */
	void showSurvey(SurveyInfo info) {
		if (info != null) {
			surveyTitleView.setText(info.getTitle());
			surveyTimeView.setText(info.getTime());
		}
	}

	/**
	 * Needs initViews to have run first. It also fixes the progress range at 0 to 100, the value
	 * hideProgressIfDone compares against; the head image, more button and content layout share
	 * one listener, and the three question rows share another.
	 */
	private void bindClickListeners() {
		progressBar.setMax(100);

		backImage.setOnClickListener(onBackClickListener);

		headImage.setOnClickListener(onMoreClickListener);
		moreButton.setOnClickListener(onMoreClickListener);
		contentLayout.setOnClickListener(onMoreClickListener);

		detailLinkView.setOnClickListener(onDetailClickListener);
		detailButton.setOnClickListener(onDetailClickListener);

		row1.setOnClickListener(onRowClickListener);
		row2.setOnClickListener(onRowClickListener);
		row3.setOnClickListener(onRowClickListener);

		mediaImage.setOnClickListener(onMediaClickListener);
		mediaButton.setOnClickListener(onMediaClickListener);

		surveyLayout.setOnClickListener(onSurveyClickListener);
	}

	/**
	 * Hides the bar only at exactly 100, the maximum set in bindClickListeners; any lower value
	 * leaves it visible.
	 */
	final void hideProgressIfDone() {
		if (100 == progressBar.getProgress()) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Resets progress to 0 so the bar counts from zero for this load, then starts a fresh
	 * ActionInfoTask on every call.
	 */
	public void loadData() {
		// 加载数据
		progressBar.setProgress(0);

		// 异步加载数据
		new ActionInfoTask(this).execute();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only request code 11 reloads; the result code and data are ignored.
		switch (requestCode) {
		case 11:
			loadData();
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.activity_action_fragment,
				container, false);

		activity = this.getActivity();

		initViews(mView);

		bindClickListeners();

		// Cached data is shown first so the page is filled before the asynchronous load started
		// below finishes.
		interactions = ActionRepository.getInstance().getCachedInteractions();

		// With fewer than three entries the two fields keep their earlier values, which are null
		// on first creation.
		if (interactions != null && interactions.size() >= 3) {
			firstInteraction = interactions.get(0);
			thirdInteraction = interactions.get(2);
		}

		List<InteractionActionInfo> actionList = ActionRepository.getInstance()
				.getCachedActions();

		// Only the first cached action is displayed.
		if (actionList != null && actionList.size() > 0) {
			showInteraction(actionList.get(0));
		}

		List<ActionQuestionInfo> questionList = ActionRepository.getInstance()
				.getCachedLastAnswers();

		if (questionList != null && questionList.size() > 0) {
			showQuestions(questionList);
		}

		// 显示调查
		SurveyInfo surveyInfo = ActionRepository.getInstance()
				.getCachedSurvey();

		if (surveyInfo != null) {
			showSurvey(surveyInfo);
			surveyTypeLabel = "有奖调查";
			UserInfo userInfo = UserSessionManager.getInstance()
					.loadUserInfo();
			// The username is joined with an ampersand, so a cached URL U?id=5 becomes
			// U?id=5&username= followed by the name.
			surveyUrl = surveyInfo.getUrl() + "&username="
					+ userInfo.getUsername();
		}

		// 加载数据
		loadData();

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	

	/**
	 * Fills the main interaction card. The media icons are only made visible, when their flag is
	 * the string 1, and never hidden here, so an icon shown by an earlier call stays visible.
	 */
	public void showInteraction(InteractionActionInfo info) {
		if (info != null) {
			titleView.setText(info.getTitle());
			timeView.setText(info.getTime());
			ImageCacheUtils.loadImageAsync(this.getActivity(), headPicView,
					info.getHeadpic());
			usernameView.setText(info.getUsername());
			if ("1".equals(info.getHaspic())) {
				picIcon.setVisibility(View.VISIBLE);
			}
			if ("1".equals(info.getHasmusic())) {
				musicIcon.setVisibility(View.VISIBLE);
			}
			if ("1".equals(info.getHasvideo())) {
				videoIcon.setVisibility(View.VISIBLE);
			}
		}
	}
}
