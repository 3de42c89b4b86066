package com.ibm.is.bpel.ui.util;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import com.ibm.is.bpel.ui.wizards.BOCreationWizardPage;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.refactor.wsdl.util.WSDLRefactoringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDSchema;

/**
 * This class provides utility methods for manipulating BOs.
 */
public class BORefactorUtil
{
  /**
   * Extracts and shares inline complex type defs within the wsdl file
   * @param wsdlFile
   * @return Collection of BO files created
   */
  public static Collection extractBOsFromWSDL(IFile wsdlFile, IProject wsdlProject, IFolder wsdlFolder) throws IOException, CoreException {
    Collection boFiles = new ArrayList();
    WSDLResourceImpl resource = loadWSDLFile(wsdlFile);
    QName[] bos = getInlinedBOs(resource);
    // When the WSDL has no named inline complex types, the file is left unchanged and an empty
    // collection is returned.
    if (bos != null && bos.length > 0) {
      Map map = getBO2FileMap(bos, wsdlProject, wsdlFolder, boFiles);
      WSDLRefactoringUtil.extractBO(map, resource, null);
    }
    return boFiles;
  }
  
  /**
   * Loads the wsdl file.
   * @param wsdlFile
   * @return
   * @throws IOException
   */
  public static WSDLResourceImpl loadWSDLFile(IFile wsdlFile) throws IOException {
    // A fresh resource set per call keeps this loaded model separate from resources loaded
    // elsewhere.
    WSDLResourceImpl resource = (WSDLResourceImpl) ((ResourceSet) new ResourceSetImpl()).createResource(URI.createFileURI(wsdlFile.getLocation().toString()));
    if (!resource.isLoaded()) {
      resource.load(Collections.EMPTY_MAP);
    }
    return resource;
  }
  
  /**
   * Gets all the named complex types (BOs) that are defined inline in the schema.
   * @param resource
   * @return
   */
  public static QName[] getInlinedBOs(WSDLResourceImpl resource) {
    // The first root object must be the WSDL Definition; an empty resource makes get(0) throw.
    Definition def = (Definition) resource.getContents().get(0);
    Set boSet = new HashSet();
    XSDSchema[] schemas = BOCreationWizardPage.getSchemas(def);
    for (int i = 0; i < schemas.length; i++) {
      String targetNamespace = schemas[i].getTargetNamespace();
      List typeDefs = schemas[i].getTypeDefinitions();
      Iterator it = typeDefs.iterator();
      while(it.hasNext()) {
        Object o = it.next();
        if (o instanceof XSDComplexTypeDefinition) {
          XSDComplexTypeDefinition cdef = (XSDComplexTypeDefinition) o;
          // Keeps only types whose namespace equals the enclosing schema's, with two null
          // namespaces counting as equal.
          if (cdef.getTargetNamespace() == null ? targetNamespace == null : cdef.getTargetNamespace().equals(targetNamespace)) {
            // Anonymous types have no name and so cannot be keyed by QName.
            if (cdef.getName() != null) {
              boSet.add(cdef);
            }
          }
        }
      }
    }
    // HashSet order is unspecified, so the order of the returned QNames, and with it which name
    // clash gets a suffix later, can vary between runs.
    QName[] bos = new QName[boSet.size()];
    int index = 0;
    Iterator iter = boSet.iterator();
    while(iter.hasNext()) {
      XSDComplexTypeDefinition cdef = (XSDComplexTypeDefinition) iter.next();
      bos[index++] = new QName(cdef.getTargetNamespace(), cdef.getName());
    }
    return bos;
  }
  
  /**
   * Gets a map of QNames to BO filenames.
   * @param wsdlProject
   * @param wsdlFolder
   * @param boFiles
   * @return
   */
  public static Map getBO2FileMap(QName[] bos, IProject wsdlProject, IFolder wsdlFolder, Collection boFiles) {
    Map map = new HashMap();
    for (int i = 0; i < bos.length; i++) {
      IFile file = getNewFile(wsdlProject, wsdlFolder, bos[i].getLocalName(), "xsd"); //$NON-NLS-1$
      int suffix = 1;
      // getNewFile only checks the workspace, so two BOs with the same local name in different
      // namespaces would otherwise get the same file. For example, two Order types give Order.xsd
      // and Order_1.xsd.
      while (map.containsValue(file.getName())) {
        file = getNewFile(wsdlProject, wsdlFolder, bos[i].getLocalName() + "_" + suffix++, "xsd"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      String filename = file.getName();
      map.put(bos[i], filename);
      if (boFiles != null) {
        boFiles.add(file);
      }
    }
    return map;
  }
  
  /**
   * Gets a unique filename
   * @param project
   * @param folder
   * @param name
   * @param extension
   * @return
   */
  public static IFile getNewFile(IProject project, IFolder folder, String name, String extension) {
    /*
     * Returns a handle for a file with the given name prefix and extension. If such a file already
     * exists, an integer suffix is appended to the name until the file name is unique.
     */
    int newIndex = 1;
    extension = "." + extension; //$NON-NLS-1$
    IFile file = getIFile(project, folder, name + extension);
    // Only handles are made here; nothing is created. If Order.xsd and Order_1.xsd exist,
    // Order_2.xsd is returned.
    while (file.exists()) {
      file = getIFile(project, folder, name + "_" + newIndex + extension); //$NON-NLS-1$
      newIndex++;
    }
    return file;
  }
  
  /**
   * Creates an IFile handle for a file with the given name in the specified folder or project if
   * the folder is null.
   *
   * @param p The project to create the file in.
   * @param f The folder to create the file in.
   * @param name The name of the file.
   */
  public static IFile getIFile(IProject p, IFolder f, String name) {
    // A null folder puts the file at the project root.
    if (f == null) {
      return p.getFile(name);
    }
    return f.getFile(name);
  }

}
