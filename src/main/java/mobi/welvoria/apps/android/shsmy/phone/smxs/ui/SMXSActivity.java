/*
 * Hosts the event screen: three list fragments and one map fragment, switched by tab clicks,
 * horizontal flings and the list/map toggle. Every switch funnels into updateView. The listeners
 * and onFling only change currentTab or viewMode and then call it, and updateView reads both
 * fields to build one fragment transaction. Fragments are created on first display under fixed
 * tags and are later shown or hidden rather than replaced. Touches pass through dispatchTouchEvent
 * to a gesture detector, so swipes change tabs even when they start over child views.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.smxs.fragment.AroudViewFragment;
import mobi.welvoria.apps.android.shsmy.phone.smxs.fragment.LastedViewFragment;
import mobi.welvoria.apps.android.shsmy.phone.smxs.fragment.MapViewFragment;
import mobi.welvoria.apps.android.shsmy.phone.smxs.fragment.MyViewFragment;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseFragmentActivity;

public class SMXSActivity extends BaseFragmentActivity implements GestureDetector.OnGestureListener {
	private ImageView backButton;//返回按钮
	/**
	 * These fields are package-visible so ViewModeToggleListener can swap the icon and the two
	 * containers directly.
	 */
	ImageView toggleButton;//切换列表地图按钮
	FrameLayout listContainer;//三个列表的容器
	FrameLayout mapContainer;//地图面板容器
	
	//三个导航按钮
	private LinearLayout firstTab;
	private LinearLayout secondTab;
	private LinearLayout thirdTab;
	private TextView firstTabText;
	private TextView secondTabText;
	private TextView thirdTabText;
	private View firstTabIndicator;
	private View secondTabIndicator;
	private View thirdTabIndicator;
	
	private LinearLayout reportButton;
	
	private GestureDetector gestureDetector;//手势对象
	
	/**
	 * Cached fragment references. Each stays null until updateView first reaches its branch, and
	 * the hide calls skip the null ones.
	 */
	private AroudViewFragment aroundFragment = null;
	private LastedViewFragment lastedFragment = null;
	private MyViewFragment myFragment = null;
	private MapViewFragment mapFragment = null;
	
	/**
	 * Stays within 0..2 because of onFling's wrap-around; the default of 1 matches the tab that
	 * onCreate clicks.
	 */
	int currentTab = 1;//当前第几个列表
	int viewMode = 0;//当前视图模式，列表视图0，地图视图1
	
	/**
	 * 根据当前条件刷新视图
	 */
	final void updateView() {
		// All add, show and hide calls below go into one transaction committed at the end, so each
		// switch appears as a single change.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		if(viewMode == 0) {
			if(currentTab == 0) {
				//周边事件
				firstTabText.setTextColor(getResources().getColor(R.color.bright_orange));
				firstTabIndicator.setBackgroundColor(getResources().getColor(R.color.bright_orange));
				
				secondTabText.setTextColor(getResources().getColor(R.color.title_color));
				secondTabIndicator.setBackgroundColor(getResources().getColor(R.color.border_color));
				
				thirdTabText.setTextColor(getResources().getColor(R.color.title_color));
				thirdTabIndicator.setBackgroundColor(getResources().getColor(R.color.border_color));
				
				// Looking up by tag first reuses a fragment the manager already holds, such as one
				// restored after recreation, instead of adding a duplicate.
				aroundFragment = (AroudViewFragment) fragmentManager.findFragmentByTag("aroudViewFragment");
				
				if (aroundFragment == null) {
					aroundFragment = new AroudViewFragment();
					fragmentTransaction.add(R.id.list_container, aroundFragment, "aroudViewFragment");
				} else {
					fragmentTransaction.show(aroundFragment);
				}
				
				if (lastedFragment != null) {
					fragmentTransaction.hide(lastedFragment);
				}
				
				if(myFragment != null) {
					fragmentTransaction.hide(myFragment);
				}
			} else if(currentTab == 1) {
				//最新事件
				firstTabText.setTextColor(getResources().getColor(R.color.title_color));
				firstTabIndicator.setBackgroundColor(getResources().getColor(R.color.border_color));
				
				secondTabText.setTextColor(getResources().getColor(R.color.bright_orange));
				secondTabIndicator.setBackgroundColor(getResources().getColor(R.color.bright_orange));
				
				thirdTabText.setTextColor(getResources().getColor(R.color.title_color));
				thirdTabIndicator.setBackgroundColor(getResources().getColor(R.color.border_color));
				
				lastedFragment = (LastedViewFragment) fragmentManager.findFragmentByTag("lastedViewFragment");
				
				if (lastedFragment == null) {
					lastedFragment = new LastedViewFragment();
					fragmentTransaction.add(R.id.list_container, lastedFragment, "lastedViewFragment");
				} else {
					fragmentTransaction.show(lastedFragment);
				}
				
				if (aroundFragment != null) {
					fragmentTransaction.hide(aroundFragment);
				}
				
				if(myFragment != null) {
					fragmentTransaction.hide(myFragment);
				}
			} else if(currentTab == 2) {
				//我发表的事件
				firstTabText.setTextColor(getResources().getColor(R.color.title_color));
				firstTabIndicator.setBackgroundColor(getResources().getColor(R.color.border_color));
				
				secondTabText.setTextColor(getResources().getColor(R.color.title_color));
				secondTabIndicator.setBackgroundColor(getResources().getColor(R.color.border_color));
				
				thirdTabText.setTextColor(getResources().getColor(R.color.bright_orange));
				thirdTabIndicator.setBackgroundColor(getResources().getColor(R.color.bright_orange));
				
				myFragment = (MyViewFragment) fragmentManager.findFragmentByTag("myViewFragment");
				
				if (myFragment == null) {
					myFragment = new MyViewFragment();
					fragmentTransaction.add(R.id.list_container, myFragment, "myViewFragment");
				} else {
					fragmentTransaction.show(myFragment);
				}
				
				if (aroundFragment != null) {
					fragmentTransaction.hide(aroundFragment);
				}
				
				if(lastedFragment != null) {
					fragmentTransaction.hide(lastedFragment);
				}
			}
			
			// The map fragment is hidden in list mode too, even though the toggle listener has
			// already made its container GONE.
			if (mapFragment != null) {
				fragmentTransaction.hide(mapFragment);
			}
		} else {
			//地图视图
			mapFragment = (MapViewFragment) fragmentManager.findFragmentByTag("mapViewFragment");
			
			if (mapFragment == null) {
				mapFragment = new MapViewFragment();
				fragmentTransaction.add(R.id.map_container, mapFragment, "mapViewFragment");
			} else {
				fragmentTransaction.show(mapFragment);
			}
			
			if (aroundFragment != null) {
				fragmentTransaction.hide(aroundFragment);
			}
			
			if(lastedFragment != null) {
				fragmentTransaction.hide(lastedFragment);
			}
			
			if(myFragment != null) {
				fragmentTransaction.hide(myFragment);
			}
		}
		
		fragmentTransaction.commit();
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		// The normal dispatch runs first so child views still receive every touch; the detector
		// only sees the event afterwards.
		super.dispatchTouchEvent(e);
		
		// In map mode the && stops before onTouchEvent, so the detector is never fed and swipes
		// are left to the map; the result is true only when a fling was consumed.
		return viewMode == 0 && gestureDetector.onTouchEvent(e);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_smxs);
		
		// The activity is its own OnGestureListener, and only onFling does any work.
		gestureDetector = new GestureDetector(this, this);
		
		backButton = (ImageView) findViewById(R.id.smxs_title_back);
		
		backButton.setOnClickListener(new SMXSCloseClickListener(this));//注册返回按钮
		
		listContainer = (FrameLayout) findViewById(R.id.list_container);
		mapContainer = (FrameLayout) findViewById(R.id.map_container);
		
		toggleButton = (ImageView) findViewById(R.id.toggle_button);
		
		toggleButton.setOnClickListener(new ViewModeToggleListener(this));//注册切换视图按钮
		
		firstTab = (LinearLayout) findViewById(R.id.around_tab);
		secondTab = (LinearLayout) findViewById(R.id.lasted_tab);
		thirdTab = (LinearLayout) findViewById(R.id.my_tab);
		
		firstTabText = (TextView) findViewById(R.id.around_text);
		secondTabText = (TextView) findViewById(R.id.lasted_text);
		thirdTabText = (TextView) findViewById(R.id.my_text);
		
		firstTabIndicator = findViewById(R.id.around_indicator);
		secondTabIndicator = findViewById(R.id.lasted_indicator);
		thirdTabIndicator = findViewById(R.id.my_indicator);
		
		// Each tab listener only sets currentTab and then calls updateView.
		firstTab.setOnClickListener(new FirstTabClickListener(this));
		secondTab.setOnClickListener(new SecondTabClickListener(this));
		thirdTab.setOnClickListener(new ThirdTabClickListener(this));
		
		reportButton = (LinearLayout) findViewById(R.id.report_button);
		reportButton.setOnClickListener(new ReportActivityOpenClickListener(this));//注册打开报事
		
		//默认显示第二个列表
		secondTab.performClick();
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
	                       float velocityY) {
		boolean flag = false;//判断flinging滑动事件是否被消费
		
		// Any exception is swallowed and leaves flag false, so the fling is reported as not
		// consumed.
		try {
			// Distances run from the down event to the current event, in pixels. A fling counts
			// only when horizontal travel beats vertical travel and reaches 60 px; for example x =
			// -80, y = 20 moves to the next tab.
			float x = e2.getX() - e1.getX();//得到滑动距离
			float y = e2.getY() - e1.getY();
			
			//左右滑动
			if(Math.abs(x) > Math.abs(y) && Math.abs(x) >= 60) {
				//手指从左滑向右
				if (x > 0) {
					currentTab--;
					//右滑动左滑翻页
				} else if (x < 0) {
					currentTab++;
					//左滑动右滑翻页
				}
				
				// The wrap-around keeps currentTab in 0..2. A left swipe on tab 2 gives 3, which
				// resets to 0; a right swipe on tab 0 gives -1, which becomes 2.
				if(currentTab > 2) {
					currentTab = 0;
				} else if(currentTab < 0) {
					currentTab = 2;
				}
				
				updateView();
				flag = true;
			}
			
		} catch (Exception e) {
		}
		
		return flag;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		// Returning false here does not stop flings, because the detector is fed from
		// dispatchTouchEvent whatever this method returns.
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	                        float distanceY) {
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
	}
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
