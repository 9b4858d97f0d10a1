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
    String clientId, ipAddress, callbackUrl, transType;
    private String returnUrl;

    public PaymentOptionsForm(AppMain context, String amount, Hashtable params, com.codename1.t.y parentForm, String returnUrl) {
        this.context = context;
        this.amount = amount;
        this.params = params;
        this.parentForm = parentForm;
        this.returnUrl = returnUrl;
    }

    public com.codename1.t.y buildForm() {

        loadFields();
        form = new com.codename1.t.y();
        context.attachBackHandler(form, parentForm);
        form.a(new com.codename1.t.e.a_2());
        form.a((Object) "North", (com.codename1.t.o) context.buildNavHeader(parentForm, "Payment", context.lastForm));

        com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        mainCont.a((Object) "North", (com.codename1.t.o) buildAmountBar(amount));

        com.codename1.t.q optionsCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        optionsCont.a(buildTitleBar("Payment Options"));
        optionsCont.a(buildMethodList());
        mainCont.a((Object) "Center", (com.codename1.t.o) optionsCont);
        context.styleContainer(mainCont);

        form.a((Object) "Center", (com.codename1.t.o) mainCont);
        return form;
    }

    public void loadFields() {

        trackId = (String) params.get("trackid");
        sign = (String) params.get("sign");
        clientId = context.customerEmail;
        ipAddress = context.userProfile.getMobile();
        callbackUrl = returnUrl;

    }

    public com.codename1.t.q buildTitleBar(String titleValue) {

        com.codename1.t.ae title = new com.codename1.t.ae(titleValue);
        title.a_("Logo");
        context.themeManager.applyFooterStyle(title);

        com.codename1.t.q line1 = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q line2 = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q titleAreaContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        titleAreaContainer.a_("mainCont");
        line1.a_("UnderLineUiid");

        line1.i(50);
        line1.j(2);
        line2.a_("UnderLineUiid");
        line2.i(50);
        line2.j(2);
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            line1.aZ().a(ThemeConstants.primaryColor);
            line2.aZ().a(ThemeConstants.primaryColor);

            line2.aZ().h(255);
            line1.aZ().h(255);

            title.aZ().e(ThemeConstants.primaryColor);
        } else {
            line2.aZ().a(ThemeConstants.primaryColor);
            line1.aZ().a(ThemeConstants.primaryColor);
            line2.aZ().h(255);
            line1.aZ().h(255);
            title.aZ().e(ThemeConstants.primaryColor);
        }
        titleAreaContainer.a(line2);
        titleAreaContainer.a((com.codename1.t.o) title);
        titleAreaContainer.a(line1);
        return titleAreaContainer;

    }

    public com.codename1.t.q buildAmountBar(String amt) {

        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.b(4);
        layout.a(4);

        com.codename1.t.q amountContainer = new com.codename1.t.q(layout);
        amountContainer.a_("mainCont");
        amountContainer.aZ().a(0, (int) (AppConstants.screenHeight / 12.5f), 0, 0);
        com.codename1.t.ae pay = new com.codename1.t.ae("PAY :");
        pay.a_("mainCont");
        setFontSize(pay, ThemeConstants.topOffset);

        com.codename1.t.ae amount = new com.codename1.t.ae(amt + ".00 ");
        amount.a_("mainCont");

        com.codename1.t.ae inr = new com.codename1.t.ae("INR");
        inr.a_("mainCont");
        context.themeManager.applyIconColor(inr, 1184274);

        context.themeManager.applySizedColor(amount, ThemeConstants.gutter, ThemeConstants.primaryColor);
        amountContainer.a((com.codename1.t.o) pay);
        amountContainer.a((com.codename1.t.o) amount);
        amountContainer.a((com.codename1.t.o) inr);

        return amountContainer;

    }

    public void setFontSize(com.codename1.t.ae label, float number) {
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(context.fontFactory.helveticaNeueCondFont(number));
        } else {
            label.aZ().a(context.fontFactory.robotoBoldFont(number));
        }
    }

    public com.codename1.t.q buildMethodList() {

        int methodcount = Integer.parseInt((String) params.get("methodcount"));
        int row;

        // three methods per row
        if (methodcount % 3 == 0) {
            row = methodcount / 3;
        } else {
            row = (methodcount / 3) + 1;
        }
        com.codename1.t.q methodContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(row, 3));
        methodContainer.a_("ContainerTopSpace");

        methodContainer.h(true);
        methodContainer.aZ().b(0, 0, 3, 3);

        mode = (String) params.get("mode");
        transType = (String) params.get("transtype");
        paymentUrl = AppMain.toHttpsUrl((String) params.get("paymenturl"));

        for (int i = 1; i <= methodcount; i++) {
            Hashtable hash = (Hashtable) params.get("method" + i);
            String name = (String) hash.get("name");
            String code = (String) hash.get("code");
            com.codename1.t.aa icon = iconForCode(code);

            if (icon != null) {
                com.codename1.t.d_2 btn = buildMethodButton(name, icon, icon);
                bindClick(btn, code, name, icon);
                methodContainer.a((com.codename1.t.o) btn);
            } else {
                com.codename1.t.d_2 btn = this.buildMethodButton(name, null, null);
                bindClick(btn, code, name, icon);
                methodContainer.a((com.codename1.t.o) btn);
            }

        }

        return methodContainer;
    }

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

    public void bindClick(com.codename1.t.d_2 btn, String code, String name, com.codename1.t.aa icon) {
        btn.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 ev) {
                String url = buildPaymentUrl(code);
                new CardPaymentForm(context, url, callbackUrl, amount, btn.bP(), name, params).buildForm(btn.aK()).cf();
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

        com.codename1.t.g.a_2 mgray = com.codename1.t.g.a_2.f(2, ThemeConstants.primaryColor);
        btn.bc().a(mgray);
        btn.ba().a(mgray);
        if (activeIcon != null) {
            context.buttonStyler.styleSelectedButton(btn);
        } else {
            context.buttonStyler.styleDisabled(btn);
        }
        btn.v(2);
        return btn;
    }

    public String buildPaymentUrl(String methodCode) {

        StringBuffer sBuf = new StringBuffer();
        sBuf.append(paymentUrl);
        sBuf.append("?data=");
        sBuf.append((String) params.get("merchantid"));
        StringBuffer encTrackId = new StringBuffer();

        encTrackId.append("|");
        encTrackId.append(trackId).append("|");

        encTrackId.append(this.amount).append("|");
        encTrackId.append(sign).append("|");
        encTrackId.append(mode).append("|");
        StringBuffer pInput = new StringBuffer();

        pInput.append("|");
        pInput.append(clientId).append("|");
        pInput.append(ipAddress).append("|");
        pInput.append(callbackUrl).append("|");
        pInput.append(trackId).append("|");
        pInput.append(context.sessionToken).append("|");
        pInput.append("take").append("|");
        pInput.append("None");
        pInput.append("|");
        pInput.append(methodCode).append("|");
        pInput.append(transType).append("|");
        pInput.append("").append("|");

        // on iOS the data parts are passed through the URL utility first
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {

            sBuf.append(com.codename1.i.w.a(encTrackId.toString()));
            sBuf.append(AppMain.toHttpsUrl((String) params.get("paymentupdateurl")));
            sBuf.append(com.codename1.i.w.a(pInput.toString()));
        } else {

            sBuf.append(encTrackId.toString());
            sBuf.append(AppMain.toHttpsUrl((String) params.get("paymentupdateurl")));
            sBuf.append(pInput.toString());
        }
        return sBuf.toString();
    }
}
