/*
 * Shows a swipeable set of images whose file paths arrive in the "IMAGE_BASE_VIEW" string-list
 * extra. Each page is an ImageView created on demand, padded, scaled to fit without cropping, and
 * filled with a bitmap decoded through Utils. The view itself is the page key, so isViewFromObject
 * is an identity check and destroyItem removes that same view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class ImageActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		ViewPager vp = (ViewPager) findViewById(R.id.viewPager);
		Intent intent = getIntent();
		ArrayList<String> images = intent
				.getStringArrayListExtra("IMAGE_BASE_VIEW");

		// The adapter keeps this list as given; its size sets the page count, and each position
		// indexes a file path in it.
		ImagePagerAdapter adapter = new ImagePagerAdapter(images);
		vp.setAdapter(adapter);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	class ImagePagerAdapter extends PagerAdapter {

		ArrayList<String> mImages;

		public ImagePagerAdapter(ArrayList<String> images) {
			mImages = images;
		}

		/**
		 * The object is the ImageView returned by instantiateItem, so removing it from the pager
		 * frees that page.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((ImageView) object);
		}

		@Override
		public int getCount() {
			return mImages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Context context = ImageActivity.this;
			ImageView v = new ImageView(ImageActivity.this);
			// The dimension resource is converted to whole pixels for this device's density.
			int padding = context.getResources().getDimensionPixelSize(
					R.dimen.padding_medium);
			v.setPadding(padding, padding, padding, padding);
			v.setScaleType(ScaleType.CENTER_INSIDE);

			try {
				// An OutOfMemoryError while decoding is caught and logged, leaving the page as an
				// empty padded ImageView.
				Bitmap bitmap = Utils.decodeBitmapSampleFile(
						mImages.get(position), false);
				v.setImageBitmap(bitmap);
			} catch (OutOfMemoryError ex) {
				Log.d("BitmapFactory decodeFile error: ", ex.getMessage());
			}

			((ViewPager) container).addView(v, 0);
			return v;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((ImageView) object);
		}

	}
}
