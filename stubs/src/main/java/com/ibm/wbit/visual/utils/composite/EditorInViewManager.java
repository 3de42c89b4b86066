/*
 * Stand-in for com.ibm.wbit.visual.utils.composite.EditorInViewManager of WebSphere Integration Developer (WID):
 * creates editors inside the composite of a view or section.
 */
package com.ibm.wbit.visual.utils.composite;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPartSite;

public class EditorInViewManager {

	private final IWorkbenchPartSite fSite;

	/** @param site the site of the view (or editor) whose composites hold the editors */
	public EditorInViewManager(IWorkbenchPartSite site) {
		fSite = site;
	}

	/** Creates the editor registered (org.eclipse.ui.editors) under the id, on the input, in the parent. */
	public IEditorPart createEditor(String editorId, IEditorInput input, Composite parent) throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.editors")) { //$NON-NLS-1$
			if (editorId.equals(element.getAttribute("id"))) { //$NON-NLS-1$
				IEditorPart editor = (IEditorPart) element.createExecutableExtension("class"); //$NON-NLS-1$
				editor.init(editorSite(), input);
				editor.createPartControl(parent);
				return editor;
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, "com.ibm.wbit.visual.utils", "No editor " + editorId)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void disposeEditor(IEditorPart editor) {
		editor.dispose();
	}

	/** An editor site that is the host's site: what an editor site has beyond it is not there (null). */
	private IEditorSite editorSite() {
		return (IEditorSite) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IEditorSite.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						for (Class<?> type = fSite.getClass(); type != null; type = type.getSuperclass()) {
							for (Class<?> siteInterface : type.getInterfaces()) {
								try {
									return siteInterface.getMethod(method.getName(), method.getParameterTypes()).invoke(fSite, args);
								} catch (NoSuchMethodException e) {
									// not a method of this interface
								} catch (InvocationTargetException e) {
									throw e.getCause();
								}
							}
						}
						return method.getDeclaringClass() == Object.class ? method.invoke(fSite, args) : null;
					}
				});
	}
}
