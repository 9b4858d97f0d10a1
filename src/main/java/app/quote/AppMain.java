/*
 * Holds the app's shared state and a set of UI and text helpers that other screens call on this
 * object or its statics. initialize fills the statics themeResources, storage, buttonStyler and
 * themeManager, along with the header images and screen size, and most builders below read those,
 * so it must run first. The header builders return containers whose back and home buttons call
 * ce() on a form given at build time, or on mainForm or alternateForm read at press time. Many
 * branches key off AppConstants.platform ("ios", "rim", "and", "win") and
 * AppConstants.screenHeight, while others use the instance screenHeight. The remaining helpers
 * read no fields: month names, tag stripping, header splitting, and GSTIN and PAN checks.
 */
package app.quote;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class AppMain extends base.AppBase{

        public static AppMain instance;
        public static com.codename1.t.y mainForm;
	/**
	 * Static copy of resources made in initialize; buildDialogBody loads its cancel images from
	 * this copy rather than from resources.
	 */
	public static com.codename1.t.k.d_2 themeResources;
	public static com.codename1.i.v storage;
	public static ButtonStyler buttonStyler;
	public static RenderTheme themeManager;
	/**
	 * Created once when the class loads, so every AppMain shares the same object.
	 */
	public static com.codename1.t.e_2 dateButtonGroup = new com.codename1.t.e_2();
	com.codename1.t.y parentForm;
	
	
	String customerEmail;
	String customerDob;
	String paymentEmail;
	/**
	 * Joins tag and message with "::" and a space, so logDebug("Net", "ok") logs "Net:: ok".
	 */
	public static void logDebug(String tag, String message) {
            Logger.log(tag + ":: " + message);
        }

	
	
	public com.codename1.t.y homeForm;
	com.codename1.t.y alternateForm;
	public Hashtable syncResponse; 
	public String contactNumber;
	/**
	 * These four images are loaded from resources in initialize and are null until it runs. Each
	 * header builder passes the active image to the button constructor and the inactive one to
	 * c().
	 */
	public com.codename1.t.aa backInactiveImage;
	public com.codename1.t.aa backActiveImage;
	public com.codename1.t.aa homeInactiveImage;
        public com.codename1.t.aa  homeActiveImage;	
        public com.codename1.t.k.d_2 resources; 
        public String appArg;
	/**
	 * Filled in initialize. displayImage and loadImageAsync compare screenHeight with 490, and
	 * applyIosHeaderPadding and attachBackHandler use screenWidth, so before initialize both read
	 * 0.
	 */
	public int screenWidth;
	public int screenHeight;	
	public com.common.service.RequestProcessor requestProcessor; 
	FontFactory fontFactory;

	

	com.codename1.t.y loadingForm;
	public com.codename1.t.d_2 toolbar; 
	public com.common.model.UserProfile userProfile;
	public com.codename1.t.y lastForm;
	com.common.model.ItemList cachedPolicies;
	com.common.model.ApiResult locatorReplies;
	boolean showPolicyProgress;
	boolean isBusy = false;
	String customerId = "";
	String sessionToken = ""; 
	boolean wideScreen = false;	
	boolean catalogueStored = false; 
	// true when the renewal was opened from the signed-in policy list
	boolean fromMyPolicies = false;
	// set by PolicyAttachForm after an attach; nothing reads it
	boolean shouldRefresh = false;
	public boolean startupSyncDone = false;
	public boolean showFooter = false;
        int retryCount = 0;
        boolean dialogOpen = false;
        boolean formReady = false;

	 /**
	  * Assigns the statics themeResources, storage, buttonStyler and themeManager, which the
	  * static and instance helpers below read. resources must be set before this runs, because the
	  * images are loaded from it.
	  */
	 public void initialize() {
                 toolbar = new com.codename1.t.d_2();
                 appArg = com.codename1.t.t.c().a("AppArg", null);
                 requestProcessor = new com.common.service.RequestProcessor();                 
                 locatorReplies = new com.common.model.ApiResult();
                 cachedPolicies = new com.common.model.ItemList();
                 // The static alias is a reference taken once, so assigning resources again later
                 // leaves themeResources on the old value until initialize runs again.
                 themeResources = resources;
                 userProfile = new com.common.model.UserProfile();
                 screenWidth = com.codename1.t.t.c().C();
                 screenHeight = com.codename1.t.t.c().D();
                 com.codename1.t.t.c().e(true);
                 storage = com.codename1.i.v.a(); 	 
		if (screenHeight < 490) {
			int size = (int) (screenHeight / 8.3333333f);
		} else {
			int size = (int) (screenHeight / 12.5f);
		}
		backActiveImage = resources.e("backActive.png");
		backInactiveImage = resources.e("backInActive.png");
		homeInactiveImage = resources.e("homeInActive.png");
            	homeActiveImage = resources.e("homeActive.png");
                buttonStyler = new ButtonStyler();
                fontFactory = new FontFactory();
                // buildDialogBody styles through this field, so it is null for that method until
                // initialize runs, while the header builders call RenderTheme.getInstance()
                // themselves.
                themeManager = RenderTheme.getInstance();
	  }
								 
/**
 * The appArg field is set in initialize, not from this argument.
 */
public AppMain(String appArg) {
		 
	}
	/**
	 * Sizes a square image from the current display width. On "rim" screens shorter than 490 it is
	 * a third of the width less 25, elsewhere half the width less 50, so a 480-wide phone gives
	 * 480/2 - 50 = 190. The URL is moved to https on iOS and the load is started, and only then is
	 * the placeholder applied. The placeholder step skips any key already in storage.
	 */
	public void displayImage(String imageURL, String imageKey,
			com.codename1.t.d_2 imageButton) {
		Logger.log("Image URL ::: " + imageURL);
		int width;				 
		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& screenHeight < 490) {
			width = (com.codename1.t.t
					.c().C() / 3) - 25;
		} else {
			width = com.codename1.t.t.c().C() / 2 - 50;
		}
		imageURL = toHttpsUrl(imageURL);
		loadImageInto(imageURL, imageKey, imageButton, width);
		setPlaceholderImage(width, imageButton, imageKey);
	}

	public static String toHttpsUrl(String imageURL) {
		if ("ios".equalsIgnoreCase(AppConstants.platform) && imageURL.indexOf("http://") != -1) {
			imageURL = com.codename1.u.k.a(imageURL, "http://", "https://");
		}
		return imageURL;
	}

	public void styleContainer(com.codename1.t.q cont) {
		cont.aZ().a(0xFAFAFA);
		cont.aZ().h(0);
	}

	/**
	 * Case-insensitive whole-string match against fifteen fixed codes. A null code returns false,
	 * and a code with extra spaces, such as "OMPIND ", does not match.
	 */
	public boolean isSpecialProductCode(String productCode) {
		return "COMPREHENSIVEIND".equalsIgnoreCase(productCode) || "COMPREHENSIVE".equalsIgnoreCase(productCode)
				|| "DIABETESIND".equalsIgnoreCase(productCode) || "DIABETESFMLY".equalsIgnoreCase(productCode)
				|| "OMPIND".equalsIgnoreCase(productCode) || "ACCIDENTIND".equalsIgnoreCase(productCode)
				|| "CARDIACCARE".equalsIgnoreCase(productCode) || "CARDIACCAREOLD".equalsIgnoreCase(productCode)
				|| "MED-PRD-032".equalsIgnoreCase(productCode) || "MED-PRD-033".equalsIgnoreCase(productCode)
				|| "MED-PRD-037".equalsIgnoreCase(productCode) || "ACC-PRD-015".equalsIgnoreCase(productCode)
				|| "OMP-PRD-001".equalsIgnoreCase(productCode) || "MED-PRD-063".equalsIgnoreCase(productCode)
				|| "MED-PRD-048".equalsIgnoreCase(productCode);
	}

	/**
	 * Expands a three-letter English abbreviation in any case, so "SEP" gives "September". Any
	 * other text, such as "Sept" or "September", comes back as given. A null month throws.
	 */
	public String expandMonthName(String month) {
		if (month.equalsIgnoreCase("jan")) {
			month = "January";
		} else if (month.equalsIgnoreCase("feb")) {
			month = "February";
		} else if (month.equalsIgnoreCase("mar")) {
			month = "March";
		} else if (month.equalsIgnoreCase("apr")) {
			month = "April";
		} else if (month.equalsIgnoreCase("may")) {
			month = "May";
		} else if (month.equalsIgnoreCase("jun")) {
			month = "June";
		} else if (month.equalsIgnoreCase("jul")) {
			month = "July";
		} else if (month.equalsIgnoreCase("aug")) {
			month = "August";
		} else if (month.equalsIgnoreCase("sep")) {
			month = "September";
		} else if (month.equalsIgnoreCase("oct")) {
			month = "October";
		} else if (month.equalsIgnoreCase("nov")) {
			month = "November";
		} else if (month.equalsIgnoreCase("dec")) {
			month = "December";
		}
		return month;
	}

	/**
	 * All four styles get the same border color. The bb() style is the odd one: it takes
	 * accentColor and 0 where aZ(), bc() and ba() take primaryColor and 255.
	 */
	public void styleNavigationButtons(com.codename1.t.d_2 button) {
		button.aZ().e(com.common.theme.ThemeConstants.borderColor);
		button.bb().e(com.common.theme.ThemeConstants.borderColor);
		button.bc().e(com.common.theme.ThemeConstants.borderColor);
		button.ba().e(com.common.theme.ThemeConstants.borderColor);
		button.aZ().a(com.common.theme.ThemeConstants.primaryColor);
		button.bb().a(com.common.theme.ThemeConstants.accentColor);
		button.bc().a(com.common.theme.ThemeConstants.primaryColor);
		button.ba().a(com.common.theme.ThemeConstants.primaryColor);
		button.aZ().h(255);
		button.bb().h(0);
		button.bc().h(255);
		button.ba().h(255);
	}

	/**
	 * The placeholder size follows AppConstants.screenHeight, not the instance field: 80x80 above
	 * 1000, else 60x60. Both i and j get width, which makes the button square. The placeholder
	 * goes in only when storage has nothing under imageKey, the same key that loadImageAsync
	 * writes the finished image to.
	 */
	public void setPlaceholderImage(int width, com.codename1.t.d_2 imageButton, String imageKey) {
		com.codename1.t.aa placeholder = AppConstants.screenHeight > 1000 ? this.resources.e("load_80x80.gif") : this.resources.e("load_60x60.gif");
		imageButton.i(width);
		imageButton.j(width);
		if (com.codename1.i.v.a().f(imageKey) == null) {
			imageButton.e(placeholder);
		}
	}

	/**
	 * On "rim", an image cached under imageKey is set at once, and a miss starts loadImageAsync,
	 * which works out its own width. The width argument is used only on other platforms, where the
	 * URL, button, key, a width-by-width object and the byte 80 go to a single library call.
	 */
	public void loadImageInto(String imageURL, String imageKey,
			com.codename1.t.d_2 imageButton, int width) {
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {
			com.codename1.t.aa image = (com.codename1.t.aa) com.codename1.i.v
					.a().f(imageKey);
			if (image == null) {			 
				loadImageAsync(imageURL, imageKey,
						imageButton);
			} else {
				imageButton.e(image);
			}
		} else {
			com.codename1.i.a.a_2.a(imageURL,
					imageButton, imageKey, new com.codename1.t.c.a_2(width,
							width), (byte) 80);
		}
	}

	/**
	 * Builds a one-off downloader whose a(InputStream) callback decodes the stream, scales it to
	 * width by width, sets it on imageButton, calls aK().aL() and stores it under imageKey.
	 */
	public void loadImageAsync(final String imageURL,
			final String imageKey,
			final com.codename1.t.d_2 imageButton) {
		try {
			final com.codename1.i.f imageDownloader = new com.codename1.i.f() {
				@Override
				protected void a(InputStream stream) throws IOException {
					// Any exception in the steps below is caught and ignored, so a failure part
					// way through leaves the later steps, such as caching, undone and unreported.
					try {
						// This width must match the formula in displayImage so the downloaded
						// image is the same size as the placeholder it replaces.
						int width;
						if ("rim".equalsIgnoreCase(AppConstants.platform)
								&& screenHeight < 490) {
							width = (com.codename1.t.t
									.c().C() / 3) - 25;
						} else {
							width = com.codename1.t.t.c().C() / 2 - 50;
						}
						com.codename1.t.aa image = com.codename1.t.v.a(stream).b(
								width, width);
						imageButton.e(image);
						imageButton.aK().aL(); 
						com.codename1.i.v
								.a().a(imageKey,
										image);
					} catch (Exception e) {
				 	}

				}
			};
			com.codename1.i.r network = com.codename1.i.r.f();			
			imageDownloader.k(imageURL);
			imageDownloader.e(true);
			imageDownloader.b(false);
			imageDownloader.d(true);
			network.d();
			// The timeout is in milliseconds: five seconds.
			network.a(5 * 1000);
			// The downloader is handed to network last, after its URL and flags are set. A failure
			// anywhere in this setup is caught below, and the method returns without rethrowing.
			network.b(imageDownloader);
		} catch (Exception e) {

		}
	}

	/**
	 * Drops every exact lowercase "<br/>" and trims the result, so "Hi<br/>there<br/>" becomes
	 * "Hithere". Forms such as "<br>", "<BR/>" or "<br />" stay in the text.
	 */
	public String stripBreakTags(String displayText) {
		char[] character = displayText.toCharArray();
		String text = "";
		for (int i = 0; i < character.length; i++) {
			// The bound i < length - 4 keeps i + 4 inside the array and still lets a tag that ends
			// the string match.
			if (i < character.length - 4 && character[i] == '<' && character[i + 1] == 'b' && character[i + 2] == 'r'
					&& character[i + 3] == '/' && character[i + 4] == '>') {
				// Adding 4 here, plus the loop's own i++, moves past all five characters of the
				// tag.
				i += 4;
			} else {
				text += character[i];
			}
		}
		text = text.trim();
		return text;
	}

	/**
	 * Returns a two-element array that stays {null, null} unless the text contains "</br>" and its
	 * first part contains "<b>". Element 0 is the text after "<b>", and element 1 is the second
	 * part. For a first part of "<b>Cover</b> details", start is 0 and end is 8, which gives
	 * "Cover".
	 */
	public String[] splitBoldHeader(String displayText) {
		String[] headerText = new String[2];
		String[] parts = null;
		if (displayText.indexOf("</br>") != -1) {
			parts = com.common.parser.StringSplitter.split(displayText, "</br>");

		}
		if (parts != null && parts[0].indexOf("<b>") != -1) {
			int startIndex = parts[0].indexOf("<b>");
			// If a "</b>" comes before the "<b>", endIndex is below startIndex + 3 and the
			// substring below throws.
			int endIndex = parts[0].indexOf("</b>");
			if (endIndex == -1) {
				endIndex = parts[0].length();
			}
			// The +3 skips the three characters of "<b>". The text is cut at the first "</b>" (or
			// at the end of the first part when it has none), so anything after it is dropped.
			headerText[0] = parts[0].substring(startIndex + 3, endIndex);
			// Reading parts[1] needs the split to have produced at least two elements.
			headerText[1] = parts[1];
		}
		return headerText;
	} 
	/**
	 * Builds a dialog with a loading icon to the left of the message text. One flowLayout
	 * instance, set to 4 and 4, serves both dialogCont and messageCont. The dialog's b("Center",
	 * false) call is made before it is returned, so callers get a dialog that has already been
	 * through that step.
	 */
	public com.codename1.t.s buildMessageDialog(String message) {
		com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2(); 
		flowLayout.b(4);
		flowLayout.a(4);
		com.codename1.t.s dialog = new com.codename1.t.s();
		dialog.c("mainCont");
		dialog.a(com.codename1.t.a.d_2.c());
		dialog.b(com.codename1.t.a.d_2.c());
		dialog.a(new com.codename1.t.e.a_2());
		com.codename1.t.q contentCont = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		contentCont.a_("DialogApiInner");
		com.codename1.t.q dialogCont = new com.codename1.t.q(flowLayout);
		dialogCont.a_("DialogApi");
		com.codename1.t.q messageCont = new com.codename1.t.q(flowLayout);
		messageCont.a_("mainCont");
		com.codename1.t.at messageLabel = new com.codename1.t.at(
				message);
		// Messages under 18 characters get w(8) and x(1); longer ones keep the label's defaults.
		if (message.length() < 18) {
			messageLabel.w(8);
			messageLabel.x(1);
		}
	 
		messageLabel.e(false);
		messageLabel.c(false);
		messageLabel.a_("apiText");
		
		messageLabel.aZ().a(4, true);
		messageLabel.aZ().e(com.common.theme.ThemeConstants.primaryColor);
		com.codename1.t.ae icon = new com.codename1.t.ae();
		icon.a_("dialogIP");
                icon.e(false);
		// This comparison is called on AppConstants.platform itself, so a null platform throws
		// here, unlike the literal-first checks elsewhere. On "and" the icon size follows
		// AppConstants.screenHeight, and every other platform gets the 80x80 image.
		if(AppConstants.platform.equalsIgnoreCase("and")){
	            if (AppConstants.screenHeight > 1000) {
			icon.e(resources.e("load_80x80.gif"));
	            } else {
			icon.e(resources.e("load_60x60.gif"));
	             }
		}else{
                icon.e(resources.e("load_80x80.gif"));
		}
		// On "win" the icon built above is not placed; the container from buildLoaderContainer
		// goes in the West slot instead.
		if ("win".equalsIgnoreCase(AppConstants.platform)) {
			contentCont.a("West", buildLoaderContainer());
		} else {
			contentCont.a("West", icon);
		}

		messageCont.a(messageLabel);
		
		contentCont.a("Center", messageCont);
    		dialogCont.a(contentCont);
		dialog.a("Center", dialogCont);
		
		dialog.b("Center", false);

		return dialog;
	}

	/**
	 * The parentForm parameter hides the field of the same name, and the handler calls ce() on the
	 * argument. On iOS the form's cw() container gets the same treatment as in
	 * applyIosHeaderPadding before the command is registered.
	 */
	public void attachBackHandler(final com.codename1.t.y form, final com.codename1.t.y parentForm) {		
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			com.codename1.t.q cont = form.cw();
			cont.i_(); 
			cont.a_("mainCont");
			cont.i(screenWidth);  
			cont.j(0);
		}
		form.d(new com.codename1.t.n("") {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				parentForm.ce();
			}
		});
	}
	/**
	 * Holds one icon in a flow layout set to 4 and 4; buildMessageDialog uses it on "win" in place
	 * of its own icon.
	 */
	public com.codename1.t.q buildLoaderContainer() {
		com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2();		
		flowLayout.b(4);
		flowLayout.a(4);
		com.codename1.t.q loaderCont = new com.codename1.t.q(flowLayout);
		loaderCont.a_("mainCont");
		com.codename1.t.ae icon = new com.codename1.t.ae();
		icon.a_("mainCont");
		icon.e((new com.codename1.e.c_2()).f_());
		loaderCont.a(icon);
		return loaderCont;
	}

	
	/**
	 * alternateView is bound to homeBtn, but homeBtn is never added to the header, so only the back
	 * button is shown.
	 */
	public com.codename1.t.q buildBackHeader(final com.codename1.t.y form, String labelText,
			final com.codename1.t.y alternateView) {
		com.codename1.t.q mainCont = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		mainCont.a_("headerContBlue");
		styleContainer(mainCont);
		// On short "rim" screens the header height is fixed at about 15% of
		// AppConstants.screenHeight, so 480 gives (int)(480 / 6.6666665) = 72.
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
			mainCont.j((int) (AppConstants.screenHeight / 6.6666665f));
		}
		com.codename1.t.d_2 backBtn = new com.codename1.t.d_2(backActiveImage);
		backBtn.c(backInactiveImage);
		backBtn.a_("backUIIDBlue");
		backBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				// form is read only when the button is pressed, so a null form builds fine but
				// throws on the first press.
				form.ce();
			}
		});		
		com.codename1.t.d_2 homeBtn = new com.codename1.t.d_2(homeActiveImage);
		homeBtn.a_("backUIIDBlue");
		homeBtn.c(homeInactiveImage);
		homeBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				alternateView.ce(); 
			}
		});		
		com.codename1.t.ae titleLabel = new com.codename1.t.ae(labelText);
		titleLabel.a_("TitleBlue");		 
                RenderTheme.getInstance().applyLabelColor(titleLabel,com.common.theme.ThemeConstants.primaryColor); 
		mainCont.a("West", backBtn);
		mainCont.a("Center", titleLabel);
	 	return mainCont;
	}

	
	public com.codename1.t.q buildNavHeader(final com.codename1.t.y form, String labelText,
			final com.codename1.t.y alternateView) {
		com.codename1.t.q mainCont = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		mainCont.a_("headerContBlue");
		styleContainer(mainCont);
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
			mainCont.j((int) (AppConstants.screenHeight / 6.6666665f));
		}
		com.codename1.t.d_2 backBtn = new com.codename1.t.d_2(backActiveImage);
		backBtn.c(backInactiveImage);
		backBtn.a_("backUIIDBlue");
		// The back button is added only when form is non-null, so this callback never runs with a
		// null form.
		backBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				form.ce();
			}
		});		
		com.codename1.t.d_2 homeBtn = new com.codename1.t.d_2(homeActiveImage);
		homeBtn.a_("backUIIDBlue");
		homeBtn.c(homeInactiveImage);
		homeBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
                                  mainForm.ce();

			}
		});		
		com.codename1.t.ae titleLabel = new com.codename1.t.ae(labelText);
		titleLabel.a_("TitleBlue");		 
                RenderTheme.getInstance().applyLabelColor(titleLabel,com.common.theme.ThemeConstants.primaryColor); 
                 
                // A null form leaves out the back button and a null alternateView leaves out the
                // home button. The home button opens the static mainForm, not alternateView,
                // so mainForm must be set before it is pressed.
                if (form != null) {
                    mainCont.a("West", backBtn);
                }
                
                if (alternateView != null) {
                    mainCont.a("East", homeBtn); 
                }
        	        
		mainCont.a("Center", titleLabel);
	 	return mainCont;
	}
	
	
	/**
	 * Builds a title-only header with no buttons, no styleContainer call and no "rim" height rule.
	 * The title is colored through applyLabelColorText rather than applyLabelColor.
	 */
	public com.codename1.t.q buildHeaderRowNew(String labelText) { 		
		com.codename1.t.q mainCont = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		mainCont.a_("headerContBlueNew");
		com.codename1.t.at titleLabel = new com.codename1.t.at(labelText);
		titleLabel.e(false);
		titleLabel.c(false);
		titleLabel.a_("TitleBlue");		 
                RenderTheme.getInstance().applyLabelColorText(titleLabel,com.common.theme.ThemeConstants.primaryColor); 
		mainCont.a("Center", titleLabel);
	 	return mainCont;
	}

	public com.codename1.t.q buildDualNavHeader(final com.codename1.t.y form, String labelText,
			final com.codename1.t.y alternateView) {
		com.codename1.t.q mainCont = new com.codename1.t.q(
				new com.codename1.t.e.a_2());
		mainCont.a_("headerContBlue");
		styleContainer(mainCont);
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
			mainCont.j((int) (AppConstants.screenHeight / 6.6666665f));
		}
		com.codename1.t.d_2 backBtn = new com.codename1.t.d_2(backActiveImage);
		backBtn.c(backInactiveImage);
		backBtn.a_("backUIIDBlue");
		backBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				form.ce();
			}
		});		
		com.codename1.t.d_2 homeBtn = new com.codename1.t.d_2(homeActiveImage);
		homeBtn.a_("backUIIDBlue");
		homeBtn.c(homeInactiveImage);
		// The field alternateForm is read when the button is pressed, not when the header is
		// built. mainForm is used only when alternateForm is null at that moment, and must
		// then be non-null.
		homeBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				if (alternateForm != null) {
					alternateForm.ce();
				} else {
					mainForm.ce();
				}
			}
		});		
		com.codename1.t.ae titleLabel = new com.codename1.t.ae(labelText);
		titleLabel.a_("TitleBlue");		 
                RenderTheme.getInstance().applyLabelColor(titleLabel,com.common.theme.ThemeConstants.primaryColor); 
		// Both buttons are always placed, so form must be non-null by the time back is pressed.
		mainCont.a("West", backBtn);
		mainCont.a("East", homeBtn);
		mainCont.a("Center", titleLabel);
	 	return mainCont;
	}
	
 
	/**
	 * Does anything only on iOS. It uses screenWidth from initialize, so if it is called before
	 * initialize, the width passed to i() is 0.
	 */
	public void applyIosHeaderPadding(com.codename1.t.y form) {
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			com.codename1.t.q cont = form.cw();
			cont.i_(); 
			cont.a_("mainCont");
			cont.i(screenWidth);
			cont.j(0);
		}
	}
     
	/**
	 * Calls e(true) on "rim" and e(false) on every other platform; a null platform takes the else
	 * branch.
	 */
	public void setToggleState(com.codename1.t.af toggleButton) {
		if ("rim".equalsIgnoreCase(AppConstants.platform)) {
			toggleButton.e(true);
		} else {
			toggleButton.e(false);
		}
	}

	/**
	 * Sets the dialog's UIID and wraps buildDialogBody with allowBorder true, so the panel carries
	 * the Ok footer and the "mainCont" and "11" UIIDs. The panel is returned, not added to the
	 * dialog, so the caller must place it.
	 */
	public com.codename1.t.q buildDialogPanel(String titleText, String messageText, com.codename1.t.s dialog) {
		com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
		dialog.c("DialogUiidCustom");
		mainCont.a_("mainCont");
		mainCont.a("Center", buildDialogBody(titleText, messageText, dialog, true));
		return mainCont;
	}

	/**
	 * The Ok handler calls N() on com.codename1.t.t.c() and holds no reference to the dialog it
	 * sits in. Styling goes through the static buttonStyler, which is null until initialize runs.
	 */
	public com.codename1.t.q buildOkFooter() {
		com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2();
		flowLayout.b(4);
		flowLayout.a(4);
		com.codename1.t.q parentCont = new com.codename1.t.q(flowLayout);
		parentCont.a_("mainContListeee");
		com.codename1.t.d_2 okBtn = new com.codename1.t.d_2("      Ok     "); 
		okBtn.a_("QuoteNonImage");
		okBtn.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				com.codename1.t.t.c().N(); 
			}
		});
		buttonStyler.styleNormalButton(okBtn);
		parentCont.a(okBtn);		
		return parentCont;
	}

	 
	/**
	 * Puts a header in North, with the title in the center, a close button in the east and
	 * buildEmptyFooter in the south, and puts the message in Center. allowBorder picks the UIIDs
	 * ("mainCont" and "11", or "mainContListeee" and "1") and decides whether buildOkFooter goes
	 * in South. Reads the statics themeResources and themeManager, so initialize must have run
	 * first.
	 */
	public com.codename1.t.q buildDialogBody(String title, String message, final com.codename1.t.s dlg, boolean allowBorder) {
		dlg.a(com.codename1.t.a.d_2.c());
		dlg.b(com.codename1.t.a.d_2.c());
		com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2();
		flowLayout.a(4);
		flowLayout.b(4);
		com.codename1.t.q backCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
		backCont.a_("MainContUiid");
		com.codename1.t.q mainCont = new com.codename1.t.q(flowLayout);
		mainCont.h(true);
		mainCont.u(false);
		if (allowBorder) {
			mainCont.a_("mainCont");
		} else {
			mainCont.a_("mainContListeee");
		}
		com.codename1.t.at alertMessage = new com.codename1.t.at(message);
		// Messages under 20 characters get w(10).
		if (message.length() < 20) {
			alertMessage.w(10);
		}
		if (allowBorder) {
			alertMessage.a_("11");
		} else {
			alertMessage.a_("1");
		}
		alertMessage.aZ().a(4, true);
                themeManager.applyBorderTextStyle(alertMessage);
		alertMessage.e(false);
		alertMessage.c(false);
		mainCont.a(alertMessage);		
		com.codename1.t.aa closeIcon = themeResources.e("cancelInActive.png");
 		com.codename1.t.aa cancelTitleImg = themeResources.e("cancelActive.png");
		// The close command calls ch() on dlg, the dialog passed in, which is captured when the
		// body is built.
		com.codename1.t.n headerAction = new com.codename1.t.n("", cancelTitleImg) {
			@Override
			public void a(com.codename1.t.b.a_2 m) {
				dlg.ch();
			}
		};
                headerAction.c(closeIcon);
		com.codename1.t.d_2 closeButton = new com.codename1.t.d_2(headerAction);		
		closeButton.a_("backUIIDBlueProp");
		com.codename1.t.q headerCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
		headerCont.a_("FooterContainerddd");
		com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
		titleLabel.a_("titleCategory");		 
                themeManager.applyLabelColor(titleLabel,com.common.theme.ThemeConstants.primaryColor); 
		headerCont.a("Center", titleLabel);
		headerCont.a("East", closeButton);
              
                headerCont.a("South", buildEmptyFooter());
                
		backCont.a("Center", mainCont);
		backCont.a("North", headerCont);
		if (allowBorder) {
			backCont.a("South", buildOkFooter());
		}		
		return backCont;
	}

	/**
	 * The color and the 255 set here are the same whatever the platform.
	 */
	public com.codename1.t.q buildEmptyFooter() {
		com.codename1.t.q emptyCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		emptyCont.aZ().a(0, 1);
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
                       emptyCont.aZ().a(com.common.theme.ThemeConstants.primaryColor);
                       emptyCont.aZ().h(255);
		} else {
			emptyCont.aZ().a(com.common.theme.ThemeConstants.primaryColor); 
			emptyCont.aZ().h(255);
		}
		return emptyCont;
	}

	/**
	 * Replaces dlg's layout and sets its UIID and flags, then fills Center with a body built with
	 * allowBorder false, so it has the close button but no Ok footer. The same dlg is returned for
	 * chaining.
	 */
	public com.codename1.t.s populateDialog(com.codename1.t.s dlg, String message, String title) {
		dlg.a(new com.codename1.t.e.a_2());
		dlg.c("mainCont");
		dlg.H(true);
		dlg.J(true);
		dlg.a("Center", buildDialogBody(title, message, dlg, false));
		return dlg;
	}

	/**
	 * Order matters: the height test runs first, so any screen under 500, iOS or "win" included,
	 * takes cf(). Past that, "win" and iOS differ only in the flag given to b("Center", ...), and
	 * every other platform first gets a command whose handler does nothing. A null platform throws
	 * once the height test fails.
	 */
	public static void configureDialogLayout(com.codename1.t.s dialog) {
		if (AppConstants.screenHeight < 500) {
			dialog.cf();
		} else if ((AppConstants.platform).equalsIgnoreCase("win")) {
			dialog.b("Center", false);
		} else if ((AppConstants.platform).equalsIgnoreCase("ios")) {
			dialog.b("Center", true);
		} else {
			dialog.d(new com.codename1.t.n("") {
				@Override
				public void a(com.codename1.t.b.a_2 m) {
				}
			});
			dialog.b("Center", false);
		}
	}

	/**
	 * Returns the stored string, or "" for a missing key, a null table or key, or a value that is
	 * not a String, since lookup and cast failures are caught.
	 */
	public String lookupString(Hashtable stringTable, String key) {
		try {
			String s = (String) stringTable.get(key);
			if (s == null) {
				return "";
			} else {
				return s;
			}
		} catch (Exception ex) {
			return "";
		}
	}

	// Expects a two-digit code from 01 to 37, a ten-character PAN, one digit and 'Z'.
	public static boolean isValidGstin(String gstin) {
		boolean validFlag = false;
		if (gstin.trim().length() >= 15) {
			String stateCode = gstin.substring(0, 2);
			String panPart = gstin.substring(2, 12);
			String tail = gstin.substring(12, gstin.length());

			try {

				// A non-numeric state code, such as "AB", makes parseInt throw, which lands in the
				// catch and leaves the result false.
				if (!(Integer.parseInt(stateCode) >= 1 && Integer.parseInt(stateCode) <= 37)) {
				} else if (!matchesPanPattern(panPart)) {
				} else if (Integer.parseInt(String.valueOf(tail.charAt(0))) >= 0
						&& Integer.parseInt(String.valueOf(tail.charAt(0))) <= 9) {

					if ('Z' == (tail.charAt(1)))
						validFlag = true;
					else {
					}
				} else {
				}

			} catch (Exception e1) {
				// Any parse or index failure leaves the result false.
			}
		}
		return validFlag;
	}

	/**
	 * The length test is on the trimmed text, but the pattern runs on the uppercased raw text, so
	 * lowercase input such as "abcde1234f" passes as "ABCDE1234F".
	 */
	public static boolean matchesPanPattern(String pan) {
		if (pan.trim().length() < 10) {
			return false;
		}
		com.codename1.util.regex.RE panPattern = new com.codename1.util.regex.RE("[A-Z]{5}[0-9]{4}[A-Z]{1}");
		return panPattern.match(pan.toUpperCase());
	}
 
}
