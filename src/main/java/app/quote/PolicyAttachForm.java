/*
 * Builds an attachments screen where a user enters a policy number and a date of birth, then sends
 * both to a server to link the policy. createForm must run first, because createPolicyFields hands
 * the mainContainer it creates to FieldValidator2. The date comes from a picker whose popup, built
 * by buildCalendarPopup and buildCalendarContent, stores dateOfBirth only when Done is pressed
 * with a date not after today. The Attach button runs validateInput and then submitAttach, which
 * sends an XML request; on result "1000" it reloads the policies and passes a new page to
 * navigator under the name "My Policies".
 */
package app.quote;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class PolicyAttachForm {
    com.codename1.t.y mainContainer;
    com.codename1.t.av policyField;
    com.codename1.t.s dateDialog;
    com.codename1.t.ae monthLabel;
    com.codename1.t.ae yearLabel;
    com.codename1.t.ae dayLabel;
    com.codename1.t.q dateContainer;
    /**
     * Last date read by the Done handler, set even when the check that follows rejects it; null
     * until then, and each later popup starts from it.
     */
    Date selectedDate;
    DateFormatter monthConverter = new DateFormatter();
    /**
     * Stays empty until Done accepts a date, and validateInput treats the empty string as not
     * chosen. Once set it holds year, numeric month and day joined by hyphens.
     */
    String dateOfBirth = "";
    AppMain app;
    com.codename1.t.y contentForm;
    com.codename1.t.as navigator;
    /**
     * Replaced by submitAttach after a successful attach, so from then on the field refers to the
     * new policies page.
     */
    com.codename1.t.q policiesContainer;
    
    public PolicyAttachForm(AppMain app, com.codename1.t.y contentForm, com.codename1.t.as navigator, com.codename1.t.q policiesContainer){
    	this.app = app;
    	this.contentForm = contentForm;
    	this.navigator = navigator;
    	this.policiesContainer = policiesContainer;
    }
    
    public com.codename1.t.y createForm(){
        mainContainer = new com.codename1.t.y();
        app.applyIosHeaderPadding(mainContainer);
        app.attachBackHandler(mainContainer, contentForm);
        mainContainer.a(new com.codename1.t.e.a_2());
        mainContainer.a("North", app.buildNavHeader(contentForm, "Attachments",AppMain.mainForm));
        com.codename1.t.q mainCont = createPolicyFields();
        mainContainer.a("Center", mainCont);
        return mainContainer;
    }
    
    public com.codename1.t.q createPolicyFields() {
        // mainContainer is assigned in createForm; calling this method before createForm passes
        // null here.
        FieldValidator2 fieldValidator = new FieldValidator2(mainContainer);
        com.codename1.t.q policyFields = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        policyFields.a_("TextFieldsCont");
        policyFields.h(true);
        app.styleContainer(policyFields);

        com.codename1.t.ae policyNumberLabel = new com.codename1.t.ae("Policy Number");
        policyNumberLabel.a_("titleProp1");
        styleTitleLabel(policyNumberLabel, ThemeConstants.topOffset);

        com.codename1.t.ae policyNumberError = new com.codename1.t.ae();
        policyNumberError.a_("errorText");
        styleErrorLabel(policyNumberError, ThemeConstants.bottomOffset);

        com.codename1.t.q policyNumberTitle = new com.codename1.t.q(new com.codename1.t.e.a_2());
        policyNumberTitle.a("West", policyNumberLabel);
        policyNumberTitle.a("Center", policyNumberError);

        policyField = new com.codename1.t.av();
        policyField.d("Enter Policy Number");
        policyField.a_("emailTextField");
        // bindValidator receives both the empty-field and the invalid-number messages along with
        // policyNumberError, and its returned row, not policyNumberTitle itself, is what goes into
        // the form.
        com.codename1.t.q policyNumberRow = fieldValidator.bindValidator(policyNumberTitle, policyField, 1, "Policy Number Cannot Be Empty", "Enter Valid Policy Number", policyNumberError);

        com.codename1.t.ae dobLabel = new com.codename1.t.ae("Date Of Birth");
        dobLabel.a_("titleProp1");
        styleTitleLabel(dobLabel, ThemeConstants.topOffset);

        policyFields.a(policyNumberRow);
        policyFields.a(policyField);
        policyFields.a(dobLabel);

        com.codename1.t.e.c_2 calendarLayout = new com.codename1.t.e.c_2();
        calendarLayout.a(4);
        calendarLayout.b(4);

        com.codename1.t.q calendarCont = new com.codename1.t.q(calendarLayout);
        // The picker first shows today's month, year and day; the chosen value is kept separately
        // in dateOfBirth.
        calendarCont.a(createCalendar(new Date()));

        policyFields.a(calendarCont);
        policyFields.a(createFooter());

        return policyFields;
    }
    
    public com.codename1.t.q createFooter() {
        com.codename1.t.e.c_2 footerLayout = new com.codename1.t.e.c_2();
        footerLayout.b(4);
        footerLayout.a(0);

        com.codename1.t.q footerCont = new com.codename1.t.q(footerLayout);
        footerCont.a_("FooterContainer2");

        com.codename1.t.d_2 attachButton = new com.codename1.t.d_2("       Attach       ");

        attachButton.a_("QuoteNonImage");
        AppMain.buttonStyler.styleNormalButton(attachButton);
        bindAttachAction(attachButton);

        footerCont.a(attachButton);
        return footerCont;
    }

    public void bindAttachAction(com.codename1.t.d_2 attachButton) {
        attachButton.a(new com.codename1.t.b.b_2(){
            @Override
            public void a(com.codename1.t.b.a_2 evt){
                // Nothing is sent unless both checks in validateInput pass.
                if (validateInput()){
                    submitAttach();
                }
            }
        });
    }
    
    /**
     * Checks the date first and then the policy number, so only the first missing value gets a
     * dialog; returns true only when dateOfBirth is non-empty and policyField.r() is not empty.
     */
    public boolean validateInput(){
    	boolean isValid = false;
    	com.codename1.t.s message = null;
        if(dateOfBirth.equalsIgnoreCase("")){
        	message = new com.codename1.t.s();
        	app.populateDialog(message, "Select Date Of Birth ", "Date Of Birth");
        	AppMain.configureDialogLayout(message);
        }else if(policyField.r().equals("")){
	        	message = new com.codename1.t.s();
	    		app.populateDialog(message, "Policy Number Cannot Be Empty", "Policy Number");
	    		AppMain.configureDialogLayout(message);
        }else{
        	isValid = true;
        }
        return isValid;
    }

    public void submitAttach(){
        com.codename1.t.s messageDialog = app.buildMessageDialog("Attaching..");
        messageDialog.cf();

        StringBuffer request = new StringBuffer();
        // Only the user-typed policy number passes through escapeXml; the session token and
        // dateOfBirth are appended as they are.
        request.append("<Request>").append("<ActionType>").append("3").append("</ActionType>");
        request.append("<SessionToken>").append(app.sessionToken).append("</SessionToken>");
        request.append("<PolicyNumber>").append(escapeXml(policyField.r())).append("</PolicyNumber>");
        request.append("<DOB>").append(dateOfBirth).append("</DOB>").append("</Request>");

        // execute returns its Hashtable directly, so messageDialog.cf() before this call and ch()
        // after it bracket the whole request.
        Hashtable response = app.requestProcessor.execute("https://m.insurer.example/portal/process", request.toString(), true, true);
        messageDialog.ch();
        ResponseValidator validator = new ResponseValidator();
        // The status is read only after the validator accepts the response; otherwise nothing
        // further happens here.
        if(validator.validateResult(response, app)){
            String statusCode = (String)response.get("result");
            // Only "1000", compared ignoring case, counts as success; any other result sets
            // shouldRefresh to false and shows the Attach Failed dialog. A response without
            // "result" leaves statusCode null, and this call throws NullPointerException.
            if(statusCode.equalsIgnoreCase("1000")){
            	app.shouldRefresh = true;
                PolicyRenewalScreen policiesScreen = new PolicyRenewalScreen(app, navigator, policiesContainer, contentForm);

                // Cleared before loadPolicies is called; this method shows its own "Getting
                // Policies..." dialog around that call.
                app.showPolicyProgress = false;

                com.codename1.t.s loadingDialog = app.buildMessageDialog("Getting Policies...");
                loadingDialog.cf();

                Vector policies = policiesScreen.loadPolicies();

                // Closes the "Getting Policies..." dialog ("Attaching.." was closed above).
                loadingDialog.ch();

                // The loaded list is stored in app.cachedPolicies, and the page below is built
                // from the same Vector.
                app.cachedPolicies.setItems(policies);

                // Reassigning the field means the LoginScreen created below and later uses of this
                // form see the new page.
                policiesContainer = policiesScreen.buildPolicyPage(policies, contentForm, app.lastForm);
                navigator.y(1);
                navigator.aL();
                navigator.a("My Policies", policiesContainer);
                // The swap recreates the tab buttons: style and bind them again, as LoginScreen.login does.
                new LoginScreen(app, contentForm, navigator, policiesContainer, null).styleTabButtons();
                navigator.A(1);
                contentForm.cf();
            }else{
            	app.shouldRefresh = false;
            	com.codename1.t.s message = new com.codename1.t.s();
	        	app.populateDialog(message, "Failed:: Please,Try With Valid Values","Attach Failed");
	        	AppMain.configureDialogLayout(message);
            }
        }
    }

    // Escapes user text before it is placed inside the XML request.
    private String escapeXml(String value) {
        // A null value comes back as null, and StringBuffer.append then writes the text "null"
        // into the request.
        if (value == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        for (int index = 0; index < value.length(); index++) {
            char ch = value.charAt(index);
            // Replaces the five characters XML reserves with entities and copies every other
            // character, so A&B<1> becomes A&amp;B&lt;1&gt;.
            switch (ch) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(ch);
            }
        }
        return escaped.toString();
    }
    
    
    /**
     * Sets the label colour and picks the iOS or default title font for the given size.
     */
    public void styleTitleLabel(com.codename1.t.ae label, float sizeFactor){
    	label.aZ().e(ThemeConstants.primaryColor);
        if("ios".equalsIgnoreCase(AppConstants.platform)){
        	label.aZ().a(app.fontFactory.helveticaNeueCondFont(sizeFactor));
        }else{
        	label.aZ().a(app.fontFactory.robotoBoldFont(sizeFactor));
        }
    }
    
    /**
     * Picks the iOS or other-platform font from app.fontFactory at sizeFactor; unlike
     * styleTitleLabel, it applies no ThemeConstants.primaryColor.
     */
    public void styleErrorLabel(com.codename1.t.ae label, float sizeFactor){
        if("ios".equalsIgnoreCase(AppConstants.platform)){
        	label.aZ().a(app.fontFactory.helveticaNeueFont(sizeFactor));
        }else{
        	label.aZ().a(app.fontFactory.robotoLightFont(sizeFactor));
        }
    }
    
    /**
     * The Date argument only fills the initial month, year and day text; the popup's picker starts
     * from the selectedDate field instead. monthUi, yearUi and dateUi are shared with the popup so
     * that Done can update them.
     */
    public com.codename1.e.h createCalendar(Date selectedDate){
    	com.codename1.e.h picker = new com.codename1.e.h();
    	com.codename1.t.ae monthUi = new com.codename1.t.ae();
        monthUi.a_("monthUiid");
        com.codename1.t.ae yearUi = new com.codename1.t.ae();
        yearUi.a_("monthUiid");
        com.codename1.t.ae dateUi = new com.codename1.t.ae();
        dateUi.a_("DateUiidProp");
        picker.a_("calButtonProp");
        buildCalendarPopup(picker, monthUi, yearUi, dateUi);
        com.codename1.t.q monthYearContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        monthYearContainer.a_("daysCont1");
        com.codename1.t.q separatorContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        separatorContainer.a_("LineSeparator");
        com.codename1.t.q dayContainer = new com.codename1.t.q(); 
        dayContainer.a_("daysCont");
        styleCalendarLayout(picker, dateUi, dayContainer, monthUi, monthYearContainer);
        new ButtonStyler().styleDatePickerAlt(picker, monthUi, yearUi, dateUi, separatorContainer, monthYearContainer, dayContainer);
        picker.a("West", buildMonthPanel(separatorContainer, monthYearContainer, monthUi, yearUi, selectedDate));
        picker.a("Center", buildDayPanel(dayContainer, dateUi, selectedDate));
        return picker;
    }    
    
    public void styleCalendarLayout(com.codename1.e.h picker, com.codename1.t.ae dateUi, com.codename1.t.q dayContainer, com.codename1.t.ae monthUi, com.codename1.t.q monthYearContainer){
        picker.aZ().a(1, 1, 1, 1);
        picker.bb().a(1, 1, 1, 1);
        picker.bc().a(1, 1, 1, 1);
        picker.ba().a(1, 1, 1, 1);
        picker.aZ().b(50, 50, 50, 1);
        picker.bb().b(50, 50, 50, 1);
        picker.bc().b(50, 50, 50, 1);
        picker.ba().b(50, 50, 50, 1);
        dateUi.aZ().a(1, 1, 3, 3);
        dateUi.bb().a(1, 1, 3, 3);
        dateUi.bc().a(1, 1, 3, 3);
        dateUi.ba().a(1, 1, 3, 3);
        // Scales with screen height: 800 / 33.333332F gives 24, and 480 gives 14.4, cast down to
        // 14. The same four arguments are passed to each of aZ(), bb(), bc() and ba().
        monthUi.aZ().a(1, 1, (int)(AppConstants.screenHeight / 33.333332F), (int)(AppConstants.screenHeight / 33.333332F));
        monthUi.bb().a(1, 1, (int)(AppConstants.screenHeight / 33.333332F), (int)(AppConstants.screenHeight / 33.333332F));
        monthUi.bc().a(1, 1, (int)(AppConstants.screenHeight / 33.333332F), (int)(AppConstants.screenHeight / 33.333332F));
        monthUi.ba().a(1, 1, (int)(AppConstants.screenHeight / 33.333332F), (int)(AppConstants.screenHeight / 33.333332F));
        monthYearContainer.aZ().a(1, 1, 1, 1);
        monthYearContainer.bb().a(1, 1, 1, 1);
        monthYearContainer.bc().a(1, 1, 1, 1);
        monthYearContainer.ba().a(1, 1, 1, 1);
    }
    
    public com.codename1.t.q buildMonthPanel(com.codename1.t.q separatorContainer, com.codename1.t.q monthYearContainer, com.codename1.t.ae monthUi, com.codename1.t.ae yearUi, Date selectedDate){
        // Relies on the Logger.formatDate text, split on single spaces, having the month at index
        // 1 and the year at index 5; fewer than six parts throws ArrayIndexOutOfBoundsException.
        // The month is shown as split, without app.expandMonthName.
        String dateString = Logger.formatDate(selectedDate);
        String dateParts[] = StringSplitter.split(dateString, " ");      
        String month = dateParts[1];
        String year = dateParts[5];
        monthUi.c(month);
        yearUi.c(year);
        monthYearContainer.a(monthUi);
        monthYearContainer.a(separatorContainer);
        monthYearContainer.a(yearUi);
        return monthYearContainer;
    }
    
    public com.codename1.t.q buildDayPanel(com.codename1.t.q dayContainer, com.codename1.t.ae dateUi, Date selectedDate){
        String dateString = Logger.formatDate(selectedDate);
        String dateParts[] = StringSplitter.split(dateString, " ");
        // Index 2 is the day, as in the Done handler; dayContainer is given a fresh layout each
        // time this panel is built.
        String day = dateParts[2];
        com.codename1.t.e.c_2 dayLayout = new com.codename1.t.e.c_2();
        dayLayout.b(4);
        dayLayout.a(4);
        dayContainer.a(dayLayout);
        dateUi.c(day);
        dayContainer.a(dateUi);
        return dayContainer;
    }
    
    /**
     * Each tap creates a new popup dialog, so the field dateDialog always refers to the most
     * recent popup.
     */
    public void buildCalendarPopup(final com.codename1.e.h picker, final com.codename1.t.ae monthUi, final com.codename1.t.ae yearUi, final com.codename1.t.ae dateUi){
        picker.a(new com.codename1.t.b.b_2(){
        	@Override
        	public void a(com.codename1.t.b.a_2 evt) {
        		// Assigned before buildCalendarContent runs, because its Done handler closes the
        		// popup through this field.
        		dateDialog = new com.codename1.t.s();
        		dateDialog.c("mainCont");
        		com.codename1.t.q dialogContent = dateDialog.bT();
        		dialogContent.a_("mainContCalee");
        		dialogContent.a(new com.codename1.t.e.a_2());
        		dialogContent.a("Center", buildCalendarContent(picker, monthUi, yearUi, dateUi));
    		    com.codename1.t.a.d_2 showAnimation = com.codename1.t.a.d_2.b(1, false, 300);
    		    com.codename1.t.a.d_2 hideAnimation = com.codename1.t.a.d_2.b(1, true, 300);
    	        dateDialog.a(showAnimation);
    		    dateDialog.b(hideAnimation);
    		    dateDialog.d(new com.codename1.t.n("") {
    		    	@Override
    		    	public void a(com.codename1.t.b.a_2 evt) {
    		    	}
    		    });
    		    // The small-screen "rim" case passes 15 for each of the four values instead of 5.
    		    if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
    		    	dateDialog.b(15, 15, 15, 15, true);
    		    }else{
	    		    dateDialog.b(5, 5, 5, 5, true);
    		    }
            }
        });
    }
    
    public com.codename1.t.q buildCalendarContent(final com.codename1.e.h picker, final com.codename1.t.ae monthUi, final com.codename1.t.ae yearUi, final com.codename1.t.ae dateUi) {
        com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        mainCont.a_("mainCont");
        new com.codename1.t.i.c_2();
        // These label fields are replaced on every popup, so the DatePicker listener and the Done
        // handler act on the current popup's labels.
        monthLabel = new com.codename1.t.ae();
        yearLabel = new com.codename1.t.ae();
        dayLabel = new com.codename1.t.ae();
        final DatePicker datePicker = new DatePicker(monthLabel, yearLabel, dayLabel, app);
        // This is the field, which stays null until the first Done, so the first popup starts from
        // DatePicker's own initial date.
        if(selectedDate != null){
        	datePicker.a(selectedDate);
        }
        
        // Refreshes the three labels each time the picker reports a change, with the month
        // expanded by app.expandMonthName; dateOfBirth is not touched until Done.
        datePicker.a(new com.codename1.t.b.b_2(){
        	@Override
        	public void a(com.codename1.t.b.a_2 evt) {
        		String dateString = Logger.formatDate(datePicker.bU()).toString();
                String dateParts[] = StringSplitter.split(dateString, " "); 
                String expandedMonth = app.expandMonthName(dateParts[1]);
                monthLabel.c(expandedMonth);
                dayLabel.c(""+dateParts[2]);
                yearLabel.c(""+dateParts[5]);
            }
        });
        
        if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
        	dateContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        }else{
        	dateContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        }
        
        dateContainer.a_("mainCont"); 
        monthLabel.a_("monthLabelUiid");
        dayLabel.a_("monthLabelUiid");
        yearLabel.a_("monthLabelUiid");
        
        // Fills the labels once for the picker's starting date, before any change event arrives.
        String dateString = Logger.formatDate(datePicker.bU()).toString();
        String dateParts[] = StringSplitter.split(dateString, " ");
        String expandedMonth = app.expandMonthName(dateParts[1]);
        monthConverter.toMonthNumber(dateParts[1]);
        monthLabel.c(expandedMonth);
        dayLabel.c("" + dateParts[2]);
        yearLabel.c("" + dateParts[5]);
        
        // Small "rim" screens use size 0.075f instead of 0.04f; in both cases only the day label
        // passes true and ThemeConstants.borderColor.
        if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
        	AppMain.themeManager.applyConditionalStyle(monthLabel, 0.075f, false ,ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, 0.075f, true ,ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, 0.075f, false ,ThemeConstants.primaryColor);
        }else{
        	AppMain.themeManager.applyConditionalStyle(monthLabel, 0.04f, false ,ThemeConstants.primaryColor);
        	AppMain.themeManager.applyConditionalStyle(dayLabel, 0.04f, true, ThemeConstants.borderColor);
        	AppMain.themeManager.applyConditionalStyle(yearLabel, 0.04f, false ,ThemeConstants.primaryColor);
        }
        
        dateContainer.a(monthLabel);
        dateContainer.a(dayLabel);
        dateContainer.a(yearLabel);
        
        com.codename1.t.q topLineContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        topLineContainer.a_("ContainerTopLine");
        topLineContainer.aZ().a(ThemeConstants.primaryColor);
        topLineContainer.aZ().h(255);
        dateContainer.a(topLineContainer);
        
        com.codename1.t.q backContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 1));
        backContainer.a_("contBacktop");

        com.codename1.t.d_2 doneButton = new com.codename1.t.d_2("Done");
        doneButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
            	datePicker.c(true);
            	Date date = datePicker.bU();
            	// Stored before the check below, so a rejected future date still becomes the
            	// starting date of the next popup.
            	selectedDate = date;
        	    datePicker.l();
        	    datePicker.an();
        	    String dateString = Logger.formatDate(date).toString();
        	    String dateParts[] = StringSplitter.split(dateString, " ");
        	    String numericMonth = monthConverter.toMonthNumber(dateParts[1]);
        	    String expandedMonth = app.expandMonthName(dateParts[1]);
            	monthLabel.c(expandedMonth);
            	dayLabel.c("" + dateParts[2]);
            	yearLabel.c("" + dateParts[5]);
            	// Built as year, numeric month and day, so parts "1", "02" and "03" give
            	// "1-02-03", which is then compared with today's yyyy-MM-dd text.
            	String dobString = dateParts[5]+"-"+numericMonth+"-"+dateParts[2];
            	String currentDate = formatDate(new Date());
            	
            	// A later date shows the message and leaves both the popup and dateOfBirth
            	// unchanged; an equal or earlier date closes the popup and stores the same string
            	// as dateOfBirth.
            	if(!isDateNotAfter(dobString,currentDate)){
            		com.codename1.t.s message = new com.codename1.t.s();
            		app.populateDialog(message, "DOB  must be less than or equal to Current date", "Date");
            		message.b("Center", true);
            	}else{
	            	 dateDialog.ch();
	         	     dateOfBirth = dateParts[5]+"-"+numericMonth+"-"+dateParts[2];
	         	     // The picker on the form gets the unexpanded month from the split, matching
	         	     // buildMonthPanel.
	         	     monthUi.c(dateParts[1]);
	                 yearUi.c(dateParts[5]);
	                 dateUi.c(dateParts[2]);
				}
            }
        });
        // The same small-screen test used elsewhere picks a separate style name for the Done
        // button.
        if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490){
        	doneButton.a_("popupquote");
        }else{
        	doneButton.a_("Quote");
        }
        AppMain.buttonStyler.stylePressedButton(doneButton);
        backContainer.a(doneButton);
        mainCont.a("Center", datePicker);
        mainCont.a("South", backContainer);
        mainCont.a("North", dateContainer);
        return mainCont;
    }  
    
    // Compares two yyyy-MM-dd strings as numbers made from their parts.
    public boolean isDateNotAfter(String sourceDate, String targetDate) {
        boolean isNotAfter = false;
        String[] sourceParts = StringSplitter.split(sourceDate, "-");
        // Joins each string's three parts and compares them as one int, so "1-02-03" becomes
        // 10203. This matches calendar order only when both strings use the same digit width for
        // each part, and a non-numeric part throws NumberFormatException. An eight-digit yyyyMMdd
        // value fits in an int.
        int sourceValue = Integer.parseInt((sourceParts[0] + sourceParts[1] + sourceParts[2]));
        String[] targetParts = StringSplitter.split(targetDate, "-");
        int targetValue = Integer.parseInt((targetParts[0] + targetParts[1] + targetParts[2]));
        if (sourceValue <= targetValue) {
            isNotAfter = true;
        }
        return isNotAfter;
    }
    
    public String formatDate(Date toFormat) {
        // Creates a new SimpleDateFormat in the default time zone on each call; months and days
        // are zero-padded, so the third month gives "03".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(toFormat);
    }
}
