/*
 * Shows two channel grids, all channels and the user's chosen ones, parsed from JSON intent
 * extras, and lets the user copy channels into the chosen list. onCreate runs initView, initData
 * and then setView, because setView needs both the grid views and the parsed lists. Add and delete
 * requests arrive as broadcasts. Both adapters hold the same userMetas list, which the receivers
 * change in place before redrawing. The back button broadcasts the final list before finishing.
 */
package com.belvalin.eshimin.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belvalin.eshimin.R;
import com.belvalin.eshimin.adapter.MyChannelGridAdapter;
import com.belvalin.eshimin.base.BaseActivity;
import com.belvalin.eshimin.home.adapter.MoreChannelGridAdapter;
import com.belvalin.eshimin.home.meta.ChannelMeta;
import com.belvalin.eshimin.staticvalue.BroadcastActionName;

import java.util.ArrayList;

public class MoreChannelActivity extends BaseActivity{
	private GridView gridView_user,gridView_all;
	MyChannelGridAdapter userAdapter;
	MoreChannelGridAdapter allAdapter;
	ArrayList<ChannelMeta> userMetas,allMetas;
	private TextView textView_title;
	private ImageView imageView_left,imageView_right;

	@Override
	protected void initData() {
		// Empty lists are used when an extra is absent, giving an empty grid.
		allMetas = new ArrayList<ChannelMeta>();
		userMetas = new ArrayList<ChannelMeta>();
		String allChannels = getIntent().getStringExtra("allChannelString");
		String userChannels =getIntent().getStringExtra("userChannelString");
		 
		if(allChannels!=null){
			allMetas =  JSON.parseObject(allChannels, new TypeReference<ArrayList<ChannelMeta>>() {}) ;
		}
		if(userChannels!=null){
			userMetas = JSON.parseObject(userChannels, new TypeReference<ArrayList<ChannelMeta>>() {}) ;
		}
		
		mAddReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
			  
			  // The extra is an index into allMetas, not a channel id; a missing extra gives -1
			  // and, like any index past the end, is ignored.
			  int id =	intent.getIntExtra("id", -1);
			  if(id<0||id>=allMetas.size()){
				  return;
			  }
			  // The chosen list is capped at three: at three or more entries nothing is added and
			  // a toast asks for a deletion first.
			  if(userMetas.size()>=3){
				  Toast.makeText(mContext, "添加满了，请删除后再添加",Toast.LENGTH_SHORT).show();
			  }else{
				  userMetas.add(allMetas.get(id));
				  userAdapter.notifyDataSetChanged();
				  allAdapter.setUserMetas(userMetas);
				  allAdapter.setCurrentAdd(-1);
				  allAdapter.notifyDataSetChanged();
			  }
			}
		};
		IntentFilter addfilter = new IntentFilter();
		addfilter.addAction(BroadcastActionName.ADD_CHANNEL);
		registerReceiver(mAddReceiver, addfilter);
		
		mDeleteReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// userMetas is not changed here; this only redraws the all-channels grid against
				// the list as it now stands.
				allAdapter.setUserMetas(userMetas);
				allAdapter.setCurrentAdd(-1);
				allAdapter.notifyDataSetChanged(); 
			}
		};
		IntentFilter deletefilter = new IntentFilter();
		deletefilter.addAction(BroadcastActionName.DELETE_CHANNEL);
		registerReceiver(mDeleteReceiver, deletefilter); 
	}

	@Override
	protected void initView() {
		textView_title = (TextView) findViewById(R.id.actionbar_title);
		imageView_left = (ImageView) findViewById(R.id.image_actionbar_back);
		imageView_right = (ImageView) findViewById(R.id.image_actionbar_setting);
		imageView_right.setVisibility(View.INVISIBLE);
		gridView_all = (GridView) findViewById(R.id.gridView_all);
		gridView_user = (GridView) findViewById(R.id.gridView_user);
		
		textView_title.setText("第三方应用");
		
	}

	@Override
	public void leftClick(View button) {
		Intent intent = new Intent(BroadcastActionName.UPDATE_USERCHANNEL);
		intent.putExtra("userMetasString", JSON.toJSONString(userMetas));
		//ids =  [1, 15，16，17]
		String ids = "[";
		for(int i = 0 ; i<userMetas.size() ; i++){
			ids+= userMetas.get(i).getId();
			if(i<userMetas.size()-1){
				ids+=",";
			}else{
				ids+="]";
			}
		}
		// With an empty list the loop never runs, so the closing bracket is added here, giving
		// "[]"; for ids 3 and 7 the loop alone builds "[3,7]".
		if(userMetas.isEmpty()){
			ids+="]";
		}
		intent.putExtra("ids", ids);
		sendBroadcast(intent);
		finish();
		
	}
	public void notifyChanged(View button){
		userAdapter.notifyDataSetChanged(); 
		allAdapter.setCurrentAdd(-1);
		allAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_channel);
		initView();
		initData();
		setView();
	}
	@Override
	protected void onDestroy() {
		// Both receivers were registered in initData and must be unregistered before the activity
		// goes away.
		unregisterReceiver(mAddReceiver);
		unregisterReceiver(mDeleteReceiver);
		super.onDestroy();
	}
	private BroadcastReceiver mAddReceiver;
	private BroadcastReceiver mDeleteReceiver;
	@Override
	protected void setView() { 
		// The user grid's adapter gets the same userMetas object the add receiver appends to, so
		// notifyDataSetChanged is enough to show a new entry.
		allAdapter = new MoreChannelGridAdapter(mContext, allMetas,userMetas); 
		userAdapter = new MyChannelGridAdapter(mContext, userMetas);
		
		gridView_all.setAdapter(allAdapter);
		gridView_user.setAdapter(userAdapter); 
	}
	
	
	

}
