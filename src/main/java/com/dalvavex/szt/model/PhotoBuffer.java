package com.dalvavex.szt.model;

/**
 * One NV21 camera photo filled in by the native library.
 */
public class PhotoBuffer
{
	public byte[] data = null;
	public int width = 0;
	public int height = 0;
}
