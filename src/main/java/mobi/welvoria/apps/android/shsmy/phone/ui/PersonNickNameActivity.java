/*
 * Edits the user's nickname. initViews fills the text box from the session UserInfo, or leaves it
 * empty when no one is signed in. The clear row, the nickname row and the OK button share one
 * click listener, so it tells them apart by the clicked view. saveNickName runs the update on a
 * new thread and gives it a handler built with the main looper, so replies come back through that
 * handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvalin.eshimin.utils.LayoutUtil;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * 昵称修改
 */
public class PersonNickNameActivity extends BaseActivity {

	
	private ImageView backButton; //返回
	
	/**
	 * 昵称布局
	 */
	private LinearLayout nickNameLayout;
	/**
	 * 昵称内容
	 */
	EditText nickNameEdit;
	/**
	 * 清除昵称
	 */
	private LinearLayout clearLayout;
	
	//点击事件
	private View.OnClickListener saveClickListener = new NickNameClickListener(this);
	
	//修改昵称
	final void saveNickName(String userName, String password) {
		// The handler gets the main looper along with the same two arguments as the thread, so it
		// can act on the result without reading the thread's state.
		Handler resultHandler = new NickNameUpdateHandler(this, this.getMainLooper(), userName, password);
		Thread thread = new NickNameUpdateThread(this, userName, password, resultHandler);
		thread.start();			
	}
	
	/**
	 * 初始化控件
	 */
	public void initViews(){
		//标题栏
		RelativeLayout title = (RelativeLayout)findViewById(R.id.navLayout);
		LayoutUtil.setTitleBarColor(title);
		backButton = (ImageView)findViewById(R.id.backButton);
		backButton.setOnClickListener(new NickNameBackClickListener(this));
		
		nickNameLayout = (LinearLayout)findViewById(R.id.nickNameLayout);
		nickNameEdit = (EditText)findViewById(R.id.nickNameText);
		clearLayout = (LinearLayout)findViewById(R.id.clearLayout);
		
		clearLayout.setOnClickListener(saveClickListener);
		nickNameLayout.setOnClickListener(saveClickListener);
		findViewById(R.id.ll_ok).setOnClickListener(saveClickListener);
		
		//读取用户信息
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		
		if(userInfo != null){
			nickNameEdit.setText(userInfo.getNickName());
		}else{
			nickNameEdit.setText("");
		}
		
	}
	
	
	/**
	 * 执行UI回调传值
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}
	
	/**
	 * 创建
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//引入布局
		this.setContentView(R.layout.activity_personnickname);
		
		//初始化控件
		initViews();		
	}
	
	/**
	 * 销毁
	 */
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 停止
	 */
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 恢复
	 */
	public void onResume() {
		super.onResume();
	}
}
