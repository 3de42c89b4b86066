/*
 * Stand-in for the Process Server DMA runtime (com.ibm.bpe.customactivities.dma): only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** The DMA runtime's context; it ships dmaTypes.xsd, the types of data source, set reference and set variables. */
public class DMAContextFactory {

	/** The content of dmaTypes.xsd. */
	public static byte[] extractDMATypesXSD() throws IOException {
		try (InputStream in = DMAContextFactory.class.getResourceAsStream("dmaTypes.xsd")) { //$NON-NLS-1$
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			in.transferTo(bytes);
			return bytes.toByteArray();
		}
	}
}
