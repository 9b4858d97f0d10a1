/*
 * Mutable holder for a postal address made of five string parts, each with a plain getter and
 * setter; nothing is checked or defaulted, so any part stays null until it is set.
 */
package com.common.model;

public class Address {
	private String postalCode;
	private String country;
	private String region;
	private String street;
	private String city;
	
	public String getPostalCode() {
		return postalCode;
	}
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getStreet() {
		return street;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}	
}
