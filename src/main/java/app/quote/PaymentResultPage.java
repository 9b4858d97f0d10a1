/*
 * Builds the screen shown after a failed payment, and runs a retry when the user asks for one.
 * buildResultPage puts together three parts: a header with the amount in INR, a failure panel, and
 * details about the payment method, the policy, the transaction and any server message. The retry
 * button starts one of two request chains, chosen by mainApp.fromMyPolicies. Each chain posts the
 * customer's request body, then posts an XML request built from the shared PolicyAmountData
 * instance and the mainApp fields. If that reply passes validation, it opens a PaymentScreen with
 * the reply map filled in.
 */
package app.quote;

import java.util.Hashtable;

import com.app.model.PolicyAmountData;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.app.validation.ResponseValidator;
import com.codename1.t.e.c_2;

public class PaymentResultPage {
	/**
	 * Stores the arguments as given, except tranId and message: null, or the literal text "null"
	 * in any case, becomes "". For example, "NULL" becomes "" and "T123" stays "T123". amount is
	 * not normalized, and buildResultPage calls indexOf on it, so it must be non-null by then.
	 */
	public PaymentResultPage(AppMain mainApp, com.codename1.t.y form, String amount, String policyNumber, String tranId, com.codename1.t.aa logo, String message, String methodName) {
		this.mainApp = mainApp;
		this.form = form;
		this.amount = amount;
		this.logo = logo;
		this.policyNumber = policyNumber;
		this.methodName = methodName;
		if (tranId == null) {
			this.tranId = "";
		} else if (tranId.equalsIgnoreCase("null")) {
			this.tranId = "";
		} else {
			this.tranId = tranId;
		}

		if (message == null) {
			this.message = "";
		} else if (message.equalsIgnoreCase("null")) {
			this.message = "";
		} else {
			this.message = message;
		}

	}

	/**
	 * After the constructor, message and tranId are never null, so buildFailureDetails and
	 * buildPolicyDetails can test them against "" without a null check.
	 */
	String message, tranId;
	String methodName;
	AppMain mainApp;
	com.codename1.t.y form;
	String amount;
	com.codename1.t.aa logo;
	String policyNumber;
	/**
	 * Taken from PolicyAmountData.getInstance() when the object is created; both retry chains read
	 * its getters at the moment they send, not at construction.
	 */
	private PolicyAmountData customer = PolicyAmountData.getInstance();

	/**
	 * Builds a new y each time it is called, nesting the header, the failure panel, the details
	 * and the retry panel in mainCont.
	 */
	public com.codename1.t.y buildResultPage() {
		com.codename1.t.y resultForm;
		resultForm = new com.codename1.t.y();
		resultForm.a(new com.codename1.t.e.a_2());
		StringBuffer amountText = new StringBuffer();
		amountText.append(amount);
		// Only the presence of a dot is checked: "1500" becomes "1500.00", while "1500.5" stays
		// "1500.5" and is not padded to two decimals.
		if (amount.indexOf(".") == -1) {
			amountText.append(".00");
		}
		resultForm.a("North", mainApp.buildNavHeader(form, "Failure Page", mainApp.lastForm));
		// Links resultForm back to the form passed to the constructor, while the header uses
		// mainApp.lastForm.
		mainApp.attachBackHandler(resultForm, form);

		com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
		mainCont.a_("mainCont");
		mainApp.styleContainer(mainCont);

		mainCont.a("North", buildPayHeader(amountText.toString()));
		// Children are added in the order they appear on screen: failure panel, then details, then
		// retry button.
		com.codename1.t.q centerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		centerCont.a_("mainCont");
		centerCont.a(buildFailurePanel("Trasaction Result : "));
		centerCont.a(buildFailureDetails());
		centerCont.a(buildRetryPanel());
		mainCont.a("Center", centerCont);
		
		resultForm.a("Center", mainCont);
		return resultForm;
	}

	public com.codename1.t.q buildRetryPanel() {
		c_2 flowLayout = new c_2();
		flowLayout.b(4);
		flowLayout.a(0);
		com.codename1.t.q retryCont = new com.codename1.t.q(flowLayout);
		retryCont.a_("Logo111");
		com.codename1.t.d_2 retry = new com.codename1.t.d_2();
		retry.a_("ChangePinUiidMain");
		retry.c("  Try Again  ");
		// The action is bound before styling, so the listener is on the button whatever
		// styleNormalButton changes.
		this.bindRetryAction(retry);
		AppMain.buttonStyler.styleNormalButton(retry);
		retryCont.a(retry);
		return retryCont;
	}

	public void bindRetryAction(com.codename1.t.d_2 retry) {
		// mainApp.fromMyPolicies is read when the button fires, not when the button is bound, so a
		// change to the flag after the page is built still picks the chain.
		retry.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// the My Policies flow goes through processTransaction, otherwise the renewal is retried
				if (mainApp.fromMyPolicies) {
					processTransaction(retry);
				} else {
					retryTransaction(retry);
				}
			}
		});
	}

	/**
	 * First step of the renewal chain. The dialog gets ch here only when validateResult fails;
	 * otherwise it goes to submitRenewal, which calls ch after its own request. On each path that
	 * returns normally, ch is therefore called once.
	 */
	public void retryTransaction(com.codename1.t.d_2 retry) {
		com.codename1.t.s progressDialog = mainApp.buildMessageDialog("Retry In Progress...");
		progressDialog.cf();
		Hashtable result = mainApp.requestProcessor.execute("https://m.insurer.example/custweb/process", customer.getRequestBody(), true, true);
		ResponseValidator validator = new ResponseValidator();
		boolean validation = validator.validateResult(result, mainApp);
		if (validation) {
			this.submitRenewal(this.policyNumber, result, retry, progressDialog);
		} else {
			progressDialog.ch();
		}
	}

	/**
	 * The amount comes from "totalpremium" in the first reply, not from the amount field shown on
	 * the page. Policy number, policy id, amount, customer id and session token go in CDATA
	 * sections; name, email, mobile and DOB are appended as plain text.
	 */
	public void submitRenewal(String policyNumber, Hashtable result, com.codename1.t.d_2 retry, com.codename1.t.s progressDialog) {
		String amount = (String) result.get("totalpremium");
		StringBuffer buffer = new StringBuffer();
		buffer.append("<Request>");
		buffer.append("<RequestType>").append("64").append("</RequestType>");
		buffer.append("<Mode>").append("2").append("</Mode>");
		buffer.append("<Indicator>").append("R").append("</Indicator>");
		buffer.append("<Name>").append(customer.getName()).append("</Name>");
		buffer.append("<Email>").append(customer.getEmail()).append("</Email>");
		buffer.append("<Mobile>").append(customer.getMobile()).append("</Mobile>");
		buffer.append("<ProductName>").append("<![CDATA[NONE]]>").append("</ProductName>");
		buffer.append("<PolicyNumber>").append("<![CDATA[" + customer.getPolicyNumber() + "]]>").append("</PolicyNumber>");
		buffer.append("<DOB>").append(customer.getDob()).append("</DOB>");
		buffer.append("<PolicyId>").append("<![CDATA[" + customer.getPolicyId() + "]]>").append("</PolicyId>");
		buffer.append("<Amount>").append("<![CDATA[" + amount + "]]>").append("</Amount>");
		buffer.append("<CustomerId>").append("<![CDATA[" + mainApp.customerId + "]]>").append("</CustomerId>");
		buffer.append("<SessionToken>").append("<![CDATA[" + mainApp.sessionToken + "]]>").append("</SessionToken>");
		StringBuffer body = buffer.append("</Request>");
		Hashtable resp = mainApp.requestProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", body.toString(), true, false);
		// ch runs right after the reply arrives and before validation, so the dialog is handled
		// whether or not the reply code passes.
		progressDialog.ch();
		ResponseValidator validator = new ResponseValidator();
		boolean validation = validator.validateRespCode(resp, mainApp);
		// Only on a valid code does the reply map get the contact and renewal fields and the
		// indicator "take~D" before PaymentScreen is built from it; on failure nothing further
		// happens here.
		if (validation) {
			String amountStr = (String) result.get("totalpremium");
			resp.put("email", customer.getEmail());
			resp.put("phone", customer.getMobile());
			resp.put("policyno", customer.getPolicyNumber());
			resp.put("renewalpolicyid", (String) result.get("renewalpolicyid"));
			resp.put("dob", customer.getDob());
			resp.put("indicator", "take~D");
			resp.put("renewalnotice", (String) result.get("renewalnotice"));
			new PaymentScreen(mainApp, amountStr, resp, form, customer.getRemarks()).createPaymentPage().cf();
		}
	}

	/**
	 * This runs when mainApp.fromMyPolicies is set. It follows the same dialog rule as
	 * retryTransaction: closed here on failure, or closed by submitPayment.
	 */
	public void processTransaction(com.codename1.t.d_2 retry) {
		com.codename1.t.s progressDialog = mainApp.buildMessageDialog("Processing...");
		progressDialog.cf();
		Hashtable result = mainApp.requestProcessor.execute("https://m.insurer.example/custweb/process", customer.getRequestBody(), true, true);
		ResponseValidator validator = new ResponseValidator();
		boolean validation = validator.validateResult(result, mainApp);
		if (validation) {
			// this.policyNumber is passed in, and submitPayment uses it for both PolicyNumber and
			// PolicyId.
			this.submitPayment(this.policyNumber, result, retry, progressDialog);
		} else {
			progressDialog.ch();
		}
	}

	/**
	 * Differs from submitRenewal in several ways. Name, Email and Mobile are empty, DOB is the
	 * text "None", and ProductName comes from the customer. There is no SessionToken element. The
	 * reply map gets email from mainApp.customerEmail, the indicator "take~M" and an extra
	 * "policyname" entry.
	 */
	public void submitPayment(String policyNumber, Hashtable result, com.codename1.t.d_2 retry, com.codename1.t.s progressDialog) {
		String amount = (String) result.get("totalpremium");
		StringBuffer buffer = new StringBuffer();
		buffer.append("<Request>");
		buffer.append("<RequestType>").append("64").append("</RequestType>");
		buffer.append("<Mode>").append("2").append("</Mode>");
		buffer.append("<Indicator>").append("R").append("</Indicator>");
		buffer.append("<Name>").append("").append("</Name>");
		buffer.append("<Email>").append("").append("</Email>");
		buffer.append("<Mobile>").append("").append("</Mobile>");
		buffer.append("<ProductName>").append("<![CDATA[" + customer.getProductName() + "]]>").append("</ProductName>");
		buffer.append("<PolicyNumber>").append("<![CDATA[" + policyNumber + "]]>").append("</PolicyNumber>");
		buffer.append("<DOB>").append("None").append("</DOB>");
		buffer.append("<PolicyId>").append("<![CDATA[" + policyNumber + "]]>").append("</PolicyId>");
		buffer.append("<Amount>").append("<![CDATA[" + amount + "]]>").append("</Amount>");
		buffer.append("<CustomerId>").append("<![CDATA[" + mainApp.customerId + "]]>").append("</CustomerId>");
		StringBuffer body = buffer.append("</Request>");
		RequestProcessor processor = new RequestProcessor();
		// This path sends through a new RequestProcessor, where submitRenewal uses
		// mainApp.requestProcessor.
		Hashtable resp = processor.execute("https://m.insurer.example/custroute/RouteProcessor", body.toString(), true, false);
		progressDialog.ch();
		ResponseValidator validator = new ResponseValidator();
		boolean validation = validator.validateRespCode(resp, mainApp);
		if (validation) {
			resp.put("policyno", policyNumber);
			resp.put("email", mainApp.customerEmail);
			resp.put("phone", customer.getMobile());
			resp.put("renewalpolicyid", (String) result.get("renewalpolicyid"));
			resp.put("dob", customer.getDob());
			resp.put("indicator", "take~M");
			resp.put("policyname", customer.getProductName());
			resp.put("renewalnotice", (String) result.get("renewalnotice"));
			new PaymentScreen(mainApp, amount, resp, form, customer.getRemarks()).createPaymentPage().cf();
		}
	}

	/**
	 * Adds the left column (method label, divider and policy details) first, then the fixed
	 * apology text, then the server message when there is one.
	 */
	public com.codename1.t.q buildFailureDetails() {
		com.codename1.t.q detailsCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		detailsCont.a_("mainCont");
		com.codename1.t.q left = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		left.a_("mainContMargin1");
		com.codename1.t.ae methodLabel = new com.codename1.t.ae(methodName);
		methodLabel.a_("LogoLeft");
		// A null logo selects applyButtonColor and any other value selects applyRowColorAlt; logo
		// is passed to e in both cases.
		if (this.logo == null) {
			AppMain.themeManager.applyButtonColor(methodLabel, ThemeConstants.primaryColor);
		} else {
			AppMain.themeManager.applyRowColorAlt(methodLabel, ThemeConstants.primaryColor);
		}
		methodLabel.e(logo);
		methodLabel.v(2);
		com.codename1.t.at sorryText = new com.codename1.t.at();
		sorryText.a_("Logo111");
		sorryText.c(false);
		sorryText.e(false);
		AppMain.themeManager.applyCaptionColorText(sorryText, ThemeConstants.borderColor);
		sorryText.a(
			"Message : Sorry," + "the payment authorization was not successful");
		left.a(methodLabel);
		com.codename1.t.q divider = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		divider.a_("topmargin");
		divider.aZ().a(ThemeConstants.textColor);
		divider.aZ().h(255);
		divider.aZ().h(255);
		left.a(divider);
		left.a(buildPolicyDetails());
		detailsCont.a(left);
		detailsCont.a(sorryText);
		// Because the constructor maps null and "null" to "", such messages add no area here; any
		// non-empty text, even only spaces, adds one.
		if (!message.equalsIgnoreCase("")) {
			com.codename1.t.at messageArea = new com.codename1.t.at();
			messageArea.a_("Logo111");
			messageArea.c(false);
			messageArea.e(false);
			AppMain.themeManager.applyLabelColorText(messageArea, ThemeConstants.borderColor);
			messageArea.a(this.message);
			detailsCont.a(messageArea);
		}
		return detailsCont;
	}

	public com.codename1.t.q buildPolicyDetails() {
		com.codename1.t.q detailsCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		detailsCont.a_("mainCont");
		com.codename1.t.ae detailsLabel = new com.codename1.t.ae("Details");
		detailsLabel.a_("Logo");
		AppMain.themeManager.applyLabelColor(detailsLabel, ThemeConstants.borderColor);
		// In the My Policies flow, the policy id uses the header row layout instead of the labeled
		// row.
		if (mainApp.fromMyPolicies) {
			detailsCont.a(buildHeaderRow("Policy Id :", this.policyNumber));
		} else {
			detailsCont.a(buildLabeledRow("Policy Id :", this.policyNumber));
		}

		// Omitted when tranId was null, "null" or empty on construction.
		if (!"".equals(tranId)) {
			detailsCont.a(buildLabeledRow("Transcation Id :", this.tranId));
		}
		return detailsCont;
	}

	/**
	 * Same as buildHeaderRow except for the layout argument (2 here, 1 there) and the value UIID
	 * ("Logo11" here, "Logo" there). The caption is styled at 0.03f and the value at 0.035f.
	 */
	public com.codename1.t.q buildLabeledRow(String label, String value) {
		com.codename1.t.q rowCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		rowCont.a_("mainCont");
		com.codename1.t.ae captionLabel = new com.codename1.t.ae();
		captionLabel.a_("Logo");
		captionLabel.c(label);
		AppMain.themeManager.applyPrimaryStyle(captionLabel, 0.03f);
		com.codename1.t.at valueLabel = new com.codename1.t.at();
		valueLabel.w(100);
		valueLabel.e(false);
		valueLabel.c(false);
		valueLabel.a_("Logo11");
		valueLabel.a(value);
		AppMain.themeManager.applyValueStyle(valueLabel, 0.035f);
		rowCont.a(captionLabel);
		rowCont.a(valueLabel);
		return rowCont;
	}

	public com.codename1.t.q buildHeaderRow(String label, String value) {
		com.codename1.t.q rowCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		rowCont.a_("mainCont");
		com.codename1.t.ae captionLabel = new com.codename1.t.ae();
		captionLabel.a_("Logo");
		captionLabel.c(label);
		AppMain.themeManager.applyPrimaryStyle(captionLabel, 0.03f);
		com.codename1.t.at valueLabel = new com.codename1.t.at();
		valueLabel.w(100);
		valueLabel.e(false);
		valueLabel.c(false);
		valueLabel.a_("Logo");
		valueLabel.a(value);
		AppMain.themeManager.applyValueStyle(valueLabel, 0.035f);
		rowCont.a(captionLabel);
		rowCont.a(valueLabel);
		return rowCont;
	}

	/**
	 * "ios" is compared ignoring case, so "IOS" gets helveticaNeueCondFont. Any other value, null
	 * included, gets robotoBoldFont, because equalsIgnoreCase returns false for null.
	 */
	public void applyTitleFont(com.codename1.t.ae label, float sizeFactor) {
		if (("ios").equalsIgnoreCase(AppConstants.platform)) {
			label.aZ().a(mainApp.fontFactory.helveticaNeueCondFont(sizeFactor));
		} else {
			label.aZ().a(mainApp.fontFactory.robotoBoldFont(sizeFactor));
		}
	}

	/**
	 * The order of adding puts topLine above and bottomLine below the title, text and icon.
	 */
	public com.codename1.t.q buildFailurePanel(String title) {
		com.codename1.t.q detailsPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		detailsPanel.a_("mainCont");

		com.codename1.t.ae failureLabel = new com.codename1.t.ae();
		failureLabel.a_("Logo");
		failureLabel.c("Failure");
		com.codename1.t.aa failedImage = mainApp.resources.e("failed.png");
		com.codename1.t.ae iconLabel = new com.codename1.t.ae();
		iconLabel.a_("Logo");
		iconLabel.e(failedImage);
		com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
		titleLabel.a_("Logo");

		AppMain.themeManager.applyFooterStyle(titleLabel);
		com.codename1.t.q bottomLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q topLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q panel = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		panel.a_("mainCont");
		bottomLine.a_("UnderLineUiid");
		bottomLine.i(50);
		bottomLine.j(2);
		topLine.a_("UnderLineUiid");
		topLine.i(50);
		topLine.j(2);
		// Both branches make the same calls with the same values, in a different order, so the
		// result is the same on every platform.
		if (("ios").equalsIgnoreCase(AppConstants.platform)) {
			bottomLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().h(255);
			bottomLine.aZ().h(255);
			titleLabel.aZ().e(ThemeConstants.primaryColor);
		} else {
			topLine.aZ().a(ThemeConstants.primaryColor);
			bottomLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().h(255);
			bottomLine.aZ().h(255);
			titleLabel.aZ().e(ThemeConstants.primaryColor);
		}
		panel.a(topLine);
		// Inside detailsPanel the order is the title text, then "Failure", then the failed.png
		// icon.
		detailsPanel.a(titleLabel);
		detailsPanel.a(failureLabel);
		detailsPanel.a(iconLabel);
		panel.a(detailsPanel);
		panel.a(bottomLine);
		return panel;
	}

	public com.codename1.t.q buildPayHeader(String amountText) {
		c_2 flowLayout = new c_2();
		flowLayout.b(4);
		flowLayout.a(4);
		com.codename1.t.q amountRow = new com.codename1.t.q(flowLayout);
		amountRow.a_("mainCont");
		// The second of the four values is screenHeight divided by 12.5 and truncated: a height of
		// 1920 gives 153.6, which becomes 153.
		amountRow.aZ().a(0, (int) (AppConstants.screenHeight / 12.5f), 0, 0);
		com.codename1.t.ae payLabel = new com.codename1.t.ae("PAY :");
		payLabel.a_("titleProp1");
		this.applyTitleFont(payLabel, ThemeConstants.topOffset);

		com.codename1.t.ae amountLabel = new com.codename1.t.ae(amountText);
		com.codename1.t.ae currencyLabel = new com.codename1.t.ae("INR");
		currencyLabel.a_("RenderHeader31");
		AppMain.themeManager.applyIconColor(currencyLabel, ThemeConstants.borderColor);
		amountLabel.a_("titleProp1");
		AppMain.themeManager.applySizedColor(amountLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);
		// Adds the items left to right: "PAY :", then the amount text with its ".00" padding
		// applied by buildResultPage, then "INR".
		amountRow.a(payLabel);
		amountRow.a(amountLabel);
		amountRow.a(currencyLabel);

		return amountRow;
	}

}
