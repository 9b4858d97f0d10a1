package app.quote;

import java.util.Hashtable;
import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;

public class CardPaymentForm {

    private com.codename1.t.y successForm;
    private com.codename1.t.ae loadingDialog;
    private final AppMain context;
    private String url;
    private int pendingCount = 0;
    private com.codename1.e.k browser;
    private com.codename1.t.y returnForm;
    private com.codename1.t.q mainContainer;
    private int returnCount = 0;
    private String sign;
    private String trackId;
    private com.codename1.t.aa icon;
    private String mode;
    private Hashtable params;
    public static boolean responseReceived = false;

    public CardPaymentForm(AppMain context, String url, String mastire, String title, com.codename1.t.aa icon, String mode, Hashtable params) {

        this.context = context;
        this.url = url;
        this.trackId = mastire;
        this.sign = title;
        this.icon = icon;
        this.mode = mode;
        this.params = params;
    }

    public com.codename1.t.y buildForm(com.codename1.t.y returnForm) {
        this.returnForm = returnForm;
        this.successForm = new com.codename1.t.y();
        context.applyIosHeaderPadding(successForm);
        this.successForm.a_("FormSuccess");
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

                Logger.log("BROWSER URL ON CHANGE::::   " + s);
                if (browser.w(mainContainer)) {
                    mainContainer.i_();
                    browser.b(mainContainer);
                    successForm.aL();
                }
                // the second hit of the return page starts polling for the payment status
                if (s.indexOf("n_ret.jsp") != -1) {
                    returnCount = returnCount + 1;
                    if (returnCount == 2) {
                        responseReceived = false;
                        loadingDialog.c(" Processing...");
                        mainContainer.r(loadingDialog);
                        browser.a((Object) "North", (com.codename1.t.o) mainContainer);
                        browser.aL();
                        scheduleTimeout();
                    }
                }
                // the card page carries the pipe separated gateway response
                if (s.indexOf("n_card.jsp?") != -1) {
                    responseReceived = true;
                    Logger.log("n_card.jsp? onLoad url::::::  " + s);

                    String[] sarray = StringSplitter.split(s, "paymentresp=");
                    if (sarray.length >= 2) {
                        String str = com.codename1.i.w.a(sarray[1], "UTF-8", true);
                        String[] varray = StringSplitter.split(str, "|");
                        if (str.startsWith("1000")) {
                            if (varray.length >= 8) {
                                showSuccess(varray[6]);
                            } else {
                                String reason = varray.length > 6 ? varray[6] : "";
                                showFailure(reason, "");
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
                        showFailure("", "");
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
        psc.init("N", context, params);
        psc.start();
    }

    private void showSuccess(String updatedPolicyNumber) {
        NewPolicyReceiptScreen receiptScreen = new NewPolicyReceiptScreen(context, this.trackId, this.sign, updatedPolicyNumber, this.returnForm, this.icon, this.mode);
        receiptScreen.createSuccessView().cf();
    }

    private void showFailure(String err, String res) {

        PaymentResultForm prf = new PaymentResultForm(context, this.trackId, this.sign, err, returnForm, this.icon, res, this.mode);
        prf.buildFailureForm().cf();

    }

}
