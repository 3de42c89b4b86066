package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Provides details for a DB2 II operation. Basically the info is extracted from the provided
 * metadata in the order in which the properties are returned.
 * 
 * 
 */
public class IIDetails extends ServiceDetailsPage {
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
    "\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n" + //$NON-NLS-1$
    "\n".intern(); //$NON-NLS-1$

    private HashMap fMetaData;
    private Vector fProperties;
    private static HashMap fLabels = new HashMap();

    static {
        fLabels.put(Constants.WII_DATABASE, Messages.getString("IIDetails.Databas_Label")); //$NON-NLS-1$
        fLabels.put(Constants.WII_INPUT_QUERY, Messages.getString("IIDetails.Query_Label")); //$NON-NLS-1$
        fLabels.put(Constants.WII_OPER, Messages.getString("IIDetails.Operation_Label")); //$NON-NLS-1$
        fLabels.put(Constants.WII_PORT_NUM, Messages.getString("IIDetails.Port_Number_Label")); //$NON-NLS-1$
        fLabels.put(Constants.WII_SERVER_NAME, Messages.getString("IIDetails.Server_Name_Label")); //$NON-NLS-1$
        fLabels.put(Constants.WII_HANDLERTYPE, Messages.getString("IIDetails.Handler_Type_Label")); //$NON-NLS-1$
        fLabels.put(Constants.WII_SUBTYPE, Messages.getString("IIDetails.Subtype_Label")); //$NON-NLS-1$
    }

    @Override
    public void init(InfoServerOperation operation, Serializable auth, Object parent) {
        super.init(operation, auth, parent);
        // Get the metadata map
        fMetaData = (HashMap) fInputObject.getOperation().getAdditionalMetaData();

        extractMetaData(fMetaData);
    }

    /**
     * Get all the metadata from the objects metadata map
     * @param metaData the additional metadata map of the operation
     */
    private void extractMetaData(HashMap metaData) {
        Object simpleRefMap = metaData.get(Constants.REFERENCE_PROVIDER_KEY);
        if (simpleRefMap instanceof HashMap) {
            fProperties = (Vector) ((HashMap) simpleRefMap).get(Constants.PROPERTIES_KEY);
        }
    }

    @Override
    public boolean canDisplayObject(InfoServerOperation operation) {
        if (operation == null) {
            return false;
        }

        Object map = operation.getOperation().getAdditionalMetaData();
        if (map == null) {
            return false;
        }

        String type = (String) ((HashMap) map).get(Constants.TYPE_KEY);
        return Constants.II_TYPE.equals(type);
    }

    @Override
    public void createControl(Composite parent) {
        final Composite control = new Composite(parent, SWT.NONE);

        GridLayout layout = new GridLayout(2, false);
        control.setLayout(layout);

        // Create UI for each property:
        Iterator listIter = fProperties.iterator();
        while (listIter.hasNext()) {
            createKeyValue((HashMap) listIter.next(), control);
        }
    }

    /**
     * Create the ui for each property.
     * 
     * @param map -
     *            Holds the property "name" and "value". Properties without a known label are
     *            skipped.
     * @param control
     */
    private void createKeyValue(HashMap map, Composite control) {
        String name = (String) map.get(Constants.NAME_KEY);
        
        if (!fLabels.containsKey(name)) {
        	return;
        }
        
        String value = (String) map.get(Constants.VALUE_KEY);                    

        Label l = new Label(control, SWT.NONE);
        l.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING | GridData.VERTICAL_ALIGN_BEGINNING));
        l.setText(replaceLabel(name));

        if (Constants.WII_INPUT_QUERY.equals(name)) {
            Text t = new Text(control, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.FLAT);
            t.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
            t.setText(value);
            t.setToolTipText(Messages.getString("IIDetails.Query_Tooltip")); //$NON-NLS-1$
        } else {
            l = new Label(control, SWT.NONE);
            l.setText(value);
        }
    }    

    /**
     * Look in hash table to see if there is a better label then just the property name.
     * @param name The property name
     * @return The fLabels substitute name, otherwise, the property name.
     */
    private String replaceLabel(String name) {
        String label = (String) fLabels.get(name);
        return label == null ? name : label;
    }
}
