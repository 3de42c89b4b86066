package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.util.ConvertHostVariable;
import com.ibm.is.bpel.ui.util.ConvertTable;
import com.ibm.is.bpel.ui.util.SQLParser;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jface.wizard.WizardPage;

/**
 * 
 * <pre>
 * 
 * Abstract base class that defines page functionality common to all SQL code providers.
 * 
 *  
 * </pre>
 */
public abstract class AbstractSQLStatementProvider extends WizardPage
      implements ISqlStatementProvider
{
   /**
    * Copyright Statement
    */
   public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
         + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

   /**
    * The statement that will be used to populate the imported TSql
    */
   protected List fStatement = null;

   /**
    * Constructor for AbstractSQLStatementProvider.
    * 
    * @param pageName
    */
   protected AbstractSQLStatementProvider( String pageName )
   {
      super( pageName );
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.ibm.is.bpel.ui.wizards.ISqlStatementProvider#getSqlBody()
    */
   public TSqlBody getSqlBody( ) throws SQLParser.CouldNotReadSQXFileException
   {

      if ( fStatement == null )
      {
         fStatement = parseStatement( );
      }

      // Now, create the new sqlBody with the fStatement info...
      TSqlBody sqlBody = DmaFactory.eINSTANCE.createTSqlBody( );

      Iterator iter = fStatement.iterator( );
      Object value;
      FeatureMap.Entry entry;

      while ( iter.hasNext( ) )
      {
         entry = null;
         value = iter.next( );
         // add text using the CDATA
         if ( value instanceof String )
         {
            entry = FeatureMapUtil.createEntry(
                  XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA( ),
                  value );
         }
         // otherwise, check for host var or table...
         else if ( value instanceof ConvertHostVariable )
         {
            ConvertHostVariable hostVar = ( ConvertHostVariable ) value;

            // a host var becomes a parameter carrying its name
            TParameter tParam = DmaFactory.eINSTANCE.createTParameter( );
            tParam.setDisplayName( hostVar.getName( ) );
            entry = FeatureMapUtil.createEntry( DmaPackage.eINSTANCE.getTSqlBody_Parameter( ), tParam );

         }
         else if ( value instanceof ConvertTable )
         {
            ConvertTable table = ( ConvertTable ) value;

            if ( table.isConvert( ) )
            // if the table was converted, create a set reference from the input set
            {
               entry = FeatureMapUtil.createEntry( DmaPackage.eINSTANCE.getTSqlBody_SetReference( ),
                     table.getInputSetRef( ) );
            }
            else
            // if the table wasn't converted, copy as raw text
            {
               entry = FeatureMapUtil.createEntry( XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA( ),
                     " " + table.getName( ) + " " ); //$NON-NLS-1$ //$NON-NLS-2$
            }

         }

         if ( entry != null )
         {

            sqlBody.getMixed( ).add( entry );

         }
      }// end while

      return sqlBody;
   }

   /**
    * This method must be implemented by subclasses to obtain an ordered list of SQL text, host
    * variables and table references.
    * 
    * @return
    * @throws SQLParser.CouldNotReadSQXFileException
    */
   protected abstract List parseStatement( ) throws SQLParser.CouldNotReadSQXFileException;

}
