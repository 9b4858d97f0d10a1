/*
 * Collects an intimation number and an ID card number, checks them, sends them as an XML request
 * and opens a ClaimStatusView with the server's reply. buildContent creates the screen and calls
 * createIntimationPanel. That method creates the two text fields and error labels held in this
 * object's fields, then builds the Submit/Clear footer. The button listeners read those fields
 * when pressed, so createFooter must run after the fields exist, as it does at the end of
 * createIntimationPanel. Submit runs isInputValid, then sendStatusRequest, which escapes the
 * input, calls the request processor, checks the result with ResponseValidator and only then
 * builds the status view.
 */
package app.quote;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;

import java.util.Hashtable;

public class IntimationForm {
    /**
     * Assigned in createIntimationPanel and read by the Submit and Clear listeners and by
     * isInputValid; they stay null until that method runs.
     */
    com.codename1.t.av intimationField, idCardField;
    com.codename1.t.ae intimationError, idCardError;
    RenderTheme styles = RenderTheme.getInstance();
    /**
     * Set in buildContent, set again from the argument in createIntimationPanel, and handed to
     * FieldValidator2.
     */
    com.codename1.t.y mainContainer;
    private com.codename1.t.y previousForm;
    private com.codename1.t.y homeForm;
    private AppMain controller;

    public IntimationForm(com.codename1.t.y previousForm, com.codename1.t.y homeForm, AppMain controller) {
        this.previousForm = previousForm;
        this.homeForm = homeForm;
        this.controller = controller;
    }

    /**
     * Each call builds a fresh screen and replaces mainContainer and all four field references.
     * The listeners read the instance fields when fired, so they act on the newest fields.
     */
    public com.codename1.t.y buildContent() {
        mainContainer = new com.codename1.t.y();
        mainContainer.a(new com.codename1.t.e.a_2());
        controller.attachBackHandler(mainContainer, previousForm);
        mainContainer.a("North", controller.buildNavHeader(previousForm, "Claim Status", homeForm));
        mainContainer.a("Center", createIntimationPanel(mainContainer));
        return mainContainer;
    }

    public com.codename1.t.q createIntimationPanel(com.codename1.t.y mainContainer) {

        this.mainContainer = mainContainer;
        com.codename1.t.q fieldsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        fieldsContainer.h(true);
        fieldsContainer.a_("TextFieldContainer");

        // margins scaled to the screen size
        {
            // With a screen height of 1000 the top margin is 50 and each side margin 20. The casts
            // truncate, so a height of 990 gives 49 and 19.
            int topMargin = (int) (AppConstants.screenHeight * 0.05);
            int sideMargin = (int) (AppConstants.screenHeight * 0.02);
            fieldsContainer.aZ().b(topMargin, 0, sideMargin, sideMargin);
        }

        controller.styleContainer(fieldsContainer);

        com.codename1.t.q intimationHeader = new com.codename1.t.q(new com.codename1.t.e.a_2());
        com.codename1.t.ae intimationLabel = new com.codename1.t.ae("Intimation Number");
        intimationLabel.a_("titleProp1");
        styles.applyHeaderStyle(intimationLabel, ThemeConstants.topOffset);
        intimationError = new com.codename1.t.ae();
        intimationError.a_("errorText");
        styles.applyBoldFont(intimationError, ThemeConstants.bottomOffset);
        intimationHeader.a("West", intimationLabel);
        intimationHeader.a("Center", intimationError);

        // One validator instance serves both fields.
        FieldValidator2 validator = new FieldValidator2(mainContainer);
        intimationField = new com.codename1.t.av();
        // Validator code 10 requires at least 10 characters, as isInputValid does; no maximum
        // length is set.
        com.codename1.t.q intimationNumberPanel = validator.bindValidator(intimationHeader, intimationField, 10, "Please enter Intimation Number", "Enter Valid Inimation Number", intimationError);

        intimationField.e(0);
        intimationField.d("Enter Intimation Number ");

        com.codename1.t.q idCardHeader = new com.codename1.t.q(new com.codename1.t.e.a_2());
        com.codename1.t.ae idCardLabel = new com.codename1.t.ae("Id Card Number");
        idCardLabel.a_("titleProp1");
        styles.applyHeaderStyle(idCardLabel, ThemeConstants.topOffset);
        idCardHeader.a("West", idCardLabel);
        idCardError = new com.codename1.t.ae();
        idCardError.a_("errorText");
        styles.applyBoldFont(idCardError, ThemeConstants.bottomOffset);
        idCardHeader.a("Center", idCardError);

        idCardField = new com.codename1.t.av();
        idCardField.d("Enter Id Card Number ");
        // Validator code 11 requires at least 10 characters inline, while isInputValid accepts 8
        // or more.
        com.codename1.t.q idCardPanel = validator.bindValidator(idCardHeader, idCardField, 11, "Please enter Id Card Number", "Enter Valid Id Card Number", idCardError);

        // Each header panel is added directly above its own field, and the footer is added last.
        fieldsContainer.a(intimationNumberPanel);
        fieldsContainer.a(intimationField);
        fieldsContainer.a(idCardPanel);
        fieldsContainer.a(idCardField);

        fieldsContainer.a(createFooter());

        return fieldsContainer;
    }

    public com.codename1.t.q createFooter() {
        com.codename1.t.q footerCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
        footerCont.a_("FooterContainerFooter2");
        com.codename1.t.d_2 submitButton = new com.codename1.t.d_2("Submit");
        submitButton.a_("QuoteNonImage");
        setSubmitAction(submitButton);
        AppMain.buttonStyler.styleNormalButton(submitButton);

        com.codename1.t.d_2 clearButton = new com.codename1.t.d_2("Clear");
        clearButton.a_("QuoteNonImage");
        setClearAction(clearButton);
        AppMain.buttonStyler.styleNormalButton(clearButton);

        footerCont.a(submitButton);
        footerCont.a(clearButton);

        return footerCont;
    }

    /**
     * Clears both inputs and both inline error texts together, so no stale message stays next to
     * an emptied field.
     */
    public void setClearAction(final com.codename1.t.d_2 button) {
        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                intimationField.a("");
                idCardField.a("");
                idCardError.c("");
                intimationError.c("");
                idCardField.aK().aL();
            }
        });
    }

    /**
     * The button itself is passed on so sendStatusRequest can derive the screen to return to from
     * it. Nothing is sent when isInputValid returns false, because that method has already shown
     * an alert with the reason.
     */
    public void setSubmitAction(final com.codename1.t.d_2 button) {
        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                boolean success = isInputValid();
                if (success) {
                    sendStatusRequest(button);
                }
            }
        });
    }

    /**
     * Builds a small XML document with ActionType 26 and the two escaped field values, shaped as
     * <Request><ActionType>26</ActionType><IntimationNo>…</IntimationNo><IDCardNo>…</IDCardNo></Request>.
     * execute returns its result between message.cf() and message.ch(), and if it throws, ch is
     * never reached. Only a result that ResponseValidator accepts reaches ClaimStatusView, which
     * then reads its section keys from it.
     */
    public void sendStatusRequest(com.codename1.t.d_2 submitButton) {
        Hashtable result;
        StringBuffer request;
        request = new StringBuffer();
        request.append("<Request>").append("<ActionType>").append(26).append("</ActionType>");
        request.append("<IntimationNo>").append(escapeXml(intimationField.r())).append("</IntimationNo>").append("<IDCardNo>").append(escapeXml(idCardField.r())).append("</IDCardNo>").append("</Request>");
        com.codename1.t.s message = controller.buildMessageDialog("Getting Claim Status Details...");
        message.cf();
        result = controller.requestProcessor.execute("https://m.claims.example/custweb/process", request.toString(), true, true);
        message.ch();
        ResponseValidator respValidator = new ResponseValidator();
        boolean valid = respValidator.validateResult(result, controller);
        if (valid) {

            {
                ClaimStatusView statusView = new ClaimStatusView(submitButton.aK(), homeForm, controller, result);
                com.codename1.t.y statusForm = statusView.buildView();
                statusForm.cf();
            }
        }
    }

    // keeps user input from altering the structure of the request document
    private static String escapeXml(String value) {
        // Null is returned unchanged; StringBuffer.append then writes the four letters 'null' into
        // the request.
        if (value == null) {
            return null;
        }
        // Works one character at a time, so an '&' produced by an earlier replacement is never
        // escaped again. For example, 'A&B<1>' becomes 'A&amp;B&lt;1&gt;'.
        StringBuffer escaped = new StringBuffer();
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            if (ch == '&') {
                escaped.append("&amp;");
            } else if (ch == '<') {
                escaped.append("&lt;");
            } else if (ch == '>') {
                escaped.append("&gt;");
            } else {
                escaped.append(ch);
            }
        }
        return escaped.toString();
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so at most one alert is shown
     * per press. Empty is tested before length so that an empty field gets its own message. For
     * example, a 10-character intimation number with a 7-character ID card number passes the first
     * two checks and fails the fourth.
     */
    public boolean isInputValid() {
        boolean valid = false;
        if ("".equals(intimationField.r())) {
            com.codename1.t.s dialog = new com.codename1.t.s();
            controller.populateDialog(dialog, "Intimation Number Field Cannot Be Empty", "Alert");
            AppMain.configureDialogLayout(dialog);
        } else if (intimationField.r().length() < 10) {
            com.codename1.t.s dialog = new com.codename1.t.s();
            controller.populateDialog(dialog, "Enter Valid Intimation Number", "Alert");
            AppMain.configureDialogLayout(dialog);
        } else if ("".equals(idCardField.r())) {
            com.codename1.t.s dialog = new com.codename1.t.s();
            controller.populateDialog(dialog, "Id Card Number Field Cannot Be Empty", "Alert");
            AppMain.configureDialogLayout(dialog);
        } else if (idCardField.r().length() < 8) {
            com.codename1.t.s dialog = new com.codename1.t.s();
            controller.populateDialog(dialog, "Enter Valid Id Card Number ", "Alert");
            AppMain.configureDialogLayout(dialog);
        } else
            valid = true;

        return valid;
    }
}
