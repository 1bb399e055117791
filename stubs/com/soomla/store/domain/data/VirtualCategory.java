// Stand-in for the SOOMLA store (this version of its API is served by no registry).
package com.soomla.store.domain.data;

public class VirtualCategory {
	public VirtualCategory(String name, int id) {
	}
}
