/*
 * Static helpers for the booking screens: user fields read from the current session, a one-button
 * alert, an 11-digit phone check, and date checks built on getToday's yyyy-MM-dd string (the
 * next-day test and the 15:30 same-day cutoff).
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

public class AppUtils {

	/**
	 * Built once when the class loads, from AppConfig.serverUrl plus the "/ybsapp/" path.
	 */
	public static String serverUrl = AppConfig.serverUrl+"/ybsapp/";

	public static String appType = "1";

	public static String getUserName(){
		// Each user getter calls loadUserInfo on every call, so it reflects the session at the
		// time of the call.
		return UserSessionManager.getInstance().loadUserInfo().getName();
	}

	public static void showAlertDialog(Context context,
			String title,
			String message,
			String buttonname){
		AlertDialog confirm = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonname, new NoOpDialogListener()).create();
		confirm.show();

	}
	/**
	 * True only when the given yyyy-MM-dd date is exactly one day after today. Both strings are
	 * parsed as UTC midnight, so the next day differs by 86400000 ms, and a date two days ahead
	 * gives 172800000 and returns false. On a parse failure the default true is returned.
	 */
	public static boolean isTomorrow(String disabledpreorderdate){
		boolean istomorrow = true;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		try{
			Date today = simpleDateFormat.parse(getToday());
			Date disabledpreorder = simpleDateFormat.parse(disabledpreorderdate);

			String intervalinmillisecond = String.valueOf(disabledpreorder.getTime() - today.getTime());
			if(intervalinmillisecond.equals(String.valueOf(24*60*60*1000))){
				Log.i("istomorrow", "true");				
				istomorrow = true;				
			}else{
				Log.i("istomorrow", "false");

				istomorrow = false;
			}
		}catch (ParseException e){
			e.printStackTrace();
		}
		return istomorrow;
	}
	public static String getLoginName(){
		return UserSessionManager.getInstance().loadUserInfo().getUsername();
	}
	public static boolean isValidPhone(String phone){
		// Eleven digits: a 1, then 3, 4, 5 or 8, then nine more. The anchors make find match the
		// whole string, so "13812345678" passes and "12812345678" fails.
		Pattern pattern = Pattern.compile("^[1](3|4|5|8)[0-9]{9}$");
		Matcher matcher = pattern.matcher(phone);
		return matcher.find();
	}
	public static String getIdCard(){
		return UserSessionManager.getInstance().loadUserInfo().getIdcard();
	}
	public static String getHeadPic(){
		return UserSessionManager.getInstance().loadUserInfo().getHeadpic();
	}
	public static boolean isAfterBookingCutoff(){
		boolean isok = false;
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		Log.i("hour", ""+hour);
		int m = calendar.get(Calendar.MINUTE);
		Log.i("minute", ""+m);
		// Minutes since midnight are compared with 930, so 15:29 gives 929 and false, and 15:30
		// gives 930 and true.
		if((hour*60+m) >= (15*60+30)){
			isok = true;
		}
		return isok;
	}
	public static String getToday(){
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());
		String str = simpleDateFormat.format(curDate);
		Log.i("date", ""+str);
		return str;
	}
}
