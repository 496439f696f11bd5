/*
 * Wraps one descriptor list that grows through insertDes in call order. clear empties it in place,
 * so holders of the getter's list see it emptied.
 */
package com.cysavo.tsDispose.table;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;

/**
 * A transport stream entry of a bouquet with its descriptors.
 */
public class BatList {
	
	private final ArrayList<Descriptor> descriptors = new ArrayList<Descriptor>();
	
	public ArrayList<Descriptor> getDescriptors() {
		return descriptors;
	}
	
	public void insertDes(Descriptor descriptor) {
		descriptors.add(descriptor);
	}
	
	public void clear() {
		descriptors.clear();
	}
}
