package com.obroto.gs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start, not a test: Robolectric stands in for Android and brings each build up to a resumed
 * root activity. Run it with `mvn test -Dtest=Start#production` or `-Dtest=Start#test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	/** The manifest's application, then the activity that the launch intent names. */
	@Test
	public void production() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> root = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Robolectric.buildActivity(root, launch).setup();
	}

	@Test
	@Config(application = com.velrera.obroto.ObrotoApplication.class)
	public void test()
	{
		Robolectric.buildActivity(com.velrera.obroto.ObrotoActivity.class).setup();
	}
}
