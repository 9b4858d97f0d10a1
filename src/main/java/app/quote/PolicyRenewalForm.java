/*
 * Collects policy renewal details on one screen and turns them into an amount request and a
 * payment page. build() assembles a header and a column of labelled inputs. fillFromInput then
 * prefills those inputs from the inputData Hashtable and, for a six-character pin code, schedules
 * a city lookup. Pin code, city and area listeners fetch lookup lists in turn and record the
 * chosen ids in selectedCityId and selectedAreaId. The Next button runs validateForm, then submit
 * copies the inputs into PolicyAmountData. Submit either opens NomineeScreen or sends two requests
 * in sequence: an amount request, then a route request whose result goes to PaymentScreen.
 */
package app.quote;

import com.app.model.PolicyAmountData;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import com.app.validation.ResponseValidator;
import com.codename1.t.ae;
import com.codename1.t.av;
import com.codename1.t.d_2;
import com.codename1.t.k_2;
import com.codename1.t.o;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.t;
import com.codename1.t.y;
import com.codename1.t.e.c_2;
import com.codename1.u.k;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Renewal details form: collects proposer, identity and address data into the shared
 * PolicyAmountData, then requests the renewal amount and opens PaymentScreen. When
 * controller.fromMyPolicies is set, the name, email and mobile rows are neither shown nor validated.
 */
public class PolicyRenewalForm
{
    /**
     * Given to controller.attachBackHandler and buildNavHeader in build(); it is not read anywhere
     * else in this class.
     */
    private final y backForm;
    private y homeForm;
    private AppMain controller;
    /**
     * Source of every prefilled value in fillFromInput. It is also passed on unchanged to
     * NomineeScreen.buildPanel for special product codes.
     */
    private Hashtable inputData;
    private y contentPane;
    /**
     * Created in build() around contentPane before buildFormFields runs. Every labelled row is
     * produced by its bindValidator or buildScreen, so it must exist first.
     */
    private FieldValidator2 fieldValidator;

    private av nameField;
    private av emailField;
    private av mobileField;
    private av pinCodeField;
    /**
     * Starts empty in buildFormFields. fillFromInput later adds one label and one field for each
     * non-empty prefilled address line.
     */
    private q addressContainer;
    private q textFieldsContainer;
    private av address1Field;
    private av address2Field;
    private av address3Field;
    /**
     * The three address values default to "", so an address line that never got a field is
     * submitted as an empty string rather than null.
     */
    private String address1Value = "";
    private String address2Value = "";
    private String address3Value = "";
    private q pinCodeRow;

    /**
     * Obtained from PolicyAmountData.getInstance(). submit writes the form values into it, and the
     * request methods read it back to build the request XML and the extra response keys.
     */
    private PolicyAmountData policyData = PolicyAmountData.getInstance();

    private s loadingDialog;
    /**
     * In all four lookup vectors, index 0 holds the "Select" placeholder. A list index i therefore
     * points at the matching id in cityIds or areaIds, and index 0 means no choice.
     */
    private Vector cityNames;
    private Vector cityIds;
    private Vector areaNames;
    private Vector areaIds;
    private k_2 cityList;
    private k_2 areaList;

    /**
     * "" means no area is chosen. validateForm rejects "" and "select" in any case, so the
     * "Select" placeholder id also counts as no choice.
     */
    private String selectedAreaId = "";
    private String selectedCityId = "";
    // The city and area lists keep one action listener each, however often they are reloaded.
    private boolean cityListenerAdded, areaListenerAdded;

    private av gstinField;
    private av panField;
    private GstinValidator gstinValidator;

    /**
     * The position in this list is what gets submitted: validateForm passes the index to
     * GstinValidator, and both amount requests send it as the GST type. Reordering the entries
     * changes the values sent.
     */
    private static Vector gstTypes = new Vector();
    /**
     * Set in validateForm from gstTypeList.D(). The amount request methods read it afterwards, so
     * they see the value from the validation that just passed.
     */
    private int gstType = 0;
    private k_2 gstTypeList;
    private av aadhaarField;
    /**
     * Taken from the "remarks" entry of the amount response. It is later passed to PaymentScreen
     * as its last argument.
     */
    private String remarks;


    static
    {
        gstTypes.add("Select");
        gstTypes.add("Normal");
        gstTypes.add("Composite");
        gstTypes.add("Casual");
        gstTypes.add("Input Service Distributor");
        gstTypes.add("Tax Collector");
        gstTypes.add("Tax Deductor");
        gstTypes.add("Non Resident Foreign Tax Payers(NRI)");
        gstTypes.add("UN Bodies,Embassies,etc.");
        gstTypes.add("Other Notified Persons");
        gstTypes.add("Tax Return Preparer");
        gstTypes.add("Temporary ID");
    }

    /**
     * Only stores the references. No component exists until build() is called.
     */
    public PolicyRenewalForm(y backForm, y homeForm, AppMain controller, Hashtable inputData)
    {
        this.backForm = backForm;
        this.homeForm = homeForm;
        this.controller = controller;
        this.inputData = inputData;
    }

    /**
     * The validators are created before buildFormFields, which needs fieldValidator for every
     * labelled row. fillFromInput runs last because it writes into fields that buildFormFields
     * creates.
     */
    public y build()
    {
        gstinValidator = new GstinValidator();
        this.contentPane = new y();
        fieldValidator = new FieldValidator2(contentPane);
        contentPane.a(new com.codename1.t.e.a_2());
        controller.attachBackHandler(contentPane,backForm);
        controller.applyIosHeaderPadding(contentPane);
        o headerPanel = controller.buildNavHeader(backForm,"Policy Details",homeForm);
        this.contentPane.a("North",headerPanel);
        q formFields = buildFormFields();
        contentPane.a("Center",formFields);

        fillFromInput();

        return contentPane;
    }

    /**
     * Must run after buildFormFields: it adds address rows to addressContainer and writes into
     * nameField, panField, pinCodeField and the other fields, all of which are created there.
     */
    public void fillFromInput()
    {
        String proposerName = controller.lookupString(this.inputData, "proposer_name");
        String proposerEmail = controller.lookupString(this.inputData, "proposer_email");
        String proposerPhone = controller.lookupString(this.inputData, "proposer_phone");
        String gstin = controller.lookupString(this.inputData, "gstin");
        String pan = controller.lookupString(this.inputData, "pan");
        // The raw phone is first passed through k.a with "." and "". normalizePhone then picks a
        // usable number when the value holds two numbers separated by "/".
        String processedPhone = normalizePhone(k.a(proposerPhone, ".", ""));
        String pinCode = controller.lookupString(this.inputData, "pincode");
        String address1 = controller.lookupString(this.inputData, "address1");
        String address2 = controller.lookupString(this.inputData, "address2");
        String address3 = controller.lookupString(this.inputData, "address3");
        String aadhaarNo = controller.lookupString(this.inputData, "aadhaar_card");

        // An address field is created only when its prefilled value is non-empty. Address fields
        // can therefore stay null, and submit checks each one for null before reading it.
        if (!address1.equalsIgnoreCase("")) {
            this.address1Field = new av();
            ae label = createTitleLabel("Address1");
            this.address1Field.a_("emailTextField");
            this.address1Field.a(address1);
            this.addressContainer.a(label);
            this.addressContainer.a(this.address1Field);
        }

        if (!address2.equalsIgnoreCase("")) {
            this.address2Field = new av();
            ae label = createTitleLabel("Address2");
            this.address2Field.a_("emailTextField");
            this.address2Field.a(address2);
            this.addressContainer.a(label);
            this.addressContainer.a(this.address2Field);
        }

        if (!address3.equalsIgnoreCase("")) {
            ae label = createTitleLabel("Address3");
            this.address3Field = new av();
            this.address3Field.a_("emailTextField");
            this.address3Field.a(address3);
            this.addressContainer.a(label);
            this.addressContainer.a(this.address3Field);
        }

        this.addressContainer.aL();
        this.textFieldsContainer.aL();
        this.nameField.a(proposerName);
        this.emailField.a(proposerEmail);
        this.panField.a(pan);
        this.gstinField.a(gstin);
        // The Aadhaar value is accepted only when it has exactly four characters, matching the
        // "Enter Last 4 Digits" entry next to the fixed masked prefix.
        if(!"".equalsIgnoreCase(aadhaarNo) && aadhaarNo.length() == 4){
            this.aadhaarField.a(aadhaarNo);
            this.aadhaarField.c(false);
        }
        // PAN and GSTIN get the extra call only when the prefilled value passes the same checks
        // used in validateForm. PAN takes the 10-character PAN pattern; AppMain.isValidGstin is
        // the 15-character GSTIN layout check, so it serves the GSTIN.
        if(!"".equalsIgnoreCase(pan) && AppMain.matchesPanPattern(pan)){
            this.panField.c(false);
        }
        if(!"".equalsIgnoreCase(gstin) && AppMain.isValidGstin(gstin)){
            this.gstinField.c(false);
        }
        // An empty normalized phone leaves mobileField untouched, so its "Enter Mobile Number"
        // hint stays in place.
        if(!processedPhone.equalsIgnoreCase("")){
            this.mobileField.a(processedPhone);
        }
        // Only a pin code of exactly six characters after trimming triggers a lookup. For example,
        // "560001" does, while "56001" is left out entirely and not even written into
        // pinCodeField.
        if (!pinCode.equalsIgnoreCase("") && pinCode.trim().length() == 6) {
            this.pinCodeField.a(pinCode);
            t.c().c(new Runnable()
            {
                @Override
                public void run()
                {
                    // loadCities(false) skips building and showing the "Getting Cities..." dialog
                    // during prefill.
                    loadCities(false);
                }
            });
        }
    }

    /**
     * The numeric codes passed to createLabeledField (12, 0, 4, 14) are handed unchanged to
     * fieldValidator.bindValidator along with the empty and invalid messages.
     */
    public q buildFormFields()
    {
        // Kept in a field because fillFromInput calls aL() on it after adding address rows.
        textFieldsContainer = new q(new com.codename1.t.e.b_2(2));
        textFieldsContainer.a_("TextFieldsCont");
        textFieldsContainer.h(true);

        nameField = new av();
        nameField.d("Enter Name");
        nameField.a_("emailTextField");
        q nameTextFieldCont = createLabeledField("Name",nameField,12,"Name cannot Be Empty ",
                "Please Enter Name");

        emailField = new av();
        emailField.d("Enter Email Id");
        emailField.a_("emailTextField");
        emailField.e(1);
        q emailFieldCont = createLabeledField("Email",emailField,0,"Email cannot Be Empty ",
                "Please Enter Valid Email");

        mobileField = new av();
        mobileField.d("Enter Mobile Number");
        mobileField.a_("emailTextField");
        mobileField.e(2);
        mobileField.v(10);
        q mobileFieldCont = createLabeledField("Mobile Number",mobileField,4,"Mobile No. cannot Be Empty ",
                "Please Enter Valid Mobile No.");

        pinCodeField = new av();
        pinCodeField.d("Enter PinCode");
        pinCodeField.a_("emailTextField");
        pinCodeField.v(6);
        pinCodeField.e(2);
        addPinCodeListener(pinCodeField);
        pinCodeRow = createLabeledField("Pin Code",pinCodeField,14,"Pin Code cannot Be Empty ",
                "Please Enter Valid Pin Code");

        // This local vector shadows the cityNames field. Both lists start with the same one-entry
        // "Select" vector until loadCities installs new models.
        Vector cityNames = new Vector();
        cityNames.add("Select");

        ae cityTitleLabel = createHeaderLabel("City");
        cityList = new k_2();
        cityList.a(new com.codename1.t.f.d_2(cityNames));

        ae areaTitleLabel = createHeaderLabel("Area");
        areaList = new k_2();
        areaList.a(new com.codename1.t.f.d_2(cityNames));

        Logger.log("stateMachine"+"  isfromMyPolicy::::::   "+controller.fromMyPolicies);
        // These rows are omitted in the My Policies flow; validateForm skips their checks under the same
        // flag.
        if(!controller.fromMyPolicies)
        {
            textFieldsContainer.a(nameTextFieldCont);
            textFieldsContainer.a(nameField);

            textFieldsContainer.a(emailFieldCont);
            textFieldsContainer.a(emailField);

            textFieldsContainer.a(mobileFieldCont);
            textFieldsContainer.a(mobileField);
        }
        // The identity rows, address rows, pin code, city, area and footer are added in every
        // flow. Only the name, email and mobile rows depend on fromMyPolicies.
        q identityFieldsContainer = buildIdentityFields();
        textFieldsContainer.a(identityFieldsContainer);
        // Left empty here so that fillFromInput can insert the prefilled address rows between the
        // identity rows and the pin code row.
        addressContainer = new q(new com.codename1.t.e.b_2(2));
        textFieldsContainer.a(addressContainer);

        textFieldsContainer.a(pinCodeRow);
        textFieldsContainer.a(pinCodeField);

        textFieldsContainer.a(cityTitleLabel);
        textFieldsContainer.a(cityList);

        textFieldsContainer.a(areaTitleLabel);
        textFieldsContainer.a(areaList);

        // The footer holding the Next button is the last child, so it sits below the area list.
        q buttonContainer = buildFooter();
        textFieldsContainer.a(buttonContainer);

        return textFieldsContainer;
    }

    /**
     * The Aadhaar row shows a fixed "xxxx-xxxx-" label next to an entry capped at four characters,
     * so only the last four digits are typed. PAN and GSTIN rows get empty messages, so their
     * checks happen only in validateForm.
     */
    public q buildIdentityFields(){
        q identityNumberFieldsContainer = new q(new com.codename1.t.e.b_2(2));
        identityNumberFieldsContainer.a_("mainCont");

        // Build Aadhaar field
        String aadharNo = "xxxx-xxxx-";
        q aadhaarContainer = new q(new com.codename1.t.e.b_2(1));
        aadhaarContainer.a_("emailTextField");
        ae aadhaarFieldLabel = new ae(aadharNo);
        aadhaarFieldLabel.a_("textFieldAadhaar");
        aadhaarField = new av();
        aadhaarField.d("Enter Last 4 Digits");
        aadhaarField.a_("textFieldAadhaar");
        aadhaarField.v(4);
        aadhaarField.e(2);
        // buildLabeledRow receives aadhaarContainer before its two children are added. The prefix
        // label and the Aadhaar entry are appended right after the row is built.
        q aadhaarRow = buildLabeledRow(aadhaarContainer,"Aadhaar Number",aadhaarField,18,"","");
        aadhaarContainer.a(aadhaarFieldLabel);
        aadhaarContainer.a(aadhaarField);
        identityNumberFieldsContainer.a(aadhaarRow);
        identityNumberFieldsContainer.a(aadhaarContainer);

        // Build PAN field
        panField = new av();
        panField.d("Enter PAN");
        panField.a_("emailTextField");
        panField.v(10);
        panField.e(0);
        q panRow = createLabeledField("PAN Card",panField,17,"","");

        // Build GSTIN field
        gstinField = new av();
        gstinField.d("Enter GSTIN Number");
        gstinField.a_("emailTextField");
        gstinField.e(0);
        gstinField.v(15);
        q gstinTextFieldCont = createLabeledField("GSTIN Number",gstinField,17,"","");

        // Build GST Type field
        ae gstTypeTitleLabel = createHeaderLabel("GSTIN Type");
        gstTypeList = new k_2();
        // The list model is built directly on the shared static gstTypes vector, so list positions
        // match the indexes that validateForm reads.
        gstTypeList.a(new com.codename1.t.f.d_2(gstTypes));

        identityNumberFieldsContainer.a(panRow);
        identityNumberFieldsContainer.a(panField);

        identityNumberFieldsContainer.a(gstinTextFieldCont);
        identityNumberFieldsContainer.a(gstinField);


        identityNumberFieldsContainer.a(gstTypeTitleLabel);
        identityNumberFieldsContainer.a(gstTypeList);


        return identityNumberFieldsContainer;
    }

    /**
     * The Next button is the form's only way to submit. addSubmitListener ties it to validateForm
     * and submit, and the same button is later used to reach its parent through aK().
     */
    public q buildFooter()
    {
        c_2 flowLayout = new c_2();
        flowLayout.b(4);
        flowLayout.a(0);
        q buttonContainer = new q(flowLayout);
        buttonContainer.a_("FooterContainer2");
        d_2 button = new d_2("       Next       ");
        button.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(button);
        addSubmitListener(button);
        buttonContainer.a(button);
        return buttonContainer;
    }

    /**
     * Builds the title/error header the same way createLabeledField does. The difference is that
     * it passes an outer container on to fieldValidator.buildScreen, so the field can sit inside
     * that container.
     */
    public q buildLabeledRow(q container, String labelText, av field, int validationType, String emptyMessage, String invalidMessage)
    {
        ae titleLabel = new ae(labelText);
        titleLabel.a_("titleProp1");
        this.applyTitleStyle(titleLabel, ThemeConstants.topOffset);
        ae errorLabel = new ae();
        errorLabel.a_("errorText");
        applyErrorStyle(errorLabel,ThemeConstants.bottomOffset);
        q titleErrorCombinedCont = new q(new com.codename1.t.e.a_2());
        titleErrorCombinedCont.a("West",titleLabel);
        titleErrorCombinedCont.a("Center",errorLabel);
        return fieldValidator.buildScreen(container, titleErrorCombinedCont, field, validationType, emptyMessage, invalidMessage, errorLabel);
    }

    /**
     * submit runs only when validateForm returns true. On any failed check, validateForm has
     * already shown its own dialog, so nothing more happens here.
     */
    public void addSubmitListener(final d_2 button){
        button.a(new com.codename1.t.b.b_2()
        {
            @Override
            public void a(com.codename1.t.b.a_2 actionEvent)
            {
                if(validateForm()){
                    submit(button);
                }

            }
        });
    }

    /**
     * Copies the inputs into policyData, then picks the next step by product code. Special codes
     * open NomineeScreen, and all others go straight to one of the two amount request paths.
     */
    public void submit(d_2 button){
        // Only address fields that fillFromInput created are read. The values of missing lines
        // keep their "" defaults.
        if(address1Field != null)
        {
            String address = address1Field.r();
            address1Value = (address == null ? "" : address);
        }
        if(address2Field != null)
        {
            String address = address2Field.r();
            address2Value = (address == null ? "" : address);
        }
        if(address3Field != null)
        {
            String address = address3Field.r();
            address3Value = (address == null ? "" : address);
        }

        // Name, email, mobile, pin code, GSTIN, PAN and Aadhaar are stored trimmed. The address
        // lines are stored as typed.
        policyData.setName(this.nameField.r().trim());
        policyData.setEmail(this.emailField.r().trim());
        policyData.setMobile(this.mobileField.r().trim());
        // selectedAreaId is the id chosen in the area list; validateForm has already rejected the
        // empty and "Select" values.
        policyData.setAreaId(this.selectedAreaId);
        policyData.setPinCode(pinCodeField.r().trim());
        policyData.setAddress1(address1Value);
        policyData.setAddress2(address2Value);
        policyData.setAddress3(address3Value);
        policyData.setCustomerId(controller.customerId);
        policyData.setGstin(gstinField.r().trim());
        policyData.setPan(panField.r().trim());
        policyData.setAadhaar(aadhaarField.r().trim());

        Logger.log("PRODUCT CODE :: "+policyData.getProductCode());

        // For special product codes, no amount request is made here; this class hands the flow to
        // NomineeScreen.
        if(controller.isSpecialProductCode(policyData.getProductCode()))
        {
            NomineeScreen nomineeScreen = new NomineeScreen();
            nomineeScreen.buildPanel("", controller, contentPane, AppMain.mainForm, 0, inputData).cf();
        }
        else
        {
            // Every nominee and appointee value in the shared PolicyAmountData is overwritten with
            // "" before the request XML is built. This way nothing left from an earlier nominee
            // entry is carried into this request.
            policyData.setNomineeName("");
            policyData.setNomineeRelation("");
            policyData.setNomineeAge("");
            policyData.setNomineeDob("");
            policyData.setNomineeGender("");
            policyData.setNomineeAddress("");
            policyData.setNomineeMobile("");
            policyData.setNomineeEmail("");
            policyData.setAppointeeName("");
            policyData.setAppointeeRelation("");
            policyData.setAppointeeAge("");
            policyData.setAppointeeDob("");
            policyData.setAppointeeGender("");
            policyData.setAppointeeAddress("");

            // The My Policies flow uses ActionType 4 with the session token and toXml(true). Otherwise it
            // is ActionType 34 with toXml(false). Either request XML is kept in policyData.
            if(controller.fromMyPolicies)
            {
                requestPolicyAmount(button);
            }
            else
            {
                fetchRenewalAmount(button);
            }
        }
    }

    /**
     * Sends the amount request for the My Policies flow. On a valid result, it stores remarks and
     * the request XML and chains to sendRenewalRequest, passing the loader along. On an invalid
     * result, it calls ch() on the loader here, so each path calls it exactly once.
     */
    public void requestPolicyAmount(final d_2 button){
        String gstTypeValue = "";
        // gstType 0 is the "Select" entry and is sent as "". Any other index becomes its decimal
        // string, e.g. gstType 2 ("Composite") gives "2".
        if(gstType == 0)
        {
            gstTypeValue = "";
        }
        else
        {
            gstTypeValue += gstType;
        }

        policyData.setGstType(gstTypeValue);
        StringBuffer request = new StringBuffer();
        request.append("<Request>").append("<ActionType>").append(4).append("</ActionType>");
        request.append("<SessionToken>").append(controller.sessionToken).append("</SessionToken>");
        request.append(policyData.toXml(true)).append("</Request>");

        s loader = controller.buildMessageDialog("Getting Amount...");
        loader.cf();

        // The response is used on the very next lines, so the loader stays up (cf() before, ch()
        // after) for the whole call.
        Hashtable response = controller.requestProcessor.execute("https://m.insurer.example/custweb/process", request.toString(), true, true);
        ResponseValidator responseValidator = new ResponseValidator();
        boolean isResponseValid = responseValidator.validateResult(response, controller);
        if (isResponseValid)
        {
            remarks = (String)response.get("remarks");
            policyData.setRemarks(remarks);
            policyData.setRequestXml(request.toString());
            sendRenewalRequest(response, button, loader);
        }
        else
        {
            loader.ch();
        }
    }

    /**
     * Reads "totalpremium" from the amount response and sends it as the Amount of a route request.
     * ch() is called on the loader right after that call, whatever the outcome. Only a response
     * that passes validateRespCode leads to PaymentScreen.
     */
    public void sendRenewalRequest(final Hashtable renewalResponse, final d_2 button, final s loader){
        final String renewalAmount = (String)renewalResponse.get("totalpremium");

        StringBuffer request = new StringBuffer();
        request.append("<Request>");
        request.append("<RequestType>").append("64").append("</RequestType>");
        request.append("<Mode>").append("2").append("</Mode>");
        request.append("<Indicator>").append("R").append("</Indicator>");
        // In the My Policies flow, name, email and mobile are sent as empty elements.
        request.append("<Name>").append("").append("</Name>");
        request.append("<Email>").append("").append("</Email>");
        request.append("<Mobile>").append("").append("</Mobile>");
        // Product name, policy number, policy id, amount, customer id and session token are
        // wrapped in CDATA sections. DOB is appended as it is.
        request.append("<ProductName>").append("<![CDATA[" + policyData.getProductName() + "]]>").append("</ProductName>");
        request.append("<PolicyNumber>").append("<![CDATA[" + policyData.getPolicyNumber() + "]]>").append("</PolicyNumber>");
        request.append("<DOB>").append(policyData.getDob()).append("</DOB>");
        request.append("<PolicyId>").append("<![CDATA[" + policyData.getPolicyId() + "]]>").append("</PolicyId>");
        request.append("<Amount>").append("<![CDATA[" + renewalAmount + "]]>").append("</Amount>");
        request.append("<CustomerId>").append("<![CDATA[" + controller.customerId + "]]>").append("</CustomerId>");
        request.append("<SessionToken>").append("<![CDATA[" + controller.sessionToken + "]]>").append("</SessionToken>");

        request.append("</Request>");

        RequestProcessor requestProcessor = new RequestProcessor();
        Hashtable apiResponse = requestProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", request.toString(), true, false);
        loader.ch();

        ResponseValidator responseValidator = new ResponseValidator();
        boolean isResponseValid = responseValidator.validateRespCode(apiResponse, controller);
        if (isResponseValid)
        {
            // The route response is extended with the policy and contact details and the renewal
            // id and notice from the amount response before being handed to PaymentScreen. Here
            // the email comes from controller.customerEmail.
            apiResponse.put("policyno", policyData.getPolicyNumber());
            apiResponse.put("email", controller.customerEmail);
            apiResponse.put("phone", policyData.getMobile());
            apiResponse.put("renewalpolicyid", (String)renewalResponse.get("renewalpolicyid"));
            apiResponse.put("dob", policyData.getDob());
            // "take~M" marks the My Policies flow; submitRenewalDetails sends "take~D".
            apiResponse.put("indicator","take~M");
            apiResponse.put("policyname", policyData.getProductName());
            apiResponse.put("renewalnotice", (String)renewalResponse.get("renewalnotice"));
            // controller.homeForm and PaymentScreen both receive the form holding the button.
            controller.homeForm = button.aK();
            Logger.log("DSFSF :: "+apiResponse);
            PaymentScreen paymentScreen = new PaymentScreen(controller,renewalAmount,apiResponse,button.aK(),remarks);
            paymentScreen.createPaymentPage().cf();

        }

    }

    /**
     * Same shape as requestPolicyAmount, but it uses ActionType 34, adds no SessionToken element,
     * and calls toXml(false). On success it chains to submitRenewalDetails, which calls ch() on
     * the loader.
     */
    public void fetchRenewalAmount(final d_2 button){
        String gstTypeValue = "";
        if(gstType == 0)
        {
            gstTypeValue = "";
        }
        else
        {
            gstTypeValue += gstType;
        }

        policyData.setGstType(gstTypeValue);

        StringBuffer request = new StringBuffer();
        request.append("<Request>").append("<ActionType>").append(34).append("</ActionType>");
        request.append(policyData.toXml(false));
        request.append("</Request>");
        s loader = controller.buildMessageDialog("Getting Amount...");
        loader.cf();
        Hashtable response = controller.requestProcessor.execute("https://m.insurer.example/custweb/process", request.toString(), true, true);
        ResponseValidator responseValidator = new ResponseValidator();
        boolean isResponseValid = responseValidator.validateResult(response, controller);
        if (isResponseValid)
        {
            remarks = (String)response.get("remarks");
            policyData.setRemarks((String)response.get("remarks"));
            policyData.setRequestXml(request.toString());
            submitRenewalDetails(response,button, loader);
        }
        else
        {
            loader.ch();
        }
    }

    /**
     * Builds the same route request as sendRenewalRequest, but sends the entered name, email and
     * mobile and a fixed product name. The response goes to PaymentScreen with indicator "take~D"
     * and no "policyname" key.
     */
    public void submitRenewalDetails(final Hashtable response, final d_2 button, final s loader){
        Logger.log("renewalAmountBean.getName()::: "+policyData.getName());
        final String renewalAmount = (String)response.get("totalpremium");
        StringBuffer request = new StringBuffer();
        request.append("<Request>");
        request.append("<RequestType>").append("64").append("</RequestType>");
        request.append("<Mode>").append("2").append("</Mode>");
        request.append("<Indicator>").append("R").append("</Indicator>");
        // Name, email and mobile are user-entered, so they pass through escapeXml. The
        // CDATA-wrapped values below are not escaped.
        request.append("<Name>").append(escapeXml(policyData.getName())).append("</Name>");
        request.append("<Email>").append(escapeXml(policyData.getEmail())).append("</Email>");
        request.append("<Mobile>").append(escapeXml(policyData.getMobile())).append("</Mobile>");
        request.append("<ProductName>").append("<![CDATA[NONE]]>").append("</ProductName>");
        request.append("<PolicyNumber>").append("<![CDATA[" + policyData.getPolicyNumber() + "]]>").append("</PolicyNumber>");
        request.append("<DOB>").append(policyData.getDob()).append("</DOB>");
        request.append("<PolicyId>").append("<![CDATA[" + policyData.getPolicyId()+ "]]>").append("</PolicyId>");
        request.append("<Amount>").append("<![CDATA[" + renewalAmount+ "]]>").append("</Amount>");
        request.append("<CustomerId>").append("<![CDATA[" + controller.customerId + "]]>").append("</CustomerId>");
        request.append("<SessionToken>").append("<![CDATA[" + controller.sessionToken + "]]>").append("</SessionToken>");
        request.append("</Request>");
        RequestProcessor requestProcessor = new RequestProcessor();
        Hashtable apiResponse = requestProcessor.execute("https://m.insurer.example/custroute/RouteProcessor", request.toString(), true, false);
        Logger.log("apiResponse1::: "+apiResponse);

        // ch() is called before validation, so the loader is closed whether or not the route
        // response is accepted.
        loader.ch();

        ResponseValidator responseValidator = new ResponseValidator();
        boolean isResponseValid = responseValidator.validateRespCode(apiResponse, controller);
        if (isResponseValid)
        {
            // This rereads the same "totalpremium" entry that renewalAmount holds, and that value
            // becomes the amount shown by PaymentScreen.
            String amount = (String)response.get("totalpremium");
            // Email and phone come from the values just entered on this form, which submit stored
            // in policyData.
            apiResponse.put("email", policyData.getEmail());
            apiResponse.put("phone", policyData.getMobile());
            apiResponse.put("policyno", this.policyData.getPolicyNumber());
            apiResponse.put("renewalpolicyid", (String)response.get("renewalpolicyid"));
            apiResponse.put("dob", this.policyData.getDob());
            apiResponse.put("indicator","take~D");
            apiResponse.put("renewalnotice", (String)response.get("renewalnotice"));
            controller.homeForm = button.aK();
            PaymentScreen paymentScreen = new PaymentScreen(controller,amount,apiResponse,button.aK(),remarks);
            paymentScreen.createPaymentPage().cf();
        }
    }

    /**
     * Puts a title label under "West" and an empty error label under "Center" of one container.
     * bindValidator receives that container, the field, the validation code, both messages and the
     * error label.
     */
    public q createLabeledField(String labelName, av field, int validationType, String emptyMessage, String invalidMessage){
        ae label = new ae(labelName);
        label.a_("titleProp1");
        this.applyTitleStyle(label, ThemeConstants.topOffset);
        ae errorLabel = new ae();
        errorLabel.a_("errorText");
        this.applyErrorStyle(errorLabel, ThemeConstants.bottomOffset);
        q titleErrorCombinedCont = new q(new com.codename1.t.e.a_2());
        titleErrorCombinedCont.a("West",label);
        titleErrorCombinedCont.a("Center",errorLabel);
        return this.fieldValidator.bindValidator(titleErrorCombinedCont,field,validationType,emptyMessage,invalidMessage,errorLabel);
    }

    /**
     * Colours the label with ThemeConstants.primaryColor and picks its font by platform. "ios" in
     * any case gets the condensed Helvetica Neue font, and every other platform gets Roboto bold,
     * both sized from topOffset.
     */
    public void applyTitleStyle(ae titleLabel, float topOffset)
    {
        titleLabel.aZ().e(ThemeConstants.primaryColor);
        if("ios".equalsIgnoreCase(AppConstants.platform)){
            titleLabel.aZ().a(controller.fontFactory.helveticaNeueCondFont(topOffset));
        }else{
            titleLabel.aZ().a(controller.fontFactory.robotoBoldFont(topOffset));
        }
    }

    /**
     * Same platform choice as applyTitleStyle, with lighter fonts: Helvetica Neue on "ios", Roboto
     * light elsewhere.
     */
    public void applyErrorStyle(ae errorLabel, float errorOffset){
        if("ios".equalsIgnoreCase(AppConstants.platform)){
            errorLabel.aZ().a(controller.fontFactory.helveticaNeueFont(errorOffset));
        }else{
            errorLabel.aZ().a(controller.fontFactory.robotoLightFont(errorOffset));
        }
    }

    /**
     * Checks run in a fixed order, and the first failure fills one dialog and returns false. Name,
     * email and mobile are checked only outside the My Policies flow. PAN is checked only when
     * non-empty, and GSTIN through gstinValidator. Pin code, city and area are always required.
     */
    public boolean validateForm()
    {
        boolean isValid = false;
        s dialog = new s();
        if (!controller.fromMyPolicies) {
            if (this.nameField.r().equals("")) {
                controller.populateDialog(dialog,"Name Cannot Be Empty", "Name");
                AppMain.configureDialogLayout(dialog);
                return isValid;
            }
            // The length is checked without trimming, so "Al" fails while "Al " passes.
            if (this.nameField.r().length() < 3)
            {
                controller.populateDialog(dialog,"Name Cannot Be Less Than 3 Digits", "Name");
                AppMain.configureDialogLayout(dialog);
                return isValid;
            }
            if (this.emailField.r().equals(""))
            {
                controller.populateDialog(dialog,"Email Cannot Be Empty", "Email");
                AppMain.configureDialogLayout(dialog);
                return isValid;
            }
            // Only the presence of both "@" and "." anywhere is required, so "a.b@c" passes.
            if ((this.emailField.r().indexOf("@" )== -1) || (this.emailField.r().indexOf(".")== -1))
            {
                controller.populateDialog(dialog,"Email Valid Email", "Email");
                AppMain.configureDialogLayout(dialog);
                return isValid;
            }
            if (this.mobileField.r().equals(""))
            {
                controller.populateDialog(dialog,"Mobile Cannot Be Empty", "Mobile");
                AppMain.configureDialogLayout(dialog);
                return isValid;
            }
            // Exactly ten characters are required, e.g. "98765 4321" passes on length alone.
            if (this.mobileField.r().length() != 10)
            {
                controller.populateDialog(dialog,"Enter Valid Mobile Number", "Mobile");
                AppMain.configureDialogLayout(dialog);
                return isValid;
            }
        }
        // An empty or all-space PAN skips this check, so PAN is optional. Any other value must
        // match AppMain.matchesPanPattern after trimming.
        if(this.panField.r().trim().length() > 0 && !AppMain.matchesPanPattern(this.panField.r().trim())){
            controller.populateDialog(dialog,"Enter Valid Pan Card Number", "PAN Card");
            AppMain.configureDialogLayout(dialog);
            return isValid;
        }
        // gstType is updated here, before the GSTIN check. The amount request that follows a
        // passing validation sends this value.
        gstType = gstTypeList.D();
        Logger.log("GST TYPE SELECTED : "+gstType);
        // The GSTIN is passed untrimmed together with the GST type index. The message shown on
        // failure comes from gstinValidator.getErrorMessage().
        if(!gstinValidator.validate(gstType,gstinField.r())){
            controller.populateDialog(dialog,gstinValidator.getErrorMessage(), "GSTIN");
            AppMain.configureDialogLayout(dialog);
            return isValid;
        }

        // The pin code must be exactly six characters, e.g. "56001" fails here with "Enter Valid
        // Pin Code".
        if (this.pinCodeField.r().length() != 6)
        {
            controller.populateDialog(dialog,"Enter Valid Pin Code", "PinCode");
            AppMain.configureDialogLayout(dialog);
            return isValid;
        }
        if (this.pinCodeField.r().equals("")) {
            controller.populateDialog(dialog,"PinCode Cannot Be Empty", "PinCode");
            AppMain.configureDialogLayout(dialog);
        } else if ((this.selectedCityId.equalsIgnoreCase("")) || (this.selectedCityId.equalsIgnoreCase("select")))
        {
            controller.populateDialog(dialog,"Please Select City", "City");
            AppMain.configureDialogLayout(dialog);
        } else if ((this.selectedAreaId.equalsIgnoreCase("")) || (this.selectedAreaId.equalsIgnoreCase("select")))
        {
            controller.populateDialog(dialog,"Please Select Area", "Area");
            AppMain.configureDialogLayout(dialog);
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * The lookup starts once the pin code has exactly six characters. On "ios", a listener passed
     * to c() fires the lookup or shows an "Enter 6 Digits PinCode" dialog. Other platforms use the
     * second callback, b, of a listener passed to a(), and a wrong length there resets both lists
     * to just "Select" instead of showing a dialog.
     */
    public void addPinCodeListener(final av pinCodeField){
        if("ios".equalsIgnoreCase(AppConstants.platform)){
            pinCodeField.c(new com.codename1.t.b.b_2()
            {
                @Override
                public void a(com.codename1.t.b.a_2 evt)
                {
                    if (pinCodeField.r().length() == 6)
                    {
                        loadCities(true);
                    }
                    else
                    {
                        s dialog = new s();
                        controller.populateDialog(dialog,"Enter 6 Digits PinCode ", "Pincode");
                        AppMain.configureDialogLayout(dialog);
                    }
                }
            });
        }else {
            pinCodeField.a(new com.codename1.t.b.e()
            {
                // The first callback is left empty, so only b reacts to the field.
                public void a(o cmp){}

                public void b(o cmp){
                    if (PolicyRenewalForm.this.pinCodeField.r().length() == 6)
                    {
                        loadCities(true);
                    }
                    else
                    {
                        cityNames = new Vector();
                        cityNames.add("Select");
                        areaNames = new Vector();
                        areaNames.add("Select");
                        com.codename1.t.f.d_2 cityModel = new com.codename1.t.f.d_2(cityNames);
                        com.codename1.t.f.d_2 areaModel = new com.codename1.t.f.d_2(areaNames);
                        cityList.a(cityModel);
                        areaList.a(areaModel);
                    }
                }
            });
        }
    }

    /**
     * Requests the cities for the current pin code (ActionType 54), escaping it into the XML. When
     * show is true, a loading dialog surrounds the call. A valid response replaces the city list,
     * empties the area list and clears both selected ids.
     */
    public void loadCities(boolean show)
    {
        StringBuffer request = new StringBuffer();
        request.append("<Request>").append("<Mode>").append("2").append("</Mode>");
        request.append("<ActionType>").append(54).append("</ActionType>");
        request.append("<AgentCode>").append("YOUR_AGENT_CODE").append("</AgentCode>");
        request.append("<PinCode>").append(escapeXml(this.pinCodeField.r())).append("</PinCode>").append("</Request>");

        if(show) {
            loadingDialog = controller.buildMessageDialog("Getting Cities...");
            loadingDialog.cf();
        }

        Hashtable response = controller.requestProcessor.execute("https://m.insurer.example/custweb/process", request.toString(),
                true, true);

        if(show) {
            loadingDialog.ch();
        }

        ResponseValidator responseValidator = new ResponseValidator();
        boolean isValid = responseValidator.validateResult(response, controller);
        if (isValid)
        {
            // Both ids are reset before the new lists are installed, so a city or area picked for
            // an earlier pin code cannot pass validateForm.
            selectedAreaId = "";
            cityNames = new Vector();
            cityNames.add("Select");
            cityIds = new Vector();
            cityIds.add("Select");
            areaNames = new Vector();
            areaNames.add("Select");
            areaIds = new Vector();
            areaIds.add("Select");
            selectedAreaId = "";
            selectedCityId = "";
            com.codename1.t.f.d_2 listModel = new com.codename1.t.f.d_2(areaNames);
            areaList.a(listModel);
            int i;
            Hashtable city;
            // Cities arrive as "city1" to "cityN" entries, where N comes from "citiescount". For
            // example, "2" yields cityNames [Select, name1, name2] and matching cityIds [Select,
            // id1, id2].
            int cityCount = Integer.parseInt((String)response.get("citiescount"));
            for (i = 1; i <= cityCount; i++)
            {
                city = (Hashtable)response.get("city" + i);
                cityNames.add(city.get("cityname"));
                cityIds.add(city.get("cityid"));
            }
            listModel = new com.codename1.t.f.d_2(cityNames);
            cityList.a(listModel);
            // Without braces, only the listener registration depends on the flag. The listener
            // reads the cityIds field when a selection happens, so after a reload it uses the new
            // vector.
            if (!cityListenerAdded)
            cityList.a(new com.codename1.t.b.b_2()
            {
                public void a(com.codename1.t.b.a_2 e1)
                {
                    int i = cityList.D();
                    System.err.println("selectedIndex" + i);
                    // Index 0 is the "Select" placeholder. Choosing it clears both ids and resets
                    // the area list, so an area from another city cannot remain selected.
                    if (i != 0)
                    {
                        selectedCityId = ((String)cityIds.get(i));
                        String cityId = (String)cityIds.elementAt(i);
                        loadAreas(cityId);
                    }
                    else
                    {
                        selectedAreaId = "";
                        selectedCityId = "";
                        areaNames = new Vector();
                        areaNames.add("Select");
                        com.codename1.t.f.d_2 areaModel = new com.codename1.t.f.d_2(areaNames);
                        areaList.a(areaModel);
                    }
                }
            });
            cityListenerAdded = true;
        }
        else
        {
            // A failed lookup clears them too: the ids picked for the previous pin code don't belong to this one.
            selectedAreaId = "";
            selectedCityId = "";
        }
    }

    /**
     * Requests the areas of one city (ActionType 55) for the current pin code, with a dialog
     * around the call. On a valid response, it rebuilds areaNames and areaIds from "area1" to
     * "areaN", reading each id from the "addressid" entry.
     */
    public void loadAreas(String cityId)
    {
        s dialog = controller.buildMessageDialog("Getting Areas...");
        StringBuffer request = new StringBuffer();
        request.append("<Request>").append("<Mode>").append("2").append("</Mode>");
        request.append("<ActionType>").append(55).append("</ActionType>");
        request.append("<AgentCode>").append("YOUR_AGENT_CODE").append("</AgentCode>");
        request.append("<PinCode>").append(escapeXml(this.pinCodeField.r())).append("</PinCode>");
        request.append("<CityId>").append(cityId).append("</CityId>").append("</Request>");
        dialog.cf();
        Hashtable response = controller.requestProcessor.execute("https://m.insurer.example/custweb/process", request.toString(),
                true, true);
        dialog.ch();
        ResponseValidator responseValidator = new ResponseValidator();
        boolean isValid = responseValidator.validateResult(response, this.controller);
        if (isValid)
        {
            areaNames = new Vector();
            areaNames.add("Select");
            areaIds = new Vector();
            areaIds.add("Select");
            int areaCount = Integer.parseInt((String)response.get("areascount"));
            // For example, "areascount" "3" gives four list entries: "Select" followed by three
            // areas, each name at the same index as its id.
            for (int j = 1; j <= areaCount; j++)
            {
                Hashtable area = (Hashtable)response.get("area" + j);
                areaNames.add((String)area.get("areaname"));
                areaIds.add((String)area.get("addressid"));
            }
            // Index 0 is the "Select" placeholder, which validateForm rejects. A new area must
            // therefore be picked after every city change.
            selectedAreaId = ((String)areaIds.get(0));
            com.codename1.t.f.d_2 areaModel = new com.codename1.t.f.d_2(areaNames);
            areaList.a(areaModel);
            // Area listeners are added once, like city listeners; later calls only swap the list
            // model.
            if (!areaListenerAdded)
            {
                addAreaListener(areaList);
                areaListenerAdded = true;
            }
        }
    }

    /**
     * Reads the areaIds field when a selection happens, so it always maps into the latest area
     * vector. Index 0 clears the selection.
     */
    public void addAreaListener(final k_2 areaList)
    {
        areaList.a(new com.codename1.t.b.b_2()
        {
            public void a(com.codename1.t.b.a_2 e)
            {
                int i = areaList.D();
                if (i != 0)
                {
                    selectedAreaId = ((String)areaIds.get(i));
                }
                else
                {
                    selectedAreaId = "";
                }
            }
        });
    }

    /**
     * createTitleLabel and createHeaderLabel produce identical labels: the "titleProp1" style plus
     * applyTitleStyle with ThemeConstants.topOffset.
     */
    public ae createTitleLabel(String title){
        ae titleLabel = new ae(title);
        titleLabel.a_("titleProp1");
        this.applyTitleStyle(titleLabel, ThemeConstants.topOffset);
        return titleLabel;
    }

    public ae createHeaderLabel(String title)
    {
        ae titleLabel = new ae(title);
        titleLabel.a_("titleProp1");
        this.applyTitleStyle(titleLabel, ThemeConstants.topOffset);
        return titleLabel;
    }

    /**
     * Only a value containing "/" is changed; any other is returned as given. The first part of at
     * least six characters that still has ten or more characters once spaces, parentheses and
     * hyphens are removed is returned, otherwise "". For example, "(080) 2345-6789/98765 43210"
     * gives "08023456789".
     */
    public String normalizePhone(String phone) {
        if(phone.indexOf("/") != -1){
            if(phone != null && !phone.equalsIgnoreCase("null")){
                String[] splitPhone = StringSplitter.split(phone,"/");
                if(splitPhone[0] != null && splitPhone[0].length() >= 6){
                    splitPhone[0] = removeAllOf(splitPhone[0]," ");
                    splitPhone[0] = removeAllOf(splitPhone[0],")");
                    splitPhone[0] = removeAllOf(splitPhone[0],"(");
                    splitPhone[0] = removeAllOf(splitPhone[0],"-");
                    phone = splitPhone[0];
                    if(phone.length() >= 10){
                        return phone;
                    }
                }
                // This is reached when the first part is shorter than six characters or still
                // under ten after stripping. For example, "12345/98765 43210" yields "9876543210".
                if(splitPhone[1] != null && splitPhone[1].length() >= 6){
                    splitPhone[1] = removeAllOf(splitPhone[1]," ");
                    splitPhone[1] = removeAllOf(splitPhone[1],")");
                    splitPhone[1] = removeAllOf(splitPhone[1],"(");
                    splitPhone[1] = removeAllOf(splitPhone[1],"-");
                    phone = splitPhone[1];
                    if(phone.length() >= 10){
                        return phone;
                    }
                }
                phone = "";
            }else{
                phone = "";
            }
        }
        return phone;
    }

    /**
     * Removes every occurrence of a single-character target by deleting the first match until none is
     * left; input without a match is returned as it is.
     */
    public String removeAllOf(String phone, String target) {
        if(phone.indexOf(target) != -1){
            // Each pass removes only the first match. removeAllOf("a-b-c", "-") gives "ab-c" and
            // then "abc", stopping when indexOf reports none left.
            do{
                StringBuffer sb = new StringBuffer(phone.toString());
                sb = sb.deleteCharAt(phone.indexOf(target));
                phone = sb.toString();
            }while (phone.indexOf(target) != -1);
        }
        return phone;
    }

    // Escapes user-entered text placed into request XML elements; null is passed through unchanged.
    private String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        // Ampersands are escaped first, so the "&" of the entities added afterwards is not escaped
        // again: "a<b&c" becomes "a&lt;b&amp;c".
        value = k.a(value, "&", "&amp;");
        value = k.a(value, "<", "&lt;");
        return k.a(value, ">", "&gt;");
    }
}
