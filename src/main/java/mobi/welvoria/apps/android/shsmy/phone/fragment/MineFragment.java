/*
 * Shows the user's own questions and answers in one pull-to-refresh list switched by two tabs,
 * along with a score and an answer count. onCreateView finds the views, binds the listeners with
 * the question adapter installed, and fills both adapters from WendaService's cached results. It
 * then starts LoadUserInfoTask and simulates a tap on the question tab. Answers are converted into
 * QuestionInfo rows so both tabs can use MineListAdapter. The paging and loading fields are shared
 * with the refresh, load-more, item and tab listener classes, each of which is given this
 * fragment.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.MineAnsInfo;
import mobi.welvoria.adapter.android.shsmy.po.MineAnsResult;
import mobi.welvoria.adapter.android.shsmy.po.MineQueAnsResult;
import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo4AnsAndQue;
import mobi.welvoria.apps.android.shsmy.phone.adapater.MineListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class MineFragment extends BaseFragment {
	
	UserInfo4AnsAndQue userInfo;
	private TextView scoreText;
	private TextView answerCountText;
	
	//是问题与答案，先"我的问题"为默认选中
	TextView questionTab;
	TextView answerTab;
	
	PullToRefreshListView listView;
	
	MineQueAnsResult queAnsResult;
	MineAnsResult ansResult;
	
	MineListAdapter questionAdapter;
	MineListAdapter answerAdapter;
	
	/**
	 * These lists are handed to the adapters. loadData only appends to them with addAll and never
	 * clears them.
	 */
	List<QuestionInfo> questions = new ArrayList<QuestionInfo>();
	List<MineAnsInfo> answers = new ArrayList<MineAnsInfo>(); //返回的answers
	List<QuestionInfo> answeredQuestions = new ArrayList<QuestionInfo>();
	
	boolean loading = false;

	/**
	 * Paging starts at page 1 with 10 rows per page; this class itself never changes these values.
	 */
	int pageNum = 1;
	int pageSize = 10;
	boolean hasMoreQuestions = false;
	boolean hasMoreAnswers = false;
	boolean refreshing = false;
	private void initViews(View view) {
		scoreText = (TextView) view.findViewById(R.id.textviewCredits4FragmentMine); //自己的参考分数		
		answerCountText = (TextView) view.findViewById(R.id.textviewCountSolved4FragmentMine);
		questionTab = (TextView) view.findViewById(R.id.textviewMyQuestion4FragmentMine);
		answerTab = (TextView) view.findViewById(R.id.textviewMyAnswer4FragmentMine);
		listView = (PullToRefreshListView) view.findViewById(R.id.listViewMyQA4FragmentMine);
		questionAdapter = new MineListAdapter(getActivity());
		answerAdapter = new MineListAdapter(getActivity());
		// Shows 0 until cached or loaded user info supplies the real total.
		showAnswerCount(0);
		
		listView.setPullRefreshEnabled(true);
		listView.setLoadMoreEnabled(true);
	}
	
	void setScore(String score) {
		String mScore = score;
		// A null or empty score is shown as zero: "" gives "0分", while "15" gives "15分".
		if (score == null || score.length() == 0) {
			mScore = "0";
		}
		scoreText.setText(mScore + "分");
	}
	
	private boolean loadData() {
		// Score and count are updated only when a cached user record exists; otherwise they keep
		// their current text.
		userInfo = WendaService.getInstance().getCachedUserInfo();
		if (userInfo != null) {
			setScore(userInfo.getPoints());
			setAnswerCount(userInfo.getAnswer_total());
		}
		queAnsResult=WendaService.getInstance().getCachedMyQuestions();
		// Set true whenever a cached question result exists, even if its rows are null, so it
		// reports that a cache is present rather than that rows exist. onCreateView ignores the
		// return value.
		boolean nonEmpty=false;
		if(queAnsResult!=null){
			if(queAnsResult.getRows()!=null){
				questions.addAll(queAnsResult.getRows());
			}
			nonEmpty=true;
		}
		// Called even with nothing cached, so the adapter still gets the list, empty in that case.
		questionAdapter.setData(questions);
		ansResult = WendaService.getInstance().getCachedMyAnswers();
		if(ansResult == null){
			ansResult = null;
		}
		else{
			// Rows are appended only when the list is non-null and non-empty.
			if(ansResult.getRows()!=null&&ansResult.getRows().size() >0){
				answers.addAll(ansResult.getRows());
			}
		}
		
		if(answers!=null){
			// Each answer becomes a question-shaped row: its id, its answer body as the title, its
			// answer time as the create time, and its class name.
			for(MineAnsInfo info :answers){
				QuestionInfo queinfo =new QuestionInfo();
				queinfo.setId(info.getId());
				queinfo.setTitle(info.getShowanswerbody());
				queinfo.setCreatetime(info.getShowanswertime());
				queinfo.setClass_name(info.getClass_name());
				answeredQuestions.add(queinfo);
			}
		}
		
		answerAdapter.setData(answeredQuestions);
		return nonEmpty;
	}
	
	private void bindListeners() {
		// The question adapter is installed first to match the question tab being the default.
		listView.setAdapter(questionAdapter);
		questionTab.setOnClickListener(questionTabListener());
		answerTab.setOnClickListener(answerTabListener());

	    listView.setOnItemClickListener(itemClickListener());
	    listView.setOnItemLongClickListener(longClickListener());
	    listView.setOnRefreshListener(new MineRefreshListener(this));
		listView.setOnGetNextListener(new MineLoadMoreListener(this));
	}
	
	private void showAnswerCount(int count) {
		answerCountText.setText(String.valueOf(count));
	}
	
	 private AdapterView.OnItemLongClickListener longClickListener() {
	    	return new MineItemLongClickListener(this);
	    }
	
	/**
	 * Does the same as showAnswerCount; loadData calls this one with the user's answer total.
	 */
	final void setAnswerCount(int count){
		answerCountText.setText(String.valueOf(count));
	}
	 void updateTabs(int viewId) {

			// For the question tab id, the answer tab gets the mine_tab_selected colours and the
			// question tab gets the normal ones; any other id gives the reverse pairing.
			if (viewId == R.id.textviewMyQuestion4FragmentMine) {
				answerTab.setTextColor(getResources().getColor(R.color.mine_tab_selected_text));
				answerTab.setBackgroundResource(R.color.mine_tab_selected_bg);
				questionTab.setTextColor(getResources().getColor(R.color.mine_tab_normal_text));
				questionTab.setBackgroundResource(R.color.mine_tab_normal_bg);
			} else {
				questionTab.setTextColor(getResources().getColor(R.color.mine_tab_selected_text));
				questionTab.setBackgroundResource(R.color.mine_tab_selected_bg);
				answerTab.setTextColor(getResources().getColor(R.color.mine_tab_normal_text));
				answerTab.setBackgroundResource(R.color.mine_tab_normal_bg);
			}
		}

		private AdapterView.OnItemClickListener itemClickListener() {
			return new MineItemClickListener(this);
		}
		
		 private View.OnClickListener answerTabListener() {
		    	return new MineAnswerTabClickListener(this);
		    }
		 
		 private View.OnClickListener questionTabListener() {
		    	return new MineQuestionTabClickListener(this);
		    }
		 
		 
		 @Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);

		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_mine_question_answer, container, false);
	        initViews(view);
	        bindListeners();
	        
	        // Runs before the simulated tab click, so both adapters already hold the cached rows
	        // when the tab listener runs.
	        loadData(); // fills the adapters from local data
			// The user info is fetched asynchronously after the cached values are on screen.
			new LoadUserInfoTask(this).execute();
	        
	        // performClick calls the question tab's listener as if the user tapped it, so the
	        // default tab is set through the same path as a real tap.
	        questionTab.performClick();
	        
			return view;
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

}
