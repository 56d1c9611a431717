package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Takes the tapped day as the date to return ("yyyy-MM-dd" in today) and sets the flags the
 * confirm button checks: ready for a day already past, initialized for a day the organ does not
 * take bookings on (the cached unsupported dates, keyed by "yyyyMM", hold "yyyyMMdd").
 */
class DayClickListener implements CalendarView.OnItemClickListener {
	private final CalendarActivity activity;

	DayClickListener(CalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(Date date) {
		String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
		activity.today = day;
		activity.ready = activity.isBeforeToday(day) && !day.equals(AppUtils.getToday());
		ArrayList<String> unsupported = activity.orderTimeMap
				.get(new SimpleDateFormat("yyyyMM").format(date));
		activity.initialized = unsupported != null
				&& unsupported.contains(new SimpleDateFormat("yyyyMMdd").format(date));
	}
}
