/*
 * Shows a grouped list on the find page. onCreateView sets up the title bar and an empty
 * FindListAdapter, then takes the JSON text stored locally through FindService. If that text is
 * empty, initData fetches it on a worker thread and hands it back through a Handler on the main
 * thread. Either way, JsontoStringAnalysis fills findlistgroupMetas and setView flattens the
 * groups into the adapter. initView must run before setView, because it creates the adapter and
 * the list view.
 */
package com.belvalin.eshimin.home;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.belvalin.eshimin.adapter.FindListAdapter;
import com.belvalin.eshimin.base.BaseFragment;
import com.belvalin.eshimin.find.meta.FindListGroupDetailMeta;
import com.belvalin.eshimin.find.meta.FindListGroupMeta;
import com.belvalin.eshimin.find.service.FindService;
import com.belvalin.eshimin.staticvalue.SharedPreferencesName;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseFragment {
	
	private ListView listView_findhomepage;

	private FindListAdapter adapter;
	
	//接收从服务器请求功能出来的Json
	String resultString = null;
	
	private String msg = null;
	
	//服务器返回Json解析之后的List
	List<FindListGroupMeta> findlistgroupMetas = new ArrayList<FindListGroupMeta>();
	// 上下文
	Context mcontext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater mInflater, ViewGroup ViewGroup, Bundle savedInstanceState) {
		mLayoutInflater = mInflater;
		View view = mInflater.inflate(R.layout.fragment_find_homepage, ViewGroup, false);
		// Set before initView and initData because the adapter and the parser's Toast use it.
		mcontext = getActivity();
		// View
		initView(view);
		// 从本地获取数据
		resultString = getDataFromLocal(mContext);
		// 对请求出来的数据进行处理
		initData();
		return view;
	}
	
    /**
     * 解析从服务器返回的Json
     * @param JsonString 服务器返回的字符串
     * @param findlistgroupMetas 存放解析结果的List
     */
    final void JsontoStringAnalysis(String JsonString,List<FindListGroupMeta> findlistgroupMetas){
    	//分析JsonString
    	//初始化数据
    	findlistgroupMetas.clear();
    	//外层
    	if(JsonString == null || JsonString.trim().equals(""))
    		return;
    	// The accepted shape is an object with success equal to 200 and a data object holding
    	// version, totalSize and list, where each list element has groupSize, groupId and a groups
    	// array. Anything missing returns early or skips that element, leaving the list empty or
    	// partly filled.
    	JSONObject findpageJ;
    	try {
    		// A malformed top-level string is logged and ends the parse with the list left empty.
    		findpageJ = JSON.parseObject(JsonString);
    	} catch (JSONException e) {
    		Log.v("test", "parse error: " + e.getMessage());
    		return;
    	}
    	if(findpageJ == null || findpageJ.toJSONString().trim().equals("") || !findpageJ.containsKey("success"))
    		return;
    	// Prefixing an empty string turns a numeric 200 into "200" and a null into "null", so the
    	// comparison below never sees null.
    	String success = ""+findpageJ.getString("success");
    	Log.v("test", "success="+success);
    	if(success.equals("200")){
    		//获取data数据
    		if(findpageJ.containsKey("data")){
	    		String datastring = findpageJ.getString("data");
	    		Log.v("test", "data="+datastring);
	    		if(datastring == null || datastring.trim().equals(""))
	    			return;
	    		// This nested parse, like those on the list and its elements, sits outside the try
	    		// above, so a JSONException here propagates to the caller.
	    		JSONObject data = JSON.parseObject(datastring);
	    		if(data == null || data.toJSONString().trim().equals("")){
	    			return;
	    		}
	    		if(data.containsKey("version") && data.containsKey("totalSize") && data.containsKey("list")){
	    			String version = data.getString("version");
	    			String totalSize = data.getString("totalSize");
	    			String listdata = data.getString("list");
	    			//分析data中的list
	    			if(listdata == null || listdata.trim().equals("")){
	    				return;
	    			}
	    			JSONArray list = JSON.parseArray(listdata);
	    			findlistgroupMetas.clear();
	    			//外层循环是循环外层数组
	    			for(int iout = 0;iout < list.size();iout ++){
	    				if(list.getString(iout) == null || list.getString(iout).trim().equals("")){
	    					continue;
	    				}
	    				JSONObject innerparse = JSON.parseObject(list.getString(iout));
	    				if(innerparse == null || innerparse.toJSONString().trim().equals("") || !innerparse.containsKey("groupSize") || !innerparse.containsKey("groupId") || !innerparse.containsKey("groups"))
	    					continue;
	    				// getIntValue yields 0 when the stored value is null.
	    				int groupSizeInt = innerparse.getIntValue("groupSize");
	    				int groupIdInt = innerparse.getIntValue("groupId");
	    				String groupString = innerparse.getString("groups");
	    				if(groupString == null || groupString.trim().equals(""))
	    					continue;
	    				// The anonymous TypeReference keeps the generic element type, so the
	    				// groups array becomes typed FindListGroupDetailMeta objects.
	    				List<FindListGroupDetailMeta> findlistgroupdetailmetas = JSON.parseObject(groupString, new TypeReference<List<FindListGroupDetailMeta>>(){},new Feature[0]);
	    				
	    				// Only a non-null detail list becomes a FindListGroupMeta.
	    				if(findlistgroupdetailmetas != null && !findlistgroupdetailmetas.toString().trim().equals("")){
	    					findlistgroupMetas.add(new FindListGroupMeta(groupSizeInt,groupIdInt,findlistgroupdetailmetas));
	    					
	    				}
	    				//判断存入的是否成功
	    				Log.v("test", "detailInfos="+findlistgroupdetailmetas.toString());
	    				Log.v("test", "findlistgroupMetas的值="+findlistgroupMetas.toString());
	    				
	    			}
	    			
	    		}
    		}
    	}else if(findpageJ.containsKey("msg")){
    		// Any non-200 status shows the server's msg text as a long Toast when it is non-blank;
    		// this local shadows the msg field.
    		String msg = findpageJ.getString("msg");
    		if(msg != null && !msg.trim().equals("")){
    			Toast.makeText(mcontext, msg, Toast.LENGTH_LONG).show();
    		}
    	}
    }
	
	
	// 通过sharedPreferences获取数据
	private String getDataFromLocal(Context mcontext) {
		// Reads the stored JSON through the FindService singleton; a null or blank result makes
		// initData go to the network.
		return FindService.getInstance().getFindListFromLocal(mcontext);
	}

	/**
	 * handler处理线程
	 */
	private void getDateFromNetWork() {
		// Created on the calling thread, which is the main thread when reached from onCreateView,
		// so handleMessage and the setView it calls run on the UI thread.
		final Handler handler = new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// 0 is the only what code the worker below sends.
				if(msg.what == 0){
					// 将数据返回到resultString中
					resultString = (String) msg.obj;
					// An empty reply only shows a Toast; setView is not called, so the list view
					// stays without an adapter.
					if(resultString == null || resultString.toString().trim().equals("")){
						Toast.makeText(mcontext, "从服务器获取的数据为空", Toast.LENGTH_LONG).show();
					}else{
						// 将数据传递到解析Json的解析方法
						JsontoStringAnalysis(resultString, findlistgroupMetas);
						
						// 将数据在控件上进行展示
						setView();
					}
				}
			}
		};
		new Thread(){
			public void run() {
				// This local shadows the field, so the field is written only on the main thread
				// when the message is handled.
				String resultString = FindService.getInstance().getFindListFromNetWork();
				Message message = new Message();
				message.what = 0;
				message.obj = resultString;
				handler.sendMessage(message);
			}
		}.start();
	}
	
	/**
	 * @注释  对数据进行初始化 
	 */
	private void initData() {
		Log.v("test", "resultString="+resultString);
		// Cached text is parsed at once; an empty cache triggers the asynchronous fetch instead.
		if (resultString == null || resultString.toString().trim().equals("")) {
			getDateFromNetWork();
		} else {
			JsontoStringAnalysis(resultString, findlistgroupMetas);
			setView();
		}
	}

	private ImageView imageView_left;
	private TextView textView_title;
	private ImageView imageView_right;
	/**
	 * @注释  对控件进行初始化
	 */
	private void initView(View v) {
		imageView_left = (ImageView) v.findViewById(R.id.iv_title_left);
		imageView_right = (ImageView) v.findViewById(R.id.iv_title_right);
		textView_title = (TextView) v.findViewById(R.id.tv_main_title);
		// Both side buttons are hidden on this page, leaving only the title.
		imageView_left.setVisibility(View.INVISIBLE);
		imageView_right.setVisibility(View.INVISIBLE);
		textView_title.setText("发现");
		listView_findhomepage = (ListView) v.findViewById(R.id.lv_findhomepage);
		listView_findhomepage.setDividerHeight(0);
		// Starts empty; setView fills it and attaches it to the list.
		adapter = new FindListAdapter(mcontext, new ArrayList<FindListGroupDetailMeta>());
	}
	
	
	/**
	 * @注释  将数据保存在SharedPreferences文件中
	 */
	private void saveDataAtLocal(String remessagejson) {
		// The file is cleared before the write, so FIND_KEY is its only entry afterwards; commit
		// writes synchronously.
		SharedPreferences sharedPreferences = getActivity().getSharedPreferences(SharedPreferencesName.FIND_PATH,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.putString(SharedPreferencesName.FIND_KEY, remessagejson);
		editor.commit();
	}
	
	/**
	 * @注释  将数据在控件上展示
	 */
	final void setView(){
		// Flattens the groups into one adapter list with a separator between consecutive groups.
		// For example, groups of 2 and 3 items give A1, A2, separator, B1, B2, B3, with no
		// separator after the last group.
		if(findlistgroupMetas != null && !findlistgroupMetas.toString().trim().equals("") && findlistgroupMetas.size() != 0){
			ArrayList<FindListGroupDetailMeta> temps = new ArrayList<FindListGroupDetailMeta>();
			for(int i = 0;i<findlistgroupMetas.size();i++){
				// temps is reused, so it is emptied first and holds only the current group's
				// items.
				temps.clear();
				// A null group is skipped, and so is its separator.
				if(findlistgroupMetas.get(i) == null || findlistgroupMetas.get(0).toString().trim().equals(""))
					continue;
				temps.addAll(findlistgroupMetas.get(i).getGroupDetailInfos());
				adapter.addAll(temps);
				// 组与组之间插入分隔项
				if(i != findlistgroupMetas.size()-1){
					adapter.addSeparatorItem(new FindListGroupDetailMeta());
				}
			}
		}
		// Attached even when there were no groups, so the list is shown empty.
		listView_findhomepage.setAdapter(adapter);
	}
}
