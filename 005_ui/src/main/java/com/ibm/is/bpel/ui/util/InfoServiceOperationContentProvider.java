/*
 * Feeds the browsing tree from the information server metadata model. When the input is the root
 * InfoServerMetaData object, the projects are not shown; instead the children of every project are
 * merged into one top-level list. Below that, each metadata object supplies its own children until
 * an operation, which is always a leaf. getElements reuses getChildren, so the root uses the same
 * flattening. A failed metadata fetch is logged through the plugin and yields an empty array, so
 * the tree shows nothing instead of throwing.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This class provides the content to the file tree in the WSDL browsing dialog
 * for the server applications, deployed on information server.
 */
public class InfoServiceOperationContentProvider implements ITreeContentProvider
{
    /**
      * Copyright
      */
      public static final String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2006, 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

    /**
     * Returns the children of the specified parent object. 
     */
	public Object[] getChildren(Object parentElement)
	{
      // Root case: returns here, so the general branch below never sees the root object.
      if (parentElement instanceof InfoServerMetaData)
      {
        try {    
          InfoServerMetaData infoServerMetaData = (InfoServerMetaData)parentElement;
        	InfoServerProject[] projects = infoServerMetaData.getProjects();
        	List<IInfoServerMetaDataObject> allChildren = new ArrayList<IInfoServerMetaDataObject>();

        	// Children are appended in project order. For example, projects with 2 and 3 children
        	// give 5 top-level nodes, and a child returned by two projects appears twice.
        	for (InfoServerProject project : projects) {
        		IInfoServerMetaDataObject[] tmpChildren = project.getChildren();
        		for (int i = 0; i < tmpChildren.length; i++) {
        			allChildren.add(tmpChildren[i]);
                  }
        	}
        	return allChildren.toArray();
       } catch (InvocationTargetException e) {
			UIPlugin.getPlugin().logException(e, true);
			return new Object[0];
		}
      }
      // Operations are excluded to match hasChildren, which reports them as leaves.
      if ((parentElement instanceof IInfoServerMetaDataObject) && !(parentElement instanceof InfoServerOperation   ))
      {
        // return the children of the selected object
        try {
          IInfoServerMetaDataObject infoServerMetaDataObject = (IInfoServerMetaDataObject)parentElement;
          return infoServerMetaDataObject.getChildren();
        } catch (InvocationTargetException e) {
          UIPlugin.getPlugin().logException(e, true);
          return new Object[0];
        }
      }
      // Anything that is not a metadata object, null included, has no children.
      return new Object[0];
	}

	/* Returns the parent of the specified object */
  public Object getParent(Object element)
  {
    if (element instanceof IInfoServerMetaDataObject)
      return ((IInfoServerMetaDataObject)element).getParent();
    // A null parent marks the element as a top-level node for the viewer.
    return null;
  }

  /* Every metadata object except an operation has children */
  public boolean hasChildren(Object element)
  {
    // Answers without fetching anything, so a node may show an expand arrow and then turn out
    // empty when getChildren runs.
    if (element instanceof IInfoServerMetaDataObject && !(element instanceof InfoServerOperation))
    {
        return true;
    }
    return false;
  }

  public Object[] getElements(Object inputElement)
  {
    return getChildren(inputElement);
  }

  public void dispose() {

  }

  /**
   * Nothing is cached per input, because every call reads straight from the elements it is given.
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

  }
}
