package com.common.model;

import java.util.Hashtable;

/**
 * Plain profile holder; options, tags and extras are raw Hashtables stored by reference, so
 * callers sharing a table see each other's changes.
 */
public class UserProfile {
	private String displayName;	
	private String nickname;	
	private String country;
	private Hashtable options;
	private Hashtable tags;
	private Hashtable extras;
	private String city;
	private String phone;
	private String lastName;	
	private String email;
	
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
}
