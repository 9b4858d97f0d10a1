package com.common.model;

import java.util.Hashtable;

/**
 * Plain holder for a named result; name and values are write-only here, only params and fields can
 * be read back.
 */
public class ApiResult {	
	private String name;
	private Hashtable params;
	private Hashtable fields;
	private Hashtable values;
	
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
}
