/*
 * Groups a program container and a CAT descriptor list, both created with the object and never
 * replaced, since no setters exist. Every holder of a getter's result sees the same live
 * collection.
 */
package com.cysavo.tsDispose.program;

import com.cysavo.tsDispose.table.descriptor.Descriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * One multiplexer output: its output programs and the descriptors of its CAT. Both are filled in
 * place through their getters.
 */
public class MuxOutputInfo {
	
	private final MuxOutChnProgramInfo muxOutChnProgramInfo = new MuxOutChnProgramInfo();
	
	private final List<Descriptor> descriptors2CAT = new ArrayList<Descriptor>();
	
	public MuxOutChnProgramInfo getMuxOutChnProgramInfo() {
		return muxOutChnProgramInfo;
	}
	
	public List<Descriptor> getDescriptors2CAT() {
		return descriptors2CAT;
	}
}
