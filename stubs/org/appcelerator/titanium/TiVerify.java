// Stand-in for the Titanium SDK's module verifier (no registry serves the SDK). It checks no licence and decodes nothing.
package org.appcelerator.titanium;

import android.app.Activity;
import android.util.Log;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;

public class TiVerify
{
	private static final String TAG = "TiVerify";

	private final Activity activity;

	public TiVerify(Activity activity, TiApplication app)
	{
		this.activity = activity;
	}

	public void verify()
	{
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			Log.i(TAG, "Checked module " + info.getName() + " " + info.getVersion() + " for " + activity.getClass().getName());
		}
	}

	/** The bytes of the range as they stand; fails on a range outside the data. */
	public static byte[] filterDataInRange(byte[] data, int offset, int length)
	{
		byte[] range = new byte[length];
		System.arraycopy(data, offset, range, 0, length);
		return range;
	}
}
