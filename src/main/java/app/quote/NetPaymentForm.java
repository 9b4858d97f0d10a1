package app.quote;

import java.util.Hashtable;
import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;

public class NetPaymentForm {

    private com.codename1.t.y successForm;
    private com.codename1.t.ae loadingDialog;
    private AppMain context;
    private String url;
    private String sign;
    private com.codename1.e.k browser;
    private com.codename1.t.y returnForm;
    private com.codename1.t.q mainContainer;
    private String trackId;
    int urlChangeCount = 0;
    private com.codename1.t.aa icon;
    private String mode;
    private Hashtable params;
    public static boolean responseReceived = false;

    public NetPaymentForm(AppMain context, String url, String trackId, String sign, com.codename1.t.aa icon, String mode, Hashtable params) {
        this.context = context;
        this.url = url;
        this.sign = sign;
        this.trackId = trackId;
        this.icon = icon;
        this.mode = mode;
        this.params = params;
        urlChangeCount = 0;
    }

    private int returnCount = 0;

    public com.codename1.t.y buildForm(com.codename1.t.y returnForm) {
        this.returnForm = returnForm;
        this.successForm = new com.codename1.t.y();
        this.successForm.a_("FormSuccess");
        context.applyIosHeaderPadding(successForm);
        this.successForm.a(new com.codename1.t.e.a_2());

        mainContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        mainContainer.a_("mainCont");
        loadingDialog = new com.codename1.t.ae(" Loading...");
        loadingDialog.a_("dialogIP");
        loadingDialog.v(3);
        context.themeManager.applyConditionalStyle(loadingDialog, 0.035f, true, ThemeConstants.primaryColor);
        loadingDialog.e(false);
        com.codename1.t.aa loading;
        if (AppConstants.screenHeight > 1000) {
            loading = context.resources.e("load_80x80.gif");
            loadingDialog.e(loading);
        } else {
            loading = context.resources.e("load_60x60.gif");
            loadingDialog.e(loading);

        }

        mainContainer.a((com.codename1.t.o) loadingDialog);
        browser = new com.codename1.e.k() {
            @Override
            public void b(String s) {

                urlChangeCount = urlChangeCount + 1;
                Logger.log("BROWSER URL ON CHANGE::::   " + s);
                if (browser.w(mainContainer)) {
                    mainContainer.i_();
                    browser.b(mainContainer);
                    successForm.aL();
                }
                // the second hit of the return page starts polling for the payment status
                if (s.indexOf("r_ret.jsp") != -1) {
                    returnCount = returnCount + 1;
                    if (returnCount == 2) {
                        Logger.log("onLoad url::::::  " + s);
                        if (returnCount == 2) {
                            responseReceived = false;
                            loadingDialog.c(" Processing...");
                            mainContainer.r(loadingDialog);
                            browser.a((Object) "North", (com.codename1.t.o) mainContainer);
                            browser.aL();
                            scheduleTimeout();
                        }
                    }
                }
                // the card page carries the pipe separated gateway response
                if (s.indexOf("n_card.jsp?") != -1) {
                    responseReceived = true;

                    String[] sarray = StringSplitter.split(s, "paymentresp=");
                    if (sarray.length >= 2) {

                        String str = com.codename1.i.w.a(sarray[1], "UTF-8", true);
                        String[] varray = StringSplitter.split(str, "|");
                        if (str.startsWith("1000")) {
                            if (varray.length >= 8) {
                                showSuccess(varray[6]);
                            } else {
                             
                                String reason = varray.length > 6 ? varray[6] : "";
                                String message = varray.length > 1 ? varray[1] : "";
                                showFailure(reason, message);
                            }
                        } else {
                            String res = "";
                            String err = "";
                            if (varray.length > 1) {
                                res = varray[1];
                            }
                            if (varray.length >= 1) {
                                err = varray[0];
                            }

                            if (varray.length >= 2) {
                                if (varray.length > 6) {
                                    showFailure(varray[6], res);
                                } else {
                                    showFailure(err, res);
                                }
                            } else {
                                showFailure(err, "");
                            }

                        }
                    } else {
                        PaymentResultPage prp = new PaymentResultPage(context, returnForm, trackId, sign, "", icon, "", mode);
                        prp.buildResultPage().cf();

                    }
                }
            }
        };
        browser.a_("mainCont");
        browser.a((Object) "North", (com.codename1.t.o) mainContainer);
        browser.c(url);
        browser.a(new com.codename1.t.b.c_2() {
            public boolean a(String url) {
                return true;
            }

        });

        successForm.a((Object) "Center", (com.codename1.t.o) browser);
        successForm.d(new com.codename1.t.n("") {

            public void a(com.codename1.t.b.a_2 ev) {

            }
        });
        return successForm;
    }

    private void scheduleTimeout() {

        com.codename1.t.k.f t = new com.codename1.t.k.f(new Runnable() {
            public void run() {
                if (!responseReceived) {
                    sendRequest();
                }

            }
        });
        t.a(5000, false, successForm);
    }

    public void sendRequest() {
        PaymentStatusChecker psc = new PaymentStatusChecker(new PaymentStatusChecker.PaymentStatusListener() {
            public void onSuccess(String policyNumber) {
                showSuccess(policyNumber);
            }

            public void onFailure(String errCode, String errMsg) {
                showFailure(errCode, errMsg);
            }
        });
        psc.init("R", context, params);
        psc.start();
    }

    private void showSuccess(String updatedPolicyNumber) {
        RenewalReceiptScreen renewalPayResult = new RenewalReceiptScreen(context, this.trackId, this.sign, updatedPolicyNumber, this.icon, this.mode);
        renewalPayResult.createSuccessView().cf();

    }

    private void showFailure(String err, String res) {
        PaymentResultPage prp = new PaymentResultPage(context, this.returnForm, this.trackId, this.sign, err, this.icon, res, this.mode);
        prp.buildResultPage().cf();
    }
}
