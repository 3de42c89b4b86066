/*
 * Classifies database sources from their DBMS string and decides which schemas count as system
 * schemas when listing them. getSchemasToDisplay and isSystemSchema share one rule: the display
 * name is the owner when getIsSystem is true, otherwise the name, and for the DB2 and Oracle type
 * codes a schema whose trimmed, uppercased display name is null or starts with "SYS" is hidden.
 * getDBSourceType first asks DataStoreTypeUtils whether the DBMS is a database rather than a
 * datafile, then matches vendor substrings in a fixed order.
 */
package com.ibm.is.common.sources.util;

import ASCLModel.DataSchema;
import ASCLModel.Database;

import com.ibm.is.common.model.sources.DataStoreTypeEnum;
import com.ibm.is.common.model.sources.DatabaseTypeEnum;
import com.ibm.is.common.sources.exceptions.SourcesLoggableEJBException;
import com.ibm.is.common.sources.server.impl.SourcesMessages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One-stop-shop from database-related type information - all cross-RDBMS stuff so far(???)
 */

public class DatabaseTypeUtils {
    /**
     * Builds a new list of DataSchemaDisplayDVO in input order, each wrapping a kept schema; null
     * elements are skipped and a null list throws SourcesLoggableEJBException.
     */
    public static List getSchemasToDisplay(List dataSchemaList, int databaseType) {
        if (dataSchemaList == null) {
            SourcesLoggableEJBException le = new SourcesLoggableEJBException(SourcesMessages.E_ARGUMENT_IS_NULL, 
                    new Object[] {"dataSchemaList"}, 
                    null);
            throw le;
        }
        List list = new ArrayList();
        boolean filterSchema = needToFilterSystemSchemas(databaseType);
        for (Iterator iter = dataSchemaList.iterator(); iter.hasNext(); ) {
            DataSchema ds = (DataSchema)iter.next();
            if (ds == null) {
                continue;
            }
            DataSchemaDisplayDVO dsDisplay = new DataSchemaDisplayDVO();
            Boolean isSystem = ds.getIsSystem();
            // For example, owner "SYSIBM" with isSystem true gives display name "SYSIBM", which is
            // dropped under DB2 filtering but kept for any other type code.
            if ((isSystem != null) && (isSystem.booleanValue() == true)) {
                // UDB and other uses this path
                dsDisplay.setDisplayName(ds.getOwner());
                
            } else {
                // MSSQL and other uses this path
                dsDisplay.setDisplayName(ds.getName());
            }
            if (filterSchema == false) {
                dsDisplay.setDataSchema(ds);
                list.add(dsDisplay);
            } else {
                // Input "  sysfun" becomes "SYSFUN" and is dropped; the prefix test also drops
                // names such as "SYSTEMDATA", and a null display name is dropped too.
                if ((dsDisplay.getDisplayName() != null) && 
                        (dsDisplay.getDisplayName().trim().toUpperCase().startsWith("SYS") == false)) {
                    dsDisplay.setDataSchema(ds);
                    list.add(dsDisplay);
                }
            }
        }
        return list;
    }
    
    /**
     * Returns true exactly when getSchemasToDisplay would drop this schema, so both methods must
     * change together.
     */
    public static boolean isSystemSchema(DataSchema schema, int databaseType) {
        if (schema == null) {
            SourcesLoggableEJBException le = new SourcesLoggableEJBException(SourcesMessages.E_ARGUMENT_IS_NULL, 
                    new Object[] {"schema"}, 
                    null);
            throw le;
        }
        
        boolean filterSchema = needToFilterSystemSchemas(databaseType);
        
        if (filterSchema == false) {
            return false;
        }
        
        String schemaDisplayName;
        Boolean isSystem = schema.getIsSystem();
        if ((isSystem != null) && (isSystem.booleanValue() == true)) {
            // UDB and other uses this path
            schemaDisplayName = schema.getOwner();
        } else {
            // MSSQL and other uses this path
            schemaDisplayName = schema.getName();
        }
        
        // A null display name falls through to true, matching its exclusion in the display list.
        if ((schemaDisplayName != null) && 
                (schemaDisplayName.trim().toUpperCase().startsWith("SYS") == false)) {
            return false;
        }
        
        return true;
    }

    public static DatabaseTypeEnum getDBSourceType(Database db) {
        if (db == null) {
            return DatabaseTypeEnum.UNKNOWN_LITERAL;
        }
        String dbms = db.getDBMS();
        return getDBSourceType(dbms);
    }
    
    public static DatabaseTypeEnum getDBSourceType(String dbms) {
        if (dbms == null) {
            return DatabaseTypeEnum.UNKNOWN_LITERAL;
        }
        // DBMS strings containing "Text" or "ACCESS" are datafiles, so they yield UNKNOWN before
        // any vendor check.
        if (DataStoreTypeUtils.getDataStoreType(dbms).equals(DataStoreTypeEnum.DATABASE_LITERAL) == false) {
            return DatabaseTypeEnum.UNKNOWN_LITERAL;
        }
        // This is very, very bad 
        String dbmsUpper = dbms.trim().toUpperCase();
        if (isDB2(dbmsUpper) == true) {
            return DatabaseTypeEnum.DB2_LITERAL;
        }
        if (isMSSql(dbmsUpper) == true) {
            return DatabaseTypeEnum.MSSQL_SERVER_LITERAL;
        }
        if (isOracle(dbmsUpper) == true) {
            return DatabaseTypeEnum.ORACLE_LITERAL;
        }
        // OK - this is just bad.
        return DatabaseTypeEnum.UNKNOWN_LITERAL;
    }
    
    // only these database type codes get their system schemas filtered
    private static boolean needToFilterSystemSchemas(int databaseType) {
        // Compares against the int codes of DatabaseTypeEnum, so SQL Server and all other codes
        // never filter.
        if (databaseType == DatabaseTypeEnum.DB2) {
            return true;
        }
        if (databaseType == DatabaseTypeEnum.ORACLE) {
            return true;
        }
        return false;
        
        
    }
    
    /**
     * Expects already uppercased input; "MICROSOFT SQL SERVER" matches at the first check.
     */
    private static boolean isMSSql(String dbms) {
        if (dbms.indexOf("SQL SERVER") >= 0) {
            return true;
        }
        if (dbms.indexOf("SQL-SERVER") >= 0) {
            return true;
        }
        if (dbms.indexOf("MICROSOFT SQL") >= 0) {
            return true;
        }
        if (dbms.indexOf("MSSQL") >= 0) {
            return true;
        }
        // This one is non-standard
        if (dbms.indexOf("MS-SQL") >= 0) {
            return true;
        }
        return false;
    }
    private static boolean isDB2(String dbms) {
        if (dbms.indexOf("DB2") >= 0) {
            return true;
        }
        return false;
    }
    
    /**
     * Also matches "ORCL" anywhere in the uppercased string.
     */
    private static boolean isOracle(String dbms) {
        if (dbms.indexOf("ORACLE") >= 0) {
            return true;
        }
        // this one is non-standard
        if (dbms.indexOf("ORCL") >= 0) {
            return true;
        }
        return false;
    }
}
