/*
 * Replaces the TDataSource of a TSetAddress as an editor command, with get and set working
 * directly on the address. This is the same TSetAddress type that SetAddressForSetRefCommand
 * places on a TSetReference.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TDataSource;
import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetDataSourceForSetRefCommand extends SetCommand {
    public static final String COPYRIGHT =
      "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + //$NON-NLS-1$
      "\u00a9 Copyright Sample Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
      "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern(); //$NON-NLS-1$
    
    public SetDataSourceForSetRefCommand(TSetAddress address, TDataSource datasource) {
        super(address, datasource);
    }

    public Object get() {
        // The target is a TSetAddress, not a reference, so the cast throws ClassCastException for
        // any other type.
        return ((TSetAddress) target).getDataSource();
    }

    /**
     * Null passes the cast, while a value of any other type throws ClassCastException.
     */
    public void set(Object value) {
        ((TSetAddress) target).setDataSource((TDataSource) value);
    }
}
