package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.e.h;
import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.d_2;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.g.a_2;

/**
 * Applies colours, transparency, borders, spacing and fonts to components through their four
 * styles aZ, bc, bb and ba. Every method sets all four styles for each property it touches unless
 * a line says otherwise, and only "ios" and "rim" in AppConstants.platform change behaviour.
 */
public class ButtonStyler {
    /**
     * topShadow supplies fonts for buttons and tabs, while bottomShadow supplies fonts only for
     * the tab-bar icons.
     */
    FontFactory topShadow = new FontFactory();
    FontFactory bottomShadow = new FontFactory();


    /**
     * Sets a regular-weight font on all four styles: Helvetica Neue on "ios", Roboto Light
     * everywhere else. The platform test ignores case.
     */
    public void applyRegularFont(com.codename1.t.d_2 butt, float size) {

        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            butt.aZ().a(topShadow.helveticaNeueFont(size));
            butt.bc().a(topShadow.helveticaNeueFont(size));
            butt.bb().a(topShadow.helveticaNeueFont(size));
            butt.ba().a(topShadow.helveticaNeueFont(size));
        } else {
            butt.aZ().a(topShadow.robotoLightFont(size));
            butt.bc().a(topShadow.robotoLightFont(size));
            butt.bb().a(topShadow.robotoLightFont(size));
            butt.ba().a(topShadow.robotoLightFont(size));
        }
    }

    /**
     * Sets a condensed or bold font of the given size on all four styles: condensed Helvetica Neue
     * on "ios", Roboto Bold everywhere else. Most of the button styles below end by calling this.
     */
    public void applyBoldFont(com.codename1.t.d_2 butt, float size) {

        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            butt.aZ().a(topShadow.helveticaNeueCondFont(size));
            butt.bc().a(topShadow.helveticaNeueCondFont(size));
            butt.bb().a(topShadow.helveticaNeueCondFont(size));
            butt.ba().a(topShadow.helveticaNeueCondFont(size));
        } else {
            butt.aZ().a(topShadow.robotoBoldFont(size));
            butt.bc().a(topShadow.robotoBoldFont(size));
            butt.bb().a(topShadow.robotoBoldFont(size));
            butt.ba().a(topShadow.robotoBoldFont(size));
        }
    }

    /**
     * Uses the same fonts as applyBoldFont, then calls C(4) and sets the four text colours.
     */
    public void styleButtonText(com.codename1.t.at tab, float size) {

        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            tab.aZ().a(topShadow.helveticaNeueCondFont(size));
            tab.bc().a(topShadow.helveticaNeueCondFont(size));
            tab.bb().a(topShadow.helveticaNeueCondFont(size));
            tab.ba().a(topShadow.helveticaNeueCondFont(size));
        } else {
            tab.aZ().a(topShadow.robotoBoldFont(size));
            tab.bc().a(topShadow.robotoBoldFont(size));
            tab.bb().a(topShadow.robotoBoldFont(size));
            tab.ba().a(topShadow.robotoBoldFont(size));
        }
        tab.C(4);

        tab.aZ().e(ThemeConstants.primaryColor);
        tab.bc().e(ThemeConstants.accentColor);
        tab.bb().e(ThemeConstants.primaryColor);
        tab.ba().e(ThemeConstants.borderColor);
    }

    /**
     * Sets background colour, transparency (250), foreground colour and a 10 by 10 primaryColor
     * border, then the bold font at leftOffset.
     */
    public void styleNormalButton(com.codename1.t.d_2 button) {

        button.aZ().a(ThemeConstants.accentColor);
        button.bc().a(ThemeConstants.primaryColor);
        button.bb().a(ThemeConstants.accentColor);
        button.ba().a(ThemeConstants.primaryColor);
        button.aZ().h(250);
        button.bc().h(250);
        button.bb().h(250);
        button.ba().h(250);

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);

        a_2 border = a_2.a(10, 10, ThemeConstants.primaryColor);
        a_2 pressedBorder = a_2.a(10, 10, ThemeConstants.primaryColor);
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);
        applyBoldFont(button, ThemeConstants.leftOffset);

    }

    /**
     * Swaps the colours of styleNormalButton, and the bc and ba styles get a primaryColor border
     * instead of the accentColor one.
     */
    public void stylePressedButton(com.codename1.t.d_2 button) {

        button.aZ().a(ThemeConstants.primaryColor);
        button.bc().a(ThemeConstants.accentColor);
        button.bb().a(ThemeConstants.primaryColor);
        button.ba().a(ThemeConstants.accentColor);
        button.aZ().h(250);
        button.bc().h(250);
        button.bb().h(250);
        button.ba().h(250);

        button.aZ().e(ThemeConstants.accentColor);
        button.bc().e(ThemeConstants.primaryColor);
        button.bb().e(ThemeConstants.accentColor);
        button.ba().e(ThemeConstants.primaryColor);

        a_2 border = a_2.a(10, 10, ThemeConstants.accentColor);
        a_2 pressedBorder = a_2.a(10, 10, ThemeConstants.primaryColor);
        button.aZ().a(border);
        button.bc().a(pressedBorder);
        button.bb().a(border);
        button.ba().a(pressedBorder);
        applyBoldFont(button, ThemeConstants.leftOffset);
    }

    public void styleActiveButton(com.codename1.t.d_2 button) {

        button.aZ().a(ThemeConstants.accentColor);
        button.bc().a(ThemeConstants.primaryColor);
        button.bb().a(ThemeConstants.accentColor);
        button.ba().a(ThemeConstants.primaryColor);
        button.aZ().h(250);
        button.bc().h(250);
        button.bb().h(250);
        button.ba().h(250);

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);

        a_2 border = a_2.a(10, 10, ThemeConstants.primaryColor);
        a_2 pressedBorder = a_2.a(10, 10, ThemeConstants.primaryColor);
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);

        // The size handed to applyBoldFont depends on the platform: iconScale on "ios",
        // lineSpacing everywhere else.
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            applyBoldFont(button, ThemeConstants.iconScale);

        } else {
            applyBoldFont(button, ThemeConstants.lineSpacing);

        }
    }

    public void styleFocusedButton(com.codename1.t.d_2 button) {

        button.aZ().a(ThemeConstants.accentColor);
        button.bc().a(ThemeConstants.primaryColor);
        button.bb().a(ThemeConstants.accentColor);
        button.ba().a(ThemeConstants.primaryColor);
        button.aZ().h(250);
        button.bc().h(250);
        button.bb().h(250);
        button.ba().h(250);

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);

        a_2 border = a_2.a(10, 10, ThemeConstants.primaryColor);
        a_2 pressedBorder = a_2.a(10, 10, ThemeConstants.primaryColor);
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);

        // Values scale with screen height: the first two are height / 25 and the last two height /
        // 33.33, so a height of 800 gives 32, 32, 24, 24 after truncation to int.
        button.aZ().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        button.bc().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        button.bb().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        button.ba().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        applyBoldFont(button, ThemeConstants.cornerRadius);
    }

    public void styleSelectedButton(com.codename1.t.d_2 button) {

        button.aZ().a(ThemeConstants.primaryColor);
        button.bc().a(ThemeConstants.accentColor);
        button.bb().a(ThemeConstants.primaryColor);
        button.ba().a(ThemeConstants.accentColor);
        button.aZ().h(250);
        button.bc().h(250);
        button.bb().h(250);
        button.ba().h(250);

        // This first 15,15,0,0 call is always overwritten by the platform branch below, so the
        // values set there are the ones that take effect.
        button.aZ().a(15, 15, 0, 0);
        button.bc().a(15, 15, 0, 0);
        button.bb().a(15, 15, 0, 0);
        button.ba().a(15, 15, 0, 0);
        // Only "rim" devices shorter than 490 (e.g. a screen height of 480) get the tighter
        // 5,5,0,0 values; every other platform and size keeps 15,15,0,0.
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            button.aZ().a(5, 5, 0, 0);
            button.bc().a(5, 5, 0, 0);
            button.bb().a(5, 5, 0, 0);
            button.ba().a(5, 5, 0, 0);
        } else {
            button.aZ().a(15, 15, 0, 0);
            button.bc().a(15, 15, 0, 0);
            button.bb().a(15, 15, 0, 0);
            button.ba().a(15, 15, 0, 0);
        }


        button.aZ().e(ThemeConstants.borderColor);
        button.bc().e(ThemeConstants.primaryColor);
        button.bb().e(ThemeConstants.borderColor);
        button.ba().e(ThemeConstants.primaryColor);

        a_2 pressedBorder = a_2.i(1, ThemeConstants.borderColor);
        a_2 border = a_2.i(1, ThemeConstants.borderColor);
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);
        applyBoldFont(button, ThemeConstants.leftOffset);
    }

    public void styleTitleBar(h cont) {
        cont.aZ().a(ThemeConstants.accentColor);
        cont.bc().a(ThemeConstants.primaryColor);
        cont.bb().a(ThemeConstants.accentColor);
        cont.ba().a(ThemeConstants.primaryColor);
        cont.aZ().h(250);
        cont.bc().h(250);
        cont.bb().h(250);
        cont.ba().h(250);

        cont.aZ().e(ThemeConstants.primaryColor);
        cont.bc().e(ThemeConstants.accentColor);
        cont.bb().e(ThemeConstants.primaryColor);
        cont.ba().e(ThemeConstants.borderColor);

        a_2 border = a_2.a(10, 10, ThemeConstants.primaryColor);
        a_2 pressedBorder = a_2.a(10, 10, ThemeConstants.primaryColor);
        cont.aZ().a(border);
        cont.bc().a(border);
        cont.bb().a(border);
        cont.ba().a(border);


        cont.aZ().b(1);
        cont.bc().b(1);
        cont.bb().b(1);
        cont.ba().b(1);

        // Index 1 is checked before index 0, so when both children are at instances only the child
        // at index 1 gets the text style.
        o firstChild = cont.e(1);
        // Both lookups run before the instanceof checks, so the container is expected to hold at
        // least two children when this method is called.
        o initialFocus = cont.e(0);
        if (firstChild instanceof com.codename1.t.at) {
            styleButtonText((at) firstChild, ThemeConstants.leftOffset);
        } else if (initialFocus instanceof com.codename1.t.at) {
            styleButtonText((at) initialFocus, ThemeConstants.leftOffset);

        }

    }

    /**
     * Only bc and ba get full transparency (255), an accentColor background and the 2 wide border;
     * aZ and bb keep their existing background and border.
     */
    public void styleToggleOn(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);

        button.bc().h(255);
        button.ba().h(255);
        button.bc().a(ThemeConstants.accentColor);
        button.ba().a(ThemeConstants.accentColor);

        button.aZ().a(10, 10, 0, 0);
        button.ba().a(10, 10, 0, 0);
        button.bb().a(10, 10, 0, 0);
        button.bc().a(10, 10, 0, 0);

        a_2 border = a_2.f(2, ThemeConstants.primaryColor);
        button.bc().a(border);
        button.ba().a(border);

        applyBoldFont(button, ThemeConstants.leftOffset);
    }

    /**
     * Same as styleToggleOn, except aZ also gets a primaryColor background and the font size comes
     * from rightOffset instead of leftOffset.
     */
    public void styleToggleOff(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);

        button.aZ().a(ThemeConstants.primaryColor);
        button.bc().h(255);
        button.ba().h(255);
        button.bc().a(ThemeConstants.accentColor);
        button.ba().a(ThemeConstants.accentColor);

        button.aZ().a(10, 10, 0, 0);
        button.ba().a(10, 10, 0, 0);
        button.bb().a(10, 10, 0, 0);
        button.bc().a(10, 10, 0, 0);

        a_2 border = a_2.f(2, ThemeConstants.primaryColor);
        button.bc().a(border);
        button.ba().a(border);

        applyBoldFont(button, ThemeConstants.rightOffset);
    }

    /**
     * Sets the 4 wide border only on the bc and ba styles; aZ and bb are left as they are.
     */
    public void styleIcon(com.codename1.t.d_2 button) {

        a_2 border = a_2.i(4, ThemeConstants.primaryColor);
        button.bc().a(border);
        button.ba().a(border);
    }

    /**
     * The argument order matters: sel2 gets accent-first colours while sel1 and sel3 get
     * primary-first colours, and only sel3 also receives the container's border.
     */
    public void styleDatePicker(h cont, ae one, ae two, ae three, q sel1, q sel2, q sel3) {



        //container
        a_2 pressedBorder;

        a_2 border;
        // On "rim" the container gets the same-shape border in borderColor for the bc and ba
        // styles and no b(10, 10, 35, 35) call; every other platform uses one primaryColor border
        // for all four styles plus that call.
        if ("rim".equalsIgnoreCase(AppConstants.platform)) {


            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            pressedBorder = a_2.a(10, 10, ThemeConstants.borderColor);
            cont.aZ().a(border);
            cont.bc().a(pressedBorder);
            cont.bb().a(border);
            cont.ba().a(pressedBorder);
        } else {

            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            cont.aZ().a(border);
            cont.bc().a(border);
            cont.bb().a(border);
            cont.ba().a(border);

            cont.aZ().b(10, 10, 35, 35);
            cont.bc().b(10, 10, 35, 35);
            cont.bb().b(10, 10, 35, 35);
            cont.ba().b(10, 10, 35, 35);
        }

        cont.aZ().a(ThemeConstants.accentColor);
        cont.bc().a(ThemeConstants.primaryColor);
        cont.bb().a(ThemeConstants.accentColor);
        cont.ba().a(ThemeConstants.primaryColor);
        cont.aZ().h(255);
        cont.bc().h(255);
        cont.bb().h(255);
        cont.ba().h(255);

        sel2.aZ().a(ThemeConstants.accentColor);
        sel2.bc().a(ThemeConstants.primaryColor);
        sel2.bb().a(ThemeConstants.accentColor);
        sel2.ba().a(ThemeConstants.primaryColor);
        sel2.aZ().h(255);
        sel2.bc().h(255);
        sel2.bb().h(255);
        sel2.ba().h(255);


        sel1.aZ().a(ThemeConstants.primaryColor);
        sel1.bc().a(ThemeConstants.accentColor);
        sel1.bb().a(ThemeConstants.primaryColor);
        sel1.ba().a(ThemeConstants.accentColor);
        sel1.aZ().h(255);
        sel1.bc().h(255);
        sel1.bb().h(255);
        sel1.ba().h(255);

        // sel3 takes whichever border the platform branch above built, so this block must stay
        // after that branch; both branches build it from primaryColor.
        sel3.aZ().a(border);
        sel3.bc().a(border);
        sel3.bb().a(border);
        sel3.ba().a(border);
        sel3.aZ().a(ThemeConstants.primaryColor);
        sel3.bc().a(ThemeConstants.accentColor);
        sel3.bb().a(ThemeConstants.primaryColor);
        sel3.ba().a(ThemeConstants.accentColor);
        sel3.aZ().h(255);
        sel3.bc().h(255);
        sel3.bb().h(255);
        sel3.ba().h(255);


        // The month and year labels get size 0.025 and the third 0.035, so the third stands out against
        // the other two.
        styleMonthYearLabelSmall(one);
        styleMonthYearLabelSmall(two);
        styleDayLabelSmall(three);

    }

    /**
     * Identical to styleDatePicker except for the font sizes passed to the three date part labels at the
     * end.
     */
    public void styleDatePickerAlt(h cont, ae one, ae two, ae three, q sel1, q sel2, q sel3) {



        //container
        a_2 pressedBorder;

        a_2 border;
        // On "rim" the container gets the same-shape border in borderColor for the bc and ba
        // styles and no b(10, 10, 35, 35) call; every other platform uses one primaryColor border
        // for all four styles plus that call.
        if ("rim".equalsIgnoreCase(AppConstants.platform)) {


            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            pressedBorder = a_2.a(10, 10, ThemeConstants.borderColor);
            cont.aZ().a(border);
            cont.bc().a(pressedBorder);
            cont.bb().a(border);
            cont.ba().a(pressedBorder);
        } else {

            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            cont.aZ().a(border);
            cont.bc().a(border);
            cont.bb().a(border);
            cont.ba().a(border);

            cont.aZ().b(10, 10, 35, 35);
            cont.bc().b(10, 10, 35, 35);
            cont.bb().b(10, 10, 35, 35);
            cont.ba().b(10, 10, 35, 35);
        }

        cont.aZ().a(ThemeConstants.accentColor);
        cont.bc().a(ThemeConstants.primaryColor);
        cont.bb().a(ThemeConstants.accentColor);
        cont.ba().a(ThemeConstants.primaryColor);
        cont.aZ().h(255);
        cont.bc().h(255);
        cont.bb().h(255);
        cont.ba().h(255);

        sel2.aZ().a(ThemeConstants.accentColor);
        sel2.bc().a(ThemeConstants.primaryColor);
        sel2.bb().a(ThemeConstants.accentColor);
        sel2.ba().a(ThemeConstants.primaryColor);
        sel2.aZ().h(255);
        sel2.bc().h(255);
        sel2.bb().h(255);
        sel2.ba().h(255);


        sel1.aZ().a(ThemeConstants.primaryColor);
        sel1.bc().a(ThemeConstants.accentColor);
        sel1.bb().a(ThemeConstants.primaryColor);
        sel1.ba().a(ThemeConstants.accentColor);
        sel1.aZ().h(255);
        sel1.bc().h(255);
        sel1.bb().h(255);
        sel1.ba().h(255);

        // sel3 takes whichever border the platform branch above built, so this block must stay
        // after that branch; both branches build it from primaryColor.
        sel3.aZ().a(border);
        sel3.bc().a(border);
        sel3.bb().a(border);
        sel3.ba().a(border);
        sel3.aZ().a(ThemeConstants.primaryColor);
        sel3.bc().a(ThemeConstants.accentColor);
        sel3.bb().a(ThemeConstants.primaryColor);
        sel3.ba().a(ThemeConstants.accentColor);
        sel3.aZ().h(255);
        sel3.bc().h(255);
        sel3.bb().h(255);
        sel3.ba().h(255);


        // The month and year labels get size 0.03 and the third 0.04, so the third stands out against
        // the other two.
        styleMonthYearLabel(one);
        styleMonthYearLabel(two);
        styleDayLabel(three);

    }

    public void styleMonthYearLabel(ae icon1) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            icon1.aZ().a(bottomShadow.helveticaNeueCondFont(0.03f));
            icon1.aZ().e(ThemeConstants.primaryColor);
            icon1.bc().a(bottomShadow.helveticaNeueCondFont(0.03f));
            icon1.bc().e(ThemeConstants.accentColor);
            icon1.bb().a(bottomShadow.helveticaNeueCondFont(0.03f));
            icon1.bb().e(ThemeConstants.primaryColor);
            icon1.ba().a(bottomShadow.helveticaNeueCondFont(0.03f));
            icon1.ba().e(ThemeConstants.borderColor);

        } else {
            icon1.aZ().a(bottomShadow.robotoBoldFont(0.03f));
            icon1.aZ().e(ThemeConstants.primaryColor);
            icon1.bc().a(bottomShadow.robotoBoldFont(0.03f));
            icon1.bc().e(ThemeConstants.accentColor);
            icon1.bb().a(bottomShadow.robotoBoldFont(0.03f));
            icon1.bb().e(ThemeConstants.primaryColor);
            icon1.ba().a(bottomShadow.robotoBoldFont(0.03f));
            icon1.ba().e(ThemeConstants.borderColor);
        }
    }

    /**
     * On "ios" bc uses primaryColor, while elsewhere both bc and bb use accentColor, so the text
     * colours differ between the platforms.
     */
    public void styleDayLabel(ae icon1) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            icon1.aZ().a(bottomShadow.helveticaNeueCondFont(0.04f));
            icon1.aZ().e(ThemeConstants.borderColor);
            icon1.bc().a(bottomShadow.helveticaNeueCondFont(0.04f));
            icon1.bc().e(ThemeConstants.primaryColor);
            icon1.bb().a(bottomShadow.helveticaNeueCondFont(0.04f));
            icon1.bb().e(ThemeConstants.borderColor);
            icon1.ba().a(bottomShadow.helveticaNeueCondFont(0.04f));
            icon1.ba().e(ThemeConstants.primaryColor);

        } else {
            icon1.aZ().a(bottomShadow.robotoBoldFont(0.04f));
            icon1.aZ().e(ThemeConstants.borderColor);
            icon1.bc().a(bottomShadow.robotoBoldFont(0.04f));
            icon1.bc().e(ThemeConstants.accentColor);
            icon1.bb().a(bottomShadow.robotoBoldFont(0.04f));
            icon1.bb().e(ThemeConstants.accentColor);
            icon1.ba().a(bottomShadow.robotoBoldFont(0.04f));
            icon1.ba().e(ThemeConstants.primaryColor);
        }
    }

    public void styleMonthYearLabelSmall(ae icon1) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            icon1.aZ().a(bottomShadow.helveticaNeueCondFont(0.025f));
            icon1.aZ().e(ThemeConstants.primaryColor);
            icon1.bc().a(bottomShadow.helveticaNeueCondFont(0.025f));
            icon1.bc().e(ThemeConstants.accentColor);
            icon1.bb().a(bottomShadow.helveticaNeueCondFont(0.025f));
            icon1.bb().e(ThemeConstants.primaryColor);
            icon1.ba().a(bottomShadow.helveticaNeueCondFont(0.025f));
            icon1.ba().e(ThemeConstants.borderColor);

        } else {
            icon1.aZ().a(bottomShadow.robotoBoldFont(0.025f));
            icon1.aZ().e(ThemeConstants.primaryColor);
            icon1.bc().a(bottomShadow.robotoBoldFont(0.025f));
            icon1.bc().e(ThemeConstants.accentColor);
            icon1.bb().a(bottomShadow.robotoBoldFont(0.025f));
            icon1.bb().e(ThemeConstants.primaryColor);
            icon1.ba().a(bottomShadow.robotoBoldFont(0.025f));
            icon1.ba().e(ThemeConstants.borderColor);
        }
    }

    /**
     * On "ios" bc uses primaryColor, while elsewhere both bc and bb use accentColor, so the text
     * colours differ between the platforms.
     */
    public void styleDayLabelSmall(ae icon1) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            icon1.aZ().a(bottomShadow.helveticaNeueCondFont(0.035f));
            icon1.aZ().e(ThemeConstants.borderColor);
            icon1.bc().a(bottomShadow.helveticaNeueCondFont(0.035f));
            icon1.bc().e(ThemeConstants.primaryColor);
            icon1.bb().a(bottomShadow.helveticaNeueCondFont(0.035f));
            icon1.bb().e(ThemeConstants.borderColor);
            icon1.ba().a(bottomShadow.helveticaNeueCondFont(0.035f));
            icon1.ba().e(ThemeConstants.primaryColor);

        } else {
            icon1.aZ().a(bottomShadow.robotoBoldFont(0.035f));
            icon1.aZ().e(ThemeConstants.borderColor);
            icon1.bc().a(bottomShadow.robotoBoldFont(0.035f));
            icon1.bc().e(ThemeConstants.accentColor);
            icon1.bb().a(bottomShadow.robotoBoldFont(0.035f));
            icon1.bb().e(ThemeConstants.accentColor);
            icon1.ba().a(bottomShadow.robotoBoldFont(0.035f));
            icon1.ba().e(ThemeConstants.primaryColor);
        }
    }

    public void styleDisabled(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.primaryColor);
        // The extra 0.005 makes this font size slightly larger than the plain leftOffset size used
        // by most other styles.
        applyBoldFont(button, ThemeConstants.leftOffset + 0.005f);
    }

    public void styleChecked(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.primaryColor);
        button.aZ().a(true);
        button.bc().a(true);
        button.bb().a(true);
        button.ba().a(true);
        button.aZ().b(4);
        button.bc().b(4);
        button.bb().b(4);
        button.ba().b(4);

        applyRegularFont(button, ThemeConstants.leftOffset);
    }

    /**
     * Only index 0 is inspected here, and the tab font size comes from RenderTheme.labelSize
     * rather than from ThemeConstants.
     */
    public void styleMenuItem(h button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);
        o firstChild = button.e(0);
        if (firstChild instanceof com.codename1.t.at) {
            styleButtonText((at) firstChild, RenderTheme.labelSize);
        }
    }

    public void styleHeader(d_2 button) {
        button.aZ().a(ThemeConstants.accentColor);
        button.bc().a(ThemeConstants.primaryColor);
        button.bb().a(ThemeConstants.accentColor);
        button.ba().a(ThemeConstants.primaryColor);
        button.aZ().h(250);
        button.bc().h(250);
        button.bb().h(250);
        button.ba().h(250);

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);


        a_2 border = a_2.a(10, 10, ThemeConstants.textColor);
        a_2 pressedBorder = a_2.a(10, 10, ThemeConstants.primaryColor);
        button.aZ().a(border);
        button.bc().a(pressedBorder);
        button.bb().a(border);
        button.ba().a(pressedBorder);
        // The extra 0.005 makes this font size slightly larger than the plain leftOffset size used
        // by most other styles.
        applyBoldFont(button, ThemeConstants.leftOffset + 0.005f);
    }

    public void styleSubHeader(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.borderColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.borderColor);
        button.ba().e(ThemeConstants.borderColor);
        button.aZ().a(ThemeConstants.accentColor);
        button.bc().a(ThemeConstants.primaryColor);
        button.bb().a(ThemeConstants.accentColor);
        button.ba().a(ThemeConstants.primaryColor);
        button.aZ().h(255);
        button.bc().h(255);
        button.bb().h(255);
        button.ba().h(255);
        // The extra 0.005 makes this font size slightly larger than the plain leftOffset size used
        // by most other styles.
        applyBoldFont(button, ThemeConstants.leftOffset + 0.005f);
    }

    public void styleError(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.borderColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.primaryColor);
        // applyErrorFont sets the same fonts as applyRegularFont.
        applyErrorFont(button, ThemeConstants.leftOffset);
    }

    public void applyErrorFont(com.codename1.t.d_2 button, float size) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            button.aZ().a(topShadow.helveticaNeueFont(size));
            button.bc().a(topShadow.helveticaNeueFont(size));
            button.bb().a(topShadow.helveticaNeueFont(size));
            button.ba().a(topShadow.helveticaNeueFont(size));
        } else {
            button.aZ().a(topShadow.robotoLightFont(size));
            button.bc().a(topShadow.robotoLightFont(size));
            button.bb().a(topShadow.robotoLightFont(size));
            button.ba().a(topShadow.robotoLightFont(size));
        }
    }
}
