/*
 * Serves as the root of the statement tree built over a TDeploymentDataSetup. It has no parent,
 * and every call to getChildren builds new EntryStatementListContainer children, one per statement
 * data definition entry, numbered from 1. Equality and hash depend only on the wrapped setup, so
 * separately created roots over the same setup compare equal.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;

import java.util.Iterator;

/**
 * This is a virtual element that serves as the root of the entry
 * collection.
 */
public class DdsEntryContainer implements IStatementTreeElement {
    
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();
    /**
     * This must be non-null, because getChildren, equals and hashCode dereference it.
     */
    private TDeploymentDataSetup fDds = null;

    public DdsEntryContainer(TDeploymentDataSetup dds) {
        fDds  = dds;
    }
    
    
    /**
     * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#setParent(com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement)
     */
    public void setParent(IStatementTreeElement parent) {
        
    }

    

    /**
     * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#getParent()
     */
    public IStatementTreeElement getParent() {
        // As the root it has no parent, and setParent ignores its argument.
        return null;
    }

    /**
     * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#getChildren()
     */
    public IStatementTreeElement[] getChildren() {
        // The array is sized to the entry count, so an empty entry list yields an empty array.
        IStatementTreeElement[] result = new IStatementTreeElement[fDds.getStatementDataDefinitionEntry().
                                                                   size()];
        int i = 0;
        for (Iterator iterator = fDds.getStatementDataDefinitionEntry().iterator(); 
             iterator.hasNext();) {
            TStatementDataDefinitionEntry entry = (TStatementDataDefinitionEntry) iterator.next();
            // Numbers start at 1, so the third entry gets 3. The index is incremented only after
            // setParent runs on the same slot.
            result[i] = new EntryStatementListContainer(entry, i+1);
            result[i++].setParent(this);
            
        }
        
        return result;
    }

    /**
     * @see com.ibm.is.bpel.ui.properties.datasetup.IStatementTreeElement#hasChildren()
     */
    public boolean hasChildren() {
        // This returns true even when there are no entries, in which case getChildren returns an
        // empty array.
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DdsEntryContainer) {
            DdsEntryContainer container = (DdsEntryContainer) obj;
            // Two roots are equal when their setups are equal, and hashCode uses the same field,
            // so the pair stays consistent.
            return fDds.equals(container.fDds);
        }
        else {
            return super.equals(obj);
        }  
    }
    
    @Override
    public int hashCode() {
        return fDds.hashCode();
    }
    
    

}
