/*
 * Builds the policy-details screen for one policy from the policyDetails Hashtable, lets the user
 * choose a date of birth, and on Next sends a request for that policy and opens PolicyRenewalForm
 * with the validated response. createForm adds the header, the panel from createDetailsPanel and,
 * except on the "rim" platform with screenWidth under 490, a Next panel. In that narrow "rim" case
 * the Next panel sits inside the details panel, and the date is chosen through createDateButton
 * and showCalendarPopup. Every other case uses createCalendarPicker and showCalendarDialog. Both
 * date paths end in a Done handler that accepts a date only when it is not after today and then
 * writes selectedDateText, which isDateOfBirthSet checks before fetchPolicyDetails may run. The
 * PolicyAmountData instance taken in the constructor collects product code, product name and,
 * after a validated response, policy id, date of birth, customer id and policy number.
 */
package app.quote;

import com.common.theme.ThemeConstants;

import java.util.Date;
import java.util.Hashtable;

public class PolicyDetailsForm {

    /**
     * These three fields are reassigned each time createDatePickerPanel or createCalendarPanel
     * runs. The DatePicker listener and the Done handler write the month name, day and year into
     * whichever set was built last.
     */
    com.codename1.t.ae dayLabel;
    com.codename1.t.ae monthLabel;
    com.codename1.t.ae yearLabel;
    /**
     * Replaced on every picker-panel build; it receives the three labels and a topLine row and is
     * placed in the North of that panel.
     */
    com.codename1.t.q calendarContainer;
    /**
     * Set only when controller.customerDob parses with the pattern "MMMM dd, yyyy"; otherwise it
     * stays null. createCalendarPanel falls back to it when selectedDate is still null.
     */
    Date dateOfBirth;

    /**
     * Replaced each time the date button or the picker is activated; the Done handlers call ch()
     * on whichever instance is current.
     */
    com.codename1.t.s dateDialog;
    private com.codename1.t.y parentForm;
    private com.codename1.t.y form;
    DateFormatter monthConverter = new DateFormatter();
    /**
     * Starts empty, which isDateOfBirthSet treats as no date chosen. It is filled by
     * updateDateLabel from the stored customer DOB or by an accepted Done, and fetchPolicyDetails
     * copies it into policyStore as the date of birth.
     */
    String selectedDateText = new String();
    RenderTheme styleHelper = RenderTheme.getInstance();
    /**
     * Assigned only by createDateButton; the Done handler in createDatePickerPanel rewrites its
     * text with the chosen date.
     */
    com.codename1.t.d_2 dateButton;
    Hashtable policyDetails;
    /**
     * Shared store that this class fills in steps: product code in the constructor, product name
     * in createDetailsPanel, and the remaining ids and DOB in fetchPolicyDetails.
     */
    com.app.model.PolicyAmountData policyStore;
    AppMain controller;
    /**
     * Written by createCalendarPanel's Done handler and read first when that panel is rebuilt, so
     * the last pick is shown again.
     */
    Date selectedDate;

    public PolicyDetailsForm(com.codename1.t.y form, com.codename1.t.y parentForm, AppMain controller, Hashtable policyDetails) {
        this.form = form;
        this.parentForm = parentForm;
        this.controller = controller;
        this.policyDetails = policyDetails;
        // reset is called before getInstance, so policyStore is the instance obtained after the
        // reset. policyDetails is dereferenced directly here, so a null map fails in the
        // constructor.
        com.app.model.PolicyAmountData.reset();
        this.policyStore = com.app.model.PolicyAmountData.getInstance();
        Logger.log("isfromMyPolicy::::: " + controller.fromMyPolicies);
        Logger.log("detailsHash::::: " + policyDetails);
        this.policyStore.setProductCode((String) policyDetails.get("PolicyTypeKey"));
    }

    /**
     * Exactly one Next panel appears in either layout: createForm adds it to South outside the
     * narrow "rim" case, and in that case createDetailsPanel adds it itself.
     */
    public com.codename1.t.y createForm() {
        com.codename1.t.y detailsForm = new com.codename1.t.y();
        detailsForm.a(new com.codename1.t.e.a_2());
        controller.attachBackHandler(detailsForm, form);
        detailsForm.a("North", controller.buildNavHeader(form, "Policy Details", controller.lastForm));
        detailsForm.a("Center", createDetailsPanel());

        if (!("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490))) {
            detailsForm.a("South", createNextPanel());
        }

        return detailsForm;
    }

    /**
     * Each call makes a new Next button wired through addNextAction; it is called from createForm
     * or createDetailsPanel, depending on platform and width.
     */
    public com.codename1.t.q createNextPanel() {
        com.codename1.t.q nextPanel = new com.codename1.t.q(new com.codename1.t.e.c_2(0x04));
        nextPanel.a_("NameUiid");
        com.codename1.t.d_2 nextButton = new com.codename1.t.d_2("        Next        ");
        nextButton.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(nextButton);
        addNextAction(nextButton);
        nextPanel.a(nextButton);
        controller.styleContainer(nextPanel);

        return nextPanel;

    }

    /**
     * Returns true when selectedDateText is non-empty. Otherwise a new dialog with a prompt is
     * passed to populateDialog and configureDialogLayout and false is returned, so the Next action
     * stops there.
     */
    public boolean isDateOfBirthSet() {
        boolean isDOBSet = false;
        if (selectedDateText.equalsIgnoreCase("")) {
            com.codename1.t.s dlg = new com.codename1.t.s();
            controller.populateDialog(dlg, "Please,select Date Of Birth", "Date Of Birth");
            AppMain.configureDialogLayout(dlg);
        } else {
            isDOBSet = true;
        }
        return isDOBSet;
    }

    public void addNextAction(final com.codename1.t.d_2 button) {
        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 e) {
                // The request is sent only after a date is set; the button is handed on because
                // the renewal form is built from button.aK().
                if (isDateOfBirthSet()) {
                    fetchPolicyDetails(button);
                }
            }
        });

    }

    /**
     * Reads "PolicyId" from policyDetails, sends it with ActionType 68 through
     * controller.requestProcessor.execute, and calls progressDialog.ch() once execute returns,
     * whatever the response.
     */
    public void fetchPolicyDetails(com.codename1.t.d_2 button) {
        String policyId = (String) policyDetails.get("PolicyId");
        com.codename1.t.s progressDialog = controller.buildMessageDialog("Getting Policy Details..");
        // The body is "<Request><ActionType>68</ActionType><PolicyId>" + policyId +
        // "</PolicyId></Request>". policyId is appended as is, and a null id is appended by
        // StringBuffer as the text "null".
        StringBuffer request = new StringBuffer();
        request.append("<Request>");
        request.append("<ActionType>").append(68).append("</ActionType>");
        request.append("<PolicyId>").append(policyId).append("</PolicyId>");
        request.append("</Request>");
        // execute is called directly from the button's action handler, and the renewal form is
        // built from its result, so the call has to finish before this method can continue.
        Hashtable response = controller.requestProcessor.execute("https://m.portal.example/custweb/process", request.toString(), true, true);
        com.app.validation.ResponseValidator validator = new com.app.validation.ResponseValidator();
        progressDialog.ch();
        // Only a response accepted by ResponseValidator.validateResult updates policyStore and
        // opens the next form; on any other response this method does nothing more.
        if (validator.validateResult(response, controller)) {
            this.policyStore.setPolicyId(policyId);
            this.policyStore.setDateOfBirth(selectedDateText);
            this.policyStore.setCustomerId(controller.customerId);
            // The policy number receives the same policyId value that setPolicyId received.
            this.policyStore.setPolicyNumber(policyId);
            // PolicyRenewalForm gets AppMain.mainForm, the controller and the full response
            // Hashtable, and cf() is called on the result of build().
            new PolicyRenewalForm(button.aK(), AppMain.mainForm, controller, response).build().cf();
        }
    }

    /**
     * Stacks, in order: the policy name, the date-of-birth picker, the Next panel on narrow "rim"
     * screens, the three detail rows, and the policy id panel.
     */
    public com.codename1.t.q createDetailsPanel() {
        com.codename1.t.q container = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        container.a_("mainCont");
        controller.styleContainer(container);
        com.codename1.t.q detailsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        detailsContainer.a_("BorderImageContainer");
        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            container.h(true);
        }
        com.codename1.t.at nameLabel = new com.codename1.t.at((String) policyDetails.get("fullfillername"));
        // The stored product name is the same "fullfillername" value that nameLabel shows.
        this.policyStore.setProductName((String) policyDetails.get("fullfillername"));
        nameLabel.a_("NameUiid");
        nameLabel.e(false);
        nameLabel.c(false);
        styleHelper.applyConditionalTextStyle(nameLabel, 0.045f, false, ThemeConstants.borderColor);

        container.a(createDetailHeader("Policy Name :"));
        container.a(nameLabel);

        com.codename1.t.ae dateOfBirthLabel = createTitleLabel("Date Of Birth");
        // A non-empty customerDob is parsed with "MMMM dd, yyyy". On success, dateOfBirth is set
        // and updateDateLabel fills selectedDateText, so Next works without opening the picker. If
        // com.codename1.j.e is thrown, it is dropped, dateOfBirth stays null and the user must
        // pick a date.
        if (controller.customerDob != null && !controller.customerDob.equalsIgnoreCase("")) {
            com.codename1.j.f sdf = new com.codename1.j.f("MMMM dd, yyyy");
            try {
                this.dateOfBirth = sdf.b(controller.customerDob);
                updateDateLabel(dateOfBirth);

            } catch (com.codename1.j.e ex) {
            }
        }

        com.codename1.t.q datePickerContainer;
        // Narrow "rim" gets a button whose text is the date; other cases get a calendar picker.
        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            datePickerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
            datePickerContainer.a(dateOfBirthLabel);
            com.codename1.t.d_2 dateButton = createDateButton(this.dateOfBirth);
            com.codename1.t.q dateContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
            dateContainer.a_("mainContPaddingRim");
            dateContainer.a(dateButton);
            datePickerContainer.a(dateContainer);

        } else {
            datePickerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x01));
            com.codename1.e.h calendarPicker = null;
            // If customerDob is non-empty but failed to parse, dateOfBirth is still null here, so
            // this branch also passes null.
            if (controller.customerDob != null && !controller.customerDob.equalsIgnoreCase("")) {
                calendarPicker = createCalendarPicker(this.dateOfBirth);
            } else {
                calendarPicker = createCalendarPicker(null);
            }

            datePickerContainer.a(dateOfBirthLabel);
            datePickerContainer.a(calendarPicker);

        }

        container.a(datePickerContainer);

        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            container.a(createNextPanel());
        }

        container.a(createDetailHeader("Policy Details"));
        // Values come straight from the "startDate", "DueForRenewal" and "PolicyTypeKey" entries;
        // a missing key yields a null value for that row.
        detailsContainer.a(createDetailRow("Created On", (String) policyDetails.get("startDate")));
        detailsContainer.a(createDetailRow("Due For Renewal", (String) policyDetails.get("DueForRenewal")));
        detailsContainer.a(createDetailRow("Policy Type", (String) policyDetails.get("PolicyTypeKey")));
        container.a(detailsContainer);
        container.a(createPolicyIdPanel());

        return container;
    }

    /**
     * Creates the picker and three display pieces. A null date shows the placeholders "MMM",
     * "yyyy" and "DD" until a Done handler writes the chosen month token, year and day into these
     * same pieces.
     */
    public com.codename1.e.h createCalendarPicker(Date date) {
        com.codename1.e.h picker = new com.codename1.e.h();
        com.codename1.t.ae monthDisplay = new com.codename1.t.ae();
        monthDisplay.a_("monthUiid");
        com.codename1.t.ae yearDisplay = new com.codename1.t.ae();
        yearDisplay.a_("monthUiid");
        com.codename1.t.ae dayDisplay = new com.codename1.t.ae();
        dayDisplay.a_("DateUiidProp");
        picker.a_("calButtonProp");

        // Registers a handler on the picker that builds a fresh dateDialog around
        // createCalendarPanel, and passes in the three display pieces made above.
        showCalendarDialog(picker, monthDisplay, yearDisplay, dayDisplay);
        com.codename1.t.q daysContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        daysContainer.a_("daysCont1");

        com.codename1.t.q lineSeparator = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        lineSeparator.a_("LineSeparator");

        com.codename1.t.q daysPanel = new com.codename1.t.q();
        daysPanel.a_("daysCont");
        applyCalendarPadding(picker, dayDisplay, daysPanel, monthDisplay, daysContainer);

        new ButtonStyler().styleDatePickerAlt(picker, monthDisplay, yearDisplay, dayDisplay, lineSeparator, daysContainer, daysPanel);

        // createDateHeader adds monthDisplay, daysContainer and yearDisplay into lineSeparator and
        // returns lineSeparator itself, so that is what lands in West.
        com.codename1.t.q dateHeader = createDateHeader(lineSeparator, daysContainer, monthDisplay, yearDisplay, date);
        picker.a("West", dateHeader);

        com.codename1.t.q dayPanel = createDayPanel(daysPanel, dayDisplay, date);

        picker.a("Center", dayPanel);
        return picker;
    }

    /**
     * Each activation builds a new dateDialog whose Center holds createCalendarPanel's output, so
     * a new DatePicker and new month, day and year labels are made every time.
     */
    public void showCalendarDialog(final com.codename1.e.h picker, final com.codename1.t.ae monthDisplay, final com.codename1.t.ae yearDisplay, final com.codename1.t.ae dayDisplay) {
        picker.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 e) {

                dateDialog = new com.codename1.t.s();
                dateDialog.c("mainCont");
                com.codename1.t.q dialogContentPane = dateDialog.bT();
                dialogContentPane.a_("mainContCalee");
                dialogContentPane.a(new com.codename1.t.e.a_2());
                com.codename1.t.q pickerPanel = createCalendarPanel(picker, monthDisplay, yearDisplay, dayDisplay);
                dialogContentPane.a("Center", pickerPanel);
                com.codename1.t.a.d_2 showAnimation = com.codename1.t.a.d_2.b(1, false, 300);
                com.codename1.t.a.d_2 hideAnimation = com.codename1.t.a.d_2.b(1, true, 300);
                dateDialog.a(showAnimation);
                dateDialog.b(hideAnimation);
                // The argument passed to d is an anonymous com.codename1.t.n with an empty text
                // and an empty a method.
                dateDialog.d(new com.codename1.t.n("") {

                    @Override
                    public void a(com.codename1.t.b.a_2 ev) {
                    }

                });
                // Narrow "rim" passes 15 on all four sides and true; other cases pass 5 and false.
                // showCalendarPopup passes true in both cases.
                if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
                    dateDialog.b(15, 15, 15, 15, true);
                } else {
                    dateDialog.b(5, 5, 5, 5, false);
                }

            }
        });
    }

    /**
     * Takes the month from token 1 and the year from token 5 of Logger.formatDate's output split
     * on spaces, so that output needs at least six space-separated parts. The short month token is
     * shown as is, without expandMonthName.
     */
    public com.codename1.t.q createDateHeader(com.codename1.t.q lineSeparator, com.codename1.t.q daysContainer, com.codename1.t.ae monthDisplay, com.codename1.t.ae yearDisplay, Date date) {

        if (date == null) {
            monthDisplay.c("MMM");
            yearDisplay.c("yyyy");
        } else {
            String dateString = Logger.formatDate(date);
            String[] tokens = com.common.parser.StringSplitter.split(dateString, " ");
            monthDisplay.c(tokens[1]);
            yearDisplay.c(tokens[5]);
        }

        lineSeparator.a(monthDisplay);
        lineSeparator.a(daysContainer);

        lineSeparator.a(yearDisplay);

        return lineSeparator;
    }

    /**
     * The day is token 2 of the same split. daysPanel is given a new c_2 layout configured with
     * 0x04 through both b and a.
     */
    public com.codename1.t.q createDayPanel(com.codename1.t.q daysPanel, com.codename1.t.ae dayDisplay, Date date) {
        com.codename1.t.e.c_2 dayLayout = new com.codename1.t.e.c_2();
        dayLayout.b(0x04);
        dayLayout.a(0x04);

        daysPanel.a(dayLayout);
        if (date == null) {
            dayDisplay.c("DD");
        } else {
            dayDisplay.c(com.common.parser.StringSplitter.split(Logger.formatDate(date), " ")[2]);
        }

        daysPanel.a(dayDisplay);

        return daysPanel;
    }

    /**
     * Each of aZ(), bb(), bc() and ba() on a component gets identical values, keeping all four in
     * step. The monthDisplay side values scale with width as screenWidth / 33.333333f truncated to
     * int: a width of 480 gives 14.4, so 14, and 320 gives 9.6, so 9.
     */
    public void applyCalendarPadding(com.codename1.e.h picker, com.codename1.t.ae dayDisplay, com.codename1.t.q daysPanel, com.codename1.t.ae monthDisplay, com.codename1.t.q daysContainer) {
        picker.aZ().a(1, 1, 1, 1);
        picker.bb().a(1, 1, 1, 1);
        picker.bc().a(1, 1, 1, 1);
        picker.ba().a(1, 1, 1, 1);

        picker.aZ().b(50, 50, 50, 1);
        picker.bb().b(50, 50, 50, 1);
        picker.bc().b(50, 50, 50, 1);
        picker.ba().b(50, 50, 50, 1);

        dayDisplay.aZ().a(1, 1, 3, 3);
        dayDisplay.bb().a(1, 1, 3, 3);
        dayDisplay.bc().a(1, 1, 3, 3);
        dayDisplay.ba().a(1, 1, 3, 3);

        monthDisplay.aZ().a(1, 1, (int) (AppConstants.screenWidth / 33.333333f), (int) (AppConstants.screenWidth / 33.333333f));
        monthDisplay.bb().a(1, 1, (int) (AppConstants.screenWidth / 33.333333f), (int) (AppConstants.screenWidth / 33.333333f));
        monthDisplay.bc().a(1, 1, (int) (AppConstants.screenWidth / 33.333333f), (int) (AppConstants.screenWidth / 33.333333f));
        monthDisplay.ba().a(1, 1, (int) (AppConstants.screenWidth / 33.333333f), (int) (AppConstants.screenWidth / 33.333333f));

        daysContainer.aZ().a(1, 1, 1, 1);
        daysContainer.bb().a(1, 1, 1, 1);
        daysContainer.bc().a(1, 1, 1, 1);
        daysContainer.ba().a(1, 1, 1, 1);
    }

    /**
     * Builds the dialog in the same way as showCalendarDialog, except that the panel comes from
     * createDatePickerPanel, tied to the date button, and both size branches pass true.
     */
    public void showCalendarPopup(final com.codename1.t.d_2 button, final com.codename1.t.ae monthDisplay, final com.codename1.t.ae yearDisplay, final com.codename1.t.ae dayDisplay) {
        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 e) {

                dateDialog = new com.codename1.t.s();
                dateDialog.c("mainCont");
                com.codename1.t.q dialogContentPane = dateDialog.bT();
                dialogContentPane.a_("mainContCalee");
                dialogContentPane.a(new com.codename1.t.e.a_2());
                com.codename1.t.q pickerPanel = createDatePickerPanel(button, monthDisplay, yearDisplay, dayDisplay);
                dialogContentPane.a("Center", pickerPanel);
                com.codename1.t.a.d_2 showAnimation = com.codename1.t.a.d_2.b(1, false, 300);
                com.codename1.t.a.d_2 hideAnimation = com.codename1.t.a.d_2.b(1, true, 300);
                dateDialog.a(showAnimation);
                dateDialog.b(hideAnimation);
                dateDialog.d(new com.codename1.t.n("") {

                    @Override
                    public void a(com.codename1.t.b.a_2 ev) {
                    }

                });
                if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
                    dateDialog.b(15, 15, 15, 15, true);
                } else {
                    dateDialog.b(5, 5, 5, 5, true);
                }

            }
        });
    }

    /**
     * Unlike createCalendarPanel, this never seeds the DatePicker with selectedDate or dateOfBirth
     * and never records selectedDate, so each opening starts from the DatePicker's own initial
     * date.
     */
    public com.codename1.t.q createDatePickerPanel(final com.codename1.t.d_2 button, final com.codename1.t.ae monthDisplay, final com.codename1.t.ae yearDisplay, final com.codename1.t.ae dayDisplay) {
        com.codename1.t.q parentContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
        parentContainer.a_("mainCont");
        new com.codename1.t.i.c_2();
        monthLabel = new com.codename1.t.ae();
        yearLabel = new com.codename1.t.ae();
        dayLabel = new com.codename1.t.ae();
        final DatePicker datePicker = new DatePicker(monthLabel, yearLabel, dayLabel, controller);

        // Keeps the three labels in step with datePicker.bU(): token 1 goes through
        // controller.expandMonthName, while tokens 2 and 5 are shown unchanged.
        datePicker.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 e) {
                String dateString = Logger.formatDate(datePicker.bU());
                String[] tokens = com.common.parser.StringSplitter.split(dateString.toString(), " ");
                String displayMonth = controller.expandMonthName(tokens[1]);
                monthLabel.c(displayMonth);
                dayLabel.c("" + tokens[2]);
                yearLabel.c("" + tokens[5]);

            }
        });

        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            calendarContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(0x04));
        } else {
            calendarContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        }

        calendarContainer.a_("mainCont");
        monthLabel.a_("monthLabelUiid");
        dayLabel.a_("monthLabelUiid");
        yearLabel.a_("monthLabelUiid");
        // Fills the labels once before the dialog shows, so they display the picker's starting
        // date before any change event.
        String dateString = Logger.formatDate(datePicker.bU());
        String[] tokens = com.common.parser.StringSplitter.split(dateString.toString(), " ");
        String displayMonth = controller.expandMonthName(tokens[1]);
        monthConverter.toMonthNumber(tokens[1]);
        monthLabel.c(displayMonth);
        dayLabel.c("" + tokens[2]);
        yearLabel.c("" + tokens[5]);

        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            AppMain.themeManager.applyConditionalStyle(monthLabel, 0.075f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, 0.075f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, 0.075f, false, ThemeConstants.primaryColor);
        } else {
            AppMain.themeManager.applyConditionalStyle(monthLabel, 0.04f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, 0.04f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, 0.04f, false, ThemeConstants.primaryColor);
        }

        calendarContainer.a(monthLabel);
        calendarContainer.a(dayLabel);
        calendarContainer.a(yearLabel);

        com.codename1.t.q topLine = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        topLine.a_("ContainerTopLine");
        topLine.aZ().a(ThemeConstants.primaryColor);
        topLine.aZ().h(255);

        calendarContainer.a(topLine);
        com.codename1.t.q bottomLine = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 1));
        bottomLine.a_("contBacktop");
        com.codename1.t.d_2 selectButton = new com.codename1.t.d_2("Done");

        selectButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 event) {
                datePicker.c(true);
                Date dateValue = datePicker.bU();
                datePicker.l();
                datePicker.an();

                String dateString = Logger.formatDate(dateValue);
                String[] tokens = com.common.parser.StringSplitter.split(dateString.toString(), " ");
                // convertedMonth is whatever toMonthNumber returns for the short month token.
                // dobString joins year, that value and day with hyphens so it lines up with the
                // "yyyy-MM-dd" text formatDate builds for today.
                String convertedMonth = monthConverter.toMonthNumber(tokens[1]);
                String fullMonthName = controller.expandMonthName(tokens[1]);

                monthLabel.c(fullMonthName);
                dayLabel.c("" + tokens[2]);
                yearLabel.c("" + tokens[5]);
                String dobString = tokens[5] + "-" + convertedMonth + "-" + tokens[2];
                String currentDate = formatDate(new Date());
                // A date equal to today passes, because isDateNotAfter uses <=. A later date skips
                // dateDialog.ch() and leaves selectedDateText unchanged, keeping any earlier
                // accepted choice, then shows the error text.
                if (isDateNotAfter(dobString, currentDate)) {
                    dateDialog.ch();
                    selectedDateText = fullMonthName + " " + tokens[2] + ", " + tokens[5];
                    // On "rim" of any width the date button text is refreshed. dateButton is the
                    // field set by createDateButton, which only runs on narrow "rim" screens, so
                    // on wider "rim" screens that field may never have been assigned.
                    if ("rim".equalsIgnoreCase(AppConstants.platform)) {

                        com.codename1.j.f sdf = new com.codename1.j.f("dd MMM,yyyy");

                        String formattedDate = sdf.a(dateValue);

                        dateButton.c(formattedDate);

                    }
                    // These display pieces come from createDateButton by way of showCalendarPopup;
                    // they receive the short month token, not the expanded name.
                    monthDisplay.c(tokens[1]);
                    yearDisplay.c(tokens[5]);
                    dayDisplay.c(tokens[2]);

                } else {
                    com.codename1.t.s dlg = new com.codename1.t.s();
                    controller.populateDialog(dlg, "DOB  must be less than or equal to Current date", "Date").cf();
                }

            }
        });

        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            selectButton.a_("popupquote");
        } else {
            selectButton.a_("Quote");
        }
        AppMain.buttonStyler.stylePressedButton(selectButton);
        bottomLine.a(selectButton);
        parentContainer.a("Center", datePicker);
        parentContainer.a("South", bottomLine);
        parentContainer.a("North", calendarContainer);

        return parentContainer;

    }

    /**
     * Seeds the DatePicker with selectedDate first and dateOfBirth second; with neither set, the
     * picker keeps its own starting date.
     */
    public com.codename1.t.q createCalendarPanel(final com.codename1.e.h picker, final com.codename1.t.ae monthDisplay, final com.codename1.t.ae yearDisplay, final com.codename1.t.ae dayDisplay) {
        com.codename1.t.q parentContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
        parentContainer.a_("mainCont");
        new com.codename1.t.i.c_2();
        monthLabel = new com.codename1.t.ae();
        yearLabel = new com.codename1.t.ae();
        dayLabel = new com.codename1.t.ae();
        final DatePicker datePicker = new DatePicker(monthLabel, yearLabel, dayLabel, controller);
        if (selectedDate != null) {
            datePicker.a(selectedDate);
        } else if (dateOfBirth != null) {
            datePicker.a(dateOfBirth);
        }

        datePicker.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 e) {
                String dateString = Logger.formatDate(datePicker.bU());
                String[] tokens = com.common.parser.StringSplitter.split(dateString.toString(), " ");
                String displayMonth = controller.expandMonthName(tokens[1]);
                monthLabel.c(displayMonth);
                dayLabel.c("" + tokens[2]);
                yearLabel.c("" + tokens[5]);

            }
        });

        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            calendarContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(0x04));
        } else {
            calendarContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        }

        calendarContainer.a_("mainCont");
        monthLabel.a_("monthLabelUiid");
        dayLabel.a_("monthLabelUiid");
        yearLabel.a_("monthLabelUiid");
        String dateString = Logger.formatDate(datePicker.bU());
        String[] tokens = com.common.parser.StringSplitter.split(dateString.toString(), " ");
        String displayMonth = controller.expandMonthName(tokens[1]);
        monthConverter.toMonthNumber(tokens[1]);
        monthLabel.c(displayMonth);
        dayLabel.c("" + tokens[2]);
        yearLabel.c("" + tokens[5]);

        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            AppMain.themeManager.applyConditionalStyle(monthLabel, 0.075f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, 0.075f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, 0.075f, false, ThemeConstants.primaryColor);
        } else {
            AppMain.themeManager.applyConditionalStyle(monthLabel, 0.04f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, 0.04f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, 0.04f, false, ThemeConstants.primaryColor);
        }

        calendarContainer.a(monthLabel);
        calendarContainer.a(dayLabel);
        calendarContainer.a(yearLabel);

        com.codename1.t.q topLine = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        topLine.a_("ContainerTopLine");
        topLine.aZ().a(ThemeConstants.primaryColor);
        topLine.aZ().h(255);

        calendarContainer.a(topLine);
        com.codename1.t.q bottomLine = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 1));
        bottomLine.a_("contBacktop");
        com.codename1.t.d_2 selectButton = new com.codename1.t.d_2("Done");

        selectButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 event) {
                datePicker.c(true);
                Date dateValue = datePicker.bU();
                // selectedDate is stored before the not-after-today check, so a rejected date is
                // still the one preselected next time. selectedDateText keeps the last accepted
                // value.
                selectedDate = dateValue;
                datePicker.l();
                datePicker.an();

                String dateString = Logger.formatDate(dateValue);
                String[] tokens = com.common.parser.StringSplitter.split(dateString.toString(), " ");
                String convertedMonth = monthConverter.toMonthNumber(tokens[1]);
                String fullMonthName = controller.expandMonthName(tokens[1]);

                monthLabel.c(fullMonthName);
                dayLabel.c("" + tokens[2]);
                yearLabel.c("" + tokens[5]);
                String dobString = tokens[5] + "-" + convertedMonth + "-" + tokens[2];
                String currentDate = formatDate(new Date());
                // On success, selectedDateText is built in the same shape as in updateDateLabel.
                // There is no dateButton update on this path.
                if (isDateNotAfter(dobString, currentDate)) {
                    dateDialog.ch();
                    selectedDateText = fullMonthName + " " + tokens[2] + ", " + tokens[5];
                    monthDisplay.c(tokens[1]);
                    yearDisplay.c(tokens[5]);
                    dayDisplay.c(tokens[2]);

                } else {
                    com.codename1.t.s dlg = new com.codename1.t.s();
                    controller.populateDialog(dlg, "DOB  must be less than or equal to Current date", "Date").cf();
                }

            }
        });

        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            selectButton.a_("popupquote");
        } else {
            selectButton.a_("Quote");
        }
        AppMain.buttonStyler.stylePressedButton(selectButton);
        bottomLine.a(selectButton);
        parentContainer.a("Center", datePicker);
        parentContainer.a("South", bottomLine);
        parentContainer.a("North", calendarContainer);

        return parentContainer;

    }

    /**
     * Builds the expanded month, a space, the day token, a comma and space, then the year token,
     * and writes only selectedDateText. No on-screen piece is touched.
     */
    public void updateDateLabel(Date dob) {
        String dateString = Logger.formatDate(dob);
        String[] tokens = com.common.parser.StringSplitter.split(dateString.toString(), " ");
        String displayMonth = controller.expandMonthName(tokens[1]);
        selectedDateText = displayMonth + " " + tokens[2] + ", " + tokens[5];
    }

    // Compares two yyyy-MM-dd dates as yyyyMMdd numbers.
    public boolean isDateNotAfter(String sourceDate, String targetDate) {

        // The joined parts become one int, so numeric order matches calendar order only when month
        // and day have the same digit count in both strings. Equal values count as not after, and
        // Integer.parseInt throws NumberFormatException on any non-digit part.
        boolean isNotAfter = false;
        String[] sourceParts = com.common.parser.StringSplitter.split(sourceDate, "-");
        int sourceValue = Integer.parseInt(sourceParts[0] + sourceParts[1] + sourceParts[2]);
        String[] targetParts = com.common.parser.StringSplitter.split(targetDate, "-");
        int targetValue = Integer.parseInt(targetParts[0] + targetParts[1] + targetParts[2]);

        if (sourceValue <= targetValue) {
            isNotAfter = true;
        }

        return isNotAfter;
    }

    /**
     * Sets the dateButton field and gives it text from the pattern "dd MMM,yyyy"; the
     * createDatePickerPanel Done handler later rewrites that text with the same pattern.
     */
    public com.codename1.t.d_2 createDateButton(Date value) {
        dateButton = new com.codename1.t.d_2();
        dateButton.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(dateButton);
        com.codename1.j.f sdf = new com.codename1.j.f("dd MMM,yyyy");
        String dobFormatted = sdf.a(value);

        dateButton.c(dobFormatted);
        com.codename1.t.ae monthDisplay = new com.codename1.t.ae();
        monthDisplay.a_("monthUiid");
        com.codename1.t.ae yearDisplay = new com.codename1.t.ae();
        yearDisplay.a_("monthUiid");
        com.codename1.t.ae dayDisplay = new com.codename1.t.ae();
        dayDisplay.a_("DateUiidProp");
        // These display pieces are not added to any container here; they only reach
        // showCalendarPopup, whose Done handler writes to them.
        showCalendarPopup(dateButton, monthDisplay, yearDisplay, dayDisplay);
        com.codename1.t.q daysContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        daysContainer.a_("daysCont1");

        com.codename1.t.q lineSeparator = new com.codename1.t.q(new com.codename1.t.e.b_2(0x02));
        lineSeparator.a_("LineSeparator");

        com.codename1.t.q daysPanel = new com.codename1.t.q();
        daysPanel.a_("daysCont");

        return dateButton;
    }

    /**
     * The size factor is ThemeConstants.topOffset.
     */
    public com.codename1.t.ae createTitleLabel(String title) {
        com.codename1.t.ae label = new com.codename1.t.ae(title);
        label.a_("titleProp1");
        styleLabel(label, ThemeConstants.topOffset);
        return label;
    }

    /**
     * aZ().e receives borderColor first. The font then comes from helveticaNeueCondFont on "ios"
     * and from robotoBoldFont on every other platform, both with the same sizeFactor.
     */
    public void styleLabel(com.codename1.t.ae label, float sizeFactor) {
        label.aZ().e(ThemeConstants.borderColor);
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            label.aZ().a(controller.fontFactory.helveticaNeueCondFont(sizeFactor));
        } else {
            label.aZ().a(controller.fontFactory.robotoBoldFont(sizeFactor));
        }
    }

    /**
     * Shows the same "PolicyId" entry that fetchPolicyDetails sends in the request.
     */
    public com.codename1.t.q createPolicyIdPanel() {
        com.codename1.t.q mainPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(0x01));
        mainPanel.a_("mainCont");
        com.codename1.t.ae captionLabel = new com.codename1.t.ae("Policy Id: ");
        captionLabel.a_("quoteDetailsHeader");
        captionLabel.aZ().e(ThemeConstants.borderColor);
        com.codename1.t.ae valueLabel = new com.codename1.t.ae((String) policyDetails.get("PolicyId"));
        valueLabel.a_("amountData");
        styleHelper.applyCaptionColor(valueLabel, ThemeConstants.primaryColor);
        mainPanel.a(captionLabel);
        mainPanel.a(valueLabel);

        return mainPanel;
    }

    /**
     * The title has ": " appended, so "Created On" is shown as "Created On: " before the value.
     */
    public com.codename1.t.q createDetailRow(String label, String value) {
        com.codename1.t.q panel = new com.codename1.t.q(new com.codename1.t.e.b_2(0x01));
        panel.a_("mainContImage");
        com.codename1.t.ae titleLabel = new com.codename1.t.ae(label + ": ");
        titleLabel.a_("detailsTitle");
        styleHelper.applyBorderStyle(titleLabel);
        com.codename1.t.ae valueLabel = new com.codename1.t.ae(value);
        valueLabel.a_("detailsData");
        styleHelper.applyMarginStyleAlt(valueLabel);
        panel.a(titleLabel);
        panel.a(valueLabel);
        return panel;
    }

    public com.codename1.t.ae createDetailHeader(String text) {
        com.codename1.t.ae label = new com.codename1.t.ae(text);

        // Only narrow "rim" screens call label.e(true); every header then gets
        // "quoteDetailsHeader" and borderColor through applyThinColorAlt.
        if ("rim".equalsIgnoreCase(AppConstants.platform) && (AppConstants.screenWidth < 490)) {
            label.e(true);
        }

        label.a_("quoteDetailsHeader");
        styleHelper.applyThinColorAlt(label, ThemeConstants.borderColor);

        return label;
    }

    /**
     * Passes the pattern "yyyy-MM-dd" to sdf.a. Both Done handlers use the result for new Date()
     * as the upper bound in isDateNotAfter.
     */
    public String formatDate(Date dateValue) {
        com.codename1.j.f sdf = new com.codename1.j.f("yyyy-MM-dd");

        return sdf.a(dateValue);
    }

}
