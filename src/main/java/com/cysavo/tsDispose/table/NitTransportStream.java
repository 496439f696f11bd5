/*
 * Holds one descriptor list that changes only in place. insertTransportDescriptor appends in call
 * order and clearTransportDescriptors empties it.
 */
package com.cysavo.tsDispose.table;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A transport stream of a NIT with its transport descriptors.
 */
public class NitTransportStream {
	
	private final List<Descriptor> transportDescriptors = new ArrayList<Descriptor>();
	
	public List<Descriptor> getTransportDescriptors() {
		return transportDescriptors;
	}
	
	public void insertTransportDescriptor(Descriptor descriptor) {
		transportDescriptors.add(descriptor);
	}
	
	public void clearTransportDescriptors() {
		transportDescriptors.clear();
	}
	
	/** The clone holds its own descriptor list, with the same descriptors. */
	public Object clone() {
		NitTransportStream nitTransportStream = new NitTransportStream();
		// A logical channel descriptor in the copied list stays shared, so removing one of its
		// channel lists shows in both streams unless the descriptor is cloned as well.
		nitTransportStream.transportDescriptors.addAll(transportDescriptors);
		return nitTransportStream;
	}
}
