/*
 * Shows a pull-to-refresh list of recommendations for the community code given in the intent.
 * Loading runs in RecommendationLoader on a new thread, and RecommendationResultHandler receives
 * its results. The refresh and load-more listeners get this activity and share its list, adapter,
 * pageNumber and communityCode.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityRecommendationInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.RecommendationListAdapter;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;

public class CommunityRecommendationListActivity extends BaseActivity
{
	
  PullToRefreshListView listView;
  ArrayList<CommunityRecommendationInfo> recommendations;
  
  RecommendationListAdapter adapter;
  
  String communityCode;
  Context context;
  int pageNumber=1;
  String username;
  
  /**
   * Created during construction on the main thread, so the handler is bound to that thread's
   * looper.
   */
  Handler handler = new RecommendationResultHandler(this);
	
	final void loadRecommendations(final String communityCode,final int pageIndex, final int pageSize)
	{
	  new Thread(new RecommendationLoader(this, communityCode, pageIndex, pageSize)).start();
	}
	
	/**
	 * The public void method(View) signature lets a layout click handler call it.
	 */
	public void finishActivity(View view)
	{
		this.finish();
	}
	
	@Override
	  protected void onCreate(Bundle savedInstanceState){
		  super.onCreate(savedInstanceState);
		  AppLogger.log("CommunityRecommendationListActivity->onCreate()");
		  setContentView(R.layout.activity_recommendation_list);
		  
		  context=this; 
		  communityCode=getIntent().getStringExtra("communityCode");
		  // Requires a user in the session; loadUserInfo returning null would throw here.
		  username=UserSessionManager.getInstance().loadUserInfo().getUsername();
		  
		  AppLogger.log("communityCode="+communityCode);
		  //初始化界面
		  listView=(PullToRefreshListView)findViewById(R.id.recommendation_list_view);
		  recommendations=new ArrayList<CommunityRecommendationInfo>();
		  adapter = new RecommendationListAdapter(this,recommendations);
		  listView.setAdapter(adapter);
		  listView.setOnRefreshListener(new RecommendationRefreshListener(this));
		  listView.setOnGetNextListener(new RecommendationLoadMoreListener(this));
		  
		  // Called last so that the adapter and refresh listener are in place before the first
		  // load starts.
		  listView.refresh();
	  }

}
