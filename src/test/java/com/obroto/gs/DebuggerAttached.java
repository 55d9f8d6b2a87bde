/*
 * Robolectric shadow for android.os.Debug that always reports a debugger attached, for tests that
 * install it via @Config.
 */
package com.obroto.gs;

import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only shadow: reports a debugger attached. */
@Implements(Debug.class)
public class DebuggerAttached
{
	@Implementation
	protected static boolean isDebuggerConnected()
	{
		return true;
	}
}
