/*
 * Checks the production build under Robolectric. It covers the manifest's application and launch
 * activity, the app info and gcmjs module that startup records, and the asset table's answers for
 * listed and unlisted paths. It also checks the push-message permission, and that reading an asset
 * while a debugger is reported ends the process with status 1. The tests read static state that
 * startup must set first: TiApplication's instance, KrollRuntime's instance, KrollModule's module
 * list and the asset helper's AssetCrypt, without which readAsset throws.
 */
package com.obroto.gs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import java.security.Permission;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProductionBuildTest
{
	@Test
	public void startsFromTheManifest()
	{
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ObrotoApplication);
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		assertEquals("com.obroto.gs", info.getId());
		assertEquals("1.1.4", info.getVersion());
		assertEquals("production", info.getDeployType());
		// The cast holds only when startup installed a V8Runtime; the key is the library name
		// passed to addExternalModule.
		assertTrue(((V8Runtime) KrollRuntime.getInstance()).getExternalModules().containsKey("net.iamyellow.gcmjs"));
		// KrollModule keeps insertion order, so this is the first module recorded.
		KrollModuleInfo gcmjs = KrollModule.getCustomModuleInfoList().iterator().next();
		assertEquals("gcmjs 2.0.0", gcmjs.getName() + " " + gcmjs.getVersion());

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ObrotoActivity.class.getName(), launch.getComponent().getClassName());
		// setup() runs create, start and resume; TiRootActivity.onCreate reads app.js and hands it
		// to runModule, so the asset read must succeed here.
		assertTrue(Robolectric.buildActivity(ObrotoActivity.class, launch).setup().get().isResumed());
		// Its verifyCustomModules is empty, so no module is checked.
		assertTrue(ShadowLog.getLogsForTag("TiVerify").isEmpty());
	}

	@Test
	public void assetTableReadsListedPathsOnly()
	{
		// The expected numbers are the character lengths of the returned strings.
		assertEquals(4288, KrollAssetHelper.readAsset("app.js").length());
		assertEquals(160, KrollAssetHelper.readAsset("_app_props_.json").length());
		assertEquals(432, KrollAssetHelper.readAsset("config.js").length());
		assertNull(KrollAssetHelper.readAsset("missing.js"));
		// Lookups are exact: a different case or a leading slash returns null.
		assertNull(KrollAssetHelper.readAsset("App.js"));
		assertNull(KrollAssetHelper.readAsset("/app.js"));
	}

	@Test
	public void declaresThePushMessagePermission() throws Exception
	{
		// Manifest here resolves to the class in this package, not android.Manifest.
		String name = Manifest.permission.C2D_MESSAGE;
		assertEquals(name, RuntimeEnvironment.getApplication().getPackageManager().getPermissionInfo(name, 0).name);
		assertEquals(name, ti.modules.titanium.ui.Manifest.permission.C2D_MESSAGE);
	}

	@Test
	@Config(shadows = DebuggerAttached.class)
	public void debuggerEndsTheProcessBeforeAnyRead()
	{
		// Every permission is allowed except exit, which becomes a SecurityException carrying the
		// status, so the JVM survives the exit that the read triggers.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission)
			{
			}

			@Override
			public void checkExit(int status)
			{
				throw new SecurityException("exit " + status);
			}
		});
		try {
			KrollAssetHelper.readAsset("app.js");
			// fail throws AssertionError, which the catch below does not take.
			fail("read with a debugger attached");
		} catch (SecurityException exit) {
			assertEquals("exit 1", exit.getMessage());
		} finally {
			// Removing the manager lets later tests in the same JVM exit normally.
			System.setSecurityManager(null);
		}
	}
}
