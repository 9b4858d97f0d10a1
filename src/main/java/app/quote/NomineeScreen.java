/*
 * Collects one nominee's details (name, age, relation, claim percentage) and, for a nominee under
 * 18, an appointee, then copies them into the shared PolicyAmountData object for the premium and
 * payment requests. buildPanel stores the caller's context and creates fieldValidator, then calls
 * buildNomineeSection. That method builds the nominee fields, the appointee section from
 * buildAppointeeSection and the footer, and prefills everything from policyData through
 * loadSavedNominee. The Next button runs validateInput. A claim below 100 opens a further nominee
 * form for the rest. Exactly 100 clears the second-nominee values and runs fetchPremium then
 * submitRenewal, or fetchPolicyPremium then submitPolicyRenewal, chosen by app.fromMyPolicies;
 * both chains end by building a PaymentScreen from the route response.
 */
package app.quote;

import com.app.model.PolicyAmountData;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.app.validation.ResponseValidator;
import com.codename1.t.k_2;

import java.util.Hashtable;

/**
 * Holds the state of one screen. The widgets are created by each buildNomineeSection call and are
 * read later by validateInput and loadSavedNominee, so an instance serves the panel it last built.
 */
public class NomineeScreen {

    private RenderTheme theme;
    /**
     * Saved policy values from the caller. loadSavedNominee reads has_nominee and the nominee1
     * table from it, and the Next button passes it on unchanged to the next nominee form.
     */
    private Hashtable policyData;
    private AppMain app;
    private com.codename1.t.y backForm, homeForm;
    private com.codename1.t.y nomineePanel;
    /**
     * nomineeIndex is 0 on the first screen and the remaining claim percentage otherwise.
     * validateInput fills nomineeAge and claimPercent (the age listener and loadSavedNominee also
     * set nomineeAge), and Next copies both into policyRequest as text.
     */
    private int nomineeIndex, nomineeAge, claimPercent;
    private String nomineeName;
    private String nomineeRelation;
    private String productName;
    private com.codename1.t.q mainContainer;
    private com.codename1.t.av nomineeNameField, nomineeAgeField, claimPercentField;
    private k_2 nomineeRelationPicker;
    private com.codename1.t.av appointeeNameField, appointeeAgeField;
    private k_2 appointeeRelationPicker;
    /**
     * appointeeContainer holds the widgets from buildAppointeeSection. appointeeSection is the
     * fixed slot in mainContainer where appointeeContainer goes while the nominee is under 18.
     */
    private com.codename1.t.q appointeeSection, appointeeContainer;
    /**
     * Appointee values captured by validateInput. They are reset to empty for an adult nominee, so
     * Next never sends values left over from an earlier press.
     */
    private String appointeeName;
    private String appointeeAge;
    private String appointeeRelation;
    private ButtonStyler buttonStyler;
    private FieldValidator2 fieldValidator;
    /**
     * The object PolicyAmountData.getInstance() returns. Next writes the nominee data into it, and
     * the premium requests read that data back through toXml and its getters.
     */
    private PolicyAmountData policyRequest;

    /**
     * Starts every captured string empty and nomineeIndex at 0. buildPanel overwrites nomineeIndex
     * and has to run before any other method, because the widgets and fieldValidator stay null
     * until it does.
     */
    public NomineeScreen() {
        theme = RenderTheme.getInstance();
        buttonStyler = new ButtonStyler();
        appointeeName = "";
        appointeeAge = "";
        appointeeRelation = "";
        nomineeName = "";
        nomineeRelation = "";
        nomineeIndex = 0;
        policyRequest = PolicyAmountData.getInstance();
    }

    /**
     * nomineeIndex 0 builds the first nominee screen. Any other value is taken as the claim
     * percentage left over for this nominee, which buildNomineeSection writes into the claim
     * field and locks.
     */
    public com.codename1.t.y buildPanel(String productName, AppMain app,
                                        com.codename1.t.y backForm, com.codename1.t.y homeForm,
                                        int nomineeIndex, Hashtable policyData) {
        this.app = app;
        this.backForm = backForm;
        this.homeForm = homeForm;
        this.productName = productName;
        this.nomineeIndex = nomineeIndex;
        this.policyData = policyData;
        // Any nonzero nomineeIndex gives the second title; for example, a remainder of 40 gives
        // "Nominee Details 2".
        String titleText = nomineeIndex == 0 ? "Nominee Details 1" : "Nominee Details 2";
        nomineePanel = new com.codename1.t.y();
        // fieldValidator has to exist before buildNomineeSection runs, because every
        // buildLabeledField call binds its field through it.
        fieldValidator = new FieldValidator2(nomineePanel);
        nomineePanel.a(new com.codename1.t.e.a_2());
        // The back handler is attached to the new panel and returns to backForm.
        app.attachBackHandler(nomineePanel, backForm);
        com.codename1.t.q header = AppMain.instance.buildNavHeader(backForm, titleText, homeForm);
        nomineePanel.a("North", header);
        nomineePanel.b("Center", buildNomineeSection());
        return nomineePanel;
    }

    /**
     * Builds in dependency order. appointeeSection and the appointee widgets come first so the age
     * listener and loadSavedNominee can reach them. The nominee fields and the footer follow, and
     * prefilling runs last, once every field exists.
     */
    public com.codename1.t.q buildNomineeSection() {
        // Main layout
        appointeeSection = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainContainer.h(true);
        mainContainer.u(false);

        appointeeContainer = buildAppointeeSection();
        mainContainer.a_("mainCont");
        // Each offset is 1% of the screen width truncated to int; for example, a width of 1080
        // gives 10.8, stored as 10.
        mainContainer.aZ().b(1, (int) (AppConstants.screenWidth * 0.01));
        mainContainer.aZ().b(3, (int) (AppConstants.screenWidth * 0.01));

        // Nominee info input fields
        nomineeNameField = new com.codename1.t.av();
        nomineeNameField.d("Enter Nominee Name");
        nomineeNameField.a_("emailTextField");
        nomineeNameField.e(0);

        nomineeAgeField = new com.codename1.t.av();
        nomineeAgeField.d("Enter Nominee Age");
        nomineeAgeField.v(3);
        nomineeAgeField.a_("emailTextField");
        nomineeAgeField.e(2);
        // The appointee section is shown only while the nominee is a minor
        nomineeAgeField.a(new com.codename1.t.b.e() {
            @Override
            public void a(com.codename1.t.o comp) {
            }

            @Override
            public void b(com.codename1.t.o comp) {
                String age = nomineeAgeField.r();

                if(!"".equals(age)){
                    nomineeAge = Integer.parseInt(age);

                    if (nomineeAge < 18) {

                        if(!appointeeSection.w(appointeeContainer)){
                            appointeeSection.a(appointeeContainer);
                        }
                    } else{

                        if(appointeeSection.w(appointeeContainer)){
                            appointeeSection.b(appointeeContainer);
                        }
                    }

                }else{
                    if(appointeeSection.w(appointeeContainer)){
                        appointeeSection.b(appointeeContainer);
                    }
                }

                nomineePanel.aL();
            }
        });

        claimPercentField = new com.codename1.t.av();
        claimPercentField.d("Enter Claim Percentage");
        claimPercentField.a_("emailTextField");
        claimPercentField.e(2);
        claimPercentField.v(3);

        // On a follow-up screen the claim field gets the remainder as text (nomineeIndex 40 sets
        // "40") before c(false), so that value is what validateInput later parses.
        if (nomineeIndex != 0) {
            claimPercentField.a(nomineeIndex + "");
            claimPercentField.c(false);
        }

        // The name fields pass validation type 12 and the age and claim fields pass 16. The same
        // text serves as both the empty and the invalid message, and each caption row is added
        // just above its field below.
        com.codename1.t.q nomineeNameRow = buildLabeledField("Nominee Name", nomineeNameField, 12, "Enter Nominee Name", "Enter Nominee Name");
        com.codename1.t.q nomineeAgeRow = buildLabeledField("Nominee Age", nomineeAgeField, 16, "Enter Nominee Age", "Enter Nominee Age");
        com.codename1.t.q claimPercentRow = buildLabeledField("Claim Percentage", claimPercentField, 16, "Enter Claim Percentage", "Enter Claim Percentage");
        com.codename1.t.ae relationLabel = new com.codename1.t.ae("Nominee RelationShip");
        relationLabel.a_("titleProp1");
        theme.applyRegularFont(relationLabel, ThemeConstants.topOffset);

        nomineeRelationPicker = new k_2();
        // The picker lists HomeForm.relationNames, so its positions must line up with
        // HomeForm.relationCodes, which loadSavedNominee searches to select a saved relation.
        nomineeRelationPicker.a(new com.codename1.t.f.d_2(HomeForm.relationNames));

        com.codename1.t.q fieldsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        fieldsContainer.a_("mainCont");
        fieldsContainer.aZ().b(1, (int) (AppConstants.screenWidth * 0.01));
        fieldsContainer.r(nomineeNameRow);
        fieldsContainer.r(nomineeNameField);
        fieldsContainer.r(nomineeAgeRow);
        fieldsContainer.r(nomineeAgeField);
        fieldsContainer.r(relationLabel);
        fieldsContainer.r(nomineeRelationPicker);
        fieldsContainer.r(claimPercentRow);
        fieldsContainer.r(claimPercentField);
        mainContainer.r(fieldsContainer);

        mainContainer.r(appointeeSection);
        mainContainer.r(buildFooter());

        // Must stay last, because it writes into the nominee fields, both pickers and the
        // appointee fields, all of which are created above.
        loadSavedNominee();
        return mainContainer;
    }

    /**
     * Prefills only the first nominee screen, and only when has_nominee is "Y" (any case) and a
     * "nominee1" table is present. Otherwise the fields stay empty, and a follow-up screen keeps
     * its locked remainder.
     */
    public void loadSavedNominee(){
        if(nomineeIndex == 0 && policyData.containsKey("has_nominee") && "Y".equalsIgnoreCase((String)policyData.get("has_nominee"))){
        if(policyData.containsKey("nominee1")){
            Hashtable nominee = (Hashtable)policyData.get("nominee1");

            // The age string is reused below: an empty age skips the appointee part, and an age
            // under 18 fills it.
            String age = (String)nominee.get("age");

            nomineeNameField.a((String)nominee.get("name"));
            nomineeAgeField.a(age);
            claimPercentField.a((String)nominee.get("percentage"));
            String relationCode = (String)nominee.get("relation");
            int index=0;

            // Finds the position of the saved code in HomeForm.relationCodes. The loop does not
            // stop at a match, so with duplicate codes the last one wins; with no match or a null
            // code the picker stays at position 0. Example: codes [X, Y, Z] and a saved "y" give
            // index 1.
            for(int k=0;k<HomeForm.relationCodes.size();k++){
                if(((String)HomeForm.relationCodes.get(k)).equalsIgnoreCase(relationCode)){
                    index = k;
                }
            }

            nomineeRelationPicker.a(index);

            // Under 18, appointeeContainer is placed in appointeeSection directly, without the
            // listener's checks. nomineeAge is set here as well, so "12" gives 12 even if the
            // listener never ran.
            if(!"".equals(age) && Integer.parseInt(age) < 18) {
                appointeeSection.r(appointeeContainer);

                nomineeAge = Integer.parseInt(age);
                appointeeNameField.a((String)nominee.get("appointee_name"));
                appointeeAgeField.a((String)nominee.get("appointee_age"));

                String appointeeRelationCode = (String)nominee.get("appointee_rel");
                // index is reset to 0 so a nominee relation match is not carried over. The search
                // uses HomeForm.appRelationCodes, whose positions are applied to the picker built
                // from HomeForm.shortRelationNames.
                index = 0;
                for(int k=0;k<HomeForm.appRelationCodes.size();k++){
                    if(((String)HomeForm.appRelationCodes.get(k)).equalsIgnoreCase(appointeeRelationCode)){
                        index = k;
                    }
                }

                appointeeRelationPicker.a(index);
            }
        }
        }
    }

    /**
     * Builds the footer that holds the Next button. Its handler is where the captured values reach
     * policyRequest and where the flow branches.
     */
    public com.codename1.t.q buildFooter() {
        com.codename1.t.e.c_2 footerLayout = new com.codename1.t.e.c_2();
        footerLayout.b(4);
        footerLayout.a(0);

        com.codename1.t.q footerContainer = new com.codename1.t.q(footerLayout);
        footerContainer.a_("FooterContainer2");
        // 2% of the screen height truncated to int; for example, a height of 1920 gives 38.4,
        // stored as 38.
        footerContainer.aZ().b(0, (int) (AppConstants.screenHeight * 0.02));

        final com.codename1.t.d_2 button = new com.codename1.t.d_2("          Next          ");
        button.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(button);

        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 e) {

                // Nothing reaches policyRequest unless validateInput passes. That call also fills
                // nomineeName, nomineeAge, claimPercent and the appointee values read just below.
                if (validateInput()) {
                    policyRequest.setNomineeName(nomineeName);
                    policyRequest.setNomineeAge(nomineeAge + "");
                    policyRequest.setNomineeRelation(nomineeRelation);
                    // The int values become text by concatenation; for example, 60 becomes "60".
                    policyRequest.setNomineePercentage(claimPercent + "");
                    policyRequest.setAppointeeName(appointeeName);
                    policyRequest.setAppointeeAge(appointeeAge);
                    policyRequest.setAppointeeRelation(appointeeRelation);

                    // validateInput rejects values above 100, so the handler splits into a share
                    // below 100 and exactly 100. Example: a claim of 60 passes remainingPercent
                    // 40, with button.aK() as the back target and the same policyData.
                    if (claimPercent < 100) {
                        int remainingPercent = 100 - claimPercent;
                        new NomineeDetailsForm().createNomineePanel(productName, app, button.aK(), homeForm, remainingPercent, policyData).cf();
                    } else {
                        // With the whole claim on this nominee, every second-nominee value is set
                        // empty so none set earlier stays in policyRequest.
                        policyRequest.setSecondNomineeName("");
                        policyRequest.setSecondNomineeAge("");
                        policyRequest.setSecondNomineeRelation("");
                        policyRequest.setSecondNomineePercentage("");
                        policyRequest.setSecondAppointeeName("");
                        policyRequest.setSecondAppointeeAge("");
                        policyRequest.setSecondAppointeeRelation("");

                        // fromMyPolicies selects the flow: fetchPolicyPremium (ActionType 4,
                        // with session token) or fetchPremium (ActionType 34).
                        if(app.fromMyPolicies){
                            fetchPolicyPremium(button);
                        }
                        else{
                            fetchPremium(button);
                        }
                    }
                }
            }
        });

        footerContainer.a(button);
        return footerContainer;
    }

    /**
     * Premium request used when app.fromMyPolicies is false. It wraps policyRequest.toXml(false)
     * in a Request with ActionType 34 and posts it through app.requestProcessor. On a valid result
     * it stores the sent XML and the response remarks in policyRequest, then chains to
     * submitRenewal.
     */
    public void fetchPremium(final com.codename1.t.d_2 button) {
        StringBuffer request = new StringBuffer();
        request.append("<Request>").append("<ActionType>").append(34).append("</ActionType>");
        request.append(policyRequest.toXml(false));

        request.append("</Request>");
        // cf() is called on the loader before the request. ch() is then called once on each path:
        // here on an invalid result, otherwise inside submitRenewal after the route call.
        com.codename1.t.s loader = app.buildMessageDialog("Getting Amount...");
        loader.cf();
        Hashtable premiumResponse = app.requestProcessor.execute("https://m.insurer.example/custweb/process", request.toString(), true, true);

        ResponseValidator validator = new ResponseValidator();
        boolean isValid = validator.validateResult(premiumResponse, app);
        if (isValid) {
            // Kept together with the remarks, which submitRenewal later passes to PaymentScreen
            // through getRemarks.
            policyRequest.setRequestXml(request.toString());
            policyRequest.setRemarks((String) premiumResponse.get("remarks"));
            submitRenewal(premiumResponse, button, loader);
        } else {
            loader.ch();
        }
    }

    /**
     * Second step after fetchPremium. It sends a RequestType 64 route request carrying the
     * customer's name, email, mobile, policy identifiers and the premium from the first response.
     * If validateRespCode accepts the reply, it adds lookup keys to that reply and hands it to a
     * new PaymentScreen.
     */
    public void submitRenewal(Hashtable premiumResponse, final com.codename1.t.d_2 button, final com.codename1.t.s loader) {
        // totalpremium is used twice, as the Amount element and as PaymentScreen's amount, so the
        // two always agree.
        String amount = (String) premiumResponse.get("totalpremium");
        StringBuffer request = new StringBuffer();
        request.append("<Request>");

        request.append("<RequestType>").append("64").append("</RequestType>");
        request.append("<Mode>").append("2").append("</Mode>");
        request.append("<Indicator>").append("R").append("</Indicator>");
        request.append("<Name>").append(policyRequest.getName()).append("</Name>");
        request.append("<Email>").append(policyRequest.getEmail()).append("</Email>");
        request.append("<Mobile>").append(policyRequest.getMobile()).append("</Mobile>");
        // This flow sends the literal NONE here, while submitPolicyRenewal sends
        // policyRequest.getProductName().
        request.append("<ProductName>").append("<![CDATA[NONE]]>").append("</ProductName>");
        request.append("<PolicyNumber>").append("<![CDATA[" + policyRequest.getPolicyNumber() + "]]>").append("</PolicyNumber>");
        request.append("<DOB>").append(policyRequest.getDob()).append("</DOB>");
        request.append("<PolicyId>").append("<![CDATA[" + policyRequest.getPolicyId() + "]]>").append("</PolicyId>");
        request.append("<Amount>").append("<![CDATA[" + amount + "]]>").append("</Amount>");
        request.append("<CustomerId>").append("<![CDATA[" + app.customerId + "]]>").append("</CustomerId>");
        request.append("<SessionToken>").append("<![CDATA[" + app.sessionToken + "]]>").append("</SessionToken>");
        request.append("</Request>");
        // Uses a new RequestProcessor rather than app.requestProcessor, and passes false as the
        // last flag where the premium call passes true.
        RequestProcessor requestProcessor = new RequestProcessor();
        Hashtable routeResponse = requestProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", request.toString(), true, false);
        // Runs before validation, so the loader is handled whether or not the route reply is
        // accepted.
        loader.ch();
        ResponseValidator validator = new ResponseValidator();

        boolean isValid = validator.validateRespCode(routeResponse, app);
        if (isValid) {
            routeResponse.put("email", policyRequest.getEmail());
            routeResponse.put("phone", policyRequest.getMobile());
            routeResponse.put("policyno", policyRequest.getPolicyNumber());
            routeResponse.put("renewalpolicyid", (String) premiumResponse.get("renewalpolicyid"));
            routeResponse.put("dob", policyRequest.getDob());
            // This flow stores take~D, where submitPolicyRenewal stores take~M.
            routeResponse.put("indicator", "take~D");
            routeResponse.put("renewalnotice", (String) premiumResponse.get("renewalnotice"));
            // app.homeForm and the PaymentScreen constructor receive the same button.aK() value.
            app.homeForm = button.aK();
            new PaymentScreen(app,amount,routeResponse,button.aK(),policyRequest.getRemarks()).createPaymentPage().cf();
        }
    }

    /**
     * Variant of fetchPremium. It builds the request with toXml(true) and adds the
     * session token inside the request.
     */
    public void fetchPolicyPremium(final com.codename1.t.d_2 button) {
        StringBuffer request = new StringBuffer();
        request.append("<Request>").append("<ActionType>").append(4).append("</ActionType>");
        request.append(policyRequest.toXml(true));
        // The session token goes in as plain text after the toXml(true) output, while the route
        // step later wraps it in CDATA.
        request.append("<SessionToken>").append(app.sessionToken).append("</SessionToken>");
        request.append("</Request>");
        // Follows the same loader rule as fetchPremium: ch() is called here on failure, otherwise
        // inside submitPolicyRenewal.
        com.codename1.t.s loader = app.buildMessageDialog("Getting Amount...");
        loader.cf();
        Hashtable premiumResponse = app.requestProcessor.execute("https://m.insurer.example/custweb/process", request.toString(), true, true);

        ResponseValidator validator = new ResponseValidator();
        boolean isValid = validator.validateResult(premiumResponse, app);
        if (isValid) {
            policyRequest.setRequestXml(request.toString());
            policyRequest.setRemarks((String) premiumResponse.get("remarks"));
            submitPolicyRenewal(premiumResponse, button, loader);
        } else {
            loader.ch();
        }
    }

    /**
     * Counterpart of submitRenewal for the fromMyPolicies flow. It uses the same RequestType, Mode
     * and Indicator, but sends Name, Email and Mobile empty and fills ProductName from
     * policyRequest.getProductName().
     */
    public void submitPolicyRenewal(Hashtable premiumResponse, final com.codename1.t.d_2 button, final com.codename1.t.s loader) {
        String amount = (String) premiumResponse.get("totalpremium");
        StringBuffer request = new StringBuffer();
        request.append("<Request>");

        request.append("<RequestType>").append("64").append("</RequestType>");
        request.append("<Mode>").append("2").append("</Mode>");
        request.append("<Indicator>").append("R").append("</Indicator>");
        request.append("<Name>").append("").append("</Name>");
        request.append("<Email>").append("").append("</Email>");
        request.append("<Mobile>").append("").append("</Mobile>");
        request.append("<ProductName>").append("<![CDATA[" + policyRequest.getProductName() + "]]>").append("</ProductName>");
        request.append("<PolicyNumber>").append("<![CDATA[" + policyRequest.getPolicyNumber() + "]]>").append("</PolicyNumber>");
        request.append("<DOB>").append(policyRequest.getDob()).append("</DOB>");
        request.append("<PolicyId>").append("<![CDATA[" + policyRequest.getPolicyId() + "]]>").append("</PolicyId>");
        request.append("<Amount>").append("<![CDATA[" + amount + "]]>").append("</Amount>");
        request.append("<CustomerId>").append("<![CDATA[" + app.customerId + "]]>").append("</CustomerId>");
        request.append("<SessionToken>").append("<![CDATA[" + app.sessionToken + "]]>").append("</SessionToken>");
        request.append("</Request>");
        RequestProcessor requestProcessor = new RequestProcessor();
        Hashtable routeResponse = requestProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", request.toString(), true, false);
        loader.ch();
        ResponseValidator validator = new ResponseValidator();

        boolean isValid = validator.validateRespCode(routeResponse, app);
        if (isValid) {
            routeResponse.put("policyno", policyRequest.getPolicyNumber());
            // The email comes from app.customerEmail because this request sends none. policyname
            // is added only in this flow.
            routeResponse.put("email", app.customerEmail);
            routeResponse.put("phone", policyRequest.getMobile());
            routeResponse.put("renewalpolicyid", (String) premiumResponse.get("renewalpolicyid"));
            routeResponse.put("dob", policyRequest.getDob());
            routeResponse.put("indicator", "take~M");
            routeResponse.put("policyname", policyRequest.getProductName());
            routeResponse.put("renewalnotice", (String) premiumResponse.get("renewalnotice"));
            app.homeForm = button.aK();
            new PaymentScreen(app,amount,routeResponse,button.aK(),policyRequest.getRemarks()).createPaymentPage().cf();
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, passing its message to
     * app.populateDialog and returning false. The instance fields that Next sends are filled only
     * after the name, age and claim checks pass.
     */
    public boolean validateInput() {
        Logger.log("prodName::::: " + productName);

        com.codename1.t.s dialog = new com.codename1.t.s();
        // The trimmed length is checked twice: empty gives one message, and one or two characters
        // give another. Example: "Al" fails and "Ali" passes.
        if (nomineeNameField.r().trim().length() < 1) {
            app.populateDialog(dialog, "Enter Nominee Name", "Alert").cf();
            return false;
        } else if (nomineeNameField.r().trim().length() < 3) {
            app.populateDialog(dialog, "Enter Valid Nominee Name", "Alert").cf();
            return false;
        } else if (nomineeAgeField.r().trim().length() < 1) {
            app.populateDialog(dialog, "Enter Valid Nominee Age", "Alert").cf();
            return false;
        } else if (claimPercentField.r().trim().length() < 1) {
            app.populateDialog(dialog, "Enter  Claim Percentage", "Alert").cf();
            return false;
        } else {
            // Only an upper bound is checked: "100" passes and "101" fails.
            if (Integer.parseInt(claimPercentField.r().trim()) > 100) {
                app.populateDialog(dialog, "Claim Percentage should not be Greater than 100% .", "Alert").cf();
                return false;
            } else {
                nomineeName = nomineeNameField.r().trim();
                nomineeAge = Integer.parseInt(nomineeAgeField.r());
                claimPercent = Integer.parseInt(claimPercentField.r().trim());
                nomineeRelation = (String)nomineeRelationPicker.E();

                // A minor needs an appointee aged at least 18 whose name has three or more
                // characters; appointee age "17" fails and "18" passes. This branch returns true
                // on its own, so the reset below is skipped.
                if (nomineeAge < 18) {
                    if (appointeeNameField.r().trim().length() < 1) {
                        app.populateDialog(dialog, "Enter Appointee Name", "Alert").cf();
                        return false;
                    } else if (appointeeNameField.r().trim().length() < 3) {
                        app.populateDialog(dialog, "Enter Valid Appointee Name", "Alert").cf();
                        return false;
                    } else if (appointeeAgeField.r().trim().length() < 1) {
                        app.populateDialog(dialog, "Enter Appointee Age", "Alert").cf();
                        return false;
                    } else if (Integer.parseInt(appointeeAgeField.r().trim()) < 18) {
                        app.populateDialog(dialog, "Appointee Age should be not be less than 18.", "Alert").cf();
                        return false;
                    }
                    else{
                        appointeeAge = appointeeAgeField.r();
                        appointeeName = appointeeNameField.r();
                        appointeeRelation = (String)appointeeRelationPicker.E();

                        return true;
                    }
                }

                // For an adult nominee the appointee values are emptied, so values captured on an
                // earlier press do not reach policyRequest.
                appointeeAge = "";
                appointeeName = "";
                appointeeRelation="";
            }
        }
        return true;
    }

    /**
     * Creates the appointee widgets on each build. The returned container is kept in
     * appointeeContainer and moved in and out of appointeeSection, so validateInput and
     * loadSavedNominee always reach the same field objects.
     */
    public com.codename1.t.q buildAppointeeSection() {
        appointeeNameField = new com.codename1.t.av();
        appointeeNameField.d("Enter Appointee Name");
        appointeeNameField.a_("emailTextField");
        appointeeNameField.e(0);

        appointeeAgeField = new com.codename1.t.av();
        appointeeAgeField.d("Enter  Appointee Age");
        appointeeAgeField.v(3);
        appointeeAgeField.a_("emailTextField");
        appointeeAgeField.e(2);

        com.codename1.t.q appointeeNameRow = buildLabeledField("Appointee Name", appointeeNameField, 12, "Enter Appointee Name", "Enter Appointee Name");
        com.codename1.t.q appointeeAgeRow = buildLabeledField("Appointee Age", appointeeAgeField, 16, "Enter Appointee Age", "Enter Appointee Age");
        com.codename1.t.ae relationLabel = new com.codename1.t.ae("Appointee RelationShip");
        relationLabel.a_("titleProp1");
        theme.applyRegularFont(relationLabel, ThemeConstants.topOffset);

        appointeeRelationPicker = new k_2();
        // Uses HomeForm.shortRelationNames, so the picker positions must line up with
        // HomeForm.appRelationCodes, which loadSavedNominee searches.
        appointeeRelationPicker.a(new com.codename1.t.f.d_2(HomeForm.shortRelationNames));

        com.codename1.t.q appointeeFieldsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        appointeeFieldsContainer.a_("mainCont");
        appointeeFieldsContainer.aZ().b(1, (int) (AppConstants.screenWidth * 0.01));
        appointeeFieldsContainer.r(appointeeNameRow);
        appointeeFieldsContainer.r(appointeeNameField);
        appointeeFieldsContainer.r(appointeeAgeRow);
        appointeeFieldsContainer.r(appointeeAgeField);
        appointeeFieldsContainer.r(relationLabel);
        appointeeFieldsContainer.r(appointeeRelationPicker);

        return appointeeFieldsContainer;
    }

    /**
     * Builds a row with a caption on the West side and an empty error label in the Center.
     * fieldValidator then binds the field to that error label. fieldValidator must already be set,
     * which buildPanel does before building any section.
     */
    public com.codename1.t.q buildLabeledField(String labelText, com.codename1.t.av textField, int validationType, String emptyMessage, String invalidMessage) {

        com.codename1.t.ae titleLabel = new com.codename1.t.ae(labelText);
        titleLabel.a_("titleProp1");
        theme.applyRegularFont(titleLabel, ThemeConstants.topOffset);

        com.codename1.t.ae errorLabel = new com.codename1.t.ae();
        errorLabel.a_("errorText");
        theme.applyBoldFont(errorLabel, ThemeConstants.bottomOffset);

        com.codename1.t.q titleRow = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleRow.a("West", titleLabel);
        titleRow.a("Center", errorLabel);

        // The row returned is whatever bindValidator gives back, and that is what callers place in
        // the layout.
        return fieldValidator.bindValidator(titleRow, textField, validationType, emptyMessage, invalidMessage, errorLabel);
    }
}
