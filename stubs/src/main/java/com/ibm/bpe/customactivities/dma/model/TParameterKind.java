/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.Enumerator;

public enum TParameterKind implements Enumerator {
	IN_LITERAL("in"), OUT_LITERAL("out"), IN_OUT_LITERAL("inout");

	private final String literal;

	TParameterKind(String literal) { this.literal = literal; }

	public int getValue() { return ordinal(); }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }

	public static TParameterKind get(int value) { return value >= 0 && value < values().length ? values()[value] : null; }
}
