package app.quote;

import com.codename1.t.e_2;
import com.codename1.t.k_2;
import com.common.parser.StringSplitter;

import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Field-building helpers used while rendering the mobile proposal form.
 */
public class ProposalFormBuilder {

  public static int counter = 0;
  /**
   * Initial and current values used when rendering editable fields.
   */
  private Hashtable savedValues;
  private GstinValidator gstChecker;
  private com.codename1.t.q firstTypeInnerCont;
  private com.codename1.t.q choiceCont;
  private String groupType;
  private k_2 currentField;
  int rowCount;
  int fieldCount;
  Hashtable dependencyCounts;
  Hashtable baseDateParts;
  Hashtable activeDateParts;
  com.codename1.e.h baseCalendar;
  com.codename1.e.h activeCalendar;
  com.codename1.t.d_2 baseDateButton;
  com.codename1.t.d_2 activeDateButton;
  private Hashtable dateByComponent = new Hashtable();
  private Hashtable originalDateValues = new Hashtable();
  private Hashtable componentValues = new Hashtable();
  private int repeatIndex = 0;
  private int ageValue = 0;
  private int applicantAge = 0;
  private int nomineeAge = 0;
  private Hashtable cache = new Hashtable();
  private String sectionFlag = "";
  private String nomineeOptionCode = "";
  private String panValue = "";
  private String schemeName = "";
  private String insuredRelation = "";
  private String selectedSchemeId = "";
  private int gstType = 0;
  private String gstValue = "";
  ButtonStyler helper = new ButtonStyler();
  int startIndex = 1;
  Vector items = new Vector();
  private MainApp app;
  private String productCode;
  DateFormat dateFormat;

  /**
   * Applies the proposal field validation rules and reports the first validation failure.
   *
   * @return true when every field satisfies the required validation rules.
   */
  @SuppressWarnings("unchecked")
  public boolean validateFields(Hashtable allPropFieldBeans, Hashtable originalFieldDetails, boolean isNomineeSelected, String birthDateReadonly, ScreenState healthProblemBean) {
    com.codename1.t.s ad = new com.codename1.t.s();

    // Fields and components are paired by position: entry i of allPropFieldBeans describes
    // component i of originalFieldDetails. The loop stops and shows one dialog at the first
    // failing field, so later fields are not checked on that pass.
    for (int i = 0; i < allPropFieldBeans.size(); i++) {
      ProductInfo productJustificationBean = (ProductInfo) allPropFieldBeans.get(i);
      String fieldName = productJustificationBean.getPrice();
      String isFieldManadatory = productJustificationBean.getColor();
      // The min and max lengths come from the bean as text. A non-numeric or null value throws
      // NumberFormatException here before any dialog is shown.
      int minimumLength = Integer.parseInt(productJustificationBean.getCategoryId());
      int maximumLength = Integer.parseInt(productJustificationBean.getCategoryName());
      String fieldID = productJustificationBean.getBrand();
      AppLog.log("inputType GST input :: " + fieldID);

      Object componentInstance = originalFieldDetails.get(i);

      if (componentInstance instanceof com.codename1.t.av) {
        com.codename1.t.av tf = (com.codename1.t.av) componentInstance;
        String valueString = tf.r().trim();

        // The length is counted after trimming, so surrounding spaces neither help reach the
        // minimum nor push past the maximum. An empty value with a minimum of 0 is within range.
        boolean lengthFlag = false;
        if (valueString.length() < minimumLength) {
          lengthFlag = true;
        } else if (valueString.length() > maximumLength) {
          lengthFlag = true;
        } else {
          lengthFlag = false;
        }

        // With a nominee selected, fields 33 and 34 are required only while nomineeAge is below
        // 18. Every other text field is then required and length-checked, whatever its mandatory
        // flag says.
        if (isNomineeSelected) {
          if ("33".equalsIgnoreCase(fieldID)) {
            if (nomineeAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthFlag) {
                  app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                  return false;
                }
              }
            }
          }
          // For checking Nominee Age if it is less than age of 18 then appointee is mandatory
          else if ("34".equalsIgnoreCase(fieldID)) {
            if (nomineeAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthFlag) {
                  app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                  return false;
                } else if (Integer.parseInt(valueString) < 18) {
                  app.populateDialog(ad, "Appointee Age should be not be less than 18.", "Alert").cf();
                  return false;
                }
              }

            }
          } else {
            // All other conditions
            if ("".equalsIgnoreCase(valueString)) {
              app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
              return false;
            } else {
              if (lengthFlag) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              }
            }
          }
        } else {
          // For checking Proposer Age if it is less than age of 18 then appointee is
          // mandatory.
          if ("28".equalsIgnoreCase(fieldID)) {

            if (applicantAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthFlag) {
                  app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                  return false;
                }
              }
            }

          } else if ("29".equalsIgnoreCase(fieldID)) {

            if (applicantAge < 18) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthFlag) {
                  app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                  return false;
                } else if (Integer.parseInt(valueString) < 18) {
                  app.populateDialog(ad, "Appointee Age should be not be less than 18.", "Alert").cf();
                  return false;
                }
              }
            }

          } else if ("27".equalsIgnoreCase(fieldID)) {
            if ("Y".equalsIgnoreCase(isFieldManadatory)) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                // ageValue keeps the last parsed value even when validation fails further down the
                // loop.
                ageValue = Integer.parseInt(valueString);
                if (ageValue > 100) {
                  app.populateDialog(ad, fieldName + " should not be greater than 100", "Alert").cf();
                  return false;
                }
              }
            }
          } else if ("29".equalsIgnoreCase(fieldID) || "28".equals(fieldID)) {
            if (applicantAge < 18) {
              if ("Y".equalsIgnoreCase(isFieldManadatory)) {
                if ("".equalsIgnoreCase(valueString)) {
                  app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                  return false;
                } else {
                  if (lengthFlag) {
                    app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                    return false;
                  }
                }
              }
            }

          } else if ("9".equalsIgnoreCase(fieldID)) {
            if ("Y".equalsIgnoreCase(isFieldManadatory)) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              } else if (!isValidEmail(valueString)) {
                app.populateDialog(ad, " Enter Valid " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthFlag) {
                  app.populateDialog(ad, " Enter Valid " + fieldName, "Alert").cf();
                  return false;
                }
              }
            }
          } else if ("37".equalsIgnoreCase(fieldID)) {
            AppLog.log("PAN VALUE :: " + valueString);
            // panValue is stored before any check, so it holds the entered text even when
            // validation then fails.
            panValue = valueString;
            // An optional field becomes mandatory as soon as anything is typed. An entered value
            // must pass the same checks as a required one, while an empty value is still accepted.
            if(valueString.trim().length()>0){
              isFieldManadatory = "Y";
            }

            if ("Y".equalsIgnoreCase(isFieldManadatory)) {
              if ("".equalsIgnoreCase(valueString)) {
                app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
                return false;
              } else {
                if (lengthFlag) {
                  app.populateDialog(ad, " Enter Valid " + fieldName, "Alert").cf();
                  return false;
                } else if (!MainApp.matchesPanPattern(valueString)) {
                  app.populateDialog(ad, " Enter Valid " + fieldName, "Alert").cf();
                  return false;
                }
              }

            }
            AppLog.log("PAN VALUE MAN FIELD SSSS :: " + lengthFlag);

          } else if ("36".equalsIgnoreCase(fieldID)) {
            AppLog.log("GST VALUE :: " + valueString);

            if(valueString.trim().length()>0){
              isFieldManadatory = "Y";
            }
            //GST Validation
            gstValue = valueString.trim();
            AppLog.log("GST TYPE AT VALID :: " + gstType);
            if ("Y".equalsIgnoreCase(isFieldManadatory)) {
              // gstType is the code taken from field 41's selected option in createOptionField. It
              // selects which rule the GstinValidator applies.
              if (!gstChecker.validate(gstType, valueString)) {
                app.populateDialog(ad, gstChecker.getErrorMessage(), "Alert").cf();
                return false;
              }

            }
            //End of GST Validation

          } else if ("42".equalsIgnoreCase(fieldID)) {
            String aadhaarNo = valueString.trim();

            // When mandatory, an empty value fails only if the minimum length is above 0. When
            // optional, an empty value is skipped and only a non-empty value is length-checked.
            if ("Y".equalsIgnoreCase(isFieldManadatory)) {
              if (lengthFlag) {
                app.populateDialog(ad, "Enter Last 4 Digits of Aadhaar", "Alert").cf();
                return false;
              }
            } else if (!"".equalsIgnoreCase(aadhaarNo) && lengthFlag) {
              app.populateDialog(ad, "Enter Last 4 Digits of Aadhaar", "Alert").cf();
              return false;
            }
          } else {
            // Text fields without a specific ID are rejected only for length, and only when
            // mandatory. An empty value passes if the minimum length is 0.
            if (lengthFlag) {
              if ("Y".equalsIgnoreCase(isFieldManadatory)) {
                app.populateDialog(ad, " Enter Valid " + fieldName, "Alert").cf();
                return false;
              }
            }
          }
        }
      } else if (componentInstance instanceof k_2) {

        //GST VALIDATION
        if (fieldID.equals("41")) {
          // With no GST number entered, the cached code for the GST-type choice is cleared, so no
          // GST type is carried forward.
          if (gstValue.equalsIgnoreCase("")) {
            cache.put(componentInstance, "");
          }
        }
        //END

        k_2 combo = (k_2) componentInstance;

        if ("Y".equalsIgnoreCase(isFieldManadatory)) {
          // The placeholder labels "Select" and "Choose" count as no selection, compared without
          // regard to case.
          if ("Select".equalsIgnoreCase((String) combo.E()) || "Choose".equalsIgnoreCase((String) combo.E())) {
            app.populateDialog(ad, fieldName + " Must be Selected.", "Alert").cf();
            return false;
          }

        }

        if (fieldID.equalsIgnoreCase("43")) {
          // Validate the data entered by logged in user in Have you or any of your family members ever suffered from disease?

          AppLog.log("inputType:: " + fieldID);
          // Have Health Problems
          if ("1".equalsIgnoreCase(healthProblemBean.getTitle())) {
            // At least one of the enabled, modified or visible flags must be set for the health
            // answer "1". Enabled also means the free-text other-disease entry is in use.
            if (healthProblemBean.getEnabled() == false && healthProblemBean.getModified() == false && healthProblemBean.getVisible() == false) {
              app.populateDialog(ad, fieldName + ": Any one of the illness option should be selected.", "Alert").cf();
              return false;
            } else if (healthProblemBean.getEnabled() == true) {
              String sOthrDiseases = healthProblemBean.getApp().r().trim();
              if (sOthrDiseases.length() < 1) {
                app.populateDialog(ad, "Any Other Diseases: Please Enter Disease Name.", "Alert").cf();
                return false;
              } else if ("NA".equalsIgnoreCase(sOthrDiseases) || "NIL".equalsIgnoreCase(sOthrDiseases) || "NONE".equalsIgnoreCase(sOthrDiseases) || "NO".equalsIgnoreCase(sOthrDiseases) || "NILL".equalsIgnoreCase(sOthrDiseases)) {
                app.populateDialog(ad, "Any Other Diseases: Please Enter Valid Disease Name.", "Alert").cf();
                return false;
              } else if (!isValidFreeText(sOthrDiseases)) {
                app.populateDialog(ad, "Any Other Diseases: Entered special characters are not allowed.", "Alert").cf();
                return false;
              }
            }
          }

          AppLog.log("healthProblemBean.getHaveHealthProblems():: " + healthProblemBean.getTitle());

        }

      } else if (componentInstance instanceof e_2) {
        boolean onlyOnce = false;
        int selectedIndex = 0;

        e_2 checkBox = (e_2) originalFieldDetails.get(i);
        if ("30".equalsIgnoreCase(fieldID)) {
          // Field 30 skips the check below whatever its selected index is.
          onlyOnce = true;
        }
        selectedIndex = checkBox.c();
        if (!onlyOnce) {
          if (selectedIndex == 0) {
            // When index 0 is selected, the text field cached for this check box must be filled. A
            // check box with no cached text field throws NullPointerException here.
            com.codename1.t.av temp = (com.codename1.t.av) cache.get(checkBox);
            String tempS = temp.r().trim();
            if ("".equalsIgnoreCase(tempS)) {
              app.populateDialog(ad, " Enter " + fieldName, "Alert").cf();
              return false;
            }
          }
        }
      } else if (componentInstance instanceof com.codename1.e.h) {

        // The minimum age of 18 for the date of birth applies only to product 25, field 18, and
        // only when birthDateReadonly is "1". A date that cannot be parsed skips the check.
        if ("25".equalsIgnoreCase(this.productCode)) {
          if ("18".equalsIgnoreCase(fieldID)) {
            if ("1".equalsIgnoreCase(birthDateReadonly)) {
              Date date = parseDate((String) componentValues.get(componentInstance));
              if (date != null) {
                int ageYears = ageInYears(date, new Date());
                if (ageYears < 18) {
                  app.populateDialog(ad, "Date of Birth should be greater than or equal to 18.", "Date").cf();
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
      String fieldKey, Hashtable components, boolean isNomineeSelected, ScreenState healthProblemBean) {
    String fieldOptions = (String) fieldInfo.get("fieldoptions");
    AppLog.log("FIeld Options:: " + fieldOptions);
    // sectionFlag is set to "1" by field 23 and is never reset in this class.
    if ("23".equalsIgnoreCase(fieldID)) {
      sectionFlag = "1";
    }
    AppLog.log("INSURED DETAILS : :: " + repeatIndex);
    String[] options = StringSplitter.split(fieldOptions, "|");
    // Relation options have the form schemeIds~?~?~relation. Column 0 is a comma list of scheme
    // IDs, or "0" for every scheme. Column 3 is the relation label. With no scheme selected the
    // list ends up empty.
    if ("39".equals(fieldID)) {
      // Keep only the relations offered for the selected scheme
      Vector filtered = new Vector();
      for (int i = 0; i < options.length; i++) {
        AppLog.log("selectedSchemeId ::" + selectedSchemeId);
        if (!"".equalsIgnoreCase(selectedSchemeId)) {
          String[] parts = StringSplitter.split(options[i], "~");
          String schemeIds = parts[0];
          AppLog.log("value :: " + schemeIds);
          if (schemeIds.indexOf(",") != -1) {
            String[] ids = StringSplitter.split(schemeIds, ",");
            for (int j = 0; j < ids.length; j++) {
              String id = ids[j];
              if (selectedSchemeId.equals(id)) {
                AppLog.log("schemeName :: " + schemeName);
                AppLog.log("contRepeated :: " + repeatIndex);
                // An option lists each scheme ID once, so it is added at most once for the
                // selected scheme.
                addRelationOption(filtered, options[i], parts[3]);
              }
            }
          } else if ("0".equals(schemeIds) || selectedSchemeId.equalsIgnoreCase(schemeIds)) {
            AppLog.log("schemeName  0:: " + schemeName);
            AppLog.log("contRepeated 0:: " + repeatIndex);
            addRelationOption(filtered, options[i], parts[3]);
          }
        }
      }
      options = new String[filtered.size()];
      for (int i = 0; i < filtered.size(); i++) {
        options[i] = (String) filtered.get(i);
      }
    }
    // City and area fields start with a single "Select" placeholder and get no option handler.
    // Their options are filled in elsewhere.
    if (!"City".equalsIgnoreCase(fieldLabel) && !"Area".equalsIgnoreCase(fieldLabel) && !"Resident City".equalsIgnoreCase(fieldLabel)
        && !"Resident Area".equalsIgnoreCase(fieldLabel)) {
      currentField = createOptionField(options, fieldKey, isNomineeSelected, fieldID, healthProblemBean);
      components.put(index, currentField);
      // Field 30 goes into firstTypeInnerCont and field 35 into choiceCont. Both containers must
      // already exist when those fields are built.
      if (!fieldID.equals("30") && !fieldID.equals("35")) {
        parent.a(currentField);
      } else if (fieldID.equals("30")) {
        firstTypeInnerCont.a(currentField);
      } else if (fieldID.equals("35")) {
        choiceCont.a(currentField);
      }
      bindOptionHandler(currentField, (String) fieldInfo.get("dependentson"), form, options, fieldKey, fieldID, healthProblemBean);
    } else {
      Vector placeholder = new Vector();
      placeholder.add("Select");
      currentField = createComboBox(placeholder);
      cache.put(currentField, "");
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
    // Only the second insured (repeatIndex 2) of a 2A scheme is limited, so the pair can be self
    // and spouse, two dependent parents, or two parents in law. Any other first relation leaves no
    // option for the second insured.
    if ("2A".equalsIgnoreCase(schemeName) && repeatIndex == 2) {
      AppLog.log("insured1RelationName :: " + insuredRelation);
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
    if (value == null) {
      return 0;
    }
    value = value.trim();
    if ("52".equalsIgnoreCase(fieldID)) {
      // For field 52 the saved value has spaces turned into "+", so it can match option text that
      // contains "+" where a space was saved.
      value = com.codename1.u.k.a(value, " ", "+");
    }

    int match = 0;
    for (int counter = 0; counter < options.size(); counter++) {
      String optionText = (String) options.elementAt(counter);
      // A later match overwrites an earlier one, so duplicate labels resolve to the last one. No
      // match and a real match at position 0 both return 0.
      if (value.equalsIgnoreCase(optionText.trim())) {
        match = counter;
      }
    }
    return match;
  }

  /**
   * The rim platform gets a date button added to the shared dateButtonGroup and showing formatted
   * text. Other platforms get an inline calendar panel. Either way the component is stored at
   * components[index].
   */
  @SuppressWarnings("unchecked")
  public void addDateField(com.codename1.t.y form, Hashtable fieldInfo, String fieldLabel, String fieldID, com.codename1.t.q parent, int index,
      Hashtable components, Date date, String suffix) {
    com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
    layout.a(0);
    layout.b(4);
    com.codename1.t.q row;
    if ("rim".equalsIgnoreCase(DeviceInfo.platform)) {
      row = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
      row.a_("mainContPaddingRim");
      com.codename1.t.d_2 dateButton = buildDatePicker(date, fieldID, suffix);
      dateButton.a_("dateButtonRim");
      MainApp.dateButtonGroup.a(dateButton);
      // dateFormat must be set before this call, or it throws.
      dateButton.c(dateFormat.format(date));
      components.put(index, dateButton);
      row.a((com.codename1.t.o) dateButton);
    } else {
      row = new com.codename1.t.q(layout);
      row.a_("mainCont");
      com.codename1.e.h picker = buildDatePanel(date, fieldID, suffix);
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
  public k_2 createOptionField(String[] options, String fieldKey, boolean isNomineeSelected, String fieldID, ScreenState healthProblemBean) {
    int selected = 0;
    Vector labels = new Vector();
    for (int i = 0; i < options.length; i++) {
      // Each option must have at least five "~" fields: label at 3, code at 2, ID at 1 and
      // dependency count at 4. Fewer fields throw ArrayIndexOutOfBoundsException.
      labels.add(StringSplitter.split(options[i], "~")[3]);
    }
    String[] parts;
    if (savedValues != null) {
      // fieldKey is passed where indexOfValue expects a field ID, so the field 52 "+" handling
      // only applies when the key equals "52". An empty options array throws on options[0] or
      // options[selected].
      selected = indexOfValue(labels, (String) savedValues.get(fieldKey), fieldKey);
      parts = StringSplitter.split(options[selected], "~");
    } else {
      parts = StringSplitter.split(options[0], "~");
    }
    if (isNomineeSelected) {
      // When a nominee is selected, each option field built overwrites nomineeOptionCode, so the
      // last one built wins.
      nomineeOptionCode = parts[2];
    }
    if (fieldID.equalsIgnoreCase("40")) {
      selectedSchemeId = parts[1];
      schemeName = parts[2];
      AppLog.log("SELECTED SCHEME ID :: " + selectedSchemeId);
    }
    // The first insured's relation (repeatIndex 1) is remembered so addRelationOption can restrict
    // the second insured.
    if (fieldID.equalsIgnoreCase("39") && repeatIndex == 1) {
      insuredRelation = parts[3];
      AppLog.log("insured1RelationName :: " + insuredRelation);
    }
    k_2 combo = new k_2();
    combo.a(new com.codename1.t.f.d_2(labels));
    combo.a(selected);
    if (!"0".equalsIgnoreCase(parts[4])) {
      // dependencyCounts must be initialised before this call, or this line throws.
      dependencyCounts.put(fieldKey, parts[4]);
    }
    if ("43".equalsIgnoreCase(fieldID)) {
      healthProblemBean.setTitle(parts[2]);
    }
    if ("41".equals(fieldID)) {
      // A GST type code of 0 caches an empty code, the same as no GST type. A non-numeric code
      // throws.
      gstType = Integer.parseInt(parts[2]);
      if (gstType == 0) {
        cache.put(combo, "");
      } else {
        cache.put(combo, parts[2]);
      }
    } else {
      cache.put(combo, parts[2]);
    }
    return combo;
  }

  @SuppressWarnings("unchecked")
  public com.codename1.e.h newCalendarPanel(Date date, String fieldID, String suffix) {
    com.codename1.e.h picker = new com.codename1.e.h();
    com.codename1.t.ae monthField = new com.codename1.t.ae();
    monthField.a_("monthUiid");
    com.codename1.t.ae yearField = new com.codename1.t.ae();
    yearField.a_("monthUiid");
    com.codename1.t.ae dayField = new com.codename1.t.ae();
    dayField.a_("DateUiidProp");
    picker.a_("calButtonProp");
    // Field 25 gets no calendar installed here, though it is still registered below as the active
    // date.
    if (!"25".equalsIgnoreCase(fieldID)) {
      installCalendar(picker, monthField, yearField, dayField, fieldID, date, suffix);
    }
    dateByComponent.put(picker, AppLog.formatDate(date));
    // The original and current values start out equal. A later difference between them shows the
    // user changed the date.
    originalDateValues.put(picker, formatIsoDate(date));
    componentValues.put(picker, formatIsoDate(date));
    com.codename1.t.q dayRow = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    dayRow.a_("daysCont1");
    com.codename1.t.q separator = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    separator.a_("LineSeparator");
    com.codename1.t.q dayPanel = new com.codename1.t.q();
    dayPanel.a_("daysCont");
    if ("24".equalsIgnoreCase(fieldID)) {
      // Field 24 is the base date and field 25 the active date. Building the same ID again
      // replaces the stored parts, so only the latest instance is tracked.
      baseDateParts = new Hashtable();
      baseCalendar = picker;
      baseDateParts.put("button", picker);
      baseDateParts.put("month", monthField);
      baseDateParts.put("year", yearField);
      baseDateParts.put("day", dayField);
    }
    if ("25".equalsIgnoreCase(fieldID)) {
      activeDateParts = new Hashtable();
      activeCalendar = picker;
      activeDateParts.put("button", picker);
      activeDateParts.put("month", monthField);
      activeDateParts.put("year", yearField);
      activeDateParts.put("day", dayField);
    }
    new ButtonStyler().style(picker, monthField, yearField, dayField, separator, dayRow, dayPanel);
    picker.a((Object) "West", (com.codename1.t.o) buildMonthYearRow(separator, dayRow, monthField, yearField, date));
    picker.a((Object) "Center", (com.codename1.t.o) buildDayRow(dayPanel, dayField, date));
    return picker;
  }

  @SuppressWarnings("unchecked")
  public com.codename1.t.d_2 newCalendarButton(Date date, String fieldID, String suffix) {
    com.codename1.t.d_2 button = new com.codename1.t.d_2();
    com.codename1.t.ae monthField = new com.codename1.t.ae();
    monthField.a_("monthUiid");
    com.codename1.t.ae yearField = new com.codename1.t.ae();
    yearField.a_("monthUiid");
    com.codename1.t.ae dayField = new com.codename1.t.ae();
    dayField.a_("DateUiidProp");
    button.a_("calButtonProp");
    if (!"25".equalsIgnoreCase(fieldID)) {
      installButtonCalendar(button, monthField, yearField, dayField, fieldID, date, suffix);
    }
    dateByComponent.put(button, AppLog.formatDate(date));
    originalDateValues.put(button, formatIsoDate(date));
    componentValues.put(button, formatIsoDate(date));
    // These containers are built and styled but never attached to the button.
    new com.codename1.t.q(new com.codename1.t.e.b_2(2)).a_("daysCont1");
    new com.codename1.t.q(new com.codename1.t.e.b_2(2)).a_("LineSeparator");
    new com.codename1.t.q().a_("daysCont");
    if ("24".equalsIgnoreCase(fieldID)) {
      baseDateParts = new Hashtable();
      baseDateButton = button;
      baseDateParts.put("button", button);
      baseDateParts.put("month", monthField);
      baseDateParts.put("year", yearField);
      baseDateParts.put("day", dayField);
    }
    if ("25".equalsIgnoreCase(fieldID)) {
      activeDateParts = new Hashtable();
      activeDateButton = button;
      activeDateParts.put("button", button);
      activeDateParts.put("month", monthField);
      activeDateParts.put("year", yearField);
      activeDateParts.put("day", dayField);
    }
    return button;
  }
}
