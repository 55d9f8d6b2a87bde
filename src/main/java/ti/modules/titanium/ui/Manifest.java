package ti.modules.titanium.ui;

public final class Manifest {
	public static final class permission {
		/**
		 * The name carries the com.obroto.gs id, not this package's name.
		 */
		public static final java.lang.String C2D_MESSAGE="com.obroto.gs.permission.C2D_MESSAGE";
	}
}
