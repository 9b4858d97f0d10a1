/*
 * Drives a network-hospital search form whose state, city and area choices cascade through server
 * requests. The constructor loads the first state list from stateData, and buildSearchPage puts a
 * three-option network-type selector above the form from buildSearchForm. Changing network type
 * swaps the state list and sets appTypeCode, which each of the three requests built here sends. A
 * state change fetches that state's cities into cityBox and a city change fetches areas into
 * areaBox. Submit posts the chosen values and the typed hospital name, then opens a no-result
 * dialog, a detail form or a HospitalListScreen depending on how many hospitals come back.
 */
package app.quote;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;
import com.codename1.t.k_2;
import com.codename1.t.l_2;

import java.util.Hashtable;
import java.util.Vector;

public class NetworkHospitalSearch {
    
    AppMain app;
    com.codename1.t.y parentForm;
    /**
     * Holds one nested table per network type under "nhstates", "anhstates" and "pnhstates", each
     * with "noofstates" and "state1" onward, as loadStates reads them.
     */
    private Hashtable stateData;
    /**
     * Each box's list starts with a placeholder entry, and the handlers below branch on whether
     * that box's D() is 0.
     */
    Vector stateList;
    k_2 stateBox;
    k_2 cityBox;
    k_2 areaBox; 
    com.codename1.t.av hospitalNameField;
    /**
     * Kept as a field rather than a local because the cancel command built in buildHospitalDialog
     * reaches it from its own handler.
     */
    com.codename1.t.s resultDialog;
    /**
     * Starts at "1" to match the first network type and the "nhstates" list the constructor loads;
     * bindNetworkTypeChange keeps it in step with the selector.
     */
    String appTypeCode = "1";
    
    public NetworkHospitalSearch(AppMain app, 
                                 com.codename1.t.y parentForm,
                                 Hashtable stateData) {
    
        this.app = app;
        this.parentForm = parentForm;
        this.stateData = stateData;
        
        // Must run after stateData is assigned, since loadStates reads it, and before
        // buildSearchForm, which builds stateBox from this list.
        this.stateList = loadStates("nhstates");
    }
    
    public com.codename1.t.q buildSearchPage() {
        com.codename1.t.q pageContainer = new com.codename1.t.q();
        app.styleContainer(pageContainer);
        pageContainer.a(new com.codename1.t.e.a_2());
        
        // Option order matters: bindNetworkTypeChange maps D() values 0, 1 and 2 to codes "1",
        // "2", "3" and to the nhstates, anhstates and pnhstates keys in this order.
        l_2 networkType = new l_2 (new String[]{"Network Hospitals",
                                     "Agreed Network Hospitals",
                                     "Preferred Network Hospitals"});
        
        bindNetworkTypeChange(networkType);
        styleNetworkTypeTabs(networkType);
        
        pageContainer.a("North",networkType);
        
        pageContainer.a("Center", buildSearchForm(this.parentForm));
        
        return pageContainer;
    }
    
    public Vector loadStates(String stateListKey) {
        Vector states = new Vector();
        // The placeholder goes first so real states follow the 1-based "stateN" keys: a
        // "noofstates" of "2" yields Select State, state1, state2.
        states.add("Select State");
        
        
        Hashtable stateHash = (Hashtable) this.stateData.get(stateListKey);
        
        // A missing stateListKey entry or a non-numeric count throws here; nothing catches it.
        int stateCount = Integer.parseInt((String)stateHash.get("noofstates"));
        
        for(int i = 1;i<=stateCount;i++) {
            String state = (String) stateHash.get("state"+i);
            states.add(state);
        }
        
        return states;
    }
    
    public com.codename1.t.q buildSearchForm (com.codename1.t.y targetForm) {
        
        com.codename1.t.q container = new com.codename1.t.q ( new com.codename1.t.e.b_2(2));
        container.a_("mainCont");
        
        com.codename1.t.ae stateDescription = new com.codename1.t.ae("State");
        stateDescription.a_("titleProp1");        
        AppMain.themeManager.applyHeaderStyle(stateDescription,ThemeConstants.topOffset);
                
        // Built from the current stateList; later network-type changes give it a new model instead
        // of creating a new box.
        this.stateBox = new k_2(this.stateList);
        
        stateBox.c("Select State");
        // Each bind call comes right after its box is assigned, because the listeners read the
        // stateBox, cityBox and areaBox fields.
        bindStateChange();
        
        com.codename1.t.ae cityDescription = new com.codename1.t.ae("City");
        cityDescription.a_("titleProp1");        
        AppMain.themeManager.applyHeaderStyle(cityDescription,ThemeConstants.topOffset);
        
        // City and area boxes get no list here; the state and city handlers later give them lists
        // headed by "Select City" and "Select Area".
        this.cityBox = new k_2();
        cityBox.c("Select City");
        bindCityChange();
        
        com.codename1.t.ae areaDescription = new com.codename1.t.ae("Area");
        areaDescription.a_("titleProp1");        
        AppMain.themeManager.applyHeaderStyle(areaDescription,ThemeConstants.topOffset);
        
        this.areaBox = new k_2();
        areaBox.c("Select Area");
        bindAreaChange();
        
        com.codename1.t.ae hospitalNameLabel = new com.codename1.t.ae("Hospital Name");
        hospitalNameLabel.a_("titleProp1");        
        AppMain.themeManager.applyHeaderStyle(hospitalNameLabel,ThemeConstants.topOffset);
        
        this.hospitalNameField = new com.codename1.t.av();
        hospitalNameField.a_("emailTextField");
                
        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.a(4);
        layout.b (4);
        com.codename1.t.q buttonContainer = new com.codename1.t.q (layout);
        buttonContainer.a_("ContainertopMargin");
        com.codename1.t.d_2 submitButton = new com.codename1.t.d_2("  Submit  ");
        submitButton.a_("Quote");
                
        bindSubmitAction (submitButton);
        
        AppMain.buttonStyler.styleNormalButton(submitButton);
        buttonContainer.a(submitButton);
   
        container.a (stateDescription);
        container.a (this.stateBox);
        container.a (cityDescription);
        container.a (this.cityBox);
        container.a (areaDescription);
        container.a (this.areaBox);
        container.a (hospitalNameLabel);
        container.a (this.hospitalNameField);
        container.a (buttonContainer);
        
        return container;
    }
    
    public void bindSubmitAction (final com.codename1.t.d_2 submitButton) {
        
        submitButton.a (new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                // Nothing is sent when validateSelection returns false, which happens only when
                // all three boxes have D() equal to 0.
                if(validateSelection()) {
                    com.codename1.t.s message = app.buildMessageDialog("Getting Hospitals");
                    message.cf();
                    
                    Hashtable response = new Hashtable();
                    
                    //Request data
                    StringBuffer httpRequest = new StringBuffer();
        
                    httpRequest.append("<ProposalRef>").append("<RequestType>");
                    httpRequest.append(9);
                    httpRequest.append("</RequestType>").append("<Mode>");
                    httpRequest.append("1").append("</Mode>");
                    // A box whose D() is 0 contributes an empty element, so choosing only a state
                    // sends a filled State element and empty City and Area elements.
                    if(stateBox.D()==0)
                        httpRequest.append("<State>").append("").append("</State>");
                    else
                    {
                        httpRequest.append("<State>").append((String)stateBox.E())
                            .append("</State>");
                    }
                    if(cityBox.D()==0)
                        httpRequest.append("<City>").append("").append("</City>");
                    else {
                        httpRequest.append("<City>").append((String)cityBox.E())
                            .append("</City>"); 
                    }
                    if(areaBox.D()==0)
                        httpRequest.append("<Area>").append("").append("</Area>");
                    else {
                        httpRequest.append("<Area>").append((String)areaBox.E())
                            .append("</Area>");
                    }
                    // The free-typed name goes through escapeXml so characters such as & or < in
                    // it cannot break the element structure of the request.
                    httpRequest.append("<Hospital>").append(escapeXml(hospitalNameField.r()))
                        .append("</Hospital>");
                    httpRequest.append("<AppTypeCode>").append(appTypeCode).append("</AppTypeCode>");
                    httpRequest.append("</ProposalRef>");
        
                    // Submit uses request type 9, the state handler 10 and the city handler 11,
                    // all posted to the same service with the same two flags.
                    response = app.requestProcessor.execute("https://m.insurer.example/cust_kyc/KYCService",httpRequest.toString(),true,false);
                    boolean result = new ResponseValidator().validateRespCode(response,app);
                
                    message.ch();
                
                    if(result) {
                        // A missing or non-numeric "noofhospitals" throws here; otherwise 0 builds
                        // the no-hospital dialog, 1 passes the whole response to
                        // HospitalDetailsForm, and 2 or more passes it to HospitalListScreen,
                        // which reads the same "noofhospitals" and "hospitalN" keys.
                        int count = Integer.parseInt((String) response.get("noofhospitals"));
                        if(count == 0)
                        {       
                                // resultDialog is assigned before buildHospitalDialog runs, and
                                // the cancel command there reads the field only when triggered, so
                                // it acts on this dialog.
                                resultDialog = new com.codename1.t.s();
                                resultDialog.c("DialogUiidCustom");
                                
                                com.codename1.t.q dialogContent = resultDialog.bT();
                                dialogContent.a(new com.codename1.t.e.a_2());
                                dialogContent.a("Center", buildHospitalDialog(" Hospital "));
                                resultDialog.a((com.codename1.t.a.h) null);
                                resultDialog.b((com.codename1.t.a.h) null);
                                resultDialog.cf();
                        }
                        else if(count == 1) {
                                // With exactly one hospital the response itself, not a row table,
                                // reaches HospitalDetailsForm with the true flag; both non-empty
                                // branches use AppMain.mainForm as the home form.
                                new HospitalDetailsForm(app, 
                                        response, 
                                        submitButton.aK(), 
                                        AppMain.mainForm, 
                                        true)
                                    .buildForm()
                                    .cf();
                            
                        }
                        else {
                                new HospitalListScreen (app, 
                                        parentForm, 
                                        AppMain.mainForm, 
                                        response)
                                    .buildHospitalPage()
                                    .cf();
                        }
                    }
                }
            }
        });
    }
    
    // Escapes user-typed text before it is placed inside the XML request
    private static String escapeXml(String text) {
        // A null input returns null; otherwise each &, < and > becomes its entity and every other
        // character is copied, so "A&B <C>" becomes "A&amp;B &lt;C&gt;".
        if (text == null) {
            return null;
        }
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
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
                default:
                    escaped.append(ch);
            }
        }
        return escaped.toString();
    }
    
    public boolean validateSelection() {
        // Only the all-zero case is rejected: a state chosen alone, with city and area still at 0,
        // passes.
        if(stateBox.D()==0 && cityBox.D() == 0 && areaBox.D() == 0) {
            com.codename1.t.s dialog = new com.codename1.t.s();
            app.populateDialog(dialog, "Not a Valid Selection", "Selection");
            AppMain.configureDialogLayout(dialog);
            return false;
        }
        return true;
    }
    
    public void bindStateChange() {
        
        stateBox.a(new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                 // A non-zero state sends request type 10 with the chosen state and appTypeCode; a
                 // valid response replaces the city list, an invalid one leaves cityBox with its
                 // previous list.
                 if(stateBox.D()!=0)
                {
                    com.codename1.t.s message = app.buildMessageDialog("processing...");
                    message.cf();

                    Vector cityList = new Vector();
                    cityList.add("Select City");

                    Hashtable response = new Hashtable();

                    //Request data
                    StringBuffer httpRequest = new StringBuffer();

                    httpRequest.append("<ProposalRef>").append("<RequestType>");
                    httpRequest.append(10);
                    httpRequest.append("</RequestType>").append("<Mode>");
                    httpRequest.append("1").append("</Mode>");
                    httpRequest.append("<State>").append((String)stateBox.E())
                                .append("</State>");
                    httpRequest.append("<AppTypeCode>").append(appTypeCode).append("</AppTypeCode>");
                    httpRequest.append("</ProposalRef>");

                    response = app.requestProcessor.execute("https://m.insurer.example/cust_kyc/KYCService",httpRequest.toString(),true,false);
                    boolean result = new ResponseValidator().validateRespCode(response,app);
                
                    message.ch();

                    if(result) {
                        // A missing or non-numeric "citycount" throws here; a count of "2" gives
                        // Select City, city1, city2.
                        int citylistCount = Integer.parseInt((String) response.get("citycount"));

                        for (int i=1;i<=citylistCount;i++)
                        {
                            String name = (String)response.get("city"+i);
                            cityList.add(name);
                        }
                        com.codename1.t.f.d_2 cityModel = new com.codename1.t.f.d_2(cityList);

                        cityBox.a(cityModel);
                    }
                }
                else
                {
                    // Returning to the placeholder resets both city and area lists, since any
                    // areas shown belonged to the earlier state and city.
                    Vector cityList = new Vector();
                    cityList.add("Select City");

                    com.codename1.t.f.d_2 cityModel = new com.codename1.t.f.d_2(cityList);

                    cityBox.a(cityModel);
                    
                    // Reset AreaList Now
                    Vector areaList = new Vector();
                    areaList.add("Select Area");

                    com.codename1.t.f.d_2 areaModel = new com.codename1.t.f.d_2(areaList);
                    areaBox.a(areaModel);
                }          
            }
        });
    }
    
    public void bindCityChange() {
        cityBox.a(new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                // A non-zero city sends request type 11 carrying the current state as well as the
                // city; an invalid response leaves areaBox unchanged.
                if (cityBox.D() != 0) {
                    com.codename1.t.s message = app.buildMessageDialog("processing...");
                    message.cf();
            
                    Vector areaList = new Vector();
                    areaList.add("Select Area");
            
                    Hashtable response = new Hashtable();
            
                    //Request data
                    StringBuffer httpRequest = new StringBuffer();
        
                    httpRequest.append("<ProposalRef>").append("<RequestType>");
                    httpRequest.append(11);
                    httpRequest.append("</RequestType>").append("<Mode>");
                    httpRequest.append("1").append("</Mode>");
                    httpRequest.append("<State>").append((String)stateBox.E())
                                .append("</State>");
                    httpRequest.append("<City>").append((String)cityBox.E())
                                .append("</City>");
                    httpRequest.append("<AppTypeCode>").append(appTypeCode).append("</AppTypeCode>");
                    httpRequest.append("</ProposalRef>");
        
                    response = app.requestProcessor.execute("https://m.insurer.example/cust_kyc/KYCService",httpRequest.toString(),true,false);
                    boolean result = new ResponseValidator().validateRespCode(response,app);
                
                    message.ch();
                
                    if(result) {
                        // A missing or non-numeric "areacount" throws here; a count of "3" gives
                        // Select Area, area1, area2, area3.
                        int arealistCount = Integer.parseInt((String) response.get("areacount"));
                        for (int i=1;i<=arealistCount;i++)
                        {
                            String name = (String)response.get("area"+i);
                            areaList.add(name);
                        }
                        com.codename1.t.f.d_2 areaModel = new com.codename1.t.f.d_2(areaList);
                        areaBox.a(areaModel);
                    }
                }
                else {
                    // Only the area list is reset here; the state choice and the city list stay as
                    // they are.
                    Vector areaList = new Vector();
                    areaList.add("Select Area");
                        
                    com.codename1.t.f.d_2 areaModel = new com.codename1.t.f.d_2(areaList);
                    areaBox.a(areaModel);
                        
                }
            }
        });
    }
    
    public void bindAreaChange() {
        areaBox.a(new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt){ }
        });
    }
            
    public void bindNetworkTypeChange(final l_2 networkType) {
        
        networkType.a (new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                // Each index sets both appTypeCode and stateList; a D() value outside 0 to 2
                // changes neither and re-applies the current list below.
                int index = networkType.D();
                if(index == 0) {
                    appTypeCode = "1";
                    stateList = loadStates("nhstates");
                }
                if(index == 1) {
                    appTypeCode = "2";
                    stateList = loadStates("anhstates");
                }
                if(index == 2) {
                    appTypeCode = "3";
                    stateList = loadStates("pnhstates");
                }
                
                // The fresh model puts the "Select State" placeholder back at the head of
                // stateBox; cityBox and areaBox are not touched by this handler.
                stateBox.a (new com.codename1.t.f.d_2 (stateList));
                stateBox.aL();
            }
        });
                
    }
        
    public void styleNetworkTypeTabs (l_2 networkType) {
        
        networkType.aZ().e(ThemeConstants.primaryColor);
        networkType.bb().e(ThemeConstants.primaryColor);
        networkType.bc().e(ThemeConstants.primaryColor);
        networkType.ba().e(ThemeConstants.primaryColor);
        
        AppMain.themeManager.applyContainerStyle(networkType);
    }
   
    /**
     * Called only from buildHospitalDialog in this file, as the body of the zero-result dialog.
     */
    public com.codename1.t.q buildNoHospitalsPage() {
        
        com.codename1.t.q container = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        container.a_("mainContListeee");
        
        com.codename1.t.at info = new com.codename1.t.at(" No Hospitals Avialable,Please change Selection");
        info.a_("1");
        
        RenderTheme.getInstance().applyLabelColorAlt(info,ThemeConstants.borderColor);
        
        container.a(info);        
        
        return container;        
    }
    
    /**
     * The title row holds the title in the centre, the cancel button east and
     * app.buildEmptyFooter() south, with buildNoHospitalsPage below it.
     */
    public com.codename1.t.q buildHospitalDialog(String title) {
        
        com.codename1.t.q container = new com.codename1.t.q(new com.codename1.t.e.a_2());
        container.a_("MainContUiid");
        
        com.codename1.t.ae titleDescription = new com.codename1.t.ae(title);
        titleDescription.a_("titleDialog");
        
        com.codename1.t.aa inActiveIcon = app.resources.e("cancelInActive.png");
        com.codename1.t.aa activeIcon = app.resources.e("cancelActive.png");
        
        com.codename1.t.n cancelCommand = new com.codename1.t.n("",activeIcon)
        {
            @Override
            public void a (com.codename1.t.b.a_2 evt) {
                // Reads resultDialog at event time, so it depends on the submit handler having
                // assigned the field before the dialog opens.
                resultDialog.ch();
            }
        };
        
        cancelCommand.c(inActiveIcon);
        com.codename1.t.d_2 cancelButton = new com.codename1.t.d_2(cancelCommand);
        cancelButton.a_("backUIIDBlueProp");

          
        com.codename1.t.q titleContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
        titleContainer.a_("FooterContainerddd");
        
        com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);
        titleLabel.a_("titleCategory");
        AppMain.themeManager.applyLabelColor(titleLabel,ThemeConstants.primaryColor);
        titleContainer.a("Center", titleLabel);
        
        titleContainer.a("East", cancelButton);
        
        titleContainer.a("South", app.buildEmptyFooter());

        container.a("Center",buildNoHospitalsPage());  
        
        container.a("North",titleContainer);
        
        return container;
    }
}
