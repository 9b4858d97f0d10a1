/*
 * Two public static, non-final PNG file names; any code may reassign them.
 */
package com.common.theme;

public class ImageAssets {
	public static String logoFile = "Star_Health_Insurance_Logo.png";
	public static String locationInactiveIcon = "locationInActive.png";
}
