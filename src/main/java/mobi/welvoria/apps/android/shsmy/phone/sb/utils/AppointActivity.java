/*
 * Builds every row in code from the parallel lists and gives each row its own listeners. A cancel
 * passes through several threads. OrderCancelClickListener stores orderCode and cancelPosition,
 * shows progressDialog and runs cancelTask on a new thread, and the answer comes back through
 * handler. runTask posts a task such as loadTask to the handler's thread. The package-private
 * fields carry this state between those classes, so only one cancel is tracked at a time.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter of "我的预约" (Sb_appointment1). The lists are parallel, in the order
 * Appoint1ListLoader fills them: index i of each describes the same order. Tapping a row opens its
 * certificate; on the created-orders tab (column 2) a row also has a cancel button.
 */
public class AppointActivity extends BaseAdapter {
	Context context;
	ArrayList<String> affairsNames;
	ArrayList<String> orderIds;
	ArrayList<String> userPhones;
	ArrayList<String> organNames;
	ArrayList<String> organPhones;
	ArrayList<String> addresses;
	ArrayList<String> orderTimes;
	ArrayList<String> orderDates;
	ArrayList<String> statusNames;
	ArrayList<String> reasons;
	/**
	 * Holds all fourteen lists in constructor order, including longitudes, latitudes, serviceTypes
	 * and affairsTypes, which are kept only here, so that removeRow drops the row from every list
	 * and keeps them aligned.
	 */
	private final List<ArrayList<String>> columns = new ArrayList<ArrayList<String>>();
	/**
	 * Which tab this adapter serves; in getView, a value of 2 adds the cancel button.
	 */
	private final int column;
	/** Order being cancelled, and its row. */
	String orderCode;
	/**
	 * Set together with orderCode by OrderCancelClickListener when the cancel button is clicked.
	 */
	int cancelPosition;
	ProgressDialog progressDialog;
	Handler handler = new AppointHandler(this);
	Runnable cancelTask = new CancelOrderTask(this);
	/** Run after a cancel succeeded: drops the cancelled row. */
	Runnable loadTask = new OrderRemoveTask(this);

	public AppointActivity(Context context, ArrayList<String> affairsNames, ArrayList<String> orderIds,
			ArrayList<String> userPhones, ArrayList<String> organNames, ArrayList<String> organPhones,
			ArrayList<String> addresses, ArrayList<String> orderTimes, ArrayList<String> orderDates,
			ArrayList<String> longitudes, ArrayList<String> latitudes, ArrayList<String> statusNames,
			ArrayList<String> reasons, ArrayList<String> serviceTypes, ArrayList<String> affairsTypes,
			int column) {
		this.context = context;
		this.affairsNames = affairsNames;
		this.orderIds = orderIds;
		this.userPhones = userPhones;
		this.organNames = organNames;
		this.organPhones = organPhones;
		this.addresses = addresses;
		this.orderTimes = orderTimes;
		this.orderDates = orderDates;
		this.statusNames = statusNames;
		this.reasons = reasons;
		this.column = column;
		columns.add(affairsNames);
		columns.add(orderIds);
		columns.add(userPhones);
		columns.add(organNames);
		columns.add(organPhones);
		columns.add(addresses);
		columns.add(orderTimes);
		columns.add(orderDates);
		columns.add(longitudes);
		columns.add(latitudes);
		columns.add(statusNames);
		columns.add(reasons);
		columns.add(serviceTypes);
		columns.add(affairsTypes);
	}

	/**
	 * Posts the task to the list's thread.
	 */
	void runTask(Runnable task) {
		handler.post(task);
	}

	/**
	 * Removes one row from every list.
	 */
	void removeRow(int position) {
		for (ArrayList<String> list : columns) {
			// Null lists and lists shorter than the row are skipped, so one short list cannot
			// throw and the other lists still lose their entry at that row.
			if (list != null && position < list.size())
				list.remove(position);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The row count follows orderIds, so every list read in getView must have at least as many
		// entries.
		return orderIds.size();
	}

	@Override
	public Object getItem(int position) {
		return orderIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A new row is built on every call and the recycled view is ignored, so no holder or tag
		// is needed.
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(20, 16, 20, 16);
		TextView text = new TextView(context);
		text.setText(affairsNames.get(position) + "  " + statusNames.get(position)
				+ "\n预约编号:" + orderIds.get(position)
				+ "\n办理机构:" + organNames.get(position)
				+ "\n预约时间:" + orderDates.get(position) + " " + orderTimes.get(position)
				+ "\n地址:" + addresses.get(position)
				+ "\n机构电话:" + organPhones.get(position));
		row.addView(text);
		if (column == 2) {
			Button cancel = new Button(context);
			cancel.setText("取消预约");
			// Not focusable, so the button does not take focus away from its row in the list.
			cancel.setFocusable(false);
			// Each listener keeps the position it was built with; after removeRow,
			// notifyDataSetChanged rebuilds the rows, so the positions match the lists again.
			cancel.setOnClickListener(new OrderCancelClickListener(this, position));
			row.addView(cancel);
		}
		row.setOnClickListener(new AppointOrderClickListener(this, position));
		return row;
	}
}
