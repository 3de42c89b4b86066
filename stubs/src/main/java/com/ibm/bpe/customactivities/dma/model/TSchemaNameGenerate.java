/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.Enumerator;

public enum TSchemaNameGenerate implements Enumerator {
	NO_LITERAL("no"), YES_LITERAL("yes");

	private final String literal;

	TSchemaNameGenerate(String literal) { this.literal = literal; }

	public int getValue() { return ordinal(); }
	public String getName() { return literal; }
	public String getLiteral() { return literal; }
	public String toString() { return literal; }
}
