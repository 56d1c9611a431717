/*
 * Click handler for one office row that opens the Sb_mapcontrol map screen, passing that row's
 * name, coordinates and organ name as extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.sb.ui.Sb_mapcontrol;

class MapNavigateListener implements View.OnClickListener{
	private final WorkingOfficeAdapter adapter;
	private final int position;

	MapNavigateListener(final WorkingOfficeAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		//在地图上定位该条目
		Intent intent = new Intent(adapter.context,
				Sb_mapcontrol.class);
		//分别传递名称poiname、坐标longitude/latitude、机构名字organname
		intent.putExtra("poiname", adapter.poiNames.get(position));
		// The adapter's four lists are read at the same position, so they must stay aligned and
		// each must hold that index.
		intent.putExtra("longitude", adapter.longitudes.get(position));
		intent.putExtra("latitude", adapter.latitudes.get(position));
		intent.putExtra("organname", adapter.organNames.get(position));
		adapter.context.startActivity(intent);
	}

}
