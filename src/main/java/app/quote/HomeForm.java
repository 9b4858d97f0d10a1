/*
 * Builds the home screen of the quote app and wires each of its buttons to the screens and dialogs
 * they lead to. getInstance hands out one shared HomeForm, and initialize must run before any
 * build method, since it sets the app, resources, screen sizes, icons and relation lists that
 * those methods read. initialize also resends payment requests found under a stored key and drops
 * the ones that got a response. buildMainForm and buildHomeLayout each assemble a layout from row
 * builders, and the attach methods add listeners that lead to login, registration, policy,
 * category, claims, locator and contact screens. Session state lives on the app: sessionToken
 * decides whether Login or Logout is offered, and the Ok button of the logout dialog clears it and
 * rebuilds the auth bar through refreshBody.
 */
package app.quote;

import java.util.Hashtable;
import java.util.Vector;

import com.common.theme.ImageAssets;
import com.common.theme.ThemeConstants;
import com.common.service.RequestProcessor;
import com.common.parser.StringSplitter;
import com.app.validation.ResponseValidator;

/**
 * Most fields are filled by initialize or by the build methods and then read later by listeners
 * when a button is tapped, so the object must outlive the screens it builds. That is one reason a
 * single shared instance is used.
 */
public class HomeForm {

	// singleton instance
	private static HomeForm instance;

	/**
	 * Four public static lists, all filled by populateLists and replaced with new Vector objects
	 * each time initialize runs. Code holding an older Vector keeps the old one.
	 */
	public static Vector relationNames;
	public static Vector relationCodes;
	public static Vector shortRelationNames;
	public static Vector appRelationCodes;

	/**
	 * Set once in initialize. Listeners read sessionToken, contactNumber, startupSyncDone,
	 * locatorReplies and requestProcessor from it when they run, not when they are attached.
	 */
	private AppMain app;
	/**
	 * Copied from app.resources in initialize. loadImages and the banner and panel builders call e
	 * on it with image file names, so it must be set before any of them run.
	 */
	private com.codename1.t.k.d_2 resources;

	// device width
	private int screenWidth;

	// screen height
	private int screenHeight;

	private int headerHeight;

	private int footerHeight;

	/**
	 * Height passed to buildAuthBar. computeSizes sets it to screenHeight / 12.5, so an
	 * 800-pixel-high screen gives 64.
	 */
	private int gap;

	private ButtonStyler buttonStyler;

	/**
	 * Stays null until buildMainForm runs. refreshBody checks for null and does nothing before
	 * that, so a logout from the other layout leaves this container alone.
	 */
	private com.codename1.t.q bodyContainer;

	/**
	 * Each icon has an active and an inactive variant. loadImages fills all fourteen fields, and
	 * the row and menu builders hand them to buttons, so those builders need loadImages to have
	 * run first or they pass null.
	 */
	com.codename1.t.aa claimIcon;

	com.codename1.t.aa claimIconInactive;

	com.codename1.t.aa policyIcon;

	com.codename1.t.aa policyIconInactive;

	com.codename1.t.aa locatorIcon;

	com.codename1.t.aa locatorIconInactive;

	com.codename1.t.aa careIcon;

	com.codename1.t.aa careIconInactive;

	com.codename1.t.aa doctorIcon;

	com.codename1.t.aa doctorIconInactive;

	com.codename1.t.aa loginIcon;

	com.codename1.t.aa loginIconInactive;

	com.codename1.t.aa logoutIcon;

	com.codename1.t.aa logoutIconInactive;

	/**
	 * Shared by the customer care and doctor listeners. The back command built in
	 * buildTitledDialog reads this field when it is tapped, so it acts on whichever dialog was
	 * assigned last.
	 */
	com.codename1.t.s customerCareDialog;
	
	/**
	 * Passed as prevForm to submitKycRequest by the locator listeners.
	 */
	com.codename1.t.s dialog;

	/**
	 * The three plan tables are set by loadProductDetails according to product id and read by
	 * showPlanForm, which picks one by timeline band. A table keeps its previous value when no
	 * matching product is found.
	 */
	Hashtable seniorPlanDetails;

	Hashtable comprehensivePlanDetails;

	Hashtable familyPlanDetails;

	/**
	 * Holds the Login or Logout button built by the most recent buildMenuList call.
	 */
	com.codename1.t.d_2 authButton;

	com.codename1.t.q menuContainer;
	
	/**
	 * Created by submitKycRequest and closed either there, when the city list fails validation, or
	 * in sendCityRequest. sendCityRequest therefore relies on submitKycRequest having set it.
	 */
	com.codename1.t.s progressDialog;

	/**
	 * The first call creates the instance and later calls return that same object. The instance is
	 * not usable until initialize has been called on it.
	 */
	public static HomeForm getInstance() {
		if (instance == null) {
			instance = new HomeForm();
		}
		return instance;
	}

	/**
	 * Initializes sizes, images and lists and resends stored payment requests.
	 * 
	 * @param app
	 *            - application main instance
	 */
	public void initialize(AppMain app) {
		// The order matters. The screen sizes must be copied before computeSizes divides them,
		// resources must be set before loadImages, and the stored payments are resent last.
		this.app = app;
		resources = app.resources;
		screenWidth = AppConstants.screenWidth;
		screenHeight = AppConstants.screenHeight;
		computeSizes();
		loadImages();
		populateLists();
		
		loadStoredPayments();
	}

	/**
	 * Resends each stored payment request string to the processing endpoint, then keeps only those
	 * that got no response. The whole pass is wrapped in a Runnable that is handed to
	 * com.codename1.t.t.c().c.
	 */
	private void loadStoredPayments() {
		Runnable r = new Runnable() {

			@Override
			public void run() {

				// The stored value is cast to a Vector of request strings. When nothing is stored
				// under the key, the pass ends without contacting the endpoint.
				Object storedPayments = com.codename1.i.v.a().f("PAYMENT_REQUEST_CUST");
				Logger.log("Storage pymntData::::   " + storedPayments);
				if (storedPayments != null) {
					// Collects the positions of requests that got a response, so that
					// removeSubmittedPayments can rebuild the list without them.
					Vector postedIndexes=new Vector();
					Vector paymentRequests=(Vector) storedPayments;
				
					for (int i = 0; i < paymentRequests.size(); i++) {
						Hashtable paymentResponse = null;
						String paymentRequest=(String) paymentRequests.get(i);
						// executePlain sends the stored string unchanged as the request body and
						// returns a Hashtable.
						RequestProcessor requestProcessor = new RequestProcessor();
						 paymentResponse = requestProcessor
								.executePlain(
										"https://m.insurer.example/custweb/process",
										paymentRequest);
						Logger.log("Storage Payment Update Response :: "
								+ paymentResponse);
						
						// Any non-null response counts as posted, whatever it contains. A null
						// response leaves the request in the list so the next initialize tries it
						// again.
						if (paymentResponse!=null) {
							//transaction already posted.
							postedIndexes.add(new Integer(i));
						}
					}
					//removing posted transactions.
					removeSubmittedPayments(storedPayments,postedIndexes);
					
				 }
			}
			
		};
		com.codename1.t.t.c().c(r);
	}

	/**
	 * Builds a new Vector of the requests whose position is not in postedIndexes and hands it back
	 * under the same key. For example, with three stored requests where positions 0 and 2 were
	 * posted, only request 1 remains. When every request was posted, an empty Vector is stored
	 * instead of removing the key.
	 */
	private void removeSubmittedPayments(Object storedPayments,Vector postedIndexes) {
		if (storedPayments!=null) {
			Vector paymentRequests=(Vector) storedPayments;
			Vector remainingTnx=new Vector();
			for (int i = 0; i < paymentRequests.size(); i++) {
				// Vector.contains compares with equals, so a new Integer with the same value
				// matches the one added during the resend pass.
				boolean contains=postedIndexes.contains(new Integer(i));
				Logger.log("contains::::  " +contains);
				if (!contains) {
					//not posted
					String paymentRequest=(String) paymentRequests.get(i);
					remainingTnx.add(paymentRequest);
				 }
			}
			// Uses the same "PAYMENT_REQUEST_CUST" key that loadStoredPayments reads, so the next
			// pass sees only the unposted requests.
			com.codename1.i.v.a().a("PAYMENT_REQUEST_CUST", remainingTnx);
			Logger.log("After Deletion::::  " +remainingTnx);
		}
		
	}

	/**
	 * Rebuilds the auth bar inside bodyContainer so it reflects the current sessionToken. The Ok
	 * button of the logout dialog calls this after clearing the token, so Login and Register then
	 * replace Logout. AppMain.mainForm.aL() is called afterwards, as addLogoHeader does on its
	 * form.
	 */
	public void refreshBody() {
		if (bodyContainer != null) {
			bodyContainer.i_();
			bodyContainer.r(buildAuthBar(gap));
			AppMain.mainForm.aL();
		}
	}

	/**
	 * Reads the cached product list and sets the three plan tables by matching product ids.
	 * showPlanForm calls this before each lookup so that the tables follow the latest cached list.
	 */
	public void loadProductDetails() {
		 
		try {
			Hashtable hashtable = null;
			// The cached table holds "productcount" as a String and the products under "product1",
			// "product2" and so on. For a count of "3", the loop reads product1 to product3.
			if (AppMain.storage.f("productdetails1") != null) {
				 hashtable = (Hashtable)AppMain.storage.f("productdetails1");
				int productCount = Integer.parseInt((String) hashtable
						.get("productcount"));
				for (int i = 1; i <= productCount; i++) {
					Hashtable prod = (Hashtable) hashtable.get("product" + i);
					
					// Products without a productid are skipped. Ids are compared ignoring case,
					// and when two products share an id the later one wins. Ids that match none of
					// the three leave the fields unchanged.
					if(prod.get("productid")!=null){
						 String productId=(String) prod.get("productid");
						 if("6709".equalsIgnoreCase(productId)){
							 comprehensivePlanDetails=prod;
						 }
						  if("3342".equalsIgnoreCase(productId)){
								 familyPlanDetails=prod;
							 }
						 if("6725".equalsIgnoreCase(productId)){
							 seniorPlanDetails=prod;
						 }
					}
				 }
			}
		} catch (Exception e) {
			// Any exception, such as a non-numeric count or a missing product entry, stops the
			// loop. The plan fields set before the failure keep their new values.
			e.printStackTrace();
		}
	}

	/**
	 * Derives the layout heights from screenHeight, so it must run after initialize has copied the
	 * screen size. For example, an 800-pixel screen gives a gap of 64 and a footerHeight of about
	 * 264.
	 */
	public void computeSizes() {
		headerHeight = (int) (screenHeight / 1.6949153f);
		gap = (int) (screenHeight / 12.5f);
		footerHeight = (int) (screenHeight / 3.030303f);
	}

	/**
	 * Takes the shared button styler from AppMain and loads the fourteen active and inactive icons
	 * that the row and menu builders use.
	 */
	public void loadImages() {
		buttonStyler = AppMain.buttonStyler;
		int iconSize;
		
		if(("rim".equalsIgnoreCase(AppConstants.platform))
		   && (screenHeight>350)
		   && (screenWidth<490)){
			iconSize = (int) (screenWidth / 20f);
		}else{
			iconSize = (int) (screenWidth / 12.5f);
		}

		// File names are fixed, and each pair follows the Active and InActive naming, apart from
		// the inactive locator icon, which comes from ImageAssets.
		claimIcon = resources.e("Claim_statusActive.png");

		claimIconInactive = resources.e("Claim_statusInActive.png");

		policyIcon = resources.e("mypolicesActive.png");

		policyIconInactive = resources.e("mypolicesInActive.png");

		locatorIcon = resources.e("locationActive.png");

		locatorIconInactive = resources.e(ImageAssets.locationInactiveIcon);

		careIcon = resources.e("customer_careActive.png");

		careIconInactive = resources.e("customer_careInActive.png");

		doctorIcon = resources.e("doctorActive.png");

		doctorIconInactive = resources.e("doctorInActive.png");
		
		loginIcon = resources.e("loginActive.png");

		loginIconInactive = resources.e("loginInActive.png");
		
		logoutIcon = resources.e("logoutActive.png");

		logoutIconInactive = resources.e("logoutInActive.png");

	}

	/**
	 * Main form container builders
	 * 
	 * @return
	 */
	public com.codename1.t.q buildMainForm(com.codename1.t.y form,
                                  boolean isLoggedIn) {

		// Stacks three parts in order: the auth bar, inside bodyContainer so that refreshBody can
		// rebuild it later, then the banner timeline, then the action grid. It also adds the logo
		// header to the form that is passed in.
		com.codename1.t.q mainCont = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		mainCont.a_("mainCont");

		bodyContainer = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		bodyContainer.r(buildAuthBar(gap));
		mainCont.a(bodyContainer);

		// The banner height is footerHeight, so it scales with the screen height.
		mainCont.a(buildScreenshotsTimeline(footerHeight));
		mainCont.a(buildActionGrid());
		// Changes the form itself rather than mainCont, which is why the form is a parameter.
		addLogoHeader(form);
		return mainCont;
	}

	/**
	 * Builds the bar with either Logout, or Login and Register, according to sessionToken, and
	 * sets its height from the argument. buildMainForm and refreshBody both pass gap.
	 */
	public com.codename1.t.q buildAuthBar(int height) {
		com.codename1.t.q authCont = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		authCont.j(height);
		authCont.a_("mainCont");

		// The user counts as logged in only when sessionToken is non-null, not empty and not the
		// literal text "null". Otherwise the Login and Register buttons are shown instead of
		// Logout. The same test is used in buildMenuList.
		if ((app.sessionToken != null) && !"".equalsIgnoreCase(app.sessionToken)
				&& !"null".equalsIgnoreCase(app.sessionToken)) {
			com.codename1.t.d_2 logoutButton = new com.codename1.t.d_2();
			logoutButton.c("     Logout     ");
			logoutButton.a_("popupquote1");
			buttonStyler.styleNormalButton(logoutButton);
			authCont.a("East", logoutButton);

			// The Logout button does not end the session by itself. It opens a confirmation dialog
			// whose Ok button does.
			attachLogoutAction(logoutButton);
		} else {
			com.codename1.t.d_2 loginButton = new com.codename1.t.d_2();
			loginButton.c("     Login     ");
			loginButton.a_("popupquote1");
			attachLoginAction(loginButton);
			buttonStyler.styleNormalButton(loginButton);
			authCont.a("East", loginButton);

			com.codename1.t.d_2 registerButton = new com.codename1.t.d_2();
			registerButton.c("   Register   ");
			registerButton.a_("popupquote1");
			attachRegisterAction(registerButton);
			buttonStyler.styleNormalButton(registerButton);
			authCont.a("West", registerButton);
		}

		return authCont;
	}

	/**
	 * Wraps buildDialogBody with isMain set to true, so the dialog gets the Ok panel. The logout
	 * confirmation is built through this method, which is how its Ok button ends the session.
	 */
	public com.codename1.t.q buildDialogPanel(String title,
                                         String msg, com.codename1.t.s dialog) {
		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.a_2());

		// Styles the dialog passed in, not the container, so the caller's dialog picks up
		// "DialogUiidCustom".
		dialog.c("DialogUiidCustom");

		container.a_("mainCont");
		com.codename1.t.q dialogBody = buildDialogBody(title, msg,
				dialog, true);
		container.a("Center", dialogBody);

		return container;
	}

	/**
	 * Builds a dialog body with the message in the centre and, above it, a title with a back
	 * button. When isMain is true it also adds the Ok panel below and uses the "mainCont" and "11"
	 * UIIDs. Otherwise it uses "mainContListeee" and "1" and has no Ok panel.
	 */
	public com.codename1.t.q buildDialogBody(String title, String msg,
                                        final com.codename1.t.s dialog, boolean isMain) {
		// Only on the "ios" platform are both dialog calls given the value from
		// com.codename1.t.a.d_2.c(). Other platforms skip them.
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			dialog.a(com.codename1.t.a.d_2.c());
			dialog.b(com.codename1.t.a.d_2.c());
		}

		com.codename1.t.e.c_2 mainLayout = new com.codename1.t.e.c_2();
		mainLayout.a(4);
		mainLayout.b(4);

		com.codename1.t.q dialogBody = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		dialogBody.a_("MainContUiid");

		com.codename1.t.q msgCont = new com.codename1.t.q(mainLayout);
		msgCont.h(true);
		msgCont.u(false);
		if (isMain) {
			msgCont.a_("mainCont");
		} else {
			msgCont.a_("mainContListeee");
		}

		com.codename1.t.at messageLabel = new com.codename1.t.at(msg);

		if (isMain) {
			messageLabel.a_("11");
		} else {
			messageLabel.a_("1");
		}

		messageLabel.aZ().a(4, true);

		AppMain.themeManager.applyBorderTextStyle(messageLabel);
		messageLabel.e(false);
		messageLabel.c(false);
		
		msgCont.a(messageLabel);

		com.codename1.t.aa backInactiveIcon = AppMain.themeResources
				.e("cancelInActive.png");
		com.codename1.t.aa backActiveIcon = AppMain.themeResources
				.e("cancelActive.png");
		// The back command calls ch() on the same dialog that the Ok button calls ch() on before
		// clearing the session. So backing out skips every logout step.
		com.codename1.t.n backCommand = new com.codename1.t.n("",
				backActiveIcon) {
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				dialog.ch();
			}

		};
		backCommand.c(backInactiveIcon);
		com.codename1.t.d_2 backButton = new com.codename1.t.d_2(backCommand);
		backButton.a_("backUIIDBlueProp");

		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.a_2());

		container.a_("FooterContainerddd");

		com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
		titleLabel.a_("titleCategory");
		AppMain.themeManager.applyLabelColor(titleLabel,
				ThemeConstants.primaryColor);

		container.a("Center", titleLabel);
		container.a("East", backButton);
		// The title row gets the app's empty footer beneath it, as in buildMessageDialogBody.
		container.a("South", app.buildEmptyFooter());

		dialogBody.a("Center", msgCont);
		dialogBody.a("North", container);

		// Only the main variant gets the Ok panel. This keeps the session-clearing button out of
		// any non-main dialog.
		if (isMain) {
			dialogBody.a("South", buildOkPanel(dialog));
		}

		return dialogBody;
	}

	/**
	 * The Ok button ends the session. It clears the session on the http helper, the last URL, the
	 * stored "sessionId" key and the alternate form, then rebuilds the auth bar, which now shows
	 * Login because sessionToken is null.
	 */
	public com.codename1.t.q buildOkPanel(final com.codename1.t.s dialog) {
		com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
		layout.b(4);
		layout.a(4);
		com.codename1.t.q container = new com.codename1.t.q(layout);
		container.a_("mainContListeee");
		com.codename1.t.d_2 okButton = new com.codename1.t.d_2("      Ok     ");
		okButton.a_("QuoteNonImage");
		// The listener captures the dialog passed in, so each confirmation dialog gets its own Ok
		// handler.
		okButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				// The dialog's ch() is called before the session fields are cleared. refreshBody
				// comes last so that buildAuthBar sees the null sessionToken and offers Login
				// again.
				dialog.ch();
				app.cachedPolicies.setItems(null);
				app.sessionToken = null;
				com.codename1.i.v.a().a("sessionId");
				app.cachedPolicies.setItems(null);
				app.alternateForm = null;
				refreshBody();
			}
		});
		buttonStyler.styleNormalButton(okButton);
		container.a(okButton);
		return container;
	}

	/**
	 * Each tap builds a fresh confirmation dialog asking whether to log out and passes it to cf.
	 * The session is only cleared if the Ok button in that dialog is pressed.
	 */
	public void attachLogoutAction(com.codename1.t.d_2 logoutButton) {
		logoutButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {

				final com.codename1.t.s dialog = new com.codename1.t.s();
				dialog.a(new com.codename1.t.e.a_2());

				dialog.a("Center",
						buildDialogPanel("Acme Insure",
								"Do You Want To Logout ? ", dialog));
				dialog.cf();
			}

		});
	}

	/**
	 * Each tap builds a new RegistrationScreens, passing registerButton.aK() as both form
	 * arguments and an empty string, and hands the register form it creates to cf.
	 */
	public void attachRegisterAction(final com.codename1.t.d_2 registerButton) {
		registerButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				RegistrationScreens register = new RegistrationScreens(app,
						registerButton.aK(), registerButton.aK(), "");
				com.codename1.t.y registerForm = register
						.createRegisterForm();
				registerForm.cf();
			}
			
		});
	}

	/**
	 * Stacks three rows: Renew and Buy, then Claims and Locators, then Call back and Customer
	 * Care. The first row's height is screenHeight / 3.4482758, about 232 on an 800-pixel screen,
	 * and the other two use screenHeight / 6.6666665, about 120.
	 */
	public com.codename1.t.q buildActionGrid() {
		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		int renewBuyHeight = (int) (screenHeight / 3.4482758f);
		int claimsRowHeight = (int) (screenHeight / 6.6666665f);
		int careRowHeight = (int) (screenHeight / 6.6666665f);
		container.a_("InnerContainerpadding");
		container.a(buildRenewBuyPanel(renewBuyHeight));
		container.a(buildClaimsRow(claimsRowHeight));
		container.a(buildCareRow(careRowHeight));
		return container;
	}

	/**
	 * Two buttons side by side. Claims leads to the intimation form and Locators to the locator
	 * flow. The height argument is accepted for symmetry with the other row builders.
	 */
	public com.codename1.t.q buildClaimsRow(int height) {

		com.codename1.t.q rowContainer = new com.codename1.t.q(
				new com.codename1.t.e.d_2(1, 2));

		rowContainer.a_("mainCont");
		// Only screens taller than 800 pixels get top padding of screenHeight / 50. For example, a
		// 1000-pixel screen gets 20.
		if (AppConstants.screenHeight > 800) {
			rowContainer.aZ()
					.a(0, (int) (AppConstants.screenHeight / 50f), 0, 0);
		}

		com.codename1.t.d_2 claimStatusButton = new com.codename1.t.d_2();
		claimStatusButton.w(3);
		claimStatusButton.c("Claims");

		claimStatusButton.e(claimIcon);
		claimStatusButton.a_("QuoteIcon");

		claimStatusButton.c(claimIconInactive);
		buttonStyler.styleNormalButton(claimStatusButton);
		attachClaimsAction(claimStatusButton);

		com.codename1.t.d_2 locatorButton = new com.codename1.t.d_2();
		locatorButton.c("Locators");
		locatorButton.w(3);

		locatorButton.e(locatorIcon);
		locatorButton.a_("QuoteIcon");
		locatorButton.c(locatorIconInactive);

		attachLocatorAction(locatorButton);
		buttonStyler.styleNormalButton(locatorButton);
		rowContainer.a(claimStatusButton);

		rowContainer.a(locatorButton);
		return rowContainer;
	}

	/**
	 * Pairs the Call back button, which uses the doctor action, with the Customer Care button. The
	 * icons come from loadImages.
	 */
	public com.codename1.t.q buildCareRow(int height) {

		com.codename1.t.q rowContainer = new com.codename1.t.q(
				new com.codename1.t.e.d_2(1, 2));
		rowContainer.a_("mainCont");
		rowContainer.ad();
		rowContainer.ae();
		com.codename1.t.d_2 doctorButton = new com.codename1.t.d_2();

		doctorButton.c("Call back");
		doctorButton.a_("QuoteIcon");
		doctorButton.e(doctorIcon);

		doctorButton.c(doctorIconInactive);
		doctorButton.w(3);
		attachDoctorAction(doctorButton);
		buttonStyler.styleNormalButton(doctorButton);

		com.codename1.t.d_2 careButton = new com.codename1.t.d_2();
		careButton.e(careIcon);
		careButton.c("Customer Care");

		careButton.a_("QuoteIcon");
		careButton.c(careIconInactive);
		buttonStyler.styleNormalButton(careButton);
		attachCustomerCareAction(careButton);
		rowContainer.a(doctorButton);
		rowContainer.a(careButton);

		return rowContainer;
	}

	/**
	 * Each tap builds a new Customer Care dialog showing the type 2 contact list, for support
	 * calls and email. It is assigned to customerCareDialog before buildTitledDialog runs, so the
	 * back button in its header acts on this same dialog.
	 */
	public void attachCustomerCareAction(final com.codename1.t.d_2 careButton) {
		careButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				customerCareDialog = new com.codename1.t.s();

				customerCareDialog.c("DialogUiidCustom");

				com.codename1.t.q content = customerCareDialog
						.bT();
				content.a(new com.codename1.t.e.a_2());
				content.a("Center", buildTitledDialog(" Customer Care ", 2));

				if ("ios".equalsIgnoreCase(AppConstants.platform)) {
					customerCareDialog.a(com.codename1.t.a.d_2.c());
					customerCareDialog.b(com.codename1.t.a.d_2.c());
				}

				// Only on the "rim" platform with a screen under 490 pixels high does the dialog
				// get an extra command whose action does nothing.
				if (("rim".equalsIgnoreCase(AppConstants.platform))
						&& (AppConstants.screenHeight < 490)) {
					customerCareDialog.d(new com.codename1.t.n("") {
						@Override
						public void a(com.codename1.t.b.a_2 e) {
						}
					});
				}

				customerCareDialog.b("Center", false);

			}
		});
	}

	/**
	 * Opens the "Need help in buying a plan?" contact dialog, which uses the type 1 phone list,
	 * but only once the insurance types response is cached. Until then it shows a short loading
	 * message instead.
	 */
	public void attachDoctorAction(final com.codename1.t.d_2 doctorButton) {
		doctorButton.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				Object respObj = com.codename1.i.v.a().f("insurancetypesresp1");
				if (respObj == null) {
					showMessageDialog(" Call ",
							"Loading.. please try after some time");
				} else {
					customerCareDialog = new com.codename1.t.s();
					customerCareDialog.c("DialogUiidCustom");
					customerCareDialog
							.a(new com.codename1.t.e.a_2());
					// This sets app.contactNumber to the service contact text, which buildPhoneList
					// splits by commas. An empty value is used when the response is missing or
					// malformed.
					loadCompanyContact();
					customerCareDialog.a("Center",
                            buildTitledDialog("Need help in buying a plan?",
                                    1));
                    if ("ios".equalsIgnoreCase(AppConstants.platform)) {
						customerCareDialog.a(com.codename1.t.a.d_2.c());
						customerCareDialog.b(com.codename1.t.a.d_2.c());
					}
					customerCareDialog.b("Center", false);
					// Unlike the customer care dialog, this one always gets the empty command, on
					// every platform, after b("Center", false) has been called.
					customerCareDialog.d(new com.codename1.t.n("") {
						@Override
						public void a(com.codename1.t.b.a_2 e) {
						}
					});
				}
			}
		});

	}

	/**
	 * Sets app.contactNumber from the cached company details for buildPhoneList to split. The text
	 * is read from the "custservicecontact" entry of the "company1" table in the "compdtlsresp1"
	 * response.
	 */
	public void loadCompanyContact() {
		try {
			com.codename1.i.v appStorage = com.codename1.i.v.a();
			if (appStorage.f("compdtlsresp1") != null) {
				Hashtable compDtlsResponse = (Hashtable) appStorage
						.f("compdtlsresp1");
				Hashtable companyDtls = (Hashtable) compDtlsResponse
						.get("company1");
				// The value may hold several numbers separated by commas. buildPhoneList later
				// keeps only the first one in app.contactNumber.
				app.contactNumber = (String) companyDtls.get("custservicecontact");
				Logger.log("Contact Num:: " + app.contactNumber);
			} else {
				app.contactNumber = "";
			}
		} catch (Exception e) {
			// Any failure, such as a missing "company1" entry or a value of the wrong type, falls
			// back to an empty contact number instead of propagating.
			app.contactNumber = "";
		}
	}

	/**
	 * Each tap builds a new LoginForm with the mode string "L" and hands the form from buildForm
	 * to cf. Both auth builders attach this to their Login button.
	 */
	public void attachLoginAction(final com.codename1.t.d_2 loginButton) {
		loginButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				LoginForm loginForm = new LoginForm(app,
						loginButton.aK(), "L");
				com.codename1.t.y mainForm = loginForm.buildForm();
				mainForm.cf();
			}
		});
	}

	/**
	 * Renew Now and Buy Now side by side, with a height set from the argument. The top margin is
	 * screenHeight / 33.333332, about 24 on an 800-pixel screen.
	 */
	public com.codename1.t.q buildRenewBuyPanel(int height) {

		com.codename1.t.q renewBuyPanel = new com.codename1.t.q(
				new com.codename1.t.e.d_2(1, 2));
		renewBuyPanel.j(height);
		renewBuyPanel.a_("mainCont");

		int topSpace = (int) (AppConstants.screenHeight / 33.333332f);

		renewBuyPanel.aZ().a(0, topSpace, 0, 0);

		com.codename1.t.aa buyNowActive = resources
				.e("buynowActiveMain.png");

		com.codename1.t.aa buyNowInactive = resources
				.e("buyNowInactiveMain.png");

		com.codename1.t.aa renewalActive = resources
				.e("renewalActive.png");

		com.codename1.t.aa renewalInactive = resources
				.e("renewalInactive.png");

		com.codename1.t.d_2 renewButton = new com.codename1.t.d_2("Renew Now");
		renewButton.a_("ProductInfoMain");
		// Here the inactive image goes to e and the active one to c, the reverse of how the claims
		// and locator icons are passed.
		renewButton.e(renewalInactive);
		renewButton.c(renewalActive);
		attachRenewAction(renewButton);

		renewButton.v(2);
		AppMain.buttonStyler.styleNormalButton(renewButton);

		com.codename1.t.d_2 buyNowButton = new com.codename1.t.d_2("Buy Now");

		attachBuyAction(buyNowButton);

		buyNowButton.e(buyNowInactive);
		buyNowButton.c(buyNowActive);
		buyNowButton.a_("ProductInfoMain");
		AppMain.buttonStyler.styleNormalButton(buyNowButton);
		buyNowButton.v(2);

		renewBuyPanel.a(renewButton);
		renewBuyPanel.a(buyNowButton);

		return renewBuyPanel;
	}

	/**
	 * Each tap builds new PolicyTabs rooted at AppMain.mainForm and hands its root container form
	 * to cf. buildPolicyCards attaches the same action.
	 */
	public void attachRenewAction(final com.codename1.t.d_2 renewButton) {
		renewButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.y mainForm = new PolicyTabs(
						app, AppMain.mainForm).createRootContainer();
				mainForm.cf();
			}

		});
	}

	public void attachBuyAction(final com.codename1.t.d_2 buyNowButton) {
		buyNowButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				try {
					com.codename1.i.v appStorage = com.codename1.i.v.a();
					Object respObj = appStorage
							.f("insurancetypesresp1");

					// If categories have not loaded yet, a request is started once the startup sync
					// is done, and a message is shown while it still runs. The exact form depends on
					// app.startupSyncDone.
					if (respObj == null) {
						if (app.startupSyncDone) {
							SyncManager sync = SyncManager.getInstance();
							sync.sendRequest("C", buyNowButton, "Loading Categories...");
						}else{
							showMessageDialog("        Categories       ", "Loading... ");	 
						}

					} else {
						// With categories cached, the response table is passed to
						// CategoryPageBuilder with buyNowButton.aK() as both form arguments.
						Hashtable insuranceTypes = (Hashtable) respObj;
						CategoryPageBuilder builder = new CategoryPageBuilder();
						 
						com.codename1.t.y mainForm = builder.createRoot(buyNowButton.aK(),buyNowButton.aK(), 
								resources, insuranceTypes, app);
						mainForm.cf();
					}

				} catch (Exception ex) {
					// Any exception while building the category page is only logged, so the tap
					// leaves the current screen as it is.
					Logger.log("ex::: " + ex);
				}
			}
		});
	}

	/**
	 * Builds the banner timeline panel that cycles through the screen images.
	 * 
	 * @return
	 */
	public com.codename1.t.q buildScreenshotsTimeline(int height) {

		// Builds a banner across the full screen width from four images placed at fixed slots, and
		// attaches the plan-form tap handler. buildTimelineCard builds the same banner at a
		// smaller size.
		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));

		container.i(screenWidth);
		container.a_("mainContContent");
		container.j(height);

		com.codename1.t.aa image1 = resources.e("screen-img_01.gif");
		com.codename1.t.aa image2 = resources.e("screen-img_02.gif");
		com.codename1.t.aa image3 = resources.e("screen-img_03.gif");
		com.codename1.t.aa image4 = resources.e("screen-img_04.png");

		// Each image is scaled to the screen width alone. buildTimelineCard scales to an explicit
		// width and height instead.
		com.codename1.t.aa scaledImg1 = image1.b(screenWidth);
		com.codename1.t.aa scaledImg2 = image2.b(screenWidth);
		com.codename1.t.aa scaledImg3 = image3.b(screenWidth);
		com.codename1.t.aa scaledImg4 = image4.b(screenWidth);

		com.codename1.t.a.b_2 img1 = com.codename1.t.a.b_2.a(scaledImg1, 0, 0);
		com.codename1.t.a.b_2 img2 = com.codename1.t.a.b_2.a(scaledImg2, 0, 0);
		com.codename1.t.a.b_2 img3 = com.codename1.t.a.b_2.a(scaledImg3, 0, 0);
		com.codename1.t.a.b_2 img4 = com.codename1.t.a.b_2.a(scaledImg4, 0, 0);
		
		// image4 fills slot 0 and images 1 to 3 fill slots 1 to 3. showPlanForm maps these slots
		// to plans by the value timelineModel.a() returns.
		com.codename1.t.a.b_2 images[] = new com.codename1.t.a.b_2[4];
		images[0] = img4;
		images[1] = img1;
		images[2] = img2;
		images[3] = img3;

		// The four ranges are 0–2500, 2501–5000, 5001–7500 and 7501–10000. They cover the whole
		// 10000 passed to com.codename1.t.a.g.a, so moving a boundary here also means changing the
		// bands in attachTimelineAction and showPlanForm.
		images[0].b(0);
		images[0].c(2500);

		images[1].b(2501);
		images[1].c(5000);

		images[2].b(5001);
		images[2].c(7500);

		images[3].b(7501);
		images[3].c(10000);
		com.codename1.t.a.g timelineModel = com.codename1.t.a.g.a(10000, images,
				new com.codename1.t.c.a_2(screenWidth,height));

		final com.codename1.t.d_2 timeline = new com.codename1.t.d_2(timelineModel);

		// The model is passed to the listener along with the button, because the tap reads the
		// model's current value to choose a plan.
		attachTimelineAction(timeline, timelineModel);

		timeline.a_("timeline");
		// All four style objects get the same two insets of screenWidth / 100, for example 4 on a
		// 400-pixel-wide screen.
		timeline.aZ().b(0, 0, (int) (AppConstants.screenWidth / 100f),
                (int) (AppConstants.screenWidth / 100f));

		timeline.bb().b(0, 0, (int) (AppConstants.screenWidth / 100f),
                (int) (AppConstants.screenWidth / 100f));
		
		timeline.bc().b(0, 0, (int) (AppConstants.screenWidth / 100f),
                (int) (AppConstants.screenWidth / 100f));
		
		timeline.ba().b(0, 0, (int) (AppConstants.screenWidth / 100f),
                (int) (AppConstants.screenWidth / 100f));
		
		container.a(timeline);
		return container;
	}

	/**
	 * Attaches the tap handler shared by both banners. An exception anywhere in the handler is
	 * caught and ignored, so a failed lookup leaves the screen as it is.
	 */
	public void attachTimelineAction(final com.codename1.t.d_2 timeline,
			final com.codename1.t.a.g timelineModel) {
		// With the product list cached, the tap opens the plan form directly. Otherwise, once the
		// startup sync is done, the data is requested first and the form opens only if the response
		// validates. While it still runs, a short "Loading" message names the product under
		// the current timeline position, using the same index bands as showPlanForm.
		timeline.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				try {
					if (AppMain.storage.f("productdetails1") != null) {
						showPlanForm(timeline, timelineModel);
					} else {
						if (app.startupSyncDone) {
							SyncManager sync = SyncManager.getInstance();
							sync.sendRequest("P", null,"Loading Data...");
							// sendRequest is called with a null component here, and the plan form
							// is built only when validateResponse reports success afterwards.
							if (sync.validateResponse()) {
								showPlanForm(timeline, timelineModel);
							}
						}else{
							int index = timelineModel.a();
							String productName = "";
							// The bands overlap at their edges, and the earlier test wins. So 2500
							// gives the first band with an empty name, 5000 the second and 7500
							// the third. For example, 6000 names the third product. Anything
							// outside 0–7500, including a negative value, falls to the last name.
							if ((index >= 0) && (index <= 2500)) {
								productName = "";
							} else if ((index >= 2500) && (index <= 5000)) {
								productName = " Senior Citizen Red Carpet ";
							} else if ((index >= 5000) && (index <= 7500)) {
								productName = " Family Health Optima "; 
							} else {
								productName = " Star Comprehensive ";
							}
							showMessageDialog(productName,
									"Loading... ");	 
						}
					}

				} catch (Exception ex) {

				}
			}
		});
	}

	/**
	 * Builds a small message dialog with a title and text but no buttons. It is given the value
	 * 2000L and then passed to AppMain.configureDialogLayout. The loading messages in the buy,
	 * doctor and banner listeners use this method.
	 */
	public void showMessageDialog(final String productName, String msg) {
		final com.codename1.t.s dialog = new com.codename1.t.s();
		dialog.a(com.codename1.t.a.d_2.c());
		dialog.b(com.codename1.t.a.d_2.c());
		dialog.a(new com.codename1.t.e.a_2());
		dialog.a(2000L);
		dialog.a("Center",
				buildMessageDialogPanel(productName, msg, dialog));
		AppMain.configureDialogLayout(dialog);
	}

	/**
	 * Always passes false to buildMessageDialogBody, so these dialogs use the "mainContListeee"
	 * and "1" UIIDs.
	 */
	public com.codename1.t.q buildMessageDialogPanel(String title,
                                                String msg, final com.codename1.t.s dialog) {

		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.a_2());

		dialog.c("DialogUiidCustom");

		container.a_("mainCont");
		com.codename1.t.q dialogBody = buildMessageDialogBody(title,
				msg, dialog, false);
		container.a("Center", dialogBody);

		return container;
	}

	/**
	 * Similar to buildDialogBody, but it never adds a back button or an Ok panel. dispBtn only
	 * chooses between the two sets of UIIDs.
	 */
	public com.codename1.t.q buildMessageDialogBody(String title,
                                               String msg, final com.codename1.t.s dialog,
                                               boolean dispBtn) {

		com.codename1.t.e.c_2 mainLayout = new com.codename1.t.e.c_2();
		mainLayout.a(4);
		mainLayout.b(4);

		com.codename1.t.q dialogBody = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		dialogBody.a_("MainContUiid");

		com.codename1.t.q msgCont = new com.codename1.t.q(mainLayout);
		msgCont.h(true);
		msgCont.u(false);
		if (dispBtn) {
			msgCont.a_("mainCont");
		} else {
			msgCont.a_("mainContListeee");
		}

		com.codename1.t.at messageLabel = new com.codename1.t.at(msg);

		if (dispBtn) {
			messageLabel.a_("11");
		} else {
			messageLabel.a_("1");
		}

		messageLabel.aZ().a(4, true);

		AppMain.themeManager.applyBorderTextStyle(messageLabel);
		messageLabel.e(false);
		messageLabel.c(false);
		msgCont.a(messageLabel);

		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.a_2());

		container.a_("FooterContainerddd");

		com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
		titleLabel.a_("titleCategoryProcess");
		// The title label gets its own insets of 12, 12, 5 and 5, a zeroed second set, and h(0),
		// which sets it apart from the title in buildDialogBody.
		titleLabel.aZ().a(12, 12, 5, 5);
		titleLabel.aZ().b(0, 0, 0, 0);
		titleLabel.aZ().h(0);
		AppMain.themeManager.applyLabelColor(titleLabel,
				ThemeConstants.primaryColor);

		container.a("Center", titleLabel);
		container.a("South", app.buildEmptyFooter());

		dialogBody.a("Center", msgCont);
		dialogBody.a("North", container);

		return dialogBody;
	}

	/**
	 * Shows the plan form corresponding to the user clicked category
	 * 
	 * @param timeline
	 * @param timelineModel
	 */
	public void showPlanForm(final com.codename1.t.d_2 timeline,
                                    final com.codename1.t.a.g timelineModel) {

		// Reloads the plan tables first so that the lookup below uses the current cached product
		// list.
		loadProductDetails();

		int index = timelineModel.a();
		Hashtable productDetails = null;
		// The same bands as the loading message in attachTimelineAction. For example, 3000 picks
		// the senior plan, 6000 the family plan and 9000 the comprehensive plan. The first band
		// gets a new empty Hashtable.
		if ((index >= 0) && (index <= 2500)) {
			productDetails = new Hashtable();
		} else if ((index >= 2500) && (index <= 5000)) {
			productDetails = seniorPlanDetails;
		} else if ((index >= 5000) && (index <= 7500)) {
			productDetails = familyPlanDetails;
		} else {
			productDetails = comprehensivePlanDetails;
		}
		
		// On the empty first-band table these three gets return null, which is harmless because
		// the isEmpty check below then skips the form.
		String categoryId= (String) productDetails.get("categoryid");
		String productId= (String) productDetails.get("productid");
		String productName= (String) productDetails.get("productname");
		
		// Builds the product form only when the chosen table has entries, so a tap in the first
		// band does nothing.
		if (!productDetails.isEmpty()) {
			ProductDetailsView view = new ProductDetailsView(
					timeline.aK(), timeline.aK(), resources,
					screenWidth, screenHeight, productDetails, app,
					categoryId, productId);

            com.codename1.t.y form = view
					.buildProductForm();
			form.cf();
		}
	}

	/**
	 * Uses the container from form.cG() and puts the logo at its North, then calls aL() on the
	 * form, so the header belongs to the form and not to the container returned by buildMainForm.
	 */
	public void addLogoHeader(com.codename1.t.y form) {
		com.codename1.t.q cont = form.cG();
		cont.a_("mainCont");

		// iconSize is screenHeight / 9.090909, about 88 on an 800-pixel screen. getLogoImage
		// returns the same file whatever size is passed.
		int iconSize = (int) (screenHeight / 9.090909f);

		com.codename1.t.ae logo = new com.codename1.t.ae(getLogoImage(iconSize));

		logo.a_("starHealthLogoUiidMain");

		cont.a(new com.codename1.t.e.a_2());
		com.codename1.t.e.c_2 centerLayout = new com.codename1.t.e.c_2();
		centerLayout.b(4);
		com.codename1.t.q centerCont = new com.codename1.t.q(
				centerLayout);

		centerCont.a_("mainCont");

		cont.a("North", logo);
		form.aL();
	}

	public com.codename1.t.aa getLogoImage(int iconSize) {
		return resources.e("starhealthlogo.png");
	}

	/**
	 * A second home layout with a top row, holding the small banner and the Renew and Buy cards,
	 * above the menu grid. Their heights are screenHeight / 1.8181819 and screenHeight /
	 * 2.2222223, about 440 and 360 on an 800-pixel screen.
	 */
	public com.codename1.t.q buildHomeLayout() {
		com.codename1.t.q homeCont = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		homeCont.a_("mainCont");
		int topContHeight = (int) (AppConstants.screenHeight / 1.8181819f);
		int menuHeight = (int) (AppConstants.screenHeight / 2.2222223f);

		homeCont.a(buildTopRow(topContHeight));
		homeCont.a(buildMenuList(menuHeight));

		return homeCont;
	}

	/**
	 * Puts the banner card and the policy cards side by side at the given height. The banner card
	 * receives the same height so its images are scaled to fit it.
	 */
	public com.codename1.t.q buildTopRow(int height) {
		com.codename1.t.q topCont = new com.codename1.t.q(
				new com.codename1.t.j.d_2(1, 2));
		topCont.a_("mainCont");
		topCont.j(height);

		topCont.a(buildTimelineCard(height));
		topCont.a(buildPolicyCards());

		return topCont;
	}
	
	/**
	 * A stacked Renew Now and Buy Now pair with its own review and buy images. It uses the same
	 * attachRenewAction and attachBuyAction as buildRenewBuyPanel.
	 */
	public com.codename1.t.q buildPolicyCards() {
		com.codename1.t.q topCont = new com.codename1.t.q(
				new com.codename1.t.e.d_2(2, 1));
		topCont.a_("mainCont");
		
		com.codename1.t.aa checkActive = app.resources
				.e("review-policyActive.png");
		com.codename1.t.aa checkInactive = app.resources
				.e("review-policyInActive.png");
		
		com.codename1.t.aa buyNowActive = app.resources
				.e("buynowMainActive.png");
		com.codename1.t.aa buyNowInactive = app.resources
				.e("buynowMainInActive.png");
		
		com.codename1.t.d_2 renewButton = new com.codename1.t.d_2("Renew Now");
		
		renewButton.a_("ProductInfoMain5");
		renewButton.e(checkActive);
		renewButton.v(2);

		renewButton.c(checkInactive);
		buttonStyler.styleNormalButton(renewButton);
		attachRenewAction(renewButton);

		com.codename1.t.d_2 buyNowButton = new com.codename1.t.d_2("Buy Now");
		buyNowButton.e(buyNowActive);
		buyNowButton.c(buyNowInactive);
		buyNowButton.v(2);
		buyNowButton.a_("ProductInfoMain5");
		buttonStyler.styleNormalButton(buyNowButton);
		
		attachBuyAction(buyNowButton);
		topCont.a(renewButton);
		topCont.a(buyNowButton);
		return topCont;
	}

	/**
	 * Builds a two-row menu: a top row of three, holding the Login or Logout button, Claim Status
	 * and Locators, and a bottom row with 24/7 Doctor and Customer Care. Each call replaces
	 * menuContainer and authButton.
	 */
	public com.codename1.t.q buildMenuList(int menuHeight) {
		com.codename1.t.q menuList = new com.codename1.t.q(new com.codename1.t.e.d_2(2, 1));
		menuList.a_("mainCont");
		menuList.j(menuHeight);
		menuList.bb().b(6, 0, 0, 0);

		// Kept in a field, so the row from the latest call is the one stored.
		menuContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 3));

		menuContainer.a_("mainCont");

		com.codename1.t.d_2 claimStatusButton = new com.codename1.t.d_2("Claim Status");

		claimStatusButton.e(claimIcon);
		claimStatusButton.c(claimIconInactive);
		claimStatusButton.v(3);
		styleMenuButton(claimStatusButton);

		attachClaimsAction(claimStatusButton);
		com.codename1.t.d_2 locatorsButton = new com.codename1.t.d_2("Locators");

		locatorsButton.e(locatorIcon);
		locatorsButton.c(locatorIconInactive);
		locatorsButton.v(3);

		styleMenuButton(locatorsButton);

		attachLocatorAction(locatorsButton);

		com.codename1.t.d_2 policiesButton = new com.codename1.t.d_2("My Policies");

		policiesButton.e(policyIcon);
		policiesButton.c(policyIconInactive);
		policiesButton.v(3);
		styleMenuButton(policiesButton);

		com.codename1.t.q careCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
		careCont.a_("mainCont");
		com.codename1.t.d_2 doctorButton = new com.codename1.t.d_2("24/7 Doctor");
		doctorButton.e(doctorIcon);

		styleMenuButton(doctorButton);
		doctorButton.c(doctorIconInactive);
		doctorButton.v(3);
		attachDoctorAction(doctorButton);
		com.codename1.t.d_2 customerCareButton = new com.codename1.t.d_2("Customer Care");
		customerCareButton.e(careIcon);
		customerCareButton.c(careIconInactive);
		customerCareButton.v(3);
		attachCustomerCareAction(customerCareButton);
		styleMenuButton(customerCareButton);
		
		// The same three-part sessionToken test as buildAuthBar, so both layouts agree on whether
		// Logout or Login is offered.
		if ((app.sessionToken != null) && !"".equalsIgnoreCase(app.sessionToken)
				&& !"null".equalsIgnoreCase(app.sessionToken)) {
			authButton = new com.codename1.t.d_2("Logout");
			styleMenuButton(authButton);
			authButton.e(logoutIcon);
			authButton.c(logoutIconInactive);
			authButton.v(3);
			attachLogoutAction(authButton);
		}else{
			authButton = new com.codename1.t.d_2("Login");
			styleMenuButton(authButton);
			authButton.e(loginIcon);
			authButton.c(loginIconInactive);
			authButton.v(3);
			attachLoginAction(authButton);
		}
		
		// The auth button is added first, so it sits leftmost in the top row.
		menuContainer.a(authButton);
		menuContainer.a(claimStatusButton);
		menuContainer.a(locatorsButton);
		careCont.a(doctorButton);
		careCont.a(customerCareButton);
		
		menuList.a(menuContainer);
		menuList.a(careCont);

		return menuList;
	}

	/**
	 * Sets the "Quote" UIID and then applies the shared styler. It returns the same button so that
	 * callers can chain.
	 */
	public com.codename1.t.d_2 styleMenuButton(com.codename1.t.d_2 menuButton) {
		menuButton.a_("Quote");
		buttonStyler.styleNormalButton(menuButton);
		return menuButton;
	}

	/**
	 * Builds the smaller banner used by buildHomeLayout. Its width is screenWidth / 1.3888888,
	 * about 360 on a 500-pixel-wide screen, and the images are scaled to that width and the given
	 * height.
	 */
	public com.codename1.t.q buildTimelineCard(int height) {
		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));

		int width = (int) (AppConstants.screenWidth / 1.3888888f);
		container.i((int) (screenWidth / 1.3888888f));
		container.a_("mainContContent");
		container.j(height);

		com.codename1.t.aa image1 = app.resources
				.e("screen-img_01.gif");
		com.codename1.t.aa image2 = app.resources
				.e("screen-img_02.gif");
		com.codename1.t.aa image3 = app.resources
				.e("screen-img_03.gif");
		com.codename1.t.aa image4 = app.resources
				.e("screen-img_04.png");

		com.codename1.t.aa scaledImg1 = image1.b(width, height);
		com.codename1.t.aa scaledImg2 = image2.b(width, height);
		com.codename1.t.aa scaledImg3 = image3.b(width, height);
		com.codename1.t.aa scaledImg4 = image4.b(width, height);

		com.codename1.t.a.b_2 img1 = com.codename1.t.a.b_2.a(scaledImg1, 0, 0);
		com.codename1.t.a.b_2 img2 = com.codename1.t.a.b_2.a(scaledImg2, 0, 0);
		com.codename1.t.a.b_2 img3 = com.codename1.t.a.b_2.a(scaledImg3, 0, 0);
		com.codename1.t.a.b_2 img4 = com.codename1.t.a.b_2.a(scaledImg4, 0, 0);

		// The same order and slots as buildScreenshotsTimeline, whose bands the shared tap
		// handler (attachTimelineAction, showPlanForm) maps to the plans.
		com.codename1.t.a.b_2 images[] = new com.codename1.t.a.b_2[4];
		images[0] = img4;
		images[1] = img1;
		images[2] = img2;
		images[3] = img3;

		images[0].b(0);
		images[0].c(2500);

		images[1].b(2501);
		images[1].c(5000);

		images[2].b(5001);
		images[2].c(7500);

		images[3].b(7501);
		images[3].c(10000);

		com.codename1.t.a.g timelineModel = com.codename1.t.a.g.a(10000, images,
                        new com.codename1.t.c.a_2(width, height));
		
		com.codename1.t.d_2 timeline = new com.codename1.t.d_2(timelineModel);
		timeline.a_("timeline");
		buttonStyler.styleIcon(timeline);
		container.a(timeline);

		// Uses the same handler as the full-width banner, so a tap here also leads through
		// showPlanForm.
		attachTimelineAction(timeline, timelineModel);

		return container;
	}

	/**
	 * Takes any com.codename1.t.o. A com.codename1.e.h always goes through a new KYC request. Any
	 * other component is cast to com.codename1.t.d_2 and reuses the cached locator replies when it
	 * can.
	 */
	public void attachLocatorAction(final com.codename1.t.o locatorButton) {
		if (locatorButton instanceof com.codename1.e.h) {
			((com.codename1.e.h) locatorButton).a(new com.codename1.t.b.b_2() {

				@Override
				public void a(com.codename1.t.b.a_2 ev) {
					submitKycRequest(dialog, locatorButton);

				}
			});
		} else {
			((com.codename1.t.d_2) locatorButton).a(new com.codename1.t.b.b_2() {

				@Override
				public void a(com.codename1.t.b.a_2 evt) {
					// The locator form is built straight from the cache only when both the city
					// list and the city details are cached. A cached list without details repeats
					// both requests.
					if (app.locatorReplies.getCitiesResponse() != null) {
						if (app.locatorReplies.getCityResponse() == null) {
							submitKycRequest(dialog, locatorButton);
						} else {

							// The city list is extracted again on each tap from the cached
							// response rather than being stored separately.
							Vector cities = extractCities(app.locatorReplies
											.getCitiesResponse());
							LocatorForm locatorForm = new LocatorForm(
									app, locatorButton.aK(),
									locatorButton.aK(), cities, app.locatorReplies
											.getCityResponse());

							com.codename1.t.y form = locatorForm
									.createMainForm();
							form.cf();
						}
					} else {
						submitKycRequest(dialog, locatorButton);
					}

				}
			});
		}
	}

	/**
	 * Makes two calls in a row. Request type 12 fetches the city list, and request type 13 then
	 * fetches details for the first city in that list. The city list is saved in locatorReplies
	 * before validation, so a later tap reuses it.
	 */
	public void submitKycRequest(com.codename1.t.y prevForm,
			final com.codename1.t.o locatorButton) {
		// The progress dialog is shown before the first request so that it stays up across both
		// calls.
		progressDialog = app.buildMessageDialog(
				"Processing...");
		progressDialog.cf();
		// The body comes out as
		// <KYCSignReq><Mode>2</Mode><RequestType>12</RequestType></KYCSignReq>, without any city
		// element.
		StringBuffer reqXml = new StringBuffer();
		reqXml.append("<KYCSignReq>").append("<Mode>")
				.append("2").append("</Mode>");
		reqXml.append("<RequestType>").append(12).append("</RequestType>");
		reqXml.append("</KYCSignReq>");

		String kycSignUrl = "https://m.insurer.example/cust_kyc/KYCService";
		// execute returns the parsed Hashtable directly, so the city-details request starts only
		// after this one has returned.
		Hashtable citiesResp = app.requestProcessor
				.execute(kycSignUrl, reqXml.toString(), true, false);
		app.locatorReplies.setCitiesResponse(citiesResp);

		ResponseValidator validator = new ResponseValidator();
		if (validator.validateRespCode(citiesResp, app)) {
			Vector cities = extractCities(citiesResp);
			// Only the first city in the list is requested, and the other names go to the locator
			// form unchanged.
			sendCityRequest((String) cities.elementAt(0), prevForm, citiesResp,
					locatorButton);
		} else {
			// On failure the progress dialog is closed here, because sendCityRequest, which would
			// otherwise close it, is never reached.
			progressDialog.ch();
		}

	}

	/**
	 * Sends request type 13 for the named city and closes the progress dialog opened by
	 * submitKycRequest. When the response validates, it builds the locator form with the full city
	 * list and these details.
	 */
	public void sendCityRequest(String city, com.codename1.t.y prevForm,
			Hashtable citiesResp, com.codename1.t.o locatorButton) {
		StringBuffer reqXml = new StringBuffer();
		reqXml.append("<KYCSignReq>").append("<Mode>")
				.append("2").append("</Mode>");
		reqXml.append("<RequestType>").append(13).append("</RequestType>");
		// The city name is appended as is, with no escaping, between the City tags.
		reqXml.append("<City>").append(city).append("</City>");
		reqXml.append("</KYCSignReq>");

		String kycSignUrl = "https://m.insurer.example/cust_kyc/KYCService";
		Hashtable cityResp = app.requestProcessor
				.execute(kycSignUrl, reqXml.toString(), true, false);
		ResponseValidator validator = new ResponseValidator();
		// The dialog is closed before validation, so both the success and the failure paths close
		// it.
		progressDialog.ch();
		if (validator.validateRespCode(cityResp, app)) {
			// Only a valid city response is saved for later taps to reuse.
			app.locatorReplies.setCityResponse(cityResp);
			Vector cities = extractCities(citiesResp);

			LocatorForm locatorForm = new LocatorForm(app,
					locatorButton.aK(), locatorButton.aK(),
					cities, cityResp);

			com.codename1.t.y form = locatorForm.createMainForm();
			form.cf();
		}
	}

	/**
	 * Turns the numbered keys of the city response into a Vector in order. For example, a
	 * citiescount of "3" yields the values of city1, city2 and city3. A missing count makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public Vector extractCities(Hashtable citiesResp) {
		Vector cities = new Vector();
		int numberOfCities = Integer.parseInt((String) citiesResp
				.get("citiescount"));
		for (int i = 1; i <= numberOfCities; i++) {
			cities.add((String) citiesResp.get("city" + i));
		}
		return cities;
	}

	/**
	 * Each tap builds a new IntimationForm with AppMain.mainForm passed for both form arguments
	 * and hands the content it builds to cf.
	 */
	public void attachClaimsAction(final com.codename1.t.d_2 claimStatusButton) {
		claimStatusButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.y searchForm = new IntimationForm(
						AppMain.mainForm, AppMain.mainForm, app)
						.buildContent();
				searchForm.cf();
			}

		});
	}

	/**
	 * Builds the contact dialog; type 1 shows the phone contacts, any other
	 * type the customer care contacts.
	 * 
	 * @param title
	 * @param type
	 * @return
	 */
	public com.codename1.t.q buildTitledDialog(String title, int type) {

		// The dialog content has a header at North, with the title and a back button, and one of
		// four contact lists at Center.
		com.codename1.t.q container = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		container.a_("MainContUiid");

		com.codename1.t.ae bodyTxt = new com.codename1.t.ae(title);
		bodyTxt.a_("titleDialog");

		int height = app.screenWidth / 10;

		com.codename1.t.aa backInactiveIcon = app.resources
				.e("cancelInActive.png");
		com.codename1.t.aa backActiveIcon = app.resources
				.e("cancelActive.png");

		// The back command reads the customerCareDialog field when tapped, so callers must assign
		// the dialog to that field before building this content.
		com.codename1.t.n backCommand = new com.codename1.t.n("",
				backActiveIcon) {
			@Override
			public void a(com.codename1.t.b.a_2 ev) {
				customerCareDialog.ch();
			}

		};
		backCommand.c(backInactiveIcon);
		com.codename1.t.d_2 backButton = new com.codename1.t.d_2(backCommand);
		
		backButton.a_("backUIIDBlueProp");
		com.codename1.t.q headerCont = new com.codename1.t.q(
				new com.codename1.t.e.a_2());

		headerCont.a_("FooterContainerddd");

		com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
		titleLabel.a_("titleCategory");
		AppMain.themeManager.applyLabelColor(titleLabel,
				ThemeConstants.primaryColor);

		headerCont.a("Center", titleLabel);
		headerCont.a("East", backButton);

		// The list depends on the type and on whether the platform is "rim" with a screen under
		// 490 pixels high. Type 1 gives the phone list, and any other type gives the customer care
		// list. The small "rim" case uses the button variants with fixed sizes.
		if(type==1){
            if(("rim".equalsIgnoreCase(AppConstants.platform))
                    && (AppConstants.screenHeight<490)){
                container.a("Center", buildRimPhoneList());
            }else{
                container.a("Center", buildPhoneList());
            }
        }else{
            if(("rim".equalsIgnoreCase(AppConstants.platform))
                    && (AppConstants.screenHeight<490)){
                container.a("Center", buildRimContactList());
            }else{
                container.a("Center", buildContactList());
            }

        }

        container.a("North", headerCont);
		return container;
	}

	public com.codename1.t.q buildPhoneList() {
		// The comma-separated values: the first replaces app.contactNumber, so later call actions dial
		// only that number. The second, when there is one, is used as the non toll free number.
		String values[] = StringSplitter.split(app.contactNumber, ",");
		app.contactNumber = values[0];
		// For a contact value of "a,b", app.contactNumber becomes "a" and the non toll free number
		// becomes "b". A single value leaves the second number empty.
		String nonTollFree = values.length > 1 ? values[1] : "";
		com.codename1.t.q contactList = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		contactList.a_("mainContListeee");

		com.codename1.e.h callRow = buildContactRow(null,
				"Call : " + app.contactNumber);
		attachCallAction(callRow);
		AppMain.buttonStyler.styleMenuItem(callRow);

		com.codename1.e.h dialRow = buildContactRow(null,
				"Non Toll Free : " + nonTollFree);
		attachDialAction(dialRow, nonTollFree);
		AppMain.buttonStyler.styleMenuItem(dialRow);

		contactList.a(callRow);
		contactList.a(dialRow);
		return contactList;
	}

	/**
	 * Variant for small "rim" screens with fixed texts. Both buttons are sized to about nine
	 * tenths of the screen width and screenHeight / 6.6666665 high, about 120 on an 800-pixel
	 * screen.
	 */
	public com.codename1.t.q buildRimPhoneList() {
		com.codename1.t.q contactList = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		com.codename1.t.d_2 callButton = new com.codename1.t.d_2("Call : 18005550100");
		int btnWidth = (int) (AppConstants.screenWidth / 1.1111112f);
		int btnHeight = (int) (AppConstants.screenHeight / 6.6666665f);
		callButton.i(btnWidth);
		callButton.j(btnHeight);
		styleMenuButton(callButton);
		attachTollFreeCall(callButton);

		com.codename1.t.d_2 emailButton = new com.codename1.t.d_2("Email : doctor@insurer.example");
		emailButton.a_("Quote");
		emailButton.i(btnWidth);
		emailButton.j(btnHeight);
		styleMenuButton(emailButton);
		attachDoctorEmail(emailButton);

		contactList.a(callButton);
		contactList.a(emailButton);
		return contactList;
	}

	/**
	 * Reads app.contactNumber when tapped, not when built, so it dials whatever value the field
	 * holds at that moment.
	 */
	public void attachCallAction(final com.codename1.e.h callRow) {
		callRow.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.t.c().d(app.contactNumber);
			}
		});
	}

	/**
	 * Unlike attachCallAction, this captures the number when the listener is attached, so later
	 * changes to app.contactNumber do not affect it.
	 */
	public void attachDialAction(final com.codename1.e.h dialRow,
			final String phoneNum) {
		dialRow.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.t.c().d(phoneNum);
			}
		});
	}

	/**
	 * Dials a fixed number that matches the text on the "rim" call button.
	 */
	public void attachTollFreeCall(final com.codename1.t.d_2 callButton) {
		callButton.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.t.c().d("18005550100");
			}
		});
	}

	/**
	 * Passes a single-address array, an empty string as the subject and a message with an empty
	 * body to com.codename1.t.t.c().a.
	 */
	public void attachDoctorEmail(final com.codename1.t.d_2 emailButton) {
		emailButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.k.a_2 mailMsg = new com.codename1.k.a_2("");
				String emailId = "doctor@insurer.example";
				com.codename1.t.t.c().a(new String[] { emailId }, "", mailMsg);
			}
		});
	}

	/**
	 * Builds a row with an optional icon at West and the title at Center. The row itself is what
	 * callers attach their listeners to.
	 */
	public com.codename1.e.h buildContactRow(com.codename1.t.aa icon, String title) {
		com.codename1.e.h rowContainer = new com.codename1.e.h();
		rowContainer.e(true);
		com.codename1.t.ae iconLabel = new com.codename1.t.ae();
		// A null icon leaves the West label without an image, which is how every caller in this
		// class builds its rows.
		if (icon != null) {
			iconLabel.e(icon);
		}
		iconLabel.a_("LabelSpan");
		rowContainer.a("West", iconLabel);
		com.codename1.t.at rowTitle = new com.codename1.t.at();
		rowTitle.a_("LabelSpan2");
		rowTitle.e(false);
		rowTitle.c(false);
		// w(100) is applied to the title together with the two false flags set above it.
		rowTitle.w(100);
		rowTitle.a(title);
		rowContainer.a_("ChangePinUiidMain");
		rowContainer.a("Center", rowTitle);
		return rowContainer;
	}

	/**
	 * Customer care list for larger screens: a call row that dials a fixed number, and a support
	 * email row.
	 */
	public com.codename1.t.q buildContactList() {
		com.codename1.t.q contactList = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		contactList.a_("mainContListeee");

		com.codename1.e.h callRow = buildContactRow(null,
				"Call : 1800 555 0100/ 1800 555 0199");
		attachDialNumber(callRow);
		AppMain.buttonStyler.styleMenuItem(callRow);

		com.codename1.e.h emailRow = buildContactRow(null,
				"Email : support@insurer.example");

		attachSupportEmail(emailRow);
		AppMain.buttonStyler.styleMenuItem(emailRow);

		contactList.a(callRow);
		contactList.a(emailRow);
		return contactList;
	}

	/**
	 * "rim" variant of buildContactList, using buttons sized like those in buildRimPhoneList
	 * instead of rows.
	 */
	public com.codename1.t.q buildRimContactList() {
		com.codename1.t.q contactList = new com.codename1.t.q(
				new com.codename1.t.e.b_2(2));
		contactList.a_("mainContListeee");
		com.codename1.t.d_2 callButton = new com.codename1.t.d_2("Call : 18005550100");
		styleMenuButton(callButton);

		int btnWidth = (int) (AppConstants.screenWidth / 1.1111112f);
		int btnHeight = (int) (AppConstants.screenHeight / 6.6666665f);
		callButton.i(btnWidth);
		callButton.j(btnHeight);
		attachRimDial(callButton);

		com.codename1.t.d_2 emailButton = new com.codename1.t.d_2("Email : support@insurer.example");
		emailButton.i(btnWidth);
		emailButton.j(btnHeight);
		styleMenuButton(emailButton);
		attachRimEmail(emailButton);

		contactList.a(callButton);
		contactList.a(emailButton);
		return contactList;
	}

	/**
	 * Same email action as attachRimEmail, but it accepts a com.codename1.e.h row instead of a
	 * button.
	 */
	public void attachSupportEmail(final com.codename1.e.h emailRow) {
		emailRow.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.k.a_2 mailMsg = new com.codename1.k.a_2("");
				String emailId = "support@insurer.example";
				com.codename1.t.t.c().a(new String[] { emailId }, "",
						mailMsg);
			}
		});
	}

	public void attachRimEmail(final com.codename1.t.d_2 emailButton) {
		emailButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.k.a_2 mailMsg = new com.codename1.k.a_2("");
				String emailId = "support@insurer.example";
				com.codename1.t.t.c().a(new String[] { emailId }, "",
						mailMsg);
			}
		});
	}

	/**
	 * Dials a fixed number regardless of app.contactNumber.
	 */
	public void attachDialNumber(final com.codename1.e.h callRow) {
		callRow.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.t.c().d("1800 555 0100");
			}
		});
	}

	/**
	 * Same fixed number as attachTollFreeCall, attached to the "rim" customer care button.
	 */
	public void attachRimDial(final com.codename1.t.d_2 callButton) {
		callButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.t.c().d("18005550100");
			}
		});
	}

	/**
	 * Fills the four static relation lists, each time replacing any earlier Vector objects.
	 */
	public void populateLists() {
		relationNames = new Vector();
		relationCodes = new Vector();

		// Seventeen names are added here, and seventeen codes below in the same order. So the
		// position of a name gives the position of its code. For example, position 6 holds
		// "Spouse" in one list and "REL_08" in the other.
		relationNames.add("Father");
		relationNames.add("Mother");
		relationNames.add("Sister");
		relationNames.add("Brother");
		relationNames.add("Son");
		relationNames.add("Daughter");
		relationNames.add("Spouse");
		relationNames.add("Grand Father");
		relationNames.add("Grand Mother");
		relationNames.add("FatherinLaw");
		relationNames.add("BrotherinLaw");
		relationNames.add("Others");
		relationNames.add("SoninLaw");
		relationNames.add("Daughter in Law");
		relationNames.add("Cousin Son");
		relationNames.add("Grand Daughter");
		relationNames.add("Grand Son");

		relationCodes.add("REL_01");
		relationCodes.add("REL_02");
		relationCodes.add("REL_03");
		relationCodes.add("REL_04");
		relationCodes.add("REL_05");
		relationCodes.add("REL_06");
		// The codes jump from "REL_06" to "REL_08", so from this point on each code's number is
		// one higher than its position plus one.
		relationCodes.add("REL_08");
		relationCodes.add("REL_09");
		relationCodes.add("REL_10");
		relationCodes.add("REL_11");
		relationCodes.add("REL_12");
		relationCodes.add("REL_13");

		relationCodes.add("REL_14");
		relationCodes.add("REL_15");
		relationCodes.add("REL_16");
		relationCodes.add("REL_17");
		relationCodes.add("REL_18");

		// A separate list of eight names. Its order and spelling differ from relationNames: for
		// example, it starts with "Mother" and spells "Brother In Law" with spaces.
		shortRelationNames = new Vector();

		shortRelationNames.add("Mother");
		shortRelationNames.add("Father");
		shortRelationNames.add("Grand Father");
		shortRelationNames.add("Grand Mother");
		shortRelationNames.add("Brother");
		shortRelationNames.add("Sister");
		shortRelationNames.add("Brother In Law");
		shortRelationNames.add("Others");

		// Eight codes, the same count as shortRelationNames.
		appRelationCodes = new Vector();
		appRelationCodes.add("APP_REL_01");
		appRelationCodes.add("APP_REL_02");
		appRelationCodes.add("APP_REL_03");
		appRelationCodes.add("APP_REL_04");
		appRelationCodes.add("APP_REL_05");
		appRelationCodes.add("APP_REL_06");
		appRelationCodes.add("APP_REL_07");
		appRelationCodes.add("APP_REL_08");

	}
}
