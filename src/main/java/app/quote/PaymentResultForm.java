package app.quote;

import com.common.theme.ThemeConstants;
import com.codename1.t.aa;
import com.codename1.t.ae;
import com.codename1.t.at;
import com.codename1.t.d_2;
import com.codename1.t.e.a_2;
import com.codename1.t.e.b_2;
import com.codename1.t.e.c_2;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.y;

/**
 * Builds the screen shown when a payment fails: a navigation header, the amount row, a failure
 * banner, the message and policy details, and a retry button.
 */
public class PaymentResultForm {

    private AppMain app;
    private String policyId;
    private String statusText;
    private String amount;
    private String transactionId;
    private y container;
    private aa logo;
    private String message;

    /**
     * Both transactionId and resultMessage are normalised to "" when null or the text "null" in
     * any case, so later code can test for emptiness without a null check.
     */
    public PaymentResultForm(AppMain app, String policyId, String amount, String transactionId, y container, aa logo, String resultMessage, String resultLabel) {
        this.app = app;
        this.policyId = policyId;
        statusText = resultLabel;
        this.amount = amount;
        // a missing transaction id may arrive as the literal text "null"
        if (transactionId == null) {
            this.transactionId = "";
        } else if (transactionId.equalsIgnoreCase("null")) {
            this.transactionId = "";
        } else {
            this.transactionId = transactionId;
        }
        this.container = container;
        this.logo = logo;
        // Same normalisation as transactionId; buildMessagePanel adds the extra message label only
        // when this ends up non-empty.
        if (resultMessage == null) {
            message = "";
        } else if (resultMessage.equalsIgnoreCase("null")) {
            message = "";
        } else {
            message = resultMessage;
        }
    }

    /**
     * amount must be non-null here, since indexOf is called on it directly.
     */
    public y buildFailureForm() {
        y form = new y();
        form.a(new a_2());
        StringBuffer sb = new StringBuffer();
        sb.append(amount);
        // show whole amounts with two decimals
        if (amount.indexOf(".") == -1) {
            sb.append(".00");
        }
        q cont = new q(new a_2());
        cont.a_("mainCont");
        app.styleContainer(cont);
        o topMenu = (o) app.buildNavHeader(app.parentForm, "Failure Page", app.lastForm);
        form.a((Object) "North", topMenu);
        cont.a((Object) "North", (o) buildAmountRow(sb.toString()));
        // The back handler returns to app.parentForm, the same form the retry button shows.
        app.attachBackHandler(form, app.parentForm);
        q cont1 = new q(new b_2(2));
        cont1.a(buildFailureBanner("Transaction Result : "));
        cont1.a(buildMessagePanel());
        cont1.a(buildRetryPanel());
        cont.a((Object) "Center", (o) cont1);
        form.a((Object) "Center", (o) cont);
        return form;
    }

    public q buildRetryPanel() {
        c_2 gridLayout = new c_2();
        // Four columns are requested; the retry panel holds only the one button.
        gridLayout.b(4);
        gridLayout.a(0);
        q retryCont = new q(gridLayout);
        retryCont.a_("Logo111");
        d_2 tryAgainButton = new d_2();
        tryAgainButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 ev) {
                // Try Again just shows the parent form again; no payment is resubmitted from this
                // screen.
                app.parentForm.ce();
            }
        });
        tryAgainButton.a_("ChangePinUiidMain");
        tryAgainButton.c("  Try Again  ");
        app.styleNavigationButtons(tryAgainButton);
        retryCont.a((o) tryAgainButton);
        return retryCont;
    }


    public q buildMessagePanel() {

        q cont = new q(new b_2(2));
        cont.a_("mainCont");

        q dualCont = new q(new b_2(1));
        dualCont.a_("mainContMargin1");

        // Shows the logo image passed to the constructor.
        ae rightLogo = new ae();
        rightLogo.a_("LogoLeft");
        rightLogo.e(logo);

        at message0Label = new at();
        message0Label.a_("Logo111");
        message0Label.c(false);
        message0Label.e(false);
        AppMain.themeManager.applyCaptionColorText(message0Label, ThemeConstants.borderColor);
        // This fixed sorry message is always shown; the server message, if any, follows it in its
        // own label.
        message0Label.a("Message : Sorry,the payment authorization was not successful");

        dualCont.a((o) rightLogo);
        // An empty container with a fully opaque background, placed between the logo and the
        // details.
        q transferCont = new q(new b_2(2));
        transferCont.a_("topmargin");
        transferCont.aZ().a(ThemeConstants.textColor);
        transferCont.aZ().h(255);
        transferCont.aZ().h(255);
        dualCont.a(transferCont);

        dualCont.a(buildPolicyDetails());

        cont.a(dualCont);
        cont.a(message0Label);
        // Empty after constructor normalisation means the server sent no message, null, or "null".
        if (!message.equalsIgnoreCase("")) {
            at messageLabel = new at();
            messageLabel.a_("Logo111");
            messageLabel.c(false);
            messageLabel.e(false);
            AppMain.themeManager.applyLabelColorText(messageLabel, ThemeConstants.borderColor);
            messageLabel.a(message);
            cont.a(messageLabel);
        }
        return cont;
    }

    public q buildPolicyDetails() {
        q policyCont = new q(new b_2(2));
        policyCont.a_("mainCont");
        // detailLabel is styled but never added to policyCont, so it does not appear.
        ae detailLabel = new ae("Details");
        detailLabel.a_("Logo");
        AppMain.themeManager.applyLabelColor(detailLabel, ThemeConstants.borderColor);
        // Policy id uses the one-column field row; transaction id uses the two-column detail row
        // with a different value style.
        policyCont.a(buildFieldRow("Policy Id :", policyId));
        // The transaction id row appears only when a real id was passed in.
        if (!transactionId.equalsIgnoreCase("")) {
            policyCont.a(buildDetailRow("Transcation Id :", transactionId));
        }
        return policyCont;
    }

    public q buildDetailRow(String labelText, String value) {
        q rowCont = new q(new b_2(2));
        rowCont.a_("mainCont");
        ae label = new ae();
        label.a_("Logo");
        label.c(labelText);
        AppMain.themeManager.applyPrimaryStyle(label, 0.030f);
        at valueLabel = new at();
        valueLabel.w(100);
        valueLabel.e(false);
        valueLabel.c(false);
        valueLabel.a_("Logo11");
        valueLabel.a(value);
        AppMain.themeManager.applyValueStyle(valueLabel, 0.035f);
        rowCont.a((o) label);
        rowCont.a(valueLabel);
        return rowCont;
    }

    public q buildFieldRow(String fieldName, String value) {
        q rowCont = new q(new b_2(1));
        rowCont.a_("mainCont");
        ae label = new ae();
        label.a_("Logo");
        label.c(fieldName);
        AppMain.themeManager.applyPrimaryStyle(label, 0.030f);
        at valueLabel = new at();
        valueLabel.w(100);
        valueLabel.e(false);
        valueLabel.c(false);
        valueLabel.a_("Logo");
        valueLabel.a(value);
        AppMain.themeManager.applyValueStyle(valueLabel, 0.035f);
        rowCont.a((o) label);
        rowCont.a(valueLabel);
        return rowCont;
    }

    /**
     * Stacks a line, then the banner text with the word "Failure" and the failed.png icon, then a
     * second line.
     */
    public q buildFailureBanner(String text) {
        q mainCont = new q(new b_2(1));
        mainCont.a_("mainCont");
        ae fixedLabel1 = new ae();
        fixedLabel1.a_("Logo");
        fixedLabel1.c("Failure");
        aa failedImage = app.resources.e("failed.png");
        ae fixedLabel2 = new ae();
        fixedLabel2.a_("Logo");
        fixedLabel2.e(failedImage);
        ae fixedLabel3 = new ae(text);
        fixedLabel3.a_("Logo");
        AppMain.themeManager.applyFooterStyle(fixedLabel3);
        q underline90Cont = new q(new b_2(2));
        q dottedLineCont = new q(new b_2(2));
        q cont = new q(new b_2(2));
        cont.a_("mainCont");
        underline90Cont.a_("UnderLineUiid");
        underline90Cont.i(50);
        underline90Cont.j(2);
        dottedLineCont.a_("UnderLineUiid");
        dottedLineCont.i(50);
        dottedLineCont.j(2);
        // Both branches apply the same colours and opacity, so the result is identical on every
        // platform.
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            underline90Cont.aZ().a(ThemeConstants.primaryColor);
            dottedLineCont.aZ().a(ThemeConstants.primaryColor);
            dottedLineCont.aZ().h(255);
            underline90Cont.aZ().h(255);
            fixedLabel3.aZ().e(ThemeConstants.primaryColor);
        } else {
            dottedLineCont.aZ().a(ThemeConstants.primaryColor);
            underline90Cont.aZ().a(ThemeConstants.primaryColor);
            dottedLineCont.aZ().h(255);
            underline90Cont.aZ().h(255);
            fixedLabel3.aZ().e(ThemeConstants.primaryColor);
        }

        // line above, banner, line below
        cont.a(dottedLineCont);
        mainCont.a((o) fixedLabel3);
        mainCont.a((o) fixedLabel1);
        mainCont.a((o) fixedLabel2);
        cont.a(mainCont);
        cont.a(underline90Cont);
        return cont;
    }

    public q buildAmountRow(String amountX) {
        c_2 gBagLayout = new c_2();
        gBagLayout.b(4);
        gBagLayout.a(4);
        q amountRowCont = new q(gBagLayout);
        amountRowCont.a_("mainCont");
        // The top padding is a twelve-and-a-half-th of the screen height, e.g. 80 pixels on a
        // 1000-pixel-high screen.
        amountRowCont.aZ().a(0, (int) (AppConstants.screenHeight / 12.5f), 0, 0);
        ae fixedLabel1 = new ae("PAY :");
        fixedLabel1.a_("titleProp1");
        applyIconMargin(fixedLabel1, ThemeConstants.topOffset);
        ae dataLabel = new ae(amountX);
        ae indiaLabel = new ae("INR");
        indiaLabel.a_("RenderHeader31");
        // Currency label colour is given as a decimal RGB integer.
        AppMain.themeManager.applyIconColor(indiaLabel, 1184274);
        dataLabel.a_("titleProp1");
        AppMain.themeManager.applySizedColor(dataLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);
        amountRowCont.a((o) fixedLabel1);
        amountRowCont.a((o) dataLabel);
        amountRowCont.a((o) indiaLabel);
        return amountRowCont;
    }

    /**
     * iOS gets condensed Helvetica Neue, every other platform Roboto Bold, both scaled by the
     * offset.
     */
    public void applyIconMargin(ae comp, float offset) {
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            comp.aZ().a(app.fontFactory.helveticaNeueCondFont(offset));
        } else {
            comp.aZ().a(app.fontFactory.robotoBoldFont(offset));
        }
    }


}
