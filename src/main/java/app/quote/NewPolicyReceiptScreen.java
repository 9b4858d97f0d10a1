/*
 * Builds the screen shown after a new-policy payment succeeds, from the policy id, amount,
 * transaction id, logo and logo text given to the constructor. createSuccessView is the entry
 * point. It clears app.cachedPolicies, then fills a new y with three parts: the header from
 * createHeader under "North", a q holding the amount banner and result parts under "Center", and
 * the footer from createFooter under "South". The result parts are createStatusBanner followed by
 * createBody, which stacks the logo label, a divider, createDetails and createLogoRow. The home
 * and Done handlers both call cf() on a y, and the Share text is built from the same three stored
 * strings.
 */
package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.e.f;
import com.codename1.t.d_2;
import com.codename1.t.q;
import com.codename1.t.y;
import com.codename1.t.e.a_2;
import com.codename1.t.e.b_2;
import com.codename1.t.e.c_2;

public class NewPolicyReceiptScreen {

	private AppMain app;

	private String policyId;
	private String amount;
	private String transId;
	private y returnForm;
	/**
	 * May be null; createBody picks a different theme call for the logo label when it is.
	 */
	private com.codename1.t.aa logo;
	private String logoText;

	/**
	 * Only stores the arguments; nothing is built until createSuccessView is called.
	 */
	public NewPolicyReceiptScreen(AppMain app,String policyId,String amount,String transId,y returnForm,com.codename1.t.aa logo,String logoText){

		this.app		=	app;
		this.policyId	=	policyId;
		this.amount		=	amount;
		this.transId	=	transId;
		this.returnForm	=	returnForm;
		this.logo		=	logo;
		this.logoText	=	logoText;

	}

	public y createSuccessView(){

		// The cached policy list is cleared before the form is built, so the new policy shows up
		// when the list is next loaded.
		app.cachedPolicies.setItems(null);
		y successForm	=	new y();
		successForm.a(new a_2());
		// Passes app.lastForm, the same target that the header and the Done button use.
		this.app.attachBackHandler(successForm,this.app.lastForm);

		q mainCont	=	new q(new a_2());

		successForm.a("North",this.createHeader("Success Page",this.app.lastForm));

		// The amount is shown exactly as given, with no ".00" padding, so "1500" stays "1500".
		mainCont.a("North",this.createAmountBanner(this.amount));

		q resultCont	=	new q(new b_2(2));
		resultCont.a(this.createStatusBanner("Transaction Result : "));
		resultCont.a(this.createBody());

		mainCont.a("Center",resultCont);
		// Styling is applied after the banner and result parts have been added.
		app.styleContainer(mainCont);

		successForm.a("Center",mainCont);
		successForm.a("South",this.createFooter());
		return successForm;

	}

	/**
	 * form is captured as a final parameter, so the home listener calls cf() on the form given at
	 * build time, not on whatever app.lastForm holds when tapped.
	 */
	public q createHeader(final String displayTitle,final y form){
		q headerCont	=	new q(new a_2());
		headerCont.a_("headerContBlue");
		// Applies only on "rim" (any case) with screenHeight under 490, for example 480 /
		// 6.6666665 ≈ 72.0, cast to 72; other platforms keep the default.
		if("rim".equalsIgnoreCase(AppConstants.platform)&&AppConstants.screenHeight<490)
			headerCont.j((int)(AppConstants.screenHeight/6.6666665f));

		com.codename1.t.d_2 homeButton =	new com.codename1.t.d_2(this.app.homeActiveImage);
		homeButton.a_("backUIIDBlue");
		homeButton.c(this.app.homeInactiveImage);
		homeButton.a(new com.codename1.t.b.b_2(){
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				form.cf();
			}
		});


		com.codename1.t.ae headerLabel	=	new com.codename1.t.ae(displayTitle);
		headerLabel.a_("TitleBlue");
		RenderTheme.getInstance().applyLabelColor(headerLabel, ThemeConstants.primaryColor);
		headerCont.a("East",homeButton);
		headerCont.a("Center",headerLabel);

		return headerCont;
	}

	/**
	 * The footer q is built with d_2(1, 2) and gets Done first, then Share.
	 */
	public q createFooter(){
		q paymentDetailsFooterCont	=	new q(	new com.codename1.t.e.d_2(1,	2));
		paymentDetailsFooterCont.a_("FooterContainerFooter");
		this.app.styleContainer(paymentDetailsFooterCont);

		d_2 doneButton	=	new d_2();
		doneButton.a_("QuoteNonImage");
		doneButton.c("  Done  ");
		doneButton.a(new com.codename1.t.b.b_2(){
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				// app.lastForm is read when the button is tapped, not when the footer is built.
				app.lastForm.cf();
			}
		});
		AppMain.buttonStyler.styleNormalButton(doneButton);

		f share	=	new f(this.app);
		share.c("  Share  ");
		// The cast null picks the overload taking com.codename1.t.aa.
		share.e((com.codename1.t.aa)null);
		share.a_("QuoteNonImage");
		// String concatenation turns a null field into "null"; e.g. policyId "P1", transId "T9",
		// amount "1500" give "...(PolicyId: P1,Trans Id: T9,Amount: 1500).Thank you.".
		String smsText	=	"Hi, Transaction details for New Policy Payment bearing (PolicyId: " + policyId + ",Trans Id: " + transId + ",Amount: " + amount + ").Thank you.";
		share.a(smsText);
		AppMain.buttonStyler.styleNormalButton(share);

		paymentDetailsFooterCont.a(doneButton);
		paymentDetailsFooterCont.a(share);


		return paymentDetailsFooterCont;
	}
	/**
	 * Adds a top q (logo label, divider, details) and then the caption row from createLogoRow, in
	 * that order.
	 */
	public q createBody(){

		q resultContainer	=	new q(new b_2(2));
		resultContainer.a_("mainCont");
		q top	=	new q(new b_2(1));
		top.a_("mainContMargin1");

		com.codename1.t.ae brokerLabel	=	new com.codename1.t.ae(logoText);
		brokerLabel.a_("LogoLeft");

		// A null logo means the label carries only logoText and gets applyButtonColor; with an
		// image, applyRowColorAlt is used. Both use ThemeConstants.borderColor.
		if(logo == null)
			AppMain.themeManager.applyButtonColor(brokerLabel, ThemeConstants.borderColor);
		else
			AppMain.themeManager.applyRowColorAlt(brokerLabel, ThemeConstants.borderColor);

		brokerLabel.e(logo);
		brokerLabel.v(2);
		top.a(brokerLabel);

		q divider	=	new q(new b_2(2));
		divider.a_("topmargin");
		divider.aZ().a(ThemeConstants.textColor);
		divider.aZ().h(255);
		divider.aZ().h(255);
		top.a(divider);

		top.a(this.createDetails());

		resultContainer.a(top);
		resultContainer.a(createLogoRow());

		return resultContainer;
	}

		/**
		 * The left text ends with "on ", so the right text reads as the end of that sentence.
		 */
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

	/**
	 * Returns the same fixed sentence on every call.
	 */
	public String getAuthorizedMessage(){

		StringBuffer sb	=	new StringBuffer();
		sb.append("Payment Successfully Authorized.You will receive a electronic receipt for the same on ");
		return sb.toString();

	}


	/**
	 * Adds the policy row first, then the transaction row.
	 */
	public q createDetails(){
		q detailsContainer	=	new q(new b_2(2));
		detailsContainer.a_("mainCont");


		com.codename1.t.ae detailsLabel	=	new com.codename1.t.ae("Details");
		detailsLabel.a_("Logo");
		AppMain.themeManager.applyLabelColor(detailsLabel, ThemeConstants.borderColor);

		// The policy row always uses the stacked form, with no My Policies check as in the
		// renewal screen.
		detailsContainer.a(this.createFieldRow("Policy Id :",this.policyId));
		detailsContainer.a(this.createLabelRow("Transacation Id :",this.transId));


		return detailsContainer;
	}

	/**
	 * Differs from createFieldRow only in the b_2 argument (2 here, 1 there) and the value style
	 * name "Logo11"; both use the factors 0.03 for the caption and 0.035 for the value.
	 */
	public q createLabelRow(String caption,String value){

		q row	=	new q(new b_2(2));
		row.a_("mainCont");

		com.codename1.t.ae captionLabel	=	new com.codename1.t.ae();
		captionLabel.a_("Logo");
		captionLabel.c(caption);
		AppMain.themeManager.applyPrimaryStyle(captionLabel, 0.03f);

		com.codename1.t.at valueLabel	=	new com.codename1.t.at();
		valueLabel.w(100);
		valueLabel.e(false);
		valueLabel.c(false);
		valueLabel.a_("Logo11");
		valueLabel.a(value);
		AppMain.themeManager.applyValueStyle(valueLabel,0.035f);

		row.a(captionLabel);
		row.a(valueLabel);

		return row;
	}
	/**
	 * Same parts as createLabelRow, built with b_2(1) and style "Logo" for the value.
	 */
	public q createFieldRow(String caption,String value){

		q row	=	new q(new b_2(1));
		row.a_("mainCont");


		com.codename1.t.ae captionLabel	=	new com.codename1.t.ae();
		captionLabel.a_("Logo");
		captionLabel.c(caption);
		AppMain.themeManager.applyPrimaryStyle(captionLabel, 0.03f);

		com.codename1.t.at valueLabel	=	new com.codename1.t.at();
		valueLabel.w(100);
		valueLabel.e(false);
		valueLabel.c(false);
		valueLabel.a_("Logo");
		valueLabel.a(value);
		AppMain.themeManager.applyValueStyle(valueLabel,0.035f);

		row.a(captionLabel);
		row.a(valueLabel);

		return row;
	}

	/**
	 * Containers stack top to bottom as top underline, message row, bottom underline; each
	 * underline has a fixed height of 2.
	 */
	public q createStatusBanner(String topDisplayMessage){

		q messageRow	=	new q(new b_2(1));
		messageRow.a_("mainCont");

		com.codename1.t.ae successLabel	=	new com.codename1.t.ae();
		successLabel.a_("Logo");
		successLabel.c("Success");


		// The image is looked up by name in app.resources on each call.
		com.codename1.t.aa successImage	=	app.resources.e("renewal-success.png");
		com.codename1.t.ae labelIcon	=	new com.codename1.t.ae();
		labelIcon.a_("Logo");
		labelIcon.e(successImage);

		com.codename1.t.ae messageLabel	=	new com.codename1.t.ae(topDisplayMessage);
		messageLabel.a_("Logo");
		AppMain.themeManager.applyFooterStyle(messageLabel);

		q topHeaderCont	=	new q(new b_2(2));
		q bottomUnderline	=	new q(new b_2(2));
		q topUnderline	=	new q(new b_2(2));

		topHeaderCont.a_("mainCont");
		bottomUnderline.a_("UnderLineUiid");
		bottomUnderline.i(50);
		bottomUnderline.j(2);

		topUnderline.a_("UnderLineUiid");
		topUnderline.i(50);
		topUnderline.j(2);
		// Both branches set the same values on the same three parts, only in a different order.
		if("ios".equalsIgnoreCase(AppConstants.platform))
		{

			bottomUnderline.aZ().a(ThemeConstants.primaryColor);
			topUnderline.aZ().a(ThemeConstants.primaryColor);
			topUnderline.aZ().h(255);
			bottomUnderline.aZ().h(255);
			messageLabel.aZ().e(ThemeConstants.primaryColor);

		}
		else
		{
			topUnderline.aZ().a(ThemeConstants.primaryColor);
			bottomUnderline.aZ().a(ThemeConstants.primaryColor);
			topUnderline.aZ().h(255);
			bottomUnderline.aZ().h(255);
			messageLabel.aZ().e(ThemeConstants.primaryColor);

		}
		topHeaderCont.a(topUnderline);

		// The message row reads: the given message, then "Success", then the icon.
		messageRow.a(messageLabel);
		messageRow.a(successLabel);
		messageRow.a(labelIcon);

		topHeaderCont.a(messageRow);

		topHeaderCont.a(bottomUnderline);

		return topHeaderCont;
	}

	/**
	 * Adds "PAY :", the amount and "INR" in that order. The second value passed to aZ().a is
	 * screenHeight / 12.5 cast to int, e.g. 800 gives 64.
	 */
	public q createAmountBanner(String amount){

		c_2	amountLayout	=	new c_2();
		amountLayout.b(4);
		amountLayout.a(4);

		q amountBanner	=	new q(amountLayout);
		amountBanner.a_("mainCont");
		amountBanner.aZ().a(0,(int)((AppConstants.screenHeight/12.5f)),0,0);

		com.codename1.t.ae payLabel	=	new com.codename1.t.ae("PAY :");
		payLabel.a_("titleProp1");
		// The size factor comes from ThemeConstants.topOffset.
		applyTitleFont(payLabel,ThemeConstants.topOffset);


		com.codename1.t.ae cashLabel	=	new com.codename1.t.ae(amount);

		com.codename1.t.ae currencyLabel	=	new com.codename1.t.ae("INR");
		currencyLabel.a_("RenderHeader31");
		AppMain.themeManager.applyIconColor(currencyLabel, ThemeConstants.borderColor);


		cashLabel.a_("titleProp1");
		// The amount uses ThemeConstants.gutter and primaryColor; "INR" uses borderColor.
		AppMain.themeManager.applySizedColor(cashLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);

		amountBanner.a(payLabel);
		amountBanner.a(cashLabel);
		amountBanner.a(currencyLabel);

		return amountBanner;
	}

	/**
	 * The font is made by the app's font factory, with one typeface for iOS and another for all
	 * other platforms.
	 */
	public void applyTitleFont(com.codename1.t.ae label,float sizeFactor ){

		// Case is ignored, so "IOS" also matches; a null platform makes equalsIgnoreCase return
		// false and takes the else branch.
		if("ios".equalsIgnoreCase(AppConstants.platform))
			label.aZ().a(this.app.fontFactory.helveticaNeueCondFont(sizeFactor));
		else
			label.aZ().a(this.app.fontFactory.robotoBoldFont(sizeFactor));
	}
}
