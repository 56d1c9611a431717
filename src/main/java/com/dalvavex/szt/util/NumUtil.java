package com.dalvavex.szt.util;

public class NumUtil
{
	/**
	 * True when bit number flag of value is set (flag 0 is the lowest bit).
	 */
	public static boolean hasFlag(int value, int flag)
	{
		return ((value >> flag) & 1) != 0;
	}

	/**
	 * Parses a decimal string; anything that is not a number gives 0.
	 */
	public static int toInt(String value)
	{
		try
		{
			return Integer.parseInt(value.trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}
}
