package app.quote;
import com.codename1.t.i_2;
import com.codename1.t.k_2;
import com.common.service.RequestProcessor;
import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import com.codename1.t.e_2;
import com.app.validation.ResponseValidator;
import com.codename1.util.regex.RE;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.text.ParseException;
import java.util.Iterator;
import java.util.Calendar;

/**
 * This class builds the form for the Proposal details.
 */
public class ProposalFormBuilder {
	/**
	 * Count of repeat pages whose capture paths have been stored. The constructor resets it to 0,
	 * bindNextAction raises it up to repeatCount and uses it as the key in repeatedGroupValues,
	 * and finishGroupPanel lowers it when the user backs out of a repeat page.
	 */
	public static int savedRepeatCount = 0;
	/** Header container of the date panel holding the month, day and year labels. */
	com.codename1.t.q dateHeader;
	/** Start date last picked, checked against the end date. */
	String dateText;
	/**
	 * One slot per non-repeated group, sized in buildForm. buildGroupTree fills the slot of the
	 * page it is building and hands the following slot to buildProposalPage as the next form of
	 * that page.
	 */
	private com.codename1.t.y[] groupPanels;
	/**
	 * Count of non-repeated pages built and not backed out of. buildProposalPage raises it,
	 * leaveGroupPanel and finishGroupPanel lower it, and the Next handlers compare it with
	 * groupCount to choose between building another group and opening the details screen.
	 */
	private int currentGroup;
	/**
	 * Number of non-repeated groups: the "groupscount" value minus repeatedGroupCount, fixed by
	 * buildForm before any page is built and passed along to buildGroupTree as its groupCount
	 * argument.
	 */
	private int groupCount;
	private Vector pages;
	/**
	 * Initial and current values used when rendering editable fields.
	 */
	private Hashtable savedValues;
	/**
	 * Sized to repeatCount by startRepeatedGroup; the slot at repeatIndex is passed to
	 * createGroupPanel as panelSlot, while createGroupPanel builds and returns its own new page.
	 */
	private com.codename1.t.y[] repeatPanels;
	/**
	 * Description of the repeated group, kept from startRepeatedGroup so that every repeat page,
	 * built later by createGroupPanel and createGroupContainer, reuses the same labels.
	 */
	private Hashtable repeatedGroup;
	/**
	 * Number of times the repeated group is shown. startRepeatedGroup parses it from a count
	 * chosen on an earlier page; a value of 0, a missing entry or non-numeric text gives 1.
	 */
	private int repeatCount;
	/**
	 * Row Vectors from buildAgedRows keyed by page number as an Integer. openNextForm hands the
	 * whole table to ProposalDetailsScreen; storing a page a second time replaces its earlier
	 * rows.
	 */
	private Hashtable formsByIndex;
	/**
	 * Entry from createLabelEntry that carries repeatCount as the value of the repeated group's
	 * "replabelid", with repeat sequence "0"; it is passed to the details screen.
	 */
	private Hashtable repeatCountEntry;
	/**
	 * Holds the photo and ID proof rows of one group so they sit together in a single block;
	 * addLabelRows and buildGroupPanel create it anew before that group's fields are built.
	 */
	private com.codename1.t.q photoContainer;
	/**
	 * Created by buildFieldRow when a row of input type 36 is built, and used by validateFields
	 * for that type together with the current gstType.
	 */
	private GstinValidator gstChecker;
	/**
	 * Holds the type 19, 20, 24 and 25 date rows of one group. addLabels and addLabelsWithState
	 * replace it before the group's fields are built, and the field builders add it to the page on
	 * first use.
	 */
	private com.codename1.t.q dateCont;
	/**
	 * Each "Cont" holds appointee fields (types 28, 29 and 30 for the first nominee, 33, 34 and 35
	 * for the second) and each "Area" is what stays on the page; the age listener in addTextField
	 * puts a Cont into its Area for a non-zero age below 18 and takes it out otherwise.
	 */
	private com.codename1.t.q secondAppointeeCont;
	private com.codename1.t.q firstAppointeeCont;
	private com.codename1.t.q secondAppointeeArea;
	private com.codename1.t.q firstAppointeeArea;
	/**
	 * Number of labels with input type 3, 39, 10 or 11 in the group built last, as counted by
	 * countSelectableLabels.
	 */
	private int selectableLabelCount;
	/**
	 * Name, id and type of the group being built. The field builders copy them into each
	 * ProductInfo they create, and groupId is also sent to userProfile before a group's fields are
	 * built.
	 */
	private String groupName;
	private String groupId;
	private String groupType;
	/**
	 * Maps savedRepeatCount to the capturePaths table of that repeat page. It is handed to
	 * userProfile before the details screen opens, and startRepeatedGroup and buildGroupPanel
	 * replace it with an empty table.
	 */
	private Hashtable repeatedGroupValues;
	@SuppressWarnings("rawtypes")
	private Vector idProofValues;
	private Vector rowOrder;
	/**
	 * Page number last stored by advanceGroup; it is passed to the details screen together with
	 * groupSaved.
	 */
	private int lastGroupId;
	/**
	 * Choice field built last by addChoiceField; each call overwrites it.
	 */
	private k_2 currentField;
	/**
	 * Holds the questions that sit under the master question. bindOptionSelection puts it at
	 * position 1 of masterQuestionPanel when the answer's code is "1" and takes it out for any
	 * other code.
	 */
	private com.codename1.t.q subQuestionCont;
	/**
	 * Holds the type 21 master question row and, while shown, subQuestionCont. buildGroupPanel
	 * creates it again for each group that has a type 21 label.
	 */
	private com.codename1.t.q masterQuestionPanel;
	/**
	 * Number of groups whose grouptype is "repeated". Zero makes the last non-repeated page open
	 * the details screen; any other value makes it go on to the repeated group.
	 */
	int repeatedGroupCount;
	int pageCount;
	int totalGroupCount;
	/**
	 * Rows of the group with "groupseq" "1", built by buildRows, which also copies the name,
	 * mobile and email text into userProfile.
	 */
	Vector groupHeaders;
	/**
	 * Calendar dialog built last by installCalendar; each tap on a date field replaces it.
	 */
	com.codename1.t.s dateDialog;
	/**
	 * Maps a choice field's key to the fifth "~" part of its option. startRepeatedGroup reads the
	 * repeat count from it under the repeated group's "countdeplabel".
	 */
	Hashtable dependencyCounts;
	/**
	 * Value store keyed by widget: a choice maps to its option code, a photo or ID proof row to
	 * "Captured" or "Not Captured", a radio group to "Nil" or its shown number field, and city and
	 * area choices to their ids.
	 */
	private Hashtable selectedValues = new Hashtable();
	/** Holds the end-date button under the key "button", moved along when a start date is picked. */
	Hashtable dateParts;
	/** Renewal start date last picked. */
	Date lastDate;
	/**
	 * Type 25 panel built last by newCalendarPanel; bindOptionSelection uses it as the key under
	 * which the end date is written into the date maps.
	 */
	com.codename1.e.h endDateCalendar;
	/**
	 * Type 24 panel built last by newCalendarPanel; bindOptionSelection writes the start date
	 * taken from lastDate under this key.
	 */
	com.codename1.e.h startDateCalendar;
	com.codename1.t.d_2 birthDateFieldButton;
	com.codename1.t.d_2 backButton;
	com.codename1.t.s footerBar;
	/** Month label in the date panel header. */
	com.codename1.t.ae monthLabel;
	/** Year label in the date panel header. */
	com.codename1.t.ae yearLabel;
	/** Day-of-month label in the date panel header. */
	com.codename1.t.ae dayLabel;
	/** Maps a date button to the full text of its date. */
	private Hashtable fullDateTexts = new Hashtable<>();
	/** Maps a date button to its date as yyyy-MM-dd. */
	private Hashtable componentValues = new Hashtable<>();
	/** Holds the end-date button under the key "button", moved along when a renewal start date is picked. */
	Hashtable termEndDateParts;
	/**
	 * Values of each stored page keyed "group" plus the page number, from collectGroupData.
	 * buildGroupTree and createGroupPanel read it back into savedValues so a rebuilt page shows
	 * what was entered, and openNextForm stores it under "FORM_DATA_" plus sessionId.
	 */
	private Hashtable groupsMap = new Hashtable<>();
	private Vector labelOrder = new Vector<>();
	private Hashtable pendingGroups = new Hashtable<>();
	//This is for repeated group
	private int repeatIndex = 0;
	/**
	 * Share typed into the type 27 field, set while validateFields checks that field. A value of
	 * 100 or more skips the type 31 group and blanks the row values of that group.
	 */
	private int firstNomineeShare = 0;
	/**
	 * Age typed into a type 26 field, set by that field's listener in addTextField. Below 18 it
	 * keeps the type 28, 29 and 30 fields required and marked "Y" in the rows.
	 */
	private int firstNomineeAge = 0;
	/**
	 * Age typed into a type 31 field, set by that field's listener. Below 18 it keeps the type 33,
	 * 34 and 35 fields marked "Y" in the rows built by buildAgedRows.
	 */
	private int secondNomineeAge = 0;
	/**
	 * Set when a page is stored by advanceGroup without its Next being pressed. finishGroupPanel
	 * clears it and takes one off currentGroup when the user backs out of the first repeat page.
	 */
	private boolean groupSaved = false;
	/** Maps a date button to its formatted date. */
	private Hashtable dateByComponent = new Hashtable<>();
	private String previousValue = "";
	/** Number of years, as text, added to a renewal start date to get its end date. */
	private String termYears = "";
	/**
	 * E() text of the type 21 master question. Only "YES" lets buildAgedRows keep a YES answer of
	 * the other choice fields in that group; any other text forces them to NO.
	 */
	private String answer = "NO";
	private String errorText = "";
	/**
	 * Relation of the first insured, taken from a type 39 field on repeat page 1.
	 * addRelationOption uses it to narrow the choices on repeat page 2 of a "2A" scheme.
	 */
	private String insuredRelation = "";
	/**
	 * Third "~" part of the type 40 option, compared with "2A" in addRelationOption.
	 */
	private String schemeName = "";
	/**
	 * Second "~" part of the type 40 option. addChoiceField keeps a type 39 option only when its
	 * first part lists this id or is "0".
	 */
	private String selectedSchemeId = "";
	/**
	 * Third "~" part of the type 41 option parsed as a number. It is passed to
	 * gstChecker.validate, and 0 clears the stored value of the type 41 choice.
	 */
	private int gstType = 0;
	private String currentGroup2 = "";
	ButtonStyler buttonStyler = new ButtonStyler();
	/**
	 * Starts at 1 and grows by one each time a page is stored by a Next handler or advanceGroup;
	 * buildProposalPage writes it to a page through h(...) when that page's bx() returns null.
	 */
	int startIndex = 1;
	Hashtable labelTable = new Hashtable<>();
	Hashtable fieldMap = new Hashtable<>();
	Vector items = new Vector<>();
	/**
	 * Index of a choice field's last accepted option, recorded by bindOptionSelection and restored
	 * when an option with an empty code is picked.
	 */
	private Hashtable<Object, Integer> indexMap = new Hashtable<>();
	/**
	 * Maps repeatIndex to the r() text of field 0 on that repeat page; it is handed to
	 * userProfile.setFormData once all repeats are stored.
	 */
	Hashtable firstFieldByRepeat = new Hashtable<>();
	/** Date helper for month numbers and date normalization. */
	DateFormatter dateHelper = new DateFormatter();
	/**
	 * Proposal groups table passed to the constructor; buildForm replaces it with the copy
	 * reordered by "groupseq".
	 */
	private Hashtable formData;
	/** Application helpers for dialogs, month names and styling. */
	private AppMain app;
	private com.codename1.t.k.d_2 resources;
	/** Product code; "25" with flag "1" requires an age of at least 18. */
	private String productCode;
	/**
	 * Session id from userProfile, used in the key under which openNextForm stores groupsMap.
	 */
	private String sessionId;
	/** Display format for dates shown on date buttons. */
	DateFormat dateFormat;
    public static int status = 0;
    Hashtable submitValues = new Hashtable();
    /**
     * Maps a city or area choice to the id Vector of its current entries. The listeners compare
     * their own Vector against this entry, so only the listener of the latest load acts.
     */
    Hashtable lookupTable = new Hashtable();
    Vector itemList = new Vector();
    int mode;
	private Vector pendingItems;
	DateFormatter dateFormatter = new DateFormatter();
	String dateValue;
    private final RequestProcessor httpClient;
    private com.codename1.t.q topContainer;
    private Vector valueList;
    int currentIndex;
    int itemCount;
    /**
     * Dialog opened by fetchStates and closed either by fetchAreas after the first city's areas
     * are loaded or by fetchStates itself when the response fails validateResult.
     */
    com.codename1.t.s progressDialog;
    Date selectedDate;
    com.codename1.e.h firstDatePicker;
    com.codename1.e.h secondDatePicker;
    com.codename1.t.ae titleLabel;
    private Hashtable componentTable = new Hashtable();
    int pageNumber = 1;
    Vector componentList = new Vector();
    Hashtable valueTable = new Hashtable();
  /**
   * Picker and month, year and day labels of the type 24 and type 25 date fields built last, under
   * the keys "button", "month", "year" and "day".
   */
  Hashtable startDateParts;
  Hashtable endDateParts;
  com.codename1.t.d_2 startDateButton;
  com.codename1.t.d_2 endDateButton;
  /**
   * yyyy-MM-dd text of each calendar's first date, recorded by newCalendarPanel and
   * newCalendarButton when the widget is built.
   */
  private Hashtable originalDateValues = new Hashtable();
  /**
   * Copy of secondNomineeAge set by the type 31 listener; validateFields uses it for the type 33
   * and 34 rules.
   */
  private int nomineeAge = 0;
  /**
   * Set to "1" by addChoiceField when a type 23 choice field is built.
   */
  private String sectionFlag = "";
  /**
   * Third "~" part of the option chosen at build time for the option field built last in a group
   * with a master question.
   */
  private String nomineeOptionCode = "";
  /**
   * Last type 37 and type 36 texts seen by validateFields. An empty gstValue makes validateFields
   * clear the stored value of a type 41 choice.
   */
  private String panValue = "";
  private String gstValue = "";
    private com.codename1.t.q listCont;

	/**
	 * Constructor
	 * @param proposalGroups the proposal groups
	 * @param app the application
	 * @param resources the resources holding the images
	 * @param callingForm the calling form
	 */
	public ProposalFormBuilder(Hashtable proposalGroups, AppMain app, com.codename1.t.k.d_2 resources, com.codename1.t.y callingForm) {
		errorText = "";
		// Each proposal starts counting its repeated group values from the first slot.
		savedRepeatCount = 0;
		this.formData = proposalGroups;
		this.app = app;
		this.resources = resources;
		// Copied once here, so the builder keeps the product code and session id that userProfile
		// held at construction; app.userProfile must already be set when the builder is created.
		this.productCode = app.userProfile.getProductCode();
		this.sessionId = app.userProfile.getSessionId();
		// One RequestProcessor per builder, shared by the pincode, city and area lookups in
		// fetchStates, fetchAreas and fetchAreasBlocking.
		this.httpClient = new RequestProcessor();
		// For example, 5 March 2024 is shown as "05 Mar,2024" in an English locale; the date
		// buttons and the button overload of buildDateCard use this format.
		this.dateFormat = new SimpleDateFormat("dd MMM,yyyy");
	}
	

	/**
	 * Builds the form.
	 * 
	 */
	public void buildForm(com.codename1.t.o caller) {
		groupCount = Integer.parseInt((String) formData.get("groupscount")); //! total number of groups, repeated ones included
		// totalGroupCount keeps the unreduced total and feeds the "of N" label and the last page index,
		// so it must not be reduced the way groupCount is.
		totalGroupCount = Integer.parseInt((String) formData.get("groupscount"));
		pages = new Vector<>();
		// Runs while formData still has its received order and before groupCount is reduced,
		// because countRepeatedGroups loops from 1 to groupCount over the received keys.
		countRepeatedGroups(formData);
		groupCount -= repeatedGroupCount; //! group count after excluding repeated groups.
		dependencyCounts = new Hashtable<>();
		// Only non-repeated groups get a slot here; repeat pages are built separately through
		// createGroupPanel.
		groupPanels = new com.codename1.t.y[groupCount];
		// Evaluates to 0, so the first page is built at index 0 and buildProposalPage raises
		// currentGroup to 1 while building it.
		currentGroup = groupCount - groupCount;
		formsByIndex = new Hashtable<>();
		// This reorders the groups by their "groupseq" before the first page is built;
		// buildGroupTree below reads "group1" from the reordered table, and the Next handlers
		// read the following groups from the stored copy, which is replaced by it.
		formData = collectGroupsInOrder(totalGroupCount);
		// The ordered table is stored under "ProposalFormHash"; bindNavigation and advanceGroup
		// fetch the next group back through f(...) with the same key.
		com.codename1.i.v.a().a("ProposalFormHash", formData);
		// Index 0 with sequence "1" makes buildGroupTree look up "group1" in groupsMap, so a first
		// page stored earlier is refilled from its saved values.
		buildGroupTree(currentGroup, caller, groupCount, caller.aK(), (Hashtable) formData.get("group" + (currentGroup + 1)), "1");
	}

	/**
	 * Collects the groups whose sequence lies between 1 and the given count, keyed as in the proposal groups hashtable.
	 *
	 * @param groupTotal number of groups
	 * @return the hashtable.
	 */
	public Hashtable collectGroupsInOrder(int groupTotal) {
		// The outer loop walks sequence numbers 1..groupTotal and the inner loop finds the group carrying
		// each one, so building the table costs up to groupTotal * groupTotal lookups.
		Hashtable orderedGroups = new Hashtable<>();
		for (int i = 0; i < groupTotal; i++) {
			for (int j = 0; j < groupTotal; j++) {
				Hashtable group = (Hashtable) formData.get("group" + (j + 1));
				if (("" + (i + 1)).equalsIgnoreCase((String) group.get("groupseq"))) {
					// The group is stored under the key of its sequence number, so "group1" is
					// the group with "groupseq" 1. A group whose "groupseq" lies outside 1..groupTotal is
					// left out.
					orderedGroups.put("group" + (i + 1), group);
					// Setting j to groupTotal ends the inner search, so only the first group with a given
					// sequence is taken.
					j = groupTotal;
				}
			}
		}
		// For example, keys group1, group2 and group3 carrying "groupseq" 2, 3 and 1 come back as
		// group1 = old group3, group2 = old group1 and group3 = old group2.
		return orderedGroups;
	}

	/**
	 * Counts repeated groups.
	 *
	 * @param groups the proposal groups
	 */
	public void countRepeatedGroups(Hashtable groups) {
		// Reset first so that a repeated call counts from zero rather than adding to an earlier
		// total.
		repeatedGroupCount = 0;
		for (int i = 1; i <= groupCount; i++) {
			// Reads formData and groupCount, so buildForm has to call it before reducing
			// groupCount; the test ignores case, so "Repeated" counts as well.
			if ("repeated".equalsIgnoreCase((String) ((Hashtable) formData.get("group" + i)).get("grouptype"))) {
				repeatedGroupCount++;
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
			// savedValues is read by each field builder of the page about to be built, so it is
			// set before the page; a sequence with nothing stored gives null and the builders fall
			// back to their default values.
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
			// Page index 0 builds slot 0, with slot 1 passed as the next form when there is more
			// than one non-repeated group.
			groupPanels[index] = new com.codename1.t.y();
			// With a single non-repeated group there is no next panel slot.
			showGroupPanel(buildProposalPage(index + 1, groupPanels[index], parentPanel, groupCount > 1 ? groupPanels[index + 1] : null, currentGroupData), currentGroupData);
			
		} 
		
		else if (index == groupCount) {
			// index equal to groupCount means every non-repeated page has been built; with a
			// repeated group present, the description passed in is the repeated group itself.
			if (repeatedGroupCount != 0) {
				//Handles repeated groups
				startRepeatedGroup(currentGroupData, parentPanel, Integer.parseInt(sequence));
			} else {
				// With no repeated group, the final page reuses slot index - 1, since an array of
				// groupCount slots has no slot at index groupCount.
				groupPanels[index - 1] = new com.codename1.t.y();
				showGroupPanel(buildProposalPage(index + 1, groupPanels[index - 1], parentPanel, null, currentGroupData), currentGroupData);
			}
		} 
		
		else if (index < groupCount) {
			if (index + 1 == groupCount) {
				// The last non-repeated page gets no next form; its Next handler decides where to
				// go from currentGroup and repeatedGroupCount.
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
		// A tenth of the screen width, for example 72 for a width of 720, applied on both sides
		// through aZ(), bc() and ba() of the content container.
		int margin = (int) (AppConstants.screenWidth / 10.0F);
		state.getContent().a_("mainCont");
		state.getContent().aZ().a(0, 0, margin, margin);
		state.getContent().bc().a(0, 0, margin, margin);
		state.getContent().ba().a(0, 0, margin, margin);
		state.getFooter().a_("mainCont");
		// Check states are kept only in the ScreenState; validateFields and buildAgedRows read
		// them back from there when the page is stored.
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
				state.setHypertensionChecked(hypertensionBox.B());
			}
		});
		diabetesBox.c(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				state.setDiabetesChecked(diabetesBox.B());
			}
		});
		otherDiseasesBox.c(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				// Checking adds the detail field to the footer unless w(...) reports it already
				// there; unchecking calls i_() on the footer only when w(...) reports it there.
				boolean selected = otherDiseasesBox.B();
				state.setOtherDiseasesChecked(selected);
				if (selected) {
					if (!state.getFooter().w(state.getOtherDiseaseField())) {
						state.getFooter().a(state.getOtherDiseaseField());
					}
				} else if (state.getFooter().w(state.getOtherDiseaseField())) {
					state.getFooter().i_();
				}
				otherDiseasesBox.aK().aL();
			}
		});
		state.getContent().a(hypertensionBox);
		state.getContent().a(diabetesBox);
		state.getContent().a(otherDiseasesBox);
		// Content and footer go into the header through r(...); buildHealthField later adds header
		// and footer to the content when the health answer is "1".
		state.getHeader().r(state.getContent());
		state.getHeader().r(state.getFooter());
	}

	/**
	 * Shows the group page; a group holding the second nominee's age is shown only while the first nominee's share is below 100.
	 * 
	 * @param newPage the page to show
	 * @param data group data
	 */
	public void showGroupPanel(com.codename1.t.y newPage, Hashtable data) {

		// When firstNomineeShare is 100 or more, a group with the second nominee's age is never shown. Every other
		// group is always shown.
		if (hasSecondNomineeAgeField(data)) {
			if (firstNomineeShare < 100) {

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
		// A fresh value table for this repeated group; bindNextAction fills it with one
		// capturePaths table per stored repeat.
		repeatedGroup = data;
		repeatedGroupValues = new Hashtable<>();
		String countLabelId = (String) repeatedGroup.get("countdeplabel");
		groupType = (String) repeatedGroup.get("grouptype");
		groupId = (String) repeatedGroup.get("groupid");
		// userProfile gets this group's id before its first repeat page is built.
		app.userProfile.setGroupId(groupId);
		// The count comes from a choice on an earlier page: createOptionField and
		// bindOptionSelection record the option's fifth part under the field key, which must equal
		// this group's "countdeplabel".
		String countText = (String) dependencyCounts.get(countLabelId);
		repeatCount = 1;
		try {
			// For example, "3" gives three repeat pages, while "0", a null entry or non-numeric
			// text leaves one page.
			repeatCount = Integer.parseInt(countText);
			if (repeatCount == 0)
				repeatCount = 1;
		} catch (Exception e) {
			// no usable count: the group is shown once
		}
		// Entry with repeat sequence "0" whose value is the repeat count, e.g. "3" for three
		// repeats.
		repeatCountEntry = createLabelEntry(groupType, groupId, (String) repeatedGroup.get("replabelid"), "0", "" + repeatCount);
		repeatPanels = new com.codename1.t.y[repeatCount];
		// repeatIndex is 0 here, so slot 0 is passed; createGroupPanel raises repeatIndex to 1
		// before building the first repeat page, which is then shown with cf().
		createGroupPanel(parentPanel, repeatedGroup, repeatPanels[repeatIndex], idx).cf();
	}

	/**
	 * Shows the next panel of the repeated group, or opens the proposal details screen once all repeats are done.
	 *
	 * @param parentPanel the parent form
	 * @param data group data
	 * @param idx group sequence
	 */
	public void advanceRepeatedGroup(com.codename1.t.y parentPanel, Hashtable data, int idx) {
		// repeatIndex counts repeat pages built, so once it equals repeatCount the last repeat has
		// just been stored and the details screen opens.
		if (repeatIndex == repeatCount) {
			pageCount = repeatCount + groupCount;
			// The repeated group sits once in totalGroupCount, so each extra repeat adds one page. For
			// example, 6 groups and 3 repeats give a last index of 6 + 3 - 1 = 8.
			int lastIndex = totalGroupCount + repeatCount - 1;
			// The repeated values and form data are handed to userProfile before the details
			// screen opens.
			app.userProfile.setRepeatedGroupValues(repeatedGroupValues);
			app.userProfile.setFormData(firstFieldByRepeat);
			openNextForm(app, resources, formsByIndex, parentPanel, app.lastForm, repeatCountEntry, lastIndex, repeatCount, groupHeaders, groupSaved, lastGroupId);
		} else {
			pageCount = repeatCount + groupCount;
			// Another repeat page, built from the same group description with a sequence one past
			// the page just stored, so its saved values are looked up under that later key.
			createGroupPanel(parentPanel, repeatedGroup, repeatPanels[repeatIndex], idx).cf();
		}
	}

	public void openNextForm(AppMain app, com.codename1.t.k.d_2 resources, Hashtable formsByIndex, com.codename1.t.y form, com.codename1.t.y callerForm, Hashtable repeatCountEntry, int lastIndex,
			int repeatCount, Vector firstGroupRows, boolean groupSaved, int lastGroupId) {
		// groupsMap is stored under the per-session key before the details screen is built, so the
		// stored values are in place when that screen starts.
		com.codename1.i.v.a().a("FORM_DATA_" + sessionId, groupsMap);
		// The screen receives the fields this.formsByIndex and this.repeatCount rather than the
		// parameters with those names, and app.lastForm rather than callerForm.
		new ProposalDetailsScreen(app, resources, this.formsByIndex, form, app.lastForm, repeatCountEntry, lastIndex, this.repeatCount, firstGroupRows, groupSaved, lastGroupId).buildScreen().cf();
	}

	/**
	 * Builds one repeat page with a back header, the repeated group's fields and a Next footer,
	 * and returns it; the caller runs cf() on the result.
	 */
	public com.codename1.t.y createGroupPanel(com.codename1.t.y backForm, Hashtable data, com.codename1.t.y panelSlot, int idx) {
		// Raised first, so the counter label (currentGroup + repeatIndex) and each field's group
		// name, for example "X 2" on the second repeat, carry the new repeat number.
		repeatIndex++;
		Hashtable components = new Hashtable<>();
		com.codename1.t.y panel = new com.codename1.t.y();
		app.applyIosHeaderPadding(panel);
		try {
			// Saved values of a repeat page are found by its page sequence, for example "group7",
			// so backing out and coming forward again refills the page.
			if (groupsMap.get("group" + idx) == null) {
				savedValues = null;
			} else {
				savedValues = (Hashtable) groupsMap.get("group" + idx);
			}
		} catch (Exception ex) {
			savedValues = null;
		}
		panel.a(new com.codename1.t.e.a_2());
		// The page's back command calls finishGroupPanel, the same handler as the header's back
		// button, so both ways out keep the repeat counters in step.
		panel.d(new com.codename1.t.n("") {

			@Override
			public void a(com.codename1.t.b.a_2 evt) {
				finishGroupPanel(backForm);
			}

		});
		panel.a("North", buildBackHeader(backForm, "Proposal Form", app.lastForm));
		// The body is built from the field repeatedGroup, not the data parameter.
		panel.a("Center", createGroupContainer(repeatedGroup, backForm, panel, components));
		return panel;
	}

	/**
	 * Leaving a repeat page: savedRepeatCount and repeatIndex both drop by one before backForm
	 * gets ce(), so the next repeat page built reuses the same numbers.
	 */
	public void finishGroupPanel(com.codename1.t.y backForm) {
		// savedRepeatCount is static, so it is shared by every instance of this class.
		savedRepeatCount--;

		repeatIndex--;
		// Only when backing out reaches repeatIndex 0 does a page stored by advanceGroup also come
		// off currentGroup, and the mark is cleared.
		if (groupSaved && repeatIndex == 0) {
			groupSaved = false;
			currentGroup--;
		}
		backForm.ce();
	}

	public void leaveGroupPanel(com.codename1.t.y backForm) {
		// Backing out of a non-repeated page takes it off currentGroup, and buildProposalPage
		// raises it again when the page is built once more.
		currentGroup--;
		backForm.ce();
	}

	public com.codename1.t.q createGroupContainer(Hashtable data, com.codename1.t.y backForm, com.codename1.t.y panel, Hashtable components) {
		com.codename1.t.q panelBody = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		panelBody.a_("mainCont");
		app.styleContainer(panelBody);
		// Created here and shared: the header writes the page number into it, and bindNextAction
		// parses that number back when Next is pressed.
		com.codename1.t.ae countLabel = new com.codename1.t.ae();
		panelBody.a(createUnderlinedRow(data, countLabel));
		panelBody.a(createGroupBody(data, panel, backForm, components, countLabel));
		return panelBody;
	}

	public com.codename1.t.q createGroupBody(Hashtable data, com.codename1.t.y panel, com.codename1.t.y backForm, Hashtable components, com.codename1.t.ae countLabel) {
		com.codename1.t.q body = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		body.a_("mainCont");
		body.h(true);
		// These calls overwrite shared fields (selectableLabelCount, groupName, groupId,
		// groupType) that the field builders read while addLabelRows runs, so they must come
		// first.
		selectableLabelCount = countSelectableLabels(data);
		// "lablescount" is the key spelling the data uses; its value must be numeric text for
		// parseInt.
		int labelscount = Integer.parseInt((String) data.get("lablescount"));
		groupName = (String) data.get("groupname");
		groupId = (String) data.get("groupid");
		app.userProfile.setGroupId(groupId);
		groupType = (String) data.get("grouptype");
		Hashtable labelInfos = new Hashtable<>();
		Hashtable capturePaths = new Hashtable<>();
		// One ScreenState per repeat page ties the type 43 choice, its check boxes, the detail
		// field and the Next validation together.
		ScreenState screenState = new ScreenState();
		com.codename1.t.q interContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q headerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q bottomContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		// Detail field for other diseases, built with data type "AN" and a maximum length of 230,
		// then kept in the ScreenState until the box is checked.
		screenState.setOtherDiseaseField(buildTextField("AN", 230, 0, groupType, "0"));
		screenState.setHeader(headerContainer);
		screenState.setContent(interContainer);
		screenState.setFooter(bottomContainer);
		// Repeat pages build their fields through addLabelRows and buildHealthField, with
		// hasMasterQuestion and hasSecondNomineeAge both false.
		addLabelRows(labelscount, data, body, backForm, labelInfos, components, capturePaths, false, screenState);
		body.a(createFooterWithNext(panel, backForm, data, labelInfos, components, capturePaths, countLabel, false, screenState));
		return body;

	}

	/**
	 * Footer of a non-repeated page: the Next button is bound through bindNavigation, or for a
	 * type 31 group with a share of 100 or more the page is stored at once.
	 */
	public com.codename1.t.q createGroupFooter(com.codename1.t.y backForm, com.codename1.t.y nextForm, com.codename1.t.y page, Hashtable data, Hashtable labelInfos, Hashtable components, com.codename1.t.ae countLabel, boolean hasMasterQuestion, boolean hasSecondNomineeAge, boolean hasFirstNomineeAge) {
		com.codename1.t.q footerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		footerContainer.a_("FooterConProps");
		com.codename1.t.q innerFooterContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
		innerFooterContainer.a_("mainCont");
		com.codename1.t.aa activeImage = resources.e("nextActive.png");
		com.codename1.t.aa inActiveImage = resources.e("nextInActive.png");
		// The Next label starts with the nextInActive image, while nextActive is passed to e(...).
		com.codename1.t.d_2 nextLabel = new com.codename1.t.d_2("   Next");
		nextLabel.c(inActiveImage);
		nextLabel.w(25);
		nextLabel.e(activeImage);
		nextLabel.v(1);
		nextLabel.a_("nextUiidProp");
		buttonStyler.styleNormalButton(nextLabel);
		innerFooterContainer.a(nextLabel);
		footerContainer.a(innerFooterContainer);
		// In the second nominee's group, a first nominee share of 100 or more binds the action to the current form in
		// place of the Next label and marks the group as saved. finishGroupPanel later uses that
		// mark.
		if (hasSecondNomineeAge) {
			if (firstNomineeShare < 100) {
				bindNavigation(nextLabel, page, data, labelInfos, components, countLabel, hasMasterQuestion, hasSecondNomineeAge, hasFirstNomineeAge);
			} else {
				groupSaved = true;
				advanceGroup(com.codename1.t.t.c().A(), com.codename1.t.t.c().A(), data, labelInfos, components, countLabel, hasMasterQuestion, hasSecondNomineeAge,
						hasFirstNomineeAge);
			}
		} else {
			bindNavigation(nextLabel, page, data, labelInfos, components, countLabel, hasMasterQuestion, hasSecondNomineeAge, hasFirstNomineeAge);
		}
		return footerContainer;
	}

	/**
	 * Footer of a repeat page; unlike createGroupFooter it binds bindNextAction, which stores
	 * repeat values and moves through the repeats.
	 */
	public com.codename1.t.q createFooterWithNext(com.codename1.t.y panel, com.codename1.t.y backForm, Hashtable data, Hashtable labelInfos,
                                                    Hashtable components, Hashtable capturePaths, com.codename1.t.ae countLabel, boolean hasMasterQuestion, ScreenState screenState) {
		com.codename1.t.q footerContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		footerContainer.a_("FooterConProps");
		com.codename1.t.q innerFooterContainer = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
		innerFooterContainer.a_("mainCont");
		com.codename1.t.aa activeImage = resources.e("nextActive.png");
		com.codename1.t.aa inActiveImage = resources.e("nextInActive.png");
		com.codename1.t.d_2 nextLabel = new com.codename1.t.d_2("   Next");
		nextLabel.c(inActiveImage);
		nextLabel.w(25);
		bindNextAction(nextLabel, backForm, data, panel, labelInfos, components, capturePaths, countLabel, hasMasterQuestion, screenState);
		nextLabel.e(activeImage);
		nextLabel.v(1);
		nextLabel.a_("nextUiidProp");
		buttonStyler.styleNormalButton(nextLabel);
		innerFooterContainer.a(nextLabel);
		footerContainer.a(innerFooterContainer);
		return footerContainer;
	}

	public void bindNextAction(com.codename1.t.d_2 nextLabel, com.codename1.t.y backForm, Hashtable data, com.codename1.t.y panel, Hashtable labelInfos, Hashtable components,
                               Hashtable capturePaths, com.codename1.t.ae countLabel, boolean hasMasterQuestion, ScreenState screenState) {
		nextLabel.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 e) {
				// The page's ScreenState is passed so a type 43 field is checked against its check
				// boxes and detail text.
				if (validateFields(labelInfos, components, false, (String) data.get("groupseq"), screenState)) {
					startIndex = startIndex + 1;
					// The page number is the counter label's text, for example "7" gives 7; it
					// keys both groupsMap and formsByIndex for this page.
					int currentPage = Integer.parseInt(countLabel.bO().trim());
					String currentGroupId = (String) data.get("groupid");
					groupsMap.put("group" + currentPage, collectGroupData(labelInfos, components, currentGroupId, false));
					formsByIndex.put(currentPage, buildAgedRows(labelInfos, components, false, false, screenState));
					// The next repeat panel is built before savedRepeatCount and repeatedGroupValues are updated.
					if (repeatIndex <= repeatCount) {
						// Runs while repeatIndex is at most repeatCount; advanceRepeatedGroup then
						// opens the details screen or builds the next repeat with sequence page +
						// 1, for example 8 after page 7.
						advanceRepeatedGroup(nextLabel.aK(), repeatedGroup, currentPage + 1);
					}
					// savedRepeatCount stops rising once it reaches repeatCount, so repeats past that point
					// overwrite the last repeatedGroupValues entry.
					if (repeatCount != savedRepeatCount) {
						savedRepeatCount++;
					}
					// For example, with repeatCount 2 the first Next stores the capture paths
					// under 1 and the second under 2.
					repeatedGroupValues.put(savedRepeatCount, capturePaths);
				}
			}
		});
	}

	public void addLabelRows(int labelscount, Hashtable data, com.codename1.t.q body, com.codename1.t.y backForm, Hashtable labelInfos,
			Hashtable components, Hashtable capturePaths, boolean hasMasterQuestion, ScreenState screenState) {

		// A new photo row for each repeat page, so the photos of different repeats are not
		// gathered in one block.
		photoContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
		// labels are added in the order of their "labelseq" value
		for (int i = 0; i < labelscount; i++) {
			for (int j = 0; j < labelscount; j++) {
				Hashtable labelRow = (Hashtable) data.get("label" + (j + 1));
				if (("" + (i + 1)).equalsIgnoreCase((String) labelRow.get("labelseq"))) {
					// The position i, not the label number, becomes the field's index in
					// labelInfos and components, so index order follows "labelseq".
					body.a(buildHealthField((String) labelRow.get("labelname"), labelRow, body, backForm, i, data, labelInfos, components, capturePaths, hasMasterQuestion, false,
							screenState));
					// Ends the inner search, so a second label with the same "labelseq" is not
					// built.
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
		com.codename1.t.e.c_2 layoutConstraints = new com.codename1.t.e.c_2();
		layoutConstraints.b(1);
		layoutConstraints.a(2);
		com.codename1.t.q headerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		headerCont.a_("HeaderContProposal");
		com.codename1.t.ae formTitle = new com.codename1.t.ae((String) data.get("groupname"));
		formTitle.a_("Logo1");
		// Title width is the screen width divided by 1.25, for example 576 for a width of 720.
		formTitle.i((int) (AppConstants.screenWidth / 1.25F));
		AppMain.themeManager.applyLabelColor(formTitle, ThemeConstants.primaryColor);
		headerCont.a(formTitle);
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
		com.codename1.t.e.c_2 layoutConstraints = new com.codename1.t.e.c_2();
		layoutConstraints.b(3);
		layoutConstraints.a(2);
		com.codename1.t.q sideBox = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		sideBox.a_("sideContProp");
		// For example, four non-repeated pages built and the second repeat give "6".
		countLabel.c("" + (currentGroup + repeatIndex));
		countLabel.a_("countGroupProp");
		com.codename1.t.ae ofLabel = new com.codename1.t.ae("of");
		ofLabel.a_("GroupofUiid");
		// Each repeat adds one page past the first: 5 groups and 2 repeats show a total of 6.
		com.codename1.t.ae totalLabel = new com.codename1.t.ae("" + (totalGroupCount + repeatCount - 1));
		totalLabel.a_("groupTotal");
		// Short rim screens (height under 490) get larger size factors, for example 0.08 instead
		// of 0.045 for the total.
		if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
			AppMain.themeManager.applySizedColor(totalLabel, 0.08F, ThemeConstants.primaryColor);
			AppMain.themeManager.applySizedColor(countLabel, 0.055F, ThemeConstants.primaryColor);
			AppMain.themeManager.applySizedColor(ofLabel, 0.055F, ThemeConstants.borderColor);
		} else {
			AppMain.themeManager.applySizedColor(totalLabel, 0.045F, ThemeConstants.primaryColor);
			AppMain.themeManager.applySizedColor(countLabel, 0.03F, ThemeConstants.primaryColor);
			AppMain.themeManager.applySizedColor(ofLabel, 0.03F, ThemeConstants.borderColor);
		}
		sideBox.a(countLabel);
		sideBox.a(ofLabel);
		sideBox.a(totalLabel);
		return sideBox;
	}

	/**
	 * Wraps the header between two underlines.
	 * 
	 * @param data group data
	 * @param countLabel label showing the current group number
	 * @return the container
	 */
	public com.codename1.t.q createUnderlinedRow(Hashtable data, com.codename1.t.ae countLabel) {
		com.codename1.t.q lowerLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q upperLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		mainCont.a_("mainCont");
		lowerLine.a_("UnderLineUiid");
		lowerLine.i(50);
		lowerLine.j(2);
		upperLine.a_("UnderLineUiid");
		upperLine.i(50);
		upperLine.j(2);
		if ("ios".equalsIgnoreCase(AppConstants.platform)) {
			lowerLine.aZ().a(ThemeConstants.primaryColor);
			upperLine.aZ().a(ThemeConstants.primaryColor);
			upperLine.aZ().h(255);
			lowerLine.aZ().h(255);
		} else {
			upperLine.aZ().a(ThemeConstants.primaryColor);
			lowerLine.aZ().a(ThemeConstants.primaryColor);
			upperLine.aZ().h(255);
			lowerLine.aZ().h(255);
		}
		// Order is upper line, header, lower line, so the header sits between the two lines.
		mainCont.a(upperLine);
		mainCont.a(createHeaderRow(data, countLabel));
		mainCont.a(lowerLine);
		return mainCont;
	}


    /**
     * Builds a non-repeated page into the given form: back handling, a header with the page
     * counter, and the group's fields with a Next footer.
     */
    public com.codename1.t.y buildProposalPage(int groupIndex, com.codename1.t.y form,
                                               com.codename1.t.y backForm,
                                               com.codename1.t.y nextForm, Hashtable dataHash) {
        // Raised before the header is built, so buildSideCounter shows this page's number, for
        // example "1" for the first page.
        currentGroup++;
        Hashtable components = new Hashtable();

        form.a(new com.codename1.t.e.a_2());
        app.applyIosHeaderPadding(form);
        // startIndex goes into h(...) only when bx() returns null, so a form that already has a
        // value keeps it.
        if (form.bx() == null) form.h("" + startIndex);

        form.d(new com.codename1.t.n("") {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                leaveGroupPanel(backForm);
            }
        });

        // Decides whether the group is laid out around a type 21 master question with its
        // sub-questions.
        boolean hasMasterQuestion = hasMasterQuestionField(dataHash);
        form.h(false);

        // Center is built first; building it sets shared fields such as groupId and the appointee
        // containers before the header is made.
        form.a("Center", buildMainContainer(dataHash, backForm, nextForm, form, components, hasMasterQuestion));
        form.a("North", buildTitleHeader(backForm, "Proposal Form", app.lastForm));
        return form;
    }

    // Builds the title header with back and home buttons.
    public com.codename1.t.q buildTitleHeader(final com.codename1.t.y form,
                                       String title,
                                       com.codename1.t.y parentForm) {
        com.codename1.t.q titleBar = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleBar.a_("headerContBlue");
        app.styleContainer(titleBar);

        // Back button
        com.codename1.t.d_2 backButton = new com.codename1.t.d_2(app.backActiveImage);
        backButton.c(app.backInactiveImage);
        backButton.a_("backUIIDBlue");
        backButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                // The back button runs leaveGroupPanel with the form passed in as the first
                // argument, which buildProposalPage gives as the previous page.
                leaveGroupPanel(form);
            }
        });

        // Home button
        com.codename1.t.d_2 homeButton = new com.codename1.t.d_2(app.homeActiveImage);
        homeButton.a_("backUIIDBlue");
        homeButton.c(app.homeInactiveImage);
        homeButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                parentForm.ce();
            }
        });

        com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
        titleLabel.a_("TitleBlue");
        RenderTheme.getInstance().applyLabelColor(titleLabel, com.common.theme.ThemeConstants.primaryColor);

        titleBar.a("West", backButton);
        titleBar.a("Center", titleLabel);

        return titleBar;
    }

    // Header whose back button calls finishGroupPanel
    public com.codename1.t.q buildBackHeader(final com.codename1.t.y form,
                                              String title,
                                              com.codename1.t.y parentForm) {
        com.codename1.t.q titleBar = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleBar.a_("headerContBlue");
        app.styleContainer(titleBar);
        // Back button
        com.codename1.t.d_2 backButton = new com.codename1.t.d_2(app.backActiveImage);
        backButton.c(app.backInactiveImage);
        backButton.a_("backUIIDBlue");
        backButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                // Back from a repeat page goes through finishGroupPanel, so the repeat counters
                // drop as well as leaving the page.
                finishGroupPanel(form);
            }
        });

        // Home button
        com.codename1.t.d_2 homeButton = new com.codename1.t.d_2(app.homeActiveImage);
        homeButton.a_("backUIIDBlue");
        homeButton.c(app.homeInactiveImage);
        homeButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                parentForm.ce();
            }
        });

        com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
        titleLabel.a_("TitleBlue");
        RenderTheme.getInstance().applyLabelColor(titleLabel, com.common.theme.ThemeConstants.primaryColor);

        titleBar.a("West", backButton);
        titleBar.a("Center", titleLabel);

        return titleBar;
    }
    
    public com.codename1.t.q buildMainContainer(Hashtable groupData,
                                                com.codename1.t.y backForm,
                                                com.codename1.t.y nextForm,
                                                com.codename1.t.y page,
                                                Hashtable components,
                                                boolean hasMasterQuestion) {

        com.codename1.t.q mainContainer =
                new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainContainer.a_("mainCont");

        com.codename1.t.ae countLabel = new com.codename1.t.ae();

        app.styleContainer(mainContainer);
        // Header first, then the group's fields and footer, all in one two-row container.
        mainContainer.a(buildHeaderSection(groupData, countLabel));
        mainContainer.a(buildGroupPanel(groupData, page, backForm, nextForm, components, countLabel, hasMasterQuestion));

        return mainContainer;
    }

    // Group header row
    public com.codename1.t.q buildGroupHeader(Hashtable groupInfo, com.codename1.t.ae countLabel) {

        com.codename1.t.e.c_2 layoutConstraints = new com.codename1.t.e.c_2();
        layoutConstraints.b(1);
        layoutConstraints.a(2);

        com.codename1.t.q groupTitle = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        groupTitle.a_("HeaderContProposal");

        com.codename1.t.ae titleLabel = new com.codename1.t.ae((String) groupInfo.get("groupname"));
        titleLabel.a_("Logo1");
        // Title width is the screen width divided by 1.25, leaving room for the counter beside it.
        titleLabel.i((int) (AppConstants.screenWidth / 1.25f));

        app.themeManager.applyLabelColor(titleLabel, com.common.theme.ThemeConstants.primaryColor);

        groupTitle.a(titleLabel);
        groupTitle.a(buildSideCounter(countLabel));
        return groupTitle;
    }

    // Group header framed by an upper and a lower line
    public com.codename1.t.q buildHeaderSection(Hashtable groupInfo, com.codename1.t.ae countLabel) {
            com.codename1.t.q mainCont =
                    new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            mainCont.a_("mainCont");

            com.codename1.t.q upperLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            upperLine.a_("UnderLineUiid");
            upperLine.i(50);
            upperLine.j(2);

            com.codename1.t.q lowerLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            lowerLine.a_("UnderLineUiid");
            lowerLine.i(50);
            lowerLine.j(2);

            if ("ios".equalsIgnoreCase(AppConstants.platform)) {
                lowerLine.aZ().a(com.common.theme.ThemeConstants.primaryColor);
                upperLine.aZ().a(com.common.theme.ThemeConstants.primaryColor);
                upperLine.aZ().h(255);
                lowerLine.aZ().h(255);
            } else {
                upperLine.aZ().a(com.common.theme.ThemeConstants.primaryColor);
                lowerLine.aZ().a(com.common.theme.ThemeConstants.primaryColor);
                upperLine.aZ().h(255);
                lowerLine.aZ().h(255);
            }

            mainCont.a(upperLine);
            mainCont.a(buildGroupHeader(groupInfo, countLabel));
            mainCont.a(lowerLine);

        return mainCont;
    }

    // Counter beside the header: current group "of" total
    public com.codename1.t.q buildSideCounter(com.codename1.t.ae countLabel) {

        com.codename1.t.e.c_2 layoutConstraints = new com.codename1.t.e.c_2();
        layoutConstraints.b(3);
        layoutConstraints.a(2);

        com.codename1.t.q sideBox =
                new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        sideBox.a_("sideContProp");

        // currentGroup is already raised by buildProposalPage, so the third non-repeated page
        // shows "3".
        countLabel.c("" + currentGroup);
        countLabel.a_("countGroupProp");

        com.codename1.t.ae ofLabel = new com.codename1.t.ae("of");
        ofLabel.a_("GroupofUiid");

        // The total here is totalGroupCount alone; repeat pages show the larger total computed in
        // createSideRow.
        com.codename1.t.ae totalLabel = new com.codename1.t.ae("" + totalGroupCount);
        totalLabel.a_("groupTotal");

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            app.themeManager.applySizedColor(totalLabel, 0.08f,    com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.applySizedColor(countLabel, 0.055f,  com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.applySizedColor(ofLabel, 0.055f,      com.common.theme.ThemeConstants.borderColor);
        } else {
            app.themeManager.applySizedColor(totalLabel, 0.045f,   com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.applySizedColor(countLabel, 0.03f,   com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.applySizedColor(ofLabel, 0.03f,       com.common.theme.ThemeConstants.borderColor);
        }

        // Order: current, "of", total
        sideBox.a(countLabel);
        sideBox.a(ofLabel);
        sideBox.a(totalLabel);

        return sideBox;
    }

    // Attaches the validating group-advance handler to the button
    public void bindNavigation(final com.codename1.t.d_2 button,
                                   final com.codename1.t.y form,
                                   final Hashtable groupData,
                                   final Hashtable labelInfos,
                                   final Hashtable components,
                                   final com.codename1.t.ae countLabel,
                                   final boolean hasMasterQuestion,
                                   final boolean hasSecondNomineeAge,
                                   final boolean hasFirstNomineeAge) {

        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                // validate current group fields
                if (validateFields(labelInfos, components, hasSecondNomineeAge, (String) groupData.get("groupseq"), null)) {
                    startIndex = startIndex + 1;
                    // Page number parsed from the counter label, for example "3" gives 3.
                    int sequenceNumber = Integer.parseInt(countLabel.bO().trim());
                    String groupId = ((String) groupData.get("groupid"));

                    // store current group values
                    groupsMap.put("group" + countLabel.bO().trim(),
                                  collectGroupData(labelInfos, components, groupId, false));

                    // cache headers for first group
                    if ("1".equalsIgnoreCase((String) groupData.get("groupseq"))) {
                        // Only the page of the group with sequence "1" feeds groupHeaders;
                        // buildRows also copies name, mobile and email into userProfile.
                        groupHeaders = buildRows(labelInfos, components);
                    }

                    // build rows from current panel
                    formsByIndex.put(sequenceNumber, buildAgedRows(labelInfos, components, hasMasterQuestion, hasSecondNomineeAge, null));

                    // With repeatedGroupCount at zero the last group goes to openNextForm; otherwise the
                    // next group is built.
                    if (repeatedGroupCount == 0) {
                        // Another non-repeated group remains; it is fetched under currentGroup +
                        // 1, for example "group3" after two pages.
                        if (currentGroup < groupCount) {
                            Hashtable nextGroupDef = (Hashtable) ((Hashtable) com.codename1.i.v.a().f("ProposalFormHash"))
                                    .get("group" + (currentGroup + 1));
                            // null is passed as the caller component, and buildGroupTree does not
                            // read that argument.
                            buildGroupTree(currentGroup, null, groupCount, button.aK(),
                                    nextGroupDef, "" + (sequenceNumber + 1));
                        } else if (currentGroup == groupCount) {
                            // userProfile receives repeatedGroupValues before submitValues, in the same
                            // order advanceGroup uses.
                            app.userProfile.setRepeatedGroupValues(repeatedGroupValues);
                            app.userProfile.setFormData(submitValues);

                            // open next form
                            openNextForm(app, resources, formsByIndex, button.aK(),
                                         app.lastForm, repeatCountEntry, totalGroupCount,
                                         currentGroup, groupHeaders, groupSaved, lastGroupId);
                        }
                    } else {
                        // With repeatedGroupCount non-zero the next group is built even when currentGroup
                        // equals groupCount, which asks for "group" plus groupCount + 1.
                        if (currentGroup <= groupCount) {
                            Hashtable nextGroupDef = (Hashtable) ((Hashtable) com.codename1.i.v.a().f("ProposalFormHash"))
                                    .get("group" + (currentGroup + 1));

                            buildGroupTree(currentGroup, null, groupCount, button.aK(),
                                    nextGroupDef, "" + (sequenceNumber + 1));
                        }
                    }
                }
            }
        });
    }

    // Stores the current group's values and moves on without validating them
    public void advanceGroup(com.codename1.t.y form,
                             com.codename1.t.y page,
                             Hashtable groupData,
                             Hashtable labelInfos,
                             Hashtable components,
                             com.codename1.t.ae countLabel,
                             boolean hasMasterQuestion,
                             boolean hasSecondNomineeAge,
                             boolean hasFirstNomineeAge) {
        // Same storing steps as the Next handler of bindNavigation, without validateFields,
        // followed by the same choice of the next page.
        startIndex = startIndex + 1;
        int sequenceNumber = Integer.parseInt(countLabel.bO().trim());
        String groupId = ((String) groupData.get("groupid"));
        groupsMap.put("group" + countLabel.bO().trim(), collectGroupData(labelInfos, components, groupId, false));

        if ("1".equalsIgnoreCase((String) groupData.get("groupseq"))) {
            groupHeaders = buildRows(labelInfos, components);
        }
        // groupSaved and lastGroupId mark this page as stored without its Next being pressed;
        // finishGroupPanel and the details screen use them.
        groupSaved = true;
        lastGroupId = sequenceNumber;

        formsByIndex.put(sequenceNumber,
                buildAgedRows(labelInfos, components, hasMasterQuestion, hasSecondNomineeAge, null));

        if (repeatedGroupCount == 0) {
            if (currentGroup < groupCount) {
                Hashtable proposalForms = (Hashtable) com.codename1.i.v.a().f("ProposalFormHash");
                Hashtable nextGroupDef =
                        (Hashtable) proposalForms.get("group" + (currentGroup+1));

                // form is the value createGroupFooter passes in, used as the back target of the
                // next page.
                buildGroupTree(currentGroup, null, groupCount, form,
                        nextGroupDef, "" + (sequenceNumber + 1));

            } else if (currentGroup == groupCount) {
                app.userProfile.setRepeatedGroupValues(repeatedGroupValues);
                app.userProfile.setFormData(submitValues);

                openNextForm(app, resources, formsByIndex, form,
                        app.lastForm, repeatCountEntry, totalGroupCount,
                        currentGroup, groupHeaders, groupSaved, lastGroupId);
            }
        } else {
            if (currentGroup <= groupCount) {
                Hashtable nextGroupDef = (Hashtable) ((Hashtable) com.codename1.i.v.a().f("ProposalFormHash"))
                        .get("group" + (currentGroup + 1));

                buildGroupTree(currentGroup, null, groupCount, form,
                        nextGroupDef, "" + (sequenceNumber + 1));
            }
        }

    }

    /**
     * Reads each field's current value into a fresh table keyed by field description, with
     * "groupid" added up front; components keys must match labelInfos keys.
     */
    public Hashtable collectGroupData(Hashtable labelInfos, Hashtable components, String groupId, boolean skipContainerValues) {
        Hashtable valueHash = new Hashtable();
        Iterator it = components.keySet().iterator();
        // Put first, so a field whose labelid is "groupid" would overwrite it.
        valueHash.put("groupid", groupId);

        while (it.hasNext()) {
            int index = 0;
            try {
                // A key that does not parse as an integer falls back to 0, so labelInfos must
                // hold an entry under 0 or valueItem stays null.
                index = Integer.parseInt(String.valueOf(it.next()));
            } catch (Exception ex) {
                ex.printStackTrace();
                index = 0;
            }
            ProductInfo valueItem = null;

            // ProductInfo and widget share the index; text and choice values are also written into
            // the ProductInfo with setValue.
            valueItem = (ProductInfo) labelInfos.get(index);

            if (components.get(index) instanceof com.codename1.t.av) {
                com.codename1.t.av txtField = (com.codename1.t.av) components.get(index);
                valueItem.setValue(txtField.r());
                valueHash.put(valueItem.getLabelId(), txtField.r());
            } else if (components.get(index) instanceof k_2) {
                k_2 choiceField = (k_2) components.get(index);
                // The "Select" placeholder is stored as an empty string, any other E() text as it
                // is.
                if ("Select".equalsIgnoreCase((String) choiceField.E())) {
                    valueItem.setValue("");
                    valueHash.put(valueItem.getLabelId(), "");
                } else {
                    valueItem.setValue((String) choiceField.E());
                    valueHash.put(valueItem.getLabelId(), (String) choiceField.E());
                }
            } else if (components.get(index) instanceof com.codename1.e.h) {
                final com.codename1.e.h dateField = (com.codename1.e.h) components.get(index);
                // Date panels and buttons store their componentValues text, for example
                // "2024-03-05", and leave the ProductInfo value untouched.
                String dateString = (String) componentValues.get(dateField);
                valueHash.put(valueItem.getLabelId(), dateString);
            } else if (components.get(index) instanceof com.codename1.t.d_2) {
                final com.codename1.t.d_2 buttonField = (com.codename1.t.d_2) components.get(index);
                String buttonText = (String) componentValues.get(buttonField);
                valueHash.put(valueItem.getLabelId(), buttonText);
            } else if (components.get(index) instanceof com.codename1.t.q) {
                final com.codename1.t.q contField = (com.codename1.t.q) components.get(index);
                String imagePath = (String) componentValues.get(contField);
                // With skipContainerValues set, container fields such as a photo are stored as an empty
                // string instead of their recorded value.
                if (skipContainerValues) {
                    valueHash.put(valueItem.getLabelId(), "");
                } else {
                    valueHash.put(valueItem.getLabelId(), imagePath);
                }
            }
        }
        return valueHash;
    }

    /**
     * Returns null for text that does not parse as yyyy-MM-dd; the field builders pass that result
     * on as the starting date.
     */
    public Date parseDate(String date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date dt = null;
        try {
            dt = df.parse(date);
        } catch (ParseException ex) {
        }
        return dt;
    }

    public com.codename1.t.q buildGroupPanel(Hashtable groupData,
                                             com.codename1.t.y page,
                                             com.codename1.t.y backForm,
                                             com.codename1.t.y nextForm,
                                             Hashtable components,
                                             com.codename1.t.ae countLabel,
                                             boolean hasMasterQuestion) {

        com.codename1.t.q groupPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        groupPanel.a_("mainCont");
        groupPanel.h(true);

        final Hashtable capturePaths;

        // selectableLabelCount is overwritten on every call, so it holds the value for the group built last.
        selectableLabelCount = countSelectableLabels(groupData);
        // "lablescount" must be numeric text; it bounds the search for labels below.
        final int labelCount = Integer.parseInt(((String) groupData.get("lablescount")));

        groupName = (String) groupData.get("groupname");
        groupId = (String) groupData.get("groupid");
        groupType = (String) groupData.get("grouptype");

        // capturePaths and repeatedGroupValues are created only while repeatIndex is 0; otherwise capturePaths is
        // null and later calls receive null.
        if (repeatIndex == 0) {
            photoContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
            capturePaths = new Hashtable();
            repeatedGroupValues = new Hashtable();
        } else {
            capturePaths = null;
        }

        // Scanned before any field is built, because addTextField and addChoiceField put appointee
        // fields into these containers.
        boolean hasFirstNomineeAge = hasFirstNomineeAgeField(groupData);
        boolean hasSecondNomineeAge = hasSecondNomineeAgeField(groupData);

        // The appointee containers are created again for each group and added only when that group
        // has the matching nominee's age field.
        if (hasFirstNomineeAge) {
            firstAppointeeArea = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            firstAppointeeCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            firstAppointeeArea.a_("mainCont");
            firstAppointeeCont.a_("mainContInnerCont");
        }

        if (hasSecondNomineeAge) {
            secondAppointeeArea = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            secondAppointeeArea.a_("mainCont");
            secondAppointeeCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            secondAppointeeCont.a_("mainContInnerCont");
        }

        // Filled by the field builders with one ProductInfo per index; the footer's handler
        // validates and stores from it.
        final Hashtable labelInfos = new Hashtable();

        // Groups with a master question (type 21) use addLabels and masterQuestionPanel; subQuestionCont
        // is attached only when previousValue is "1".
        if (hasMasterQuestion) {
            masterQuestionPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            subQuestionCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            masterQuestionPanel.a_("mainCont");
            subQuestionCont.a_("mainCont");

            addLabels(labelCount, groupData, groupPanel, page,
                      labelInfos, components, capturePaths, hasMasterQuestion);

            if ("1".equalsIgnoreCase(previousValue)) {
                masterQuestionPanel.a(subQuestionCont);
            }
            groupPanel.a(masterQuestionPanel);
        } else {
            addLabelsWithState(labelCount, groupData, groupPanel, page,
                    labelInfos, components, capturePaths, hasMasterQuestion, hasSecondNomineeAge);
            if (hasFirstNomineeAge) {
                // The first and second appointee containers go after the fields, in that order, so they
                // appear below them.
                groupPanel.r(firstAppointeeArea);
            }
            if (hasSecondNomineeAge) {
                groupPanel.r(secondAppointeeArea);
            }
        }

        // The footer is built last: for a type 31 group with a share of 100 or more it stores the
        // page straight away, so every field must already be registered.
        groupPanel.a(createGroupFooter(backForm, nextForm, page,
                groupData, labelInfos, components,
                countLabel, hasMasterQuestion, hasSecondNomineeAge, hasFirstNomineeAge));

        return groupPanel;
    }

    public boolean hasFirstNomineeAgeField(Hashtable groupData) {
        boolean result = false;
        int labelCount = Integer.parseInt(((String) groupData.get("lablescount")));

        // Stops at the first type "26" label; labels 1 to "lablescount" must each exist.
        for (int curr = 1; curr <= labelCount; curr++) {
            Hashtable labelParts = (Hashtable) groupData.get("label" + curr);
            String inputType = (String) labelParts.get("inputtype");
            if ("26".equalsIgnoreCase(inputType)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean hasSecondNomineeAgeField(Hashtable groupData) {
        boolean result = false;
        int labelCount = Integer.parseInt(((String) groupData.get("lablescount")));
        // Stops at the first type "31" label; labels 1 to "lablescount" must each exist.
        for (int curr = 1; curr <= labelCount; curr++) {
            Hashtable labelParts = (Hashtable) groupData.get("label" + curr);
            String inputType = (String) labelParts.get("inputtype");
            if ("31".equalsIgnoreCase(inputType)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns true when any label has "inputtype" "21", the master question whose answer shows
     * the questions under it.
     */
    public boolean hasMasterQuestionField(Hashtable groupData) {
        int labelCount = Integer.parseInt(((String) groupData.get("lablescount")));
            for (int curr = 1; curr <= labelCount; curr++) {
                Hashtable labelParts = (Hashtable) groupData.get("label" + curr);
                // For example, labels of types 8, 21 and 3 return true at label 2.
                if("21".equalsIgnoreCase((String)labelParts.get("inputtype"))){
                    return true;
                }
            }
        return false;
    }

    // Adds the group's fields in "labelseq" order, each in its own container
    public void addLabelsWithState(int labelCount, Hashtable groupData,
                                   com.codename1.t.q groupPanel,
                                   com.codename1.t.y page,
                                   Hashtable labelInfos,
                                   Hashtable components,
                                   Hashtable capturePaths,
                                   boolean hasMasterQuestion,
                                   boolean hasSecondNomineeAge)
    {
        // A new date row per group; buildHealthField adds it to the page with the first date field
        // of type 19, 20, 24 or 25.
        dateCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
        for (int i = 0; i < labelCount; i++) {
            for (int k = 0; k < labelCount; k++) {
                Hashtable labelParts = (Hashtable) groupData.get("label" + (k+1));
                if (("" + (i+1)).equalsIgnoreCase((String) labelParts.get("labelseq"))) {
                    com.codename1.t.q fieldRow = buildHealthField((String) labelParts.get("labelname"),
                            labelParts, groupPanel, page, i, groupData, labelInfos, components, capturePaths, hasMasterQuestion, hasSecondNomineeAge, new ScreenState());
                    // The returned row is added after any photo or date row the builder attached,
                    // so those blocks can appear above it.
                    groupPanel.a(fieldRow);
                    k = labelCount;
                }
            }
        }
    }

    // Adds the group's fields in "labelseq" order
    public void addLabels(int labelCount, Hashtable groupData, com.codename1.t.q groupPanel, com.codename1.t.y page,
                          Hashtable labelInfos, Hashtable components, Hashtable capturePaths, boolean hasMasterQuestion) {
        dateCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
        for (int i = 0; i < labelCount; i++) {
            for (int k = 0; k < labelCount; k++) {
                Hashtable labelParts = (Hashtable) groupData.get("label" + (k+1));
                if (("" + (i+1)).equalsIgnoreCase((String) labelParts.get("labelseq"))) {
                    // The row returned by buildField is not added here; only the containers
                    // buildField places itself (master question, sub-questions, photo and date
                    // rows) reach groupPanel.
                    buildField((String) labelParts.get("labelname"),
                            labelParts, groupPanel, page, i, groupData, labelInfos, components, capturePaths, hasMasterQuestion);
                    k = labelCount;
                }
            }
        }
    }

    /**
     * Maps a field to the value passed to e(...) in buildTextField: input type "9" gives 1, data
     * type "N" gives 2, and anything else, "AN" and "ANS" included, gives 0.
     */
    public int labelTypeCode(String label, String inputType) {
        int code = 0;
        if ("9".equalsIgnoreCase(inputType)) {
            code = 1;
        } else {
            if ("AN".equalsIgnoreCase(label)) {
            } else if ("N".equalsIgnoreCase(label)) {
                code = 2;
            } else if ("ANS".equalsIgnoreCase(label)) {
            }
        }
        return code;
    }

// Builds the form rows for text, date, radio and photo fields and binds the handlers that
// belong to them.
	/**
	 * Builds one row from a label's settings, picks the widget by its "inputtype" code and returns
	 * the row container. Photo and some date types are attached to shared containers
	 * (photoContainer, dateCont) instead of the returned row, so the returned row may stay empty
	 * apart from its title.
	 */
	public com.codename1.t.q buildField(final String labelName, final Hashtable labelInfoHash, com.codename1.t.q mainContainer,
			final com.codename1.t.y currentForm, final int indexValue, Hashtable groupInfoHash,
			Hashtable labelInfos,	Hashtable components,Hashtable capturePaths,boolean  hasMasterQuestion ) {

		String inputType = (String) labelInfoHash.get("inputtype");
		com.codename1.t.q formInnerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		formInnerCont.a_("mainContInnerCont");

		 String minLength = (String)labelInfoHash.get("minlength");
		String maxLength = (String)labelInfoHash.get("maxlength");
		String labelId = (String)labelInfoHash.get("labelid");
		groupType = (String)groupInfoHash.get("grouptype");
		String ismandatory = (String)labelInfoHash.get("ismandatory");

		String groupInfoType = (String)groupInfoHash.get("grouptype");
		String groupseq = (String)groupInfoHash.get("groupseq");
		ProductInfo info = new ProductInfo();

		// On repeat pages the group name carries the repeat number, for example "X" on the second
		// repeat becomes "X 2".
		if("repeated".equalsIgnoreCase(groupInfoType)){
			info.setGroupName( groupName + " "+repeatIndex);
		}
		else{
			info.setGroupName( groupName);
		}
		info.setGroupId(groupId);
		info.setInputType(inputType);
		info.setLabelId(labelId);
		info.setMaxLength(maxLength);
		info.setMinLength(minLength);
		info.setGroupType(groupInfoType);
		
		info.setMandatoryFlag(ismandatory);
		// Stored under indexValue, the same key the widget gets in components; validateFields
		// pairs them by that key.
		labelInfos.put(indexValue, info);

		com.codename1.t.q titleContainer;
		
		// A label with "<b>" is split by splitBoldHeader: part 0 becomes a title above the row,
		// and part 1 becomes the field's title and label text.
		if (labelName.indexOf("<b>") != -1) {
			String splittedLabels[] = app.splitBoldHeader(labelName);
			formInnerCont.a(createTitleLabel(splittedLabels[0]));
			titleContainer = buildTitleRow(splittedLabels[1],(String)labelInfoHash.get("ismandatory"));
			info.setLabelText(splittedLabels[1]);
		} else {
			titleContainer = buildTitleRow(labelName,(String)labelInfoHash.get("ismandatory"));
			info.setLabelText(labelName);
		}
		/*  TextFields  */
		if (inputType.equals("8") || inputType.equals("9")  || inputType.equals("17")
				|| inputType.equals("13") || inputType.equals("15") || inputType.equals("1") || inputType.equalsIgnoreCase("36") ) {
			// Text types named "City" or "Area" become choice fields instead, filled later by the
			// pincode lookup.
			if("City".equalsIgnoreCase(labelName) || "Area".equalsIgnoreCase(labelName)){
				formInnerCont.a( titleContainer);
				addChoiceField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,labelId,components,hasMasterQuestion,null);
			}
			else if(inputType.equals("17")){
				// Type 17 is the pincode field; addPincodeField expects the state field and the
				// city and area choices at the next three indexes.
				addPincodeField(currentForm, labelInfoHash, labelName, inputType, formInnerCont,
						indexValue,minLength,maxLength,components,groupInfoType,labelId);
			}
			else {
				addTextField(mainContainer, currentForm, labelInfoHash, labelName, inputType, formInnerCont,
						indexValue, minLength, maxLength, components, groupInfoType, labelId,false);
			}
		}
		else if("6".equalsIgnoreCase(inputType) || "11".equalsIgnoreCase(inputType)){
			// Photo types share one photoContainer, which is added to the main container only the
			// first time so later photo fields join the same block. Type 11 is also listed in a
			// later branch, but this branch is tested first and always takes it.
			photoContainer.a(buildPhotoField(labelName,inputType,indexValue,labelInfoHash,components
					,capturePaths,labelId));
			if(!mainContainer.w(photoContainer)) {
				mainContainer.a(photoContainer);
			}

		}
		else if(inputType.equals("21")){
			// Type 21 goes into masterQuestionPanel, which buildGroupPanel must have created
			// before the fields are built.
			formInnerCont.a(titleContainer);
			addChoiceField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,labelId,components,hasMasterQuestion,null);
			masterQuestionPanel.a( formInnerCont);
		}
		else if (inputType.equals("43") || inputType.equals("3") || inputType.equals("39") || inputType.equals("10")
				|| inputType.equals("11")){
			// These choice types go into subQuestionCont, which is shown under the master
			// question.
			formInnerCont.a( titleContainer);
			addChoiceField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,labelId,components,hasMasterQuestion,null);
			subQuestionCont.a( formInnerCont);
		}
		else if(inputType.equals("7") || inputType.equals("18")){
			formInnerCont.a(titleContainer);
			// Without saved values, type 18 starts from toMinimumDate of today and type 7 from
			// toDefaultDate of today; with them, from the stored yyyy-MM-dd value.
			if("18".equalsIgnoreCase(inputType))
				addDateField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,
						components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toMinimumDate(new Date()),groupseq);
			else addDateField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,
					components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()),groupseq);
		}
		else if(inputType.equals("19") || inputType.equals("20")){
			if (!mainContainer.w(dateCont)) {
				mainContainer.a( dateCont);
			}
			// Type 20 starts one year after the default date of type 19.
			if (inputType.equals("19")) {
				dateCont.a(buildDateField(labelId,inputType, indexValue, selectedValues, components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()), titleContainer,groupseq ));
			}  else
				dateCont.a(buildDateField(labelId,inputType,indexValue,selectedValues,components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):addYears(dateFormatter.toDefaultDate(new Date()), 1),titleContainer,groupseq));

		}
		else if (inputType.equals("24") ||inputType.equals("25")){
			if (!mainContainer.w(dateCont)) {
				mainContainer.a(dateCont);
			}
			// Type 25 starts two years after the default date here, but one year after it in
			// buildHealthField.
			if (inputType.equals("24")) {
				dateCont.a(buildDateSection( labelId,inputType,
						indexValue,
						selectedValues,
						components,
						savedValues!=null?parseDate((String)  savedValues.get(labelId)): dateFormatter.toDefaultDate(new Date()),
						titleContainer,groupseq));
			} else
				dateCont.a(buildDateSection( labelId,inputType,
						indexValue,
						selectedValues,
						components,
						savedValues!=null?parseDate((String)  savedValues.get(labelId)): addYears(dateFormatter.toDefaultDate(new Date()), 2),
						titleContainer,groupseq));
		}
		

		return formInnerCont;
	}

	/**
	 * Health version of buildField. It adds radio groups (22), the paired choice types 30 and 35,
	 * and the health question type 43 with its disease checkboxes. hasSecondNomineeAge is passed on
	 * to text fields.
	 */
	public com.codename1.t.q buildHealthField(final String labelName, final Hashtable labelInfoHash, com.codename1.t.q mainContainer,
											 final com.codename1.t.y currentForm, final int indexValue, Hashtable groupInfoHash,
											 Hashtable labelInfos,	Hashtable components,Hashtable capturePaths,boolean  hasMasterQuestion,
											  boolean hasSecondNomineeAge,ScreenState screenState ) {

		String inputType = (String) labelInfoHash.get("inputtype");
		com.codename1.t.q formInnerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		formInnerCont.a_("mainContInnerCont");

		String minLength = (String)labelInfoHash.get("minlength");
		String maxLength = (String)labelInfoHash.get("maxlength");
		String labelId = (String)labelInfoHash.get("labelid");
		groupType = (String)groupInfoHash.get("grouptype");
		String ismandatory = (String)labelInfoHash.get("ismandatory");

		String groupInfoType = (String)groupInfoHash.get("grouptype");
		String groupseq = (String)groupInfoHash.get("groupseq");
		ProductInfo info = new ProductInfo();

		if("repeated".equalsIgnoreCase(groupInfoType)){
			info.setGroupName( groupName + " "+repeatIndex);
		}
		else{
			info.setGroupName( groupName);
		}
		info.setGroupId(groupId);
		info.setInputType(inputType);
		info.setLabelId(labelId);
		info.setMaxLength(maxLength);
		info.setMinLength(minLength);
		info.setGroupType(groupInfoType);
		info.setMandatoryFlag(ismandatory);
		labelInfos.put(indexValue, info);
		// Label name, input type and "labelseq" are logged for each field built.
		Logger.log("Label Name  :: "+labelName );
		Logger.log("INDICATOR TYPE :: "+inputType);
		Logger.log("GROUP_LABEL_SEQ :: "+ (String)labelInfoHash.get("labelseq"));
		com.codename1.t.q titleContainer;

		if (labelName.indexOf("<b>") != -1) {
			String splittedLabels[] = app.splitBoldHeader(labelName);
			formInnerCont.a(createTitleLabel(splittedLabels[0]));
			titleContainer = buildTitleRow(splittedLabels[1],(String)labelInfoHash.get("ismandatory"));
			info.setLabelText(splittedLabels[1]);
		} else {
			// Types 30 and 35 show the "*" marker whatever "ismandatory" says.
			if(inputType.equals("30") || inputType.equals("35"))
				titleContainer = buildTitleRow(labelName,"Y");
			else titleContainer = buildTitleRow(labelName,(String)labelInfoHash.get("ismandatory"));
			info.setLabelText(labelName);
		}
		// Type 22 is a two-option radio group; it then reaches the checks below, none of which
		// match it.
		if("22".equalsIgnoreCase(inputType)) {
			formInnerCont.a(titleContainer);

			formInnerCont.a(buildRadioGroup(labelInfoHash,indexValue,components));

		}
		// Type 30 puts its title in firstAppointeeCont and type 35 in secondAppointeeCont, where
		// addChoiceField puts their select fields.
		if(inputType.equals("30") ||inputType.equals("35")){
			// Both appointee choice types also get a choice field through addChoiceField, which
			// puts it into the same container, so formInnerCont stays empty for them.
			if(inputType.equals("30"))
				firstAppointeeCont.a(titleContainer);
			else
				secondAppointeeCont.a(titleContainer);
			addChoiceField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,labelId,components,hasMasterQuestion,
					screenState);

		}
		/*  TextFields and drop down lists */
		if (inputType.equals("27") || inputType.equals("32") || inputType.equals("26") ||
				 inputType.equals("31") || inputType.equals("29") || inputType.equals("34") ||inputType.equals("28") || inputType.equals("33")
				 || inputType.equals("8") || inputType.equals("9")
				 || inputType.equals("17") || inputType.equals("38") || inputType.equals("13") || inputType.equals("15")
				|| inputType.equals("1") || inputType.equalsIgnoreCase("42") || inputType.equalsIgnoreCase("36") || inputType.equals("37") ) {
			// These four names get an empty choice field, filled by the pincode lookup of the
			// field before them.
			if ("City".equalsIgnoreCase(labelName) || "Area".equalsIgnoreCase(labelName) || "Resident Area".equalsIgnoreCase(labelName)
					|| "Resident City".equalsIgnoreCase(labelName)) {
				formInnerCont.a(titleContainer);
				addChoiceField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue, labelId,
						components, hasMasterQuestion,screenState);
			} else if (inputType.equals("17") || inputType.equals("38") ) {
				addPincodeField(currentForm, labelInfoHash, labelName, inputType, formInnerCont,
						indexValue, minLength, maxLength, components, groupInfoType, labelId);
			}
				else {
				// hasSecondNomineeAge is passed on, so in a second-nominee group each text field
				// shows the "*" marker.
				addTextField(mainContainer, currentForm, labelInfoHash, labelName, inputType, formInnerCont,
						indexValue, minLength, maxLength, components, groupInfoType, labelId, hasSecondNomineeAge);
			}
		}
		else if("6".equalsIgnoreCase(inputType) || "11".equalsIgnoreCase(inputType)){
			photoContainer.a(buildPhotoField(labelName,inputType,indexValue,labelInfoHash,components
					,capturePaths,labelId));
			if(!mainContainer.w(photoContainer)) {
				mainContainer.a(photoContainer);
			}

		}
		else if (inputType.equals("43") || inputType.equals("23") || inputType.equals("3") || inputType.equals("41") || inputType.equals("10")
				|| inputType.equals("11") || inputType.equals("39") || inputType.equals("40")){
			formInnerCont.a( titleContainer);
			addChoiceField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,labelId,components,hasMasterQuestion,screenState);
			// For type 43 the disease checkboxes are rebuilt and their content added to the row.
			// The header and footer are shown only when the screen state's haveHealthProblems answer is "1"; any other
			// value clears the content.
			if(inputType.equals("43")){
				// setupDiseaseCheckBoxes works on the header, content and footer set on
				// screenState, as createGroupBody sets them.
				setupDiseaseCheckBoxes(screenState);
				formInnerCont.a(screenState.getContent());
				Logger.log("haveHealthProblems :: "+screenState.getHaveHealthProblems());
				if("1".equalsIgnoreCase(screenState.getHaveHealthProblems())) {
					if(!screenState.getContent().w(screenState.getHeader())) {
						screenState.getContent().a(screenState.getHeader());
					}
					if(!screenState.getContent().w(screenState.getFooter())){
						screenState.getContent().a(screenState.getFooter());
					}
				}
				else screenState.getContent().i_();
			}
		}
		else if(inputType.equals("7") || inputType.equals("18")){
			formInnerCont.a(titleContainer);
			if("18".equalsIgnoreCase(inputType))
				addDateField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,
					components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toMinimumDate(new Date()),groupseq);
			else addDateField(currentForm, labelInfoHash, labelName, inputType, formInnerCont, indexValue,
					components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()),groupseq);
		}
		else if(inputType.equals("19") || inputType.equals("20")){
			if (!mainContainer.w(dateCont)) {
				mainContainer.a( dateCont);
			}
			if (inputType.equals("19")) {
				dateCont.a(buildDateField(labelId,inputType, indexValue, selectedValues, components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()), titleContainer,groupseq ));
			}  else
				dateCont.a(buildDateField(labelId,inputType,indexValue,selectedValues,components,savedValues!=null?parseDate((String)  savedValues.get(labelId)):addYears(dateFormatter.toDefaultDate(new Date()), 1),titleContainer,groupseq));

		}
		else if (inputType.equals("24") ||inputType.equals("25")){
			if (!mainContainer.w(dateCont)) {
				mainContainer.a(dateCont);
			}
			if (inputType.equals("24")) {
				// lastDate starts at today's default, so picking a term before a start date
				// offsets the end date from today.
				lastDate = dateFormatter.toDefaultDate(new Date());
				dateCont.a(buildDateSection( labelId,inputType,
						indexValue,
						selectedValues,
						components,
						savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()),
						titleContainer,groupseq));
			} else
				dateCont.a(buildDateSection( labelId,inputType,
						indexValue,
						selectedValues,
						components,
						savedValues!=null?parseDate((String)  savedValues.get(labelId)):addYears(dateFormatter.toDefaultDate(new Date()), 1),
						titleContainer,groupseq));
		}

		return formInnerCont;
	}

	/**
	 * Builds a two-option radio group from the "fieldoptions" entry; selecting the option
	 * whose value is "1" shows a numeric field below the buttons.
	 * @param labelInfoHash
	 * @param indexValue
	 */
	public com.codename1.t.q buildRadioGroup(Hashtable labelInfoHash,int indexValue,Hashtable components) {
		com.codename1.t.q radioGroupCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		radioGroupCont.a_("mainCont");
		String fieldOptions = (String) labelInfoHash.get("fieldoptions");

		e_2 radioGroup = new e_2();

		// "fieldoptions" must hold at least two "|" entries with four or more "~" parts; only the
		// first two are used, part 3 as the text and part 2 as the value.
		String[] options = StringSplitter.split(fieldOptions, "|");
		String[] firstOption = StringSplitter.split(options[0], "~");
		String[] secondOption = StringSplitter.split(options[1], "~");

		com.codename1.t.q radioButtons = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
		radioButtons.a_("rodioButtonUiid");

		com.codename1.t.an radio1 = new com.codename1.t.an();
		radio1.a_("RadoiButtonUiid");
		radio1.c(firstOption[3]);
		radio1.v(3);
		com.codename1.t.an radio2 = new com.codename1.t.an();
		radio2.c(secondOption[3]);
		radio2.j(true);
		radio2.a_("RadoiButtonUiid");
		radio2.v(3);

		final com.codename1.t.q numberFieldCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		numberFieldCont.a_("mainCont");

		radioGroup.a(radio1);
		radioGroup.a(radio2);
		radioButtons.a(radio1);
		radioButtons.a(radio2);
		// The radio group is stored under indexValue. Its selectedValues entry holds either "Nil" or the
		// numeric field that was shown, so readers must handle both.
		components.put(indexValue, radioGroup);
		selectedValues.put(radioGroup, "Nil");

		// radio1 reacts to the first option's value and radio2 to the second's.
		bindRadioClick(radio1,firstOption[2],numberFieldCont,components,indexValue,radioGroup );
		bindRadioClick(radio2,secondOption[2],numberFieldCont,components,indexValue,radioGroup);

		radioGroupCont.a(radioButtons);
		radioGroupCont.a(numberFieldCont);
		return radioGroupCont;
	}

	/**
	 * Selecting the option with value "1" shows a numeric field and stores it in selectedValues under
	 * the radio group. Any other value removes that field and resets the selectedValues entry to "Nil".
	 */
	public void bindRadioClick(com.codename1.t.d_2 radioButton, final String value,final com.codename1.t.q numberFieldCont,Hashtable components,int indexValue,
			e_2 radioGroup) {
		radioButton.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt)
		{
		// Only the value "1" brings in the extra field, built with constraint 0 and added when
		// numberFieldCont.bQ() is 0.
		if ("1".equalsIgnoreCase(value)) {
			final com.codename1.t.av field;
			field = buildConstrainedField( 0);
			if(numberFieldCont.bQ()==0) {
				numberFieldCont.a(field);
				selectedValues.put(radioGroup, field);
			}
		}
		else {
			numberFieldCont.i_();
			selectedValues.put(radioGroup, "Nil");
		}
		numberFieldCont.aK().aL();
	}
		});
	}

	/**
	 * Builds a photo (type 6) or ID proof (type 11) capture row. Its state is kept in selectedValues as
	 * "Captured" or "Not Captured", and the image path goes into componentValues and into
	 * capturePaths under "photo" or "idproof".
	 */
	public com.codename1.t.q buildPhotoField(final String labelName, final String inputType, final int indexValue,
												final Hashtable labelInfoHash,
												final Hashtable components,
												final Hashtable capturePaths,
												final String savedValueKey){
		// The capture state is kept in selectedValues as "Captured" or "Not Captured"
		com.codename1.t.q photoFieldCont = new com.codename1.t.q(new  com.codename1.t.e.a_2());
		// The row itself is the component for this index; collectGroupData reads its path from
		// componentValues and buildAgedRows reads its state from selectedValues.
		components.put(indexValue, photoFieldCont);
		photoFieldCont.a_("mainCont");


		final int widthBackground;
		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490
				){
			widthBackground = AppConstants.screenWidth/6;
		}
		else {
			widthBackground = AppConstants.screenWidth/4;
		}

		// Type 6 is the photo capture; its path goes under "photo" in capturePaths.
		if("6".equalsIgnoreCase(inputType)){
			final com.codename1.t.aa photoStartImg = resources.e("takePhotoActive.png");
			final com.codename1.t.aa photoDoneImg = resources.e("takePhotoInactive.png");
			com.codename1.t.ae titleLabel = new com.codename1.t.ae();
			titleLabel.c(labelName);
			titleLabel.a_("titleProp1Photo");
			app.themeManager.applyHeaderStyle(titleLabel, ThemeConstants.topOffset);

			com.codename1.t.d_2 photoButton = new com.codename1.t.d_2(photoStartImg);

			// A non-empty saved value counts as already captured and restores its path. An empty
			// or missing value or no saved values at all starts as "Not Captured" with an empty path.
			if(savedValues!=null) {
				if(savedValues.get(savedValueKey) != null && !"".equalsIgnoreCase((String) savedValues.get(savedValueKey))){

					final String imgPath = (String) savedValues.get(savedValueKey);
					selectedValues.put(photoFieldCont, "Captured");
					capturePaths.put("photo", imgPath);
					componentValues.put(photoFieldCont,imgPath);
				}
				else{
					selectedValues.put(photoFieldCont, "Not Captured");

					capturePaths.put("photo", "");
					componentValues.put(photoFieldCont,"");
				}
			}
			else{
				selectedValues.put(photoFieldCont, "Not Captured");
				capturePaths.put("photo", "");
				componentValues.put(photoFieldCont,"");
			}


			attachPhotoListener(photoButton, photoFieldCont,"Captured",components, capturePaths );
			photoButton.c(photoDoneImg);
			photoButton.a_("ProductInfoMain");
			photoFieldCont.a("North", titleLabel);
			photoFieldCont.a("Center", photoButton);

		}
		else if("11".equalsIgnoreCase(inputType)){
			String fieldOptions = (String) labelInfoHash.get("fieldoptions");
			final String[] options = StringSplitter.split(fieldOptions, "|");
			// Rebuilt here for the ID proof dialog: fourth parts become button texts and third
			// parts go into pendingItems.
			idProofValues = new Vector();
			pendingItems = new Vector();
			for (int i = 0; i < options.length; i++) {
				String[] optionParts;
				optionParts = StringSplitter.split(options[i], "~");
				idProofValues.add(optionParts[3]);
				pendingItems.add(optionParts[2]);
			}

			final com.codename1.t.aa photoStartImg = resources.e("takeIdActive.png");
			final com.codename1.t.aa photoDoneImg = resources.e("takeIdInactive.png");

			com.codename1.t.ae titleLabel = new com.codename1.t.ae();
			titleLabel.c(labelName);
			titleLabel.a_("titleProp1Photo");
			app.themeManager.applyHeaderStyle(titleLabel, ThemeConstants.topOffset);

			final com.codename1.t.d_2 photoButton = new com.codename1.t.d_2(photoStartImg);
			photoButton.c(photoDoneImg);

			if(savedValues!=null) {
				if(savedValues.get(savedValueKey) != null && !"".equalsIgnoreCase((String) savedValues.get(savedValueKey))){

					final String idproofImg = (String) savedValues.get(savedValueKey);
					selectedValues.put(photoFieldCont, "Captured");
					capturePaths.put("idproof", idproofImg);
					componentValues.put(photoFieldCont,idproofImg);
				}
				else{
					selectedValues.put(photoFieldCont, "Not Captured");

					capturePaths.put("idproof", "");
					componentValues.put(photoFieldCont,"");
				}
			}
			else{
				selectedValues.put(photoFieldCont, "Not Captured");
				capturePaths.put("idproof", "");
				componentValues.put(photoFieldCont,"");
			}

			photoButton.a_("ProductInfoMain");

			((com.codename1.t.av) components.get(0)).bx();

			// The dialog opens only when that key 0 field holds text.
			attachIdProofListener( photoButton, photoFieldCont,components, capturePaths);

			photoFieldCont.a("North", titleLabel);
			photoFieldCont.a("Center", photoButton);

		}

		return photoFieldCont;

	}

	/**
	 * Builds the date row for type 19 or 20: title on top, date picker below. The entry for
	 * indexValue in components is first the outer container and then replaced by the
	 * button or panel, so later lookups get the picker itself.
	 */
	public com.codename1.t.q buildDateField(final String labelId, String inputType, int indexValue,
											   Hashtable stateHash,
											   Hashtable components,
											   Date date,com.codename1.t.q titleContainer,String groupseqId) {
		com.codename1.t.q dateMainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
		// Put under the index first, so the slot exists even for input types other than 19 and 20.
		components.put(indexValue, dateMainCont);
		dateMainCont.a_("mainCont");
		final int widthBackground;
		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490
				){
			widthBackground = AppConstants.screenWidth/6;
		}
		else {
			widthBackground = AppConstants.screenWidth/4;
		}
		if("19".equalsIgnoreCase(inputType)){
			com.codename1.t.e.c_2 rowLayout = new com.codename1.t.e.c_2();
			rowLayout.a( 4);
			rowLayout.b(4);

			com.codename1.t.q pickerRow = new com.codename1.t.q(rowLayout);
			pickerRow.a_("mainContSpace");

			com.codename1.t.q titleRow = new com.codename1.t.q(rowLayout);
			pickerRow.a_("mainCont");
			titleRow.a(titleContainer);

			// On rim devices the date is shown on a button, elsewhere in a date panel
			if("rim".equalsIgnoreCase(AppConstants.platform)){
				com.codename1.t.d_2 dateButton = buildDatePicker(date, inputType, groupseqId);
				dateButton.c(dateFormat.format(date));
				dateButton.a_("dateButtonRim");
				app.buttonStyler.styleNormalButton(dateButton);
				components.put(indexValue, dateButton);
				pickerRow.a(dateButton);
			}
			else{
				com.codename1.e.h datePanel = buildDatePanel(date, inputType, groupseqId);
				components.put(indexValue, datePanel);
				pickerRow.a(datePanel);
			}
			// dateValue holds the type 19 date as yyyy-MM-dd, for example "2024-03-05".
			dateValue = formatIsoDate(date);
			dateMainCont.a("North", titleRow );
			dateMainCont.a("Center", pickerRow );
		}
		else if("20".equalsIgnoreCase(inputType)){
			com.codename1.t.e.c_2 rowLayout = new com.codename1.t.e.c_2();
			rowLayout.a( 4);
			rowLayout.b(4);

			com.codename1.t.q pickerRow = new com.codename1.t.q(rowLayout);
			pickerRow.a_("mainContSpace");

			com.codename1.t.q titleRow = new com.codename1.t.q(rowLayout);
			pickerRow.a_("mainCont");
			titleRow.a(titleContainer);

			// On both platforms a code "20" picker records its labels in dateParts, so a later
			// type 19 Done moves it.
			if("rim".equalsIgnoreCase(AppConstants.platform)){
				com.codename1.t.d_2 dateButton = buildDatePicker(date, inputType, groupseqId);
				dateButton.a_("dateButtonRim");
				app.buttonStyler.styleNormalButton(dateButton);
				dateButton.c(dateFormat.format(date));
				components.put(indexValue, dateButton);
				pickerRow.a(dateButton);
			}
			else{
				com.codename1.e.h datePanel = buildDatePanel(date, inputType, groupseqId);
				pickerRow.a(datePanel);
				components.put(indexValue, datePanel);
			}
			dateMainCont.a("Center", pickerRow );
			dateMainCont.a("North", titleRow );
		}

		return dateMainCont;
	}

// Builds the date section, the text and pincode fields and the id proof option dialog of the
// proposal form, and loads the state, cities and areas for an entered pincode.
    public com.codename1.t.q buildDateSection(
        String labelId,
        String inputType,
        int fieldIndex,
        Hashtable dateStringTable,
        Hashtable components,
        Date date,
        com.codename1.t.q titleContainer,
        String groupseq)
    {
        int mainContGap = 4;
        int dateHeight;

        final com.codename1.t.q dateRow = new com.codename1.t.q(new com.codename1.t.e.a_2());
        components.put(fieldIndex, dateRow);
        dateRow.a_("mainCont");

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) dateHeight = AppConstants.screenWidth / 6;
        else                                                                               dateHeight = AppConstants.screenWidth / 4;

        // The inputType value selects the layout. With "24", the body sits North and the date below
        // it. With "25", the date is added to the layout first. Any other value returns an empty
        // container that is still registered in components.
        if ("24".equalsIgnoreCase(inputType))
        {
            final com.codename1.t.e.c_2 rowLayout = new com.codename1.t.e.c_2();
            rowLayout.a(mainContGap); rowLayout.b(mainContGap);

            final com.codename1.t.q pickerRow = new com.codename1.t.q(rowLayout);
            pickerRow.a_("mainContSpace");

            final com.codename1.t.q titleRow = new com.codename1.t.q(rowLayout);
            pickerRow.a_("mainCont");

            titleRow.a(titleContainer);

            if ("rim".equalsIgnoreCase(AppConstants.platform))
            {
                final com.codename1.t.d_2 picker = newCalendarButton(date, inputType, groupseq);

                // The date component replaces the container stored under fieldIndex, so components
                // ends up holding the picker, not dateRow.
                components.put(fieldIndex, picker);
                picker.c(dateFormat.format(date));
                picker.a_("dateButtonRim");

                app.buttonStyler.styleNormalButton(picker);
                // dateText keeps the type 24 start date, and the type 20 Done check measures from
                // it.
                dateText = formatIsoDate(date);
                pickerRow.a(picker);
            }
            else
            {
                // newCalendarPanel records the type 24 labels in startDateParts.
                final com.codename1.e.h dateField = newCalendarPanel(date,inputType,groupseq);
                components.put(fieldIndex,dateField);
                dateText = formatIsoDate(date);
                pickerRow.a(dateField);
            }
            dateRow.a("North",  titleRow);
            dateRow.a("Center", pickerRow);
        }
        else if ("25".equalsIgnoreCase(inputType))
        {
            final com.codename1.t.e.c_2 rowLayout = new com.codename1.t.e.c_2();
            rowLayout.a(mainContGap); rowLayout.b(mainContGap);

            final com.codename1.t.q pickerRow = new com.codename1.t.q(rowLayout);
            pickerRow.a_("mainContSpace");

            // Type 25 gets no calendar action from newCalendarButton or newCalendarPanel.
            if ("rim".equalsIgnoreCase(AppConstants.platform))
            {
                final com.codename1.t.d_2 picker = newCalendarButton(date, inputType, groupseq);

                picker.c(dateFormat.format(date));
                picker.a_("dateButtonRim");
                app.buttonStyler.styleNormalButton(picker);
                components.put(fieldIndex, picker);
                pickerRow.a(picker);
            }
            else
            {
                final com.codename1.e.h dateField = newCalendarPanel(date,inputType,groupseq);
                components.put(fieldIndex,dateField);
                pickerRow.a(dateField);
            }

            final com.codename1.t.q titleRow = new com.codename1.t.q(rowLayout);
            pickerRow.a_("mainCont");
            titleRow.a(titleContainer);
            dateRow.a("Center", pickerRow);
            dateRow.a("North",  titleRow);
        }
        return dateRow;
    }

    // ── Photo button listener ────────────────────────────────────────────────

    public void attachPhotoListener(
        com.codename1.t.d_2             photoButton,
        final com.codename1.t.q         photoCont,
        String                          capturedText,
        final Hashtable                 components,
        Hashtable                       capturePaths)
    {
        photoButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 ae) {

                if (!"".equals(((com.codename1.t.av) components.get(0)).r().trim())) {}
            }
        });
    }

    // ── Id proof button listener ─────────────────────────────────────────────

    // Request values for the pincode lookups
    private static final String BASE_URL            = "https://m.insurance.example/portal/process";
    /**
     * Request codes: Mode "2" with action 27 asks for the state and cities of a pincode, and
     * action 24 asks for the areas of a city.
     */
    private static final String MODE_SPINNER         = "2";
    private static final int    ACTION_FETCH_STATES  = 27;
    private static final int    ACTION_FETCH_AREAS   = 24;

    /**
     * ID proof dialog built last; the option and close commands run ch() on it.
     */
    private com.codename1.t.s dialog;

    /**
     * Opens the id proof dialog when the first field holds a value.
     */
    public void attachIdProofListener(
        final com.codename1.t.d_2      idProofButton,
        final com.codename1.t.q        idProofCont,
        final Hashtable                components,
        Hashtable                      capturePaths)
    {
        idProofButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 ae) {
                // Text of the field at key 0, trimmed; empty text leaves the dialog closed.
                String firstFieldText = ((com.codename1.t.av) components.get(0)).r().trim();
                if (!"".equals(firstFieldText)) {
                    // A new dialog per tap replaces the field, so the commands act on the one just
                    // built.
                    dialog = new com.codename1.t.s();
                    dialog.c("DialogUiidCustom");
                    com.codename1.t.q dialogPane = dialog.bT();
                    dialogPane.a(new com.codename1.t.e.a_2());
                    dialogPane.a("Center", buildIdProofBody(idProofCont, firstFieldText, capturePaths));
                    dialog.cf();
                }
            }
        });
    }

    // ── Dialog helpers ───────────────────────────────────────────────────────

    public com.codename1.t.q buildIdProofBody(
            com.codename1.t.q   idProofCont,
            String              firstFieldText,
            Hashtable           capturePaths) {

        com.codename1.t.q dialogBody = new com.codename1.t.q(new com.codename1.t.e.a_2());
        dialogBody.a_("MainContUiid");

        int backHeight = app.screenWidth / 10;

        com.codename1.t.aa backRegImage   = app.resources.e("cancelInActive.png");
        com.codename1.t.aa backClickImage = app.resources.e("cancelActive.png");

        // The close command runs ch() on the shared dialog field.
        com.codename1.t.n closeCommand = new com.codename1.t.n("", backClickImage) {
            @Override
            public void a(com.codename1.t.b.a_2 ae) { dialog.ch(); }
        };
        closeCommand.c(backRegImage);

        com.codename1.t.d_2 closeButton = new com.codename1.t.d_2(closeCommand);
        closeButton.a_("backUIIDBlueProp");

        com.codename1.t.q titleBar = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleBar.a_("FooterContainerddd");

        com.codename1.t.ae headLabel = new com.codename1.t.ae("Id Proof Type");
        headLabel.a_("titleCategory");
        app.themeManager.applyLabelColor(headLabel, ThemeConstants.primaryColor);

        titleBar.a("Center", headLabel);
        titleBar.a("East",   closeButton);

        dialogBody.a("Center", buildOptionList(idProofCont, firstFieldText, capturePaths));
        dialogBody.a("North",  titleBar);

        return dialogBody;
    }

    public com.codename1.t.q buildOptionList(
        final com.codename1.t.q idProofCont,
        final String            firstFieldText,
        Hashtable               capturePaths)
    {
        com.codename1.t.q optionList = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        optionList.a_("mainContListeee");

        // One button per idProofValues entry, each with a width of screenWidth / 1.4285715,
        // roughly 70% of the screen.
        for (int idIndex = 0; idIndex < idProofValues.size(); idIndex++) {
            final com.codename1.t.n    optionCommand  = createOptionCommand((String) idProofValues.elementAt(idIndex), (String) idProofValues.elementAt(idIndex), idProofCont, firstFieldText, capturePaths);
            final com.codename1.t.d_2  optionButton = new com.codename1.t.d_2(optionCommand);
            optionButton.i(((int) (AppConstants.screenWidth / 1.4285715F)));
            optionButton.a_("BtnOption");
            buttonStyler.styleNormalButton(optionButton);
            optionList.a(optionButton);
        }
        return optionList;
    }

    /**
     * Builds an option command that closes the dialog.
     */
    public com.codename1.t.n createOptionCommand(
        String      text,
        String      type,
        com.codename1.t.q idProofCont,
        String      firstFieldText,
        Hashtable   capturePaths)
    {
        // Each option command runs ch() on the dialog field, the one built last by
        // attachIdProofListener.
        return new com.codename1.t.n(text) {
            @Override
            public void a(com.codename1.t.b.a_2 ae) {
                dialog.ch();
            }
        };
    }

    // ── Field builders ───────────────────────────────────────────────────────

    public com.codename1.t.at createTitleLabel(String text)
    {
        com.codename1.t.at titleArea = new com.codename1.t.at(text);
        titleArea.a_("titleUiidProp");
        titleArea.e(false);
        titleArea.c(false);

        app.themeManager.applyLabelColorText(titleArea, ThemeConstants.primaryColor);
        return titleArea;
    }

    public void addTextField(
        com.codename1.t.q mainCont,
        com.codename1.t.y form,
        Hashtable         labelInfo,
        String            labelName,
        String            inputType,
        com.codename1.t.q fieldRow,
        int               fieldIndex,
        String            minLength,
        String            maxLength,
        Hashtable         components,
        String            labelGroupType,
        String            labelId,
        boolean           hasSecondNomineeAge)
    {
        final FieldValidator validator = new FieldValidator(form);
        com.codename1.t.ae errorLabel = new com.codename1.t.ae();

        Logger.log("getTextFieldMethod:: " + inputType);

        final com.codename1.t.av textField;
        // Only type 42 gets a wrapping row with the "xxxx-xxxx-" prefix; other types add the field
        // alone.
        com.codename1.t.q aadhaarCont = null;

        if ("42".equalsIgnoreCase(inputType))
        {
            Logger.log("getTextFieldMethod aadhaar :: " + inputType);
            aadhaarCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
            aadhaarCont.a_("emailTextField");

            com.codename1.t.ae aadhaarPrefix = new com.codename1.t.ae("xxxx-xxxx-");
            aadhaarPrefix.a_("textFieldAadhaar");

            // maxlength must be numeric text, as parseInt reads it here.
            textField = buildAadhaarField(aadhaarCont, (String) labelInfo.get("datatype"), Integer.parseInt(maxLength), fieldIndex, labelGroupType, inputType);
            aadhaarCont.r(aadhaarPrefix);
            aadhaarCont.a(textField);
        }
        else {
            textField = buildTextField((String) labelInfo.get("datatype"), Integer.parseInt(maxLength), fieldIndex, labelGroupType, inputType);
        }

        // State fields are locked on iOS
        if (("Resident State".equalsIgnoreCase(labelName) || "State".equalsIgnoreCase(labelName)) && "ios".equalsIgnoreCase(AppConstants.platform)) {
            textField.e(false);
            textField.c(false);
        }

        // Restore the saved value; state fields are blanked instead
        if (savedValues != null) {
            if ("State".equalsIgnoreCase(labelName) || "Resident State".equalsIgnoreCase(labelName)) {
                textField.a(" ");
            } else {
                textField.a((String) savedValues.get(labelId));
            }
        }

        // Datatype 32 shows 100 minus the first nominee's share and is locked
        if ("32".equalsIgnoreCase(inputType)) {
            // For example, a first nominee share of 60 shows "40"; the share is whatever
            // validateFields parsed last.
            textField.a("" + (100 - firstNomineeShare));
            textField.e(true);
            textField.c(false);
        }

        // Registered under the field's index so validation and storing find it.
        components.put(fieldIndex, textField);

        com.codename1.t.q labelRow;
        // Second-nominee groups and types 28, 29, 33 and 34 get the "*" marker whatever
        // "ismandatory" says.
        if (!hasSecondNomineeAge && !inputType.equals("28") && !inputType.equals("33") && !inputType.equals("29") && !inputType.equals("34"))
            labelRow = buildFieldRow(inputType,labelName, errorLabel, (String) labelInfo.get("ismandatory"));
        else
            labelRow = buildFieldRow(inputType,labelName, errorLabel, "Y");

        // Datatypes 28 and 29 go into the first appointee container, and 33 and 34 into the
        // second appointee container. Those containers are shown or hidden by the age listeners below.
        if ("28".equalsIgnoreCase(inputType) || "29".equalsIgnoreCase(inputType)) {
            com.codename1.t.q validatedRow = validator.bindValidatedField(labelRow, textField, " Enter " + labelName, "Enter Valid " + labelName, errorLabel, 6, Integer.parseInt(minLength), Integer.parseInt(maxLength));
            firstAppointeeCont.r(validatedRow);
            firstAppointeeCont.r(textField);
        }
        else if (hasSecondNomineeAge)
        {
            if ("33".equalsIgnoreCase(inputType) || "34".equalsIgnoreCase(inputType))
            {
                com.codename1.t.q validatedRow = validator.bindValidatedField(labelRow, textField, " Enter " + labelName, "Enter Valid " + labelName, errorLabel, 6, Integer.parseInt(minLength), Integer.parseInt(maxLength));
                secondAppointeeCont.r(validatedRow);
                secondAppointeeCont.r(textField);
            }
            else {
                fieldRow.a(validator.bindValidatedField(labelRow, textField, " Enter " + labelName, "Enter Valid " + labelName, errorLabel, 6, Integer.parseInt(minLength), Integer.parseInt(maxLength)));
                fieldRow.a(textField);
            }
        }
        else if ("Y".equalsIgnoreCase((String) labelInfo.get("ismandatory")))
        {
            // Type 9 passes 0 to bindValidatedField, type 42 uses bindAadhaarField, and other
            // required types pass 6.
            com.codename1.t.q validatedRow = inputType.equals("9") ? validator.bindValidatedField(labelRow, textField, " Enter " + labelName, "Enter Valid " + labelName, errorLabel, 0, Integer.parseInt(minLength), Integer.parseInt(maxLength)) : ("42".equalsIgnoreCase(inputType)) ? validator.bindAadhaarField(aadhaarCont, labelRow, textField, " Enter " + labelName, "Enter Valid " + labelName, errorLabel, 6, Integer.parseInt(minLength), Integer.parseInt(maxLength)) : validator.bindValidatedField(labelRow, textField, " Enter " + labelName, "Enter Valid " + labelName, errorLabel, 6, Integer.parseInt(minLength), Integer.parseInt(maxLength));
            fieldRow.a(validatedRow);

            if ("42".equalsIgnoreCase(inputType))
                fieldRow.a(aadhaarCont);
            else
                fieldRow.a(textField);
        }
        else {
            // Optional fields get the plain title row without the validated wrapper.
            fieldRow.a(labelRow);

            if ("42".equalsIgnoreCase(inputType))
                fieldRow.a(aadhaarCont);
            else
                fieldRow.a(textField);
        }

        textField.a(new com.codename1.t.b.e() {
            @Override
            public void a(com.codename1.t.o component) {
            }

            @Override
            public void b(com.codename1.t.o component) {
                // An empty field counts as age 0, which takes the appointee fields away as an
                // adult age does.
                int defaultAge = 0;
                String ageText = textField.r();
                if ("26".equals(inputType)) {
                    // For example, "15" adds firstAppointeeCont to its area, while "0" and "40"
                    // take it out.
                    firstNomineeAge = !ageText.equals("") ? Integer.parseInt(ageText) : defaultAge;
                    if (firstNomineeAge == 0) {
                        if (firstAppointeeArea.w(firstAppointeeCont))
                            firstAppointeeArea.b(firstAppointeeCont);
                    } else if (firstNomineeAge < 18) {
                        if (!firstAppointeeArea.w(firstAppointeeCont))
                            firstAppointeeArea.r(firstAppointeeCont);
                    } else {
                        if (firstAppointeeArea.w(firstAppointeeCont))
                            firstAppointeeArea.b(firstAppointeeCont);
                    }
                    form.aL();
                } else if ("31".equals(inputType)) {
                    // nomineeAge follows secondNomineeAge so validateFields sees the same age.
                    nomineeAge = secondNomineeAge = !ageText.equals("") ? Integer.parseInt(ageText) : defaultAge;
                    if (secondNomineeAge == 0) {
                        if (secondAppointeeArea.w(secondAppointeeCont))
                            secondAppointeeArea.b(secondAppointeeCont);
                    } else if (secondNomineeAge < 18) {
                        if (!secondAppointeeArea.w(secondAppointeeCont))
                            secondAppointeeArea.r(secondAppointeeCont);
                    } else {
                        if (secondAppointeeArea.w(secondAppointeeCont))
                            secondAppointeeArea.b(secondAppointeeCont);
                    }
                    form.aL();
                }
            }
        });
    }

    public void addPincodeField(
        final com.codename1.t.y form,
        Hashtable                labelInfo,
        String                   labelName,
        String                   inputType,
        final com.codename1.t.q  fieldRow,
        final int                fieldIndex,
        String                   minLength,
        final String             maxLength,
        final Hashtable          components,
        String                   labelGroupType,
        String                   labelId)
    {
        final FieldValidator validator       = new FieldValidator(form);
        com.codename1.t.ae   errorLabel = new com.codename1.t.ae();
        final com.codename1.t.av textField = buildTextField(
            (String) labelInfo.get("datatype"),
            Integer.parseInt(maxLength), fieldIndex, labelGroupType, inputType);

        // Registered before the listeners, which look up the state, city and area widgets at
        // fieldIndex + 1, + 2 and + 3.
        components.put(fieldIndex, textField);

        com.codename1.t.q labelRow = buildFieldRow(inputType, labelName, errorLabel, (String) labelInfo.get("ismandatory"));
        com.codename1.t.q validatedRow = validator.bindValidatedField(labelRow, textField, " Enter " + labelName, "Enter Valid " + labelName, errorLabel, 6, Integer.parseInt(minLength), Integer.parseInt(maxLength));

        // iOS uses an action listener; other platforms use a focus listener that defers the lookup
        if ("ios".equalsIgnoreCase(AppConstants.platform))
        {
            textField.c(new com.codename1.t.b.b_2() {
                @Override
                public void a(com.codename1.t.b.a_2 ae)
                {
                    // A lookup runs only for exactly six characters, for example "123456"; other
                    // lengths show a dialog.
                    if (textField.r().length() == 6)
                        fetchStates(fieldIndex, form, components, textField.r().trim());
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
            textField.a(new com.codename1.t.b.e() {
                @Override
                public void a(com.codename1.t.o component) { }

                @Override
                public void b(com.codename1.t.o component)
                {
                    // The lookup is wrapped in a Runnable handed to c(...) instead of running
                    // inside the listener callback.
                    com.codename1.t.t.c().c(new Runnable() {
                        @Override
                        public void run() {
                            if (textField.r().length() == 6)
                                fetchStates(fieldIndex, form, components, textField.r().trim());
                        }
                    });
                }
            });
        }

        // Clear the state, city and area fields while the pincode is shorter than six digits
        textField.b(new com.codename1.t.b.d_2() {
            @Override
            public void a(int x, int y)
            {
                // Shorter than six characters: the state field is emptied and the city and area
                // choices go back to a single "Select" entry.
                if (textField.r().length() < 6)
                {
                    // i = 1 is the state field; i = 2 handles the city at + 2 and the area at + 3.
                    for (int i = 1; i < 3; i++)
                    {
                        if (i == 1) {
                            ((com.codename1.t.av) components.get(fieldIndex + i)).a("");
                            form.aL();
                        } else {
                            final k_2 cityList = (k_2) components.get(fieldIndex + i);
                            Vector placeholder = new Vector();
                            placeholder.add("Select");

                            cityList.a(new com.codename1.t.f.d_2(placeholder));
                            ((k_2) components.get((fieldIndex + i) + 1)).a(new com.codename1.t.f.d_2(placeholder));
                            // The city's stored id is cleared; the area's entry in selectedValues
                            // stays as it was.
                            selectedValues.put(cityList, "");
                            form.aL();
                        }
                    }
                }
            }
        });

        if ("Y".equalsIgnoreCase((String) labelInfo.get("ismandatory")))
        {
            // Adding field label and FieldType (Ex:Mobile,Pincode  etc.)
            fieldRow.a(validatedRow);
        }
        else fieldRow.a(labelRow);

        // The pincode field itself goes after the title row.
        fieldRow.a(textField);
    }

    // ── Network helpers ──────────────────────────────────────────────────────

    /**
     * Fetches the state and cities for an entered pincode and loads the areas of the first city.
     */
    public void fetchStates(
        int                   fieldIndex,
        com.codename1.t.y     form,
        final Hashtable       savedValues,
        String                pincode)
    {
        // Request XML, for example with Mode 2, ActionType 27, the session token and PinCode
        // 123456 inside a Request element.
        StringBuffer xml = new StringBuffer();
        xml.append("<Request>")
           .append("<Mode>").append(MODE_SPINNER).append("</Mode>")
           .append("<ActionType>").append(ACTION_FETCH_STATES).append("</ActionType>")
           .append("<SessionToken>").append(app.sessionToken).append("</SessionToken>")
           .append("<PinCode>").append(pincode).append("</PinCode>")
           .append("</Request>");

        // Shown here and closed by fetchAreas once the first city's areas arrive.
        progressDialog = app.buildMessageDialog("Processing...");
        progressDialog.cf();

        // The response is a Hashtable whose keys "state", "citiescount" and "city1" to "cityN" are
        // read below.
        Hashtable response = httpClient.execute(BASE_URL, xml.toString(), true, true);
        if (new ResponseValidator().validateResult(response, app))
        {
            String state = (String) response.get("state");

            Vector cityNames = new Vector();
            Vector cityIds = new Vector();
            // "citiescount" must be numeric text; each "cityN" entry carries "cityname" and
            // "cityid".
            int cityCount = Integer.parseInt((String) response.get("citiescount"));

            for (int i = 1; i <= cityCount; i++) {
                Hashtable city = (Hashtable) response.get("city" + i);
                cityNames.add(city.get("cityname"));
                cityIds.add(city.get("cityid"));
            }

            // savedValues here is the page's components table: fieldIndex + 1 is the state field
            // and + 2 the city choice.
            for (int i = 1; i < 3; i++) {
                if (i == 1) {
                    ((com.codename1.t.av) savedValues.get(fieldIndex + i)).a(state);
                    form.aL();
                } else {
                    final k_2 cityList = (k_2) savedValues.get(fieldIndex + i);
                    // citySlot keeps i for the listener, which fetches areas for the choice after
                    // the city at fieldIndex + 2.
                    final int  citySlot = i;
                    cityList.a(new com.codename1.t.f.d_2(cityNames));
                    // Index 0 is read without a size check, so a response with zero cities throws
                    // here. selectedValues maps each list to the id of its selected entry, starting
                    // with the first one.
                    selectedValues.put(cityList, cityIds.elementAt(0));
                    // Each pincode entry adds a listener; only the one of the latest city list acts.
                    lookupTable.put(cityList, cityIds);

                    // Selecting another city reloads its areas
                    cityList.a(new com.codename1.t.b.b_2() {
                        @Override
                        public void a(com.codename1.t.b.a_2 ae) {
                            if (lookupTable.get(cityList) != cityIds) return;
                            int   selectedIndex = cityList.D();
                            String cityId = (String) cityIds.get(selectedIndex);
                            selectedValues.put(cityList, cityId);
                            fetchAreasBlocking(cityId, fieldIndex + citySlot, form, savedValues, pincode);
                        }
                    });
                    // The first city's areas load at once, so the area choice is filled before any
                    // city is picked.
                    fetchAreas((String) cityIds.elementAt(0), fieldIndex + i, form, savedValues, pincode);
                    form.aL();
                }
            }
        } else progressDialog.ch();
    }

    public void fetchAreas(
        String                cityId,
        int                   fieldIndex,
        com.codename1.t.y     form,
        final Hashtable       savedValues,
        String                pincode)
    {
        StringBuffer xml = new StringBuffer();
        Logger.log("cityId Before ::: " + cityId);
        xml.append("<Request>")
            .append("<Mode>").append(MODE_SPINNER).append("</Mode>")
            .append("<ActionType>").append(ACTION_FETCH_AREAS).append("</ActionType>")
            .append("<SessionToken>").append(app.sessionToken).append("</SessionToken>")
            .append("<PinCode>").append(pincode).append("</PinCode>")
            .append("<CityId>").append(cityId).append("</CityId>")
            .append("</Request>");

        Hashtable response = httpClient.execute(BASE_URL, xml.toString(), true, true);
        Logger.log("cityId After ::: " + cityId);

        // Closes the dialog opened by fetchStates
        progressDialog.ch();
        if (new ResponseValidator().validateResult(response, app))
        {
            Vector areaNames = new Vector();
            Vector areaIds = new Vector();
            // Each "areaN" entry carries "areaname" and "addressid"; names fill the choice and ids
            // go to bindSelectionValues.
            int areaCount = Integer.parseInt((String) response.get("areascount"));

            for (int i = 1; i <= areaCount; i++) {
                Hashtable area = (Hashtable) response.get("area" + i);
                areaNames.add((String) area.get("areaname"));
                areaIds.add((String) area.get("addressid"));
            }

            // fieldIndex here is the city's index, and the area choice sits right after it.
            final k_2 areaList = (k_2) savedValues.get(fieldIndex + 1);
            areaList.a(new com.codename1.t.f.d_2(areaNames));

            bindSelectionValues(areaList, areaIds);

            // The first area's id is stored until the user picks another.
            selectedValues.put(areaList, areaIds.elementAt(0));
            form.aL();
        }
    }

    /**
     * Loads the areas of a selected city behind its own progress dialog.
     */
    public void fetchAreasBlocking(
        String                cityId,
        int                   fieldIndex,
        com.codename1.t.y     form,
        final Hashtable       savedValues,
        String                pincode)
    {
        StringBuilder xml = new StringBuilder();
        xml.append("<Request>")
            .append("<Mode>").append(MODE_SPINNER).append("</Mode>")
            .append("<ActionType>").append(ACTION_FETCH_AREAS).append("</ActionType>")
            .append("<SessionToken>").append(app.sessionToken).append("</SessionToken>")
            .append("<PinCode>").append(pincode).append("</PinCode>")
            .append("<CityId>").append(cityId).append("</CityId>")
            .append("</Request>");

        // Its own dialog wraps the request, so the progressDialog from fetchStates is left alone.
        com.codename1.t.s dialog = app.buildMessageDialog("Processing...");
        dialog.cf();
        Hashtable response = httpClient.execute(BASE_URL, xml.toString(), true, true);
        dialog.ch();
        if (new ResponseValidator().validateResult(response, app))
        {
            Vector areaNames = new Vector();
            Vector areaIds = new Vector();

            int areaCount = Integer.parseInt((String) response.get("areascount"));
            for (int i = 1; i <= areaCount; i++) {
                Hashtable area = (Hashtable) response.get("area" + i);
                areaNames.add((String) area.get("areaname"));
                areaIds.add((String) area.get("addressid"));
            }
            final k_2 areaList = (k_2) savedValues.get(fieldIndex + 1);
            areaList.a(new com.codename1.t.f.d_2(areaNames));

            bindSelectionValues(areaList, areaIds);
            selectedValues.put(areaList, areaIds.elementAt(0));
            form.aL();
        }
    }

  /**
   * Applies the proposal field validation rules and reports the first validation failure.
   *
   * @return true when every field satisfies the required validation rules.
   */
  @SuppressWarnings("unchecked")
  public boolean validateFields(Hashtable fieldBeans, Hashtable fieldComponents, boolean hasSecondNomineeAge, String groupSeq, ScreenState healthProblemBean) {
    // One dialog object serves whichever failure is found first.
    com.codename1.t.s alertDialog = new com.codename1.t.s();

    // Fields and components are paired by position: entry i of fieldBeans describes
    // component i of fieldComponents. The loop stops and shows one dialog at the first
    // failing field, so later fields are not checked on that pass.
    for (int i = 0; i < fieldBeans.size(); i++) {
      // fieldBeans must hold keys 0 to size - 1, as buildField and buildHealthField put them.
      ProductInfo fieldBean = (ProductInfo) fieldBeans.get(i);
      String fieldName = fieldBean.getLabelText();
      String isFieldMandatory = fieldBean.getMandatoryFlag();
      // minlength and maxlength must be numeric text.
      int minimumLength = Integer.parseInt(fieldBean.getMinLength());
      int maximumLength = Integer.parseInt(fieldBean.getMaxLength());
      String fieldID = fieldBean.getInputType();
      Logger.log("inputType GST input :: " + fieldID);

      Object componentInstance = fieldComponents.get(i);

      if (componentInstance instanceof com.codename1.t.av) {
        com.codename1.t.av textField = (com.codename1.t.av) componentInstance;
        String valueString = textField.r().trim();

        // For example, with min 10 and max 10, "98765" is too short and "9876543210" passes.
        boolean lengthInvalid = false;
        if (valueString.length() < minimumLength) {
          lengthInvalid = true;
        } else if (valueString.length() > maximumLength) {
          lengthInvalid = true;
        } else {
          lengthInvalid = false;
        }

        // In the second nominee's group, fields 33 and 34 are required only while nomineeAge is below
        // 18. Every other text field is then required and length-checked, whatever its mandatory
        // flag says.
        if (hasSecondNomineeAge) {
          if ("33".equalsIgnoreCase(fieldID)) {
            if (nomineeAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthInvalid) {
                  app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                  return false;
                }
              }
            }
          }
          // For checking Nominee Age if it is less than age of 18 then appointee is mandatory
          else if ("34".equalsIgnoreCase(fieldID)) {
            if (nomineeAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthInvalid) {
                  app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                  return false;
                } else if (Integer.parseInt(valueString) < 18) {
                  app.populateDialog(alertDialog, "Appointee Age should be not be less than 18.", "Alert").cf();
                  return false;
                }
              }

            }
          } else {
            // All other conditions
            if ("".equalsIgnoreCase(valueString)) {
              app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
              return false;
            } else {
              if (lengthInvalid) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              }
            }
          }
        } else {
          // For checking Proposer Age if it is less than age of 18 then appointee is
          // mandatory.
          if ("28".equalsIgnoreCase(fieldID)) {

            if (firstNomineeAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthInvalid) {
                  app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                  return false;
                }
              }
            }

          } else if ("29".equalsIgnoreCase(fieldID)) {

            if (firstNomineeAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthInvalid) {
                  app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                  return false;
                } else if (Integer.parseInt(valueString) < 18) {
                  app.populateDialog(alertDialog, "Appointee Age should be not be less than 18.", "Alert").cf();
                  return false;
                }
              }
            }

          } else if ("27".equalsIgnoreCase(fieldID)) {
            if ("Y".equalsIgnoreCase(isFieldMandatory)) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                // firstNomineeShare keeps the last parsed value even when validation fails further down the
                // loop.
                firstNomineeShare = Integer.parseInt(valueString);
                // For example, "100" passes and "101" fails.
                if (firstNomineeShare > 100) {
                  app.populateDialog(alertDialog, fieldName + " should not be greater than 100", "Alert").cf();
                  return false;
                }
              }
            }
          } else if ("29".equalsIgnoreCase(fieldID) || "28".equals(fieldID)) {
            if (firstNomineeAge < 18) {
              if ("Y".equalsIgnoreCase(isFieldMandatory)) {
                if ("".equalsIgnoreCase(valueString)) {
                  app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                  return false;
                } else {
                  if (lengthInvalid) {
                    app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                    return false;
                  }
                }
              }
            }

          } else if ("9".equalsIgnoreCase(fieldID)) {
            // Type 9 also goes through isValidEmail before the length check.
            if ("Y".equalsIgnoreCase(isFieldMandatory)) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              } else if (!isValidEmail(valueString)) {
                app.populateDialog(alertDialog, " Enter Valid " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthInvalid) {
                  app.populateDialog(alertDialog, " Enter Valid " + fieldName, "Alert").cf();
                  return false;
                }
              }
            }
          } else if ("37".equalsIgnoreCase(fieldID)) {
            Logger.log("PAN VALUE :: " + valueString);
            panValue = valueString;
            // Type 37 becomes required as soon as text is typed, so an optional entry is still
            // checked with matchesPanPattern.
            if(valueString.trim().length()>0){
              isFieldMandatory = "Y";
            }

            if ("Y".equalsIgnoreCase(isFieldMandatory)) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthInvalid) {
                  app.populateDialog(alertDialog, " Enter Valid " + fieldName, "Alert").cf();
                  return false;
                } else if (!AppMain.matchesPanPattern(valueString)) {
                  app.populateDialog(alertDialog, " Enter Valid " + fieldName, "Alert").cf();
                  return false;
                }
              }

            }
            Logger.log("PAN VALUE MAN FIELD SSSS :: " + lengthInvalid);

          } else if ("36".equalsIgnoreCase(fieldID)) {
            Logger.log("GST VALUE :: " + valueString);

            // Same rule for type 36: any text makes it required for gstChecker.validate with the
            // current gstType.
            if(valueString.trim().length()>0){
              isFieldMandatory = "Y";
            }
            //GST Validation
            gstValue = valueString.trim();
            Logger.log("GST TYPE AT VALID :: " + gstType);
            if ("Y".equalsIgnoreCase(isFieldMandatory)) {
              if (!gstChecker.validate(gstType, valueString)) {
                app.populateDialog(alertDialog, gstChecker.getErrorMessage(), "Alert").cf();
                return false;
              }

            }
            //End of GST Validation

          } else if ("42".equalsIgnoreCase(fieldID)) {
            String aadhaarNo = valueString.trim();

            // Type 42: a required field fails on any length outside min to max, an optional one
            // only when it holds text.
            if ("Y".equalsIgnoreCase(isFieldMandatory)) {
              if (lengthInvalid) {
                app.populateDialog(alertDialog, "Enter Last 4 Digits of Aadhaar", "Alert").cf();
                return false;
              }
            } else if (!"".equalsIgnoreCase(aadhaarNo) && lengthInvalid) {
              app.populateDialog(alertDialog, "Enter Last 4 Digits of Aadhaar", "Alert").cf();
              return false;
            }
          } else {
            // Other text types: only required fields are checked, and only against the length
            // range.
            if (lengthInvalid) {
              if ("Y".equalsIgnoreCase(isFieldMandatory)) {
                app.populateDialog(alertDialog, " Enter Valid " + fieldName, "Alert").cf();
                return false;
              }
            }
          }
        }
      } else if (componentInstance instanceof k_2) {

        //GST VALIDATION
        if (fieldID.equals("41")) {
          if (gstValue.equalsIgnoreCase("")) {
            selectedValues.put(componentInstance, "");
          }
        }
        //END

        k_2 combo = (k_2) componentInstance;

        // A required choice fails while its E() text is "Select" or "Choose".
        if ("Y".equalsIgnoreCase(isFieldMandatory)) {
          if ("Select".equalsIgnoreCase((String) combo.E()) || "Choose".equalsIgnoreCase((String) combo.E())) {
            app.populateDialog(alertDialog, fieldName + " Must be Selected.", "Alert").cf();
            return false;
          }

        }

        if (fieldID.equalsIgnoreCase("43")) {
          // Validate the data entered by logged in user in Have you or any of your family members ever suffered from disease?

          Logger.log("inputType:: " + fieldID);
          // Have Health Problems
          if ("1".equalsIgnoreCase(healthProblemBean.getHaveHealthProblems())) {
            // At least one of the three boxes must be checked; with "Any Other Diseases" the
            // detail text must be non-empty, not a filler word such as "NA" or "NIL", and pass
            // isValidFreeText.
            if (!healthProblemBean.getOtherDiseasesChecked() && !healthProblemBean.getDiabetesChecked() && !healthProblemBean.getHypertensionChecked()) {
              app.populateDialog(alertDialog, fieldName + ": Any one of the illness option should be selected.", "Alert").cf();
              return false;
            } else if (healthProblemBean.getOtherDiseasesChecked()) {
              String otherDiseases = healthProblemBean.getOtherDiseaseField().r().trim();
              if (otherDiseases.length() < 1) {
                app.populateDialog(alertDialog, "Any Other Diseases: Please Enter Disease Name.", "Alert").cf();
                return false;
              } else if ("NA".equalsIgnoreCase(otherDiseases) || "NIL".equalsIgnoreCase(otherDiseases) || "NONE".equalsIgnoreCase(otherDiseases) || "NO".equalsIgnoreCase(otherDiseases) || "NILL".equalsIgnoreCase(otherDiseases)) {
                app.populateDialog(alertDialog, "Any Other Diseases: Please Enter Valid Disease Name.", "Alert").cf();
                return false;
              } else if (!isValidFreeText(otherDiseases)) {
                app.populateDialog(alertDialog, "Any Other Diseases: Entered special characters are not allowed.", "Alert").cf();
                return false;
              }
            }
          }

          Logger.log("healthProblemBean.getHaveHealthProblems():: " + healthProblemBean.getHaveHealthProblems());

        }

      } else if (componentInstance instanceof e_2) {
        boolean skipCheck = false;
        int selectedIndex = 0;

        e_2 buttonGroup = (e_2) fieldComponents.get(i);
        // Type 30 radio groups are not checked.
        if ("30".equalsIgnoreCase(fieldID)) {
          skipCheck = true;
        }
        selectedIndex = buttonGroup.c();
        if (!skipCheck) {
          if (selectedIndex == 0) {
            // When index 0 is selected, the text field cached for this button group must be filled. A
            // group with no cached text field throws NullPointerException here.
            com.codename1.t.av detailField = (com.codename1.t.av) selectedValues.get(buttonGroup);
            String detailText = detailField.r().trim();
            if ("".equalsIgnoreCase(detailText)) {
              app.populateDialog(alertDialog, " Enter " + fieldName, "Alert").cf();
              return false;
            }
          }
        }
      } else if (componentInstance instanceof com.codename1.e.h) {

        // The minimum age of 18 for the date of birth applies only to product 25, field 18, and
        // only in group sequence "1". A date that cannot be parsed skips the check.
        if ("25".equalsIgnoreCase(this.productCode)) {
          if ("18".equalsIgnoreCase(fieldID)) {
            if ("1".equalsIgnoreCase(groupSeq)) {
              Date date = parseDate((String) componentValues.get(componentInstance));
              if (date != null) {
                int ageYears = ageInYears(date, new Date());
                if (ageYears < 18) {
                  app.populateDialog(alertDialog, "Date of Birth should be greater than or equal to 18.", "Date").cf();
                  return false;

                }
              }
            }
          }
        }

      }

    }
    return true;

  }

  /**
   * Builds a choice field from the "fieldoptions" entry of the field description and adds it
   * to the matching container. City and area fields get an empty placeholder choice.
   */
  @SuppressWarnings("unchecked")
  public void addChoiceField(com.codename1.t.y form, Hashtable fieldInfo, String fieldLabel, String fieldID, com.codename1.t.q parent, int index,
      String fieldKey, Hashtable components, boolean hasMasterQuestion, ScreenState healthProblemBean) {
    String fieldOptions = (String) fieldInfo.get("fieldoptions");
    Logger.log("FIeld Options:: " + fieldOptions);
    if ("23".equalsIgnoreCase(fieldID)) {
      sectionFlag = "1";
    }
    Logger.log("INSURED DETAILS : :: " + repeatIndex);
    // Each "|" entry is one option with "~" parts: part 3 is shown, part 2 is the stored code and
    // part 4 a dependency count.
    String[] options = StringSplitter.split(fieldOptions, "|");
    if ("39".equals(fieldID)) {
      // Keep only the relations offered for the selected scheme
      Vector filtered = new Vector();
      for (int i = 0; i < options.length; i++) {
        Logger.log("selectedSchemeId ::" + selectedSchemeId);
        // With no scheme chosen yet, no relation option passes the filter.
        if (!"".equalsIgnoreCase(selectedSchemeId)) {
          String[] parts = StringSplitter.split(options[i], "~");
          // Part 0 lists scheme ids, for example "3,5", or "0" for every scheme; a single id is
          // compared directly.
          String schemeIds = parts[0];
          Logger.log("value :: " + schemeIds);
          if (schemeIds.indexOf(",") != -1) {
            String[] ids = StringSplitter.split(schemeIds, ",");
            for (int j = 0; j < ids.length; j++) {
              String id = ids[j];
              if (selectedSchemeId.equals(id)) {
                Logger.log("schemeName :: " + schemeName);
                Logger.log("contRepeated :: " + repeatIndex);
                addRelationOption(filtered, options[i], parts[3]);
              }
            }
          } else if ("0".equals(schemeIds) || selectedSchemeId.equalsIgnoreCase(schemeIds)) {
            Logger.log("schemeName  0:: " + schemeName);
            Logger.log("contRepeated 0:: " + repeatIndex);
            addRelationOption(filtered, options[i], parts[3]);
          }
        }
      }
      options = new String[filtered.size()];
      for (int i = 0; i < filtered.size(); i++) {
        options[i] = (String) filtered.get(i);
      }
    }
    if (!"City".equalsIgnoreCase(fieldLabel) && !"Area".equalsIgnoreCase(fieldLabel) && !"Resident City".equalsIgnoreCase(fieldLabel)
        && !"Resident Area".equalsIgnoreCase(fieldLabel)) {
      currentField = createOptionField(options, fieldKey, hasMasterQuestion, fieldID, healthProblemBean);
      // Registered under index, so validation pairs it with the ProductInfo of the same index.
      components.put(index, currentField);
      // Field 30 goes into firstAppointeeCont and field 35 into secondAppointeeCont. Both containers must
      // already exist when those fields are built.
      if (!fieldID.equals("30") && !fieldID.equals("35")) {
        parent.a(currentField);
      } else if (fieldID.equals("30")) {
        firstAppointeeCont.a(currentField);
      } else if (fieldID.equals("35")) {
        secondAppointeeCont.a(currentField);
      }
      // bindOptionSelection keeps the stored code, dependency counts and dependent containers in
      // step with later picks; "dependentson" is passed along as dependsOn.
      bindOptionSelection(currentField, (String) fieldInfo.get("dependentson"), form, options, fieldKey, fieldID, healthProblemBean);
    } else {
      Vector placeholder = new Vector();
      placeholder.add("Select");
      // A single "Select" entry with an empty stored value; fetchStates and fetchAreas replace the
      // entries later.
      currentField = createComboBox(placeholder);
      selectedValues.put(currentField, "");
      components.put(index, currentField);
      parent.a(currentField);
    }
  }

  /**
   * For the second insured of a "2A" scheme only the relation matching the first insured's
   * relation is offered; otherwise every option is added.
   */
  @SuppressWarnings("unchecked")
  private void addRelationOption(Vector options, String option, String relation) {
    // repeatIndex 2 is the second repeat page; for example, a first insured of "self" leaves only
    // "spouse" options there.
    if ("2A".equalsIgnoreCase(schemeName) && repeatIndex == 2) {
      Logger.log("insured1RelationName :: " + insuredRelation);
      if (insuredRelation.equalsIgnoreCase("spouse")) {
        if ("self".equalsIgnoreCase(relation)) {
          options.add(option);
        }
      } else if (insuredRelation.equalsIgnoreCase("self")) {
        if ("spouse".equalsIgnoreCase(relation)) {
          options.add(option);
        }
      } else if (insuredRelation.equalsIgnoreCase("Dependent parent")) {
        if ("Dependent parent".equalsIgnoreCase(relation)) {
          options.add(option);
        }
      } else if (insuredRelation.equalsIgnoreCase("Parents in law") && "Parents in law".equalsIgnoreCase(relation)) {
        options.add(option);
      }
    } else {
      options.add(option);
    }
  }

  /**
   * Returns the index of the last option matching the value, or 0 when nothing matches.
   */
  public int indexOfValue(Vector options, String value, String fieldID) {
    // For example, options "Select", "Yes", "No" and value " no " give 2; a null value gives 0,
    // the first option.
    if (value == null) {
      return 0;
    }
    value = value.trim();
    if ("52".equalsIgnoreCase(fieldID)) {
      value = com.codename1.u.k.a(value, " ", "+");
    }

    int match = 0;
    for (int optionIndex = 0; optionIndex < options.size(); optionIndex++) {
      String optionText = (String) options.elementAt(optionIndex);
      if (value.equalsIgnoreCase(optionText.trim())) {
        match = optionIndex;
      }
    }
    return match;
  }

  @SuppressWarnings("unchecked")
  public void addDateField(com.codename1.t.y form, Hashtable fieldInfo, String fieldLabel, String fieldID, com.codename1.t.q parent, int index,
      Hashtable components, Date date, String groupSeq) {
    com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
    layout.a(0);
    layout.b(4);
    com.codename1.t.q row;
    if ("rim".equalsIgnoreCase(AppConstants.platform)) {
      row = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
      row.a_("mainContPaddingRim");
      com.codename1.t.d_2 dateButton = buildDatePicker(date, fieldID, groupSeq);
      dateButton.a_("dateButtonRim");
      // On rim the button also joins AppMain.dateButtonGroup.
      AppMain.dateButtonGroup.a(dateButton);
      dateButton.c(dateFormat.format(date));
      // Registered under index so collectGroupData and buildAgedRows read its date maps.
      components.put(index, dateButton);
      row.a(dateButton);
    } else {
      row = new com.codename1.t.q(layout);
      row.a_("mainCont");
      com.codename1.e.h picker = buildDatePanel(date, fieldID, groupSeq);
      components.put(index, picker);
      row.a(picker);
    }
    parent.a(row);
  }

  public k_2 createComboBox(Vector options) {
    k_2 combo = new k_2();
    combo.a(new com.codename1.t.f.d_2(options));
    return combo;
  }

  /**
   * Builds a choice field from "~"-separated option entries, preselecting the saved value and
   * recording the selected option's code.
   */
  @SuppressWarnings("unchecked")
  public k_2 createOptionField(String[] options, String fieldKey, boolean hasMasterQuestion, String fieldID, ScreenState healthProblemBean) {
    int selected = 0;
    Vector labels = new Vector();
    for (int i = 0; i < options.length; i++) {
      // Shown texts are the fourth "~" part of each option.
      labels.add(StringSplitter.split(options[i], "~")[3]);
    }
    String[] parts;
    if (savedValues != null) {
      // The saved text is looked up among the shown texts, with no match falling back to option 0;
      // fieldKey is passed as the id, so the "52" rule of indexOfValue tests the key.
      selected = indexOfValue(labels, (String) savedValues.get(fieldKey), fieldKey);
      parts = StringSplitter.split(options[selected], "~");
    } else {
      parts = StringSplitter.split(options[0], "~");
    }
    if (hasMasterQuestion) {
      // In a group with the master question, each option field built overwrites nomineeOptionCode, so the
      // last one built wins.
      nomineeOptionCode = parts[2];
    }
    if (fieldID.equalsIgnoreCase("40")) {
      selectedSchemeId = parts[1];
      schemeName = parts[2];
      Logger.log("SELECTED SCHEME ID :: " + selectedSchemeId);
    }
    if (fieldID.equalsIgnoreCase("39") && repeatIndex == 1) {
      insuredRelation = parts[3];
      Logger.log("insured1RelationName :: " + insuredRelation);
    }
    k_2 combo = new k_2();
    combo.a(new com.codename1.t.f.d_2(labels));
    combo.a(selected);
    // A fifth part other than "0" is recorded, for example "3" for a count that a later repeated
    // group reads.
    if (!"0".equalsIgnoreCase(parts[4])) {
      dependencyCounts.put(fieldKey, parts[4]);
    }
    if ("43".equalsIgnoreCase(fieldID)) {
      // The type 43 answer code goes to the page's ScreenState; buildHealthField then decides
      // whether the check boxes show.
      healthProblemBean.setHaveHealthProblems(parts[2]);
    }
    if ("41".equals(fieldID)) {
      // Type 41 part 2 must be numeric text; 0 stores an empty value, while "2" stores "2".
      gstType = Integer.parseInt(parts[2]);
      if (gstType == 0) {
        selectedValues.put(combo, "");
      } else {
        selectedValues.put(combo, parts[2]);
      }
    } else {
      selectedValues.put(combo, parts[2]);
    }
    return combo;
  }

  @SuppressWarnings("unchecked")
  public com.codename1.e.h newCalendarPanel(Date date, String fieldID, String groupSeq) {
    com.codename1.e.h picker = new com.codename1.e.h();
    com.codename1.t.ae monthField = new com.codename1.t.ae();
    monthField.a_("monthUiid");
    com.codename1.t.ae yearField = new com.codename1.t.ae();
    yearField.a_("monthUiid");
    com.codename1.t.ae dayField = new com.codename1.t.ae();
    dayField.a_("DateUiidProp");
    picker.a_("calButtonProp");
    // Type 25 panels get no calendar action.
    if (!"25".equalsIgnoreCase(fieldID)) {
      installCalendar(picker, monthField, yearField, dayField, fieldID, date, groupSeq);
    }
    // Here dateByComponent gets Logger.formatDate text, while componentValues and
    // originalDateValues get yyyy-MM-dd text; fullDateTexts is written by the Done command.
    dateByComponent.put(picker, Logger.formatDate(date));
    originalDateValues.put(picker, formatIsoDate(date));
    componentValues.put(picker, formatIsoDate(date));
    com.codename1.t.q monthYearRow = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    monthYearRow.a_("daysCont1");
    com.codename1.t.q separator = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    separator.a_("LineSeparator");
    com.codename1.t.q dayPanel = new com.codename1.t.q();
    dayPanel.a_("daysCont");
    if ("24".equalsIgnoreCase(fieldID)) {
      // Field 24 is the start date and field 25 the end date. Building the same ID again
      // replaces the stored parts, so only the latest instance is tracked.
      startDateParts = new Hashtable();
      startDateCalendar = picker;
      startDateParts.put("button", picker);
      startDateParts.put("month", monthField);
      startDateParts.put("year", yearField);
      startDateParts.put("day", dayField);
    }
    if ("25".equalsIgnoreCase(fieldID)) {
      endDateParts = new Hashtable();
      endDateCalendar = picker;
      endDateParts.put("button", picker);
      endDateParts.put("month", monthField);
      endDateParts.put("year", yearField);
      endDateParts.put("day", dayField);
    }
    // Styling is applied before the month-year row and day row are added.
    new ButtonStyler().styleDatePicker(picker, monthField, yearField, dayField, separator, monthYearRow, dayPanel);
    picker.a("West", buildMonthYearRow(separator, monthYearRow, monthField, yearField, date));
    picker.a("Center", buildDayRow(dayPanel, dayField, date));
    return picker;
  }

  @SuppressWarnings("unchecked")
  public com.codename1.t.d_2 newCalendarButton(Date date, String fieldID, String groupSeq) {
    com.codename1.t.d_2 button = new com.codename1.t.d_2();
    com.codename1.t.ae monthField = new com.codename1.t.ae();
    monthField.a_("monthUiid");
    com.codename1.t.ae yearField = new com.codename1.t.ae();
    yearField.a_("monthUiid");
    com.codename1.t.ae dayField = new com.codename1.t.ae();
    dayField.a_("DateUiidProp");
    button.a_("calButtonProp");
    if (!"25".equalsIgnoreCase(fieldID)) {
      installCalendar(button, monthField, yearField, dayField, fieldID, date, groupSeq);
    }
    dateByComponent.put(button, Logger.formatDate(date));
    originalDateValues.put(button, formatIsoDate(date));
    componentValues.put(button, formatIsoDate(date));
    new com.codename1.t.q(new com.codename1.t.e.b_2(2)).a_("daysCont1");
    new com.codename1.t.q(new com.codename1.t.e.b_2(2)).a_("LineSeparator");
    new com.codename1.t.q().a_("daysCont");
    // Same bookkeeping as newCalendarPanel, kept in the button fields startDateButton and
    // endDateButton.
    if ("24".equalsIgnoreCase(fieldID)) {
      startDateParts = new Hashtable();
      startDateButton = button;
      startDateParts.put("button", button);
      startDateParts.put("month", monthField);
      startDateParts.put("year", yearField);
      startDateParts.put("day", dayField);
    }
    if ("25".equalsIgnoreCase(fieldID)) {
      endDateParts = new Hashtable();
      endDateButton = button;
      endDateParts.put("button", button);
      endDateParts.put("month", monthField);
      endDateParts.put("year", yearField);
      endDateParts.put("day", dayField);
    }
    return button;
  }

// Builds date pickers and date rows, wires the calendar and the text and option fields
// of the proposal form, and provides small date checks.
    public com.codename1.t.d_2 buildDatePicker(Date date, String labelCode, String groupSeq) {
        com.codename1.t.d_2 triggerButton = new com.codename1.t.d_2();
        com.codename1.t.ae monthField = new com.codename1.t.ae();
        monthField.a_("monthUiid");
        com.codename1.t.ae yearField = new com.codename1.t.ae();
        yearField.a_("monthUiid");
        com.codename1.t.ae dayField = new com.codename1.t.ae();
        dayField.a_("DateUiidProp");
        triggerButton.a_("calButtonProp");
        // Label code 20 gets no calendar action; its labels go into dateParts so the type 19 Done
        // command can move it one year past the start.
        if (!"20".equalsIgnoreCase(labelCode)) {
            installCalendar(triggerButton, monthField, yearField, dayField, labelCode, date, groupSeq);
        }
        if ("20".equalsIgnoreCase(labelCode)) {
            dateParts = new Hashtable();
            dateParts.put("button", triggerButton);
            dateParts.put("month", monthField);
            dateParts.put("year", yearField);
            dateParts.put("day", dayField);
        }
        // All three date maps are seeded: fullDateTexts with Logger.formatDate text,
        // componentValues and dateByComponent with yyyy-MM-dd text.
        fullDateTexts.put(triggerButton, Logger.formatDate(date));
        componentValues.put(triggerButton, formatIsoDate(date));
        dateByComponent.put(triggerButton, formatIsoDate(date));
        return triggerButton;
    }

    public com.codename1.e.h buildDatePanel(Date date, String labelCode, String groupSeq) {
        com.codename1.e.h datePanel = new com.codename1.e.h();
        com.codename1.t.ae monthField = new com.codename1.t.ae();
        monthField.a_("monthUiid");
        com.codename1.t.ae yearField = new com.codename1.t.ae();
        yearField.a_("monthUiid");
        com.codename1.t.ae dayField = new com.codename1.t.ae();
        dayField.a_("DateUiidProp");
        datePanel.a_("calButtonProp");
        if (!"20".equalsIgnoreCase(labelCode)) {
            installCalendar(datePanel, monthField, yearField, dayField, labelCode, date, groupSeq);
        }
        fullDateTexts.put(datePanel, Logger.formatDate(date));
        componentValues.put(datePanel, formatIsoDate(date));
        dateByComponent.put(datePanel, formatIsoDate(date));

        com.codename1.t.q monthYearRow = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        monthYearRow.a_("daysCont1");

        com.codename1.t.q separator = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        separator.a_("LineSeparator");
        com.codename1.t.q dayPanel = new com.codename1.t.q();
        dayPanel.a_("daysCont");

        // dateParts holds the panel built last with code 20.
        if ("20".equalsIgnoreCase(labelCode)) {
            dateParts = new Hashtable();
            dateParts.put("button", datePanel);
            dateParts.put("month", monthField);
            dateParts.put("year", yearField);
            dateParts.put("day", dayField);
        }
        new ButtonStyler().styleDatePicker(datePanel, monthField, yearField, dayField, separator, monthYearRow, dayPanel);
        datePanel.a("West", buildMonthYearRow(separator, monthYearRow, monthField, yearField, date));
        datePanel.a("Center", buildDayRow(dayPanel, dayField, date));
        return datePanel;
    }

    public com.codename1.t.q buildMonthYearRow(com.codename1.t.q separator, com.codename1.t.q row, com.codename1.t.ae monthField, com.codename1.t.ae yearField, Date date) {
        // Logger.formatDate's text is split on spaces; token 1 fills the month label and token 5
        // the year label, so it needs at least six tokens.
        String[] dateTokens = StringSplitter.split(Logger.formatDate(date), " ");
        monthField.c(dateTokens[1]);
        yearField.c(dateTokens[5]);
        row.a(monthField);
        row.a(separator);
        row.a(yearField);
        return row;
    }

    public com.codename1.t.q buildDayRow(com.codename1.t.q dayPanel, com.codename1.t.ae dayField, Date date) {
        String[] dateTokens = StringSplitter.split(Logger.formatDate(date), " ");
        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.b(4);
        layout.a(4);
        dayPanel.a(layout);
        // Token 2 of the same split is the day.
        dayField.c(dateTokens[2]);
        dayPanel.a(dayField);
        return dayPanel;
    }

    public void installCalendar(com.codename1.e.h actionTarget, final com.codename1.t.ae monthField, final com.codename1.t.ae yearField, final com.codename1.t.ae dayField, final String labelCode, final Date date, final String groupSeq) {
        actionTarget.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                // A new form is created on every tap, and dateDialog always points to the latest
                // calendar form.
                dateDialog = new com.codename1.t.s();
                dateDialog.c("mainCont");
                com.codename1.t.q mainCont = dateDialog.bT();
                mainCont.a_("mainContCalee");
                mainCont.a(new com.codename1.t.e.a_2());
                // The card receives the target, its three labels, the rule code and the starting
                // date, so its Done command can update them.
                mainCont.a("Center", buildDateCard(actionTarget, monthField, yearField, dayField, labelCode, date, groupSeq));
                com.codename1.t.a.d_2 transIn = com.codename1.t.a.d_2.b(1, false, 300);
				com.codename1.t.a.d_2 transOut = com.codename1.t.a.d_2.b(1, true, 300);
				dateDialog.a(transIn);
				dateDialog.b(transOut);
				dateDialog.d(new com.codename1.t.n("") {
                    @Override
                    public void a(com.codename1.t.b.a_2 evt) {
                    }
                });

                // Short rim screens pass 15 for each of the four values given to b(...), other
                // screens pass 5.
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    dateDialog.b(15, 15, 15, 15, true);
                } else {
                    dateDialog.b(5, 5, 5, 5, true);
                }
            }

        });
    }

    /**
     * Same steps for a button target; the button overload of buildDateCard is picked by the
     * argument type.
     */
    public void installCalendar(com.codename1.t.d_2 actionTarget, final com.codename1.t.ae monthField, final com.codename1.t.ae yearField, final com.codename1.t.ae dayField, final String labelCode, final Date date, final String groupSeq) {
        actionTarget.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                dateDialog = new com.codename1.t.s();
                dateDialog.c("mainCont");
                com.codename1.t.q mainCont = dateDialog.bT();
                mainCont.a_("mainContCalee");
                mainCont.a(new com.codename1.t.e.a_2());
                mainCont.a("Center", buildDateCard(actionTarget, monthField, yearField, dayField, labelCode, date, groupSeq));
                com.codename1.t.a.d_2 transIn = com.codename1.t.a.d_2.b(1, false, 300);
				com.codename1.t.a.d_2 transOut = com.codename1.t.a.d_2.b(1, true, 300);
				dateDialog.a(transIn);
				dateDialog.b(transOut);
				dateDialog.d(new com.codename1.t.n("") {
                    @Override
                    public void a(com.codename1.t.b.a_2 evt) {
                    }
                });

                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    dateDialog.b(15, 15, 15, 15, true);
                } else {
                    dateDialog.b(5, 5, 5, 5, true);
                }
            }

        });
    }

    public boolean isIsoDate(String dateStr) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            parsed = formatter.parse(dateStr);
        } catch (ParseException e) {
            // an unparsable string is reported as invalid below
        }
        if (parsed == null) {
            return false;
        }
        // Round-trip check that rejects text the lenient parser rewrites, for example "2024-02-30"
        // formats back as "2024-03-01" and gives false.
        return formatter.format(parsed).equals(dateStr);
    }

    public String formatIsoDate(Date date) {
        // For example, 5 March 2024 gives "2024-03-05".
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
        return isoFormat.format(date);
    }

    public Date parseIsoDate(String dateStr) {
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            // Returns null for unparsable text after printing the stack trace; the parser is
            // lenient, so "2024-02-30" parses as 1 March.
            parsed = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public int countSelectableLabels(Hashtable labelsHashtable) {
        int selectableLabels = 0;
        String inputTypeCode = null;
        int count = Integer.parseInt((String) labelsHashtable.get("lablescount"));
        for (int i = 0; i < count; i++) {
            inputTypeCode = (String) ((Hashtable) labelsHashtable.get("label" + (i + 1))).get("inputtype");
            // Counts labels 1 to "lablescount" whose input type is 3, 39, 10 or 11.
            if (inputTypeCode.equals("3") || inputTypeCode.equals("39")
                    || inputTypeCode.equals("10") || inputTypeCode.equals("11")) {
                selectableLabels++;
            }
        }
        return selectableLabels;
    }

    public com.codename1.t.q buildTitleRow(String label, String requiredFlag) {
        com.codename1.t.ae requiredMarker;
        com.codename1.t.q titleCont = null;
        // Labels of 32 characters or fewer go in a one-row container with the "*" after them;
        // longer ones use a text area with x(2) for 33 or 34 characters and x(4) from 35.
        if (label.length() < 33) {
            titleCont = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
            titleCont.a_("mainCont");
            com.codename1.t.ae titleText = new com.codename1.t.ae(label);
            titleText.a_("titleProp1");
            AppMain.themeManager.applyHeaderStyle(titleText, ThemeConstants.topOffset);
            titleCont.a(titleText);
            if ("Y".equalsIgnoreCase(requiredFlag)) {
                requiredMarker =
                        new com.codename1.t.ae("*");
                requiredMarker.a_("mandUiid");
                titleCont.a(requiredMarker);
            }
        } else {
            // long labels wrap in a text area instead of a single-line label
            titleCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
            titleCont.a_("mainCont");
            com.codename1.t.at titleText = new com.codename1.t.at(label);
            titleText.e(false);
            titleText.c(false);

            if (label.length() < 35) {
                titleText.x(2);
            } else {
                titleText.x(4);
            }
            titleText.a_("titleProp1");
            AppMain.themeManager.applyHeaderTextStyle(titleText, ThemeConstants.topOffset);
            titleCont.a("Center", titleText);

            if ("Y".equalsIgnoreCase(requiredFlag)) {
                requiredMarker =
                        new com.codename1.t.ae("*");
                requiredMarker.a_("mandUiid");
                titleCont.a("East", requiredMarker);
            }
        }
        return titleCont;
    }

    public com.codename1.t.q buildTooltipTitleRow(String labelText, String instrText) {
        com.codename1.t.q titleCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        titleCont.a_("mainCont");

        com.codename1.t.ae titleText = new com.codename1.t.ae(labelText);
        titleText.a_("titleProp1");
        AppMain.themeManager.applyHeaderStyle(titleText, ThemeConstants.topOffset);
        titleCont.a(titleText);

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
        titleCont.r(toolTipCont);
        AppMain.themeManager.applyHeaderTextStyle(toolTipText, ThemeConstants.leftOffset);
        return titleCont;
    }

    public com.codename1.t.q buildFieldRow(String inputTypeCode, String labelText, com.codename1.t.ae errorLabel, String requiredFlag) {
        com.codename1.t.q controlCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
        controlCont.a_("mainContInnerCont");
        errorLabel.a_("errorText");
        AppMain.themeManager.applyBoldFont(errorLabel, ThemeConstants.bottomOffset);
        // Type 36 swaps in the tooltip title row and creates gstChecker; the error label and "*"
        // marker are not added for it.
        if (inputTypeCode.equals("36")) {
            this.gstChecker = new GstinValidator();
            controlCont.a(new com.codename1.t.e.b_2(2));
            String toolTipText = "(Only applicable for customers registered with GSTN, to avail input credit)";
            Logger.log("toolTipText :: " + toolTipText);
            controlCont.a(buildTooltipTitleRow(labelText, toolTipText));
        } else {
            controlCont.a("West", buildTitleRow(labelText, requiredFlag));
            controlCont.a("Center", errorLabel);
        }

        return controlCont;
    }

    public void bindSelectionValues(k_2 valueSelectBox, Vector valueIds) {
        // Each area load adds a listener; only the one of the latest values acts.
        lookupTable.put(valueSelectBox, valueIds);
        valueSelectBox.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                if (lookupTable.get(valueSelectBox) != valueIds) return;
                int selectedIndex = valueSelectBox.D();
                // valueIds must line up index for index with the box's entries, or get throws
                // ArrayIndexOutOfBoundsException.
                String selectedValue = (String) valueIds.get(selectedIndex);
                selectedValues.put(valueSelectBox, selectedValue);
            }

        });
    }

    public void bindOptionSelection(k_2 selectBox, String dependsOn, final com.codename1.t.y form, final String[] optionValues,
                           final String fieldKey, final String fieldID, final ScreenState screenState) {
        selectBox.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 event) {
                // each option row is "~"-separated; an empty third part marks an option that cannot be chosen
                String[] optionRowParts = StringSplitter.split(optionValues[selectBox.D()], "~");

                if (!"".equalsIgnoreCase(optionRowParts[2])) {
                    // The code and index are stored before the type-specific steps, so indexMap
                    // holds the last accepted index.
                    selectedValues.put(selectBox, optionRowParts[2]);
                    indexMap.put(selectBox, selectBox.D());
                    // Type 40 changes the scheme; type 39 options already built keep the filter
                    // applied when they were built.
                    if (fieldID.equalsIgnoreCase("40")) {
                        selectedSchemeId = optionRowParts[1];
                        schemeName = optionRowParts[2];
                        Logger.log("sELECTED SCHEME ID :: " + selectedSchemeId);
                    }
                    if (fieldID.equalsIgnoreCase("39") && repeatIndex == 1) {
                        insuredRelation = (String) selectBox.E();
                        Logger.log("insured1RelationName :: " + insuredRelation);
                    }

                    // Unlike createOptionField, every accepted pick records its fifth part here,
                    // "0" included.
                    dependencyCounts.put(fieldKey, optionRowParts[4]);

                    if ("21".equalsIgnoreCase(fieldID)) {
                        answer = (String) selectBox.E();
                        // Third part "1" puts subQuestionCont at position 1 of masterQuestionPanel; any
                        // other value removes it. The contains checks stop it being added or
                        // removed twice.
                        if ("1".equalsIgnoreCase(optionRowParts[2])) {
                            if (!masterQuestionPanel.w(subQuestionCont))
                                masterQuestionPanel.a(1, subQuestionCont);
                        } else {
                            if (masterQuestionPanel.w(subQuestionCont))
                                masterQuestionPanel.b(subQuestionCont);
                        }
                        masterQuestionPanel.aK().aL();
                    } else if ("23".equalsIgnoreCase(fieldID)) {
                        // termYears takes the E() text of the type 23 choice.
                        termYears = (String) selectBox.E();
                        // termEndDateParts holds the month, year and day labels for the end
                        // date, and endDateCalendar is its key in the value tables.
                        if (termEndDateParts != null) {
                            com.codename1.t.ae monthField = (com.codename1.t.ae) termEndDateParts.get("month");
                            com.codename1.t.ae yearField = (com.codename1.t.ae) termEndDateParts.get("year");
                            com.codename1.t.ae dayField = (com.codename1.t.ae) termEndDateParts.get("day");

                            // termYears must be an integer string (a number of years); anything
                            // else throws NumberFormatException inside the listener.
                            int duration = Integer.parseInt(termYears);
                            // For example, lastDate 2025-06-01 and "2" give 2027-06-01.
                            Date endDate = addYears(lastDate, duration);
                            String[] endDateTokens = StringSplitter.split(Logger.formatDate(endDate), " ");
                            // The three value tables must be kept together: fullDateTexts holds
                            // the display string, componentValues the value from formatIsoDate2,
                            // and dateByComponent the yyyy-MM-dd string.
                            fullDateTexts.put(endDateCalendar, Logger.formatDate(endDate));
                            componentValues.put(endDateCalendar, formatIsoDate2(endDate));
                            dateByComponent.put(endDateCalendar, formatIsoDate(endDate));

                            monthField.c(endDateTokens[1]);
                            yearField.c(endDateTokens[5]);
                            dayField.c(endDateTokens[2]);
                        }
                        // dateParts is filled only by a picker or panel built with label code
                        // "20"; the start-date labels are reset to lastDate under the startDateCalendar
                        // key.
                        if (dateParts != null) {
                            com.codename1.t.ae monthField = (com.codename1.t.ae) dateParts.get("month");
                            com.codename1.t.ae yearField = (com.codename1.t.ae) dateParts.get("year");
                            com.codename1.t.ae dayField = (com.codename1.t.ae) dateParts.get("day");
                            String[] startDateTokens = StringSplitter.split(Logger.formatDate(lastDate), " ");
                            fullDateTexts.put(startDateCalendar, Logger.formatDate(lastDate));
                            componentValues.put(startDateCalendar, formatIsoDate2(lastDate));
                            dateByComponent.put(startDateCalendar, formatIsoDate(lastDate));

                            monthField.c(startDateTokens[1]);
                            yearField.c(startDateTokens[5]);
                            dayField.c(startDateTokens[2]);
                        }

                        selectBox.aK().aL();
                    } else if ("41".equalsIgnoreCase(fieldID)) {
                        // Part 2 must be numeric text; 0 empties the stored value.
                        gstType = Integer.parseInt(optionRowParts[2]);
                        if (gstType == 0) {
                            selectedValues.put(selectBox, "");
                        }
                        Logger.log("GST TYPE SELECTED :: " + gstType);
                    } else if ("43".equalsIgnoreCase(fieldID)) {
                        String healthAnswer = optionRowParts[2];
                        Logger.log("haveHealthProblems :: " + healthAnswer);
                        screenState.setHaveHealthProblems(healthAnswer);
                        if ("1".equalsIgnoreCase(healthAnswer)) {
                            if (!screenState.getContent().w(screenState.getHeader()))
                                screenState.getContent().a(screenState.getHeader());
                            if (!screenState.getContent().w(screenState.getFooter()))
                                screenState.getContent().a(screenState.getFooter());
                        } else {
                            screenState.getContent().i_();
                        }
                        selectBox.aK().aL();
                    }
                } else {
                    // An option with an empty code is refused: the choice returns to its last
                    // accepted index, or 0, and an alert is shown.
                    if (indexMap.containsKey(selectBox)) {
                        int lastIndex = indexMap.get(selectBox).intValue();
                        selectBox.a(lastIndex);
                    } else {
                        selectBox.a(0);
                    }
                    com.codename1.t.s alertDialog = new com.codename1.t.s();
                    app.populateDialog(alertDialog, "Selected Option is Not Applicable.", "Alert").cf();
                }
            }

        });
    }

    public com.codename1.t.av buildTextField(String dataType, final int maxLength, int fieldIndex, String groupType, String inputType) {
        com.codename1.t.av field = new com.codename1.t.av();
        field.v(maxLength);
        field.u(false);
        // e(...) gets the code from labelTypeCode, for example 1 for an email-type field.
        field.e(labelTypeCode(dataType, inputType));

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            field.a_("rimTextField");
        } else {
            field.a_("TextFieldProps");
        }

        // The listener swaps between "TextFieldPropsFocus" and "TextFieldProps" on normal screens
        // and keeps "rimTextField" on short rim ones.
        field.a(new com.codename1.t.b.e() {
            public void a(com.codename1.t.o component) {
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    field.a_("rimTextField");
                } else {

                    if (field != null) {
                        field.a_("TextFieldPropsFocus");
                        field.aK().aL();
                    }
                }
            }

            public void b(com.codename1.t.o component) {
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

    public com.codename1.t.av buildAadhaarField(com.codename1.t.q cont, String dataType, final int maxLength,
                               int fieldIndex, String groupType, String inputType) {
        com.codename1.t.av field = new com.codename1.t.av();
        field.v(maxLength);
        field.u(false);
        field.e(labelTypeCode(dataType, inputType));
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            field.a_("rimTextField");
        } else {
            field.a_("textFieldAadhaar");
            // On normal screens the surrounding row gets the "TextFieldProps" style instead of the
            // field.
            cont.a_("TextFieldProps");
        }
        return field;
    }

    public com.codename1.t.av buildConstrainedField(final int constraint) {
        com.codename1.t.av field = new com.codename1.t.av();
        field.u(false);
        // The constraint is passed straight through here, with no label-code lookup as in
        // buildTextField.
        field.e(constraint);
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            field.a_("rimTextField");
        } else {
            field.a_("TextFieldProps");
        }

        field.a(new com.codename1.t.b.e() {
            public void a(com.codename1.t.o component) {
                if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
                    field.a_("rimTextField");
                } else {
                    field.a_("TextFieldPropsFocus");
                }
                field.aK().aL();
            }

            public void b(com.codename1.t.o component) {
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

// Form helper: label rows from the collected form values and the date-picker card.
    public Vector buildAgedRows(Hashtable fieldBeans, Hashtable components, boolean hasMasterQuestion, boolean hasSecondNomineeAge, ScreenState healthProblemBean) {
        // Walks components in the Hashtable iterator's order, which is not index order, so rows
        // can come out in any order.
        Vector rows = new Vector();
        Iterator it = components.keySet().iterator();
        int index = 0;
        while (it.hasNext()) {
            try {
                index = Integer.parseInt(String.valueOf(it.next()));
            } catch (Exception e) {
                e.printStackTrace();
                index = 0;
            }
            // Each components key must also exist in fieldBeans under the same Integer.
            // Otherwise fieldBean is null and the getGroupType call below throws.
            ProductInfo fieldBean = (ProductInfo) fieldBeans.get(index);
            String repeatSeq = "";
            if ("repeated".equalsIgnoreCase(fieldBean.getGroupType())) {
                // Repeat pages tag their entries with repeatIndex, for example "2"; other groups
                // with "0".
                repeatSeq = "" + repeatIndex;
            } else {
                repeatSeq = "0";
            }
            String value = "";

            if (components.get(index) instanceof com.codename1.t.av) {
                com.codename1.t.av field = (com.codename1.t.av) components.get(index);
                // The ProductInfo carries the shown text; the label entry carries the value sent
                // on.
                fieldBean.setValue(field.r());
                rows.add(fieldBean);
                // In the second nominee's group, when firstNomineeShare is at least 100, the label value is
                // blanked. The value above still keeps the typed text.
                value = (hasSecondNomineeAge && firstNomineeShare >= 100) ? "" : field.r();
                if ("repeated".equalsIgnoreCase(fieldBean.getGroupType()) && index == 0) {
                    // Only the first field (index 0) of a repeated group is remembered per repeat
                    // sequence in firstFieldByRepeat.
                    firstFieldByRepeat.put(repeatIndex, field.r());
                }
                // Input types "28"/"29" are kept ("Y") only while firstNomineeAge is under 18. Otherwise
                // they are marked "N" and their label value is cleared.
                if ("29".equals(fieldBean.getInputType()) || "28".equals(fieldBean.getInputType())) {
                    if (firstNomineeAge < 18) {
                        fieldBean.setDisplayFlag("Y");
                    } else {
                        fieldBean.setDisplayFlag("N");
                        value = "";
                    }
                } else if ("34".equals(fieldBean.getInputType()) || "33".equals(fieldBean.getInputType())) {
                    if (secondNomineeAge < 18) {
                        fieldBean.setDisplayFlag("Y");
                    } else {
                        fieldBean.setDisplayFlag("N");
                        value = "";
                    }
                }else{
                fieldBean.setDisplayFlag("Y");
                }
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, value));
            } else if (components.get(index) instanceof k_2) {
                // With the master question, input type "21" passes its selection through. All other selects are
                // "YES"/"Y" only when both the shared answer and the select read YES. Otherwise
                // they are forced to "NO"/"N".
                if (hasMasterQuestion) {
                    if ("21".equalsIgnoreCase(fieldBean.getInputType())) {
                        k_2 combo = (k_2) components.get(index);
                        fieldBean.setValue((String) combo.E());
                        rows.add(fieldBean);
                        fieldBean.setDisplayFlag("Y");
                        // selectedValues must hold a String for combo. A missing entry is null, and
                        // Hashtable.put then throws NullPointerException.
                        fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) selectedValues.get(combo)));
                    } else {
                        k_2 combo = (k_2) components.get(index);
                         // For example, answer "YES" with this choice "YES" keeps YES/Y, while
                         // answer "NO" forces NO/N.
                         if("YES".equalsIgnoreCase(answer)) {
                        if ("YES".equalsIgnoreCase((String)combo.E())) {
                            fieldBean.setValue("YES");
                            fieldBean.setDisplayFlag("Y");
                        } else {
                            fieldBean.setValue("NO");
                            fieldBean.setDisplayFlag("N");
                        }
                         }else {
                            fieldBean.setValue("NO");
                            fieldBean.setDisplayFlag("N");
                        }
                        rows.add(fieldBean);
                        fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) selectedValues.get(combo)));
                    }
                } else {
                    k_2 combo = (k_2) components.get(index);
                    fieldBean.setValue((String) combo.E());
                    rows.add(fieldBean);
                    if (hasSecondNomineeAge && firstNomineeShare >= 100) {
                        value = "";
                    } else if ("43".equalsIgnoreCase(fieldBean.getInputType())) {
                        // pipe-separated flags; the last flag adds the detail field's text
                        if ("1".equalsIgnoreCase(healthProblemBean.getHaveHealthProblems())) {
                            if (healthProblemBean.getHypertensionChecked()) {
                                if (healthProblemBean.getDiabetesChecked()) {
                                    if (healthProblemBean.getOtherDiseasesChecked()) {
                                        // For example, hypertension and other diseases checked
                                        // with detail "asthma" give "1|1|0|1|asthma": the health
                                        // answer, then hypertension, diabetes and other diseases.
                                        value = "1|1|1" + "|1|" + healthProblemBean.getOtherDiseaseField().r().trim();
                                    } else {
                                        value = "1|1|1" + "|0|";
                                    }
                                } else {
                                    if (healthProblemBean.getOtherDiseasesChecked()) {
                                        value = "1|1|0" + "|1|" + healthProblemBean.getOtherDiseaseField().r().trim();
                                    } else {
                                        value = "1|1|0" + "|0|";
                                    }
                                }
                            } else {
                                if (healthProblemBean.getDiabetesChecked()) {
                                    if (healthProblemBean.getOtherDiseasesChecked()) {
                                        value = "1|0|1" + "|1|" + healthProblemBean.getOtherDiseaseField().r().trim();
                                    } else {
                                        value = "1|0|1" + "|0|";
                                    }
                                } else {
                                    if (healthProblemBean.getOtherDiseasesChecked()) {
                                        value = "1|0|0" + "|1|" + healthProblemBean.getOtherDiseaseField().r().trim();
                                    } else {
                                        value = "1|0|0" + "|0|";
                                    }
                                }

                            }
                        } else {
                            // Any health answer other than "1" gives "0".
                            value = "0";
                        }
                    } else {
                        // Other choices send their stored code from selectedValues.
                        value = (String) selectedValues.get(combo);
                    }
                    // Input type "30" uses the firstNomineeAge under-18 rule and input type "35" uses the
                    // secondNomineeAge rule. Both run after the value is built, so an "N" clears even
                    // the pipe string.
                    if ("30".equals(fieldBean.getInputType())) {
                        if (firstNomineeAge < 18) {
                            fieldBean.setDisplayFlag("Y");
                        } else {
                            fieldBean.setDisplayFlag("N");
                            value = "";
                        }
                    } else if ("35".equals(fieldBean.getInputType())) {
                        if (secondNomineeAge < 18) {
                            fieldBean.setDisplayFlag("Y");
                        } else {
                            fieldBean.setDisplayFlag("N");
                            value = "";
                        }
                    }else{
                    fieldBean.setDisplayFlag("Y");
                    }
                    fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, value));
                }
            } else if (components.get(index) instanceof com.codename1.e.h) {
                com.codename1.e.h button = (com.codename1.e.h) components.get(index);
                // fullDateTexts must already hold this button's formatted date, which
                // buildDateCard stores on Done. Index 1 is read as month, 2 as day and 5 as year,
                // so the string needs at least six space-separated fields.
                String dateTokens[] = StringSplitter.split((String) fullDateTexts.get(button), " ");
                // The value is shown as "day month,year", for example "05 Mar,2024" from fields
                // 2, 1 and 5.
                fieldBean.setValue(dateTokens[2] + " " + dateTokens[1] + "," + dateTokens[5]);
                rows.add(fieldBean);
                fieldBean.setDisplayFlag("Y");
                // The label value uses the ISO-form copy from dateByComponent, not the display
                // form used for the value.
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) dateByComponent.get(button)));
            } else if (components.get(index) instanceof com.codename1.t.d_2) {
                com.codename1.t.d_2 button = (com.codename1.t.d_2) components.get(index);
                String dateTokens[] = StringSplitter.split((String) fullDateTexts.get(button), " ");
                fieldBean.setValue(dateTokens[2] + " " + dateTokens[1] + "," + dateTokens[5]);
                rows.add(fieldBean);
                fieldBean.setDisplayFlag("Y");
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) dateByComponent.get(button)));
            } else if (components.get(index) instanceof com.codename1.t.q) {
                com.codename1.t.q comp = (com.codename1.t.q) components.get(index);
                // Photo and ID proof rows carry "Captured" or "Not Captured".
                fieldBean.setValue((String) selectedValues.get(comp));
                rows.add(fieldBean);
                fieldBean.setDisplayFlag("Y");
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) selectedValues.get(comp)));

            } else if (components.get(index) instanceof e_2) {
                e_2 buttonGroup = (e_2) components.get(index);
                Object cached = selectedValues.get(buttonGroup);
                String valueSelected = "";
                // A radio group whose "1" option was picked sends the number field's text;
                // otherwise it sends "Nil".
                if (cached instanceof com.codename1.t.av) {
                    com.codename1.t.av textField = (com.codename1.t.av) cached;
                    valueSelected = textField.r();
                } else {
                    valueSelected = (String) cached;
                }
                fieldBean.setValue(valueSelected);
                rows.add(fieldBean);
                fieldBean.setDisplayFlag("Y");
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, valueSelected));
            }

        }
        return rows;
    }

    public Vector buildRows(Hashtable fieldBeans, Hashtable components) {
        Vector rows = new Vector();
        // Walks keys 0 to size - 1, so the page's indexes must be contiguous from 0.
        for (int i = 0; i < components.size(); i++) {
            ProductInfo fieldBean = (ProductInfo) fieldBeans.get(i);
            String repeatSeq = "";
            if ("repeated".equalsIgnoreCase(fieldBean.getGroupType())) {
                repeatSeq = "" + repeatIndex;
            } else {
                repeatSeq = "0";
            }
            if (components.get(i) instanceof com.codename1.t.av) {
                com.codename1.t.av field = (com.codename1.t.av) components.get(i);
                fieldBean.setValue(field.r());
                // The label text doubles as a tag that routes name, mobile and email text into
                // the user profile.
                if ("name".equalsIgnoreCase(fieldBean.getLabelText())) {
                    app.userProfile.setName(field.r());
                } else if ("mobile".equalsIgnoreCase(fieldBean.getLabelText())) {
                    app.userProfile.setMobile(field.r());
                } else if ("emailid".equalsIgnoreCase(fieldBean.getLabelText())) {
                    app.userProfile.setEmail(field.r());
                }
                rows.add(fieldBean);
                if ("repeated".equalsIgnoreCase(fieldBean.getGroupType()) && i == 0) {
                    firstFieldByRepeat.put(repeatIndex, field.r());
                }
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, field.r()));
            } else if (components.get(i) instanceof k_2) {
                k_2 combo = (k_2) components.get(i);
                // A select still on its "Select" placeholder is stored with an empty value. Its
                // label value still comes from selectedValues.
                if ("Select".equalsIgnoreCase((String) combo.E())) {
                    fieldBean.setValue("");
                } else
                    fieldBean.setValue((String) combo.E());
                rows.add(fieldBean);
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) selectedValues.get(combo)));
            } else if (components.get(i) instanceof com.codename1.e.h) {
                com.codename1.e.h button = (com.codename1.e.h) components.get(i);
                String dateTokens[] = StringSplitter.split((String) fullDateTexts.get(button), " ");
                fieldBean.setValue(dateTokens[2] + " " + dateTokens[1] + "," + dateTokens[5]);
                rows.add(fieldBean);
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) dateByComponent.get(button)));
            } else if (components.get(i) instanceof com.codename1.t.q) {
                com.codename1.t.q comp = (com.codename1.t.q) components.get(i);
                fieldBean.setValue((String) selectedValues.get(comp));
                rows.add(fieldBean);
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) selectedValues.get(comp)));

            } else if (components.get(i) instanceof e_2) {
                e_2 buttonGroup = (e_2) components.get(i);
                fieldBean.setValue((String) selectedValues.get(buttonGroup));
                rows.add(fieldBean);
                fieldBean.setLabelEntry(createLabelEntry(fieldBean.getGroupType(), fieldBean.getGroupId(), fieldBean.getLabelId(), repeatSeq, (String) selectedValues.get(buttonGroup)));
            }
        }
        return rows;
    }

    /**
     * The key is spelled "repeateseq"; callers pass "0" or the repeat number as labelseq.
     */
    public Hashtable createLabelEntry(String grouptype, String groupid, String labelid, String labelseq, String labelValue) {
        Hashtable entry = new Hashtable();
        entry.put("grouptype", grouptype);
        entry.put("groupid", groupid);
        entry.put("labelid", labelid);
        entry.put("repeateseq", labelseq);
        entry.put("labelvalue", labelValue);
        return entry;
    }

/**
 * Builds the date-picker card. The month, day and year labels sit at the top, the picker in the
 * center, and Done at the bottom. ruleCode selects which validation Done applies: "18" birth date,
 * "19"/"24" start date, "20" end date, anything else any valid date.
 */
public com.codename1.t.q buildDateCard(final com.codename1.e.h button, final com.codename1.t.ae month, final com.codename1.t.ae year, final com.codename1.t.ae day, String ruleCode, Date startDate, String groupSeq) {
        com.codename1.t.q card = new com.codename1.t.q(new com.codename1.t.e.a_2());
        card.a_("mainCont");
        // The listeners read these fields, so they write to whichever labels the latest card
        // created.
        monthLabel = new com.codename1.t.ae();
        dayLabel = new com.codename1.t.ae();
        yearLabel = new com.codename1.t.ae();
        // This overload passes month, year, day to DatePicker; the button overload passes month,
        // day, year.
        final DatePicker picker = new DatePicker(monthLabel, yearLabel, dayLabel, app);
        picker.a(startDate);

        picker.a(new com.codename1.t.b.b_2() {

            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                String dateTokens[] = StringSplitter.split(Logger.formatDate(picker.bU()), " ");
                String monthName = app.expandMonthName(dateTokens[1]);
                monthLabel.c(monthName);
                dayLabel.c("" + dateTokens[2]);
                yearLabel.c("" + dateTokens[5]);
            }
        });
        com.codename1.t.q doneBar = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 1));
        doneBar.a_("contBacktop");
        com.codename1.t.n doneCommand = new com.codename1.t.n("Done") {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                Date pickedDate= picker.bU();
                String dateTokens[] = StringSplitter.split(Logger.formatDate(pickedDate), " ");
                String monthNumber = dateFormatter.toMonthNumber(dateTokens[1]);
                String monthName = app.expandMonthName(dateTokens[1]);
                monthLabel.c(monthName);
                dayLabel.c("" + dateTokens[2]);
                yearLabel.c("" + dateTokens[5]);
                // isoDate is assembled as year-month-day so the ISO helpers can parse and compare
                // it.
                String isoDate = dateTokens[5] + "-" + monthNumber + "-" + dateTokens[2];
                Integer dayNumber = Integer.parseInt(dateTokens[2]);
                 // Birth date must be today or earlier. For product "25" in group sequence "1", an
                 // age under 18 only raises a warning, and the date is still stored below.
                 if ("18".equalsIgnoreCase(ruleCode))
                {
                    // For example, with today 2024-03-05, "2024-03-05" passes and "2024-03-06" is
                    // refused.
                    if (isOnOrBefore(isoDate, formatIsoDate(new Date()))) { //if selected date is before/equal to current date
                    if ("25".equalsIgnoreCase(productCode) && "1".equalsIgnoreCase(groupSeq)) {//warn when the age is under 18
                        if (ageInYears(pickedDate, new Date()) < 18) {
                            com.codename1.t.s alertDialog = new com.codename1.t.s();
                            app.populateDialog(alertDialog, "Date of Birth should be greater than or equal to 18.", "Date").cf();
                        }
                    }
                        String chosenTokens[] = StringSplitter.split(Logger.formatDate(parseIsoDate(isoDate)), " ");
                        month.c(chosenTokens[1]);
                        year.c(chosenTokens[5]);
                        day.c(chosenTokens[2]);
                        // Each accepted date is written to three maps with different shapes.
                        // fullDateTexts holds the display form split by the row builders.
                        // componentValues holds the raw year-month-day text. dateByComponent holds
                        // the ISO form used as the label value. All three must be updated
                        // together.
                        fullDateTexts.put(button, Logger.formatDate(parseIsoDate(isoDate)));
                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                    } else {//if selected date is after current date
                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog, "Select Valid Date of Birth", "Date").cf();
                    }

                } else if ("19".equalsIgnoreCase(ruleCode)) {
                    // Start dates must be strictly after today, so today itself is refused.
                    if (isAfter(isoDate, formatIsoDate(new Date()))) { //start date>current date
                        String chosenTokens[] = StringSplitter.split(Logger.formatDate(parseIsoDate(isoDate)), " ");
                        dateText = formatIsoDate(parseIsoDate(isoDate)); //store startDate in a variable
                        year.c(chosenTokens[5]);
                        month.c(chosenTokens[1]);
                        day.c(chosenTokens[2]);
                        fullDateTexts.put(button, Logger.formatDate(parseIsoDate(isoDate)));
                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                        if (dateParts != null) { //auto select end date
                            com.codename1.e.h endButton = (com.codename1.e.h) dateParts.get("button");
                            com.codename1.t.ae endMonth = (com.codename1.t.ae) dateParts.get("month");
                            com.codename1.t.ae endYear = (com.codename1.t.ae) dateParts.get("year");
                            com.codename1.t.ae endDay = (com.codename1.t.ae) dateParts.get("day");
                            // The end panel in dateParts moves to one year after the start, for
                            // example 2024-03-05 to 2025-03-05.
                            Date endDate = addYears(parseIsoDate(isoDate), 1); // add 1 year
                            String endTokens[] = StringSplitter.split(Logger.formatDate(endDate), " ");
                            fullDateTexts.put(endButton, Logger.formatDate(endDate));
                            componentValues.put(endButton, formatIsoDate2(endDate));
                            dateByComponent.put(endButton, formatIsoDate(endDate));
                            endMonth.c(endTokens[1]);
                            endYear.c(endTokens[5]);
                            endDay.c(endTokens[2]);
                            endDay.aK().aL();
                        }
                    } else//if current date>start date
                    {
                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog, "Start Date must be greater than Current date", "Date").cf();
                    }
                }
                else if ("24".equalsIgnoreCase(ruleCode)) {
                    if (isAfter(isoDate, formatIsoDate(new Date()))) { //start date>current date
                        String chosenTokens[] = StringSplitter.split(Logger.formatDate(parseIsoDate(isoDate)), " ");
                        dateText = formatIsoDate(parseIsoDate(isoDate));
                        // Same as code "19", but the end date is offset by termYears years.
                        // termYears must hold an integer before Done is pressed, or parseInt
                        // throws.
                        lastDate = parseIsoDate(isoDate);
                        year.c(chosenTokens[5]);
                        month.c(chosenTokens[1]);
                        day.c(chosenTokens[2]);
                        fullDateTexts.put(button, Logger.formatDate(parseIsoDate(isoDate)));
                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                        if (termEndDateParts != null) { //auto select end date
                            com.codename1.e.h endButton = (com.codename1.e.h) termEndDateParts.get("button");
                            com.codename1.t.ae endMonth = (com.codename1.t.ae) termEndDateParts.get("month");
                            com.codename1.t.ae endYear = (com.codename1.t.ae) termEndDateParts.get("year");
                            com.codename1.t.ae endDay = (com.codename1.t.ae) termEndDateParts.get("day");
                            int years = Integer.parseInt(termYears);
                            Date endDate = addYears(parseIsoDate(isoDate), years);
                            String endTokens[] = StringSplitter.split(Logger.formatDate(endDate), " ");
                            fullDateTexts.put(endButton, Logger.formatDate(endDate));
                            componentValues.put(endButton, formatIsoDate2(endDate));
                            dateByComponent.put(endButton, formatIsoDate(endDate));
                            endMonth.c(endTokens[1]);
                            endYear.c(endTokens[5]);
                            endDay.c(endTokens[2]);
                            endDay.aK().aL();
                        }
                    } else//if current date>start date
                    {
                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog, "Start Date must be greater than Current date", "Date").cf();
                    }

                } else if ("20".equalsIgnoreCase(ruleCode)) //end date
                {
                    // For example, with start 2024-03-05, end 2025-03-04 is refused and 2025-03-05
                    // accepted; dateText is the last start picked.
                    if (isAtLeastOneYearLater(dateText, isoDate)) {
                        String chosenTokens[] = StringSplitter.split(Logger.formatDate(parseIsoDate(isoDate)), " ");
                        year.c(chosenTokens[5]);
                        month.c(chosenTokens[1]);
                        day.c(chosenTokens[2]);
                        fullDateTexts.put(button, Logger.formatDate(parseIsoDate(isoDate)));
                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                    } 
                    else
                    {
                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog, "End Date must be greater than Start Date", "Date").cf();
                    }
                } 
                else //if date is valid
                 if (isIsoDate(isoDate)) {
                    String chosenTokens[] = StringSplitter.split(Logger.formatDate(parseIsoDate(isoDate)), " ");
                    year.c(chosenTokens[5]);
                    month.c(chosenTokens[1]);
                    day.c(chosenTokens[2]);
                    fullDateTexts.put(button, Logger.formatDate(parseIsoDate(isoDate)));
                    componentValues.put(button, isoDate);
                    dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                }
                else //if selected date is not valid
                {
                    com.codename1.t.s alertDialog = new com.codename1.t.s();
                    app.populateDialog(alertDialog, "Select Valid Date", "Date").cf();
                }
            }

        };
        com.codename1.t.d_2 doneButton = new com.codename1.t.d_2(doneCommand);
        // Short rim screens are detected by a height under 490 here; the button overload tests the
        // width.
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            doneButton.a_("popupquote");
        } else {
            doneButton.a_("Quote");
        }

        AppMain.buttonStyler.styleNormalButton(doneButton);
        doneBar.a(doneButton);

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            dateHeader = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        } else {
            dateHeader = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        }
        dateHeader.a_("mainCont");
        monthLabel.a_("monthLabelUiid");
        dayLabel.a_("monthLabelUiid");
        yearLabel.a_("monthLabelUiid");
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            AppMain.themeManager.applyConditionalStyle(monthLabel, .075f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, .075f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, .075f, false, ThemeConstants.primaryColor);
        } else {
            AppMain.themeManager.applyConditionalStyle(monthLabel, .04f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, .04f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, .04f, false, ThemeConstants.primaryColor);
        }
        String dateTokens[] = StringSplitter.split(Logger.formatDate(picker.bV()), " ");
        String monthName = app.expandMonthName(dateTokens[1]);
        monthLabel.c(monthName);
        dayLabel.c("" + dateTokens[2]);
        yearLabel.c("" + dateTokens[5]);
        dateHeader.a(monthLabel);
        dateHeader.a(dayLabel);
        dateHeader.a(yearLabel);
        com.codename1.t.q colorBar = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        colorBar.a_("ContainerTopLine");
        colorBar.aZ().a(ThemeConstants.primaryColor);
        colorBar.aZ().h(255);
        dateHeader.a(colorBar);
        card.a("Center", picker);
        card.a("South", doneBar);
        card.a("North", dateHeader);
        return card;
    }

    /**
     * Builds the date-picker card of a date button, used to select a calendar date (e.g. date of birth).
     *
     * @param button   button that triggered the picker; it stores the selected value
     * @param month    month label updated with the long month name
     * @param year     year label updated with the year
     * @param day      day label updated with the day number
     * @param ruleCode rule code (18 = date of birth, 19 and 24 = start dates, 20 = end date, else any valid date)
     * @param initial  initial date shown in the picker
     * @param groupSeq sequence of the group the field is in
     * @return the composed date panel
     */
    public com.codename1.t.q buildDateCard(final com.codename1.t.d_2 button, final com.codename1.t.ae month, final com.codename1.t.ae year, final com.codename1.t.ae day, final String ruleCode, Date initial, final String groupSeq) {
        com.codename1.t.q outer = new com.codename1.t.q(new com.codename1.t.e.a_2());
        outer.a_("mainCont");
        monthLabel = new com.codename1.t.ae();
        dayLabel = new com.codename1.t.ae();
        yearLabel = new com.codename1.t.ae();
        final DatePicker picker = new DatePicker(monthLabel, dayLabel, yearLabel, app);
        picker.a(initial);

        picker.a(new com.codename1.t.b.b_2() {
            public void a(com.codename1.t.b.a_2 evt) {
                Date parsed = picker.bU();
                String formatted = Logger.formatDate(parsed);
                String[] dateTokens = StringSplitter.split(formatted, " ");
                String monthName = app.expandMonthName(dateTokens[1]);
                monthLabel.c(monthName);
                dayLabel.c("" + dateTokens[2]);
                yearLabel.c("" + dateTokens[5]);
            }
        });

        com.codename1.t.q bottomPanel = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 1));
        bottomPanel.a_("contBacktop");
        final com.codename1.t.n doneCommand = new com.codename1.t.n(
                "Done") {
            public void a(com.codename1.t.b.a_2 evt) {

                Date date = picker.bU();
                String formatted = Logger.formatDate(date);
                String[] dateTokens = StringSplitter.split(formatted, " ");

                String monthNumber = dateHelper.toMonthNumber(dateTokens[1]);
                String monthName = app.expandMonthName(dateTokens[1]);
                monthLabel.c(monthName);

                dayLabel.c("" + dateTokens[2]);
                yearLabel.c("" + dateTokens[5]);

                String isoDate = dateTokens[5] + "-" + monthNumber + "-" + dateTokens[2];
                if ("18".equalsIgnoreCase(ruleCode)) {
                    if (isOnOrBefore(isoDate, formatIsoDate(new Date()))) {
                        if ("25".equalsIgnoreCase(productCode) && "1".equalsIgnoreCase(groupSeq)) {
                            // The age check only applies to product "25" in group sequence "1". The date
                            // is measured in completed years against today, so someone turning 18
                            // tomorrow counts as 17.
                            int age = ageInYears(date, new Date());
                            if (age < 18) {
                                com.codename1.t.s alertDialog = new com.codename1.t.s();
                                app.populateDialog(alertDialog, "Date of Birth should be greater than or equal to 18.", "Date").cf();
                                // Next does not check a date button, so the underage date is not
                                // stored; the button keeps its value.
                                return;
                            }
                        }

                        String chosenText = Logger.formatDate(parseIsoDate(isoDate));
                        String[] chosenTokens = StringSplitter.split(chosenText, " ");
                        month.c(chosenTokens[1]);
                        year.c(chosenTokens[5]);
                        day.c(chosenTokens[2]);

                        fullDateTexts.put(button, chosenText);

                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                    } else {

                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog,
                                "Select Valid Date of Birth", "Date").cf();
                    }

                } else if ("19".equalsIgnoreCase(ruleCode)) {
                    if (isAfter(isoDate, formatIsoDate(new Date()))) {
                        String chosenText = Logger.formatDate(parseIsoDate(isoDate));
                        dateText = formatIsoDate(parseIsoDate(isoDate));
                        // Button start dates also show the dateFormat text on the button, for
                        // example "05 Mar,2024".
                        button.c(dateFormat.format(parseIsoDate(isoDate)));
                        fullDateTexts.put(button, chosenText);

                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                        // dateParts holds a button when the end date was built by buildDatePicker,
                        // so it is cast to d_2 here.
                        if (dateParts != null) {
                            com.codename1.t.d_2 endButton = (com.codename1.t.d_2) dateParts
                                    .get("button");
                            Date endDate = addYears(parseIsoDate(isoDate), 1);
                            fullDateTexts
                                    .put(endButton, Logger.formatDate(endDate));
                            componentValues.put(endButton,
                                    formatIsoDate2(endDate));
                            dateByComponent.put(endButton,
                                    formatIsoDate(endDate));

                            endButton.c(dateFormat.format(endDate));
                            endButton.aK().aL();
                        }
                    } else {
                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog,
                                "Start Date must be greater than Current date", "Date").cf();
                    }
                } else if ("24".equalsIgnoreCase(ruleCode)) {
                    if (isAfter(isoDate, formatIsoDate(new Date()))) {
                        String chosenText = Logger.formatDate(parseIsoDate(isoDate));
                        String[] chosenTokens = StringSplitter.split(chosenText, " ");
                        dateText = formatIsoDate(parseIsoDate(isoDate));
                        lastDate = parseIsoDate(isoDate);
                        year.c(chosenTokens[5]);
                        month.c(chosenTokens[1]);
                        day.c(chosenTokens[2]);
                        fullDateTexts.put(button, chosenText);

                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                        if (termEndDateParts != null) {
                            com.codename1.t.d_2 endButton = (com.codename1.t.d_2) termEndDateParts
                                    .get("button");
                            // termYears has to hold integer text, because it is parsed here as the
                            // number of years in the renewal term. Start 2024-02-10 with "3" gives
                            // 2027-02-10.
                            int years = Integer.parseInt(termYears);
                            Date endDate = addYears(parseIsoDate(isoDate), years);
                            fullDateTexts
                                    .put(endButton, Logger.formatDate(endDate));
                            componentValues.put(endButton,
                                    formatIsoDate2(endDate));
                            dateByComponent.put(endButton,
                                    formatIsoDate(endDate));

                            endButton.c(dateFormat.format(endDate));
                            endButton.aK().aL();
                        }
                    } else {

                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog,
                                "Start Date must be greater than Current date", "Date").cf();

                    }

                } else if ("20".equalsIgnoreCase(ruleCode)) {
                    if (isAtLeastOneYearLater(dateText, isoDate)) {

                        String chosenText = Logger.formatDate(parseIsoDate(isoDate));

                        button.c(dateFormat.format(parseIsoDate(isoDate)));
                        fullDateTexts.put(button, chosenText);

                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));

                    } else {
                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog,
                                "End Date must be greater than Start Date", "Date").cf();
                    }
                } else {
                    if (isIsoDate(isoDate)) {
                        String chosenText = Logger.formatDate(parseIsoDate(isoDate));

                        button.c(dateFormat.format(parseIsoDate(isoDate)));
                        fullDateTexts.put(button, chosenText);

                        componentValues.put(button, isoDate);
                        dateByComponent.put(button, formatIsoDate(parseIsoDate(isoDate)));
                    } else {
                        com.codename1.t.s alertDialog = new com.codename1.t.s();
                        app.populateDialog(alertDialog,
                                "Select Valid Date", "Date").cf();
                    }
                }
                // The button's parent gets aL() after every Done, accepted or not.
                button.aK().aL();
            }

        };
        final com.codename1.t.d_2 doneButton = new com.codename1.t.d_2(
                doneCommand);

            // The short rim check in this overload uses a screen width under 490.
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenWidth < 490) {
                doneButton.a_("popupquote");
            } else {
                doneButton.a_("Quote");
            }

        AppMain.buttonStyler.styleNormalButton(doneButton);

        bottomPanel.a(doneButton);
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenWidth < 490) {
            dateHeader = new com.codename1.t.q(new com.codename1.t.e.c_2(4));
        } else {
            dateHeader = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        }
        dateHeader.a_("mainCont");
        monthLabel.a_("monthLabelUiid");
        dayLabel.a_("monthLabelUiid");
        yearLabel.a_("monthLabelUiid");

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenWidth < 490) {
            AppMain.themeManager.applyConditionalStyle(monthLabel, .075f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, .075f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, .075f, false, ThemeConstants.primaryColor);
        } else {
            AppMain.themeManager.applyConditionalStyle(monthLabel, .04f, false, ThemeConstants.primaryColor);
            AppMain.themeManager.applyConditionalStyle(dayLabel, .04f, true, ThemeConstants.borderColor);
            AppMain.themeManager.applyConditionalStyle(yearLabel, .04f, false, ThemeConstants.primaryColor);
        }

        String formatted = Logger.formatDate(picker.bV());
        String[] dateTokens = StringSplitter.split(formatted, " ");
        String monthName = app.expandMonthName(dateTokens[1]);

        monthLabel.c(monthName);

        dayLabel.c("" + dateTokens[2]);
        yearLabel.c("" + dateTokens[5]);

        dateHeader.a(monthLabel);
        dateHeader.a(dayLabel);
        dateHeader.a(yearLabel);

        com.codename1.t.q colorBar = new com.codename1.t.q(new com.codename1.t.e.b_2(2));

        colorBar.a_("ContainerTopLine");
        colorBar.aZ().a(ThemeConstants.primaryColor);
        colorBar.aZ().h(255);

        dateHeader.a(colorBar);

        outer.a("Center", picker);

        outer.a("South", bottomPanel);

        outer.a("North", dateHeader);

        return outer;
    }

    /**
     * Formats the given date as an ISO date string (yyyy-MM-dd).
     *
     * @param date a date
     * @return an ISO date string (yyyy-MM-dd).
     */
    public String formatIsoDate2(Date date) {
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
        return isoFormat.format(date);
    }

    public boolean isOnOrBefore(String dt1, String dt2) {
        String[] parts1 = StringSplitter.split(dt1, "-");
        // Dates become yyyyMMdd integers, for example "2024-03-05" gives 20240305, so the parts
        // must be zero-padded to compare correctly.
        int date1 = Integer.parseInt(parts1[0] + parts1[1] + parts1[2]);
        String[] parts2 = StringSplitter.split(dt2, "-");
        int date2 = Integer.parseInt(parts2[0] + parts2[1] + parts2[2]);

        if (date1 <= date2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parses a string date in the form
     * yyyy-MM-dd to a Date object.
     *
     * @param txt Text to parse into a date.
     * @return the corresponding date.
     */
    public static Date parseIsoDate2(String txt) {
        // Static form of parseIsoDate, usable without a builder instance.
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            parsed = isoFormat.parse(txt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    public Date addYears(Date date, int years) {
        Date result = null;
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // On the "rim" platform the year field is set directly; elsewhere Calendar.add is
            // used. Either way, 29 Feb plus one year becomes 28 Feb: setting the year alone rolls
            // it into 1 Mar, which is stepped back.
            if ("rim".equalsIgnoreCase(AppConstants.platform)) {
                int day = cal.get(Calendar.DAY_OF_MONTH);
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + years);
                if (cal.get(Calendar.DAY_OF_MONTH) != day) {
                    cal.set(Calendar.DAY_OF_MONTH, 28);
                    cal.set(Calendar.MONTH, Calendar.FEBRUARY);
                }
            } else {
                // For example, 2024-03-05 plus 3 gives 2027-03-05 before normalizeDate.
                cal.add(Calendar.YEAR, years);
            }
            // Any exception in this block leaves result null, and callers receive that null.
            result = dateHelper.normalizeDate(cal.getTime());
        } catch (Exception e) {

        }
        return result;
    }

    public boolean isAfter(String dt1, String dt2) {
        String[] parts1 = StringSplitter.split(dt1, "-");
        int date1 = Integer.parseInt(parts1[0] + parts1[1] + parts1[2]);
        String[] parts2 = StringSplitter.split(dt2, "-");
        int date2 = Integer.parseInt(parts2[0] + parts2[1] + parts2[2]);

        // Strictly later: equal dates give false.
        if (date1 > date2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true if dt2 is >= 1 full year after dt1.
     */
    public boolean isAtLeastOneYearLater(String dt1, String dt2) {
        // The numeric parses only reject malformed yyyy-MM-dd input.
        String[] parts1 = StringSplitter.split(dt1, "-");
        int date1 = Integer.parseInt(parts1[0] + parts1[1] + parts1[2]); // yyyyMMdd
        String[] parts2 = StringSplitter.split(dt2, "-");
        int date2 = Integer.parseInt(parts2[0] + parts2[1] + parts2[2]); // yyyyMMdd

        int years = completedYearsBetween(parseIsoDate(dt1), parseIsoDate(dt2));

        return years >= 1 ? true : false;
    }

    public static int completedYearsBetween(Date from, Date to) {
        java.util.Calendar fromCal = toCalendar(from);
        java.util.Calendar toCal = toCalendar(to);

        int years = toCal.get(java.util.Calendar.YEAR) - fromCal.get(java.util.Calendar.YEAR);

        // The difference in years drops by one while to has not yet reached the month and day of from. For
        // 2023-06-15 to 2024-06-14 this gives 1 - 1 = 0.
        if (   fromCal.get(java.util.Calendar.MONTH) > toCal.get(java.util.Calendar.MONTH)
                || (fromCal.get(java.util.Calendar.MONTH) == toCal.get(java.util.Calendar.MONTH)
                && fromCal.get(java.util.Calendar.DAY_OF_MONTH) > toCal.get(java.util.Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    public static java.util.Calendar toCalendar(Date date) {
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /** Age in completed years at asOf for the birth date dob. */
    public static int ageInYears(Date dob, Date asOf) {
        java.util.Calendar birthCal = toCalendar(dob);
        java.util.Calendar asOfCal = toCalendar(asOf);
        // For example, born 2006-07-20: on 2024-07-19 this gives 17, and on 2024-07-20 it gives
        // 18.
        int years = asOfCal.get(java.util.Calendar.YEAR) - birthCal.get(java.util.Calendar.YEAR);
        if (birthCal.get(java.util.Calendar.MONTH) > asOfCal.get(java.util.Calendar.MONTH)
                || (birthCal.get(java.util.Calendar.MONTH) == asOfCal.get(java.util.Calendar.MONTH)
                && birthCal.get(java.util.Calendar.DAY_OF_MONTH) > asOfCal.get(java.util.Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    /** Validates an email address format. */
    public static boolean isValidEmail(String email) {
        RE pattern = new RE(
                "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

        boolean found = pattern.match(email);
        if (!found) {
            return false;
        } else {
            return true;
        }
    }

    /** Validates free-text fields: letters, digits, spaces and the listed punctuation only. */
    public static boolean isValidFreeText(String text) {
        // For example, "asthma, mild" passes and "a&b" fails, since "&" is not in the class.
        RE pattern = new RE(
                "^[a-zA-Z0-9 [\\]{}|():;?/*,-.\\\\]+$");
        return pattern.match(text);
    }

}
