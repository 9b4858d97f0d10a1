/*
 * Loads a payment page into the component held in browser and turns what it later loads into a
 * receipt or a failure screen. buildForm must run first, since it sets returnForm and paymentForm,
 * puts a loading label at North and overrides b, whose string argument is handled as the loaded
 * URL. The second URL containing n_ret.jsp shows Processing and starts scheduleTimeout, whose
 * Runnable calls sendRequest only while responseReceived is false. A URL containing n_card.jsp?
 * sets that flag and is parsed directly, so both paths end in showSuccess or showFailure.
 */
package app.quote;

import java.util.Hashtable;
import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;

public class CardPaymentForm {

    private com.codename1.t.y paymentForm;
    private com.codename1.t.ae loadingLabel;
    private final AppMain context;
    private String url;
    private int pendingCount = 0;
    private com.codename1.e.k browser;
    private com.codename1.t.y returnForm;
    private com.codename1.t.q loadingContainer;
    /**
     * Counts URLs containing n_ret.jsp; only the exact value 2 starts the processing state, so a
     * third or later hit does nothing.
     */
    private int returnCount = 0;
    private String amount;
    private String policyId;
    private com.codename1.t.aa icon;
    private String methodName;
    private Hashtable params;
    /**
     * Static, so it is shared by all instances; the n_card.jsp? branch sets it and the processing
     * step clears it before the Runnable in scheduleTimeout reads it.
     */
    public static boolean responseReceived = false;

    public CardPaymentForm(AppMain context, String url, String policyId, String amount, com.codename1.t.aa icon, String methodName, Hashtable params) {

        this.context = context;
        this.url = url;
        this.policyId = policyId;
        this.amount = amount;
        this.icon = icon;
        this.methodName = methodName;
        this.params = params;
    }

    public com.codename1.t.y buildForm(com.codename1.t.y returnForm) {
        this.returnForm = returnForm;
        this.paymentForm = new com.codename1.t.y();
        context.applyIosHeaderPadding(paymentForm);
        this.paymentForm.a_("FormSuccess");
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

                Logger.log("BROWSER URL ON CHANGE::::   " + loadedUrl);
                // Runs on the first callback while the loading container is still inside browser,
                // removing it; the container is only added back at North on the second n_ret.jsp
                // hit.
                if (browser.w(loadingContainer)) {
                    loadingContainer.i_();
                    browser.b(loadingContainer);
                    paymentForm.aL();
                }
                // the second hit of the return page starts the payment status check
                if (loadedUrl.indexOf("n_ret.jsp") != -1) {
                    returnCount = returnCount + 1;
                    if (returnCount == 2) {
                        // Cleared before scheduling so that a true left by an earlier n_card.jsp?
                        // load, from any instance, cannot stop the fallback sendRequest.
                        responseReceived = false;
                        loadingLabel.c(" Processing...");
                        loadingContainer.r(loadingLabel);
                        browser.a("North", loadingContainer);
                        browser.aL();
                        scheduleTimeout();
                    }
                }
                // the card page carries the pipe separated gateway response
                if (loadedUrl.indexOf("n_card.jsp?") != -1) {
                    responseReceived = true;
                    Logger.log("n_card.jsp? onLoad url::::::  " + loadedUrl);

                    // Everything after paymentresp= is the response; if the split gives fewer than
                    // two parts, showFailure gets two empty strings.
                    String[] urlParts = StringSplitter.split(loadedUrl, "paymentresp=");
                    if (urlParts.length >= 2) {
                        String response = com.codename1.i.w.a(urlParts[1], "UTF-8", true);
                        String[] fields = StringSplitter.split(response, "|");
                        // Example: a response starting 1000 with eight or more fields calls
                        // showSuccess(fields[6]); with seven fields fields[6] goes to showFailure
                        // as the code, with fewer an empty code, and the message is always empty
                        // in this branch.
                        if (response.startsWith("1000")) {
                            if (fields.length >= 8) {
                                showSuccess(fields[6]);
                            } else {
                                String reason = fields.length > 6 ? fields[6] : "";
                                showFailure(reason, "");
                            }
                        } else {
                            // Any other response: fields[6] is the code when there are more than
                            // six fields, otherwise fields[0], and fields[1] is the message when
                            // present. Example: A|B|C gives showFailure(A, B) and a lone X gives
                            // showFailure(X, empty).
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
                        showFailure("", "");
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
     * 5000, false and paymentForm go to timer.a; the Runnable asks PaymentStatusChecker through
     * sendRequest only if no n_card.jsp? URL has set responseReceived by the time it runs.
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
     * Each call creates a new PaymentStatusChecker initialised with "N", context and params; its
     * success and failure callbacks reuse the same screens as the URL parsing path.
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
        checker.init("N", context, params);
        checker.start();
    }

    private void showSuccess(String transactionId) {
        NewPolicyReceiptScreen receiptScreen = new NewPolicyReceiptScreen(context, this.policyId, this.amount, transactionId, this.returnForm, this.icon, this.methodName);
        receiptScreen.createSuccessView().cf();
    }

    /**
     * transactionId receives whatever code the caller picked, such as fields[6], fields[0] or an
     * empty string, and is passed on to PaymentResultForm with the message.
     */
    private void showFailure(String transactionId, String message) {

        PaymentResultForm resultForm = new PaymentResultForm(context, this.policyId, this.amount, transactionId, returnForm, this.icon, message, this.methodName);
        resultForm.buildFailureForm().cf();

    }

}
