/*
 * Collects a one-time code and runs a two-step server exchange before payment. createOtpScreen
 * builds otpForm and then createOtpPanel, which creates otpField and wires the Proceed and Resend
 * buttons through bindVerifyAction and bindResendAction. Proceed with at least four characters
 * runs verifyOtp, which posts the code and, when validateResult accepts the reply, calls
 * submitPaymentRequest; that posts a second XML request and hands its response to
 * PaymentOptionsForm. The progressDialog field is shared by the two steps: verifyOtp creates it,
 * and whichever path ends the exchange calls ch() on it.
 */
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

public class OtpScreen {
	private AppMain app;
	private y detailsForm;
	private y otpForm;
	private com.codename1.t.av otpField;
	/**
	 * Read for the keys policyid and totalpayment; a missing key yields null, which string
	 * concatenation writes into the XML as the text null.
	 */
	private Hashtable premiumData;
	private RenderTheme theme = RenderTheme.getInstance();
	/**
	 * Package-private and null until verifyOtp assigns it; submitPaymentRequest checks for null
	 * before calling ch(), so it can also run when verifyOtp never did.
	 */
	com.codename1.t.s progressDialog;
	public OtpScreen(AppMain app, y detailsForm, Hashtable premiumData) {
		this.app = app;
		this.detailsForm = detailsForm;
		this.premiumData = premiumData;
	}
	public y createOtpScreen() {
		// otpForm must be assigned before createOtpPanel runs, because that method passes it to
		// FieldValidator2.
		otpForm=new y();
		app.attachBackHandler(otpForm, detailsForm);
		otpForm.a(new com.codename1.t.e.a_2());
		otpForm.a("North", app.buildBackHeader(detailsForm, "Enter OTP", app.lastForm));
		otpForm.a("Center", createOtpPanel());
		return otpForm;

	}
	public q createOtpPanel() {
		q mainPanel = new q(new com.codename1.t.e.b_2(2));
		mainPanel.a_("mainCont");
		app.styleContainer(mainPanel);
		mainPanel.aZ().a((int)(AppConstants.screenHeight/16.666666f), (int)(AppConstants.screenHeight/10.0f), (int)(AppConstants.screenHeight/100.0f), (int)(AppConstants.screenHeight/100.0f));
		q headerCont = new q(new com.codename1.t.e.a_2());

		ae headerLabel = new ae("");
		headerLabel.a_("titleProp1");
		theme.applyRegularFont(headerLabel, ThemeConstants.topOffset);
		ae otpErrorLabel = new ae();
		otpErrorLabel.a_("errorText");
		theme.applyBoldFont(otpErrorLabel, ThemeConstants.bottomOffset);

		headerCont.a("West", headerLabel);
		headerCont.a("Center", otpErrorLabel);


		
		
		// Receives otpForm, so calling createOtpPanel on its own before createOtpScreen would hand
		// the validator null.
		FieldValidator2 validator = new FieldValidator2(otpForm);
		
		otpField=new com.codename1.t.av();
		q otpCont = validator.bindValidator(headerCont,otpField,15,"Please enter OTP", "Enter Valid OTP", otpErrorLabel);
		
		otpField.e(2);
		otpField.v(6);
		otpField.d("Enter OTP");
		d_2 proceedButton = new d_2("   Proceed to Pay   ");
		proceedButton.a_("QuoteNonImage");
		bindVerifyAction(proceedButton);
		AppMain.buttonStyler.styleNormalButton(proceedButton);
		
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
		d_2 resendButton = new d_2(" Resend OTP ");
		resendButton.a_("BuynowUiid");
		linkCont.a(resendButton);
		AppMain.buttonStyler.styleChecked(resendButton);
		linkCont.aZ().a(0, (int)(AppConstants.screenHeight/100.0f));
		mainPanel.r(otpCont);
		mainPanel.r(otpField);
		mainPanel.r(footerCont);
		bindResendAction(resendButton);
		mainPanel.a(linkCont);
		return mainPanel;
	}
	
	public void bindVerifyAction(d_2 button) {
		button.a(new com.codename1.t.b.b_2() {
			
			@Override
			public void a(com.codename1.t.b.a_2 ae) {
				String otpVal = otpField.r();
				// Only the length is checked here, before any trimming: "123" shows the Enter
				// Valid OTP alert, while "12 3 " passes and is sent as "12 3" after verifyOtp
				// trims it.
				if (otpVal.length() >= 4) {
					verifyOtp();
				} else {
					s otpErrorDialog = new s();
					
					app.populateDialog(otpErrorDialog, "Enter Valid OTP", "Alert");

					// On iOS b("Center", true) is called on the dialog, elsewhere cf(); resendOtp
					// uses the same split.
					if(AppConstants.platform.equalsIgnoreCase("ios")){
						otpErrorDialog.b("Center", true);
					}else{
						otpErrorDialog.cf();
					}

				}
			}
		});
	}
	public void bindResendAction(d_2 button){
			button.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 ae) {
				otpField.a("");
				resendOtp();
			}
		});
	}
	public void submitPaymentRequest() {
		
		StringBuffer request = new StringBuffer();
		request.append("<Request>");
		request.append("<RequestType>").append("64").append("</RequestType>");
		request.append("<Mode>").append("2").append("</Mode>");
		request.append("<Indicator>").append("N").append("</Indicator>");
		request.append("<Name>").append(app.userProfile.getName()).append("</Name>");
		request.append("<Email>").append(app.userProfile.getEmail()).append("</Email>");
		request.append("<Mobile>").append(app.userProfile.getMobile()).append("</Mobile>");
		// Product name, policy id and amount are wrapped in CDATA sections so markup characters
		// inside them are not parsed as tags.
		request.append("<ProductName>").append("<![CDATA["+app.userProfile.getProductName() +"]]>").append("</ProductName>");
		request.append("<PolicyNumber>").append("<![CDATA[" + (String) premiumData.get("policyid") + "]]>").append("</PolicyNumber>");
		request.append("<DOB>").append("None").append("</DOB>");
		request.append("<PolicyId>").append("<![CDATA[" + (String) premiumData.get("policyid") + "]]>").append("</PolicyId>");
		request.append("<Amount>").append("<![CDATA[" + (String) premiumData.get("totalpayment")+ "]]>").append("</Amount>");
		// The CustomerId and SessionToken elements take app.customerId and app.sessionToken
		// respectively.
		request.append("<CustomerId>").append("<![CDATA[" +  app.customerId + "]]>").append("</CustomerId>");
		request.append("<SessionToken>").append("<![CDATA[" + app.sessionToken + "]]>").append("</SessionToken>");
		request.append("</Request>");
		RequestProcessor reqProcessor = new RequestProcessor();
		// The returned Hashtable is used right away, so every step below depends on execute having
		// returned.
		Hashtable response = reqProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", request.toString(), true, false);
		// ch() runs before the response is validated, so it happens whether or not the payment
		// options open.
		if(progressDialog !=null){
			progressDialog.ch();
		}
		ResponseValidator validator = new ResponseValidator();
		// Only a passing validateRespCode opens PaymentOptionsForm, which gets the total, the raw
		// response, detailsForm as its back target and the policy id.
		if (validator.validateRespCode(response, app)) {
			PaymentOptionsForm paymentOptions = new PaymentOptionsForm(app, (String) premiumData.get("totalpayment"), response, detailsForm, (String) premiumData.get("policyid"));
			y paymentForm = paymentOptions.buildForm();
			paymentForm.cf();
		}
	}

	public void resendOtp() {
		StringBuffer request = new StringBuffer();
		request.append("<Request>");
		request.append("<ActionType>").append(66).append("</ActionType>");
		request.append("<PolicyId>").append((String) premiumData.get("policyid")).append("</PolicyId>");
		request.append("</Request>");
		RequestProcessor reqProcessor = new RequestProcessor();
		// Local to this method: cf() before the request and ch() right after it, whatever
		// validateResult then returns.
		s loadingDialog = app.buildMessageDialog("Processing...");
		loadingDialog.cf();
		Hashtable response = reqProcessor.execute("https://m.insurer.example/custweb/process", request.toString(), true, true);
		loadingDialog.ch();
		ResponseValidator validator = new ResponseValidator();
		if (validator.validateResult(response, app)) {
			s dialog = new s();
			app.populateDialog(dialog, "OTP Resent Successfully.", "Alert");
			if(AppConstants.platform.equalsIgnoreCase("ios")){
				dialog.b("Center", true);
			}else{
				dialog.cf();
			}
		}
	}
	public void verifyOtp(){
		
		StringBuffer request = new StringBuffer();
		request.append("<Request>");
		request.append("<ActionType>").append(67).append("</ActionType>");
		request.append("<PolicyId>").append((String) premiumData.get("policyid")).append("</PolicyId>");
		// The code is trimmed and escaped, so " 12&4 " is sent as 12&amp;4.
		request.append("<OtpValue>").append(escapeXml(otpField.r().trim())).append("</OtpValue>");
		request.append("</Request>");
		RequestProcessor reqProcessor = new RequestProcessor();
		// Kept in the field rather than a local because on success submitPaymentRequest calls ch()
		// on it after its own request; on failure the else branch below does.
		progressDialog = app.buildMessageDialog("Processing...");
		progressDialog.cf();
		Hashtable response = reqProcessor.execute("https://m.insurer.example/custweb/process", request.toString(), true, true);
		ResponseValidator validator = new ResponseValidator();
		if (validator.validateResult(response, app)) {	
			
			submitPaymentRequest();
		}else{
			progressDialog.ch();
		}
		
		
		
	}

	// Escapes XML markup characters in user input placed into a request
	private static String escapeXml(String value) {
		StringBuffer escaped = new StringBuffer();
		// Builds the result one char at a time; for example a<b'c becomes a&lt;b&apos;c, and every
		// other char is copied unchanged.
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
