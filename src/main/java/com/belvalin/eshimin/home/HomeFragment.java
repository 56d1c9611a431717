/*
 * Fills the home page in two passes. onCreateView first draws the ad flipper and both channel
 * grids from JSON that HomeService kept locally. loadFromNetWork then fetches the four lists on a
 * worker thread and hands them to a main-thread handler, which saves and redraws each one that
 * parses. allChannelString and userChannelString hold the latest texts, so the more button can
 * pass them to MoreChannelActivity, whose changes come back through the UPDATE_USERCHANNEL
 * broadcast.
 */
package com.belvalin.eshimin.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.belvalin.eshimin.base.BaseFragment;
import com.belvalin.eshimin.home.adapter.ChannelAdapter;
import com.belvalin.eshimin.home.adapter.UserChannelGridAdapter;
import com.belvalin.eshimin.home.meta.ChannelMeta;
import com.belvalin.eshimin.home.service.HomeService;
import com.belvalin.eshimin.staticvalue.BroadcastActionName;
import com.belvalin.eshimin.utils.AsnycImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * The eshimin home page: the ad pictures, the core channels and the user's own channels (chosen
 * in MoreChannelActivity), first as kept on the phone, then as the server gives them.
 */
public class HomeFragment extends BaseFragment {

	private ViewFlipper viewFliper_ad;
	private GridView grivdView_channel, gridView_userSetting;
	private AsnycImageLoader mAsnycImageLoader = new AsnycImageLoader();
	/**
	 * These hold raw JSON, not parsed lists; userChannelString is set only to text that parsed as
	 * channels, otherwise null.
	 */
	String allChannelString, userChannelString;
	private BroadcastReceiver mUpdateReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.e_fragment_home, container, false);
		viewFliper_ad = (ViewFlipper) view.findViewById(R.id.viewFliper_ad);
		grivdView_channel = (GridView) view.findViewById(R.id.grivdView_channel);
		gridView_userSetting = (GridView) view.findViewById(R.id.gridView_userSetting);
		view.findViewById(R.id.imageView_more).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, MoreChannelActivity.class);
				intent.putExtra("allChannelString", allChannelString);
				intent.putExtra("userChannelString", userChannelString);
				startActivity(intent);
			}
		});
		HomeService service = HomeService.getInstance();
		showAd(service.getADFromLocal(mContext));
		showChannels(service.getChannelDataFromLocal(mContext));
		showUserChannels(service.getUserChannelDataFromLocal(mContext));
		// The all-channel list is only kept as text for MoreChannelActivity and is never drawn
		// here.
		allChannelString = service.getAllChannelDataFromLocal(mContext);

		// Applies a user-channel change locally and on screen at once, then sends the chosen ids
		// to the server on a separate thread so the network call stays off the receiver's thread;
		// the server's answer is not read.
		mUpdateReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String userMetas = intent.getStringExtra("userMetasString");
				HomeService.getInstance().saveUserChannelDataToLocal(userMetas, mContext);
				showUserChannels(userMetas);
				final Map<String, String> dataMap = new HashMap<String, String>();
				dataMap.put("username", UserSessionManager.getInstance().loadUserInfo().getUsername());
				dataMap.put("ids", intent.getStringExtra("ids"));
				new Thread() {
					public void run() {
						HomeService.getInstance().updateUserChannelDataFromNetWork(dataMap);
					}
				}.start();
			}
		};
		mContext.registerReceiver(mUpdateReceiver, new IntentFilter(BroadcastActionName.UPDATE_USERCHANNEL));
		loadFromNetWork();
		return view;
	}

	@Override
	public void onDestroyView() {
		// Undoes the registration made in onCreateView; each new view registers its own receiver.
		mContext.unregisterReceiver(mUpdateReceiver);
		super.onDestroyView();
	}

	/** Fetches the ad, core, all and user channels; each answer that holds a list is kept and shown. */
	final void loadFromNetWork() {
		// Created on the calling thread, which must have a looper; from onCreateView that is the
		// main thread, where the views may be touched.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String[] results = (String[]) msg.obj;
				HomeService service = HomeService.getInstance();
				// Each list is saved and shown only when it parses, so a failed or malformed fetch
				// keeps the cached copy and what is on screen.
				if (parse(results[0]) != null) {
					service.saveADToLocal(results[0], mContext);
					showAd(results[0]);
				}
				if (parse(results[1]) != null) {
					service.saveChannelDataToLocal(results[1], mContext);
					showChannels(results[1]);
				}
				if (parse(results[2]) != null) {
					service.saveAllChannelDataToLocal(results[2], mContext);
					allChannelString = results[2];
				}
				if (parse(results[3]) != null) {
					service.saveUserChannelDataToLocal(results[3], mContext);
					showUserChannels(results[3]);
				}
			}
		};
		final String username = UserSessionManager.getInstance().loadUserInfo().getUsername();
		new Thread() {
			public void run() {
				HomeService service = HomeService.getInstance();
				Map<String, String> dataMap = new HashMap<String, String>();
				dataMap.put("username", username);
				// The index order (0 ad, 1 core, 2 all, 3 user) must match the handler's reads;
				// the four calls run one after another on this thread.
				String[] results = { service.getADFromNetWork(), service.getChannelDataFromNetWork(),
						service.getAllChannelDataFromNetWork(), service.getUserChannelDataFromNetWork(dataMap) };
				handler.sendMessage(handler.obtainMessage(0, results));
			}
		}.start();
	}

	/** The channels of a JSON list; null when the text holds none. */
	static ArrayList<ChannelMeta> parse(String json) {
		// Any exception from fastjson, such as text that is not a list of channels, yields null,
		// which callers treat as no data.
		try {
			return JSON.parseObject(json, new TypeReference<ArrayList<ChannelMeta>>() {});
		} catch (Exception e) {
			return null;
		}
	}

	private void showAd(String json) {
		ArrayList<ChannelMeta> ads = parse(json);
		// Clears the old pictures first, so a second call, e.g. the network pass after the local
		// one, replaces them rather than appending.
		viewFliper_ad.removeAllViews();
		for (int i = 0; ads != null && i < ads.size(); i++) {
			// Final so the load callback sets the picture on its own view; the default image stays
			// if the drawable comes back null.
			final ImageView image = new ImageView(mContext);
			image.setContentDescription(ads.get(i).getImageWord());
			image.setImageResource(R.drawable.default_image);
			mAsnycImageLoader.loadDrawable(ads.get(i).getImageUrl(), new AsnycImageLoader.ImageCallback() {
				@Override
				public void imageLoaded(Drawable imageDrawable) {
					if (imageDrawable != null) {
						image.setImageDrawable(imageDrawable);
					}
				}
			});
			viewFliper_ad.addView(image);
		}
	}

	private void showChannels(String json) {
		ArrayList<ChannelMeta> channels = parse(json);
		// Text that cannot be parsed gives an empty grid rather than a null adapter list.
		grivdView_channel.setAdapter(new ChannelAdapter(mContext, channels == null ? new ArrayList<ChannelMeta>() : channels));
	}

	private void showUserChannels(String json) {
		ArrayList<ChannelMeta> channels = parse(json);
		// Keeps the text only when it parsed, so MoreChannelActivity gets null instead of bad
		// JSON.
		userChannelString = channels == null ? null : json;
		gridView_userSetting.setAdapter(new UserChannelGridAdapter(mContext, channels == null ? new ArrayList<ChannelMeta>() : channels));
	}
}
