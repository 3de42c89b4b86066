/*
 * Stand-in for WID's workspace (Eclipse's org.eclipse.core.resources, which runs only inside the OSGi platform):
 * a project is a folder below the workspace folder, and its files and folders are the resources handed out.
 * Only the members that the plug-ins call are served; the others throw UnsupportedOperationException.
 */
package com.ibm.is.esd.example;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * Serves Eclipse workspace resources from a plain folder on disk. Each IProject, IFolder or IFile
 * handed out is a dynamic proxy, and its handler answers by the name of the method called. The
 * handler holds the workspace folder, the resource's workspace path (such as /demo/model/a.xsd)
 * and its resource type. project() is the entry point: it makes the project folder, maps the
 * project's name in EMF's platform resource map and returns the project proxy. getProject,
 * getParent, getFile and getFolder each return a new proxy over a derived path. The handlers hold
 * only final fields, so the disk is the shared state: exists, create, getContents, delete and
 * accept read or change the files below root when they are called.
 */
public class FileWorkspace implements InvocationHandler {

	private final File root;

	/**
	 * Workspace path whose first segment is the project; file() joins it below root, so
	 * /demo/a.xsd is read from root/demo/a.xsd.
	 */
	private final IPath path;

	private final int type;

	private FileWorkspace(File root, IPath path, int type) {
		this.root = root;
		this.path = path;
		this.type = type;
	}

	/**
	 * @return the project of that name in the workspace folder, created if it doesn't exist; EMF's
	 *         platform:/resource URIs of the project lead to its folder
	 */
	public static IProject project(File workspace, String name) {
		File folder = new File(workspace, name);
		folder.mkdirs();
		// The platform resource map is global, and put replaces an earlier folder mapped under the
		// same project name.
		EcorePlugin.getPlatformResourceMap().put(name, URI.createFileURI(folder.getAbsolutePath() + "/"));
		return (IProject) resource(workspace, new Path("/" + name), IResource.PROJECT);
	}

	private static IResource resource(File root, IPath path, int type) {
		// Any type other than FILE or FOLDER yields an IProject proxy. The proxy implements only
		// that one interface, so a cast to another resource interface fails.
		Class<?> kind = type == IResource.FILE ? IFile.class : type == IResource.FOLDER ? IFolder.class : IProject.class;
		return (IResource) Proxy.newProxyInstance(FileWorkspace.class.getClassLoader(), new Class<?>[] { kind },
				new FileWorkspace(root, path, type));
	}

	private File file() {
		return new File(root, path.toString());
	}

	private static CoreException failure(String message, Throwable cause) {
		return new CoreException(new Status(IStatus.ERROR, "org.eclipse.core.resources", message, cause));
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		switch (method.getName()) {
		case "getName":
			return path.lastSegment();
		case "getFullPath":
			return path;
		case "getProjectRelativePath":
			return path.removeFirstSegments(1);
		case "getLocation":
			return new Path(file().getAbsolutePath());
		case "getFileExtension":
			return path.getFileExtension();
		case "getType":
			return type;
		case "exists":
		case "isAccessible":
			return file().exists();
		case "getProject":
			return resource(root, path.uptoSegment(1), IResource.PROJECT);
		case "getParent":
			// Two segments mean a top-level member, whose parent is the project (/demo/a.xsd gives
			// /demo). Deeper paths give a folder (/demo/model/a.xsd gives /demo/model).
			return path.segmentCount() == 2 ? resource(root, path.uptoSegment(1), IResource.PROJECT)
					: resource(root, path.removeLastSegments(1), IResource.FOLDER);
		case "getFile":
			return resource(root, path.append(args[0].toString()), IResource.FILE);
		case "getFolder":
			return resource(root, path.append(args[0].toString()), IResource.FOLDER);
		case "getReferencedProjects":
			return new IProject[0];
		case "create":
			// An existing file or folder is refused, so create never overwrites. Folders are made
			// with mkdir, which needs the parent folder to exist; other types take their contents
			// from the first argument.
			if (file().exists())
				throw failure(path + " already exists", null);
			if (type == IResource.FOLDER)
				file().mkdir();
			else
				copy((InputStream) args[0]);
			return null;
		case "getContents":
			try {
				// The caller owns the returned stream and must close it. A missing file raises
				// FileNotFoundException, which is rethrown as a CoreException.
				return new FileInputStream(file());
			} catch (IOException e) {
				throw failure(path + " cannot be read", e);
			}
		case "delete":
			// File.delete removes only a file or an empty folder.
			file().delete();
			return null;
		case "accept":
			accept((IResource) proxy, (IResourceVisitor) args[0]);
			return null;
		case "getAdapter":
			return null;
		case "equals":
			// Equality depends on the workspace path alone, which matches hashCode. A file proxy
			// and a folder proxy with the same path compare equal.
			return args[0] instanceof IResource && Proxy.isProxyClass(args[0].getClass())
					&& Proxy.getInvocationHandler(args[0]) instanceof FileWorkspace
					&& path.equals(((FileWorkspace) Proxy.getInvocationHandler(args[0])).path);
		case "hashCode":
			return path.hashCode();
		case "toString":
			return path.toString();
		default:
			throw new UnsupportedOperationException(method.getName());
		}
	}

	private void copy(InputStream contents) throws CoreException {
		// The given stream is closed after the copy, also when the copy fails.
		try (InputStream in = contents) {
			Files.copy(in, file().toPath());
		} catch (IOException e) {
			throw failure(path + " cannot be written", e);
		}
	}

	private void accept(IResource self, IResourceVisitor visitor) throws CoreException {
		// Pre-order walk: the visitor sees this resource first, and returning false skips its
		// children. Files have no children.
		if (!visitor.visit(self) || type == IResource.FILE)
			return;
		String[] names = file().list();
		// Sorting by name gives the same visiting order on every file system.
		Arrays.sort(names);
		for (String name : names) {
			IContainer container = (IContainer) self;
			IResource child = new File(file(), name).isDirectory() ? container.getFolder(new Path(name))
					: container.getFile(new Path(name));
			// Recursion goes through the child proxy's accept, that is, back through invoke with a
			// new handler.
			child.accept(visitor);
		}
	}
}
