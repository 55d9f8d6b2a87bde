/*
 * Supplies this build's application metadata to Titanium through the ITiAppInfo interface. Each
 * getter returns a fixed constant, so the values never change at runtime. The TiApplication passed
 * to the constructor is not read. ObrotoApplication.onCreate builds one instance and assigns it to
 * appInfo before calling postAppInfo, so the base class gets these values during startup.
 */
package com.velrera.obroto;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/** Fixed application metadata for this build. */
public final class ObrotoAppInfo
	implements ITiAppInfo
{
	private static final String LCAT = "AppInfo";

	public ObrotoAppInfo(TiApplication app)
	{
	}

	public String getDeployType() {
		return "test";
	}

	public String getId() {
		return "com.velrera.obroto";
	}

	public String getName() {
		return "Obroto";
	}

	public String getVersion() {
		return "1.0.74";
	}

	public String getPublisher() {
		return "Northwind Apps";
	}

	public String getUrl() {
		return "http://www.publisher.example";
	}

	public String getCopyright() {
		return "2016 by Northwind Apps";
	}

	public String getDescription() {
		return "undefined";
	}

	public String getIcon() {
		return "appicon.png";
	}

	public boolean isAnalyticsEnabled() {
		return true;
	}

	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public boolean isFullscreen() {
		return false;
	}

	public String getBuildType() {
		return "";
	}
}
