/*
 * Asks the server whether a newer app version exists and can show an update prompt. init reads and
 * stores the AppVersion value, parses it, then hands fetchUpdateInfo to com.codename1.t.t.c().c.
 * fetchUpdateInfo fills updateAvailable, the flags and the message from the reply. promptUpdate
 * reads those fields, so it belongs after the fetch has finished; before that, mandatoryFlag is
 * null and the prompt is treated as optional. The single instance keeps this state between calls.
 */
package app.quote;

import com.common.service.RequestProcessor;
import com.app.validation.ResponseValidator;
import com.renvovia.StarHealth.AppStateController;

import java.util.Hashtable;

public class UpdateChecker {

	private static UpdateChecker instance;
	private AppStateController callback;
	private static String appVersion;
	private double currentVersion = 0;
	private String updateFlag = "";
	private String serverVersion = "";
	private String mandatoryFlag;
	/**
	 * volatile, so a write made in fetchUpdateInfo is seen by readers on other threads. It is true
	 * only when the reply's update value is "Y" in any case.
	 */
	public volatile boolean updateAvailable = false;
	
	private String updateMessage;
	
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static UpdateChecker getInstance(){
		
		if(instance == null){
			instance = new UpdateChecker();
		}
		
		return instance;
	}
	
	public void init(AppStateController controller){
		
		appVersion = com.codename1.t.t.c().a("AppVersion", "");
		com.codename1.i.v.a().a("APP_VERSION_STORAGE", appVersion);
		callback = controller;
		if(!"".equalsIgnoreCase(appVersion)){
			// A non-empty value must be numeric text such as "2.5", or parseDouble throws
			// NumberFormatException. An empty value leaves currentVersion at 0 and
			// AppConstants.appVersion unchanged.
			currentVersion = Double.parseDouble(appVersion);
			AppConstants.appVersion = appVersion;
		}
		com.codename1.t.t.c().c(new Runnable(){

			@Override
			public void run() {
				fetchUpdateInfo();
			}
			
		});
		
	}
	
	public void fetchUpdateInfo(){
		
		
		        StringBuffer xmlReq = new StringBuffer();
				
				xmlReq.append("<AppVersion>");
				xmlReq.append("<ActionType>").append(61).append("</ActionType>");
			    xmlReq.append("<Mode>").append("2").append("</Mode>");
				
				xmlReq.append("<OsType>").append(AppConstants.platform).append("</OsType>");
				xmlReq.append("<Version>").append(AppConstants.appVersion).append("</Version>");
				xmlReq.append("</AppVersion>");
				
				final String REQUEST_URL = "https://m.insurer.example/custweb/process";
				Hashtable resp = new RequestProcessor().execute(REQUEST_URL, xmlReq.toString(), true, true);
				
				ResponseValidator validator = new ResponseValidator();
				// When hasResult is false, no field changes, so updateAvailable keeps its earlier
				// value.
				if(validator.hasResult(resp)){
					updateFlag = (String) resp.get("update");
					mandatoryFlag = (String) resp.get("mandatory");
					serverVersion = (String) resp.get("version");
					
					// A mandatory value of "Y" in any case picks mandatorymessage. Any other
					// value, including a missing key, picks optionalmessage.
					if("Y".equalsIgnoreCase(mandatoryFlag)){
						
						// Mandatory update message
						updateMessage = (String) resp.get("mandatorymessage");
					}else{
						
						// Optional update message
						updateMessage = (String) resp.get("optionalmessage");
					}
					
					updateAvailable = "Y".equalsIgnoreCase(updateFlag);
				}
		
	}

	public void promptUpdate(){

		// serverVersion is the storage key, so an ignore choice covers only that version string; a
		// different version has no entry, and the prompt shows again.
		Object ignoredVersion = com.codename1.i.v.a().f(serverVersion);
		
		// A mandatory update shows the dialog even when an ignore choice is stored.
		if(("IGNORE_CLICKED_VALUE".equalsIgnoreCase((String) ignoredVersion)) && (!"Y".equalsIgnoreCase(mandatoryFlag))){
			callback.showMainForm();
		}else{
			final com.codename1.t.s dialog = new com.codename1.t.s();
			final com.codename1.t.d_2 updateButton = new com.codename1.t.d_2("Update");
			// Acts as "Ignore" for optional updates and "Cancel" for mandatory ones
			final com.codename1.t.d_2 skipButton = new com.codename1.t.d_2();

			skipButton.a(new com.codename1.t.b.b_2(){

				@Override
				public void a(com.codename1.t.b.a_2 evt) {

					// One button serves as Ignore or Cancel; its label, set below before the dialog
					// opens, picks the action.
					if(skipButton.bO().equalsIgnoreCase("Ignore")){

						// Ignore stores the marker under the server version, which the check above
						// finds on the next prompt for that version.
						com.codename1.i.v.a().a(serverVersion,"IGNORE_CLICKED_VALUE");
						callback.showMainForm();
					}else if(skipButton.bO().equalsIgnoreCase("Cancel")){
						dialog.ch();
						com.codename1.t.t.c().N();
					}
				}
			});

			updateButton.a(new com.codename1.t.b.b_2(){

				@Override
				public void a(com.codename1.t.b.a_2 evt) {
					com.codename1.i.v.a().c();
					String appUrl = "market://details?id=YOUR_PACKAGE_NAME";
					// Only platform "and" gets the market link; every other platform, "rim"
					// included, gets the itms-apps link.
					if("and".equalsIgnoreCase(AppConstants.platform))
					{
						appUrl = "market://details?id=YOUR_PACKAGE_NAME";
					} 
					else 
					{
						appUrl = "itms-apps://itunes.apple.com/app/idYOUR_APP_ID"; 

					}

					com.codename1.t.t.c().b(appUrl);

				}
			});

			PaymentDialog pDialog = PaymentDialog.getInstance();
			
			// The two showDialog calls differ only in the label set on the skip button beforehand.
			if("Y".equalsIgnoreCase(mandatoryFlag)){
				skipButton.c("Cancel");
				pDialog.showDialog(dialog,"Insurer Customer App",updateMessage,2,updateButton,skipButton,new com.codename1.t.n(""){
					@Override
					public void a(com.codename1.t.b.a_2 evt) {
						com.codename1.t.t.c().N();			
					}			
				});
			}
			else{
				skipButton.c("Ignore");
				
				pDialog.showDialog(dialog,"Insurer Customer App",updateMessage, 2,updateButton,skipButton,new com.codename1.t.n(""){
					@Override
					public void a(com.codename1.t.b.a_2 evt) {
						com.codename1.t.t.c().N();			
					}			
				});
			}

			
		}
	}
}
