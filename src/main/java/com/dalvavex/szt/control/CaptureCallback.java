/*
 * Declares a single readiness check that capture code can query.
 */
package com.dalvavex.szt.control;

public interface CaptureCallback
{
	public boolean isReady();
}
