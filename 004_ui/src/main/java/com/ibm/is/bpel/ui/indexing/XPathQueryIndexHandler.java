/*
 * Indexes .bpel processes in module projects by recording which data types each process depends
 * on. For every information-service parameter and plain parameter in a process, it writes a
 * reference from the process's qualified name to each data type its XPath query depends on.
 * Information-service parameters also get a reference to their declared type. addModelToIndex
 * picks the Process objects out of the loaded model, and indexProcess walks the whole resource of
 * each one. The two helper methods write the references through the index writer inherited from
 * the base indexer.
 */
package com.ibm.is.bpel.ui.indexing;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.refactor.InfoServerRefactorUtil;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.model.indexers.builtin.AbstractEMFModelIndexer;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.project.nature.WBINatureUtils;
import com.ibm.wbit.refactor.utils.EMFVisitor;
import com.ibm.wbit.refactor.utils.RefactorHelpers;
import com.ibm.wbit.ui.WBIUIConstants;
import com.ibm.wbit.xpath.model.refactor.XPathRefactorUtility;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class XPathQueryIndexHandler extends AbstractEMFModelIndexer
{
    public static final String COPYRIGHT =
        "\n\n" + //$NON-NLS-1$
        "Licensed Material - Property of Example Vendor" + //$NON-NLS-1$
        "\n" + //$NON-NLS-1$
        "5724-I66" + //$NON-NLS-1$
        "\n" + //$NON-NLS-1$
        "\u00a9 Copyright Example Vendor 2006 - All Rights Reserved." +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Example Vendor." +  //$NON-NLS-1$
        "\n\n"; //$NON-NLS-1$

    /**
     * Index the processes.
     */
	public boolean addModelToIndex(EList eList) throws IndexException
	{
		// Stays false unless at least one Process is found in the list.
		boolean result = false;
		for (Iterator iterator = eList.iterator(); iterator.hasNext();)
		{
			EObject element = (EObject) iterator.next();
			if (element instanceof Process)
			{
				// The call is placed before "|| result", so every process is indexed even after an
				// earlier one has already set result to true.
				result = indexProcess((Process) element) || result;
			}
		}
		return result;
	}

	/**
	 * Index the parameters found in the process resource.
	 */
	private boolean indexProcess(final Process process)
	{
        // The process's target namespace and name identify it as the referencing side in every
        // reference written for it.
        final QName referencedBy = new QName(process.getTargetNamespace(), process.getName());
        
        // The visitor covers every object in the process's resource, so parameters nested anywhere
        // in the process are reached.
        RefactorHelpers.visitResource( process.eResource(), new EMFVisitor(){
            public boolean visit(EObject object) 
            {
                // This test comes first, so an object that is both kinds of parameter is handled
                // only by the information-service branch.
                if( object instanceof TInvokeInformationServiceParameter){
                    indexInfoServiceParameter((TInvokeInformationServiceParameter)object, process, referencedBy);
                }
                else if (object instanceof TParameter){
                    indexInputParameter((TParameter)object, process, referencedBy);
                }
                return true;
            }
            
        });

		// This always returns true, even when no parameters are found, so any Process in the list
		// makes addModelToIndex report success.
		return true;
	}
	
    private void indexInfoServiceParameter(TInvokeInformationServiceParameter parinfo, Process process, QName referencedBy)
    {
        String query = parinfo.getQuery();
        // A null or empty query has no XPath to analyse and is skipped.
        if (query != null && query.length() > 0)
        {
            // The query's dependencies are resolved against the parameter's base component, and
            // each one comes back as a string that is parsed into a QName.
            List xpathDependencies = XPathRefactorUtility.getXPathDependencies(query,
                    InfoServerRefactorUtil.getBaseComponent(parinfo));
            for (int i = 0; i < xpathDependencies.size(); i++)
            {
                // Register the parameter as an XSD construct
                QName dataType = QName.qnameFromString((String) xpathDependencies.get(i));
                // Each dependency becomes a data-type element that the process references.
                getIndexWriter().addElementReference(WBIUIConstants.INDEX_QNAME_DATA_TYPE, dataType,
                        WBIUIConstants.INDEX_QNAME_PROCESSES, referencedBy);
            }
        }

        // The declared type is indexed separately, so it is recorded even when the query is empty.
        if (parinfo.getType() != null)
        {
            // Also index a reference between the information
            // element and the data type
            QName dataType = QName.qnameFromString(parinfo.getType());
            getIndexWriter().addElementReference(WBIUIConstants.INDEX_QNAME_DATA_TYPE, dataType,
                    WBIUIConstants.INDEX_QNAME_PROCESSES, referencedBy);
        }
        
    }

    private void indexInputParameter(TParameter parinfo, Process process, QName referencedBy)
    {
        // Unlike the information-service variant, plain parameters contribute only their query
        // dependencies, with no declared type.
        String query = parinfo.getQuery();
        if (query != null && query.length() > 0)
        {
            List xpathDependencies = XPathRefactorUtility.getXPathDependencies(query,
                    InfoServerRefactorUtil.getBaseComponent(parinfo));
            for (int i = 0; i < xpathDependencies.size(); i++)
            {
                // Register the parameter as an XSD construct
                QName dataType = QName.qnameFromString((String) xpathDependencies.get(i));
                getIndexWriter().addElementReference(WBIUIConstants.INDEX_QNAME_DATA_TYPE, dataType,
                        WBIUIConstants.INDEX_QNAME_PROCESSES, referencedBy);
            }
        }
        
    }

	
	/**
	 * @see com.ibm.wbit.index.extension.IIndexHandler#isFileTypeSupported(IFile)
	 */
	public boolean isFileTypeSupported(IFile file)
	{
        /*
         * only if it is a WBI Module project do we need to perform this check
         */
        if ( WBINatureUtils.isWBIModuleProject(file.getProject())){
            // Only files ending in .bpel, in any letter case, are handled.
            return (file != null && "bpel".equalsIgnoreCase(file.getFileExtension()));//$NON-NLS-1$   
        }
        // Files outside module projects are never indexed by this handler.
        return false;
	}

}
