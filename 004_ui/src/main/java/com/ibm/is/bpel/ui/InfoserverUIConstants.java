package com.ibm.is.bpel.ui;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.QualifiedName;

/**
 * Constants of the plug-in: the element type of the data management activities in a process, the types of
 * dmaTypes.xsd that variables use, and the keys of a project's default Information Server settings.
 */
public interface InfoserverUIConstants {

	/** The namespace of the data management activities. */
	String DMA_NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma"; //$NON-NLS-1$

	/** The namespace of the types in dmaTypes.xsd. */
	String DMA_TYPES_NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma/types"; //$NON-NLS-1$

	/** The extension element that holds a data management activity in an invoke. */
	QName DMA_ELEMENT_TYPE = new QName(DMA_NAMESPACE, "dataManagementActivity"); //$NON-NLS-1$

	QName DATASOURCE_QUALIFIER = new QName(DMA_TYPES_NAMESPACE, "DataSource"); //$NON-NLS-1$

	QName SET_REFERENCE_QUALIFIER = new QName(DMA_TYPES_NAMESPACE, "SetReference"); //$NON-NLS-1$

	QName SET_QUALIFIER = new QName(DMA_TYPES_NAMESPACE, "Set"); //$NON-NLS-1$

	QualifiedName DEFAULT_WISD_SERVER = new QualifiedName(UIPlugin.PLUGIN_ID, "defaultWisdServer"); //$NON-NLS-1$

	QualifiedName DEFAULT_WISD_SERVICE_PORT = new QualifiedName(UIPlugin.PLUGIN_ID, "defaultWisdServicePort"); //$NON-NLS-1$

	QualifiedName DEFAULT_WISD_BOOTSTRAP_PORT = new QualifiedName(UIPlugin.PLUGIN_ID, "defaultWisdBootstrapPort"); //$NON-NLS-1$

	/** The text shown where a value is not set. */
	String LABEL_TEXT_NO_VALUE = Messages.getString("InfoserverUIConstants.No_Value"); //$NON-NLS-1$
}
