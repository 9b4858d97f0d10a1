/*
 * Shared static fields: a version string, three values fetched once at class load, and two offsets
 * starting at zero.
 */
package app.quote;

public class AppConstants {
	
	public static String appVersion;
	public static final int screenWidth = com.codename1.t.t.c().C();
	public static final int screenHeight = com.codename1.t.t.c().D();
	public static final String platform = com.codename1.t.t.c().Y();
	public static double offsetX = 0;
	public static double offsetY = 0;

}
