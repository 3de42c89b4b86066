package com.ibm.is.cc.javastage.api.extensions;

import java.util.List;
import java.util.Map;

/**
 * A meta data provider that describes a database.
 */
public interface DatabaseMetaDataProvider extends MetaDataProvider
{
  /**
   * Describe this database.
   * @return The description of the database.
   * @throws Exception on failure.
   */
  public String describeDatabase() throws Exception;
  
  /**
   * List the schemas.
   * @param properties Provider defined properties.
   * @return The list of schemas.
   * @throws Exception on failure.
   */
  public String listDatabaseSchemas(Map<String, String> properties) throws Exception;

  /**
   * List the tables.
   * @param schema The schema for the list. If the database does not support schemas,
   *        this is a null.
   * @param properties Provider defined properties.
   * @return The list of tables.
   * @throws Exception on failure.
   */
  public String listTables(String schema, Map<String, String> properties) throws Exception;
  
  /**
   * Describe one or many tables.
   * @param tables Map of schema name against a list of tables for which to return
   *        metadata.
   * @param detailFlags Map of string against string describing how much information
   *        is wanted by the caller.
   * @param properties Map of string against string for provider defined information.
   * @param schemaWriter Object to which the schema must be written.
   * @throws Exception on failure.
   */
  public void describeTables(Map<String, List<String>> tables, Map<String, String> detailFlags,
                             Map<String, String> properties, DescribedTableSchemas schemaWriter)
                             throws Exception;
}
