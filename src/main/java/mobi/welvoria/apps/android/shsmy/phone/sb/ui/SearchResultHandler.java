/*
 * Runs on the main thread to finish a search started by SearchTask. Every case closes the progress
 * dialog, then shows either the results or a toast. Messages 1, 2 and 3 mean results parsed, JSON
 * error and empty reply.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;
import mobi.welvoria.apps.android.shsmy.phone.R;

// 显示结果
class SearchResultHandler extends Handler {
	final Sb_search owner;
	
	SearchResultHandler(final Sb_search owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressDialog.dismiss();
			// A parse with zero rows ends here without a new adapter, so the previous list stays
			// shown.
			if (owner.copyResultList().size() == 0) {
				Toast.makeText(owner.context, "未搜索到相关事项,请输入正确的关键字",
						Toast.LENGTH_LONG).show();
				return;
			}
			owner.resultList.setAdapter(new ArrayAdapter<String>(owner.context,
					R.layout.sb_list_item_search, owner.copyResultList()));
			
			// The listener is bound after the adapter is set and is given this handler, through
			// which SearchItemClickListener reaches the screen.
			bindItemClick();
			break;
		case 2:
			owner.progressDialog.dismiss();
			Toast.makeText(owner.context, "网络连接超时", Toast.LENGTH_LONG)
					.show();
			break;
		case 3:
			owner.progressDialog.dismiss();
			Toast.makeText(owner.context, "未搜索到相关事项,请输入正确的关键字",
					Toast.LENGTH_LONG).show();
			break;
		}
	}
	
	private void bindItemClick() {
		owner.resultList.setOnItemClickListener(new SearchItemClickListener(this));
	}
}
