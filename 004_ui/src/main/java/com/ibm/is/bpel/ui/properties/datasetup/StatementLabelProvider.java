package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.is.bpel.ui.Messages;

import java.util.Iterator;

import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels of the statement tree of the Data Setup Sections: a data source entry by its display name, the
 * preparation and cleanup statement lists, and each statement by its text (markers such as the table of a set
 * reference statement written as #table#).
 */
public class StatementLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof EntryStatementListContainer) {
			return ((EntryStatementListContainer) element).getEntry().getDisplayName();
		}
		if (element instanceof StatementList) {
			return ((StatementList) element).isPrepare()
					? Messages.getString("StatementLabelProvider.Preparation_Statements_Label") //$NON-NLS-1$
					: Messages.getString("StatementLabelProvider.Cleanup_Statements_Label"); //$NON-NLS-1$
		}
		if (element instanceof Statement) {
			return getStatementText(((Statement) element).getValue());
		}
		return super.getText(element);
	}

	private String getStatementText(Object value) {
		if (!(value instanceof TDataDefinitionStatement)) {
			return String.valueOf(value);
		}
		StringBuffer text = new StringBuffer();
		for (Iterator i = ((TDataDefinitionStatement) value).getMixed().iterator(); i.hasNext();) {
			FeatureMap.Entry entry = (FeatureMap.Entry) i.next();
			if (FeatureMapUtil.isText(entry) || FeatureMapUtil.isCDATA(entry)) {
				text.append(entry.getValue());
			} else {
				text.append('#').append(entry.getEStructuralFeature().getName()).append('#');
			}
		}
		return text.toString();
	}
}
