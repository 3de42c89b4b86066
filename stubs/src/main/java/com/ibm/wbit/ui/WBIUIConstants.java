/*
 * Stand-in for com.ibm.wbit.ui.WBIUIConstants of WebSphere Integration Developer (WID): only the members the
 * plug-in calls.
 */
package com.ibm.wbit.ui;

import com.ibm.wbit.index.util.QName;

public interface WBIUIConstants {

	/** The index type of data types (business objects). */
	QName INDEX_QNAME_DATA_TYPE = new QName("http://www.ibm.com/xmlns/prod/websphere/wbit/index", "dataType"); //$NON-NLS-1$ //$NON-NLS-2$

	/** The index type of processes. */
	QName INDEX_QNAME_PROCESSES = new QName("http://www.ibm.com/xmlns/prod/websphere/wbit/index", "process"); //$NON-NLS-1$ //$NON-NLS-2$
}
