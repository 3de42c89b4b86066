/*
 * Builds the page's content each time it becomes visible: it collects the named complex types
 * reachable from the selected operation's input and output elements in a WSDL fetched through the
 * metadata lookup, or, if that fails, all top-level complex types of the selection's own WSDL.
 * Each type's QName is looked up in the project index and the type is sorted into "to be created",
 * "can be shared" (structurally compatible with the indexed one) or "conflict", and one table is
 * shown per non-empty group. Hiding the page disposes all generated widgets, so the next show
 * rebuilds everything from the current selection. The wizard reads the results through
 * getBOsToBeCreated() and extract(), whose values come from the last time the page was shown.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.logicalview.model.BusinessObjectArtifact;
import com.ibm.wbit.ui.logicalview.model.DataTypeArtifactElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Operation;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * <pre>
 * 
 * Wizard page that displays the BOs to be created, the BOs that already exist and the BOs that
 * conflict with existing ones
 * 
 *  
 * </pre>
 */
public class BOCreationWizardPage extends WizardPage
{
   /**
    * Copyright Statement
    */
   public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
         + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

   /**
    * Supplies the operation, server, port, service name and namespace used by getBOs(), plus the
    * fallback WSDL definition.
    */
   private SelectionResult fSelection;
   private IProject fCurrentProject;
   private Composite fParentComposite;
   /**
    * Stays null until setVisible(true) runs, and is rebuilt on each show.
    */
   private QName[] fBosToBeCreated;

   /**
    * Remember the checkbox selection
    */
   private boolean fChecked = true;

   /**
    * Constructor for BOCreationWizardPage.
    * 
    * @param pageName
    */
   protected BOCreationWizardPage( String pageName, SelectionResult selection,
         IProject currentProject )
   {
      // Only stores the inputs; no metadata lookup happens until the page is shown.
      super( pageName );
      fCurrentProject = currentProject;
      fSelection = selection;
      setTitle( Messages.getString( "BOCreationWizardPage.PageTitle" ) ); //$NON-NLS-1$
      setDescription( Messages.getString( "BOCreationWizardPage.Description" ) ); //$NON-NLS-1$
      setImageDescriptor( UIPlugin.getPlugin( )
            .getImageRegistry( )
            .getDescriptor( "wizban/bo_wizban.gif" ) ); //$NON-NLS-1$

   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
    */
   public void createControl( Composite parent )
   {
      // Left empty on purpose: its children are built in setVisible(true) and disposed in
      // setVisible(false).
      fParentComposite = new Composite( parent, SWT.NONE );

      setControl( fParentComposite );

      // set context help on the parent composite
      IWorkbench workbench = PlatformUI.getWorkbench( );
      IWorkbenchHelpSystem helpSystem = workbench.getHelpSystem( );
      // The help context id is attached to the outer composite, which survives every rebuild of
      // its children.
      helpSystem.setHelp( fParentComposite, "com.ibm.is.bpel.ui.WizardPages_BOCreation" ); //$NON-NLS-1$

   }

   /**
    * 
    * <pre>
    * 
    * Gets the list of BOs to be created
    * 
    *  
    * </pre>
    * 
    * @return
    */
   public QName[] getBOsToBeCreated( )
   {
      // Null if the page has never been shown; an empty array if every type already exists or
      // conflicts.
      return fBosToBeCreated;
   }

   /**
    * 
    * <pre>
    * 
    * Searches for the BO with the qname. If not found, returns null
    * 
    *  
    * </pre>
    * 
    * @param currentProject
    * @param boQName
    * @return
    */
   public DataTypeArtifactElement searchBO( IProject currentProject, QName boQName )
   {
      // get a list of the bos in the index
      boolean includeReferences = true;

      // Business objects in the project, referenced projects included, are checked first, then
      // business objects defined inside WSDL files; the first QName match wins.
      BusinessObjectArtifact[] bos = IndexSystemUtils.getBusinessObjects( currentProject,
            includeReferences );

      for ( BusinessObjectArtifact bo : bos )
      {
         QName tmpQName = ( bo.getIndexQName( ) );

         if ( tmpQName.equals( boQName ) )
         {
            return bo;
         }
      }

      DataTypeArtifactElement[] importBOs = IndexSystemUtils.getWSDLBusinessObjects( currentProject,
            includeReferences );
      for ( DataTypeArtifactElement importBO : importBOs )
      {
         QName tmpQName = ( importBO.getIndexQName( ) );

         if ( tmpQName.equals( boQName ) )
         {
            return importBO;
         }
      }

      // A null result makes setVisible put the type on the "to be created" list.
      return null;
   }

   /**
    * 
    * <pre>
    * 
    * Gets the XSD schemas embedded in the types section of the wsdl
    * 
    *  
    * </pre>
    * 
    * @param wsdl
    * @return
    */
   public static XSDSchema[] getSchemas( Definition wsdl )
   {
      List schemas = new ArrayList( );
      // Only schema extensibility elements are kept; any other entry in the types section is
      // skipped.
      for ( Object ext : wsdl.getTypes( ).getExtensibilityElements( ) )
      {
         if ( ext instanceof XSDSchemaExtensibilityElement )
         {
            schemas.add( ( ( XSDSchemaExtensibilityElement ) ext ).getSchema( ) );
         }
      }

      // Returns an empty array when the types section holds no schemas.
      return ( XSDSchema[] ) schemas.toArray( new XSDSchema[ 0 ] );
   }

   /**
    * 
    * <pre>
    * 
    * Recursively collects the named complex types outside the XML schema namespace that are
    * reachable from the object
    *  
    * 
    *  
    * </pre>
    * 
    * @param object
    * @param result
    * @param visited
    */
   protected void addReferencedTypes( Object object, Set<Object> result, Set<Object> visited )
   {
      // Stops at schema objects, so following a component's references does not spread from it to
      // every type in its schema.
      if ( object instanceof XSDSchema )
         return;

      // The visited set breaks cycles, such as a type whose element refers back to the same type.
      if ( visited.contains( object ) )
         return;
      visited.add( object );

      // A multi-valued reference arrives as an EList; the list itself is marked visited and each
      // entry is walked.
      if ( object instanceof EList )
      {
         for ( Object entry : ( ( EList ) object ) )
         {
            addReferencedTypes( entry, result, visited );
         }
      }
      else
      {
         if ( object instanceof XSDComplexTypeDefinition )
         {
            XSDComplexTypeDefinition ct = ( ( XSDComplexTypeDefinition ) object );
            // Built-in XML Schema types are left out, and anonymous complex types are not added to
            // the result but are still walked, so named types nested in them are found.
            if ( !ct.getTargetNamespace( )
                  .equals( "http://www.w3.org/2001/XMLSchema" ) ) //$NON-NLS-1$
               if ( ct.getName( ) != null )
                  result.add( object );
         }
         if ( object instanceof EObject )
         {
            // Every reference of the EObject is followed, containment or not, so an element
            // reaches its type definition and a type reaches its content particles and base type.
            for ( EStructuralFeature ref : ( ( EObject ) object ).eClass( )
                  .getEAllReferences( ) )
            {
               Object val = ( ( EObject ) object ).eGet( ref );
               // Values that are neither EObjects nor lists, and null values, end the walk along
               // that reference.
               if ( val instanceof EObject || val instanceof EList )
                  addReferencedTypes( val, result, visited );
            }
         }
      }

   }

   /**
    * <pre>
    * 
    * Compute the BOs from the flattened wsdl model.
    * 
    *  
    * </pre>
    * 
    * @return XSDComplexTypeDefinition[]
    */
   public XSDComplexTypeDefinition[] getBOs( )
   {
      // A set, so a type reachable from both the input and the output element is listed once.
      Set bos = new HashSet( );

      try
      {

         // The port string is parsed as an int, so a non-numeric port throws here and takes the
         // fallback path below, like any other exception in this block.
         Definition smartWSDL = ISMetaDataLookup.extractAdditionalWSDLInfo( ( InfoServerService ) fSelection.getOperation( )
               .getParent( ), fSelection.getServer( ), Integer.parseInt( fSelection.getServicePort( ) ),
               false, null ).getWsdlDefinition( );

         XSDSchema schemas[] = getSchemas( smartWSDL );

         String portName = fSelection.getService( ).getName( );

         String oprName = fSelection.getOperation( ).getOperation( ).getName( );
         // The operation is found in the port type named by the service name in the selection's
         // namespace, by operation name only, with no input or output name given.
         Operation o = smartWSDL.getPortType( new javax.xml.namespace.QName(
               fSelection.getNamespace( ), portName ) ).getOperation( oprName, null, null );
         Message input = o.getInput( ).getMessage( );
         Message output = o.getOutput( ).getMessage( );
         // Expects a message part named "parameters" that refers to an element; only the element's
         // local name is kept.
         String input_name = input.getPart( "parameters" ).getElementName( ).getLocalPart( ); //$NON-NLS-1$
         String output_name = output.getPart( "parameters" ).getElementName( ).getLocalPart( ); //$NON-NLS-1$

         for ( XSDSchema schema : schemas )
         {
            for ( Object element : schema.getElementDeclarations( ) )
            {
               XSDElementDeclaration dec = ( XSDElementDeclaration ) element;
               // Declarations are matched by local name alone in every schema, so an element of
               // the same name in another namespace is walked as well.
               if ( dec.getName( ).equals( input_name ) || dec.getName( ).equals( output_name ) )
               {
                  // A fresh visited set per declaration; types found twice end up once in the
                  // shared result set.
                  addReferencedTypes( dec, bos, new HashSet( ) );
               }
            }
         }

      }
      catch ( Exception e )
      {
         // Fall back to all complex types of the selection's wsdl
         UIPlugin.getPlugin( ).logException( e, false );
         // The fallback lists every top-level complex type, including ones the operation never
         // uses.
         return getAllBOs( fSelection.getWsdlDefinition( ) );
      }

      return ( XSDComplexTypeDefinition[] ) bos.toArray( new XSDComplexTypeDefinition[ 0 ] );
   }

   /**
    * 
    * <pre>
    * 
    * Collects all top-level complex types of the schemas in the wsdl
    *  
    * 
    *  
    * </pre>
    * 
    * @param wsdl
    * @return
    */
   public static XSDComplexTypeDefinition[] getAllBOs( Definition wsdl )
   {
      List result = new ArrayList( );
      XSDSchema schemas[] = getSchemas( wsdl );

      for ( XSDSchema schema : schemas )
      {
         // Only top-level schema contents are scanned, so anonymous types nested in elements are
         // not returned.
         for ( Object item : schema.getContents( ) )
         {
            if ( item instanceof XSDComplexTypeDefinition )
            {
               result.add( item );
            }
         }
      }
      return ( XSDComplexTypeDefinition[] ) result.toArray( new XSDComplexTypeDefinition[ 0 ] );
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
    */
   public void setVisible( boolean visible )
   {
      super.setVisible( visible );

      if ( visible )
      {
         // Clears the conflict message that an earlier show may have set.
         setErrorMessage( null );

         List bosToBeCreated = new ArrayList( );
         List bosCanBeShared = new ArrayList( );
         List bosConflict = new ArrayList( );
         // Stays true only when getBOs() returns no types at all.
         boolean noImport = true;

         XSDComplexTypeDefinition[] bos = getBOs( );

         for ( XSDComplexTypeDefinition xsdBO : bos )
         {
            // The index QName is built from the type's target namespace and name.
            QName xsdBOQName = new QName( xsdBO.getTargetNamespace( ), xsdBO.getName( ) );

            // XSD Comparison
            DataTypeArtifactElement indexBO = searchBO( fCurrentProject, xsdBOQName );
            boolean isCompatible = false;

            // Example: type A absent from the index goes to bosToBeCreated; type B present and
            // structurally equal goes to bosCanBeShared; type C present with a different structure
            // goes to bosConflict.
            if ( indexBO != null )
            {
               isCompatible = checkCompatibility( xsdBO, indexBO );
               if ( isCompatible )
                  bosCanBeShared.add( xsdBOQName );
               else
               {
                  bosConflict.add( xsdBOQName );
               }
            }
            else
            {
               bosToBeCreated.add( xsdBOQName );
            }

            // at least one BO was found
            noImport = false;
         }

         // Remember the BOs that need to be created
         fBosToBeCreated = new QName[ bosToBeCreated.size( ) ];
         // Copies the list into the array in the same order as the table rows.
         int count = 0;
         for ( Iterator iter = bosToBeCreated.iterator( ); iter.hasNext( ); )
         {
            fBosToBeCreated[ count++ ] = ( QName ) iter.next( );
         }

         // A single-column grid stacks the sections from top to bottom.
         fParentComposite.setLayout( new GridLayout( ) );
         // The three blocks run in this order so that a conflict, checked last, always overrides
         // the completion set above: two new types and one conflict leave the page incomplete with
         // an error.
         if ( !bosToBeCreated.isEmpty( ) )
         {
            displayList( Messages.getString( "BOCreationWizardPage.BOCreateListLabel" ), //$NON-NLS-1$
                  bosToBeCreated );
            setPageComplete( true );
         }

         if ( !bosCanBeShared.isEmpty( ) )
         {
            displayList( Messages.getString( "BOCreationWizardPage.BOExistListLabel" ), //$NON-NLS-1$
                  bosCanBeShared );
            setPageComplete( true );
         }

         if ( !bosConflict.isEmpty( ) )
         {
            displayList( Messages.getString( "BOCreationWizardPage.BOConflictListLabel" ), //$NON-NLS-1$
                  bosConflict );
            setErrorMessage( Messages.getString( "BOCreationWizardPage.BOConflictErrorMessage" ) ); //$NON-NLS-1$
            setPageComplete( false );
         }

         // With no types at all, the grid is replaced by a fill layout with a 5-pixel margin
         // around one message label, and the page can complete.
         if ( noImport )
         {
            FillLayout fillLayout = new FillLayout( );
            fillLayout.marginWidth = 5;
            fillLayout.marginHeight = 5;
            fParentComposite.setLayout( fillLayout );

            Label noImportLabel = new Label( fParentComposite, SWT.WRAP );
            noImportLabel.setText( Messages.getString( "BOCreationWizardPage.NoImportLabel" ) ); //$NON-NLS-1$

            setPageComplete( true );
         }
         else
         // Display the extraction option
         {
            // The checkbox appears only when at least one type is to be created.
            if ( !bosToBeCreated.isEmpty( ) )
            {
               Composite fBottomArea = new Composite( fParentComposite, SWT.NONE );
               fBottomArea.setLayoutData( new GridData( GridData.FILL_HORIZONTAL ) );
               fBottomArea.setLayout( new GridLayout( 2, false ) );

               final Button extractToXSD = new Button( fBottomArea, SWT.CHECK );
               extractToXSD.setToolTipText( Messages.getString( "BOCreationWizardPage.Suppress_Extraction_ToolTip" ) ); //$NON-NLS-1$
               Label labelExtractXSD = new Label( fBottomArea, SWT.WRAP );
               labelExtractXSD.setText( Messages.getString( "BOCreationWizardPage.Suppress_Extraction_Label" ) ); //$NON-NLS-1$
               // The checkbox is recreated on every show, so its state is restored from fChecked
               // rather than from the disposed widget.
               extractToXSD.setSelection( fChecked );
               extractToXSD.addSelectionListener( new SelectionListener( )
               {
                  public void widgetDefaultSelected( SelectionEvent e )
                  {
                  }

                  public void widgetSelected( SelectionEvent e )
                  {
                     // Records the state at once, so it survives the widget being disposed when
                     // the page is hidden.
                     fChecked = extractToXSD.getSelection( );
                  }
               } );
            }
         }

         // Needed because children were added after the composite was created; without it the new
         // sections would not be laid out.
         fParentComposite.layout( );
      }
      else
      {
         // clear the parent widget
         Control[] controls = fParentComposite.getChildren( );
         // Disposing every child keeps the next show from adding a second copy of each section.
         for ( Control control : controls )
         {
            control.dispose( );
         }
      }
   }

   /**
    * 
    * <pre>
    * 
    * display the list on the page
    * 
    *  
    * </pre>
    * 
    * @param labelText
    * @param list
    */
   private void displayList( String labelText, List list )
   {
      // Each list takes its own composite that fills both directions, so several tables share the
      // page's height.
      Composite composite = new Composite( fParentComposite, SWT.NONE );
      GridLayout gridLayout = new GridLayout( );
      composite.setLayout( gridLayout );
      composite.setLayoutData( new GridData( GridData.FILL_BOTH ) );

      Label label = new Label( composite, SWT.NONE );
      label.setText( labelText );

      Table table = new Table( composite, SWT.BORDER );
      TableLayout layout = new TableLayout( );
      table.setLayout( layout );
      table.setLayoutData( new GridData( GridData.FILL_BOTH ) );

      TableViewer listViewer = new TableViewer( table );
      ListProvider listProvider = new ListProvider( );
      listViewer.setContentProvider( listProvider );
      listViewer.setLabelProvider( listProvider );
      // The list itself is the viewer input; ListProvider turns it into rows.
      listViewer.setInput( list );

   }

   /**
    * One instance acts as both content and label provider; rows are QNames and are never edited,
    * so the listener methods have nothing to do.
    */
   private class ListProvider implements ITableLabelProvider, IStructuredContentProvider
   {
      public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2006.\n\n"; //$NON-NLS-1$

      /**
       * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(Object, int)
       */
      public Image getColumnImage( Object element, int columnIndex )
      {
         // Every row shows the same business object icon, whatever the column.
         return UIPlugin.getDefault( )
               .getImageRegistry( )
               .get( "obj16/bo_obj.gif" ); //$NON-NLS-1$
      }

      public void addListener( ILabelProviderListener listener )
      {
      }

      /**
       * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(Object, int)
       */
      public String getColumnText( Object element, int columnIndex )
      {
         // Shows the QName's toString() form.
         return element.toString( );
      }

      /**
       * @see org.eclipse.jface.viewers.ILabelProvider#dispose()
       */
      public void dispose( )
      {
      }

      /**
       * @see org.eclipse.jface.viewers.ILabelProvider#isLabelProperty(Object, String)
       */
      public boolean isLabelProperty( Object element, String property )
      {
         return false;
      }

      /**
       * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(ILabelProviderListener)
       */
      public void removeListener( ILabelProviderListener listener )
      {

      }

      public Object[] getElements( Object inputElement )
      {
         // Any input that is not a List yields an empty table.
         if ( inputElement instanceof List )
         {
            return ( ( List ) inputElement ).toArray( );
         }
         else
         {
            return new Object[ 0 ];
         }
      }

      public void inputChanged( Viewer viewer, Object oldInput, Object newInput )
      {
      }
   }

   /**
    * @see org.eclipse.jface.dialogs.DialogPage#isPageComplete()
    */
   public boolean isPageComplete( )
   {
      // Also requires this page to be the current one, so the wizard cannot report it complete
      // before it has been shown and its lists evaluated.
      return super.isPageComplete( ) && isCurrentPage( );
   }

   /**
    * @return whether the extraction checkbox is selected
    */
   public boolean extract( )
   {
      // True unless the user cleared the checkbox on some showing of the page.
      return fChecked;
   }

   public boolean checkCompatibility( XSDComplexTypeDefinition candidate,
         DataTypeArtifactElement referenced )
   {
      boolean result = false;
      // The indexed type is loaded into a new resource set on each call; a non-complex indexed
      // type is never compatible.
      XSDTypeDefinition rdata = referenced.getDataType( new ResourceSetImpl( ) );
      if ( rdata instanceof XSDComplexTypeDefinition )
      {
         // Do the hard work
         Object o1 = candidate;
         Object o2 = rdata;
         result = checkModelCompatibility( o1, o2 );
      }
      return result;
   }

   private boolean checkTypeCompatibility( XSDTypeDefinition a, XSDTypeDefinition r )
   {
      // Both null counts as a match, exactly one null does not.
      if ( a == null || r == null )
         return a == r;
      // Anonymous complex types are compared by structure and anonymous simple types through their
      // base types, recursively.
      if ( a.getName( ) == null || r.getName( ) == null )
         return a instanceof XSDComplexTypeDefinition ? checkModelCompatibility( a, r ) // anonymous complex types: compare structure
               : checkTypeCompatibility( a.getBaseType( ), r.getBaseType( ) ); // anonymous simple types: compare their base types
      // Named types match only on an equal URI; their definitions are not compared.
      return a.getURI( ).equals( r.getURI( ) );
   }

   public boolean checkModelCompatibility( Object action, Object referenced )
   {

      // Identity also covers the case where both are null.
      if ( action == referenced )
         return true; // Same thing
      if ( ( action == null && referenced != null ) || ( action != null && referenced == null ) )
         return false;

      if ( action instanceof EList )
      { // Flatten List
         if ( !( referenced instanceof EList ) )
         {
            return false; // One is a list and the other not 
         }
         EList actList = ( ( EList ) action );
         EList refList = ( ( EList ) referenced );
         // Lists are compared pair by pair in order, so the same particles in a different order do
         // not match.
         if ( actList.size( ) != refList.size( ) )
         {
            return false; // Not the Same Size
         }
         else
         {
            boolean result = true;
            Iterator itact = actList.iterator( );
            Iterator itref = refList.iterator( );
            while ( itact.hasNext( ) )
            {
               Object a = itact.next( );
               Object r = itref.next( );
               // The non-short-circuit & still compares every pair, but one mismatch keeps the
               // result false.
               result = result & checkModelCompatibility( a, r );
            }
            return ( result != false );
         }
      }
      else
      {
         // Check if classes are identical
         if ( action.getClass( ) != referenced.getClass( ) )
            return false;

         // complex types : this is where the action is
         if ( action instanceof XSDComplexTypeDefinition )
         { // Object is a complex type
            XSDComplexTypeDefinition a = ( XSDComplexTypeDefinition ) action;
            XSDComplexTypeDefinition r = ( XSDComplexTypeDefinition ) referenced;
            // Both the content (particle or simple type) and the base type definition must match.
            return ( checkModelCompatibility( a.getContent( ), r.getContent( ) ) & checkModelCompatibility( a.getBaseTypeDefinition( ),
                  r.getBaseTypeDefinition( ) ) );
         }
         else if ( action instanceof XSDParticle )
         { // Property
            XSDParticle a = ( XSDParticle ) action;
            XSDParticle r = ( XSDParticle ) referenced;
            // The term is an element declaration, a model group or another component, which the
            // branches below handle.
            return checkModelCompatibility( a.getTerm( ), r.getTerm( ) );
         }
         else if ( action instanceof XSDModelGroup )
         { // Property
            XSDModelGroup a = ( XSDModelGroup ) action;
            XSDModelGroup r = ( XSDModelGroup ) referenced;
            // The group's particles are an EList, so this recursion takes the list branch above.
            return checkModelCompatibility( a.getParticles( ), r.getParticles( ) );
         }
         else if ( action instanceof XSDElementDeclaration )
         { // Element declaration
            XSDElementDeclaration a = ( XSDElementDeclaration ) action;
            XSDElementDeclaration r = ( XSDElementDeclaration ) referenced;

            // Name, QName and nillability must be equal, and the types must pass
            // checkTypeCompatibility, so a named element type matches on its URI alone.
            return a.getName( ).equals( r.getName( ) ) &
                  a.getQName( ).equals( r.getQName( ) ) &

                  a.isNillable( ) == r.isNillable( ) &
                  checkTypeCompatibility( a.getTypeDefinition( ), r.getTypeDefinition( ) );

         }
         else
         { // Other, simple equivalence test
            // Any other component, such as a wildcard, falls back to equals().
            return action.equals( referenced );
         }
      }
   }
}
