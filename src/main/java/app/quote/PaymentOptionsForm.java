/*
 * Shows the payment amount and a grid of payment methods read from params, and opens a
 * CardPaymentForm for the chosen method with a gateway URL built from shared fields. buildForm
 * first calls loadFields, which sets trackId, sign, email, mobile and policyId, then
 * buildMethodList, which sets mode, transType and paymentUrl and binds one click handler per
 * method. All of these must be filled before a click, because buildPaymentUrl reads them when the
 * handler runs. params is expected to hold methodcount and entries method1 to methodN, each a
 * Hashtable with name and code.
 */
package app.quote;

import java.util.Hashtable;
import com.common.theme.ThemeConstants;

public class PaymentOptionsForm {

    String paymentUrl;
    String trackId;
    String sign;
    boolean finished = false;
    private com.codename1.t.y form;
    String mode;
    private AppMain context;
    private String amount;
    private Hashtable params;
    com.codename1.t.y parentForm;
    String email, mobile, policyId, transType;
    /**
     * Kept apart from policyId, which loadFields copies it into and which buildPaymentUrl and the
     * click handler read.
     */
    private String givenPolicyId;

    public PaymentOptionsForm(AppMain context, String amount, Hashtable params, com.codename1.t.y parentForm, String policyId) {
        this.context = context;
        this.amount = amount;
        this.params = params;
        this.parentForm = parentForm;
        this.givenPolicyId = policyId;
    }

    /**
     * loadFields runs before any builder so the fields read by buildPaymentUrl are set;
     * context.lastForm is passed to buildNavHeader alongside parentForm.
     */
    public com.codename1.t.y buildForm() {

        loadFields();
        form = new com.codename1.t.y();
        context.attachBackHandler(form, parentForm);
        form.a(new com.codename1.t.e.a_2());
        form.a("North", context.buildNavHeader(parentForm, "Payment", context.lastForm));

        com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        mainCont.a("North", buildAmountBar(amount));

        com.codename1.t.q optionsCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        optionsCont.a(buildTitleBar("Payment Options"));
        optionsCont.a(buildMethodList());
        mainCont.a("Center", optionsCont);
        context.styleContainer(mainCont);

        form.a("Center", mainCont);
        return form;
    }

    /**
     * Public and re-callable; each call re-reads trackid and sign from params and email and mobile
     * from context, replacing the earlier values.
     */
    public void loadFields() {

        trackId = (String) params.get("trackid");
        sign = (String) params.get("sign");
        email = context.customerEmail;
        mobile = context.userProfile.getMobile();
        policyId = givenPolicyId;

    }

    public com.codename1.t.q buildTitleBar(String titleValue) {

        com.codename1.t.ae title = new com.codename1.t.ae(titleValue);
        title.a_("Logo");
        AppMain.themeManager.applyFooterStyle(title);

        com.codename1.t.q bottomLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q topLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q titleSection = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        titleSection.a_("mainCont");
        bottomLine.a_("UnderLineUiid");

        bottomLine.i(50);
        bottomLine.j(2);
        topLine.a_("UnderLineUiid");
        topLine.i(50);
        topLine.j(2);
        // Both branches give the two lines primaryColor with h(255) and the title e(primaryColor),
        // so the output is the same on every platform.
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            bottomLine.aZ().a(ThemeConstants.primaryColor);
            topLine.aZ().a(ThemeConstants.primaryColor);

            topLine.aZ().h(255);
            bottomLine.aZ().h(255);

            title.aZ().e(ThemeConstants.primaryColor);
        } else {
            topLine.aZ().a(ThemeConstants.primaryColor);
            bottomLine.aZ().a(ThemeConstants.primaryColor);
            topLine.aZ().h(255);
            bottomLine.aZ().h(255);
            title.aZ().e(ThemeConstants.primaryColor);
        }
        titleSection.a(topLine);
        titleSection.a(title);
        titleSection.a(bottomLine);
        return titleSection;

    }

    public com.codename1.t.q buildAmountBar(String amountText) {

        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.b(4);
        layout.a(4);

        com.codename1.t.q amountContainer = new com.codename1.t.q(layout);
        amountContainer.a_("mainCont");
        // The four values are 0, screen height divided by 12.5, 0 and 0; a height of 1280 gives
        // 102.
        amountContainer.aZ().a(0, (int) (AppConstants.screenHeight / 12.5f), 0, 0);
        com.codename1.t.ae payLabel = new com.codename1.t.ae("PAY :");
        payLabel.a_("mainCont");
        applyTitleFont(payLabel, ThemeConstants.topOffset);

        // The amount text gets ".00 " appended as is, so "1500" shows as "1500.00 " and a value
        // already holding decimals, like "1500.50", becomes "1500.50.00 ".
        com.codename1.t.ae amountLabel = new com.codename1.t.ae(amountText + ".00 ");
        amountLabel.a_("mainCont");

        com.codename1.t.ae currencyLabel = new com.codename1.t.ae("INR");
        currencyLabel.a_("mainCont");
        AppMain.themeManager.applyIconColor(currencyLabel, ThemeConstants.borderColor);

        AppMain.themeManager.applySizedColor(amountLabel, ThemeConstants.gutter, ThemeConstants.primaryColor);
        amountContainer.a(payLabel);
        amountContainer.a(amountLabel);
        amountContainer.a(currencyLabel);

        return amountContainer;

    }

    public void applyTitleFont(com.codename1.t.ae label, float sizeFactor) {
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(context.fontFactory.helveticaNeueCondFont(sizeFactor));
        } else {
            label.aZ().a(context.fontFactory.robotoBoldFont(sizeFactor));
        }
    }

    public com.codename1.t.q buildMethodList() {

        // methodcount must be a decimal integer string; an absent key gives null, which
        // Integer.parseInt rejects with NumberFormatException.
        int methodcount = Integer.parseInt((String) params.get("methodcount"));
        int row;

        // three methods per row
        if (methodcount % 3 == 0) {
            row = methodcount / 3;
        } else {
            row = (methodcount / 3) + 1;
        }
        // Rows are methodcount divided by 3, rounded up: 7 methods give 2 plus 1, so 3 rows of 3
        // cells, 6 give exactly 2, and zero methods give 0 rows.
        com.codename1.t.q methodGrid = new com.codename1.t.q(new com.codename1.t.e.d_2(row, 3));
        methodGrid.a_("ContainerTopSpace");

        methodGrid.h(true);
        methodGrid.aZ().b(0, 0, 3, 3);

        // mode, transType and paymentUrl are set here, not in loadFields, so buildPaymentUrl
        // depends on this method having run.
        mode = (String) params.get("mode");
        transType = (String) params.get("transtype");
        paymentUrl = AppMain.toHttpsUrl((String) params.get("paymenturl"));

        for (int i = 1; i <= methodcount; i++) {
            // Each methodN entry must exist and hold a code; an absent entry throws
            // NullPointerException at methodData.get, and an absent code does so in iconForCode.
            Hashtable methodData = (Hashtable) params.get("method" + i);
            String name = (String) methodData.get("name");
            String code = (String) methodData.get("code");
            com.codename1.t.aa icon = iconForCode(code);

            // Both branches bind the same click handler; a method without an icon gets null icons
            // and the disabled style from buildMethodButton but still receives the handler.
            if (icon != null) {
                com.codename1.t.d_2 btn = buildMethodButton(name, icon, icon);
                bindClick(btn, code, name, icon);
                methodGrid.a(btn);
            } else {
                com.codename1.t.d_2 btn = this.buildMethodButton(name, null, null);
                bindClick(btn, code, name, icon);
                methodGrid.a(btn);
            }

        }

        return methodGrid;
    }

    /**
     * Matches the codes 1, 2, 8, 7, 5 and 6, ignoring case, to image names in context.resources;
     * any other code returns null.
     */
    public com.codename1.t.aa iconForCode(String code) {
        if (code.equalsIgnoreCase("1")) {
            return context.resources.e("visa.png");
        } else if (code.equalsIgnoreCase("2")) {
            return context.resources.e("master_card.png");
        } else if (code.equalsIgnoreCase("8")) {
            return context.resources.e("maestro.png");
        } else if (code.equalsIgnoreCase("7")) {
            return context.resources.e("");
        } else if (code.equalsIgnoreCase("5")) {
            return context.resources.e("imps.png");
        } else if (code.equalsIgnoreCase("6")) {
            return context.resources.e("net_banking.png");
        }
        return null;
    }

    /**
     * The handler builds the URL for the method code when clicked, then passes btn.bP() as the
     * icon and btn.aK() to buildForm as the return form; every method, whatever its code, opens a
     * CardPaymentForm.
     */
    public void bindClick(com.codename1.t.d_2 btn, String code, String name, com.codename1.t.aa icon) {
        btn.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 ev) {
                String url = buildPaymentUrl(code);
                new CardPaymentForm(context, url, policyId, amount, btn.bP(), name, params).buildForm(btn.aK()).cf();
            }
        });
    }

    public com.codename1.t.d_2 buildMethodButton(String name, com.codename1.t.aa icon, com.codename1.t.aa activeIcon) {
        com.codename1.t.d_2 btn = new com.codename1.t.d_2(name);
        btn.a_("backUIIDBlue");

        btn.e(icon);
        btn.c(activeIcon);

        btn.aZ().a(10, 10, 0, 0);
        btn.ba().a(10, 10, 0, 0);
        btn.bb().a(10, 10, 0, 0);
        btn.bc().a(10, 10, 0, 0);

        com.codename1.t.g.a_2 lineBorder = com.codename1.t.g.a_2.f(2, ThemeConstants.primaryColor);
        btn.bc().a(lineBorder);
        btn.ba().a(lineBorder);
        // activeIcon decides the style: non-null gives styleSelectedButton, null gives
        // styleDisabled; both icon arguments are set even when null.
        if (activeIcon != null) {
            AppMain.buttonStyler.styleSelectedButton(btn);
        } else {
            AppMain.buttonStyler.styleDisabled(btn);
        }
        btn.v(2);
        return btn;
    }

    /**
     * Example with P as paymentUrl, M as merchantid, T as trackId, 500, S and X:
     * P?data=M|T|500|S|X| then the update URL U, then
     * |email|mobile|policyId|T|token|take|None|code|transType||. Null values are appended by
     * StringBuffer as the text null.
     */
    public String buildPaymentUrl(String methodCode) {

        StringBuffer url = new StringBuffer();
        url.append(paymentUrl);
        url.append("?data=");
        url.append((String) params.get("merchantid"));
        StringBuffer transactionPart = new StringBuffer();

        transactionPart.append("|");
        transactionPart.append(trackId).append("|");

        transactionPart.append(this.amount).append("|");
        transactionPart.append(sign).append("|");
        transactionPart.append(mode).append("|");
        StringBuffer customerPart = new StringBuffer();

        customerPart.append("|");
        customerPart.append(email).append("|");
        customerPart.append(mobile).append("|");
        customerPart.append(policyId).append("|");
        customerPart.append(trackId).append("|");
        customerPart.append(context.sessionToken).append("|");
        customerPart.append("take").append("|");
        customerPart.append("None");
        customerPart.append("|");
        customerPart.append(methodCode).append("|");
        customerPart.append(transType).append("|");
        customerPart.append("").append("|");

        // on iOS the data parts are passed through the URL utility first
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {

            // Only the two data parts go through w.a on iOS; the update URL between them is
            // appended as toHttpsUrl returns it.
            url.append(com.codename1.i.w.a(transactionPart.toString()));
            url.append(AppMain.toHttpsUrl((String) params.get("paymentupdateurl")));
            url.append(com.codename1.i.w.a(customerPart.toString()));
        } else {

            url.append(transactionPart.toString());
            url.append(AppMain.toHttpsUrl((String) params.get("paymentupdateurl")));
            url.append(customerPart.toString());
        }
        return url.toString();
    }
}
