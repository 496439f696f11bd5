/*
 * Keeps a replaceable list of network sections. setNetworks swaps the list itself, while clean
 * empties whichever list is current, in place.
 */
package com.cysavo.tsDispose.table;

import java.util.ArrayList;
import java.util.List;

/**
 * The NIT other: the sections of the other networks.
 */
public class NitOtherTable {
	
	private List<NitSection> networks = new ArrayList<NitSection>();
	
	public List<NitSection> getNetworks() {
		return networks;
	}
	
	public void setNetworks(List<NitSection> networks) {
		this.networks = networks;
	}
	
	/** Empties the networks. */
	public void clean() {
		networks.clear();
	}
}
