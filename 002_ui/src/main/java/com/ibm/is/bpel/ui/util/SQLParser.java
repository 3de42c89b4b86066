/*
 * Reads SQL statement files from the workspace. The public entry points return the whole file
 * text, decoded in the file's charset, as a one-element list. A second path reads an XML statement
 * file with SAX and keeps its schema path and statement text. It can then load that schema as a
 * database model, parse the statement against it, give unnamed table correlations generated
 * aliases and split the printed result into fragments with SQLParseResultBuilder. On parse failure
 * it logs the error and keeps the raw statement as the only element.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.etools.ddl2xmi.DDL2XMIException;
import com.ibm.etools.ddl2xmi.dml.DMLLoader;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.SqlParserException;
import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromTable;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.is.bpel.ui.UIPlugin;

import java.io.ByteArrayOutputStream;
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

public class SQLParser {
    
    public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

    /**
     * Factory for a parser bound to the schema at tableURI. A null URI gives a parser with no
     * database model.
     */
    public static SQLParser create(URI tableURI) throws IOException { return new SQLParser(tableURI); }
	
	/**
	 * Loads the resource and takes its first content object. A connection yields its first
	 * database, a database is used directly, and any other type leaves rdb null. Empty contents
	 * make next() throw NoSuchElementException.
	 */
	private SQLParser(URI tableURI) throws IOException {
		if (tableURI == null) {rdb = null; return;}
		// load table - we want an rdb object
		ResourceSet resSet = new ResourceSetImpl();
		Resource resource = resSet.createResource(tableURI);
		Iterator itResource = resSet.getResources().iterator();
		while (itResource.hasNext()) {
			Resource resourceItem = (Resource) itResource.next();
			resourceItem.load(Collections.EMPTY_MAP);
		}
		Object rdbObject = resource.getContents().iterator().next();
		if (rdbObject instanceof RDBConnection) {
			rdb = (RDBDatabase) (((RDBConnection)rdbObject).getDatabase()).get(0);
		} else if (rdbObject instanceof RDBDatabase) {
			rdb = (RDBDatabase)rdbObject;
		}
	}
	
	private RDBDatabase rdb;
	
	/**
	 * Counter shared by all aliases of one parser instance, so every generated alias gets a
	 * distinct suffix.
	 */
	int id=1;
	/**
	 * Drops everything up to the last dot and appends the counter. For example, "SCHEMA.EMP" gives
	 * "EMP1", and the next table "DEPT" gives "DEPT2".
	 */
	private String getAlias(String tabName) {
		String parsStr = tabName;
		int index = parsStr.lastIndexOf(".");
		if (index!=-1) parsStr = parsStr.substring(index+1);
		return parsStr+(id++);
	}
	    
	/**
	 * Walks the model tree depth first and stops descending at each correlation. It sets a name
	 * only when the correlation has a from table and its name is null or empty, so explicit
	 * aliases are kept.
	 */
	private void addAliasToAllCorrelations (EObject node) {
		if (node == null) return;
		if (node instanceof SQLCorrelation) {
			SQLCorrelation correlation = (SQLCorrelation) node;
			SQLFromTable fromTab= correlation.getSQLFromTable();
			if (fromTab != null) {
				if (correlation.getName() == null || correlation.getName().equals("")) {
					correlation.setName(getAlias(fromTab.toString()));
				}
			}
		} else {
			Iterator contenIt = node.eContents().iterator();
			while (contenIt.hasNext()) {
				EObject nextNode = (EObject) contenIt.next();
				addAliasToAllCorrelations(nextNode);
			}
		}
	}
	
	/**
	 * Aliases must be assigned before printing, because SQLParseResultBuilder locates each table
	 * name by searching for the correlation name in the printed text.
	 */
	private List parse(String statement, String statementType) throws DDL2XMIException, SqlParserException, IOException {
		SQLStatement sqlStatement = null;
		DOBSQLParser parser = new DOBSQLParser();
		parser.runString(statement);
		parser.loadSQLCommands();

		DMLLoader loader = new DMLLoader(rdb, parser);
		sqlStatement = loader.load();
		// Give all correlations without an explicit alias a generated one
		this.addAliasToAllCorrelations((EObject)sqlStatement);
		statement = sqlStatement.toString();
		SQLParseResultBuilder builder = new SQLParseResultBuilder();
		builder.visitSQLStatement(sqlStatement);
		return builder.getStatementFragments();
    }
	
  /**
   * Builds the model from the SAX callbacks in SQXSAXHandler. External entities are switched off,
   * so only the stream's own content is read.
   */
  private static SQXFileModel processSQXFile(InputStream sqxFileStream) throws IOException, SAXException {
    SQXSAXHandler handler = null;
    XMLReader reader = XMLReaderFactory.createXMLReader();
    // do not resolve external entities
    reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    handler = new SQXSAXHandler();
    reader.setContentHandler(handler);
    reader.setErrorHandler(handler);
    reader.parse(new InputSource(sqxFileStream));
    return handler.getSQXFileModel();
  }
  
  /**
   * Any read or XML error is wrapped in CouldNotReadSQXFileException. The schema value is resolved
   * as a path inside the file's own project. Any failure while parsing replaces nothing, so the
   * result stays the one-element list with the raw statement.
   */
  private static List readSQXFile(IFile sqxFile, boolean parseStatement) throws CouldNotReadSQXFileException {
	SQXFileModel sqxModel = null;  
    try {
      sqxModel = processSQXFile(sqxFile.getContents());
    } catch (CoreException e) {
      throw new CouldNotReadSQXFileException(e);
    } catch (IOException e) {
      throw new CouldNotReadSQXFileException(e);
    } catch (SAXException e) {
      throw new CouldNotReadSQXFileException(e);
    }
    String modelStatement = sqxModel.getStatement();
    List statementAsFragments = new ArrayList();
    statementAsFragments.add(modelStatement);
    // Only parse the statement if requested
    if (parseStatement) {
	    // Parse the statement and check possible syntax errors      
	    try {
	      IFile tableURIMod = sqxFile.getProject().getFile(sqxModel.getSchema());
	      URI tableURI = URI.createFileURI(tableURIMod.getLocation().toString());
	      statementAsFragments = SQLParser.create(tableURI).parse(modelStatement, sqxModel.getStatementType());
	    } catch (Exception e) {
	      UIPlugin.getPlugin().logException(e, false);
	    }
    }
    return statementAsFragments;
  }

  /**
   * Collects all bytes in 2056-byte chunks and closes the stream even when reading fails. Every
   * exception, including an unknown charset, is rethrown as CouldNotReadSQXFileException.
   */
  static String getFileContents(IFile file) throws CouldNotReadSQXFileException {
    try {
    final String fileEncoding = file.getCharset();
    StringBuffer contentBuffer = new StringBuffer();
    InputStream stream = file.getContents();
    ByteArrayOutputStream contentBytes = new ByteArrayOutputStream();
    byte[] elements = new byte[2056];
    int readResult;
    int offset = 0;
    try {
      while ((readResult = stream.read(elements)) != -1) {
        contentBytes.write(elements, 0, readResult);
      }
    } finally {
      stream.close();
    }
    // decode at once so multi-byte characters are not split between chunks
    contentBuffer.append(new String(contentBytes.toByteArray(), fileEncoding));
    return contentBuffer.toString();
    } catch (Exception ex) {
    	throw new CouldNotReadSQXFileException(ex);
    }
  }
  
  /**
   * Returns the entire file text, because parse(IFile) always puts it as the only element.
   */
  public static String getSQLStatement(IFile file) throws CouldNotReadSQXFileException {
    return (String)SQLParser.parse(file).get(0);
  }

  /**
   * Does no SQL parsing: the list always holds exactly one String, the full file contents.
   */
  public static List parse(IFile file) throws CouldNotReadSQXFileException {
    String fileContents = SQLParser.getFileContents(file);
    List /* string */ statementAsFragments = new ArrayList();
    statementAsFragments.add(fileContents);
    return statementAsFragments;
  }
  
  /**
   * Single checked exception for every failure to read or decode a statement file, with the cause
   * kept.
   */
  public static class CouldNotReadSQXFileException extends Exception {
    
    public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor Corporation 2006.\n\n";

    private static final long serialVersionUID = 1L;

    public CouldNotReadSQXFileException(Exception e) {
      super(e);
    }
    
  }

  /**
   * Filled in field by field by SQXSAXHandler as matching elements end. Any field whose element is
   * absent stays null.
   */
  static class SQXFileModel {
    
      public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor Corporation 2006.\n\n";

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
   * Text is buffered only while buf is non-null, which is from the start of a Schema or statement
   * element until any other element starts. The schema is stored as is, while statement text is
   * trimmed. If several statement elements occur, the last one wins.
   */
  private static class SQXSAXHandler extends DefaultHandler {
    
    public final static String COPYRIGHT = "\n\n(C) Copyright Sample Vendor Corporation 2006.\n\n";

    private boolean isStatementTag(String qName) {
     return    qName.equals("UpdateStatement") ||
           qName.equals("InsertStatement") ||
           qName.equals("DeleteStatement") ||
           qName.equals("SelectStatement") ||
           qName.equals("WithStatement") ||
           qName.equals("FullselectStatement");
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
      if (buf != null) buf.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
    if (localName.equals("Schema")) {
        sqxFileModel.schema = buf.toString();
     } else if (isStatementTag(localName)) {
       sqxFileModel.statementType = localName;
       sqxFileModel.statement = buf.toString().trim();
     }
   }

   public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
     if (localName.equals("Schema") || isStatementTag(localName)) buf = new StringBuffer();
     else buf = null;
   }

   SQXSAXHandler() {
     super();
   }

   SQXFileModel getSQXFileModel() {
     return sqxFileModel;
   }

   StringBuffer buf;
 
   private SQXFileModel sqxFileModel = new SQXFileModel();
  }

}
