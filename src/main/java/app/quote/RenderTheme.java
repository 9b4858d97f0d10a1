/*
 * Holds font sizes as public static fields and methods that give the component passed in a font,
 * and often a color value through e. A static initializer raises every size but one, once, when
 * the class is initialized, according to AppConstants.platform and AppConstants.screenHeight. Each
 * apply method tests AppConstants.platform against "ios", ignoring case, on every call and asks
 * the instance's FontFactory for a font. A match gets helveticaNeueFont or helveticaNeueCondFont;
 * anything else gets robotoLightFont or robotoBoldFont. Sizes are read at call time, from a static
 * field or from the caller, and getInstance hands out the one shared object that RendererFactory
 * uses.
 */
package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.t.o;
import com.codename1.t.ae;
import com.codename1.t.at;

public class RenderTheme {
	
	/**
	 * Every apply method asks this factory for its font at call time, passing a static size from
	 * below or a size the caller supplies.
	 */
	FontFactory fonts = new FontFactory();
	/**
	 * Created by the first getInstance call. All later callers share it, along with its one
	 * font factory.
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
	 * smallGap is read by applyBoxColorAlt, edgeSize by applyEdgeStyle and hairlineSize by
	 * applyHairlineStyle. microSize is the only size the static block leaves at its base of 0.025.
	 */
	public static float smallGap = 0.025f;
	public static float tinySize = 0.028f;
	public static float microSize = 0.025f;
	public static float hairlineSize = 0.021f;
	public static float edgeSize = 0.028f;
	

    public static RenderTheme getInstance(){
    	
        if (instance == null) {
            instance = new RenderTheme();
        }
        return instance;
    }

	static {
		
		// Runs once, reading AppConstants as it stands when the class is first initialized; values
		// set there afterwards don't re-run it. Exactly one branch applies. A rim device needs a
		// height under 490 for this branch, so one with height 495 falls to the next branch and
		// gets +0.01.
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
			
			// labelSize gets an extra 0.01 on top of the shared offset: 0.032 + 0.038 + 0.01 =
			// 0.08.
			labelSize = labelSize + 0.038f + 0.01f;
			titleSize += 0.038f;
			bodySize += 0.038f;
			// captionSize is rebuilt from the already raised bodySize, and its own base of 0.033
			// plays no part: 0.03 + 0.038 = 0.068, then 0.068 + 0.038 = 0.106. This step must stay
			// after the bodySize step; placed before it, the result would be 0.068.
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
			
			// Reached on any other platform below 500, and by rim from 490 up to below 500. It
			// adds 0.01 to every size except microSize, so titleSize 0.04 becomes 0.05.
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
			
			// Heights of 500 and above add only 0.002, so gapSize 0.06 becomes 0.062.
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
	
	/**
	 * Sets only the font and leaves label's existing e value alone.
	 */
	public void applyRegularFont(ae label, float size){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(size));		
		}
		else {
			label.aZ().a(fonts.robotoLightFont(size));
		}
		
	}
	
	/**
	 * applyPrimaryStyle makes the identical calls, and applyHeaderTextStyle repeats them for an
	 * at.
	 */
	public void applyHeaderStyle(ae label, float size) {
		
		label.aZ().e(ThemeConstants.primaryColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(size));		
		}
		else {
			label.aZ().a(fonts.robotoLightFont(size));
		}
		
	}

	public void applyHeaderTextStyle(at textArea, float size) {

		textArea.aZ().e(ThemeConstants.primaryColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(size));		
		}
		else {
			textArea.aZ().a(fonts.robotoLightFont(size));
		}
		
	}
	
/**
 * Passes the literal 16711680 to e, where the other header helpers pass
 * ThemeConstants.primaryColor.
 */
public void applyRedHeaderStyle(at textArea, float size) {
		
		textArea.aZ().e(16711680);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(size));		
		}
		else {
			textArea.aZ().a(fonts.robotoLightFont(size));
		}
		
	}

	/**
	 * No other helper here makes the b(0,10,0,0) call; applyValueStyle is this method without it.
	 */
	public void applyPaddedCaption(at textArea, float size) {

		textArea.aZ().e(ThemeConstants.borderColor);
		textArea.aZ().b(0,10,0,0);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(size));		
		}
		else {
			textArea.aZ().a(fonts.robotoLightFont(size));
		}
	}

	public void applyPrimaryStyle(ae label, float size){
		
		label.aZ().e(ThemeConstants.primaryColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(size));		
		}
		else {
			label.aZ().a(fonts.robotoLightFont(size));
		}
		
	}

	public void applyValueStyle(at textArea, float size) {

		textArea.aZ().e(ThemeConstants.borderColor);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(size));		
		}
		else {
			textArea.aZ().a(fonts.robotoLightFont(size));
		}
		
	}

	/**
	 * Reads thinSize, not footerSize; only applyFooterColor and applyFooterColorText read
	 * footerSize. Both branches pass primaryColor.
	 */
	public void applyFooterStyle(ae label) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(thinSize));
			label.aZ().e(ThemeConstants.primaryColor);
			
		}
		else {
			label.aZ().a(fonts.robotoLightFont(thinSize));
			label.aZ().e(ThemeConstants.primaryColor);
		}
		
	}

	/**
	 * Uses the second font pair: helveticaNeueCondFont on ios, robotoBoldFont elsewhere.
	 */
	public void applyBoldFont(ae label, float size){

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(size));
		}
		else {
			label.aZ().a(fonts.robotoBoldFont(size));
		}

	}

	/**
	 * applyLabelColorText and applyLabelColorAlt make the same calls on an at.
	 */
	public void applyLabelColor(ae label, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(labelSize));
			label.aZ().e(color);
			
		}
		else {	
			label.aZ().a(fonts.robotoLightFont(labelSize));
			label.aZ().e(color);
			
		}
		
	}
	
	public void applyLabelColorText(at textArea, int color){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(labelSize));
			textArea.aZ().e(color);
			
		}
		else {	
			textArea.aZ().a(fonts.robotoLightFont(labelSize));
			textArea.aZ().e(color);
			
		}
		
	}

	/**
	 * gapSize has the largest base of all the sizes, 0.06. After the static block it ends at
	 * 0.062, 0.07 or 0.098.
	 */
	public void applyGapColor(ae label, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(gapSize));
			label.aZ().e(color);
			
		}
		else {	
			label.aZ().a(fonts.robotoLightFont(gapSize));
			label.aZ().e(color);
	
		}
		
	}
	
public void applyLabelColorAlt(at textArea, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(labelSize));
			textArea.aZ().e(color);
			
		}
		else {	
			textArea.aZ().a(fonts.robotoLightFont(labelSize));
			textArea.aZ().e(color);
			
		}
		
	}
	
	public void applyBodyColor(ae label, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(bodySize));
			label.aZ().e(color);
			
		}
		else {	
			label.aZ().a(fonts.robotoLightFont(bodySize));
			label.aZ().e(color);
			
		}
		
	}
	
	/**
	 * captionSize, footerSize and iconSize are read only by bold-pair helpers: on an ae for all
	 * three, and also on an at for the first two.
	 */
	public void applyCaptionColor(ae label, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(captionSize));
			label.aZ().e(color);
		}
		else {	
			label.aZ().a(fonts.robotoBoldFont(captionSize));
			label.aZ().e(color);
		}
		
	}
	
public void applyFooterColor(ae label, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(footerSize));
			label.aZ().e(color);
		}
		else {	
			label.aZ().a(fonts.robotoBoldFont(footerSize));
			label.aZ().e(color);
		}
		
	}
	
	public void applyFooterColorText(at textArea, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueCondFont(footerSize));
			textArea.aZ().e(color);
		}
		else {	
			textArea.aZ().a(fonts.robotoBoldFont(footerSize));
			textArea.aZ().e(color);
		}
		
	}
	
	public void applyCaptionColorText(at textArea, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueCondFont(captionSize));
			textArea.aZ().e(color);
		}
		else {	
			textArea.aZ().a(fonts.robotoBoldFont(captionSize));
			textArea.aZ().e(color);
		}
		
	}

	public void applyIconColor(ae label, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(iconSize));
			label.aZ().e(color);
		}
		else {	
			label.aZ().a(fonts.robotoBoldFont(iconSize));
			label.aZ().e(color);
		}
		
	}
	
	/**
	 * Regular pair at boxSize on an at; applyBoxColorAlt on an ae reads smallGap instead.
	 */
	public void applyBoxColor(at textArea, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(boxSize));
			textArea.aZ().e(color);
			
		}
		else {	
			textArea.aZ().a(fonts.robotoLightFont(boxSize));
			textArea.aZ().e(color);
			
		}
		
	}
	
	/**
	 * Uses buttonSize. applyRowColorAlt is the helper that uses rowSize.
	 */
	public void applyButtonColor(ae label, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(buttonSize));
			label.aZ().e(color);
			
		}
		else {	
			label.aZ().a(fonts.robotoLightFont(buttonSize));
			label.aZ().e(color);
			
		}
		
	}
	
	public void applyDividerStyle(at textArea){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueCondFont(dividerSize));
		}
		else {
			textArea.aZ().a(fonts.robotoBoldFont(dividerSize));
		}
		
	}
	
	/**
	 * On ios only aZ() receives the font. Elsewhere bb(), bc() and ba() also receive
	 * robotoBoldFont at dividerSize.
	 */
	public void applyDividerAllStyle(ae label){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(dividerSize));
		}
		else {
			label.aZ().a(fonts.robotoBoldFont(dividerSize));
			label.bb().a(fonts.robotoBoldFont(dividerSize));
			label.bc().a(fonts.robotoBoldFont(dividerSize));
			label.ba().a(fonts.robotoBoldFont(dividerSize));
		}
		
	}
	
	/**
	 * Same platform split as applyDividerAllStyle, for an at.
	 */
	public void applyDividerAllTextStyle(at textArea){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueCondFont(dividerSize));
		}
		else {
			textArea.aZ().a(fonts.robotoBoldFont(dividerSize));
			textArea.bb().a(fonts.robotoBoldFont(dividerSize));
			textArea.bc().a(fonts.robotoBoldFont(dividerSize));
			textArea.ba().a(fonts.robotoBoldFont(dividerSize));
		}
		
	}
	
	/**
	 * padSize is read only here.
	 */
	public void applyPadStyle(at textArea){
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueCondFont(padSize));
		}
		else {
			textArea.aZ().a(fonts.robotoBoldFont(padSize));
		}
		
	}


	public void applyBorderStyle(ae label) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(borderSize));		
		}
		else {
			label.aZ().a(fonts.robotoLightFont(borderSize));
		}
		
	}
	
	public void applyBorderTextStyle(at textArea) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueFont(borderSize));		
		}
		else {
			textArea.aZ().a(fonts.robotoLightFont(borderSize));
		}
		
	}

	/**
	 * applyMarginStyleAlt makes the identical calls, and applyMarginTextStyle does the same for an
	 * at.
	 */
	public void applyMarginStyle(ae label) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(marginSize));		
		}
		else {
			label.aZ().a(fonts.robotoBoldFont(marginSize));
		}
		
	}
	
	public void applyMarginTextStyle(at textArea) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			textArea.aZ().a(fonts.helveticaNeueCondFont(marginSize));		
		}
		else {
			textArea.aZ().a(fonts.robotoBoldFont(marginSize));
		}
		
	}
	
	public void applyMarginStyleAlt(ae label) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(marginSize));
	
		}
		else {
			label.aZ().a(fonts.robotoBoldFont(marginSize));
		}
		
	}
	
	/**
	 * Only the fonts depend on the platform; the e, a and h calls after the branch run on every
	 * platform. aZ() and bb() get primaryColor, accentColor and 0, while bc() and ba() get
	 * borderColor, primaryColor and 255. Here a takes an int from ThemeConstants rather than a
	 * font.
	 */
	public void applyContainerStyle(o component){


		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			component.aZ().a(fonts.helveticaNeueFont(labelSize));
			component.bb().a(fonts.helveticaNeueFont(labelSize));
			component.bc().a(fonts.helveticaNeueFont(labelSize));
			component.ba().a(fonts.helveticaNeueFont(labelSize));
		}
		else {
			component.aZ().a(fonts.robotoLightFont(labelSize));
			component.bb().a(fonts.robotoLightFont(labelSize));
			component.bc().a(fonts.robotoLightFont(labelSize));
			component.ba().a(fonts.robotoLightFont(labelSize));
		}

		component.aZ().e(ThemeConstants.primaryColor);
		component.bb().e(ThemeConstants.primaryColor);
		component.bc().e(ThemeConstants.borderColor);
		component.ba().e(ThemeConstants.borderColor);

		component.aZ().a(ThemeConstants.accentColor);
		component.bb().a(ThemeConstants.accentColor);
		component.bc().a(ThemeConstants.primaryColor);
		component.ba().a(ThemeConstants.primaryColor);

		component.aZ().h(0);
		component.bb().h(0);
		component.bc().h(255);
		component.ba().h(255);
		
	}
	
	/**
	 * Both branches make the same e, a and h calls and differ only in the font pair. All four get
	 * borderColor and 255; through a, aZ() and bc() get primaryColor and bb() and ba() get
	 * accentColor. The size is insetSize, where applyContainerStyle uses labelSize.
	 */
	public void applyContainerAltStyle(o component){


		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			component.aZ().a(fonts.helveticaNeueFont(insetSize));
			component.bb().a(fonts.helveticaNeueFont(insetSize));
			component.bc().a(fonts.helveticaNeueFont(insetSize));
			component.ba().a(fonts.helveticaNeueFont(insetSize));
			component.aZ().e(ThemeConstants.borderColor);
			component.bb().e(ThemeConstants.borderColor);
			component.bc().e(ThemeConstants.borderColor);
			component.ba().e(ThemeConstants.borderColor);
			component.aZ().a(ThemeConstants.primaryColor);
			component.bb().a(ThemeConstants.accentColor);
			component.bc().a(ThemeConstants.primaryColor);
			component.ba().a(ThemeConstants.accentColor);
			component.aZ().h(255);
			component.bb().h(255);
			component.bc().h(255);
			component.ba().h(255);
		}
		else {
			component.aZ().a(fonts.robotoLightFont(insetSize));
			component.bb().a(fonts.robotoLightFont(insetSize));
			component.bc().a(fonts.robotoLightFont(insetSize));
			component.ba().a(fonts.robotoLightFont(insetSize));
			component.aZ().e(ThemeConstants.borderColor);
			component.bb().e(ThemeConstants.borderColor);
			component.bc().e(ThemeConstants.borderColor);
			component.ba().e(ThemeConstants.borderColor);
			component.aZ().a(ThemeConstants.primaryColor);
			component.bb().a(ThemeConstants.accentColor);
			component.bc().a(ThemeConstants.primaryColor);
			component.ba().a(ThemeConstants.accentColor);
			component.aZ().h(255);
			component.bb().h(255);
			component.bc().h(255);
			component.ba().h(255);
		}

		
	}

	/**
	 * Same as applyLabelColor, but the caller chooses the size.
	 */
	public void applySizedColor(ae label, float size, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(size));
			label.aZ().e(color);
			
		}
		else {
			label.aZ().a(fonts.robotoLightFont(size));
			label.aZ().e(color);
		}
		
	}

	public void applyBoxColorAlt(ae label, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(smallGap));
			label.aZ().e(color);
		}
		else {
			label.aZ().a(fonts.robotoLightFont(smallGap));
			label.aZ().e(color);
		}
		
	}
	
	/**
	 * applyThinColorAlt and applyThinColorOther make these same calls, with e first.
	 */
	public void applyThinColor(ae label, int color) {

		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(thinSize));
			label.aZ().e(color);
		}
		else {
			label.aZ().a(fonts.robotoLightFont(thinSize));
			label.aZ().e(color);
		}
		
	}
	
	public void applyRowColorAlt(ae label, int color) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(rowSize));
			label.aZ().e(color);
			
		}
		else {
			label.aZ().a(fonts.robotoLightFont(rowSize));
			label.aZ().e(color);
		}
		
	}

	// when regular is false the alternate font pair is used
	public void applyConditionalStyle(ae label, float size, boolean regular, int color) {
		
		// color goes to e before the branch, so it is set whatever regular is. On a platform other
		// than ios, regular false gives robotoBoldFont(size) and regular true gives
		// robotoLightFont(size), the same calls as applySizedColor.
		label.aZ().e(color);
		
		if (!regular) {
		
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				label.aZ().a(fonts.helveticaNeueCondFont(size));
			}
			else {
				label.aZ().a(fonts.robotoBoldFont(size));
			}
			
		}
		else {
			
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				label.aZ().a(fonts.helveticaNeueFont(size));
			}
			else {
				label.aZ().a(fonts.robotoLightFont(size));
			}
		}
		
	}
	
	/**
	 * TextArea twin of applyConditionalStyle with the same rule for regular.
	 */
	public void applyConditionalTextStyle(at textArea, float size, boolean regular, int color) {

		textArea.aZ().e(color);
		
		if (!regular) {
		
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				textArea.aZ().a(fonts.helveticaNeueCondFont(size));
			}
			else {
				textArea.aZ().a(fonts.robotoBoldFont(size));
			}
			
		}
		else {
			
			if ("ios".equalsIgnoreCase(AppConstants.platform)){
				textArea.aZ().a(fonts.helveticaNeueFont(size));
			}
			else {
				textArea.aZ().a(fonts.robotoLightFont(size));
			}
		}
		
	}

	public void applyThinColorAlt(ae label, int color) {
			
		label.aZ().e(color);
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(thinSize));
		}
		else {
			label.aZ().a(fonts.robotoLightFont(thinSize));
		}
		
	}

	/**
	 * edgeSize and hairlineSize have no variant sized by the caller. On screens of height 500 or
	 * more they become 0.03 and 0.023.
	 */
	public void applyEdgeStyle(ae label) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueCondFont(edgeSize));		
		}
		else {
			label.aZ().a(fonts.robotoBoldFont(edgeSize));
		}
		
	}
	
	public void applyHairlineStyle(ae label) {
		
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(hairlineSize));
		}
		else {
			label.aZ().a(fonts.robotoLightFont(hairlineSize));
		}
		
	}
	
	public void applyThinColorOther(ae label, int color) {
		
		label.aZ().e(color);
			
		if ("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(fonts.helveticaNeueFont(thinSize));
		}
		else {
			label.aZ().a(fonts.robotoLightFont(thinSize));
		}
		
		
	}
	

}
