/*
 * Feeds a list with one row per stored dialog entry, building each row's views in code on every
 * call. A row's side and content depend on the entry's type. Sent entries show the user's text,
 * while replies are parsed with Gson into a service response and shown as tappable article titles
 * or as HTML text. setItems and setServerName replace state and redraw the list.
 */
package mobile.wonders.wdyun.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvalin.wonserver.po.C2S.C2STextInfo;
import com.belvalin.wonserver.po.R2S.passive.R2SPassiveArticleInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mobile.wonders.wdyun.po.LocalDialogInfo;

/**
 * The dialog history of a service: the user's messages (c2s) on the right, the service's replies
 * (s2c) on the left under the service name. A reply is a text (HTML) or a list of articles; an
 * article opens its page when tapped.
 */
public class DialogAdapter extends BaseAdapter {
	private final Activity activity;
	/**
	 * Never null: the constructor keeps the default when given null, and setItems substitutes an
	 * empty list.
	 */
	private List<LocalDialogInfo> items = new ArrayList<LocalDialogInfo>();
	private String serverName;
	private final Gson gson = new Gson();

	public DialogAdapter(Activity activity, List<LocalDialogInfo> items) {
		this.activity = activity;
		if (items != null) {
			this.items = items;
		}
	}

	public void setItems(List<LocalDialogInfo> items) {
		this.items = items == null ? new ArrayList<LocalDialogInfo>() : items;
		notifyDataSetChanged();
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LocalDialogInfo info = items.get(position);
		// convertView is not reused, so each call allocates a new row with fresh children.
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(16, 8, 16, 8);
		// An entry counts as the user's own when its type equals TYPE_C2S ignoring case. Any other
		// type, including null, is shown as a reply.
		boolean mine = LocalDialogInfo.TYPE_C2S.equalsIgnoreCase(info.getType());
		row.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
		TextView name = new TextView(activity);
		name.setTextColor(Color.GRAY);
		// Replies are labelled with serverName, and the label stays blank until setServerName is
		// called.
		name.setText(mine ? "我" : (serverName == null ? "" : serverName));
		row.addView(name);
		if (mine) {
			row.addView(newText(getUserText(info.getMsg())));
		} else {
			S2CServiceResponseInfo resp = null;
			try {
				// A msg that does not parse as S2CServiceResponseInfo is printed and leaves resp
				// null, so the row shows only the name label.
				resp = gson.fromJson(info.getMsg(), S2CServiceResponseInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Articles win over single text when both are present. Each title becomes a blue
			// TextView that opens its url through ArticleClickListener.
			if (resp != null && resp.getPassiveMultiText() != null && resp.getPassiveMultiText().getArticles() != null) {
				for (R2SPassiveArticleInfo article : resp.getPassiveMultiText().getArticles()) {
					TextView t = newText(article.getTitle());
					t.setTextColor(Color.BLUE);
					t.setOnClickListener(new ArticleClickListener(activity, article.getUrl(), serverName, info.getServiceid()));
					row.addView(t);
				}
			} else if (resp != null && resp.getPassiveSingleText() != null && resp.getPassiveSingleText().getContent() != null) {
				// The single text is rendered as HTML through Html.fromHtml.
				row.addView(newText(Html.fromHtml(resp.getPassiveSingleText().getContent())));
			}
		}
		return row;
	}

	/**
	 * A sent message is stored either as the JSON of its C2STextInfo or as the bare text.
	 */
	private String getUserText(String msg) {
		// A bare text such as hello is returned as it is. Text that starts with { after trimming
		// is parsed, and its getMsg value is returned, or the raw text if parsing throws.
		if (msg != null && msg.trim().startsWith("{")) {
			try {
				return gson.fromJson(msg, C2STextInfo.class).getMsg();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return msg;
	}

	/**
	 * Common style for message text: black, size 16, with 4 pixels of padding above and below.
	 */
	private TextView newText(CharSequence text) {
		TextView t = new TextView(activity);
		t.setTextColor(Color.BLACK);
		t.setTextSize(16);
		t.setPadding(0, 4, 0, 4);
		t.setText(text);
		return t;
	}
}
