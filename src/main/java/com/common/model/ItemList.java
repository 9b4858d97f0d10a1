/*
 * Wraps one Vector of items, reachable through the accessors or directly from within this package.
 */
package com.common.model;

import java.util.Vector;

public class ItemList {
	Vector items;

	public Vector getItems() {
		return items;
	}

	public void setItems(Vector items) {
		this.items = items;
	}
}
