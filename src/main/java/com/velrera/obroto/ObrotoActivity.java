/*
 * Empty subclass; every behavior of this root activity comes from TiRootActivity.
 */
package com.velrera.obroto;

import org.appcelerator.titanium.TiRootActivity;

public final class ObrotoActivity
	extends TiRootActivity
{

}
