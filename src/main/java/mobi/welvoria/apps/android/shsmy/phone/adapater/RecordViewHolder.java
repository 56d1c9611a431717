/*
 * Caches the four text views of one record row and the RecordAdapter that created it; the holder
 * is stored as the row tag.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.widget.TextView;

class RecordViewHolder {
	public TextView accountView;
	public TextView fineView;
	public TextView scoreView;
	public TextView pendingView;
	
	final RecordAdapter adapter;
	
	RecordViewHolder(RecordAdapter recordAdapter){
		this.adapter = recordAdapter;
	}
}
