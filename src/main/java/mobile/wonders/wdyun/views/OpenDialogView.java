/*
 * Shows a conversation with one remote service: a list of stored messages, a text input bar, and a
 * bottom menu bar whose items can open sub-menu popups. Setup runs as a chain of AsyncTasks.
 * preInit fetches the platform user, and on success calls init, which fetches the service record.
 * When that record arrives, setEvent wires the listeners and loads the message history while
 * LoadMenu builds the menu bar. Sending text, clicking a menu item and the first welcome each call
 * the server and then rerun LoadInfo to refresh the list from the local store. The tasks write
 * listInfo, listMenu and dbServiceInfo on background threads, and the UI thread reads them in
 * onPostExecute.
 */
package mobile.wonders.wdyun.views;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvalin.wonserver.po.C2S.C2STextInfo;
import com.belvalin.wonserver.po.DB.DBServiceInfo;
import com.belvalin.wonserver.po.S2C.client.S2CMenuSubButton;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;
import com.belvalin.wonserver.po.S2R.event.S2RMenuEvent;

import java.util.ArrayList;
import java.util.List;

import mobile.wonders.wdyun.R;
import mobile.wonders.wdyun.adapter.DialogAdapter;
import mobile.wonders.wdyun.dao.LocalDialogInfoDao;
import mobile.wonders.wdyun.po.LocalDialogInfo;
import mobile.wonders.wdyun.po.UserInfo;
import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.service.OpenApiService;
import mobile.wonders.wdyun.ui.LocalWebSubActivity;
import mobile.wonders.wdyun.ui.PopSubmenu;
import mobile.wonders.wdyun.util.SDCardUtil;
import mobile.wonders.wdyun.util.TelCallUtil;
import mobile.wonders.wdyun.util.ToastUtil;

public class OpenDialogView extends LinearLayout
{
	String tag = "WDY";
	Context mContext;
	LinearLayout refresh;
	private ImageView imgKeyboard;

	public DBServiceInfo dbServiceInfo;
	private LayoutInflater inflater;
	LinearLayout mainLayout, progressBody;
	ProgressDialog progressDialog;
	ListView dialogListView;
	EditText inputEditText;
	private Button sendButton;
	DialogAdapter dialogAdapter;
	LinearLayout popWlayout;
	LinearLayout llParent;
	ImageView imgMenu;
	LinearLayout llMenu, llSendMsg;
	Activity mActivity;
	/**
	 * Replaced as a whole by each LoadInfo run; the adapter only receives it when it is non-empty.
	 */
	List<LocalDialogInfo> listInfo = new ArrayList<LocalDialogInfo>();
	/**
	 * Top-level menu buttons; if the fetch throws, it keeps its previous value, which starts as an
	 * empty list and so leaves the menu bar hidden.
	 */
	List<S2CMenuSubButton> listMenu = new ArrayList<S2CMenuSubButton>();
	/**
	 * coverView is the overlay for the sub-menu popup: its children are rebuilt on each opening,
	 * and its tag holds the id, the listMenu index, of the item whose popup is showing.
	 */
	RelativeLayout coverView, coverviewfirstchild;
	/**
	 * Kept current by the list's scroll listener; reloads and configuration changes jump to the
	 * last message only while it is true.
	 */
	boolean isScollToTheBottom = false;
	/**
	 * Pixel gap left between the bottom of the popup and the bottom of coverView.
	 */
	int topGap = 10;
	private PopSubmenu mPopSubmenu;
	private int pad = 2;
	private int subpad = 5;
	/**
	 * Cleared by the first sub-menu opening, which then fires the two synthetic clicks in
	 * initMenu.
	 */
	boolean isFirstIn = true;
	/**
	 * Lets FirstWelcome run at most once per view, even when that request fails.
	 */
	boolean isFirstVisit = true;
	/**
	 * Set through the setters before preInit: channel id and uid gate the user lookup, and sid and
	 * app key gate the service lookup.
	 */
	String mChannalid;
	String mAppKey;
	String mSid;
	private String mUid;

	/**
	 * 获取子菜单的主要区域
	 */
	final LinearLayout getPopWLayoutBody()
	{
		// popWlayout is inflated once and reused; only its subMenu container is emptied, so each
		// opening starts with no sub items.
		if (popWlayout == null)
		{
			popWlayout = (LinearLayout) inflater.inflate(R.layout.view_submenu, null);
		}
		LinearLayout view = (LinearLayout) popWlayout.findViewById(R.id.subMenu);
		view.removeAllViews();
		return view;
	}

	/**
	 * 隐藏所有弹出层
	 */
	final void hideAllPop()
	{
		coverView.setVisibility(View.GONE);
	}

	/**
	 * 加载动画信息
	 */
	final void initAnim()
	{
		ImageView imgProgress = (ImageView) findViewById(R.id.progressImg);
		// Started once per successful service load; nothing here stops it.
		Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.animation_customdialog);
		imgProgress.startAnimation(operatingAnim);

	}

	/**
	 * 初始化菜单项
	 */
	final View initMenu(final S2CMenuSubButton info, final int width, int id)
	{
		// The id set below is the item's index in listMenu; the click handler compares it with
		// coverView's tag to tell which item's popup is open.
		RelativeLayout mainLayout = (RelativeLayout) inflater.inflate(R.layout.item_menu, null);
		TextView tvTitle = (TextView) mainLayout.findViewById(R.id.title);

		if (info.getSub_button() == null || info.getSub_button().size() <= 0)
		{
			tvTitle.setBackgroundColor(Color.TRANSPARENT);
		}
		else
		{
			// setBackground exists only from API 16, so older versions use setBackgroundResource
			// for the same drawable.
			if (SDCardUtil.getSDKVersion() < 16)
			{
				tvTitle.setBackgroundResource(R.drawable.icon_menu_sublist);
			}
			else
			{
				tvTitle.setBackground(getResources().getDrawable(R.drawable.icon_menu_sublist));

			}
		}
		mainLayout.setId(id);

		tvTitle.setText(info.getName());

		mainLayout.setTag(info);
		mainLayout.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(final View v)
			{
				final S2CMenuSubButton info = (S2CMenuSubButton) v.getTag();
				// Clicking the item whose popup is already open closes it, so each item toggles
				// its own popup.
				if (coverView.getVisibility() == View.VISIBLE && coverView.getTag() != null
				        && v.getId() == (Integer) coverView.getTag())
				{
					Log.e("tag", "c:" + v.getId() + "   p:" + coverView.getTag());
					hideAllPop();
				}
				else
				{
					if (info.getSub_button() != null && info.getSub_button().size() > 0)
					{
						hideAllPop();
						LinearLayout layout = getPopWLayoutBody();
						for (int i = 0; i < info.getSub_button().size(); i++)
						{
							S2CMenuSubButton sub = info.getSub_button().get(i);
							View subView = initSubMenu(sub, width);
							layout.addView(subView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
							        LayoutParams.WRAP_CONTENT));
						}

						// The anchor is the clicked item's rectangle in screen coordinates; only
						// its horizontal centre is used below.
						int[] location = new int[2];
						v.getLocationOnScreen(location);
						Rect anchorRect = new Rect(location[0], location[1], location[0] + v.getWidth(), location[1]
						        + v.getHeight());

						popWlayout.clearAnimation();
						popWlayout.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						popWlayout.setDuplicateParentStateEnabled(true);
						// coverView is refilled with the full-size dismiss layer first and the
						// popup on top, so a touch outside the popup lands on coverviewfirstchild,
						// whose listener hides everything.
						coverView.removeAllViews();
						coverView.addView(coverviewfirstchild, new RelativeLayout.LayoutParams(
						        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						        LayoutParams.WRAP_CONTENT);
						// Centres the popup over the item: an item at x 0 and 240 wide has centre
						// 120, so a 200-wide popup gets left margin 20; with coverView bottom
						// 1000, popup height 300 and topGap 10, top margin is 690.
						lp.leftMargin = anchorRect.centerX() - popWlayout.getMeasuredWidth() / 2;
						lp.topMargin = coverView.getBottom() - popWlayout.getMeasuredHeight() - topGap;
						coverView.addView(popWlayout, lp);

						coverView.setTag(v.getId());
						coverView.setVisibility(View.VISIBLE);
						// The two clicks are posted to the UI thread and run after this handler
						// returns: the first sees the popup open with this id and closes it, the
						// second rebuilds it and, with isFirstIn now false, takes the animated
						// branch.
						if (isFirstIn)
						{
							isFirstIn = false;

							// 首次弹出时先创建伪点击
							new Thread(new Runnable()
							{

								@Override
								public void run()
								{
									mActivity.runOnUiThread(new Runnable()
									{

										@Override
										public void run()
										{
											v.performClick();
											v.performClick();
										}
									});
								}
							}).start();

						}
						else
						{
							if (!isFirstIn)
							{
								// Slides the popup up from one popup height below its place to its
								// place, decelerating, over 200 ms.
								Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
								        0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
								        Animation.RELATIVE_TO_SELF, 0.0f);

								translateAnimation.setInterpolator(new DecelerateInterpolator());
								// 动画持续的时间
								translateAnimation.setDuration(200);
								popWlayout.startAnimation(translateAnimation);
							}
						}
					}
					else
					{
						// A leaf item closes any popup and then acts by its type; types other than
						// click and view do nothing more.
						hideAllPop();
						// 触发操作
						if (info.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK))
						{
							// The click request carries the service id, the current time in
							// milliseconds and the button key; MenuClick shows progress and
							// reloads the history on a reply.
							String sid = dbServiceInfo.getsId();
							String stime = String.valueOf(System.currentTimeMillis());
							String key = info.getKey();
							new MenuClick(OpenDialogView.this, sid, stime, key).execute();
						}
						else if (info.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW))
						{
							if (!TelCallUtil.isTelUrl(info.getUrl(), mActivity))
							{
								// These static fields are set before startActivity; the intent
								// itself carries no extras. When isTelUrl returns true, nothing
								// more happens here.
								LocalWebSubActivity.REMOTE_SERVICENAME = dbServiceInfo.getSname();
								LocalWebSubActivity.REMOTE_SERVICID = dbServiceInfo.getsId();
								LocalWebSubActivity.REMOTE_URL = info.getUrl();
								mActivity.startActivity(new Intent(mContext, LocalWebSubActivity.class));
							}
						}
					}
				}

			}

		});

		return mainLayout;

	}

	/**
	 * 初始化子菜单
	 */
	final View initSubMenu(final S2CMenuSubButton info, int width)
	{
		// Each sub item inflates its own copy of view_submenu, the same layout used for the popup
		// body, and fills only its subtitle.
		LinearLayout mainLayout = (LinearLayout) inflater.inflate(R.layout.view_submenu, null);
		TextView tvTitle = (TextView) mainLayout.findViewById(R.id.subtitle);
		tvTitle.setText(info.getName());
		mainLayout.setTag(info);
		mainLayout.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The popup is hidden before dispatching; click and view types are handled exactly
				// as for a top-level item without children.
				hideAllPop();
				S2CMenuSubButton info = (S2CMenuSubButton) v.getTag();
				// 点击操作事件
				if (info.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_CLICK))
				{
					String sid = dbServiceInfo.getsId();
					String stime = String.valueOf(System.currentTimeMillis());
					String key = info.getKey();
					new MenuClick(OpenDialogView.this, sid, stime, key).execute();

				}
				else if (info.getType().equalsIgnoreCase(S2RMenuEvent.EVENT_VIEW))
				{
					if (!TelCallUtil.isTelUrl(info.getUrl(), mActivity))
					{
						LocalWebSubActivity.REMOTE_SERVICENAME = dbServiceInfo.getSname();
						LocalWebSubActivity.REMOTE_SERVICID = dbServiceInfo.getsId();
						LocalWebSubActivity.REMOTE_URL = info.getUrl();
						mActivity.startActivity(new Intent(mContext, LocalWebSubActivity.class));
					}
				}

			}

		});
		return mainLayout;

	}

	/**
	 * 设置对应事件
	 */
	final void setEvent()
	{

		// Runs each time LoadSingleInfo gets a service record, so dbServiceInfo is non-null here;
		// it ends by loading the stored history.
		dialogAdapter.setServerName(dbServiceInfo.getSname());
		coverviewfirstchild.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				hideAllPop();
			}
		});

		// 发送消息
		sendButton.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Only non-empty text is sent, though whitespace-only text still goes through; the
				// input is cleared at once, not after the server replies.
				if (!inputEditText.getText().toString().equalsIgnoreCase(""))
				{
					new SendText(OpenDialogView.this, inputEditText.getText().toString()).execute();
					inputEditText.setText("");
				}

			}
		});

		imgMenu.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Switches from the input bar to the menu bar; the keyboard button below switches
				// back and also closes any popup.
				llSendMsg.setVisibility(View.GONE);
				llMenu.setVisibility(View.VISIBLE);
			}
		});
		imgKeyboard.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				hideAllPop();
				llMenu.setVisibility(View.GONE);
				llSendMsg.setVisibility(View.VISIBLE);
			}
		});

		dialogListView.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Marks the list as at the bottom when the last visible row is the adapter's last
				// item; scrolling up clears it.
				if (dialogListView.getLastVisiblePosition() == dialogAdapter.getCount() - 1)
				{
					isScollToTheBottom = true;
				}
				else
				{
					isScollToTheBottom = false;
				}
			}
		});

		mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			private boolean isLastKeyShow = false;
			private boolean isKeyShow = false;
			private boolean isChanged = false;

			@Override
			public void onGlobalLayout()
			{
				isLastKeyShow = isKeyShow;
				// Root height minus this layout's height is taken as the keyboard height: root
				// 1920 and layout 1100 give 820, above the 100-pixel threshold, so the keyboard
				// counts as shown.
				int heightDiff =

				mainLayout.getRootView().getHeight() - mainLayout.getHeight();
				if (heightDiff > 100)
				{
					isKeyShow = true;
				}
				else
				{
					isKeyShow = false;
				}

				if (isKeyShow != isLastKeyShow)
				{
					isChanged = true;
				}
				else
				{
					isChanged = false;
				}

				// Jumps to the last message only on the layout where the keyboard changes to
				// shown, not on every layout while it stays open.
				if (isChanged && heightDiff > 100)
				{
					dialogListView.setSelection(dialogAdapter.getCount() - 1);
				}
			}
		});

		new LoadInfo(this).execute();
	}

	/**
	 * The constructors only keep the context; no child views exist until init runs from
	 * getPlatformUserInfoTask.
	 */
	public OpenDialogView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.mContext = context;

	};

	public OpenDialogView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.mContext = context;

	};

	public OpenDialogView(Context context)
	{
		super(context);
		mContext = context;
	}

	/**
	 * Called after the platform user is saved; mActivity must already be set by preInit, because
	 * the adapter is built with it.
	 */
	public void init(Context context)
	{
		this.inflater = LayoutInflater.from(context);
		mainLayout = (LinearLayout) inflater.inflate(R.layout.opendialogview, null);
		this.addView(mainLayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		this.invalidate();
		refresh = (LinearLayout) mainLayout.findViewById(R.id.llRefresh);
		llSendMsg = (LinearLayout) mainLayout.findViewById(R.id.llsendMsg);
		imgMenu = (ImageView) mainLayout.findViewById(R.id.imgMenu);
		// The menu toggle stays hidden until LoadMenu finds at least one button.
		imgMenu.setVisibility(View.GONE);
		llMenu = (LinearLayout) mainLayout.findViewById(R.id.llMenu);
		imgKeyboard = (ImageView) mainLayout.findViewById(R.id.imgKeyboard);
		llParent = (LinearLayout) mainLayout.findViewById(R.id.llParent);
		dialogListView = (ListView) mainLayout.findViewById(R.id.listview);
		dialogAdapter = new DialogAdapter(mActivity, null);
		coverView = (RelativeLayout) mainLayout.findViewById(R.id.coverview);
		coverviewfirstchild = (RelativeLayout) mainLayout.findViewById(R.id.coverviewfirstchild);
		dialogListView.setAdapter(dialogAdapter);
		inputEditText = (EditText) mainLayout.findViewById(R.id.editinput);
		sendButton = (Button) mainLayout.findViewById(R.id.buttonsend);
		progressBody = (LinearLayout) mainLayout.findViewById(R.id.progressBody);
		// The refresh row is shown only after a failed service lookup; clicking it retries the
		// lookup.
		refresh.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				new LoadSingleInfo(OpenDialogView.this).execute();
			}
		});

		new LoadSingleInfo(this).execute(); // FOR LOAD INFO
	}

	/**
	 * 异步加载当前的服务的消息记录
	 */
	static class LoadInfo extends AsyncTask<Void, Void, Void>
	{
		final OpenDialogView owner;

		LoadInfo(OpenDialogView v)
		{
			owner = v;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// An empty history triggers the welcome request on the first visit only; later empty
			// results leave the adapter unchanged.
			if (owner.listInfo == null || owner.listInfo.size() == 0)
			{
				if (owner.isFirstVisit)
				{
					owner.isFirstVisit = false;
					new FirstWelcome(owner).execute();
				}

			}
			else
			{
				if (owner.listInfo != null)
				{
					owner.dialogAdapter.setItems(owner.listInfo);
					// New items keep the view at the end only if the user was already there, so
					// reading older messages is not interrupted.
					if (owner.isScollToTheBottom)
					{
						owner.dialogListView.setSelection(owner.dialogAdapter.getCount() - 1);
					}
				}
			}
		};

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs on a background thread and needs dbServiceInfo set; messages are selected by
			// service id and the current user's platform id.
			owner.listInfo = LocalDialogInfoDao.getInstance().getLocalDialogInfos(
			        String.valueOf(owner.dbServiceInfo.getsId()), UserInfo.resume().getPlatformid());
			return null;
		}
	}

	/**
	 * 获取当前的加载菜单项
	 */
	static class LoadMenu extends AsyncTask<Void, Void, Void>
	{
		final OpenDialogView owner;

		LoadMenu(OpenDialogView v)
		{
			owner = v;
		}

		@Override
		protected void onPreExecute()
		{
			// One ProgressDialog is kept on the owner and reused across runs; it cannot be
			// cancelled while the menu loads.
			if (owner.progressDialog == null)
			{
				owner.progressDialog = new ProgressDialog(owner.mContext);
			}
			owner.progressDialog.setMessage("获取信息中");
			owner.progressDialog.setIndeterminate(true);
			owner.progressDialog.setCancelable(false);
			owner.progressDialog.show();
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			try
			{
				// Any exception from the request or the getMenu().getButton() chain is printed,
				// and listMenu keeps its previous value.
				owner.listMenu = C2SService.getInstance().getMenuButton(owner.dbServiceInfo.getsId()).getMenu()
				        .getButton();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			owner.progressDialog.dismiss();
			if (owner.listMenu == null || owner.listMenu.size() == 0)
			{
				Log.e(owner.tag, "暂无菜单信息");
				owner.imgMenu.setVisibility(View.GONE);
				owner.llMenu.setVisibility(View.GONE);
				owner.llSendMsg.setVisibility(View.VISIBLE);
			}
			else
			{
				owner.imgMenu.setVisibility(View.VISIBLE);
				// A 720-pixel bar with 3 buttons gives 240 each, by integer division; the empty
				// case is handled above, so the divisor is never zero. Each item also gets weight
				// 1, so the bar splits evenly.
				int itemWidth = owner.llParent.getWidth() / owner.listMenu.size();
				for (int i = 0; i < owner.listMenu.size(); i++)
				{
					S2CMenuSubButton subButton = owner.listMenu.get(i);
					View view = owner.initMenu(subButton, itemWidth, i);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					        LayoutParams.FILL_PARENT);
					params.weight = 1;
					owner.llParent.addView(view, params);
				}
				owner.llParent.postInvalidate();
				// Clicking the toggle shows the menu bar in place of the input bar.
				owner.imgMenu.performClick();
			}
		}

	}

	/**
	 * 仅仅获取当前服务的基础信息
	 *
	 */
	static class LoadSingleInfo extends AsyncTask<Void, Void, Void>
	{
		final OpenDialogView owner;

		LoadSingleInfo(OpenDialogView v)
		{
			owner = v;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// A service record opens the menu bar and hides the refresh row; without one, both
			// bars are hidden and only the refresh row remains.
			if (owner.dbServiceInfo != null)
			{
				owner.setEvent();
				owner.initAnim();
				new LoadMenu(owner).execute();
				owner.llSendMsg.setVisibility(View.GONE);
				owner.llMenu.setVisibility(View.VISIBLE);
				owner.refresh.setVisibility(View.GONE);
			}
			else
			{
				owner.llSendMsg.setVisibility(View.GONE);
				owner.llMenu.setVisibility(View.GONE);
				owner.refresh.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Without an sid or app key no request is made, and dbServiceInfo keeps its previous
			// value, null on the first run, so the refresh row appears.
			if (owner.mSid != null)
			{
				if (owner.mAppKey != null)
				{
					owner.dbServiceInfo = OpenApiService.getInstance(owner.mChannalid, owner.mAppKey)
					        .getSingleInfoByAppkey(owner.mSid, owner.mChannalid, owner.mAppKey);
				}
				else
				{
					Log.e("OPENAPI", "appkey缺失！");
				}
			}
			return null;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Log.e("taasd1", "onconfigchanged");
		// After a rotation or similar change, the list is pinned back to its last message if the
		// user was at the bottom.
		if (isScollToTheBottom)
		{
			dialogListView.setSelection(dialogAdapter.getCount() - 1);
		}
	}

	/**
	 * 发送正文信息
	 */
	static class SendText extends AsyncTask<Void, Void, Void>
	{

		private S2CServiceResponseInfo responseInfo;
		private C2STextInfo textInfo = null;
		final OpenDialogView owner;

		private String msg;

		public SendText(OpenDialogView v, String msg)
		{
			owner = v;
			this.msg = msg;
			// The request is built on the UI thread from the current time, the user's platform id,
			// the text and the current service id.
			textInfo = new C2STextInfo();
			textInfo.setCreatetime(String.valueOf(System.currentTimeMillis()));
			textInfo.setDeviceId(UserInfo.resume().getPlatformid());
			textInfo.setMsg(msg);
			textInfo.setServerId(String.valueOf(v.dbServiceInfo.getsId()));
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			responseInfo = C2SService.getInstance().getRemoteResp(textInfo);
			return null;
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// A non-null reply makes LoadInfo reload the list from the local store; null only
			// shows a failure toast, and the saved outgoing message stays listed.
			if (responseInfo != null)
			{
				new LoadInfo(owner).execute();
			}
			else
			{
				ToastUtil.makeText(owner.mContext, "获取服务失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute()
		{
			// The outgoing message is saved locally as a c2s record whose msg is the request as
			// JSON, with the current time as its id.
			LocalDialogInfo item = new LocalDialogInfo();
			item.setDid(String.valueOf(System.currentTimeMillis()));
			item.setType("c2s");
			item.setServiceid(textInfo.getServerId());
			item.setUid(UserInfo.resume().getPlatformid());
			item.setMsg(new Gson().toJson(textInfo));
			item.save();
			// 先展示自己的，然后再获取对方的消息
			new LoadInfo(owner).execute();
		}
	}

	/**
	 * 处理首次问候的异步线程
	 */
	static class FirstWelcome extends AsyncTask<Void, Void, Void>
	{
		private S2CServiceResponseInfo welcomeInfo;
		final OpenDialogView owner;

		FirstWelcome(OpenDialogView v)
		{
			owner = v;
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Asks the server for the subscribe-event reply for mSid while progressBody is
			// visible.
			welcomeInfo = C2SService.getInstance().getSubscribeEventResp(owner.mSid);
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			owner.progressBody.setVisibility(View.GONE);
			if (welcomeInfo != null)
			{
				new LoadInfo(owner).execute();
			}
			else
			{
				ToastUtil.makeText(owner.mContext, "获取服务失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute()
		{
			owner.progressBody.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 菜单项点击异步操作接口；
	 */
	static class MenuClick extends AsyncTask<Void, Void, Void>
	{
		private String sid, createtime, key;

		private S2CServiceResponseInfo localRespInfo;
		final OpenDialogView owner;

		public MenuClick(OpenDialogView v, String sid, String createtime, String key)
		{
			owner = v;
			this.sid = sid;
			this.createtime = createtime;
			this.key = key;
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(Void result)
		{
			// Same pattern as FirstWelcome: the progress area covers the request, and a non-null
			// reply reloads the history.
			owner.progressBody.setVisibility(View.GONE);
			if (localRespInfo != null)
			{
				new LoadInfo(owner).execute();
			}
			else
			{
				ToastUtil.makeText(owner.mContext, "获取服务失败", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected void onPreExecute()
		{
			owner.progressBody.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			localRespInfo = C2SService.getInstance().getMenuClickResp(sid, createtime, key);
			return null;
		}

	}

	/**
	 * 设置对应的activity
	 */
	public void preInit(Activity mActivity)
	{
		// Unless both channel id and uid are set, nothing starts, and init and the rest of the
		// chain never run.
		this.mActivity = mActivity;
		if(mChannalid!=null&&mUid!=null)
		new getPlatformUserInfoTask(OpenDialogView.this, mChannalid, mUid, OpenDialogView.this.mActivity).execute();
	}

	/**
	 * 获取当前平台上的用户个人信息
	 */
	static class getPlatformUserInfoTask extends AsyncTask<Void, Void, Void>
	{
		private ProgressDialog mProgressDialog;
		private UserInfo mUserInfo = null;
		final OpenDialogView owner;

		private String mChannelid, mUid;
		private Activity mActivity;

		public getPlatformUserInfoTask(OpenDialogView v, String mChannelid, String mUid, Activity mActivity)
		{
			owner = v;
			this.mChannelid = mChannelid;
			this.mUid = mUid;
			this.mActivity = mActivity;
		}

		@Override
		protected void onPostExecute(Void result)
		{

			try
			{
				// Errors from dismiss are swallowed so the result is still handled.
				mProgressDialog.dismiss();
			}
			catch (Exception e)
			{

			}

			if (mUserInfo != null)
			{
				// The user is saved before init, since init and the tasks it starts read
				// UserInfo.resume() for the platform id.
				mUserInfo.saveAsCurrentUser();
				owner.init(mActivity);
			}
			else
			{
				ToastUtil.makeText(mActivity, "服务校验出错，无法启动服务", Toast.LENGTH_SHORT).show();

			}

		}

		@Override
		protected void onPreExecute()
		{
			if (mProgressDialog == null)
			{
				mProgressDialog = new ProgressDialog(mActivity);

			}
			else
			{
				try
				{
					mProgressDialog.dismiss();
				}
				catch (Exception e)
				{

				}
			}
			mProgressDialog.setMessage("努力加载中..");
			// Touches outside the dialog do not close it while the user lookup runs.
			mProgressDialog.setCanceledOnTouchOutside(false);
			mProgressDialog.show();
			
		}

		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs on a background thread; a null result means the lookup failed and the view is
			// never built.
			mUserInfo = C2SService.getInstance().getPlatformUserInfo(mChannelid, mUid);

			return null;
		}

	}
	
	/**
	 * 在初始化的时候设置UID
	 */
	public void setmUid(String str){
		// Must be set before preInit, which checks it together with the channel id.
		this.mUid=str;
	}

	public void setmSid(String str)
	{
		// Used by LoadSingleInfo for the service lookup and by FirstWelcome for the welcome
		// request.
		this.mSid = str;
	}

	public void setmAppKey(String str)
	{
		this.mAppKey = str;
	}

	public void setmChannalid(String str)
	{
		// Used by preInit for the user lookup and by LoadSingleInfo for the service lookup.
		this.mChannalid = str;
	}

}
