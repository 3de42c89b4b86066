package com.ibm.is.bpel.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.junit.jupiter.api.Test;

import com.ibm.is.bpel.ui.UITestHost;

/** U8 (part): the statement of a .sqx file of the module is read; a file that can't be read is reported. */
class SQLParserTest {

	private static IFile sqx(IProject project, String name, String content) throws Exception {
		IFile file = project.getFile(name);
		file.create(new ByteArrayInputStream(content.getBytes()), true, null);
		return file;
	}

	@Test
	void readsTheStatementAndReportsAnUnreadableFile() throws Exception {
		IProject module = UITestHost.host().createProject("SqxModule");
		IFile orders = sqx(module, "orders.sqx", "<SQLStatement><Schema>orders.dbm</Schema>"
				+ "<SelectStatement>\n  SELECT * FROM ORDERS WHERE ID = :id\n</SelectStatement></SQLStatement>");
		assertEquals("SELECT * FROM ORDERS WHERE ID = :id", SQLParser.getSQLStatement(orders));

		IFile broken = sqx(module, "broken.sqx", "<SQLStatement><SelectStatement>");
		assertThrows(SQLParser.CouldNotReadSQXFileException.class, () -> SQLParser.parse(broken));
	}
}
