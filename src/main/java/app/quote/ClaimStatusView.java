/*
 * Renders one claim's status from a nested Hashtable of server results into a screen with three
 * parts: a navigation header built by the controller, a body of six titled sections, and a footer
 * with a Share button. buildView is the entry point. It calls createSectionsContainer, which calls
 * one create*Section method per sub-table of claimDetails. Each section turns strings into rows
 * through createDetailRow, which splits a value on '~' into a title and a data part; list-valued
 * fields are first split on '|' so each piece becomes its own row. The Hashtable given to the
 * constructor is only read, never modified.
 */
package app.quote;

import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;

import java.util.Hashtable;

public class ClaimStatusView {

    /**
     * Taken from RenderTheme.getInstance(); used by createDetailRow and createSectionTitle to
     * style their labels.
     */
    RenderTheme styles = RenderTheme.getInstance();
    /**
     * Passed to both attachBackHandler and buildNavHeader in buildView.
     */
    private com.codename1.t.y previousForm;
    /**
     * Passed only to buildNavHeader, alongside previousForm.
     */
    private com.codename1.t.y homeForm;
    private AppMain controller;
    /**
     * Response data keyed by section name ('intimation1', 'registration1', 'cashlessdetails1',
     * 'roddetails1', 'billinglist1', 'financialapprovallist1'). Each value must be a Hashtable of
     * strings, or the casts in the section builders throw ClassCastException.
     */
    private Hashtable claimDetails;

    /**
     * Only stores its arguments and builds no view yet, so a missing section key surfaces in
     * buildView, not here.
     */
    public ClaimStatusView(com.codename1.t.y previousForm, com.codename1.t.y homeForm, AppMain controller, Hashtable claimDetails) {

        this.previousForm = previousForm;
        this.homeForm = homeForm;
        this.controller = controller;
        this.claimDetails = claimDetails;

    }

    /**
     * Creates a new screen on every call, so calling it twice builds two independent views from
     * the same claimDetails. The back handler and header padding are applied before any content is
     * added. The header, section body and footer are then added under the 'North', 'Center' and
     * 'South' keys.
     */
    public com.codename1.t.y buildView() {
        com.codename1.t.y claimStatusView = new com.codename1.t.y();
        controller.attachBackHandler(claimStatusView, previousForm);
        controller.applyIosHeaderPadding(claimStatusView);
        claimStatusView.a(new com.codename1.t.e.a_2());

        claimStatusView.a("North", controller.buildNavHeader(previousForm, "Claim Status", homeForm));

        claimStatusView.a("Center", createSectionsContainer());

        claimStatusView.a("South", createFooterBar());

        return claimStatusView;

    }

    /**
     * Adds the six sections in a fixed order, which is the order they appear on screen. Each
     * section looks up its own sub-table. If any one key is absent from claimDetails, that lookup
     * returns null and the next details.get call throws NullPointerException, which aborts the
     * whole view rather than skipping the section.
     */
    public com.codename1.t.q createSectionsContainer() {
        com.codename1.t.q sectionsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        sectionsContainer.a_("mainCont");
        controller.styleContainer(sectionsContainer);
        sectionsContainer.h(true);
        sectionsContainer.u(false);

        com.codename1.t.q intimationSection = createIntimationSection();
        sectionsContainer.a(intimationSection);
        com.codename1.t.q registrationSection = createRegistrationSection();
        sectionsContainer.a(registrationSection);

        com.codename1.t.q cashlessSection = createCashlessSection();
        sectionsContainer.a(cashlessSection);

        com.codename1.t.q rodSection = createRodSection();
        sectionsContainer.a(rodSection);

        com.codename1.t.q billingSection = createBillingSection();
        sectionsContainer.a(billingSection);

        com.codename1.t.q financialSection = createFinancialSection();
        sectionsContainer.a(financialSection);
        return sectionsContainer;
    }

    public com.codename1.t.q createIntimationSection() {

        com.codename1.t.q section = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        section.a_("mainCont");
        com.codename1.t.q sectionTitle = createSectionTitle("Intimation");
        section.a(sectionTitle);
        com.codename1.t.q innerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        innerCont.a_("innerContUiid");
        // These keys only choose which strings to show. The row titles come from the text before
        // '~' inside each value, not from the key names.
        Hashtable details = (Hashtable) claimDetails.get("intimation1");
        String intimationNo = (String) details.get("intimationno");
        String dateOfInfo = (String) details.get("dateofinfo");
        String policyNo = (String) details.get("policyno");
        String policyIssueOffice = (String) details.get("policyissueoffice");
        String productName = (String) details.get("productname");
        String insuredName = (String) details.get("insuredname");
        String patientName = (String) details.get("patientname");
        String hospitalName = (String) details.get("hospitalname");
        String city = (String) details.get("city");
        String hospitalType = (String) details.get("typeofhospital");
        String admissionDate = (String) details.get("admissiondate");
        String doctorName = (String) details.get("doctorname");
        String reason = (String) details.get("reason");
        String cpuCode = (String) details.get("cpucode");
        String smName = (String) details.get("smname");
        String smCode = (String) details.get("smcode");
        String agentCode = (String) details.get("agentcode");
        String agentName = (String) details.get("agentname");
        String hospitalCode = (String) details.get("hospitalcode");
        String idCardNo = (String) details.get("idcardno");
        // Rows appear in the same order the twenty values were read. A key missing from details
        // yields null, which is passed straight to createDetailRow.
        innerCont.a(createDetailRow(intimationNo));
        innerCont.a(createDetailRow(dateOfInfo));
        innerCont.a(createDetailRow(policyNo));
        innerCont.a(createDetailRow(policyIssueOffice));
        innerCont.a(createDetailRow(productName));
        innerCont.a(createDetailRow(insuredName));
        innerCont.a(createDetailRow(patientName));
        innerCont.a(createDetailRow(hospitalName));
        innerCont.a(createDetailRow(city));
        innerCont.a(createDetailRow(hospitalType));
        innerCont.a(createDetailRow(admissionDate));
        innerCont.a(createDetailRow(doctorName));
        innerCont.a(createDetailRow(reason));
        innerCont.a(createDetailRow(cpuCode));
        innerCont.a(createDetailRow(smName));
        innerCont.a(createDetailRow(smCode));
        innerCont.a(createDetailRow(agentCode));
        innerCont.a(createDetailRow(agentName));
        innerCont.a(createDetailRow(hospitalCode));
        innerCont.a(createDetailRow(idCardNo));
        section.a(innerCont);


        return section;
    }

    public com.codename1.t.q createRegistrationSection() {

        com.codename1.t.q section = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        section.a_("mainCont");
        com.codename1.t.q sectionTitle = createSectionTitle("Registration");
        section.a(sectionTitle);
        com.codename1.t.q innerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        innerCont.a_("innerContUiid");
        // Same pattern as the intimation section, but with five fixed rows and no list fields.
        Hashtable details = (Hashtable) claimDetails.get("registration1");
        String claimNo = (String) details.get("claimno");
        String regnStatus = (String) details.get("regnsts");
        String provAmt = (String) details.get("provamt");
        String cashOrReim = (String) details.get("cashorreim");
        String closeRemarks = (String) details.get("closeremarks");

        innerCont.a(createDetailRow(claimNo));
        innerCont.a(createDetailRow(regnStatus));
        innerCont.a(createDetailRow(provAmt));
        innerCont.a(createDetailRow(cashOrReim));
        innerCont.a(createDetailRow(closeRemarks));
        section.a(innerCont);


        return section;
    }

    public com.codename1.t.q createCashlessSection() {
        com.codename1.t.q section = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        section.a_("mainCont");
        com.codename1.t.q sectionTitle = createSectionTitle("CashLess Details");
        section.a(sectionTitle);
        com.codename1.t.q innerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        innerCont.a_("innerContUiid");
        Hashtable details = (Hashtable) claimDetails.get("cashlessdetails1");
        // The first three rows are fixed fields. The estimate read after them is a list and may
        // add any number of rows.
        String ailment = (String) details.get("ailment");

        String cashlessStatus = (String) details.get("cashlessstatus");
        String totalAuthAmt = (String) details.get("totalauthamt");
        innerCont.a(createDetailRow(ailment));

        innerCont.a(createDetailRow(cashlessStatus));
        innerCont.a(createDetailRow(totalAuthAmt));
        String cashLessEstm = (String) details.get("cashlessestm");
        String[] cashLessEstms;
        // Rows are built from the pipe-split estimate value.
        cashLessEstms = splitPipeValues(cashLessEstm);
        // Adds one row per piece. An array of length 2 adds two rows after the three fixed ones,
        // and an empty array leaves only the fixed rows.
        for (int x = 0; x < cashLessEstms.length; x++) {

            innerCont.a(createDetailRow(cashLessEstms[x]));

        }

        section.a(innerCont);


        return section;
    }

    public com.codename1.t.q createRodSection() {
        com.codename1.t.q section = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        section.a_("mainCont");
        com.codename1.t.q sectionTitle = createSectionTitle("ROD Details");
        section.a(sectionTitle);
        com.codename1.t.q innerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        innerCont.a_("innerContUiid");
        Hashtable details = (Hashtable) claimDetails.get("roddetails1");
        // Only the ailment is a fixed field here; every other row comes from the pipe-split
        // 'rodestm' value.
        String ailment = (String) details.get("ailment");

        innerCont.a(createDetailRow(ailment));

        String rodEstm = (String) details.get("rodestm");
        String[] rodEstms;
        rodEstms = splitPipeValues(rodEstm);
        for (int x = 0; x < rodEstms.length; x++) {

            innerCont.a(createDetailRow(rodEstms[x]));

        }

        section.a(innerCont);


        return section;
    }

    public com.codename1.t.q createBillingSection() {
        com.codename1.t.q section = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        section.a_("mainCont");
        com.codename1.t.q sectionTitle = createSectionTitle("Billing List");
        section.a(sectionTitle);
        com.codename1.t.q innerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        innerCont.a_("innerContUiid");
        Hashtable details = (Hashtable) claimDetails.get("billinglist1");
        // The billing and financial approval sections have no fixed rows, so an empty split leaves
        // the section with only its title.
        String billing = (String) details.get("billing");
        String[] billinglist;
        billinglist = splitPipeValues(billing);
        for (int x = 0; x < billinglist.length; x++) {

            innerCont.a(createDetailRow(billinglist[x]));

        }
        section.a(innerCont);

        return section;
    }

    public com.codename1.t.q createFinancialSection() {
        com.codename1.t.q section = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        section.a_("mainCont");
        com.codename1.t.q sectionTitle = createSectionTitle("Financial Approval List");
        section.a(sectionTitle);
        com.codename1.t.q innerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        innerCont.a_("innerContUiid");
        Hashtable details = (Hashtable) claimDetails.get("financialapprovallist1");
        String financialApproval = (String) details.get("financialapproval");
        String[] financialApprovals;
        financialApprovals = splitPipeValues(financialApproval);
        for (int x = 0; x < financialApprovals.length; x++) {

            innerCont.a(createDetailRow(financialApprovals[x]));

        }
        section.a(innerCont);

        return section;
    }

    /**
     * Expects the text to split into at least two tilde pieces: index 0 becomes the title with ':
     * ' appended, index 1 becomes the data, and any further pieces are ignored. With fewer than
     * two pieces the array access throws ArrayIndexOutOfBoundsException. For example, a split
     * result of {"Status", "Open"} gives title text 'Status:  ' and data text 'Open'.
     */
    public com.codename1.t.q createDetailRow(String detail) {
        String[] individualDetail = splitTildeValues(detail);
        com.codename1.t.q detailRow = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        detailRow.a_("mainContImage");
        com.codename1.t.ae cellTitle = new com.codename1.t.ae(individualDetail[0] + ":  ");
        cellTitle.a_("detailsTitle");
        styles.applyBorderStyle(cellTitle);

        com.codename1.t.ae cellData = new com.codename1.t.ae(individualDetail[1]);
        cellData.a_("detailsData");
        styles.applyMarginStyleAlt(cellData);

        detailRow.a(cellTitle);
        detailRow.a(cellData);
        return detailRow;
    }

    /**
     * Builds a box holding the label between two separator containers, added in the order top
     * line, label, bottom line. Both separators get identical size settings and the theme's
     * primary color, and the label uses that same color.
     */
    public com.codename1.t.q createSectionTitle(String titleText) {
        com.codename1.t.ae titleLabel = new com.codename1.t.ae(titleText);
        titleLabel.a_("Logo");
        titleLabel.e(true);
        styles.applyFooterStyle(titleLabel);

        com.codename1.t.q bottomLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q topLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q titleBox = new com.codename1.t.q(new com.codename1.t.e.b_2(2));

        titleBox.a_("mainCont");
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
        titleBox.a(topLine);
        titleBox.a(titleLabel);
        titleBox.a(bottomLine);
        return titleBox;

    }

    /**
     * The two splitters work as a pair: splitPipeValues breaks a list field into row strings, and
     * splitTildeValues breaks each row string into its title and data.
     */
    public String[] splitTildeValues(String text) {
        return StringSplitter.split(text, "~");
    }

    public String[] splitPipeValues(String text) {
        return StringSplitter.split(text, "|");
    }

    /**
     * Holds a single Share button; no listener is attached in this method.
     */
    public com.codename1.t.q createFooterBar() {

        com.codename1.t.q footerContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        footerContainer.a_("FooterContainer");
        controller.styleContainer(footerContainer);

        // The button is created with the controller. Its icon is cleared and the padded text gives
        // it a wide tap area inside the centred footer.
        com.codename1.e.f shareButton = new com.codename1.e.f(controller);
        shareButton.v(1);
        shareButton.a("");
        shareButton.e((com.codename1.t.aa) null);
        shareButton.c("         Share         ");
        shareButton.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(shareButton);
        footerContainer.a(shareButton);

        return footerContainer;

    }

}
