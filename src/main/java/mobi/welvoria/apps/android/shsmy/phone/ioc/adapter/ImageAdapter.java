/*
 * Shows each attachment path as a 160 by 160 pixel center-cropped thumbnail, loaded through
 * Utils.getThubmFile each time a cell is bound. A null path list acts as empty; otherwise the
 * given list itself is used, not a copy.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

/**
 * Thumbnails of a task's attachment files (paths).
 */
public class ImageAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<CharSequence> paths;

	public ImageAdapter(Context context, ArrayList<CharSequence> paths) {
		this.context = context;
		this.paths = paths == null ? new ArrayList<CharSequence>() : paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public CharSequence getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Paths carry no id, so the position serves as one.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as an ImageView; only new ones get the fixed size and crop.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(160, 160));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageView.setImageBitmap(Utils.getThubmFile(context, paths.get(position).toString()));
		return imageView;
	}
}
