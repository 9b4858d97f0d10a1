package app.quote;

import java.util.Hashtable;

import com.codename1.t.ae;
import com.codename1.t.d_2;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.y;
import com.codename1.t.e.c_2;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.app.validation.ResponseValidator;

/**
 * OTP entry page: verifies the code, then submits the payment request and opens the payment
 * options form.
 */
public class OtpScreen {
	private AppMain app;
	private y form;
	private y root;
	private com.codename1.t.av otpField;
	private Hashtable params;
	private RenderTheme styler = RenderTheme.getInstance();
	com.codename1.t.s progressDialog;
	public OtpScreen(AppMain _app, y _form, Hashtable _params) {
		app = _app;
		form = _form;
		params = _params;
	}
	public y createOtpScreen() {
		root=new y();
		app.attachBackHandler(root, form);
		root.a(new com.codename1.t.e.a_2());
		root.a((Object) "North", (com.codename1.t.o) app.buildBackHeader(form, "Enter OTP", app.lastForm));
		root.a((Object) "Center", (com.codename1.t.o) createOtpPanel());
		return root;

	}
	public q createOtpPanel() {
		q mainPanel = new q(new com.codename1.t.e.b_2(2));
		mainPanel.a_("mainCont");
		app.styleContainer(mainPanel);
		mainPanel.aZ().a((int)(AppConstants.screenHeight/16.666666f), (int)(AppConstants.screenHeight/10.0f), (int)(AppConstants.screenHeight/100.0f), (int)(AppConstants.screenHeight/100.0f));
		q headerCont = new q(new com.codename1.t.e.a_2());

		ae headerlabel = new ae("");
		headerlabel.a_("titleProp1");
		styler.applyTopMargin(headerlabel, ThemeConstants.topOffset);
		ae otpErrorLabel = new ae();
		otpErrorLabel.a_("errorText");
		styler.applyAltMargin(otpErrorLabel, ThemeConstants.bottomOffset);

		headerCont.a((Object) "West", (com.codename1.t.o) headerlabel);
		headerCont.a((Object) "Center", (com.codename1.t.o) otpErrorLabel);


		
		
		FieldValidator2 validator = new FieldValidator2(root);
		
		otpField=new com.codename1.t.av();
		// The field container is built before otpField is configured, so the validator receives
		// the field before its constraint and limit are set.
		q otpCont = validator.bindValidator(headerCont,otpField,15,"Please enter OTP", "Enter Valid OTP", otpErrorLabel);
		
		otpField.e(2);
		otpField.v(6);
		otpField.d("Enter OTP");
		d_2 proceedButton = new d_2("   Proceed to Pay   ");
		proceedButton.a_("QuoteNonImage");
		bindVerifyAction(proceedButton);
		app.buttonStyler.styleNormalButton(proceedButton);
		
		c_2  btnLayout = new c_2();
		btnLayout.b(4);
		btnLayout.a(0);
		q footerCont = new q(btnLayout);
			footerCont.a_("FooterContainerFooter");
		app.styleContainer(footerCont);
		footerCont.r(proceedButton);
		q linkCont = new q(new c_2(4));
		linkCont.a_("FooterContainerHelp");
		linkCont.aZ().h(0);
		d_2 resendOtp = new d_2(" Resend OTP ");
		resendOtp.a_("BuynowUiid");
		linkCont.a((com.codename1.t.o) resendOtp);
		app.buttonStyler.styleChecked(resendOtp);
		linkCont.aZ().a(0, (int)(AppConstants.screenHeight/100.0f));
		mainPanel.r(otpCont);
		mainPanel.r(otpField);
		mainPanel.r(footerCont);
		bindResendAction(resendOtp);
		mainPanel.a(linkCont);
		return mainPanel;
	}
	
	public void bindVerifyAction(d_2 target) {
		target.a(new com.codename1.t.b.b_2() {
			
			@Override
			public void a(com.codename1.t.b.a_2 ae) {
				String otpVal = otpField.r();
				// Codes shorter than four characters are rejected in a dialog without any request
				// being sent.
				if (otpVal.length() >= 4) {
					verifyOtp();
				} else {
					s otpErrorDialog = new s();
					
					app.populateDialog(otpErrorDialog, "Enter Valid OTP", "Alert");

					if(AppConstants.platform.equalsIgnoreCase("ios")){
						otpErrorDialog.b("Center", true);
					}else{
						otpErrorDialog.cf();
					}

				}
			}
		});
	}
	public void bindResendAction(d_2 target){
			target.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 ae) {
				otpField.a("");
				resendOtp();
			}
		});
	}
	/**
	 * Called only after a successful verification, while progressDialog from verifyOtp is still
	 * showing; it is closed here once the response arrives.
	 */
	public void submitPaymentRequest() {
		
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<Request>");
		stringBuffer.append("<RequestType>").append("64").append("</RequestType>");
		stringBuffer.append("<Mode>").append("2").append("</Mode>");
		stringBuffer.append("<Indicator>").append("N").append("</Indicator>");
		stringBuffer.append("<Name>").append(app.userProfile.getName()).append("</Name>");
		stringBuffer.append("<Email>").append(app.userProfile.getEmail()).append("</Email>");
		stringBuffer.append("<Mobile>").append(app.userProfile.getMobile()).append("</Mobile>");
		// Free-text values are wrapped in CDATA rather than escaped; a value containing "]]>"
		// would end the section early.
		stringBuffer.append("<ProductName>").append("<![CDATA["+app.userProfile.getProductName() +"]]>").append("</ProductName>");
		stringBuffer.append("<PolicyNumber>").append("<![CDATA[" + (String) params.get("policyid") + "]]>").append("</PolicyNumber>");
		stringBuffer.append("<DOB>").append("None").append("</DOB>");
		stringBuffer.append("<PolicyId>").append("<![CDATA[" + (String) params.get("policyid") + "]]>").append("</PolicyId>");
		stringBuffer.append("<Amount>").append("<![CDATA[" + (String) params.get("totalpayment")+ "]]>").append("</Amount>");
		// The CustomerId and SessionToken elements take app.customerId and app.sessionToken
		// respectively.
		stringBuffer.append("<CustomerId>").append("<![CDATA[" +  app.customerId + "]]>").append("</CustomerId>");
		stringBuffer.append("<SessionToken>").append("<![CDATA[" + app.sessionToken + "]]>").append("</SessionToken>");
		stringBuffer.append("</Request>");
		RequestProcessor reqProcessor = new RequestProcessor();
		Hashtable respTable = reqProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", stringBuffer.toString(), true, false);
		if(progressDialog !=null){
			progressDialog.ch();
		}
		ResponseValidator validator = new ResponseValidator();
		if (validator.validateRespCode(respTable, app)) {
			PaymentOptionsForm optionForm = new PaymentOptionsForm(app, (String) params.get("totalpayment"), respTable, form, (String) params.get("policyid"));
			y viewForm = optionForm.buildForm();
			viewForm.cf();
		}
	}

	/**
	 * The field is cleared by the click handler before this runs; the loading dialog is closed
	 * whatever the outcome.
	 */
	public void resendOtp() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<Request>");
		stringBuffer.append("<ActionType>").append(66).append("</ActionType>");
		stringBuffer.append("<PolicyId>").append((String) params.get("policyid")).append("</PolicyId>");
		stringBuffer.append("</Request>");
		RequestProcessor reqProcessor = new RequestProcessor();
		s loading = app.buildMessageDialog("Processing...");
		loading.cf();
		Hashtable respTable = reqProcessor.execute("https://m.insurer.example/custweb/process", stringBuffer.toString(), true, true);
		loading.ch();
		ResponseValidator rspValidator = new ResponseValidator();
		if (rspValidator.validateResult(respTable, app)) {
			s dialog = new s();
			app.populateDialog(dialog, "OTP Resent Successfully.", "Alert");
			if(AppConstants.platform.equalsIgnoreCase("ios")){
				dialog.b("Center", true);
			}else{
				dialog.cf();
			}
		}
	}
	/**
	 * Any failed validation closes the progress dialog here; on success it stays open until
	 * submitPaymentRequest closes it.
	 */
	public void verifyOtp(){
		
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("<Request>");
		stringBuffer.append("<ActionType>").append(67).append("</ActionType>");
		stringBuffer.append("<PolicyId>").append((String) params.get("policyid")).append("</PolicyId>");
		// The OTP is typed by the user, so it is trimmed and escaped before being placed in the
		// XML.
		stringBuffer.append("<OtpValue>").append(escapeXml(otpField.r().trim())).append("</OtpValue>");
		stringBuffer.append("</Request>");
		RequestProcessor reqProcessor = new RequestProcessor();
		progressDialog = app.buildMessageDialog("Processing...");
		progressDialog.cf();
		Hashtable respTable = reqProcessor.execute("https://m.insurer.example/custweb/process", stringBuffer.toString(), true, true);
		ResponseValidator rspValidator = new ResponseValidator();
		if (rspValidator.validateResult(respTable, app)) {	
			
			submitPaymentRequest();
		}else{
			progressDialog.ch();
		}
		
		
		
	}

	// Escapes XML markup characters in user input placed into a request
	private static String escapeXml(String value) {
		StringBuffer escaped = new StringBuffer();
		for (int index = 0; index < value.length(); index++) {
			char ch = value.charAt(index);
			switch (ch) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&apos;");
				break;
			default:
				escaped.append(ch);
			}
		}
		return escaped.toString();
	}
	
}
