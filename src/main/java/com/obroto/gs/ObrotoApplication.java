/*
 * Starts the app process. After the base TiApplication setup it installs the fixed ObrotoAppInfo
 * and an asset decryptor. It then creates a V8 runtime with the gcmjs bootstrap class registered
 * as an external module, initializes Kroll with that runtime, and registers the gcmjs module info.
 */
package com.obroto.gs;

import android.util.Log;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

public final class ObrotoApplication extends TiApplication
{
	private static final String TAG = "ObrotoApplication";

	@Override
	public void onCreate() {
		super.onCreate();

		appInfo = new ObrotoAppInfo(this);
		// postAppInfo runs only after appInfo holds this build's metadata.
		postAppInfo();

		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());

		V8Runtime runtime = new V8Runtime();
		try {
			runtime.addExternalModule("net.iamyellow.gcmjs", Class.forName("net.iamyellow.gcmjs.GcmjsBootstrap"));
		} catch (Throwable e) {
			Log.e(TAG, "Failed to add external module: net.iamyellow.gcmjs.GcmjsBootstrap");
			// Checked exceptions such as ClassNotFoundException are wrapped, so a missing module
			// class aborts onCreate instead of letting the app start without the module.
			throw (e instanceof RuntimeException) ? (RuntimeException) e : new RuntimeException(e);
		}

		KrollRuntime.init(this, runtime);

		postOnCreate();
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("gcmjs","net.iamyellow.gcmjs","1db345f0-dbaa-4038-ae01-e0622ccf7235","2.0.0","Simple yet powerful API for Android GCM push notifications","Module Author","Apache License, Version 2.0","Copyright (c) 2013 by modules.example"));
	}

	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
