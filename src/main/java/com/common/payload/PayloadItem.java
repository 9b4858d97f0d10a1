/*
 * Declares no fields or methods; PayloadHolder creates one instance each.
 */
package com.common.payload;

public class PayloadItem {
}
