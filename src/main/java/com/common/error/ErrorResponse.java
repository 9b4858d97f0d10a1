/*
 * Holds at most one error. setError marks the response failed and replaces the whole table with
 * the errorcode, errormessage and technicalmessage entries, so the latest call wins; failed is
 * never reset, and getErrorInfo returns null until setError has run.
 */
package com.common.error;

import java.util.Hashtable;

public class ErrorResponse {
	private boolean failed = false;
	private Hashtable errorInfo;
		
	public void setError(String errorCode, String errorMessage, String technicalMessage) {		
		this.failed = true;
		this.errorInfo = new Hashtable();
		this.errorInfo.put("errorcode", errorCode);
		this.errorInfo.put("errormessage", errorMessage);
		this.errorInfo.put("technicalmessage", technicalMessage);
	}
	
	public Hashtable getErrorInfo() {
		return errorInfo;
	}

	public boolean isFailed() {
		return failed;
	}
}
