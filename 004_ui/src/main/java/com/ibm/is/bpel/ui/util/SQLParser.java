package com.ibm.is.bpel.ui.util;

import com.ibm.etools.ddl2xmi.DDL2XMIException;
import com.ibm.etools.ddl2xmi.dml.DMLLoader;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.SqlParserException;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromTable;
import com.ibm.etools.sqlquery.SQLQueryPackage;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.is.bpel.ui.UIPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * SQL Parser maintains connection to the db and is given statements to parse - statements are parsed and stored in List of String+TableConversion
 * objects
 * 
 */
public class SQLParser {

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	private RDBDatabase rdb;
	/**
	 * Counter for generated aliases; each call to getAlias takes the next number, so aliases
	 * differ within one parser.
	 */
	int id = 1;

	public static SQLParser create(URI rdbURI) throws IOException {
		return new SQLParser(rdbURI);
	}

	/**
	 * get an RDBDatabase from the local model.xmi
	 * 
	 * @throws IOException
	 */
	private SQLParser(URI rdbModelUri) throws IOException {
		/*
		 * the model content must be either a jdbc rdb connection or an rdbdatabase
		 */
		if (rdbModelUri == null) {
			// With no model URI, rdb stays null and is handed to DMLLoader as it is.
			rdb = null;
			return;
		}
		// touch the packages so that they are initialized before loading
		RDBSchemaPackage ddlpkg = RDBSchemaPackage.eINSTANCE;
		SQLQueryPackage dmlpkg = SQLQueryPackage.eINSTANCE;
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource br = resourceSet
				.createResource(rdbModelUri);
		Iterator i = resourceSet.getResources().iterator();
		while (i.hasNext()) {
			Resource r = (Resource) i.next();
			r.load(Collections.EMPTY_MAP);
		}
		// Uses only the first root object; an empty resource makes next() throw
		// NoSuchElementException.
		EObject to = br.getContents().iterator().next();
		if (to instanceof RDBConnection)
		{
			// A connection model gives its first database. A root of any other type leaves rdb
			// null.
			rdb = (RDBDatabase) ((RDBConnection) to).getDatabase().get(0);
		} else if (to instanceof RDBDatabase) {
			rdb = (RDBDatabase) to;
		}
	}

	/*
	 * alias algorithm: take the text after the last dot of the full table name and append a running number.
	 */
	public String getAlias(String textAfterColon) {
		// For "SCHEMA.EMPL" while id is 3, this gives "EMPL3" and id becomes 4.
		String bogalias = textAfterColon;
		int lastdot = textAfterColon.lastIndexOf(".");
		if (lastdot != -1) {
			bogalias = textAfterColon.substring(lastdot + 1);
		}
		return bogalias + "" + (id++);
	}

	/*
	 * find the correlations and insert an alias for null correaltions
	 */
	private void addAliasToAllCorrelations(EObject eObject) {
		if (eObject == null) {
			return;
		}
		if (eObject instanceof SQLCorrelation) {
			SQLCorrelation sqlC = (SQLCorrelation) eObject;
			SQLFromTable ft = sqlC.getSQLFromTable();
			if (ft != null) {
				// Null and empty names are both replaced. Correlations without a from-table keep
				// their name.
				if (sqlC.getName() == null || sqlC.getName().equals("")) {
					sqlC.setName(getAlias(ft.toString()));
				}
			}
		} else {
			for (Iterator ci = eObject.eContents().iterator(); ci.hasNext();) {
				EObject eO = (EObject) ci.next();
				addAliasToAllCorrelations(eO);
			}
		}
	}

	/**
	 * use the rdb and the sql statement to produce the list of string (+table conversions)
	 * 
	 * @throws SqlParserException
	 * 
	 * @throws DDL2XMIException
	 * 
	 * @throws IOException
	 */
	public List parse(String sqlStatement, String operationName) throws DDL2XMIException, SqlParserException, IOException {
		SQLStatement stmt = null;
		DOBSQLParser sqlParser;
		sqlParser = new DOBSQLParser();
		// Load the text first, then build the commands; DMLLoader reads them from sqlParser.
		sqlParser.runString(sqlStatement);
		sqlParser.loadSQLCommands();
		DMLLoader loader = new DMLLoader(rdb, sqlParser);
		stmt = loader.load();
		// Must run before the builder walks the tree, because visitSQLCorrelation cuts the table
		// text at the alias.
		addAliasToAllCorrelations((EObject) stmt);
		// for debugging
		stmt.toString();
		SQLParseResultBuilder builder = new SQLParseResultBuilder();
		builder.visitSQLStatement(stmt);
		return builder.getStatementFragments();
	}

	/**
	 * get the name of the schema, the statement and the statement type from the sqx file
	 * 
	 * @param sqxFileStream
	 * @return the model read from the sqx file
	 * @throws IOException
	 * @throws SAXException
	 */
	private static SQXFileModel processSQXFile(InputStream sqxFileStream) throws IOException, SAXException {
		SQXFileModel returnModel = null;
		XMLReader xr = XMLReaderFactory.createXMLReader();
		// Turns off external entity and external DTD loading for the sqx read.
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			xr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// the parser does not support these features
		}
		SQXSAXHandler handler = new SQXSAXHandler();
		xr.setContentHandler(handler);
		xr.setErrorHandler(handler);
		xr.parse(new InputSource(sqxFileStream));
		returnModel = handler.getSQXFileModel();
		return returnModel;
	}

	/**
	 * given the sqx file, use the sqparser to return the statement fragment list
	 * 
	 * @param sqx
	 * @param runParser
	 * @return the statement fragment list
	 * @throws CouldNotReadSQXFileException
	 */
	private static List readSQXFile(IFile sqx, boolean runParser) throws CouldNotReadSQXFileException {
		SQXFileModel sqxModel = null;
		try {
			sqxModel = processSQXFile(sqx.getContents());
		} catch (CoreException e1) {
			throw new CouldNotReadSQXFileException(e1);
		} catch (IOException e1) {
			throw new CouldNotReadSQXFileException(e1);
		} catch (SAXException e1) {
			throw new CouldNotReadSQXFileException(e1);
		}
		String sqxStmt = sqxModel.getStatement();
		List stmtFragments = new ArrayList();
		// The raw statement is kept at index 0, so getSQLStatement works without the parser. If
		// parsing fails, this one-element list is what gets returned.
		stmtFragments.add(sqxStmt);
		//
		// if the user asked for it, run the parser
		//
		if (runParser) {
			try {
				// The sqx Schema text is a path to the model file, resolved inside the sqx file's
				// project.
				URI localModelEmfURI = URI.createFileURI(sqx.getProject().getFile(sqxModel.getSchema()).getLocation().toString());
				SQLParser sp = SQLParser.create(localModelEmfURI);
				stmtFragments = sp.parse(sqxStmt, sqxModel.getStatementType());
			} catch (Exception ep) {
				// not the end of the world - just log it
				UIPlugin.getPlugin().logException(ep, false);
			}
		}
		return stmtFragments;
	}

	public static String getSQLStatement(IFile sqxFile) throws CouldNotReadSQXFileException {
		// With the parser off, element 0 is always the statement String, or null if the file had
		// no statement tag.
		return (String) readSQXFile(sqxFile, false).get(0);
	}

	public static List parse(IFile sqxFile) throws CouldNotReadSQXFileException {
		return readSQXFile(sqxFile, true);
	}

	/*
	 * collects the schema name, the statement and the statement type of an sqx file
	 */
	private static class SQXSAXHandler extends DefaultHandler {
		public final static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2006.\n\n";
		private SQXFileModel sqxFileModel = new SQXFileModel();
		StringBuffer buf;

		/**
		 * is the sqx tag one that represents one of the statement types?
		 * 
		 * @param localName
		 *            the element name
		 */
		private boolean isStatementTag(String localName) {
			return (localName.equals("UpdateStatement") || localName.equals("InsertStatement") || localName.equals("DeleteStatement")
					|| localName.equals("SelectStatement") || localName.equals("WithStatement") || localName.equals("FullselectStatement"));
		}

		public void startElement(String ns, String localName, String qName, Attributes atts) throws SAXException {
			if (localName.equals("Schema") || isStatementTag(localName)) {
				// Any start tag resets buf, so only text after the last opened element is
				// collected.
				buf = new StringBuffer();
			} else {
				buf = null;
			}
		}

		public void characters(char[] ch, int start, int length) throws SAXException {
			if (buf != null) {
				buf.append(ch, start, length);
			}
		}

		public void endElement(String ns, String localName, String qName) throws SAXException {
			if (localName.equals("Schema")) {
				// The schema text is stored untrimmed, while the statement is trimmed. If several
				// statement tags appear, the last one wins.
				sqxFileModel.schema = buf.toString();
			} else if (isStatementTag(localName)) {
				sqxFileModel.statementType = localName;
				sqxFileModel.statement = buf.toString().trim();
			}
		}

		SQXFileModel getSQXFileModel() {
			return sqxFileModel;
		}
	}

	static class SQXFileModel {
		public final static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2006.\n\n";
		String schema;
		String statementType;
		String statement;

		public String getSchema() {
			return schema;
		}

		public String getStatement() {
			return statement;
		}

		public String getStatementType() {
			return statementType;
		}
	}

	/**
	 * i need to carry the original exception along
	 * 
	 * 
	 */
	public static class CouldNotReadSQXFileException extends Exception {
		public final static String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2006.\n\n";
		private static final long serialVersionUID = 1L;

		public CouldNotReadSQXFileException(Exception e) {
			super(e);
		}
	}

}
