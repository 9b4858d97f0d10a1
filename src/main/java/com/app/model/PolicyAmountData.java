/*
 * Holds one shared set of renewal request values as strings and turns part of them into request
 * XML. Callers get the shared object from getInstance(), fill it through the setters as the
 * screens collect values, and call toXml with the signed-in state to get the request elements.
 * reset() swaps in a blank object for the next renewal. Every field starts as an empty string, so
 * a value never set is written as an empty CDATA element rather than left out. Remarks and the
 * request text are kept only for callers to read back.
 */
package com.app.model;

/**
 * Shared renewal request data: the proposer, address, GST and nominee values the renewal screens
 * collect, the policy they belong to, and the premium request and remarks of the last renewal
 * call. One instance for the app; reset() starts a fresh one.
 */
public class PolicyAmountData {

	/**
	 * Created lazily by getInstance(); reset() replaces it, so a reference taken before reset()
	 * keeps pointing at the old values.
	 */
	private static PolicyAmountData instance;

	/**
	 * Empty defaults keep toXml from writing the text null for fields no screen filled; a null
	 * passed to a setter would still be appended as null by StringBuffer.
	 */
	private String name = "";
	private String email = "";
	private String mobile = "";
	private String areaId = "";
	private String pinCode = "";
	private String address1 = "";
	private String address2 = "";
	private String address3 = "";
	private String customerId = "";
	private String gstin = "";
	private String pan = "";
	private String aadhaar = "";
	private String gstType = "";
	private String productCode = "";
	private String productName = "";
	/**
	 * Sent only by the signed-out branch of toXml, while policyId is sent as Id only when signed
	 * in.
	 */
	private String policyNumber = "";
	private String policyId = "";
	/**
	 * Set through setDateOfBirth and written as ProposerDob in the signed-in request.
	 */
	private String dob = "";
	private String remarks = "";
	/**
	 * Read back through getRequestBody; toXml neither reads nor writes it.
	 */
	private String requestXml = "";
	private String nomineeName = "";
	private String nomineeAge = "";
	private String nomineeRelation = "";
	private String nomineePercentage = "";
	/**
	 * These nominee details and the appointee age, birth date, gender and address below are held
	 * for callers; toXml writes none of them.
	 */
	private String nomineeDob = "";
	private String nomineeGender = "";
	private String nomineeAddress = "";
	private String nomineeMobile = "";
	private String nomineeEmail = "";
	private String appointeeName = "";
	private String appointeeAge = "";
	private String appointeeRelation = "";
	private String appointeeDob = "";
	private String appointeeGender = "";
	private String appointeeAddress = "";
	/**
	 * The second nominee and appointee values go out only in the signed-in request, with Two in
	 * their tag names.
	 */
	private String secondNomineeName = "";
	private String secondNomineeAge = "";
	private String secondNomineeRelation = "";
	private String secondNomineePercentage = "";
	private String secondAppointeeName = "";
	private String secondAppointeeAge = "";
	private String secondAppointeeRelation = "";

	/**
	 * Returns the same object on every call until reset(); the first call creates it with all
	 * fields empty.
	 */
	public static PolicyAmountData getInstance() {
		if (instance == null) {
			instance = new PolicyAmountData();
		}
		return instance;
	}

	/**
	 * Discards every value collected so far; the next getInstance() returns this new empty object.
	 */
	public static void reset() {
		instance = new PolicyAmountData();
	}

	/**
	 * The request elements of the renewal premium call: ActionType 4 (signed in, from the policy
	 * list) when loggedIn is true, ActionType 34 (policy number and date of birth) otherwise.
	 */
	public String toXml(boolean loggedIn) {
		// The result has no root element: a signed-in call gives 19 branch elements plus the 4 GST
		// elements, 23 in all, and a signed-out call 5 plus 4, 9 in all, always in this order.
		StringBuffer sb = new StringBuffer();
		if (loggedIn) {
			append(sb, "Id", policyId);
			append(sb, "ProposerDob", dob);
			append(sb, "AddressOne", address1);
			append(sb, "AddressTwo", address2);
			append(sb, "AddressThree", address3);
			append(sb, "PostalCode", pinCode);
			append(sb, "AreaId", areaId);
			append(sb, "NomineeName", nomineeName);
			append(sb, "NomineeAge", nomineeAge);
			append(sb, "NomineeRelationship", nomineeRelation);
			append(sb, "NomineePercentClaim", nomineePercentage);
			append(sb, "AppointeeName", appointeeName);
			append(sb, "AppointeeRelationship", appointeeRelation);
			append(sb, "NomineeNameTwo", secondNomineeName);
			append(sb, "NomineeAgeTwo", secondNomineeAge);
			append(sb, "NomineeRelationshipTwoTwo", secondNomineeRelation);
			append(sb, "NomineePercentClaimTwo", secondNomineePercentage);
			append(sb, "AppointeeNameTwo", secondAppointeeName);
			append(sb, "AppointeeRelationshipTwo", secondAppointeeRelation);
		} else {
			append(sb, "Name", name);
			append(sb, "EmailId", email);
			append(sb, "Phone", mobile);
			append(sb, "PolicyNumber", policyNumber);
			append(sb, "ProposerCode", customerId);
		}
		// The GST, PAN and Aadhaar elements close both branches, so they are sent whatever the
		// signed-in state.
		append(sb, "GstType", gstType);
		append(sb, "Gstin", gstin);
		append(sb, "Pan", pan);
		append(sb, "Aadhaar", aadhaar);
		return sb.toString();
	}

	/**
	 * Writes one element with the value inside CDATA, e.g. tag Pan and value X1 give
	 * <Pan><![CDATA[X1]]></Pan>; the value goes in unchanged.
	 */
	private void append(StringBuffer sb, String tag, String value) {
		sb.append("<").append(tag).append("><![CDATA[").append(value).append("]]></").append(tag).append(">");
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}
	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	public void setAddress3(String address3) {
		this.address3 = address3;
	}
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}
	public void setGstin(String gstin) {
		this.gstin = gstin;
	}
	public void setPan(String pan) {
		this.pan = pan;
	}
	public void setAadhaar(String aadhaar) {
		this.aadhaar = aadhaar;
	}
	public void setGstType(String gstType) {
		this.gstType = gstType;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getPolicyNumber() {
		return policyNumber;
	}
	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}
	public String getPolicyId() {
		return policyId;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public String getDob() {
		return dob;
	}
	/**
	 * Named unlike its getter getDob, but both use the same dob field.
	 */
	public void setDateOfBirth(String dob) {
		this.dob = dob;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	/**
	 * Returns the text stored by setRequestXml.
	 */
	public String getRequestBody() {
		return requestXml;
	}
	public void setRequestXml(String requestXml) {
		this.requestXml = requestXml;
	}
	public void setNomineeName(String nomineeName) {
		this.nomineeName = nomineeName;
	}
	public void setNomineeAge(String nomineeAge) {
		this.nomineeAge = nomineeAge;
	}
	public void setNomineeRelation(String nomineeRelation) {
		this.nomineeRelation = nomineeRelation;
	}
	public void setNomineePercentage(String nomineePercentage) {
		this.nomineePercentage = nomineePercentage;
	}
	public void setNomineeDob(String nomineeDob) {
		this.nomineeDob = nomineeDob;
	}
	public void setNomineeGender(String nomineeGender) {
		this.nomineeGender = nomineeGender;
	}
	public void setNomineeAddress(String nomineeAddress) {
		this.nomineeAddress = nomineeAddress;
	}
	public void setNomineeMobile(String nomineeMobile) {
		this.nomineeMobile = nomineeMobile;
	}
	public void setNomineeEmail(String nomineeEmail) {
		this.nomineeEmail = nomineeEmail;
	}
	public void setAppointeeName(String appointeeName) {
		this.appointeeName = appointeeName;
	}
	public void setAppointeeAge(String appointeeAge) {
		this.appointeeAge = appointeeAge;
	}
	public void setAppointeeRelation(String appointeeRelation) {
		this.appointeeRelation = appointeeRelation;
	}
	public void setAppointeeDob(String appointeeDob) {
		this.appointeeDob = appointeeDob;
	}
	public void setAppointeeGender(String appointeeGender) {
		this.appointeeGender = appointeeGender;
	}
	public void setAppointeeAddress(String appointeeAddress) {
		this.appointeeAddress = appointeeAddress;
	}
	public void setSecondNomineeName(String secondNomineeName) {
		this.secondNomineeName = secondNomineeName;
	}
	public void setSecondNomineeAge(String secondNomineeAge) {
		this.secondNomineeAge = secondNomineeAge;
	}
	public void setSecondNomineeRelation(String secondNomineeRelation) {
		this.secondNomineeRelation = secondNomineeRelation;
	}
	public void setSecondNomineePercentage(String secondNomineePercentage) {
		this.secondNomineePercentage = secondNomineePercentage;
	}
	public void setSecondAppointeeName(String secondAppointeeName) {
		this.secondAppointeeName = secondAppointeeName;
	}
	public void setSecondAppointeeAge(String secondAppointeeAge) {
		this.secondAppointeeAge = secondAppointeeAge;
	}
	public void setSecondAppointeeRelation(String secondAppointeeRelation) {
		this.secondAppointeeRelation = secondAppointeeRelation;
	}
}
