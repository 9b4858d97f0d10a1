/*
 * Builds the login screen and signs the user in. createForm puts a header, chosen by platform and
 * screen height, above the panel from createLoginPanel. That panel holds the email and password
 * inputs, a Login button and the Forgot Pin and Register links, and it stores the inputs in
 * emailField and passwordField for the button listeners to read later. Pressing Login runs
 * validateCredentials, and only when that passes does login send the request, check the reply with
 * ResponseValidator, copy the customer and session values onto app and show the policy page built
 * by PolicyRenewalScreen.
 */
package app.quote;

import java.util.Hashtable;
import java.util.Vector;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;
import com.codename1.t.aa;
import com.codename1.t.ae;
import com.codename1.t.as;
import com.codename1.t.av;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.y;
import com.codename1.t.b.a_2;
import com.codename1.t.e.b_2;
import com.codename1.t.e.c_2;
import com.codename1.t.e.d_2;

public class LoginScreen {

	/**
	 * Set only in createLoginPanel and read later by the login, Register and Forgot Pin listeners,
	 * so those listeners need createLoginPanel to have run on this same instance.
	 */
	com.codename1.t.av emailField;
	com.codename1.t.av passwordField;

  
  private AppMain app; 
  private int headerHeight;
  int spacing ;
  private String title;
  PolicyTabs navigator;
  private y form;
  private int screenWidth ;
  private int screenHeight; 
  /**
   * This placeholder is replaced by the result of buildPolicyPage after each successful login.
   */
  private q policyContainer = new q(new b_2(2));
  private com.codename1.t.as tabs;
  private q contentContainer;
   RenderTheme styler = RenderTheme.getInstance();

  public LoginScreen(AppMain app, y f, com.codename1.t.as  tabs, q contentContainer, PolicyTabs navigator){
    form = f;
    this.tabs = tabs;
    this.contentContainer = contentContainer;
    this.navigator = navigator;
    this.app = app;
    // The screen size is copied once here, so later changes to AppConstants are not seen by this
    // instance.
    screenWidth = AppConstants.screenWidth;
    screenHeight = AppConstants.screenHeight;
    // Small "rim" screens get a taller share: at screenHeight 480, 480/5.882353 gives 81, about
    // 17%. Elsewhere 800/6.6666665 gives 120, which is 15%.
    if ("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight<490) {
      headerHeight = (int)(screenHeight/5.882353f);
    } else {
      headerHeight = (int)(screenHeight/6.6666665f);
    }
  }

  public y createForm(){
    y currentForm = new y();  
    app.applyIosHeaderPadding(currentForm);
    currentForm.a_("FormUiidNew");

    // The listener calls cf on the form passed to the constructor, not on currentForm.
    currentForm.d(new com.codename1.t.n("") {
            @Override
            public void a(com.codename1.t.b.a_2 ev) { 
              form.cf();
            }
        });
    currentForm.a(new com.codename1.t.e.a_2());
    // On "rim", createForm always uses createHeaderWithLinks. Every other platform uses
    // createHeader, which adds no links unless the platform is "rim".
    if ("rim".equalsIgnoreCase(AppConstants.platform)) {
      currentForm.a("North",createHeaderWithLinks());
    } else {
      currentForm.a("North",createHeader());
    }
    // The panel's validator re-lays out this new form, not the parent form.
    currentForm.a("Center",createLoginPanel(currentForm));
    currentForm.i(true);
    return currentForm;
  }

  //Creates the navBar
  public q createHeaderWithLinks(){
    // spacing is 5% of the width on small "rim" screens and 8% otherwise. For example, at width
    // 320 it comes to 16 or 25.
    if ("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight<490) {
      spacing = (int)(screenWidth/20f);
    } else {
      spacing = (int)(screenWidth/12.5f);
    }
    app.resources.e("forgotpasswordInActive.png");
    aa forgotPinActiveImage = app.resources.e("forgotpasswordActive.png");
    app.resources.e("registerInActive.png");
    aa registerActiveImage = app.resources.e("registerActive.png");

    q headerContainer = new q (new com.codename1.t.e.a_2());
    headerContainer.j(headerHeight);
    headerContainer.i(screenWidth);
    headerContainer.a_("HeaderUiidMain");
    //Logo
    ae logoLabel = new ae(loadLogoImage(headerHeight));
    logoLabel.a_("starHealthLogoUiidMain");
    //Links
    c_2 flow = new c_2 ();
    flow.a(4);
    flow.b(4);
    q westContainer = new q(flow);
    q eastContainer = new q(flow);

    // Both links take their active image as the icon, and both are wired to the same actions as
    // the footer links.
    com.codename1.t.d_2 forgotPinButton = new com.codename1.t.d_2(" ForgotPin", forgotPinActiveImage);
    AppMain.buttonStyler.styleNormalButton( forgotPinButton);
    bindForgotPinAction(forgotPinButton);
    com.codename1.t.d_2 registerButton = new com.codename1.t.d_2(" Register", registerActiveImage);
    bindRegisterAction(registerButton);
    westContainer.a(forgotPinButton);
    eastContainer.a(registerButton);
    AppMain.buttonStyler.styleNormalButton(registerButton);
    headerContainer.a("East",eastContainer);
    headerContainer.a("West",westContainer);
    headerContainer.a("Center", logoLabel);
    app.styleContainer(headerContainer);
    return headerContainer;
  }

  //Creates the navBar (links only on small BlackBerry screens)
  public q createHeader(){
    q headerContainer = new q (new com.codename1.t.e.a_2());
    headerContainer.j(headerHeight);
    headerContainer.i(screenWidth);
    headerContainer.a_("HeaderUiidMain");
    //Logo
    ae logoLabel = new ae(loadLogoImage(headerHeight));
    logoLabel.a_("starHealthLogoUiidMain");
    // This condition is the exact negation of the one in createLoginPanel that adds the footer
    // links.
    if ("rim".equalsIgnoreCase(AppConstants.platform)&& AppConstants.screenHeight<490){ 

      headerContainer.a("West", createForgotPinLink());
      headerContainer.a("East", createRegisterLink());
    }
    headerContainer.a("Center", logoLabel);
    app.styleContainer(headerContainer);
    return headerContainer;
  }

  //Loads the header logo; the computed sizes are not used
  public aa loadLogoImage( int headerHeight){
    aa logo;
    int width;
    if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight<490){
      width= (int)(screenWidth/3.3333333f);
    } else if(AppConstants.screenHeight<500){
      width= (int)(screenWidth/2.5f);
      int offset = headerHeight - 25;
    } else {
      width= (int)(screenWidth/2.2222223f);
      int offset = headerHeight - 40;
    }
    logo = app.resources.e("starhealthlogo.png");

    return logo;
  }

  public q createForgotPinLink(){
    if ("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight>350 && screenWidth<490){
      spacing = (int)(screenWidth/20f);
    }else{
      spacing = (int)(screenWidth/12.5f);
    }
    aa forgotPinInactiveImage = app.resources.e("forgotpasswordInActive.png");
    aa forgotPinActiveImage = app.resources.e("forgotpasswordActive.png");

    q linkContainer = new q(new com.codename1.t.e.a_2());

    com.codename1.t.d_2 forgotPinButton = new com.codename1.t.d_2("  Forgot Pin ?  ");
          forgotPinButton.e(forgotPinActiveImage);
          forgotPinButton.v(3);
          forgotPinButton.c(forgotPinInactiveImage);
          forgotPinButton.a_("ChangePinUiidMain");
          bindForgotPinAction(forgotPinButton);
          AppMain.buttonStyler.styleNormalButton( forgotPinButton);

    linkContainer.a("South", forgotPinButton );
    return linkContainer;
  }

  public q createRegisterLink(){
    aa registerInactiveImage = app.resources.e("registerInActive.png");
    aa registerActiveImage = app.resources.e("registerActive.png");

    q linkContainer = new q(new com.codename1.t.e.a_2());
    com.codename1.t.d_2 registerButton = new com.codename1.t.d_2("  Register  ");
        registerButton.a_("ChangePinUiidMainRight");
        registerButton.e(registerActiveImage);
        registerButton.v(3);
        registerButton.c(registerInactiveImage);
        bindRegisterAction(registerButton);
        AppMain.buttonStyler.styleNormalButton( registerButton);
    
    linkContainer.a("South", registerButton);
    return linkContainer;

  }
  //Creates the Login panel
  public q createLoginPanel(y form){

    // loginFields stacks, from top to bottom, the email title row, emailField, the password title
    // row, passwordField, the Login button row and the footer. The title bar from createTitleBar
    // goes above all of them.
    q loginPanel = new q (new com.codename1.t.e.a_2());
    q loginFields =new q (new b_2(2));
    loginFields.h(true);

    loginFields.a_("TextFieldContainer");
    if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight<490){
      loginFields.h(true);
    }

    loginPanel.a_("mainCont");
    q emailFieldTitle = new q (new com.codename1.t.e.a_2());
    ae emailLabel = new ae("Email");
    emailLabel.a_("titleProp1");
    styler.applyRegularFont(emailLabel, ThemeConstants.topOffset);
    ae emailError = new ae();
    emailError.a_("errorText");
    styler.applyBoldFont(emailError, ThemeConstants.bottomOffset);
   emailFieldTitle.a("West",emailLabel );
   emailFieldTitle.a("Center",emailError );
    // A single validator is shared by both fields, and it receives the new form passed in rather
    // than the constructor's form.
    FieldValidator2 validator = new FieldValidator2(form);
    emailField = new av();
    // Index 0 marks the email field. The two strings are the messages for an empty value and an
    // invalid value, and emailError is the label that shows them. The returned container, not
    // emailFieldTitle, is what gets added to loginFields.
    q emailFieldContainer =validator.bindValidator(emailFieldTitle, emailField,0,"Please enter Email Id","Enter Valid Email",emailError);
    emailField.e(1);
    emailField.d("Enter Email Id ");

    q passwordFieldTitle = new q (new com.codename1.t.e.a_2());
    ae passwordLabel = new ae("Password");
    passwordLabel.a_("titleProp1");
    styler.applyRegularFont(passwordLabel, ThemeConstants.topOffset);
    passwordFieldTitle.a("West",passwordLabel );

    ae passwordError = new ae();
    passwordError.a_("errorText");
    styler.applyBoldFont(passwordError, ThemeConstants.bottomOffset);
    passwordFieldTitle.a("Center",passwordError );

    passwordField = new av();
    // Index 1 marks the password field, with its own messages and the passwordError label.
    q passwordContainer = validator.bindValidator(passwordFieldTitle, passwordField,1,"Please enter password","Enter Valid Password",passwordError);
    passwordField.e(65536);
    passwordField.d("Enter Password");

    com.codename1.t.e.c_2 innerLayout = new c_2();
    innerLayout.b(4);
    innerLayout.a(0);
    q innerContainer = new q(innerLayout);
    innerContainer.a_("innerCont");

    aa loginInactiveImage = app.resources.e("loginInActive.png");
    aa loginActiveImage = app.resources.e("loginActive.png");
    com.codename1.t.d_2 loginButton = new com.codename1.t.d_2("    Login    ");
          loginButton.e(loginActiveImage);
          loginButton.v(3);
          loginButton.c(loginInactiveImage);
          loginButton.a_("Quote");
          AppMain.buttonStyler.styleNormalButton( loginButton);
          // The listener closes over the same two inputs just created, so login reads whatever
          // they hold when the button is pressed.
          bindLoginAction(loginButton, emailField, passwordField); 
          innerContainer.a(loginButton);

    loginFields.a(emailFieldContainer);
    loginFields.a(emailField);
    loginFields.a(passwordContainer);
    loginFields.a(passwordField);
    loginFields.a(innerContainer);

    q footerContainer = new q(new d_2 (1,2));
    footerContainer.a_("FooterContainerFooter");

    // On "rim" screens shorter than 490, the links go in the header instead, so the footer stays
    // empty there.
    if(!"rim".equalsIgnoreCase(AppConstants.platform) || AppConstants.screenHeight >= 490 ){
      footerContainer.a(createForgotPinLink());
      footerContainer.a(createRegisterLink());
    }

    loginFields.a(footerContainer );
    loginPanel.a("Center",loginFields);
    loginPanel.a("North", createTitleBar("  Login"));
    app.styleContainer(loginPanel);
    return loginPanel;
  }
  public q createTitleBar(String text){  
    ae titleLabel = new ae(text);
    titleLabel.a_("Logo");
    styler.applyFooterStyle(titleLabel);
    q rightLine = new q(new b_2(2));
    q leftLine = new q(new b_2(2));
    q innerContainer = new q(new b_2(2));
    innerContainer.a_("mainCont");
    rightLine.a_("UnderLineUiid");
    rightLine.i(50);
    rightLine.j(2);
    leftLine.a_("UnderLineUiid");
    leftLine.i(50);
    leftLine.j(2);
   if ("ios".equalsIgnoreCase(AppConstants.platform)) {
      rightLine.aZ().a( ThemeConstants.primaryColor);
      leftLine.aZ().a( ThemeConstants.primaryColor);
      leftLine.aZ().h( 255);
      rightLine.aZ().h( 255);
      titleLabel.aZ().e( ThemeConstants.primaryColor);
    }
    else {
      leftLine.aZ().a( ThemeConstants.primaryColor);
      rightLine.aZ().a( ThemeConstants.primaryColor);
      leftLine.aZ().h( 255);
      rightLine.aZ().h( 255); 
      titleLabel.aZ().e( ThemeConstants.primaryColor);
    }
    // Adding leftLine, then titleLabel, then rightLine places the title between the two
    // UnderLineUiid lines.
    innerContainer.a(leftLine);
    innerContainer.a(titleLabel);
    innerContainer.a(rightLine);
 
    return innerContainer;
  }

   public void  bindLoginAction(final  com.codename1.t.d_2 loginButton, final com.codename1.t.av emailField, final com.codename1.t.av passwordField){
    loginButton.a(new com.codename1.t.b.b_2() {
    public void a(a_2 ev) {
          // A failed check does nothing more here, because validateCredentials has already built
          // the dialog that explains the problem.
          if(!validateCredentials( emailField,  passwordField))
          {      
          } 
          else{
            login( emailField,  passwordField, loginButton);
          }
      }   
    });
  }

  public void login(com.codename1.t.av emailField, com.codename1.t.av passwordField, com.codename1.t.d_2 loginButton){
    // The "Processing..." dialog is opened before the request is made. Both outcomes of the
    // validity check call ch on it, and on success that happens only after the policies have
    // loaded.
    s loadingDialog=app.buildMessageDialog("Processing...");
    loadingDialog.cf();
    StringBuffer strb = new StringBuffer();
    String url= "https://m.portal.example/customerweb/process";
    // The body takes the form
    // <Request><ActionType>1</ActionType><EmailId><![CDATA[…]]></EmailId><Password><![CDATA[…]]></Password></Request>.
    // Both values pass through escapeCdata first, so a "]]>" inside them cannot end a section
    // early.
    strb.append("<Request>").append("<ActionType>").append(1);
    strb.append("</ActionType>").append("<EmailId><![CDATA[").append(escapeCdata(emailField.r())).append("]]></EmailId>");
    strb.append("<Password><![CDATA[").append(escapeCdata(passwordField.r())).append("]]></Password>").append("</Request>");

    // The result is used on the very next lines, so login waits for execute to return before it
    // continues.
    Hashtable result = app.requestProcessor.execute(url, strb.toString(),true , true);
    // The email is stored on app and saved under "custemail" before the reply is checked, so this
    // happens even when the login fails.
    app.customerEmail = emailField.r();

    com.codename1.i.v.a().a("custemail", app.customerEmail);
    boolean valid = new ResponseValidator().validateResult(result,app);
    if(valid){
      // dob is read through lookupString, while customerid and sessiontoken are cast straight to
      // String from the reply table.
      app.customerDob = app.lookupString(result, "dob");
      app.customerId = (String) result.get("customerid");
      app.sessionToken = (String) result.get("sessiontoken");
      HomeForm homeform=HomeForm.getInstance();
      homeform.refreshBody();
      com.codename1.i.v.a().a("sessionId",app.sessionToken);
      PolicyRenewalScreen screen = new PolicyRenewalScreen(app, tabs, contentContainer, form);
      app.showPolicyProgress = false;
      // loadPolicies runs before the dialog is dismissed. The same Vector is handed to
      // cachedPolicies and to buildPolicyPage.
      Vector policies = screen.loadPolicies();
      loadingDialog.ch();
      app.cachedPolicies.setItems(policies);
      contentContainer.i_();
      policyContainer = screen.buildPolicyPage(policies, form, form);
      // On "rim", the page is added to contentContainer directly. Elsewhere it becomes a "My
      // Policies" tab, and tab index 1 is selected after styling.
      if ("rim".equalsIgnoreCase(AppConstants.platform)) {
        contentContainer.a(policyContainer);
        contentContainer.aL();
      } else {
        tabs.y(1);
        tabs.aL();
        tabs.a("My Policies", policyContainer);
      }
      // styleTabButtons reads the first two tab buttons, so it must run after the policy tab
      // exists.
      styleTabButtons();
      tabs.A(1);

      // When a navigator is present, its old north header is swapped for a new "Renewals" header
      // before its main container gets cf. Otherwise cf is called on the constructor's form.
      if (navigator != null) {
        navigator.mainContainer.b(navigator.northContainer);
        navigator.northContainer = navigator.createHeader(app.lastForm, "Renewals", app.lastForm);
        navigator.mainContainer.a("North",navigator.northContainer);
        navigator.mainContainer.cf();
      } else {
      form.cf();
      }

    }else{
      // On failure, only passwordField receives cm, and the entered email is kept.
      this.passwordField.cm();
      loadingDialog.ch();
    }
  }

  // Splits "]]>" so the value cannot close the surrounding CDATA section
  private String escapeCdata(String value) {
    // A null value is returned as null, with no escaping.
    if (value == null) {
      return value;
    }
    StringBuffer escaped = new StringBuffer();
    int start = 0;
    int index;
    // Each "]]>" is split across two CDATA sections. For example, "a]]>b" becomes
    // "a]]]]><![CDATA[>b", which reads back as a]]>b, and start moves past the three matched
    // characters.
    while ((index = value.indexOf("]]>", start)) >= 0) {
      escaped.append(value.substring(start, index)).append("]]]]><![CDATA[>");
      start = index + 3;
    }
    escaped.append(value.substring(start));
    return escaped.toString();
  }

  public void styleTabButtons() {

      // This code assumes the tab container holds at least two children at indexes 0 and 1, and
      // that both can be cast to d_2.
      q tabContainer = tabs.bU();
      final com.codename1.t.d_2 button1 = (com.codename1.t.d_2)tabContainer.e(0);

      final com.codename1.t.d_2 button2 = (com.codename1.t.d_2)tabContainer.e(1);
      button1.e( (aa) null);
      button1.c( (aa) null);
      // Each listener gives its own button the selected UIID and the other button the unselected
      // one. iOS uses its own UIID names.
      button1.a(new com.codename1.t.b.b_2() {

          public void a(a_2 evt) {
            if (AppConstants.platform.equalsIgnoreCase("ios"))
              button1.a_("tabButtonios");
            else 
              button1.a_("TabButtonSelected1");
            if (AppConstants.platform.equalsIgnoreCase("ios"))
              button2.a_("tabButtonUnselectesIos");
            else
              button2.a_("TabButtonUnselected");
          }
        });
      button2.e((aa) null);
      button2.c( (aa) null);
      button2.e(false);
      button2.a(new com.codename1.t.b.b_2() {
        public void a(a_2 evt) {
        if (AppConstants.platform.equalsIgnoreCase("ios"))
          button2.a_("tabButtonios");
        else
          button2.a_("TabButtonSelected1");
        if (AppConstants.platform.equalsIgnoreCase("ios"))
          button1.a_("tabButtonUnselectesIos");
        else
          button1.a_("TabButtonUnselected");
        }
      });
    }


  public boolean isValidEmail(String email) {
    com.codename1.util.regex.RE emailPattern = new com.codename1.util.regex.RE("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
    return emailPattern.match(email);
  }

  public boolean validateCredentials(com.codename1.t.av emailField, com.codename1.t.av passwordField){
    boolean valid=false;
    // The checks run in this order: email empty, email format, password empty. Only the first
    // failure builds a dialog, and true is returned only when all three pass.
    if("".equals(emailField.r())){
      s dlg = new s();
      app.populateDialog(dlg, "Email Cannot Be Empty","Email" );
      AppMain.configureDialogLayout(dlg);
    }else if(!isValidEmail(emailField.r())){
      s dlg = new s();
      app.populateDialog(dlg, "Enter Valid Email","Email" );
      AppMain.configureDialogLayout(dlg);
    }else if("".equals(passwordField.r())){
      s dlg = new s();
      app.populateDialog(dlg, "Password Cannot Be Empty","PassWord" );
      AppMain.configureDialogLayout(dlg);
    }else {
      valid=true;
    }
    return valid;
  }

  public void bindRegisterAction(final com.codename1.t.d_2 registerButton){
    registerButton.a(new  com.codename1.t.b.b_2() {
          public void a(a_2 ev) {
                // The email is read from the emailField field when the button is clicked, and
                // passed on as the starting value for the registration form.
                String emailText = emailField.r();
                RegistrationScreens registerScreen =new RegistrationScreens(app, registerButton.aK(), registerButton.aK(), emailText);
                registerScreen.createRegisterForm().cf();
          }
      });
  }
 

  //Clears the fields and opens the PIN screen for the entered email
  public void bindForgotPinAction(final com.codename1.t.d_2 forgotPinButton) {
    forgotPinButton.a(new  com.codename1.t.b.b_2() {
          public void a(a_2 ev) {
              // userId is read before the cm calls, so RegistrationScreens receives the email as
              // it was entered.
              String userId = emailField.r();
              passwordField.cm();
              emailField.cm();
              RegistrationScreens registerScreen =new RegistrationScreens(app, forgotPinButton.aK(), forgotPinButton.aK(), userId);
              registerScreen.createForgotPinForm(forgotPinButton.aK()).cf();;
         }
      });
  }


}
