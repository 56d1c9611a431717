package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import mobi.welvoria.apps.android.shsmy.phone.R;

public class PhotoStripBuilder {

	/**
	 * Rebuilds a horizontal strip with one thumbnail per entry of setPics, each sized to the given
	 * height. Non-empty entries are loaded asynchronously by BatchImageLoader.
	 */
	public static void fillImageStrip(LinearLayout photostrip, final String[] setPics, ProgressBar loadBar, HorizontalScrollView photostripscroll, Context context, int screenHeight) {
		photostrip.removeAllViews();
		// The number of non-empty entries is passed to every loader as the total count.
		int numPhotos = 0;
		for (String pic : setPics) {
			if (!pic.equalsIgnoreCase("")) {
				numPhotos++;
			}
		}
		int photoIndex = 0;
		for (int ii = 0; ii < setPics.length; ii++) {
			View photoLayout = LayoutInflater.from(context)
					.inflate(R.layout.photoslaid_thumb, null);
			// Width is 9/16 of the height in integer arithmetic. For example, a height of 1920
			// gives 1080 by 1920.
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenHeight * 9/16, screenHeight);
			photoLayout.setLayoutParams(params);

			ImageView image = (ImageView) photoLayout.findViewById(R.id.img);
			// photoIndex always equals ii. Empty entries still add a thumbnail frame but load no
			// image.
			if (!setPics[photoIndex].equalsIgnoreCase("")) {

				BatchImageLoader.loadImageAsync(image, loadBar, photostripscroll,
						numPhotos, setPics[photoIndex], context);

			}

			// Only the last thumbnail loses its padding.
			if (photoIndex == setPics.length - 1) {
				image.setPadding(0, 0, 0, 0);
			}
			photoIndex++;
			photostrip.addView(photoLayout);
		}
	}
}
