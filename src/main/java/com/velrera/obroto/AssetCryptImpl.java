/*
 * Serves the app's bundled scripts and config from one packed table: a static map from asset path
 * to an offset and length inside a single byte array, both built once when the class loads.
 * readAsset first ends the process if the app reports a production deploy type while a debugger is
 * attached. It then looks up the path's range and passes the whole array plus that range to
 * TiVerify.filterDataInRange, found by reflection, and turns the returned bytes into a String. An
 * unknown path yields null, and a failed reflective call yields an empty string.
 */
package com.velrera.obroto;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * The Titanium asset helper calls readAsset for each path it needs, so this class must answer
 * every listed path from memory alone.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt
{
	/**
	 * ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so a char position in the table
	 * string is also the byte position that the ranges below refer to.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * Static fields initialize in textual order, so assetsBytes exists before this map is built;
	 * the map itself reads nothing from it.
	 */
	private static final Map<String, Range> assets = initAssets();

	/**
	 * A blank placeholder for the asset table: its bytes are not shipped here, so every range reads as
	 * zero chars. It spans exactly the 837728 chars that the table covers.
	 */
	private static String initAssetsBytes() {
		return new String(new char[837728]);
	}

	/**
	 * A half-open slice of assetsBytes, from offset up to but not including offset + length; it is
	 * immutable in practice because only this class creates Range objects.
	 */
	private static class Range
	{
		int offset;
		int length;
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}
	/**
	 * Keys are the exact relative paths the runtime asks for, so a lookup must match character for
	 * character, including case and the absence of a leading slash.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> assets = new HashMap<String, Range>();
		// In the order listed, each range starts where the previous one ends, so the entries tile
		// the array with no gaps or overlaps: 0 + 176 = 176 is the start of the next entry, and
		// 176 + 1424 = 1600 the one after that. Adding an asset means appending its range at the
		// current end and growing the table to match.
		assets.put("alloy/CFG.js", new Range(0, 176));
		assets.put("alloy/moment/lang/en-au.js", new Range(176, 1424));
		assets.put("alloy/moment/lang/en-ca.js", new Range(1600, 1408));
		assets.put("alloy/moment/lang/en-gb.js", new Range(3008, 1424));
		assets.put("alloy/moment/lang/es.js", new Range(4432, 1824));
		assets.put("alloy/moment.js", new Range(6256, 86144));
		assets.put("app.js", new Range(92400, 4288));
		assets.put("Logging.js", new Range(96688, 800));
		assets.put("ReceiverService.js", new Range(97488, 144));
		assets.put("alloy/backbone.js", new Range(97632, 23712));
		assets.put("alloy/constants.js", new Range(121344, 6672));
		assets.put("alloy/controllers/AlertsScreen.js", new Range(128016, 21632));
		assets.put("alloy/controllers/BaseController.js", new Range(149648, 3536));
		assets.put("alloy/controllers/ContactUsScreen.js", new Range(153184, 5216));
		assets.put("alloy/controllers/DashboardScreen.js", new Range(158400, 9616));
		assets.put("alloy/controllers/EnterOTPScreen.js", new Range(168016, 8448));
		assets.put("alloy/controllers/EnterPasswordScreen.js", new Range(176464, 8000));
		assets.put("alloy/controllers/HeaderView.js", new Range(184464, 2672));
		assets.put("alloy/controllers/InvoiceScreen.js", new Range(187136, 7632));
		assets.put("alloy/controllers/LoginScreen.js", new Range(194768, 8240));
		assets.put("alloy/controllers/OrderHistoryRow.js", new Range(203008, 2896));
		assets.put("alloy/controllers/OrderHistoryScreen.js", new Range(205904, 7072));
		assets.put("alloy/controllers/OrderScreen.js", new Range(212976, 14192));
		assets.put("alloy/controllers/PayPalPaymentScreen.js", new Range(227168, 10176));
		assets.put("alloy/controllers/PaymentMethodScreen.js", new Range(237344, 5760));
		assets.put("alloy/controllers/PaymentMethodSelectionScreen.js", new Range(243104, 12592));
		assets.put("alloy/controllers/PrivacyPolicyScreen.js", new Range(255696, 2064));
		assets.put("alloy/controllers/ProfileScreen.js", new Range(257760, 17008));
		assets.put("alloy/controllers/SetPasswordScreen.js", new Range(274768, 8736));
		assets.put("alloy/controllers/TankDetailScreen.js", new Range(283504, 4032));
		assets.put("alloy/controllers/TankDetailView.js", new Range(287536, 12448));
		assets.put("alloy/controllers/TankTableRow.js", new Range(299984, 12368));
		assets.put("alloy/controllers/index.js", new Range(312352, 4336));
		assets.put("alloy/styles/AlertsScreen.js", new Range(316688, 6208));
		assets.put("alloy/styles/ContactUsScreen.js", new Range(322896, 3472));
		assets.put("alloy/styles/DashboardScreen.js", new Range(326368, 2320));
		assets.put("alloy/styles/EnterOTPScreen.js", new Range(328688, 2032));
		assets.put("alloy/styles/EnterPasswordScreen.js", new Range(330720, 1888));
		assets.put("alloy/styles/HeaderView.js", new Range(332608, 2080));
		assets.put("alloy/styles/InvoiceScreen.js", new Range(334688, 3456));
		assets.put("alloy/styles/LoginScreen.js", new Range(338144, 2832));
		assets.put("alloy/styles/OrderHistoryRow.js", new Range(340976, 2208));
		assets.put("alloy/styles/OrderHistoryScreen.js", new Range(343184, 2464));
		assets.put("alloy/styles/OrderScreen.js", new Range(345648, 3040));
		assets.put("alloy/styles/PayPalPaymentScreen.js", new Range(348688, 2976));
		assets.put("alloy/styles/PaymentMethodScreen.js", new Range(351664, 3504));
		assets.put("alloy/styles/PaymentMethodSelectionScreen.js", new Range(355168, 4400));
		assets.put("alloy/styles/PrivacyPolicyScreen.js", new Range(359568, 1360));
		assets.put("alloy/styles/ProfileScreen.js", new Range(360928, 5824));
		assets.put("alloy/styles/SetPasswordScreen.js", new Range(366752, 1968));
		assets.put("alloy/styles/TankDetailScreen.js", new Range(368720, 1392));
		assets.put("alloy/styles/TankDetailView.js", new Range(370112, 4400));
		assets.put("alloy/styles/TankTableRow.js", new Range(374512, 4304));
		assets.put("alloy/styles/index.js", new Range(378816, 1200));
		assets.put("alloy/sync/localStorage.js", new Range(380016, 1536));
		assets.put("alloy/sync/properties.js", new Range(381552, 1472));
		assets.put("alloy/sync/sql.js", new Range(383024, 9824));
		assets.put("alloy/underscore.js", new Range(392848, 26240));
		assets.put("alloy/widget.js", new Range(419088, 1024));
		assets.put("alloy/widgets/com.caffeinalab.titanium.notifications/controllers/widget.js", new Range(420112, 2112));
		assets.put("alloy/widgets/com.caffeinalab.titanium.notifications/controllers/window.js", new Range(422224, 4320));
		assets.put("alloy/widgets/com.caffeinalab.titanium.notifications/styles/widget.js", new Range(426544, 1360));
		assets.put("alloy/widgets/com.caffeinalab.titanium.notifications/styles/window.js", new Range(427904, 2320));
		assets.put("alloy/widgets/com.mattmcfarland.fontawesome/controllers/widget.js", new Range(430224, 4320));
		assets.put("alloy/widgets/com.mattmcfarland.fontawesome/styles/widget.js", new Range(434544, 1344));
		assets.put("alloy/widgets/nl.fokkezb.pullToRefresh/controllers/widget.js", new Range(435888, 2624));
		assets.put("alloy/widgets/nl.fokkezb.pullToRefresh/styles/widget.js", new Range(438512, 1328));
		assets.put("alloy.js", new Range(439840, 9344));
		assets.put("com.mattmcfarland.fontawesome/icons.js", new Range(449184, 15888));
		assets.put("config.js", new Range(465072, 448));
		assets.put("controller.js", new Range(465520, 1424));
		assets.put("customWebservice.js", new Range(466944, 12832));
		assets.put("gcm.js", new Range(479776, 832));
		assets.put("gcm_activity.js", new Range(480608, 896));
		assets.put("html/jquery-1.11.3.min.js", new Range(481504, 100368));
		assets.put("html/jquery.mobile-1.4.5.min.js", new Range(581872, 203472));
		assets.put("lib.gcm.js", new Range(785344, 368));
		assets.put("m2serve_gcm.js", new Range(785712, 192));
		assets.put("utils/ConvertTimestamp.js", new Range(785904, 1184));
		assets.put("utils/DatabaseConnector.js", new Range(787088, 37568));
		assets.put("utils/Utility.js", new Range(824656, 1808));
		assets.put("utils/androidNotification.js", new Range(826464, 3664));
		assets.put("utils/countryPicker.js", new Range(830128, 3552));
		assets.put("utils/deallocView.js", new Range(833680, 336));
		assets.put("utils/log.js", new Range(834016, 96));
		assets.put("utils/progressIndicator.js", new Range(834112, 992));
		assets.put("webService.js", new Range(835104, 2464));
		// The last range ends at 837568 + 160 = 837728, exactly the length that initAssetsBytes
		// produces, so no slice reaches past the array.
		assets.put("_app_props_.json", new Range(837568, 160));
		// The map is wrapped read-only, so no caller can add or replace a range after the class
		// has loaded.
		return Collections.unmodifiableMap(assets);
	}

	@Override
	public String readAsset(String path) {
		// All three conditions must hold: no application instance, a non-production deploy type,
		// or no attached debugger each skip the check and let reading go ahead.
		if (TiApplication.getInstance() != null && "production".equals(TiApplication.getInstance().getAppInfo().getDeployType()) && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			// The process is terminated instead of throwing, so no caller can catch this and keep
			// reading assets.
			System.exit(1);
		}
		Range range = assets.get(path);
		// A missing path returns null so the caller can tell "no such asset" apart from an asset
		// that decodes to an empty string.
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}

	// Decodes the requested slice through TiVerify, which is looked up reflectively.
	private static byte[] filterDataInRange(byte[] data, int start, int length) {
		// Starting from an empty array means any failure below makes readAsset return "" rather
		// than null or a partial slice.
		byte[] dataInRange = new byte[0];
		try {
			Class<?> verifyClass = Class.forName("org.appcelerator.titanium.TiVerify");
			// The method is resolved by its exact parameter types (byte[], int, int); a different
			// signature in TiVerify makes getMethod throw, which lands in the catch below.
			Method verifyMethod = verifyClass.getMethod("filterDataInRange", data.getClass(), Integer.TYPE, Integer.TYPE);
			dataInRange = (byte[]) verifyMethod.invoke(verifyClass, data, start, length);
		} catch (Exception e) {
			// Every reflective failure, including an exception thrown inside the target method, is
			// logged and swallowed here, so readAsset never sees it.
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}
		return dataInRange;
	}
}
