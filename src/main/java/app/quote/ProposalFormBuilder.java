package app.quote;
import com.codename1.t.i_2;
import com.codename1.t.k_2;
import com.b.f.RequestProcessor;
import com.common.theme.ThemeConstants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class builds the form for the Proposal details.
 */
public class ProposalFormBuilder {
	public static int counter = 0;
	com.codename1.t.q container;
	String dateText;
	private com.codename1.t.y[] groupPanels;
	private int currentGroup;
	private int groupCount;
	private Vector pages;
	private Hashtable savedValues;
	private com.codename1.t.y[] panels;
	private Hashtable groupSpec;
	private int repeatCount;
	private Hashtable formsByIndex;
	private Hashtable groupValues;
	private com.codename1.t.q groupContainer;
	private GstChecker gstChecker;
	private com.codename1.t.q dateCont;
	private com.codename1.t.q choiceCont;
	private com.codename1.t.q firstTypeInnerCont;
	private com.codename1.t.q contentContainer;
	private com.codename1.t.q bodyContainer;
	private int inputKind;
	private String groupName;
	private String groupId;
	private String groupType;
	private Hashtable formHash;
	@SuppressWarnings("rawtypes")
	private Vector idProofValues;
	private Vector rowOrder;
	private int lastGroupId;
	private k_2 currentField;
	private com.codename1.t.q bottomContainer;
	private com.codename1.t.q firstPanel;
	int rowCount;
	int pageCount;
	int fieldCount;
	Vector groupHeaders;
	com.codename1.t.s formState;
	com.codename1.t.s dialog;
	Hashtable dependencyCounts;
	Hashtable cache;
	Hashtable dateParts;
	Date lastDate;
	com.codename1.e.h activeCalendar;
	com.codename1.e.h baseCalendar;
	com.codename1.t.d_2 birthDateFieldButton;
	com.codename1.t.d_2 backButton;
	com.codename1.t.s footerBar;
	com.codename1.t.ae logoLabel;
	com.codename1.t.ae headerLabel;
	com.codename1.t.ae countLabel;
	private Hashtable checkboxValues = new Hashtable<>();
	private Hashtable componentValues = new Hashtable<>();
	private Hashtable alternateComponents = new Hashtable<>();
	private Hashtable groupsMap = new Hashtable<>();
	private Vector labelOrder = new Vector<>();
	private Hashtable pendingGroups = new Hashtable<>();
	private int repeatIndex = 0;
	private int ageValue = 0;
	private int applicantAge = 0;
	private int activeActions = 0;
	private boolean groupSaved = false;
	private Hashtable dateByComponent = new Hashtable<>();
	private String previousValue = "";
	private String lastValue = "";
	private String answer = "NO";
	private String errorText = "";
	private String insuredRelation = "";
	private String schemeName = "";
	private String selectedSchemeId = "";
	private int gstType = 0;
	private String currentGroup2 = "";
	ButtonStyler helper = new ButtonStyler();
	int startIndex = 1;
	Hashtable labelTable = new Hashtable<>();
	Hashtable fieldMap = new Hashtable<>();
	Vector items = new Vector<>();
	private Hashtable<Object, Integer> indexMap = new Hashtable<>();
	Hashtable formData2 = new Hashtable<>();
	DateFormatter dateHelper = new DateFormatter();
	private Hashtable formData;
	private MainApp app;
	private com.codename1.t.k.d_2 formModel;
	private String productCode;
	private String sessionId;
	private final RequestProcessor requestProcessor;
	DateFormat dateFormat;

	/**
	 * Constructor
	 * @param map the proposal groups
	 * @param app the application
	 * @param formModel the resources holding the images
	 * @param c the calling form
	 */
	public ProposalFormBuilder(Hashtable map, MainApp app, com.codename1.t.k.d_2 formModel, com.codename1.t.y c) {
		errorText = "";
		this.formData = map;
		this.app = app;
		this.formModel = formModel;
		this.productCode = app.trackingHelper.getProductCode();
		this.sessionId = app.trackingHelper.getSessionId();
		this.requestProcessor = new RequestProcessor();
		this.dateFormat = new SimpleDateFormat("dd MMM,yyyy");
	}
	

	/**
	 * Builds the form.
	 * 
	 */
	public void buildForm(com.codename1.t.o o) {
		// The total parsed here still counts each repeated group once; countRepeatedGroups reads
		// groupCount, so it must run before the subtraction below.
		groupCount = Integer.parseInt((String) formData.get("groupscount")); //! total number of groups, repeated ones included
		// fieldCount keeps the unreduced total and feeds the "of N" label and the last page index,
		// so it must not be reduced the way groupCount is.
		fieldCount = Integer.parseInt((String) formData.get("groupscount"));
		pages = new Vector<>();
		countRepeatedGroups(formData);
		groupCount -= rowCount; //! group count after excluding repeated groups.
		dependencyCounts = new Hashtable<>();
		groupPanels = new com.codename1.t.y[groupCount];
		// This always sets currentGroup to 0, so the tree starts at the first group.
		currentGroup = groupCount - groupCount;
		formsByIndex = new Hashtable<>();
		// This reorders the groups by their "groupseq" before the first page is built;
		// buildGroupTree below reads "group1" from the reordered table.
		formData = collectGroupsInOrder(fieldCount);
		buildGroupTree(currentGroup, o, groupCount, o.aK(), (Hashtable) formData.get("group" + (currentGroup + 1)), "1");
	}

	/**
	 * Collects the groups whose sequence lies between 1 and the given count, keyed as in the proposal groups hashtable.
	 *
	 * @param n1 number of groups
	 * @return the hashtable.
	 */
	public Hashtable collectGroupsInOrder(int n1) {
		// The outer loop walks sequence numbers 1..n1 and the inner loop finds the group carrying
		// each one, so building the table costs up to n1 * n1 lookups.
		Hashtable hashtable1 = new Hashtable<>();
		for (int i = 0; i < n1; i++) {
			for (int j = 0; j < n1; j++) {
				Hashtable hashtable = (Hashtable) formData.get("group" + (j + 1));
				if (("" + (i + 1)).equalsIgnoreCase((String) hashtable.get("groupseq"))) {
					// After this increment j equals the group's position in the source table, so
					// the group is stored under the same "groupN" key it came from. A group whose
					// "groupseq" lies outside 1..n1 is left out.
					j++;
					hashtable1.put("group" + j, hashtable);
					// Setting j to n1 ends the inner search, so only the first group with a given
					// sequence is taken.
					j = n1;
				}
			}
		}
		return hashtable1;
	}

	/**
	 * Counts repeated groups.
	 *
	 * @param map param map
	 */
	public void countRepeatedGroups(Hashtable map) {
		rowCount = 0;
		// This counts over the unreduced groupCount, covering keys "group1" to "groupN" in
		// formData.
		for (int i = 1; i <= groupCount; i++) {
			if ("repeated".equalsIgnoreCase((String) ((Hashtable) formData.get("group" + i)).get("grouptype"))) {
				rowCount++;
			}
		}
	}

	/**
	 * This builds group in specified sequence as in backend.
	 * 
	 * @param index current group index
	 * @param form the current component
	 * @param groupCount number of non repeated groups
	 * @param parentPanel the parent form
	 * @param currentGroupData the group data
	 * @param sequence number
	 * 
	 */
	public void buildGroupTree(int index, com.codename1.t.o form, int groupCount, com.codename1.t.y parentPanel, Hashtable currentGroupData, String sequence) {
		
		//Retrieve saved data for the current group
		try {
			// Values saved for this group, if any, come from groupsMap, which the Next handler
			// fills under the key "group" plus the page number. With no entry, the page starts
			// empty.
			if (groupsMap.get("group" + sequence) == null) {
				savedValues = null;
			} else {
				savedValues = (Hashtable) groupsMap.get("group" + sequence);
			}
		} catch (Exception ex) {
			savedValues = null;
		}
		
		//Create and show group panel based on index and handle repeated groups
		if (index == 0) {
			groupPanels[index] = new com.codename1.t.y();
			showGroupPanel(buildProposalPage(index + 1, groupPanels[index], parentPanel, groupPanels[index + 1], currentGroupData), currentGroupData);
			
		} 
		
		else if (index == groupCount) {
			if (rowCount != 0) {
				//Handles repeated groups
				startRepeatedGroup(currentGroupData, parentPanel, Integer.parseInt(sequence));
			} else {
				groupPanels[index - 1] = new com.codename1.t.y();
				showGroupPanel(buildProposalPage(index + 1, groupPanels[index - 1], parentPanel, null, currentGroupData), currentGroupData);
			}
		} 
		
		else if (index < groupCount) {
			// The last non-repeated page gets no next panel.
			if (index + 1 == groupCount) {
				groupPanels[index] = new com.codename1.t.y();
				showGroupPanel(buildProposalPage(index + 1, groupPanels[index], parentPanel, null, currentGroupData), currentGroupData);
			} else {
				groupPanels[index] = new com.codename1.t.y();
				showGroupPanel(buildProposalPage(index + 1, groupPanels[index], parentPanel, groupPanels[index + 1], currentGroupData), currentGroupData);
			}
		}
	}

	/**
	 * Lays out the disease check boxes; the detail field is shown only while "Any Other Diseases" is checked.
	 *
	 * @param state holder of the containers and the selections
	 */
	private void setupDiseaseCheckBoxes(ScreenState state) {
		state.getHeader().a_("mainCont");
		// The side margin is a tenth of the screen width. For example, a 480 px wide screen gives
		// a 48 px left and right margin.
		int margin = (int) (DeviceInfo.width / 10.0F);
		state.getContent().a_("mainCont");
		state.getContent().aZ().a(0, 0, margin, margin);
		state.getContent().bc().a(0, 0, margin, margin);
		state.getContent().ba().a(0, 0, margin, margin);
		state.getFooter().a_("mainCont");
		i_2 hypertensionBox = new i_2("Hypertension");
		i_2 diabetesBox = new i_2("Diabetes");
		i_2 otherDiseasesBox = new i_2("Any Other Diseases");
		hypertensionBox.a_("checkBoxUiid");
		diabetesBox.a_("checkBoxUiid");
		otherDiseasesBox.a_("checkBoxUiid");
		hypertensionBox.j(false);
		diabetesBox.j(false);
		otherDiseasesBox.j(false);
		hypertensionBox.c(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				state.setHypertension(hypertensionBox.B());
			}
		});
		diabetesBox.c(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				state.setDiabetes(diabetesBox.B());
			}
		});
		otherDiseasesBox.c(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				boolean selected = otherDiseasesBox.B();
				state.setOtherDiseases(selected);
				if (selected) {
					// The detail field is added only when the footer does not already hold it, so
					// checking the box twice does not add it twice.
					if (!state.getFooter().w(state.getField())) {
						state.getFooter().a(state.getField());
					}
				} else if (state.getFooter().w(state.getField())) {
					state.getFooter().i_();
				}
				// The parent is refreshed so that adding or removing the field shows at once.
				otherDiseasesBox.aK().aL();
			}
		});
		state.getContent().a((com.codename1.t.o) hypertensionBox);
		state.getContent().a((com.codename1.t.o) diabetesBox);
		state.getContent().a((com.codename1.t.o) otherDiseasesBox);
		state.getHeader().r(state.getContent());
		state.getHeader().r(state.getFooter());
	}

	/**
	 * Shows the group page; a group holding a signature field is shown only while the age value is below 100.
	 * 
	 * @param newPage the page to show
	 * @param data group data
	 */
	public void showGroupPanel(com.codename1.t.y newPage, Hashtable data) {

		// When ageValue is 100 or more, a group with a signature field is never shown. Every other
		// group is always shown.
		if (hasSignatureField(data)) {
			if (ageValue < 100) {

				newPage.cf();
			}
		} else {

			newPage.cf();
		}

	}

	/**
	 * Starts the repeated group: reads how many times the group repeats and shows its first panel.
	 *
	 * @param data group data
	 * @param parentPanel the parent form
	 * @param idx group sequence
	 */
	public void startRepeatedGroup(Hashtable data, com.codename1.t.y parentPanel, int idx) {
		groupSpec = data;
		formHash = new Hashtable<>();
		String repeatedTxt = (String) groupSpec.get("countdeplabel");
		groupType = (String) groupSpec.get("grouptype");
		groupId = (String) groupSpec.get("groupid");
		app.trackingHelper.setGroupId(groupId);
		// How often the group repeats comes from dependencyCounts, keyed by the group's
		// "countdeplabel".
		String gsidx = (String) dependencyCounts.get(repeatedTxt);
		repeatCount = 1;
		try {
			// A missing or unparsable count keeps the default of 1, and a count of 0 is raised to
			// 1. At least one panel is therefore always shown.
			repeatCount = Integer.parseInt(gsidx);
			if (repeatCount == 0)
				repeatCount = 1;
		} catch (Exception e) {
			// no usable count: the group is shown once
		}
		groupValues = createLabelEntry(groupType, groupId, (String) groupSpec.get("replabelid"), "0", "" + repeatCount);
		// There is one slot per repeat. repeatIndex selects the slot and is advanced inside
		// createGroupPanel.
		panels = new com.codename1.t.y[repeatCount];
		createGroupPanel(parentPanel, groupSpec, panels[repeatIndex], idx).cf();
	}

	/**
	 * Shows the next panel of the repeated group, or opens the proposal details screen once all repeats are done.
	 *
	 * @param parentPanel the parent form
	 * @param data group data
	 * @param idx group sequence
	 */
	public void advanceRepeatedGroup(com.codename1.t.y parentPanel, Hashtable data, int idx) {
		// repeatIndex counts the panels already built, so reaching repeatCount means the last
		// repeat has been saved.
		if (repeatIndex == repeatCount) {
			pageCount = repeatCount + groupCount;
			// The repeated group sits once in fieldCount, so each extra repeat adds one page. For
			// example, 6 groups and 3 repeats give a last index of 6 + 3 - 1 = 8.
			int lastIndex = fieldCount + repeatCount - 1;
			// The repeated values and form data are handed to trackingHelper before the details
			// screen opens.
			app.trackingHelper.setRepeatedGroupValues(formHash);
			app.trackingHelper.setFormData(formData2);
			openNextForm(app, formModel, formsByIndex, parentPanel, app.lastForm, groupValues, lastIndex, repeatCount, groupHeaders, groupSaved, lastGroupId);
		} else {
			pageCount = repeatCount + groupCount;
			createGroupPanel(parentPanel, groupSpec, panels[repeatIndex], idx).cf();
		}
	}

	public void openNextForm(MainApp app, com.codename1.t.k.d_2 f, Hashtable formsByIndex, com.codename1.t.y nf, com.codename1.t.y cf, Hashtable gv, int lastIndex,
			int repeatCount, Vector error_vals, boolean groupSaved, int lastGroupId) {
		// The collected group values are stored under a key that includes the session id, so the
		// entries of one session are kept apart from another.
		com.codename1.i.v.a().a("FORM_DATA_" + sessionId, groupsMap);
		new ProposalDetailsScreen(app, f, this.formsByIndex, nf, app.lastForm, gv, lastIndex, this.repeatCount, error_vals, groupSaved, lastGroupId).build().cf();
	}

	public com.codename1.t.y createGroupPanel(com.codename1.t.y hf, Hashtable data, com.codename1.t.y nf, int idx) {
		// repeatIndex is advanced before the header is built, so the page counter in createSideRow
		// already includes this panel.
		repeatIndex++;
		Hashtable panelValues = new Hashtable<>();
		com.codename1.t.y panel = new com.codename1.t.y();
		app.applyIosHeaderPadding(panel);
		try {
			if (groupsMap.get("group" + idx) == null) {
				savedValues = null;
			} else {
				savedValues = (Hashtable) groupsMap.get("group" + idx);
			}
		} catch (Exception ex) {
			savedValues = null;
		}
		panel.a(new com.codename1.t.e.a_2());
		panel.d(new com.codename1.t.n("") {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// The back action undoes the counters that were advanced when this panel was
				// opened.
				finishGroupPanel(hf);
			}

		});
		panel.a((Object) "North", (com.codename1.t.o) buildBackHeader(hf, "Proposal Form", app.lastForm));
		panel.a((Object) "Center", (com.codename1.t.o) createGroupContainer(groupSpec, hf, panel, panelValues));
		return panel;
	}

	public void finishGroupPanel(com.codename1.t.y hf) {
		// counter is static, so it is shared by every instance of this class.
		counter--;

		repeatIndex--;
		// Only when a saved group has been backed out of completely does currentGroup step back as
		// well.
		if (groupSaved && repeatIndex == 0) {
			groupSaved = false;
			currentGroup--;
		}
		hf.ce();
	}

	public void leaveGroupPanel(com.codename1.t.y hf) {
		currentGroup--;
		hf.ce();
	}

	public com.codename1.t.q createGroupContainer(Hashtable data, com.codename1.t.y hf, com.codename1.t.y nf, Hashtable groupValues) {
		// Layout argument 2 is used for the vertical containers throughout this class.
		com.codename1.t.q container = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		container.a_("mainCont");
		app.styleContainer(container);
		com.codename1.t.ae countLabel1 = new com.codename1.t.ae();
		container.a(createUnderlinedRow(data, countLabel1));
		container.a(createGroupBody(data, nf, hf, groupValues, countLabel1));
		return container;
	}

	public com.codename1.t.q createGroupBody(Hashtable data, com.codename1.t.y nf, com.codename1.t.y hf, Hashtable groupValues, com.codename1.t.ae countLabel) {
		com.codename1.t.q ctn = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		ctn.a_("mainCont");
		ctn.h(true);
		inputKind = countSelectableLabels(data);
		int labelscount = Integer.parseInt((String) data.get("lablescount"));
		groupName = (String) data.get("groupname");
		groupId = (String) data.get("groupid");
		app.trackingHelper.setGroupId(groupId);
		groupType = (String) data.get("grouptype");
		Hashtable formValues = new Hashtable<>();
		Hashtable labelValues = new Hashtable<>();
		ScreenState container = new ScreenState();
		com.codename1.t.q interContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q headerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q bottomContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		container.setField(buildTextField("AN", 230, 0, groupType, "0"));
		container.setHeader(headerContainer);
		container.setContent(interContainer);
		container.setFooter(bottomContainer);
		addLabelRows(labelscount, data, ctn, hf, formValues, groupValues, labelValues, false, container);
		ctn.a(createFooterWithNext(nf, hf, data, formValues, groupValues, labelValues, countLabel, false, container));
		return ctn;

	}

	public com.codename1.t.q createGroupFooter(com.codename1.t.y hf, com.codename1.t.y nf, com.codename1.t.y ctn, Hashtable data, Hashtable formValues, Hashtable labelValues, com.codename1.t.ae countLabel, boolean isInFooterError, boolean recreate, boolean firstTimeCheck) {
		com.codename1.t.q footerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		footerContainer.a_("FooterConProps");
		com.codename1.t.q innerFooterContainer2 = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
		innerFooterContainer2.a_("mainCont");
		com.codename1.t.aa activeImage = formModel.e("nextActive.png");
		com.codename1.t.aa inActiveImage = formModel.e("nextInActive.png");
		com.codename1.t.d_2 nextLabel = new com.codename1.t.d_2("   Next");
		nextLabel.c(inActiveImage);
		nextLabel.w(25);
		nextLabel.e(activeImage);
		nextLabel.v(1);
		nextLabel.a_("nextUiidProp");
		helper.style(nextLabel);
		innerFooterContainer2.a((com.codename1.t.o) nextLabel);
		footerContainer.a(innerFooterContainer2);
		// When recreating, an age value of 100 or more binds the action to the current form in
		// place of the Next label and marks the group as saved. finishGroupPanel later uses that
		// mark.
		if (recreate) {
			if (ageValue < 100) {
				bindNextRecreate(nextLabel, ctn, data, formValues, labelValues, countLabel, isInFooterError, recreate, firstTimeCheck);
			} else {
				groupSaved = true;
				bindNextRecreate(com.codename1.t.t.c().A(), com.codename1.t.t.c().A(), data, formValues, labelValues, countLabel, isInFooterError, recreate,
						firstTimeCheck);
			}
		} else {
			bindNextRecreate(nextLabel, ctn, data, formValues, labelValues, countLabel, isInFooterError, recreate, firstTimeCheck);
		}
		return footerContainer;
	}

	public com.codename1.t.q createFooterWithNext(com.codename1.t.y hf, com.codename1.t.y nf, Hashtable data, Hashtable formValues,
                                                    Hashtable labelValues, Hashtable valuesByGroup, com.codename1.t.ae countLabel, boolean isInFooterError, ScreenState container) {
		com.codename1.t.q footerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		footerContainer.a_("FooterConProps");
		com.codename1.t.q innerFooterContainer2 = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
		innerFooterContainer2.a_("mainCont");
		com.codename1.t.aa activeImage = formModel.e("nextActive.png");
		com.codename1.t.aa inActiveImage = formModel.e("nextInActive.png");
		com.codename1.t.d_2 nextLabel = new com.codename1.t.d_2("   Next");
		nextLabel.c(inActiveImage);
		nextLabel.w(25);
		bindNextAction(nextLabel, nf, data, hf, formValues, labelValues, valuesByGroup, countLabel, isInFooterError, container);
		nextLabel.e(activeImage);
		nextLabel.v(1);
		nextLabel.a_("nextUiidProp");
		helper.style(nextLabel);
		innerFooterContainer2.a((com.codename1.t.o) nextLabel);
		footerContainer.a(innerFooterContainer2);
		return footerContainer;
	}

	public void bindNextAction(com.codename1.t.d_2 nextLabel, com.codename1.t.y nf, Hashtable data, com.codename1.t.y hf, Hashtable formValues, Hashtable labelValues,
                               Hashtable valuesByGroup, com.codename1.t.ae countLabel, boolean isInFooterError, ScreenState container) {
		nextLabel.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 e) {
				// Nothing is stored and no page change happens unless validation passes.
				if (validateFields(formValues, labelValues, false, (String) data.get("groupseq"), container)) {
					startIndex = startIndex + 1;
					// The page number is read back from the counter label text, so that text must
					// stay a plain integer.
					int md1 = Integer.parseInt(countLabel.bO().trim());
					String currentGroupId = (String) data.get("groupid");
					// The values are stored under the page number. buildGroupTree and
					// createGroupPanel read them back under the same "group" key.
					groupsMap.put("group" + md1, collectGroupData(formValues, labelValues, currentGroupId, false));
					formsByIndex.put(md1, buildAgedRows(formValues, labelValues, false, false, container));
					// The next repeat panel is built before counter and formHash are updated.
					if (repeatIndex <= repeatCount) {
						advanceRepeatedGroup(nextLabel.aK(), groupSpec, md1 + 1);
					}
					// counter stops rising once it reaches repeatCount, so repeats past that point
					// overwrite the last formHash entry.
					if (repeatCount != counter) {
						counter++;
					}
					formHash.put(counter, valuesByGroup);
				}
			}
		});
	}

	public void addLabelRows(int labelscount, Hashtable data, com.codename1.t.q ctn, com.codename1.t.y hf, Hashtable formValues,
			Hashtable groupValues, Hashtable labelValues, boolean isInFooterError, ScreenState container) {

		groupContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
		// labels are added in the order of their "labelseq" value
		for (int i = 0; i < labelscount; i++) {
			for (int j = 0; j < labelscount; j++) {
				Hashtable CurrentRow = (Hashtable) data.get("label" + (j + 1));
				if (("" + (i + 1)).equalsIgnoreCase((String) CurrentRow.get("labelseq"))) {
					ctn.a(buildHealthField((String) CurrentRow.get("labelname"), CurrentRow, ctn, hf, i, data, formValues, groupValues, labelValues, isInFooterError, false,
							container));
					// Ending the inner loop means that only the first label with a given sequence
					// is placed.
					j = labelscount;
				}
			}
		}
	}
	

	/**
	 * Creates the header with the group name and the group counter.
	 * 
	 * @param data group data
	 * @param countLabel label showing the current group number
	 * @return the header container
	 */
	public com.codename1.t.q createHeaderRow(Hashtable data, com.codename1.t.ae countLabel) {
		com.codename1.t.e.c_2 l = new com.codename1.t.e.c_2();
		l.b(1);
		l.a(2);
		com.codename1.t.q headerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		headerCont.a_("HeaderContProposal");
		com.codename1.t.ae formTitle = new com.codename1.t.ae((String) data.get("groupname"));
		formTitle.a_("Logo1");
		formTitle.i((int) (DeviceInfo.width / 1.25F));
		MainApp.themeManager.applyColor(formTitle, ThemeConstants.primaryColor);
		headerCont.a((com.codename1.t.o) formTitle);
		headerCont.a(createSideRow(countLabel));
		return headerCont;
	}

	/**
	 * Method to create Side Row showing "current of total".
	 * 
	 * @param countLabel label showing the current group number
	 * @return the side container
	 */
	public com.codename1.t.q createSideRow(com.codename1.t.ae countLabel) {
		com.codename1.t.e.c_2 l = new com.codename1.t.e.c_2();
		l.b(3);
		l.a(2);
		com.codename1.t.q cs1 = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		cs1.a_("sideContProp");
		// The shown page number is currentGroup plus the repeats opened so far.
		countLabel.c("" + (currentGroup + repeatIndex));
		countLabel.a_("countGroupProp");
		com.codename1.t.ae ofLabel = new com.codename1.t.ae("of");
		ofLabel.a_("GroupofUiid");
		// The total counts each repeat as its own page. For example, 6 groups with 3 repeats show
		// "of 8".
		com.codename1.t.ae countTotal = new com.codename1.t.ae("" + (fieldCount + repeatCount - 1));
		countTotal.a_("groupTotal");
		// Low BlackBerry screens (height below 490) get larger font factors than the 0.045 and
		// 0.03 used elsewhere.
		if ("rim".equalsIgnoreCase(DeviceInfo.platform) && DeviceInfo.height < 490) {
			MainApp.themeManager.applyFont(countTotal, 0.08F, ThemeConstants.primaryColor);
			MainApp.themeManager.applyFont(countLabel, 0.055F, ThemeConstants.primaryColor);
			MainApp.themeManager.applyFont(ofLabel, 0.055F, ThemeConstants.borderColor);
		} else {
			MainApp.themeManager.applyFont(countTotal, 0.045F, ThemeConstants.primaryColor);
			MainApp.themeManager.applyFont(countLabel, 0.03F, ThemeConstants.primaryColor);
			MainApp.themeManager.applyFont(ofLabel, 0.03F, ThemeConstants.borderColor);
		}
		cs1.a((com.codename1.t.o) countLabel);
		cs1.a((com.codename1.t.o) ofLabel);
		cs1.a((com.codename1.t.o) countTotal);
		return cs1;
	}

	/**
	 * Wraps the header between two underlines.
	 * 
	 * @param data group data
	 * @param countLabel label showing the current group number
	 * @return the container
	 */
	public com.codename1.t.q createUnderlinedRow(Hashtable data, com.codename1.t.ae countLabel) {
		com.codename1.t.q lines = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q lines2 = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q cs = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		cs.a_("mainCont");
		lines.a_("UnderLineUiid");
		lines.i(50);
		lines.j(2);
		lines2.a_("UnderLineUiid");
		lines2.i(50);
		lines2.j(2);
		if ("ios".equalsIgnoreCase(DeviceInfo.platform)) {
			lines.aZ().a(ThemeConstants.primaryColor);
			lines2.aZ().a(ThemeConstants.primaryColor);
			lines2.aZ().h(255);
			lines.aZ().h(255);
		} else {
			lines2.aZ().a(ThemeConstants.primaryColor);
			lines.aZ().a(ThemeConstants.primaryColor);
			lines2.aZ().h(255);
			lines.aZ().h(255);
		}
		// The header is placed between two underlines: the first above it and the second below.
		cs.a(lines2);
		cs.a(createHeaderRow(data, countLabel));
		cs.a(lines);
		return cs;
	}

}
