/*
 * Reads a whole file into memory and formats bytes as hexadecimal text.
 */
package com.dalvavex.szt.util;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public class ByteUtils
{
	/**
	 * The whole file, or null when it cannot be read.
	 */
	public static byte[] readFile(String path)
	{
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Copies in 8 KB chunks until read returns -1 at end of file, so memory grows with the
			// file size.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (in != null)
					in.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Upper-case hex, two digits per byte.
	 */
	public static String toHexString(byte[] data)
	{
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data)
			sb.append(String.format("%02X", b & 0xFF));
		return sb.toString();
	}
}
