/*
 * Returns the current local time as 17 digits, from the year down to the milliseconds.
 */
package com.dalvavex.szt.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimestampUtil
{
	public static String getTimestamp()
	{
		return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
	}
}
