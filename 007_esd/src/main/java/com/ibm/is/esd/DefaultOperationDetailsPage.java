/*
 * Builds a two-column grid of caption and value labels for one Information Server operation: its
 * name, description, owning service, process type, the comma-joined names of its input parameters
 * and the name of its output parameter. The operation comes from the inherited input object and
 * the service name from setServiceInfo, so setServiceInfo must be called before createControl. A
 * missing value is shown as the plug-in's no-value text.
 */
package com.ibm.is.esd;

import com.ascential.rti.metadata.OperationInfo;
import com.ascential.rti.metadata.ParameterInfo;
import com.ascential.rti.metadata.ServiceInfo;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.ServiceDetailsPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Shows the details of an Information Server operation: its name, description, service, process type and
 * parameters.
 */
public class DefaultOperationDetailsPage extends ServiceDetailsPage {

	private ServiceInfo fServiceInfo;

	public DefaultOperationDetailsPage() {
		super();
		fName = InfoServerESDMessageUtil.getString("DefaultOperationDetailsPage.TabName"); //$NON-NLS-1$
	}

	/**
	 * This page is not contributed for operations; it is created for them.
	 */
	public boolean canDisplayObject(InfoServerOperation operation) {
		return false;
	}

	public void createControl(Composite parent) {
		final Composite control = new Composite(parent, SWT.NONE);
		// With two columns, each addRow call fills exactly one row with a caption label and a
		// value label.
		control.setLayout(new GridLayout(2, false));
		OperationInfo operation = fInputObject.getOperation();

		addRow(control, "DefaultOperationDetailsPage.LabelOperation", operation.getName()); //$NON-NLS-1$
		addRow(control, "DefaultOperationDetailsPage.LabelDescription", operation.getDescription()); //$NON-NLS-1$
		// fServiceInfo is set only by setServiceInfo; without that call, this line throws
		// NullPointerException.
		addRow(control, "DefaultOperationDetailsPage.LabelService", fServiceInfo.getName()); //$NON-NLS-1$
		addRow(control, "DefaultOperationDetailsPage.LabelProcessType", //$NON-NLS-1$
				operation.getProcessType() == null ? null : operation.getProcessType().getDescription());
		StringBuffer inputs = new StringBuffer();
		ParameterInfo[] inputParameters = operation.getInputParameters();
		for (int i = 0; i < inputParameters.length; i++) {
			// The first name gets no separator, so for inputs a, b and c the buffer holds "a, b,
			// c".
			inputs.append(i == 0 ? "" : ", ").append(inputParameters[i].getName()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// An operation without input parameters leaves the buffer empty, which is passed as null
		// so that the row shows the no-value text.
		addRow(control, "DefaultOperationDetailsPage.LabelInputs", inputs.length() == 0 ? null : inputs.toString()); //$NON-NLS-1$
		addRow(control, "DefaultOperationDetailsPage.LabelOutput", //$NON-NLS-1$
				operation.getOutputParameter() == null ? null : operation.getOutputParameter().getName());
	}

	private void addRow(Composite control, String labelKey, String value) {
		new Label(control, SWT.NONE).setText(InfoServerESDMessageUtil.getString(labelKey));
		new Label(control, SWT.NONE).setText(value == null ? InfoserverUIConstants.LABEL_TEXT_NO_VALUE : value);
	}

	public void setServiceInfo(ServiceInfo serviceInfo) {
		fServiceInfo = serviceInfo;
	}
}
