/*
 * Fixes the service id at construction. The descriptor list starts empty and can be changed
 * through the getter or swapped whole with setDescriptors, after which earlier holders keep the
 * old list.
 */
package com.cysavo.tsDispose.table;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A service of the SDT with its descriptors.
 */
public class SdtService {
	
	private final int serviceId;
	
	private List<Descriptor> descriptors = new ArrayList<Descriptor>();
	
	public SdtService(int serviceId) {
		this.serviceId = serviceId;
	}
	
	public int getServiceId() {
		return serviceId;
	}
	
	public List<Descriptor> getDescriptors() {
		return descriptors;
	}
	
	public void setDescriptors(List<Descriptor> descriptors) {
		this.descriptors = descriptors;
	}
}
