package app.quote;

import com.app.theme.ThemeOffsets;
import com.common.parser.StringSplitter;
import com.codename1.t.k_2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

// Builds date pickers and date rows, wires the calendar and the text and option fields
// of the proposal form, and provides small date checks.
public class ProposalFormBuilder {

    public static int counter = 0;
    private GstinValidator gstChecker;
    private com.codename1.t.q contentContainer;
    private com.codename1.t.q firstPanel;
    private com.codename1.t.q bottomContainer;
    int rowCount;
    int fieldCount;
    Vector groupHeaders;
    Hashtable dependencyCounts;
    Hashtable dateParts;
    Hashtable alternateComponents;
    Date lastDate;
    com.codename1.e.h baseCalendar;
    com.codename1.e.h activeCalendar;
    com.codename1.t.s formState;
    com.codename1.t.ae headerLabel;
    private Hashtable checkboxValues = new Hashtable();
    private Hashtable componentValues = new Hashtable();
    private Hashtable dateByComponent = new Hashtable();
    private int repeatIndex = 0;
    private Hashtable cache = new Hashtable();
    private String lastValue = "";
    private String answer = "NO";
    private String schemeName = "";
    private String insuredRelation = "";
    private String selectedSchemeId = "";
    private int gstType = 0;
    ButtonStyler helper = new ButtonStyler();
    int startIndex = 1;
    Hashtable fieldMap = new Hashtable();
    Vector items = new Vector();
    private Hashtable<Object, Integer> indexMap = new Hashtable<>();
    Hashtable formData2 = new Hashtable();
    private DialogBox dialogs;
    DateFormat dateFormat;

    public com.codename1.t.d_2 buildDatePicker(Date date, String labelCode, String inputType) {
        com.codename1.t.d_2 triggerButton = new com.codename1.t.d_2();
        com.codename1.t.ae monthField = new com.codename1.t.ae();
        monthField.a_("monthUiid");
        com.codename1.t.ae yearField = new com.codename1.t.ae();
        yearField.a_("monthUiid");
        com.codename1.t.ae dayField = new com.codename1.t.ae();
        dayField.a_("DateUiidProp");
        triggerButton.a_("calButtonProp");
        // Label code "20" gets no calendar of its own; instead its month, year and day labels are
        // kept in dateParts so the duration option (input type "23") can rewrite them.
        if (!"20".equalsIgnoreCase(labelCode)) {
            installCalendar(triggerButton, monthField, yearField, dayField, labelCode, date, inputType);
        }
        if ("20".equalsIgnoreCase(labelCode)) {
            // A new table replaces the old one each time, so only the most recently built "20"
            // date is tracked.
            dateParts = new Hashtable();
            dateParts.put("button", triggerButton);
            dateParts.put("month", monthField);
            dateParts.put("year", yearField);
            dateParts.put("day", dayField);
        }
        // Each date component is registered in all three value tables keyed by the component
        // itself, so lookups need this same instance.
        checkboxValues.put(triggerButton, Logger.formatDate(date));
        componentValues.put(triggerButton, formatIsoDate(date));
        dateByComponent.put(triggerButton, formatIsoDate(date));
        return triggerButton;
    }

    public com.codename1.e.h buildDatePanel(Date date, String labelCode, String inputType) {
        com.codename1.e.h datePanel = new com.codename1.e.h();
        com.codename1.t.ae monthField = new com.codename1.t.ae();
        monthField.a_("monthUiid");
        com.codename1.t.ae yearField = new com.codename1.t.ae();
        yearField.a_("monthUiid");
        com.codename1.t.ae dayField = new com.codename1.t.ae();
        dayField.a_("DateUiidProp");
        datePanel.a_("calButtonProp");
        if (!"20".equalsIgnoreCase(labelCode)) {
            installCalendar(datePanel, monthField, yearField, dayField, labelCode, date, inputType);
        }
        checkboxValues.put(datePanel, Logger.formatDate(date));
        componentValues.put(datePanel, formatIsoDate(date));
        dateByComponent.put(datePanel, formatIsoDate(date));

        com.codename1.t.q monthYearSide = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        monthYearSide.a_("daysCont1");

        com.codename1.t.q monthYearHolder = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        monthYearHolder.a_("LineSeparator");
        com.codename1.t.q monthYearContainer = new com.codename1.t.q();
        monthYearContainer.a_("daysCont");

        if ("20".equalsIgnoreCase(labelCode)) {
            // As in buildDatePicker, only the latest "20" panel is kept in dateParts.
            dateParts = new Hashtable();
            dateParts.put("button", datePanel);
            dateParts.put("month", monthField);
            dateParts.put("year", yearField);
            dateParts.put("day", dayField);
        }
        // Styling has to run before the month/year row and the day row are filled and placed West
        // and Center.
        new ButtonStyler().styleTabBar(datePanel, monthField, yearField, dayField, monthYearHolder, monthYearSide, monthYearContainer);
        datePanel.a((Object) "West", (com.codename1.t.o) buildMonthYearRow(monthYearHolder, monthYearSide, monthField, yearField, date));
        datePanel.a((Object) "Center", (com.codename1.t.o) buildDayRow(monthYearContainer, dayField, date));
        return datePanel;
    }

    public com.codename1.t.q buildMonthYearRow(com.codename1.t.q container, com.codename1.t.q panel, com.codename1.t.ae monthField, com.codename1.t.ae yearField, Date date) {
        // Logger.formatDate output is split on single spaces; index 1 is used as the month and
        // index 5 as the year, so that output must have at least six space-separated parts in that
        // order.
        String[] dateParts = StringSplitter.split(Logger.formatDate(date), " ");
        monthField.c(dateParts[1]);
        yearField.c(dateParts[5]);
        panel.a((com.codename1.t.o) monthField);
        panel.a(container);
        panel.a((com.codename1.t.o) yearField);
        return panel;
    }

    public com.codename1.t.q buildDayRow(com.codename1.t.q container, com.codename1.t.ae dayField, Date date) {
        String[] dateParts = StringSplitter.split(Logger.formatDate(date), " ");
        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.b(4);
        layout.a(4);
        container.a(layout);
        // Index 2 of the same split is used as the day.
        dayField.c(dateParts[2]);
        container.a((com.codename1.t.o) dayField);
        return container;
    }

    public void installCalendar(com.codename1.e.h actionTarget, final com.codename1.t.ae monthField, final com.codename1.t.ae yearField, final com.codename1.t.ae dayField, final String labelCode, final Date date, final String inputType) {
        actionTarget.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                // A new form is created on every tap, and formState always points to the latest
                // calendar form.
                formState = new com.codename1.t.s();
                formState.c("mainCont");
                com.codename1.t.q mainCont = formState.bT();
                mainCont.a_("mainContCalee");
                mainCont.a(new com.codename1.t.e.a_2());
                mainCont.a((Object) "Center", (com.codename1.t.o) buildDateCard(actionTarget, monthField, yearField, dayField, labelCode, date, inputType));
                com.codename1.t.a.d_2 transIn = com.codename1.t.a.d_2.b(1, false, 300);
				com.codename1.t.a.d_2 transOut = com.codename1.t.a.d_2.b(1, true, 300);
				formState.a(transIn);
				formState.b(transOut);
				formState.d(new com.codename1.t.n("") {
                    @Override
                    public void a(com.codename1.t.b.a_2 arg0) {
                    }
                });

                // Small-height "rim" devices get a 15-unit inset on every side; all others get 5.
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    formState.b(15, 15, 15, 15, true);
                } else {
                    formState.b(5, 5, 5, 5, true);
                }
            }

        });
    }

    public void installCalendar(com.codename1.t.d_2 actionTarget, final com.codename1.t.ae monthField, final com.codename1.t.ae yearField, final com.codename1.t.ae dayField, final String labelCode, final Date date, final String inputType) {
        actionTarget.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                formState = new com.codename1.t.s();
                formState.c("mainCont");
                com.codename1.t.q mainCont = formState.bT();
                mainCont.a_("mainContCalee");
                mainCont.a(new com.codename1.t.e.a_2());
                mainCont.a((Object) "Center", (com.codename1.t.o) buildDateCard(actionTarget, monthField, yearField, dayField, labelCode, date, inputType));
                com.codename1.t.a.d_2 transIn = com.codename1.t.a.d_2.b(1, false, 300);
				com.codename1.t.a.d_2 transOut = com.codename1.t.a.d_2.b(1, true, 300);
				formState.a(transIn);
				formState.b(transOut);
				formState.d(new com.codename1.t.n("") {
                    @Override
                    public void a(com.codename1.t.b.a_2 arg0) {
                    }
                });

                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    formState.b(15, 15, 15, 15, true);
                } else {
                    formState.b(5, 5, 5, 5, true);
                }
            }

        });
    }

    public boolean isIsoDate(String dateStr) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date newdate = null;
        try {
            newdate = formatter.parse(dateStr);
        } catch (ParseException e) {
            // an unparsable string is reported as invalid below
        }
        if (newdate == null) {
            return false;
        }
        // Formatting the parsed date back and comparing it rejects lenient parses, such as
        // "2023-02-30" rolling into March, and input with extra characters.
        return formatter.format(newdate).equals(dateStr);
    }

    public String formatIsoDate(Date d) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A null date throws here; every date builder above formats its date without a null check.
        return sdf.format(d);
    }

    public Date parseIsoDate(String dateStr) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            // On a parse failure this returns null, so callers must check for it.
            parsed = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public int countSelectableLabels(Hashtable labelsHashtable) {
        int selectableLabels = 0;
        String inputTypeCode = null;
        // "lablescount" must be a decimal string, and entries "label1" through "label<count>" must
        // exist, each with an "inputtype"; a missing entry throws NullPointerException.
        int count = Integer.parseInt((String) labelsHashtable.get("lablescount"));
        for (int i = 0; i < count; i++) {
            inputTypeCode = (String) ((Hashtable) labelsHashtable.get("label" + (i + 1))).get("inputtype");
            // Only input types 3, 39, 10 and 11 are counted.
            if (inputTypeCode.equals("3") || inputTypeCode.equals("39")
                    || inputTypeCode.equals("10") || inputTypeCode.equals("11")) {
                selectableLabels++;
            }
        }
        return selectableLabels;
    }

    public com.codename1.t.q buildTitleRow(String label, String requiredFlag) {
        com.codename1.t.ae requiredField;
        com.codename1.t.q row;
        com.codename1.t.q titleCont = null;
        // Labels shorter than 33 characters fit on one line; longer ones go into a text area that
        // gets 2 rows below 35 characters and 4 rows from 35 on.
        if (label.length() < 33) {
            titleCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
            titleCont.a_("mainCont");
            row = titleCont;
            com.codename1.t.ae titleText = new com.codename1.t.ae(label);
            titleText.a_("titleProp1");
            DialogBox.themeManager.applyStyle(titleText, ThemeOffsets.topOffset);
            row.a((com.codename1.t.o) titleText);
            // The "*" marker appears only when requiredFlag is "Y", ignoring case.
            if ("Y".equalsIgnoreCase(requiredFlag)) {
                requiredField =
                        new com.codename1.t.ae("*");
                requiredField.a_("mandUiid");
                row.a((com.codename1.t.o) requiredField);
            }
        } else {
            // long labels wrap in a text area instead of a single-line label
            titleCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
            titleCont.a_("mainCont");
            row = titleCont;
            com.codename1.t.at titleText = new com.codename1.t.at(label);
            titleText.e(false);
            titleText.c(false);

            if (label.length() < 35) {
                titleText.x(2);
            } else {
                titleText.x(4);
            }
            titleText.a_("titleProp1");
            DialogBox.themeManager.applyTextAreaStyle(titleText, ThemeOffsets.topOffset);
            row.a((Object) "Center", (com.codename1.t.o) titleText);

            if ("Y".equalsIgnoreCase(requiredFlag)) {
                requiredField =
                        new com.codename1.t.ae("*");
                requiredField.a_("mandUiid");
                row.a((Object) "East", (com.codename1.t.o) requiredField);
            }
        }
        return row;
    }

    public com.codename1.t.q buildTooltipTitleRow(String labelText, String instrText) {
        com.codename1.t.q titleCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        titleCont.a_("mainCont");
        com.codename1.t.q row = titleCont;

        com.codename1.t.ae titleText = new com.codename1.t.ae(labelText);
        titleText.a_("titleProp1");
        DialogBox.themeManager.applyStyle(titleText, ThemeOffsets.topOffset);
        row.a((com.codename1.t.o) titleText);

        com.codename1.t.q toolTipCont = new com.codename1.t.q();
        toolTipCont.a_("mainCont");
        com.codename1.t.at toolTipText = new com.codename1.t.at(instrText);
        toolTipText.e(false);
        toolTipText.c(false);
        toolTipText.x(2);
        toolTipText.v(150);
        toolTipText.w(100);
        toolTipText.a_("titleProp1");

        toolTipCont.a(toolTipText);
        row.r(toolTipCont);
        DialogBox.themeManager.applyStyle(toolTipText, ThemeOffsets.leftOffset);
        return row;
    }

    public com.codename1.t.q buildFieldRow(String inputTypeCode, String labelText, com.codename1.t.ae fieldLabelsArg, String requiredFlag) {
        com.codename1.t.q controlCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        controlCont.a_("mainContInnerCont");
        fieldLabelsArg.a_("errorText");
        DialogBox.themeManager.applyErrorStyle(fieldLabelsArg, ThemeOffsets.bottomOffset);
        // Input type "36" gets a two-row layout with a tooltip row in place of the title row and
        // error label, and no required marker.
        if (inputTypeCode.equals("36")) {
            this.gstChecker = new GstinValidator();
            controlCont.a(new com.codename1.t.e.b_2(2));
            String toolTipText = "(Only applicable for customers registered with GSTN, to avail input credit)";
            Logger.log("toolTipText :: " + toolTipText);
            controlCont.a(buildTooltipTitleRow(labelText, toolTipText));
        } else {
            controlCont.a((Object) "West", (com.codename1.t.o) buildTitleRow(labelText, requiredFlag));
            controlCont.a((Object) "Center", (com.codename1.t.o) fieldLabelsArg);
        }

        return controlCont;
    }

    public void bindSelectionValues(k_2 valueSelectBox, Vector fieldValues) {
        valueSelectBox.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                int selectedIndex = valueSelectBox.D();
                // fieldValues must line up index for index with the box's entries, or get throws
                // ArrayIndexOutOfBoundsException.
                String selectedValue = (String) fieldValues.get(selectedIndex);
                cache.put(valueSelectBox, selectedValue);
            }

        });
    }

    public void bindOptionSelection(k_2 selectBox, String labelCode, final com.codename1.t.y occupationClassLabel, final String[] optionValues,
                           final String labelText, final String inputTypeCode, final ScreenState screenState) {
        selectBox.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                // each option row is "~"-separated; an empty third part marks an option that cannot be chosen
                String[] optionRowParts = StringSplitter.split(optionValues[selectBox.D()], "~");

                // An option row needs at least three "~"-separated parts, and five when the third
                // is not empty, because optionRowParts[4] is read below; a shorter row throws
                // ArrayIndexOutOfBoundsException.
                if (!"".equalsIgnoreCase(optionRowParts[2])) {
                    cache.put(selectBox, optionRowParts[2]);
                    // The accepted index is stored so that a later unavailable choice can restore
                    // it.
                    indexMap.put(selectBox, selectBox.D());
                    if (inputTypeCode.equalsIgnoreCase("40")) {
                        selectedSchemeId = optionRowParts[1];
                        schemeName = optionRowParts[2];
                        Logger.log("sELECTED SCHEME ID :: " + selectedSchemeId);
                    }
                    // The relation is recorded only while repeatIndex is 1.
                    if (inputTypeCode.equalsIgnoreCase("39") && repeatIndex == 1) {
                        insuredRelation = (String) selectBox.E();
                        Logger.log("insured1RelationName :: " + insuredRelation);
                    }

                    // dependencyCounts has no initializer here, so it must be assigned before any
                    // selection with an available option fires, or this line throws
                    // NullPointerException.
                    dependencyCounts.put(labelText, optionRowParts[4]);

                    if ("21".equalsIgnoreCase(inputTypeCode)) {
                        answer = (String) selectBox.E();
                        // Third part "1" puts bottomContainer at position 1 of firstPanel; any
                        // other value removes it. The contains checks stop it being added or
                        // removed twice.
                        if ("1".equalsIgnoreCase(optionRowParts[2])) {
                            if (!firstPanel.w(bottomContainer))
                                firstPanel.a(1, bottomContainer);
                        } else {
                            if (firstPanel.w(bottomContainer))
                                firstPanel.b(bottomContainer);
                        }
                        // The form is laid out again so the added or removed container shows.
                        firstPanel.aK().aL();
                    } else if ("23".equalsIgnoreCase(inputTypeCode)) {
                        lastValue = (String) selectBox.E();
                        // alternateComponents holds the month, year and day labels for the end
                        // date, and activeCalendar is its key in the value tables.
                        if (alternateComponents != null) {
                            com.codename1.t.ae monthField = (com.codename1.t.ae) alternateComponents.get("month");
                            com.codename1.t.ae yearField = (com.codename1.t.ae) alternateComponents.get("year");
                            com.codename1.t.ae dayField = (com.codename1.t.ae) alternateComponents.get("day");

                            // lastValue must be an integer string (a number of years); anything
                            // else throws NumberFormatException inside the listener.
                            int duration = Integer.parseInt(lastValue);
                            // lastDate must be set before this option fires, since the end date is
                            // derived from it.
                            Date endDate = addYears(lastDate, duration);
                            String[] dateParts2 = StringSplitter.split(Logger.formatDate(endDate).toString(), " ");
                            // The three value tables must be kept together: checkboxValues holds
                            // the display string, componentValues the value from formatDateValue,
                            // and dateByComponent the yyyy-MM-dd string.
                            checkboxValues.put(activeCalendar, Logger.formatDate(endDate).toString());
                            componentValues.put(activeCalendar, formatDateValue(endDate));
                            dateByComponent.put(activeCalendar, formatIsoDate(endDate));

                            monthField.c(dateParts2[1]);
                            yearField.c(dateParts2[5]);
                            dayField.c(dateParts2[2]);
                        }
                        // dateParts is filled only by a picker or panel built with label code
                        // "20"; the start-date labels are reset to lastDate under the baseCalendar
                        // key.
                        if (dateParts != null) {
                            com.codename1.t.ae monthField = (com.codename1.t.ae) dateParts.get("month");
                            com.codename1.t.ae yearField = (com.codename1.t.ae) dateParts.get("year");
                            com.codename1.t.ae dayField = (com.codename1.t.ae) dateParts.get("day");
                            String[] dateParts2 = StringSplitter.split(Logger.formatDate(lastDate).toString(), " ");
                            checkboxValues.put(baseCalendar, Logger.formatDate(lastDate).toString());
                            componentValues.put(baseCalendar, formatDateValue(lastDate));
                            dateByComponent.put(baseCalendar, formatIsoDate(lastDate));

                            monthField.c(dateParts2[1]);
                            yearField.c(dateParts2[5]);
                            dayField.c(dateParts2[2]);
                        }

                        selectBox.aK().aL();
                    } else if ("41".equalsIgnoreCase(inputTypeCode)) {
                        // For "41" the third part must be an integer; type 0 clears the cached
                        // value for this box.
                        gstType = Integer.parseInt(optionRowParts[2]);
                        if (gstType == 0) {
                            cache.put(selectBox, "");
                        }
                        Logger.log("GST TYPE SELECTED :: " + gstType);
                    } else if ("43".equalsIgnoreCase(inputTypeCode)) {
                        String answer = optionRowParts[2];
                        Logger.log("haveHealthProblems :: " + answer);
                        screenState.setAnswer(answer);
                        // Answer "1" shows both detail sections once each; any other answer
                        // removes all children of the details container.
                        if ("1".equalsIgnoreCase(answer)) {
                            if (!screenState.getDetailsContainer().w(screenState.getFirstDetail()))
                                screenState.getDetailsContainer().a(screenState.getFirstDetail());
                            if (!screenState.getDetailsContainer().w(screenState.getSecondDetail()))
                                screenState.getDetailsContainer().a(screenState.getSecondDetail());
                        } else {
                            screenState.getDetailsContainer().i_();
                        }
                        selectBox.aK().aL();
                    }
                } else {
                    // An unavailable option is undone by going back to the last index this box
                    // accepted, or to index 0 if it never accepted one, and then an alert is
                    // shown.
                    if (indexMap.containsKey(selectBox)) {
                        int indx = ((Integer) indexMap.get(selectBox)).intValue();
                        selectBox.a(indx);
                    } else {
                        selectBox.a(0);
                    }
                    com.codename1.t.s mainscreen6 = new com.codename1.t.s();
                    dialogs.populateDialog(mainscreen6, "Selected Option is Not Applicable.", "Alert").cf();
                }
            }

        });
    }

    public com.codename1.t.av buildTextField(String labelCode, final int fieldSize, int maxLength, String inputMask, String labelText) {
        com.codename1.t.av field = new com.codename1.t.av();
        field.v(fieldSize);
        field.u(false);
        field.e(labelTypeCode(labelCode, labelText));

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            field.a_("rimTextField");
        } else {
            field.a_("TextFieldProps");
        }

        // Focus swaps in the focus style and blur puts back the normal one; on small "rim" devices
        // the rim style is kept in both cases.
        field.a(new com.codename1.t.b.e() {
            public void a(com.codename1.t.o arg0) {
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    field.a_("rimTextField");
                } else {

                    if (field != null) {
                        field.a_("TextFieldPropsFocus");
                        field.aK().aL();
                    }
                }
            }

            public void b(com.codename1.t.o arg0) {
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    field.a_("rimTextField");
                } else if (field != null) {
                    field.a_("TextFieldProps");
                    field.aK().aL();
                }
            }
        });
        return field;
    }

    public com.codename1.t.av buildAadhaarField(com.codename1.t.q cont, String labelCode, final int fieldSize,
                               int maxLength, String inputMask, String labelText) {
        com.codename1.t.av field = new com.codename1.t.av();
        field.v(fieldSize);
        field.u(false);
        field.e(labelTypeCode(labelCode, labelText));
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            field.a_("rimTextField");
        } else {
            field.a_("textFieldAadhaar");
            // Here the normal text-field style goes on the enclosing container, while the field
            // gets its own Aadhaar style.
            cont.a_("TextFieldProps");
        }
        return field;
    }

    public com.codename1.t.av buildConstrainedField(final int maxLength) {
        com.codename1.t.av field = new com.codename1.t.av();
        field.u(false);
        // The maximum length is passed straight through here, with no label-code lookup as in
        // buildTextField.
        field.e(maxLength);
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            field.a_("rimTextField");
        } else {
            field.a_("TextFieldProps");
        }

        field.a(new com.codename1.t.b.e() {
            public void a(com.codename1.t.o arg0) {
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    field.a_("rimTextField");
                } else {
                    field.a_("TextFieldPropsFocus");
                }
                field.aK().aL();
            }

            public void b(com.codename1.t.o arg0) {
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    field.a_("rimTextField");
                } else {
                    field.a_("TextFieldProps");
                }
                field.aK().aL();
            }
        });
        return field;
    }

}
