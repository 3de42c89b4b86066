package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * This command sets the preparation values for a TInputSetReference.
 * 
 * 
 */
public class SetPreparationForInputTableCommand extends SetCommand {

  public static final String COPYRIGHT =
      "\n\nLicensed Material - Property of Acme\n5724-I66\n© Copyright Acme Corporation 2006 - "
          + "All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
          + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern(); //$NON-NLS-1$

  /**
   * @param target
   *          the input set reference to change
   * @param newValue
   *          the new preparation values
   */
  public SetPreparationForInputTableCommand(TInputSetReference target,
      TPreparationValues newValue) {
    // The target type fixed here is what makes the casts in get and set hold. Unlike the
    // set-reference entry variant, this command sets no label.
    super(target, newValue);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
   */
  public Object get() {
    // Reads the same field that set writes, so get and set stay symmetric for this target.
    return ((TInputSetReference) target).getPreparation();
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
   */
  public void set(Object object) {
    ((TInputSetReference) target).setPreparation((TPreparationValues) object);
  }

}
