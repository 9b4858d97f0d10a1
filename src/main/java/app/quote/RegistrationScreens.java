package app.quote;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;
import com.codename1.ui.Button;
import com.codename1.ui.Command;
import com.codename1.ui.Component;
import com.codename1.ui.Container;
import com.codename1.ui.Dialog;
import com.codename1.ui.Form;
import com.codename1.ui.Label;
import com.codename1.ui.TextField;
import com.codename1.ui.events.ActionEvent;
import com.codename1.ui.events.ActionListener;
import com.codename1.ui.layouts.BorderLayout;
import com.codename1.ui.layouts.BoxLayout;
import com.codename1.ui.layouts.FlowLayout;
import java.util.Hashtable;
import regex.core.RegularExpression;

public class RegistrationScreens {
	MainApp app;
	Form baseForm;
	Form parentForm;
	int screenWidth;
	int screenHeight;
	com.codename1.t.k.d_2 theme;
	TextField emailField;
	TextField passwordField;
	TextField confirmPasswordField;
	TextField nameField;
	TextField mobileField;
	int gridUnit;

	String initialEmail = "";
	String title = "";
	boolean active = true;
	String statusText = "";


	/**
	 * emailId is placed in the register form's email field when that field is built, so it should
	 * not be null.
	 */
	public RegistrationScreens(final MainApp app,Form parentForm,Form previousForm,String emailId) {
		this.app = app;
		this.baseForm = MainApp.homeForm;
		this.parentForm = parentForm;
		this.screenWidth = app.screenWidth;
		this.screenHeight = app.screenHeight;
		this.theme = app.theme;
		this.initialEmail = emailId;

		// BlackBerry devices with narrow screens use a larger grid unit
		if(("rim".equalsIgnoreCase(DeviceInfo.platform)) && screenWidth<490)
			this.gridUnit = (int)(screenWidth / 5.0f);
		else
			this.gridUnit = (int)(screenWidth / 6.666666666666666f);
	}
	
	public Form createRegisterForm() {
		Form f = new Form();
		app.styleForm(f);
		//Register Form
		f.d(new Command("") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				parentForm.cf();
			}
		});
		f.a(new BorderLayout());
		// The fields are built first because they set emailField and the other fields that
		// validateRegistration and submitRegistration read later.
		f.a((Object)"Center", (Component)createRegisterFields(f));
		f.a((Object)"North", (Component)app.createHeader(parentForm, "Register", baseForm));

		return f;
	}

	public void applyErrorStyle(Label lbl, float topOffset){
		if("ios".equalsIgnoreCase(DeviceInfo.platform)){
			lbl.aZ().a(app.fonts.iosErrorFont(topOffset));
		}else{
			lbl.aZ().a(app.fonts.errorFont(topOffset));
		}
	}

	/**
	 * Builds the register fields into r and stores them in the instance fields. It must run before
	 * the Register button can be pressed, or the validators would read null fields.
	 */
	public Container createRegisterFields(Form r) {
		FieldValidator2 v = new FieldValidator2(r);
		final Container fieldsCont = new Container(new BoxLayout(2));
		fieldsCont.h(true);
		fieldsCont.a_("TextFieldsCont");
		app.styleContainer(fieldsCont);

		Label emailLabel = new Label("Email");
		emailLabel.a_("titleProp1");
		applyTitleStyle(emailLabel,ThemeConstants.topOffset);
		Label errorMessage1 = new Label();
		errorMessage1.a_("errorText");
		applyErrorStyle(errorMessage1,ThemeConstants.bottomOffset);
		Container emailLabelCont = new Container(new BorderLayout());
		emailLabelCont.a((Object)"West",(Component) emailLabel);
		emailLabelCont.a((Object)"Center", (Component)errorMessage1);
		emailField = new TextField();
		emailField.a(this.initialEmail);
		emailField.e(1);
		// Rule 0 is used for both email fields; rules 1, 12 and 4 below are used for password,
		// name and mobile.
		emailLabelCont = v.bindValidator(emailLabelCont,emailField,0,"Please enter Email Id","Enter Valid Email",errorMessage1);

		emailField.d("Enter Email Id");
		emailField.a_("emailTextField");

		Label passwordLabel = new Label("Password");
		passwordLabel.a_("titleProp1");
		applyTitleStyle(passwordLabel,ThemeConstants.topOffset);
		Label errorMessage2 = new Label();
		errorMessage2.a_("errorText");
		applyErrorStyle(errorMessage2,ThemeConstants.bottomOffset);
		Container passwordLabelCont = new Container(new BorderLayout());
		passwordLabelCont.a((Object)"West",(Component) passwordLabel);
		passwordLabelCont.a((Object)"Center", (Component)errorMessage2);
		passwordField = new TextField();
		passwordField.d("Enter Password");
		passwordField.e(65536);
		passwordLabelCont = v.bindValidator(passwordLabelCont,passwordField,1,"Please enter Password","Enter Valid Password",errorMessage2);


		Label confirmPasswordLabel = new Label("Confirm Password");
		confirmPasswordLabel.a_("titleProp1");
		applyTitleStyle(confirmPasswordLabel,ThemeConstants.topOffset);
		Label errorMessage4 = new Label();
		errorMessage4.a_("errorText");
		applyErrorStyle(errorMessage4,ThemeConstants.bottomOffset);
		Container confirmPasswordCont = new Container(new BorderLayout());
		confirmPasswordCont.a((Object)"West",(Component) confirmPasswordLabel);
		confirmPasswordCont.a((Object)"Center", (Component)errorMessage4);
		confirmPasswordField = new TextField();
		confirmPasswordField.d("Re-Enter Password");
		confirmPasswordField.a_("emailTextField");
		confirmPasswordField.e(65536);
		confirmPasswordCont = v.bindValidator(confirmPasswordCont,confirmPasswordField,1,"Please enter Password ","Enter Valid Password",errorMessage4);


		Label nameLabel = new Label("Name");
		nameLabel.a_("titleProp1");
		applyTitleStyle(nameLabel,ThemeConstants.topOffset);
		Label errorMessage5 = new Label();
		errorMessage5.a_("errorText");
		applyErrorStyle(errorMessage5,ThemeConstants.bottomOffset);
		Container nameLabelCont = new Container(new BorderLayout());
		nameLabelCont.a((Object)"West",(Component) nameLabel);
		nameLabelCont.a((Object)"Center", (Component)errorMessage5);
		nameField = new TextField();
		nameField.d("Enter Name");
		nameField.a_("emailTextField");
		nameLabelCont = v.bindValidator(nameLabelCont,nameField,12,"Please Enter Name","Enter Valid Name",errorMessage5);


		Label mobileLabel = new Label("Mobile");
		mobileLabel.a_("titleProp1");
		applyTitleStyle(mobileLabel,ThemeConstants.topOffset);
		Label errorMessage6 = new Label();
		errorMessage6.a_("errorText");
		applyErrorStyle(errorMessage6,ThemeConstants.bottomOffset);
		Container mobileLabelCont = new Container(new BorderLayout());
		mobileLabelCont.a((Object)"West",(Component) mobileLabel);
		mobileLabelCont.a((Object)"Center", (Component)errorMessage6);
		mobileField = new TextField();
		mobileField.d("Enter Mobile");
		mobileField.a_("emailTextField");
		mobileField.e(2);
		// The mobile field is limited to 10 characters, matching the exact-length check in
		// validateRegistration.
		mobileField.v(10);

		mobileLabelCont = v.bindValidator(mobileLabelCont,mobileField,4,"Please enter Mobile Number","Enter Valid Mobile Number",errorMessage6);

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

	public Container createRegisterFooter() {
		FlowLayout l = new FlowLayout();
		l.b(4);
		l.a(0);
		Container footer = new Container(l);
		footer.a_("FooterContainer2");

		Button b = new Button("     Register     ");
		bindRegisterAction(b);
		b.a_("QuoteNonImage");
		app.buttonDecorator.decorate(b);
		footer.a((Component)b);
		return footer;
	}

	public void applyTitleStyle(Label lbl,float topOffset){
		if("ios".equalsIgnoreCase(DeviceInfo.platform)){
			lbl.aZ().a(app.fonts.iosTitleFont(topOffset));
		}else{
			lbl.aZ().a(app.fonts.titleFont(topOffset));
		}
	}


	public void bindRegisterAction(final Button b){

		b.a(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent ae){

				// Nothing is submitted unless every client-side check passes; each failure shows
				// its own dialog and stops the chain.
				if(validateRegistration()){
					submitRegistration(b);
				}
			}
		});
	}

	// Keeps user input from closing the CDATA section it is placed in.
	private static String cdataSafe(String value) {
		// Splitting "]]>" into "]]" and ">" across two CDATA sections keeps the value intact. For
		// example, "a]]>b" becomes "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
		return value.replace("]]>", "]]]]><![CDATA[>");
	}

	// Escapes characters that would otherwise be read as XML markup.
	private static String xmlSafe(String value) {
		// "&" must be replaced first. Otherwise the "&" inside the "&lt;" and "&gt;" produced
		// later would be escaped again into "&amp;lt;" and "&amp;gt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	public void submitRegistration(Button b){

		StringBuffer sb = new StringBuffer();
		// Action type 7 marks a registration request; submitForgotPin sends 10 to the same
		// endpoint.
		sb.append("<Request>").append("<ActionType>").append(7).append("</ActionType>");
		sb.append("<EmailId><![CDATA[").append(cdataSafe(emailField.r())).append("]]></EmailId>");
		sb.append("<Password><![CDATA[").append(cdataSafe(passwordField.r())).append("]]></Password>");
		sb.append("<ConfirmPassword><![CDATA[").append(cdataSafe(confirmPasswordField.r())).append("]]></ConfirmPassword>");
		sb.append("<Name><![CDATA[").append(cdataSafe(nameField.r())).append("]]></Name>");
		// The phone number is the one user value sent as plain element text rather than CDATA, so
		// it goes through xmlSafe instead of cdataSafe.
		sb.append("<Phone>").append(xmlSafe(mobileField.r())).append("</Phone>").append("</Request>");

		Dialog overlay = app.createProgressDialog("Registering...");
		overlay.cf();
		// This post runs on the thread that handled the button press, so the progress dialog stays
		// up until the response returns. The returned table is judged only by ResponseValidator.
		Hashtable hashtable = app.network.post("https://m.insurance.example/custweb/process",sb.toString(),true,true);
		ResponseValidator rValidator = new ResponseValidator();
		boolean result =rValidator.validateResult(hashtable,app);
		// Here the overlay closes after the response has been validated. In submitForgotPin it
		// closes before validation, so any dialog shown by validateResult appears over a different
		// screen.
		overlay.ch();

		// On failure nothing is shown here and the form stays open, so any message to the user
		// comes from validateResult.
		if(result){
			Dialog statusDialog = new Dialog();
			app.prepareDialog(statusDialog,"Successfully Registered..!","Registration");
			statusDialog.b("Center",true);
			(new LoginForm(app,MainApp.homeForm, "L")).buildForm().cf();
		}
	}

	public boolean isValidEmail(String email){
		return new RegularExpression("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matches(email);
	}

	/**
	 * The checks run in screen order and stop at the first failure, so only one dialog ever
	 * appears. The return value is true only when every check passes.
	 */
	public boolean validateRegistration(){
		boolean validationResult = false;

		if(emailField.r().equals("")) {
			Dialog d = new Dialog();
			app.prepareDialog(d,"Email Cannot Be Empty","Email");
			app.showDialog(d);
		} else if(!isValidEmail(emailField.r())) {
			Dialog d = new Dialog();
			app.prepareDialog(d,"Enter Valid Email ","Email");
			app.showDialog(d);
		} else if(passwordField.r().equals("")) {
			Dialog d = new Dialog();
			app.prepareDialog(d,"Password Cannot Be Empty ","Password");
			app.showDialog(d);
		} else if(passwordField.r().length()<4) {
			Dialog d = new Dialog();
			app.prepareDialog(d,"Password Should Be Atleast 4 Characters ","Password");
			app.showDialog(d);
		} else {
			if(confirmPasswordField.r().equals("")) {
				Dialog d = new Dialog();
				app.prepareDialog(d,"Password Cannot Be Empty ","Confirm Password");
				app.showDialog(d);
			} else if(confirmPasswordField.r().length()<4) {
				Dialog d = new Dialog();
				app.prepareDialog(d,"Password Should Be Atleast 4 Characters ","Confirm Password");
				app.showDialog(d);
			} else if(!passwordField.r().equals(confirmPasswordField.r())) {
				Dialog d = new Dialog();
				app.prepareDialog(d,"Please Verify Password ","Password");
				app.showDialog(d);
			} else if(nameField.r().equals("")) {
				Dialog d = new Dialog();
				app.prepareDialog(d,"Name Cannot Be Empty ","Name");
				app.showDialog(d);
			} else if(nameField.r().length()<3) {
				Dialog d = new Dialog();
				app.prepareDialog(d,"Name Cannot Be Less Than 3 Digits ","Name");
				app.showDialog(d);
			} else if(mobileField.r().equals("")) {
				Dialog d = new Dialog();
				app.prepareDialog(d,"Mobile Cannot Be Empty ","Mobile");
				app.showDialog(d);
			} else if(mobileField.r().length() != 10) {
				Dialog d = new Dialog();
				app.prepareDialog(d,"Mobile Cannot Be Less Than 10 Digits ","Mobile");
				app.showDialog(d);
			}  else{
				validationResult = true;
			}
		}
		return validationResult;
	}

	/**
	 * form1 is both the back target and the screen shown after a successful request, because
	 * submitForgotPin receives form1.
	 */
	public Form createForgotPinForm(final Form form1){
		Form forgotPinForm = new Form();
		app.styleForm(forgotPinForm);
		forgotPinForm.d(new Command("") {
			@Override
			public void actionPerformed(ActionEvent evt) {
				form1.cf();
			}
		});
		forgotPinForm.a(new BorderLayout());
		forgotPinForm.a((Object)"North" ,(Component)app.createHeader(form1, "Forgot Pin", app.startForm));
		forgotPinForm.a((Object)"Center" ,(Component)createForgotPinFields(form1,forgotPinForm));
		return forgotPinForm;
	}

	TextField forgotEmailField;
	Container forgotFieldsContainer;

	public Container createForgotPinFields(final Form form1,Form fp) {
		FieldValidator2 v = new FieldValidator2(fp);
		forgotFieldsContainer = new Container(new BoxLayout(2));
		forgotFieldsContainer.a_("TextFieldsCont");
		app.styleContainer(forgotFieldsContainer);
		forgotFieldsContainer.h(true);

		Label emailLabel = new Label("Email");
		emailLabel.a_("titleProp1");
		applyTitleStyle(emailLabel,ThemeConstants.topOffset);
		Label errorMessage1 = new Label();
		errorMessage1.a_("errorText");
		applyErrorStyle(errorMessage1,ThemeConstants.bottomOffset);
		Container emailLabelCont = new Container(new BorderLayout());
		emailLabelCont.a((Object)"West",(Component) emailLabel);
		emailLabelCont.a((Object)"Center", (Component)errorMessage1);
		forgotEmailField = new TextField();

		forgotEmailField.d("Enter Email");
		forgotEmailField.a_("emailTextField");
		forgotEmailField.e(1);
		emailLabelCont = v.bindValidator(emailLabelCont,forgotEmailField,0,"Please enter email id","Enter Valid Email",errorMessage1);

		forgotFieldsContainer.a(emailLabelCont);
		forgotFieldsContainer.a(forgotEmailField);

		forgotFieldsContainer.a(createForgotPinFooter(form1));

		return forgotFieldsContainer;
	}

	public Container createForgotPinFooter(Form form1){
		FlowLayout l = new FlowLayout();
		l.b(4);
		l.a(0);
		Container footer = new Container(l);
		footer.a_("FooterContainer2");

		Button b = new Button("     Continue     ");
		b.a_("QuoteNonImage");
		app.buttonDecorator.decorate(b);
		bindForgotPinAction(form1,b);
		footer.a((Component)b);
		return footer;

	}

	public void bindForgotPinAction(final Form form1,final Button b){
		b.a(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent ae){
				if(validateForgotEmail()){
					submitForgotPin(form1);
				}
			}
		});
	}

	public void submitForgotPin(Form forgotPinForm){
		StringBuffer sb = new StringBuffer();
		sb.append("<Request>").append("<ActionType>").append(10).append("</ActionType>");
		// The email here is plain element text, so it is escaped with xmlSafe rather than wrapped
		// in CDATA as in the registration request.
		sb.append("<EmailId>").append(xmlSafe(forgotEmailField.r())).append("</EmailId>").append("</Request>");

		Dialog overlay = app.createProgressDialog("Processing...");
		overlay.cf();
		Hashtable hashtable = app.network.post("https://m.insurance.example/custweb/process",sb.toString(),true,true);
		overlay.ch();
		ResponseValidator rValidator = new ResponseValidator();
		boolean result = rValidator.validateResult(hashtable,app);


		if( result){
			Dialog statusDialog = new Dialog();
			app.prepareDialog( statusDialog,"Please, check your MAIL ","Forgot Pin");
			statusDialog.cf();
			// After success the status dialog is shown first, and then the form passed in, form1,
			// is shown.
			forgotPinForm.cf();
		}
	}

	public boolean validateForgotEmail(){
		boolean forgotPinValidationResult = false;
		if(forgotEmailField.r().equals("")) {
			Dialog d = new Dialog();
			app.prepareDialog(d,"Email Cannot Be Empty ","E-mail");
			app.showDialog(d);
		} else if(forgotEmailField.r().indexOf("@") == -1 || forgotEmailField.r().indexOf(".") == -1) {
			Dialog d = new Dialog();
			app.prepareDialog(d,"Enter Valid Email ","E-mail");
			app.showDialog(d);
		} else if(forgotEmailField.r().length()<10) {
			Dialog d = new Dialog();
			app.prepareDialog(d,"Email should not be less than 10 digits ","E-mail");
			app.showDialog(d);
		} else{
			forgotPinValidationResult = true;
		}
		return forgotPinValidationResult;
	}


}
