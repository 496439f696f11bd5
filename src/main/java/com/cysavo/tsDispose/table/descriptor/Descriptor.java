/*
 * clone wraps Object.clone, a field-by-field copy. Implementing Cloneable keeps the InternalError
 * branch from being reached.
 */
package com.cysavo.tsDispose.table.descriptor;

/**
 * A descriptor of an SI table. A clone is of the same class; a subclass copies what it holds in
 * lists or arrays.
 */
public class Descriptor implements Cloneable {
	
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
