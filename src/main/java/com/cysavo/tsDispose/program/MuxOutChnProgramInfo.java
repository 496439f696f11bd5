/*
 * Holds one final list that callers change in place through the getter; insertion order is the
 * output order.
 */
package com.cysavo.tsDispose.program;

import java.util.ArrayList;
import java.util.List;

/**
 * The programs of one multiplexer output, in output order.
 */
public class MuxOutChnProgramInfo {
	
	private final List<ProgramInfo> outputProgramInfos = new ArrayList<ProgramInfo>();
	
	public List<ProgramInfo> getOutputProgramInfos() {
		return outputProgramInfos;
	}
}
