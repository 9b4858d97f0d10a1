/*
 * Builds w values from bundled .ttf files through w.a, then calls a on each with a screen
 * dimension from AppConstants multiplied by the caller's factor, keeping the value that a returns.
 */
package app.quote;

import com.codename1.t.w;

public class FontFactory {

    public FontFactory() {

    }

    public w robotoLightFont(float factor) {
        w font = w.a("Roboto", "Roboto-Light.ttf");
        // small BlackBerry screens size the font by width
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            // Example: a rim device with height 480, width 320 and factor 0.05 passes 16.0 here; a
            // height of 490 or more takes the height-based branch instead.
            font = font.a(AppConstants.screenWidth * factor, 0);
        } else {
            font = font.a(AppConstants.screenHeight * factor, 0);
        }
        return font;
    }

    public w helveticaNeueFont(float factor) {
        w font = w.a("HelveticaNeue", "helvetica-neue.ttf");
        font = font.a(AppConstants.screenHeight * factor, 0);
        return font;
    }

    public w helveticaNeueCondFont(float factor) {
        w font = w.a("HelveticaNeueCond", "helvetica-neue-cond-bold.ttf");
        font = font.a(AppConstants.screenHeight * factor, 1);
        return font;
    }

    public w robotoBoldFont(float factor) {
        w font = w.a("Roboto", "Roboto-Bold.ttf");
        font = font.a(AppConstants.screenHeight * factor, 0);
        return font;
    }


}
