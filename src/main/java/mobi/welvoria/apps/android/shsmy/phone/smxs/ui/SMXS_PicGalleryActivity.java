/*
 * Shows the device's images in a grid and returns the chosen file paths to the caller as a
 * "picpaths" string array with RESULT_OK. The "isMultiple" extra decides the flow. In multi-select
 * mode the bottom bar confirms the selection; in single-select mode an item click returns at once.
 * The image list is loaded on a separate thread, paired with a handler bound to the main looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.smxs.adapter.CheckableItemAdapter;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.QueryState;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class SMXS_PicGalleryActivity extends BaseActivity {
	private GridView gridView;//图片显示窗口
	private CheckableItemAdapter adapter;
	ImageView doneButton;//确认按钮
	private LinearLayout bottomBar;//底部面板
	
	/**
	 * Defaults to true when the caller passes no "isMultiple" extra.
	 */
	private boolean multiple = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic_gallery);
		
		//是否多选模式
		multiple = getIntent().getBooleanExtra(
				"isMultiple", true);
		
		// 设置关闭组件关闭事件处理器
		((ImageView) findViewById(R.id.smxs_title_back)).setOnClickListener(
				new GalleryCloseClickListener(this));
		
		gridView = (GridView) findViewById(R.id.gallery_pic_gridview);
		gridView.setFastScrollEnabled(true);
		
		doneButton = (ImageView) findViewById(R.id.pic_gallery_done_button);
		// The done image stays hidden; the whole bottom bar is the click target that confirms the
		// selection.
		doneButton.setVisibility(View.GONE);
		
		bottomBar = (LinearLayout) findViewById(R.id.pic_gallery_done_button_container);
		
		//注册图片墙确认事件处理器
		bottomBar.setOnClickListener(new GalleryDoneClickListener(this));
		
		if(multiple) {
			//可以多选
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			//不可以多选
			bottomBar.setVisibility(View.GONE);
		}
		
		adapter = new CheckableItemAdapter(this, multiple);
		
		gridView.setAdapter(adapter);
		
		if(!multiple) {
			//单选
			adapter.setOnItemClickListener(new GallerySelectionListener(this));
		}
		
		loadImages();
	}
	//加载图片信息
	private void loadImages() {
		final PicGalleryEmptyHandler handler = new PicGalleryEmptyHandler(
				this, this.getMainLooper());
		
		PicGalleryLoadThread thread = new PicGalleryLoadThread(this,
				handler);
		thread.start();
	}
	
	//获取图片壁原始数据
	final List<QueryState> queryImages() {
		// Each image path is wrapped in a QueryState and stored as its keyword.
		List<QueryState> items = new ArrayList<QueryState>();
		
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA,
					MediaStore.Images.Media._ID };
			
			// Rows come sorted by _ID ascending, and the reverse at the end puts the highest ids
			// first; only the DATA column is read from each row.
			cursor = getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, null, null,
					MediaStore.Images.Media._ID);
			
			String imagePath;
			QueryState item;
			
			if (cursor != null && cursor.getCount() > 0) {
				int imagePathCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
				
				while (cursor.moveToNext()) {
					imagePath = cursor.getString(imagePathCol);
					
					item = new QueryState();
					item.setKeyword(imagePath);
					items.add(item);
				}
			}
		} catch (Exception e) {
			// On failure the rows read so far are still returned; a null or empty cursor gives an
			// empty list.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		Collections.reverse(items);
		
		return items;
	}
	
	//返回已经选择的图片路径列表
	final void returnSelectedPaths() {
		// With nothing selected the caller gets an empty array, still with RESULT_OK.
		List<QueryState> items = adapter.getSelectedItems();

		// 待返回的选中图片路径数组
		String[] paths = new String[items.size()];

		// 初始化返回的图片路径数组
		for (int i = 0; i < paths.length; i++) {
			paths[i] = items.get(i).getKeyword();
		}

		Intent intent = new Intent();
		
		intent.putExtra("picpaths", paths);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
