package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;

import java.util.Collection;
import java.util.HashMap;

/**
 * Used to help bind the InputTable and InputParameter
 * property sections together. 
 */
public class InputElementsRegistry
{
  public final static String COPYRIGHT =
    "\n\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  // 1 to 1 mappings from key to the input element...

  private HashMap fInputParamRegistry = new HashMap();
  private HashMap fInputTableRegistry = new HashMap();

  /**
   * 
   * @param key
   * @return value
   */
  public TInputSetReference getInputTable(String key)
  {
    return (TInputSetReference) fInputTableRegistry.get(key);
  }

  /**
   * 
   * @param key
   * @param aValue
   */
  public void putInputTable(String key, TInputSetReference aValue)
  {
    fInputTableRegistry.put(key, aValue);
  }

  /**
   * 
   * @param key
   * @return value
   */
  public TParameter getInputParameter(String key)
  {
    return (TParameter) fInputParamRegistry.get(key);
  }

  /**
   * 
   * @param key
   * @param aValue
   */
  public void putInputParameter(String key, TParameter aValue)
  {
    fInputParamRegistry.put(key, aValue);
  }

  /**
   * Looks up the input tables first, then the input parameters.
   * 
   * @param key
   * @return value
   */
  public Object get(String key)
  {
    Object rc = fInputTableRegistry.get(key);
    if (rc == null)
    {
      rc = fInputParamRegistry.get(key);
    }
    
    return rc;
  }
  
  /**
   * Removes the element with the given key from the registry.
   * 
   * @param key
   */
  public void removeElement(String key)
  {
    fInputParamRegistry.remove(key);
    fInputTableRegistry.remove(key);
  }  

  /**
   * Gets all the input Tables.
   * @return A Collection of TInputSetReference elements.
   */
  public Collection getInputTables()
  {
    return fInputTableRegistry.values();
  }

  /**
   * Gets all the input Parameters.
   * @return A Collection of TParameter elements.
   */
  public Collection getInputParameters()
  {
    return fInputParamRegistry.values();
  }


}
