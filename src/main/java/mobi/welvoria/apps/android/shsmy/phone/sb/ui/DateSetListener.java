/*
 * Writes a picked date into the owner's date field only if it lies strictly after today; otherwise
 * it shows a toast and leaves the field as it was.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.Toast;

import java.util.Calendar;

// 设置时间
class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final Sb_mycollection_det owner;
	
	DateSetListener(final Sb_mycollection_det owner) {
		this.owner = owner;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		boolean isCorrectTime = false;
		// month 从0开始, 与 Calendar.MONTH 比较; 显示时加1
		int displayMonth = month + 1;
		Calendar cal = Calendar.getInstance();
		int curyear = cal.get(Calendar.YEAR);
		int curMonth = cal.get(Calendar.MONTH);
		int curDay = cal.get(Calendar.DAY_OF_MONTH);
		// Fields are compared from year down to day, and today itself fails, so if today is the
		// 10th, picking the 10th is rejected and the 11th accepted.
		if (year < curyear) {
			isCorrectTime = false;
			Toast.makeText(owner.context, "请选择正确的预约日期",
					Toast.LENGTH_LONG).show();
		} else if (year > curyear)
			isCorrectTime = true;
		else if (month < curMonth) {
			isCorrectTime = false;
			Toast.makeText(owner.context, "请选择正确的预约日期",
					Toast.LENGTH_LONG).show();
		} else if (month > curMonth)
			isCorrectTime = true;
		else if (month == curMonth) {
			if (day <= curDay) {
				Toast.makeText(owner.context, "请选择正确的预约日期",
						Toast.LENGTH_LONG).show();
				isCorrectTime = false;
			} else
				isCorrectTime = true;
		}
		
		// The text is not zero-padded, so month index 2 and day 5 become year-3-5.
		if (isCorrectTime) 
			owner.dateEdit.setText(year + "-" + displayMonth + "-" + day);
	}
}
