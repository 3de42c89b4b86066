package com.ibm.is.esd;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

/**
 * An implementation of ISearchTree that lists the Information Server applications found in the metadata.
 */
public class InfoServerSearchTree implements ISearchTree {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Example Corp\n" + // $NON-NLS-1$
			"5724-I66\n" + // $NON-NLS-1$
			"\u00a9 Copyright Example Corporation 2007 - All Rights Reserved.\n" + // $NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + // $NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
	/**
	 * The property group ID to access the IS application query parameters.
	 */
	public static final String PG_QUERY_PROPERTYGROUP = "InfoServerSearchTree.QueryPropertyGroup"; //$NON-NLS-1$
	/**
	 * The property ID for the selected IS application property identifier.
	 */
	public static final String PG_APPLICATION_PROP = "InfoServerSearchTree.ApplicationProperty"; //$NON-NLS-1$

	// the metadata for the targeted Information Server domain
	private InfoServerMetaData fMetaData;

	/**
	 * Constructor.
	 * 
	 * @param metaData
	 *            the metadata for the targeted Information Server domain
	 */
	public InfoServerSearchTree(InfoServerMetaData metaData) {
		super();
		this.fMetaData = metaData;
	}

	/**
	 * Create a result node selection.
	 * 
	 * @return the instance of the result node selection interface
	 */
	public IResultNodeSelection createResultNodeSelection() {
		return new InfoServerResultNodeSelection();
	}

	/**
	 * Return the property group that represents what search properties the user can use to search.
	 * 
	 * @return a property group
	 */
	public IPropertyGroup getFilterProperties() {
		try {
			BasePropertyGroup pg = PropertyGroupUtil
					.createBasePropertyGroup(PG_QUERY_PROPERTYGROUP);

			// add IS applications that can be selected by the user
			List applicationNames = new ArrayList();
			InfoServerProject[] projects = fMetaData.getProjects();
			for (int i = 0; i < projects.length; i++) {
				InfoServerApplication[] applications = projects[i]
						.getApplications();
				for (int j = 0; j < applications.length; j++)
					applicationNames.add(applications[j].getApplicationInfo()
							.getName());
			}
			String[] applicationNameStrs = (String[]) applicationNames
					.toArray(new String[0]);
			BaseBoundedMultiValuedProperty availableProjectsProp = PropertyGroupUtil
					.createSetProperty(PG_APPLICATION_PROP, String.class, pg,
							applicationNameStrs.length, true);
			availableProjectsProp.setValidValues(applicationNameStrs);

			// initially select all applications
			for (int i = 0; i < applicationNameStrs.length; i++)
				availableProjectsProp.addValue(applicationNameStrs[i]);

			return pg;
		} catch (CoreException ce) {
			EsdPlugin.getDefault().logException(ce);
			throw new RuntimeException(ce);
		} catch (InvocationTargetException e) {
			EsdPlugin.getDefault().logException(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Fetching a specific resource by its identifier is not supported.
	 * 
	 */
	public IResultNode getResultNode(String identifier, IImportEnvironment env)
			throws ImportException {
		UnsupportedOperationException e = new UnsupportedOperationException();
		EsdPlugin.getDefault().logException(e);
		throw e;
	}

	/**
	 * Determine if the tree represented by the search tree allows for one selection or multiple selection.
	 */
	public int getSelectionStyle() {
		return 0;
	}

	/**
	 * Perform a search given the input search criteria.
	 * 
	 * @param searchCriteria
	 *            this is the target property group returned by getFilterProperties()
	 * @param env
	 *            an import environment
	 * @return the response to the search criteria
	 * @throws ImportException
	 *             when there is an issue performing the search.
	 */
	public IResultNodeResponse performQuery(IPropertyGroup searchCriteria,
			IImportEnvironment env) throws ImportException {
		// create the response
		InfoServerResultNodeResponse response = new InfoServerResultNodeResponse();

		// determine set of selected applications
		Set selectedApplications = null;
		if (searchCriteria != null) {
			IPropertyDescriptor selectedAppsProp = searchCriteria
					.getProperty(PG_APPLICATION_PROP);
			if (selectedAppsProp instanceof BaseBoundedMultiValuedProperty) {
				selectedApplications = new HashSet();
				selectedApplications.addAll(Arrays
						.asList(((BaseBoundedMultiValuedProperty) selectedAppsProp)
								.getValuesAsStrings()));
			}
		}

		try {
			// populate response object from metadata
			InfoServerProject[] projects = fMetaData.getProjects();
			for (int i = 0; i < projects.length; i++) {
				InfoServerResultNode iprn = null;

				// add applications that are selected, or all if there is no selection
				InfoServerApplication[] applications = projects[i]
						.getApplications();
				for (int j = 0; j < applications.length; j++)
					if (selectedApplications == null
							|| selectedApplications.contains(applications[j]
									.getApplicationInfo().getName()))
						response.add(new InfoServerResultNode(applications[j],
								null));
			}
		} catch (InvocationTargetException e) {
			EsdPlugin.getDefault().logException(e);

			// just rethrow as ImportException
			String msg = InfoServerESDMessageUtil
					.getString("InfoServerDiscoveryAgent.MetaDataLookupFailed"); //$NON-NLS-1$
			throw new ImportException(msg, e);
		}

		return response;
	}
}
