/*
 * Assembles a quote result form from caller-supplied values: the amount, the product name,
 * parallel label and value vectors for the rating criteria, and a quoteData table read by
 * lower-case keys. buildMainContainer puts a navigation header in the north, the quote details in
 * the center and the footer in the south. On the "rim" platform with a screen under 490 pixels
 * high, the description panel is left out and the footer is appended inside the details panel
 * instead. The footer's Send Quote button is given a message string built from the criteria. Buy
 * Now appears only when onlinepurchase is "Y"; it saves product ids on the user profile and then
 * either requests proposal labels or opens the login form.
 */
package app.quote;

import java.util.Hashtable;
import java.util.Vector;

import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import com.app.validation.ResponseValidator;

/**
 * Builds the quote result screen: product title header, per-criterion detail rows, the amount, and a
 * footer with Send Quote and, for online-purchase products, Buy Now.
 */
public class QuoteScreen {

    RenderTheme theme = RenderTheme.getInstance();
    AppMain app;
    /**
     * homeForm is taken from app.lastForm at construction time and serves as the second target of
     * the header's navigation. criteriaForm is the form the back handler and the header return to.
     */
    com.codename1.t.y homeForm, criteriaForm;
    String amount, productName, categoryId, quoteId;
    int criteriaCount;
    /**
     * Parallel vectors: criterion i uses index i - 1 in both, and both must hold at least
     * criteriaCount elements or elementAt throws.
     */
    Vector labels, values;
    /**
     * quoteData is read under the keys quotesharelink, quotesharetext, onlinepurchase, apptypeid,
     * productid and productname; extraData is only stored here.
     */
    Hashtable quoteData, extraData;
    com.codename1.t.s progressDialog;

    /**
     * Assigned by loadButtonImages, which buildFooter calls first, so these are null until a
     * footer has been built.
     */
    com.codename1.t.aa buyNowActiveImage;
    com.codename1.t.aa buyNowInactiveImage;
    com.codename1.t.aa sendQuoteActiveImage;
    com.codename1.t.aa sendQuoteInactiveImage;

    com.codename1.t.k.d_2 resources;
    int screenWidth, screenHeight;
    com.codename1.t.q descriptionPanel;

    /**
     * Only references are kept. Later changes the caller makes to the vectors or tables show up in
     * anything built afterwards.
     */
    public QuoteScreen(AppMain app, com.codename1.t.q descriptionPanel, com.codename1.t.y criteriaForm, com.codename1.t.y parentForm,
            String amount, String productName, int criteriaCount,
            Vector labels, Vector values,
            Hashtable quoteData, Hashtable extraData,
            String categoryId, String quoteId) {
        this.app = app;
        this.descriptionPanel = descriptionPanel;
        this.homeForm = app.lastForm;
        this.criteriaForm = criteriaForm;
        this.amount = amount;
        this.productName = productName;
        this.categoryId = categoryId;
        this.criteriaCount = criteriaCount;
        this.labels = labels;
        this.values = values;
        this.quoteData = quoteData;
        this.extraData = extraData;
        this.quoteId = quoteId;
        resources = app.resources;
        screenWidth = AppConstants.screenWidth;
        screenHeight = AppConstants.screenHeight;
    }

    /**
     * buildFooter is called exactly once per build: either here or from buildQuoteDetailsPanel,
     * under opposite screen conditions.
     */
    public com.codename1.t.y buildMainContainer() {
        com.codename1.t.y quoteForm = new com.codename1.t.y();
        app.applyIosHeaderPadding(quoteForm);
        app.attachBackHandler(quoteForm, criteriaForm);
        quoteForm.a(new com.codename1.t.e.a_2());

        com.codename1.t.q quoteContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        quoteContainer.h(true);
        quoteContainer.a_("mainContDetailsHeader");
        app.styleContainer(quoteContainer);

        com.codename1.t.q lineContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        lineContainer.a_("lineContainerUiid");

        // Small BlackBerry screens get the footer inside the details panel instead
        if (!"rim".equalsIgnoreCase(AppConstants.platform) || AppConstants.screenHeight >= 490) {
            quoteForm.a("South", buildFooter());
            quoteContainer.a(descriptionPanel);
            quoteContainer.a(lineContainer);
        }

        // The details panel is added on every platform. On small rim screens it is the only child,
        // because the description panel and divider are skipped above.
        quoteContainer.a(buildQuoteDetailsPanel());
        quoteForm.a("Center", quoteContainer);

        com.codename1.t.q headerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        headerContainer.a_("mainCont");
        app.styleContainer(headerContainer);
        // The header is given both criteriaForm and homeForm as navigation targets, with the fixed
        // title "Product Details".
        headerContainer.a(app.buildDualNavHeader(criteriaForm, "Product Details", homeForm));
        headerContainer.a(app.buildHeaderRowNew(productName));
        quoteForm.a("North", headerContainer);

        return quoteForm;
    }

    /**
     * Builds a fresh container each call, reloading the button images and reading the share link,
     * share text and online-purchase flag from quoteData.
     */
    public com.codename1.t.q buildFooter() {
        loadButtonImages();

        String shareLink = (String) quoteData.get("quotesharelink");
        if (shareLink == null) {
            shareLink = "";
        }
        // A missing link becomes the empty string before it reaches toHttpsUrl, so the message
        // below never holds the text "null" for the link.
        shareLink = AppMain.toHttpsUrl(shareLink);
        // shareText may be null when the quote has no "quotesharetext" entry, and it is passed to
        // StringSplitter.split as is.
        String shareText = (String) quoteData.get("quotesharetext");

        com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2();
        flowLayout.b(4);
        flowLayout.a(0);

        com.codename1.t.q footerContainer = null;
        // Online-purchase footers are built with a (1, 2) layout to hold both buttons. Other
        // footers use the flow layout prepared above.
        if (isOnlinePurchase()) {
            footerContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
            footerContainer.a_("FooterContainer");

            // The extra style name is applied only on small rim screens, where this footer sits
            // inside the details panel.
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                footerContainer.a_("FooterContainerFooter");
            }
        } else {
            footerContainer = new com.codename1.t.q(flowLayout);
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
        // Worked example: productName "Car", amount "1200", two criteria Age/30 and City/Pune,
        // quoteId "Q1" give "... Product: Car policy is INR 1200 ( Age: 30 , City: Pune ) access
        // the  details at Link : " followed by the link and "?quoteid=Q1 . Thank you.".
        String sms = "Hi, Quotations for  Northwind Mutual Product: " + productName + " policy is INR " + amount + buildQuoteDetailsText().toString() + "access the "
                + " details at Link : " + shareLink + "?quoteid=" + quoteId + " . Thank you.";
        sendQuoteButton.a_("Quote");
        sendQuoteButton.a(sms);
        AppMain.buttonStyler.styleNormalButton(sendQuoteButton);
        footerContainer.a(sendQuoteButton);

        // Buy Now is added after Send Quote, so it takes the second place in the footer.
        if (isOnlinePurchase()) {
            footerContainer.a(buildBuyNowButton());
        }

        return footerContainer;
    }

    /**
     * Produces " ( L1: V1 , L2: V2 , L3: V3 ) " from the first criteriaCount labels and values. With
     * criteriaCount 1 only the opening part " ( L1: V1 , " is written and the closing bracket is
     * never added; with 0 the result is empty. Both vectors must hold at least criteriaCount
     * elements.
     */
    public StringBuffer buildQuoteDetailsText() {
        StringBuffer buffDetails = new StringBuffer();
        // i runs from 1 to criteriaCount and indexes at i - 1. With criteriaCount 2, i = 1 writes
        // " ( L1: V1 , " and i = 2 writes "L2: V2 ) ".
        for (int i = 1; i <= criteriaCount; i++) {
            if (i == 1) {
                buffDetails.append(" ( " + labels.elementAt(i - 1) + ": " + values.elementAt(i - 1) + " , ");
            } else if (i == criteriaCount) {
                buffDetails.append(labels.elementAt(i - 1) + ": " + values.elementAt(i - 1) + " ) ");
            } else {
                buffDetails.append(labels.elementAt(i - 1) + ": " + values.elementAt(i - 1) + " , ");
            }
        }
        return buffDetails;
    }

    /**
     * This button is styled through a new ButtonStyler, while Send Quote uses the shared
     * AppMain.buttonStyler.
     */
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
     * On tap, the product ids go to the user profile first, then the proposal request runs only
     * when a session token is recorded, which is read here as a signed-in session; otherwise the login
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
                // app.loadingForm is set before the branch, so it holds button.aK() whether the
                // proposal request or the login form follows.
                app.loadingForm = button.aK();

                // sessionToken may hold the literal text "null", so that value is treated the same as
                // absent or empty.
                if ((app.sessionToken != null && !"".equalsIgnoreCase(app.sessionToken))
                        && (!"null".equalsIgnoreCase(app.sessionToken))) {
                    requestProposalDetails(button, appTypeId, productId);
                } else {
                    // The login form gets button.aK() and mode "B". No proposal request is made on
                    // this path.
                    LoginForm loginForm = new LoginForm(app, button.aK(), "B");
                    loginForm.buildForm().cf();
                }
            }
        });
    }

    /**
     * Sends a request with Mode 2 and RequestType 57 for the given app type, then stores the
     * parsed reply and builds the proposal form only if its response code validates.
     */
    public void requestProposalDetails(com.codename1.t.d_2 button, String appTypeId, String productId) {
        ResponseValidator validator = new ResponseValidator();

        StringBuffer request = new StringBuffer();
        request.append("<AppGrpLabelsReq>")
                .append("<Mode>").append("2").append("</Mode>");
        request.append("<RequestType>").append(57).append("</RequestType>");
        // StringBuffer.append writes "null" for a null String, so a quote without apptypeid sends
        // the literal text null here.
        request.append("<AppTypeID>").append(appTypeId).append("</AppTypeID>");
        request.append("<OsType>").append("" + AppConstants.platform).append("</OsType>");
        request.append("<Version>").append("" + AppConstants.appVersion).append("</Version>");
        request.append("</AppGrpLabelsReq>");

        progressDialog = app.buildMessageDialog("Getting Proposal Details...");
        Hashtable proposalLabels = app.requestProcessor.execute("https://m.northwind.example/cust_kyc/KYCService", request.toString(), true, false);
        // ch() is called on the dialog once execute has returned, before the reply is checked.
        progressDialog.ch();

        // validateRespCode receives app as well. On an invalid reply nothing is stored and no form
        // is built here.
        boolean valid = validator.validateRespCode(proposalLabels, app);
        if (valid) {
            AppMain.storage.a("ProposalFormHash", proposalLabels);
            // ProposalFormBuilder gets the same table that was just saved under
            // "ProposalFormHash", plus app.lastForm as it stands at this moment.
            ProposalFormBuilder formBuilder = new ProposalFormBuilder(proposalLabels, app, app.resources, app.lastForm);
            formBuilder.buildForm(button);
        }
    }

    /**
     * The comparison ignores case, so "y" also counts. A missing key gives null, and
     * equalsIgnoreCase(null) returns false.
     */
    public boolean isOnlinePurchase() {
        if ("Y".equalsIgnoreCase((String) quoteData.get("onlinepurchase"))) {
            return true;
        }
        return false;
    }

    public void loadButtonImages() {
        // imgWidth is screenWidth / 20 on small rim screens and screenWidth / 12.5 elsewhere,
        // truncated by the int cast. For example, a width of 480 gives 24 or 38.
        int imgWidth;
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            imgWidth = (int) (AppConstants.screenWidth / 20f);
        } else {
            imgWidth = (int) (AppConstants.screenWidth / 12.5f);
        }
        // All four image fields are reassigned from resources by file name on every call.
        sendQuoteActiveImage = resources.e("sendquoteActive.png");
        sendQuoteInactiveImage = resources.e("sendquoteInActive.png");
        buyNowActiveImage = resources.e("buynowActive.png");
        buyNowInactiveImage = resources.e("buynowInActive.png");
    }

    /**
     * Builds one row of two labels: the label text followed by ": ", then the value as given.
     */
    public com.codename1.t.q buildDetailRow(String label, String value) {
        com.codename1.t.q row = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        row.a_("mainContImage");

        com.codename1.t.ae nameLabel = new com.codename1.t.ae(label + ": ");
        nameLabel.a_("detailsTitle");
        theme.applyBorderStyle(nameLabel);

        com.codename1.t.ae valueLabel = new com.codename1.t.ae(value);
        valueLabel.a_("detailsData");
        theme.applyMarginStyleAlt(valueLabel);

        row.a(nameLabel);
        row.a(valueLabel);
        return row;
    }

    /**
     * Stacks the "Quote Details" header, one row per criterion, the amount panel and, on small rim
     * screens only, the footer.
     */
    public com.codename1.t.q buildQuoteDetailsPanel() {
        com.codename1.t.q quoteDetailsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        quoteDetailsContainer.a_("mainCont");

        com.codename1.t.ae headerLabel = new com.codename1.t.ae("Quote Details");
        headerLabel.a_("quoteDetailsHeader");
        headerLabel.aZ().e(ThemeConstants.primaryColor);
        theme.applyThinColorAlt(headerLabel, ThemeConstants.borderColor);
        quoteDetailsContainer.a(headerLabel);

        com.codename1.t.q dataContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        dataContainer.a_("BorderImageContainer");
        // One row per criterion; the label and value vectors are read in parallel and must be at
        // least criteriaCount long.
        for (int i = 1; i <= criteriaCount; i++) {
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

    /**
     * Stacks "Amount: ", the amount text, and "INR" when the amount parses as a number.
     */
    public com.codename1.t.q buildAmountPanel() {
        com.codename1.t.q amountContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        amountContainer.a_("mainContAmout");

        com.codename1.t.ae amountLabel = new com.codename1.t.ae("Amount: ");
        amountLabel.a_("quoteDetailsHeader");
        amountLabel.aZ().e(ThemeConstants.borderColor);
        theme.applyThinColorAlt(amountLabel, ThemeConstants.borderColor);

        com.codename1.t.ae amountData = new com.codename1.t.ae(amount);
        amountData.a_("amountData");
        theme.applyGapColor(amountData, ThemeConstants.primaryColor);

        com.codename1.t.ae inrLabel = new com.codename1.t.ae("INR");
        inrLabel.a_("inrUIID");

        amountContainer.a(amountLabel);
        amountContainer.a(amountData);
        // The currency label is only shown for numeric amounts
        if (isNumeric(amount)) {
            amountContainer.a(inrLabel);
        }
        return amountContainer;
    }

    /**
     * Double.parseDouble decides the result. "1200.50" and " 12 " pass, since surrounding
     * whitespace is ignored. "1,200" fails on the comma, and null fails through the
     * NullPointerException that parseDouble throws.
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
