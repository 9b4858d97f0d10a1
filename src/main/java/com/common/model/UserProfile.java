/*
 * Mutable holder for a user's contact details, product choice and several tables of form data, all
 * set and read through plain accessors. Every field is an object reference and starts as null;
 * nothing is checked or defaulted. The Hashtable accessors store and return the very table that
 * was passed in, so a caller that changes a returned table changes this profile as well.
 */
package com.common.model;

import java.util.Hashtable;

public class UserProfile {
	private String displayName;	
	private String nickname;	
	private String country;
	/**
	 * What keys and values options, tags and extras hold is left entirely to the callers; the
	 * untyped Hashtables enforce nothing.
	 */
	private Hashtable options;
	private Hashtable tags;
	private Hashtable extras;
	private String city;
	private String phone;
	private String lastName;	
	private String email;
	private String name;
	private String mobile;
	private String appTypeId;
	private String productId;
	private String productName;
	private String productCode;
	private String groupId;
	private String sessionId;
	private Hashtable repeatedGroupValues;
	private Hashtable formData;
	private Hashtable labelIndex;
	
	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public Hashtable getOptions() {
		return options;
	}
	public void setOptions(Hashtable options) {
		this.options = options;
	}
	public Hashtable getTags() {
		return tags;
	}
	public void setTags(Hashtable tags) {
		this.tags = tags;
	}
	public Hashtable getExtras() {
		return extras;
	}
	public void setExtras(Hashtable extras) {
		this.extras = extras;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getAppTypeId() {
		return appTypeId;
	}
	public void setAppTypeId(String appTypeId) {
		this.appTypeId = appTypeId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	/**
	 * productCode and sessionId have getters but no setters here, so callers cannot set either one
	 * through this class.
	 */
	public String getProductCode() {
		return productCode;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public Hashtable getRepeatedGroupValues() {
		return repeatedGroupValues;
	}
	public void setRepeatedGroupValues(Hashtable repeatedGroupValues) {
		this.repeatedGroupValues = repeatedGroupValues;
	}
	public Hashtable getFormData() {
		return formData;
	}
	public void setFormData(Hashtable formData) {
		this.formData = formData;
	}
	/**
	 * labelIndex can be set but has no getter, so the table is kept without being readable through
	 * this class.
	 */
	public void setLabelIndex(Hashtable labelIndex) {
		this.labelIndex = labelIndex;
	}
}
