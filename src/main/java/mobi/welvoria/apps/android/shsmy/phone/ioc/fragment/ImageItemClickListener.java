/*
 * Builds a path list with the tapped item first and passes it to ImageActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.ioc.ImageActivity;

/**
 * Opens the tapped attachment, with the others, in the image viewer.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final TaskPreviewlFragment fragment;

	ImageItemClickListener(TaskPreviewlFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Adapter adapter = parent.getAdapter();
		ArrayList<String> paths = new ArrayList<String>();
		// Each item's toString value is used as its path.
		paths.add(adapter.getItem(position).toString());
		// The other items follow in adapter order, skipping the tapped one: with four items and
		// position 2, the list is items 2, 0, 1, 3.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (i != position) {
				paths.add(adapter.getItem(i).toString());
			}
		}
		Intent intent = new Intent(fragment.getActivity(), ImageActivity.class);
		intent.putStringArrayListExtra("IMAGE_BASE_VIEW", paths);
		fragment.startActivity(intent);
	}
}
