package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.view.View;

class SelectPositionListener implements View.OnClickListener {
    private final WorkingOfficeAdapter adapter;
    private final int position;

    SelectPositionListener(final WorkingOfficeAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(final View view) {
        // The selection lives in a static field, so every WorkingOfficeAdapter shares it. Notifying
        // redraws the rows to show it.
        WorkingOfficeAdapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
