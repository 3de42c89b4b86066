package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;

/**
 * classes that implement this are responsible to create the palette entries
 * and create statement instances
 * 
 */
public interface IStatementCreationAction {
	
	 public static final String COPYRIGHT = 
	  "\n\nLicensed Material - Property of Example Vendor\n" 
	  +"5724-I66\n" 
	  +"© Copyright Example Vendor 2006 - All Rights Reserved.\n" 
	  +"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" 
	  +"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	
	
	/**
	 * @return a instance of a statement, which is part of the dma or any given package
	 */
	public TAbstractStatement createStatement ();
	
	/**
	 * @return the class of the statement
	 */
	public Class getStatementType();
}
