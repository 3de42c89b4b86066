/*
 * Checks how a DBMS name maps to a data store type and to a database type, and which schemas count
 * as system schemas and are hidden for a given database type. It also checks that null arguments
 * and unimplemented methods fail with coded messages.
 */
package com.ibm.is.common.sources.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ASCLModel.DataSchema;

import com.ibm.is.common.model.sources.DataStoreTypeEnum;
import com.ibm.is.common.model.sources.DatabaseTypeEnum;
import com.ibm.is.common.sources.exceptions.SourcesLoggableEJBException;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** DatabaseTypeUtils, DataStoreTypeUtils and DataFileTypeUtils. */
class TypeUtilsTest {

	/**
	 * isSystem may be null, so a test can leave the flag unset.
	 */
	private static DataSchema schema(String name, Boolean isSystem, String owner) {
		DataSchema schema = new DataSchema();
		schema.setName(name);
		schema.setIsSystem(isSystem);
		schema.setOwner(owner);
		return schema;
	}

	@Test
	void resolvesTheStoreAndDatabaseTypeOfADbms() {
		assertEquals(DataStoreTypeEnum.DATAFILE_LITERAL, DataStoreTypeUtils.getDataStoreType("MS ACCESS"));
		assertEquals(DataStoreTypeEnum.DATABASE_LITERAL, DataStoreTypeUtils.getDataStoreType("DB2"));
		assertEquals(DataStoreTypeEnum.UNKNOWN_LITERAL, DataStoreTypeUtils.getDataStoreType((String) null));
		// Matching ignores case, and a short alias also resolves.
		assertEquals(DatabaseTypeEnum.DB2_LITERAL, DatabaseTypeUtils.getDBSourceType("db2 udb"));
		assertEquals(DatabaseTypeEnum.MSSQL_SERVER_LITERAL, DatabaseTypeUtils.getDBSourceType("Microsoft SQL Server"));
		assertEquals(DatabaseTypeEnum.ORACLE_LITERAL, DatabaseTypeUtils.getDBSourceType("orcl"));
		// The result is UNKNOWN even though the name contains a known type word, so matching is
		// not a plain substring search.
		assertEquals(DatabaseTypeEnum.UNKNOWN_LITERAL, DatabaseTypeUtils.getDBSourceType("Text DB2"));
	}

	@Test
	void filtersSystemSchemasForDb2AndOracleOnly() {
		// The list holds SYSCAT without a flag, X flagged as system with owner SYSIBM, the
		// ordinary APP, and a null entry.
		List schemas = Arrays.asList(schema("SYSCAT", null, null), schema("X", Boolean.TRUE, "SYSIBM"), schema("APP", null, null), null);
		List shown = DatabaseTypeUtils.getSchemasToDisplay(schemas, DatabaseTypeEnum.DB2);
		// For DB2, SYSCAT and X are dropped and only APP remains, so the null entry is not shown
		// either.
		assertEquals(1, shown.size());
		assertEquals("APP", ((DataSchemaDisplayDVO) shown.get(0)).getDisplayName());
		// For MSSQL_SERVER, SYSCAT and X are both kept, and the second entry, the schema X, is
		// shown by its owner SYSIBM.
		assertEquals("SYSIBM", ((DataSchemaDisplayDVO) DatabaseTypeUtils.getSchemasToDisplay(schemas, DatabaseTypeEnum.MSSQL_SERVER).get(1)).getDisplayName());
		assertTrue(DatabaseTypeUtils.isSystemSchema(schema("X", Boolean.TRUE, "SYSIBM"), DatabaseTypeEnum.ORACLE));
		assertFalse(DatabaseTypeUtils.isSystemSchema(schema("SYSX", null, null), DatabaseTypeEnum.MY_SQL));
	}

	@Test
	void rejectsNullArgumentsAndUnimplementedCalls() {
		// The int overload is checked too; the message is the code, a colon, and a text naming the
		// argument.
		SourcesLoggableEJBException e = assertThrows(SourcesLoggableEJBException.class, () -> DatabaseTypeUtils.getSchemasToDisplay(null, 1));
		assertEquals("E_ARGUMENT_IS_NULL: The argument dataSchemaList is null.", e.getMessage());
		e = assertThrows(SourcesLoggableEJBException.class, () -> DataFileTypeUtils.getDFSourceType("Text"));
		// Only the start of the message is fixed.
		assertTrue(e.getMessage().startsWith("E_NOT_IMPLEMENTED: The method"));
	}
}
