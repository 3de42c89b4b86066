package com.ibm.is.common.pojo.sources;

import java.util.Iterator;
import java.util.Stack;

public class ImportResultStack extends Stack {

  private static final long serialVersionUID = -8676404036040105979L;

  /**
   * Only allows push operations onto the stack if importResult is an
   * ImportResult object
   * 
   * @param importResult
   * @return the pushed ImportResult, or null if nothing was pushed
   * 
   */
  public Object push(Object importResult) {
    if (importResult instanceof ImportResult)
      return super.push(importResult);
    
    return null;
  }


  /**
   * Test if any of the ImportResult objects were unsuccessful.
   * 
   * @return True if anyone of ImportResult objects on the stack here are associated with
   *         an unsuccessful import.
   *         
   */
  public boolean failed() {
    Iterator iter = iterator();
    while (iter.hasNext()) {
      ImportResult result = (ImportResult) iter.next();
      if (result.getImportStatus() == ImportResult.IMPORT_FAILED)
        return true;
    }
    return false;
  }


  /**
   * Merge the contents of the ImportResultStack provided into This one.
   * Note: If a null object provided, no action performed.
   * 
   * @param stack
   *          The stack containing the results to be appended. Should be non-null.
   * 
   */
  public void merge(ImportResultStack stack) {
    if (stack == null)
      return;
    addAll(stack);
  }
}
