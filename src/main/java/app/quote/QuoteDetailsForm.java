/*
 * Shows the policy and amount details from a premium reply and lets the user request an OTP for
 * that policy. The constructor copies the resources, screen size and userProfile data from the
 * host. buildForm builds the header and details and registers the form as the host's parentForm.
 * Send OTP posts an ActionType 66 request with the policy id and opens OtpScreen when
 * ResponseValidator accepts the reply. premiumData must supply "policyid", "kycid",
 * "premiumamount", "servicetax" and "totalpayment".
 */
package app.quote;

import com.common.theme.ThemeConstants;

import java.util.Hashtable;

public class QuoteDetailsForm {

    /**
     * Set by buildForm and passed to OtpScreen by sendOtpRequest; it is null until buildForm has
     * run.
     */
    private com.codename1.t.y detailsForm;
    private final com.codename1.t.y parentForm;
    private final com.codename1.t.y homeForm;
    RenderTheme theme = RenderTheme.getInstance();
    com.codename1.t.k.d_2 resources;
    int screenWidth;
    int screenHeight;
    /**
     * Supplies every value shown on the form and the policy id sent with the OTP request; this
     * class only reads it.
     */
    Hashtable premiumData;
    Hashtable productData;
    Hashtable criteriaData;
    Hashtable criteriaOptionsData;
    String productName;
    String productCode;
    Hashtable productOptions;
    private final AppMain host;

    /**
     * Stores its arguments and the host's data. It builds no components, so buildForm must be
     * called to get the form.
     */
    public QuoteDetailsForm(com.codename1.t.y parentForm,
            com.codename1.t.y homeForm,
            AppMain host,
            Hashtable premiumData) {

        this.parentForm = parentForm;
        this.homeForm = homeForm;
        this.host = host;

        this.resources = host.resources;
        this.screenWidth = host.screenWidth;
        this.screenHeight = host.screenHeight;

        this.premiumData = premiumData;

        // Extract product data
        this.productData = host.userProfile.getOptions();

        // Extract criteria data
        this.criteriaData = host.userProfile.getTags();

        // Extract criteria options
        this.criteriaOptionsData = host.userProfile.getExtras();

        this.productName = host.userProfile.getProductName();
        this.productCode = host.userProfile.getProductCode();
        // productOptions is filled from the same getOptions() call as productData, so both fields hold
        // the same map.
        this.productOptions = host.userProfile.getOptions();

    }

    /**
     * Builds a fresh container on every call and records it on the host as its parentForm.
     * sendOtpRequest passes detailsForm on to OtpScreen, so it must run only after this method
     * has built the container.
     */
    public com.codename1.t.y buildForm() {

        detailsForm = new com.codename1.t.y();

        // Apply layout
        detailsForm.a(new com.codename1.t.e.a_2());

        // Command with an empty action
        detailsForm.d(new com.codename1.t.n("") {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
            }
        });

        host.applyIosHeaderPadding(detailsForm);

        // North → Header
        detailsForm.a(
                "North",
                buildHeader(
                        parentForm,
                        "Application Details",
                        homeForm
                )
        );

        // Center → Quote Details
        detailsForm.a(
                "Center",
                buildDetails()
        );
        host.parentForm = detailsForm;
        return detailsForm;
    }

    /**
     * Builds the header with the a_2 layout, the home button in "East" and the title in "Center".
     * homeForm here is the parameter, which shadows the field; buildForm passes the field, so both
     * name the same form.
     */
    public com.codename1.t.q buildHeader(final com.codename1.t.y backForm,
            String title,
            final com.codename1.t.y homeForm) {

        com.codename1.t.q header = new com.codename1.t.q(
                new com.codename1.t.e.a_2()
        );

        header.a_("headerContBlue");

        host.styleContainer(header);

        com.codename1.t.d_2 btnBack
                = new com.codename1.t.d_2(host.backActiveImage);

        btnBack.c(host.backInactiveImage);

        btnBack.a_("backUIIDBlue");

        host.styleNavigationButtons(btnBack);

        // Pressing back calls cf() on the form passed in as backForm, which is parentForm when
        // called from buildForm.
        btnBack.a(new com.codename1.t.b.b_2() {

            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                backForm.cf();

            }

        });

        com.codename1.t.d_2 btnHome
                = new com.codename1.t.d_2(host.homeActiveImage);

        btnHome.a_("backUIIDBlue");

        btnHome.c(host.homeInactiveImage);

        host.styleNavigationButtons(btnHome);

        btnHome.a(new com.codename1.t.b.b_2() {

            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                // Returns to the home form passed in as homeForm. Any state on this screen
                // is lost.
                homeForm.cf();

            }

        });

        com.codename1.t.ae titleLabel
                = new com.codename1.t.ae(title);

        titleLabel.a_("TitleBlue");

        // The title colour comes from ThemeConstants.primaryColor, the same colour that
        // buildDetails uses for its section titles.
        RenderTheme.getInstance().applyLabelColor(
                titleLabel,
                ThemeConstants.primaryColor
        );

        header.a(
                "East",
                btnHome
        );

        header.a(
                "Center",
                titleLabel
        );

        return header;

    }

    /**
     * Stacks, in order: the policy title, the policy panel, the amount title, the amount panel,
     * the GST notice and the OTP bar.
     */
    public com.codename1.t.q buildDetails() {

        com.codename1.t.q mainPanel
                = new com.codename1.t.q(
                        new com.codename1.t.e.b_2(2)
                );

        mainPanel.a_("mainCont");

        host.styleContainer(mainPanel);

        mainPanel.h(true);

        com.codename1.t.q policyPanel
                = new com.codename1.t.q(
                        new com.codename1.t.e.b_2(2)
                );

        policyPanel.a_("BorderImageContainer");

        policyPanel.a(
                buildDetailRow(
                        "Policy Id",
                        (String) premiumData.get("policyid")
                )
        );

        policyPanel.a(
                buildDetailRow(
                        "Kyc Id",
                        (String) premiumData.get("kycid")
                )
        );

        com.codename1.t.ae policyTitle
                = new com.codename1.t.ae("Policy Details");

        policyTitle.a_("quoteDetailsHeader");

        theme.applyBodyColor(
                policyTitle,
                ThemeConstants.primaryColor
        );

        com.codename1.t.ae amountTitle
                = new com.codename1.t.ae("Amount Details");

        amountTitle.a_("quoteDetailsHeader");

        theme.applyBodyColor(
                amountTitle,
                ThemeConstants.primaryColor
        );

        com.codename1.t.q amountPanel
                = new com.codename1.t.q(
                        new com.codename1.t.e.b_2(2)
                );

        amountPanel.a_("BorderImageContainer");

        // ".00" is added to the text, not produced by number formatting; for example, "1200" shows
        // as "1200.00".
        amountPanel.a(
                buildDetailRow(
                        "Premium Amount",
                        (String) premiumData.get("premiumamount") + ".00"
                )
        );

        amountPanel.a(
                buildDetailRow(
                        "Service Tax",
                        (String) premiumData.get("servicetax") + ".00"
                )
        );

        amountPanel.a(
                buildDetailRow(
                        "Total Payment",
                        (String) premiumData.get("totalpayment") + ".00"
                )
        );

        mainPanel.a(policyTitle);

        mainPanel.a(policyPanel);

        mainPanel.a(amountTitle);

        mainPanel.a(amountPanel);

        mainPanel.a(buildNotice());

        mainPanel.a(buildOtpBar());

        return mainPanel;

    }

    public com.codename1.t.q buildNotice() {

        com.codename1.t.q container
                = new com.codename1.t.q(
                        new com.codename1.t.e.b_2(2)
                );

        container.a_("mainCont");

        // The second argument is 5% of the screen height, truncated by the int cast; for example,
        // a height of 850 gives 42.
        container.aZ().b(
                0,
                (int) (AppConstants.screenHeight * 0.05)
        );

        com.codename1.t.e.c_2 layout
                = new com.codename1.t.e.c_2();

        layout.b(
                4
        );

        layout.a(
                4
        );

        com.codename1.t.q inner
                = new com.codename1.t.q(layout);

        inner.a_("mainCont");

        com.codename1.t.at noticeText
                = new com.codename1.t.at(
                        "As per GST, the premium will be separately rounded off for State & Central Govt."
                );

        noticeText.e(false);

        noticeText.c(false);

        noticeText.x(2);

        noticeText.v(150);

        noticeText.w(100);

        noticeText.a_("titleProp1");

        noticeText.aZ().b(
                4
        );

        inner.a(noticeText);

        container.r(inner);

        // Applies the theme manager's padded caption to the notice, using
        // ThemeConstants.leftOffset as the offset.
        AppMain.themeManager.applyPaddedCaption(
                noticeText,
                ThemeConstants.leftOffset
        );

        return container;

    }

    /**
     * Builds one b_2(1) row: a label with ": " appended and a value label. For example, ("Policy
     * Id", "P1") shows "Policy Id: " next to "P1".
     */
    public com.codename1.t.q buildDetailRow(String label,
            String value) {

        com.codename1.t.q row
                = new com.codename1.t.q(
                        new com.codename1.t.e.b_2(1)
                );

        row.a_("mainContImage");

        com.codename1.t.ae nameLabel
                = new com.codename1.t.ae(
                        label + ": "
                );

        nameLabel.a_("detailsTitle");

        theme.applyBorderStyle(nameLabel);

        com.codename1.t.ae valueLabel
                = new com.codename1.t.ae(value);

        valueLabel.a_("detailsData");

        theme.applyMarginStyleAlt(valueLabel);

        row.a(nameLabel);

        row.a(valueLabel);

        return row;

    }

    public com.codename1.t.q buildOtpBar() {

        com.codename1.t.e.c_2 layout
                = new com.codename1.t.e.c_2();

        layout.a(
                4
        );

        layout.b(
                4
        );

        com.codename1.t.q otpBar
                = new com.codename1.t.q(layout);

        otpBar.a_("mainCont");

        // Uses the same 5%-of-height value as buildNotice, so the spacing above the button matches
        // the spacing above the notice.
        otpBar.aZ().b(
                0,
                (int) (AppConstants.screenHeight * 0.05)
        );

        com.codename1.t.d_2 sendOtp
                = new com.codename1.t.d_2("   Send OTP   ");

        sendOtp.a_("QuoteNonImage");

        // The action is attached before the host styles the button, and every press calls
        // sendOtpRequest.
        setOtpAction(sendOtp);

        host.styleNavigationButtons(sendOtp);

        otpBar.a(sendOtp);

        return otpBar;

    }

    public void setOtpAction(final com.codename1.t.d_2 sendOtp) {

        sendOtp.a(new com.codename1.t.b.b_2() {

            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                sendOtpRequest(sendOtp);

            }

        });

    }

    /**
     * Sends <Request><ActionType>66</ActionType><PolicyId>…</PolicyId></Request> while the
     * "Processing..." dialog brackets the execute call. The validator, given the host, decides
     * success. On a rejected reply nothing further happens in this method.
     */
    public void sendOtpRequest(com.codename1.t.d_2 trigger) {

        StringBuffer xml
                = new StringBuffer();

        xml.append("<Request>");

        xml.append("<ActionType>")
                .append(66)
                .append("</ActionType>");

        xml.append("<PolicyId>")
                .append((String) premiumData.get("policyid"))
                .append("</PolicyId>");

        xml.append("</Request>");

        com.common.service.RequestProcessor processor
                = new com.common.service.RequestProcessor();

        com.codename1.t.s dialog
                = host.buildMessageDialog("Processing...");

        dialog.cf();

        Hashtable response
                = processor.execute(
                        "https://m.insurer.example/custweb/process",
                        xml.toString(),
                        true,
                        true
                );

        dialog.ch();

        boolean ok
                = new com.app.validation.ResponseValidator()
                        .validateResult(response, host);

        if (ok) {

            // Opens a new OtpScreen on each successful reply, passing detailsForm and the same
            // premiumData that this form shows.
            new OtpScreen(host, detailsForm, premiumData).createOtpScreen().cf();

        }

    }

}
