/*
 * Presents the applications of every metadata project as a searchable tree. getFilterProperties
 * walks each project's applications and builds a property group holding one multi-valued property
 * that lists every application name, both as its valid values and as its initial values.
 * performQuery reads the chosen names back from that property by the same id and returns one
 * result node per application whose name is chosen. If the filter or its property is absent, every
 * application is returned. Metadata lookup failures are logged and rethrown: as a RuntimeException
 * when building the filter, and as a BaseException when querying.
 */
package com.ibm.is.esd;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.IResultNodeResponse;
import com.ibm.adapter.framework.IResultNodeSelection;
import com.ibm.adapter.framework.ISearchTree;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;

public class InfoServerSearchTree implements ISearchTree
{
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                "5724-I66\n" + //$NON-NLS-1$
                                                "© Copyright IBM Corporation 2007, 2008 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                .intern();

	// Internal property group ids
	static public final String PG_QUERY_PROPERTYGROUP = "InfoServerSearchTree.QueryPropertyGroup"; //$NON-NLS-1$
    /**
     * getFilterProperties creates the property under this id and performQuery looks it up by the
     * same id, so the two must stay equal.
     */
    static public final String PG_APPLICATION_PROP = "InfoServerSearchTree.ApplicationProperty"; //$NON-NLS-1$
	
	/**
	 * Read again on every filter build and query; nothing from it is cached here.
	 */
	private InfoServerMetaData fMetaData;
	
	public InfoServerSearchTree( InfoServerMetaData metaData )
	{
		fMetaData = metaData;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.ISearchTree#createResultNodeSelection()
	 */
	public IResultNodeSelection createResultNodeSelection() 
	{
		// Each call returns a new, empty selection.
		return new InfoServerResultNodeSelection();
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.ISearchTree#getFilterProperties()
	 */
	public IPropertyGroup getFilterProperties() 
	{
		BasePropertyGroup properties = null;
		
		try
		{
			properties = PropertyGroupUtil.createBasePropertyGroup( PG_QUERY_PROPERTYGROUP );
			
			// collect the application names of all projects
		    List l = new ArrayList();
		    // Names are gathered in project order, then application order, with no deduplication
		    // at this step.
		    InfoServerProject[] projects = fMetaData.getProjects();
		    
		    for( int j=0;j<projects.length;j++ )
		    {
		       InfoServerApplication[] applications = projects[j].getApplications();
		       
		       for( int i=0;i<applications.length;i++ )
		       {			    	  
	    		  l.add(applications[i].getApplicationDetails().getName());
		       }		    	  
		    }
		    
		    String[] values = (String[])l.toArray(new String[0]);
		    // The maximum count equals the number of names, so every application can be chosen at
		    // once; for example, three applications across two projects give a maximum of 3.
		    BaseBoundedMultiValuedProperty prop = PropertyGroupUtil.createSetProperty( PG_APPLICATION_PROP, String.class, properties, values.length, true );
		    prop.setValidValues(values);

	        // Every name is added as a starting value, so an unchanged filter passed to
	        // performQuery selects all applications.
	        for( int k=0;k<values.length;k++ )
	           prop.addValue(values[k]);	        
		}
		catch(CoreException e)
		{
		   EsdPlugin.getDefault().logException(e);
	       // Checked exceptions are logged and then wrapped, because this method declares none.
	       throw new RuntimeException(e);
		}
		catch(InvocationTargetException e)
		{
           EsdPlugin.getDefault().logException(e);
	       throw new RuntimeException(e);
		}
		
		return properties;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.ISearchTree#getResultNode(java.lang.String, com.ibm.adapter.framework.IEnvironment)
	 */
	public IResultNode getResultNode(String handle, IEnvironment environment) 
	{
		// Handles aren't used or needed for this discovery agent
		UnsupportedOperationException e = new UnsupportedOperationException();
		EsdPlugin.getDefault().logException(e);
		// Any call logs the exception and then throws it.
		throw e;
	}


	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.ISearchTree#getSelectionStyle()
	 */
	public int getSelectionStyle() 
	{
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.ISearchTree#performQuery(com.ibm.propertygroup.IPropertyGroup, com.ibm.adapter.framework.IEnvironment)
	 */
	public IResultNodeResponse performQuery(IPropertyGroup filter, IEnvironment environment) throws BaseException 
	{		
		// Construct the result node response
		InfoServerResultNodeResponse response = new InfoServerResultNodeResponse();
		
		// Stays null when no usable filter is given, and null means no name filtering.
		Set nameSet = null;
		
		if( filter != null )
		{		
		  IPropertyDescriptor pd = filter.getProperty(PG_APPLICATION_PROP);
		
		  // instanceof is false for null, so a filter without this property leaves nameSet null
		  // and returns every application.
		  if( pd instanceof BaseBoundedMultiValuedProperty )
		  {
		     BaseBoundedMultiValuedProperty bmp = (BaseBoundedMultiValuedProperty)pd;
		     String[] names = bmp.getValuesAsStrings();
		     nameSet = new HashSet();
		     // If the user clears all values, nameSet is empty and no nodes are returned; chosen
		     // {"A"} with applications A and B returns only A.
		     nameSet.addAll(Arrays.asList(names));
		  }
		}
		
		try
		{		
		    InfoServerProject[] projects = fMetaData.getProjects();
		    
		    for( int j=0;j<projects.length;j++ )
		    {
		       InfoServerApplication parent = null;
		       InfoServerApplication[] applications = projects[j].getApplications();
		       
		       for( int i=0;i<applications.length;i++ )
		       {			    	  
	    		  // Matching is by exact name through equals, so same-named applications in
	    		  // different projects are all returned.
	    		  if( nameSet == null || nameSet.contains(applications[i].getApplicationDetails().getName()) )
	    		     response.add(new InfoServerResultNode(applications[i], null));
		       }		    	  
		    }
		}
		catch(InvocationTargetException e)
		{		   
           EsdPlugin.getDefault().logException(e);
		   // The failure is logged, then reported with a localized message and the original
		   // exception kept as its cause.
		   throw BaseException.createException(InfoServerESDMessageUtil.getString("InfoServerDiscoveryAgent.MetaDataLookupFailed"),e); //$NON-NLS-1$
		}
		
		return response;
	}

	/* (non-Javadoc)
	 * @see com.ibm.adapter.framework.ISearchTree#getInitialResultNodes()
	 */
	public IResultNodeResponse getInitialResultNodes() throws BaseException 
	{
		// No initial nodes are offered; null is returned rather than an empty response.
		return null;
	}

}
