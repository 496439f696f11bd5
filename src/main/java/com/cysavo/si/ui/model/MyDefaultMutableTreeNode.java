/*
 * Extends the Swing tree node with two optional tags, a table type and an owning output program.
 * Each constructor sets at most one of them. A node built with a program therefore reports type 0,
 * and a node built with a type or with neither reports a null program.
 */
package com.cysavo.si.ui.model;

import com.cysavo.tsDispose.program.ProgramInfo;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node of the SI editor. A table root carries its table type; a node below it may carry
 * the output program that owns its object.
 */
public class MyDefaultMutableTreeNode extends DefaultMutableTreeNode {
	
	private static final long serialVersionUID = 1L;
	
	private int type;
	
	private ProgramInfo programInfo;
	
	public MyDefaultMutableTreeNode(Object userObject) {
		super(userObject);
	}
	
	public MyDefaultMutableTreeNode(Object userObject, int type) {
		super(userObject);
		this.type = type;
	}
	
	public MyDefaultMutableTreeNode(Object userObject, ProgramInfo programInfo) {
		super(userObject);
		this.programInfo = programInfo;
	}
	
	public int getType() {
		return type;
	}
	
	public ProgramInfo getProgramInfo() {
		return programInfo;
	}
}
