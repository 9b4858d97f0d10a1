package app.quote;

import com.b.f.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.app.validation.ResponseValidator;
import com.codename1.t.k_2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

// Builds the date section, the text and pincode fields and the id proof option dialog of the
// proposal form, and loads the state, cities and areas for an entered pincode.
public class ProposalFormBuilder
{
    public static int counter = 0;

    private MainApp app;
    private final RequestProcessor httpClient;

    private Hashtable cache       = new Hashtable();
    private Hashtable savedValues = null;

    private com.codename1.t.q topContainer;
    private com.codename1.t.q firstTypeInnerCont;
    private com.codename1.t.q choiceCont;
    private com.codename1.t.q bodyContainer;
    private com.codename1.t.q contentContainer;

    private Vector idProofValues;
    private Vector valueList;

    int currentIndex;
    int itemCount;

    com.codename1.t.s progressDialog;
    Date selectedDate;
    com.codename1.e.h firstDatePicker;
    com.codename1.e.h secondDatePicker;
    com.codename1.t.ae titleLabel;

    private Hashtable componentTable = new Hashtable();
    private int ageValue = 0;
    private int applicantAge = 0;
    private int activeActions = 0;

    ButtonHelper helper = new ButtonHelper();
    int pageNumber = 1;
    Vector componentList = new Vector();
    Hashtable valueTable = new Hashtable();

    DateFormat dateFormat;

    String dateText;

    public com.codename1.t.q buildDateSection(
        String fieldName,
        String maxLen,
        int fieldIndex,
        Hashtable dateStringTable,
        Hashtable dateFields,
        Date lastDate,
        com.codename1.t.q bodyCont,
        String fieldLabel)
    {
        int mainContGap = 4;
        int dateHeight;

        final com.codename1.t.q dateCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        dateFields.put(fieldIndex, dateCont);
        dateCont.a_("mainCont");

        // On "rim" screens under 490 pixels high, the date height is a sixth of the width instead
        // of a quarter. The value is computed but not used afterward.
        if ("rim".equalsIgnoreCase(DeviceInfo.platform) && DeviceInfo.screenHeight < 490) dateHeight = DeviceInfo.screenWidth / 6;
        else                                                                               dateHeight = DeviceInfo.screenWidth / 4;

        // The maxLen value selects the layout. With "24", the body sits North and the date below
        // it. With "25", the date is added to the layout first. Any other value returns an empty
        // container that is still registered in dateFields.
        if ("24".equalsIgnoreCase(maxLen))
        {
            final com.codename1.t.e.c_2 gl = new com.codename1.t.e.c_2();
            gl.a(mainContGap); gl.b(mainContGap);

            final com.codename1.t.q mainCont = new com.codename1.t.q(gl);
            mainCont.a_("mainContSpace");

            final com.codename1.t.q subCont = new com.codename1.t.q(gl);
            mainCont.a_("mainCont");

            subCont.a(bodyCont);

            if ("rim".equalsIgnoreCase(DeviceInfo.platform))
            {
                final com.codename1.t.d_2 picker = createDateButton(lastDate, maxLen, fieldLabel);

                // The date component replaces the container stored under fieldIndex, so dateFields
                // ends up holding the picker, not dateCont.
                dateFields.put(fieldIndex, picker);
                // On "rim", a button shows the formatted date. Everywhere else, a native date
                // picker is used.
                picker.c(dateFormat.format(lastDate));
                picker.a_("dateButtonRim");

                app.buttonStyler.style(picker);
                dateText = formatIsoDate(lastDate);
                mainCont.a(picker);
            }
            else
            {
                final com.codename1.e.h dateFieldRim = createDatePicker(lastDate,maxLen,fieldLabel);
                final com.codename1.e.h dateField = dateFieldRim;
                dateFields.put(fieldIndex,dateField);
                dateText = formatIsoDate(lastDate);
                mainCont.a(dateField);
            }
            dateCont.a((Object) "North",  (com.codename1.t.o) subCont);
            dateCont.a((Object) "Center", (com.codename1.t.o) mainCont);
        }
        else if ("25".equalsIgnoreCase(maxLen))
        {
            final com.codename1.t.e.c_2 gl = new com.codename1.t.e.c_2();
            gl.a(mainContGap); gl.b(mainContGap);

            final com.codename1.t.q mainCont = new com.codename1.t.q(gl);
            mainCont.a_("mainContSpace");

            if ("rim".equalsIgnoreCase(DeviceInfo.platform))
            {
                final com.codename1.t.d_2 picker = createDateButton(lastDate, maxLen, fieldLabel);

                picker.c(dateFormat.format(lastDate));
                picker.a_("dateButtonRim");
                app.buttonStyler.style(picker);
                dateFields.put(fieldIndex, picker);
                mainCont.a(picker);
            }
            else
            {
                final com.codename1.e.h dateFieldRim = createDatePicker(lastDate,maxLen,fieldLabel);
                final com.codename1.e.h dateField = dateFieldRim;
                dateFields.put(fieldIndex,dateField);
                mainCont.a(dateField);
            }

            final com.codename1.t.q subCont = new com.codename1.t.q(gl);
            mainCont.a_("mainCont");
            subCont.a(bodyCont);
            dateCont.a((Object) "Center", (com.codename1.t.o) mainCont);
            dateCont.a((Object) "North",  (com.codename1.t.o) subCont);
        }
        return dateCont;
    }

    // ── Empty-date guard listener ────────────────────────────────────────────

    public void attachEmptyDateListener(
        com.codename1.t.d_2             picker,
        final com.codename1.t.q         dateCont,
        String                          maxLen,
        final Hashtable                 otherFields,
        Hashtable                       dateStringTable)
    {
        picker.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 ae) {

                if (!"".equals(((com.codename1.t.av) otherFields.get(0)).r().trim())) {}
            }
        });
    }

    // ── Date picker listener ─────────────────────────────────────────────────

    // Request values for the pincode lookups
    private static final String BASE_URL            = "https://m.insurance.example/portal/process";
    private static final String MODE_SPINNER         = "2";
    private static final int    ACTION_FETCH_STATES  = 27;
    private static final int    ACTION_FETCH_AREAS   = 24;

    private com.codename1.t.s dialog;

    /**
     * Opens the id proof dialog when the first field holds a value.
     */
    public void attachDateListener(
        final com.codename1.t.d_2      picker,
        final com.codename1.t.q        dateCont,
        final Hashtable                otherFields,
        Hashtable                      dateStringTable)
    {
        picker.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 ae) {
                String inearPro = ((com.codename1.t.av) otherFields.get(0)).r().trim();
                // The dialog opens only when the first of the other fields holds non-blank text.
                // It assumes that key 0 holds a text field.
                if (!"".equals(inearPro)) {
                    dialog = new com.codename1.t.s();
                    dialog.c("DialogUiidCustom");
                    com.codename1.t.q mainCont = dialog.bT();
                    mainCont.a(new com.codename1.t.e.a_2());
                    mainCont.a((Object) "Center", (com.codename1.t.o) buildMainContainer(dateCont, inearPro, dateStringTable));
                    dialog.cf();
                }
            }
        });
    }

    // ── Dialog helpers ───────────────────────────────────────────────────────

    public com.codename1.t.q buildMainContainer(
            com.codename1.t.q   dateCont,
            String              inearPro,
            Hashtable           extraData) {

        com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        mainCont.a_("MainContUiid");

        // The computed height is not used.
        int backHeight = app.screenWidth / 10;

        com.codename1.t.aa backRegImage   = app.resources.e("cancelInActive.png");
        com.codename1.t.aa backClickImage = app.resources.e("cancelActive.png");

        com.codename1.t.n nameBack = new com.codename1.t.n("", backClickImage) {
            @Override
            public void a(com.codename1.t.b.a_2 ae) { dialog.ch(); }
        };
        nameBack.c(backRegImage);

        com.codename1.t.d_2 dialogBack = new com.codename1.t.d_2(nameBack);
        dialogBack.a_("backUIIDBlueProp");

        com.codename1.t.q qtCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        qtCont.a_("FooterContainerddd");

        com.codename1.t.ae headLabel = new com.codename1.t.ae("Id Proof Type");
        headLabel.a_("titleCategory");
        app.themeManager.applyStyle(headLabel, ThemeConstants.PRIMARY);

        qtCont.a((Object) "Center", (com.codename1.t.o) headLabel);
        qtCont.a((Object) "East",   (com.codename1.t.o) dialogBack);

        mainCont.a((Object) "Center", (com.codename1.t.o) buildOptionList(dateCont, inearPro, extraData));
        mainCont.a((Object) "North",  (com.codename1.t.o) qtCont);

        return mainCont;
    }

    public com.codename1.t.q buildOptionList(
        final com.codename1.t.q dateCont,
        final String            inearPro,
        Hashtable               extraData)
    {
        com.codename1.t.q main = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        main.a_("mainContListeee");

        // There is one button per id proof value. Each button only closes the dialog; its text and
        // type are not stored.
        for (int idIndex = 0; idIndex < idProofValues.size(); idIndex++) {
            final com.codename1.t.n    bCan  = createCancelButton((String) idProofValues.elementAt(idIndex), (String) idProofValues.elementAt(idIndex), dateCont, inearPro, extraData);
            final com.codename1.t.d_2  bCanC = new com.codename1.t.d_2(bCan);
            // The division by 1.4285715 sets each option button's width to about 70% of the screen
            // width. For example, a 720-pixel-wide screen gives 504.
            bCanC.i(((int) (DeviceInfo.screenWidth / 1.4285715F)));
            bCanC.a_("BtnOption");
            helper.register(bCanC);
            main.a((com.codename1.t.o) bCanC);
        }
        return main;
    }

    /**
     * Builds an option command that closes the dialog.
     */
    public com.codename1.t.n createCancelButton(
        String      text,
        String      type,
        com.codename1.t.q dateCont,
        String      inearPro,
        Hashtable   extraData)
    {
        com.codename1.t.n quote = new com.codename1.t.n(text) {
            @Override
            public void a(com.codename1.t.b.a_2 ae) {
                dialog.ch();
            }
        };
        return quote;
    }

    // ── Field builders ───────────────────────────────────────────────────────

    public com.codename1.t.at createTitleLabel(String inearPRo)
    {
        com.codename1.t.at headerLabel = new com.codename1.t.at(inearPRo);
        headerLabel.a_("titleUiidProp");
        headerLabel.e(false);
        headerLabel.c(false);

        app.themeManager.applyStyle(headerLabel, ThemeConstants.PRIMARY);
        return headerLabel;
    }

    public void addTextField(
        com.codename1.t.q mainCont,
        com.codename1.t.y dateNav,
        Hashtable         extraData,
        String            inearPro,
        String            dataType,
        com.codename1.t.q subCont,
        int               fieldIndex,
        String            wMin,
        String            wMax,
        Hashtable         tf,
        String            postI,
        String            preI,
        boolean           bOption)
    {
        final FieldValidator valid = new FieldValidator(dateNav);
        com.codename1.t.ae thumbnailData = new com.codename1.t.ae();

        AppLog.log("getTextFieldMethod:: " + dataType);

        final com.codename1.t.av inearProTf;
        com.codename1.t.q aadharCont = null;

        if ("42".equalsIgnoreCase(dataType))
        {
            AppLog.log("getTextFieldMethod aadhaar :: " + dataType);
            aadharCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
            aadharCont.a_("emailTextField");

            com.codename1.t.ae firstInearProTf = new com.codename1.t.ae("xxxx-xxxx-");
            firstInearProTf.a_("textFieldAadhaar");

            // For datatype 42, the fixed "xxxx-xxxx-" prefix label is placed before the input
            // field in the same row.
            inearProTf = buildAadhaarField(aadharCont, (String) extraData.get("datatype"), Integer.parseInt(wMax), fieldIndex, postI, dataType);
            aadharCont.r(firstInearProTf);
            aadharCont.a(inearProTf);
        }
        else {
            inearProTf = buildTextField((String) extraData.get("datatype"), Integer.parseInt(wMax), fieldIndex, postI, dataType);
        }

        // State fields are locked on iOS
        if (("Resident State".equalsIgnoreCase(inearPro) || "State".equalsIgnoreCase(inearPro)) && "ios".equalsIgnoreCase(DeviceInfo.platform)) {
            inearProTf.e(false);
            inearProTf.c(false);
        }

        // Restore the saved value; state fields are blanked instead
        if (savedValues != null) {
            if ("State".equalsIgnoreCase(inearPro) || "Resident State".equalsIgnoreCase(inearPro)) {
                // A single space is set here rather than an empty string.
                inearProTf.a(" ");
            } else {
                inearProTf.a((String) savedValues.get(preI));
            }
        }

        // Datatype 32 shows 100 minus the stored age and is locked
        if ("32".equalsIgnoreCase(dataType)) {
            inearProTf.a("" + (100 - ageValue));
            inearProTf.e(true);
            inearProTf.c(false);
        }

        tf.put(fieldIndex, inearProTf);

        com.codename1.t.q lable;
        // Datatypes 28, 29, 33 and 34, and any field inside an option block, always have their
        // label built as mandatory, whatever the "ismandatory" setting says.
        if (!bOption && !dataType.equals("28") && !dataType.equals("33") && !dataType.equals("29") && !dataType.equals("34"))
            lable = buildFieldRow(dataType,inearPro, thumbnailData, (String) extraData.get("ismandatory"));
        else
            lable = buildFieldRow(dataType,inearPro, thumbnailData, "Y");

        // Datatypes 28 and 29 go into the first-type inner container, and 33 and 34 into the
        // choice container. Those containers are shown or hidden by the age listeners below.
        if ("28".equalsIgnoreCase(dataType) || "29".equalsIgnoreCase(dataType)) {
            final com.codename1.t.q finalLable = lable;
            com.codename1.t.q fName = valid.wrap(finalLable, inearProTf, " Enter " + inearPro, "Enter Valid " + inearPro, thumbnailData, 6, Integer.parseInt(wMin), Integer.parseInt(wMax));
            firstTypeInnerCont.r(fName);
            firstTypeInnerCont.r(inearProTf);
        }
        else if (bOption)
        {
            if ("33".equalsIgnoreCase(dataType) || "34".equalsIgnoreCase(dataType))
            {
                final com.codename1.t.q finalLable = lable;
                com.codename1.t.q fName = valid.wrap(finalLable, inearProTf, " Enter " + inearPro, "Enter Valid " + inearPro, thumbnailData, 6, Integer.parseInt(wMin), Integer.parseInt(wMax));
                choiceCont.r(fName);
                choiceCont.r(inearProTf);
            }
            else {
                subCont.a(valid.wrap(lable, inearProTf, " Enter " + inearPro, "Enter Valid " + inearPro, thumbnailData, 6, Integer.parseInt(wMin), Integer.parseInt(wMax)));
                subCont.a(inearProTf);
            }
        }
        else if ("Y".equalsIgnoreCase((String) extraData.get("ismandatory")))
        {
            final com.codename1.t.q finalLable = lable;
            // Datatype 9 is wrapped with mode 0 rather than 6, and datatype 42 is wrapped together
            // with its aadhaar container.
            com.codename1.t.q fName = dataType.equals("9") ? valid.wrap(finalLable, inearProTf, " Enter " + inearPro, "Enter Valid " + inearPro, thumbnailData, 0, Integer.parseInt(wMin), Integer.parseInt(wMax)) : ("42".equalsIgnoreCase(dataType)) ? valid.wrap(aadharCont, finalLable, inearProTf, " Enter " + inearPro, "Enter Valid " + inearPro, thumbnailData, 6, Integer.parseInt(wMin), Integer.parseInt(wMax)) : valid.wrap(finalLable, inearProTf, " Enter " + inearPro, "Enter Valid " + inearPro, thumbnailData, 6, Integer.parseInt(wMin), Integer.parseInt(wMax));
            subCont.a(fName);

            if ("42".equalsIgnoreCase(dataType))
                subCont.a(aadharCont);
            else
                subCont.a(inearProTf);
        }
        else {
            subCont.a(lable);

            if ("42".equalsIgnoreCase(dataType))
                subCont.a(aadharCont);
            else
                subCont.a(inearProTf);
        }

        final com.codename1.t.av inearProTf2 = inearProTf;
        inearProTf.a(new com.codename1.t.b.e() {
            @Override
            public void a(com.codename1.t.o component) {
            }

            @Override
            public void b(com.codename1.t.o component) {
                // When the field is left empty, the value 0 is used. Any other non-numeric text
                // throws NumberFormatException from parseInt.
                int ChInearPro = 0;
                String inearPro2 = inearProTf2.r();
                if ("26".equals(dataType)) {
                    applicantAge = !inearPro2.equals("") ? Integer.parseInt(inearPro2) : ChInearPro;
                    // Datatypes 26 and 31 show their extra section only for a value from 1 to 17,
                    // and hide it for 0 or 18 and above. The w() check keeps the section from
                    // being added or removed twice.
                    if (applicantAge == 0) {
                        if (bodyContainer.w(firstTypeInnerCont))
                            bodyContainer.b(firstTypeInnerCont);
                    } else if (applicantAge < 18) {
                        if (!bodyContainer.w(firstTypeInnerCont))
                            bodyContainer.r(firstTypeInnerCont);
                    } else {
                        if (bodyContainer.w(firstTypeInnerCont))
                            bodyContainer.b(firstTypeInnerCont);
                    }
                    // aL() re-lays out the form so that the added or removed section takes effect
                    // on screen.
                    dateNav.aL();
                } else if ("31".equals(dataType)) {
                    activeActions = !inearPro2.equals("") ? Integer.parseInt(inearPro2) : ChInearPro;
                    if (activeActions == 0) {
                        if (contentContainer.w(choiceCont))
                            contentContainer.b(choiceCont);
                    } else if (activeActions < 18) {
                        if (!contentContainer.w(choiceCont))
                            contentContainer.r(choiceCont);
                    } else {
                        if (contentContainer.w(choiceCont))
                            contentContainer.b(choiceCont);
                    }
                    dateNav.aL();
                }
            }
        });
    }

    public void addPincodeField(
        final com.codename1.t.y mainCont,
        Hashtable                extraData,
        String                   inearPro,
        String                   type,
        final com.codename1.t.q  bodyCont,
        final int                fieldIndex,
        String                   wMin,
        final String             wMax,
        final Hashtable          savedValues,
        String                   postI,
        String                   preI)
    {
        final FieldValidator valid       = new FieldValidator(mainCont);
        com.codename1.t.ae   thumbnailData = new com.codename1.t.ae();
        final com.codename1.t.av inearProTf = buildTextField(
            (String) extraData.get("datatype"),
            Integer.parseInt(wMax), fieldIndex, postI, type);

        savedValues.put(fieldIndex, inearProTf);

        com.codename1.t.q lable = buildFieldRow(type, inearPro, thumbnailData, (String) extraData.get("ismandatory"));

        final com.codename1.t.q finalLable = lable;
        com.codename1.t.q fName = valid.wrap(finalLable, inearProTf, " Enter " + inearPro, "Enter Valid " + inearPro, thumbnailData, 6, Integer.parseInt(wMin), Integer.parseInt(wMax));

        // iOS uses an action listener; other platforms use a focus listener that defers the lookup
        if ("ios".equalsIgnoreCase(DeviceInfo.platform))
        {
            inearProTf.c(new com.codename1.t.b.b_2() {
                @Override
                public void a(com.codename1.t.b.a_2 ae)
                {
                    // The length is checked before trimming, so six characters that include spaces
                    // pass the check but send fewer digits.
                    if (inearProTf.r().length() == 6)
                        fetchStates(fieldIndex, mainCont, savedValues, inearProTf.r().trim());
                    else
                    {
                        com.codename1.t.s dialog = new com.codename1.t.s();
                        app.populateDialog(dialog," Enter 6 Digits Pincode", "Pincode").cf();
                    }
                }
            });
        }
        else
        {
            inearProTf.a(new com.codename1.t.b.e() {
                @Override
                public void a(com.codename1.t.o component) { }

                @Override
                public void b(com.codename1.t.o component)
                {
                    // The lookup is deferred to after focus has moved on, so the blocking request
                    // does not run inside the focus change. Any value other than exactly six
                    // characters is silently ignored here, while the iOS path shows a prompt
                    // instead.
                    com.codename1.t.t.c().c(new Runnable() {
                        @Override
                        public void run() {
                            if (inearProTf.r().length() == 6)
                                fetchStates(fieldIndex, mainCont, savedValues, inearProTf.r().trim());
                        }
                    });
                }
            });
        }

        // Clear the state, city and area fields while the pincode is shorter than six digits
        inearProTf.b(new com.codename1.t.b.d_2() {
            @Override
            public void a(int x, int y)
            {
                // This runs on every key release, so the dependent fields are reset as soon as a
                // digit is removed. They refill only after the pincode reaches six characters
                // again.
                if (inearProTf.r().length() < 6)
                {
                    // Only i == 1 (state) and i == 2 (city, plus the area list at +3) are reached.
                    // Both lists get the same one-item "Select" model, and the city's cached id is
                    // set to an empty string.
                    for (int i = 1; i < 3; i++)
                    {
                        if (i == 1) {
                            ((com.codename1.t.av) savedValues.get(fieldIndex + i)).a("");
                            mainCont.aL();
                        } else {
                            final k_2 ch = (k_2) savedValues.get(fieldIndex + i);
                            Vector v = new Vector();
                            v.add("Select");

                            ch.a(new com.codename1.t.f.d_2(v));
                            ((k_2) savedValues.get((fieldIndex + i) + 1)).a(new com.codename1.t.f.d_2(v));
                            cache.put(ch, "");
                            mainCont.aL();
                        }
                    }
                }
            }
        });

        if ("Y".equalsIgnoreCase((String) extraData.get("ismandatory")))
        {
            // Adding field label and FieldType (Ex:Mobile,Pincode  etc.)
            bodyCont.a(fName);
        }
        else bodyCont.a(lable);

        bodyCont.a(inearProTf);
    }

    // ── Network helpers ──────────────────────────────────────────────────────

    /**
     * Fetches the state and cities for an entered pincode and loads the areas of the first city.
     */
    public void fetchStates(
        int                   fieldIndex,
        com.codename1.t.y     mainCont,
        final Hashtable       savedValues,
        String                pincode)
    {
        StringBuffer xml = new StringBuffer();
        xml.append("<Request>")
           .append("<Mode>").append(MODE_SPINNER).append("</Mode>")
           .append("<ActionType>").append(ACTION_FETCH_STATES).append("</ActionType>")
           .append("<SessionToken>").append(app.lastUrl).append("</SessionToken>")
           .append("<PinCode>").append(pincode).append("</PinCode>")
           .append("</Request>");

        progressDialog = app.buildMessageDialog("Processing...");
        progressDialog.cf();

        // This call blocks until the response arrives. The progress dialog opened above stays open
        // until fetchAreas closes it, or is closed in the else branch when validation fails.
        Hashtable htresult = httpClient.execute(BASE_URL, xml.toString(), true, true);
        if (new ResponseValidator().validateResult(htresult, app))
        {
            String state = (String) htresult.get("state");

            Vector cityV = new Vector();
            Vector cityIds = new Vector();
            // The response is read as keys city1..cityN, counted from 1. Indices 0 and N+1 are
            // never read. A missing or non-numeric count throws NumberFormatException.
            int cityCount = Integer.parseInt((String) htresult.get("citiescount"));

            for (int i = 1; i <= cityCount; i++) {
                Hashtable h = (Hashtable) htresult.get("city" + i);
                cityV.add(h.get("cityname"));
                cityIds.add(h.get("cityid"));
            }

            for (int i = 1; i < 3; i++) {
                if (i == 1) {
                    ((com.codename1.t.av) savedValues.get(fieldIndex + i)).a(state);
                    mainCont.aL();
                } else {
                    final k_2 ch = (k_2) savedValues.get(fieldIndex + i);
                    final int  temp = i;
                    ch.a(new com.codename1.t.f.d_2(cityV));
                    // Index 0 is read without a size check, so a response with zero cities throws
                    // here. The cache maps each list to the id of its selected entry, starting
                    // with the first one.
                    cache.put((Object) ch, (Object) cityIds.elementAt(0));

                    // Selecting another city reloads its areas
                    ch.a(new com.codename1.t.b.b_2() {
                        @Override
                        public void a(com.codename1.t.b.a_2 ae) {
                            int   sel = ch.D();
                            String id = (String) cityIds.get(sel);
                            cache.put((Object) ch, (Object) id);
                            fetchAreasBlocking(id, fieldIndex + temp, mainCont, savedValues, pincode);
                        }
                    });
                    // The first city's areas load straight away through fetchAreas, which closes
                    // the progress dialog opened above. City changes later go through
                    // fetchAreasBlocking, which opens its own dialog.
                    fetchAreas((String) cityIds.elementAt(0), fieldIndex + i, mainCont, savedValues, pincode);
                    mainCont.aL();
                }
            }
        } else progressDialog.ch();
    }

    public void fetchAreas(
        String                city,
        int                   fieldIndex,
        com.codename1.t.y     mainCont,
        final Hashtable       savedValues,
        String                pincode)
    {
        StringBuffer xml2 = new StringBuffer();
        AppLog.log("cityId Before ::: " + city);
        xml2.append("<Request>")
            .append("<Mode>").append(MODE_SPINNER).append("</Mode>")
            .append("<ActionType>").append(ACTION_FETCH_AREAS).append("</ActionType>")
            .append("<SessionToken>").append(app.lastUrl).append("</SessionToken>")
            .append("<PinCode>").append(pincode).append("</PinCode>")
            .append("<CityId>").append(city).append("</CityId>")
            .append("</Request>");

        Hashtable htresult = httpClient.execute(BASE_URL, xml2.toString(), true, true);
        AppLog.log("cityId After ::: " + city);

        // Closes the dialog opened by fetchStates
        progressDialog.ch();
        if (new ResponseValidator().validateResult(htresult, app))
        {
            Vector areaV = new Vector();
            Vector areaIds = new Vector();
            // The areas are read as area1..areaN. Each area's id comes from "addressid", not from
            // an "areaid" key.
            int areaCount = Integer.parseInt((String) htresult.get("areascount"));

            for (int i = 1; i <= areaCount; i++) {
                Hashtable h = (Hashtable) htresult.get("area" + i);
                areaV.add((String) h.get("areaname"));
                areaIds.add((String) h.get("addressid"));
            }

            // The fieldIndex passed in is already the city slot, so +1 reaches the area list.
            final k_2 ch = (k_2) savedValues.get(fieldIndex + 1);
            ch.a(new com.codename1.t.f.d_2(areaV));

            bindListSelection(ch, areaIds);

            // A response with zero areas throws at elementAt(0), after the list has already been
            // given an empty model.
            cache.put((Object) ch, (Object) areaIds.elementAt(0));
            mainCont.aL();
        }
    }

    /**
     * Loads the areas of a selected city behind its own progress dialog.
     */
    public void fetchAreasBlocking(
        String                city,
        int                   fieldIndex,
        com.codename1.t.y     mainCont,
        final Hashtable       savedValues,
        String                pincode)
    {
        StringBuilder xml2 = new StringBuilder();
        xml2.append("<Request>")
            .append("<Mode>").append(MODE_SPINNER).append("</Mode>")
            .append("<ActionType>").append(ACTION_FETCH_AREAS).append("</ActionType>")
            .append("<SessionToken>").append(app.lastUrl).append("</SessionToken>")
            .append("<PinCode>").append(pincode).append("</PinCode>")
            .append("<CityId>").append(city).append("</CityId>")
            .append("</Request>");

        com.codename1.t.s dialog = app.buildMessageDialog("Processing...");
        dialog.cf();
        Hashtable htresult = httpClient.execute(BASE_URL, xml2.toString(), true, true);
        dialog.ch();
        if (new ResponseValidator().validateResult(htresult, app))
        {
            Vector areaV = new Vector();
            Vector areaIds = new Vector();

            int areaCount = Integer.parseInt((String) htresult.get("areascount"));
            for (int i = 1; i <= areaCount; i++) {
                Hashtable h = (Hashtable) htresult.get("area" + i);
                areaV.add((String) h.get("areaname"));
                areaIds.add((String) h.get("addressid"));
            }
            // As in fetchAreas, the caller passes the city slot and the area list sits one above
            // it.
            final k_2 ch = (k_2) savedValues.get(fieldIndex + 1);
            ch.a(new com.codename1.t.f.d_2(areaV));

            bindListSelection(ch, areaIds);
            cache.put(ch, areaIds.elementAt(0));
            mainCont.aL();
        }
    }
}
