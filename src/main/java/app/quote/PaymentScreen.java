package app.quote;

import java.util.Hashtable;

import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.q;
import com.codename1.t.y;
import com.codename1.t.e.c_2;
import com.common.theme.ThemeConstants;

/**
 * Builds the payment summary page and one button per payment method from a parameter table whose
 * string values are read by key.
 */
public class PaymentScreen {

	private String amount;
	private y view;
	private y form;
	private Hashtable params;
	private AppMain app;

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

	public PaymentScreen(AppMain _app,

			String amount,

			Hashtable params,

			y _form, String _note) {
		app = _app;
		this.amount = amount;
		this.params = params;
		form = _form;
		note = _note;
	}

	/**
	 * Must run loadParams first, since the renewal and policy-name checks below read the fields it
	 * fills.
	 */
	public y createPaymentPage() {
		loadParams();
		///// Start UI//////
		view = new y();
		app.attachBackHandler(view, form);
		view.a(new com.codename1.t.e.a_2());
		view.a((Object) "North", (com.codename1.t.o) app.buildNavHeader(form, "Payment", app.lastForm));

		// Shows a whole amount with two decimals, e.g. "1500" becomes "1500.00", while "1500.5" is
		// left as it is; the raw amount, not this text, goes into the request URL.
		StringBuffer sb = new StringBuffer();
		sb.append(amount);
		// A null amount throws here, because it is dereferenced before any check.
		if (amount.indexOf(".") == -1) {
			sb.append(".00");
		}

		q Cont = new q(new com.codename1.t.e.b_2(2));
		Cont.a_("mainCont");

		q view1 = new q(new com.codename1.t.e.a_2());

		q amountBox = new q(new com.codename1.t.e.b_2(2));
		// With a renewal notice and a policy name, the policy header goes above the amount; with a
		// notice but no name, policyName is forced to null so the header is added further down
		// instead.
		if (this.renewalNotice != null && !this.renewalNotice.equalsIgnoreCase("")) {
			if (this.policyName != null && !this.policyName.equalsIgnoreCase("")) {
				amountBox.a(createPolicyHeader());
			} else {
				this.policyName = null;
			}
		}


		amountBox.a(createAmountRow(sb.toString()));



		// A note that is null, empty or the literal text "null" in any case is not shown.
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
		view1.a((Object) "Center", (com.codename1.t.o) amountBox);
		app.styleContainer(Cont);
		Cont.a(view1);
		view.a((Object) "Center", (com.codename1.t.o) Cont);
		return view;

		////// END UI////////

	}
	
	public q createGstNotice() {
		q pageCont = null;
		pageCont = new q(new com.codename1.t.e.b_2(2));
		pageCont.a_("mainCont");
		c_2 flowLayout = new c_2();
		flowLayout.b(4);
		flowLayout.a(4);
		q mainContainer =  new q(flowLayout);
		mainContainer.a_("mainCont");
		at LinkLabel1 = new at("As per GST, the premium will be separately rounded off for State & Central Govt.");
		LinkLabel1.e(false);
		LinkLabel1.c(false);
		LinkLabel1.x(2);
		LinkLabel1.v(150);
		LinkLabel1.w(100);
		LinkLabel1.a_("titleProp1");
		LinkLabel1.aZ().b(4);
		mainContainer.a(LinkLabel1);
		pageCont.r(mainContainer);
		app.themeManager.applyPaddedCaption(LinkLabel1, ThemeConstants.leftOffset);
		return pageCont;
	}
	
	/**
	 * Rounded bordered box holding the policy name label and the renewal notice button, each added
	 * only when its value is non-empty.
	 */
	public q createPolicyHeader() {
		q policyCont = new q(new com.codename1.t.e.b_2(2));
		policyCont.a_("mainCont");
		policyCont.aZ().e(ThemeConstants.borderColor);
		com.codename1.t.g.a_2 fromArc = com.codename1.t.g.a_2.a(10, 10, ThemeConstants.accentColor);
		policyCont.aZ().a(fromArc);
		policyCont.bc().a(fromArc);
		policyCont.bb().a(fromArc);
		policyCont.ba().a(fromArc);
		// Padding is derived from screen height: on a height of 2000 this gives 10 and 300 for the
		// last two values.
		policyCont.aZ().b(0, (int)(AppConstants.screenHeight/2/100.0f), (int)(AppConstants.screenHeight/6.6666665f), (int)(AppConstants.screenHeight/6.6666665f));

		if (this.policyName != null && !this.policyName.equalsIgnoreCase("")) {
			policyCont.a(createPolicyNameLabel());
			// When a name is shown, the padding is replaced with smaller values, 20 each on a
			// height of 2000.
			policyCont.aZ().b(0, 0, (int)(AppConstants.screenHeight/100.0f), (int)(AppConstants.screenHeight/100.0f));
		}
		if (this.renewalNotice != null && !"".equalsIgnoreCase(renewalNotice)) {
			policyCont.a((com.codename1.t.o) createRenewalButton());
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
	    app.themeManager.applyConditionalTextStyle(policyNameLabel, 0.045f, false, ThemeConstants.borderColor);
		return policyNameLabel;
	}
	
	
	public q createNoteBlock(String note) {
		q pageCont = null;
		pageCont = new q(new com.codename1.t.e.b_2(2));
		pageCont.a_("mainCont");
		c_2 flowLayout = new c_2();
		flowLayout.b(4);
		flowLayout.a(4);
		q mainContainer =  new q(flowLayout);
		mainContainer.a_("mainCont");
		at LinkLabel = new at("" + note);
		LinkLabel.e(false);
		LinkLabel.c(false);
		LinkLabel.x(2);
		LinkLabel.v(150);
		LinkLabel.w(100);
		LinkLabel.a_("titleProp1");
		LinkLabel.aZ().b(4);
		mainContainer.a(LinkLabel);
		pageCont.r(mainContainer);
		app.themeManager.applyHeaderTextStyle(LinkLabel, ThemeConstants.leftOffset);
		return pageCont;
	}
	
	public com.codename1.t.d_2 createRenewalButton() {
		com.codename1.t.d_2 renewMe  = new com.codename1.t.d_2("Renewal Notice");
		renewMe.a_("moreButton");
		renewMe.aZ().b(0, 0, 0, 0);
		app.buttonStyler.styleChecked(renewMe);

		renewMe.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 ae) {
				// Shows the renewal notice text as it was when clicked, read from the field.
				com.codename1.t.t.c().b(renewalNotice);
			}
		});
		return renewMe;
	}
	public q createLogoSection(String titleText) {
		ae footerTitle = new ae(titleText);
		footerTitle.a_("Logo");
		app.themeManager.applyFooterStyle(footerTitle);

		q lineCont1 = new q(new com.codename1.t.e.b_2(2));
		q lineCont2 = new q(new com.codename1.t.e.b_2(2));
		q pageCont = new q(new com.codename1.t.e.b_2(2));
		pageCont.a_("mainCont");
		lineCont1.a_("UnderLineUiid");
		lineCont1.i(50);
		lineCont1.j(2);
		lineCont2.a_("UnderLineUiid");
		lineCont2.i(50);
		lineCont2.j(2);
		// Both branches currently apply the same colours and alpha.
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			lineCont1.aZ().a(ThemeConstants.primaryColor);
			lineCont2.aZ().a(ThemeConstants.primaryColor);
			lineCont2.aZ().h(255);
			lineCont1.aZ().h(255);
			footerTitle.aZ().e(ThemeConstants.primaryColor);
		}
		else
		{
			lineCont2.aZ().a(ThemeConstants.primaryColor);
			lineCont1.aZ().a(ThemeConstants.primaryColor);
			lineCont2.aZ().h(255);
			lineCont1.aZ().h(255);
			footerTitle.aZ().e(ThemeConstants.primaryColor);
		}
		pageCont.a(lineCont2);
		pageCont.a((com.codename1.t.o) footerTitle);

		pageCont.a(lineCont1);
		return pageCont;
	}

	public q createAmountRow(String amountText) {
		c_2 amountLayout = new c_2();
		amountLayout.b(4);
		amountLayout.a(4);
		q mainContainer =  new q(amountLayout);
		mainContainer.a_("mainCont");
		mainContainer.aZ().a(0, (int)(AppConstants.screenHeight/12.5f), 0, 0);
		ae LinkLabelTitle = new ae("PAY :");
		LinkLabelTitle.a_("mainCont");
		setLabelFontSize(LinkLabelTitle, ThemeConstants.topOffset);
		ae LinkLabel = new ae(amountText);
		LinkLabel.a_("mainCont");
		ae LinkLabel2 = new ae("INR");
		LinkLabel2.a_("mainCont");
		app.themeManager.applyIconColor(LinkLabel2, 1184274);
		app.themeManager.applySizedColor(LinkLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);
		mainContainer.a((com.codename1.t.o) LinkLabelTitle);
		mainContainer.a((com.codename1.t.o) LinkLabel);
		mainContainer.a((com.codename1.t.o) LinkLabel2);

		return mainContainer;
	}
	public void setLabelFontSize(ae component,float textSize){	
		if("ios".equalsIgnoreCase(AppConstants.platform)){
			component.aZ().a(app.fontFactory.helveticaNeueCondFont(textSize));	
		}else{
			component.aZ().a(app.fontFactory.robotoBoldFont(textSize));	
		}
	}
	/**
	 * Lays out methods in a grid of three columns, rounding rows up: 7 methods give 3 rows, 6 give
	 * 2.
	 */
	public q createMethodList() {
		// The "methodcount" entry must be a parseable integer, and entries "method1" to "methodN"
		// must each hold a table with "name" and "code".
		int totalCount = Integer.parseInt((String) params.get("methodcount"));
		int rows = 0;
		int cols = 3;
		if (totalCount % cols == 0) {
			rows = totalCount / cols;
		} else {
			rows = (int) (totalCount / cols) + 1;
		}

		q mainContainer =  new q(new com.codename1.t.e.d_2(rows, cols));
		mainContainer.a_("ContainerTopSpace");
		mainContainer.aZ().b(0, 0, 3, 3);
		mode = (String) params.get("mode");
		transType = (String) params.get("transtype");
		// The mode, transType and paymentUrl fields are set here, so buildRequestUrl depends on
		// this method having run first.
		paymentUrl = app.toHttpsUrl((String) params.get("paymenturl"));
		for (int i = 1; i <= totalCount; i++) {
			Hashtable methodData = (Hashtable) params.get("method" + i);
			final String name = (String) methodData.get("name");
			final String code = (String) methodData.get("code");
			final com.codename1.t.aa paymentIcon = getMethodIcon(code);
			if (paymentIcon != null) {
				com.codename1.t.d_2 paymentButton = createMethodButton(name, paymentIcon,paymentIcon);

				
				bindSubmitAction(paymentButton, code, name, paymentIcon);
				mainContainer.a((com.codename1.t.o) paymentButton);
			} else {
				com.codename1.t.d_2 paymentButton = createMethodButton(name, null,null);

				
				bindSubmitAction(paymentButton, code, name, paymentIcon);
				mainContainer.a((com.codename1.t.o) paymentButton);
			}

		}
		return mainContainer;
	}

	/**
	 * Maps a method code to its icon image, or returns null for codes not listed.
	 */
	public com.codename1.t.aa getMethodIcon(String code) {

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

	/**
	 * Each click builds a fresh request URL for that method code and shows a new NetPaymentForm.
	 */
	public void bindSubmitAction(com.codename1.t.d_2 target, final String code, final String name, final com.codename1.t.aa icon) {
		target.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 ae) {
				String url = buildRequestUrl(code);
				NetPaymentForm netForm = new NetPaymentForm(
						app, url, amount,
						policyNo, icon, name, params
						);
				y viewForm = netForm.buildForm(form);
				viewForm.cf();

			}
		});

	}

	/**
	 * A non-null selected icon decides whether the enabled or the disabled style is applied.
	 */
	public com.codename1.t.d_2 createMethodButton(String name, com.codename1.t.aa paymentIcon, com.codename1.t.aa selectedPaymentIcon) {
		com.codename1.t.d_2   paymentButton = new com.codename1.t.d_2(name);
		paymentButton.a_("backUIIDBlue");
		paymentButton.e(paymentIcon);
		paymentButton.c(selectedPaymentIcon);
		paymentButton.aZ().a(10, 10, 0, 0);
		paymentButton.ba().a(10, 10, 0, 0);
		paymentButton.bb().a(10, 10, 0, 0);
		paymentButton.bc().a(10, 10, 0, 0);
		com.codename1.t.g.a_2 roundBorder = com.codename1.t.g.a_2.f(2, ThemeConstants.primaryColor);

		paymentButton.bc().a(roundBorder);
		paymentButton.ba().a(roundBorder);
		if(selectedPaymentIcon!=null){
			app.buttonStyler.styleSelectedButton(paymentButton);
			}else{
			app.buttonStyler.styleDisabled(paymentButton);
		}
		
		paymentButton.v(2);
		return paymentButton;
	}

	/**
	 * The URL is built as paymentUrl, then "?data=", then the merchant id, then the pipe-separated
	 * transaction fields, then the posting URL, then the customer fields. The segments are
	 * appended with no separator between them, so their order must match what the receiver
	 * expects.
	 */
	public String buildRequestUrl(String methodCode) {
		StringBuffer sb = new StringBuffer();
		sb.append(paymentUrl);
		sb.append("?data=");
		sb.append((String) params.get("merchantid"));
		StringBuffer encryptSb = new StringBuffer();
		encryptSb.append("|");
		encryptSb.append(trackId).append("|");
		// The unformatted amount is used, not the ".00" display text.
		encryptSb.append(amount).append("|");
		encryptSb.append(sign).append("|");
		encryptSb.append(mode).append("|");

		StringBuffer requestString = new StringBuffer();

		requestString.append("|");
		requestString.append(email).append("|");
		requestString.append(phone).append("|");
		requestString.append(policyNo).append("|");
		requestString.append(renewalPolicyId).append("|");
		requestString.append(trackId).append("|");
		requestString.append((String) params.get("indicator")).append("|");
		requestString.append((String) params.get("dob"));

		requestString.append("|");
		requestString.append(methodCode).append("|");
		requestString.append(transType).append("|");
		// An empty segment keeps a trailing pipe, so the string ends with "||".
		requestString.append("").append("|");
		String data;
		// On iOS the data segments are encoded before being appended to the URL
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			// Only these two segments are passed through the encoder; the merchant id and posting
			// URL are appended as they are.
			sb.append(com.codename1.i.w.a(encryptSb.toString()));
			sb.append(app.toHttpsUrl((String) params.get("postingurl")));
			data = requestString.toString();
			String encryptElements = com.codename1.i.w.a(data);
			sb.append(encryptElements);
		} else {
			sb.append((encryptSb.toString()));
			sb.append(app.toHttpsUrl((String) params.get("postingurl")));
			data = requestString.toString();
			sb.append(data);
		}
		return sb.toString();
	}

}
