/*
 * Turns a hospital search response into a selectable list page. buildHospitalPage puts a back
 * header that returns to parentForm above the content from buildHospitalListContent, which fills
 * its list from buildHospitalItems. buildHospitalItems reshapes each numbered hospital entry of
 * hospitalData into a row table for the shared renderer. Choosing a row hands that row table, with
 * homeForm, to HospitalDetailsForm.
 */
package app.quote;

import java.util.Hashtable;
import java.util.Vector;

public class HospitalListScreen {
    
    AppMain app;
    com.codename1.t.y parentForm;
    com.codename1.t.y homeForm;
    /**
     * Must hold "noofhospitals" as a numeric string plus one nested Hashtable per hospital under
     * "hospital1" up to that count, as the submit response in NetworkHospitalSearch does.
     */
    Hashtable hospitalData;
    
    public HospitalListScreen(AppMain app, 
                              com.codename1.t.y parentForm,
                              com.codename1.t.y homeForm,
                              Hashtable hospitalData) {
    
        this.app = app;
        this.parentForm = parentForm;
        this.homeForm = homeForm;
        this.hospitalData = hospitalData;
    
    }
    
    public com.codename1.t.y buildHospitalPage() {
        com.codename1.t.y page = new com.codename1.t.y();
        app.applyIosHeaderPadding(page);
        app.attachBackHandler (page,parentForm);
        page.a(new com.codename1.t.e.a_2());
        page.a("North",app.buildBackHeader(parentForm, "Hospital List", homeForm));
        page.a("Center",buildHospitalListContent());
        
        return page;                
    }
    
    public Vector buildHospitalItems() {
        Vector hospitalItems = new Vector();
       
        // A missing or non-numeric count throws NumberFormatException here, so no page gets built.
        int hospitalCount = Integer.parseInt((String) hospitalData.get("noofhospitals"));
        
        com.codename1.t.aa icon = app.resources.e("hospital.png");
        // Keys are 1-based: a count of "3" reads hospital1, hospital2 and hospital3, while "0"
        // yields an empty Vector.
        for(int i=1;i<=hospitalCount;i++)
        {
            Hashtable hospital = (Hashtable) hospitalData.get("hospital"+i);
            Hashtable row = new Hashtable();
            row.put("Icon", icon);
            row.put("fullfillername", (String)hospital.get("hospitalname"));
            row.put("address",(String)hospital.get("address"));
            // Rows reuse the keys that policy rows use for the same renderer setup, so area is
            // stored under "Enddate" and pincode under "startDate".
            row.put("Enddate", (String)hospital.get("area"));
            row.put("city", (String)hospital.get("city"));
            row.put("startDate",(String)hospital.get("pincode"));
            row.put("contactno", (String)hospital.get("contactno"));
            row.put("mobile",(String)hospital.get("mobile"));
            row.put("emailid", (String)hospital.get("emailid")); 
            hospitalItems.add(row);
        }
        
        return hospitalItems;
    }
    
    public com.codename1.t.q buildHospitalListContent() {
        
        com.codename1.t.q container = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        container.a_("mainCont");
        
        app.styleContainer(container);
        
        final com.codename1.t.af hospitalList = new com.codename1.t.af(buildHospitalItems());

        app.setToggleState(hospitalList);
        
        RendererFactory rendererFactory = new RendererFactory(app);
        
        com.codename1.t.q renderer = rendererFactory.buildMainContainer(true, false, false);
        com.codename1.t.q selectedRenderer = rendererFactory.buildMainContainer(true, false, false);
        
        hospitalList.a (new com.codename1.t.f.e(renderer,selectedRenderer));
        
        // The row is fetched through hospitalList.E() when the event fires; the false flag
        // contrasts with the true that NetworkHospitalSearch passes for a single-result search.
        hospitalList.a (new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                new HospitalDetailsForm(app, 
                                        (Hashtable)hospitalList.E(),
                                        hospitalList.aK(),
                                        homeForm,
                                        false)
                        .buildForm()
                        .cf();
            }
        });
        
        container.a(hospitalList);
        
        return container;
                
    }
}
