// Stand-in for the Titanium SDK's module base (no registry serves the SDK): records custom module info by name.
package org.appcelerator.kroll;

import android.util.Log;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class KrollModule
{
	private static final Map<String, KrollModuleInfo> customModuleInfo = new LinkedHashMap<>();

	public static void addCustomModuleInfo(KrollModuleInfo info)
	{
		customModuleInfo.put(info.getName(), info);
		Log.i("KrollModule", "Module recorded: " + info.getName() + " " + info.getVersion() + " (" + info.getId() + ")");
	}

	public static Collection<KrollModuleInfo> getCustomModuleInfoList()
	{
		return customModuleInfo.values();
	}
}
