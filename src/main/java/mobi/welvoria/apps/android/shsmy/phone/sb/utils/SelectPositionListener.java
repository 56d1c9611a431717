package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.view.View;

class SelectPositionListener implements View.OnClickListener {
    private final LocationListAdapter adapter;
    private final int position;

    SelectPositionListener(final LocationListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(final View view) {
        // The selection lives in a static field, so every LocationListAdapter shares it. Notifying
        // redraws the rows to show it.
        LocationListAdapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
