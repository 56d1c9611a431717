package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import mobi.welvoria.apps.android.shsmy.phone.sb.cache.AffairCache;

/**
 * Month grid of the booking calendar: a row of weekday names, then one row per week with a cell
 * per day. A tapped day is marked and handed to the OnItemClickListener.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

	/**
	 * Told which day was tapped.
	 */
	public interface OnItemClickListener {
		void onItemClick(Date date);
	}

	private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

	/** First day of the month shown. */
	private Calendar month;
	private OnItemClickListener listener;
	private TextView selectedCell;

	public CalendarView(Context context) {
		super(context);
		init();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(VERTICAL);
		month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		showMonth();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * The month shown, as "yyyy-MM", e.g. "2014-12".
	 */
	public String getYearAndmonth() {
		return new SimpleDateFormat("yyyy-MM").format(month.getTime());
	}

	/**
	 * Shows the next month and returns it as getYearAndmonth does.
	 */
	public String nextMonth() {
		month.add(Calendar.MONTH, 1);
		showMonth();
		return getYearAndmonth();
	}

	/**
	 * Shows the month before and returns it as getYearAndmonth does.
	 */
	public String previousMonth() {
		month.add(Calendar.MONTH, -1);
		showMonth();
		return getYearAndmonth();
	}

	private void showMonth() {
		removeAllViews();
		selectedCell = null;
		LinearLayout row = newRow();
		for (int i = 0; i < 7; i++) {
			row.addView(newCell(WEEK_NAMES[i]));
		}
		Calendar day = (Calendar) month.clone();
		// Days the office takes no bookings on (the cached unsupported dates) are greyed.
		HashMap<String, ArrayList<String>> closed = AffairCache.getInstance().loadCachedUnsupportDates();
		ArrayList<String> closedDays = closed == null ? null : closed.get(new SimpleDateFormat("yyyyMM").format(month.getTime()));
		int blanks = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
		row = newRow();
		for (int i = 0; i < blanks; i++) {
			row.addView(newCell(""));
		}
		for (int d = 1; d <= days; d++) {
			if (row.getChildCount() == 7) {
				row = newRow();
			}
			day.set(Calendar.DAY_OF_MONTH, d);
			TextView cell = newCell(String.valueOf(d));
			cell.setTag(day.getTime());
			cell.setOnClickListener(this);
			if (closedDays != null && closedDays.contains(new SimpleDateFormat("yyyyMMdd").format(day.getTime()))) {
				cell.setTextColor(Color.GRAY);
			}
			row.addView(cell);
		}
		while (row.getChildCount() < 7) {
			row.addView(newCell(""));
		}
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView newCell(String text) {
		TextView cell = new TextView(getContext());
		cell.setText(text);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 12, 0, 12);
		cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return cell;
	}

	@Override
	public void onClick(View view) {
		if (selectedCell != null) {
			selectedCell.setBackgroundColor(Color.TRANSPARENT);
		}
		selectedCell = (TextView) view;
		selectedCell.setBackgroundColor(Color.LTGRAY);
		if (listener != null) {
			listener.onItemClick((Date) view.getTag());
		}
	}
}
