package com.ibm.is.common.sources.util;

import ASCLModel.Database;

import com.ibm.is.common.model.sources.DataStoreTypeEnum;

/**
 * One-stop-shop from DataStore-related type information - mostly EMF-type-related, helpers
 * to resolve the special sourcery that Database can sometimes map to a Database clone or 
 * to a datafile. - use this to get a consistent answer about what something really is 
 * (a database or a datafile)
 */

public class DataStoreTypeUtils {
    public static DataStoreTypeEnum getDataStoreType(Database db) {
        if (db == null) {
            return DataStoreTypeEnum.UNKNOWN_LITERAL;
        }
        String dbms = db.getDBMS();
        return getDataStoreType(dbms);
    }
    public static DataStoreTypeEnum getDataStoreType(String dbms) {
        // Hopefully, NOBODY ever actually calls this method with *that*
        // as input - if anybody says it's going to happen, let's talk!
        // Ought to be impossible, when the conventions around 
        // DATABASE are maintained properly
        if (dbms == null) {
            return DataStoreTypeEnum.UNKNOWN_LITERAL;
        }
        if ((dbms.indexOf("Text")>=0) ||
                (dbms.indexOf("ACCESS")>=0)) {
            return DataStoreTypeEnum.DATAFILE_LITERAL;
        }
        return DataStoreTypeEnum.DATABASE_LITERAL;
    }
}
