/*
 * Builds the office-locator screen: a form whose centre holds two pages, one listing locations
 * with a Submit button and one with the network hospital search, under a navigation header.
 * createMainForm must be the entry point, since it assigns the form field that buildTabs hands to
 * NetworkHospitalSearch and that both tab listeners use at click time. State data is read from
 * storage under "state_Hash" and fetched with fetchStateData only when nothing is stored. On
 * Submit, the selected city goes into an XML request, and a positive "locatorcount" in the
 * validated response opens OfficeLocatorForm.
 */
package app.quote;

import com.app.validation.ResponseValidator;
import com.codename1.t.l_2;

import java.util.Hashtable;
import java.util.Vector;

public class LocatorForm
{
  com.codename1.t.as tabs;
  /**
   * Reassigned by both createOfficeLocatorPanel and wrapContent, so after buildTabs it holds the
   * wrapper around the hospital page, not the locator panel.
   */
  com.codename1.t.q mainPanel;
  l_2 locationList;
  /**
   * Null until createMainForm runs; the tab listeners call into it on every click.
   */
  com.codename1.t.y form;
  AppMain app;
  com.codename1.t.y previousForm;
  com.codename1.t.y homeForm;
  /**
   * Its first element is cast to String in buildTabs, so it must be non-empty and hold strings.
   */
  private Vector locations;
  private Hashtable cityResponse;

  public LocatorForm(AppMain app, com.codename1.t.y previousForm, com.codename1.t.y homeForm, Vector locations, Hashtable cityResponse)
  {
    this.app = app;
    this.previousForm = previousForm;
    this.homeForm = homeForm;
    this.locations = locations;
    this.cityResponse = cityResponse;
  }

  public com.codename1.t.as buildTabs()
  {
    this.tabs = new com.codename1.t.as();
    this.tabs.a(0);
    this.tabs.a_("TabsContainer");

    // State list is fetched once from the service and cached in storage
    Object stateObj = com.codename1.i.v.a().f("state_Hash");
    Hashtable stateHash;
    if (stateObj == null) {
      stateHash = fetchStateData();
      com.codename1.i.v.a().a("state_Hash", stateHash);
    } else {
      stateHash = (Hashtable)stateObj;
    }
    // this.form is passed as it stands here, which is why createMainForm assigns it before calling
    // buildTabs.
    NetworkHospitalSearch hospitalSearch = new NetworkHospitalSearch(this.app, this.form, stateHash);
    // elementAt(0) throws ArrayIndexOutOfBoundsException when the locations vector is empty.
    this.tabs.a("Office Locator", createOfficeLocatorPanel((String)this.locations.elementAt(0), this.cityResponse));
    // Called after the locator panel is built, so this call leaves mainPanel pointing at the
    // hospital wrapper.
    this.tabs.a("Network Hospitals", wrapContent(hospitalSearch.buildSearchPage()));

    com.codename1.t.q tabButtons = tabs.bU();

    if (AppConstants.platform.equalsIgnoreCase("ios"))
    {
      // Dividing by 14.285714 gives about 7% of the screen height; for a height of 1000 the strip
      // is set to 70.
      tabButtons.j((int)(AppConstants.screenHeight / 14.285714F));
    }

    // The components at indexes 0 and 1 are cast to the button type below, so any other type there
    // throws ClassCastException.
    com.codename1.t.o firstTab = tabButtons.e(0);
    com.codename1.t.o secondTab = tabButtons.e(1);

    com.codename1.t.d_2 buttonLeft = (com.codename1.t.d_2)firstTab;
    buttonLeft.e((com.codename1.t.aa) null);
    buttonLeft.c((com.codename1.t.aa) null);

    // True only on rim below 490: a height of 480 gives true, 490 gives false.
    if (("rim".equalsIgnoreCase(AppConstants.platform)) && (AppConstants.screenHeight < 490))
    {
      buttonLeft.e(true);
    }
    else
    {
      buttonLeft.e(false);
    }

    // The first tab starts with the selected style and the second with the unselected one,
    // matching the styles the listeners assign.
    if (AppConstants.platform.equalsIgnoreCase("ios"))
    {
      buttonLeft.a_("tabButtonios");
    }
    else
    {
      buttonLeft.a_("TabButtonSelected1");
    }

    com.codename1.t.d_2 buttonRight = (com.codename1.t.d_2)secondTab;
    buttonRight.e((com.codename1.t.aa) null);
    buttonRight.c((com.codename1.t.aa) null);

    if (("rim".equalsIgnoreCase(AppConstants.platform)) && (AppConstants.screenHeight < 490))
    {
      buttonRight.e(true);
    }
    else
    {
      buttonRight.e(false);
    }

    if (AppConstants.platform.equalsIgnoreCase("ios"))
    {
      buttonRight.a_("tabButtonUnselectesIos");
    }
    else
    {
      buttonRight.a_("TabButtonUnselected");
    }

    // Together the two bindings make whichever button fires take the selected style for the
    // platform and the other take the unselected style.
    bindTabSelection(buttonLeft, buttonRight);
    bindTabSelectionAlt(buttonRight, buttonLeft);

    // The same four values are applied to every page, from index 0 up to l() minus one.
    for (int i = 0; i < this.tabs.l(); i++) {
      this.tabs.z(i).bb().b(10, 0, 25, 10);
    }

    return this.tabs;
  }

  /**
   * The first argument receives the selected style when its listener fires, and the second
   * receives the unselected style.
   */
  public void bindTabSelection(final com.codename1.t.d_2 buttonLeft, final com.codename1.t.d_2 buttonRight)
  {
    buttonLeft.a(new com.codename1.t.b.b_2()
    {
      public void a(com.codename1.t.b.a_2 evt)
      {
        if (AppConstants.platform.equalsIgnoreCase("ios"))
        {
          buttonLeft.a_("tabButtonios");
        }
        else {
          buttonLeft.a_("TabButtonSelected1");
        }
        buttonLeft.k(true);
        if (AppConstants.platform.equalsIgnoreCase("ios"))
        {
          buttonRight.a_("tabButtonUnselectesIos");
        }
        else {
          buttonRight.a_("TabButtonUnselected");
        }
        // Reads the form field at click time, so it relies on createMainForm having assigned it.
        LocatorForm.this.form.aL();
      }
    });
  }

  /**
   * Same body as bindTabSelection with the roles swapped; buildTabs passes the right button first
   * so that it becomes the selected one.
   */
  public void bindTabSelectionAlt(final com.codename1.t.d_2 buttonRight, final com.codename1.t.d_2 buttonLeft)
  {
    buttonRight.a(new com.codename1.t.b.b_2()
    {
      public void a(com.codename1.t.b.a_2 evt)
      {
        if (AppConstants.platform.equalsIgnoreCase("ios"))
        {
          buttonRight.a_("tabButtonios");
        }
        else
        {
          buttonRight.a_("TabButtonSelected1");
        }
        buttonRight.k(true);
        if (AppConstants.platform.equalsIgnoreCase("ios"))
        {
          buttonLeft.a_("tabButtonUnselectesIos");
        }
        else
        {
          buttonLeft.a_("TabButtonUnselected");
        }
        LocatorForm.this.form.aL();
      }
    });
  }

  public com.codename1.t.q wrapContent(com.codename1.t.q inner)
  {
    this.mainPanel = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    this.mainPanel.a_("mainCont");

    this.app.styleContainer(this.mainPanel);

    this.mainPanel.h(true);
    this.mainPanel.a(inner);
    return this.mainPanel;
  }

  /**
   * Sets both mainPanel and locationList as side effects; bindSubmitAction reads locationList when
   * Submit is pressed.
   */
  public com.codename1.t.q createOfficeLocatorPanel(String firstCity, Hashtable cityResponse)
  {
    com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    this.mainPanel = mainCont;
    this.mainPanel.a_("mainCont");

    this.app.styleContainer(this.mainPanel);

    // Built from the constructor's locations vector, so the list shows the same entries whose
    // first item buildTabs reads.
    this.locationList = new l_2(this.locations);

    bindLocationList(this.locationList);

    com.codename1.t.q inner = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    com.codename1.t.ae titleLabel = new com.codename1.t.ae("Select Location");
    titleLabel.a_("titleProp1");
    AppMain.themeManager.applyHeaderStyle(titleLabel, com.common.theme.ThemeConstants.topOffset);

    inner.a_("mainCont");
    inner.a(titleLabel);
    inner.a(this.locationList);
    this.locationList.bb().b(1, 1, 25, 25);
    this.locationList.ba().b(1, 1, 25, 25);
    this.locationList.bc().b(1, 1, 25, 25);

    this.mainPanel.a(inner);
    this.mainPanel.a(createSubmitPanel());

    return this.mainPanel;
  }

  public com.codename1.t.q createSubmitPanel()
  {
    com.codename1.t.e.c_2 flowLayout = new com.codename1.t.e.c_2();
    flowLayout.a(4);
    flowLayout.b(4);

    com.codename1.t.q buttonContainer = new com.codename1.t.q(flowLayout);
    buttonContainer.a_("ContainertopMargin");

    // The surrounding spaces widen the label.
    final com.codename1.t.d_2 submitButton = new com.codename1.t.d_2("      Submit      ");

    submitButton.a_("QuoteNonImage");

    bindSubmitAction(submitButton);

    AppMain.buttonStyler.styleNormalButton(submitButton);

    buttonContainer.a(submitButton);

    return buttonContainer;
  }

  public void bindSubmitAction(final com.codename1.t.d_2 submitButton)
  {
    submitButton.a(new com.codename1.t.b.b_2() {
      public void a(com.codename1.t.b.a_2 evt) {
        // The selection is read when the click happens, not when the listener is bound, and is
        // cast to String.
        String city = (String)LocatorForm.this.locationList.E();
        LocatorForm.this.fetchOfficeLocations(city, submitButton);
      }
    });
  }

  public void fetchOfficeLocations(final String city, final com.codename1.t.d_2 submitButton)
  {
    final com.codename1.t.s progressDialog = LocatorForm.this.app.buildMessageDialog("Office Locations...");
    // The dialog is shown before the request and hidden once execute returns.
    progressDialog.cf();

    StringBuffer request = new StringBuffer();
    // Mode 2 with RequestType 13 and the raw city text, all inside a KYCSignReq element.
    request.append("<KYCSignReq>").append("<Mode>").append("2").append("</Mode>");

    request.append("<RequestType>").append(13).append("</RequestType>");

    request.append("<City>").append(city).append("</City>");

    request.append("</KYCSignReq>");

    // The response comes back as the return value, so the handler waits here until it arrives.
    Hashtable response = LocatorForm.this.app.requestProcessor.execute("https://m.insurer.example/kyc/KYCService", request.toString(), true, false);

    ResponseValidator validator = new ResponseValidator();

    // Hidden before validation, so it closes on the failure path as well.
    progressDialog.ch();

    if (validator.validateRespCode(response, LocatorForm.this.app)) {
      try {
        String count = (String)response.get("locatorcount");
        // A "0" count shows "No Records Found."; a missing or non-numeric count throws
        // NumberFormatException and ends in "Unknown Error."
        if (Integer.parseInt(count) > 0) {
          // City and response are stored on the app before the next page is built.
          LocatorForm.this.app.locatorReplies.setName(city);
          LocatorForm.this.app.locatorReplies.setCityResponse(response);

          new OfficeLocatorForm(LocatorForm.this.homeForm, submitButton.aK(), LocatorForm.this.app, city, response).createLocatorPage().cf();
        } else {
          com.codename1.t.s dialog = new com.codename1.t.s();

          LocatorForm.this.app.populateDialog(dialog, "No Records Found.", "Office Locators");

          AppMain.configureDialogLayout(dialog);
        }
      } catch (Exception e) {
        com.codename1.t.s dialog = new com.codename1.t.s();

        LocatorForm.this.app.populateDialog(dialog, "Unknown Error.", "Office Locators");

        AppMain.configureDialogLayout(dialog);
      }
    }
  }

  public void bindLocationList(final l_2 list)
  {
    list.a(new com.codename1.t.b.b_2() {
      public void a(com.codename1.t.b.a_2 evt) {
        String city = (String)list.E();
      }
    });
  }

  public com.codename1.t.y createMainForm()
  {
    // Assigned before buildTabs runs, because the hospital search and the tab listeners depend on
    // this field.
    this.form = new com.codename1.t.y();
    this.form.a(new com.codename1.t.e.a_2());

    this.app.attachBackHandler(this.form, this.previousForm);

    this.form.a("Center", buildTabs());
    this.form.a("North", this.app.buildNavHeader(this.previousForm, "Office Locator", this.homeForm));

    return this.form;
  }

  public Hashtable fetchStateData()
  {
    StringBuffer request = new StringBuffer();
    // Mode 1 with RequestType 14, inside a ProposalRef element, with no city.
    request.append("<ProposalRef>").append("<RequestType>").append(14);
    request.append("</RequestType>").append("<Mode>").append("1").append("</Mode>");
    request.append("</ProposalRef>");

    Hashtable response = this.app.requestProcessor.execute("https://m.insurer.example/kyc/KYCService", request.toString(), true, false);

    ResponseValidator validator = new ResponseValidator();

    // The whole response table is returned only when the response code validates; otherwise the
    // result is null, and buildTabs passes that null on.
    if (validator.validateRespCode(response, this.app)) {
      return response;
    }
    return null;
  }
}
