/*
 * Holds one ES descriptor list that changes only in place. insertDescriptor appends in call order
 * and clear empties it.
 */
package com.cysavo.tsDispose.table;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * An elementary stream of a PMT with its ES descriptors.
 */
public class PmtStream {
	
	private final List<Descriptor> esDescriptors = new ArrayList<Descriptor>();
	
	public List<Descriptor> getEsDescriptors() {
		return esDescriptors;
	}
	
	public void insertDescriptor(Descriptor descriptor) {
		esDescriptors.add(descriptor);
	}
	
	public void clear() {
		esDescriptors.clear();
	}
	
	/** The clone holds its own descriptor list, with the same descriptors. */
	public Object clone() {
		PmtStream pmtStream = new PmtStream();
		// Only the list is new; changing the contents of a shared descriptor shows in both
		// streams.
		pmtStream.esDescriptors.addAll(esDescriptors);
		return pmtStream;
	}
}
