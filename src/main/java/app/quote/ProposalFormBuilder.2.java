package app.quote;
import com.codename1.t.k_2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class ProposalFormBuilder
{
    public static int status = 0;

    private AppMain app;
    private com.codename1.t.k.d_2 formModel;
    private Hashtable formsByIndex;
    private Hashtable formHash;
    private Hashtable componentValues = new Hashtable();
    private Hashtable groupsMap = new Hashtable();
    com.codename1.t.s formState;

    private com.codename1.t.q groupContainer;
    private com.codename1.t.q bodyContainer;
    private com.codename1.t.q firstTypeInnerCont;
    private com.codename1.t.q dateCont;
    private com.codename1.t.q contentContainer;
    private com.codename1.t.q choiceCont;
    private com.codename1.t.q firstPanel;
    private com.codename1.t.q bottomContainer;

    private Hashtable groupValues;
    Hashtable submitValues = new Hashtable();
    Hashtable lookupTable = new Hashtable();
    Vector itemList = new Vector();
    Vector groupHeaders;
    com.codename1.t.ae headerLabel;

    int rowCount;
    int mode;
    private int inputKind;
    private String groupName;
    private String groupId;
    private String groupType;

    private int lastGroupId;
    private int currentGroup;
    private int groupCount;
    private int repeatIndex = 0;
    private boolean groupSaved = false;
    private String previousValue = "";

    Date lastDate;
    int fieldCount;
    int startIndex = 1;
    ButtonStyler helper = new ButtonStyler();
    DateFormat dateFormat;

    public com.codename1.t.y buildProposalPage(int groupIndex, com.codename1.t.y form,
                                               com.codename1.t.y firstForm,
                                               com.codename1.t.y brForm, Hashtable dataHash) {
        currentGroup++;
        Hashtable variableHash = new Hashtable();

        form.a(new com.codename1.t.e.a_2());
        app.applyIosHeaderPadding(form);
        if (form.bx() == null) form.h("" + startIndex);

        form.d(new com.codename1.t.n("") {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                leaveGroupPanel(firstForm);
            }
        });

        boolean isRepeated = hasDateField(dataHash);
        form.h(false);

        form.a((Object) "Center", (com.codename1.t.o) buildMainContainer(dataHash, firstForm, brForm, form, variableHash, isRepeated));
        form.a((Object) "North", (com.codename1.t.o) buildTitleHeader(firstForm, "Proposal Form", app.lastForm));
        return form;
    }

    // Builds the title header with back and home buttons.
    public com.codename1.t.q buildTitleHeader(final com.codename1.t.y form,
                                       String title,
                                       com.codename1.t.y parentForm) {
        com.codename1.t.q titleQuote = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleQuote.a_("headerContBlue");
        app.styleContainer(titleQuote);

        // Back button
        com.codename1.t.d_2 backButton = new com.codename1.t.d_2(app.backActiveImage);
        backButton.c(app.backInactiveImage);
        backButton.a_("backUIIDBlue");
        backButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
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
        LabelStyler.getInstance().applyColor(titleLabel, com.common.theme.ThemeConstants.primaryColor);

        titleQuote.a((Object) "West", (com.codename1.t.o) backButton);
        titleQuote.a((Object) "Center", (com.codename1.t.o) titleLabel);

        return titleQuote;
    }

    // Header whose back button calls finishGroupPanel
    public com.codename1.t.q buildBackHeader(final com.codename1.t.y form,
                                              String title,
                                              com.codename1.t.y parentForm) {
        com.codename1.t.q titleQuote = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleQuote.a_("headerContBlue");
        app.styleContainer(titleQuote);
        // Back button
        com.codename1.t.d_2 backButton = new com.codename1.t.d_2(app.backActiveImage);
        backButton.c(app.backInactiveImage);
        backButton.a_("backUIIDBlue");
        backButton.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {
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
        LabelStyler.getInstance().applyColor(titleLabel, com.common.theme.ThemeConstants.primaryColor);

        titleQuote.a((Object) "West", (com.codename1.t.o) backButton);
        titleQuote.a((Object) "Center", (com.codename1.t.o) titleLabel);

        return titleQuote;
    }
    
    public com.codename1.t.q buildMainContainer(Hashtable groupPanel,
                                                com.codename1.t.y firstForm,
                                                com.codename1.t.y form,
                                                com.codename1.t.y buyReportForm,
                                                Hashtable variableHash,
                                                boolean isRepeat) {

        com.codename1.t.q mainContainer =
                new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainContainer.a_("mainCont");

        com.codename1.t.ae headerTitle = new com.codename1.t.ae();

        app.styleContainer(mainContainer);
        mainContainer.a(buildHeaderSection(groupPanel, headerTitle));
        mainContainer.a(buildGroupPanel(groupPanel, buyReportForm, firstForm, form, variableHash, headerTitle, isRepeat));

        return mainContainer;
    }

    // Group header row
    public com.codename1.t.q buildGroupHeader(Hashtable groupInfo, com.codename1.t.ae headerTitle) {

        com.codename1.t.e.c_2 layoutConstraints = new com.codename1.t.e.c_2();
        layoutConstraints.b(1);
        layoutConstraints.a(2);

        com.codename1.t.q groupTitle = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        groupTitle.a_("HeaderContProposal");

        com.codename1.t.ae titleLabel = new com.codename1.t.ae((String) groupInfo.get("groupname"));
        titleLabel.a_("Logo1");
        titleLabel.i((int) (AppConstants.screenWidth / 1.25f));

        app.themeManager.l(titleLabel, com.common.theme.ThemeConstants.primaryColor);

        groupTitle.a((com.codename1.t.o) titleLabel);
        groupTitle.a(buildSideCounter(headerTitle));
        return groupTitle;
    }

    // Group header framed by an upper and a lower line
    public com.codename1.t.q buildHeaderSection(Hashtable groupInfo, com.codename1.t.ae headerTitle) {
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
            mainCont.a(buildGroupHeader(groupInfo, headerTitle));
            mainCont.a(lowerLine);

        return mainCont;
    }

    // Counter beside the header: current group "of" total
    public com.codename1.t.q buildSideCounter(com.codename1.t.ae headerTitle) {

        com.codename1.t.e.c_2 layoutConstraints = new com.codename1.t.e.c_2();
        layoutConstraints.b(3);
        layoutConstraints.a(2);

        com.codename1.t.q sideBox =
                new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        sideBox.a_("sideContProp");

        headerTitle.c("" + currentGroup);
        headerTitle.a_("countGroupProp");

        com.codename1.t.ae ofLabel = new com.codename1.t.ae("of");
        ofLabel.a_("GroupofUiid");

        com.codename1.t.ae totalLabel = new com.codename1.t.ae("" + fieldCount);
        totalLabel.a_("groupTotal");

        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            app.themeManager.a(totalLabel, 0.08f,    com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.a(headerTitle, 0.055f,  com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.a(ofLabel, 0.055f,      com.common.theme.ThemeConstants.borderColor);
        } else {
            app.themeManager.a(totalLabel, 0.045f,   com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.a(headerTitle, 0.03f,   com.common.theme.ThemeConstants.primaryColor);
            app.themeManager.a(ofLabel, 0.03f,       com.common.theme.ThemeConstants.borderColor);
        }

        // Order: current, "of", total
        sideBox.a((com.codename1.t.o) headerTitle);
        sideBox.a((com.codename1.t.o) ofLabel);
        sideBox.a((com.codename1.t.o) totalLabel);

        return sideBox;
    }

    // Attaches the validating group-advance handler to the button
    public void bindNavigation(final com.codename1.t.d_2 button,
                                   final com.codename1.t.y form,
                                   final Hashtable localHash,
                                   final Hashtable fieldDetails,
                                   final Hashtable labelHash,
                                   final com.codename1.t.ae headerTitle,
                                   final boolean isRepeated,
                                   final boolean returnToWelcome,
                                   final boolean lastrecord) {

        // Runs only when validateFields accepts the group; on rejection nothing is stored,
        // startIndex stays unchanged and the panel stays open.
        button.a(new com.codename1.t.b.b_2() {
            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                // validate current group fields
                if (validateFields(fieldDetails, labelHash, returnToWelcome, (String) localHash.get("groupseq"), null)) {
                    startIndex = startIndex + 1;
                    // The counter label holds the current group number as plain digits; any other
                    // text makes parseInt throw and aborts the handler.
                    int sequenceNumber = Integer.parseInt(headerTitle.bO().trim());
                    String groupId = ((String) localHash.get("groupid"));

                    // store current group values
                    groupsMap.put("group" + headerTitle.bO().trim(),
                                  collectGroupData(fieldDetails, labelHash, groupId, false));

                    // cache headers for first group
                    if ("1".equalsIgnoreCase((String) localHash.get("groupseq"))) {
                        groupHeaders = buildRows(fieldDetails, labelHash);
                    }

                    // build rows from current panel
                    formsByIndex.put(sequenceNumber, buildAgedRows(fieldDetails, labelHash, isRepeated, returnToWelcome, null));

                    // With rowCount at zero the last group goes to openNextForm; otherwise the
                    // next group is built.
                    if (rowCount == 0) {
                        // The next group definition is looked up as "group" plus currentGroup + 1,
                        // so with currentGroup 2 the key is "group3".
                        if (currentGroup < groupCount) {
                            Hashtable nextGroupDef = (Hashtable) ((Hashtable) com.codename1.i.v.a().f("ProposalFormHash"))
                                    .get("group" + (currentGroup + 1));
                            buildGroupTree(currentGroup, null, groupCount, button.aK(),
                                    nextGroupDef, "" + (sequenceNumber + 1));
                        } else if (currentGroup == groupCount) {
                            // trackingHelper receives formHash before submitValues, in the same
                            // order advanceGroup uses.
                            app.trackingHelper.c(formHash);
                            app.trackingHelper.b(submitValues);

                            // open next form
                            openNextForm(app, formModel, formsByIndex, button.aK(),
                                         app.lastForm, groupValues, fieldCount,
                                         currentGroup, groupHeaders, groupSaved, lastGroupId);
                        }
                    } else {
                        // With rowCount non-zero the next group is built even when currentGroup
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
                             com.codename1.t.y buyReportForm,
                             Hashtable localHash,
                             Hashtable fieldDetails,
                             Hashtable labelHash,
                             com.codename1.t.ae headerTitle,
                             boolean isRepeated,
                             boolean returnToWelcome,
                             boolean lastrecord) {
        // Same steps as the bindNavigation handler but with no validation; it also marks the group
        // as saved and records its number for openNextForm.
        startIndex = startIndex + 1;
        int sequenceNumber = Integer.parseInt(headerTitle.bO().trim());
        String groupId = ((String) localHash.get("groupid"));
        groupsMap.put("group" + headerTitle.bO().trim(), collectGroupData(fieldDetails, labelHash, groupId, false));

        if ("1".equalsIgnoreCase((String) localHash.get("groupseq"))) {
            groupHeaders = buildRows(fieldDetails, labelHash);
        }
        // groupSaved and lastGroupId are set before openNextForm, which receives both.
        groupSaved = true;
        lastGroupId = sequenceNumber;

        formsByIndex.put(sequenceNumber,
                buildAgedRows(fieldDetails, labelHash, isRepeated, returnToWelcome, null));

        if (rowCount == 0) {
            if (currentGroup < groupCount) {
                Hashtable proposalForms = (Hashtable) com.codename1.i.v.a().f("ProposalFormHash");
                Hashtable nextGroupDef =
                        (Hashtable) proposalForms.get("group" + (currentGroup+1));
                Hashtable currentGroupDef =
                        (Hashtable) proposalForms.get("group" + currentGroup);

                buildGroupTree(currentGroup, null, groupCount, form,
                        nextGroupDef, "" + (sequenceNumber + 1));

            } else if (currentGroup == groupCount) {
                app.trackingHelper.c(formHash);
                app.trackingHelper.b(submitValues);

                openNextForm(app, formModel, formsByIndex, form,
                        app.lastForm, groupValues, fieldCount,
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
     * "groupid" added up front; labelHash keys must match fieldDetails keys.
     */
    public Hashtable collectGroupData(Hashtable fieldDetails, Hashtable labelHash, String groupId, boolean buildDate) {
        Hashtable valueHash = new Hashtable();
        Iterator it = labelHash.keySet().iterator();
        valueHash.put("groupid", groupId);

        while (it.hasNext()) {
            int k = 0;
            try {
                // A key that does not parse as an integer falls back to 0, so fieldDetails must
                // hold an entry under 0 or valueItem stays null.
                k = Integer.parseInt(String.valueOf(it.next()));
            } catch (Exception ex) {
                ex.printStackTrace();
                k = 0;
            }
            FieldItem valueItem = null;

            valueItem = (FieldItem) fieldDetails.get(k);

            // The component type picks how the value is read; a component of none of these types
            // adds nothing to the result.
            if (labelHash.get(k) instanceof com.codename1.t.av) {
                com.codename1.t.av txtField = (com.codename1.t.av) labelHash.get(k);
                valueItem.setQuantity(txtField.r());
                valueHash.put(valueItem.getDescription(), txtField.r());
            } else if (labelHash.get(k) instanceof k_2) {
                k_2 choiceField = (k_2) labelHash.get(k);
                // A choice left on "Select" is stored as an empty string, so a default choice and
                // a blank field look the same.
                if ("Select".equalsIgnoreCase((String) choiceField.E())) {
                    valueItem.setQuantity("");
                    valueHash.put(valueItem.getDescription(), "");
                } else {
                    valueItem.setQuantity((String) choiceField.E());
                    valueHash.put(valueItem.getDescription(), (String) choiceField.E());
                }
            } else if (labelHash.get(k) instanceof com.codename1.e.h) {
                final com.codename1.e.h dateField = (com.codename1.e.h) labelHash.get(k);
                // Date and button values come from componentValues, not from the component, so a
                // component that was never set stores null.
                String dateString = (String) componentValues.get(dateField);
                valueHash.put(valueItem.getDescription(), dateString);
            } else if (labelHash.get(k) instanceof com.codename1.t.d_2) {
                final com.codename1.t.d_2 buttonField = (com.codename1.t.d_2) labelHash.get(k);
                String buttonText = (String) componentValues.get(buttonField);
                valueHash.put(valueItem.getDescription(), buttonText);
            } else if (labelHash.get(k) instanceof com.codename1.t.q) {
                final com.codename1.t.q contField = (com.codename1.t.q) labelHash.get(k);
                String signatureName = (String) componentValues.get(contField);
                // With buildDate set, container fields such as a signature are stored as an empty
                // string instead of their recorded value.
                if (buildDate) {
                    valueHash.put(valueItem.getDescription(), "");
                } else {
                    valueHash.put(valueItem.getDescription(), signatureName);
                }
            }
        }
        return valueHash;
    }

    /**
     * Expects "yyyy-MM-dd", for example "2020-01-31"; text that cannot be parsed returns null and
     * is not reported.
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

    /**
     * Builds the fields and the footer for one group; it also resets shared state such as group
     * name, id and type.
     */
    public com.codename1.t.q buildGroupPanel(Hashtable localHash,
                                             com.codename1.t.y buyReportForm,
                                             com.codename1.t.y firstForm,
                                             com.codename1.t.y secondForm,
                                             Hashtable fieldDetails,
                                             com.codename1.t.ae headerTitle,
                                             boolean isRepeated) {

        com.codename1.t.q groupPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        groupPanel.a_("mainCont");
        groupPanel.h(true);

        final Hashtable labelHash;

        // inputKind is overwritten on every call, so it holds the value for the group built last.
        inputKind = countSelectableLabels(localHash);
        // "lablescount" must be present and numeric; a missing value makes parseInt throw before
        // anything is built.
        final int labelCount = Integer.parseInt(((String) localHash.get("lablescount")));

        groupName = (String) localHash.get("groupname");
        groupId = (String) localHash.get("groupid");
        groupType = (String) localHash.get("grouptype");

        // labelHash and formHash are created only while repeatIndex is 0; otherwise labelHash is
        // null and later calls receive null.
        if (repeatIndex == 0) {
            groupContainer = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
            labelHash = new Hashtable();
            formHash = new Hashtable();
        } else {
            labelHash = null;
        }

        boolean textArea = hasTextAreaField(localHash);
        boolean signaturePad = hasSignatureField(localHash);

        // The text area containers are created again for each group and added only when that group
        // has a text area field.
        if (textArea) {
            bodyContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            firstTypeInnerCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            bodyContainer.a_("mainCont");
            firstTypeInnerCont.a_("mainContInnerCont");
        }

        if (signaturePad) {
            contentContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            contentContainer.a_("mainCont");
            choiceCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            choiceCont.a_("mainContInnerCont");
        }

        final Hashtable lastButtonHash = new Hashtable();

        // Repeated groups, which carry a date field, use addLabels and firstPanel; bottomContainer
        // is attached only when previousValue is "1".
        if (isRepeated) {
            firstPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            bottomContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            firstPanel.a_("mainCont");
            bottomContainer.a_("mainCont");

            addLabels(labelCount, localHash, groupPanel, buyReportForm,
                      lastButtonHash, fieldDetails, labelHash, isRepeated);

            if ("1".equalsIgnoreCase(previousValue)) {
                firstPanel.a(bottomContainer);
            }
            groupPanel.a(firstPanel);
        } else {
            addLabelsWithState(labelCount, localHash, groupPanel, buyReportForm,
                    lastButtonHash, fieldDetails, labelHash, isRepeated, signaturePad);
            if (textArea) {
                // Text area and signature containers go after the fields, in that order, so they
                // appear below them.
                groupPanel.r(bodyContainer);
            }
            if (signaturePad) {
                groupPanel.r(contentContainer);
            }
        }

        // The footer is added last, after the field containers.
        groupPanel.a(createGroupFooter(firstForm, secondForm, buyReportForm,
                localHash, lastButtonHash, fieldDetails,
                headerTitle, isRepeated, signaturePad, textArea));

        return groupPanel;
    }

    /**
     * Scans labels "label1" to "label" plus lablescount; every one must exist or the lookup
     * throws.
     */
    public boolean hasTextAreaField(Hashtable localHash) {
        boolean result = false;
        int labelCount = Integer.parseInt(((String) localHash.get("lablescount")));

        for (int curr = 1; curr <= labelCount; curr++) {
            Hashtable localParts = (Hashtable) localHash.get("label" + curr);
            String inputValue = (String) localParts.get("inputtype");
            // Stops at the first label whose "inputtype" is "26".
            if ("26".equalsIgnoreCase(inputValue)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean hasSignatureField(Hashtable localHash) {
        boolean result = false;
        int labelCount = Integer.parseInt(((String) localHash.get("lablescount")));
        for (int curr = 1; curr <= labelCount; curr++) {
            Hashtable localParts = (Hashtable) localHash.get("label" + curr);
            String inputValue = (String) localParts.get("inputtype");
            // Stops at the first label whose "inputtype" is "31".
            if ("31".equalsIgnoreCase(inputValue)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Returns true when any label has "inputtype" "21"; buildProposalPage treats such a group as
     * repeated.
     */
    public boolean hasDateField(Hashtable localHash) {
        int labelCount = Integer.parseInt(((String) localHash.get("lablescount")));
            for (int curr = 1; curr <= labelCount; curr++) {
                Hashtable localParts = (Hashtable) localHash.get("label" + curr);
                if("21".equalsIgnoreCase((String)localParts.get("inputtype"))){
                    return true;
                }
            }
        return false;
    }

    // Adds the group's fields in "labelseq" order, each in its own container
    public void addLabelsWithState(int labelCount, Hashtable localHash,
                                   com.codename1.t.q groupPanel,
                                   com.codename1.t.y hb,
                                   Hashtable lastHash,
                                   Hashtable fieldDetails,
                                   Hashtable labelHash,
                                   boolean isRepeated,
                                   boolean signaturePad)
    {
        // A new dateCont replaces the previous one on every call, so it belongs to the group built
        // last.
        dateCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
        // The outer loop walks positions 1 to labelCount, and the inner loop finds the label whose
        // "labelseq" equals that position, so fields appear in sequence order whatever their key
        // order.
        for (int i = 0; i < labelCount; i++) {
            for (int k = 0; k < labelCount; k++) {
                Hashtable labelParts = (Hashtable) localHash.get("label" + (k+1));
                // The "labelseq" values should be 1 to labelCount with no gaps; a missing number
                // leaves that position empty and a repeated one adds only its first match.
                if (("" + (i+1)).equalsIgnoreCase((String) labelParts.get("labelseq"))) {
                    com.codename1.t.q tmpCont = buildHealthField((String) labelParts.get("labelname"),
                            labelParts, groupPanel, hb, i, localHash, lastHash, fieldDetails, labelHash, isRepeated, signaturePad, new FieldContext());
                    groupPanel.a(tmpCont);
                    // Setting k to labelCount ends the inner search once the position is filled,
                    // giving at most one field per position.
                    k = labelCount;
                }
            }
        }
    }

    // Adds the group's fields in "labelseq" order
    public void addLabels(int labelCount, Hashtable localHash, com.codename1.t.q groupPanel, com.codename1.t.y hb,
                          Hashtable lastHash, Hashtable fieldDetails, Hashtable labelHash, boolean isRepeated) {
        // A new dateCont replaces the previous one on every call, as in addLabelsWithState.
        dateCont = new com.codename1.t.q(new com.codename1.t.e.d_2(1, 2));
        for (int i = 0; i < labelCount; i++) {
            for (int k = 0; k < labelCount; k++) {
                Hashtable labelParts = (Hashtable) localHash.get("label" + (k+1));
                // Matched against the same "labelseq" rule as addLabelsWithState; only the first
                // label with each position is built.
                if (("" + (i+1)).equalsIgnoreCase((String) labelParts.get("labelseq"))) {
                    buildField((String) labelParts.get("labelname"),
                            labelParts, groupPanel, hb, i, localHash, lastHash, fieldDetails, labelHash, isRepeated);
                    k = labelCount;
                }
            }
        }
    }

    /**
     * Input type "9" gives 1 whatever the label; otherwise "N" gives 2, and "AN", "ANS" and any
     * other label give 0.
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
}
