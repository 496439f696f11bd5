/*
 * Holds a replaceable Hashtable of bouquets. setBouquetSections swaps the whole map rather than
 * merging, and Hashtable iteration follows no key or insertion order.
 */
package com.cysavo.tsDispose.table;

import java.util.Hashtable;

/**
 * The BAT of a multiplexer output: its bouquets, keyed by the bouquet id in decimal.
 */
public class BatSection {
	
	private Hashtable<String, BouquetSection> bouquetSections = new Hashtable<String, BouquetSection>();
	
	public Hashtable<String, BouquetSection> getBouquetSections() {
		return bouquetSections;
	}
	
	public void setBouquetSections(Hashtable<String, BouquetSection> bouquetSections) {
		this.bouquetSections = bouquetSections;
	}
}
