/*
 * Stand-in for the index of WebSphere Integration Developer (WID): runs the index handlers that plug-ins register at
 * the extension point com.ibm.wbit.index.indexHandlers (element indexHandler, attribute class) on a file, and keeps
 * the references they write.
 */
package com.ibm.wbit.index;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

import com.ibm.wbit.index.exception.IndexException;
import com.ibm.wbit.index.extension.IIndexHandler;
import com.ibm.wbit.index.extension.IIndexWriter;
import com.ibm.wbit.index.util.Properties;
import com.ibm.wbit.index.util.QName;

public class IndexManager {

	private static IndexManager instance;

	private final List<IIndexHandler> fHandlers = new ArrayList<IIndexHandler>();
	/** For each indexed file: the paths of the files it refers to, and the names of the elements it refers to. */
	private final Map<IFile, List<String>> fFileReferences = new LinkedHashMap<IFile, List<String>>();
	private final Map<IFile, List<QName[]>> fElementReferences = new LinkedHashMap<IFile, List<QName[]>>();

	/** The index, with the registered handlers. */
	public static synchronized IndexManager getIndexManager() throws CoreException {
		if (instance == null) {
			instance = new IndexManager();
			for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.wbit.index.indexHandlers")) { //$NON-NLS-1$
				instance.fHandlers.add((IIndexHandler) element.createExecutableExtension("class")); //$NON-NLS-1$
			}
		}
		return instance;
	}

	/** Indexes the file anew with each handler that supports it. */
	public void addFileToIndex(final IFile file) throws IndexException {
		final List<String> files = new ArrayList<String>();
		final List<QName[]> elements = new ArrayList<QName[]>();
		fFileReferences.put(file, files);
		fElementReferences.put(file, elements);
		IIndexWriter writer = new IIndexWriter() {
			public void addFileReference(String referenceType, String path, String namespace, Properties properties) {
				files.add(path);
			}

			public void addElementReference(QName elementType, QName elementName, QName referencingType, QName referencingName) {
				elements.add(new QName[] { elementType, elementName });
			}
		};
		for (IIndexHandler handler : fHandlers) {
			if (handler.isFileTypeSupported(file)) {
				handler.addFileToIndex(file, writer, new ResourceSetImpl(), new NullProgressMonitor());
			}
		}
	}

	/** The full paths of the files that the indexed file refers to. */
	public List<String> getFileReferences(IFile file) {
		return fFileReferences.containsKey(file) ? fFileReferences.get(file) : new ArrayList<String>();
	}

	/** The indexed files that refer to the element of the given type and name. */
	public List<IFile> getReferencingFiles(QName elementType, QName elementName) {
		List<IFile> result = new ArrayList<IFile>();
		for (Map.Entry<IFile, List<QName[]>> entry : fElementReferences.entrySet()) {
			for (QName[] reference : entry.getValue()) {
				if (reference[0].equals(elementType) && reference[1].equals(elementName) && !result.contains(entry.getKey())) {
					result.add(entry.getKey());
				}
			}
		}
		return result;
	}
}
