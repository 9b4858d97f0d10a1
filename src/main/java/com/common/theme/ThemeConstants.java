/*
 * Holds layout fractions and color values as public static fields, adjusted once when the class
 * loads from AppConstants.platform and AppConstants.screenHeight, so both must already hold their
 * final values before this class is first used.
 */
package com.common.theme;

import app.quote.AppConstants;

public class ThemeConstants {
	
	public static float gutter = 0.05f;
	public static float topOffset = 0.03f;
	public static float bottomOffset = 0.018f;
	public static float leftOffset = 0.025f;
	public static float rightOffset = 0.03f;	
	public static float cornerRadius = 0.035f;
	public static float lineSpacing = 0.02f;
	public static float iconScale = 0.025f;
	
	//Integer Values
	public static int primaryColor;
	public static int accentColor;	
	public static int borderColor;
	public static int backgroundColor;	
	public static int textColor;
		
	static {
		if("ios".equalsIgnoreCase(AppConstants.platform)) {
			leftOffset = leftOffset+0.002f;
			rightOffset = rightOffset+0.002f;
			primaryColor = 31487;
			accentColor = 16250871;
			borderColor = 1184274;
			backgroundColor = 5036388;			
			textColor = 0xc7c7cc;
			topOffset = topOffset+0.002f;
			bottomOffset = bottomOffset+0.002f;
			topOffset = topOffset+0.002f;
			bottomOffset = bottomOffset+0.002f;
		}
		else if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
			topOffset = topOffset+0.038f;
			bottomOffset = bottomOffset+0.038f;
			primaryColor = 44526;
			accentColor = 16250871;
			borderColor = 1184274;			
			textColor = 0xc7c7cc;
			backgroundColor = 32768; 
			leftOffset = leftOffset+0.038f;
			rightOffset = rightOffset+0.038f;
		} else if(AppConstants.screenHeight < 500) {
			topOffset = 0.04f;
			bottomOffset = 0.03f;
			textColor = 0xc7c7cc;
			leftOffset = 0.04f;
			primaryColor = 44526;
			accentColor = 16250871;
			borderColor = 1184274;
			backgroundColor = 10079232;
		} else {
			textColor = 0xc7c7cc;
			leftOffset = leftOffset+0.002f;
			topOffset = topOffset+0.002f;
			bottomOffset = bottomOffset+0.002f;
			primaryColor = 44526;
			accentColor = 16250871;
			borderColor = 1184274;
			backgroundColor = 10079232;
		}
	}
}
