/*
 * Stand-in for the WID BPEL editor's embedded text editors: only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.ui.editors;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.resources.IStorage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;

/** An editor input that holds a text in memory; saving the editor writes the text back into it. */
public class TextEditorInput implements IStorageEditorInput {

	private String fText;

	public TextEditorInput(String text) {
		fText = text == null ? "" : text; //$NON-NLS-1$
	}

	public String getText() {
		return fText;
	}

	public void setText(String text) {
		fText = text;
	}

	public IStorage getStorage() {
		return new IStorage() {
			public InputStream getContents() {
				return new ByteArrayInputStream(fText.getBytes(StandardCharsets.UTF_8));
			}

			public IPath getFullPath() {
				return null;
			}

			public String getName() {
				return TextEditorInput.this.getName();
			}

			public boolean isReadOnly() {
				return false;
			}

			public <T> T getAdapter(Class<T> adapter) {
				return null;
			}
		};
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return ""; //$NON-NLS-1$
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return ""; //$NON-NLS-1$
	}

	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}
}
