/*
 * Runs the renewal counterpart of the card payment screen: buildForm loads url in the component
 * held in browser, overrides b to handle each loaded URL, and every outcome ends in a
 * RenewalReceiptScreen or a PaymentResultPage. The second URL containing r_ret.jsp shows
 * Processing and starts scheduleTimeout, whose Runnable calls sendRequest, which checks status
 * with "R", only while responseReceived is false. A URL containing n_card.jsp? sets that flag and
 * is parsed from its paymentresp value. buildForm must run before any callback because it sets
 * paymentForm and returnForm.
 */
package app.quote;

import java.util.Hashtable;
import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;

public class NetPaymentForm {

    private com.codename1.t.y paymentForm;
    private com.codename1.t.ae loadingLabel;
    private AppMain context;
    private String url;
    private String policyNo;
    private com.codename1.e.k browser;
    private com.codename1.t.y returnForm;
    private com.codename1.t.q loadingContainer;
    private String amount;
    int urlChangeCount = 0;
    private com.codename1.t.aa icon;
    private String methodName;
    private Hashtable params;
    /**
     * Static and separate from the flag in CardPaymentForm, shared by every NetPaymentForm
     * instance; the n_card.jsp? branch sets it and the r_ret.jsp branch clears it.
     */
    public static boolean responseReceived = false;

    /**
     * Argument order is url, amount, policyNo, while CardPaymentForm takes policyId before amount;
     * swapping them would put the amount into the policy slot of both result screens.
     */
    public NetPaymentForm(AppMain context, String url, String amount, String policyNo, com.codename1.t.aa icon, String methodName, Hashtable params) {
        this.context = context;
        this.url = url;
        this.policyNo = policyNo;
        this.amount = amount;
        this.icon = icon;
        this.methodName = methodName;
        this.params = params;
        urlChangeCount = 0;
    }

    /**
     * Counts URLs containing r_ret.jsp; only the exact value 2 triggers the processing state and
     * the timer.
     */
    private int returnCount = 0;

    public com.codename1.t.y buildForm(com.codename1.t.y returnForm) {
        this.returnForm = returnForm;
        this.paymentForm = new com.codename1.t.y();
        this.paymentForm.a_("FormSuccess");
        context.applyIosHeaderPadding(paymentForm);
        this.paymentForm.a(new com.codename1.t.e.a_2());

        loadingContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        loadingContainer.a_("mainCont");
        loadingLabel = new com.codename1.t.ae(" Loading...");
        loadingLabel.a_("dialogIP");
        loadingLabel.v(3);
        AppMain.themeManager.applyConditionalStyle(loadingLabel, 0.035f, true, ThemeConstants.primaryColor);
        loadingLabel.e(false);
        com.codename1.t.aa loadingImage;
        if (AppConstants.screenHeight > 1000) {
            loadingImage = context.resources.e("load_80x80.gif");
            loadingLabel.e(loadingImage);
        } else {
            loadingImage = context.resources.e("load_60x60.gif");
            loadingLabel.e(loadingImage);

        }

        loadingContainer.a(loadingLabel);
        browser = new com.codename1.e.k() {
            @Override
            public void b(String loadedUrl) {

                urlChangeCount = urlChangeCount + 1;
                Logger.log("BROWSER URL ON CHANGE::::   " + loadedUrl);
                // Removes the loading container on the first callback while browser still holds
                // it; it returns at North only on the second r_ret.jsp hit.
                if (browser.w(loadingContainer)) {
                    loadingContainer.i_();
                    browser.b(loadingContainer);
                    paymentForm.aL();
                }
                // the second hit of the return page starts the payment status check
                if (loadedUrl.indexOf("r_ret.jsp") != -1) {
                    returnCount = returnCount + 1;
                    if (returnCount == 2) {
                        Logger.log("onLoad url::::::  " + loadedUrl);
                        if (returnCount == 2) {
                            // Cleared before scheduling so that an earlier true cannot stop the
                            // fallback sendRequest.
                            responseReceived = false;
                            loadingLabel.c(" Processing...");
                            loadingContainer.r(loadingLabel);
                            browser.a("North", loadingContainer);
                            browser.aL();
                            scheduleTimeout();
                        }
                    }
                }
                // the card page carries the pipe separated gateway response
                if (loadedUrl.indexOf("n_card.jsp?") != -1) {
                    responseReceived = true;

                    String[] urlParts = StringSplitter.split(loadedUrl, "paymentresp=");
                    if (urlParts.length >= 2) {

                        String response = com.codename1.i.w.a(urlParts[1], "UTF-8", true);
                        String[] fields = StringSplitter.split(response, "|");
                        // Example: a response starting 1000 with eight or more fields calls
                        // showSuccess(fields[6]); with fewer, showFailure gets fields[6] or empty
                        // as the code and fields[1] or empty as the message, so 1000|M gives
                        // (empty, M).
                        if (response.startsWith("1000")) {
                            if (fields.length >= 8) {
                                showSuccess(fields[6]);
                            } else {
                             
                                String reason = fields.length > 6 ? fields[6] : "";
                                String message = fields.length > 1 ? fields[1] : "";
                                showFailure(reason, message);
                            }
                        } else {
                            // Other responses: fields[6] is the code when there are more than six
                            // fields, else fields[0]; fields[1] is the message when present, so
                            // E|Declined gives showFailure(E, Declined).
                            String message = "";
                            String code = "";
                            if (fields.length > 1) {
                                message = fields[1];
                            }
                            if (fields.length >= 1) {
                                code = fields[0];
                            }

                            if (fields.length >= 2) {
                                if (fields.length > 6) {
                                    showFailure(fields[6], message);
                                } else {
                                    showFailure(code, message);
                                }
                            } else {
                                showFailure(code, "");
                            }

                        }
                    } else {
                        // With no paymentresp part a PaymentResultPage is built directly with an
                        // empty id and message rather than through showFailure.
                        PaymentResultPage resultPage = new PaymentResultPage(context, returnForm, amount, policyNo, "", icon, "", methodName);
                        resultPage.buildResultPage().cf();

                    }
                }
            }
        };
        browser.a_("mainCont");
        browser.a("North", loadingContainer);
        browser.c(url);
        browser.a(new com.codename1.t.b.c_2() {
            public boolean a(String url) {
                return true;
            }

        });

        paymentForm.a("Center", browser);
        paymentForm.d(new com.codename1.t.n("") {

            public void a(com.codename1.t.b.a_2 ev) {

            }
        });
        return paymentForm;
    }

    /**
     * 5000, false and paymentForm go to timer.a; the Runnable calls sendRequest only if no
     * n_card.jsp? URL has set responseReceived by then.
     */
    private void scheduleTimeout() {

        com.codename1.t.k.f timer = new com.codename1.t.k.f(new Runnable() {
            public void run() {
                if (!responseReceived) {
                    sendRequest();
                }

            }
        });
        timer.a(5000, false, paymentForm);
    }

    /**
     * Uses "R" where the card screen uses "N"; a new checker is created on each call and its
     * callbacks reuse showSuccess and showFailure.
     */
    public void sendRequest() {
        PaymentStatusChecker checker = new PaymentStatusChecker(new PaymentStatusChecker.PaymentStatusListener() {
            public void onSuccess(String transactionId) {
                showSuccess(transactionId);
            }

            public void onFailure(String errCode, String errMsg) {
                showFailure(errCode, errMsg);
            }
        });
        checker.init("R", context, params);
        checker.start();
    }

    /**
     * The receipt gets no returnForm, while the failure page is given this.returnForm.
     */
    private void showSuccess(String transactionId) {
        RenewalReceiptScreen receiptScreen = new RenewalReceiptScreen(context, this.amount, this.policyNo, transactionId, this.icon, this.methodName);
        receiptScreen.createSuccessView().cf();

    }

    private void showFailure(String transactionId, String message) {
        PaymentResultPage resultPage = new PaymentResultPage(context, this.returnForm, this.amount, this.policyNo, transactionId, this.icon, message, this.methodName);
        resultPage.buildResultPage().cf();
    }
}
