/*
 * Declares no methods; in this document only PayloadHolder implements it.
 */
package com.common.payload;

public interface PayloadMarker {
}
