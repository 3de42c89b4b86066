package com.ibm.is.bpel.ui.serialization;

import com.ibm.bpe.customactivities.dma.ValidationException;
import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DocumentRoot;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.util.DmaResourceFactoryImpl;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.visual.utils.editmodel.EditModel;
import com.ibm.wbit.visual.utils.editmodel.ResourceInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

public class SideFileManager 
{
	/** Copyright notice. */
	public final static String COPYRIGHT =
		 "\n\n" + //$NON-NLS-1$
		 "Licensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
		 "5724-I66\n" + //$NON-NLS-1$
		 "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		 "Note to U.S. Government Users " + //$NON-NLS-1$
		 "Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		 "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	public static TInstanceDataSetup getInstanceDataSetup(BPELEditor editor) throws Exception
	{
		final TInstanceDataSetup retVal;
		
		IPath idsPath = getIdsPath(editor);
		if(idsPath == null)
			throw new ValidationException(Messages.getString("SideFileManager.Invalid_IDS_File_Message")); //$NON-NLS-1$
		
		URI uri = URI.createPlatformResourceURI(idsPath.toString());
		Resource sideFileResource = editor.getResourceSet().getResource(uri, false);
		
		// no resource has been created
		if(sideFileResource == null) {
			// register correct document loader
			DmaResourceFactoryImpl resourceFactory = new DmaResourceFactoryImpl();
			editor.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("ids", resourceFactory); //$NON-NLS-1$

			// create resource
			IFile file = getSideFile(idsPath);
			if(file.isSynchronized(IResource.DEPTH_ONE) == false) {
				refreshFile(file);
			}
			sideFileResource = editor.getResourceSet().createResource(uri);
			
			// for non-existing create initial empty content
			if(file.exists() == false) {
				DocumentRoot root = DmaFactory.eINSTANCE.createDocumentRoot();
				root.setInstanceDataSetup(DmaFactory.eINSTANCE.createTInstanceDataSetup());
				sideFileResource.getContents().add(root);
				sideFileResource.setModified(true);
			}
			
			// load document
			try {
				sideFileResource.load(Collections.EMPTY_MAP);
				setResourceInfoMap(editor, sideFileResource);
			}
			catch(Exception e) {
				throw new ValidationException(Messages.getString("SideFileManager.Invalid_IDS_File_Message")); //$NON-NLS-1$
			}
			
			retVal = getIdsFromResource(sideFileResource);
		}
		else {
			retVal = getIdsFromResource(sideFileResource);
		}
				
		return retVal;
	}
	
	/**
	 * This returns the DDS for the specified BPEL file.
	 * 
	 * @param editor - The opened BPEL editor
	 * @return The DDS
	 * 
	 * @throws Throwable
	 */
	public static TDeploymentDataSetup getDeploymentDataSetup(BPELEditor editor) throws Throwable
	{
		final TDeploymentDataSetup retVal;
		
		IPath ddsPath = getDdsPath(editor);
		if(ddsPath == null)
			throw new ValidationException(Messages.getString("SideFileManager.Invalid_DDS_File_Message")); //$NON-NLS-1$
		
		URI uri = URI.createPlatformResourceURI(ddsPath.toString());
		Resource sideFileResource = editor.getResourceSet().getResource(uri, false);
		
		// no resource has been created
		if(sideFileResource == null) {
			// register correct document loader
			DmaResourceFactoryImpl resourceFactory = new DmaResourceFactoryImpl();
			editor.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("dds", resourceFactory); //$NON-NLS-1$

			// create resource
			IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(ddsPath);
			if(file.isSynchronized(IResource.DEPTH_ONE) == false) {
				refreshFile(file);
			}
			sideFileResource = editor.getResourceSet().createResource(uri);
			
			// for non-existing create initial empty content
			if(file.exists() == false) {
				DocumentRoot root = DmaFactory.eINSTANCE.createDocumentRoot();
				root.setDeploymentDataSetup(DmaFactory.eINSTANCE.createTDeploymentDataSetup());
				sideFileResource.getContents().add(root);
				sideFileResource.setModified(true);
			}
			// load document
			try {
				sideFileResource.load(Collections.EMPTY_MAP);
				setResourceInfoMap(editor, sideFileResource);
			}
			catch(Exception e) {
				throw new ValidationException(Messages.getString("SideFileManager.Invalid_DDS_File_Message")); //$NON-NLS-1$
			}
			
			retVal = getDdsFromResource(sideFileResource);
		}
		else {
			retVal = getDdsFromResource(sideFileResource);
		}
				
		return retVal;
	}
	
	/**
	 * Checks whether <code>bpel</code> file has an associated
	 * <code>ids</code> side file.
	 * 
	 * @param editor The opened BPEL editor
	 * 
	 * @return <code>true</code> if <code>ids</code> file exists,
	 * 		   <code>false</code> otherwise
	 */
	public static boolean existsIDS(BPELEditor editor)
	{
		IPath idsPath = getIdsPath(editor);
		
		return getSideFile(idsPath).exists();
	}
	
	/**
	 * Checks whether <code>bpel</code> file has an associated
	 * <code>dds</code> side file.
	 * 
	 * @param editor The opened BPEL editor
	 * 
	 * @return <code>true</code> if <code>dds</code> file exists,
	 * 		   <code>false</code> otherwise
	 */
	public static boolean existsDDS(BPELEditor editor)
	{
		IPath ddsPath = getDdsPath(editor);
		
		return getSideFile(ddsPath).exists();
	}
	
	/**
	 * Returns the workspace file for the given side file path.
	 * 
	 * @param ooSide The path of the side file
	 * @return The workspace file
	 */
	private static IFile getSideFile(IPath ooSide)
	{
		return ResourcesPlugin.getWorkspace().getRoot().getFile(ooSide);
	}
	
	/**
	 * This extracts the IDS from the resource.
	 * 
	 * @param resource The resource
	 * @return The IDS
	 * 
	 * @throws Exception
	 */
	private static TInstanceDataSetup getIdsFromResource(Resource resource) throws Exception
	{
		TInstanceDataSetup retVal;
		
		Object obj = resource.getContents().get(0);
		if(obj != null && obj instanceof DocumentRoot) {
			retVal = (TInstanceDataSetup) ((DocumentRoot) obj).getInstanceDataSetup();
			if(retVal == null)
				throw new ValidationException(Messages.getString("SideFileManager.Invalid_IDS_File_Message")); //$NON-NLS-1$
		}
		else
			throw new ValidationException(Messages.getString("SideFileManager.Invalid_IDS_File_Message")); //$NON-NLS-1$

		return retVal;
	}
	
	/**
	 * This returns the path used for the IDS side file for the edited BPEL file.
	 * 
	 * @param editor - The opened BPEL editor
	 * @return The IPath for the side file
	 */
	private static IPath getIdsPath(BPELEditor editor)
	{
		IPath bpelPath = editor.getEditModelClient().getEditModel().getPrimaryFile().getFullPath();

	    if (bpelPath.getFileExtension().equals("bpel"))  //$NON-NLS-1$
	        return bpelPath.removeFileExtension().addFileExtension("ids"); //$NON-NLS-1$
	    else  
	    	return null;
	}
	
	/**
	 * This extracts the DDS from the resource.
	 * 
	 * @param resource The resource
	 * @return The DDS
	 * 
	 * @throws Exception
	 */
	private static TDeploymentDataSetup getDdsFromResource(Resource resource) throws Exception
	{
		TDeploymentDataSetup retVal;
		
		Object obj = resource.getContents().get(0);
		if(obj != null && obj instanceof DocumentRoot) {
			retVal = (TDeploymentDataSetup) ((DocumentRoot) obj).getDeploymentDataSetup();
			if(retVal == null)
				throw new ValidationException(Messages.getString("SideFileManager.Invalid_DDS_File_Message")); //$NON-NLS-1$
		}
		else
			throw new ValidationException(Messages.getString("SideFileManager.Invalid_DDS_File_Message")); //$NON-NLS-1$

		return retVal;
	}
	
	/**
	 * This returns the path used for the DDS side file for the edited BPEL file.
	 * 
	 * @param editor - The opened BPEL editor
	 * @return The IPath for the side file
	 */
	private static IPath getDdsPath(BPELEditor editor)
	{
	    IPath bpelPath = editor.getEditModelClient().getEditModel().getPrimaryFile().getFullPath();

	    if (bpelPath.getFileExtension().equals("bpel"))  //$NON-NLS-1$
	        return bpelPath.removeFileExtension().addFileExtension("dds"); //$NON-NLS-1$
	    else  
	    	return null;
	}
	
	/**
	 * Refreshes the given file from the file system inside a progress dialog.
	 * 
	 * @param file The file to refresh
	 */
	private static void refreshFile(final IFile file) throws InvocationTargetException, InterruptedException
	{
		IRunnableContext runContext = new ProgressMonitorDialog(
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());

        runContext.run(false, false, new IRunnableWithProgress() {
            public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
                try {
                    file.refreshLocal(IResource.DEPTH_ONE, monitor);
                }
                catch(CoreException e) {
                    throw new InvocationTargetException(e);
                }
            }
        });
	}
	
    /**
     * Sets UTF-8 encoding load options on the edit model's resource info for the given resource.
     * @param res
     */
    private static void setResourceInfoMap(BPELEditor editor, Resource res) {

        final String ENCODING_KEY    = "ENCODING"; //$NON-NLS-1$
        final String ENCODING_UTF_8  = "UTF-8";     //$NON-NLS-1$
    
        Map map = new HashMap();
        map.put(ENCODING_KEY, ENCODING_UTF_8);
        
        EditModel em = editor.getEditModelClient().getEditModel();
        if (em!=null) {
            ResourceInfo[] resInfos = em.getResourceInfos();
            for (int i=0; i < resInfos.length; i++) {
                if (resInfos[i].getResource().equals(res)) {
                    resInfos[i].setLoadOptions(map);
                }
            }
        }
    }

}
