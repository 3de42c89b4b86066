/*
 * Supplies a JFace table viewer with both its rows and their labels: given an InfoServerMetaData
 * input, it lists the process types that input reports, minus two internal ones, and labels each
 * by description or name. The lifecycle and listener callbacks do nothing, so the class keeps no
 * state and its methods can be called in any order.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ascential.rti.metadata.ProcessTypeInfo;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

public class ProcessTypeContentProvider implements IStructuredContentProvider, ITableLabelProvider
{

  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
                                        + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  /**
   * Only an InfoServerMetaData input produces rows; any other input, or a failure while fetching,
   * yields an empty array so the viewer shows no entries.
   */
  public Object[] getElements( Object inputElement ){
    if (inputElement instanceof InfoServerMetaData){
      InfoServerMetaData meta = (InfoServerMetaData)inputElement;
      try{
        ProcessTypeInfo[] types = meta.getProcessTypes();
        List<Object> copyTypes = new ArrayList<Object>();
        // Internal process types are not offered for filtering
        for (ProcessTypeInfo type : types){
          if ((!type.getName().equals("ConnectorAccessHandler")) && (!type.getName().equals("RTI:TX")))
            copyTypes.add(type);
          }
        return (Object[]) copyTypes.toArray();
      }
      catch (InvocationTargetException e){
        // After logging, control falls through to the empty-array return instead of rethrowing.
        UIPlugin.getPlugin().logException(e,true);
      }
    }
    return new Object[0];

  }

  public void dispose(){
  // Do nothing
  }

  public void inputChanged( Viewer viewer, Object oldInput, Object newInput ){
  // Do nothing

  }

  public Image getColumnImage( Object element, int columnIndex ){
    return null;
  }

  /**
   * The column index is ignored, so every column shows the same text: a type whose description is
   * null is shown by its name instead.
   */
  public String getColumnText( Object element, int columnIndex ){
    if (element instanceof ProcessTypeInfo){
      ProcessTypeInfo type = (ProcessTypeInfo)element;
      String text = type.getDescription();
      if (text == null)
        text = type.getName();
      return text;
    }
    // Elements that are not ProcessTypeInfo get no text.
    return null;
  }

  public void addListener( ILabelProviderListener listener ){
  // Not needed, there are no listeners
  }

  /**
   * Returning false means no property change ever forces a label to be refreshed.
   */
  public boolean isLabelProperty( Object element, String property ){
    return false;
  }

  public void removeListener( ILabelProviderListener listener ){
  // Not needed, there are no listeners
  }

}
