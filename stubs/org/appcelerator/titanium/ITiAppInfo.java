// Stand-in for the Titanium SDK's app info interface (no registry serves the SDK): the getters that are called.
package org.appcelerator.titanium;

public interface ITiAppInfo
{
	String getId();

	String getName();

	String getVersion();

	String getDeployType();
}
