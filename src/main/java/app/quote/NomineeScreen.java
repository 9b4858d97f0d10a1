package app.quote;

import com.app.model.PolicyAmountData;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.app.validation.ResponseValidator;
import com.codename1.t.k_2;

import java.util.Hashtable;

public class NomineeScreen {

    private RenderTheme styler;
    private Hashtable policyData;
    private AppMain host;
    private com.codename1.t.y formContainer, resultContainer;
    private com.codename1.t.y nomineePanel;
    private int nomineeIndex, nomineeAge, claimPercent;
    private String nomineeName;
    private String nomineeRelation;
    private String productName;
    private com.codename1.t.q mainContainer;
    private com.codename1.t.av nomineeNameField, nomineeAgeField, claimPercentField;
    private k_2 nomineeRelationPicker;
    private com.codename1.t.av appointeeNameField, appointeeAgeField;
    private k_2 appointeeRelationPicker;
    private com.codename1.t.q appointeeSection, appointeeContainer;
    private String appointeeName;
    private String appointeeAge;
    private String appointeeRelation;
    private ButtonStyler formState;
    private FieldValidator2 layoutHelper;
    private PolicyAmountData policyRequest;

    public NomineeScreen() {
        styler = RenderTheme.getInstance();
        formState = new ButtonStyler();
        appointeeName = "";
        appointeeAge = "";
        appointeeRelation = "";
        nomineeName = "";
        nomineeRelation = "";
        nomineeIndex = 0;
        policyRequest = PolicyAmountData.getInstance();
    }

    /**
     * tmpTitleText doubles as the nominee index. 0 builds the first nominee screen. Any other
     * value is taken as the claim percentage left over for this nominee, which buildNomineeSection
     * writes into the claim field and locks.
     */
    public com.codename1.t.y buildPanel(String prodName, AppMain tmpInstance,
                                        com.codename1.t.y tmpformContainer, com.codename1.t.y tmpResultContainer,
                                        int tmpTitleText, Hashtable tmpdata) {
        host = tmpInstance;
        formContainer = tmpformContainer;
        resultContainer = tmpResultContainer;
        productName = prodName;
        nomineeIndex = tmpTitleText;
        policyData = tmpdata;
        // Only 0 counts as the first nominee, so any non-zero leftover percentage gets the second
        // title.
        String titleText = tmpTitleText == 0 ? "Nominee Details 1" : "Nominee Details 2";
        nomineePanel = new com.codename1.t.y();
        layoutHelper = new FieldValidator2(nomineePanel);
        nomineePanel.a(new com.codename1.t.e.a_2());
        // The back handler is attached to the new panel and returns to formContainer.
        host.attachBackHandler(nomineePanel, formContainer);
        com.codename1.t.q header = AppMain.instance.buildNavHeader(formContainer, titleText, resultContainer);
        nomineePanel.a((Object) "North", (com.codename1.t.o) header);
        nomineePanel.b("Center", buildNomineeSection());
        return nomineePanel;
    }

    /**
     * Builds the nominee fields, the appointee slot and the footer, then fills them from saved
     * data. appointeeContainer is built once here and later added to or removed from
     * appointeeSection, so its field values survive being hidden.
     */
    public com.codename1.t.q buildNomineeSection() {
        // Main layout
        appointeeSection = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainContainer.h(true);
        mainContainer.u(false);

        // This must run before loadSavedNominee and before validateInput, because both read the
        // appointee fields it creates.
        appointeeContainer = buildAppointeeSection();
        mainContainer.a_("mainCont");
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
                    // Integer.parseInt throws NumberFormatException on text that is not a whole
                    // number, such as "1a".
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

                // The panel is refreshed after the appointee slot changes so the layout picks up
                // the added or removed container.
                nomineePanel.aL();
            }
        });

        claimPercentField = new com.codename1.t.av();
        claimPercentField.d("Enter Claim Percentage");
        claimPercentField.a_("emailTextField");
        claimPercentField.e(2);
        claimPercentField.v(3);

        // On a follow-up nominee the claim share is fixed to the remainder from the previous
        // screen, so the user cannot make the total differ from 100.
        if (nomineeIndex != 0) {
            claimPercentField.a(nomineeIndex + "");
            claimPercentField.c(false);
        }

        com.codename1.t.q tmpSection2 = buildLabeledField("Nominee Name", nomineeNameField, 12, "Enter Nominee Name", "Enter Nominee Name");
        com.codename1.t.q tmpSection3 = buildLabeledField("Nominee Age", nomineeAgeField, 16, "Enter Nominee Age", "Enter Nominee Age");
        com.codename1.t.q tmpSection4 = buildLabeledField("Claim Percentage", claimPercentField, 16, "Enter Claim Percentage", "Enter Claim Percentage");
        com.codename1.t.ae relationLabelLbl = new com.codename1.t.ae("Nominee RelationShip");
        relationLabelLbl.a_("titleProp1");
        styler.applyTopMargin(relationLabelLbl, ThemeConstants.topOffset);

        nomineeRelationPicker = new k_2();
        nomineeRelationPicker.a(new com.codename1.t.f.d_2(HomeForm.relationNames));

        com.codename1.t.q tmpContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        tmpContainer.a_("mainCont");
        tmpContainer.aZ().b(1, (int) (AppConstants.screenWidth * 0.01));
        tmpContainer.r(tmpSection2);
        tmpContainer.r(nomineeNameField);
        tmpContainer.r(tmpSection3);
        tmpContainer.r(nomineeAgeField);
        tmpContainer.r(relationLabelLbl);
        tmpContainer.r(nomineeRelationPicker);
        tmpContainer.r(tmpSection4);
        tmpContainer.r(claimPercentField);
        mainContainer.r(tmpContainer);

        mainContainer.r(appointeeSection);
        mainContainer.r(buildFooter());

        // Saved values are loaded last, after every field and picker exists.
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

            String age = (String)nominee.get("age");

            nomineeNameField.a((String)nominee.get("name"));
            nomineeAgeField.a(age);
            claimPercentField.a((String)nominee.get("percentage"));
            String rel = (String)nominee.get("relation");
            // If no relation code matches, the picker falls back to the first entry.
            int index=0;

            // The loop does not stop at the first hit, so if codes repeat, the last match wins.
            for(int k=0;k<HomeForm.relationCodes.size();k++){
                if(((String)HomeForm.relationCodes.get(k)).equalsIgnoreCase(rel)){
                    index = k;
                }
            }

            nomineeRelationPicker.a(index);

            // This mirrors the age focus listener. A saved minor nominee shows the appointee
            // fields straight away, because the listener only fires on focus loss.
            // appointeeSection is newly built here, so the container is not present yet.
            if(!"".equals(age) && Integer.parseInt(age) < 18) {
                appointeeSection.r(appointeeContainer);

                nomineeAge = Integer.parseInt(age);
                appointeeNameField.a((String)nominee.get("appointee_name"));
                appointeeAgeField.a((String)nominee.get("appointee_age"));

                String apRel = (String)nominee.get("appointee_rel");
                index = 0;
                // Appointee relations are matched against appRelationCodes, not relationCodes. The
                // appointee picker is built from shortRelationNames rather than relationNames.
                for(int k=0;k<HomeForm.appRelationCodes.size();k++){
                    if(((String)HomeForm.appRelationCodes.get(k)).equalsIgnoreCase(apRel)){
                        index = k;
                    }
                }

                appointeeRelationPicker.a(index);
            }
        }
        }
    }

    public com.codename1.t.q buildFooter() {
        com.codename1.t.e.c_2 footerLayout = new com.codename1.t.e.c_2();
        footerLayout.b(4);
        footerLayout.a(0);

        com.codename1.t.q footerContainer = new com.codename1.t.q(footerLayout);
        footerContainer.a_("FooterContainer2");
        footerContainer.aZ().b(0, (int) (AppConstants.screenHeight * 0.02));

        final com.codename1.t.d_2 button = new com.codename1.t.d_2("          Next          ");
        button.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(button);

        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 e) {

                // The values saved on policyRequest are the ones validateInput copied from the
                // fields. They are not read from the fields again here.
                if (validateInput()) {
                    policyRequest.setNomineeName(nomineeName);
                    policyRequest.setNomineeAge(nomineeAge + "");
                    policyRequest.setNomineeRelation(nomineeRelation);
                    policyRequest.setNomineePercentage(claimPercent + "");
                    policyRequest.setAppointeeName(appointeeName);
                    policyRequest.setAppointeeAge(appointeeAge);
                    policyRequest.setAppointeeRelation(appointeeRelation);

                    // A share below 100 opens another nominee screen for the remainder. For
                    // example, 60 entered here passes 40 on. A share of exactly 100 ends nominee
                    // entry.
                    if (claimPercent < 100) {
                        int remPercen = 100 - claimPercent;
                        new NomineeDetailsForm().createNomineePanel(productName, host, button.aK(), resultContainer, remPercen, policyData).cf();
                    } else {
                        // With a single nominee, the second nominee fields are blanked so no
                        // earlier values go out with the request.
                        policyRequest.setSecondNomineeName("");
                        policyRequest.setSecondNomineeAge("");
                        policyRequest.setSecondNomineeRelation("");
                        policyRequest.setSecondNomineePercentage("");
                        policyRequest.setSecondAppointeeName("");
                        policyRequest.setSecondAppointeeAge("");
                        policyRequest.setSecondAppointeeRelation("");

                        // fromMyPolicies selects the flow: fetchPolicyPremium (ActionType 4,
                        // with session token) or fetchPremium (ActionType 34).
                        if(host.fromMyPolicies){
                            fetchPolicyPremium(button);
                        }
                        else{
                            fetchPremium(button);
                        }
                    }
                }
            }
        });

        footerContainer.a((com.codename1.t.o) button);
        return footerContainer;
    }

    /**
     * First step of the renewal flow. It asks the process endpoint for the premium, then hands the
     * response to submitRenewal. The wait dialog stays open on success and submitRenewal closes
     * it. On a failed validation it is closed here.
     */
    public void fetchPremium(final com.codename1.t.d_2 button) {
        StringBuffer requestSBuffer = new StringBuffer();
        requestSBuffer.append("<Request>").append("<ActionType>").append(34).append("</ActionType>");
        requestSBuffer.append(policyRequest.toXml(false));

        requestSBuffer.append("</Request>");
        com.codename1.t.s instance = host.buildMessageDialog("Getting Amount...");
        instance.cf();
        // The call returns its result directly, and the next line reads it, so it is used as a
        // blocking request.
        Hashtable respDOM = host.requestProcessor.execute("https://m.insurer.example/custweb/process", requestSBuffer.toString(), true, true);

        ResponseValidator validator = new ResponseValidator();
        boolean validate = validator.validateResult(respDOM, host);
        if (validate) {
            // The request XML and remarks are stored only when the premium response passes
            // validation.
            policyRequest.setRequestXml(requestSBuffer.toString());
            policyRequest.setRemarks((String) respDOM.get("remarks"));
            submitRenewal(respDOM, button, instance);
        } else {
            instance.ch();
        }
    }

    /**
     * Second step. It posts the premium taken from "totalpremium" to the route endpoint, along
     * with the policy and contact details. A payment page opens only if the response code passes
     * validation.
     */
    public void submitRenewal(Hashtable respDOM, final com.codename1.t.d_2 button, final com.codename1.t.s instance) {
        String amount = (String) respDOM.get("totalpremium");
        StringBuffer paramsXML = new StringBuffer();
        paramsXML.append("<Request>");

        paramsXML.append("<RequestType>").append("64").append("</RequestType>");
        paramsXML.append("<Mode>").append("2").append("</Mode>");
        paramsXML.append("<Indicator>").append("R").append("</Indicator>");
        paramsXML.append("<Name>").append(policyRequest.getName()).append("</Name>");
        paramsXML.append("<Email>").append(policyRequest.getEmail()).append("</Email>");
        paramsXML.append("<Mobile>").append(policyRequest.getMobile()).append("</Mobile>");
        paramsXML.append("<ProductName>").append("<![CDATA[NONE]]>").append("</ProductName>");
        paramsXML.append("<PolicyNumber>").append("<![CDATA[" + policyRequest.getPolicyNumber() + "]]>").append("</PolicyNumber>");
        paramsXML.append("<DOB>").append(policyRequest.getDob()).append("</DOB>");
        paramsXML.append("<PolicyId>").append("<![CDATA[" + policyRequest.getPolicyId() + "]]>").append("</PolicyId>");
        paramsXML.append("<Amount>").append("<![CDATA[" + amount + "]]>").append("</Amount>");
        paramsXML.append("<CustomerId>").append("<![CDATA[" + host.customerId + "]]>").append("</CustomerId>");
        paramsXML.append("<SessionToken>").append("<![CDATA[" + host.sessionToken + "]]>").append("</SessionToken>");
        paramsXML.append("</Request>");
        RequestProcessor dataFormat = new RequestProcessor();
        Hashtable dom = dataFormat.execute("https://m.insurer.example/custroute/RouteProcessor", paramsXML.toString(), true, false);
        // The dialog from the first step is closed here whatever the outcome of the route call.
        instance.ch();
        ResponseValidator validatorExt = new ResponseValidator();

        boolean validate = validatorExt.validateRespCode(dom, host);
        if (validate) {
            // The route response is extended with the fields PaymentScreen reads. The "take~D"
            // indicator marks this flow, while the other flow uses "take~M".
            dom.put("email", policyRequest.getEmail());
            dom.put("phone", policyRequest.getMobile());
            dom.put("policyno", policyRequest.getPolicyNumber());
            dom.put("renewalpolicyid", (String) respDOM.get("renewalpolicyid"));
            dom.put("dob", policyRequest.getDob());
            dom.put("indicator", "take~D");
            dom.put("renewalnotice", (String) respDOM.get("renewalnotice"));
            // homeForm is set to the form holding the button before the payment page is shown.
            host.homeForm = button.aK();
            new PaymentScreen(host,amount,dom,button.aK(),policyRequest.getRemarks()).createPaymentPage().cf();
        }
    }

    /**
     * Variant of fetchPremium. It builds the request with buildRequestXml(true) and adds the
     * session token inside the request.
     */
    public void fetchPolicyPremium(final com.codename1.t.d_2 button) {
        StringBuffer requestSBuffer = new StringBuffer();
        requestSBuffer.append("<Request>").append("<ActionType>").append(4).append("</ActionType>");
        requestSBuffer.append(policyRequest.toXml(true));
        requestSBuffer.append("<SessionToken>").append(host.sessionToken).append("</SessionToken>");
        requestSBuffer.append("</Request>");
        com.codename1.t.s instance = host.buildMessageDialog("Getting Amount...");
        instance.cf();
        Hashtable respDOM = host.requestProcessor.execute("https://m.insurer.example/custweb/process", requestSBuffer.toString(), true, true);

        ResponseValidator validator = new ResponseValidator();
        boolean validate = validator.validateResult(respDOM, host);
        if (validate) {
            policyRequest.setRequestXml(requestSBuffer.toString());
            policyRequest.setRemarks((String) respDOM.get("remarks"));
            submitPolicyRenewal(respDOM, button, instance);
        } else {
            instance.ch();
        }
    }

    /**
     * Same as submitRenewal, except that name, email and mobile are sent empty and the product
     * name is taken from policyRequest.
     */
    public void submitPolicyRenewal(Hashtable respDOM, final com.codename1.t.d_2 button, final com.codename1.t.s instance) {
        String amount = (String) respDOM.get("totalpremium");
        StringBuffer paramsXML = new StringBuffer();
        paramsXML.append("<Request>");

        paramsXML.append("<RequestType>").append("64").append("</RequestType>");
        paramsXML.append("<Mode>").append("2").append("</Mode>");
        paramsXML.append("<Indicator>").append("R").append("</Indicator>");
        paramsXML.append("<Name>").append("").append("</Name>");
        paramsXML.append("<Email>").append("").append("</Email>");
        paramsXML.append("<Mobile>").append("").append("</Mobile>");
        paramsXML.append("<ProductName>").append("<![CDATA[" + policyRequest.getProductName() + "]]>").append("</ProductName>");
        paramsXML.append("<PolicyNumber>").append("<![CDATA[" + policyRequest.getPolicyNumber() + "]]>").append("</PolicyNumber>");
        paramsXML.append("<DOB>").append(policyRequest.getDob()).append("</DOB>");
        paramsXML.append("<PolicyId>").append("<![CDATA[" + policyRequest.getPolicyId() + "]]>").append("</PolicyId>");
        paramsXML.append("<Amount>").append("<![CDATA[" + amount + "]]>").append("</Amount>");
        paramsXML.append("<CustomerId>").append("<![CDATA[" + host.customerId + "]]>").append("</CustomerId>");
        paramsXML.append("<SessionToken>").append("<![CDATA[" + host.sessionToken + "]]>").append("</SessionToken>");
        paramsXML.append("</Request>");
        RequestProcessor dataFormat = new RequestProcessor();
        Hashtable dom = dataFormat.execute("https://m.insurer.example/custroute/RouteProcessor", paramsXML.toString(), true, false);
        instance.ch();
        ResponseValidator validatorExt = new ResponseValidator();

        boolean validate = validatorExt.validateRespCode(dom, host);
        if (validate) {
            dom.put("policyno", policyRequest.getPolicyNumber());
            dom.put("email", host.customerEmail);
            dom.put("phone", policyRequest.getMobile());
            dom.put("renewalpolicyid", (String) respDOM.get("renewalpolicyid"));
            dom.put("dob", policyRequest.getDob());
            dom.put("indicator", "take~M");
            dom.put("policyname", policyRequest.getProductName());
            dom.put("renewalnotice", (String) respDOM.get("renewalnotice"));
            host.homeForm = button.aK();
            new PaymentScreen(host,amount,dom,button.aK(),policyRequest.getRemarks()).createPaymentPage().cf();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing one alert. Fields are
     * copied into the member values only after every nominee check passes, so a failed check
     * leaves the previous values in place.
     */
    public boolean validateInput() {
        Logger.log("prodName::::: " + productName);

        com.codename1.t.s tmpDlg = new com.codename1.t.s();
        // Trimmed text shorter than 3 characters is rejected: empty text gets one message and 1–2
        // characters get another.
        if (nomineeNameField.r().trim().length() < 1) {
            host.populateDialog(tmpDlg, "Enter Nominee Name", "Alert").cf();
            return false;
        } else if (nomineeNameField.r().trim().length() < 3) {
            host.populateDialog(tmpDlg, "Enter Valid Nominee Name", "Alert").cf();
            return false;
        } else if (nomineeAgeField.r().trim().length() < 1) {
            host.populateDialog(tmpDlg, "Enter Valid Nominee Age", "Alert").cf();
            return false;
        } else if (claimPercentField.r().trim().length() < 1) {
            host.populateDialog(tmpDlg, "Enter  Claim Percentage", "Alert").cf();
            return false;
        } else {
            // Only values above 100 are rejected here. Non-numeric text makes parseInt throw.
            if (Integer.parseInt(claimPercentField.r().trim()) > 100) {
                host.populateDialog(tmpDlg, "Claim Percentage should not be Greater than 100% .", "Alert").cf();
                return false;
            } else {
                nomineeName = nomineeNameField.r().trim();
                nomineeAge = Integer.parseInt(nomineeAgeField.r());
                claimPercent = Integer.parseInt(claimPercentField.r().trim());
                nomineeRelation = (String)nomineeRelationPicker.E();

                // A minor nominee needs an appointee aged at least 18. This branch returns on its
                // own, so a valid appointee skips the clearing below.
                if (nomineeAge < 18) {
                    if (appointeeNameField.r().trim().length() < 1) {
                        host.populateDialog(tmpDlg, "Enter Appointee Name", "Alert").cf();
                        return false;
                    } else if (appointeeNameField.r().trim().length() < 3) {
                        host.populateDialog(tmpDlg, "Enter Valid Appointee Name", "Alert").cf();
                        return false;
                    } else if (appointeeAgeField.r().trim().length() < 1) {
                        host.populateDialog(tmpDlg, "Enter Appointee Age", "Alert").cf();
                        return false;
                    } else if (Integer.parseInt(appointeeAgeField.r().trim()) < 18) {
                        host.populateDialog(tmpDlg, "Appointee Age should be not be less than 18.", "Alert").cf();
                        return false;
                    }
                    else{
                        // The appointee age and name are stored untrimmed, although the checks
                        // above use trimmed text.
                        appointeeAge = appointeeAgeField.r();
                        appointeeName = appointeeNameField.r();
                        appointeeRelation = (String)appointeeRelationPicker.E();

                        return true;
                    }
                }

                // An adult nominee clears any appointee values kept from an earlier attempt, so
                // they are not sent with the request.
                appointeeAge = "";
                appointeeName = "";
                appointeeRelation="";
            }
        }
        return true;
    }

    /**
     * Builds the appointee fields once. buildNomineeSection and the age listener decide whether
     * they are shown.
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

        com.codename1.t.q tmpSection2 = buildLabeledField("Appointee Name", appointeeNameField, 12, "Enter Appointee Name", "Enter Appointee Name");
        com.codename1.t.q tmpSection3 = buildLabeledField("Appointee Age", appointeeAgeField, 16, "Enter Appointee Age", "Enter Appointee Age");
        com.codename1.t.ae relationLabelLbl = new com.codename1.t.ae("Appointee RelationShip");
        relationLabelLbl.a_("titleProp1");
        styler.applyTopMargin(relationLabelLbl, ThemeConstants.topOffset);

        appointeeRelationPicker = new k_2();
        appointeeRelationPicker.a(new com.codename1.t.f.d_2(HomeForm.shortRelationNames));

        com.codename1.t.q tmpContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        tmpContainer.a_("mainCont");
        tmpContainer.aZ().b(1, (int) (AppConstants.screenWidth * 0.01));
        tmpContainer.r(tmpSection2);
        tmpContainer.r(appointeeNameField);
        tmpContainer.r(tmpSection3);
        tmpContainer.r(appointeeAgeField);
        tmpContainer.r(relationLabelLbl);
        tmpContainer.r(appointeeRelationPicker);

        return tmpContainer;
    }

    /**
     * Builds a row with a caption on the West side and an empty error label in the Center.
     * layoutHelper then binds the field to that error label. layoutHelper must already be set,
     * which buildPanel does before building any section.
     */
    public com.codename1.t.q buildLabeledField(String labelText, com.codename1.t.av textField, int constraint, String hintText, String label) {

        com.codename1.t.ae label2Lbl = new com.codename1.t.ae(labelText);
        label2Lbl.a_("titleProp1");
        styler.applyTopMargin(label2Lbl, ThemeConstants.topOffset);

        com.codename1.t.ae errorText2Lbl = new com.codename1.t.ae();
        errorText2Lbl.a_("errorText");
        styler.applyAltMargin(errorText2Lbl, ThemeConstants.bottomOffset);

        com.codename1.t.q section2 = new com.codename1.t.q(new com.codename1.t.e.a_2());
        section2.a((Object) "West", (com.codename1.t.o) label2Lbl);
        section2.a((Object) "Center", (com.codename1.t.o) errorText2Lbl);

        return layoutHelper.bindValidator(section2, textField, constraint, hintText, label, errorText2Lbl);
    }
}
