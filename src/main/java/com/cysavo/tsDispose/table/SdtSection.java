/*
 * Holds a replaceable service list. setSdtServices swaps the list itself, so earlier holders of
 * the getter's list keep the old one.
 */
package com.cysavo.tsDispose.table;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDT of a multiplexer output: its services.
 */
public class SdtSection {
	
	private List<SdtService> sdtServices = new ArrayList<SdtService>();
	
	public List<SdtService> getSdtServices() {
		return sdtServices;
	}
	
	public void setSdtServices(List<SdtService> sdtServices) {
		this.sdtServices = sdtServices;
	}
}
