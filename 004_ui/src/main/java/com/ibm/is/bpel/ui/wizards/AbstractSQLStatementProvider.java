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
 * Abstract wizard page that converts a parsed SQL statement into
 * BPE Data Management Activity code. 
 */
public abstract class AbstractSQLStatementProvider extends WizardPage implements ISqlStatementProvider {

	protected List fStatement;

	/**
	 * Constructs a new instance of this class, which is named by the
	 * specified string.
	 * 
	 * @param pageName A unique string used to identify this page.
	 */
	protected AbstractSQLStatementProvider(String pageName) {
		super(pageName);
	}

	/**
	 * Returns the TSqlBody, ie the parsed statement converted into a BPE 
	 * Data Management Activity SQL body.
	 */
	public TSqlBody getSqlBody() throws SQLParser.CouldNotReadSQXFileException {
		if (fStatement == null){
			fStatement = parseStatement();
		}
		TSqlBody sqlBody = DmaFactory.eINSTANCE.createTSqlBody();
		
		Iterator iSJ = fStatement.iterator();
		while (iSJ.hasNext()){
			FeatureMap.Entry sje = null; 
			Object value = iSJ.next();
			if (value instanceof String){
				sje = FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(), (String)value);
			}
			else if (value instanceof ConvertHostVariable){
				ConvertHostVariable hostVariable = (ConvertHostVariable) value;

				TParameter param = DmaFactory.eINSTANCE.createTParameter();
				param.setDisplayName(hostVariable.getName());
				
				sje = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTSqlBody_Parameter(), param);
			}
			else if (value instanceof ConvertTable){
				ConvertTable table = (ConvertTable)value;
				if (table.isConvert())
				{
					// This is an input datamap object	
					sje = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTSqlBody_SetReference(), table.getInputSetRef());
				}
				else
				{
					// wrap the table name with spaces
					sje = FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(), 
													 " "+table.getName()+" "); 							
				}
			}
			if (sje!=null){
				sqlBody.getMixed().add(sje);
			}
		}
		return sqlBody;
	}

	/**
	 * Parses the statement into a list of strings, host variables and tables.
	 */
	protected abstract List parseStatement() throws SQLParser.CouldNotReadSQXFileException;


}
