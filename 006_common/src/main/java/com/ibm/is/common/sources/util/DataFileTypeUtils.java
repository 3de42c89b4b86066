/*
 * Groups static lookups about data files and their collections, but every method builds a
 * SourcesLoggableEJBException with the E_NOT_IMPLEMENTED message key and its own quoted signature
 * as the only message argument, then throws it, so no call returns a value.
 */
package com.ibm.is.common.sources.util;

import ASCLModel.DataFile;

import com.ibm.is.common.model.sources.DataFileTypeEnum;
import com.ibm.is.common.sources.exceptions.SourcesLoggableEJBException;
import com.ibm.is.common.sources.server.impl.SourcesMessages;

import java.util.List;

/**
 * One-stop-shop from datafile-related type information
 */

public class DataFileTypeUtils {
    public static List getCollectionsToDisplay(List dataCollectionList, int dataFileType) {
        // None of these methods declares a throws clause, so this exception type must be unchecked
        // and callers are not forced to catch it; the third constructor argument is null.
        SourcesLoggableEJBException le = new SourcesLoggableEJBException(SourcesMessages.E_NOT_IMPLEMENTED, 
                new Object[] {"\"public static List getCollectionsToDisplay(List dataCollectionList, int dataFileType)\""}, 
                null);
        throw le;
    }
    private static boolean needToFilterSystemCollections(int dataFileType) {
        SourcesLoggableEJBException le = new SourcesLoggableEJBException(SourcesMessages.E_NOT_IMPLEMENTED, 
                new Object[] {"\"private static boolean needToFilterSystemCollections(int dataFileType)\""}, 
                null);
        throw le;
    }
    public static DataFileTypeEnum getDFSourceType(DataFile df) {
        SourcesLoggableEJBException le = new SourcesLoggableEJBException(SourcesMessages.E_NOT_IMPLEMENTED, 
                new Object[] {"\"public static DataFileTypeEnum getDFSourceType(DataFile df)\""}, 
                null);
        throw le;
    }
    /**
     * Same pattern as the DataFile overload, with the DBMS string as its only input.
     */
    public static DataFileTypeEnum getDFSourceType(String dbms) {
        SourcesLoggableEJBException le = new SourcesLoggableEJBException(SourcesMessages.E_NOT_IMPLEMENTED, 
                new Object[] {"\"public static DataFileTypeEnum getDFSourceType(String dbms)\""}, 
                null);
        throw le;
    }
}
