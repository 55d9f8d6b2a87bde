// Stand-in for the Titanium SDK's runtime (no registry serves the SDK): there is no JavaScript engine here.
package org.appcelerator.kroll;

import android.content.Context;
import android.util.Log;

public abstract class KrollRuntime
{
	protected static final String TAG = "KrollRuntime";
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime)
	{
		instance = runtime;
		Log.i(TAG, "Runtime initialised: " + runtime.getClass().getSimpleName());
		runtime.initRuntime();
	}

	public static KrollRuntime getInstance()
	{
		return instance;
	}

	protected abstract void initRuntime();

	/** Takes a module's source; it can't be evaluated here, so it is only logged. */
	public void runModule(String source, String filename)
	{
		Log.i(TAG, "Read " + filename + " (" + (source == null ? "missing" : source.length() + " chars")
			+ "); no JavaScript engine to evaluate it");
	}
}
