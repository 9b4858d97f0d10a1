package app.quote;

import com.common.theme.ThemeConstants;
import java.util.Hashtable;

/**
 * Shows a titled list of office entries read from a Hashtable of parsed locator data.
 */
public class OfficeLocatorForm {

    com.codename1.t.q formContainer;
    RenderTheme styles = RenderTheme.getInstance();
    private com.codename1.t.y headerContainer;
    private com.codename1.t.y contentForm;
    private AppMain app;
    private String title;
    private Hashtable locatorData;

    public OfficeLocatorForm(com.codename1.t.y header, com.codename1.t.y content, AppMain app, String title, Hashtable locatorData) {
        this.headerContainer = header;
        this.contentForm = content;
        this.app = app;
        this.title = title;
        this.locatorData = locatorData;
    }

    /**
     * The header's back target is the container passed to the constructor, so the Back action goes
     * to the screen that opened this one.
     */
    public com.codename1.t.y createLocatorPage() {
        com.codename1.t.y pageForm = new com.codename1.t.y();
        pageForm.a(new com.codename1.t.e.a_2());
        app.applyIosHeaderPadding(pageForm);
        app.attachBackHandler(pageForm, contentForm);

        pageForm.a((Object) "North", (com.codename1.t.o) app.buildNavHeader(contentForm, "Office Locators", headerContainer));

        com.codename1.t.q mainCont = createLocatorScreen(title, locatorData);
        pageForm.a((Object) "Center", (com.codename1.t.o) mainCont);

        return pageForm;
    }

    public com.codename1.t.q createLocatorScreen(String title, Hashtable locatorData) {
        formContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
        formContainer.a_("mainCont");
        app.styleContainer(formContainer);

        formContainer.a((Object) "North", (com.codename1.t.o) createLogoHeader(title));

        com.codename1.t.q locatorList = createLocatorList(locatorData);
        formContainer.a((Object) "Center", (com.codename1.t.o) locatorList);

        return formContainer;
    }
    
    /**
     * Reads "locatorcount" and then the entries "locator1" to "locatorN"; the numbering starts at
     * 1 and includes N. A missing or non-numeric count makes parseInt throw; a count of zero
     * produces an empty list.
     */
    public com.codename1.t.q createLocatorList(Hashtable locatorData) {
        com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainCont.a_("mainCont");
        mainCont.h(true);
      
        String count = (String) locatorData.get("locatorcount");
        for (int i = 1; i <= Integer.parseInt(count); i++) {
            // Each numbered entry must exist. A missing entry leaves locator null, and the first
            // get on it throws.
            Hashtable locator = (Hashtable) locatorData.get("locator" + i);
            com.codename1.t.q borderContainerProp = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            	borderContainerProp.a_("BorderImageContainerIos");
            } else {
            	borderContainerProp.a_("BorderImageContainer");
            }
            // Small BlackBerry screens make each office card scrollable.
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            	borderContainerProp.h(true);
            }
            // The key "adress" is used exactly as spelled. Changing it here without changing the
            // parsed data would leave the address empty.
            borderContainerProp.a(createLocatorRow("Address", (String) locator.get("adress")));
            borderContainerProp.a(createLocatorRow("ContactPerson", (String) locator.get("contactperson")));
            borderContainerProp.a(createLocatorRow("Tel No", (String) locator.get("telephone")));
            borderContainerProp.a(createLocatorRow("Mobile", (String) locator.get("mobile")));
            borderContainerProp.a(createLocatorRow("Email", (String) locator.get("emailfax")));
            borderContainerProp.a(createLocatorRow("Type of Office", (String) locator.get("typeofoffice")));
            mainCont.a(borderContainerProp);
        }
        return mainCont;
    }
    
    /**
     * Each value must be non-null because its length is read. Values longer than 40 characters go
     * into a multi-line text area, so long addresses wrap; shorter ones fit in a single label.
     */
    public com.codename1.t.q createLocatorRow(String label, String data) {
        com.codename1.t.e.c_2 boxLayout = new com.codename1.t.e.c_2();
        boxLayout.a(0);
        boxLayout.b(1);
        com.codename1.t.q addressRow = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        addressRow.a_("borderContUiidPropInner");
        com.codename1.t.ae labelText = new com.codename1.t.ae(label + ": ");
        labelText.a_("titleUiidProp");
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            labelText.e(true);
        }
        labelText.aZ().e(ThemeConstants.borderColor);
        styles.applyBorderStyle(labelText);
        addressRow.a((com.codename1.t.o) labelText);
        if (data.length() > 40) {
            com.codename1.t.at addressData = new com.codename1.t.at(data);
            addressData.a_("dataUiid");
            addressData.e(false);
            addressData.c(false);
            addressData.f(true);
            addressData.aZ().e(0x333333);
            styles.applyMarginTextStyle(addressData);
            addressRow.a(addressData);
          }else{
            new com.codename1.t.e.c_2();
            // The layout object is shared with the first setup above; these calls replace the
            // earlier values before it is used for the short-value row.
            boxLayout.a(4);
            boxLayout.b(1);
            com.codename1.t.q rowData = new com.codename1.t.q(boxLayout);
            rowData.a_("mainCont");
            com.codename1.t.ae addressData = new com.codename1.t.ae(data);
            addressData.a_("dataUiid");
            addressData.aZ().e(0x333333);
            styles.applyMarginStyle(addressData);
            rowData.a((com.codename1.t.o) addressData);
            addressRow.a(rowData);
          }
        return addressRow;
      }
    
    
    /**
     * Places the title between two 50 by 2 underline bars. Both platform branches currently apply
     * the same colours.
     */
    public com.codename1.t.q createLogoHeader(String title) {

        com.codename1.t.ae logoCont = new com.codename1.t.ae(title);

        logoCont.a_("Logo");
        styles.applyFooterStyle(logoCont);

        com.codename1.t.q underLineLeft = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q underLineRight = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q logoContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));

        logoContainer.a_("mainCont");
        underLineLeft.a_("UnderLineUiid");
        underLineLeft.i(50);
        underLineLeft.j(2);
        underLineRight.a_("UnderLineUiid");
        underLineRight.i(50);
        underLineRight.j(2);
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
              underLineLeft.aZ().a(ThemeConstants.primaryColor);
              underLineRight.aZ().a(ThemeConstants.primaryColor);
              underLineRight.aZ().h(255);
              underLineLeft.aZ().h(255);
              logoCont.aZ().e(ThemeConstants.primaryColor);
        } else {
              underLineRight.aZ().a(ThemeConstants.primaryColor);
              underLineLeft.aZ().a(ThemeConstants.primaryColor);
              underLineRight.aZ().h(255);
              underLineLeft.aZ().h(255);
              logoCont.aZ().e(ThemeConstants.primaryColor);
        }
        logoContainer.a(underLineRight);
        logoContainer.a((com.codename1.t.o) logoCont);
        logoContainer.a(underLineLeft);
        
        return logoContainer;
        
    }
    
}
