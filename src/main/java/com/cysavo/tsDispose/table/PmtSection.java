/*
 * Holds two lists created once and changed only in place: program info descriptors and elementary
 * streams, each appended in call order by its insert method. The getters return these live lists.
 * clear empties both lists but leaves stream objects held elsewhere untouched.
 */
package com.cysavo.tsDispose.table;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The PMT of one program: its program info descriptors and its elementary streams.
 */
public class PmtSection {
	
	private final List<Descriptor> programDescriptors = new ArrayList<Descriptor>();
	
	private final List<PmtStream> pmtStreams = new ArrayList<PmtStream>();
	
	public List<Descriptor> getProgramDescriptors() {
		return programDescriptors;
	}
	
	public List<PmtStream> getPmtStreams() {
		return pmtStreams;
	}
	
	public void insertProgramInfoDescriptor(Descriptor descriptor) {
		programDescriptors.add(descriptor);
	}
	
	public void insertElementaryStream(PmtStream pmtStream) {
		pmtStreams.add(pmtStream);
	}
	
	/** Empties the program descriptors and the streams. */
	public void clear() {
		programDescriptors.clear();
		pmtStreams.clear();
	}
}
