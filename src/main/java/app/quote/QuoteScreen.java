package app.quote;

import java.util.Hashtable;
import java.util.Vector;

import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import com.app.validation.ResponseValidator;

/**
 * Builds the quote result screen: product title header, per-member detail rows, the amount, and a
 * footer with Send Quote and, for online-purchase products, Buy Now.
 */
public class QuoteScreen {

    RenderTheme styler = RenderTheme.getInstance();
    AppMain app;
    com.codename1.t.y mainForm, headerForm;
    String amount, productName, policyType, quoteId;
    int memberCount;
    Vector labels, values;
    Hashtable quoteData, extraData;
    com.codename1.t.s progressDialog;

    com.codename1.t.aa buyNowActiveImage;
    com.codename1.t.aa buyNowInactiveImage;
    com.codename1.t.aa sendQuoteActiveImage;
    com.codename1.t.aa sendQuoteInactiveImage;

    com.codename1.t.k.d_2 imageLoader;
    int screenWidth, screenHeight;
    com.codename1.t.q footerBar;

    public QuoteScreen(AppMain app, com.codename1.t.q footerBar, com.codename1.t.y hForm, com.codename1.t.y parentForm,
            String amount, String productName, int memberCount,
            Vector labels, Vector values,
            Hashtable quoteData, Hashtable extraData,
            String policyType, String quoteId) {
        this.app = app;
        this.footerBar = footerBar;
        // The form to return to is taken from app.lastForm at construction time, not from the
        // parentForm argument.
        this.mainForm = app.lastForm;
        this.headerForm = hForm;
        this.amount = amount;
        this.productName = productName;
        this.policyType = policyType;
        this.memberCount = memberCount;
        this.labels = labels;
        this.values = values;
        this.quoteData = quoteData;
        this.extraData = extraData;
        this.quoteId = quoteId;
        imageLoader = app.resources;
        screenWidth = AppConstants.screenWidth;
        screenHeight = AppConstants.screenHeight;
    }

    public com.codename1.t.y buildMainContainer() {
        com.codename1.t.y mainCont = new com.codename1.t.y();
        app.applyIosHeaderPadding(mainCont);
        app.attachBackHandler(mainCont, headerForm);
        // The screen's root uses a layout that takes "North", "Center" and "South" regions, filled
        // in below.
        mainCont.a(new com.codename1.t.e.a_2());

        com.codename1.t.q quoteContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        quoteContainer.h(true);
        quoteContainer.a_("mainContDetailsHeader");
        app.styleContainer(quoteContainer);

        com.codename1.t.q lineContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        lineContainer.a_("lineContainerUiid");

        // Small BlackBerry screens get the footer inside the details panel instead
        if (!"rim".equalsIgnoreCase(AppConstants.platform) || AppConstants.screenHeight >= 490) {
            mainCont.a((Object) "South", (com.codename1.t.o) buildFooter());
            quoteContainer.a(footerBar);
            quoteContainer.a(lineContainer);
        }

        quoteContainer.a(buildQuoteDetailsPanel());
        mainCont.a((Object) "Center", (com.codename1.t.o) quoteContainer);

        com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainContainer.a_("mainCont");
        app.styleContainer(mainContainer);
        mainContainer.a(app.buildDualNavHeader(headerForm, "Product Details", mainForm));
        mainContainer.a(app.buildHeaderRowNew(productName));
        mainCont.a((Object) "North", (com.codename1.t.o) mainContainer);

        return mainCont;
    }

    public com.codename1.t.q buildFooter() {
        loadButtonImages();

        // A missing share link becomes an empty string so the SMS text never contains "null"
        // before "?quoteid=".
        String shareLink = (String) quoteData.get("quotesharelink");
        if (shareLink == null) {
            shareLink = "";
        }
        shareLink = AppMain.toHttpsUrl(shareLink);
        // shareText may be null when the quote has no "quotesharetext" entry, and it is passed to
        // StringSplitter.split as is.
        String shareText = (String) quoteData.get("quotesharetext");

        com.codename1.t.e.c_2 bl = new com.codename1.t.e.c_2();
        // The flow layout set up here is only used when online purchase is off and the footer
        // holds just the Send Quote button.
        bl.b(4);
        bl.a(0);

        com.codename1.t.q footerContainer = null;
        if (isOnlinePurchase() == true) {
            // With online purchase the footer becomes a one-row, two-column grid: Send Quote on
            // the left, Buy Now on the right.
            footerContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
            footerContainer.a_("FooterContainer");

            // Small BlackBerry screens replace the style name with "FooterContainerFooter" because
            // this footer sits inside the details panel there.
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                footerContainer.a_("FooterContainerFooter");
            }
        } else {
            footerContainer = new com.codename1.t.q(bl);
            footerContainer.a_("FooterContainer");

            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                footerContainer.a_("FooterContainerFooter");
            }
        }
        app.styleContainer(footerContainer);

        com.codename1.e.f sendQuoteButton = new com.codename1.e.f(app);
        StringSplitter.split(shareText, "$");
        sendQuoteButton.w(3);
        sendQuoteButton.v(1);
        sendQuoteButton.e(sendQuoteActiveImage);
        sendQuoteButton.c(sendQuoteInactiveImage);
        sendQuoteButton.c(" Send Quote");
        String sms = "Hi, Quotations for  Northwind Mutual Product: " + productName + " policy is INR " + amount + buildQuoteDetailsText().toString() + "access the "
                + " details at Link : " + shareLink + "?quoteid=" + quoteId + " . Thank you.";
        sendQuoteButton.a_("Quote");
        sendQuoteButton.a(sms);
        AppMain.buttonStyler.styleNormalButton(sendQuoteButton);
        footerContainer.a((com.codename1.t.o) sendQuoteButton);

        if (isOnlinePurchase() == true) {
            footerContainer.a((com.codename1.t.o) buildBuyNowButton());
        }

        return footerContainer;
    }

    /**
     * Produces " ( L1: V1 , L2: V2 , L3: V3 ) " from the first memberCount labels and values. With
     * memberCount 1 only the opening part " ( L1: V1 , " is written and the closing bracket is
     * never added; with 0 the result is empty. Both vectors must hold at least memberCount
     * elements.
     */
    public StringBuffer buildQuoteDetailsText() {
        StringBuffer buffDetails = new StringBuffer();
        for (int i = 1; i <= memberCount; i++) {
            if (i == 1) {
                buffDetails.append(" ( " + labels.elementAt(i - 1) + ": " + values.elementAt(i - 1) + " , ");
            } else if (i == memberCount) {
                buffDetails.append(labels.elementAt(i - 1) + ": " + values.elementAt(i - 1) + " ) ");
            } else {
                buffDetails.append(labels.elementAt(i - 1) + ": " + values.elementAt(i - 1) + " , ");
            }
        }
        return buffDetails;
    }

    public com.codename1.t.d_2 buildBuyNowButton() {
        com.codename1.t.d_2 buyButton = new com.codename1.t.d_2("BuyNow");
        buyButton.v(1);
        buyButton.w(3);
        buyButton.e(buyNowActiveImage);
        buyButton.c(buyNowInactiveImage);
        buyButton.a_("Quote");
        bindBuyNowAction(buyButton);
        new ButtonStyler().styleNormalButton(buyButton);
        return buyButton;
    }

    /**
     * On tap, the product ids go to the tracking helper first, then the proposal request runs only
     * when a last URL is recorded, which is read here as a signed-in session; otherwise the login
     * form opens with mode "B".
     */
    public void bindBuyNowAction(com.codename1.t.d_2 button) {
        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 ae) {
                String appTypeId = (String) quoteData.get("apptypeid");
                String productId = (String) quoteData.get("productid");
                String productNameVal = (String) quoteData.get("productname");
                app.userProfile.setAppTypeId(appTypeId);
                app.userProfile.setProductId(productId);
                app.userProfile.setProductName(productNameVal);
                app.loadingForm = button.aK();

                // sessionToken may hold the literal text "null", so that value is treated the same as
                // absent or empty.
                if ((app.sessionToken != null && !"".equalsIgnoreCase(app.sessionToken))
                        && (!"null".equalsIgnoreCase(app.sessionToken))) {
                    requestProposalDetails(button, appTypeId, productId);
                } else {
                    LoginForm lForm = new LoginForm(app, button.aK(), "B");
                    lForm.buildForm().cf();
                }
            }
        });
    }

    /**
     * Sends a request-type 57 labels request for the chosen application type, then opens the
     * proposal form when the response code validates. The product id is passed in but not put into
     * the request.
     */
    public void requestProposalDetails(com.codename1.t.d_2 button, String appTypeId, String productId) {
        ResponseValidator validator = new ResponseValidator();

        StringBuffer request = new StringBuffer();
        request.append("<AppGrpLabelsReq>")
                .append("<Mode>").append("2").append("</Mode>");
        request.append("<RequestType>").append(57).append("</RequestType>");
        request.append("<AppTypeID>").append(appTypeId).append("</AppTypeID>");
        request.append("<OsType>").append("" + AppConstants.platform).append("</OsType>");
        request.append("<Version>").append("" + AppConstants.appVersion).append("</Version>");
        request.append("</AppGrpLabelsReq>");

        progressDialog = app.buildMessageDialog("Getting Proposal Details...");
        // The fetch runs inline; the progress dialog built just above is dismissed only after the
        // response returns.
        Hashtable labels = app.requestProcessor.execute("https://m.northwind.example/cust_kyc/KYCService", request.toString(), true, false);
        progressDialog.ch();

        boolean resp = validator.validateRespCode(labels, app);
        if (resp) {
            // The label response is cached under "ProposalFormHash" before the proposal form is
            // built from it.
            AppMain.storage.a("ProposalFormHash", labels);
            ProposalFormBuilder formBuilder = new ProposalFormBuilder(labels, app, app.resources, app.lastForm);
            formBuilder.buildForm((com.codename1.t.o) button);
        }
    }

    public boolean isOnlinePurchase() {
        // Only a "Y" value, in any case, enables online purchase; a missing or any other value
        // turns it off.
        if ("Y".equalsIgnoreCase((String) quoteData.get("onlinepurchase"))) {
            return true;
        }
        return false;
    }

    public void loadButtonImages() {
        // imgWidth is worked out here but the images below are loaded at their stored size. On a
        // 360-pixel-wide screen it would be 18 on small BlackBerry devices and 28 elsewhere.
        int imgWidth;
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            imgWidth = (int) (AppConstants.screenWidth / 20f);
        } else {
            imgWidth = (int) (AppConstants.screenWidth / 12.5f);
        }
        sendQuoteActiveImage = imageLoader.e("sendquoteActive.png");
        sendQuoteInactiveImage = imageLoader.e("sendquoteInActive.png");
        buyNowActiveImage = imageLoader.e("buynowActive.png");
        buyNowInactiveImage = imageLoader.e("buynowInActive.png");
    }

    public com.codename1.t.q buildDetailRow(String label, String value) {
        com.codename1.t.q c = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        c.a_("mainContImage");

        com.codename1.t.ae membersLabel = new com.codename1.t.ae(label + ": ");
        membersLabel.a_("detailsTitle");
        styler.applyBorderStyle(membersLabel);

        com.codename1.t.ae membersDataLabel = new com.codename1.t.ae(value);
        membersDataLabel.a_("detailsData");
        styler.applyMarginStyleAlt(membersDataLabel);

        c.a((com.codename1.t.o) membersLabel);
        c.a((com.codename1.t.o) membersDataLabel);
        return c;
    }

    public com.codename1.t.q buildQuoteDetailsPanel() {
        com.codename1.t.q quoteDetailsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        quoteDetailsContainer.a_("mainCont");

        com.codename1.t.ae headerLabel = new com.codename1.t.ae("Quote Details");
        headerLabel.a_("quoteDetailsHeader");
        headerLabel.aZ().e(ThemeConstants.primaryColor);
        styler.applyThinColorAlt(headerLabel, ThemeConstants.borderColor);
        quoteDetailsContainer.a((com.codename1.t.o) headerLabel);

        com.codename1.t.q dataContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        dataContainer.a_("BorderImageContainer");
        // One row per member; the label and value vectors are read in parallel and must be at
        // least memberCount long.
        for (int i = 1; i <= memberCount; i++) {
            com.codename1.t.q row = buildDetailRow((String) labels.elementAt(i - 1), (String) values.elementAt(i - 1));
            dataContainer.a(row);
        }

        quoteDetailsContainer.a(dataContainer);
        quoteDetailsContainer.a(buildAmountPanel());

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            quoteDetailsContainer.a(buildFooter());
        }
        return quoteDetailsContainer;
    }

    public com.codename1.t.q buildAmountPanel() {
        com.codename1.t.q amountContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        amountContainer.a_("mainContAmout");

        com.codename1.t.ae amountLabel = new com.codename1.t.ae("Amount: ");
        amountLabel.a_("quoteDetailsHeader");
        amountLabel.aZ().e(ThemeConstants.borderColor);
        styler.applyThinColorAlt(amountLabel, ThemeConstants.borderColor);

        com.codename1.t.ae amountData = new com.codename1.t.ae(amount);
        amountData.a_("amountData");
        styler.applyGapColor(amountData, ThemeConstants.primaryColor);

        com.codename1.t.ae inrLabel = new com.codename1.t.ae("INR");
        inrLabel.a_("inrUIID");

        amountContainer.a((com.codename1.t.o) amountLabel);
        amountContainer.a((com.codename1.t.o) amountData);
        // The currency label is only shown for numeric amounts
        if (isNumeric(amount)) {
            amountContainer.a((com.codename1.t.o) inrLabel);
        }
        return amountContainer;
    }

    /**
     * Accepts any text Double.parseDouble takes, such as "1200.50" or "1e3"; null, empty or
     * formatted text like "1,200" returns false.
     */
    public boolean isNumeric(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
