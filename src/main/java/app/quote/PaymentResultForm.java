/*
 * Builds a y from nested q instances to report a failed payment. The constructor turns a null or
 * literal "null" transaction id and result message into empty strings, and these later decide
 * whether their labels appear. buildFailureForm places buildAmountRow at "North" and, under
 * "Center", the results of buildFailureBanner, buildMessagePanel and buildRetryPanel.
 * buildMessagePanel in turn calls buildPolicyDetails, which uses buildFieldRow and buildDetailRow.
 * Styling goes through AppMain and AppMain.themeManager, and the amount row's title font comes
 * from the shared FontFactory.
 */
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

public class PaymentResultForm {

    private AppMain app;
    private String policyId;
    private String methodName;
    /**
     * Shown as given, with ".00" appended when it has no dot; it must be non-null by the time
     * buildFailureForm runs.
     */
    private String amount;
    private String transactionId;
    private y returnForm;
    /**
     * Passed to the logo label built in buildMessagePanel.
     */
    private aa logo;
    private String message;

    public PaymentResultForm(AppMain app, String policyId, String amount, String transactionId, y returnForm, aa logo, String resultMessage, String methodName) {
        this.app = app;
        this.policyId = policyId;
        this.methodName = methodName;
        this.amount = amount;
        // a missing transaction id may arrive as the literal text "null"
        if (transactionId == null) {
            this.transactionId = "";
        } else if (transactionId.equalsIgnoreCase("null")) {
            this.transactionId = "";
        } else {
            this.transactionId = transactionId;
        }
        this.returnForm = returnForm;
        this.logo = logo;
        // Same normalisation as the transaction id: null, "null" and "NULL" all become "", which
        // buildMessagePanel treats as no message.
        if (resultMessage == null) {
            message = "";
        } else if (resultMessage.equalsIgnoreCase("null")) {
            message = "";
        } else {
            message = resultMessage;
        }
    }

    public y buildFailureForm() {
        y form = new y();
        form.a(new a_2());
        StringBuffer amountText = new StringBuffer();
        amountText.append(amount);
        // show whole amounts with two decimals
        if (amount.indexOf(".") == -1) {
            // Example: "1500" becomes "1500.00", while "1500.5" is kept as is, because only the
            // presence of a dot is checked.
            amountText.append(".00");
        }
        q cont = new q(new a_2());
        cont.a_("mainCont");
        app.styleContainer(cont);
        // app.parentForm and app.lastForm are read from AppMain when this method runs, not when
        // the object was constructed.
        o topMenu = app.buildNavHeader(app.parentForm, "Failure Page", app.lastForm);
        form.a("North", topMenu);
        cont.a("North", buildAmountRow(amountText.toString()));
        app.attachBackHandler(form, app.parentForm);
        // centerCont receives the banner, the message panel and the retry panel in that order, and
        // it goes under "Center" below the amount row placed at "North".
        q centerCont = new q(new b_2(2));
        centerCont.a(buildFailureBanner("Transaction Result : "));
        centerCont.a(buildMessagePanel());
        centerCont.a(buildRetryPanel());
        cont.a("Center", centerCont);
        form.a("Center", cont);
        return form;
    }

    public q buildRetryPanel() {
        c_2 flowLayout = new c_2();
        // The retry panel holds only the one button.
        flowLayout.b(4);
        flowLayout.a(0);
        q retryCont = new q(flowLayout);
        retryCont.a_("Logo111");
        d_2 tryAgainButton = new d_2();
        // The listener calls ce() on app.parentForm as it is at the moment the button is pressed.
        tryAgainButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 ev) {
                app.parentForm.ce();
            }
        });
        tryAgainButton.a_("ChangePinUiidMain");
        tryAgainButton.c("  Try Again  ");
        app.styleNavigationButtons(tryAgainButton);
        retryCont.a(tryAgainButton);
        return retryCont;
    }


    public q buildMessagePanel() {

        q cont = new q(new b_2(2));
        cont.a_("mainCont");

        q dualCont = new q(new b_2(1));
        dualCont.a_("mainContMargin1");

        ae logoLabel = new ae();
        logoLabel.a_("LogoLeft");
        logoLabel.e(logo);

        at sorryLabel = new at();
        sorryLabel.a_("Logo111");
        sorryLabel.c(false);
        sorryLabel.e(false);
        AppMain.themeManager.applyCaptionColorText(sorryLabel, ThemeConstants.borderColor);
        sorryLabel.a("Message : Sorry,the payment authorization was not successful");

        dualCont.a(logoLabel);
        q divider = new q(new b_2(2));
        divider.a_("topmargin");
        divider.aZ().a(ThemeConstants.textColor);
        divider.aZ().h(255);
        divider.aZ().h(255);
        dualCont.a(divider);

        dualCont.a(buildPolicyDetails());

        cont.a(dualCont);
        cont.a(sorryLabel);
        // message is never null here because the constructor replaced null with "", so the extra
        // label appears only for a real result message.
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
        ae detailLabel = new ae("Details");
        detailLabel.a_("Logo");
        AppMain.themeManager.applyLabelColor(detailLabel, ThemeConstants.borderColor);
        // The policy id uses buildFieldRow and the transaction id uses buildDetailRow; the two
        // differ in the b_2 argument (1 versus 2) and in the style name given to the value label.
        policyCont.a(buildFieldRow("Policy Id :", policyId));
        // transactionId is "" when the constructor received null or "null", so the row is left out
        // in that case.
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
        rowCont.a(label);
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
        rowCont.a(label);
        rowCont.a(valueLabel);
        return rowCont;
    }

    public q buildFailureBanner(String text) {
        q mainCont = new q(new b_2(1));
        mainCont.a_("mainCont");
        ae failureLabel = new ae();
        failureLabel.a_("Logo");
        failureLabel.c("Failure");
        aa failedImage = app.resources.e("failed.png");
        ae iconLabel = new ae();
        iconLabel.a_("Logo");
        iconLabel.e(failedImage);
        ae titleLabel = new ae(text);
        titleLabel.a_("Logo");
        AppMain.themeManager.applyFooterStyle(titleLabel);
        q bottomLine = new q(new b_2(2));
        q topLine = new q(new b_2(2));
        q cont = new q(new b_2(2));
        cont.a_("mainCont");
        bottomLine.a_("UnderLineUiid");
        bottomLine.i(50);
        bottomLine.j(2);
        topLine.a_("UnderLineUiid");
        topLine.i(50);
        topLine.j(2);
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            bottomLine.aZ().a(ThemeConstants.primaryColor);
            topLine.aZ().a(ThemeConstants.primaryColor);
            topLine.aZ().h(255);
            bottomLine.aZ().h(255);
            titleLabel.aZ().e(ThemeConstants.primaryColor);
        } else {
            topLine.aZ().a(ThemeConstants.primaryColor);
            bottomLine.aZ().a(ThemeConstants.primaryColor);
            topLine.aZ().h(255);
            bottomLine.aZ().h(255);
            titleLabel.aZ().e(ThemeConstants.primaryColor);
        }

        // line above, banner, line below
        cont.a(topLine);
        mainCont.a(titleLabel);
        mainCont.a(failureLabel);
        mainCont.a(iconLabel);
        cont.a(mainCont);
        cont.a(bottomLine);
        return cont;
    }

    public q buildAmountRow(String amountText) {
        c_2 flowLayout = new c_2();
        flowLayout.b(4);
        flowLayout.a(4);
        q amountRowCont = new q(flowLayout);
        amountRowCont.a_("mainCont");
        // The second argument is the screen height divided by 12.5 and truncated to an int: 800
        // gives 64 and 750 gives 60.
        amountRowCont.aZ().a(0, (int) (AppConstants.screenHeight / 12.5f), 0, 0);
        ae payLabel = new ae("PAY :");
        payLabel.a_("titleProp1");
        // topOffset becomes the factor for applyTitleFont, so FontFactory multiplies it by
        // AppConstants.screenHeight.
        applyTitleFont(payLabel, ThemeConstants.topOffset);
        ae amountLabel = new ae(amountText);
        ae currencyLabel = new ae("INR");
        currencyLabel.a_("RenderHeader31");
        AppMain.themeManager.applyIconColor(currencyLabel, ThemeConstants.borderColor);
        amountLabel.a_("titleProp1");
        AppMain.themeManager.applySizedColor(amountLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);
        amountRowCont.a(payLabel);
        amountRowCont.a(amountLabel);
        amountRowCont.a(currencyLabel);
        return amountRowCont;
    }

    /**
     * iOS gets condensed Helvetica Neue, every other platform Roboto Bold, both scaled by the size
     * factor.
     */
    public void applyTitleFont(ae label, float sizeFactor) {
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(app.fontFactory.helveticaNeueCondFont(sizeFactor));
        } else {
            label.aZ().a(app.fontFactory.robotoBoldFont(sizeFactor));
        }
    }


}
