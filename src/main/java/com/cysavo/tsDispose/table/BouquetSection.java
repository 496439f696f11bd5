/*
 * Keeps a fixed bouquet id and two lists that are created once and changed only in place.
 * insertDes and insertBatList append in call order, and clear empties both lists. The getters
 * return the live lists themselves, so additions through a getter land in the same list as the
 * insert methods.
 */
package com.cysavo.tsDispose.table;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;

/**
 * One bouquet of the BAT: its bouquet descriptors and its bat lists.
 */
public class BouquetSection {
	
	private final int bouquetId;
	
	private final ArrayList<Descriptor> descriptors = new ArrayList<Descriptor>();
	
	private final ArrayList<BatList> batLists = new ArrayList<BatList>();
	
	public BouquetSection(int bouquetId) {
		this.bouquetId = bouquetId;
	}
	
	public int getBouquetId() {
		return bouquetId;
	}
	
	public ArrayList<Descriptor> getDescriptors() {
		return descriptors;
	}
	
	public ArrayList<BatList> getBatLists() {
		return batLists;
	}
	
	public void insertDes(Descriptor descriptor) {
		descriptors.add(descriptor);
	}
	
	public void insertBatList(BatList batList) {
		batLists.add(batList);
	}
	
	/** Empties the descriptors and the bat lists. */
	public void clear() {
		descriptors.clear();
		batLists.clear();
	}
}
