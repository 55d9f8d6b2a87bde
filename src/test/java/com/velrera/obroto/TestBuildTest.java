/*
 * Checks the test build with its own ObrotoApplication configured. It covers its app info, the one
 * TiVerify line logged for gcmjs when the root activity starts, the asset table's answers for
 * listed and unlisted paths, and that an asset read still returns while a debugger is reported.
 */
package com.velrera.obroto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import com.obroto.gs.DebuggerAttached;

@RunWith(RobolectricTestRunner.class)
@Config(application = ObrotoApplication.class)
public class TestBuildTest
{
	@Test
	public void startsAndVerifiesItsModules()
	{
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		assertEquals("com.velrera.obroto", info.getId());
		assertEquals("1.0.74", info.getVersion());
		assertEquals("test", info.getDeployType());

		// TiApplication's own verifyCustomModules does nothing, so this build's application must
		// supply the check; TiVerify.verify logs one line per recorded module.
		assertTrue(Robolectric.buildActivity(ObrotoActivity.class).setup().get().isResumed());
		List<ShadowLog.LogItem> checks = ShadowLog.getLogsForTag("TiVerify");
		assertEquals(1, checks.size());
		assertTrue(checks.get(0).msg.contains("gcmjs 2.0.0"));
	}

	@Test
	public void assetTableReadsListedPathsOnly()
	{
		assertEquals(4288, KrollAssetHelper.readAsset("app.js").length());
		assertEquals(160, KrollAssetHelper.readAsset("_app_props_.json").length());
		// This build's config.js is 448 characters, against 432 in production.
		assertEquals(448, KrollAssetHelper.readAsset("config.js").length());
		assertNull(KrollAssetHelper.readAsset("missing.js"));
		assertNull(KrollAssetHelper.readAsset("App.js"));
		assertNull(KrollAssetHelper.readAsset("/app.js"));
	}

	@Test
	@Config(shadows = DebuggerAttached.class)
	public void debuggerDoesNotStopTheTestBuild()
	{
		// This is the same read that ends the production process; here it returns normally.
		assertEquals(4288, KrollAssetHelper.readAsset("app.js").length());
	}
}
