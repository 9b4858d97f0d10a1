/*
 * Builds a hospital details screen from a Hashtable of string fields. buildForm creates the
 * top-level object, adds the navigation header under "North" and a body under "Center", choosing
 * buildHospitalList when wholeResponse is set and buildSingleHospital otherwise. Both body
 * builders add a buildDetailRow row for each non-empty field and put a buildLogoSection title with
 * the hospital name above those rows. The body builders call aL on the form field, which only
 * buildForm assigns, so they must be reached through buildForm or called after it.
 */
package app.quote;

import java.util.Hashtable;

import com.common.theme.ThemeConstants;

public class HospitalDetailsForm{
	/**
	 * Builds one hospital-details screen from data; wholeResponse is true when data is the whole
	 * search reply, read from its nested "hospital1" table, and false when data is one list row.
	 */
	public HospitalDetailsForm(AppMain app,Hashtable data,com.codename1.t.y previousForm,com.codename1.t.y homeForm,boolean wholeResponse){
		// The constructor only stores its arguments; nothing is built until buildForm runs.
		this.app=app;
		this.data=data;
		this.homeForm=homeForm;
		this.previousForm=previousForm;
		this.wholeResponse=wholeResponse;
	}
	/**
	 * Shared RenderTheme instance that supplies the border, margin and footer styling used in
	 * buildDetailRow and buildLogoSection.
	 */
	RenderTheme uiHelper=RenderTheme.getInstance();
	/**
	 * Holds the object made by the latest buildForm call; each call replaces it.
	 */
	com.codename1.t.y form;
	AppMain app;
	Hashtable data;
	com.codename1.t.y homeForm;
	com.codename1.t.y previousForm;
	boolean wholeResponse;
	public com.codename1.t.y buildForm(){
		form = new com.codename1.t.y();
		form.a(new com.codename1.t.e.a_2());
		app.applyIosHeaderPadding(form);
		// The back handler and the header both receive previousForm, so both lead back to the same
		// screen.
		app.attachBackHandler(form, previousForm);
		com.codename1.t.q mainContainer=null;
		// The two branches add the same header and differ only in which builder fills "Center", so
		// a header change must be made in both.
		if(wholeResponse){
			form.a("North", app.buildNavHeader(previousForm, "Hospital Details",homeForm));
			mainContainer=buildHospitalList();
			form.a("Center",mainContainer);
		}else{
			form.a("North", app.buildNavHeader(previousForm, "Hospital Details",homeForm));
			mainContainer=buildSingleHospital();
			form.a("Center",mainContainer);
		}
		return form;
	}
	public com.codename1.t.q buildSingleHospital(){
		com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		mainContainer.a_("mainCont");
		app.styleContainer(mainContainer);
		mainContainer.h(true);
		// Runs exactly once with i equal to 1, and i is not used inside, so the body builds one
		// block from data itself.
		for(int i=1;i<=1;i++){
			com.codename1.t.q detailsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
			if("ios".equalsIgnoreCase(AppConstants.platform)){
				detailsContainer.a_("BorderImageContainerIos");
			}else{
				detailsContainer.a_("BorderImageContainer");
			}
			// Each value is cast to String, so a non-string value under any of these keys throws
			// ClassCastException.
			String hospitalName=(String)data.get("fullfillername");
			String address=(String)data.get("address");
			// Here the area is read from the "Enddate" key and the pin code from "startDate"; the
			// whole-reply path in buildHospitalList reads "area" and "pincode" instead.
			String area=(String)data.get("Enddate");
			String city=(String)data.get("city");
			String pinCode=(String)data.get("startDate");
			String contactNo=(String)data.get("contactno");
			String mobile=(String)data.get("mobile");
			String emailId=(String)data.get("emailid");
			// A row is added only for a non-null, non-empty value; comparing with "" matches only
			// the empty string, so a single space still gets a row. Rows keep the fixed order
			// name, address, area, city, pin code, contact, mobile, email.
			if(hospitalName!=null && !"".equalsIgnoreCase(hospitalName))
				detailsContainer.a(buildDetailRow("Hospital Name", (String)data.get("fullfillername")));
			if(address!=null && !"".equalsIgnoreCase(address))
				detailsContainer.a(buildDetailRow("Address", (String)data.get("address")));
			if(area!=null && !"".equalsIgnoreCase(area))
                                detailsContainer.a(buildDetailRow("Area", (String)data.get("Enddate")));
			if(city!=null && !"".equalsIgnoreCase(city))
                                detailsContainer.a(buildDetailRow("City", (String)data.get("city")));
			if(pinCode!=null && !"".equalsIgnoreCase(pinCode))
                                detailsContainer.a(buildDetailRow("PinCode", (String)data.get("startDate")));
			if(contactNo!=null && !"".equalsIgnoreCase(contactNo))
                                detailsContainer.a(buildDetailRow("Contact No", (String)data.get("contactno")));
			if(mobile!=null && !"".equalsIgnoreCase(mobile))
                                detailsContainer.a(buildDetailRow("Mobile", (String)data.get("mobile")));
			if(emailId!=null && !"".equalsIgnoreCase(emailId))
                                detailsContainer.a(buildDetailRow("Email Id", (String)data.get("emailid")));
			// The title section is added before the rows, so it sits above them; a missing name
			// still produces it, with a null title.
			com.codename1.t.q logoContainer=buildLogoSection(hospitalName);
			mainContainer.a(logoContainer);
			mainContainer.a(detailsContainer);
			mainContainer.aL();
			form.aL();
		}
		return mainContainer;
	}
	public com.codename1.t.q buildDetailRow(String firstColumn,String secondColumn){
            com.codename1.t.e.c_2 dataLayout = new com.codename1.t.e.c_2();
 	    dataLayout.a(0);
            dataLayout.b(1);
		// The title label is added first, so it sits above the value within the row.
		com.codename1.t.q rowContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(1));
		rowContainer.a_("borderContUiidPropInner");
		// A colon and space are appended, so "City" shows as "City: ".
		com.codename1.t.ae titleLabel=new com.codename1.t.ae(firstColumn+": ");
		titleLabel.a_("titleUiidProp");
		titleLabel.aZ().e(ThemeConstants.borderColor);
		uiHelper.applyBorderStyle(titleLabel);
		rowContainer.a(titleLabel);
		// A null value leaves a row holding only the title; neither builder passes one, since each
		// re-reads a key it has already checked.
		if(secondColumn!=null){
			// long values get a wrapping label, short ones a single-line label
			if(secondColumn.length()>20){
				// The threshold is strict: "Main Road Number Two" has 20 characters and takes the
				// else branch, while a 21-character value lands here.
				com.codename1.t.at longDataLabel=new com.codename1.t.at(secondColumn);
				longDataLabel.a_("dataUiidProp");
				longDataLabel.e(false);
				longDataLabel.c(false);
				longDataLabel.f(true);
				longDataLabel.w(150);
				longDataLabel.aZ().e(3355443);
				uiHelper.applyMarginTextStyle(longDataLabel);
				rowContainer.a(longDataLabel);
			}else{
                		dataLayout = new com.codename1.t.e.c_2();
			 	dataLayout.a(4);
            			dataLayout.b(1);
				com.codename1.t.q dataContainer = new com.codename1.t.q(dataLayout);
				dataContainer.a_("mainCont");
				com.codename1.t.ae dataLabel=new com.codename1.t.ae(secondColumn);
				dataLabel.a_("dataUiid");
				dataLabel.aZ().e(3355443);
				uiHelper.applyMarginStyle(dataLabel);
				dataContainer.a(dataLabel);
				rowContainer.a(dataContainer);
			}
		}
		return rowContainer;
	}
	/**
	 * Builds a centered title between two 50 by 2 underline containers; the box stacks them, so
	 * topLine sits above the label and bottomLine below it.
	 */
	public com.codename1.t.q buildLogoSection(String title){
		com.codename1.t.ae titleLabel=new com.codename1.t.ae(title);
		titleLabel.a_("Logo");
		uiHelper.applyFooterStyle(titleLabel);
		com.codename1.t.q bottomLine=new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q topLine=new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		mainContainer.a_("mainCont");
		bottomLine.a_("UnderLineUiid");
		bottomLine.i(50);
		bottomLine.j(2);
		topLine.a_("UnderLineUiid");
        	topLine.i(50);
        	topLine.j(2);
		// Both platform branches set the same values, so on either platform the lines and the
		// title use ThemeConstants.primaryColor.
		if("ios".equalsIgnoreCase(AppConstants.platform)){
			bottomLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().a(ThemeConstants.primaryColor);
			topLine.aZ().h(255);
			bottomLine.aZ().h(255);
			titleLabel.aZ().e(ThemeConstants.primaryColor);
		}else{
			topLine.aZ().a(ThemeConstants.primaryColor);
                        bottomLine.aZ().a(ThemeConstants.primaryColor);
                        topLine.aZ().h(255);
                        bottomLine.aZ().h(255);
                        titleLabel.aZ().e(ThemeConstants.primaryColor);
		}
		// Adding order fixes the stacking, which is why topLine goes in before the title even
		// though it was created after bottomLine.
		mainContainer.a(topLine);
		mainContainer.a(titleLabel);
		mainContainer.a(bottomLine);
		return mainContainer;
	}
	public com.codename1.t.q buildHospitalList(){
		com.codename1.t.q mainContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
		mainContainer.a_("mainCont");
		app.styleContainer(mainContainer);
		mainContainer.h(true);
		// The count arrives as a string; Integer.parseInt throws NumberFormatException when the
		// key is missing or the text is not a whole number.
		String hospitalCount=(String)data.get("noofhospitals");
		// Only zero returns the empty container early; any other count, negative included, goes on
		// to read hospital1.
		if(Integer.parseInt(hospitalCount)==0)
			return mainContainer;
		// Runs once with i equal to 1, so only the "hospital1" table is shown: a reply with
		// noofhospitals "3" still yields one block.
		for(int i=1;i<=1;i++){
			// If the count is non-zero but "hospital1" is absent, hospitalDetailsData is null and
			// the first get below throws a NullPointerException.
			Hashtable hospitalDetailsData=(Hashtable)data.get("hospital"+i);
			com.codename1.t.q detailsContainer = new com.codename1.t.q(new com.codename1.t.e.b_2(2));
			if("ios".equalsIgnoreCase(AppConstants.platform)){
				detailsContainer.a_("BorderImageContainerIos");
			}else{
				detailsContainer.a_("BorderImageContainer");
			}
			// The nested table uses "hospitalname", "area" and "pincode" where a list row uses
			// "fullfillername", "Enddate" and "startDate".
			String hospitalName=(String)hospitalDetailsData.get("hospitalname");
			String address=(String)hospitalDetailsData.get("address");
			String area=(String)hospitalDetailsData.get("area");
			String city=(String)hospitalDetailsData.get("city");
			String pinCode=(String)hospitalDetailsData.get("pincode");
			String contactNo=(String)hospitalDetailsData.get("contactno");
			String mobile=(String)hospitalDetailsData.get("mobile");
			String emailId=(String)hospitalDetailsData.get("emailid");
			if(hospitalName!=null && !"".equalsIgnoreCase(hospitalName))
				detailsContainer.a(buildDetailRow("Hospital Name", (String)hospitalDetailsData.get("hospitalname")));
			if(address!=null && !"".equalsIgnoreCase(address))
				detailsContainer.a(buildDetailRow("Address", (String)hospitalDetailsData.get("address")));
			if(area!=null && !"".equalsIgnoreCase(area))
                                detailsContainer.a(buildDetailRow("Area", (String)hospitalDetailsData.get("area")));
			if(city!=null && !"".equalsIgnoreCase(city))
                                detailsContainer.a(buildDetailRow("City", (String)hospitalDetailsData.get("city")));
			if(pinCode!=null && !"".equalsIgnoreCase(pinCode))
                                detailsContainer.a(buildDetailRow("PinCode", (String)hospitalDetailsData.get("pincode")));
			if(contactNo!=null && !"".equalsIgnoreCase(contactNo))
                                detailsContainer.a(buildDetailRow("Contact No", (String)hospitalDetailsData.get("contactno")));
			if(mobile!=null && !"".equalsIgnoreCase(mobile))
                                detailsContainer.a(buildDetailRow("Mobile", (String)hospitalDetailsData.get("mobile")));
			if(emailId!=null && !"".equalsIgnoreCase(emailId))
                                detailsContainer.a(buildDetailRow("Email Id", (String)hospitalDetailsData.get("emailid")));
			// As in buildSingleHospital, the title block is placed above the rows for this
			// hospital.
			com.codename1.t.q logoContainer=buildLogoSection(hospitalName);
			mainContainer.a(logoContainer);
			mainContainer.a(detailsContainer);
			mainContainer.aL();
			form.aL();
		}
		return mainContainer;
	}
}
