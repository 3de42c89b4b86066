package com.ibm.is.esd;

import com.ascential.rti.metadata.OperationInfo;
import com.ascential.rti.metadata.ParameterInfo;
import com.ascential.rti.metadata.ProcessTypeInfo;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.is.bpel.ui.metadata.AbstractInfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

/**
 * A result-tree node wrapping one metadata object. Children depend on its runtime type: a project
 * gives applications, an application gives services, a service gives operations, an operation
 * gives parameters, and a ParameterInfo is a leaf.
 */
public class InfoServerResultNode implements IResultNode {
  /**
   * The copyright notice as a static string
   */
  public static final String COPYRIGHT = new StringBuffer()

      .append(
          "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2007 - All Rights Reserved.\n")
      .append(
          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"
              .intern()).toString();

  /**
   * A property group ID
   */
  public static final String PG_UI_PROPERTYGROUP = "InfoServerResultNode.UIPropertyGroup";

  /**
   * A property ID
   */
  public static final String PG_INFO_SERVER_METADATA_OBJECT_PROP = "InfoServerResultNode.InfoServerMetaDataObjectProperty";

  /**
   * A property group ID
   */
  public static final String PG_RESULT_NODE_FILTER_PROPERTYGROUP = "InfoServerResultNode.ResultNodeFilterPropertyGroup";

  /**
   * A property ID
   */
  public static final String PG_PROCESSTYPE_PROP = "InfoServerResultNode.ProcessTypeProperty";

  /**
   * A message ID
   */
  public static final String MSG_NO_DESCRIPTION_AVAILABLE = "InfoServerResultNode.NoDescriptionAvailable";

  /**
   * The ID assigned to the metadata object property
   */
  public static final String UI_PG_ID = "com.ibm.is.esd.InfoServerMetaDataObjectProperty";

  /**
   * The IS metadata object. This will be one of the following types: InfoServerProject,
   * InfoServerApplication, InfoServerService, InfoServerOperation and ParameterInfo.
   */
  protected Object fWisdObject;

  /**
   * A flag indicating if an input parameter (true) or output parameter (false)
   */
  protected boolean fIsInParameter;

  /**
   * The parent result node
   */
  protected IResultNode fParent;

  /**
   * The client property group objects passed from the service to this result node
   */
  protected IPropertyGroup fFilters;

  /**
   * A map from a process type description to a process type name
   */
  protected Map fProcessTypeDescription2Name;

  /**
   * Constructor for InfoServerResultNode
   * 
   * @param wisdObject
   * @param parent
   */
  public InfoServerResultNode(Object wisdObject,
                              IResultNode parent) {
    fWisdObject = wisdObject;
    fParent = parent;
    fFilters = null;
    // This map is filled only by getFilteringProperties on this same node. getChildren relies on
    // it to turn chosen descriptions back into process type names.
    fProcessTypeDescription2Name = new HashMap();
    // Stays true except for the output parameter node built in getChildren for an operation.
    fIsInParameter = true;
  }

  public IPropertyGroup getAppliedFilter() {    
    return fFilters;
  }

  /**
   * Get a display property group for this result node. Sets up the display property group, which
   * creates the corresponding UI widget based on the type of the IS metadata object.
   */
  public IPropertyGroup getDisplayProperties() {
    BasePropertyGroup propertyGroup = null;
    BaseSingleValuedProperty prop = null;
    try {
      // A display group exists only for operations and services. Every other type yields null.
      if (fWisdObject instanceof InfoServerOperation || fWisdObject instanceof InfoServerService) {
        // this is a display result node, it shows the details of the metadata object
        // as a read-only property.
        propertyGroup =
          PropertyGroupUtil
              .createBasePropertyGroup(PG_UI_PROPERTYGROUP);

        prop =
          PropertyGroupUtil.createSingleValuedProperty(
            PG_INFO_SERVER_METADATA_OBJECT_PROP,
            InfoServerMetaDataObjectWrapper.class,
            propertyGroup);

        // These properties on the display property group structure provide the UI binding for the
        // property group. They are used when generating the read-only UI display.
        prop.setReadOnly(true);
        prop.setRequired(true);

        // The wrapped metadata object is the value of the property.
        InfoServerMetaDataObjectWrapper wrapper =
          new InfoServerMetaDataObjectWrapper((IInfoServerMetaDataObject)fWisdObject);
        prop.setValue(wrapper);

        prop.assignID(UI_PG_ID);
      }
    } catch (CoreException e) {
      EsdPlugin.getDefault().logException(e);
      // This method declares no checked exceptions, so the logged CoreException is rethrown
      // unchecked.
      throw new RuntimeException(e);
    }
    return propertyGroup;
  }

  /**
   * The filtering properties allow a user to identify specific criteria that can be used to narrow
   * the result nodes that are returned.
   * <p>
   * Examples of the different types of filters that can be applied are a property that allows
   * <ul>
   * <li>Selection of a single value from a set of valid values provided by the driver. In this case
   * an instance of the ISetProperty should be set up by the driver of the object.
   * <li>Selection of multiple values from a set of valid values provided by the driver. In this
   * case the driver should use the ISetProperty.
   * <li>Enter string values to filter against
   * </ul>
   *
   * @return The set of filtering properties that will be applied.
   */
  public IPropertyGroup getFilteringProperties() {
    AbstractInfoServerMetaData metaDataObject = null;

    // Only services and applications offer a process type filter. Projects, operations and
    // parameters return null.
    if (fWisdObject instanceof InfoServerService) {
      metaDataObject = (InfoServerService)fWisdObject;
    }
    else if (fWisdObject instanceof InfoServerApplication) {
      metaDataObject = (InfoServerApplication)fWisdObject;
    }
    else {
      return null;
    }
    try {
      ProcessTypeInfo[] processTypeInfos =
        metaDataObject.getMetaDataHome().findAllProcessTypes(
          metaDataObject.getAuth());

      List l = new ArrayList();

      for (int i = 0; i < processTypeInfos.length; i++) {
        // eliminate process types we don't care about
        if (!processTypeInfos[i].getName().equals("RTI:TX") &&
          !processTypeInfos[i].getName().equals("ConnectorAccessHandler")) {
          // If two process types share a description, the later name replaces the earlier one in
          // the map, and the description is listed twice.
          fProcessTypeDescription2Name.put(processTypeInfos[i].getDescription(), processTypeInfos[i].getName());
          // map the process type description to its name. This allows the human readable
          // process type string to be displayed to the user while the filter
          // works with the process type name.
          l.add(processTypeInfos[i].getDescription());
        }
      }

      String[] processTypes =
        (String[])l.toArray(new String[] {});

      BasePropertyGroup wisdPropertyGroup =
        PropertyGroupUtil.createBasePropertyGroup(
          PG_RESULT_NODE_FILTER_PROPERTYGROUP);

      PropertyGroupUtil.createSetProperty(
          PG_PROCESSTYPE_PROP,
          String.class,
          wisdPropertyGroup,
          processTypes.length,
          false).setValidValues(processTypes);

      return wisdPropertyGroup;
    } catch (CoreException e) {
    	EsdPlugin.getDefault().logException(e);
      throw new RuntimeException(e);
    } catch (RemoteException e) {
    	EsdPlugin.getDefault().logException(e);
      throw new RuntimeException(e);
    }
  }

  public String getParentLocation() {
    // Always logs and then throws UnsupportedOperationException.
    UnsupportedOperationException eUnsup =
      new UnsupportedOperationException();

    //Log the exception
    EsdPlugin.getDefault().logException(eUnsup);

    //Rethrow exception
    throw eUnsup;
  }

  public IResultNodeType getType() {
    if (fWisdObject instanceof InfoServerOperation) {
      // Both services and operations report OPERATION. A project falls through to OBJECT.
      return IResultNodeType.OPERATION;
    }
    else if (fWisdObject instanceof ParameterInfo) {
      // distinguish between input parameter and output parameter
      return fIsInParameter
        ? IResultNodeType.IN_PARAMETER
        : IResultNodeType.OUT_PARAMETER;
    }
    else if (fWisdObject instanceof InfoServerApplication) {
      return IResultNodeType.FOLDER;
    }
    else if (fWisdObject instanceof InfoServerService) {
      return IResultNodeType.OPERATION;
    }

    return IResultNodeType.OBJECT;
  }

  /**
   * Not supported; logs and throws an UnsupportedOperationException.
   * 
   * @throws ImportException
   */
  public void applyConfigurationParameters(IPropertyGroup pg)
  throws ImportException {
    // Always logs and then throws UnsupportedOperationException.
    UnsupportedOperationException eUnsup =
      new UnsupportedOperationException();

    //Log the exception
    EsdPlugin.getDefault().logException(eUnsup);

    //Rethrow exception
    throw eUnsup;
  }

  /**
   * Creates a configuration property group with a single string property, or null if
   * it cannot be created.
   * 
   * @throws ImportException
   */
  public IPropertyGroup createConfigurationParameters()
  throws ImportException {
    try {
      BasePropertyGroup wisdPropertyGroup =
        PropertyGroupUtil.createBasePropertyGroup("InfoServerResultNode.Config");
      BaseSingleValuedProperty configProp =
        PropertyGroupUtil.createSingleValuedProperty(
          "InfoServerResultNode.ConfigProp",
          String.class,
          wisdPropertyGroup);
      configProp.setDefaultValue("default");
      return wisdPropertyGroup;
    } catch (CoreException e) {
      // On failure the exception is only logged, and the method returns null.
      EsdPlugin.getDefault().logException(e);
    }
    return null;
  }

  /**
   * Helper creating a response from an array of wisd objects.
   */
  InfoServerResultNodeResponse createResponse(Object[] array) {
    // Each child's parent is this node. Children start with no filters and an empty description
    // map, so filtering a child needs its own getFilteringProperties call first.
    InfoServerResultNodeResponse answer = new InfoServerResultNodeResponse();
    for (int i = 0; i < array.length; i++) {
      answer.add(new InfoServerResultNode(array[i], this));
    }
    return answer;
  }

  /**
   * Retrieve the children for a InfoServerService based on the filters the user has chosen.
   * @param filtersProcessType
   */
  Object[] getChildren(InfoServerService service,
                       Set filtersProcessType) {
    InfoServerOperation[] children = service.getOperations();

    List l = new ArrayList();

    // only add the children that pass the filter
    for (int i = 0; i < children.length; i++) {
      // A null set means no filter was applied, so every operation is kept. An empty set, meaning
      // filters were given but nothing chosen, keeps none.
      if (filtersProcessType == null) {
        l.add(children[i]);
      }
      else {
        // the name of the process type associated with the operation.
        String operationProcessType =
          children[i].getOperation().getProcessType().getName();
        // if the set contains the operation's process type, then
        // we want to show the operation.
        if (filtersProcessType.contains(operationProcessType)) {
          l.add(children[i]);
        }
      }
    }

    return l.toArray();
  }

  /**
   * Retrieve the children based on the set passed in.
   *
   * @param filtersProcessType
   */
  Object[] getChildren(InfoServerApplication application,
                       Set filtersProcessType) throws InvocationTargetException {
    InfoServerService[] children = application.getServices();

    List l = new ArrayList();

    // only want to add those services that have operations based on the filter.
    for (int i = 0; i < children.length; i++) {
      // A service is kept only if at least one of its operations passes the filter. With an empty
      // selection, every application therefore shows no services.
      if (getChildren(children[i], filtersProcessType).length > 0) {
        l.add(children[i]);
      }
    }

    return l.toArray();

  }

  /**
   * Returns the children of this node, filtered by the chosen process types.
   */
  public IResultNodeResponse getChildren(IPropertyGroup filters,
                                         IImportEnvironment env) throws ImportException {
    Object[] children = null;

    // Stored even when null, so getAppliedFilter returns the filters from the last call.
    fFilters = filters;
    Set filtersProcessType = null;

    // retrieve the set of filters and set up the process type filters
    if (fFilters != null) {
      filtersProcessType = new HashSet();

      Object[] property =
        PropertyGroupUtil.getSimpleValues(
          fFilters,
          PG_PROCESSTYPE_PROP);
      for (int i = 0; i < property.length; i++) {
        Object name = property[i];
        // A description with no entry in the map adds null to the set. For example, if
        // getFilteringProperties was never called on this node, the map is empty and every
        // selected description adds null.
        filtersProcessType.add((String)fProcessTypeDescription2Name.get(name));
      }
    }

    // if the node is an InfoServerProject
    if (fWisdObject instanceof InfoServerProject) {
      // Only return the applications
      try {
        // A project's applications are never filtered by process type.
        children =
          ((InfoServerProject)fWisdObject).getApplications();
      } catch (InvocationTargetException e) {
        //Log exception
    	EsdPlugin.getDefault().logException(e);
        
        //Passback a new exception
        String msg = InfoServerESDMessageUtil.getString("InfoServerDiscoveryAgent.MetaDataLookupFailed");
        throw new ImportException(msg, e);
      }
      return createResponse(children);
    }
    else if (fWisdObject instanceof InfoServerApplication) {
      // Get the services
      try {
        children = getChildren((InfoServerApplication)fWisdObject,
                               filtersProcessType);
      } catch (InvocationTargetException e) {
        //Log exception
	    EsdPlugin.getDefault().logException(e);
        
        //Passback a new exception
        String msg = InfoServerESDMessageUtil.getString("InfoServerDiscoveryAgent.MetaDataLookupFailed");
        throw new ImportException(msg, e);
      }
      return createResponse(children);
    }
    else if (fWisdObject instanceof InfoServerService) {
      // Get the operations
      children = getChildren((InfoServerService)fWisdObject,
                             filtersProcessType);
      return createResponse(children);
    }
    else if (fWisdObject instanceof InfoServerOperation) {
      OperationInfo operationInfo = ((InfoServerOperation)fWisdObject).getOperation();
      // The parameters are the operation's input and output.  There is only one output.
      InfoServerResultNodeResponse answer = createResponse(operationInfo.getInputParameters());
      ParameterInfo outputParameter = operationInfo.getOutputParameter();
      if (outputParameter != null) {
        InfoServerResultNode outputNode =
          new InfoServerResultNode(outputParameter, this);
        outputNode.fIsInParameter = false;
        answer.add(outputNode);
      }
      return answer;
    }
    // Parameters and any other type have no children, matching hasChildren.
    return null;
  }

  public Object getData() {
    return fWisdObject;
  }

  public String getDescription() {
    String description = null;
    
    if (fWisdObject instanceof InfoServerService) {
      description =
        ((InfoServerService)fWisdObject).getServiceInfo().getDescription();
    }
    else if (fWisdObject instanceof InfoServerProject) {
      description =
        ((InfoServerProject)fWisdObject).getProjectInfo().getDescription();
    }
    else if (fWisdObject instanceof InfoServerApplication) {
      description =
        ((InfoServerApplication)fWisdObject).getApplicationInfo().getDescription();
    }
    else if (fWisdObject instanceof InfoServerOperation) {
      description =
        ((InfoServerOperation)fWisdObject).getOperation().getDescription();
    }
    else if (fWisdObject instanceof ParameterInfo) {
      description =
        ((ParameterInfo)fWisdObject).getDescription();
    }
    else {
      // Only unrecognised types get the fallback message. getName returns null for them instead.
      description = InfoServerESDMessageUtil.getString(MSG_NO_DESCRIPTION_AVAILABLE);
    }
    
    return description;
  }

  public String getLocation() {
    UnsupportedOperationException eUnsup =
      new UnsupportedOperationException();

    //Log the exception
    EsdPlugin.getDefault().logException(eUnsup);

    //Rethrow exception
    throw eUnsup;
  }

  public String getName() {
    String name = null;
    
    if (fWisdObject instanceof InfoServerService) {
      name =
        ((InfoServerService)fWisdObject).getServiceInfo().getName();
    }
    else if (fWisdObject instanceof InfoServerProject) {
      name =
        ((InfoServerProject)fWisdObject).getProjectInfo().getName();
    }
    else if (fWisdObject instanceof InfoServerApplication) {
      name =
        ((InfoServerApplication)fWisdObject).getApplicationInfo().getName();
    }
    else if (fWisdObject instanceof InfoServerOperation) {
      name =
        ((InfoServerOperation)fWisdObject).getOperation().getName();
    }
    else if (fWisdObject instanceof ParameterInfo) {
      name =
        ((ParameterInfo)fWisdObject).getName();
    }
    
    return name;
  }

  public boolean hasChildren() {
    boolean hasChildren;
    
    if (fWisdObject instanceof InfoServerProject) {
      hasChildren = true;
    }
    else if (fWisdObject instanceof InfoServerApplication) {
      hasChildren = true;
    }
    else if (fWisdObject instanceof InfoServerOperation) {
      hasChildren = true;
    }
    else if (fWisdObject instanceof InfoServerService) {
      hasChildren = true;
    }
    else {
      hasChildren = false;
    }
    
    return hasChildren;
  }

  public boolean isLeafNode() {
    boolean isLeafNode;
    
    if (fWisdObject instanceof ParameterInfo) {
      isLeafNode = true;
    }
    else {
      isLeafNode = false;
    }
    
    return isLeafNode;
  }

  public boolean isSelectable() {
    boolean isSelectable = true;
    
    // Only service nodes can be selected.
    if (fWisdObject instanceof InfoServerService) {
      isSelectable = true;
    }
    else {
      isSelectable = false;
    }
    
    return isSelectable;
  }
}
