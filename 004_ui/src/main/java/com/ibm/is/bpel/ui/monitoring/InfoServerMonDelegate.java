/*
 * Maps BPEL model objects to monitoring event source names and back. For an object that adapts to
 * IActivityMesSettings, it builds "<source name>:/<activity id>". getModelObject splits such a
 * name at the first ":/", checks the part before it against a fixed list of kinds, and then
 * searches the resource's invokes for one with the same id. The adapter class is resolved once and
 * cached in a static field. getMesPath and getNatureLabel return null.
 */
package com.ibm.is.bpel.ui.monitoring;

import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.cei.ui.IMonExtensionDelegate;
import com.ibm.wbit.cei.ui.bpel.BpelCEIModelHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class InfoServerMonDelegate implements IMonExtensionDelegate
{
  public static final String	COPYRIGHT = "\n\nLicensed Material - Property of Northwind\n5724-I66\n\u00a9 Copyright Northwind Ltd 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n".intern(); //$NON-NLS-1$

  /**
   * The kinds that getModelObject accepts, matched exactly and case-sensitively through
   * List.contains.
   */
  private static List SUPPORTED_NAMES =
    Arrays.asList(
      new String[]
      {
        "AtomicSQLSnippetSequence", //$NON-NLS-1$
        "", //$NON-NLS-1$
        "InvokeInformationService", //$NON-NLS-1$
        "RetrieveSet", //$NON-NLS-1$
        "SQLSnippet" //$NON-NLS-1$
      });

  // cached class object, resolved lazily through class$
  static Class class$com$ibm$is$bpel$ui$monitoring$IActivityMesSettings;

  public String getMesPath()
  {
    return null;
  }

  public String getNatureLabel(String id)
  {
    return null;
  }

  public String getModelObjectKind(EObject modelObject)
  {
    // A null result means the object has no settings, and then it has no kind.
    IActivityMesSettings settings = (IActivityMesSettings) BPELUtil.adapt(modelObject, (class$com$ibm$is$bpel$ui$monitoring$IActivityMesSettings == null ? (class$com$ibm$is$bpel$ui$monitoring$IActivityMesSettings = class$("com.ibm.is.bpel.ui.monitoring.IActivityMesSettings")) : class$com$ibm$is$bpel$ui$monitoring$IActivityMesSettings)); //$NON-NLS-1$
    if (settings != null)
    {
      return settings.getMesElementKind();
    }
    return null;
  }

  public String computeEventSourceName(EObject modelObject)
  {
    
    IActivityMesSettings settings = (IActivityMesSettings) BPELUtil.adapt(modelObject, (class$com$ibm$is$bpel$ui$monitoring$IActivityMesSettings == null ? (class$com$ibm$is$bpel$ui$monitoring$IActivityMesSettings = class$("com.ibm.is.bpel.ui.monitoring.IActivityMesSettings")) : class$com$ibm$is$bpel$ui$monitoring$IActivityMesSettings)); //$NON-NLS-1$
    if (settings != null)
    {
      // Only activities get a name; an adaptable object that is not an Activity yields null.
      if (modelObject instanceof Activity){
        Activity activity = (Activity) modelObject;
        String id = BpelCEIModelHelper.getIDFromActivity(activity);
        // For example, source name "RetrieveSet" and id "A1" give "RetrieveSet:/A1".
        return settings.getEventSourceName() + ":" + "/" + id; //$NON-NLS-1$ //$NON-NLS-2$
      }
      
    }
    return null;
  }

  public String computeOldEventSourceName(EObject modelObject, String oldDefaultDefEventName)
  {
    // The old default name is ignored, so the old name always equals the current one.
    return computeEventSourceName(modelObject);
  }

  public EObject getModelObject(Resource diag, String eventSourceName)
  {
      // For "RetrieveSet:/A1", ":/" is found at index 11, so kind is "RetrieveSet" and id is "A1"
      // (taken from index 13). A name without ":/" yields null, and a null name throws
      // NullPointerException.
      int index = eventSourceName.indexOf(':'+"/");
      if (index != -1)
      {
        String kind = eventSourceName.substring(0, index);
        String id = eventSourceName.substring(index + 2, eventSourceName.length());

        if (id == null){
          return null;
        }        
        if (isCustomActivitySourceName(kind)){
          // Only invokes are searched, and the first one whose id matches is returned.
          final List invokes = BpelCEIModelHelper.getInvokes(diag);
          Iterator iter = invokes.iterator();
          while (iter.hasNext()){
            Invoke invoke = (Invoke)iter.next();
            //match by invoke id
            if (id.equals(BpelCEIModelHelper.getIDFromActivity(invoke))){
              return invoke;
            }
          }
        }
      }
    
    return null;
  }

  private boolean isCustomActivitySourceName(String name)
  {
    return SUPPORTED_NAMES.contains(name);
  }

  /**
   * Loads the class by name and turns a missing class into NoClassDefFoundError.
   */
  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new java.lang.NoClassDefFoundError(e.getMessage()); 
    }
  }
}
