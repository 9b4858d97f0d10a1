package app.quote;

import java.util.Hashtable;

import com.app.model.PolicyAmountData;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.app.validation.ResponseValidator;
import com.codename1.t.e.c_2;

public class PaymentResultPage {
	public PaymentResultPage(AppMain mainApp, com.codename1.t.y form, String amount, String policyNumber, String tranId, com.codename1.t.aa logo, String message, String broker) {
		this.mainApp = mainApp;
		this.form = form;
		this.amount = amount;
		this.logo = logo;
		this.policyNumber = policyNumber;
		this.broker = broker;
		// A null or the literal text "null" both become "", so later code only has to test for the
		// empty string.
		if (tranId == null) {
			this.tranId = "";
		} else if (tranId.equalsIgnoreCase("null")) {
			this.tranId = "";
		} else {
			this.tranId = tranId;
		}

		// Same rule as for tranId. buildFailureDetails calls equalsIgnoreCase on message, so this
		// field must never stay null.
		if (message == null) {
			this.message = "";
		} else if (message.equalsIgnoreCase("null")) {
			this.message = "";
		} else {
			this.message = message;
		}

	}

	String message, tranId;
	String broker;
	AppMain mainApp;
	com.codename1.t.y form;
	String amount;
	com.codename1.t.aa logo;
	String policyNumber;
	private PolicyAmountData customer = PolicyAmountData.getInstance();

	/**
	 * amount must be non-null here because indexOf is called on it directly.
	 */
	public com.codename1.t.y buildResultPage() {
		com.codename1.t.y mediaForm;
		mediaForm = new com.codename1.t.y();
		mediaForm.a(new com.codename1.t.e.a_2());
		StringBuffer fAmount = new StringBuffer();
		fAmount.append(amount);
		// Whole amounts get two decimals for display: "1500" becomes "1500.00". "1500.5" has a
		// dot, so it is left as is and not padded.
		if (amount.indexOf(".") == -1) {
			fAmount.append(".00");
		}
		mediaForm.a("North", mainApp.buildNavHeader(form, "Failure Page", mainApp.lastForm));
		mainApp.attachBackHandler(mediaForm, form);

		com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
		mainCont.a_("mainCont");
		mainApp.styleContainer(mainCont);

		mainCont.a("North", buildPayHeader(fAmount.toString()));
		com.codename1.t.q cent = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		cent.a_("mainCont");
		cent.a(buildFailurePanel("Trasaction Result : "));
		cent.a(buildFailureDetails());
		cent.a(buildRetryPanel());
		mainCont.a("Center", cent);
		
		mediaForm.a("Center", mainCont);
		return mediaForm;
	}

	public com.codename1.t.q buildRetryPanel() {
		c_2 butlay = new c_2();
		butlay.b(4);
		butlay.a(0);
		com.codename1.t.q retryCont = new com.codename1.t.q(butlay);
		retryCont.a_("Logo111");
		com.codename1.t.d_2 retry = new com.codename1.t.d_2();
		retry.a_("ChangePinUiidMain");
		retry.c("  Try Again  ");
		this.bindRetryAction(retry);
		AppMain.buttonStyler.styleNormalButton(retry);
		retryCont.a(retry);
		return retryCont;
	}

	public void bindRetryAction(com.codename1.t.d_2 retry) {
		retry.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// a pending request goes through the payment flow, otherwise the renewal is retried
				if (mainApp.fromMyPolicies) {
					processTransaction(retry);
				} else {
					retryTransaction(retry);
				}
			}
		});
	}

	/**
	 * The progress dialog opened here is closed on the failure branch. On success, submitRenewal
	 * closes it after its own second request.
	 */
	public void retryTransaction(com.codename1.t.d_2 retry) {
		com.codename1.t.s prog = mainApp.buildMessageDialog("Retry In Progress...");
		prog.cf();
		// The first request fetches the premium and renewal fields that submitRenewal reads from
		// result.
		Hashtable result = mainApp.requestProcessor.execute("https://m.insurer.example/custweb/process", customer.getRequestBody(), true, true);
		ResponseValidator validator = new ResponseValidator();
		boolean validation = validator.validateResult(result, mainApp);
		if (validation) {
			this.submitRenewal(this.policyNumber, result, retry, prog);
		} else {
			prog.ch();
		}
	}

	/**
	 * Only the customer values and the amount are wrapped in CDATA. Name, Email, Mobile and DOB
	 * are appended as they are.
	 */
	public void submitRenewal(String policyNumber, Hashtable result, com.codename1.t.d_2 retry, com.codename1.t.s prog) {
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
		// The dialog is closed right after this request, whether or not validation passes, so no
		// failure path leaves it open.
		Hashtable resp = mainApp.requestProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", body.toString(), true, false);
		prog.ch();
		ResponseValidator validator = new ResponseValidator();
		boolean validation = validator.validateRespCode(resp, mainApp);
		// These entries are added to the route response before it reaches PaymentScreen. The
		// "take~D" indicator separates this path from the "take~M" one in submitPayment.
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
		com.codename1.t.s prog = mainApp.buildMessageDialog("Processing...");
		prog.cf();
		Hashtable result = mainApp.requestProcessor.execute("https://m.insurer.example/custweb/process", customer.getRequestBody(), true, true);
		ResponseValidator validator = new ResponseValidator();
		boolean validation = validator.validateResult(result, mainApp);
		if (validation) {
			this.submitPayment(this.policyNumber, result, retry, prog);
		} else {
			prog.ch();
		}
	}

	/**
	 * The policyNumber argument fills both PolicyNumber and PolicyId. Name, Email and Mobile are
	 * sent empty, and DOB is sent as "None".
	 */
	public void submitPayment(String policyNumber, Hashtable result, com.codename1.t.d_2 retry, com.codename1.t.s prog) {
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
		RequestProcessor helper = new RequestProcessor();
		// This path sends through a new RequestProcessor, where submitRenewal uses
		// mainApp.requestProcessor.
		Hashtable resp = helper.execute("https://m.insurer.example/custroute/RouteProcessor", body.toString(), true, false);
		// The dialog is closed before validation, so it is dismissed on both outcomes.
		prog.ch();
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

	public com.codename1.t.q buildFailureDetails() {
		com.codename1.t.q detailsCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		detailsCont.a_("mainCont");
		com.codename1.t.q left = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		left.a_("mainContMargin1");
		com.codename1.t.ae logoImg = new com.codename1.t.ae(broker);
		logoImg.a_("LogoLeft");
		// The styling changes depending on whether a logo was passed in. The logo is set on the
		// label in both cases.
		if (this.logo == null) {
			mainApp.themeManager.applyButtonColor(logoImg, ThemeConstants.primaryColor);
		} else {
			mainApp.themeManager.applyRowColorAlt(logoImg, ThemeConstants.primaryColor);
		}
		logoImg.e(logo);
		logoImg.v(2);
		com.codename1.t.at msg = new com.codename1.t.at();
		msg.a_("Logo111");
		msg.c(false);
		msg.e(false);
		mainApp.themeManager.applyCaptionColorText(msg, ThemeConstants.borderColor);
		msg.a(
			"Message : Sorry," + "the payment authorization was not successful");
		left.a(logoImg);
		com.codename1.t.q spaceCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		spaceCont.a_("topmargin");
		spaceCont.aZ().a(ThemeConstants.textColor);
		spaceCont.aZ().h(255);
		spaceCont.aZ().h(255);
		left.a(spaceCont);
		left.a(buildPolicyDetails());
		detailsCont.a(left);
		detailsCont.a(msg);
		// Relies on the constructor's normalisation. An empty server message adds no extra text
		// area.
		if (!message.equalsIgnoreCase("")) {
			com.codename1.t.at messageArea = new com.codename1.t.at();
			messageArea.a_("Logo111");
			messageArea.c(false);
			messageArea.e(false);
			mainApp.themeManager.applyLabelColorText(messageArea, ThemeConstants.borderColor);
			messageArea.a(this.message);
			detailsCont.a(messageArea);
		}
		return detailsCont;
	}

	public com.codename1.t.q buildPolicyDetails() {
		com.codename1.t.q detailsCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		detailsCont.a_("mainCont");
		com.codename1.t.ae renewalLabel = new com.codename1.t.ae("Details");
		renewalLabel.a_("Logo");
		mainApp.themeManager.applyLabelColor(renewalLabel, ThemeConstants.borderColor);
		// With a pending request, the policy id uses the header row layout instead of the labeled
		// row.
		if (mainApp.fromMyPolicies) {
			detailsCont.a(buildHeaderRow("Policy Id :", this.policyNumber));
		} else {
			detailsCont.a(buildLabeledRow("Policy Id :", this.policyNumber));
		}

		// The transaction id row is shown only when a real id arrived. The constructor turns null
		// and "null" into "".
		if (!"".equals(tranId)) {
			detailsCont.a(buildLabeledRow("Transcation Id :", this.tranId));
		}
		return detailsCont;
	}

	/**
	 * Label and value go side by side in one container. This differs from buildHeaderRow only in
	 * the layout argument (2 instead of 1) and in the value's style name "Logo11".
	 */
	public com.codename1.t.q buildLabeledRow(String label, String value) {
		com.codename1.t.q rowCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		rowCont.a_("mainCont");
		com.codename1.t.ae lbl = new com.codename1.t.ae();
		lbl.a_("Logo");
		lbl.c(label);
		mainApp.themeManager.applyPrimaryStyle(lbl, 0.03f);
		com.codename1.t.at val = new com.codename1.t.at();
		val.w(100);
		val.e(false);
		val.c(false);
		val.a_("Logo11");
		val.a(value);
		mainApp.themeManager.applyValueStyle(val, 0.035f);
		rowCont.a(lbl);
		rowCont.a(val);
		return rowCont;
	}

	/**
	 * Same as buildLabeledRow, except the layout argument is 1 and the value keeps the "Logo"
	 * style.
	 */
	public com.codename1.t.q buildHeaderRow(String label, String value) {
		com.codename1.t.q rowCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		rowCont.a_("mainCont");
		com.codename1.t.ae lbl = new com.codename1.t.ae();
		lbl.a_("Logo");
		lbl.c(label);
		mainApp.themeManager.applyPrimaryStyle(lbl, 0.03f);
		com.codename1.t.at val = new com.codename1.t.at();
		val.w(100);
		val.e(false);
		val.c(false);
		val.a_("Logo");
		val.a(value);
		mainApp.themeManager.applyValueStyle(val, 0.035f);
		rowCont.a(lbl);
		rowCont.a(val);
		return rowCont;
	}

	public void setLogoMargin(com.codename1.t.ae logoLable, float logoMargin) {
		// The platform match ignores case, so both "iOS" and "ios" take the iOS margin.
		if (("ios").equalsIgnoreCase(AppConstants.platform)) {
			logoLable.aZ().a(mainApp.fontFactory.helveticaNeueCondFont(logoMargin));
		} else {
			logoLable.aZ().a(mainApp.fontFactory.robotoBoldFont(logoMargin));
		}
	}

	/**
	 * The order of adding makes lowerHr the top rule and upperHr the bottom rule around the title,
	 * text and icon.
	 */
	public com.codename1.t.q buildFailurePanel(String title) {
		com.codename1.t.q detailsPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		detailsPanel.a_("mainCont");

		com.codename1.t.ae msgLabel = new com.codename1.t.ae();
		msgLabel.a_("Logo");
		msgLabel.c("Failure");
		com.codename1.t.aa img = mainApp.resources.e("failed.png");
		com.codename1.t.ae secondLable = new com.codename1.t.ae();
		secondLable.a_("Logo");
		secondLable.e(img);
		com.codename1.t.ae message1 = new com.codename1.t.ae(title);
		message1.a_("Logo");

		mainApp.themeManager.applyFooterStyle(message1);
		com.codename1.t.q upperHr = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q lowerHr = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q main = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		main.a_("mainCont");
		upperHr.a_("UnderLineUiid");
		upperHr.i(50);
		upperHr.j(2);
		lowerHr.a_("UnderLineUiid");
		lowerHr.i(50);
		lowerHr.j(2);
		if (("ios").equalsIgnoreCase(AppConstants.platform)) {
			upperHr.aZ().a(ThemeConstants.primaryColor);
			lowerHr.aZ().a(ThemeConstants.primaryColor);
			lowerHr.aZ().h(255);
			upperHr.aZ().h(255);
			message1.aZ().e(ThemeConstants.primaryColor);
		} else {
			lowerHr.aZ().a(ThemeConstants.primaryColor);
			upperHr.aZ().a(ThemeConstants.primaryColor);
			lowerHr.aZ().h(255);
			upperHr.aZ().h(255);
			message1.aZ().e(ThemeConstants.primaryColor);
		}
		main.a(lowerHr);
		detailsPanel.a(message1);
		detailsPanel.a(msgLabel);
		detailsPanel.a(secondLable);
		main.a(detailsPanel);
		main.a(upperHr);
		return main;
	}

	public com.codename1.t.q buildPayHeader(String amount) {
		c_2 butlay = new c_2();
		butlay.b(4);
		butlay.a(4);
		com.codename1.t.q product = new com.codename1.t.q(butlay);
		product.a_("mainCont");
		// The top margin scales with screen height. For example, 1000 / 12.5 = 80; the cast
		// truncates, so 1010 gives 80 rather than 80.8.
		product.aZ().a(0, (int) (AppConstants.screenHeight / 12.5f), 0, 0);
		com.codename1.t.ae image = new com.codename1.t.ae("PAY :");
		image.a_("titleProp1");
		this.setLogoMargin(image, ThemeConstants.topOffset);

		// This receives the amount already padded with ".00" by buildResultPage.
		com.codename1.t.ae amount1 = new com.codename1.t.ae(amount);
		com.codename1.t.ae rupeeBtn = new com.codename1.t.ae("INR");
		rupeeBtn.a_("RenderHeader31");
		mainApp.themeManager.applyIconColor(rupeeBtn, 0x121212);
		amount1.a_("titleProp1");
		mainApp.themeManager.applySizedColor(amount1, ThemeConstants.gutter, ThemeConstants.primaryColor);
		product.a(image);
		product.a(amount1);
		product.a(rupeeBtn);

		return product;
	}

}
