/*
 * Builds the nominee entry screen for a policy quote, checks what the user typed, and sends the
 * result on to the premium and payment steps. createNomineePanel stores its arguments, creates
 * fieldValidator and calls buildFormContainer, which builds the nominee fields, the appointee
 * block from buildAppointeeForm and the footer from buildFooter. A listener on nomineeAgeField
 * adds the appointee block to appointeeSection while the age is under 18 and takes it out
 * otherwise. The Next button runs validateInput, copies the approved values into request, then
 * calls requestRenewal or requestPremium; each posts one XML request and, on a valid result, hands
 * it to its process method for a second routing request before opening PaymentScreen.
 */
package app.quote;

import com.app.model.PolicyAmountData;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.app.validation.ResponseValidator;
import com.codename1.t.ae;
import com.codename1.t.av;
import com.codename1.t.d_2;
import com.codename1.t.k_2;
import com.codename1.t.q;
import com.codename1.t.s;
import com.codename1.t.y;

import java.util.Hashtable;

/**
 * One instance holds a single nominee screen, and keeps the last validated values in nomineeName,
 * nomineeAge, claimPercent and the appointee strings between the age listener, validateInput and
 * the Next handler.
 */
public class NomineeDetailsForm {

	private String productName;

	private FieldValidator2 fieldValidator;
	private q appointeeForm;
	private q mainContainer;

	private av nomineeNameField;
	private av nomineeAgeField;
	private av claimPercentField;
	private k_2 nomineeRelationField;

	private av appointeeNameField;
	private av appointeeAgeField;
	private k_2 appointeeRelationField;

	/**
	 * nomineeAge is written by the age listener on each callback with non-empty text and again by
	 * validateInput; claimPercent is written only by validateInput.
	 */
	private int nomineeAge;
	private int claimPercent;

	private y panel;
	/**
	 * Starts empty and holds appointeeForm only while the age listener last saw an age under 18.
	 */
	private q appointeeSection;

	private AppMain app;
	private y backForm;
	private y homeForm;

	private Hashtable nomineeData;
	private RenderTheme theme = RenderTheme.getInstance();
	private PolicyAmountData request = PolicyAmountData.getInstance();
	private ButtonStyler buttonStyler = new ButtonStyler();

	/**
	 * validateInput resets these to empty strings for an adult nominee, so a submit for an adult
	 * never carries appointee values typed earlier while the age was under 18.
	 */
	private String appointeeName = "", appointeeAge = "", appointeeRelation = "";
	private String nomineeName = "", nomineeRelation = "";

	/**
	 * Zero selects the first-nominee title and an editable claim percentage; any other value is
	 * written into claimPercentField, see buildFormContainer.
	 */
	private int nomineeIndex = 0;

	public NomineeDetailsForm() {
	}

	/**
	 * All arguments are stored before anything is built, because buildFormContainer reads
	 * nomineeIndex and the Next handler later reads app.
	 */
	public y createNomineePanel(String productName, AppMain app, y backForm, y homeForm, int nomineeIndex,
			Hashtable nomineeData) {
		this.app = app;
		this.backForm = backForm;
		this.homeForm = homeForm;
		this.nomineeData = nomineeData;
		this.productName = productName;
		this.nomineeIndex = nomineeIndex;

		// Any index other than 0 gets the second title, so an index of 40 still gives "Nominee
		// Details 2".
		String headingTitle = (nomineeIndex == 0 ? "Nominee Details 1" : "Nominee Details 2");

		panel = new y();
		// fieldValidator has to exist before buildFormContainer, because buildLabeledField uses it.
		fieldValidator = new FieldValidator2(panel);

		panel.a(new com.codename1.t.e.a_2());
		app.attachBackHandler(panel, backForm);

		panel.a("North", AppMain.instance.buildNavHeader(backForm, headingTitle, homeForm));

		q formContainer = buildFormContainer();
		panel.b("Center", formContainer);

		return panel;
	}

	/**
	 * Has to run after createNomineePanel has set fieldValidator and nomineeIndex, and before the
	 * first Next press, since it creates every field validateInput reads.
	 */
	public q buildFormContainer() {
		appointeeSection = new q(new com.codename1.t.e.b_2(2));
		mainContainer = new q(new com.codename1.t.e.b_2(2));
		mainContainer.h(true);
		mainContainer.u(false);

		// The appointee form is built up front but only shown inside appointeeSection when
		// the age listener sees a minor.
		appointeeForm = buildAppointeeForm();

		mainContainer.a_("mainCont");
		// Indices 1 and 3 each get 1% of AppConstants.screenWidth, truncated by the int cast: a
		// width of 720 gives 7.
		mainContainer.aZ().b(1,
				(int) (AppConstants.screenWidth * 0.010));
		mainContainer.aZ().b(3,
				(int) (AppConstants.screenWidth * 0.010));

		nomineeNameField = new av();
		nomineeNameField.d("Enter Nominee Name");
		nomineeNameField.a_("emailTextField");
		nomineeNameField.e(0);

		nomineeAgeField = new av();
		nomineeAgeField.d("Enter Nominee Age");
		nomineeAgeField.v(3);
		nomineeAgeField.a_("emailTextField");
		nomineeAgeField.e(2);

		// show the appointee fields while the nominee is a minor
		nomineeAgeField.a(new com.codename1.t.b.e() {
			@Override
			public void a(com.codename1.t.o evt) {
			}

			@Override
			public void b(com.codename1.t.o evt) {
				// Only the b callback acts. Empty text or an age of 18 and up takes appointeeForm
				// out, an age under 18 puts it in, and each add or remove is guarded by
				// appointeeSection.w(appointeeForm); typing 17 adds the block and then changing it
				// to 18 removes it.
				String ageValue = nomineeAgeField.r();
				if (!"".equals(ageValue)) {
					nomineeAge = Integer.parseInt(ageValue);
					if (nomineeAge < 18) {
						if (!appointeeSection.w(appointeeForm)) {
							appointeeSection.a(appointeeForm);
						}
					} else {
						if (appointeeSection.w(appointeeForm)) {
							appointeeSection.b(appointeeForm);
						}
					}
				} else {
					if (appointeeSection.w(appointeeForm)) {
						appointeeSection.b(appointeeForm);
					}
				}
				// Called at the end of every b callback, whether or not appointeeSection changed.
				panel.aL();
			}
		});

		claimPercentField = new av();
		claimPercentField.d("Enter Claim Percentage");
		claimPercentField.a_("emailTextField");
		claimPercentField.e(2);
		claimPercentField.v(3); // 100 %

		// The second nominee's claim percentage is filled with the index value and made read-only:
		// NomineeScreen passes the share the first nominee left (e.g. 40 after 60) as the index.
		if (nomineeIndex != 0) {
			claimPercentField.a("" + nomineeIndex);
			claimPercentField.c(false);
		}

		// Each title row goes to fieldValidator together with the field it belongs to; the name
		// field uses type 12 while the age and percentage fields use 16, passed through unchanged.
		q nomineeNameFieldContainer = buildLabeledField("Nominee Name", nomineeNameField, 12,
				"Enter Nominee Name", "Enter Nominee Name");
		q nomineeAgeFieldContainer = buildLabeledField("Nominee Age", nomineeAgeField, 16,
				"Enter Nominee Age", "Enter Nominee Age");
		q nomineePercentFieldContainer = buildLabeledField("Claim Percentage", claimPercentField, 16,
				"Enter Claim Percentage", "Enter Claim Percentage");

		ae nomineeRelationShipTitleLabel = new ae("Nominee RelationShip");
		nomineeRelationShipTitleLabel.a_("titleProp1");
		theme.applyRegularFont(nomineeRelationShipTitleLabel,
				ThemeConstants.topOffset);

		nomineeRelationField = new k_2();
		// The nominee list comes from HomeForm.relationNames, while buildAppointeeForm fills the
		// appointee list from HomeForm.shortRelationNames.
		nomineeRelationField.a(new com.codename1.t.f.d_2(HomeForm.relationNames));

		q fieldsContainer = new q(new com.codename1.t.e.b_2(2));
		fieldsContainer.a_("mainCont");
		fieldsContainer.aZ().b(
				1,
				(int) (AppConstants.screenWidth * 0.010));

		// Each title row is added directly before its field, in the order name, age, relationship,
		// percentage.
		fieldsContainer.r(nomineeNameFieldContainer);
		fieldsContainer.r(nomineeNameField);

		fieldsContainer.r(nomineeAgeFieldContainer);
		fieldsContainer.r(nomineeAgeField);

		fieldsContainer.r(nomineeRelationShipTitleLabel);
		fieldsContainer.r(nomineeRelationField);

		fieldsContainer.r(nomineePercentFieldContainer);
		fieldsContainer.r(claimPercentField);

		mainContainer.r(fieldsContainer);

		// appointeeSection is added between the fields and the footer even while empty, so the
		// appointee block the age listener puts in later sits before the Next button.
		mainContainer.r(appointeeSection);

		q footerContainer = buildFooter();

		mainContainer.r(footerContainer);
		return mainContainer;
	}

	public q buildFooter() {
		com.codename1.t.e.c_2 footerLayout = new com.codename1.t.e.c_2();
		footerLayout.b(4);
		footerLayout.a(0);
		final d_2 nextButton = new d_2("          Next          ");
		nextButton.a_("QuoteNonImage");
		AppMain.buttonStyler.styleNormalButton(nextButton);
		q mainFooter = new q(footerLayout);
		mainFooter.a_("FooterContainer2");
		// Index 0 gets 2% of AppConstants.screenHeight, truncated: a height of 1280 gives 25.
		mainFooter.aZ().b(
				0,
				(int) (AppConstants.screenHeight * 0.020));
		nextButton.a(new com.codename1.t.b.b_2() {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// Nothing is written to request unless validateInput returns true, so a failed
				// check leaves the stored values untouched.
				if (validateInput()) {
					// This screen is the second nominee: its values go to the second-nominee
					// setters, so the first nominee's stay.
					request.setSecondNomineeName(nomineeName);
					// Age and percentage are stored as strings rebuilt from the parsed ints, so an
					// entry of "07" is sent as "7".
					request.setSecondNomineeAge("" + nomineeAge);
					request.setSecondNomineeRelation(nomineeRelation);
					request.setSecondNomineePercentage("" + claimPercent);
					request.setSecondAppointeeName(appointeeName);
					request.setSecondAppointeeAge(appointeeAge);
					request.setSecondAppointeeRelation(appointeeRelation);
					// In the My Policies flow the renewal path is taken, otherwise a fresh premium
					// quote; both send the same nominee data set just above.
					if (app.fromMyPolicies) {
						requestRenewal(nextButton);
					} else {
						requestPremium(nextButton);
					}
				}
			}
		});

		mainFooter.a(nextButton);
		return mainFooter;

	}

	/**
	 * Posts ActionType 34 with request.toXml(false). A valid result stores this XML and the
	 * remarks in request and passes the same dialog to processPremiumResponse, which then calls
	 * ch() on it; an invalid result calls ch() here instead.
	 */
	public void requestPremium(final d_2 nextButton) {
		StringBuffer messageBuffer = new StringBuffer();
		messageBuffer.append("<Request>").append("<ActionType>")
				.append(34).append("</ActionType>");
		messageBuffer.append(request.toXml(false));
		messageBuffer.append("</Request>");

		final s dialog = app
				.buildMessageDialog("Getting Amount...");
		// cf() is called before the request runs, and exactly one of the two branches below ends
		// up calling ch() on this dialog.
		dialog.cf();

		Hashtable premiumResponse = app.requestProcessor.execute(
				"https://m.insurer.example/custweb/process",
				messageBuffer.toString(), true, true);

		boolean isResponseValid = new ResponseValidator().validateResult(premiumResponse,
				app);
		if (isResponseValid) {
			request.setRequestXml(messageBuffer.toString());
			request.setRemarks((String) premiumResponse.get("remarks"));
			processPremiumResponse(premiumResponse, nextButton, dialog);
		} else {
			dialog.ch();
		}
	}

	/**
	 * Builds a RequestType 64 routing request from request's contact fields, policy number, policy
	 * id and the totalpremium value, and sends it through a new RequestProcessor rather than
	 * app.requestProcessor.
	 */
	public void processPremiumResponse(Hashtable premiumResponse,
			final d_2 nextButton, s dialog) {
		// get the premium
		String premiumValue = (String) premiumResponse.get("totalpremium");
		StringBuffer messageBuffer = new StringBuffer();
		// ProductName is the fixed CDATA text NONE here, whereas processRenewalResponse sends
		// request.getProductName().
		messageBuffer
				.append("<Request>")
				.append("<RequestType>")
				.append("64")
				.append("</RequestType>")
				.append("<Mode>")
				.append("2")
				.append("</Mode>")
				.append("<Indicator>").append("R").append("</Indicator>")
				.append("<Name>").append(request.getName()).append("</Name>")
				.append("<Email>").append(request.getEmail()).append("</Email>")
				.append("<Mobile>").append(request.getMobile()).append("</Mobile>")
				.append("<ProductName>").append("<![CDATA[NONE]]>")
				.append("</ProductName>")
				.append("<PolicyNumber>")
				.append("<![CDATA[" + request.getPolicyNumber() + "]]>")
				.append("</PolicyNumber>").append("<DOB>")
				.append(request.getDob()).append("</DOB>") // Pass the DOB
				.append("<PolicyId>")
				.append("<![CDATA[" + request.getPolicyId() + "]]>")
				.append("</PolicyId>").append("<Amount>")
				.append("<![CDATA[" + premiumValue + "]]>").append("</Amount>")
				.append("<CustomerId>")
				.append("<![CDATA[" + app.customerId + "]]>")
				.append("</CustomerId>").append("<SessionToken>")
				.append("<![CDATA[" + app.sessionToken + "]]>")
				.append("</SessionToken>").append("</Request>");
		final RequestProcessor requestProcessor = new RequestProcessor();
		Hashtable routeResponse = requestProcessor.execute(
				"https://m.insurer.example/custroute/RouteProcessor",
				messageBuffer.toString(), true, false);

		// ch() runs before the response is checked, so the dialog from requestPremium gets it on
		// both outcomes.
		dialog.ch();
		boolean isResponseValid = new ResponseValidator()
				.validateRespCode(routeResponse, app);
		if (isResponseValid) {
			// Reads the same totalpremium key as premiumValue above, so amount always equals
			// premiumValue.
			String amount = (String) premiumResponse.get("totalpremium");
			// routeResponse is extended with contact and policy details before PaymentScreen
			// receives it; the indicator is take~D here and take~M in processRenewalResponse.
			routeResponse.put("email", request.getEmail());
			routeResponse.put("phone", request.getMobile());
			routeResponse.put("policyno", request.getPolicyNumber());
			routeResponse.put("renewalpolicyid", (String) premiumResponse.get("renewalpolicyid"));
			routeResponse.put("dob", request.getDob());
			routeResponse.put("indicator", "take~D");
			// app.homeForm is set to nextButton.aK() before PaymentScreen is built with that same
			// value.
			app.homeForm = nextButton.aK();
			new PaymentScreen(app, amount, routeResponse,
					nextButton.aK(), request.getRemarks()).createPaymentPage()
					.cf();
		}
	}

	/**
	 * Same two-step shape as requestPremium, but the first request uses ActionType 4,
	 * request.toXml(true) and the session token, and a valid result continues in
	 * processRenewalResponse.
	 */
	public void requestRenewal(final d_2 nextButton) {
		// Start For getting the premium ------
		// 1) Get the amount for renewal
		StringBuffer messageBuffer = new StringBuffer();
		messageBuffer
				.append("<Request>")
				.append("<ActionType>")
				.append(4)
				.append("</ActionType>")
				.append(request.toXml(true))
				.append("<SessionToken>")
				.append(app.sessionToken)
				.append("</SessionToken>").append("</Request>");

		final s dialog = app
				.buildMessageDialog("Getting Amount...");
		dialog.cf();
		Hashtable premiumResponse = app.requestProcessor.execute(
				"https://m.insurer.example/custweb/process",
				messageBuffer.toString(), true, true);
		boolean isResponseValid = new ResponseValidator().validateResult(premiumResponse,
				app);
		if (isResponseValid) {
			request.setRequestXml(messageBuffer.toString());
			request.setRemarks((String) premiumResponse.get("remarks"));
			processRenewalResponse(premiumResponse, nextButton, dialog);
		} else {
			dialog.ch();
		}
	}

	/**
	 * Unlike processPremiumResponse, this request carries empty Name, Email and Mobile elements
	 * and the stored product name.
	 */
	public void processRenewalResponse(Hashtable premiumResponse,
			final d_2 nextButton, s dialog) {
		String premiumValue = (String) premiumResponse.get("totalpremium");
		StringBuffer messageBuffer = new StringBuffer();
		messageBuffer
				.append("<Request>")
				.append("<RequestType>")
				.append("64")
				.append("</RequestType>")
				.append("<Mode>")
				.append("2")
				.append("</Mode>")
				.append("<Indicator>")
				.append("R")
				.append("</Indicator>")
				.append("<Name>")
				.append("")
				.append("</Name>")
				.append("<Email>")
				.append("")
				.append("</Email>")
				.append("<Mobile>")
				.append("")
				.append("</Mobile>")
				.append("<ProductName>")
				.append("<![CDATA[" + request.getProductName() + "]]>")
				.append("</ProductName>")
				.append("<PolicyNumber>")
				.append("<![CDATA[" + request.getPolicyNumber() + "]]>")
				.append("</PolicyNumber>")
				.append("<DOB>")
				.append(request.getDob())
				.append("</DOB>") // Pass the DOB
				.append("<PolicyId>")
				.append("<![CDATA[" + request.getPolicyNumber() + "]]>")
				.append("</PolicyId>")
				.append("<Amount>")
				.append("<![CDATA[" + premiumValue + "]]>")
				.append("</Amount>")
				.append("<CustomerId>")
				.append("<![CDATA[" + app.customerId + "]]>")
				.append("</CustomerId>")
				.append("<SessionToken>")
				.append("<![CDATA[" + app.sessionToken + "]]>")
				.append("</SessionToken>").append("</Request>");
		final RequestProcessor requestProcessor = new RequestProcessor();
		Hashtable routeResponse = requestProcessor.execute(
				"https://m.insurer.example/custroute/RouteProcessor",
				messageBuffer.toString(), true, false);

		dialog.ch();
		boolean isResponseValid = new ResponseValidator()
				.validateRespCode(routeResponse, app);
		if (isResponseValid) {
			// Besides the premium path's keys, adds policyname and renewalnotice, takes the email
			// from app.customerEmail, and uses premiumValue directly as the amount.
			routeResponse.put("policyno", request.getPolicyNumber());
			routeResponse.put("email", app.customerEmail);
			routeResponse.put("phone", request.getMobile());
			routeResponse.put("renewalpolicyid", (String) premiumResponse.get("renewalpolicyid"));
			routeResponse.put("dob", request.getDob());
			routeResponse.put("indicator", "take~M");
			routeResponse.put("policyname",request.getProductName());
			routeResponse.put("renewalnotice", (String) premiumResponse.get("renewalnotice"));

			app.homeForm = nextButton.aK();
			new PaymentScreen(app, premiumValue, routeResponse, nextButton.aK(), request.getRemarks()).createPaymentPage().cf();
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure shows a dialog, each on the one s
	 * created at the start. success stays false unless every nominee check passes and, for a
	 * nominee under 18, every appointee check as well.
	 */
	public boolean validateInput() {
		s dialog = new s();
		boolean success = false;
		if (nomineeNameField.r().trim().length() < 1) {
			app.populateDialog(dialog, "Enter Nominee Name", "Alert").cf();
		} else if (nomineeNameField.r().trim().length() < 3) {
			app.populateDialog(dialog, "Enter Valid Nominee Name", "Alert").cf();
		} else if (nomineeAgeField.r().trim().length() < 1) {
			app.populateDialog(dialog, "Enter Valid Nominee Age", "Alert").cf();
		} else if (claimPercentField.r().trim().length() < 1) {
			app.populateDialog(dialog, "Enter  Claim Percentage", "Alert")
					.cf();
		} else if (Integer.parseInt(claimPercentField.r().trim()) > 100) {
			app.populateDialog(dialog,
					"Claim Percentage should not be Greater than 100% .", "Alert").cf();
		} else {
			// These values are copied only after all nominee checks pass but before the appointee
			// checks, so a failed appointee check still leaves the new nominee values in the
			// fields.
			nomineeName = nomineeNameField.r().trim();
			nomineeAge = Integer.parseInt(nomineeAgeField.r());
			claimPercent = Integer.parseInt(claimPercentField.r().trim());
			nomineeRelation = (String) nomineeRelationField.E();

			// check the age of nominee if less than 18 then request for the
			// appintee details
			if (nomineeAge < 18) {
				if (appointeeNameField.r().trim().length() < 1) {
					app.populateDialog(dialog, "Enter Appointee Name", "Alert").cf();
				} else if (appointeeNameField.r().trim().length() < 3) {
					app.populateDialog(dialog, "Enter Valid Appointee Name", "Alert")
							.cf();
				} else if (appointeeAgeField.r().trim().length() < 1) {
					app.populateDialog(dialog, "Enter Appointee Age", "Alert")
							.cf();
				} else if (Integer.parseInt(appointeeAgeField.r().trim()) < 18) {
					app.populateDialog(dialog, "Appointee Age should be not be less than 18.",
							"Alert").cf();
				} else {
					// Appointee name and age are stored as typed, without the trim applied to
					// nomineeName.
					appointeeAge = appointeeAgeField.r();
					appointeeName = appointeeNameField.r();
					appointeeRelation = (String) appointeeRelationField.E();
					success = true;
				}
			} else {
				appointeeAge = "";
				appointeeName = "";
				appointeeRelation = "";
				success = true;
			}
		}

		return success;
	}

	/**
	 * Creates the appointee fields and assigns them to the instance fields validateInput reads;
	 * the returned block is not attached here, the age listener adds it to appointeeSection.
	 */
	public q buildAppointeeForm() {
		appointeeNameField = new av();
		appointeeNameField.d("Enter Appointee Name");
		appointeeNameField.a_("emailTextField");
		appointeeNameField.e(0);

		appointeeAgeField = new av();
		appointeeAgeField.d("Enter  Appointee Age");
		appointeeAgeField.v(3);
		appointeeAgeField.a_("emailTextField");
		appointeeAgeField.e(2);

		q appointeeNameFieldContainer = buildLabeledField("Appointee Name", appointeeNameField, 12,
				"Enter Appointee Name", "Enter Appointee Name");
		q appointeeAgeFieldContainer = buildLabeledField("Appointee Age", appointeeAgeField, 16,
				"Enter Appointee Age", "Enter Appointee Age");

		ae appointeeRelationShipTitleLabel = new ae("Appointee RelationShip");
		appointeeRelationShipTitleLabel.a_("titleProp1");
		theme.applyRegularFont(appointeeRelationShipTitleLabel,
				ThemeConstants.topOffset);

		appointeeRelationField = new k_2();
		appointeeRelationField.a(new com.codename1.t.f.d_2(HomeForm.shortRelationNames));

		q appointeeFieldsContainer = new q(new com.codename1.t.e.b_2(2));
		appointeeFieldsContainer.a_("mainCont");
		appointeeFieldsContainer.aZ().b(
				1,
				(int) (AppConstants.screenWidth * 0.010));

		appointeeFieldsContainer.r(appointeeNameFieldContainer);
		appointeeFieldsContainer.r(appointeeNameField);

		appointeeFieldsContainer.r(appointeeAgeFieldContainer);
		appointeeFieldsContainer.r(appointeeAgeField);

		appointeeFieldsContainer.r(appointeeRelationShipTitleLabel);
		appointeeFieldsContainer.r(appointeeRelationField);

		return appointeeFieldsContainer;
	}

	/**
	 * Builds a title row with an error label and hands it to fieldValidator, which attaches the
	 * field's validation and reports errors in that label.
	 */
	public q buildLabeledField(String labelText, av field,
			int validationType, String emptyErrorMessage, String invalidErrorMessage) {
		ae fieldTitle = new ae(labelText);
		fieldTitle.a_("titleProp1");
		theme.applyRegularFont(fieldTitle, ThemeConstants.topOffset);
		ae errorLabel = new ae();
		errorLabel.a_("errorText");
		theme.applyBoldFont(errorLabel,
				ThemeConstants.bottomOffset);
		q titleRow = new q(new com.codename1.t.e.a_2());
		titleRow.a("West", fieldTitle);
		titleRow.a("Center", errorLabel);

		// Returns whatever bindValidator returns, and each caller adds that result directly before
		// the field itself.
		return fieldValidator.bindValidator(titleRow, field, validationType,
				emptyErrorMessage, invalidErrorMessage, errorLabel);
	}
}
