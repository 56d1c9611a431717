package com.dalvavex.szt.model;

/**
 * The result data of a check, filled in by the native library.
 */
public class DataBuffer
{
	public byte[] data = null;
}
