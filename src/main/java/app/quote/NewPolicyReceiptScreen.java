package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.e.f;
import com.codename1.t.d_2;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.y;
import com.codename1.t.e.a_2;
import com.codename1.t.e.b_2;
import com.codename1.t.e.c_2;

/**
 * Builds the receipt form shown after a new-policy payment, from values captured once in the
 * constructor.
 */
public class NewPolicyReceiptScreen {

	private AppMain app;

	private String policyId;
	private String amount;
	private String transId;
	/**
	 * Stored by the constructor but never read by any method in this class.
	 */
	private y container;
	private com.codename1.t.aa logo;
	private String logoText;

	public NewPolicyReceiptScreen(AppMain app,String policyId,String amount,String transId,y container,com.codename1.t.aa logo,String logoText){

		this.app		=	app;
		this.policyId	=	policyId;
		this.amount		=	amount;
		this.transId	=	transId;
		this.container	=	container;
		this.logo		=	logo;
		this.logoText	=	logoText;

	}

	public y createSuccessView(){

		// The cached policy list is cleared before the form is built, so the new policy shows up
		// when the list is next loaded.
		app.cachedPolicies.setItems(null);
		y successForm	=	new y();
		successForm.a(new a_2());
		this.app.attachBackHandler(successForm,this.app.lastForm);

		q renContMain	=	new q(new a_2());

		successForm.a("North",this.createHeader("Success Page",this.app.lastForm));

		// Unlike the renewal receipt, the amount is shown exactly as given, with no ".00" padding.
		renContMain.a("North",this.createAmountBanner(this.amount));

		q renewalMainCont	=	new q(new b_2(2));
		renewalMainCont.a(this.createStatusBanner("Transaction Result : "));
		renewalMainCont.a(this.createBody());

		renContMain.a("Center",renewalMainCont);
		// Styling comes after the children are added here, while the renewal screen styles the
		// container first.
		app.styleContainer(renContMain);

		successForm.a("Center",renContMain);
		successForm.a("South",this.createFooter());
		return successForm;

	}

	/**
	 * Back goes to the form captured at build time; very short "rim" screens get a header height
	 * of screenHeight / 6.6666665.
	 */
	public q createHeader(final String displayTitle,final y form){
		q renewalHeaderCont	=	new q(new a_2());
		renewalHeaderCont.a_("headerContBlue");
		if("rim".equalsIgnoreCase(AppConstants.platform)&&AppConstants.screenHeight<490)
			renewalHeaderCont.j((int)(AppConstants.screenHeight/6.6666665f));

		com.codename1.t.d_2 backLeftLabel =	new com.codename1.t.d_2(this.app.homeActiveImage);
		backLeftLabel.a_("backUIIDBlue");
		backLeftLabel.c(this.app.homeInactiveImage);
		backLeftLabel.a(new com.codename1.t.b.b_2(){
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				form.cf();
			}
		});


		com.codename1.t.ae headerLabel	=	new com.codename1.t.ae(displayTitle);
		headerLabel.a_("TitleBlue");
		RenderTheme.getInstance().applyLabelColor(headerLabel, ThemeConstants.primaryColor);
		renewalHeaderCont.a("East",backLeftLabel);
		renewalHeaderCont.a("Center",headerLabel);

		return renewalHeaderCont;
	}

	public q createFooter(){
		q paymentDetailsFooterCont	=	new q(	new com.codename1.t.e.d_2(1,	2));
		paymentDetailsFooterCont.a_("FooterContainerFooter");
		this.app.styleContainer(paymentDetailsFooterCont);

		d_2 payment	=	new d_2();
		payment.a_("QuoteNonImage");
		payment.c("  Done  ");
		payment.a(new com.codename1.t.b.b_2(){
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				app.lastForm.cf();
			}
		});
		AppMain.buttonStyler.styleNormalButton(payment);

		f share	=	new f(this.app);
		share.c("  Share  ");
		share.e((com.codename1.t.aa)null);
		share.a_("QuoteNonImage");
		// The share text carries the raw policyId, transId and amount; a null value appears as
		// "null".
		String smsText	=	"Hi, Transaction details for New Policy Payment bearing (PolicyId: " + policyId + ",Trans Id: " + transId + ",Amount: " + amount + ").Thank you.";
		share.a(smsText);
		AppMain.buttonStyler.styleNormalButton(share);

		paymentDetailsFooterCont.a((o)payment);
		paymentDetailsFooterCont.a((o)share);


		return paymentDetailsFooterCont;
	}
	public q createBody(){

		q resultContainer	=	new q(new b_2(2));
		resultContainer.a_("mainCont");
		q top	=	new q(new b_2(1));
		top.a_("mainContMargin1");

		com.codename1.t.ae brokerLabel	=	new com.codename1.t.ae(logoText);
		brokerLabel.a_("LogoLeft");

		if(logo == null)
			AppMain.themeManager.applyButtonColor(brokerLabel, ThemeConstants.borderColor);
		else
			AppMain.themeManager.applyRowColorAlt(brokerLabel, ThemeConstants.borderColor);

		brokerLabel.e(logo);
		brokerLabel.v(2);
		top.a((o)brokerLabel);

		q divider3	=	new q(new b_2(2));
		divider3.a_("topmargin");
		divider3.aZ().a(ThemeConstants.textColor);
		// Set twice to the same value; once would give the same result.
		divider3.aZ().h(255);
		divider3.aZ().h(255);
		top.a(divider3);

		top.a(this.createDetails());

		resultContainer.a(top);
		resultContainer.a(createLogoRow());

		return resultContainer;
	}

		public q createLogoRow(){

		q lowerContainer	=	new q(new b_2(2));
		lowerContainer.a_("mainCont");
		lowerContainer.aZ().b(0,0,2,2);


		com.codename1.t.at lowerLeft	=	new com.codename1.t.at();
		lowerLeft.a_("Logo111");
		lowerLeft.c(false);
		lowerLeft.e(false);
		AppMain.themeManager.applyCaptionColorText(lowerLeft, ThemeConstants.borderColor);
		lowerLeft.a(getAuthorizedMessage());


		com.codename1.t.at lowerRight	=	new com.codename1.t.at();
		lowerRight.a_("mainCont");
		lowerRight.c(false);
		lowerRight.e(false);
		AppMain.themeManager.applyCaptionColorText(lowerRight, ThemeConstants.primaryColor);
		// The right caption uses app.customerEmail, while the renewal screen uses app.paymentEmail.
		lowerRight.a(app.customerEmail);

		lowerContainer.a(lowerLeft);
		lowerContainer.a(lowerRight);
		return lowerContainer;
	}

	public String getAuthorizedMessage(){

		StringBuffer sb	=	new StringBuffer();
		// The trailing "on " runs on into the text in the neighbouring caption.
		sb.append("Payment Successfully Authorized.You will receive a electronic receipt for the same on ");
		return sb.toString();

	}


	public q createDetails(){
		q resultLogoCont	=	new q(new b_2(2));
		resultLogoCont.a_("mainCont");


		// This label is styled but never added, so nothing with the text "Details" shows.
		com.codename1.t.ae logoLabel	=	new com.codename1.t.ae("Details");
		logoLabel.a_("Logo");
		AppMain.themeManager.applyLabelColor(logoLabel, ThemeConstants.borderColor);

		// The policy row always uses the stacked form, with no pending-request check as in the
		// renewal screen.
		resultLogoCont.a(this.createFieldRow("Policy Id :",this.policyId));
		resultLogoCont.a(this.createLabelRow("Transacation Id :",this.transId));


		return resultLogoCont;
	}

	public q createLabelRow(String col1,String col2){

		q resultLogoRowCont	=	new q(new b_2(2));
		resultLogoRowCont.a_("mainCont");

		com.codename1.t.ae propLabel	=	new com.codename1.t.ae();
		propLabel.a_("Logo");
		propLabel.c(col1);
		AppMain.themeManager.applyPrimaryStyle(propLabel, 0.03f);

		com.codename1.t.at propValLabel	=	new com.codename1.t.at();
		propValLabel.w(100);
		propValLabel.e(false);
		propValLabel.c(false);
		propValLabel.a_("Logo11");
		propValLabel.a(col2);
		AppMain.themeManager.applyValueStyle(propValLabel,0.035f);

		resultLogoRowCont.a(propLabel);
		resultLogoRowCont.a(propValLabel);

		return resultLogoRowCont;
	}
	public q createFieldRow(String col1,String col2){

		q resultLogoRowCont	=	new q(new b_2(1));
		resultLogoRowCont.a_("mainCont");


		com.codename1.t.ae propLabel	=	new com.codename1.t.ae();
		propLabel.a_("Logo");
		propLabel.c(col1);
		AppMain.themeManager.applyPrimaryStyle(propLabel, 0.03f);

		com.codename1.t.at propValLabel	=	new com.codename1.t.at();
		propValLabel.w(100);
		propValLabel.e(false);
		propValLabel.c(false);
		propValLabel.a_("Logo");
		propValLabel.a(col2);
		AppMain.themeManager.applyValueStyle(propValLabel,0.035f);

		resultLogoRowCont.a(propLabel);
		resultLogoRowCont.a(propValLabel);

		return resultLogoRowCont;
	}

	/**
	 * Containers stack top to bottom as right underline, message row, left underline; each
	 * underline has a fixed height of 2.
	 */
	public q createStatusBanner(String topDisplayMessage){

		q resultLogoRowCont	=	new q(new b_2(1));
		resultLogoRowCont.a_("mainCont");

		com.codename1.t.ae leftLabel1	=	new com.codename1.t.ae();
		leftLabel1.a_("Logo");
		leftLabel1.c("Success");


		com.codename1.t.aa fontImage	=	app.resources.e("renewal-success.png");
		com.codename1.t.ae labelIcon	=	new com.codename1.t.ae();
		labelIcon.a_("Logo");
		labelIcon.e(fontImage);

		com.codename1.t.ae centerLabel1	=	new com.codename1.t.ae(topDisplayMessage);
		centerLabel1.a_("Logo");
		AppMain.themeManager.applyFooterStyle(centerLabel1);

		q topHeaderCont	=	new q(new b_2(2));
		q leftUnderlineCont	=	new q(new b_2(2));
		q rightUnderlineCont	=	new q(new b_2(2));

		topHeaderCont.a_("mainCont");
		leftUnderlineCont.a_("UnderLineUiid");
		leftUnderlineCont.i(50);
		leftUnderlineCont.j(2);

		rightUnderlineCont.a_("UnderLineUiid");
		rightUnderlineCont.i(50);
		rightUnderlineCont.j(2);
		// Both branches apply the same colours and opacity; only the order of the calls differs.
		if("ios".equalsIgnoreCase(AppConstants.platform))
		{

			leftUnderlineCont.aZ().a(ThemeConstants.primaryColor);
			rightUnderlineCont.aZ().a(ThemeConstants.primaryColor);
			rightUnderlineCont.aZ().h(255);
			leftUnderlineCont.aZ().h(255);
			centerLabel1.aZ().e(ThemeConstants.primaryColor);

		}
		else
		{
			rightUnderlineCont.aZ().a(ThemeConstants.primaryColor);
			leftUnderlineCont.aZ().a(ThemeConstants.primaryColor);
			rightUnderlineCont.aZ().h(255);
			leftUnderlineCont.aZ().h(255);
			centerLabel1.aZ().e(ThemeConstants.primaryColor);

		}
		topHeaderCont.a(rightUnderlineCont);

		resultLogoRowCont.a(centerLabel1);
		resultLogoRowCont.a(leftLabel1);
		resultLogoRowCont.a(labelIcon);

		topHeaderCont.a(resultLogoRowCont);

		topHeaderCont.a(leftUnderlineCont);

		return topHeaderCont;
	}

	public q createAmountBanner(String amount){

		c_2	amountLayout	=	new c_2();
		amountLayout.b(4);
		amountLayout.a(4);

		q topHeaderCont	=	new q(amountLayout);
		topHeaderCont.a_("mainCont");
		// The top margin is screenHeight / 12.5, truncated; for 640 that is 51.2, which becomes
		// 51.
		topHeaderCont.aZ().a(0,(int)((AppConstants.screenHeight/12.5f)),0,0);

		com.codename1.t.ae giveLabel	=	new com.codename1.t.ae("PAY :");
		giveLabel.a_("titleProp1");
		applyRelativeWidth(giveLabel,ThemeConstants.topOffset);


		com.codename1.t.ae cashLabel	=	new com.codename1.t.ae(amount);

		com.codename1.t.ae currencyLabel	=	new com.codename1.t.ae("INR");
		currencyLabel.a_("RenderHeader31");
		// A fixed colour literal rather than a theme value.
		AppMain.themeManager.applyIconColor(currencyLabel, 1184274);


		cashLabel.a_("titleProp1");
		AppMain.themeManager.applySizedColor(cashLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);

		topHeaderCont.a(giveLabel);
		topHeaderCont.a((o)cashLabel);
		topHeaderCont.a(currencyLabel);

		return topHeaderCont;
	}

	/**
	 * The width is worked out by the navigation menu, with iOS handled apart from every other
	 * platform.
	 */
	public void applyRelativeWidth(com.codename1.t.ae label,float widthPercentage ){

		if("ios".equalsIgnoreCase(AppConstants.platform))
			label.aZ().a(this.app.fontFactory.helveticaNeueCondFont(widthPercentage));
		else
			label.aZ().a(this.app.fontFactory.robotoBoldFont(widthPercentage));
	}
}
