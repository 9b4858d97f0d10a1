package app.quote;

import com.app.validation.ResponseValidator;
import com.codename1.t.l_2;

import java.util.Hashtable;
import java.util.Vector;

public class LocatorForm
{
  com.codename1.t.as tabs;
  com.codename1.t.q mainPanel;
  l_2 locationList;
  com.codename1.t.y form;
  AppMain app;
  com.codename1.t.y bodyLayout;
  com.codename1.t.y resultsLayout;
  private Vector locations;
  private Hashtable stateOptions;

  public LocatorForm(AppMain app, com.codename1.t.y bodyLayout, com.codename1.t.y resultsLayout, Vector locations, Hashtable stateOptions)
  {
    this.app = app;
    this.bodyLayout = bodyLayout;
    this.resultsLayout = resultsLayout;
    this.locations = locations;
    this.stateOptions = stateOptions;
  }

  /**
   * Must run after createMainForm has set this.form, because the hospital search and both tab
   * listeners use that form; building tabs first hands them a null form.
   */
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
    // Tab order matters: the office tab must be added first so it becomes button 0 (left) and the
    // hospital tab button 1 (right), as the casts below assume.
    NetworkHospitalSearch offSearch = new NetworkHospitalSearch(this.app, this.form, stateHash);
    // Needs at least one entry in locations, or elementAt(0) throws
    // ArrayIndexOutOfBoundsException.
    this.tabs.a("Office Locator", createOfficeLocatorPanel((String)this.locations.elementAt(0), this.stateOptions));
    this.tabs.a("Network Hospitals", wrapContent(offSearch.buildSearchPage()));

    com.codename1.t.q tabCont = tabs.bU();

    if (AppConstants.platform.equalsIgnoreCase("ios"))
    {
      // Dividing by 14.285714 gives about 7% of screen height, e.g. 1000 px gives 70.
      tabCont.j((int)(AppConstants.screenHeight / 14.285714F));
    }

    // Assumes exactly the two tabs added above, and that each tab button is a d_2; any other
    // component fails the casts below.
    com.codename1.t.o buttonA = tabCont.e(0);
    com.codename1.t.o buttonB = tabCont.e(1);

    com.codename1.t.d_2 buttonLeft = (com.codename1.t.d_2)buttonA;
    buttonLeft.e((com.codename1.t.aa) null);
    buttonLeft.c((com.codename1.t.aa) null);

    // Only small BlackBerry screens under 490 px tall take the true branch; every other device
    // gets false.
    if (("rim".equalsIgnoreCase(AppConstants.platform)) && (AppConstants.screenHeight < 490))
    {
      buttonLeft.e(true);
    }
    else
    {
      buttonLeft.e(false);
    }

    // The left tab opens with the selected style and the right with the unselected one, so the
    // initial look matches the first tab being shown.
    if (AppConstants.platform.equalsIgnoreCase("ios"))
    {
      buttonLeft.a_("tabButtonios");
    }
    else
    {
      buttonLeft.a_("TabButtonSelected1");
    }

    com.codename1.t.d_2 buttonRight = (com.codename1.t.d_2)buttonB;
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

    bindTabSelection(buttonLeft, buttonRight);
    bindTabSelectionAlt(buttonRight, buttonLeft);

    for (int i = 0; i < this.tabs.l(); i++) {
      this.tabs.z(i).bb().b(10, 0, 25, 10);
    }

    return this.tabs;
  }

  /**
   * Style names here must match those set in buildTabs, or clicking a tab leaves it looking
   * different from its initial state.
   */
  public void bindTabSelection(final com.codename1.t.d_2 buttonLeft, final com.codename1.t.d_2 buttonRight)
  {
    buttonLeft.a(new com.codename1.t.b.b_2()
    {
      public void a(com.codename1.t.b.a_2 evt2)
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
        // Called after both style changes so the form is refreshed once with the new selected and
        // unselected looks.
        LocatorForm.this.form.aL();
      }
    });
  }

  /**
   * Mirror of bindTabSelection: the clicked right tab takes the selected style and the left one
   * the unselected style.
   */
  public void bindTabSelectionAlt(final com.codename1.t.d_2 buttonRight, final com.codename1.t.d_2 buttonLeft)
  {
    buttonRight.a(new com.codename1.t.b.b_2()
    {
      public void a(com.codename1.t.b.a_2 evt2)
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

  public com.codename1.t.q createOfficeLocatorPanel(String branch, Hashtable options)
  {
    com.codename1.t.q mainCont = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    this.mainPanel = mainCont;
    this.mainPanel.a_("mainCont");

    this.app.styleContainer(this.mainPanel);

    this.locationList = new l_2(this.locations);

    bindLocationList(this.locationList);

    com.codename1.t.q inner = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
    com.codename1.t.ae titleLabel = new com.codename1.t.ae("Select Location");
    titleLabel.a_("titleProp1");
    this.app.themeManager.applyHeaderStyle(titleLabel, com.common.theme.ThemeConstants.topOffset);

    inner.a_("mainCont");
    inner.a((com.codename1.t.o) titleLabel);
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
    com.codename1.t.e.c_2 gridLayout = new com.codename1.t.e.c_2();
    gridLayout.a(4);
    gridLayout.b(4);

    com.codename1.t.q wrap = new com.codename1.t.q(gridLayout);
    wrap.a_("ContainertopMargin");

    final com.codename1.t.d_2 btn = new com.codename1.t.d_2("      Submit      ");

    btn.a_("QuoteNonImage");

    bindSubmitAction(btn);

    this.app.buttonStyler.styleNormalButton(btn);

    wrap.a((com.codename1.t.o) btn);

    return wrap;
  }

  public void bindSubmitAction(final com.codename1.t.d_2 btn)
  {
    btn.a(new com.codename1.t.b.b_2() {
      public void a(com.codename1.t.b.a_2 evt) {
        // The selected list item is cast to String, so the list passed to l_2 must hold only
        // Strings.
        String locationParam = (String)LocatorForm.this.locationList.E();
        LocatorForm.this.fetchOfficeLocations(locationParam, btn);
      }
    });
  }

  public void fetchOfficeLocations(final String city, final com.codename1.t.d_2 btn)
  {
    final com.codename1.t.s dlg = LocatorForm.this.app.buildMessageDialog("Office Locations...");
    dlg.cf();

    StringBuffer sb = new StringBuffer();
    sb.append("<KYCSignReq>").append("<Mode>").append("2").append("</Mode>");

    sb.append("<RequestType>").append(13).append("</RequestType>");

    sb.append("<City>").append(city).append("</City>");

    sb.append("</KYCSignReq>");

    Hashtable resp = LocatorForm.this.app.requestProcessor.execute("https://m.insurer.example/kyc/KYCService", sb.toString(), true, false);

    ResponseValidator vld = new ResponseValidator();

    // The progress dialog is closed before the response is checked, so it is gone on every path,
    // including a failed validation that shows nothing here.
    dlg.ch();

    if (vld.validateRespCode(resp, LocatorForm.this.app)) {
      try {
        // A missing or non-numeric count makes parseInt throw, which lands in the catch and shows
        // "Unknown Error." rather than "No Records Found."
        String count = (String)resp.get("locatorcount");
        // Zero or a negative count is treated as no records; only a positive count stores the city
        // and response and opens the results page.
        if (Integer.parseInt(count) > 0) {
          // City and response are saved before the results page opens.
          LocatorForm.this.app.locatorReplies.setName(city);
          LocatorForm.this.app.locatorReplies.setCityResponse(resp);

          new OfficeLocatorForm(LocatorForm.this.resultsLayout, btn.aK(), LocatorForm.this.app, city, resp).createLocatorPage().cf();
        } else {
          com.codename1.t.s d = new com.codename1.t.s();

          LocatorForm.this.app.populateDialog(d, "No Records Found.", "Office Locators");

          AppMain.configureDialogLayout(d);
        }
      } catch (Exception e) {
        com.codename1.t.s d = new com.codename1.t.s();

        LocatorForm.this.app.populateDialog(d, "Unknown Error.", "Office Locators");

        AppMain.configureDialogLayout(d);
      }
    }
  }

  public void bindLocationList(final l_2 list)
  {
    list.a(new com.codename1.t.b.b_2() {
      public void a(com.codename1.t.b.a_2 evt) {
        String locationParam = (String)list.E();
      }
    });
  }

  public com.codename1.t.y createMainForm()
  {
    this.form = new com.codename1.t.y();
    this.form.a(new com.codename1.t.e.a_2());

    this.app.attachBackHandler(this.form, this.bodyLayout);

    this.form.a((Object) "Center", (com.codename1.t.o) buildTabs());
    this.form.a((Object) "North", (com.codename1.t.o) this.app.buildNavHeader(this.bodyLayout, "Office Locator", this.resultsLayout));

    return this.form;
  }

  /**
   * Returns null when the response fails validation; callers get no Hashtable in that case.
   */
  public Hashtable fetchStateData()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<ProposalRef>").append("<RequestType>").append(14);
    sb.append("</RequestType>").append("<Mode>").append("1").append("</Mode>");
    sb.append("</ProposalRef>");

    Hashtable response = this.app.requestProcessor.execute("https://m.insurer.example/kyc/KYCService", sb.toString(), true, false);

    ResponseValidator vld = new ResponseValidator();

    if (vld.validateRespCode(response, this.app)) {
      return response;
    }
    return null;
  }
}
