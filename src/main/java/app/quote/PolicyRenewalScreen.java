/*
 * Fetches the policies tied to app.sessionToken and builds the page that lists them. loadPolicies
 * posts an action-type-2 request, turns each numbered policy entry into a row table with a
 * due-for-renewal flag and matching icon, and returns the rows; when the response fails validation
 * it opens LoginScreen and returns null. buildPolicyPage takes that result and chooses between an
 * empty-state page, the list from buildPolicyList with an attach button, or a bare container.
 * Selecting a row sets app.fromMyPolicies and opens PolicyDetailsForm, and both attach buttons
 * open PolicyAttachForm.
 */
package app.quote;

import com.app.validation.ResponseValidator;
import com.common.theme.ThemeConstants;

import java.util.Hashtable;
import java.util.Vector;

public class PolicyRenewalScreen {

   AppMain app;
   RendererFactory rendererFactory; 
   com.codename1.t.as navigator;
   com.codename1.t.y form; 
   com.codename1.t.q parentContainer;
   com.codename1.t.af policyTable; 
   /**
    * Assigned only by buildPolicyPage for a non-empty list, so it stays null after a null or empty
    * result.
    */
   com.codename1.t.q policyList;
    
    public PolicyRenewalScreen(AppMain app,
                               com.codename1.t.as navigator,
                               com.codename1.t.q parentContainer,
                               com.codename1.t.y form) {
        this.app = app;
        this.rendererFactory = new RendererFactory(app);
        this.parentContainer = parentContainer;
        this.navigator = navigator;
        this.form = form;
    }
    
    public Vector loadPolicies() {
        // Set only on a valid response, so a null return means validation failed, while an empty
        // Vector means a valid response with no policies.
        Vector resultList = null;
        com.codename1.t.s progressDialog = null;
        
        Vector policyList = new Vector();
        
        // The progress dialog exists only when app.showPolicyProgress is set, and the same flag guards
        // hiding it below, so both checks must stay the same.
        if (app.showPolicyProgress) {
            progressDialog = app.buildMessageDialog("Processing...");
            progressDialog.cf();
        }
        
        StringBuffer httpRequest = new StringBuffer();
        
        //Request Data
        httpRequest.append("<Request>").append("<ActionType>");
        httpRequest.append(2);
        httpRequest.append("</ActionType>").append("<SessionToken>");
        httpRequest.append(app.sessionToken).append("</SessionToken>");
        httpRequest.append("</Request>");
        
        // Send Request and Validate Response
        Hashtable response = app.requestProcessor.execute("https://m.insurer.example/custweb/process",httpRequest.toString(),true,true);
        boolean isValid = new ResponseValidator().validateResult(response,app);
        
        // Begin Processing Data
        if(app.showPolicyProgress)
            progressDialog.ch();
        
        if(isValid)
        {
            int policiesCount = 0;
            
            // A missing or non-numeric "policiescount" is swallowed and leaves the count at 0,
            // giving an empty Vector that buildPolicyPage turns into buildEmptyPage.
            try{
                String strCount = (String)response.get("policiescount");
                policiesCount = Integer.parseInt(strCount);
            }
            catch(Exception e)
            {
            }
            
            // Loaded once before the loop and shared by every row.
            final com.codename1.t.aa renewed = app.resources.e("renewed.png");
            final com.codename1.t.aa notRenewed = app.resources.e("not_renewed.png");
            
            for (int i = 1; i<=policiesCount;i++)
            {
                Hashtable policyRow = new Hashtable();

                // Unpack the policy object received as a hashtable within the main response
                Hashtable policy = (Hashtable) response.get("policy"+i);

                // These key names, including the mismatched "fullfillername" and "Enddate", must
                // match what the shared list renderer reads. A field the entry lacks is put as "".
                policyRow.put("Enddate", app.lookupString(policy, "enddate"));
                policyRow.put("startDate",app.lookupString(policy, "startdate"));
                policyRow.put("fullfillername",app.lookupString(policy, "policyname"));
                policyRow.put("PolicyId",app.lookupString(policy, "policyid"));
                
                String dueForRenewal = (String) policy.get("dueforrenewal");

                // Only a case-insensitive "true" marks the policy due: "TRUE" gives YES with the
                // not_renewed icon, while a missing value, "false" or any other text gives NO with
                // the renewed icon.
                if("true".equalsIgnoreCase(dueForRenewal)) {
                    policyRow.put("DueForRenewal", "YES");
                    policyRow.put("Icon", notRenewed);
                } else {
                    policyRow.put("DueForRenewal", "NO");
                    policyRow.put("Icon", renewed);
                }

                policyRow.put("PolicyMode", app.lookupString(policy, "policymode"));
                policyRow.put("PolicyTypeKey", app.lookupString(policy, "policytypekey"));
                policyList.add(policyRow);
            }
            resultList = policyList;
            
        }
        else
        {
            // On a failed response LoginScreen is built from form, navigator and parentContainer,
            // and resultList stays null.
            new LoginScreen(app, form, navigator, parentContainer, null).createForm().cf();
        }
        return resultList;
    }
    
    public com.codename1.t.q buildPolicyPage(Vector policies,com.codename1.t.y targetForm,com.codename1.t.y parentForm) {
     
        com.codename1.t.q policyPage = new com.codename1.t.q();
        // A null list leaves this container with no layout and no children; an empty list shows
        // buildEmptyPage; otherwise the list fills the centre with an attach button south.
        if(policies!=null) {
            policyPage.a (new com.codename1.t.e.a_2 ());
            if(policies.isEmpty()) {
               policyPage.a ("Center", buildEmptyPage());
            }
            else {
                this.policyList = buildPolicyList(policies,targetForm);
                policyPage.a("Center",this.policyList);
                
                com.codename1.t.d_2 attachPolicy = new com.codename1.t.d_2("Attach Offline Policy");
                attachPolicy.a_("BuynowUiid");
                
                bindAttachButton (attachPolicy);
                AppMain.buttonStyler.styleNormalButton(attachPolicy);
                policyPage.a("South",attachPolicy);
           }
        }
        return policyPage;
    }
    
    public com.codename1.t.q buildEmptyPage() {
        com.codename1.t.q emptyPage = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
        emptyPage.a_("topMargin");
        
        com.codename1.t.at noPoliciesText = new com.codename1.t.at();
        noPoliciesText.c(false);noPoliciesText.e (false);
        noPoliciesText.a_("mainCont");
        noPoliciesText.a ("No policies have been saved,purchased or attached yet.");
        AppMain.themeManager.applyLabelColorText(noPoliciesText,ThemeConstants.borderColor);
        
        com.codename1.t.at attachHintText = new com.codename1.t.at();
        attachHintText.c(false);attachHintText.e (false);
        attachHintText.a_("mainCont");
        attachHintText.a ("In order to attach an offline policy to your account please use this link");
        AppMain.themeManager.applyLabelColorText(attachHintText,ThemeConstants.borderColor);
       
        
        com.codename1.t.e.c_2 layout = new com.codename1.t.e.c_2();
        layout.a(4);
        layout.b(4);
        
        com.codename1.t.q buttonContainer = new com.codename1.t.q(layout);
        
        com.codename1.t.d_2 attachPolicy = new com.codename1.t.d_2("Attach Policy");
        attachPolicy.a_("BuynowUiid");
        
        bindAttachButton (attachPolicy);
        
        // The empty-page button is styled with styleChecked, whereas the list page's attach button
        // uses styleNormalButton.
        AppMain.buttonStyler.styleChecked(attachPolicy);
        buttonContainer.a(attachPolicy);
               
        emptyPage.a(noPoliciesText);
        emptyPage.a(attachHintText);
        emptyPage.a(buttonContainer);
        
        app.styleContainer(emptyPage);
        
        return emptyPage;
        
    }
    
    public void bindAttachButton (final com.codename1.t.d_2 attachPolicy)
    {
        attachPolicy.a (new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                // Both attach buttons share this handler, which passes the button's aK() together
                // with navigator and parentContainer to PolicyAttachForm.
                new PolicyAttachForm(app, attachPolicy.aK(), navigator, parentContainer)
                    .createForm()
                    .cf();
            }
        });
    }
    
    public com.codename1.t.q buildPolicyList(Vector policies,final com.codename1.t.y targetForm) {
         
        com.codename1.t.q policyList = new com.codename1.t.q(new com.codename1.t.e.a_2());
        policyList.a_("mainCont");
        
        app.styleContainer(policyList);        
        this.policyTable = new com.codename1.t.af(policies);
        
        app.setToggleState(this.policyTable);
        
        // Two containers are built by the same factory call, one for each argument of the renderer
        // wrapper, matching the hospital list setup.
        com.codename1.t.q renderer = rendererFactory.buildMainContainer(true, false, false);
        com.codename1.t.q selectedRenderer = rendererFactory.buildMainContainer(true, false, false);
        
        this.policyTable.a (new com.codename1.t.f.e(renderer,selectedRenderer));
        bindPolicyListAction (this.policyTable,targetForm);
        policyList.a ("Center",this.policyTable);
        
        return policyList;
    }
    public void bindPolicyListAction (final com.codename1.t.af table, 
                                      final com.codename1.t.y targetForm) {
        
        table.a (new com.codename1.t.b.b_2() {
            public void a (com.codename1.t.b.a_2 evt) {
                // The selected row is the policy row Hashtable built in loadPolicies.
                Hashtable policyRow = (Hashtable)table.E();
                
                // Set before the details form opens: the renewal comes from the policy list.
                app.fromMyPolicies = true;
                
                new PolicyDetailsForm(table.aK(), 
                                      targetForm,
                                      app,
                                      policyRow).createForm().cf();
                
            }
        });
    }
}
