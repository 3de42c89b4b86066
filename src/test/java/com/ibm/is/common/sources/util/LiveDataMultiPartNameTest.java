/*
 * Checks how a dotted name splits into host, connection, database, schema, table and column
 * levels, how it prints back, and how names nest.
 */
package com.ibm.is.common.sources.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Parsing and printing a multi-part name. */
class LiveDataMultiPartNameTest {

	@Test
	void parsesAndPrintsEachLevel() {
		// Blanks around each part are trimmed when the name is parsed.
		LiveDataMultiPartName table = new LiveDataMultiPartName(" h . c.db.s.t ");
		assertEquals("h.c.db.s.t", table.toString());
		assertEquals(5, table.getDepth());
		assertTrue(table.isValidTableName());
		// The parent drops the last part; a name with a single part has no parent.
		assertEquals("h.c.db.s", table.getParentName().toString());
		assertNull(new LiveDataMultiPartName("h").getParentName());
		assertEquals("h.c.db.s.t.col", new LiveDataMultiPartName("h", "c", "db", "s", "t", "col").getColumnName());
		assertTrue(LiveDataMultiPartName.isValidConnectionName("h.c"));
		// Two parts make a connection name, and three do not.
		assertFalse(LiveDataMultiPartName.isValidConnectionName("h.c.db"));
	}

	@Test
	void aMissingPartMakesTheNameInvalid() {
		// An empty part between the dots makes the whole name invalid: no text, depth -1 and no
		// database part.
		LiveDataMultiPartName name = new LiveDataMultiPartName("h..db");
		assertNull(name.toString());
		assertEquals(-1, name.getDepth());
		assertNull(name.getDatabaseName());
	}

	@Test
	void parentsContainTheirChildren() {
		LiveDataMultiPartName connection = new LiveDataMultiPartName("h.c");
		assertTrue(connection.contains(new LiveDataMultiPartName("h.c.db.s")));
		assertTrue(connection.contains(connection));
		assertFalse(connection.contains(new LiveDataMultiPartName("h.d.db")));
		// A name contains itself and its descendants, but not a sibling branch or its own
		// ancestor.
		assertFalse(connection.contains(new LiveDataMultiPartName("h")));
	}
}
