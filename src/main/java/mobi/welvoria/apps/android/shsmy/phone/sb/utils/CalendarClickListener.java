/*
 * Handles each button on the calendar screen by reading and updating the CalendarActivity's fields
 * directly. Back closes the screen, and the arrows move the calendar by a month and retitle it.
 * The OK button checks the chosen date in activity.today before returning it to the caller as the
 * "date" extra with RESULT_OK.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Intent;
import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.app.Activity;

class CalendarClickListener implements View.OnClickListener {
    private final CalendarActivity activity;

    CalendarClickListener(CalendarActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View view) {
        if (view.getId() == R.id.back) {
            // back
            activity.finish();
        } else if (view.getId() == R.id.calendarLeft) {
            // switch month and refresh the title
            final String d = activity.calendarView.nextMonth();
            // The month string from the calendar is split on "-", and the pieces are passed to
            // updateTitle.
            final String[] dates = d.split("-");
            activity.updateTitle(dates);
        } else if (view.getId() == R.id.calendarRight) {
            final String d = activity.calendarView.previousMonth();
            final String[] dates = d.split("-");
            activity.updateTitle(dates);
        } else if (view.getId() == R.id.btnok){
            //若有可预约日期,则先判断所选日期是否在其中,如果是,则返回给父界面,否则提示选择正确的日期
            if(activity.preOrderDates != null && activity.preOrderDates.size()>0){
                // contains uses equals, so the chosen date must match one of the list's strings
                // exactly.
                if(activity.preOrderDates.contains(activity.today)){
                    final Intent intent = new Intent();
                    intent.putExtra("date", activity.today);
                    // RESULT_OK returns the date to the caller.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }else{
                    // The screen stays open so another date can be picked.
                    AppUtils.showAlertDialog(activity.context,
                                    "提示",
                                    "所选的日期不支持预约，请选择正确的日期",
                                    "确定");
                }
            }else{
                // Without a date list, the choice is checked against the activity's flags, and
                // clicks are ignored while loading is set.
                if(!activity.loading){
                    // A same-day booking is refused from 15:30 on; the chosen date is compared
                    // with getToday's yyyy-MM-dd string.
                    if(activity.today.equals(AppUtils.getToday()) && AppUtils.isAfterBookingCutoff()){
                        AppUtils.showAlertDialog(activity.context,"提示",
                                "若要预约当天，请于15：30之前预约。",
                                "确定");
                    }else if(activity.initialized){
                        AppUtils.showAlertDialog(activity.context,
                                    "提示",
                                    "该天不可预约，请预约其他的工作日",
                                    "确定");
                    }else if(!activity.ready && !activity.selected){
                        final Intent intent = new Intent();
                        intent.putExtra("date", activity.today);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
            }
        }
    }
}
