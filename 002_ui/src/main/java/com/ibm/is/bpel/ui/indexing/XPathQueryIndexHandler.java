package com.ibm.is.bpel.ui.indexing;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.refactor.InfoServerRefactorUtil;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.model.indexers.builtin.AbstractEMFModelIndexer;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.model.utils.emf.EMFUtils;
import com.ibm.wbit.model.utils.emf.EMFVisitor;
import com.ibm.wbit.project.WIDIndexConstants;
import com.ibm.wbit.project.nature.WBINatureUtils;
import com.ibm.wbit.xpath.model.XPathModelFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This handler is responsible for indexing references within a Process
 */
public class XPathQueryIndexHandler extends AbstractEMFModelIndexer {
    /**
     * The copyright String
     */
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern(); //$NON-NLS-1$

    /**
     * Constructor for XPathQueryIndexHandler.
     */
    public XPathQueryIndexHandler() {
        super();
    }

    /* (non-Javadoc)
     * @see com.ibm.wbit.index.model.indexers.builtin.AbstractEMFModelIndexer#addModelToIndex(org.eclipse.emf.common.util.EList)
     */
    public boolean addModelToIndex(EList modelRoots) throws IndexException {
        boolean alreadyAdded = false;
        // Index every process among the model roots.
	for (Iterator itr = modelRoots.iterator(); itr.hasNext();) {
	    EObject next = (EObject) itr.next();
	    if (next instanceof Process) {
                Process qProcess = (Process) next;
                boolean added = indexProcess(qProcess);
                alreadyAdded = alreadyAdded || added;
	    }
	}
	// True if at least one process has been indexed
	return alreadyAdded;
    }

    /*
     * Extract data type dependencies from information service parameters and input parameters
     */
    private boolean indexProcess(final Process process) {
        final QName referencedBy = new QName(process.getTargetNamespace(), process.getName());
        EMFUtils.visitResource(process.eResource(), new EMFVisitor() {
            public boolean visit(EObject currentElement) {
                if(currentElement instanceof TInvokeInformationServiceParameter) {
                    indexInfoServiceParameter((TInvokeInformationServiceParameter) currentElement, process, referencedBy);
                } else if(currentElement instanceof TParameter) {
                	indexInputParameter((TParameter) currentElement, process, referencedBy);
                }
                return true;
            }
        });
        return true;
    }

    private void indexInfoServiceParameter(TInvokeInformationServiceParameter parameter, Process process, QName processQName) {
        String xpathQuery = parameter.getQuery();
        if (xpathQuery != null && xpathQuery.length() > 0) {
            boolean schemaFound = true;
            List <String> xspDeps = XPathModelFactory.createXPathModel(xpathQuery, schemaFound, InfoServerRefactorUtil.getBaseComponent(parameter)).getXPathDependencyQNames();
            for (int u=0; u < xspDeps.size(); u++) {
                String elementQNameStr = (String) xspDeps.get(u);
                QName qName = QName.qnameFromString(elementQNameStr);

                // Symbol indexed is Data Type.
                // Qualifiers for the symbol is the process, since the process
                // references this data type within itself. 
                getIndexWriter().addElementReference(WIDIndexConstants.INDEX_QNAME_DATA_TYPE, qName, WIDIndexConstants.INDEX_QNAME_PROCESSES, processQName);
            }
        }
        if(parameter.getType() != null) {
            QName qName = QName.qnameFromString(parameter.getType());
            getIndexWriter().addElementReference(WIDIndexConstants.INDEX_QNAME_DATA_TYPE, qName, WIDIndexConstants.INDEX_QNAME_PROCESSES, processQName);
        }
    }

    private void indexInputParameter(TParameter parameter, Process process, QName processQName) {
        String xpathQuery = parameter.getQuery();
        if (xpathQuery != null && xpathQuery.length() > 0) {
            boolean schemaFound = true;
            List <String> xspDeps = XPathModelFactory.createXPathModel(xpathQuery, schemaFound, InfoServerRefactorUtil.getBaseComponent(parameter)).getXPathDependencyQNames();
            for (int u=0; u < xspDeps.size(); u++) {
                String elementQNameStr = (String) xspDeps.get(u);
                QName qName = QName.qnameFromString(elementQNameStr);

                // Symbol indexed is Data Type.
                // Qualifiers for the symbol is the process, since the process
                // references this data type within itself. 
                getIndexWriter().addElementReference(WIDIndexConstants.INDEX_QNAME_DATA_TYPE, qName, WIDIndexConstants.INDEX_QNAME_PROCESSES, processQName);
            }
        }
    }

    /**
     * Supported iff: the file is a Process file in a WBI module
     */
    public boolean isFileTypeSupported(IFile file) {
        // Skip files that aren't in WBI Modules
        if (file == null || !WBINatureUtils.isWBIModuleProject(file.getProject())) {
            return false;
        }

        return "bpel".equalsIgnoreCase(file.getFileExtension()); //$NON-NLS-1$
    }
}
