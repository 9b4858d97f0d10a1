package app.quote;

import com.codename1.t.w;

/**
 * Loads bundled TrueType fonts sized as a fraction of the screen, so text scales with the device.
 */
public class FontFactory {

    public FontFactory() {

    }

    /**
     * factor is a fraction of a screen dimension, e.g. 0.03 on an 800-pixel-high screen gives a
     * 24-pixel font.
     */
    public w robotoLightFont(float factor) {
        Float fontSize = null;
        w ffonty = w.a("Roboto", "Roboto-Light.ttf");
        // small BlackBerry screens size the font by width
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            ffonty = ffonty.a(AppConstants.screenWidth * factor, 0);
        } else {
            ffonty = ffonty.a(AppConstants.screenHeight * factor, 0);
        }
        // fontSize is computed but never used; only the returned font matters.
        fontSize = Float.valueOf(AppConstants.screenHeight * factor);
        return ffonty;
    }

    public w helveticaNeueFont(float factor) {
        Float fontSize = null;
        w ffonty = w.a("HelveticaNeue", "helvetica-neue.ttf");
        ffonty = ffonty.a(AppConstants.screenHeight * factor, 0);
        fontSize = Float.valueOf(AppConstants.screenHeight * factor);
        return ffonty;
    }

    public w helveticaNeueCondFont(float factor) {
        Float fontSize = null;
        w ffonty = w.a("HelveticaNeueCond", "helvetica-neue-cond-bold.ttf");
        // Unlike the other fonts this one passes 1 as the second sizing argument.
        ffonty = ffonty.a(AppConstants.screenHeight * factor, 1);
        fontSize = Float.valueOf(AppConstants.screenHeight * factor);
        return ffonty;
    }

    public w robotoBoldFont(float factor) {
        Float fontSize = null;
        w ffonty = w.a("Roboto", "Roboto-Bold.ttf");
        ffonty = ffonty.a(AppConstants.screenHeight * factor, 0);
        fontSize = Float.valueOf(AppConstants.screenHeight * factor);
        return ffonty;
    }


}
