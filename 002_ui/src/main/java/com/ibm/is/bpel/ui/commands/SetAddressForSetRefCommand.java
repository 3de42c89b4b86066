/*
 * Replaces the TSetAddress held by a TSetReference as an editor command. get reads the current
 * address and set writes a new one, both directly on the reference.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetAddressForSetRefCommand extends SetCommand {
    public static final String COPYRIGHT =
      "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + //$NON-NLS-1$
      "\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern(); //$NON-NLS-1$
    
    public SetAddressForSetRefCommand(TSetReference ref, TSetAddress address) {
        super(ref, address);
    }

    public Object get() {
        return ((TSetReference) target).getSetAddress();
    }

    /**
     * A null value passes the cast and reaches setSetAddress, while a value of any other type
     * throws ClassCastException.
     */
    public void set(Object value) {
        ((TSetReference) target).setSetAddress((TSetAddress) value);
    }
}
