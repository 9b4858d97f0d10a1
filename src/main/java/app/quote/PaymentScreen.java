/*
 * Builds a payment page from a params Hashtable and routes the chosen method to NetPaymentForm.
 * createPaymentPage first calls loadParams to copy values into fields, then stacks the amount row,
 * an optional note, the GST notice, the optional policy header with its renewal button, a titled
 * section and the grid of method buttons. createMethodList also sets mode, transType and
 * paymentUrl, and each button's click builds a pipe-delimited request URL from these fields in
 * buildRequestUrl. Because that URL is built only on click, it reads the fields as they stand at
 * that moment.
 */
package app.quote;

import java.util.Hashtable;

import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.q;
import com.codename1.t.y;
import com.codename1.t.e.c_2;
import com.common.theme.ThemeConstants;

public class PaymentScreen {

	private String amount;
	private y paymentForm;
	private y backForm;
	private Hashtable params;
	private AppMain app;

	/**
	 * trackId, sign, email, phone, policyNo, renewalPolicyId, policyName and renewalNotice are
	 * filled by loadParams; mode, transType and paymentUrl are set later in createMethodList.
	 */
	String trackId;
	String sign;
	String email;
	String phone;
	String policyNo;
	String mode;
	String renewalPolicyId;
	String transType;
	String paymentUrl;
	String policyName;
	// Optional note shown below the amount
	private String note;
	String renewalNotice;
	boolean loaded = false;

	public PaymentScreen(AppMain app,

			String amount,

			Hashtable params,

			y backForm, String note) {
		this.app = app;
		this.amount = amount;
		this.params = params;
		this.backForm = backForm;
		this.note = note;
	}

	public y createPaymentPage() {
		// Must run first: the header checks below and buildRequestUrl read the fields it fills.
		loadParams();
		///// Start UI//////
		paymentForm = new y();
		app.attachBackHandler(paymentForm, backForm);
		paymentForm.a(new com.codename1.t.e.a_2());
		paymentForm.a("North", app.buildNavHeader(backForm, "Payment", app.lastForm));

		StringBuffer amountText = new StringBuffer();
		amountText.append(amount);
		// Adds .00 only when there is no dot at all: "1500" becomes "1500.00", while "1500.5"
		// stays as given.
		if (amount.indexOf(".") == -1) {
			amountText.append(".00");
		}

		q pageContainer = new q(new com.codename1.t.e.b_2(2));
		pageContainer.a_("mainCont");

		q centerContainer = new q(new com.codename1.t.e.a_2());

		q amountBox = new q(new com.codename1.t.e.b_2(2));
		// With a renewal notice, a non-empty policy name puts the header above the amount row; an
		// empty name is reset to null so the policyName == null check further down places the
		// header there instead, and without a notice neither spot adds it.
		if (this.renewalNotice != null && !this.renewalNotice.equalsIgnoreCase("")) {
			if (this.policyName != null && !this.policyName.equalsIgnoreCase("")) {
				amountBox.a(createPolicyHeader());
			} else {
				this.policyName = null;
			}
		}


		amountBox.a(createAmountRow(amountText.toString()));



		// The note is skipped when null, empty or the text null in any case, such as "NULL".
		if (note != null && !"".equalsIgnoreCase(note) && !"null".equalsIgnoreCase(note))
			amountBox.a(createNoteBlock(note));

		amountBox.a(createGstNotice());

		
		// Without a policy name the renewal header is placed below the GST notice
		if (policyName == null) {
			if (this.renewalNotice != null && !this.renewalNotice.equalsIgnoreCase("")) {
				amountBox.a(createPolicyHeader());
			}
		}
		amountBox.a(createLogoSection("Payment Options"));
		amountBox.a(createMethodList());
		centerContainer.a("Center", amountBox);
		app.styleContainer(pageContainer);
		pageContainer.a(centerContainer);
		paymentForm.a("Center", pageContainer);
		return paymentForm;

		////// END UI////////

	}
	
	public q createGstNotice() {
		q gstNotice = new q(new com.codename1.t.e.b_2(2));
		gstNotice.a_("mainCont");
		c_2 flowLayout = new c_2();
		flowLayout.b(4);
		flowLayout.a(4);
		q mainContainer =  new q(flowLayout);
		mainContainer.a_("mainCont");
		at gstLabel = new at("As per GST, the premium will be separately rounded off for State & Central Govt.");
		gstLabel.e(false);
		gstLabel.c(false);
		gstLabel.x(2);
		gstLabel.v(150);
		gstLabel.w(100);
		gstLabel.a_("titleProp1");
		gstLabel.aZ().b(4);
		mainContainer.a(gstLabel);
		gstNotice.r(mainContainer);
		AppMain.themeManager.applyPaddedCaption(gstLabel, ThemeConstants.leftOffset);
		return gstNotice;
	}
	
	public q createPolicyHeader() {
		q policyCont = new q(new com.codename1.t.e.b_2(2));
		policyCont.a_("mainCont");
		policyCont.aZ().e(ThemeConstants.borderColor);
		// One border object is applied to aZ(), bc(), bb() and ba(), so all four share it.
		com.codename1.t.g.a_2 roundBorder = com.codename1.t.g.a_2.a(10, 10, ThemeConstants.accentColor);
		policyCont.aZ().a(roundBorder);
		policyCont.bc().a(roundBorder);
		policyCont.bb().a(roundBorder);
		policyCont.ba().a(roundBorder);
		// For a screenHeight of 1000, 1000/2/100 gives 5 and 1000/6.6666665 gives 150; when a name
		// is shown, b is called again with 0, 0, 10 and 10.
		policyCont.aZ().b(0, (int)(AppConstants.screenHeight/2/100.0f), (int)(AppConstants.screenHeight/6.6666665f), (int)(AppConstants.screenHeight/6.6666665f));

		// In the header placed after the GST notice policyName is already null, so only the
		// renewal button is added there.
		if (this.policyName != null && !this.policyName.equalsIgnoreCase("")) {
			policyCont.a(createPolicyNameLabel());
			policyCont.aZ().b(0, 0, (int)(AppConstants.screenHeight/100.0f), (int)(AppConstants.screenHeight/100.0f));
		}
		if (this.renewalNotice != null && !"".equalsIgnoreCase(renewalNotice)) {
			policyCont.a(createRenewalButton());
		}
		return policyCont;

	}
	
	/**
	 * Keys are lower case, and a missing key leaves its field null; email is also copied into
	 * app.paymentEmail.
	 */
	public void loadParams() {
		trackId = (String) params.get("trackid");
		sign = (String) params.get("sign");
		email = (String) params.get("email");
		app.paymentEmail = email;
		phone = (String) params.get("phone");
		policyNo = (String) params.get("policyno");
		renewalPolicyId = (String) params.get("renewalpolicyid");
		policyName = (String) params.get("policyname");
		renewalNotice = (String) params.get("renewalnotice");
	}
	
	public at createPolicyNameLabel() {
		at policyNameLabel = new at(" "+this.policyName+" ");
		policyNameLabel.a_("NameUiid");
		policyNameLabel.w(250);
		policyNameLabel.e(false);
		policyNameLabel.c(false);
	    AppMain.themeManager.applyConditionalTextStyle(policyNameLabel, 0.045f, false, ThemeConstants.borderColor);
		return policyNameLabel;
	}
	
	
	public q createNoteBlock(String note) {
		q noteBlock = new q(new com.codename1.t.e.b_2(2));
		noteBlock.a_("mainCont");
		c_2 flowLayout = new c_2();
		flowLayout.b(4);
		flowLayout.a(4);
		q mainContainer =  new q(flowLayout);
		mainContainer.a_("mainCont");
		at noteLabel = new at("" + note);
		noteLabel.e(false);
		noteLabel.c(false);
		noteLabel.x(2);
		noteLabel.v(150);
		noteLabel.w(100);
		noteLabel.a_("titleProp1");
		noteLabel.aZ().b(4);
		mainContainer.a(noteLabel);
		noteBlock.r(mainContainer);
		AppMain.themeManager.applyHeaderTextStyle(noteLabel, ThemeConstants.leftOffset);
		return noteBlock;
	}
	
	public com.codename1.t.d_2 createRenewalButton() {
		com.codename1.t.d_2 renewalNoticeButton  = new com.codename1.t.d_2("Renewal Notice");
		renewalNoticeButton.a_("moreButton");
		renewalNoticeButton.aZ().b(0, 0, 0, 0);
		AppMain.buttonStyler.styleChecked(renewalNoticeButton);

		renewalNoticeButton.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				// Opens the renewal notice URL as it is when clicked, read from the field.
				com.codename1.t.t.c().b(renewalNotice);
			}
		});
		return renewalNoticeButton;
	}
	public q createLogoSection(String titleText) {
		ae footerTitle = new ae(titleText);
		footerTitle.a_("Logo");
		AppMain.themeManager.applyFooterStyle(footerTitle);

		q bottomLine = new q(new com.codename1.t.e.b_2(2));
		q topLine = new q(new com.codename1.t.e.b_2(2));
		q section = new q(new com.codename1.t.e.b_2(2));
		section.a_("mainCont");
		bottomLine.a_("UnderLineUiid");
		bottomLine.i(50);
		bottomLine.j(2);
		topLine.a_("UnderLineUiid");
		topLine.i(50);
		topLine.j(2);
		// Both branches make the same set of calls on the two lines and the title, differing only
		// in order.
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			bottomLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().h(255);
			bottomLine.aZ().h(255);
			footerTitle.aZ().e(ThemeConstants.primaryColor);
		}
		else
		{
			topLine.aZ().a(ThemeConstants.primaryColor);
			bottomLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().h(255);
			bottomLine.aZ().h(255);
			footerTitle.aZ().e(ThemeConstants.primaryColor);
		}
		section.a(topLine);
		section.a(footerTitle);

		section.a(bottomLine);
		return section;
	}

	public q createAmountRow(String amountText) {
		c_2 amountLayout = new c_2();
		amountLayout.b(4);
		amountLayout.a(4);
		q amountRow =  new q(amountLayout);
		amountRow.a_("mainCont");
		// With a screenHeight of 1000 the second argument is 80.
		amountRow.aZ().a(0, (int)(AppConstants.screenHeight/12.5f), 0, 0);
		ae payLabel = new ae("PAY :");
		payLabel.a_("mainCont");
		applyTitleFont(payLabel, ThemeConstants.topOffset);
		ae amountLabel = new ae(amountText);
		amountLabel.a_("mainCont");
		ae currencyLabel = new ae("INR");
		currencyLabel.a_("mainCont");
		AppMain.themeManager.applyIconColor(currencyLabel, ThemeConstants.borderColor);
		AppMain.themeManager.applySizedColor(amountLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);
		amountRow.a(payLabel);
		amountRow.a(amountLabel);
		amountRow.a(currencyLabel);

		return amountRow;
	}
	public void applyTitleFont(ae label,float sizeFactor){	
		// iOS uses helveticaNeueCondFont, other platforms robotoBoldFont, both at the given
		// sizeFactor.
		if("ios".equalsIgnoreCase(AppConstants.platform)){
			label.aZ().a(app.fontFactory.helveticaNeueCondFont(sizeFactor));	
		}else{
			label.aZ().a(app.fontFactory.robotoBoldFont(sizeFactor));	
		}
	}
	public q createMethodList() {
		// methodcount must be present and numeric; Integer.parseInt throws NumberFormatException
		// on null or non-digits.
		int totalCount = Integer.parseInt((String) params.get("methodcount"));
		int rows = 0;
		int cols = 3;
		// Rows round up so every method fits in three columns: 7 methods give 7/3 = 2 plus 1 for
		// the remainder, so 3 rows; 6 give exactly 2.
		if (totalCount % cols == 0) {
			rows = totalCount / cols;
		} else {
			rows = (totalCount / cols) + 1;
		}

		q methodGrid =  new q(new com.codename1.t.e.d_2(rows, cols));
		methodGrid.a_("ContainerTopSpace");
		methodGrid.aZ().b(0, 0, 3, 3);
		mode = (String) params.get("mode");
		transType = (String) params.get("transtype");
		// Stored after toHttpsUrl for buildRequestUrl, which reads it on click.
		paymentUrl = AppMain.toHttpsUrl((String) params.get("paymenturl"));
		for (int i = 1; i <= totalCount; i++) {
			// Methods are looked up as method1 to methodN, each a nested Hashtable with name and
			// code; a missing entry makes methodData.get throw NullPointerException.
			Hashtable methodData = (Hashtable) params.get("method" + i);
			final String name = (String) methodData.get("name");
			final String code = (String) methodData.get("code");
			final com.codename1.t.aa paymentIcon = getMethodIcon(code);
			// Both branches bind the same action; with no icon the button gets null for both
			// images, which makes createMethodButton apply styleDisabled.
			if (paymentIcon != null) {
				com.codename1.t.d_2 paymentButton = createMethodButton(name, paymentIcon,paymentIcon);

				
				bindSubmitAction(paymentButton, code, name, paymentIcon);
				methodGrid.a(paymentButton);
			} else {
				com.codename1.t.d_2 paymentButton = createMethodButton(name, null,null);

				
				bindSubmitAction(paymentButton, code, name, paymentIcon);
				methodGrid.a(paymentButton);
			}

		}
		return methodGrid;
	}

	public com.codename1.t.aa getMethodIcon(String code) {

		// Codes are compared ignoring case; any code not listed returns null.
		if (code.equalsIgnoreCase("1")) {
			return app.resources.e("visa.png");
		} else if (code.equalsIgnoreCase("2")) {
			return app.resources.e("master_card.png");
		} else if (code.equalsIgnoreCase("8")) {
			return app.resources.e("maestro.png");
		} else if (code.equalsIgnoreCase("7")) {
			return app.resources.e("");
		} else if (code.equalsIgnoreCase("5")) {
			return app.resources.e("imps.png");
		} else if (code.equalsIgnoreCase("6")) {
			return app.resources.e("net_banking.png");
		} else {
			return null;
		}
	}

	public void bindSubmitAction(com.codename1.t.d_2 target, final String code, final String name, final com.codename1.t.aa icon) {
		target.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				// The URL is built at click time from the current fields and this button's method
				// code.
				String url = buildRequestUrl(code);
				NetPaymentForm netForm = new NetPaymentForm(
						app, url, amount,
						policyNo, icon, name, params
						);
				// NetPaymentForm is given this screen's backForm, not paymentForm, as its back
				// target.
				y viewForm = netForm.buildForm(backForm);
				viewForm.cf();

			}
		});

	}

	public com.codename1.t.d_2 createMethodButton(String name, com.codename1.t.aa paymentIcon, com.codename1.t.aa selectedPaymentIcon) {
		com.codename1.t.d_2   paymentButton = new com.codename1.t.d_2(name);
		paymentButton.a_("backUIIDBlue");
		paymentButton.e(paymentIcon);
		paymentButton.c(selectedPaymentIcon);
		paymentButton.aZ().a(10, 10, 0, 0);
		paymentButton.ba().a(10, 10, 0, 0);
		paymentButton.bb().a(10, 10, 0, 0);
		paymentButton.bc().a(10, 10, 0, 0);
		com.codename1.t.g.a_2 lineBorder = com.codename1.t.g.a_2.f(2, ThemeConstants.primaryColor);

		paymentButton.bc().a(lineBorder);
		paymentButton.ba().a(lineBorder);
		// Styling depends only on selectedPaymentIcon: non-null gets styleSelectedButton, null
		// gets styleDisabled.
		if(selectedPaymentIcon!=null){
			AppMain.buttonStyler.styleSelectedButton(paymentButton);
			}else{
			AppMain.buttonStyler.styleDisabled(paymentButton);
		}
		
		paymentButton.v(2);
		return paymentButton;
	}

	/**
	 * The result is paymentUrl, ?data=, merchantid, then |trackId|amount|sign|mode|, then
	 * postingurl, then
	 * |email|phone|policyNo|renewalPolicyId|trackId|indicator|dob|methodCode|transType||; trackId
	 * appears twice, and a null field or missing key is written as the text null by
	 * StringBuffer.append.
	 */
	public String buildRequestUrl(String methodCode) {
		StringBuffer url = new StringBuffer();
		url.append(paymentUrl);
		url.append("?data=");
		url.append((String) params.get("merchantid"));
		StringBuffer transactionPart = new StringBuffer();
		transactionPart.append("|");
		transactionPart.append(trackId).append("|");
		transactionPart.append(amount).append("|");
		transactionPart.append(sign).append("|");
		transactionPart.append(mode).append("|");

		StringBuffer customerPart = new StringBuffer();

		customerPart.append("|");
		customerPart.append(email).append("|");
		customerPart.append(phone).append("|");
		customerPart.append(policyNo).append("|");
		customerPart.append(renewalPolicyId).append("|");
		customerPart.append(trackId).append("|");
		customerPart.append((String) params.get("indicator")).append("|");
		customerPart.append((String) params.get("dob"));

		customerPart.append("|");
		customerPart.append(methodCode).append("|");
		customerPart.append(transType).append("|");
		// Appends an empty segment so the data ends with two pipes after transType.
		customerPart.append("").append("|");
		String data;
		// On iOS the data segments are encoded before being appended to the URL
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			// Only the two pipe segments pass through com.codename1.i.w.a here; merchantid and the
			// toHttpsUrl result for postingurl are appended without it on both platforms.
			url.append(com.codename1.i.w.a(transactionPart.toString()));
			url.append(AppMain.toHttpsUrl((String) params.get("postingurl")));
			data = customerPart.toString();
			String encodedCustomerPart = com.codename1.i.w.a(data);
			url.append(encodedCustomerPart);
		} else {
			url.append((transactionPart.toString()));
			url.append(AppMain.toHttpsUrl((String) params.get("postingurl")));
			data = customerPart.toString();
			url.append(data);
		}
		return url.toString();
	}

}
