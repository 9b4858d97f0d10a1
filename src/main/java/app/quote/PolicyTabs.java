/*
 * Builds a two-tab renewal screen: a direct-renewal form that takes a policy number and a date of
 * birth, and a "My Policies" tab that shows either the user's policy list or a login panel.
 * createRootContainer puts a header and the result of buildTabs into mainContainer, so it must run
 * before any tab listener fires. The Next button runs validateInput, then fetchPolicyDetails,
 * fetchPolicyMetadata and fetchProposerAddress in turn, each step running only when the previous
 * response validates; the last step merges the results and opens PolicyRenewalForm. The
 * date-picker dialogs write the confirmed date into dobDisplay and dobFormatted, which validation
 * and the first request read. The shared PolicyAmountData singleton is reset by the listener
 * bindPoliciesTab attaches and again before each renewal attempt.
 */
package app.quote;

import com.app.validation.ResponseValidator;
import com.app.model.PolicyAmountData;
import com.common.parser.StringSplitter;
import com.common.theme.ThemeConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class PolicyTabs {

	/**
	 * Shared application state passed to every screen built here. It supplies the session token,
	 * the policy cache, the request processor, fonts, images and dialog helpers.
	 */
	private AppMain appState;

	/**
	 * Assigned only in createRootContainer. The listeners from bindRenewalTab and bindPoliciesTab
	 * call into it, and it is handed to LoginScreen and PolicyRenewalScreen, so it must exist
	 * before either tab is clicked.
	 */
	public com.codename1.t.y mainContainer;

	/**
	 * Created in buildTabs with the renewal form at index 0 and the policy content at index 1. The
	 * code here addresses both tabs and their bar buttons by those indexes.
	 */
	com.codename1.t.as tabsContainer;

	/**
	 * Content of tab index 1. bindPoliciesTab replaces it on every click, with either the built
	 * policy page or a fresh login panel.
	 */
	private com.codename1.t.q policyListContainer;

	private com.codename1.t.q textFieldsContainer;

	/**
	 * Policy number input. validateInput, the Next handler and both requests that carry the number
	 * each read it again and trim it.
	 */
	private com.codename1.t.av policyNumberField;
	/**
	 * Created in createRootContainer just before buildTabs runs. createLabeledField needs it, so
	 * the direct-renewal form cannot be built before createRootContainer has set it.
	 */
	private FieldValidator2 fieldValidator;

	/**
	 * Set only by createDateButton, which runs on small "rim" screens. The rim branch of the Done
	 * handler in createDatePickerPanelFromButton rewrites its text with the chosen date.
	 */
	com.codename1.t.d_2 dateButton;
	/**
	 * The calendar dialog opened most recently by either picker variant. A new dialog replaces it
	 * on each open, and the Done handlers close it once a date is accepted.
	 */
	com.codename1.t.s dateDialog;

	/**
	 * Rebuilt each time a picker panel is created, and shown in that dialog's header. Inside the
	 * panel builders, PolicyTabs.this is needed to reach these fields, because parameters of the
	 * same names shadow them.
	 */
	com.codename1.t.ae monthLabel;
	com.codename1.t.ae yearLabel;
	com.codename1.t.ae dayLabel;

	/**
	 * Header row of the current calendar dialog. It is replaced on each open, with a different
	 * layout on small "rim" screens.
	 */
	com.codename1.t.q pickerContainer;
	/**
	 * Last date taken from the picker when Done is pressed in createDatePickerPanel, so that
	 * dialog reopens on it. The button-based variant neither reads nor sets it.
	 */
	Date selectedDate;

	/** Date of birth as shown to the user */
	private String dobDisplay = "";
	/**
	 * Date of birth in dd/MM/yyyy form, sent as the DOB element by fetchPolicyDetails. It stays
	 * empty until a Done press accepts a date.
	 */
	private String dobFormatted = "";
	/**
	 * Taken from the PolicyAmountData singleton in the Next handler. fetchPolicyDetails fills in
	 * the policy id and product code, and fetchPolicyMetadata reads the id back.
	 */
	private PolicyAmountData policyData = null;

	/** Loading dialog */
	private com.codename1.t.s loadingDialog;

	/** Parent form */
	private com.codename1.t.y parentContainer;
	/**
	 * Placeholder that createRootContainer replaces with the header from createHeader.
	 */
	com.codename1.t.q northContainer = new com.codename1.t.q();

	/**
	 * Turns the month token of a formatted date into the month number used in the date string that
	 * the Done handlers compare.
	 */
	DateFormatter monthConverter = new DateFormatter();

	/**
	 * Only stores its arguments and builds no widgets. createRootContainer has to be called to
	 * build the screen.
	 */
	public PolicyTabs(AppMain appState, com.codename1.t.y parentContainer) {
		this.appState = appState;
		this.parentContainer = parentContainer;
	}

	/**
	 * Returns a container whose layout gets the values 4 and 4 through two setters.
	 * populateDayPanel configures its layout the same way; here it holds the initial My Policies
	 * content.
	 */
	public com.codename1.t.q createSpacedContainer() {
		com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
		layout.b(4);
		layout.a(4);
		return new com.codename1.t.q(layout);
	}

	/**
	 * Tab order is fixed: the renewal form is added first and the policy container second. The tab
	 * bar's buttons are then fetched as children 0 and 1, and bindPoliciesTab later removes and
	 * re-adds index 1, relying on that order.
	 */
	public com.codename1.t.as buildTabs() {
		tabsContainer = new com.codename1.t.as();
		tabsContainer.a(0);
		tabsContainer.c(false);
		tabsContainer.a_("TabsContainer");
		tabsContainer.a(0);
		tabsContainer.a("Direct Renewal", createDirectRenewalForm());
		policyListContainer = createSpacedContainer();
		appState.styleContainer(policyListContainer);
		tabsContainer.a("My Policies", policyListContainer);

		// Small BlackBerry screens
		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			policyListContainer.h(true);
		}

		com.codename1.t.q tabBar = tabsContainer.bU();

		// On "ios" the tab bar gets screenHeight / 14.285714, truncated by the int cast. For a
		// screenHeight of 1000 this passes 70.
		if (AppConstants.platform.equalsIgnoreCase("ios")) {
			tabBar.j((int) (AppConstants.screenHeight / 14.285714F));
		}

		// Get individual tab buttons from tab bar
		com.codename1.t.o directTabComp = tabBar.e(0);
		com.codename1.t.o policiesTabComp = tabBar.e(1);

		com.codename1.t.d_2 directTab = (com.codename1.t.d_2) directTabComp;
		directTab.e((com.codename1.t.aa) null);
		directTab.c((com.codename1.t.aa) null);

		// Small BlackBerry screens
		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			directTab.e(true);
		} else {
			directTab.e(false);
		}

		// Gives the starting look: the renewal button gets the selected style names and the
		// policies button the unselected ones. The "ios" variants use separate style names.
		if (AppConstants.platform.equalsIgnoreCase("ios")) {
			directTab.a_("tabButtonios");
		} else {
			directTab.a_("TabButtonSelected1");
		}

		com.codename1.t.d_2 policiesTab = (com.codename1.t.d_2) policiesTabComp;
		policiesTab.e((com.codename1.t.aa) null);
		policiesTab.c((com.codename1.t.aa) null);

		// Small BlackBerry screens
		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			policiesTab.e(true);
		} else {
			policiesTab.e(false);
		}

		if (AppConstants.platform.equalsIgnoreCase("ios")) {
			policiesTab.a_("tabButtonUnselectesIos");
		} else {
			policiesTab.a_("TabButtonUnselected");
		}

		// The two calls take their arguments in swapped order. This lets each listener style its
		// own button as selected and the other one as unselected.
		bindRenewalTab(directTab, policiesTab);
		bindPoliciesTab(policiesTab, directTab);

		// Applies the same four values (10, 0, 10, 10) to a style of each tab's content, covering
		// every index the container reports.
		for (int i = 0; i < tabsContainer.l(); i++) {
			tabsContainer.z(i).bb().b(10, 0, 10, 10);
		}

		return tabsContainer;
	}

	/**
	 * Attaches a listener to the renewal button that restyles both buttons and then calls into
	 * mainContainer. It does not reset PolicyAmountData or rebuild any content.
	 */
	public void bindRenewalTab(final com.codename1.t.d_2 renewalTab, final com.codename1.t.d_2 policiesTab) {
		renewalTab.a(new com.codename1.t.b.b_2() {
			public void a(final com.codename1.t.b.a_2 e) {
				if (AppConstants.platform.equalsIgnoreCase("ios")) {
					renewalTab.a_("tabButtonios");
				} else {
					renewalTab.a_("TabButtonSelected1");
				}
				renewalTab.k(true);

				if (AppConstants.platform.equalsIgnoreCase("ios")) {
					policiesTab.a_("tabButtonUnselectesIos");
				} else {
					policiesTab.a_("TabButtonUnselected");
				}

				mainContainer.aL();
			}
		});
	}

	/**
	 * Attaches a listener to the policies button that resets PolicyAmountData and swaps the button
	 * styles. It then rebuilds tab index 1 as the policy page when a session token is present, or
	 * as a login panel otherwise.
	 */
	public void bindPoliciesTab(final com.codename1.t.d_2 policiesTab, final com.codename1.t.d_2 renewalTab) {
		policiesTab.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					// Clears whatever a direct-renewal attempt left in the shared singleton, so
					// the My Policies flow starts from empty policy data.
					PolicyAmountData.reset();


					if (AppConstants.platform.equalsIgnoreCase("ios")) {
						policiesTab.a_("tabButtonios");
					} else {
						policiesTab.a_("TabButtonSelected1");
					}
					policiesTab.k(true);

					if (AppConstants.platform.equalsIgnoreCase("ios")) {
						renewalTab.a_("tabButtonUnselectesIos");
					} else {
						renewalTab.a_("TabButtonUnselected");
					}

					// A non-empty sessionToken is treated as a logged-in session; otherwise the login
					// view takes the place of the policy list.
					if (appState.sessionToken != null
							&& !appState.sessionToken.equalsIgnoreCase("")) {

						// Set before the page builder is created, so the PolicyRenewalScreen flow
						// sees that the policy list is being shown.
						appState.showPolicyProgress = true;

						PolicyRenewalScreen builder = new PolicyRenewalScreen(
								appState, tabsContainer,
								policyListContainer,
								mainContainer);

						// This empty Vector is always replaced by one of the two branches below.
						Vector allPoliciesData = new Vector();

						// Reuse the policies cached on the app state if present
						if (appState.cachedPolicies.getItems() != null) {
							allPoliciesData = appState.cachedPolicies.getItems();
						} else {
							// The loaded list is stored on appState so later clicks take the
							// cached branch instead of calling loadPolicies again.
							allPoliciesData = builder.loadPolicies();

							// Cache for later reuse
							appState.cachedPolicies
									.setItems(allPoliciesData);
						}

						// The old container is handled before the field is pointed at the new
						// page, because it can no longer be reached through this field afterwards.
						policyListContainer.i_();
						policyListContainer = builder.buildPolicyPage(
								allPoliciesData, parentContainer,
								parentContainer);
						// Tab 1 is taken out and added again with the new page. rebindTabButtons
						// then fetches the bar buttons afresh by index and attaches listeners to
						// them.
						tabsContainer.y(1);
						tabsContainer.a("My Policies", policyListContainer);
						rebindTabButtons();

						tabsContainer.A(1);
						tabsContainer.aL();

					} else {
						// Create login screen
						LoginScreen loginScreen = new LoginScreen(
								appState, mainContainer, tabsContainer,
								policyListContainer, PolicyTabs.this);

						// Remove old policy container
						policyListContainer.i_();

						// Get fresh login container
						policyListContainer = loginScreen
								.createLoginPanel(mainContainer);

						// Unlike the logged-in branch, this branch removes tab 1 only when the
						// container reports a component at that index.
						if (tabsContainer.z(1) != null) {
							tabsContainer.y(1);
						}

						tabsContainer.a("My Policies", policyListContainer);
						rebindTabButtons();

						tabsContainer.aL();
					}

					mainContainer.aL();
				}
			});
	}

	/**
	 * Fetches buttons 0 and 1 from the current tab bar again and attaches listeners that only swap
	 * the selected and unselected styles. These listeners do not reset data, reload policies or
	 * touch mainContainer the way bindPoliciesTab's listener does.
	 */
	public void rebindTabButtons() {
		com.codename1.t.q tabBar = tabsContainer.bU();

		com.codename1.t.o renewalTab = tabBar.e(0);
		com.codename1.t.o policiesTab = tabBar.e(1);

		final com.codename1.t.d_2 renewalBtn = (com.codename1.t.d_2) renewalTab;
		final com.codename1.t.d_2 policiesBtn = (com.codename1.t.d_2) policiesTab;

		renewalBtn.e((com.codename1.t.aa) null);
		renewalBtn.c((com.codename1.t.aa) null);
		renewalBtn.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					if (AppConstants.platform.equalsIgnoreCase("ios")) {
						renewalBtn.a_("tabButtonios");
					} else {
						renewalBtn.a_("TabButtonSelected1");
					}
					if (AppConstants.platform.equalsIgnoreCase("ios")) {
						policiesBtn.a_("tabButtonUnselectesIos");
					} else {
						policiesBtn.a_("TabButtonUnselected");
					}
				}
			});

		policiesBtn.e((com.codename1.t.aa) null);
		policiesBtn.c((com.codename1.t.aa) null);
		// The flag is set to false here on every platform, while the renewal button's flag is left
		// as it was.
		policiesBtn.e(false);

		policiesBtn.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					if (AppConstants.platform.equalsIgnoreCase("ios")) {
						policiesBtn.a_("tabButtonios");
					} else {
						policiesBtn.a_("TabButtonSelected1");
					}
					if (AppConstants.platform.equalsIgnoreCase("ios")) {
						renewalBtn.a_("tabButtonUnselectesIos");
					} else {
						renewalBtn.a_("TabButtonUnselected");
					}
				}
			});
	}

	/**
	 * The order matters. mainContainer is created first so fieldValidator can be bound to it, and
	 * fieldValidator must exist before buildTabs, because the renewal form built inside it calls
	 * createLabeledField.
	 */
	public com.codename1.t.y createRootContainer() {
		mainContainer = new com.codename1.t.y();
		fieldValidator = new FieldValidator2(mainContainer);
		mainContainer.a(new com.codename1.t.e.a_2());

		appState.attachBackHandler(mainContainer, AppMain.mainForm);

		// In this screen's header, both the back and the home buttons lead to AppMain.mainForm.
		northContainer = createHeader(AppMain.mainForm, "Renewals",
				AppMain.mainForm);
		mainContainer.a("North", northContainer);
		mainContainer.a("Center", buildTabs());
		return mainContainer;
	}

	/**
	 * Builds a header with a back button on the west, a home button on the east and a title in the
	 * centre. Each button's listener acts only on the form captured for it, previousForm or
	 * homeForm.
	 */
	public com.codename1.t.q createHeader(final com.codename1.t.y previousForm, final String title,
			final com.codename1.t.y homeForm) {
		com.codename1.t.q headerContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
		headerContainer.a_("headerContBlue");

		// Small BlackBerry screens
		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			// On small "rim" screens the header gets screenHeight / 6.6666665, truncated. A
			// screenHeight of 480 gives 72.
			headerContainer.j((int) (AppConstants.screenHeight / 6.6666665F));
		}

		com.codename1.t.d_2 backButton = new com.codename1.t.d_2(appState.backActiveImage);
		backButton.c(appState.backInactiveImage);
		backButton.a_("backUIIDBlue");
		backButton.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					previousForm.cf();
				}
			});

		com.codename1.t.d_2 homeButton = new com.codename1.t.d_2(appState.homeActiveImage);
		homeButton.a_("backUIIDBlue");
		homeButton.c(appState.homeInactiveImage);
		homeButton.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					homeForm.cf();
				}
			});

		com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
		titleLabel.a_("TitleBlue");

		// The title gets its "TitleBlue" style name and is then coloured primaryColor through
		// RenderTheme.
		RenderTheme.getInstance().applyLabelColor(titleLabel,
			ThemeConstants.primaryColor);

		headerContainer.a("West", backButton);
		headerContainer.a("East", homeButton);
		headerContainer.a("Center", titleLabel);

		return headerContainer;
	}

	/**
	 * Builds the direct-renewal form: the policy-number label row, the field, the date-of-birth
	 * picker and the Next footer, stacked in that order. Small "rim" screens get a date button
	 * that opens a calendar dialog; other screens get a composite picker that shows month, year
	 * and day.
	 */
	public com.codename1.t.q createDirectRenewalForm() {
		com.codename1.t.q mainFormContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
		mainFormContainer.a_("mainCont");
		appState.styleContainer(mainFormContainer);

		textFieldsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		textFieldsContainer.a_("TextFieldsCont");
		textFieldsContainer.h(true);
		policyNumberField = new com.codename1.t.av();

		policyNumberField.d("Enter Policy Number");
		policyNumberField.a_("emailTextField");
		// The maximum length of 22 and both messages go to fieldValidator. validateInput applies
		// its own checks when Next is pressed.
		com.codename1.t.q policyNumberRow = createLabeledField("Policy Number",
				policyNumberField, 22, " Policy No. cannot Be Empty ",
				"Please Enter Valid  Policy No.");
		com.codename1.t.ae dobLabel = createTitleLabel("Date Of Birth");
		// The labelled row is added before the field, so the title and error text sit above the
		// input.
		textFieldsContainer.a(policyNumberRow);
		textFieldsContainer.a(policyNumberField);

		// Date picker
		Date currentDate = new Date();
		com.codename1.t.q datePickerContainer;

		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			datePickerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
			datePickerContainer.a(dobLabel);

			com.codename1.t.d_2 datePicker = createDateButton(currentDate);
			com.codename1.t.q blackberryPickerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
			blackberryPickerContainer.a_("mainContPaddingRim");
			blackberryPickerContainer.a(datePicker);
			datePickerContainer.a(blackberryPickerContainer);
		} else {
			datePickerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
			com.codename1.e.h defaultPicker = createDatePicker(currentDate);
			datePickerContainer.a(dobLabel);
			datePickerContainer.a(defaultPicker);
		}

		textFieldsContainer.a(datePickerContainer);
		com.codename1.t.q nextFooter = createNextFooter();
		textFieldsContainer.a(nextFooter);
		mainFormContainer.a("Center", textFieldsContainer);

		return mainFormContainer;
	}

	/**
	 * Builds the footer holding the Next button. Its style gets a value of screenHeight * 0.05,
	 * truncated, so a screenHeight of 800 gives 40.
	 */
	public com.codename1.t.q createNextFooter() {
		com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
		layout.b(4);
		layout.a(0);

		com.codename1.t.q nextContainer = new com.codename1.t.q(layout);
		nextContainer.a_("FooterContainer2");
		nextContainer.aZ().b(0,
				(int) (AppConstants.screenHeight * 0.05));

		// The button text is padded with spaces on both sides.
		com.codename1.t.d_2 nextButton = new com.codename1.t.d_2("       Next       ");
		nextButton.a_("QuoteNonImage");

		AppMain.buttonStyler.styleNormalButton(nextButton);

		bindNextButton(nextButton);

		nextContainer.a(nextButton);

		return nextContainer;
	}

	/**
	 * The listener clears fromMyPolicies, marking the flow as a direct renewal. Only when
	 * validateInput passes does it refill the singleton and start the request chain.
	 */
	public void bindNextButton(final com.codename1.t.d_2 nextButton) {
		nextButton.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					appState.fromMyPolicies = false;

					if (validateInput()) {
						// The field is nulled and the singleton reset before a fresh instance is
						// taken. This way the fetch chain writes into an object with no values
						// from an earlier attempt.
						policyData = null;

						// Clears the shared PolicyAmountData singleton before taking a fresh instance, so
						// values from an earlier renewal attempt do not carry over into this one.
						PolicyAmountData.reset();

						policyData = PolicyAmountData.getInstance();
						// Stores the display form of the date of birth. The request itself sends
						// dobFormatted instead.
						policyData.setDateOfBirth(dobDisplay);

						policyData.setPolicyNumber(policyNumberField.r()
							.trim());

						fetchPolicyDetails(nextButton);
					}
				}
			});
	}

	/**
	 * Checks in order and shows only the first failure: an empty trimmed number, a trimmed number
	 * shorter than 23 characters, then no accepted date. For example, "  ABC  " trims to 3
	 * characters and gets the "Enter Valid Policy Number" dialog. It returns true only when all
	 * three checks pass.
	 */
	public boolean validateInput() {
		boolean isValid = false;

		if (policyNumberField.r().trim().equals("")) {
			com.codename1.t.s errorDialog = new com.codename1.t.s();
			appState.populateDialog(errorDialog,
				"Policy Number Cannot Be Empty", "Policy Number");

			AppMain.configureDialogLayout(errorDialog);
		} else if (policyNumberField.r().trim().length() < 23) {
			com.codename1.t.s errorDialog = new com.codename1.t.s();
			appState.populateDialog(errorDialog,
				"Enter Valid Policy Number", "Policy Number");

			AppMain.configureDialogLayout(errorDialog);
		} else if (dobDisplay.equalsIgnoreCase("")) {
			com.codename1.t.s errorDialog = new com.codename1.t.s();
			appState.populateDialog(errorDialog,
				"Select Date Of Birth ", "Date Of Birth");

			AppMain.configureDialogLayout(errorDialog);
		} else {
			isValid = true;
		}

		return isValid;
	}

	/**
	 * Colours the label primaryColor. It then sets a font sized by sizeFactor: condensed Helvetica
	 * Neue on "ios", Roboto bold elsewhere.
	 */
	public void applyTitleStyle(com.codename1.t.ae label, float sizeFactor) {
		label.aZ().e(ThemeConstants.primaryColor);

		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			label.aZ().a(
				appState.fontFactory.helveticaNeueCondFont(sizeFactor));
		} else {
			label.aZ().a(
				appState.fontFactory.robotoBoldFont(sizeFactor));
		}
	}

	/**
	 * Sets only a font, light Roboto or Helvetica Neue depending on the platform, and leaves the
	 * colour to the "errorText" style.
	 */
	public void applyErrorStyle(com.codename1.t.ae label, float sizeFactor) {
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			label.aZ().a(
				appState.fontFactory.helveticaNeueFont(sizeFactor));
		} else {
			label.aZ().a(
				appState.fontFactory.robotoLightFont(sizeFactor));
		}
	}

	/**
	 * Puts the label on the west and an empty error label in the centre, then returns whatever
	 * fieldValidator.bindValidator builds from them. The text field itself is not added here; the
	 * caller adds it separately.
	 */
	public com.codename1.t.q createLabeledField(String label, com.codename1.t.av textField,
		int maxLength, String emptyError, String invalidError) {
		com.codename1.t.ae fieldLabel = new com.codename1.t.ae(label);
		fieldLabel.a_("titleProp1");
		applyTitleStyle(fieldLabel, ThemeConstants.topOffset);

		com.codename1.t.ae errorLabel = new com.codename1.t.ae();
		errorLabel.a_("errorText");
		applyErrorStyle(errorLabel, ThemeConstants.bottomOffset);

		com.codename1.t.q fieldContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
		fieldContainer.a("West", fieldLabel);
		fieldContainer.a("Center", errorLabel);

		// The error label is handed to the validator along with the length limit and both
		// messages, so the validator can write into it.
		return fieldValidator.bindValidator(fieldContainer,
			textField, maxLength, emptyError, invalidError, errorLabel);
	}

	public com.codename1.t.ae createTitleLabel(String text) {
		com.codename1.t.ae titleLabel = new com.codename1.t.ae(text);
		titleLabel.a_("titleProp1");
		applyTitleStyle(titleLabel, ThemeConstants.topOffset);

		return titleLabel;
	}

	/**
	 * Creates the date button and stores it in dateButton so the Done handler can rewrite its
	 * text. The text is formatted "dd MMM,yyyy": two-digit day, short month name, a comma and a
	 * four-digit year.
	 */
	public com.codename1.t.d_2 createDateButton(Date date) {
		dateButton = new com.codename1.t.d_2();
		dateButton.a_("QuoteNonImage");

		AppMain.buttonStyler.styleNormalButton(dateButton);

		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM,yyyy");
		String formattedDate = sdf.format(date);
		dateButton.c(formattedDate);

		com.codename1.t.ae monthLabel = new com.codename1.t.ae();
		monthLabel.a_("monthUiid");
		com.codename1.t.ae yearLabel = new com.codename1.t.ae();
		yearLabel.a_("monthUiid");
		com.codename1.t.ae dayLabel = new com.codename1.t.ae();
		dayLabel.a_("DateUiidProp");

		// The three labels go only to the dialog listener. Its Done handler writes the short
		// month, day and year into them once a date is accepted.
		showCalendarDialogFromButton(dateButton, monthLabel, yearLabel,
			dayLabel);

		com.codename1.t.q monthYearContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		monthYearContainer.a_("daysCont1");

		com.codename1.t.q separatorContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		separatorContainer.a_("LineSeparator");

		com.codename1.t.q dayContainer = new com.codename1.t.q();
		dayContainer.a_("daysCont");

		return dateButton;
	}

	/**
	 * Builds the composite picker: a month/separator/year panel on the west and a day panel in the
	 * centre, both filled from date. A click on the picker opens the calendar dialog from
	 * createDatePickerPanel.
	 */
	public com.codename1.e.h createDatePicker(Date date) {
		final com.codename1.e.h datePicker = new com.codename1.e.h();

		com.codename1.t.ae monthLabel = new com.codename1.t.ae();
		monthLabel.a_("monthUiid");

		com.codename1.t.ae yearLabel = new com.codename1.t.ae();
		yearLabel.a_("monthUiid");

		com.codename1.t.ae dayLabel = new com.codename1.t.ae();
		dayLabel.a_("DateUiidProp");

		datePicker.a_("calButtonProp");

		showCalendarDialog(datePicker, monthLabel, yearLabel, dayLabel);

		com.codename1.t.q monthYearContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		monthYearContainer.a_("daysCont1");

		com.codename1.t.q separatorContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		separatorContainer.a_("LineSeparator");

		com.codename1.t.q dayContainer = new com.codename1.t.q();
		dayContainer.a_("daysCont");

		// styleCalendar runs before styleDatePickerAlt, so where both set the same style property,
		// the later call wins.
		styleCalendar(datePicker, dayLabel, dayContainer, monthLabel,
			monthYearContainer);

		new ButtonStyler().styleDatePickerAlt(datePicker, monthLabel, yearLabel,
			dayLabel, separatorContainer, monthYearContainer, dayContainer);

		datePicker
			.a(
				"West",
				populateDatePanel(separatorContainer,
					monthYearContainer, monthLabel, yearLabel, date));

		datePicker
			.a("Center",
				populateDayPanel(dayContainer, dayLabel, date));

		return datePicker;
	}

	/**
	 * Each click builds a new dialog, stores it in dateDialog and fills it with
	 * createDatePickerPanel. Show and hide transitions are set with a value of 300, and the final
	 * call differs between small "rim" screens and others.
	 */
	public void showCalendarDialog(final com.codename1.e.h picker, final com.codename1.t.ae monthLabel,
		final com.codename1.t.ae yearLabel, final com.codename1.t.ae dayLabel) {
		picker.a(new com.codename1.t.b.b_2() {
			public void a(final com.codename1.t.b.a_2 e) {
				dateDialog = new com.codename1.t.s();
				dateDialog.c("mainCont");

				com.codename1.t.q dialogContent = dateDialog.bT();
				dialogContent.a_("mainContCalee");
				dialogContent.a(new com.codename1.t.e.a_2());

				dialogContent.a("Center", createDatePickerPanel(picker, monthLabel, yearLabel, dayLabel));

				com.codename1.t.a.d_2 showAnimation = com.codename1.t.a.d_2.b(1, false, 300);
				com.codename1.t.a.d_2 hideAnimation = com.codename1.t.a.d_2.b(1, true, 300);

				dateDialog.a(showAnimation);
				dateDialog.b(hideAnimation);

				dateDialog.d(new com.codename1.t.n("") {
						public void a(
							final com.codename1.t.b.a_2 evt) {
						}
					});

				// Small BlackBerry screens
				if ("rim".equalsIgnoreCase(AppConstants.platform)
						&& AppConstants.screenHeight < 490) {
					// The small-"rim" case passes 15 on each side, while other screens pass 5 on
					// each side. The last argument also differs between the two cases.
					dateDialog.b(15, 15, 15, 15, true);
				} else {
					dateDialog.b(5, 5, 5, 5, false);
				}
			}
		});
	}

	/**
	 * Sets the same four values on each of the four styles of the picker, the day label and the
	 * month/year container. The month label's last two values scale with the screen: screenHeight
	 * / 33.333332, truncated, so 800 gives 24.
	 */
	public void styleCalendar(com.codename1.e.h picker, com.codename1.t.ae dayLabel, com.codename1.t.q dayContainer,
		com.codename1.t.ae monthLabel, com.codename1.t.q monthYearContainer) {
		picker.aZ().a(1, 1, 1, 1);
		picker.bb().a(1, 1, 1, 1);
		picker.bc().a(1, 1, 1, 1);
		picker.ba().a(1, 1, 1, 1);

		picker.aZ().b(50, 50, 50, 1);
		picker.bb().b(50, 50, 50, 1);
		picker.bc().b(50, 50, 50, 1);
		picker.ba().b(50, 50, 50, 1);

		dayLabel.aZ().a(1, 1, 3, 3);
		dayLabel.bb().a(1, 1, 3, 3);
		dayLabel.bc().a(1, 1, 3, 3);
		dayLabel.ba().a(1, 1, 3, 3);

		monthLabel.aZ().a(1, 1,
			(int) (AppConstants.screenHeight / 33.333332F),
			(int) (AppConstants.screenHeight / 33.333332F));

		monthLabel.bb().a(1, 1,
			(int) (AppConstants.screenHeight / 33.333332F),
			(int) (AppConstants.screenHeight / 33.333332F));

		monthLabel.bc().a(1, 1,
			(int) (AppConstants.screenHeight / 33.333332F),
			(int) (AppConstants.screenHeight / 33.333332F));

		monthLabel.ba().a(1, 1,
			(int) (AppConstants.screenHeight / 33.333332F),
			(int) (AppConstants.screenHeight / 33.333332F));

		monthYearContainer.aZ().a(1, 1, 1, 1);
		monthYearContainer.bb().a(1, 1, 1, 1);
		monthYearContainer.bc().a(1, 1, 1, 1);
		monthYearContainer.ba().a(1, 1, 1, 1);
	}

	/**
	 * Splits Logger.formatDate(date) on spaces and reads token 1 as the month and token 5 as the
	 * year. The formatted string must therefore have at least six tokens in that order, or the
	 * array access throws.
	 */
	public com.codename1.t.q populateDatePanel(com.codename1.t.q separatorContainer, com.codename1.t.q topContainer,
		com.codename1.t.ae monthLabel, com.codename1.t.ae yearLabel, Date date) {
		String[] parts = StringSplitter.split(Logger.formatDate(date),
				" ");
		monthLabel.c(parts[1]);
		yearLabel.c(parts[5]);

		topContainer.a(monthLabel);
		topContainer.a(separatorContainer);
		topContainer.a(yearLabel);

		return topContainer;
	}

	/**
	 * Reads token 2 of the same space-split format as the day. It configures the container's
	 * layout with 4 and 4, as createSpacedContainer does.
	 */
	public com.codename1.t.q populateDayPanel(com.codename1.t.q dayContainer, com.codename1.t.ae dayLabel, Date date) {
		String[] parts = StringSplitter.split(Logger.formatDate(date),
				" ");
		com.codename1.t.e.c_2 dayLayout = new com.codename1.t.e.c_2();
		dayLayout.b(4);
		dayLayout.a(4);
		dayContainer.a(dayLayout);

		dayLabel.c(parts[2]);
		dayContainer.a(dayLabel);

		return dayContainer;
	}

	/**
	 * Same dialog setup as showCalendarDialog, but for the date button. It fills the dialog from
	 * createDatePickerPanelFromButton and passes true as the final argument on every screen size.
	 */
	public void showCalendarDialogFromButton(final com.codename1.t.d_2 button,
		final com.codename1.t.ae monthLabel, final com.codename1.t.ae yearLabel, final com.codename1.t.ae dayLabel) {
		button.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					dateDialog = new com.codename1.t.s();
					dateDialog.c("mainCont");

					com.codename1.t.q dialogContent = dateDialog.bT();
					dialogContent.a_("mainContCalee");
					dialogContent.a(new com.codename1.t.e.a_2());

					dialogContent
							.a(
								"Center",
								createDatePickerPanelFromButton(
									button, monthLabel, yearLabel,
									dayLabel));

					com.codename1.t.a.d_2 showAnimation = com.codename1.t.a.d_2.b(1, false, 300);
					com.codename1.t.a.d_2 hideAnimation = com.codename1.t.a.d_2.b(1, true, 300);

					dateDialog.a(showAnimation);
					dateDialog.b(hideAnimation);

					dateDialog.d(new com.codename1.t.n("") {
							public void a(final com.codename1.t.b.a_2 evt) {
							}
						});

					// Small BlackBerry screens
					if ("rim".equalsIgnoreCase(AppConstants.platform)
							&& AppConstants.screenHeight < 490) {
						dateDialog.b(15, 15, 15, 15, true);
					} else {
						dateDialog.b(5, 5, 5, 5, true);
					}
				}
			});
	}

	/**
	 * First request of the chain (action 69). The call returns the parsed response table directly,
	 * so the next step runs inside this call. On a valid response it stores old_pol_sys_id and
	 * product_code in policyData and moves on; otherwise it closes the loading dialog and the
	 * chain stops.
	 */
	public void fetchPolicyDetails(final com.codename1.t.d_2 nextButton) {
		// Opened here and closed by whichever later step ends the chain: a failed validation in
		// the first two steps, or right after the third request.
		loadingDialog = appState.buildMessageDialog("processing..");

		StringBuffer requestBuffer = new StringBuffer();
		requestBuffer.append("<Request>");
		requestBuffer.append("<ActionType>").append(69).append("</ActionType>");
		// The policy number is XML-escaped because it goes into element content. dobFormatted is
		// in dd/MM/yyyy form, and ProposerCode is sent empty.
		requestBuffer.append("<PolicyNumber>")
				.append(escapeXml(policyNumberField.r().trim()))
				.append("</PolicyNumber>");
		requestBuffer.append("<DOB>").append(dobFormatted).append("</DOB>");
		requestBuffer.append("<ProposerCode>").append("")
				.append("</ProposerCode>");
		requestBuffer.append("</Request>");

		Hashtable apiResponse = appState.requestProcessor
				.execute("https://m.insurer.example/service/process",
					requestBuffer.toString(), true, true);

		ResponseValidator validator = new ResponseValidator();
		Logger.log("apiResponse:::::     " + apiResponse);

		if (validator.validateResult(apiResponse, appState)) {
			policyData.setPolicyId((String) apiResponse
					.get("old_pol_sys_id"));
			policyData.setProductCode((String) apiResponse
					.get("product_code"));
			fetchPolicyMetadata(nextButton);
		} else {
			loadingDialog.ch();
		}
	}

	/**
	 * Second request (action 70, mode 1), keyed by the policy id stored by fetchPolicyDetails. Its
	 * response table becomes apiData, which fetchProposerAddress extends and hands to
	 * PolicyRenewalForm.
	 */
	public void fetchPolicyMetadata(final com.codename1.t.d_2 nextButton) {
		StringBuffer requestBuffer = new StringBuffer();
		requestBuffer.append("<Request>");
		requestBuffer.append("<Mode>1</Mode>");
		requestBuffer.append("<ActionType>").append(70).append("</ActionType>");
		requestBuffer.append("<PolicyId>")
				.append("<![CDATA[" + policyData.getPolicyId() + "]]>")
				.append("</PolicyId>");
		requestBuffer.append("</Request>");

		Hashtable apiResponse = appState.requestProcessor
				.execute("https://m.insurer.example/service/process",
					requestBuffer.toString(), true, true);

		ResponseValidator validator = new ResponseValidator();
		Logger.log("apiResponse:::::     " + apiResponse);

		if (validator.validateResult(apiResponse, appState)) {
			fetchProposerAddress(nextButton, apiResponse);
		} else {
			loadingDialog.ch();
		}
	}

	/**
	 * Third request (action 59), keyed by the policy number inside a CDATA section.
	 */
	public void fetchProposerAddress(final com.codename1.t.d_2 nextButton, final Hashtable apiData) {
		StringBuffer requestBuffer = new StringBuffer();
		requestBuffer.append("<Request>");
		requestBuffer.append("<ActionType>").append(59).append("</ActionType>");
		requestBuffer.append("<PolicyNumber>")
				.append("<![CDATA[" + escapeCdata(policyNumberField.r().trim()) + "]]>")
				.append("</PolicyNumber>");
		requestBuffer.append("</Request>");

		Hashtable addressResponse = appState.requestProcessor
				.execute("https://m.insurer.example/service/process",
					requestBuffer.toString(), true, true);

		// The loading dialog is closed right after this request, before validation, so it is gone
		// whether or not the renewal form opens.
		loadingDialog.ch();

		ResponseValidator validator = new ResponseValidator();
		Logger.log("apiResponse:::   " + addressResponse);

		if (validator.validateResult(addressResponse, appState)) {
			// Merges the address and proposer fields into the metadata response Hashtable, which
			// is then passed on to PolicyRenewalForm; a key missing from the response is put as "".
			apiData.put("address1", appState.lookupString(addressResponse, "address1"));
			apiData.put("address2", appState.lookupString(addressResponse, "address2"));
			apiData.put("address3", appState.lookupString(addressResponse, "address3"));
			apiData.put("proposer_name",
					appState.lookupString(addressResponse, "proposer_name"));
			apiData.put("proposer_email",
					appState.lookupString(addressResponse, "proposer_email"));
			apiData.put("proposer_phone",
					appState.lookupString(addressResponse, "proposer_phone"));
			apiData.put("pincode", appState.lookupString(addressResponse, "pincode"));

			// The form is built from a value taken from nextButton, the main form, appState and
			// the merged table, and is then shown.
			PolicyRenewalForm renewalForm = new PolicyRenewalForm(
					nextButton.aK(), AppMain.mainForm, appState, apiData);
			renewalForm.build().cf();
		}
	}

	/** Escapes text for use as XML element content. */
	private static String escapeXml(String text) {
		// Replaces each of the five XML special characters with its entity and copies every other
		// character as is. For example, "A&B<1>" becomes "A&amp;B&lt;1&gt;".
		StringBuffer escaped = new StringBuffer();
		for (int index = 0; index < text.length(); index++) {
			char ch = text.charAt(index);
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

	/** Splits any CDATA terminator so the text stays inside its CDATA section. */
	private static String escapeCdata(String text) {
		// For example, "x]]>y" becomes "x]]]]><![CDATA[>y": the first section ends after "]]" and
		// a new one begins with ">".
		return text.replace("]]>", "]]]]><![CDATA[>");
	}

	/**
	 * Builds dialog content for the button variant: a header showing month, day and year, the
	 * DatePicker in the centre and a Done button at the bottom. The header labels are new field
	 * instances each time. Unlike createDatePickerPanel, this variant does not restore or store
	 * selectedDate.
	 */
	public com.codename1.t.q createDatePickerPanelFromButton(final com.codename1.t.d_2 button,
		final com.codename1.t.ae monthLabel, final com.codename1.t.ae yearLabel, final com.codename1.t.ae dayLabel) {
		com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
		mainContainer.a_("mainCont");

		new com.codename1.t.i.c_2();

		// The fields are replaced here, so only the newest dialog's labels are reachable through
		// them. The parameters of the same names stay with the date button.
		PolicyTabs.this.monthLabel = new com.codename1.t.ae();
		PolicyTabs.this.yearLabel = new com.codename1.t.ae();
		PolicyTabs.this.dayLabel = new com.codename1.t.ae();

		final DatePicker datePicker = new DatePicker(
				PolicyTabs.this.monthLabel, PolicyTabs.this.yearLabel,
				PolicyTabs.this.dayLabel, appState);

		// Keeps the header in step with the picker: on each picker event it re-splits the current
		// date and shows the full month name, the day and the year.
		datePicker.a(new com.codename1.t.b.b_2() {
			public void a(final com.codename1.t.b.a_2 e) {
				String[] parts = StringSplitter.split(
						Logger
							.formatDate(
								datePicker
									.bU())
							.toString(),
							" ");

				String expandedMonth = appState
						.expandMonthName(parts[1]);
				PolicyTabs.this.monthLabel.c(expandedMonth);
				PolicyTabs.this.dayLabel.c("" + parts[2]);
				PolicyTabs.this.yearLabel.c("" + parts[5]);
			}
		});

		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			pickerContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
		} else {
			pickerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		}

		pickerContainer.a_("mainCont");

		PolicyTabs.this.monthLabel.a_("monthLabelUiid");
		PolicyTabs.this.dayLabel.a_("monthLabelUiid");
		PolicyTabs.this.yearLabel.a_("monthLabelUiid");

		String[] dateParts = StringSplitter.split(Logger
				.formatDate(datePicker.bU()).toString(), " ");

		String initialMonth = appState.expandMonthName(dateParts[1]);
		monthConverter.toMonthNumber(dateParts[1]);

		PolicyTabs.this.monthLabel.c(initialMonth);
		PolicyTabs.this.dayLabel.c("" + dateParts[2]);
		PolicyTabs.this.yearLabel.c("" + dateParts[5]);

		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			// Header labels get a scale of 0.075 on small "rim" screens and 0.04 elsewhere. The
			// day label uses true with borderColor, while month and year use false with
			// primaryColor.
			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.monthLabel, 0.075F, false,
				ThemeConstants.primaryColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.dayLabel, 0.075F, true,
				ThemeConstants.borderColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.yearLabel, 0.075F, false,
				ThemeConstants.primaryColor);
		} else {
			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.monthLabel, 0.04F, false,
				ThemeConstants.primaryColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.dayLabel, 0.04F, true,
				ThemeConstants.borderColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.yearLabel, 0.04F, false,
				ThemeConstants.primaryColor);
		}

		pickerContainer.a(PolicyTabs.this.monthLabel);
		pickerContainer.a(PolicyTabs.this.dayLabel);
		pickerContainer.a(PolicyTabs.this.yearLabel);

		com.codename1.t.q topLineContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		topLineContainer.a_("ContainerTopLine");
		topLineContainer.aZ().a(ThemeConstants.primaryColor);
		topLineContainer.aZ().h(255);
		pickerContainer.a(topLineContainer);

		com.codename1.t.q backContainer = new com.codename1.t.q(
				new com.codename1.t.e.d_2(1, 1));
		backContainer.a_("contBacktop");

		com.codename1.t.d_2 doneButton = new com.codename1.t.d_2("Done");
		doneButton.a(new com.codename1.t.b.b_2() {
			public void a(final com.codename1.t.b.a_2 e) {
				datePicker.c(true);
				// Reads the picker's current date once and uses that value for every check and
				// string below.
				Date selectedDate = datePicker.bU();

				datePicker.l();
				datePicker.an();

				String[] dateParts = StringSplitter.split(Logger
						.formatDate(selectedDate).toString(), " ");

				String numericMonth = PolicyTabs.this.monthConverter
						.toMonthNumber(dateParts[1]);

				String expandedMonth = appState
						.expandMonthName(dateParts[1]);

				PolicyTabs.this.monthLabel.c(expandedMonth);
				PolicyTabs.this.dayLabel.c("" + dateParts[2]);
				PolicyTabs.this.yearLabel.c("" + dateParts[5]);

				// Builds a year-month-day string from the split tokens and the numeric month, so
				// it can be compared with today's formatIsoDate string.
				String dobString = dateParts[5] + "-" + numericMonth + "-"
						+ dateParts[2];
				String currentDate = formatIsoDate(new Date());

				// Only a date on or before today is accepted. Then the dialog closes and both DOB
				// strings are set; dobDisplay reads "full month, day, comma, year".
				if (isDateNotAfter(dobString, currentDate)) {
					dateDialog.ch();

					dobDisplay = expandedMonth + " " + dateParts[2] + ", "
							+ dateParts[5];
					dobFormatted = formatDisplayDate(selectedDate);

					if ("rim".equalsIgnoreCase(AppConstants.platform)) {
						SimpleDateFormat selectedDateFormat = new SimpleDateFormat("dd MMM,yyyy");
						String formattedDate = selectedDateFormat.format(selectedDate);
						dateButton.c(formattedDate);
					}

					// The unqualified names here are the method's parameters, captured by the
					// listener, not the fields. These writes update the labels that
					// createDateButton passed in, using the short month token.
					monthLabel.c(dateParts[1]);
					yearLabel.c(dateParts[5]);
					dayLabel.c(dateParts[2]);
				} else {
					// On a future date an error dialog is shown and the calendar stays open, so
					// the user can pick again.
					com.codename1.t.s errorDialog = new com.codename1.t.s();
					appState.populateDialog(errorDialog,
						"DOB  must be less than or equal to Current date",
						"Date").cf();
				}
			}
		});

		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			doneButton.a_("popupquote");
		} else {
			doneButton.a_("Quote");
		}

		AppMain.buttonStyler.stylePressedButton(doneButton);

		backContainer.a(doneButton);
		mainContainer.a("Center", datePicker);
		mainContainer.a("South", backContainer);
		mainContainer.a("North", pickerContainer);

		return mainContainer;
	}

	/**
	 * Same dialog content as createDatePickerPanelFromButton, built for the composite picker. It
	 * additionally reopens on selectedDate and records each date read on Done.
	 */
	public com.codename1.t.q createDatePickerPanel(com.codename1.e.h datePickerComponent,
		final com.codename1.t.ae monthLabel, final com.codename1.t.ae yearLabel, final com.codename1.t.ae dayLabel) {
		com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
		mainContainer.a_("mainCont");

		new com.codename1.t.i.c_2();

		PolicyTabs.this.monthLabel = new com.codename1.t.ae();
		PolicyTabs.this.yearLabel = new com.codename1.t.ae();
		PolicyTabs.this.dayLabel = new com.codename1.t.ae();

		final DatePicker datePicker = new DatePicker(
				PolicyTabs.this.monthLabel, PolicyTabs.this.yearLabel,
				PolicyTabs.this.dayLabel, appState);

		// On the first opening selectedDate is null, so the DatePicker keeps its own starting
		// date.
		if (selectedDate != null) {
			datePicker.a(selectedDate);
		}

		datePicker.a(new com.codename1.t.b.b_2() {
				public void a(final com.codename1.t.b.a_2 e) {
					String[] parts = StringSplitter.split(
							Logger
								.formatDate(
									datePicker
										.bU())
								.toString(),
								" ");
					String expandedMonth = appState
							.expandMonthName(parts[1]);
					PolicyTabs.this.monthLabel.c(expandedMonth);
					PolicyTabs.this.dayLabel.c("" + parts[2]);
					PolicyTabs.this.yearLabel.c("" + parts[5]);
				}
			});

		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			pickerContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
		} else {
			pickerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		}

		pickerContainer.a_("mainCont");

		PolicyTabs.this.monthLabel.a_("monthLabelUiid");
		PolicyTabs.this.dayLabel.a_("monthLabelUiid");
		PolicyTabs.this.yearLabel.a_("monthLabelUiid");

		String[] dateParts = StringSplitter.split(Logger
				.formatDate(datePicker.bU()).toString(), " ");

		String initialMonth = appState.expandMonthName(dateParts[1]);

		monthConverter.toMonthNumber(dateParts[1]);

		PolicyTabs.this.monthLabel.c(initialMonth);
		PolicyTabs.this.dayLabel.c("" + dateParts[2]);
		PolicyTabs.this.yearLabel.c("" + dateParts[5]);

		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.monthLabel, 0.075F, false,
				ThemeConstants.primaryColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.dayLabel, 0.075F, true,
				ThemeConstants.borderColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.yearLabel, 0.075F, false,
				ThemeConstants.primaryColor);
		} else {
			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.monthLabel, 0.04F, false,
				ThemeConstants.primaryColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.dayLabel, 0.04F, true,
				ThemeConstants.borderColor);

			AppMain.themeManager.applyConditionalStyle(PolicyTabs.this.yearLabel, 0.04F, false,
				ThemeConstants.primaryColor);
		}

		pickerContainer.a(PolicyTabs.this.monthLabel);
		pickerContainer.a(PolicyTabs.this.dayLabel);
		pickerContainer.a(PolicyTabs.this.yearLabel);

		com.codename1.t.q topLineContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		topLineContainer.a_("ContainerTopLine");
		topLineContainer.aZ().a(ThemeConstants.primaryColor);
		topLineContainer.aZ().h(255);
		pickerContainer.a(topLineContainer);

		com.codename1.t.q backContainer = new com.codename1.t.q(
				new com.codename1.t.e.d_2(1, 1));
		backContainer.a_("contBacktop");

		com.codename1.t.d_2 doneButton = new com.codename1.t.d_2("Done");
		doneButton.a(new com.codename1.t.b.b_2() {
            public void a(final com.codename1.t.b.a_2 e) {
                    datePicker.c(true);
                    Date selectedDate = datePicker.bU();

                    // Stored before the not-after check, so a rejected future date is still the
                    // one shown when the dialog reopens.
                    PolicyTabs.this.selectedDate = selectedDate;

                    datePicker.l();
                    datePicker.an();

                    String[] dateParts = StringSplitter.split(Logger
                                    .formatDate(selectedDate).toString(), " ");

                    String numericMonth = PolicyTabs.this.monthConverter
                                    .toMonthNumber(dateParts[1]);

                    String expandedMonth = appState.expandMonthName(dateParts[1]);

                    PolicyTabs.this.monthLabel.c(expandedMonth);
                    PolicyTabs.this.dayLabel.c("" + dateParts[2]);
                    PolicyTabs.this.yearLabel.c("" + dateParts[5]);

                    String dobString = dateParts[5] + "-" + numericMonth + "-"
                                    + dateParts[2];
                    String currentDate = formatIsoDate(new Date());

                    if (isDateNotAfter(dobString, currentDate)) {
                            dateDialog.ch();
                            dobDisplay = expandedMonth + " " + dateParts[2] + ", "
                                            + dateParts[5];
                            dobFormatted = formatDisplayDate(selectedDate);

                            // The parameters are the composite picker's labels, so its face shows
                            // the confirmed short month, year and day.
                            monthLabel.c(dateParts[1]);
                            yearLabel.c(dateParts[5]);
                            dayLabel.c(dateParts[2]);
                    } else {
                            com.codename1.t.s errorDialog = new com.codename1.t.s();
                            appState.populateDialog(errorDialog,
                                            "DOB  must be less than or equal to Current date",
                                            "Date").cf();
                    }
            }
	});

		if ("rim".equalsIgnoreCase(AppConstants.platform)
				&& AppConstants.screenHeight < 490) {
			doneButton.a_("popupquote");
		} else {
			doneButton.a_("Quote");
		}

		AppMain.buttonStyler.stylePressedButton(doneButton);

		backContainer.a(doneButton);
		mainContainer.a("Center", datePicker);
		mainContainer.a("South", backContainer);
		mainContainer.a("North", pickerContainer);

		return mainContainer;
	}

	/**
	 * Checks if source date is not after target date
	 */
	public boolean isDateNotAfter(String sourceDate, String targetDate) {
		String[] sourceParts = StringSplitter.split(sourceDate, "-");
		int sourceValue = Integer.parseInt(sourceParts[0] + sourceParts[1]
				+ sourceParts[2]);

		String[] targetParts = StringSplitter.split(targetDate, "-");
		int targetValue = Integer.parseInt(targetParts[0] + targetParts[1]
				+ targetParts[2]);

		return sourceValue <= targetValue;
	}

	/**
	 * Target format for isDateNotAfter: four-digit year, two-digit month and two-digit day, joined
	 * by dashes.
	 */
	public String formatIsoDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * Day/month/year with slashes, the form stored in dobFormatted and sent in the DOB element.
	 */
	public String formatDisplayDate(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy").format(date);
	}
}
