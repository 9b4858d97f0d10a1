package app.quote;

import com.common.theme.ThemeConstants;
import com.common.parser.StringSplitter;
import com.codename1.t.e_2;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

// Builds the form rows for text, date, radio and photo fields and binds the handlers that
// belong to them.
public class ProposalFormBuilder {
	Vector items = new Vector();
	private com.codename1.t.k.d_2 formModel;
	private MainApp app;
	 int rowCount;
	private String groupName;
	private String groupType;
	private String groupId;
	private Hashtable savedValues;
	private Hashtable cache = new Hashtable();
	private com.codename1.t.q bottomContainer, dateCont, choiceCont,groupContainer, secondChoiceCont, firstPanel;
	private Hashtable componentValues = new Hashtable();
	static public int counter = 0;
	//This is for repeated group
	private int repeatIndex = 0;
	private Vector idProofValues, pendingItems;
	DateFormatter dateFormatter = new DateFormatter();
	DateFormat dateFormat;
	String dateValue;
	Date lastDate;

	/**
	 * Builds one row from a label's settings, picks the widget by its "inputtype" code and returns
	 * the row container. Photo and some date types are attached to shared containers
	 * (groupContainer, dateCont) instead of the returned row, so the returned row may stay empty
	 * apart from its title.
	 */
	public com.codename1.t.q buildField(final String labelName, final Hashtable labelInfoHash, com.codename1.t.q mainContainer,
			final com.codename1.t.y currentForm, final int indexValue, Hashtable groupInfoHash,
			Hashtable labelsIndexHash,	Hashtable RepeatedComponents,Hashtable dateComponents,boolean  repeatedGroupIsPresent ) {

		String indicatorType = (String) labelInfoHash.get("inputtype");
		com.codename1.t.q formInnerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		formInnerCont.a_("mainContInnerCont");

		 String MinLength = (String)labelInfoHash.get("minlength");
		String MaxLength = (String)labelInfoHash.get("maxlength");
		String labelId = (String)labelInfoHash.get("labelid");
		String replabelId = (String)groupInfoHash.get("replabelid");
		groupType = (String)groupInfoHash.get("grouptype");
		String ismandatory = (String)labelInfoHash.get("ismandatory");

		String groupInfoType = (String)groupInfoHash.get("grouptype");
		String groupseq = (String)groupInfoHash.get("groupseq");
		ProductInfo info = new ProductInfo();

		// Repeated groups get the repeat index appended to the name, so groupName "Member" with
		// repeatIndex 2 is stored as "Member 2"; other groups use the plain name.
		if("repeated".equalsIgnoreCase(groupInfoType)){
			info.setName( groupName + " "+repeatIndex);
		}
		else{
			info.setName( groupName);
		}
		info.setImageUrl(groupId);
		info.setBrand(indicatorType);
		info.setDescription(labelId);
		info.setCategoryName(MaxLength);
		info.setCategoryId(MinLength);
		info.setUnit(groupInfoType);
		
		info.setColor(ismandatory);
		// The label info is keyed by indexValue, so a second label with the same index replaces
		// the first.
		labelsIndexHash.put(indexValue, info);

		com.codename1.t.q titleContainer;
		
		// A label holding "<b>" is split in two: the first part becomes a separate header line,
		// and only the second part is used as the field title and stored on the info.
		if (labelName.indexOf("<b>") != -1) {
			String splittedLabels[] = app.splitBoldHeader(labelName);
			formInnerCont.a(createTitleLabel(splittedLabels[0]));
			titleContainer = buildTitleRow(splittedLabels[1],(String)labelInfoHash.get("ismandatory"));
			info.setPrice(splittedLabels[1]);
		} else {
			titleContainer = buildTitleRow(labelName,(String)labelInfoHash.get("ismandatory"));
			info.setPrice(labelName);
		}
		/*  TextFields  */
		if (indicatorType.equals("8") || indicatorType.equals("9")  || indicatorType.equals("17")
				|| indicatorType.equals("13") || indicatorType.equals("15") || indicatorType.equals("1") || indicatorType.equalsIgnoreCase("36") ) {
			// The City and Area labels become select fields even when their type is a text type.
			// This check comes before the type 17 check, so a City or Area label of type 17 still
			// gets a select field, not a pincode field.
			if("City".equalsIgnoreCase(labelName) || "Area".equalsIgnoreCase(labelName)){
				formInnerCont.a( titleContainer);
				addSelectField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,labelId,RepeatedComponents,repeatedGroupIsPresent,null);
			}
			else if(indicatorType.equals("17")){
				addPincodeField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont,
						indexValue,MinLength,MaxLength,RepeatedComponents,groupInfoType,labelId);
			}
			else {
				addTextField(mainContainer, currentForm, labelInfoHash, labelName, indicatorType, formInnerCont,
						indexValue, MinLength, MaxLength, RepeatedComponents, groupInfoType, labelId,false);
			}
		}
		else if("6".equalsIgnoreCase(indicatorType) || "11".equalsIgnoreCase(indicatorType)){
			// Photo types share one groupContainer, which is added to the main container only the
			// first time so later photo fields join the same block. Type 11 is also listed in a
			// later branch, but this branch is tested first and always takes it.
			groupContainer.a(buildPhotoField(labelName,indicatorType,indexValue,labelInfoHash,RepeatedComponents
					,dateComponents,labelId));
			if(!mainContainer.w(groupContainer)) {
				mainContainer.a(groupContainer);
			}

		}
		else if(indicatorType.equals("21")){
			formInnerCont.a(titleContainer);
			addSelectField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,labelId,RepeatedComponents,repeatedGroupIsPresent,null);
			firstPanel.a( formInnerCont);
		}
		else if (indicatorType.equals("43") || indicatorType.equals("3") || indicatorType.equals("39") || indicatorType.equals("10")
				|| indicatorType.equals("11")){
			formInnerCont.a( titleContainer);
			addSelectField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,labelId,RepeatedComponents,repeatedGroupIsPresent,null);
			bottomContainer.a( formInnerCont);
		}
		else if(indicatorType.equals("7") || indicatorType.equals("18")){
			formInnerCont.a(titleContainer);
			// With saved values, the date starts from the saved entry for this label; without
			// them, type 18 starts from the minimum date and type 7 from the default date.
			if("18".equalsIgnoreCase(indicatorType))
				addDateField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,
						RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toMinimumDate(new Date()),groupseq);
			else addDateField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,
					RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()),groupseq);
		}
		else if(indicatorType.equals("19") || indicatorType.equals("20")){
			// All date types 19, 20, 24 and 25 share dateCont, which is attached to the main
			// container only once.
			if (!mainContainer.w(dateCont)) {
				mainContainer.a( dateCont);
			}
			if (indicatorType.equals("19")) {
				dateCont.a(buildDateField(labelId,indicatorType, indexValue, cache, RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()), titleContainer,groupseq ));
			}  else
				dateCont.a(buildDateField(labelId,indicatorType,indexValue,cache,RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):addYears(dateFormatter.toDefaultDate(new Date()), 1),titleContainer,groupseq));

		}
		else if (indicatorType.equals("24") ||indicatorType.equals("25")){
			if (!mainContainer.w(dateCont)) {
				mainContainer.a(dateCont);
			}
			if (indicatorType.equals("24")) {
				dateCont.a(buildDateSection( labelId,indicatorType,
						indexValue,
						cache,
						RepeatedComponents,
						savedValues!=null?parseDate((String)  savedValues.get(labelId)): dateFormatter.toDefaultDate(new Date()),
						titleContainer,groupseq));
			} else
				dateCont.a(buildDateSection( labelId,indicatorType,
						indexValue,
						cache,
						RepeatedComponents,
						savedValues!=null?parseDate((String)  savedValues.get(labelId)): addYears(dateFormatter.toDefaultDate(new Date()), 2),
						titleContainer,groupseq));
		}
		

		return formInnerCont;
	}

	/**
	 * Health version of buildField. It adds radio groups (22), the paired choice types 30 and 35,
	 * and the health question type 43 with its disease checkboxes. isMoreThanTenYears is passed on
	 * to text fields.
	 */
	public com.codename1.t.q buildHealthField(final String labelName, final Hashtable labelInfoHash, com.codename1.t.q mainContainer,
											 final com.codename1.t.y currentForm, final int indexValue, Hashtable groupInfoHash,
											 Hashtable labelsIndexHash,	Hashtable RepeatedComponents,Hashtable dateComponents,boolean  repeatedGroupIsPresent,
											  boolean isMoreThanTenYears,ScreenState screenState ) {

		String indicatorType = (String) labelInfoHash.get("inputtype");
		com.codename1.t.q formInnerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		formInnerCont.a_("mainContInnerCont");

		String MinLength = (String)labelInfoHash.get("minlength");
		String MaxLength = (String)labelInfoHash.get("maxlength");
		String labelId = (String)labelInfoHash.get("labelid");
		groupType = (String)groupInfoHash.get("grouptype");
		String ismandatory = (String)labelInfoHash.get("ismandatory");

		String groupInfoType = (String)groupInfoHash.get("grouptype");
		String groupseq = (String)groupInfoHash.get("groupseq");
		ProductInfo info = new ProductInfo();

		if("repeated".equalsIgnoreCase(groupInfoType)){
			info.setName( groupName + " "+repeatIndex);
		}
		else{
			info.setName( groupName);
		}
		info.setImageUrl(groupId);
		info.setBrand(indicatorType);
		info.setDescription(labelId);
		info.setCategoryName(MaxLength);
		info.setCategoryId(MinLength);
		info.setUnit(groupInfoType);
		info.setColor(ismandatory);
		labelsIndexHash.put(indexValue, info);
		Logger.log("Label Name  :: "+labelName );
		Logger.log("INDICATOR TYPE :: "+indicatorType);
		Logger.log("GROUP_LABEL_SEQ :: "+ (String)labelInfoHash.get("labelseq"));
		com.codename1.t.q titleContainer;

		if (labelName.indexOf("<b>") != -1) {
			String splittedLabels[] = app.splitBoldHeader(labelName);
			formInnerCont.a(createTitleLabel(splittedLabels[0]));
			titleContainer = buildTitleRow(splittedLabels[1],(String)labelInfoHash.get("ismandatory"));
			info.setPrice(splittedLabels[1]);
		} else {
			// Types 30 and 35 are always shown as mandatory, whatever their "ismandatory" setting
			// says.
			if(indicatorType.equals("30") || indicatorType.equals("35"))
				titleContainer = buildTitleRow(labelName,"Y");
			else titleContainer = buildTitleRow(labelName,(String)labelInfoHash.get("ismandatory"));
			info.setPrice(labelName);
		}
		// These type checks are separate ifs rather than one else-if chain, so a type 22 or 30/35
		// label is still tested against the text field list below.
		if("22".equalsIgnoreCase(indicatorType)) {
			formInnerCont.a(titleContainer);

			formInnerCont.a(buildRadioGroup(labelInfoHash,indexValue,RepeatedComponents));

		}
		// Type 30 puts its title in choiceCont and type 35 in secondChoiceCont, while the select
		// field itself goes into the returned row.
		if(indicatorType.equals("30") ||indicatorType.equals("35")){
			if(indicatorType.equals("30"))
				choiceCont.a(titleContainer);
			else
				secondChoiceCont.a(titleContainer);
			addSelectField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,labelId,RepeatedComponents,repeatedGroupIsPresent,
					screenState);

		}
		/*  TextFields and drop down lists */
		if (indicatorType.equals("27") || indicatorType.equals("32") || indicatorType.equals("26") ||
				 indicatorType.equals("31") || indicatorType.equals("29") || indicatorType.equals("34") ||indicatorType.equals("28") || indicatorType.equals("33")
				 || indicatorType.equals("8") || indicatorType.equals("9")
				 || indicatorType.equals("17") || indicatorType.equals("38") || indicatorType.equals("13") || indicatorType.equals("15")
				|| indicatorType.equals("1") || indicatorType.equalsIgnoreCase("42") || indicatorType.equalsIgnoreCase("36") || indicatorType.equals("37") ) {
			// The health form also sends "Resident Area" and "Resident City" to select fields,
			// before the pincode check for types 17 and 38.
			if ("City".equalsIgnoreCase(labelName) || "Area".equalsIgnoreCase(labelName) || "Resident Area".equalsIgnoreCase(labelName)
					|| "Resident City".equalsIgnoreCase(labelName)) {
				formInnerCont.a(titleContainer);
				addSelectField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue, labelId,
						RepeatedComponents, repeatedGroupIsPresent,screenState);
			} else if (indicatorType.equals("17") || indicatorType.equals("38") ) {
				addPincodeField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont,
						indexValue, MinLength, MaxLength, RepeatedComponents, groupInfoType, labelId);
			}
				else {
				addTextField(mainContainer, currentForm, labelInfoHash, labelName, indicatorType, formInnerCont,
						indexValue, MinLength, MaxLength, RepeatedComponents, groupInfoType, labelId, isMoreThanTenYears);
			}
		}
		else if("6".equalsIgnoreCase(indicatorType) || "11".equalsIgnoreCase(indicatorType)){
			groupContainer.a(buildPhotoField(labelName,indicatorType,indexValue,labelInfoHash,RepeatedComponents
					,dateComponents,labelId));
			if(!mainContainer.w(groupContainer)) {
				mainContainer.a(groupContainer);
			}

		}
		else if (indicatorType.equals("43") || indicatorType.equals("23") || indicatorType.equals("3") || indicatorType.equals("41") || indicatorType.equals("10")
				|| indicatorType.equals("11") || indicatorType.equals("39") || indicatorType.equals("40")){
			formInnerCont.a( titleContainer);
			addSelectField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,labelId,RepeatedComponents,repeatedGroupIsPresent,screenState);
			// For type 43 the disease checkboxes are rebuilt and their content added to the row.
			// The header and footer are shown only when the screen state's title is "1"; any other
			// value clears the content.
			if(indicatorType.equals("43")){
				addDiseaseCheckboxes(screenState);
				formInnerCont.a(screenState.getContent());
				Logger.log("haveHealthProblems :: "+screenState.getTitle());
				if("1".equalsIgnoreCase(screenState.getTitle())) {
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
		else if(indicatorType.equals("7") || indicatorType.equals("18")){
			formInnerCont.a(titleContainer);
			if("18".equalsIgnoreCase(indicatorType))
				addDateField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,
					RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toMinimumDate(new Date()),groupseq);
			else addDateField(currentForm, labelInfoHash, labelName, indicatorType, formInnerCont, indexValue,
					RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()),groupseq);
		}
		else if(indicatorType.equals("19") || indicatorType.equals("20")){
			if (!mainContainer.w(dateCont)) {
				mainContainer.a( dateCont);
			}
			if (indicatorType.equals("19")) {
				dateCont.a(buildDateField(labelId,indicatorType, indexValue, cache, RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()), titleContainer,groupseq ));
			}  else
				dateCont.a(buildDateField(labelId,indicatorType,indexValue,cache,RepeatedComponents,savedValues!=null?parseDate((String)  savedValues.get(labelId)):addYears(dateFormatter.toDefaultDate(new Date()), 1),titleContainer,groupseq));

		}
		else if (indicatorType.equals("24") ||indicatorType.equals("25")){
			if (!mainContainer.w(dateCont)) {
				mainContainer.a(dateCont);
			}
			if (indicatorType.equals("24")) {
				// lastDate is set only for type 24 in the health form; buildField leaves it
				// unchanged.
				lastDate = dateFormatter.toDefaultDate(new Date());
				dateCont.a(buildDateSection( labelId,indicatorType,
						indexValue,
						cache,
						RepeatedComponents,
						savedValues!=null?parseDate((String)  savedValues.get(labelId)):dateFormatter.toDefaultDate(new Date()),
						titleContainer,groupseq));
			} else
				dateCont.a(buildDateSection( labelId,indicatorType,
						indexValue,
						cache,
						RepeatedComponents,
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
	public com.codename1.t.q buildRadioGroup(Hashtable labelInfoHash,int indexValue,Hashtable RepeatedComponents) {
		com.codename1.t.q conatin = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		conatin.a_("mainCont");
		String fieldOptions = (String) labelInfoHash.get("fieldoptions");

		e_2 radioGroup = new e_2();

		String[] options = StringSplitter.split(fieldOptions, "|");
		String[] optionString1 = StringSplitter.split(options[0], "~");
		String[] optionString2 = StringSplitter.split(options[1], "~");

		com.codename1.t.q radioButtons1 = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
		radioButtons1.a_("rodioButtonUiid");

		com.codename1.t.an radio1 = new com.codename1.t.an();
		radio1.a_("RadoiButtonUiid");
		radio1.c(optionString1[3]);
		radio1.v(3);
		com.codename1.t.an radio2 = new com.codename1.t.an();
		radio2.c(optionString2[3]);
		// The second button starts selected, matching the initial "Nil" state, so no numeric field
		// is shown at first.
		radio2.j(true);
		radio2.a_("RadoiButtonUiid");
		radio2.v(3);

		final com.codename1.t.q radionFormCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		radionFormCont.a_("mainCont");

		radioGroup.a(radio1);
		radioGroup.a(radio2);
		radioButtons1.a((com.codename1.t.o) radio1);
		radioButtons1.a((com.codename1.t.o) radio2);
		// The radio group is stored under indexValue. Its cache entry holds either "Nil" or the
		// numeric field that was shown, so readers must handle both.
		RepeatedComponents.put(indexValue, radioGroup);
		cache.put(radioGroup, "Nil");

		bindRadioClick(radio1,optionString1[2],radionFormCont,RepeatedComponents,indexValue,radioGroup );
		bindRadioClick(radio2,optionString2[2],radionFormCont,RepeatedComponents,indexValue,radioGroup);

		conatin.a(radioButtons1);
		conatin.a(radionFormCont);
		return conatin;
	}

	/**
	 * Selecting the option with value "1" shows a numeric field and stores it in the cache under
	 * the radio group. Any other value removes that field and resets the cache entry to "Nil".
	 */
	public void bindRadioClick(com.codename1.t.d_2 radioBut, final String value,final com.codename1.t.q radioFormCont,Hashtable RepeatedComponents,int indexValue,
			e_2 radioGroup) {
		radioBut.a(new com.codename1.t.b.b_2() {
			@Override
			public void a(com.codename1.t.b.a_2 evt)
		{
		if ("1".equalsIgnoreCase(value)) {
			final com.codename1.t.av field;
			field = buildNumericField( 0);
			// The field is added only when the container is empty, so clicking the "1" option
			// again does not stack a second field.
			if(radioFormCont.bQ()==0) {
				radioFormCont.a(field);
				cache.put(radioGroup, field);
			}
		}
		else {
			radioFormCont.i_();
			cache.put(radioGroup, "Nil");
		}
		radioFormCont.aK().aL();
	}
		});
	}

	/**
	 * Builds a photo (type 6) or ID proof (type 11) capture row. Its state is kept in cache as
	 * "Captured" or "Not Captured", and the image path goes into componentValues and into
	 * dateCompDevices under "photo" or "idproof".
	 */
	public com.codename1.t.q buildPhotoField(final String labelName, final String indicatorType, final int indexValue,
												final Hashtable labelInfoHash,
												final Hashtable RepeatedComponents,
												final Hashtable dateCompDevices,
												final String savedValueKey){
		// The capture state is kept in the cache as "Captured" or "Not Captured"
		com.codename1.t.q photoFieldCont = new com.codename1.t.q(new  com.codename1.t.e.a_2());
		RepeatedComponents.put(indexValue, photoFieldCont);
		photoFieldCont.a_("mainCont");


		final int widthBackground;
		// Small rim screens (height under 490) use a sixth of the width, others a quarter; for a
		// 360 pixel wide screen that gives 60 or 90.
		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490
				){
			widthBackground = AppConstants.screenWidth/6;
		}
		else {
			widthBackground = AppConstants.screenWidth/4;
		}

		if("6".equalsIgnoreCase(indicatorType)){
			final com.codename1.t.aa photoStartImg = formModel.e("takePhotoActive.png");
			final com.codename1.t.aa photoDoneImg = formModel.e("takePhotoInactive.png");
			com.codename1.t.ae titleLabel = new com.codename1.t.ae();
			titleLabel.c(labelName);
			titleLabel.a_("titleProp1Photo");
			app.themeManager.a(titleLabel, ThemeConstants.topOffset);

			com.codename1.t.d_2 photoButton = new com.codename1.t.d_2(photoStartImg);

			// A non-empty saved value counts as already captured and restores its path. An empty
			// value or no saved values at all starts as "Not Captured" with an empty path.
			if(savedValues!=null) {
				if(!"".equalsIgnoreCase((String) savedValues.get(savedValueKey))){

					final String imgPath = (String) savedValues.get(savedValueKey);
					cache.put(photoFieldCont, "Captured");
					dateCompDevices.put("photo", imgPath);
					componentValues.put(photoFieldCont,imgPath);
				}
				else{
					cache.put(photoFieldCont, "Not Captured");

					dateCompDevices.put("photo", "");
					componentValues.put(photoFieldCont,"");
				}
			}
			else{
				cache.put(photoFieldCont, "Not Captured");
				dateCompDevices.put("photo", "");
				componentValues.put(photoFieldCont,"");
			}


			attachEmptyDateListener(photoButton, photoFieldCont,"Captured",RepeatedComponents, dateCompDevices );
			photoButton.c(photoDoneImg);
			photoButton.a_("ProductInfoMain");
			photoFieldCont.a((Object) "North", (com.codename1.t.o) titleLabel);
			photoFieldCont.a((Object) "Center", (com.codename1.t.o) photoButton);

		}
		else if("11".equalsIgnoreCase(indicatorType)){
			String labelInfo = (String) labelInfoHash.get("fieldoptions");
			final String[] splittetOptions = StringSplitter.split(labelInfo, "|");
			// Both vectors are rebuilt on each call and kept in step: entry i holds the shown text
			// (part 3) and the value (part 2) of option i.
			idProofValues = new Vector();
			pendingItems = new Vector();
			for (int i = 0; i < splittetOptions.length; i++) {
				String[] optionString1;
				optionString1 = StringSplitter.split(splittetOptions[i], "~");
				idProofValues.add(optionString1[3]);
				pendingItems.add(optionString1[2]);
			}

			final com.codename1.t.aa photoStartImg = formModel.e("takeIdActive.png");
			final com.codename1.t.aa photoDoneImg = formModel.e("takeIdInactive.png");

			com.codename1.t.ae titleLabel = new com.codename1.t.ae();
			titleLabel.c(labelName);
			titleLabel.a_("titleProp1Photo");
			app.themeManager.a(titleLabel, ThemeConstants.topOffset);

			final com.codename1.t.d_2 photoButton = new com.codename1.t.d_2(photoStartImg);
			photoButton.c(photoDoneImg);

			if(savedValues!=null) {
				if(!"".equalsIgnoreCase((String) savedValues.get(savedValueKey))){

					final String idproofImg = (String) savedValues.get(savedValueKey);
					cache.put(photoFieldCont, "Captured");
					dateCompDevices.put("idproof", idproofImg);
					componentValues.put(photoFieldCont,idproofImg);
				}
				else{
					cache.put(photoFieldCont, "Not Captured");

					dateCompDevices.put("idproof", "");
					componentValues.put(photoFieldCont,"");
				}
			}
			else{
				cache.put(photoFieldCont, "Not Captured");
				dateCompDevices.put("idproof", "");
				componentValues.put(photoFieldCont,"");
			}

			photoButton.a_("ProductInfoMain");

			((com.codename1.t.av) RepeatedComponents.get(0)).bx();

			attachDateListener( photoButton, photoFieldCont,RepeatedComponents, dateCompDevices);

			photoFieldCont.a((Object) "North", (com.codename1.t.o) titleLabel);
			photoFieldCont.a((Object) "Center", (com.codename1.t.o) photoButton);

		}

		return photoFieldCont;

	}

	/**
	 * Builds the date row for type 19 or 20: title on top, date picker below. The entry for
	 * indexValue in RepeatedComponents is first the outer container and then replaced by the
	 * button or panel, so later lookups get the picker itself.
	 */
	public com.codename1.t.q buildDateField(final String labelId, String indicatorType, int indexValue,
											   Hashtable stateHash,
											   Hashtable RepeatedComponents,
											   Date date,com.codename1.t.q label,String groupseqId) {
		com.codename1.t.q dateMainCont = new com.codename1.t.q(new com.codename1.t.e.a_2());
		RepeatedComponents.put(indexValue, dateMainCont);
		dateMainCont.a_("mainCont");
		final int widthBackground;
		if("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490
				){
			widthBackground = AppConstants.screenWidth/6;
		}
		else {
			widthBackground = AppConstants.screenWidth/4;
		}
		if("19".equalsIgnoreCase(indicatorType)){
			com.codename1.t.e.c_2 rowLayout = new com.codename1.t.e.c_2();
			rowLayout.a( 4);
			rowLayout.b(4);

			com.codename1.t.q formCont1 = new com.codename1.t.q(rowLayout);
			formCont1.a_("mainContSpace");

			com.codename1.t.q formCont = new com.codename1.t.q(rowLayout);
			formCont1.a_("mainCont");
			formCont.a(label);

			// On rim devices the date is shown on a button, elsewhere in a date panel
			if("rim".equalsIgnoreCase(AppConstants.platform)){
				com.codename1.t.d_2 date1button = buildDatePicker(date, indicatorType, groupseqId);
				date1button.c(dateFormat.format(date));
				date1button.a_("dateButtonRim");
				app.buttonStyler.a(date1button);
				RepeatedComponents.put(indexValue, date1button);
				formCont1.a((com.codename1.t.o) date1button);
			}
			else{
				com.codename1.e.h datePanel = buildDatePanel(date, indicatorType, groupseqId);
				RepeatedComponents.put(indexValue, datePanel);
				formCont1.a(datePanel);
			}
			// dateValue is updated only for type 19 rows; type 20 leaves it unchanged.
			dateValue = formatDate(date);
			dateMainCont.a((Object) "North", (com.codename1.t.o) formCont );
			dateMainCont.a((Object) "Center", (com.codename1.t.o) formCont1 );
		}
		else if("20".equalsIgnoreCase(indicatorType)){
			com.codename1.t.e.c_2 rowLayout = new com.codename1.t.e.c_2();
			rowLayout.a( 4);
			rowLayout.b(4);

			com.codename1.t.q formCont2 = new com.codename1.t.q(rowLayout);
			formCont2.a_("mainContSpace");

			com.codename1.t.q formCont = new com.codename1.t.q(rowLayout);
			formCont2.a_("mainCont");
			formCont.a(label);

			if("rim".equalsIgnoreCase(AppConstants.platform)){
				com.codename1.t.d_2 date2button = buildDatePicker(date, indicatorType, groupseqId);
				date2button.a_("dateButtonRim");
				app.buttonStyler.a(date2button);
				date2button.c(dateFormat.format(date));
				RepeatedComponents.put(indexValue, date2button);
				formCont2.a((com.codename1.t.o) date2button);
			}
			else{
				com.codename1.e.h datePanel = buildDatePanel(date, indicatorType, groupseqId);
				formCont2.a(datePanel);
				RepeatedComponents.put(indexValue, datePanel);
			}
			dateMainCont.a((Object) "Center", (com.codename1.t.o) formCont2 );
			dateMainCont.a((Object) "North", (com.codename1.t.o) formCont );
		}

		return dateMainCont;
	}

}
