package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.t.o;
import com.codename1.t.ae;
import com.codename1.t.at;

/**
 * Holds the scaled size fractions and the style helpers. Every helper picks the iOS font pair when
 * the platform is "ios", in any letter case, and the default pair otherwise.
 */
public class RenderTheme {
	
	FontFactory converter = new FontFactory();
	/**
	 * Created by the first getInstance call. All later callers share it, along with its one
	 * converter.
	 */
	private static RenderTheme instance;
	// label
	public static float labelSize = 0.032f;
	// title
	public static float titleSize = 0.04f;
	// body
	public static float bodySize = 0.03f;
	// caption
	public static float captionSize = 0.033f;
	// footer
	public static float footerSize = 0.029f;
	// icon
	public static float iconSize = 0.025f;
	// box
	public static float boxSize = 0.025f;
	// row
	public static float rowSize = 0.035f;
	// button
	public static float buttonSize = 0.04f;
	// divider
	public static float dividerSize = 0.035f;
	// pad
	public static float padSize = 0.03f;
	// border
	public static float borderSize = 0.024f;
	// margin
	public static float marginSize = 0.032f;
	// inset
	public static float insetSize = 0.03f;
	// gap
	public static float gapSize = 0.06f;
	// thin
	public static float thinSize = 0.03f;
	/**
	 * The fields from here on have no label comment. They are scaled like the rest, except where a
	 * branch below leaves one out.
	 */
	public static float smallGap = 0.025f;
	public static float tinySize = 0.028f;
	/**
	 * No branch of the static block changes microSize, so it always stays 0.025.
	 */
	public static float microSize = 0.025f;
	public static float hairlineSize = 0.021f;
	public static float edgeSize = 0.028f;
	

    /**
     * Returns the shared instance and creates it on first use. The sizes do not depend on this
     * call. They are fixed when the class loads.
     */
    public static RenderTheme getInstance(){
    	
        // There is no locking, so the first call must happen before any concurrent use to keep a
        // single instance.
        if (instance == null) {
            instance = new RenderTheme();
        }
        return instance;
    }

	static {
		
		// This runs once, at class load, after the field initializers above. AppConstants.platform
		// and screenHeight must already hold their final values by then. The "rim" test comes
		// first, so a rim screen under 490 gets the large bump. A rim screen from 490 to 499 falls
		// through to the next branch.
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
			
			// Gets an extra 0.01 on top of the common step: 0.032 + 0.038 + 0.01 = 0.08.
			labelSize = labelSize + 0.038f + 0.01f;
			titleSize += 0.038f;
			bodySize += 0.038f;
			// This is derived from the already-bumped bodySize, not added to captionSize's own
			// value. With bodySize at 0.03 + 0.038 = 0.068, captionSize becomes 0.068 + 0.038 =
			// 0.106. Moving this line above the bodySize update would change the result.
			captionSize = bodySize + 0.038f;
			footerSize += 0.038f;
			iconSize += 0.038f;
			boxSize += 0.038f;
			rowSize += 0.038f;
			buttonSize += 0.038f;;
			padSize += 0.038f;
			dividerSize += 0.038f;
			borderSize += 0.038f;
			marginSize += 0.038f;
			insetSize += 0.038f;
			gapSize += 0.038f;
			thinSize += 0.038f;
			smallGap += 0.038f;
			tinySize += 0.038f;
			hairlineSize += 0.038f;
			edgeSize += 0.038f;
	
		}
		else if (AppConstants.screenHeight < 500){
			
			labelSize += 0.01f;
			titleSize += 0.01f;
			bodySize += 0.01f;
			captionSize += 0.01f;
			footerSize += 0.01f;
			iconSize += 0.01f;
			boxSize += 0.01f;
			rowSize += 0.01f;
			buttonSize += 0.01f;
			dividerSize += 0.01f;
			borderSize += 0.01f;
			marginSize += 0.01f;
			insetSize += 0.01f;
			gapSize += 0.01f;
			thinSize += 0.01f;
			smallGap += 0.01f;
			tinySize += 0.01f;
			hairlineSize += 0.01f;
			edgeSize += 0.01f;
			padSize += 0.01f;
			
		}
		else {
			
			labelSize += 0.002f;
			titleSize += 0.002f;
			bodySize += 0.002f;
			captionSize += 0.002f;
			footerSize += 0.002f;
			iconSize += 0.002f;
			boxSize += 0.002f;
			rowSize += 0.002f;
			buttonSize += 0.002f;
			dividerSize += 0.002f;
			borderSize += 0.002f;
			marginSize += 0.002f;
			insetSize += 0.002f;
			gapSize += 0.002f;
			thinSize += 0.002f;
			smallGap += 0.002f;
			tinySize += 0.002f;
			hairlineSize += 0.002f;
			edgeSize += 0.002f;
			padSize += 0.002f;
			
		}
		

	}
	
	public void applyRegularFont(ae hc, float size){
		
		// The literal is the receiver, so a null platform does not throw. It takes the
		// default-font branch.
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			hc.aZ().a(converter.helveticaNeueFont(size));		
		}
		else {
			hc.aZ().a(converter.robotoLightFont(size));
		}
		
	}
	
	public void applyHeaderStyle(ae hc, float size) {
		
		hc.aZ().e(ThemeConstants.primaryColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			hc.aZ().a(converter.helveticaNeueFont(size));		
		}
		else {
			hc.aZ().a(converter.robotoLightFont(size));
		}
		
	}

	public void applyHeaderTextStyle(at lb, float size) {

		lb.aZ().e(ThemeConstants.primaryColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(size));		
		}
		else {
			lb.aZ().a(converter.robotoLightFont(size));
		}
		
	}
	
public void applyRedHeaderStyle(at lb, float size) {
		
		lb.aZ().e(16711680);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(size));		
		}
		else {
			lb.aZ().a(converter.robotoLightFont(size));
		}
		
	}

	public void applyPaddedCaption(at lb, float size) {

		lb.aZ().e(0x121212);
		// Only this helper calls b on the style. The other helpers set font and color only.
		lb.aZ().b(0,10,0,0);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(size));		
		}
		else {
			lb.aZ().a(converter.robotoLightFont(size));
		}
	}

	public void applyPrimaryStyle(ae hc, float size){
		
		hc.aZ().e(ThemeConstants.primaryColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			hc.aZ().a(converter.helveticaNeueFont(size));		
		}
		else {
			hc.aZ().a(converter.robotoLightFont(size));
		}
		
	}

	public void applyIconStyle(at lb, float size) {

		lb.aZ().e(ThemeConstants.borderColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(size));		
		}
		else {
			lb.aZ().a(converter.robotoLightFont(size));
		}
		
	}

	/**
	 * The size is fixed to thinSize. The caller cannot pass one in.
	 */
	public void applyFooterStyle(ae c) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(thinSize));
			c.aZ().e(ThemeConstants.primaryColor);
			
		}
		else {
			c.aZ().a(converter.robotoLightFont(thinSize));
			c.aZ().e(ThemeConstants.primaryColor);
		}
		
	}

	/**
	 * Uses the alternate font pair at the caller's size and leaves the color untouched.
	 */
	public void applyBoldFont(ae lbzc, float size){

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lbzc.aZ().a(converter.helveticaNeueCondFont(size));
		}
		else {
			lbzc.aZ().a(converter.robotoBoldFont(size));
		}

	}

	public void applyLabelColor(ae c, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(labelSize));
			c.aZ().e(color);
			
		}
		else {	
			c.aZ().a(converter.robotoLightFont(labelSize));
			c.aZ().e(color);
			
		}
		
	}
	
	public void applyLabelColorText(at lb, int color){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(labelSize));
			lb.aZ().e(color);
			
		}
		else {	
			lb.aZ().a(converter.robotoLightFont(labelSize));
			lb.aZ().e(color);
			
		}
		
	}

	public void applyGapColor(ae c, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(gapSize));
			c.aZ().e(color);
			
		}
		else {	
			c.aZ().a(converter.robotoLightFont(gapSize));
			c.aZ().e(color);
	
		}
		
	}
	
public void applyLabelColorAlt(at lb, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(labelSize));
			lb.aZ().e(color);
			
		}
		else {	
			lb.aZ().a(converter.robotoLightFont(labelSize));
			lb.aZ().e(color);
			
		}
		
	}
	
	public void applyBodyColor(ae c, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(bodySize));
			c.aZ().e(color);
			
		}
		else {	
			c.aZ().a(converter.robotoLightFont(bodySize));
			c.aZ().e(color);
			
		}
		
	}
	
	public void applyCaptionColor(ae c, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueCondFont(captionSize));
			c.aZ().e(color);
		}
		else {	
			c.aZ().a(converter.robotoBoldFont(captionSize));
			c.aZ().e(color);
		}
		
	}
	
/**
 * The footer and caption "Color" helpers use the alternate font pair. The body and border helpers
 * use the regular pair.
 */
public void applyFooterColor(ae c, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueCondFont(footerSize));
			c.aZ().e(color);
		}
		else {	
			c.aZ().a(converter.robotoBoldFont(footerSize));
			c.aZ().e(color);
		}
		
	}
	
	public void applyFooterColorText(at lb, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueCondFont(footerSize));
			lb.aZ().e(color);
		}
		else {	
			lb.aZ().a(converter.robotoBoldFont(footerSize));
			lb.aZ().e(color);
		}
		
	}
	
	public void applyCaptionColorText(at lb, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueCondFont(captionSize));
			lb.aZ().e(color);
		}
		else {	
			lb.aZ().a(converter.robotoBoldFont(captionSize));
			lb.aZ().e(color);
		}
		
	}

	public void applyIconColor(ae c, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueCondFont(iconSize));
			c.aZ().e(color);
		}
		else {	
			c.aZ().a(converter.robotoBoldFont(iconSize));
			c.aZ().e(color);
		}
		
	}
	
	public void applyBoxColor(at lb, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(boxSize));
			lb.aZ().e(color);
			
		}
		else {	
			lb.aZ().a(converter.robotoLightFont(boxSize));
			lb.aZ().e(color);
			
		}
		
	}
	
	/**
	 * Uses buttonSize. applyRowColorAlt is the helper that uses rowSize.
	 */
	public void applyButtonColor(ae c, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(buttonSize));
			c.aZ().e(color);
			
		}
		else {	
			c.aZ().a(converter.robotoLightFont(buttonSize));
			c.aZ().e(color);
			
		}
		
	}
	
	public void applyDividerStyle(at lb){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueCondFont(dividerSize));
		}
		else {
			lb.aZ().a(converter.robotoBoldFont(dividerSize));
		}
		
	}
	
	/**
	 * On iOS only aZ gets the font. On other platforms bb, bc and ba get it too.
	 */
	public void applyDividerAllStyle(ae c){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueCondFont(dividerSize));
		}
		else {
			c.aZ().a(converter.robotoBoldFont(dividerSize));
			c.bb().a(converter.robotoBoldFont(dividerSize));
			c.bc().a(converter.robotoBoldFont(dividerSize));
			c.ba().a(converter.robotoBoldFont(dividerSize));
		}
		
	}
	
	public void applyDividerAllTextStyle(at lb){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueCondFont(dividerSize));
		}
		else {
			lb.aZ().a(converter.robotoBoldFont(dividerSize));
			lb.bb().a(converter.robotoBoldFont(dividerSize));
			lb.bc().a(converter.robotoBoldFont(dividerSize));
			lb.ba().a(converter.robotoBoldFont(dividerSize));
		}
		
	}
	
	public void applyPadStyle(at lb){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueCondFont(padSize));
		}
		else {
			lb.aZ().a(converter.robotoBoldFont(padSize));
		}
		
	}


	public void applyBorderStyle(ae c) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(borderSize));		
		}
		else {
			c.aZ().a(converter.robotoLightFont(borderSize));
		}
		
	}
	
	public void applyBorderTextStyle(at lb) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(borderSize));		
		}
		else {
			lb.aZ().a(converter.robotoLightFont(borderSize));
		}
		
	}

	public void applyMarginStyle(ae c) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueCondFont(marginSize));		
		}
		else {
			c.aZ().a(converter.robotoBoldFont(marginSize));
		}
		
	}
	
	public void applyMarginTextStyle(at lb) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueCondFont(marginSize));		
		}
		else {
			lb.aZ().a(converter.robotoBoldFont(marginSize));
		}
		
	}
	
	public void applyMarginStyleAlt(ae c) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueCondFont(marginSize));
	
		}
		else {
			c.aZ().a(converter.robotoBoldFont(marginSize));
		}
		
	}
	
	/**
	 * Fonts are set first, then e, then a with a color, then h, each on all four of aZ, bb, bc and
	 * ba. aZ and bb share one color set, and bc and ba share the other.
	 */
	public void applyContainerStyle(o c){


		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(labelSize));
			c.bb().a(converter.helveticaNeueFont(labelSize));
			c.bc().a(converter.helveticaNeueFont(labelSize));
			c.ba().a(converter.helveticaNeueFont(labelSize));
		}
		else {
			c.aZ().a(converter.robotoLightFont(labelSize));
			c.bb().a(converter.robotoLightFont(labelSize));
			c.bc().a(converter.robotoLightFont(labelSize));
			c.ba().a(converter.robotoLightFont(labelSize));
		}

		c.aZ().e(ThemeConstants.primaryColor);
		c.bb().e(ThemeConstants.primaryColor);
		c.bc().e(ThemeConstants.borderColor);
		c.ba().e(ThemeConstants.borderColor);

		c.aZ().a(ThemeConstants.accentColor);
		c.bb().a(ThemeConstants.accentColor);
		c.bc().a(ThemeConstants.primaryColor);
		c.ba().a(ThemeConstants.primaryColor);

		// The first two get 0 and the last two get 255.
		c.aZ().h(0);
		c.bb().h(0);
		c.bc().h(255);
		c.ba().h(255);
		
	}
	
	/**
	 * Both branches are identical except for the font pair. Every one of the four styles gets
	 * h(255).
	 */
	public void applyContainerAltStyle(o c){


		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(insetSize));
			c.bb().a(converter.helveticaNeueFont(insetSize));
			c.bc().a(converter.helveticaNeueFont(insetSize));
			c.ba().a(converter.helveticaNeueFont(insetSize));
			c.aZ().e(ThemeConstants.borderColor);
			c.bb().e(ThemeConstants.borderColor);
			c.bc().e(ThemeConstants.borderColor);
			c.ba().e(ThemeConstants.borderColor);
			c.aZ().a(ThemeConstants.primaryColor);
			c.bb().a(ThemeConstants.accentColor);
			c.bc().a(ThemeConstants.primaryColor);
			c.ba().a(ThemeConstants.accentColor);
			c.aZ().h(255);
			c.bb().h(255);
			c.bc().h(255);
			c.ba().h(255);
		}
		else {
			c.aZ().a(converter.robotoLightFont(insetSize));
			c.bb().a(converter.robotoLightFont(insetSize));
			c.bc().a(converter.robotoLightFont(insetSize));
			c.ba().a(converter.robotoLightFont(insetSize));
			c.aZ().e(ThemeConstants.borderColor);
			c.bb().e(ThemeConstants.borderColor);
			c.bc().e(ThemeConstants.borderColor);
			c.ba().e(ThemeConstants.borderColor);
			c.aZ().a(ThemeConstants.primaryColor);
			c.bb().a(ThemeConstants.accentColor);
			c.bc().a(ThemeConstants.primaryColor);
			c.ba().a(ThemeConstants.accentColor);
			c.aZ().h(255);
			c.bb().h(255);
			c.bc().h(255);
			c.ba().h(255);
		}

		
	}

	/**
	 * Same as applyLabelColor, but the caller chooses the size.
	 */
	public void applySizedColor(ae c, float size, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(size));
			c.aZ().e(color);
			
		}
		else {
			c.aZ().a(converter.robotoLightFont(size));
			c.aZ().e(color);
		}
		
	}

	public void applyBoxColorAlt(ae lb, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			lb.aZ().a(converter.helveticaNeueFont(smallGap));
			lb.aZ().e(color);
		}
		else {
			lb.aZ().a(converter.robotoLightFont(smallGap));
			lb.aZ().e(color);
		}
		
	}
	
	public void applyThinColor(ae c, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(thinSize));
			c.aZ().e(color);
		}
		else {
			c.aZ().a(converter.robotoLightFont(thinSize));
			c.aZ().e(color);
		}
		
	}
	
	public void applyRowColorAlt(ae c, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(rowSize));
			c.aZ().e(color);
			
		}
		else {
			c.aZ().a(converter.robotoLightFont(rowSize));
			c.aZ().e(color);
		}
		
	}

	// when test is false the alternate font pair is used
	public void applyConditionalStyle(ae c, float size, boolean test, int color) {
		
		// The color is applied before the branch, so it is set whichever font pair is chosen.
		c.aZ().e(color);
		
		if (!test) {
		
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				c.aZ().a(converter.helveticaNeueCondFont(size));
			}
			else {
				c.aZ().a(converter.robotoBoldFont(size));
			}
			
		}
		else {
			
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				c.aZ().a(converter.helveticaNeueFont(size));
			}
			else {
				c.aZ().a(converter.robotoLightFont(size));
			}
		}
		
	}
	
	/**
	 * TextArea twin of applyConditionalStyle with the same test rule.
	 */
	public void applyConditionalTextStyle(at lb, float size, boolean test, int color) {

		lb.aZ().e(color);
		
		if (!test) {
		
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				lb.aZ().a(converter.helveticaNeueCondFont(size));
			}
			else {
				lb.aZ().a(converter.robotoBoldFont(size));
			}
			
		}
		else {
			
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				lb.aZ().a(converter.helveticaNeueFont(size));
			}
			else {
				lb.aZ().a(converter.robotoLightFont(size));
			}
		}
		
	}

	public void applyThinColorAlt(ae c, int color) {
			
		c.aZ().e(color);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(thinSize));
		}
		else {
			c.aZ().a(converter.robotoLightFont(thinSize));
		}
		
	}

	public void applyEdgeStyle(ae c) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueCondFont(edgeSize));		
		}
		else {
			c.aZ().a(converter.robotoBoldFont(edgeSize));
		}
		
	}
	
	public void applyHairlineStyle(ae c) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(hairlineSize));
		}
		else {
			c.aZ().a(converter.robotoLightFont(hairlineSize));
		}
		
	}
	
	public void applyThinColorOther(ae c, int color) {
		
		c.aZ().e(color);
			
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			c.aZ().a(converter.helveticaNeueFont(thinSize));
		}
		else {
			c.aZ().a(converter.robotoLightFont(thinSize));
		}
		
		
	}
	

}
