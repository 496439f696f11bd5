/*
 * Fixes the program number, PMT status and PMT section at construction. Only the SDT service can
 * change later, and it stays null until setSdtService is called. The section reference is final
 * but its lists are mutable, so edits to them are seen by every holder of this program.
 */
package com.cysavo.tsDispose.program;

import com.cysavo.tsDispose.table.PmtSection;
import com.cysavo.tsDispose.table.SdtService;

/**
 * An output program: its new program number, its PMT and PMT status, and its SDT service.
 */
public class ProgramInfo {
	
	private final int newProgramNumber;
	
	private final int pmtStatus;
	
	private final PmtSection pmtSection;
	
	private SdtService sdtService;
	
	public ProgramInfo(int newProgramNumber, int pmtStatus, PmtSection pmtSection) {
		this.newProgramNumber = newProgramNumber;
		this.pmtStatus = pmtStatus;
		this.pmtSection = pmtSection;
	}
	
	public int getNewProgramNumber() {
		return newProgramNumber;
	}
	
	public int getPmtStatus() {
		return pmtStatus;
	}
	
	public PmtSection getPmtSection() {
		return pmtSection;
	}
	
	public SdtService getSdtService() {
		return sdtService;
	}
	
	public void setSdtService(SdtService sdtService) {
		this.sdtService = sdtService;
	}
}
