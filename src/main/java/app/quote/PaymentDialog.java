/*
 * Builds one shared dialog layout: getInstance returns a single lazily created PaymentDialog, and
 * showDialog stores title, message, layoutMode and the two buttons in it before filling the given
 * dialog. buildBody then calls buildMessage, buildTitleBar and buildButtons, which all read those
 * stored fields, so these public builders give meaningful results only after showDialog has set
 * them. Because the instance is shared, each showDialog call overwrites the values of the previous
 * one.
 */
package app.quote;

import com.common.theme.ThemeConstants;

public class PaymentDialog {

    private static PaymentDialog instance;

    private int layoutMode;
    private com.codename1.t.d_2 leftButton;
    private com.codename1.t.d_2 rightButton;
    private String title;
    private String message;

    /**
     * Returns the same object on every call after the first.
     */
    public static PaymentDialog getInstance() {
        if (instance == null) {
            instance = new PaymentDialog();
        }
        return instance;
    }

    /**
     * dialog receives a main container holding buildBody; on iOS, matched ignoring case, dialog.b
     * is called with Center and true, and on other platforms dialog.cf is called instead.
     */
    public void showDialog(com.codename1.t.s dialog, String title, String message, int layoutMode, com.codename1.t.d_2 leftButton, com.codename1.t.d_2 rightButton, com.codename1.t.n backCommand) {
        this.title = title;
        this.message = message;
        this.layoutMode = layoutMode;
        this.leftButton = leftButton;
        this.rightButton = rightButton;

        dialog.a(com.codename1.t.a.d_2.c());
        dialog.b(com.codename1.t.a.d_2.c());
        dialog.a(new com.codename1.t.e.a_2());
        dialog.d(backCommand);
        com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        dialog.c("DialogUiidCustom");
        mainContainer.a_("mainCont");

        mainContainer.a(buildBody());
        dialog.b("Center", mainContainer);

        if (AppConstants.platform.equalsIgnoreCase("ios")) {
            dialog.b("Center", true);
        } else {
            dialog.cf();
        }

    }

    public com.codename1.t.q buildBody() {
        com.codename1.t.q body = new com.codename1.t.q(new com.codename1.t.e.a_2());
        body.a_("MainContUiid");
        body.a("Center", buildMessage());
        body.a("North", buildTitleBar());
        body.a("South", buildButtons());

        return body;

    }

    public com.codename1.t.q buildButtons() {
        com.codename1.t.q buttonsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        buttonsContainer.a_("mainCont");

        // 1 shows a single button, 2 shows two buttons, anything else none
        if (this.layoutMode == 1) {
            buttonsContainer.r(buildSingleButton());
        } else if (this.layoutMode == 2) {
            buttonsContainer.r(buildDoubleButtons());
        }
        return buttonsContainer;
    }

    public com.codename1.t.q buildTitleBar() {
        com.codename1.t.q titleBar = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleBar.a_("FooterContainerddd");
        com.codename1.t.ae titleLabel = new com.codename1.t.ae(this.title);
        titleLabel.a_("titleCategory");
        // The four values passed are 2% of screen height twice, then 0 and 0, truncated to int; a
        // height of 1280 gives 25, 25, 0, 0.
        titleLabel.aZ().a((int) (AppConstants.screenHeight * 0.02), (int) (AppConstants.screenHeight * 0.02), 0, 0);
        AppMain.themeManager.applyLabelColor(titleLabel, ThemeConstants.primaryColor);
        titleBar.a("Center", titleLabel);
        titleBar.a("South", buildDivider());

        return titleBar;
    }

    public com.codename1.t.q buildMessage() {

        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.a(4);
        layout.b(4);
        com.codename1.t.q messageContainer = new com.codename1.t.q(layout);
        messageContainer.h(true);
        messageContainer.u(false);
        com.codename1.t.at messageLabel = new com.codename1.t.at(this.message);
        // layoutMode 0 selects the mainCont and 11 style names, any other mode selects
        // mainContListeee and 1.
        if (layoutMode == 0) {
            messageContainer.a_("mainCont");
            messageLabel.a_("11");
        } else {
            messageContainer.a_("mainContListeee");
            messageLabel.a_("1");
        }
        // Messages under 20 characters get w(10) and values of 1% of height and 5% of width,
        // longer ones 0.7% of height. Example: 1280 by 720 gives 12, 12, 36, 36 for short text and
        // 8, 8, 36, 36 for long. A null message throws NullPointerException here.
        if (this.message.length() < 20) {
            messageLabel.w(10);
            messageLabel.aZ().a((int) (AppConstants.screenHeight * 0.01), (int) (AppConstants.screenHeight * 0.01), (int) (AppConstants.screenWidth * 0.05), (int) (AppConstants.screenWidth * 0.05));
        } else {
            messageLabel.aZ().a((int) (AppConstants.screenHeight * 0.007), (int) (AppConstants.screenHeight * 0.007), (int) (AppConstants.screenWidth * 0.05), (int) (AppConstants.screenWidth * 0.05));

        }
        messageLabel.aZ().a(4, true);
        AppMain.themeManager.applyBorderTextStyle(messageLabel);

        messageLabel.e(false);
        messageLabel.c(false);
        messageContainer.a(messageLabel);

        return messageContainer;

    }

    /**
     * Uses only leftButton, given i of 35% of screen width, for example 252 on a 720 wide screen;
     * rightButton is ignored in mode 1.
     */
    public com.codename1.t.q buildSingleButton() {
        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.b(4);
        layout.a(4);
        com.codename1.t.q cont = new com.codename1.t.q(layout);
        cont.a_("mainContListeee");
        this.leftButton.a_("QuoteNonImage");
        this.leftButton.i((int) (AppConstants.screenWidth * 0.35));
        AppMain.buttonStyler.styleNormalButton(this.leftButton);
        cont.a(leftButton);
        return cont;

    }

    /**
     * Places leftButton then rightButton in a d_2 of 1 by 2; both must be non-null or styling them
     * throws NullPointerException.
     */
    public com.codename1.t.q buildDoubleButtons() {

        com.codename1.t.q buttonsDialogContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
        buttonsDialogContainer.a_("FooterContainer");

        this.leftButton.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(this.leftButton);
        buttonsDialogContainer.a(leftButton);

        this.rightButton.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(this.rightButton);
        buttonsDialogContainer.a(rightButton);

        return buttonsDialogContainer;
    }

    /**
     * Gets ThemeConstants.primaryColor and h(255) on iOS and on every other platform alike.
     */
    public com.codename1.t.q buildDivider() {
        com.codename1.t.q divider = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        divider.aZ().a(0, 1);
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            divider.aZ().a(ThemeConstants.primaryColor);
            divider.aZ().h(255);

        } else {

            divider.aZ().a(ThemeConstants.primaryColor);
            divider.aZ().h(255);
        }

        return divider;
    }

}
