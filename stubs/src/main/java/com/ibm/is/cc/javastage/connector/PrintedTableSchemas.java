/*
 * Stand-in for the DataStage Designer's receiver of table descriptions
 * (com.ibm.is.cc.javastage.api.extensions.DescribedTableSchemas): prints each table, column, key,
 * index and error that a design-time extension describes, one line each.
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.ColumnMetadata;
import com.ibm.is.cc.javastage.api.extensions.DescribedTableSchemas;
import com.zalbemex.jds.Column;

import java.io.PrintStream;

public class PrintedTableSchemas implements DescribedTableSchemas
{
    private final PrintStream m_out;

    public PrintedTableSchemas(PrintStream out)
    {
        m_out = out;
    }

    public void appendTable(String catalog, String schema, String tableName, String tableType, String remarks,
            Boolean isUpdatable, Boolean isVirtual, String owner, String comment)
    {
        // A Boolean that is not given prints as null, and a table type that is not given prints as
        // "(null)".
        m_out.println("Table " + name(schema, tableName) + " (" + tableType + ")"
                + (catalog == null ? "" : " in catalog " + catalog) + (remarks == null ? "" : ": " + remarks)
                + (owner == null ? "" : ", owner " + owner) + (comment == null ? "" : ", " + comment)
                + ", updatable " + isUpdatable + ", virtual " + isVirtual);
    }

    public void appendAlias(String catalog, String schema, String alias, String targetCatalog, String targetSchema,
            String targetTable, Boolean isDefault)
    {
        m_out.println("Alias " + name(schema, alias) + " of " + name(targetSchema, targetTable)
                + (targetCatalog == null ? "" : " in catalog " + targetCatalog) + ", default " + isDefault);
    }

    /**
     * The schema and tableName arguments are ignored, so a column line belongs to the table line
     * printed before it. Of the ColumnMetadata, only the name, SQL type, key flag and nullable
     * flag are shown.
     */
    public void appendColumn(String schema, String tableName, int targetSeqNum, ColumnMetadata column)
    {
        m_out.println("  column " + targetSeqNum + " " + column.getName() + " "
                + Column.getSQLTypeName(column.getSQLType()) + (column.isKey() ? " key" : "")
                + (column.isNullable() ? " nullable" : ""));
    }

    public void appendCandidateKey(String schema, String tableName, String keyName, Boolean isPrimary,
            Boolean isUnique, Boolean isEnabled)
    {
        m_out.println("  key " + keyName + " of " + name(schema, tableName) + ", primary " + isPrimary + ", unique "
                + isUnique + ", enabled " + isEnabled);
    }

    public void appendCandidateKeyColumn(String schema, String tableName, String keyName, String columnName,
            int targetSeqNum)
    {
        m_out.println("  key " + keyName + " column " + targetSeqNum + " " + columnName);
    }

    public void appendForeignKey(String schema, String tableName, String keyName, String refSchema, String refTable,
            String refKeyName, Boolean isEnabled, Boolean isDeferrable, KeyRule updateRule, KeyRule deleteRule)
    {
        m_out.println("  foreign key " + keyName + " of " + name(schema, tableName) + " to " + refKeyName + " of "
                + name(refSchema, refTable) + ", enabled " + isEnabled + ", deferrable " + isDeferrable
                + ", on update " + updateRule + ", on delete " + deleteRule);
    }

    public void appendForeignKeyColumn(String schema, String tableName, String keyName, String columnName,
            String refColumnName, int targetSeqNum)
    {
        m_out.println("  foreign key " + keyName + " column " + targetSeqNum + " " + columnName + " to " + refColumnName);
    }

    public void appendIndex(String schema, String tableName, String indexName, Boolean isUnique, Boolean isClustered)
    {
        m_out.println("  index " + indexName + " of " + name(schema, tableName) + ", unique " + isUnique
                + ", clustered " + isClustered);
    }

    public void appendIndexColumn(String schema, String tableName, String indexName, String columnName,
            int targetSeqNum)
    {
        m_out.println("  index " + indexName + " column " + targetSeqNum + " " + columnName);
    }

    public void appendTableAccessError(String schema, String tableName, String message)
    {
        m_out.println("Table " + name(schema, tableName) + " cannot be accessed: " + message);
    }

    public void setIsEndOfData()
    {
        m_out.println("End of the descriptions");
    }

    private static String name(String schema, String table)
    {
        return schema == null ? table : schema + "." + table;
    }
}
