/*
 * Builds a quote-request screen for one product from the productData map: a description panel, a
 * grid with one labelled row per criterion, and a footer with a Get Quote button. The constructor
 * only stores references, and buildPage builds the grid before the footer. This order matters
 * because the grid fills criteriaCount, productId, criteriaIdVector and selectedValues, which the
 * button's listener reads. For criteria of input type 3, parseOptions turns the option string into
 * Address records. A dependent criterion is first filtered by its parent's first option and
 * refilled by bindCriteria's listener whenever the parent changes. Get Quote writes each
 * dropdown's id and selected value into an XML request, sends it through the host, and opens
 * QuoteScreen when the returned premium parses as a number.
 */
package app.quote;

import com.codename1.t.k_2;
import com.common.parser.StringSplitter;

import java.util.Hashtable;
import java.util.Vector;

public class ProductCriteriaForm {

    /**
     * Holds all the data for the screen. "criteriacount" and "productid" drive the grid and the
     * request. Each "criteriaN" entry, for N from 1 to criteriacount, is itself a Hashtable of
     * strings under "inputtype", "criterianame", "criteriaid", "optiondesc" and "deplabelid".
     */
    private Hashtable productData;
    private int screenWidth, screenHeight;
    private String title;

    private com.codename1.t.y productForm, homeForm;
    private com.codename1.t.k.d_2 resources;
    private com.codename1.t.q descriptionPanel;
    /**
     * Sized to criteriaCount in buildCriteriaGrid. Slot N-1 gets the k_2 that createCriteriaField
     * makes for criterion N; slots of criteria with other input types stay null.
     */
    private k_2[] criteriaDropdowns;
    private Hashtable selectedMap = new Hashtable();
    int counter = 0;
    RenderTheme theme;
    private AppMain host;
    com.codename1.t.aa activeIcon;
    com.codename1.t.aa inactiveIcon;
    String categoryId;

    /**
     * Stores its arguments and the screen size from AppConstants; no component is built until
     * buildPage runs.
     */
    public ProductCriteriaForm(com.codename1.t.q descriptionPanel,
            com.codename1.t.k.d_2 resources,
            AppMain host, com.codename1.t.y productForm,
            com.codename1.t.y homeForm, String title,
            Hashtable productData,
            String categoryId) {
        theme = RenderTheme.getInstance();
        this.descriptionPanel = descriptionPanel;
        this.resources = resources;
        this.host = host;
        this.productForm = productForm;
        this.homeForm = homeForm;
        this.title = title;
        this.productData = productData;
        screenWidth = AppConstants.screenWidth;
        screenHeight = AppConstants.screenHeight;
        this.categoryId = categoryId;
    }

    /**
     * Returns a new page on each call, with the content in "Center", the footer in "South" and the
     * host's navigation header in "North". The back handler is tied to productForm.
     */
    public com.codename1.t.y buildPage() {
        Logger.log("appId:: " + (String) productData.get("apptypeid"));
        com.codename1.t.y page = new com.codename1.t.y();
        host.applyIosHeaderPadding(page);
        host.attachBackHandler(page, productForm);
        page.a(new com.codename1.t.e.a_2());
        // CONTENT
        com.codename1.t.q contentHolder = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        contentHolder.a_("mainContDetailsHeader");
        contentHolder.h(true);
// LINE CONTAINER
        com.codename1.t.q lineContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        lineContainer.a_("lineContainerUiid");
        // Top bar and line are skipped on small BlackBerry screens
        if (!"rim".equalsIgnoreCase(AppConstants.platform) || AppConstants.screenHeight >= 490) {
            contentHolder.a(descriptionPanel);
            contentHolder.a(lineContainer);
        }

        com.codename1.t.q grid = buildCriteriaGrid();
        contentHolder.a(grid);
        page.a("Center", contentHolder);

        com.codename1.t.q footer = buildFooter();
        page.a("South", footer);

        com.codename1.t.q navHeader = host.buildNavHeader(productForm, title, homeForm);

        page.a("North", navHeader);

        return page;
    }
    /**
     * Ids of the criteria that got a k_2 box, in criterion order. Request elements are numbered
     * from this vector, not by criterion position: with criterion 1 a text field and criteria 2
     * and 3 dropdowns, Criteria1 carries criterion 2's id.
     */
    Vector criteriaIdVector;
    int criteriaCount;
    String productId;
    Vector criteriaNameVector;
    /**
     * Maps the criterion position (an autoboxed Integer) to its k_2 box; positions without a box
     * have no key.
     */
    Hashtable dropdownsByPosition;
    /**
     * Maps a criteria id to the region (third "~" field) of its selected option. This is the value
     * sent in the quote request.
     */
    Hashtable selectedValues;

    public com.codename1.t.q buildCriteriaGrid() {
        criteriaIdVector = new Vector();
        com.codename1.t.q container = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        container.a_("mainContGridUiidPremium");
        if (!"rim".equalsIgnoreCase(AppConstants.platform) || AppConstants.screenHeight >= 490) {
            container.h(true);
        }
        // Integer.parseInt throws NumberFormatException when "criteriacount" is missing or not a
        // whole number, so the grid cannot be built without it.
        criteriaCount = Integer.parseInt(
                (String) productData.get("criteriacount")
        );

        productId = (String) productData.get("productid");

        criteriaDropdowns = new k_2[criteriaCount];
        criteriaNameVector = new Vector();

        dropdownsByPosition = new Hashtable();
        selectedValues = new Hashtable();
        // Runs from 1 to criteriaCount inclusive, because the criteria are keyed "criteria1"
        // through "criteriaN".
        for (int i = 1; i <= criteriaCount; i++) {

            Hashtable criteria = (Hashtable) productData.get("criteria" + i);

            int inputType = Integer.parseInt((String) criteria.get("inputtype"));

            String criteriaName = (String) criteria.get("criterianame");
            String criteriaId = (String) criteria.get("criteriaid");
            String optionDesc = (String) criteria.get("optiondesc");
            String depLabelId = (String) criteria.get("deplabelid");
            Logger.log("depLabelId:: " + depLabelId);
            criteriaNameVector.add(criteriaName);

            // Input type 3 is the only case that yields a k_2. Type 1 yields a text field, and any
            // other type yields null, which fails this instanceof test.
            if (createCriteriaField(inputType, i) instanceof k_2) {
                // Each call to createCriteriaField stores a new k_2 in criteriaDropdowns[i-1]. The
                // box kept here therefore comes from this second call and is the one the array
                // holds.
                k_2 currentBox
                        = (k_2) createCriteriaField(inputType, i);

                Logger.log(criteriaName + "::::   " + optionDesc);
                Vector optionsVector = parseOptions(criteriaId, optionDesc);
                Vector model = new Vector();
                Vector shownOptions = new Vector();
                for (int optionsIndex = 0; optionsIndex < optionsVector.size(); optionsIndex++) {
                    com.common.model.Address option = (com.common.model.Address) optionsVector.get(optionsIndex);
                    // The parent's key is fields[1] of the parent's first option, recorded by
                    // parseOptions. A parent numbered after this criterion has not been parsed
                    // yet, so parentKey is null; equalsIgnoreCase(null) is false and the box
                    // starts empty.
                    String parentKey = (String) dependencyIds.get(depLabelId);
                    // A deplabelid of "0" marks a criterion with no parent, so every parsed option
                    // is shown.
                    if ("0".equalsIgnoreCase(depLabelId)) {
                        model.add(option.getStreet());
                        shownOptions.add(option);
                    } else if (option.getCountry().equalsIgnoreCase(parentKey)) {
                        model.add(option.getStreet());
                        shownOptions.add(option);
                    }
                }
                // The default value is the first shown option's region, which matches the first
                // entry of the box's model. With no shown option, selectedValues gets no entry for
                // this id.
                if (!shownOptions.isEmpty()) {
                    com.common.model.Address option = (com.common.model.Address) shownOptions.elementAt(0);
                    selectedValues.put(criteriaId, option.getRegion());
                }
                // Holds the shown, filtered list in the same order as the model, so the index
                // returned by the box maps straight to its option in the listener.
                optionsByCriteria.put(criteriaId, shownOptions);
                currentBox.a(new com.codename1.t.f.d_2(model));
                // Keeps the full, unfiltered list so that a later refill can filter again from all
                // options, not just from the ones shown now.
                optionsByField.put(currentBox, optionsVector);
                // Registers this box under its parent's criteria id so that the parent's listener
                // can refill it.
                if (!"0".equalsIgnoreCase(depLabelId)) {
                    if (!dependentFields.containsKey(depLabelId)) {
                        Vector dependentVector = new Vector();
                        dependentVector.add(currentBox);
                        dependentFields.put(depLabelId, dependentVector);
                    } else {
                        Vector dependentVector = (Vector) dependentFields.get(depLabelId);
                        dependentVector.add(currentBox);
                        dependentFields.put(depLabelId, dependentVector);
                    }
                }
                bindCriteria(currentBox, optionsVector, criteriaId);
                container.a(buildCriteriaRow(criteriaName, currentBox));
                // dropdownsByPosition.put autoboxes i to an Integer. The int lookups in the Get
                // Quote listener are autoboxed as well, so the keys match.
                dropdownsByPosition.put(i, currentBox);
                criteriaIdVector.add(criteriaId);
            } else {
                // Non-dropdown fields get a row but no entry in criteriaIdVector or
                // selectedValues, so their input is never written into the request.
                container.a(buildCriteriaRow(criteriaName, createCriteriaField(inputType, i)));
            }
        }
        return container;
    }

    /**
     * Maps a criteria id to the options its box shows now. bindCriteria replaces a child's list
     * each time it refills that child.
     */
    private Hashtable optionsByCriteria = new Hashtable();
    /**
     * Maps a parent criteria id (a child's deplabelid) to the Vector of k_2 boxes that filter on
     * it; one parent can have several children.
     */
    private Hashtable dependentFields = new Hashtable();

    /**
     * Adds a listener to the box that records the chosen option's region for criteriaId. It then
     * refills every child box registered under criteriaId in dependentFields.
     */
    public void bindCriteria(final k_2 currentBox, final Vector optionsVector, final String criteriaId) {
        currentBox.a(new com.codename1.t.b.b_2() {

            @Override
            public void a(com.codename1.t.b.a_2 evt) {
                Logger.log("criteriaId:: " + criteriaId);
                // Picks the option at the index given by currentBox.D() from the current filtered
                // list of this criterion, which has the same order as the box's model.
                com.common.model.Address selectedOption = (com.common.model.Address) ((Vector) optionsByCriteria.get(criteriaId)).get(currentBox.D());
                // Children show only the options whose first field equals this city. Example:
                // parent "A~X~10~Alpha|A~Y~20~Beta" and child "X~c~30~Gamma|Y~d~40~Delta". The
                // child starts with Gamma; choosing Beta gives city "Y", so the child shows Delta
                // and its value becomes "40".
                String selectedCity = selectedOption.getCity();
                selectedValues.put(criteriaId, selectedOption.getRegion());
                // Refill the boxes that depend on this criteria
                if (dependentFields.containsKey(criteriaId)) {
                    Vector dependentFieldsList = (Vector) dependentFields.get(criteriaId);
                    for (int a = 0; a < dependentFieldsList.size(); a++) {
                        k_2 current = (k_2) dependentFieldsList.elementAt(a);
                        Vector modelVector = new Vector();
                        Vector shownOptions = new Vector();
                        Vector dependentOptions = (Vector) optionsByField.get(current);
                        String dependentId = "";
                        for (int optionsIndex = 0; optionsIndex < dependentOptions.size(); optionsIndex++) {
                            com.common.model.Address option = (com.common.model.Address) dependentOptions.get(optionsIndex);
                            // getPostalCode holds the child's own criteriaId, set in parseOptions.
                            // The child's entries in selectedValues and optionsByCriteria are
                            // therefore updated under the child's id.
                            dependentId = option.getPostalCode();
                            if (selectedCity.equalsIgnoreCase(option.getCountry())) {
                                modelVector.add(option.getStreet());
                                shownOptions.add(option);
                            }
                        }
                        if (!shownOptions.isEmpty()) {
                            com.common.model.Address option = (com.common.model.Address) shownOptions.elementAt(0);
                            selectedValues.put(dependentId, option.getRegion());
                        } else {
                            // An emptied box keeps no value from the parent's earlier choice.
                            selectedValues.remove(dependentId);
                        }
                        Logger.log("modelVector:: " + modelVector);
                        // Replacing the child's shown list keeps the index lookup in the child's
                        // own listener in step with the model set on the next line.
                        optionsByCriteria.put(dependentId, shownOptions);
                        current.a(new com.codename1.t.f.d_2(modelVector));
                    }
                }
            }
        });
    }

    /**
     * Maps each k_2 box to the full option list that parseOptions returned for it.
     */
    private Hashtable optionsByField = new Hashtable();

    /**
     * Splits optionDesc into groups on "|" and each group into fields on "~". The fields are read
     * as country, city, region and street, where street is the text shown in the box and region is
     * the value sent. Every option's postal code is set to criteriaId. Example: "A~X~10~Alpha|B~Y"
     * returns one option and records "X" for criteriaId.
     */
    public Vector parseOptions(String criteriaId, String optionDesc) {

        Vector optionsVector = new Vector();

        // An empty description returns an empty list before any dependencyIds entry is made, so
        // children of this criterion start empty.
        if ("".equals(optionDesc)) {
            return optionsVector; // empty list
        }

        String[] groups
                = StringSplitter.split(optionDesc, "|");

        for (int i = 0; i < groups.length; i++) {
            com.common.model.Address option
                    = new com.common.model.Address();
            String[] fields = StringSplitter.split(groups[i], "~");

            // Groups without exactly four fields are dropped without notice.
            if (fields.length == 4) {
                option.setStreet(fields[3]);
                option.setRegion(fields[2]);
                option.setCity(fields[1]);
                option.setCountry(fields[0]);
                option.setPostalCode(criteriaId);
                // Only the first group (i == 0) records the key that children filter on; if that
                // group is malformed, no key is recorded.
                if (i == 0) {
                    Logger.log(criteriaId + "::: criteriaId  split1:: " + fields[1]);
                    dependencyIds.put(criteriaId, fields[1]);
                }
                optionsVector.add(option);
            }
        }
        return optionsVector;
    }
    /**
     * Maps a criteria id to fields[1] of its first well-formed option group. buildCriteriaGrid
     * reads it as the starting filter key for child criteria.
     */
    private Hashtable dependencyIds = new Hashtable();

    /**
     * Type 1 returns a text field styled "emailTextField". Type 3 stores a new k_2 in
     * criteriaDropdowns[criterionNumber-1] and returns it. Any other type returns null.
     * criterionNumber must be between 1 and criteriaCount for type 3, or the array store throws.
     */
    public com.codename1.t.o createCriteriaField(int inputType, int criterionNumber) {

        com.codename1.t.o field = null;

        switch (inputType) {

            case 1:
                com.codename1.t.av textField = new com.codename1.t.av();
                field = textField;
                textField.a_("emailTextField");
                break;

            case 3:
                criteriaDropdowns[criterionNumber - 1] = new k_2();
                field = criteriaDropdowns[criterionNumber - 1];
                break;
            default:
                break;
        }

        return field;
    }

    /**
     * On "ios" and "rim" the row uses the b_2(2) layout and adds the label, then the field. Other
     * platforms use a_2, with the label in "West" and the field in "Center".
     */
    public com.codename1.t.q buildCriteriaRow(String labelText, com.codename1.t.o field) {

        com.codename1.t.q row;

        if ("ios".equalsIgnoreCase(AppConstants.platform)
                || "rim".equalsIgnoreCase(AppConstants.platform)) {

            row = new com.codename1.t.q(
                    new com.codename1.t.e.b_2(2)
            );

        } else {

            row = new com.codename1.t.q(
                    new com.codename1.t.e.a_2()
            );
        }

        row.a_("mainCont");

        com.codename1.t.ae label
                = new com.codename1.t.ae(labelText);

        label.a_("criteriaName");

        theme.applyBorderStyle(label);

        if ("ios".equalsIgnoreCase(AppConstants.platform)
                || "rim".equalsIgnoreCase(AppConstants.platform)) {

            row.a(label);
            row.a(field);

        } else {

            row.a("West", label);
            row.a("Center", field);
        }

        return row;
    }

    /**
     * loadButtonImages must run before the icons are read from activeIcon and inactiveIcon, or the
     * button gets null icons.
     */
    public com.codename1.t.q buildFooter() {
        loadButtonImages();
        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.b(4);
        layout.a(0);
        com.codename1.t.q footer = new com.codename1.t.q(layout);
        footer.a_("FooterContainerFooter");
        com.codename1.t.d_2 getQuoteButton = new com.codename1.t.d_2(" Get Quote   ");
        getQuoteButton.a_("Quote");
        getQuoteButton.w(3);
        getQuoteButton.v(1);
        getQuoteButton.e(this.activeIcon);
        getQuoteButton.c(this.inactiveIcon);
        host.styleNavigationButtons(getQuoteButton);
        bindGetQuote(getQuoteButton, criteriaCount);
        footer.a(getQuoteButton);
        return footer;
    }

    public void loadButtonImages() {
        int footerIconSize = (int) (screenWidth / 12.5f);
        if ("rim".equalsIgnoreCase(AppConstants.platform) && screenHeight < 490) {
            footerIconSize = (int) (screenWidth / 20f);
        }

        // Both images are taken from the resources by name and kept in fields for buildFooter to
        // set on the button.
        activeIcon = resources.e("getquoteActive.png");
        inactiveIcon = resources.e("getquoteInActive.png");
    }

    /**
     * count is not read. The request uses the criteriaCount field, which can exceed
     * the number of Criteria elements written, because only dropdowns are listed.
     */
    public void bindGetQuote(final com.codename1.t.d_2 getQuoteButton, final int count) {

        getQuoteButton.a(new com.codename1.t.b.b_2() {

            @Override
            public void a(com.codename1.t.b.a_2 evt) {

                Vector selectedOptions = new Vector();
                // =========================================================
                // ===== BUILD XML =====
                // =========================================================
                StringBuffer xml = new StringBuffer();

                // RequestType, Mode, OfferId and DeviceId are fixed values written as-is; only
                // ProductId and the criteria depend on this screen.
                xml.append("<PremiumAmountReq>")
                        .append("<RequestType>")
                        .append(56)
                        .append("</RequestType>");

                xml.append("<Mode>")
                        .append("2")
                        .append("</Mode>")
                        .append("<ProductId>")
                        .append(productId)
                        .append("</ProductId>");

                xml.append("<OfferId>")
                        .append("")
                        .append("</OfferId>")
                        .append("<DeviceId>")
                        .append("34")
                        .append("</DeviceId>");

                xml.append("<CriteriaCount>")
                        .append(criteriaCount)
                        .append("</CriteriaCount>");

                // Writes one element per dropdown. For example, ids "11" and "12" with values "10"
                // and "40" give
                // <Criteria1><![CDATA[11~10]]></Criteria1><Criteria2><![CDATA[12~40]]></Criteria2>.
                // i + 1 + ">" adds the numbers first, so it yields "1>".
                for (int i = 0; i < criteriaIdVector.size(); i++) {
                    xml.append("<Criteria").append(i + 1 + ">")
                            .append("<![CDATA[" + (String) criteriaIdVector.get(i))
                            .append("~")
                            .append((String) selectedValues.get(((String) criteriaIdVector.get(i))))
                            .append("]]></Criteria").append(i + 1 + ">");
                }
                xml.append("</PremiumAmountReq>");

                // =========================================================
                // ===== SEND REQUEST =====
                // =========================================================
                com.codename1.t.s dialog
                        = host.buildMessageDialog(
                                "Getting Quote Details..."
                        );

                // The dialog brackets the execute call: cf() runs before the request and ch() runs
                // after execute returns.
                dialog.cf();

                Hashtable response
                        = host.requestProcessor.execute(
                                "https://m.insurer.example/custroute/RouteProcessor",
                                xml.toString(),
                                true,
                                false
                        );

                dialog.ch();

                // A reply counts as a quote only when it is non-null and has a "respcode" key; the
                // value of that key is not checked.
                if (response != null && response.containsKey("respcode")) {

                    String quotedAmount
                            = (String) response.get("premiumamount");

                    // Builds a new description panel for QuoteScreen rather than passing
                    // descriptionPanel, which is already placed in this page.
                    com.codename1.t.q quoteDescriptionPanel = new ProductDetailsView(
                            homeForm, productForm, resources,
                            screenWidth, screenHeight, productData, host, title, productId
                    ).buildDescriptionPanel();

                    boolean goNext = false;

                    // For example, "1250" or "1250.50" opens the quote screen. "N/A", or a missing
                    // "premiumamount" (null), shows the alert instead.
                    if (isNumeric(quotedAmount)) {
                        goNext = true;
                    }

                    if (goNext) {
                        // dropdownsByPosition is keyed by criterion position; a position
                        // without a dropdown gets an empty value, so the values stay in step
                        // with criteriaNameVector.
                        for (int g = 1; g <= criteriaCount; g++) {
                            k_2 current = ((k_2) dropdownsByPosition.get(g));
                            selectedOptions.add(
                                    current == null ? "" : current.E());
                        }
                        QuoteScreen quoteScreen
                                = new QuoteScreen(
                                        host,
                                        quoteDescriptionPanel,
                                        getQuoteButton.aK(),
                                        homeForm,
                                        quotedAmount,
                                        title,
                                        criteriaCount,
                                        criteriaNameVector,
                                        selectedOptions,
                                        productData,
                                        response,
                                        categoryId,
                                        (String) response.get("quoteid")
                                );

                        com.codename1.t.y quoteForm
                                = quoteScreen.buildMainContainer();
                        quoteForm.cf();
                        new com.codename1.t.y();
                        new com.codename1.t.aw();

                    } else {

                        // =========================================================
                        // ===== IF NOT NUMERIC =====
                        // =========================================================
                        com.codename1.t.s errorDialog = new com.codename1.t.s();
                        // The quote call succeeded but the premium is not a number, so the user is
                        // asked to pick other criteria values.
                        host.populateDialog(errorDialog, "Choose Another Combination", "Alert");
                        AppMain.configureDialogLayout(errorDialog);
                    }

                } else {

                    // =========================================================
                    // ===== IF NO RESPONSE =====
                    // =========================================================
                    com.codename1.t.s errorDialog = new com.codename1.t.s();
                    // Reached when the reply lacks "respcode". The message shown is the reply's
                    // "errormessage" entry.
                    host.populateDialog(errorDialog, (String) response.get("errormessage"), "Error");
                    AppMain.configureDialogLayout(errorDialog);
                }

            }

        });

    }

    /**
     * Double.parseDouble decides the result. "12", "1.5" and " 7 " pass. "12,00" throws
     * NumberFormatException and null throws NullPointerException; the catch returns false for
     * both.
     */
    public boolean isNumeric(String str) {

        boolean result = false;

        try {

            Double.parseDouble(str);
            result = true;

        } catch (Exception e) {

            result = false;

        }

        return result;

    }
}
