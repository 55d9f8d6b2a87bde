package com.velrera.obroto;

public final class Manifest {
	public static final class permission {
		/**
		 * Permission name uses the same prefix that ObrotoAppInfo.getId returns.
		 */
		public static final java.lang.String C2D_MESSAGE="com.velrera.obroto.permission.C2D_MESSAGE";
	}
}
