package com.dalvavex.szt.util;

/**
 * State of one recognition session; PhotoCaptureTask keeps a slot for it.
 */
public class SessionState
{
}
