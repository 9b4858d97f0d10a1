/*
 * Builds two screens: a registration form with email, password, confirm-password, name and mobile
 * inputs, and a forgot-pin form with one email input. Each create*Form method assembles a form,
 * its create*Fields method creates the inputs and stores them in instance fields, and a footer
 * method adds a button bound to a handler. When the button fires, a validate method reads those
 * stored fields and fills one dialog for the first rule broken. Only when it returns true does the
 * submit method build an XML request string, pass it to app.requestProcessor.execute and check the
 * Hashtable reply with ResponseValidator.
 */
package app.quote;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;
import com.codename1.t.d_2;
import com.codename1.t.n;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.y;
import com.codename1.t.ae;
import com.codename1.t.av;
import com.codename1.t.e.a_2;
import com.codename1.t.e.b_2;
import com.codename1.t.e.c_2;
import java.util.Hashtable;
import com.codename1.util.regex.RE;

public class RegistrationScreens {
	AppMain app;
	y baseForm;
	y parentForm;
	int screenWidth;
	int screenHeight;
	com.codename1.t.k.d_2 theme;
	/**
	 * The five register inputs are assigned by createRegisterFields and read later by
	 * validateRegistration and submitRegistration; building the register fields again replaces
	 * them, so the handlers read whichever set was created last.
	 */
	av emailField;
	av passwordField;
	av confirmPasswordField;
	av nameField;
	av mobileField;
	/**
	 * Derived from screenWidth in the constructor: a "rim" platform 480 wide gets (int)(480 /
	 * 5.0f) = 96, while a 480-wide screen elsewhere divides by about 6.67 and gets 72.
	 */
	int gridUnit;

	/**
	 * Copied into emailField by createRegisterFields, so the email input starts with the emailId
	 * given to the constructor.
	 */
	String initialEmail = "";
	String title = "";
	boolean active = true;
	String statusText = "";


	/**
	 * baseForm is taken from the static AppMain.mainForm, not from an argument, and is later
	 * passed as the third argument to buildNavHeader.
	 */
	public RegistrationScreens(final AppMain app,y parentForm,y previousForm,String emailId) {
		this.app = app;
		this.baseForm = AppMain.mainForm;
		this.parentForm = parentForm;
		this.screenWidth = app.screenWidth;
		this.screenHeight = app.screenHeight;
		this.theme = app.resources;
		this.initialEmail = emailId;

		// BlackBerry devices with narrow screens use a larger grid unit
		if(("rim".equalsIgnoreCase(AppConstants.platform)) && screenWidth<490)
			this.gridUnit = (int)(screenWidth / 5.0f);
		else
			this.gridUnit = (int)(screenWidth / 6.666666666666666f);
	}
	
	/**
	 * The handler given to d() calls parentForm.cf(), and the same parentForm is the first
	 * argument to buildNavHeader, so both act on the form supplied to the constructor.
	 */
	public y createRegisterForm() {
		y registerForm = new y();
		app.applyIosHeaderPadding(registerForm);
		//Register Form
		registerForm.d(new n("") {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				parentForm.cf();
			}
		});
		registerForm.a(new a_2());
		registerForm.a("Center", createRegisterFields(registerForm));
		registerForm.a("North", app.buildNavHeader(parentForm, "Register", baseForm));

		return registerForm;
	}

	/**
	 * The platform string is compared without regard to case, so "IOS" also takes the Helvetica
	 * branch; callers in this class pass ThemeConstants.bottomOffset here although the parameter
	 * is named topOffset.
	 */
	public void applyErrorStyle(ae lbl, float topOffset){
		if("ios".equalsIgnoreCase(AppConstants.platform)){
			lbl.aZ().a(app.fontFactory.helveticaNeueCondFont(topOffset));
		}else{
			lbl.aZ().a(app.fontFactory.robotoBoldFont(topOffset));
		}
	}

	/**
	 * Builds the register fields for form and stores them in the instance fields. It must run before
	 * the Register button can be pressed, or the validators would read null fields.
	 */
	public q createRegisterFields(y form) {
		// One FieldValidator2 tied to the form is shared by all five inputs, each bound with its
		// own code and pair of messages.
		FieldValidator2 validator = new FieldValidator2(form);
		final q fieldsCont = new q(new b_2(2));
		fieldsCont.h(true);
		fieldsCont.a_("TextFieldsCont");
		app.styleContainer(fieldsCont);

		ae emailLabel = new ae("Email");
		emailLabel.a_("titleProp1");
		applyTitleStyle(emailLabel,ThemeConstants.topOffset);
		ae emailError = new ae();
		emailError.a_("errorText");
		applyErrorStyle(emailError,ThemeConstants.bottomOffset);
		q emailLabelCont = new q(new a_2());
		emailLabelCont.a("West",emailLabel);
		emailLabelCont.a("Center", emailError);
		emailField = new av();
		emailField.a(this.initialEmail);
		emailField.e(1);
		// bindValidator's return value replaces emailLabelCont, and only that returned container
		// is added to fieldsCont below, so the assignment must be kept; the same pattern repeats
		// for every input.
		emailLabelCont = validator.bindValidator(emailLabelCont,emailField,0,"Please enter Email Id","Enter Valid Email",emailError);

		emailField.d("Enter Email Id");
		emailField.a_("emailTextField");

		ae passwordLabel = new ae("Password");
		passwordLabel.a_("titleProp1");
		applyTitleStyle(passwordLabel,ThemeConstants.topOffset);
		ae passwordError = new ae();
		passwordError.a_("errorText");
		applyErrorStyle(passwordError,ThemeConstants.bottomOffset);
		q passwordLabelCont = new q(new a_2());
		passwordLabelCont.a("West",passwordLabel);
		passwordLabelCont.a("Center", passwordError);
		passwordField = new av();
		passwordField.d("Enter Password");
		passwordField.e(65536);
		passwordLabelCont = validator.bindValidator(passwordLabelCont,passwordField,1,"Please enter Password","Enter Valid Password",passwordError);


		ae confirmPasswordLabel = new ae("Confirm Password");
		confirmPasswordLabel.a_("titleProp1");
		applyTitleStyle(confirmPasswordLabel,ThemeConstants.topOffset);
		ae confirmPasswordError = new ae();
		confirmPasswordError.a_("errorText");
		applyErrorStyle(confirmPasswordError,ThemeConstants.bottomOffset);
		q confirmPasswordCont = new q(new a_2());
		confirmPasswordCont.a("West",confirmPasswordLabel);
		confirmPasswordCont.a("Center", confirmPasswordError);
		confirmPasswordField = new av();
		confirmPasswordField.d("Re-Enter Password");
		confirmPasswordField.a_("emailTextField");
		confirmPasswordField.e(65536);
		confirmPasswordCont = validator.bindValidator(confirmPasswordCont,confirmPasswordField,1,"Please enter Password ","Enter Valid Password",confirmPasswordError);


		ae nameLabel = new ae("Name");
		nameLabel.a_("titleProp1");
		applyTitleStyle(nameLabel,ThemeConstants.topOffset);
		ae nameError = new ae();
		nameError.a_("errorText");
		applyErrorStyle(nameError,ThemeConstants.bottomOffset);
		q nameLabelCont = new q(new a_2());
		nameLabelCont.a("West",nameLabel);
		nameLabelCont.a("Center", nameError);
		nameField = new av();
		nameField.d("Enter Name");
		nameField.a_("emailTextField");
		nameLabelCont = validator.bindValidator(nameLabelCont,nameField,12,"Please Enter Name","Enter Valid Name",nameError);


		ae mobileLabel = new ae("Mobile");
		mobileLabel.a_("titleProp1");
		applyTitleStyle(mobileLabel,ThemeConstants.topOffset);
		ae mobileError = new ae();
		mobileError.a_("errorText");
		applyErrorStyle(mobileError,ThemeConstants.bottomOffset);
		q mobileLabelCont = new q(new a_2());
		mobileLabelCont.a("West",mobileLabel);
		mobileLabelCont.a("Center", mobileError);
		mobileField = new av();
		mobileField.d("Enter Mobile");
		mobileField.a_("emailTextField");
		mobileField.e(2);
		mobileField.v(10);

		mobileLabelCont = validator.bindValidator(mobileLabelCont,mobileField,4,"Please enter Mobile Number","Enter Valid Mobile Number",mobileError);

		// Each label row is added right before its input, and the footer holding the Register
		// button is added last.
		fieldsCont.a(emailLabelCont);
		fieldsCont.a(emailField);
		fieldsCont.a(passwordLabelCont);
		fieldsCont.a(passwordField);
		fieldsCont.a(confirmPasswordCont);
		fieldsCont.a(confirmPasswordField);
		fieldsCont.a(nameLabelCont);
		fieldsCont.a(nameField);
		fieldsCont.a(mobileLabelCont);
		fieldsCont.a(mobileField);
		fieldsCont.a(createRegisterFooter());

		return fieldsCont;

	}

	public q createRegisterFooter() {
		c_2 layout = new c_2();
		layout.b(4);
		layout.a(0);
		q footer = new q(layout);
		footer.a_("FooterContainer2");

		d_2 registerButton = new d_2("     Register     ");
		bindRegisterAction(registerButton);
		registerButton.a_("QuoteNonImage");
		app.buttonStyler.styleNormalButton(registerButton);
		footer.a(registerButton);
		return footer;
	}

	public void applyTitleStyle(ae lbl,float topOffset){
		if("ios".equalsIgnoreCase(AppConstants.platform)){
			lbl.aZ().a(app.fontFactory.helveticaNeueFont(topOffset));
		}else{
			lbl.aZ().a(app.fontFactory.robotoLightFont(topOffset));
		}
	}


	/**
	 * The handler calls submitRegistration only when validateRegistration returns true, so a
	 * broken rule ends the click after its dialog is filled.
	 */
	public void bindRegisterAction(final d_2 registerButton){

		registerButton.a(new com.codename1.t.b.b_2(){
			@Override
			public void a(com.codename1.t.b.a_2 evt){

				if(validateRegistration()){
					submitRegistration(registerButton);
				}
			}
		});
	}

	// Keeps user input from closing the CDATA section it is placed in.
	private static String cdataSafe(String value) {
		// Splits the terminator across two sections: "a]]>b" becomes "a]]]]><![CDATA[>b", so the
		// first section holds "a]]" and the next holds ">b", which a parser joins back into
		// "a]]>b".
		return value.replace("]]>", "]]]]><![CDATA[>");
	}

	// Escapes characters that would otherwise be read as XML markup.
	private static String xmlSafe(String value) {
		// "&" must be replaced first. Otherwise the "&" inside the "&lt;" and "&gt;" produced
		// later would be escaped again into "&amp;lt;" and "&amp;gt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public void submitRegistration(d_2 registerButton){

		// Every value is read again from the stored fields at this point, so the request carries
		// what validateRegistration has just checked.
		StringBuffer sb = new StringBuffer();
		sb.append("<Request>").append("<ActionType>").append(7).append("</ActionType>");
		sb.append("<EmailId><![CDATA[").append(cdataSafe(emailField.r())).append("]]></EmailId>");
		sb.append("<Password><![CDATA[").append(cdataSafe(passwordField.r())).append("]]></Password>");
		sb.append("<ConfirmPassword><![CDATA[").append(cdataSafe(confirmPasswordField.r())).append("]]></ConfirmPassword>");
		sb.append("<Name><![CDATA[").append(cdataSafe(nameField.r())).append("]]></Name>");
		// Phone goes through xmlSafe instead of CDATA; for example "1<2&3" would be sent as
		// "1&lt;2&amp;3".
		sb.append("<Phone>").append(xmlSafe(mobileField.r())).append("</Phone>").append("</Request>");

		s overlay = app.buildMessageDialog("Registering...");
		// cf() is called on the overlay before execute, and ch() only after validateResult has run
		// on the reply.
		overlay.cf();
		Hashtable hashtable = app.requestProcessor.execute("https://m.insurance.example/custweb/process",sb.toString(),true,true);
		ResponseValidator rValidator = new ResponseValidator();
		boolean result =rValidator.validateResult(hashtable,app);
		overlay.ch();

		// On false the method ends here without building the status dialog or the LoginForm.
		if(result){
			s statusDialog = new s();
			app.populateDialog(statusDialog,"Successfully Registered..!","Registration");
			statusDialog.b("Center",true);
			(new LoginForm(app,AppMain.mainForm, "L")).buildForm().cf();
		}
	}

	public boolean isValidEmail(String email){
		return new RE("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").match(email);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, each failing branch filling a
	 * fresh dialog with its own message and title; only when every check passes does it return
	 * true. For example, a password "abcd" with confirmation "abce" passes both length checks and
	 * fails the equality test.
	 */
	public boolean validateRegistration(){
		boolean validationResult = false;

		// Emptiness is tested first, so isValidEmail only ever sees a non-empty email.
		if(emailField.r().equals("")) {
			s dialog = new s();
			app.populateDialog(dialog,"Email Cannot Be Empty","Email");
			app.configureDialogLayout(dialog);
		} else if(!isValidEmail(emailField.r())) {
			s dialog = new s();
			app.populateDialog(dialog,"Enter Valid Email ","Email");
			app.configureDialogLayout(dialog);
		} else if(passwordField.r().equals("")) {
			s dialog = new s();
			app.populateDialog(dialog,"Password Cannot Be Empty ","Password");
			app.configureDialogLayout(dialog);
		} else if(passwordField.r().length()<4) {
			s dialog = new s();
			app.populateDialog(dialog,"Password Should Be Atleast 4 Characters ","Password");
			app.configureDialogLayout(dialog);
		} else {
			if(confirmPasswordField.r().equals("")) {
				s dialog = new s();
				app.populateDialog(dialog,"Password Cannot Be Empty ","Confirm Password");
				app.configureDialogLayout(dialog);
			} else if(confirmPasswordField.r().length()<4) {
				s dialog = new s();
				app.populateDialog(dialog,"Password Should Be Atleast 4 Characters ","Confirm Password");
				app.configureDialogLayout(dialog);
			} else if(!passwordField.r().equals(confirmPasswordField.r())) {
				s dialog = new s();
				app.populateDialog(dialog,"Please Verify Password ","Password");
				app.configureDialogLayout(dialog);
			} else if(nameField.r().equals("")) {
				s dialog = new s();
				app.populateDialog(dialog,"Name Cannot Be Empty ","Name");
				app.configureDialogLayout(dialog);
			} else if(nameField.r().length()<3) {
				// Names shorter than three characters stop here, so "Al" fails while "Ali" passes.
				s dialog = new s();
				app.populateDialog(dialog,"Name Cannot Be Less Than 3 Digits ","Name");
				app.configureDialogLayout(dialog);
			} else if(mobileField.r().equals("")) {
				s dialog = new s();
				app.populateDialog(dialog,"Mobile Cannot Be Empty ","Mobile");
				app.configureDialogLayout(dialog);
			} else if(mobileField.r().length() != 10) {
				// Reached for any mobile length other than exactly 10 characters.
				s dialog = new s();
				app.populateDialog(dialog,"Mobile Cannot Be Less Than 10 Digits ","Mobile");
				app.configureDialogLayout(dialog);
			}  else{
				validationResult = true;
			}
		}
		return validationResult;
	}

	/**
	 * returnForm is both the back target and the screen shown after a successful request, because
	 * submitForgotPin receives returnForm.
	 */
	public y createForgotPinForm(final y returnForm){
		// returnForm receives the back handler and is the first argument to buildNavHeader, which
		// here gets app.lastForm as its third argument where the register form passes baseForm.
		y forgotPinForm = new y();
		app.applyIosHeaderPadding(forgotPinForm);
		forgotPinForm.d(new n("") {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				returnForm.cf();
			}
		});
		forgotPinForm.a(new a_2());
		forgotPinForm.a("North" ,app.buildNavHeader(returnForm, "Forgot Pin", app.lastForm));
		forgotPinForm.a("Center" ,createForgotPinFields(returnForm,forgotPinForm));
		return forgotPinForm;
	}

	/**
	 * Set by createForgotPinFields and read by validateForgotEmail and submitForgotPin, so the
	 * forgot-pin fields must be created before the Continue handler can run.
	 */
	av forgotEmailField;
	q forgotFieldsContainer;

	public q createForgotPinFields(final y returnForm,y forgotPinForm) {
		FieldValidator2 validator = new FieldValidator2(forgotPinForm);
		forgotFieldsContainer = new q(new b_2(2));
		forgotFieldsContainer.a_("TextFieldsCont");
		app.styleContainer(forgotFieldsContainer);
		forgotFieldsContainer.h(true);

		ae emailLabel = new ae("Email");
		emailLabel.a_("titleProp1");
		applyTitleStyle(emailLabel,ThemeConstants.topOffset);
		ae emailError = new ae();
		emailError.a_("errorText");
		applyErrorStyle(emailError,ThemeConstants.bottomOffset);
		q emailLabelCont = new q(new a_2());
		emailLabelCont.a("West",emailLabel);
		emailLabelCont.a("Center", emailError);
		forgotEmailField = new av();

		forgotEmailField.d("Enter Email");
		forgotEmailField.a_("emailTextField");
		forgotEmailField.e(1);
		emailLabelCont = validator.bindValidator(emailLabelCont,forgotEmailField,0,"Please enter email id","Enter Valid Email",emailError);

		forgotFieldsContainer.a(emailLabelCont);
		forgotFieldsContainer.a(forgotEmailField);

		forgotFieldsContainer.a(createForgotPinFooter(returnForm));

		return forgotFieldsContainer;
	}

	public q createForgotPinFooter(y returnForm){
		c_2 layout = new c_2();
		layout.b(4);
		layout.a(0);
		q footer = new q(layout);
		footer.a_("FooterContainer2");

		d_2 continueButton = new d_2("     Continue     ");
		continueButton.a_("QuoteNonImage");
		app.buttonStyler.styleNormalButton(continueButton);
		bindForgotPinAction(returnForm,continueButton);
		footer.a(continueButton);
		return footer;

	}

	public void bindForgotPinAction(final y returnForm,final d_2 continueButton){
		continueButton.a(new com.codename1.t.b.b_2(){
			@Override
			public void a(com.codename1.t.b.a_2 evt){
				if(validateForgotEmail()){
					// Passes on the same returnForm that was given to createForgotPinForm, so
					// success ends with cf() on that form.
					submitForgotPin(returnForm);
				}
			}
		});
	}

	public void submitForgotPin(y returnForm){
		StringBuffer sb = new StringBuffer();
		sb.append("<Request>").append("<ActionType>").append(10).append("</ActionType>");
		sb.append("<EmailId>").append(xmlSafe(forgotEmailField.r())).append("</EmailId>").append("</Request>");

		s overlay = app.buildMessageDialog("Processing...");
		overlay.cf();
		Hashtable hashtable = app.requestProcessor.execute("https://m.insurance.example/custweb/process",sb.toString(),true,true);
		// Here ch() is called on the overlay before validateResult, the opposite order from
		// submitRegistration.
		overlay.ch();
		ResponseValidator rValidator = new ResponseValidator();
		boolean result = rValidator.validateResult(hashtable,app);


		if( result){
			s statusDialog = new s();
			app.populateDialog( statusDialog,"Please, check your MAIL ","Forgot Pin");
			statusDialog.cf();
			// After success the status dialog is shown first, and then the form passed in, returnForm,
			// is shown.
			returnForm.cf();
		}
	}

	public boolean validateForgotEmail(){
		boolean forgotPinValidationResult = false;
		if(forgotEmailField.r().equals("")) {
			s dialog = new s();
			app.populateDialog(dialog,"Email Cannot Be Empty ","E-mail");
			app.configureDialogLayout(dialog);
		} else if(forgotEmailField.r().indexOf("@") == -1 || forgotEmailField.r().indexOf(".") == -1) {
			s dialog = new s();
			app.populateDialog(dialog,"Enter Valid Email ","E-mail");
			app.configureDialogLayout(dialog);
		} else if(forgotEmailField.r().length()<10) {
			s dialog = new s();
			app.populateDialog(dialog,"Email should not be less than 10 digits ","E-mail");
			app.configureDialogLayout(dialog);
		} else{
			forgotPinValidationResult = true;
		}
		return forgotPinValidationResult;
	}


}
