/*
 * Opens Sb_expandable for a tapped search result, reaching the search screen through the handler
 * that bound this listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultHandler owner;
	
	SearchItemClickListener(final SearchResultHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes resultNames and resultIds, which SearchTask fills in the adapter's
		// order; resultNames holds affairstype values and resultIds holds affairsname values,
		// matching the extra keys.
		Intent intent = new Intent(owner.owner.context,
				Sb_expandable.class);
		intent.putExtra("affairstype",
				owner.owner.resultNames.get(position));
		intent.putExtra("affairsname",
				owner.owner.resultIds.get(position));
		owner.owner.startActivity(intent);
	}
}
