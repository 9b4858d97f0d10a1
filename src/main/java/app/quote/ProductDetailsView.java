/*
 * Builds a product detail page and its pop-up dialogs from one Hashtable of product data, read by
 * keys such as "productname", "productdesc", "contentcount" and "content1" to "contentN".
 * buildProductForm assembles a description panel, a list of content buttons and a footer. It
 * switches to a compact arrangement when the platform is "rim" and the screen height is below 490.
 * The buttons get listeners that build dialogs on each click, open a stored link, or start a
 * ProductCriteriaForm. The dialog fields detailDialog and contentDialog are reassigned on every
 * click and used by the cancel commands in the dialog headers.
 */
package app.quote;

import java.util.Hashtable;
import java.util.StringTokenizer;

import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;

public class ProductDetailsView {
	/**
	 * Set by buildProductForm on each call and returned to the caller.
	 */
	com.codename1.t.y productForm;
	/**
	 * Replaced by a new instance on every read-more click in bindDialogAction, before
	 * buildHtmlPanel or buildWordLabels read it for their header.
	 */
	com.codename1.t.s detailDialog;
	com.codename1.t.aa getQuoteActiveIcon, getQuoteInactiveIcon, sendActiveIcon, sendInactiveIcon;
	com.codename1.t.aa buynowActiveIcon, buynowInactiveIcon;
	/**
	 * Both arrays are sized in buildContentList to the "contentcount" value, one slot per content
	 * entry, indexed from zero.
	 */
	boolean[] contentExpanded;
	com.codename1.e.h[] contentViews;
	/**
	 * Replaced on every content-button click; the cancel command built in buildDialogContainer
	 * reads this field when pressed, not when built.
	 */
	com.codename1.t.s contentDialog;
	/**
	 * Overwritten by each buildDialogContainer call.
	 */
	com.codename1.t.q dialogContainer;
	String productImage;
	/**
	 * A single instance for the life of the view, reconfigured by every Features click instead of
	 * being created anew.
	 */
	com.codename1.t.s bodyDialog = new com.codename1.t.s();
	/**
	 * One command object shared by bodyDialog and by the read-more and content dialogs on their
	 * non-iOS paths.
	 */
	com.codename1.t.n backCommand = new com.codename1.t.n("Back") {
		@Override
		public void a(com.codename1.t.b.a_2 evt) {
			
		}
	};
	ButtonStyler styler = new ButtonStyler();
	/**
	 * Shared by every icon container that buildBulletPoint creates; that method sets b(4) and a(0)
	 * on it each call.
	 */
	com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
	RenderTheme theme = RenderTheme.getInstance();
	/**
	 * Fixed at construction from app.lastForm and passed to buildDualNavHeader and to each
	 * ProductCriteriaForm.
	 */
	private final com.codename1.t.y homeForm;
	private com.codename1.t.y baseForm;
	private com.codename1.t.k.d_2 resources;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Source of every text, image and link shown; values are cast to String or Hashtable where
	 * read, so a value of another type throws ClassCastException.
	 */
	private Hashtable productData;
	AppMain app;
	String categoryId;
	String productId;
	String productName;
	String productDescription;

	public ProductDetailsView(com.codename1.t.y parentForm, com.codename1.t.y baseForm, com.codename1.t.k.d_2 resources,
			int screenWidth, int screenHeight, Hashtable productData, AppMain app, String categoryId,
			String productId) {
		
		// The home form comes from app.lastForm; the parentForm argument is never
		// read.
		this.homeForm = app.lastForm;
		this.baseForm = baseForm;
		this.resources = resources;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.productData = productData;
		this.app = app;
		this.categoryId = categoryId;
		this.productId = productId;
		// Name and description are read once here, while other methods read the table again on
		// each call. Missing keys leave null, and a null productName appears as "null" in the
		// share text.
		this.productName = (String) productData.get("productname");
		this.productDescription = (String) productData.get("productdesc");
		Logger.log("PRODEUCT DATATE::::::::::::: " + productData);
	}

	/*
	 * Builds the product page from the product data Hashtable.
	 */
	public com.codename1.t.y buildProductForm() {
		productForm = new com.codename1.t.y();
		app.applyIosHeaderPadding(productForm);
		app.attachBackHandler(productForm, baseForm);

		productForm.a(new com.codename1.t.e.a_2());

		com.codename1.t.q contentContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		
		contentContainer.h(true);
		contentContainer.u(false);
		
		contentContainer.a_("mainContDetailsHeader");
		app.styleContainer(contentContainer);
		com.codename1.t.q lineContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		lineContainer.a_("lineContainerUiid");
		// Compact case: the description panel and the line separator are left out and the footer
		// goes inside contentContainer instead of at "South". This test reads the constructor's
		// screenHeight, whereas buildContentList tests AppConstants.screenHeight.
		if("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490){
			contentContainer.a( buildContentList());
			contentContainer.a( buildFooter());
			
		}else{
			contentContainer.a( buildDescriptionPanel());
			contentContainer.a(lineContainer);
			contentContainer.a( buildContentList());
			productForm.a("South", buildFooter());
		}
		productForm.a("Center", contentContainer);
		
		// The header stacks the dual nav header titled "Product Details" above a row showing
		// productName, placed at "North".
		com.codename1.t.q headerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		headerContainer.a_("mainCont");
		headerContainer.a(app.buildDualNavHeader(
				baseForm, "Product Details", homeForm));

		headerContainer.a(app.buildHeaderRowNew(productName));
		productForm.a("North", headerContainer);
		return productForm;
	}

	/**
	 * Builds a title bar with the title at "Center", a cancel button at "East" and an empty footer
	 * at "South". The cancel command captures the dialog argument itself, so callers must pass the
	 * dialog already created; a null argument makes the cancel click throw NullPointerException.
	 */
	public com.codename1.t.q buildDialogHeader(String title, final com.codename1.t.s dialog) {
		com.codename1.t.aa cancelInactiveIcon = resources
				.e("cancelInActive.png");
		com.codename1.t.aa cancelActiveIcon = resources.e("cancelActive.png");
		com.codename1.t.n cancelCommand = new com.codename1.t.n("",
				cancelActiveIcon) {
			public void a(com.codename1.t.b.a_2 evt) {
				dialog.ch();

			}
		};
		cancelCommand.c(cancelInactiveIcon);
		com.codename1.t.d_2 cancelBtn = new com.codename1.t.d_2(cancelCommand);
		cancelBtn.a_("backUIIDBlueProp");
		com.codename1.t.q titleBar = new com.codename1.t.q(new com.codename1.t.e.a_2());
		titleBar.a_("FooterContainerddd");
		com.codename1.t.ae titleBarLabel = new com.codename1.t.ae(title);
		titleBarLabel.a_("titleCategory");
		theme.applyLabelColor(titleBarLabel,
				ThemeConstants.primaryColor);
		titleBar.a("Center", titleBarLabel);
		titleBar.a("East", cancelBtn);
		titleBar.a("South", app.buildEmptyFooter());
		return titleBar;
	}

	/*
	 * Builds the footer with the quote and send buttons; small BlackBerry
	 * screens also get the brochure button.
	 */
	public com.codename1.t.q buildFooter() {
		// Must run first: it fills the icon fields read just below, which would otherwise still be
		// null on the first call.
		loadButtonImages();
		com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(
				2));

		mainContainer.a_("mainCont");
		
		com.codename1.t.q footerContainer;
		// The compact footer uses d_2(1, 3) and gets the brochure button as a third child below;
		// otherwise d_2(1, 2) takes only the quote and send buttons.
		if("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490){
			footerContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 3));
				
				footerContainer.a_("FooterContainerFooter");
				
		}else{
			footerContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2) );
				
				footerContainer.a_("FooterContainer");
			
		}
		app.styleContainer(footerContainer);
		
		String shareLink = (String) productData
			.get("prodsharelink");
		String shareTemplate = (String) productData
			.get("prodsharetext");
		// shareUrl is derived from "prodsharelink" by AppMain.toHttpsUrl and is used by both the
		// default text and the template text.
		String shareUrl = AppMain.toHttpsUrl(shareLink);
		// The share text sent by the send button, with the product id appended as a query parameter
		// to the share URL; a share template of five parts replaces it below.
		String sendText="Hi please have a look at the Northwind Assurance Product: "+productName+" details at Link : "+shareUrl+"?id="+productId+" . Thank you.";
		
		com.codename1.t.d_2 getQuoteBtn = new com.codename1.t.d_2(
				"Quote");
		
		getQuoteBtn.w(3);
		getQuoteBtn.v(1);
		getQuoteBtn.e(getQuoteActiveIcon);
		getQuoteBtn.c(getQuoteInactiveIcon);
		getQuoteBtn.a_("Quote");
		
		AppMain.buttonStyler.styleNormalButton(getQuoteBtn);

		bindQuoteAction(getQuoteBtn);

		com.codename1.e.f sendBtn = new com.codename1.e.f(
				app);
		sendBtn.v(1);
		sendBtn.w(3);
		sendBtn.e(sendActiveIcon);
		sendBtn.c(sendInactiveIcon);
		
		// A template such as "Have a look at $product$ details at $link$ . Thank you." splits on "$"
		// into five parts: the text between the placeholders is kept, the product name and link are
		// put in. A missing template or one of fewer parts leaves sendText as it is.
		String[] templateParts = shareTemplate == null ? new String[0] : StringSplitter.split(shareTemplate, "$");
		if (templateParts.length >= 5) {
			// Parts 1 and 3, the placeholder names, are dropped, and any part after index 4 is
			// ignored. For parts "Have a look at ", "product", " details at ", "link", " . Thank
			// you." and product "Motor", the text becomes "Have a look at Motor details at " +
			// shareUrl + "?id=" + productId + " . Thank you.".
			sendText = new StringBuffer().append(templateParts[0]).append(productName).append(templateParts[2]).append(shareUrl).append("?id=").append(productId).append(templateParts[4]).toString();
		}
		sendBtn.a(sendText);
		sendBtn.c("Send");
		sendBtn.a_("Quote");
		AppMain.buttonStyler.styleNormalButton(sendBtn);

		com.codename1.t.d_2 featuresButton = new com.codename1.t.d_2(
				"Features");
		featuresButton.a_("Quote");
		AppMain.buttonStyler.styleNormalButton(featuresButton);
		bindFeaturesAction(featuresButton, footerContainer);

		com.codename1.t.d_2 brochureButton = new com.codename1.t.d_2(
				"Brochure");
		brochureButton.a_("Quote");
		AppMain.buttonStyler.styleNormalButton(brochureButton);
		// The link is read from "brochurelink" now and fixed in the listener; a null value is
		// passed on as it is.
		bindLinkAction(brochureButton, (String) productData
				.get("brochurelink"));
		
		new ButtonStyler();
		footerContainer.a(getQuoteBtn);
		footerContainer.a(sendBtn);
		// Same compact test as at the top, so the brochure button lands only in the three-slot
		// footer.
		if("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490){
			footerContainer.a(brochureButton);
		}

		return footerContainer;
	}

	/**
	 * Every click works on the one bodyDialog field, so the same command, UIID and calls are
	 * applied again to a shared instance rather than a fresh dialog.
	 */
	public void bindFeaturesAction(com.codename1.t.d_2 button,
			final com.codename1.t.q _parentCont) {
		button.a(new com.codename1.t.b.b_2() {
			public void a(com.codename1.t.b.a_2 evt) {
				
				bodyDialog.d(backCommand);
				bodyDialog.a_("DialogBody");
				bodyDialog.b("Center", true);
				bodyDialog.J(true);
			}
		});
	}

	/**
	 * Used by buildDescriptionPanel for brochure products: the brochure button opens
	 * "brochurelink" through bindLinkAction, and the read-more button opens the detail dialog with
	 * the given text.
	 */
	public com.codename1.t.q buildReadMorePanel(final String text) {

		com.codename1.t.q readMoreCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1,
				2));
		
		readMoreCont.a_("ReadMoreCont");

		com.codename1.t.d_2 brochureButton = new com.codename1.t.d_2(
				"Brochure");
		brochureButton.a_("BuynowUiid");
		bindLinkAction(brochureButton, (String) productData.get("brochurelink"));
		ButtonStyler buttonStyler = new ButtonStyler();
		buttonStyler.styleNormalButton(brochureButton);

		com.codename1.t.d_2 moreButton = new com.codename1.t.d_2("read more > ");
		moreButton.a_("moreButton");
		buttonStyler.styleNormalButton(moreButton);
		bindDialogAction(moreButton, text);
		
		readMoreCont.a(brochureButton);
		readMoreCont.a(moreButton);
		return readMoreCont;
	}

	/**
	 * Each click builds a new detailDialog and stores it in the field before any panel is built,
	 * because buildHtmlPanel and buildWordLabels hand the field to buildDialogHeader, whose cancel
	 * command keeps that instance.
	 */
	public void bindDialogAction(com.codename1.t.d_2 button,
			final String text) {
		button.a(new com.codename1.t.b.b_2() {
			public void a(com.codename1.t.b.a_2 evt) {

				detailDialog = new com.codename1.t.s();
				detailDialog.c("DialogUiidCustom");
				com.codename1.t.q dialogCont = detailDialog.bT();
				dialogCont.a(new com.codename1.t.e.a_2());
				dialogCont.a_("mainCont");

				// On any "rim" device the text becomes one label per word and a fresh "Back"
				// command is added; other platforms get the single-label panel at "Center".
				if("rim".equalsIgnoreCase(AppConstants.platform)){
					dialogCont.a(buildWordLabels(text, productName));
					detailDialog.d(new com.codename1.t.n("Back") {
						@Override
						public void a(com.codename1.t.b.a_2 evt) {
							
						}
					});
				}else{
				dialogCont.a("Center", buildHtmlPanel(text, productName));
				}
				detailDialog.a(com.codename1.t.a.d_2.c());
				detailDialog.b(com.codename1.t.a.d_2.c());
				// Only the compact case uses b(20, 20, 20, 20, true); larger "rim" screens fall to
				// the non-iOS branch and so get backCommand as well as the "Back" command added
				// above.
				if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
				detailDialog.b(20, 20, 20, 20, true);
				}else{
					detailDialog.J(true);
					if (AppConstants.platform
							.equalsIgnoreCase("ios")) {
						detailDialog.b("Center",
								true);
					} else {
					detailDialog.d(backCommand);
						detailDialog.cf();
					}
				}
			}
		});
	}

	/**
	 * Loads six icons from resources into fields; buildFooter calls this before reading them.
	 */
	public void loadButtonImages() {

		int scrn = (int) (screenWidth / 12.5f);
		if("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490){
			scrn=(int) (screenWidth / 20f);
		}
		getQuoteActiveIcon =  resources.e(
				"getquoteActive.png");
		getQuoteInactiveIcon =  resources.e(
				"getquoteInActive.png");
		sendActiveIcon =  resources.e("sendActive.png");
		sendInactiveIcon = resources.e("sendInActive.png");
		buynowActiveIcon = resources.e(
				"buynowActive.png");
		buynowInactiveIcon =  resources.e(
				"buynowInActive.png");
	}

	/**
	 * The link string is captured when the listener is bound, so each click passes the same value
	 * to com.codename1.t.t.c().b.
	 */
	public void bindLinkAction(com.codename1.t.d_2 button,
			final String link) {
		button.a(new com.codename1.t.b.b_2() {
			public void a(com.codename1.t.b.a_2 evt) {
				com.codename1.t.t.c()
						.b(link);
			}
		});
	}

	/**
	 * Each click builds a fresh description panel with buildDescriptionPanel, rather than reusing
	 * the one on this page. It hands that panel, with button.aK(), homeForm, productName,
	 * productData and categoryId, to a new ProductCriteriaForm, whose built page then gets cf().
	 */
	public void bindQuoteAction(final com.codename1.t.d_2 button) {
		button.a(new com.codename1.t.b.b_2() {
			public void a(com.codename1.t.b.a_2 evt) {
				new ProductCriteriaForm(buildDescriptionPanel(), resources,
						app, button.aK(), homeForm,
						productName, productData, categoryId).buildPage()
						.cf();
			}
		});
	}

	/**
	 * Builds one button per content entry. In the compact "rim" case a "Product Info" button comes
	 * first, opening the detail dialog with "productdesc" as stored, without the four k.a calls
	 * that buildDescriptionPanel makes on it.
	 */
	public com.codename1.t.q buildContentList() {
		com.codename1.t.q outerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));

		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
			outerCont.a_("mainContPaddingRim");
			com.codename1.t.d_2 moreInfoButton = buildContentButton("Product Info");
			bindDialogAction(moreInfoButton, (String) productData.get("productdesc"));
			outerCont.a(moreInfoButton);
		}else {
			outerCont.a_("ContentContainer");
		
		}
		
		// "contentcount" must hold a decimal integer String: null or non-numeric text throws
		// NumberFormatException, a negative count throws NegativeArraySizeException below, and
		// zero yields no content buttons.
		int contentCount = Integer.parseInt((String) productData
				.get("contentcount"));

		contentExpanded = new boolean[contentCount];

		contentViews = new com.codename1.e.h[contentCount];

		// Data keys run from 1 while the index passed on is i - 1; with "contentcount" "3" it
		// reads content1 to content3 and passes indexes 0 to 2. Each contentK must exist, or
		// content.get throws NullPointerException.
		for (int i = 1; i <= contentCount; i++) {
			Hashtable content = (Hashtable) productData.get("content" + i);

			String contentName = (String) content
					.get("contentname");

			String contentDescription = (String) content
					.get("description");
			
				com.codename1.t.d_2 contentButton = buildContentButton(contentName);
			outerCont.a(contentButton);
			bindContentAction(contentButton, contentDescription, contentName, outerCont, i -1);

		}
		return outerCont;
	}
	
	/**
	 * Names longer than 38 characters keep their first 38 plus "...", so a 45-character name
	 * becomes 41 characters before a leading space is added for the button text. A null name
	 * throws NullPointerException.
	 */
	public com.codename1.t.d_2 buildContentButton(String content) {
		StringBuffer contentString = new StringBuffer();
		if(content.length() > 38)
		{
			contentString.append(content.substring(0,38));
			contentString.append("...");
		}else
		{
			contentString.append(content);
		}
		
		com.codename1.t.d_2 button = new com.codename1.t.d_2(" "+contentString.toString());

		button.a_("ButtonContentNew");
		styler.styleSelectedButton(button);

		return button;
	}

	/**
	 * Each click creates a new contentDialog in the field; the cancel button from
	 * buildDialogContainer reads that field when pressed, so it acts on the latest content dialog.
	 * Non-iOS platforms get backCommand, then presentation splits three ways: iOS, any "rim"
	 * screen size, and the rest.
	 */
	public void bindContentAction(com.codename1.t.d_2 button,
			final String description, final String contentName,
			final com.codename1.t.q contentCont, final int contentIndex) {
		button.a(new com.codename1.t.b.b_2() {
			public void a(com.codename1.t.b.a_2 evt) {
					contentDialog = new com.codename1.t.s();
					
					com.codename1.t.e.a_2 bl = new com.codename1.t.e.a_2();
					contentDialog.a(bl);
					contentDialog.c("DialogUiidCustom");
					if(!AppConstants.platform.equalsIgnoreCase("ios")){
							contentDialog.d(backCommand);
						}
					contentDialog.J(true);
					
					contentDialog.a("Center", buildDialogContainer(description, contentName));
					contentDialog.a(com.codename1.t.a.d_2.c());
					contentDialog.b(com.codename1.t.a.d_2.c());
					
					if(AppConstants.platform.equalsIgnoreCase("ios")){
						contentDialog.b("Center", true);
					}else if(AppConstants.platform.equalsIgnoreCase("rim")){
						contentDialog.b(10, 10, 10, 10, true);
					}else{
						contentDialog.cf();
					}
					
			}
		});
	}
	
	/**
	 * Adds a trailing "." unless the text already ends in ".", ":" or ",". "Covers theft" becomes
	 * "Covers theft.", "Includes:" stays as it is, and an empty string becomes ".".
	 */
	public com.codename1.t.at buildTextLabel(String data) {
		com.codename1.t.at label;
		if(!data.endsWith(".") && !data.endsWith(":") && !data.endsWith(",")){
			label = new com.codename1.t.at(data + ".");
		}else{
			label = new com.codename1.t.at(data);
		}
		
		label.c(false);
		label.a_("contentUIID");
		if("rim".equalsIgnoreCase(AppConstants.platform)){
			label.e(true);
			theme.applyDividerAllTextStyle(label);
		}else{
			
			theme.applyDividerStyle(label);
			label.e(false);
		}
		return label;
	}

	/**
	 * Places the bullet image at "West" and the text at "Center"; every call reuses the shared
	 * layout field for the icon container, setting it again first.
	 */
	public com.codename1.t.q buildBulletPoint(String data) {
		com.codename1.t.q bulletRow = new com.codename1.t.q(new com.codename1.t.e.a_2());
		bulletRow.a_("mainContPointWise");
		
		layout.b(4);
		layout.a(0);

		com.codename1.t.aa bulletImage =  resources.e("bullet.png");
			
		com.codename1.t.ae bulletLabel = new com.codename1.t.ae(bulletImage);
		bulletLabel.a_("arrowUiid");
		
		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
			// one label per word so the text wraps on small screens
			com.codename1.t.q labelCont = new com.codename1.t.q(new com.codename1.t.e.c_2());
			// StringTokenizer skips empty tokens, so runs of spaces produce no empty labels; each
			// word gets its own border object coloured from ThemeConstants.
			StringTokenizer dataTokens = new StringTokenizer(data, " ");
			while(dataTokens.hasMoreTokens()){
			String dataString = dataTokens.nextToken();
			com.codename1.t.ae label = new com.codename1.t.ae(dataString);
			label.a_("LabelDataUIID");
			com.codename1.t.g.f lineBorder=new com.codename1.t.g.f();
			lineBorder.d(ThemeConstants.textColor, true);
			lineBorder.g(ThemeConstants.borderColor, true);
			label.c(
					lineBorder);
			 
			
			theme.applyDividerAllStyle(label);
			label.e(true);
			labelCont.a(label);
			}
			com.codename1.t.q iconCont = new com.codename1.t.q(layout);
			iconCont.a_("mainCont");
			iconCont.a(bulletLabel);
			bulletRow.a("Center", labelCont);
			bulletRow.a("West", iconCont);	
		}else{
			com.codename1.t.q iconCont = new com.codename1.t.q(layout);
			iconCont.a_("mainCont");
			iconCont.a(bulletLabel);
			bulletRow.a("Center", buildTextLabel(data));
			
			bulletRow.a("West", iconCont);	
		}
	
		return bulletRow;
	}
	/**
	 * Returns two slots: the text between the first "<b>" and the first "</b>", and everything
	 * after "</b>"; text before "<b>" is dropped. "x<b>Cover</b> theft" gives "Cover" and "
	 * theft". Without "<b>" both slots are null, and "<b>" without "</b>" throws
	 * StringIndexOutOfBoundsException.
	 */
	public String[] splitBoldSection(String text){
		String parts[] = new String[2];
		if(text.indexOf("<b>") != -1){
			int startIndex =text.indexOf("<b>");
			int endIndex = text.indexOf("</b>");
			parts[0] = text.substring(startIndex + 3, endIndex);
			parts[1] = text.substring(endIndex + 4, text.length());
		}
		return parts;
	}

	/**
	 * Splits the details on "|" into items; an item with "<b>" first yields a header label from
	 * its bold part, and its rest becomes the bullet. "<b>Cover</b>Fire|Theft" gives header
	 * "Cover" and bullets "Fire" and "Theft", shown as "Fire." and "Theft." outside the compact
	 * case.
	 */
	public com.codename1.t.q buildBulletList(String details) {
		com.codename1.t.q bulletCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		bulletCont.a_("mainContListeee");
		bulletCont.h(true);
		bulletCont.u(false);
		
		if(details.indexOf("|") != -1){
			String listDetails[] = StringSplitter.split(details, "|");
			for (int i = 0; i < listDetails.length; i++) {
				String prodBullet = listDetails[i];
				if(prodBullet.indexOf("<b>") != -1){
					String[] boldParts = splitBoldSection(prodBullet);
					com.codename1.t.at headerLabel = buildHeaderLabel(app.stripBreakTags(boldParts[0]));
					bulletCont.a(headerLabel);
					prodBullet = boldParts[1];
				}
				// Items empty after app.stripBreakTags are skipped, though a header is still added
				// for an item whose remainder is empty.
				prodBullet = app.stripBreakTags(prodBullet);
				if(prodBullet.length() == 0){
					continue;
				}
				com.codename1.t.q bulletPoint = buildBulletPoint(prodBullet);
				bulletCont.a(bulletPoint);
			}
		}else{
			String bullet = app.stripBreakTags(details);
			// Text with no "|" is one bullet; if nothing is left after stripping, the container
			// comes back empty.
			if(bullet.length() == 0){
				return bulletCont;
			}
			com.codename1.t.q bulletPoint = buildBulletPoint(bullet);
			bulletCont.a(bulletPoint);
		}

		return bulletCont;
	}
	
	/**
	 * Header labels for bold sections, coloured with ThemeConstants.primaryColor through
	 * applyLabelColorAlt, not the applyLabelColor used in title bars.
	 */
	public com.codename1.t.at buildHeaderLabel(String data) {
		com.codename1.t.at headerLabel = new com.codename1.t.at(data);
		headerLabel.a_("headerUIID");
		theme.applyLabelColorAlt(headerLabel,
				ThemeConstants.primaryColor);

		headerLabel.c(false);
		headerLabel.e(false);
		return headerLabel;
	}

	/**
	 * The details argument is the bullet text and title is the text shown in the header.
	 */
	public com.codename1.t.q buildDialogContainer(String details, String title) {

		// Overwrites the dialogContainer field on every call. The title bar repeats
		// buildDialogHeader's layout, but its cancel command reads contentDialog when pressed
		// instead of capturing a dialog.
		dialogContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());

		dialogContainer.a_("MainContUiid");
		com.codename1.t.ae titleLabel = new com.codename1.t.ae(
				title);
		titleLabel.a_("titleDialog");
		int scrn = app.screenWidth / 10;
	
		com.codename1.t.aa cancelInactiveIcon =  resources
				.e("cancelInActive.png");
		com.codename1.t.aa cancelActiveIcon =  resources
				.e("cancelActive.png");
		com.codename1.t.n cancelCommand = new com.codename1.t.n("",
				cancelActiveIcon) {
			public void a(com.codename1.t.b.a_2 evt) {
				contentDialog.ch();

			}
		};
		cancelCommand.c(cancelInactiveIcon);
		com.codename1.t.d_2 cancelBtn = new com.codename1.t.d_2(cancelCommand);
		cancelBtn.a_("backUIIDBlueProp");
		com.codename1.t.q titleBar = new com.codename1.t.q(new com.codename1.t.e.a_2());
		titleBar.a_("FooterContainerddd");
		com.codename1.t.ae titleBarLabel = new com.codename1.t.ae(title);
		titleBarLabel.a_("titleCategory");
		theme.applyLabelColor(titleBarLabel,
				ThemeConstants.primaryColor);
		titleBar.a("Center", titleBarLabel);
		titleBar.a("East", cancelBtn);
		titleBar.a("South", app.buildEmptyFooter());

		// Bullets from buildBulletList go to "Center" and the title bar to "North".
		com.codename1.t.q bulletCont = buildBulletList(details);
		dialogContainer.a("Center", bulletCont);
		dialogContainer.a("North", titleBar);

		return dialogContainer;
	}

/**
 * Builds the read more panel with paragraph tags turned into tabs and line breaks.
 * @param details - text to show
 * @param title - title of the popup header
 */
	public com.codename1.t.q buildHtmlPanel(String details, String title) {
	
		com.codename1.t.q mainPanel = new com.codename1.t.q(new com.codename1.t.e.a_2());
		mainPanel.a_("MainContUiid");
				com.codename1.t.q bulletCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
				bulletCont.a_("mainContListeee");
				bulletCont.h(true);
				// The four calls on details cover both letter cases of the opening and closing
				// paragraph tags. The header below reads detailDialog at call time, so
				// bindDialogAction must store the new dialog before calling this method.
				details = com.codename1.u.k.a(details, "<P>", "\t\t\t");
				details = com.codename1.u.k.a(details, "<p>", "\t\t\t");
				details = com.codename1.u.k.a(details, "</P>", "\n");
				details = com.codename1.u.k.a(details, "</p>", "\n");
				com.codename1.t.at detailsLabel = new com.codename1.t.at(details);
				detailsLabel.a_("contentUIID");
				detailsLabel.e(false);
				detailsLabel.c(false);
				
				theme.applyDividerStyle(detailsLabel);
				bulletCont.a(detailsLabel);
				
				mainPanel.a("Center",bulletCont);
				mainPanel.a("North", buildDialogHeader(title, detailDialog));
		return mainPanel;
	}

	/**
	 * Builds the read more panel for BlackBerry, one label per word.
	 * @param details - text to show
	 * @param title - title of the popup header
	 */
	public com.codename1.t.q buildWordLabels(String details, String title) {
	
		com.codename1.t.q mainPanel = new com.codename1.t.q(new com.codename1.t.e.a_2());
		mainPanel.a_("MainContUiid");
				com.codename1.t.q bulletCont = new com.codename1.t.q(new com.codename1.t.e.c_2());
				
				// Bounds derive from the same two calls that AppConstants reads into screenHeight
				// and screenWidth. Dividing by 1.4285715 gives about 70 percent of the height and
				// dividing by 1.25 gives 80 percent of the width, truncated to int, so a width of
				// 320 gives 256.
				int maxHeight = (int)(com.codename1.t.t.c().D()/1.4285715f);
				int maxWidth = (int)(com.codename1.t.t.c().C()/1.25f);
				bulletCont.a_("mainContListeee");
				
				bulletCont.j(maxHeight);
				bulletCont.i(maxWidth);
				bulletCont.h(true);
				details = com.codename1.u.k.a(details, "<P>", "\t\t\t");
				details = com.codename1.u.k.a(details, "<p>", "\t\t\t");
				details = com.codename1.u.k.a(details, "</P>", "\n");
				details = com.codename1.u.k.a(details, "</p>", "\n");
				// Splits only on single spaces, with empty tokens skipped, so each word becomes
				// one label with its own border object.
				StringTokenizer  featureTokens = new StringTokenizer (details, " ");
				while(featureTokens.hasMoreTokens())
				{
					String featureToken = featureTokens.nextToken();
				com.codename1.t.ae detailsLabel = new com.codename1.t.ae(featureToken);
				detailsLabel.a_("LabelDataUIID");
				com.codename1.t.g.f lineBorder=new com.codename1.t.g.f();
				lineBorder.d(ThemeConstants.textColor, true);
				
				lineBorder.g(ThemeConstants.borderColor, true);
				detailsLabel.c(
						lineBorder);
				theme.applyDividerAllStyle(detailsLabel);
				detailsLabel.e(true);
				bulletCont.a(detailsLabel);
				}
				mainPanel.a("Center",bulletCont);
				// Same ordering need as buildHtmlPanel: detailDialog must already hold the new
				// dialog.
				mainPanel.a("North", buildDialogHeader(title, detailDialog));
		return mainPanel;
	}
	public com.codename1.t.q buildDescriptionPanel() {
		// This local layout shadows the field of the same name, so this panel leaves the layout
		// shared by buildBulletPoint untouched.
		com.codename1.t.e.c_2 layout=new com.codename1.t.e.c_2();
		layout.b(4);
		layout.a(0);
		
		com.codename1.t.q mainCont = new com.codename1.t.q(layout);
		mainCont.a_("mainCont");
		
		com.codename1.t.q descriptionContFlow = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		descriptionContFlow.a_("mainCont");
		
		com.codename1.t.q descriptionCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		descriptionCont.a_("mainCont");
		
		com.codename1.t.q productCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		productImage = (String) productData.get("productimage");
		
		// The image key is "productname" followed by "productid", trimmed; a missing name makes
		// the key start with "null" through string concatenation.
		String imageKey = (String) productData
				.get("productname");
		imageKey += (String) productData.get("productid");
		
		imageKey = imageKey.trim();

		com.codename1.t.d_2 productIcon = new com.codename1.t.d_2();
		
		app.displayImage(productImage, imageKey, productIcon);
		productIcon.a_("DetailsIcon");
	
		String description = (String) productData
				.get("productdesc");
		description = com.codename1.u.k.a(description, "<P>", "");
		description = com.codename1.u.k.a(description, "<p>", "");
		description = com.codename1.u.k.a(description, "</P>", "");
		description = com.codename1.u.k.a(description, "</p>", "");
		// Preview length is 100 characters, or 240 in the compact "rim" case and on any screen
		// under 300 high; only the remaining case adds the product icon. In that case a
		// 150-character description shows its first 100 characters plus "...".
		int length =100;
		if("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490){
			productCont.a_("DescContainerRim");
			length = 240;
		}else{
		if(screenHeight < 300){
			productCont.a_("DescContainerRim");
			length = 240;
		}else{
			productCont.a_("mainCont");
			descriptionCont.a(productIcon);
		}
	
		}
		com.codename1.t.at descLabel = null;
		if(description.length() >length)

		{
			descLabel = new com.codename1.t.at(description.substring(0, length)+"...");
			descLabel.a_("DescriptionSMALL");
			descLabel.c(false);
			descLabel.e(false);
		
		productCont.a( descLabel);
		}
		else
		{
			descLabel= new com.codename1.t.at(description);
			descLabel.a_("DescriptionSMALL");
			descLabel.c(false);
			descLabel.e(false);
		productCont.a( descLabel);
		}
		theme.applyDividerStyle(descLabel);
		com.codename1.t.d_2 moreButton = new com.codename1.t.d_2("read more > ");
		moreButton.a_("moreButton");
		// The read-more dialog gets the whole processed description, not the truncated preview.
		bindDialogAction(moreButton, description);
		
		descriptionCont.a(productCont);
		
		mainCont.a(descriptionCont);
		descriptionContFlow.a(mainCont);
		// Only an "isbrochureproduct" of "Y", in any letter case, swaps the plain read-more button
		// for buildReadMorePanel with its brochure button; a missing key keeps the plain button.
		if(!"Y".equalsIgnoreCase((String)productData.get("isbrochureproduct"))){
		descriptionContFlow.a(moreButton);
		
		}else{
			descriptionContFlow.a(buildReadMorePanel(description));
		}
		return descriptionContFlow;
	}

}
