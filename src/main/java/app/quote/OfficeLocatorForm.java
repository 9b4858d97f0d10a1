/*
 * Builds a page that lists office locator entries held in a Hashtable. createLocatorPage combines
 * the header from app.buildNavHeader with the content from createLocatorScreen, which stacks the
 * title header from createLogoHeader over the list of office cards from createLocatorList. Each
 * card holds six label and value rows made by createLocatorRow. The field formContainer keeps only
 * the content from the latest createLocatorScreen call. Style names and settings branch on
 * AppConstants.platform, with a separate small-screen case for "rim" below height 490.
 */
package app.quote;

import com.common.theme.ThemeConstants;
import java.util.Hashtable;

public class OfficeLocatorForm {

    com.codename1.t.q formContainer;
    RenderTheme styles = RenderTheme.getInstance();
    private com.codename1.t.y homeForm;
    private com.codename1.t.y previousForm;
    private AppMain app;
    private String title;
    private Hashtable locatorData;

    public OfficeLocatorForm(com.codename1.t.y homeForm, com.codename1.t.y previousForm, AppMain app, String title, Hashtable locatorData) {
        this.homeForm = homeForm;
        this.previousForm = previousForm;
        this.app = app;
        this.title = title;
        this.locatorData = locatorData;
    }

    /**
     * The header's back target is previousForm, passed to the constructor, so the Back action goes
     * to the screen that opened this one.
     */
    public com.codename1.t.y createLocatorPage() {
        com.codename1.t.y pageForm = new com.codename1.t.y();
        pageForm.a(new com.codename1.t.e.a_2());
        app.applyIosHeaderPadding(pageForm);
        app.attachBackHandler(pageForm, previousForm);

        pageForm.a("North", app.buildNavHeader(previousForm, "Office Locators", homeForm));

        // Uses the title and data stored by the constructor; createLocatorScreen itself takes them
        // as arguments, so it can also be called with other data.
        com.codename1.t.q mainCont = createLocatorScreen(title, locatorData);
        pageForm.a("Center", mainCont);

        return pageForm;
    }

    public com.codename1.t.q createLocatorScreen(String title, Hashtable locatorData) {
        formContainer = new com.codename1.t.q(new com.codename1.t.e.a_2());
        formContainer.a_("mainCont");
        app.styleContainer(formContainer);

        formContainer.a("North", createLogoHeader(title));

        com.codename1.t.q locatorList = createLocatorList(locatorData);
        formContainer.a("Center", locatorList);

        return formContainer;
    }
    
    public com.codename1.t.q createLocatorList(Hashtable locatorData) {
        com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        mainCont.a_("mainCont");
        mainCont.h(true);
      
        // locatorcount must hold a decimal integer as a String; Integer.parseInt throws
        // NumberFormatException when it is missing or not numeric, and "0" yields an empty list.
        String count = (String) locatorData.get("locatorcount");
        // Entries are numbered from 1, so a count of "3" reads locator1, locator2 and locator3; an
        // entry that is not present gives a null locator and the get calls below throw.
        for (int i = 1; i <= Integer.parseInt(count); i++) {
            Hashtable locator = (Hashtable) locatorData.get("locator" + i);
            com.codename1.t.q officeCard = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
            if ("ios".equalsIgnoreCase(AppConstants.platform)) {
            	officeCard.a_("BorderImageContainerIos");
            } else {
            	officeCard.a_("BorderImageContainer");
            }
            // Same small-screen test as in createLocatorRow: platform "rim" with
            // AppConstants.screenHeight under 490, so a height of 480 takes this branch and 490
            // does not.
            if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            	officeCard.h(true);
            }
            // Keys are read exactly as spelled here, including "adress" and "emailfax"; a missing
            // key passes null to createLocatorRow, whose data.length() call then throws
            // NullPointerException.
            officeCard.a(createLocatorRow("Address", (String) locator.get("adress")));
            officeCard.a(createLocatorRow("ContactPerson", (String) locator.get("contactperson")));
            officeCard.a(createLocatorRow("Tel No", (String) locator.get("telephone")));
            officeCard.a(createLocatorRow("Mobile", (String) locator.get("mobile")));
            officeCard.a(createLocatorRow("Email", (String) locator.get("emailfax")));
            officeCard.a(createLocatorRow("Type of Office", (String) locator.get("typeofoffice")));
            mainCont.a(officeCard);
        }
        return mainCont;
    }
    
    /**
     * Prefixes the label with ": ", so "Mobile" shows as "Mobile: ". A value of 41 or more
     * characters goes into the row as a com.codename1.t.at; 40 or fewer goes into a
     * com.codename1.t.ae inside a container built with flowLayout.
     */
    public com.codename1.t.q createLocatorRow(String label, String data) {
        com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2();
        flowLayout.a(0);
        flowLayout.b(1);
        com.codename1.t.q row = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
        row.a_("borderContUiidPropInner");
        com.codename1.t.ae titleLabel = new com.codename1.t.ae(label + ": ");
        titleLabel.a_("titleUiidProp");
        if ("rim".equalsIgnoreCase(AppConstants.platform) && AppConstants.screenHeight < 490) {
            titleLabel.e(true);
        }
        titleLabel.aZ().e(ThemeConstants.borderColor);
        styles.applyBorderStyle(titleLabel);
        row.a(titleLabel);
        if (data.length() > 40) {
            com.codename1.t.at valueText = new com.codename1.t.at(data);
            valueText.a_("dataUiid");
            valueText.e(false);
            valueText.c(false);
            valueText.f(true);
            valueText.aZ().e(0x333333);
            styles.applyMarginTextStyle(valueText);
            row.a(valueText);
          }else{
            // Only this branch uses flowLayout, and these calls replace the values set when it was
            // created, so a(4) here is what the container gets instead of a(0).
            flowLayout.a(4);
            flowLayout.b(1);
            com.codename1.t.q valueContainer = new com.codename1.t.q(flowLayout);
            valueContainer.a_("mainCont");
            com.codename1.t.ae valueText = new com.codename1.t.ae(data);
            valueText.a_("dataUiid");
            valueText.aZ().e(0x333333);
            styles.applyMarginStyle(valueText);
            valueContainer.a(valueText);
            row.a(valueContainer);
          }
        return row;
      }
    
    
    /**
     * Returns a container holding topLine, the title label and bottomLine in that order; the two
     * line containers receive identical settings.
     */
    public com.codename1.t.q createLogoHeader(String title) {

        com.codename1.t.ae titleLabel = new com.codename1.t.ae(title);

        titleLabel.a_("Logo");
        styles.applyFooterStyle(titleLabel);

        com.codename1.t.q bottomLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q topLine = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        com.codename1.t.q logoContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));

        logoContainer.a_("mainCont");
        bottomLine.a_("UnderLineUiid");
        bottomLine.i(50);
        bottomLine.j(2);
        topLine.a_("UnderLineUiid");
        topLine.i(50);
        topLine.j(2);
        // Both branches pass the same colour constant and values, so the header comes out the same
        // on every platform.
        if ("ios".equalsIgnoreCase(AppConstants.platform)) {
              bottomLine.aZ().a(ThemeConstants.primaryColor);
              topLine.aZ().a(ThemeConstants.primaryColor);
              topLine.aZ().h(255);
              bottomLine.aZ().h(255);
              titleLabel.aZ().e(ThemeConstants.primaryColor);
        } else {
              topLine.aZ().a(ThemeConstants.primaryColor);
              bottomLine.aZ().a(ThemeConstants.primaryColor);
              topLine.aZ().h(255);
              bottomLine.aZ().h(255);
              titleLabel.aZ().e(ThemeConstants.primaryColor);
        }
        logoContainer.a(topLine);
        logoContainer.a(titleLabel);
        logoContainer.a(bottomLine);
        
        return logoContainer;
        
    }
    
}
