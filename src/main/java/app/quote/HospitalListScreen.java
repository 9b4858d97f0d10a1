package app.quote;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Full-screen list of the hospitals from a search response that has at least two results.
 */
public class HospitalListScreen {
    
    AppMain app;
    com.codename1.t.y parentForm;
    com.codename1.t.y targetForm;
    Hashtable hospitalData;
    
    public HospitalListScreen(AppMain app, 
                              com.codename1.t.y parent,
                              com.codename1.t.y target,
                              Hashtable hospitalData) {
    
        this.app = app;
        this.parentForm = parent;
        this.targetForm = target;
        this.hospitalData = hospitalData;
    
    }
    
    public com.codename1.t.y buildHospitalPage() {
        com.codename1.t.y page = new com.codename1.t.y();
        app.applyIosHeaderPadding(page);
        app.attachBackHandler (page,parentForm);
        page.a(new com.codename1.t.e.a_2());
        page.a("North",app.buildBackHeader(parentForm, "Hospital List", targetForm));
        page.a("Center",buildHospitalListContent());
        
        return page;                
    }
    
    /**
     * Rows reuse the policy-list keys so the shared renderer can draw them: "Enddate" holds the
     * area and "startDate" the pin code.
     */
    public Vector buildHospitalItems() {
        Vector homePageItems = new Vector();
       
        // "noofhospitals" was already parsed by the caller; entries are keyed "hospital1" to
        // "hospitalN", and a gap throws.
        int hospitalCount = Integer.parseInt((String) hospitalData.get("noofhospitals"));
        
        com.codename1.t.aa icon = app.resources.e("hospital.png");
        for(int i=1;i<=hospitalCount;i++)
        {
            Hashtable hospital = (Hashtable) hospitalData.get("hospital"+i);
            Hashtable example = new Hashtable();
            example.put("Icon", icon);
            example.put("fullfillername", (String)hospital.get("hospitalname"));
            example.put("address",(String)hospital.get("address"));
            example.put("Enddate", (String)hospital.get("area"));
            example.put("city", (String)hospital.get("city"));
            example.put("startDate",(String)hospital.get("pincode"));
            example.put("contactno", (String)hospital.get("contactno"));
            example.put("mobile",(String)hospital.get("mobile"));
            example.put("emailid", (String)hospital.get("emailid")); 
            homePageItems.add(example);
        }
        
        return homePageItems;
    }
    
    public com.codename1.t.q buildHospitalListContent() {
        
        com.codename1.t.q container = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        container.a_("mainCont");
        
        app.styleContainer(container);
        
        final com.codename1.t.af hospitalList = new com.codename1.t.af(buildHospitalItems());

        app.setToggleState(hospitalList);
        
        RendererFactory styleFactory = new RendererFactory(app);
        
        com.codename1.t.q mapper = styleFactory.buildMainContainer(true, false, false);
        com.codename1.t.q mapper1 = styleFactory.buildMainContainer(true, false, false);
        
        hospitalList.a (new com.codename1.t.f.e(mapper,mapper1));
        
        hospitalList.a (new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                // The selected row Hashtable is passed with false, whereas the single-result path
                // passes the whole response with true.
                new HospitalDetailsForm(app, 
                                        (Hashtable)hospitalList.E(),
                                        hospitalList.aK(),
                                        targetForm,
                                        false)
                        .buildForm()
                        .cf();
            }
        });
        
        container.a(hospitalList);
        
        return container;
                
    }
}
