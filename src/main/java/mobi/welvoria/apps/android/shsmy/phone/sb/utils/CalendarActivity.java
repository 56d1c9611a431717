/*
 * Calendar screen whose month arrows are bounded by the months keyed in a cached map from
 * AffairCache. onCreate turns those keys into a sorted list of month numbers and collects the
 * preOrderDate of each entry passed in the "data" extra. It then binds views, shows the calendar's
 * current year and month in the title, and wires the listeners.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.sb.cache.AffairCache;
import mobi.welvoria.apps.android.shsmy.phone.sb.po.OrderTimeResultInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

public class CalendarActivity extends BaseActivity{
    CalendarView calendarView;
    private Button confirmButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private TextView titleView;
    private ImageView imageView;
    public boolean selected;
    boolean ready;
    boolean loading;
    boolean initialized;
    Context context;
    String today;
    private String currentMonth;
    private List<OrderTimeResultInfo> orderTimes;
    List<String> preOrderDates;
    HashMap<String, ArrayList<String>> orderTimeMap;
    /**
     * The first and last entries bound the arrows in updateTitle.
     */
    private List<Integer> monthKeys;
    private String[] yearMonth;
    private View.OnClickListener clickListener = new CalendarClickListener(this);

    /**
     * 将日期转换成星期
     */
    public static String formatWeekday(Date date) {
        // EEEE gives the full weekday name in the default locale.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new SimpleDateFormat("EEEE").format(calendar.getTime());
    }

    private void bindListeners() {
        this.calendarView.setOnItemClickListener(new DayClickListener(this));
        this.prevButton.setOnClickListener(this.clickListener);
        this.nextButton.setOnClickListener(this.clickListener);
        this.confirmButton.setOnClickListener(this.clickListener);
        this.imageView.setOnClickListener(this.clickListener);
    }

    /**
     * Shows the year and month and hides an arrow at either end of monthKeys, which must be
     * non-empty. The two strings are joined before parsing, so a month written "03" and one
     * written "3" give different keys.
     */
    void updateTitle(String[] stringArray) {
        this.titleView.setText(stringArray[0] + " 年 " + stringArray[1] + " 月");
        this.nextButton.setVisibility(Button.VISIBLE);
        this.prevButton.setVisibility(Button.VISIBLE);
        if (Integer.valueOf(stringArray[0] + stringArray[1]).equals(this.monthKeys.get(this.monthKeys.size() - 1))) {
            this.nextButton.setVisibility(Button.INVISIBLE);
        }
        if (Integer.valueOf(stringArray[0] + stringArray[1]).equals(this.monthKeys.get(0))) {
            this.prevButton.setVisibility(Button.INVISIBLE);
        }
    }

    /**
     * Returns true when the yyyy-MM-dd string is today or earlier compared with
     * AppUtils.getToday(). If either string fails to parse, the result stays true.
     */
    boolean isBeforeToday(String string) {
        boolean bl = true;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = simpleDateFormat.parse(AppUtils.getToday());
            Date date2 = simpleDateFormat.parse(string);
            if (date.getTime() >= date2.getTime()) {
                Log.i("before", "true");
            } else {
                Log.i("before", "false");
                bl = false;
            }
        }
        catch (ParseException parseException) {
            parseException.printStackTrace();
        }
        return bl;
    }

    private void bindViews() {
        this.calendarView = (CalendarView)this.findViewById(R.id.calendar);
        this.titleView = (TextView)this.findViewById(R.id.txt_calendar_title);
        this.imageView = (ImageView)this.findViewById(R.id.back);
        // prevButton takes the calendarRight view and nextButton the calendarLeft one; updateTitle
        // hides by these fields, not by the ids.
        this.prevButton = (ImageButton)this.findViewById(R.id.calendarRight);
        this.nextButton = (ImageButton)this.findViewById(R.id.calendarLeft);
        this.confirmButton = (Button)this.findViewById(R.id.btnok);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.context = this;
        this.setContentView(R.layout.select_calendar1);
        this.today = AppUtils.getToday();
        // Every key must be accepted by Integer.valueOf; a non-numeric key throws
        // NumberFormatException inside onCreate.
        this.orderTimeMap =  AffairCache.getInstance().loadCachedUnsupportDates();
        this.preOrderDates = new ArrayList();
        Iterator<String> iterator = this.orderTimeMap.keySet().iterator();
        if (this.monthKeys == null) {
            this.monthKeys = new ArrayList<Integer>();
        }
        while (iterator.hasNext()) {
            int n = Integer.valueOf(iterator.next());
            this.monthKeys.add(n);
        }
        Collections.sort(this.monthKeys, new IntegerComparator(this));
        // Without a "data" extra, preOrderDates stays empty.
        if (this.getIntent().getSerializableExtra("data") != null) {
            this.orderTimes = (List)this.getIntent().getSerializableExtra("data");
            for (int i = 0; i < this.orderTimes.size(); ++i) {
                String string = this.orderTimes.get(i).getPreOrderDate();
                this.preOrderDates.add(string);
            }
        }
        // bindViews must come before updateTitle and bindListeners, which both use the view
        // fields; monthKeys is already filled above.
        this.bindViews();
        // The calendar's year-month text is split on "-", with index 0 as year and index 1 as
        // month.
        this.yearMonth = this.calendarView.getYearAndmonth().split("-");
        this.currentMonth = this.yearMonth[1];
        this.updateTitle(this.yearMonth);
        this.bindListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
