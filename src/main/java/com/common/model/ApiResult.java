package com.common.model;

import java.util.Hashtable;

/**
 * Plain holder for a named result; name and values are write-only here, only params, fields and the
 * two locator replies (city list, type 12; offices of a city, type 13) can be read back.
 */
public class ApiResult {	
	private String name;
	private Hashtable params;
	private Hashtable fields;
	private Hashtable values;
	private Hashtable citiesResponse;
	private Hashtable cityResponse;
	
	public Hashtable getFields() {
		return fields;
	}
	public void setFields(Hashtable fields) {
		this.fields = fields;
	}
	public Hashtable getParams() {
		return params;
	}
	public void setParams(Hashtable params) {
		this.params = params;
	}
	public void setValues(Hashtable values) {
		this.values = values;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Hashtable getCitiesResponse() {
		return citiesResponse;
	}
	public void setCitiesResponse(Hashtable citiesResponse) {
		this.citiesResponse = citiesResponse;
	}
	public Hashtable getCityResponse() {
		return cityResponse;
	}
	public void setCityResponse(Hashtable cityResponse) {
		this.cityResponse = cityResponse;
	}
}
