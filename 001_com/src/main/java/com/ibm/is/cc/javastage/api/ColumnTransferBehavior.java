package com.ibm.is.cc.javastage.api;

/**
 * Encapsulates the constants that define whether automatic column transfer
 * can be applied between a set of input and output links
 */
public class ColumnTransferBehavior {
    /**
     * Enables an automatic column transfer from a single input link to any output
     * links that do not have columns yet defined.
     */	
	public final static int COPY_COLUMNS_FROM_SINGLE_INPUT_TO_ALL_OUTPUTS = 0x00000001;
	public final static int COPY_COLUMNS_FROM_ALL_INPUTS_TO_SINGLE_OUTPUT = 0x00000002;
	public final static int COPY_COLUMNS_FROM_FIRST_INPUT_TO_ALL_OUTPUTS = 0x00000004;
	public final static int DISABLE_AUTOMATIC_TRANSFER = 0;
}
