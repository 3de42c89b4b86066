package com.ibm.is.cc.javastage.api.extensions;

import com.ibm.is.cc.javastage.api.ColumnMetadata;

public interface DescribedTableSchemas
{
  /**
   * Used to specify constraint rule behavior.
   */
  public enum KeyRule
  {
    /**
     * If the parent table data changes, the values of the child table for that key are deleted.
     */
    CASCADE,

    /**
     * If the parent table data changes, the change will be rejected and the parent not changed.
     */
    RESTRICT,

    /**
     * If the parent table data changes, the values of the child table for that key are set
     * to the default values.
     */
    SETDEFAULT,

    /**
     * If the parent table data changes, the values of the child table for that key are set to NULL.
     */
    SETNULL
  };

  public void appendTable(String catalog, String schema, String tableName, String tableType,
                          String remarks, Boolean isUpdatable, Boolean isVirtual, String owner,
                          String comment);

  public void appendAlias(String catalog, String schema, String alias, String targetCatalog,
                          String targetSchema, String targetTable, Boolean isDefault);

  public void appendColumn(String schema, String tableName, int targetSeqNum, ColumnMetadata column);

  public void appendCandidateKey(String schema, String tableName, String keyName,
                                 Boolean isPrimary, Boolean isUnique, Boolean isEnabled)
                                 throws Exception;
  public void appendCandidateKeyColumn(String schema, String tableName, String keyName,
                                       String columnName, int targetSeqNum);

  public void appendForeignKey(String schema, String tableName, String keyName, String refSchema,
                               String refTable, String refKeyName, Boolean isEnabled,
                               Boolean isDeferrable, KeyRule updateRule, KeyRule deleteRule);

  public void appendForeignKeyColumn(String schema, String tableName, String keyName,
                                     String columnName, String refColumnName, int targetSeqNum);
  
  public void appendIndex(String schema, String tableName, String indexName, Boolean isUnique,
                          Boolean isClustered);

  public void appendIndexColumn(String schema, String tableName, String indexName,
                                String columnName, int targetSeqNum);

  /**
   * Reports that a table could not be accessed.
   *
   * @param schema Schema of the table.
   * @param tableName Name of the table.
   * @param message Description of the problem.
   */
  public void appendTableAccessError(String schema, String tableName, String message);

  /**
   * Marks that everything that needs to be described has been described.
   */
  public void setIsEndOfData();
}
