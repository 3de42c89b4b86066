/*
 * Builds a page that classifies the complex types declared in the schemas of the selected WSDL
 * definition against the business objects already in the current project. Each time the page is
 * shown, setVisible looks up every top-level complex type by its QName with searchBO. Matches are
 * compared structurally through checkCompatibility, checkModelCompatibility and
 * checkTypeCompatibility. Each type lands in one of three lists (to create, existing and
 * compatible, conflicting), and each non-empty list is rendered as a labelled table. The names
 * still to be created are kept for getBOsToBeCreated. Hiding the page disposes the generated
 * controls, so every showing rebuilds them from scratch.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.etools.wsdl.XSDSchemaExtensibilityElement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.logicalview.model.BusinessObjectArtifact;
import com.ibm.wbit.ui.logicalview.model.DataTypeArtifactElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * 
 * Wizard page to create Business Object Library items. 
 *
 */
public class BOCreationWizardPage extends WizardPage {
	
	
	/**
	 * Project whose business objects are searched for matches.
	 */
	private IProject fCurrentProject;
	/**
	 * Supplies the WSDL definition whose embedded schemas are examined each time the page becomes
	 * visible.
	 */
	private SelectionResult fSelection;
	/**
	 * Created in createControl and refilled or emptied by setVisible, so createControl must have
	 * run before the page is first shown.
	 */
	private Composite fParentComposite;
	/**
	 * Null until the page has been shown once, then replaced on every showing with the types that
	 * have no match in the project.
	 */
	private QName[] fBosToBeCreated;

	/**
	 * @param pageName
	 */
	protected BOCreationWizardPage(String pageName, SelectionResult selected, IProject currentProject) {
		super(pageName);
		fCurrentProject = currentProject;
		fSelection = selected;
		
		
		setTitle(Messages.getString("BOCreationWizardPage.PageTitle")); 
		setDescription(Messages.getString("BOCreationWizardPage.Description")); 		

		// Set the icon for this wizard
		ImageRegistry reg = UIPlugin.getPlugin().getImageRegistry();
		setImageDescriptor(reg.getDescriptor("wizban/bo_wizban.gif")); //$NON-NLS-1$
		
	}
	
	
	/**
	 * The composite starts empty; all visible content is added later by setVisible.
	 */
	public void createControl(Composite parent) {
			fParentComposite = new Composite(parent, SWT.NONE);
			setControl(fParentComposite);
			PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.WizardPages_BOCreation");
	}
	
	public QName[] getBOsToBeCreated(){
		return fBosToBeCreated;
	}
	
	/**
	 * Searches plain business objects first and WSDL business objects second, returning the first
	 * artifact whose index QName equals the name, or null when neither search finds it.
	 */
	public DataTypeArtifactElement searchBO(IProject project, QName name){
		BusinessObjectArtifact[] boArtifacts = IndexSystemUtils.getBusinessObjects(project, true);
		for (int i = 0; i < boArtifacts.length; i++) {
			if  (boArtifacts[i].getIndexQName().equals(name)){
				return boArtifacts[i];
			}
		}

		DataTypeArtifactElement[] dtArtifacts = IndexSystemUtils.getWSDLBusinessObjects(project, true);
		for (int i = 0; i < dtArtifacts.length; i++) {
			if  (dtArtifacts[i].getIndexQName().equals(name)){
				return dtArtifacts[i];
			}
		}
		return null;
	}

	/**
	 * Keeps only the types-section entries that carry an XSD schema, in their original order;
	 * other extensibility elements are skipped, so the result may be empty.
	 */
	public static XSDSchema[] getSchemas(Definition importWsdl){
		List l = new ArrayList();
		List schemas = importWsdl.getTypes().getExtensibilityElements();
		Iterator i = schemas.iterator();
		while (i.hasNext()){
			Object o = i.next();
			if (o instanceof XSDSchemaExtensibilityElement){
				XSDSchemaExtensibilityElement schemaExt = (XSDSchemaExtensibilityElement)o;
				l.add(schemaExt.getSchema());
			}
		}
		return (XSDSchema[])l.toArray(new XSDSchema[0]);
		
	}
	
	public void setVisible(boolean visible) {
			super.setVisible(visible);
			if (visible) {
				setErrorMessage(null);
				List lCreateBO = new ArrayList();
				List lExistingBO = new ArrayList();
				List lDiffBO = new ArrayList();
				
				// Stays true only when no schema declares any top-level complex type; element
				// declarations and simple types do not clear it.
				boolean bIsEmpty = true;

				XSDSchema[] schemas = getSchemas(fSelection.getWsdlDefinition());
				for (int i = 0; i < schemas.length; i++) {

					Iterator it = schemas[i].getContents().iterator();
					while (it.hasNext()) {
						Object o = it.next();
						if (o instanceof XSDComplexTypeDefinition) {
							XSDComplexTypeDefinition complexDef = (XSDComplexTypeDefinition) o;
							QName qname = new QName(complexDef.getTargetNamespace(),complexDef.getName());
							
							DataTypeArtifactElement artifact = searchBO(fCurrentProject, qname);
							if (artifact != null){
								// A found artifact counts as existing only if its structure
								// matches; otherwise it is a conflict and is not added to the
								// creation list.
								if (checkCompatibility(complexDef, artifact) ){
									lExistingBO.add(qname);
								}
								else{
									lDiffBO.add(qname);							
								}
							}
							else{
								lCreateBO.add(qname);
							}
							bIsEmpty = false;
						}
					}
				}
				
				
				fBosToBeCreated = new QName[lCreateBO.size()];
				int i = 0;
				Iterator it = lCreateBO.iterator();
				while (it.hasNext()) {
					fBosToBeCreated[i] = (QName)it.next();
					i++;
				}
				
				// A grid layout stacks the composites added by displayList vertically, one per
				// non-empty category.
				fParentComposite.setLayout(new GridLayout());
				
				if (!lCreateBO.isEmpty()){
					displayList(Messages.getString("BOCreationWizardPage.BOCreateListLabel"), lCreateBO);
					setPageComplete(true);
				}

				if (!lExistingBO.isEmpty()){
					displayList(Messages.getString("BOCreationWizardPage.BOExistListLabel"), lExistingBO);
					setPageComplete(true);
				}

				// Checked after the other two lists so that its setPageComplete(false) overrides
				// any earlier true, keeping the page incomplete whenever a single conflict exists.
				if (!lDiffBO.isEmpty()){
					displayList(Messages.getString("BOCreationWizardPage.BOConflictListLabel"), lDiffBO);
					setErrorMessage(Messages.getString("BOCreationWizardPage.BOConflictErrorMessage"));
					setPageComplete(false);
				}
				
				
				// Reached only when no complex types were found, so no list was displayed; the
				// grid layout is swapped for a fill layout holding just the message.
				if (bIsEmpty){
					FillLayout fill = new FillLayout();
					fill.marginWidth = 5;
					fill.marginHeight = 5;
					fParentComposite.setLayout(fill);					
					Label message = new Label(fParentComposite, SWT.WRAP);
					message.setText(Messages.getString("BOCreationWizardPage.NoImportLabel"));
					setPageComplete(true);
				}				
				// Lays out the children created above so they are sized within the already visible
				// composite.
				fParentComposite.layout();				
				
			} else {
				// Disposing every child on hide prevents tables from piling up when the page is
				// shown again.
				Control[] aChildren = fParentComposite.getChildren();
				for (int i = 0; i < aChildren.length; i++) {
					aChildren[i].dispose();
				}
			}
			

	}
	
	
	
	/**
	 * Adds a header label and a bordered single-column table showing one row per list entry, using
	 * the entry's toString text.
	 */
	private void displayList(String label, List list){
		Composite compo = new Composite(fParentComposite, SWT.NONE);	
		compo.setLayout(new GridLayout());
		compo.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label headerLabel = new Label(compo, SWT.NONE);
		headerLabel.setText(label);
		
		Table table = new Table(compo, SWT.BORDER );
		table.setLayout(new TableLayout());
		table.setLayoutData(new GridData(GridData.FILL_BOTH));
		TableViewer tableviewer  = new TableViewer(table);
		ListProvider provider = new ListProvider();
		tableviewer.setContentProvider(provider);
		tableviewer.setLabelProvider(provider); 
		tableviewer.setInput(list);
		
		
	}
	

	/**
	 * Checks whether an existing business object has the same structure
	 * as the given complex type.
	 * 
	 * @param xsdComplexTypeDef Original element
	 * @param modifiedElement Existing element
	 * @return true if the elements are compatible
	 */
	public boolean checkCompatibility(XSDComplexTypeDefinition xsdComplexTypeDef, DataTypeArtifactElement modifiedElement ){
		// A new resource set is used for each check to load the existing artifact's type
		// definition.
		ResourceSet resourceSet = new ResourceSetImpl();
		XSDTypeDefinition typeDef = modifiedElement.getDataType(resourceSet);
		
		if (typeDef instanceof XSDComplexTypeDefinition){
			return checkModelCompatibility(xsdComplexTypeDef, (XSDComplexTypeDefinition)typeDef);
		}
		// An existing artifact whose type is not a complex type is treated as incompatible.
		return false;		
	}
	
	
	/**
	 * Walks two XSD model trees in parallel. Example: content particles wrapping model groups with
	 * particles [a, b] and [a] reach two particle lists of sizes 2 and 1, which fail the size
	 * check and return false.
	 */
	public boolean checkModelCompatibility(Object object1, Object object2){
		if ((object1 == object2))
			return true;
		
		// One object is null
		if ( (object1 == null && object2 != null) ||
			  object1 != null && object2 == null)
			return false;
		
		// Both objects are a list
		if (object1 instanceof EList){
			if (!(object2 instanceof EList))
				return false;
			
			EList list1 = (EList)object1;
			EList list2 = (EList)object2;
			
			// Equal sizes are required before iterating, so it2.next() cannot run past the end of
			// the second list.
			if (list1.size() != list2.size())
				return false;
			
			boolean aResult = true;
			
			Iterator it1 = list1.iterator();
			Iterator it2 = list2.iterator();
			while (it1.hasNext()){
				// The &= operator does not short-circuit, so every pair is compared even after a
				// mismatch.
				aResult &= checkModelCompatibility(it1.next(), it2.next());
			}
			return aResult;
		}
		
		//Objects are instances of a different class
		if (object1.getClass() != object2.getClass()){
			return false;
		}
		
		// Class specific comparison
		if (object1 instanceof XSDComplexTypeDefinition){
			XSDComplexTypeDefinition cplxType1 = (XSDComplexTypeDefinition)object1;
			XSDComplexTypeDefinition cplxType2 = (XSDComplexTypeDefinition)object2;
			// The non-short-circuit & evaluates both the content and the base type comparisons.
			return checkModelCompatibility(cplxType1.getContent(), cplxType2.getContent()) &
				   checkModelCompatibility(cplxType1.getBaseTypeDefinition(), cplxType2.getBaseTypeDefinition());
		}
		else if (object1 instanceof XSDParticle){
			XSDParticle particle1 = (XSDParticle)object1;
			XSDParticle particle2 = (XSDParticle)object2;
			return checkModelCompatibility(particle1.getTerm(), particle2.getTerm());
		}
		else if (object1 instanceof XSDModelGroup){
			XSDModelGroup model1 = (XSDModelGroup)object1;
			XSDModelGroup model2 = (XSDModelGroup)object2;
			return checkModelCompatibility(model1.getParticles(), model2.getParticles());
		}
		else if (object1 instanceof XSDElementDeclaration){
			XSDElementDeclaration element1 = (XSDElementDeclaration)object1;
			XSDElementDeclaration element2 = (XSDElementDeclaration)object2;
			return element1.getName().equals(element2.getName()) &
				   element1.getQName().equals(element2.getQName()) &
				   element1.isNillable() == element2.isNillable() &
				   checkTypeCompatibility(element1.getTypeDefinition(), element2.getTypeDefinition());
		}
		else
			return object1.equals(object2);
	}
	
	/**
	 * Named types match by equal URI. If either name is null, an anonymous complex type is
	 * compared structurally, and an anonymous simple type is compared through its base type.
	 * Example: two anonymous restrictions of the same named simple type reach that named type on
	 * both sides, and equal URIs give true.
	 */
	private boolean checkTypeCompatibility(XSDTypeDefinition type1, XSDTypeDefinition type2){
		if (type1 == null || type2 == null)
			return type1 == type2;
		if (type1.getName() == null || type2.getName() == null)
			return type1 instanceof XSDComplexTypeDefinition ? checkModelCompatibility(type1, type2) // anonymous complex types: compare structure
				: checkTypeCompatibility(type1.getBaseType(), type2.getBaseType()); // anonymous simple types: compare their base types
		return type1.getURI().equals(type2.getURI());
	}
	
	/**
	 * The page only counts as complete while it is the current page.
	 */
	public boolean isPageComplete() {
		// Reports the page as incomplete whenever another page of the wizard is current, even
		// after setVisible marked it complete.
		return super.isPageComplete() && isCurrentPage();
	}

	/**
	 * Serves as both content and label provider for the tables that displayList creates.
	 */
	private class ListProvider implements ITableLabelProvider, IStructuredContentProvider{
		
		/**
		 * Every row shows the same business object icon, whatever the element or column.
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			ImageRegistry ir = UIPlugin.getDefault().getImageRegistry();
			return ir.get("obj16/bo_obj.gif");
		}

		public String getColumnText(Object element, int columnIndex) {
			return element.toString();
		}

		public void addListener(ILabelProviderListener listener) {
			
		}

		public void dispose() {
			
		}

		public boolean isLabelProperty(Object element, String property) {
			return false;
		}

		public void removeListener(ILabelProviderListener listener) {
			
		}

		/**
		 * A List input yields its elements in order; any other input yields an empty table.
		 */
		public Object[] getElements(Object inputElement) {
			if (inputElement instanceof List){
				return ((List)inputElement).toArray();
			}
			return new Object[0];
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
	}
	
}
