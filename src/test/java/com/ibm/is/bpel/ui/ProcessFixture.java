package com.ibm.is.bpel.ui;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.FeatureMap;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;

import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Sequence;
import com.ibm.wbit.project.nature.WBINatureUtils;

/** New module projects holding processes and files in the test host (UITestHost), for the tests of the plug-in's jobs. */
public class ProcessFixture {

	/** A new, empty project. */
	public static IProject project(String name) throws Exception {
		// This deletes any project of that name and its contents, e.g. one left by an earlier
		// test, then creates it anew and empty.
		UITestHost.host().createProject(name).delete(true, true, null);
		return UITestHost.host().createProject(name);
	}

	/** A new, empty WID module project. */
	public static IProject module(String name) throws Exception {
		IProject project = project(name);
		IProjectDescription description = project.getDescription();
		// This replaces all natures with the module nature alone. IndexHandlersTest tells modules
		// from plain projects by it.
		description.setNatureIds(new String[] { WBINatureUtils.MODULE_NATURE_ID });
		project.setDescription(description, null);
		return project;
	}

	/** The process of the file, read into a resource set of its own. */
	public static Process load(IFile file) {
		// A resource set of its own keeps the model apart from any open editor. The first content
		// is taken as the root, so the file must hold a process.
		return (Process) new ResourceSetImpl().getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true)
				.getContents().get(0);
	}

	/** The first object of the type under the root. */
	public static <T> T find(EObject root, Class<T> type) {
		// eAllContents walks depth first, without the root itself. If nothing matches, the result
		// is null.
		for (TreeIterator<EObject> i = root.eAllContents(); i.hasNext();) {
			EObject object = i.next();
			if (type.isInstance(object)) {
				return type.cast(object);
			}
		}
		return null;
	}

	/** Adds an activity of the action's kind at the end of the process's sequence. */
	public static Invoke add(Process process, AbstractBPELAction action) {
		// The process's activity must be a Sequence, as process() writes one named "Main".
		Invoke invoke = (Invoke) action.getCreationFactory().getNewObject();
		((Sequence) process.getActivity()).getActivities().add(invoke);
		return invoke;
	}

	/** The text of an SQL body, its set references as {display name/variable}, its parameters as :display name/variable. */
	public static String text(TSqlBody body) {
		StringBuilder text = new StringBuilder();
		// The mixed feature holds text and elements interleaved in document order.
		for (FeatureMap.Entry entry : body.getMixed()) {
			Object value = entry.getValue();
			text.append(value instanceof TInputSetReference ? "{" + ((TInputSetReference) value).getDisplayName() + "/" + ((TInputSetReference) value).getVariable() + "}" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					: value instanceof TParameter ? ":" + ((TParameter) value).getDisplayName() + "/" + ((TParameter) value).getVariable() : value); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Runs of whitespace become one space, so the XML layout doesn't matter: "SELECT\n   *"
		// gives "SELECT *".
		return text.toString().replaceAll("\\s+", " ").trim(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Writes the contents as UTF-8 into a new file of the project.
	 */
	public static IFile file(IProject project, String name, String contents) throws Exception {
		IFile file = project.getFile(name);
		file.create(new ByteArrayInputStream(contents.getBytes("UTF-8")), true, null);
		return file;
	}

	/** A process with the variables (name, then type in the DMA types' namespace or a qualified name "{ns}name"). */
	public static IFile process(IProject project, String name, String... variables) throws Exception {
		StringBuilder text = new StringBuilder("<process xmlns=\"http://schemas.xmlsoap.org/ws/2004/03/business-process/\" name=\"") //$NON-NLS-1$
				.append(name).append("\" targetNamespace=\"http://example.com/orders\"><variables>"); //$NON-NLS-1$
		// The variables come in pairs, so an odd count throws on the last name. For example, ("a",
		// "Row", "b", "{urn:x}T") gives a in the DMA types' namespace and b in urn:x.
		for (int i = 0; i < variables.length; i += 2) {
			javax.xml.namespace.QName type = javax.xml.namespace.QName.valueOf(variables[i + 1].startsWith("{") ? variables[i + 1] //$NON-NLS-1$
					: "{" + InfoserverUIConstants.DMA_TYPES_NAMESPACE + "}" + variables[i + 1]); //$NON-NLS-1$ //$NON-NLS-2$
			// Each variable declares its own prefix t, so variables of different namespaces don't
			// clash.
			text.append("<variable name=\"").append(variables[i]).append("\" xmlns:t=\"").append(type.getNamespaceURI()) //$NON-NLS-1$ //$NON-NLS-2$
					.append("\" type=\"t:").append(type.getLocalPart()).append("\"/>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The empty sequence "Main" is where add() appends activities.
		return file(project, name + ".bpel", text.append("</variables><sequence name=\"Main\"/></process>").toString()); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
