/*
 * Implements the empty marker interface and keeps a private PayloadItem made per instance and
 * never exposed.
 */
package com.common.payload;

public class PayloadHolder implements PayloadMarker {	
	private PayloadItem item = new PayloadItem();
	
	public PayloadHolder() {
	}
}
