/*
 * Builds the login screen and runs its sign-in flow. The constructor fixes the form size and logo
 * height from AppConstants. buildForm then assembles a header and the panel from buildLoginPanel,
 * which stores the email and password inputs in fields that the login, forgot-pin and register
 * handlers read when clicked. A login click checks the inputs locally with validateCredentials,
 * then performLogin posts an XML request, stores the returned customer and session values on app,
 * and moves on according to mode. Layout choices branch on AppConstants.platform and screen size,
 * with separate paths for the "rim" and "ios" values.
 */
package app.quote;

import com.codename1.i.v;
import com.codename1.t.aa;
import com.codename1.t.ae;
import com.codename1.t.av;
import com.codename1.t.b.a_2;
import com.codename1.t.b.b_2;
import com.codename1.t.d_2;
import com.codename1.t.e.c_2;
import com.codename1.t.n;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.y;
import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;
import java.util.Hashtable;

public class LoginForm {

    /**
     * Form handed in by the caller; the back handler in buildForm, the iOS back button and modes
     * "M" and "R" after a good login all act on it.
     */
    private y parentForm;
    /**
     * Compared without case against "B", "M", "R" and "L"; "B" also changes how buildLoginPanel
     * lays out the login button and footer. Any other value still logs in, but nothing follows on
     * success.
     */
    private String mode;
    private final AppMain app;
    /**
     * Screen size is copied once in the constructor, so later changes to AppConstants.screenWidth
     * or screenHeight do not reach an existing LoginForm.
     */
    private int formWidth;
    private int formHeight;
    /**
     * Passed to both header builders and to loadLogo; fixed in the constructor.
     */
    private int logoHeight;

    public LoginForm(AppMain app, y parentForm, String mode) {
        this.parentForm = parentForm;
        this.mode = mode;
        this.app = app;
        this.formWidth = AppConstants.screenWidth;
        this.formHeight = AppConstants.screenHeight;

        // Small "rim" screens use a larger share of the height for the logo. For formHeight 480:
        // 480 / 5.882352941176471 = 81.6, truncated to 81.
        if ("rim".equalsIgnoreCase(AppConstants.platform) && formHeight < 490) {
            logoHeight = (int) (formHeight / 5.882352941176471f);
        } else {
            // For formHeight 800: 800 / 6.666666666666667 = 120.
            logoHeight = (int) (formHeight / 6.666666666666667f);
        }
    }

    public y buildForm() {
        y form = new y();

        // Runs before any content is added, so the padding is in place when the layouts below are
        // attached.
        app.applyIosHeaderPadding(form);

        form.a_("FormUiidNew");
        // When this handler fires, it calls ce() on parentForm rather than on the new form.
        form.d(new n("") {

            @Override
            public void a(a_2 evt) {
                parentForm.ce();
            }
        });

        form.a(new com.codename1.t.e.a_2());

        // On "rim" the full header, with forgot-pin and register buttons, sits straight on the
        // form. Every other platform wraps the compact header and the login panel in one
        // "mainCont" container.
        if ("rim".equalsIgnoreCase(AppConstants.platform)) {
            form.a("North", buildHeader());
            // The form is passed in because buildLoginPanel builds its FieldValidator2 from it.
            form.a("Center", buildLoginPanel(form));
        } else {
            q mainContainer = new q(new com.codename1.t.e.a_2());
            mainContainer.a_("mainCont");
            app.styleContainer(mainContainer);
            mainContainer.a("North", buildCompactHeader());
            mainContainer.a("Center", buildLoginPanel(form));
            form.a("Center", mainContainer);
        }

        form.i(true);
        return form;
    }

    /**
     * Lays the forgot-pin button in the West slot, the logo in Center and the register button in
     * East. The header gets j(logoHeight) and i(formWidth), the same values loadLogo and the
     * compact header use.
     */
    public q buildHeader() {

        if ("rim".equalsIgnoreCase(AppConstants.platform) && formHeight < 490) {
            verticalGap = (int) (formWidth / 20f);
        } else {
            verticalGap = (int) (formWidth / 12.5f);
        }
        q headerPanel = new q(new com.codename1.t.e.a_2());
        headerPanel.j(logoHeight);
        headerPanel.i(formWidth);
        headerPanel.a_("HeaderUiidMain");
        app.styleContainer(headerPanel);

        ae logoLabel = new ae(loadLogo(logoHeight));
        logoLabel.a_("starHealthLogoUiidMain");

        c_2 layout = new c_2();
        layout.a(4);
        layout.b(4);

        q leftPanel = new q(layout);
        q rightPanel = new q(layout);

        d_2 forgotPinButton = new d_2(" ForgotPin ");
        forgotPinButton.a_("Quote");
        AppMain.buttonStyler.styleNormalButton(forgotPinButton);
        // The bound handler reads emailField when clicked, so buildLoginPanel must have run first.
        // buildForm calls it right after this header, so a click finds the field set.
        bindForgotPinAction(forgotPinButton);

        d_2 registerButton = new d_2(" Register ");
        registerButton.a_("Quote");
        bindRegisterAction(registerButton);

        leftPanel.a(forgotPinButton);
        rightPanel.a(registerButton);

        AppMain.buttonStyler.styleNormalButton(registerButton);
        headerPanel.a("East", rightPanel);
        headerPanel.a("West", leftPanel);
        headerPanel.a("Center", logoLabel);

        return headerPanel;
    }

    /**
     * The West slot gets the forgot-pin button only on "rim" screens under 490 high, and the back
     * button only on "ios". Both tests need a different platform value, so at most one of them
     * fills the slot.
     */
    public q buildCompactHeader() {
        q header = new q(new com.codename1.t.e.a_2());
        header.j(logoHeight);
        header.i(formWidth);
        header.a_("HeaderUiidMain");
        app.styleContainer(header);
        ae logoLabel = new ae(loadLogo(logoHeight));
        logoLabel.a_("starHealthLogoUiidMain");
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            header.a("West", buildForgotPinButton());
        }

        d_2 backButton = new d_2(app.backActiveImage);
        backButton.c(app.backInactiveImage);
        backButton.a_("backUIIDBlue");
        backButton.a(new b_2() {

            @Override
            public void a(a_2 evt) {
                // The back button calls cf() on parentForm.
                parentForm.cf();
            }
        });

        header.a("Center", logoLabel);

        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            header.a("West", backButton);
        }

        return header;
    }

    /**
     * Used by buildCompactHeader and by the non-"B" footer in buildLoginPanel. Each call makes a
     * new button with its own handler, so the two places never share one.
     */
    public d_2 buildForgotPinButton() {
        d_2 forgotPinButton = new d_2("  Forgot Pin ?  ");
        forgotPinButton.a_("BuynowUiid");
        forgotPinButton.aZ().b(0, 0, 0, 0);
        AppMain.buttonStyler.styleChecked(forgotPinButton);
        bindForgotPinAction(forgotPinButton);

        return forgotPinButton;
    }
    int verticalGap;
    RenderTheme styleHelper = RenderTheme.getInstance();

    /**
     * Forgot-pin button with separate active and inactive images, placed in the South slot.
     * buildFooter places it beside the register section.
     */
    public q buildForgotPinSection() {
        if ("rim".equalsIgnoreCase(AppConstants.platform) && formHeight > 350 && formWidth < 490) {
            verticalGap = (int) (formWidth / 20f);
        } else {
            verticalGap = (int) (formWidth / 12.5f);
        }
        aa forgotInactiveImage = app.resources.e("forgotpasswordInActive.png");
        aa forgotActiveImage = app.resources.e("forgotpasswordActive.png");

        q forgotPinSection = new q(new com.codename1.t.e.a_2());
        d_2 forgotPinButton = new d_2("  Forgot Pin ?  ");
        forgotPinButton.e(forgotActiveImage);
        forgotPinButton.v(3);
        forgotPinButton.c(forgotInactiveImage);
        forgotPinButton.a_("ChangePinUiidMain");
        bindForgotPinAction(forgotPinButton);
        AppMain.buttonStyler.styleNormalButton(forgotPinButton);

        forgotPinSection.a("South", forgotPinButton);

        return forgotPinSection;
    }

    /**
     * Register counterpart of buildForgotPinSection, built the same way with the register images
     * and the "ChangePinUiidMainRight" style name.
     */
    public q buildRegisterSection() {
        final aa registerInactiveImage = app.resources.e("registerInActive.png");
        final aa registerActiveImage = app.resources.e("registerActive.png");

        q registerSection = new q(new com.codename1.t.e.a_2());

        d_2 registerButton = new d_2("  Register  ");
        registerButton.a_("ChangePinUiidMainRight");
        registerButton.e(registerActiveImage);
        registerButton.v(3);
        registerButton.c(registerInactiveImage);

        bindRegisterAction(registerButton);
        AppMain.buttonStyler.styleNormalButton(registerButton);
        registerSection.a("South", registerButton);

        return registerSection;
    }
    
    /**
     * Assigned in buildLoginPanel and read later by the register, forgot-pin and failed-login
     * code. If those handlers fire before the panel is built, they find null here.
     */
    av emailField;
    av passwordField;

    /**
     * Stacks, in order: the email label row, the email field, the password label row, the password
     * field, innerPanel, then a footer. In mode "B", innerPanel stays empty and buildFooter
     * supplies its own login button and footer. Otherwise, the login button goes into innerPanel
     * and a footer with the forgot-pin button follows it.
     */
    public q buildLoginPanel(final y form) {
        q loginPanel = new q(new com.codename1.t.e.a_2());


        q inputPanel = new q(new com.codename1.t.e.b_2(2));
        inputPanel.h(true);
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            inputPanel.h(true);
        } else {
            inputPanel.h(true);
        }
        loginPanel.a_("mainCont");
        app.styleContainer(loginPanel);


        q emailRow = new q(new com.codename1.t.e.a_2());
        ae emailTitle = new ae("Email");
        emailTitle.a_("titleProp1");
        styleHelper.applyRegularFont(emailTitle, ThemeConstants.topOffset);

        ae emailError = new ae();
        emailError.a_("errorText");
        styleHelper.applyBoldFont(emailError, ThemeConstants.bottomOffset);
        emailRow.a("West", emailTitle);
        emailRow.a("Center", emailError);
        // One validator serves both inputs; the email is bound with index 0 and the password with
        // index 1.
        FieldValidator2 validator = new FieldValidator2(form);

        emailField = new av();
        // The container returned by bindValidator, not emailRow itself, is what gets added to
        // inputPanel below.
        final q emailContainer =  validator.bindValidator(emailRow, emailField, 0, "Please enter Email Id", "Enter Valid Email", emailError);
        
        emailField.e(0);
        emailField.d("Enter Email Id ");
        emailField.e(1);
        emailField.a("");
        


        q passwordRow = new q(new com.codename1.t.e.a_2());
        ae passwordTitle = new ae("Password");
        passwordTitle.a_("titleProp1");
        styleHelper.applyRegularFont(passwordTitle, ThemeConstants.topOffset);
        passwordRow.a("West", passwordTitle);


        ae passwordError = new ae();
        passwordError.a_("errorText");
        styleHelper.applyBoldFont(passwordError, ThemeConstants.bottomOffset);
        passwordRow.a("Center", passwordError);

        passwordField = new av();
        // Must come after emailField is assigned, since later code in this method and in
        // buildFooter reads the field.
        final q passwordContainer = validator.bindValidator(passwordRow, passwordField, 1, "Please enter password", "Enter Valid Password", passwordError);
        passwordField.e(65536);
        passwordField.a("");
        passwordField.d("Enter Password");


        final c_2 innerLayout = new c_2();
        innerLayout.b(4);
        innerLayout.a(0);
        q innerPanel = new q(innerLayout);

        if ("rim".equalsIgnoreCase(AppConstants.platform) && formHeight > 350 && formWidth < 490) {
            innerPanel.a_("innerCont");
            verticalGap = (int) (formWidth / 20f);
            inputPanel.a_("mainCont");
        } else {
            innerPanel.a_("innerContLogi");
            verticalGap = (int) (formWidth / 12.5f);
            inputPanel.a_("TextFieldContainer");
        }

        final aa loginInactiveImage = app.resources.e("loginInActive.png");
        final aa loginActiveImage = app.resources.e("loginActive.png");

        inputPanel.a(emailContainer);
        inputPanel.a(emailField);

        inputPanel.a(passwordContainer);
        inputPanel.a(passwordField);

        inputPanel.a(innerPanel);

        // buildFooter reads the emailField field, which is already set at this point.
        if (mode.equalsIgnoreCase("B")) {
            inputPanel.a(buildFooter(passwordField));
        } else {
            d_2 loginButton = new d_2("    Login    ");

            loginButton.e(loginActiveImage);
            loginButton.v(3);
            loginButton.c(loginInactiveImage);
            loginButton.a_("Quote");
            AppMain.buttonStyler.styleNormalButton(loginButton);
            // This handler gets the two inputs as parameters, so it keeps these instances even if
            // a later build replaces the fields.
            bindLoginAction(loginButton, emailField, passwordField);

            innerPanel.a(loginButton);

            c_2 footerLayout = new c_2();
            footerLayout.b(4);
            footerLayout.a(0);
            q footerPanel = new q(footerLayout);
            footerPanel.a_("FooterContainerFooter");
            app.styleContainer(footerPanel);

            // Small "rim" screens get a footer with no buttons, but it is still added to
            // inputPanel.
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                // small BlackBerry screens get no forgot pin button in the footer
            } else {
                footerPanel.a(buildForgotPinButton());
            }
            inputPanel.a(footerPanel);
            
        }
        loginPanel.a("Center", inputPanel);
        // The title bar goes North, above the inputs in Center.
        loginPanel.a("North", buildTitleBar("  Login"));

        return loginPanel;
    }

    /**
     * Only used in mode "B". It builds a login button bound to the emailField field and the given
     * password input, then adds the forgot-pin and register sections unless the screen is a small
     * "rim" one.
     */
    public q buildFooter(final av passwordInput) {
        q footerRoot = new q(new com.codename1.t.e.b_2(2));

        c_2 innerLayout = new c_2();
        innerLayout.b(4);
        innerLayout.a(0);

        q innerPanel = new q(innerLayout);
        innerPanel.a_("innerCont");

        aa loginInactiveImage = app.resources.e("loginInActive.png");
        aa loginActiveImage = app.resources.e("loginActive.png");
        d_2 loginButton = new d_2("    Login    ");

        loginButton.e(loginActiveImage);
        loginButton.v(3);
        loginButton.c(loginInactiveImage);
        loginButton.a_("Quote");
        AppMain.buttonStyler.styleNormalButton(loginButton);
        bindLoginAction(loginButton, emailField, passwordInput);

        innerPanel.a(loginButton);
        footerRoot.a(innerPanel);
        q footerPanel = new q(new com.codename1.t.e.d_2(1, 2));
        footerPanel.a_("FooterContainerFooter");

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            // small BlackBerry screens get no forgot pin and register buttons
        } else {

            footerPanel.a(buildForgotPinSection());
            footerPanel.a(buildRegisterSection());
        }
        footerRoot.a(footerPanel);
        return footerRoot;
    }

    /**
     * Adds underlineRight first, then the title, then underlineLeft. The names do not match where
     * the two end up in the row. Both underlines and the title take ThemeConstants.primaryColor on
     * every platform.
     */
    public q buildTitleBar(String titleText) {
        ae titleLabel = new ae(titleText);
        titleLabel.a_("Logo");
        styleHelper.applyFooterStyle(titleLabel);

        q titleRow = new q(new com.codename1.t.e.b_2(2));
        q underlineLeft = new q(new com.codename1.t.e.b_2(2));
        q underlineRight = new q(new com.codename1.t.e.b_2(2));

        titleRow.a_("mainCont");
        underlineLeft.a_("UnderLineUiid");
        underlineLeft.i(50);
        underlineLeft.j(2);

        underlineRight.a_("UnderLineUiid");
        underlineRight.i(50);
        underlineRight.j(2);

        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            underlineLeft.aZ().a(ThemeConstants.primaryColor);
            underlineRight.aZ().a(ThemeConstants.primaryColor);
            underlineRight.aZ().h(255);
            underlineLeft.aZ().h(255);
            titleLabel.aZ().e(ThemeConstants.primaryColor);
        } else {
            underlineRight.aZ().a(ThemeConstants.primaryColor);
            underlineLeft.aZ().a(ThemeConstants.primaryColor);
            underlineRight.aZ().h(255);
            underlineLeft.aZ().h(255);
            titleLabel.aZ().e(ThemeConstants.primaryColor);
        }


        titleRow.a(underlineRight);
        titleRow.a(titleLabel);
        titleRow.a(underlineLeft);

        return titleRow;
    }

    /**
     * Returns the logo image loaded by fixed name from app.resources; the branches only set local
     * values.
     */
    public aa loadLogo(int height) {
        int remaining = 0;
        int width = 0;
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            width = (int) (formWidth / 3.3333333333333335f);
        } else if (AppConstants.screenHeight < 500) {
            width = (int) (formWidth / 2.5f);
            remaining = height - 25;
        } else {
            width = (int) (formWidth / 2.2222222222222223f);
            remaining = height - 40;
        }
        aa logo = app.resources.e("starhealthlogo.png");
        return logo;
    }

    public void bindRegisterAction(final d_2 button) {
        button.a(new b_2() {

            @Override
            public void a(a_2 evt) {
                // Reads the email text at click time, so whatever the user has typed is passed on
                // to RegistrationScreens.
                String email = emailField.r();
                RegistrationScreens registerScreens = new RegistrationScreens(app, button.aK(),
                        button.aK(), email);
                y registerForm = registerScreens.createRegisterForm();
                registerForm.cf();
            }
        });
    }

    public void bindForgotPinAction(final d_2 button) {
        button.a(new b_2() {

            @Override
            public void a(a_2 evt) {
                String email = emailField.r();
                // Calls cm() on both inputs before the forgot-pin form is built, while the email
                // text has already been read into a local.
                passwordField.cm();
                emailField.cm();
                RegistrationScreens registerScreens = new RegistrationScreens(app, button.aK(),
                        button.aK(), email);
                y registerForm = registerScreens.createForgotPinForm(button.aK());
                registerForm.cf();
            }
        });
    }

    public void bindLoginAction(final d_2 loginButton, final av email, final av password) {
        loginButton.a(new b_2() {

            @Override
            public void a(a_2 evt) {

                // showPolicyProgress is set only after the local checks pass, and it is set before the
                // network call. It stays true even if the server rejects the login.
                if (validateCredentials(email, password)) {
                    app.showPolicyProgress = true;
                    performLogin(email, password, loginButton);
                }
            }
        });
    }

    /**
     * Builds an XML request with action type 1 and the trimmed email and password in CDATA
     * sections, then sends it through app.requestProcessor. The response Hashtable then goes to
     * ResponseValidator.validateResult, which decides between the success branch and the failure
     * branch.
     */
    public void performLogin(av email, av password, d_2 loginButton) {
        s dialog = app.buildMessageDialog("Checking your Authenticity...");
        dialog.cf();
        StringBuffer buffer = new StringBuffer();
        buffer.append("<Request>").append("<ActionType>").append(1);
        buffer.append("</ActionType>").append("<EmailId><![CDATA[").append(email.r().trim()).append("]]></EmailId>");
        // Only the password goes through escapeCdata before being put in its CDATA section.
        buffer.append("<Password><![CDATA[").append(escapeCdata(password.r().trim())).append("]]></Password>").append("</Request>");
        Hashtable hash = app.requestProcessor.execute("https://m.insurer.example/custweb/process", buffer.toString(), true, true);
        ResponseValidator validater = new ResponseValidator();

        // Set before the response is checked, so a failed login still leaves this email on app and
        // under the key "custemail". Unlike the request body, this value is not trimmed.
        app.customerEmail = email.r();
        v.a().a("custemail", app.customerEmail);
        boolean status = validater.validateResult(hash, app);
        // The progress dialog is dismissed only after validateResult returns, so it covers both
        // the request and the check.
        dialog.ch();
        if (status) {
            // Modes "M" and "R" do the same thing: they copy dob, customerid and sessiontoken from
            // the response, save the token under "sessionId", then call cf() on parentForm.
            if ("M".equalsIgnoreCase(mode)) {

                app.customerDob = app.lookupString(hash, "dob");
                app.customerId = (String) hash.get("customerid");
                app.sessionToken = (String) hash.get("sessiontoken");
                v.a().a("sessionId", app.sessionToken);
                parentForm.cf();
            } else if ("R".equalsIgnoreCase(mode)) {
                app.customerDob = app.lookupString(hash, "dob");
                app.customerId = (String) hash.get("customerid");
                app.sessionToken = (String) hash.get("sessiontoken");
                v.a().a("sessionId", app.sessionToken);
                parentForm.cf();
            } else if ("B".equalsIgnoreCase(mode)) {
                app.customerDob = app.lookupString(hash, "dob");
                app.customerId = (String) hash.get("customerid");
                app.sessionToken = (String) hash.get("sessiontoken");
                v.a().a("sessionId", app.sessionToken);
                HomeForm.getInstance().refreshBody();
                loadProposalForm(app.loadingForm, app.userProfile.getAppTypeId(), app.userProfile.getName());
             
            } else if ("L".equalsIgnoreCase(mode)) {
                app.customerDob = app.lookupString(hash, "dob");
                app.customerId = (String) hash.get("customerid");
                app.sessionToken = (String) hash.get("sessiontoken");
                // Only mode "L" calls cachedPolicies.setItems(null) before going back to the previous
                // form.
                app.cachedPolicies.setItems(null);
                v.a().a("sessionId", app.sessionToken);
                HomeForm.getInstance().refreshBody();
                app.mainForm.cf();
            }
        } else {
            // On a failed check, cm() is called on the passwordField field, not on the password
            // parameter.
            passwordField.cm();
        }
    }

    // splits any "]]>" so the value cannot close its CDATA section
    private static String escapeCdata(String value) {
        // Example: "a]]>b" finds the match at index 1 and appends "a" plus the split sequence.
        // start moves to 4, then "b" is appended, which gives "a]]]]><![CDATA[>b". Text without
        // "]]>", and empty text, comes back unchanged.
        StringBuffer escaped = new StringBuffer();
        int start = 0;
        int end;
        while ((end = value.indexOf("]]>", start)) >= 0) {
            escaped.append(value.substring(start, end)).append("]]]]><![CDATA[>");
            // Skipping the three matched characters resumes the search after the match, so the
            // inserted text is never searched again.
            start = end + 3;
        }
        escaped.append(value.substring(start));
        return escaped.toString();
    }

    /**
     * Posts an AppGrpLabelsReq with mode 2, request type 57, the platform, the app version and
     * appTypeId. If validateRespCode accepts the response, it is stored under "ProposalFormHash"
     * in app.storage and handed to ProposalFormBuilder, which builds into parent.
     */
    public void loadProposalForm(y parent, String appTypeId, String insuredName) {
        ResponseValidator validater = new ResponseValidator();
        StringBuffer buffer = new StringBuffer();
        buffer.append("<AppGrpLabelsReq>").append("<Mode>").append("2").append(
                "</Mode>");
        buffer.append("<RequestType>").append(57).append(
                "</RequestType>");
        buffer.append("<OsType>").append(AppConstants.platform + "").append("</OsType>");
        buffer.append("<Version>").append(AppConstants.appVersion + "").append("</Version>");
        buffer.append("<AppTypeID>").append(appTypeId).append("</AppTypeID>");
        buffer.append("</AppGrpLabelsReq>");
        s dialog = app.buildMessageDialog("Getting Proposal Details...");
        Hashtable hash = app.requestProcessor.execute("https://m.insurer.example/cust_kyc/KYCService",
                buffer.toString(), true, false);
        dialog.ch();
        boolean status = validater.validateRespCode(hash, app);
        if (status) {
            // Saved before the builder runs, so the stored response is there even if building the
            // form fails.
            app.storage.a("ProposalFormHash", hash);
            ProposalFormBuilder proposalForm = new ProposalFormBuilder(hash, app,
                    app.resources, app.lastForm);
            proposalForm.buildForm(parent);
        }
    }

    public boolean isValidEmail(String s) {
        com.codename1.util.regex.RE regex = new com.codename1.util.regex.RE("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        return regex.match(s);
    }

    /**
     * Checks run in a fixed order: empty email, then email format, then empty password. Only the
     * first failure shows a dialog and returns false. Input made only of spaces counts as empty,
     * and the password is only checked for being non-empty.
     */
    public boolean validateCredentials(av email, av password) {
        boolean status = false;
        if ("".equals(email.r().trim())) {

            s dialog = new s();
            app.populateDialog(dialog, "Email Cannot Be Empty", "Email");
            AppMain.configureDialogLayout(dialog);
        } else if (!isValidEmail(email.r().trim())) {
            s dialog = new s();
            app.populateDialog(dialog, "Enter Valid Email", "Email");
            AppMain.configureDialogLayout(dialog);
        } else if ("".equals(password.r().trim())) {
            s dialog = new s();
            app.populateDialog(dialog, "Password Cannot Be Empty", "PassWord");
            AppMain.configureDialogLayout(dialog);
        } else {
            status = true;
        }
        return status;
    }
}
