/*
 * Runs two kinds of stage, a processor and a legacy stage, through JavaStageRunner on small CSV
 * files in a temporary directory. The tests compare the written output and reject files, the
 * captured error log and the design-time description with exact expected lines. Properties passed
 * to the runner configure the processor, and passing null for the output or reject file leaves
 * that link out.
 */
package com.ibm.is.cc.javastage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.is.cc.javastage.connector.JavaStageRunner;
import com.ibm.is.cc.javastage.examples.CopyProcessor;
import com.ibm.is.cc.javastage.examples.UpperCaseStage;
import com.zalbemex.jds.Column;
import com.zalbemex.jds.LinkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class JavaStageTest
{
    /**
     * JUnit creates a new test instance for each test, so each test writes into its own directory.
     */
    @TempDir
    Path dir;

    private File input() throws Exception
    {
        // Three records: one valid, one whose AGE is not a number and one whose AGE is empty, so a
        // processor that checks AGE copies one and rejects two.
        return Files.writeString(dir.resolve("in.csv"), "ID,NAME,AGE\n1,Alice,34\n2,Bob,forty\n3,Carol,\n").toFile();
    }

    private List<String> lines(String name) throws Exception
    {
        return Files.readAllLines(dir.resolve(name));
    }

    @Test
    void processorCopiesInputToOutputAndRejectsABadRecord() throws Exception
    {
        Properties properties = new Properties();
        // Names the column that must hold a number; without it the processor finds its
        // configuration invalid, as a later test shows.
        properties.setProperty("NumericColumn", "AGE");
        assertTrue(JavaStageRunner.run(new CopyProcessor(), input(), dir.resolve("out.csv").toFile(),
                dir.resolve("rej.csv").toFile(), properties));
        assertEquals(List.of("ID,NAME,AGE", "1,Alice,34"), lines("out.csv"));
        // Each rejected record keeps its fields and gains the error text and the code 1; an empty
        // AGE is quoted as ''.
        assertEquals(List.of("ID,NAME,AGE,ERRORTEXT,ERRORCODE", "2,Bob,forty,AGE is not a number: 'forty',1",
                "3,Carol,,AGE is not a number: '',1"), lines("rej.csv"));
    }

    @Test
    void processorRejectsARecordWithoutAValueInTheNumericColumn() throws Exception
    {
        // The second record has only two fields, so AGE is missing rather than empty.
        File input = Files.writeString(dir.resolve("in.csv"), "ID,NAME,AGE\n1,Alice,34\n5,Eve\n").toFile();
        Properties properties = new Properties();
        properties.setProperty("NumericColumn", "AGE");
        assertTrue(JavaStageRunner.run(new CopyProcessor(), input, dir.resolve("out.csv").toFile(),
                dir.resolve("rej.csv").toFile(), properties));
        assertEquals(List.of("ID,NAME,AGE", "1,Alice,34"), lines("out.csv"));
        assertEquals(2, lines("rej.csv").size());
        // Only the start of the line is fixed; the error text that follows is not compared.
        assertTrue(lines("rej.csv").get(1).startsWith("5,Eve,"));
    }

    @Test
    void processorThatFindsItsConfigurationInvalidIsNotRun() throws Exception
    {
        // With no NumericColumn property, run returns false; null files are passed because nothing
        // is expected to be written.
        assertFalse(JavaStageRunner.run(new CopyProcessor(), input(), null, null, new Properties()));
    }

    @Test
    void processorDeclaresAPropertyAnOutputColumnAndTheBeanThatFillsIt() throws Exception
    {
        File input = Files.writeString(dir.resolve("in.csv"), "ID,NAME,AGE\n1,Alice,34\n2,Bob,forty\n4,Dave,51\n")
                .toFile();
        Properties properties = new Properties();
        properties.setProperty("NumericColumn", "AGE");
        properties.setProperty("AddTotal", "true");
        // No reject file is given: Bob's record is left out of the output and written nowhere.
        assertTrue(JavaStageRunner.run(new CopyProcessor(), input, dir.resolve("out.csv").toFile(), null, properties));
        // TOTAL is a running sum of AGE over the copied records: 34 after Alice, then 34 + 51 = 85
        // after Dave, because Bob's "forty" is rejected.
        assertEquals(List.of("ID,NAME,AGE,TOTAL", "1,Alice,34,34", "4,Dave,51,85"), lines("out.csv"));
    }

    @Test
    @Timeout(60)
    void conductorAndPlayerExchangeDataOverTheDataChannel() throws Exception
    {
        Properties properties = new Properties();
        properties.setProperty("NumericColumn", "AGE");
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Stderr is swapped for an in-memory stream with autoflush on, so the run's messages can
        // be searched afterwards.
        System.setErr(new PrintStream(log, true));
        try
        {
            JavaStageRunner.run(new CopyProcessor(), input(), dir.resolve("out.csv").toFile(), null, properties);
        }
        finally
        {
            // Restored in finally, so a failing run does not leave stderr redirected for later
            // tests.
            System.setErr(err);
        }
        // One node copies Alice and rejects Bob and Carol, so the total of AGE is 34.
        assertTrue(log.toString().contains("Conductor: 1 node(s) copied 1 records and rejected 2; total of AGE: 34"),
                log.toString());
        assertTrue(log.toString().contains("1 records copied, of 1 on all nodes"), log.toString());
    }

    @Test
    void designTimeExtensionDescribesTheTablesAndPreviewsTheRows() throws Exception
    {
        // Called only to write in.csv into dir, the directory that the Directory property points
        // at.
        input();
        Properties properties = new Properties();
        properties.setProperty("Directory", dir.toString());
        properties.setProperty("Table", "in");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        JavaStageRunner.design(new CopyProcessor(), properties, null, List.of("in"), null, new PrintStream(out, true));
        // ID is described as Decimal while NAME and AGE are VarChar; the preview repeats the
        // file's lines as written, including the empty AGE.
        assertEquals(List.of("Database: CSV files in " + dir, "Schemas: none", "Tables:", "in",
                "Table in (TABLE), updatable false, virtual false", "  column 1 ID Decimal", "  column 2 NAME VarChar",
                "  column 3 AGE VarChar", "End of the descriptions", "Preview:", "ID,NAME,AGE", "1,Alice,34",
                "2,Bob,forty", "3,Carol,"), out.toString().lines().toList());
    }

    @Test
    void legacyStageWithoutItsOutputOrRejectLinkGetsALinkError()
    {
        // Each call leaves out one of the two files, and either missing link makes run throw
        // LinkErrorException.
        assertThrows(LinkErrorException.class, () -> JavaStageRunner.run(new UpperCaseStage(), input(),
                dir.resolve("out.csv").toFile(), null, new Properties()));
        assertThrows(LinkErrorException.class, () -> JavaStageRunner.run(new UpperCaseStage(), input(), null,
                dir.resolve("rej.csv").toFile(), new Properties()));
    }

    @Test
    void legacyStageReadsWritesAndRejectsRows() throws Exception
    {
        JavaStageRunner.run(new UpperCaseStage(), input(), dir.resolve("out.csv").toFile(),
                dir.resolve("rej.csv").toFile(), new Properties());
        // Names and the text of AGE are upper-cased; Carol's record, with its empty AGE, goes to
        // the rejects unchanged and with no error columns.
        assertEquals(List.of("ID,NAME,AGE", "1,ALICE,34", "2,BOB,FORTY"), lines("out.csv"));
        assertEquals(List.of("ID,NAME,AGE", "3,Carol,"), lines("rej.csv"));
    }

    @Test
    void legacySqlTypeNames()
    {
        assertEquals("VarChar", Column.getSQLTypeName(Column.SQL_TYPE_VARCHAR));
        assertEquals("LongNVarChar", Column.getSQLTypeName(Column.SQL_TYPE_WLONGVARCHAR));
        // A code with no known name is printed with its number.
        assertEquals("Unexpected (99)", Column.getSQLTypeName(99));
    }
}
