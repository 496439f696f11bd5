/*
 * Holds a network id fixed at construction and two lists that change only in place.
 * insertNetworkDescriptor and addNit append in call order, and clearNits empties both. clone gives
 * a second section for the same network id.
 */
package com.cysavo.tsDispose.table;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The NIT of one network: its network descriptors and its transport streams.
 */
public class NitSection {
	
	/**
	 * Private with no getter, so within this class it is read only when clone copies it.
	 */
	private final int networkId;
	
	private final List<Descriptor> networkDescriptors = new ArrayList<Descriptor>();
	
	private final List<NitTransportStream> nitTransportStreams = new ArrayList<NitTransportStream>();
	
	public NitSection(int networkId) {
		this.networkId = networkId;
	}
	
	public List<Descriptor> getNetworkDescriptors() {
		return networkDescriptors;
	}
	
	public List<NitTransportStream> getNitTransportStreams() {
		return nitTransportStreams;
	}
	
	public void insertNetworkDescriptor(Descriptor descriptor) {
		networkDescriptors.add(descriptor);
	}
	
	public void addNit(NitTransportStream nitTransportStream) {
		nitTransportStreams.add(nitTransportStream);
	}
	
	/** Empties the network descriptors and the transport streams. */
	public void clearNits() {
		networkDescriptors.clear();
		nitTransportStreams.clear();
	}
	
	/** The clone holds its own lists, with the same descriptors and transport streams. */
	public Object clone() {
		// The copy is one level deep: each transport stream in the clone's list is the same
		// object, so changing its descriptors changes this section too.
		NitSection nitSection = new NitSection(networkId);
		nitSection.networkDescriptors.addAll(networkDescriptors);
		nitSection.nitTransportStreams.addAll(nitTransportStreams);
		return nitSection;
	}
}
