/*
 * Shows one question with its answers and a status bar whose color, icon and text depend on the
 * question's finished code and on whether the signed-in user asked it. onCreate reads questionId
 * and questionUsername from the intent extras, finds views, wires listeners to helper objects
 * built with this activity, then starts LoadQuestionTask with the id. Package-visible helpers such
 * as fillQuestion, updateStatusView and markSolved refresh the views from question data. onDestroy
 * broadcasts "updateUserInfo" for users whose activetype is at least 80.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QueAnsInfo;
import mobi.welvoria.adapter.android.shsmy.po.QueAnsInfoResult;
import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.adapater.AnswerAdapter;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class QuestionDetailActivity extends BaseActivity {

	/**
	 * Values of the question's finished field: "0" is open, "1" is resolved and "2" is closed.
	 */
	private final String STATUS_RESOLVED = "1";
	private final String STATUS_OPEN = "0";
	private final String STATUS_CLOSED = "2";

	public final String closeQuestionHint = "点击关闭问题";
	public final String answerQuestionHint = "点击回答问题";
	public final String questionClosedText = "问题已关闭";
	public final String questionSolvedText = "问题已解决";

	private TextView titleView;
	private TextView usernameView;
	private TextView pointsView;
	private TextView timeView;
	private TextView contentView;
	private ListView answerListView;
	private ImageView backButton;

	LinearLayout statusLayout;
	FrameLayout inputLayout;
	private LinearLayout answerButtonLayout;
	TextView statusText;
	ImageView statusIcon;
	EditText answerEdit;
	private View overlayView;
	private TextView countHintText;

	QuestionInfo question;
	QueAnsInfoResult answerResult;
	List<QueAnsInfo> answers;

	AnswerAdapter answerAdapter;
	private String questionId;
	private String questionUsername;
	/**
	 * Captured once, when the activity is constructed before onCreate. isOwner compares against
	 * this snapshot rather than re-reading the session.
	 */
	private final UserInfo currentUser = UserSessionManager.getInstance()
			.loadUserInfo();

	ProgressDialog progressDialog;

	private void bindListeners() {
		answerListView.setAdapter(answerAdapter);

		// Html.fromHtml renders the hint, and wrapRedText turns the citation note red.
		countHintText.setText(Html.fromHtml("回答字数在1000字以内（"+wrapRedText("如果您的回答是从其他地方引用，请标明出处。")+"）"));

		backButton.setOnClickListener(new QuestionDetailBackListener(this));

		statusLayout.setOnClickListener(new QuestionCloseListener(this));

		answerButtonLayout.setOnClickListener(new QuestionSendListener(this));

		overlayView.setOnTouchListener(new QuestionTouchListener(this));

		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

		// Ownership is checked once while binding, so only the asker gets the long-click action on
		// the title.
		if (isOwner()) {
			titleView.setOnLongClickListener(new QuestionLongClickListener(this));
		}

	}

	private String wrapRedText(String source){
		// Wraps the text in a font tag with color #bf0000. The text is inserted as is, so any
		// markup inside it is also rendered.
		return "<font color=\"#bf0000\">"+source+"</font>";
	}

	final void updateStatusView() {
		// A finished value that matches none of the three codes, including null, leaves the status
		// views unchanged.
		String finished = question.getFinished();
		if (STATUS_CLOSED.equals(finished)) {
			statusLayout.setBackgroundColor(getResources().getColor(
					R.color.app_partial_gray_dark));
			statusIcon.setBackgroundResource(R.drawable.close);
			statusText.setText(questionClosedText);
		} else if (STATUS_RESOLVED.equals(finished)) {
			statusLayout.setBackgroundColor(getResources().getColor(
					R.color.app_partial_green_dark));
			statusIcon.setBackgroundResource(R.drawable.right);
			statusText.setText(questionSolvedText);
		} else if (STATUS_OPEN.equals(finished)) {
			statusLayout.setBackgroundColor(getResources().getColor(
					R.color.app_partial_green_dark));
			statusIcon.setBackgroundResource(R.drawable.answer);
			if (isOwner()) {
				statusText.setText(closeQuestionHint);
			} else {
				statusText.setText(answerQuestionHint);
			}
		}
	}

	final boolean isOwner() {
		// A null or empty questionUsername always means not the owner. Otherwise the current
		// username must equal it exactly.
		return questionUsername == null || questionUsername.length() <= 0 ? false
				: currentUser.getUsername().equals(questionUsername);
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.question_title);
		usernameView = (TextView) findViewById(R.id.username_text);
		pointsView = (TextView) findViewById(R.id.points_text);
		timeView = (TextView) findViewById(R.id.time_text);
		contentView = (TextView) findViewById(R.id.question_content_text);
		answerListView = (ListView) findViewById(R.id.answer_list_view);
		backButton = (ImageView) findViewById(R.id.title_bar_icon_back);
		statusLayout = (LinearLayout) findViewById(R.id.question_status_layout);
		inputLayout = (FrameLayout) findViewById(R.id.answer_input_layout);
		answerButtonLayout = (LinearLayout) findViewById(R.id.answer_send_layout);
		statusText = (TextView) findViewById(R.id.question_status_text);
		statusIcon = (ImageView) findViewById(R.id.question_status_icon);
		answerEdit = (EditText) findViewById(R.id.answer_input);
		overlayView = findViewById(R.id.overlay_view);
		countHintText = (TextView) findViewById(R.id.answer_count_hint);

		answerAdapter = new AnswerAdapter(this);
		progressDialog = new ProgressDialog(this);
	}

	final void fillQuestion() {
		// Does nothing while question is null. The title and the points label go through
		// Html.fromHtml, with the points wrapped in red. The content is set as plain text.
		if (question != null) {
			titleView.setText(Html.fromHtml(question.getTitle()));
			usernameView.setText(question.getUsername());
			pointsView.setText(Html.fromHtml("悬赏分："+wrapRedText(String.valueOf(question
					.getPoints()))+"分"));
			timeView.setText(question.getCreatetime());
			contentView.setText(question.getContent());
		}
	}

	/**
	 * Applies the same resolved look as updateStatusView, then turns off answer actions in the
	 * adapter and notifies it so the rows redraw.
	 */
	final void markSolved() {
		statusLayout.setBackgroundColor(getResources().getColor(
				R.color.app_partial_green_dark));
		statusIcon.setBackgroundResource(R.drawable.right);
		statusText.setText(questionSolvedText);
		answerAdapter.setAnswerEnabled(false);
		answerAdapter.notifyDataSetChanged();
	}

	final boolean isActiveUser() {
		// Unlike currentUser, this re-reads the session on every call. A null activetype counts as
		// "0", so "80" returns true and "79" returns false.
		UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
		String activetype = ui.getActivetype() == null ? "0" : ui
				.getActivetype();
		return Integer.valueOf(activetype) >= 80;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);
		Log.v("QuestionDetailActivity", "111111");
		// The question id and asker's username come from the extras. isOwner and the initial load
		// depend on them.
		Bundle bundle = getIntent().getExtras();
		questionId = bundle.getString("questionId");
		questionUsername = bundle.getString("questionUsername");
		findViews();
		bindListeners();
		// Runs last, after every view and listener the task might touch has been set up.
		new LoadQuestionTask(this).execute(new String[] {questionId});
	}

	@Override
	protected void onDestroy() {
		if (isActiveUser()) {
			Intent intent = new Intent("updateUserInfo");
			this.sendBroadcast(intent);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press hides a visible answer input and consumes the event. Only a later
		// press reaches the default handling.
		if (KeyEvent.KEYCODE_BACK == keyCode && inputLayout.getVisibility() == View.VISIBLE) {
			inputLayout.setVisibility(View.GONE);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Starts SetBestAnswerTask with the given id as its only parameter.
	 */
	public void loadAnswers(String id) {
		new SetBestAnswerTask(this).execute(new String[] {id});
	}
}
