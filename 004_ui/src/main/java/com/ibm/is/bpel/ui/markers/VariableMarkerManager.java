/*
 * Listens to BPEL model changes and keeps each variable's overlay marker in step with its type: a
 * data source, set reference or set marker, chosen by three type filters tried in that order.
 * Notifications from a variable itself are routed by feature ID, with type changes going to
 * handleTypeChange and resolves to handleResolvedVariable. Notifications from a Variables
 * container handle added and removed variables. Markers are tied to the model object through
 * EMFMarkerManager and found again by their marker type string. A CoreException from marker work
 * is logged and not rethrown.
 */
package com.ibm.is.bpel.ui.markers;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.TypeFilter;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.extensions.IModelListener;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;

public class VariableMarkerManager implements IModelListener
{
  
/**
   * The Copyright
   */
public static final String 
COPYRIGHT = "\n\nLicensed Material - Property of Acme Soft\n5724-I66\n© Copyright Acme Soft 2006 - All Rights Reserved.\n" + 
              "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + 
              "restricted by GSA ADP Schedule Contract with Acme Soft.\n\n".intern(); //$NON-NLS-1$ 
  
  /**
   * All instances share these filters, and every method tries them in this order, so a variable
   * that more than one filter accepts is treated as a data source first, then as a set reference,
   * then as a set.
   */
  private static TypeFilter fDataSourceTypeFilter = new TypeFilter(InfoserverUIConstants.DATASOURCE_QUALIFIER,false);
  private static TypeFilter fSetRefTypeFilter = new TypeFilter(InfoserverUIConstants.SET_REFERENCE_QUALIFIER,false);
  private static TypeFilter fSetTypeFilter = new TypeFilter(InfoserverUIConstants.SET_QUALIFIER,false);
  

  /*
   * (non-Javadoc)
   * @see com.ibm.wbit.bpel.ui.extensions.IModelListener#handleChange(Notification)
   */
  public void handleChange(Notification notification)
  {
    try
    {
      Object o = notification.getNotifier();
      if(o instanceof BPELVariable)
      {
        // The BPELVariable class is loaded by name once and cached in the static field. The early
        // return skips the resolve check below, because handleVariableChanged handles resolve
        // itself for the type feature.
        handleVariableChanged((BPELVariable)o, notification, bpelVariableClass == null ? (bpelVariableClass = loadClass("com.ibm.wbit.bpel.BPELVariable")) : bpelVariableClass);
        return;
      }
      else if(o instanceof Variables)
      {
        handleVariablesChanged((Variables)o, notification);
      }
      // This is reached for container notifications and for any other notifier, so a variable
      // resolved as the new value gets a marker if it has none.
      if(notification.getNewValue() instanceof BPELVariable && notification.getEventType() == Notification.RESOLVE)
      {
        handleResolvedVariable((BPELVariable)notification.getNewValue());
      }
    }
    catch(CoreException e)
    {
      UIPlugin.getPlugin().logException(e,false);
    }
  }
  
  private void handleVariablesChanged(Variables variables, Notification n) throws CoreException
  {
    // Only add and remove events matter here; other event types fall through the switch and do
    // nothing.
    switch(n.getEventType())
    {
      case Notification.ADD:
      {
        Object o = n.getNewValue();
        if(o instanceof BPELVariable)
        {
          // A newly added variable is handled like one whose type just changed: the matching
          // marker is added and the other kinds are cleared.
          handleTypeChange((BPELVariable)o);
        }
        break;
      }
      case Notification.REMOVE:
      case Notification.REMOVE_MANY:
      {
        Object o = n.getOldValue();
        // A list value means several variables were removed at once; a single removed variable
        // arrives as the object itself.
        if(o instanceof EList)
        {
          handleRemovedVariables((List)o);
          return;
        }
        else if(o instanceof BPELVariable)
        {
          removeMarkers((BPELVariable)o);
        }
        break;
      }
    }
    
  }
  
  private void handleResolvedVariable(BPELVariable var) throws CoreException
  {
    // a variable resolved again (its process opened again) keeps the marker it has
    if(fDataSourceTypeFilter.isVariableValid(var))
    {
      // Unlike handleTypeChange, this branch deletes no markers of the other two kinds.
      if(getDataSourceMarker(var) == null)
        addDataSourceMarker(var);
    }
    else if(fSetRefTypeFilter.isVariableValid(var))
    {
      if(getSetRefMarker(var) == null)
        addSetRefMarker(var);
    }
    else if(fSetTypeFilter.isVariableValid(var))
    {
      if(getSetMarker(var) == null)
        addSetMarker(var);
    }
  }
  
  private void handleRemovedVariables(List el) throws CoreException
  {
    Iterator i = el.iterator();
    while(i.hasNext())
    {
      Object o = i.next();
      if(o instanceof BPELVariable)
      {
        removeMarkers((BPELVariable)o);
      }
    }
  }
  
  //static variable for dynamic class loading
  static Class bpelVariableClass;
  
  private void handleVariableChanged(final BPELVariable var, Notification n, Class cls) throws CoreException
  {
    // The notification's feature is translated to its ID within cls, the BPELVariable class; every
    // other feature falls to default and changes nothing.
    int id = n.getFeatureID(cls);
    switch(id)
    {
      // feature holding the variable's type
      case 6:
      {
        int type = n.getEventType();
        // Setting and clearing the type both rerun the filters, so a type that no filter accepts
        // ends with all three marker kinds removed.
        if(type == Notification.SET || type == Notification.UNSET)
        {
          handleTypeChange(var);
        }
        else if(type == Notification.RESOLVE)
        {
          handleResolvedVariable(var);
        }
        break;
      }
      default:
    }
  }
  
  /**
   * Adds the marker for the first filter that accepts the variable and deletes the other two
   * kinds. When no filter matches, all three kinds are removed.
   */
  private void handleTypeChange(final BPELVariable var) throws CoreException
  {
    if(fDataSourceTypeFilter.isVariableValid(var))
    {
      addDataSourceMarker(var);
      removeSRMarker(var);
      removeSetMarker(var);
    }
    else if(fSetRefTypeFilter.isVariableValid(var))
    {
      addSetRefMarker(var);
      removeDSMarker(var);
      removeSetMarker(var);
    }
    else if(fSetTypeFilter.isVariableValid(var))
    {
      addSetMarker(var);
      removeDSMarker(var);
      removeSRMarker(var);
    }
    else
    {
      removeMarkers(var);
    }
    
  }
  
  private void addSetMarker(BPELVariable var) throws CoreException
  { 
    IMarker m = VariableMarkerUtils.createSetMarker(var);
    // Linking the marker to the variable is what lets EMFMarkerManager.getMarkers(var) return it
    // later; without it, getMarker could never find the marker to delete it.
    EMFMarkerManager.setEMFAttribute(m,var);
  }
  
  private void removeSetMarker(BPELVariable var) throws CoreException
  {
    IMarker m = getSetMarker(var);
    // Null means the variable has no marker of this kind, so there is nothing to delete.
    if(m != null && m.exists())
    {
      m.delete();
    }
  }
  
  /**
   * Removes all data source, set reference and set markers.
   */
  private void removeMarkers(BPELVariable var) throws CoreException
  {
    removeDSMarker(var);
    removeSRMarker(var);
    removeSetMarker(var);
  }
  
  private void removeDSMarker(BPELVariable var) throws CoreException
  {
    IMarker m = getDataSourceMarker(var);
    if(m != null && m.exists())
    {
      m.delete();
    }
  }
  
  private void removeSRMarker(BPELVariable var) throws CoreException
  {
    IMarker m = getSetRefMarker(var);
    if(m != null && m.exists())
    {
      m.delete();
    }
  }
  
  private IMarker getDataSourceMarker(BPELVariable var) throws CoreException
  { 
    return getMarker(var,"com.ibm.is.bpel.ui.dataSourceMarker"); //$NON-NLS-1$
  }
  
  private IMarker getSetRefMarker(BPELVariable var) throws CoreException
  {
    return getMarker(var,"com.ibm.is.bpel.ui.setRefMarker"); //$NON-NLS-1$
  }
  
  private IMarker getSetMarker(BPELVariable var) throws CoreException
  {
    return getMarker(var,"com.ibm.is.bpel.ui.setMarker"); //$NON-NLS-1$
  }
  
  /**
   * Returns the first marker linked to var that still exists and whose type equals the given
   * string exactly, or null if there is none.
   */
  private IMarker getMarker(BPELVariable var, String type) throws CoreException
  {
    List l = EMFMarkerManager.getMarkers(var);
    Object[] o = l.toArray();
    for(int i = 0; i < o.length; i++)
    {
      IMarker m = (IMarker)o[i];
      // exists() is checked first because getType throws CoreException for a marker that no longer
      // exists.
      if(m.exists() && m.getType().equals(type))
      {
        return m;
      }
    }
    return null;
  }
  
  private void addSetRefMarker(BPELVariable var) throws CoreException
  {
    IMarker m = VariableMarkerUtils.createSetRefMarker(var);
    EMFMarkerManager.setEMFAttribute(m,var);
  }
  
  private void addDataSourceMarker(BPELVariable var) throws CoreException  
  {
    IMarker m = VariableMarkerUtils.createDataSourceMarker(var);
    EMFMarkerManager.setEMFAttribute(m,var);
  }

  /**
   * ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the catch of
   * CoreException in handleChange does not intercept it.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
