/*
 * Applies fonts, colours, borders and spacing to UI components for many visual states. Fonts are
 * chosen by comparing AppConstants.platform with "ios", ignoring case, and a few layouts also
 * compare it with "rim". Each style method makes the same kind of setting through each of aZ(),
 * bc(), bb() and ba() on its argument. Many of them then end with applyBoldFont, applyRegularFont
 * or applyErrorFont, so the font step comes after the colours and borders. styleTitleBar and
 * styleMenuItem pass a contained at object to styleButtonText. The two date picker methods finish
 * by styling their three labels through the four date-label methods.
 */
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
 * The only instance state is the two FontFactory fields. Everything else is read from static
 * values in AppConstants, ThemeConstants and RenderTheme on each call, so a changed platform or
 * theme value takes effect on the next call without rebuilding this object.
 */
public class ButtonStyler {
    /**
     * buttonFonts supplies fonts for buttons and their text, while datePartFonts supplies fonts only for
     * the date picker's month, year and day labels.
     */
    FontFactory buttonFonts = new FontFactory();
    FontFactory datePartFonts = new FontFactory();


    /**
     * Makes four separate FontFactory calls with the same size, one for each target. On "ios" it
     * uses helveticaNeueFont and elsewhere robotoLightFont. styleChecked is the only style method
     * here that ends with this lighter font.
     */
    public void applyRegularFont(com.codename1.t.d_2 button, float size) {

        // The literal is the receiver of equalsIgnoreCase, so a null AppConstants.platform yields
        // false and takes the Roboto branch instead of throwing. This holds for every platform
        // test in the class.
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            button.aZ().a(buttonFonts.helveticaNeueFont(size));
            button.bc().a(buttonFonts.helveticaNeueFont(size));
            button.bb().a(buttonFonts.helveticaNeueFont(size));
            button.ba().a(buttonFonts.helveticaNeueFont(size));
        } else {
            button.aZ().a(buttonFonts.robotoLightFont(size));
            button.bc().a(buttonFonts.robotoLightFont(size));
            button.bb().a(buttonFonts.robotoLightFont(size));
            button.ba().a(buttonFonts.robotoLightFont(size));
        }
    }

    /**
     * The shared final step of most style methods. Callers pass sizes such as leftOffset,
     * iconScale, lineSpacing, cornerRadius or rightOffset from ThemeConstants, and this method
     * only forwards them to FontFactory. On "ios" it uses the condensed Helvetica Neue font and
     * elsewhere robotoBoldFont.
     */
    public void applyBoldFont(com.codename1.t.d_2 button, float size) {

        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            button.aZ().a(buttonFonts.helveticaNeueCondFont(size));
            button.bc().a(buttonFonts.helveticaNeueCondFont(size));
            button.bb().a(buttonFonts.helveticaNeueCondFont(size));
            button.ba().a(buttonFonts.helveticaNeueCondFont(size));
        } else {
            button.aZ().a(buttonFonts.robotoBoldFont(size));
            button.bc().a(buttonFonts.robotoBoldFont(size));
            button.bb().a(buttonFonts.robotoBoldFont(size));
            button.ba().a(buttonFonts.robotoBoldFont(size));
        }
    }

    /**
     * Uses the same fonts as applyBoldFont, then calls C(4) and sets the four text colours.
     */
    public void styleButtonText(com.codename1.t.at text, float size) {

        // This font block repeats applyBoldFont line for line, but it cannot call that method
        // because its parameter has type at rather than d_2.
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            text.aZ().a(buttonFonts.helveticaNeueCondFont(size));
            text.bc().a(buttonFonts.helveticaNeueCondFont(size));
            text.bb().a(buttonFonts.helveticaNeueCondFont(size));
            text.ba().a(buttonFonts.helveticaNeueCondFont(size));
        } else {
            text.aZ().a(buttonFonts.robotoBoldFont(size));
            text.bc().a(buttonFonts.robotoBoldFont(size));
            text.bb().a(buttonFonts.robotoBoldFont(size));
            text.ba().a(buttonFonts.robotoBoldFont(size));
        }
        text.C(4);

        // The colour pattern passed to e is primary, accent, primary, border in aZ, bc, bb, ba
        // order. It matches styleNormalButton, so text placed inside a title bar or menu item gets
        // the same e values as the container around it.
        text.aZ().e(ThemeConstants.primaryColor);
        text.bc().e(ThemeConstants.accentColor);
        text.bb().e(ThemeConstants.primaryColor);
        text.ba().e(ThemeConstants.borderColor);
    }

    /**
     * Sets background colour, transparency (250), foreground colour and a 10 by 10 primaryColor
     * border, then the bold font at leftOffset.
     */
    public void styleNormalButton(com.codename1.t.d_2 button) {

        // The a(...) colours alternate accent and primary across aZ, bc, bb and ba.
        // stylePressedButton uses the reverse order, so switching between the two states swaps
        // every pair.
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

        // One a_2 value is built once and handed to all four targets rather than built four times.
        a_2 border = a_2.a(10, 10, ThemeConstants.primaryColor);
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);
        // The font is applied last, after the colour, h and border steps, with the leftOffset
        // size.
        applyBoldFont(button, ThemeConstants.leftOffset);

    }

    /**
     * Mirrors styleNormalButton with primary and accent swapped in both the a(...) and e(...)
     * steps. The border is split: aZ and bb take the accent-coloured a_2, and bc and ba take the
     * primary-coloured one.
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

    /**
     * Up to the font step this matches styleNormalButton setting for setting. Only the font size
     * differs, and that size is chosen by platform below.
     */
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

    /**
     * Starts with the same colour, h and border steps as styleNormalButton. It adds b(...) values
     * scaled from screen height and uses cornerRadius as the font size.
     */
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
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);

        // The four b(...) arguments come from AppConstants.screenHeight, truncated to int by the
        // casts. A height of 1000 gives 40, 40, 30, 30, and a height of 800 gives 32, 32, 24, 24.
        // Any height below 25 makes every argument 0.
        button.aZ().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        button.bc().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        button.bb().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        button.ba().b((int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 25.0f), (int) (AppConstants.screenHeight / 33.333332f), (int) (AppConstants.screenHeight / 33.333332f));
        applyBoldFont(button, ThemeConstants.cornerRadius);
    }

    /**
     * The background step reverses styleNormalButton, putting primary on aZ and bb and accent on
     * bc and ba. It uses a one-argument a_2.i border instead of the a_2.a(10, 10, ...) form used
     * by most other states.
     */
    public void styleSelectedButton(com.codename1.t.d_2 button) {

        button.aZ().a(ThemeConstants.primaryColor);
        button.bc().a(ThemeConstants.accentColor);
        button.bb().a(ThemeConstants.primaryColor);
        button.ba().a(ThemeConstants.accentColor);
        button.aZ().h(250);
        button.bc().h(250);
        button.bb().h(250);
        button.ba().h(250);

        button.aZ().a(15, 15, 0, 0);
        button.bc().a(15, 15, 0, 0);
        button.bb().a(15, 15, 0, 0);
        button.ba().a(15, 15, 0, 0);
        // Only a "rim" platform with screenHeight below 490 gets 5, 5, 0, 0. A height of 480 on
        // rim gives 5s, while 490 on rim or any height on another platform gives 15s.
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


        // The e colours differ from the normal state: aZ and bb get borderColor, and bc and ba get
        // primaryColor.
        button.aZ().e(ThemeConstants.borderColor);
        button.bc().e(ThemeConstants.primaryColor);
        button.bb().e(ThemeConstants.borderColor);
        button.ba().e(ThemeConstants.primaryColor);

        // a_2.i(1, borderColor) is shared by all four targets, just as the single a_2 value is in
        // the normal state.
        a_2 border = a_2.i(1, ThemeConstants.borderColor);
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);
        applyBoldFont(button, ThemeConstants.leftOffset);
    }

    /**
     * Takes an h rather than a d_2 and never calls applyBoldFont on it. Its own font comes only
     * from the text object passed to styleButtonText below, at the leftOffset size.
     */
    public void styleTitleBar(h button) {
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
        button.aZ().a(border);
        button.bc().a(border);
        button.bb().a(border);
        button.ba().a(border);


        // Each of the four targets gets b(1), the single-argument form, in place of the
        // four-argument b(...) used in styleFocusedButton.
        button.aZ().b(1);
        button.bc().b(1);
        button.bb().b(1);
        button.ba().b(1);

        // Index 1 is checked before index 0, so when both children are at instances only the child
        // at index 1 gets the text style.
        o secondChild = button.e(1);
        o firstChild = button.e(0);
        // instanceof is false for null, so a null result from e(1) or e(0) is skipped without an
        // exception. If neither is an at, only the container's own settings are applied.
        if (secondChild instanceof com.codename1.t.at) {
            styleButtonText((at) secondChild, ThemeConstants.leftOffset);
        } else if (firstChild instanceof com.codename1.t.at) {
            styleButtonText((at) firstChild, ThemeConstants.leftOffset);

        }

    }

    /**
     * Only bc and ba get h(255), an accent a(...) colour and the a_2.f(2, primary) border. aZ and
     * bb get only the e colours and a(10, 10, 0, 0), so any earlier values they hold are left in
     * place.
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

        // a(10, 10, 0, 0) is set on all four targets, here in the order aZ, ba, bb, bc.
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
     * Differs from styleToggleOn in two ways only. It adds aZ().a(primaryColor), and it passes
     * rightOffset instead of leftOffset as the font size. Calling it after styleToggleOn replaces
     * those two settings while the shared steps are rewritten with the same values.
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
     * Sets only the a_2.i(4, primary) border on bc and ba. No colour, font or other setting is
     * touched, so it is meant to be combined with another style call on the same button.
     */
    public void styleIcon(com.codename1.t.d_2 button) {

        a_2 border = a_2.i(4, ThemeConstants.primaryColor);
        button.bc().a(border);
        button.ba().a(border);
    }

    /**
     * The argument order matters: monthYearContainer gets accent-first colours while
     * separatorContainer and dayContainer get primary-first colours, and only dayContainer also
     * receives the picker's border.
     */
    public void styleDatePicker(h picker, ae monthLabel, ae yearLabel, ae dayLabel, q separatorContainer, q monthYearContainer, q dayContainer) {



        //picker
        a_2 pressedBorder;

        a_2 border;
        // On "rim", aZ and bb get a primary border and bc and ba get a borderColor border, with no
        // b(...) call. Elsewhere all four share the primary border and get b(10, 10, 35, 35).
        // pressedBorder is assigned and read only inside the rim branch.
        if ("rim".equalsIgnoreCase(AppConstants.platform)) {


            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            pressedBorder = a_2.a(10, 10, ThemeConstants.borderColor);
            picker.aZ().a(border);
            picker.bc().a(pressedBorder);
            picker.bb().a(border);
            picker.ba().a(pressedBorder);
        } else {

            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            picker.aZ().a(border);
            picker.bc().a(border);
            picker.bb().a(border);
            picker.ba().a(border);

            picker.aZ().b(10, 10, 35, 35);
            picker.bc().b(10, 10, 35, 35);
            picker.bb().b(10, 10, 35, 35);
            picker.ba().b(10, 10, 35, 35);
        }

        // The picker's a(...) colours and h(255) are set after the platform branch on both paths,
        // so only the borders and b(...) depend on the platform.
        picker.aZ().a(ThemeConstants.accentColor);
        picker.bc().a(ThemeConstants.primaryColor);
        picker.bb().a(ThemeConstants.accentColor);
        picker.ba().a(ThemeConstants.primaryColor);
        picker.aZ().h(255);
        picker.bc().h(255);
        picker.bb().h(255);
        picker.ba().h(255);

        // monthYearContainer and separatorContainer get opposite colour orders, accent-first and
        // primary-first, with the same h(255) on each target.
        monthYearContainer.aZ().a(ThemeConstants.accentColor);
        monthYearContainer.bc().a(ThemeConstants.primaryColor);
        monthYearContainer.bb().a(ThemeConstants.accentColor);
        monthYearContainer.ba().a(ThemeConstants.primaryColor);
        monthYearContainer.aZ().h(255);
        monthYearContainer.bc().h(255);
        monthYearContainer.bb().h(255);
        monthYearContainer.ba().h(255);


        separatorContainer.aZ().a(ThemeConstants.primaryColor);
        separatorContainer.bc().a(ThemeConstants.accentColor);
        separatorContainer.bb().a(ThemeConstants.primaryColor);
        separatorContainer.ba().a(ThemeConstants.accentColor);
        separatorContainer.aZ().h(255);
        separatorContainer.bc().h(255);
        separatorContainer.bb().h(255);
        separatorContainer.ba().h(255);

        // dayContainer takes whichever border the platform branch above built, so this block must stay
        // after that branch; both branches build it from primaryColor.
        dayContainer.aZ().a(border);
        dayContainer.bc().a(border);
        dayContainer.bb().a(border);
        dayContainer.ba().a(border);
        // After the shared border, dayContainer takes the same primary-first colours and h(255) as
        // separatorContainer.
        dayContainer.aZ().a(ThemeConstants.primaryColor);
        dayContainer.bc().a(ThemeConstants.accentColor);
        dayContainer.bb().a(ThemeConstants.primaryColor);
        dayContainer.ba().a(ThemeConstants.accentColor);
        dayContainer.aZ().h(255);
        dayContainer.bc().h(255);
        dayContainer.bb().h(255);
        dayContainer.ba().h(255);


        // The month and year labels get size 0.025 and the third 0.035, so the third stands out against
        // the other two.
        styleMonthYearLabelSmall(monthLabel);
        styleMonthYearLabelSmall(yearLabel);
        styleDayLabelSmall(dayLabel);

    }

    /**
     * Identical to styleDatePicker except for the font sizes passed to the three date part labels at the
     * end.
     */
    public void styleDatePickerAlt(h picker, ae monthLabel, ae yearLabel, ae dayLabel, q separatorContainer, q monthYearContainer, q dayContainer) {



        //picker
        a_2 pressedBorder;

        a_2 border;
        // The platform split, picker colours and container settings repeat styleDatePicker step
        // for step. A change to one copy has to be made in both for the two pickers to stay alike
        // apart from label sizes.
        if ("rim".equalsIgnoreCase(AppConstants.platform)) {


            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            pressedBorder = a_2.a(10, 10, ThemeConstants.borderColor);
            picker.aZ().a(border);
            picker.bc().a(pressedBorder);
            picker.bb().a(border);
            picker.ba().a(pressedBorder);
        } else {

            border = a_2.a(10, 10, ThemeConstants.primaryColor);
            picker.aZ().a(border);
            picker.bc().a(border);
            picker.bb().a(border);
            picker.ba().a(border);

            picker.aZ().b(10, 10, 35, 35);
            picker.bc().b(10, 10, 35, 35);
            picker.bb().b(10, 10, 35, 35);
            picker.ba().b(10, 10, 35, 35);
        }

        picker.aZ().a(ThemeConstants.accentColor);
        picker.bc().a(ThemeConstants.primaryColor);
        picker.bb().a(ThemeConstants.accentColor);
        picker.ba().a(ThemeConstants.primaryColor);
        picker.aZ().h(255);
        picker.bc().h(255);
        picker.bb().h(255);
        picker.ba().h(255);

        monthYearContainer.aZ().a(ThemeConstants.accentColor);
        monthYearContainer.bc().a(ThemeConstants.primaryColor);
        monthYearContainer.bb().a(ThemeConstants.accentColor);
        monthYearContainer.ba().a(ThemeConstants.primaryColor);
        monthYearContainer.aZ().h(255);
        monthYearContainer.bc().h(255);
        monthYearContainer.bb().h(255);
        monthYearContainer.ba().h(255);


        separatorContainer.aZ().a(ThemeConstants.primaryColor);
        separatorContainer.bc().a(ThemeConstants.accentColor);
        separatorContainer.bb().a(ThemeConstants.primaryColor);
        separatorContainer.ba().a(ThemeConstants.accentColor);
        separatorContainer.aZ().h(255);
        separatorContainer.bc().h(255);
        separatorContainer.bb().h(255);
        separatorContainer.ba().h(255);

        // dayContainer takes whichever border the platform branch above built, so this block must stay
        // after that branch; both branches build it from primaryColor.
        dayContainer.aZ().a(border);
        dayContainer.bc().a(border);
        dayContainer.bb().a(border);
        dayContainer.ba().a(border);
        dayContainer.aZ().a(ThemeConstants.primaryColor);
        dayContainer.bc().a(ThemeConstants.accentColor);
        dayContainer.bb().a(ThemeConstants.primaryColor);
        dayContainer.ba().a(ThemeConstants.accentColor);
        dayContainer.aZ().h(255);
        dayContainer.bc().h(255);
        dayContainer.bb().h(255);
        dayContainer.ba().h(255);


        // The month and year labels get size 0.03 and the third 0.04, so the third stands out against
        // the other two.
        styleMonthYearLabel(monthLabel);
        styleMonthYearLabel(yearLabel);
        styleDayLabel(dayLabel);

    }

    /**
     * Uses datePartFonts at the fixed size 0.03, rather than a ThemeConstants value, on every
     * target. Font and e colour are set together per target, giving primary, accent, primary,
     * border on both platform paths.
     */
    public void styleMonthYearLabel(ae label) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(datePartFonts.helveticaNeueCondFont(0.03f));
            label.aZ().e(ThemeConstants.primaryColor);
            label.bc().a(datePartFonts.helveticaNeueCondFont(0.03f));
            label.bc().e(ThemeConstants.accentColor);
            label.bb().a(datePartFonts.helveticaNeueCondFont(0.03f));
            label.bb().e(ThemeConstants.primaryColor);
            label.ba().a(datePartFonts.helveticaNeueCondFont(0.03f));
            label.ba().e(ThemeConstants.borderColor);

        } else {
            label.aZ().a(datePartFonts.robotoBoldFont(0.03f));
            label.aZ().e(ThemeConstants.primaryColor);
            label.bc().a(datePartFonts.robotoBoldFont(0.03f));
            label.bc().e(ThemeConstants.accentColor);
            label.bb().a(datePartFonts.robotoBoldFont(0.03f));
            label.bb().e(ThemeConstants.primaryColor);
            label.ba().a(datePartFonts.robotoBoldFont(0.03f));
            label.ba().e(ThemeConstants.borderColor);
        }
    }

    /**
     * Sets datePartFonts at size 0.04 together with an e colour on each target. The colours are
     * written separately in each platform branch, so a colour change has to be made in both
     * branches.
     */
    public void styleDayLabel(ae label) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(datePartFonts.helveticaNeueCondFont(0.04f));
            label.aZ().e(ThemeConstants.borderColor);
            label.bc().a(datePartFonts.helveticaNeueCondFont(0.04f));
            label.bc().e(ThemeConstants.primaryColor);
            label.bb().a(datePartFonts.helveticaNeueCondFont(0.04f));
            label.bb().e(ThemeConstants.borderColor);
            label.ba().a(datePartFonts.helveticaNeueCondFont(0.04f));
            label.ba().e(ThemeConstants.primaryColor);

        } else {
            label.aZ().a(datePartFonts.robotoBoldFont(0.04f));
            label.aZ().e(ThemeConstants.borderColor);
            label.bc().a(datePartFonts.robotoBoldFont(0.04f));
            label.bc().e(ThemeConstants.accentColor);
            label.bb().a(datePartFonts.robotoBoldFont(0.04f));
            label.bb().e(ThemeConstants.accentColor);
            label.ba().a(datePartFonts.robotoBoldFont(0.04f));
            label.ba().e(ThemeConstants.primaryColor);
        }
    }

    /**
     * Same structure and colours as styleMonthYearLabel with the size lowered to 0.025.
     * styleDatePicker uses it for both the month and the year label.
     */
    public void styleMonthYearLabelSmall(ae label) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(datePartFonts.helveticaNeueCondFont(0.025f));
            label.aZ().e(ThemeConstants.primaryColor);
            label.bc().a(datePartFonts.helveticaNeueCondFont(0.025f));
            label.bc().e(ThemeConstants.accentColor);
            label.bb().a(datePartFonts.helveticaNeueCondFont(0.025f));
            label.bb().e(ThemeConstants.primaryColor);
            label.ba().a(datePartFonts.helveticaNeueCondFont(0.025f));
            label.ba().e(ThemeConstants.borderColor);

        } else {
            label.aZ().a(datePartFonts.robotoBoldFont(0.025f));
            label.aZ().e(ThemeConstants.primaryColor);
            label.bc().a(datePartFonts.robotoBoldFont(0.025f));
            label.bc().e(ThemeConstants.accentColor);
            label.bb().a(datePartFonts.robotoBoldFont(0.025f));
            label.bb().e(ThemeConstants.primaryColor);
            label.ba().a(datePartFonts.robotoBoldFont(0.025f));
            label.ba().e(ThemeConstants.borderColor);
        }
    }

    /**
     * Same structure and per-branch colours as styleDayLabel with the size lowered to 0.035. It is
     * called only from styleDatePicker.
     */
    public void styleDayLabelSmall(ae label) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(datePartFonts.helveticaNeueCondFont(0.035f));
            label.aZ().e(ThemeConstants.borderColor);
            label.bc().a(datePartFonts.helveticaNeueCondFont(0.035f));
            label.bc().e(ThemeConstants.primaryColor);
            label.bb().a(datePartFonts.helveticaNeueCondFont(0.035f));
            label.bb().e(ThemeConstants.borderColor);
            label.ba().a(datePartFonts.helveticaNeueCondFont(0.035f));
            label.ba().e(ThemeConstants.primaryColor);

        } else {
            label.aZ().a(datePartFonts.robotoBoldFont(0.035f));
            label.aZ().e(ThemeConstants.borderColor);
            label.bc().a(datePartFonts.robotoBoldFont(0.035f));
            label.bc().e(ThemeConstants.accentColor);
            label.bb().a(datePartFonts.robotoBoldFont(0.035f));
            label.bb().e(ThemeConstants.accentColor);
            label.ba().a(datePartFonts.robotoBoldFont(0.035f));
            label.ba().e(ThemeConstants.primaryColor);
        }
    }

    /**
     * Sets no background, h or border, only e colours where ba gets primaryColor instead of
     * borderColor. The font is slightly larger than leftOffset; a leftOffset of 0.03, for example,
     * would give a size of 0.035.
     */
    public void styleDisabled(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.primaryColor);
        applyBoldFont(button, ThemeConstants.leftOffset + 0.005f);
    }

    /**
     * Sets a(true) and b(4) on all four targets. It is the only style method here that ends with
     * applyRegularFont, which gives the Helvetica Neue or Roboto Light face instead of the bold
     * one.
     */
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
     * Only index 0 is inspected here, and the text font size comes from RenderTheme.labelSize
     * rather than from ThemeConstants.
     */
    public void styleMenuItem(h button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.accentColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.borderColor);
        // When the object at e(0) is not an at, or is null, only the four e colours above are
        // applied.
        o firstChild = button.e(0);
        if (firstChild instanceof com.codename1.t.at) {
            styleButtonText((at) firstChild, RenderTheme.labelSize);
        }
    }

    /**
     * The border on aZ and bb is built from ThemeConstants.textColor, the only use of that
     * constant in this class. bc and ba take a primary-coloured border.
     */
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
        // The font size is leftOffset plus 0.005, the same enlarged size used by styleDisabled and
        // styleSubHeader.
        applyBoldFont(button, ThemeConstants.leftOffset + 0.005f);
    }

    /**
     * Sets no border, and uses h(255) where styleNormalButton uses h(250). The e colours differ
     * from most states: borderColor on aZ, bb and ba, and accent only on bc.
     */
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
        applyBoldFont(button, ThemeConstants.leftOffset + 0.005f);
    }

    /**
     * Uses borderColor for bc where the other states mostly use accent or primary. It finishes
     * with applyErrorFont at the plain leftOffset size, without the 0.005 added in styleDisabled.
     */
    public void styleError(com.codename1.t.d_2 button) {

        button.aZ().e(ThemeConstants.primaryColor);
        button.bc().e(ThemeConstants.borderColor);
        button.bb().e(ThemeConstants.primaryColor);
        button.ba().e(ThemeConstants.primaryColor);
        // applyErrorFont sets the same fonts as applyRegularFont.
        applyErrorFont(button, ThemeConstants.leftOffset);
    }

    /**
     * Reads only buttonFonts and AppConstants.platform. Like applyRegularFont, a null platform
     * falls through to the Roboto Light branch.
     */
    public void applyErrorFont(com.codename1.t.d_2 button, float size) {


        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            button.aZ().a(buttonFonts.helveticaNeueFont(size));
            button.bc().a(buttonFonts.helveticaNeueFont(size));
            button.bb().a(buttonFonts.helveticaNeueFont(size));
            button.ba().a(buttonFonts.helveticaNeueFont(size));
        } else {
            button.aZ().a(buttonFonts.robotoLightFont(size));
            button.bc().a(buttonFonts.robotoLightFont(size));
            button.bb().a(buttonFonts.robotoLightFont(size));
            button.ba().a(buttonFonts.robotoLightFont(size));
        }
    }
}
