/*
 * Implements a Java Integration stage that runs on both the conductor and the player nodes, plus a
 * design-time browser over CSV files. validateConfiguration must run first: it stores the column,
 * channel and node count that process uses. On players it also checks the links and the error
 * code. On a player, process copies records, then sends its counts to the conductor and blocks
 * until the conductor replies. On the conductor, process collects one message per node before
 * replying once. At design time, getConnection sets the directory that listTables, describeTables
 * and parse read. getDataProvider opens the preview parser that getColumnMetadata, hasNext and
 * next consume, and close releases it.
 */
package com.ibm.is.cc.javastage.examples;

import com.ibm.is.cc.javastage.api.Capabilities;
import com.ibm.is.cc.javastage.api.ColumnMetadata;
import com.ibm.is.cc.javastage.api.ColumnMetadataImpl;
import com.ibm.is.cc.javastage.api.Configuration;
import com.ibm.is.cc.javastage.api.DataChannel;
import com.ibm.is.cc.javastage.api.InputLink;
import com.ibm.is.cc.javastage.api.InputRecord;
import com.ibm.is.cc.javastage.api.Link;
import com.ibm.is.cc.javastage.api.Logger;
import com.ibm.is.cc.javastage.api.OutputLink;
import com.ibm.is.cc.javastage.api.OutputRecord;
import com.ibm.is.cc.javastage.api.Processor;
import com.ibm.is.cc.javastage.api.PropertyDefinition;
import com.ibm.is.cc.javastage.api.PropertyDefinition.Scope;
import com.ibm.is.cc.javastage.api.RejectRecord;
import com.ibm.is.cc.javastage.api.extensions.AbstractConnection;
import com.ibm.is.cc.javastage.api.extensions.DataProvider;
import com.ibm.is.cc.javastage.api.extensions.DatabaseMetaDataProvider;
import com.ibm.is.cc.javastage.api.extensions.DescribedTableSchemas;
import com.ibm.is.cc.javastage.api.extensions.DesignTimeExtension;
import com.ibm.is.cc.javastage.api.extensions.ExtensionException;
import com.ibm.is.cc.javastage.api.extensions.MetaDataProvider;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Example Java Integration stage: copies each input record to the output link, and sends a
 * record whose column named by the property NumericColumn holds no number to the reject link,
 * with the error code of the property ErrorCode. With the property AddTotal=true the output link
 * has one more column, TOTAL: the running total of the numeric column, put through the bean Total.
 * The stage also runs on the conductor: the player node sends the conductor its counts and total,
 * and the conductor logs them and sends the players the count of all nodes' copied records, which
 * each player logs beside its own. Its design-time extension describes the CSV files of the directory
 * named by the property Directory as tables (a column that holds only numbers as Decimal) and
 * previews the rows of the one named by the property Table.
 */
public class CopyProcessor extends Processor implements DesignTimeExtension, DatabaseMetaDataProvider, DataProvider
{
    /**
     * String.matches needs the whole value to fit: "12" and "-3.50" pass, while "+1", ".5", "1."
     * and "1e3" fail.
     */
    private static final String NUMBER = "-?\\d+(\\.\\d+)?";

    /**
     * Filled by validateConfiguration and returned as is by getConfigurationErrors.
     */
    private final List<String> m_errors = new ArrayList<String>();
    private InputLink m_inputLink;
    private OutputLink m_outputLink;
    private String m_numericColumn;
    private int m_errorCode;
    /**
     * Set only when validateConfiguration runs on the conductor node, and it makes process take
     * the conduct branch.
     */
    private boolean m_onConductor;
    private DataChannel m_dataChannel;
    private int m_nodeCount;
    private File m_directory;
    /**
     * Opened by getDataProvider together with m_previewRecords; the preview methods need both set.
     */
    private CSVParser m_preview;
    private Iterator<CSVRecord> m_previewRecords;

    /** The bean of the output link: the running total of the numeric column, bound to the column TOTAL. */
    public static class Total
    {
        /**
         * Starting at zero makes the first copied row's TOTAL equal its own value.
         */
        private BigDecimal m_total = BigDecimal.ZERO;

        public BigDecimal getTotal()
        {
            return m_total;
        }

        public void setTotal(BigDecimal total)
        {
            m_total = total;
        }
    }

    public Capabilities getCapabilities()
    {
        // One input link, one output stream link, at most one reject link, a run on the conductor,
        // and this object as the design-time extension.
        Capabilities capabilities = new Capabilities();
        capabilities.setMinimumInputLinkCount(1);
        capabilities.setMaximumInputLinkCount(1);
        capabilities.setMinimumOutputStreamLinkCount(1);
        capabilities.setMaximumOutputStreamLinkCount(1);
        capabilities.setMaximumRejectLinkCount(1);
        capabilities.setIsRunOnConductor(true);
        capabilities.setDesignTimeExtension(this);
        return capabilities;
    }

    public List<PropertyDefinition> getUserPropertyDefinitions()
    {
        List<PropertyDefinition> definitions = new ArrayList<PropertyDefinition>();
        // With no default, m_numericColumn stays null, every record counts as "0", nothing is
        // rejected and TOTAL stays 0.
        definitions.add(new PropertyDefinition("NumericColumn", null, "Numeric column",
                "The column that must hold a number; none when not given", Scope.STAGE));
        definitions.add(new PropertyDefinition("ErrorCode", "1", "Error code",
                "The error code of a rejected record", Scope.STAGE));
        definitions.add(new PropertyDefinition("AddTotal", "false", "Add total",
                "true: the output link gets the column TOTAL, the running total of the numeric column", Scope.STAGE));
        definitions.add(new PropertyDefinition("Directory", ".", "Directory",
                "Design time: the directory whose CSV files are the tables", Scope.STAGE));
        definitions.add(new PropertyDefinition("Table", null, "Table",
                "Design time: the table (CSV file name without .csv) to preview", Scope.STAGE));
        return definitions;
    }

    public List<ColumnMetadata> getAdditionalOutputColumns(Link outputLink, List<Link> inputLinks,
            Properties stageProperties)
    {
        // parseBoolean gives false for null or any text but "true" in any case; null then adds no
        // columns.
        if (!Boolean.parseBoolean(stageProperties.getProperty("AddTotal")))
        {
            return null;
        }
        return Collections.<ColumnMetadata>singletonList(new ColumnMetadataImpl("TOTAL", ColumnMetadata.SQL_TYPE_DECIMAL));
    }

    public Class<?> getBeanForOutput(Link outputLink)
    {
        return Total.class;
    }

    public boolean validateConfiguration(Configuration configuration, boolean validating)
    {
        // These three are read before the conductor check because conduct needs them too.
        m_numericColumn = configuration.getUserProperties().getProperty("NumericColumn");
        m_dataChannel = configuration.getDataChannel();
        m_nodeCount = configuration.getNodeCount();
        // The conductor accepts any configuration; link and ErrorCode checks apply only on
        // players.
        if (configuration.getNodeNumber() == DataChannel.NODE_CONDUCTOR)
        {
            m_onConductor = true;
            return true;
        }
        if (configuration.getInputLinkCount() != 1)
        {
            m_errors.add("The stage needs one input link");
        }
        if (configuration.getStreamOutputLinkCount() != 1)
        {
            m_errors.add("The stage needs one output link");
        }
        String errorCode = configuration.getUserProperties().getProperty("ErrorCode");
        // Only a whole number passes: "12" and "-4" do, "1.5" and "" don't.
        if (!errorCode.matches("-?\\d+"))
        {
            m_errors.add("ErrorCode is not a whole number: '" + errorCode + "'");
        }
        // On failure the links and error code are not stored, and the errors stay for
        // getConfigurationErrors.
        if (!m_errors.isEmpty())
        {
            return false;
        }
        m_inputLink = configuration.getInputLink(0);
        m_outputLink = configuration.getStreamOutputLink(0);
        m_errorCode = Integer.parseInt(errorCode);
        return true;
    }

    public List<String> getConfigurationErrors()
    {
        return m_errors;
    }

    public void process() throws Exception
    {
        if (m_onConductor)
        {
            conduct();
            return;
        }
        int copied = 0;
        int rejected = 0;
        Total total = new Total();
        InputRecord record;
        while ((record = m_inputLink.readRecord()) != null)
        {
            // getValue is cast to String, so the numeric column is read as text; with no column
            // configured, "0" always passes.
            String value = m_numericColumn == null ? "0" : (String) record.getValue(m_numericColumn);
            if (value == null || !value.matches(NUMBER))
            {
                rejected++;
                // The reject link is optional; without one, a bad record is only counted.
                OutputLink rejectLink = m_inputLink.getAssociatedRejectLink();
                if (rejectLink != null)
                {
                    RejectRecord reject = rejectLink.getRejectRecord(record);
                    reject.setErrorText(m_numericColumn + " is not a number: '" + value + "'");
                    reject.setErrorCode(m_errorCode);
                    rejectLink.writeRecord(reject);
                }
                continue;
            }
            // The total is updated before writing, so TOTAL includes the current row: values 2 and
            // 3.5 give TOTAL 2, then 5.5.
            total.setTotal(total.getTotal().add(new BigDecimal(value)));
            OutputRecord output = m_outputLink.getOutputRecord(record);
            output.putObject(total);
            m_outputLink.writeRecord(output);
            copied++;
        }
        // Sends exactly three values, in the order copied, rejected, total, which conduct adds
        // index by index. The following receiveFrom blocks until the conductor answers.
        m_dataChannel.sendTo(DataChannel.NODE_CONDUCTOR,
                new BigDecimal[] { BigDecimal.valueOf(copied), BigDecimal.valueOf(rejected), total.getTotal() });
        Logger.information(copied + " records copied, of " + m_dataChannel.receiveFrom(DataChannel.NODE_CONDUCTOR)
                + " on all nodes");
    }

    /** On the conductor: adds up what the player nodes send, logs it and sends the players the copied count. */
    private void conduct()
    {
        BigDecimal[] sums = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
        // Expects exactly one message from each node 0..m_nodeCount-1. Nodes sending [3,1,7.5] and
        // [2,0,4] give sums [5,1,11.5].
        for (int node = 0; node < m_nodeCount; node++)
        {
            BigDecimal[] counts = (BigDecimal[]) m_dataChannel.receiveFrom(node);
            for (int i = 0; i < sums.length; i++)
            {
                sums[i] = sums[i].add(counts[i]);
            }
        }
        // The total is logged only when a numeric column was configured, since otherwise it is
        // always 0.
        Logger.information("Conductor: " + m_nodeCount + " node(s) copied " + sums[0] + " records and rejected "
                + sums[1] + (m_numericColumn == null ? "" : "; total of " + m_numericColumn + ": " + sums[2]));
        // Only the copied count goes back; each player logs it beside its own count.
        m_dataChannel.sendTo(DataChannel.NODE_PLAYER, sums[0]);
    }

    public AbstractConnection getConnection(Properties properties)
    {
        // Every later metadata and preview call resolves files against this directory.
        m_directory = new File(properties.getProperty("Directory"));
        return new AbstractConnection()
        {
            public MetaDataProvider getMetaDataProvider()
            {
                return CopyProcessor.this;
            }

            public DataProvider getDataProvider(Properties dataProperties) throws ExtensionException
            {
                String table = dataProperties.getProperty("Table");
                // Without a Table property there is nothing to preview, and no parser is opened.
                if (table == null)
                {
                    return null;
                }
                try
                {
                    m_preview = parse(table);
                }
                catch (IOException e)
                {
                    throw new ExtensionException(e.toString());
                }
                m_previewRecords = m_preview.iterator();
                return CopyProcessor.this;
            }

            public void close() throws ExtensionException
            {
                try
                {
                    // Nothing is closed if no preview was opened.
                    if (m_preview != null)
                    {
                        m_preview.close();
                    }
                }
                catch (IOException e)
                {
                    throw new ExtensionException(e.toString());
                }
            }
        };
    }

    public String describeDatabase()
    {
        return "CSV files in " + m_directory.getAbsolutePath();
    }

    /** CSV files have no schemas. */
    public String listDatabaseSchemas(Map<String, String> properties)
    {
        return "";
    }

    public String listTables(String schema, Map<String, String> properties) throws IOException
    {
        // listFiles returns null when the path isn't a readable directory, which is reported as an
        // IOException.
        File[] files = m_directory.listFiles((directory, name) -> name.endsWith(".csv"));
        if (files == null)
        {
            throw new IOException(m_directory + " is not a directory");
        }
        List<String> tables = new ArrayList<String>();
        for (File file : files)
        {
            // Drops the ".csv" suffix, so "sales.csv" lists as "sales".
            tables.add(file.getName().substring(0, file.getName().length() - ".csv".length()));
        }
        Collections.sort(tables);
        // Names are sorted and joined with newlines; an empty directory gives "".
        return String.join("\n", tables);
    }

    public void describeTables(Map<String, List<String>> tables, Map<String, String> detailFlags,
            Map<String, String> properties, DescribedTableSchemas schemaWriter)
    {
        for (Map.Entry<String, List<String>> schema : tables.entrySet())
        {
            for (String table : schema.getValue())
            {
                try (CSVParser parser = parse(table))
                {
                    List<String> names = parser.getHeaderNames();
                    // A column is Decimal only if every row's value matches NUMBER. A file with no
                    // data rows leaves every column Decimal, and short rows leave their missing
                    // columns unchanged.
                    boolean[] numeric = new boolean[names.size()];
                    Arrays.fill(numeric, true);
                    for (CSVRecord record : parser)
                    {
                        for (int i = 0; i < numeric.length && i < record.size(); i++)
                        {
                            numeric[i] &= record.get(i).matches(NUMBER);
                        }
                    }
                    // The table entry is appended before its columns, which are numbered from 1.
                    schemaWriter.appendTable(null, schema.getKey(), table, "TABLE", null, false, false, null, null);
                    for (int i = 0; i < names.size(); i++)
                    {
                        schemaWriter.appendColumn(schema.getKey(), table, i + 1, new ColumnMetadataImpl(names.get(i),
                                numeric[i] ? ColumnMetadata.SQL_TYPE_DECIMAL : ColumnMetadata.SQL_TYPE_VARCHAR));
                    }
                }
                catch (IOException | UncheckedIOException e)
                {
                    // A table that can't be read is reported as an access error instead of ending
                    // the description; the iterator reports read errors as UncheckedIOException.
                    schemaWriter.appendTableAccessError(schema.getKey(), table, e.toString());
                }
            }
        }
        // Marks the end once, after all tables, including those with errors.
        schemaWriter.setIsEndOfData();
    }

    public List<ColumnMetadata> getColumnMetadata()
    {
        // Preview columns are all VARCHAR, unlike describeTables, which infers Decimal.
        // getDataProvider must have opened m_preview first.
        List<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
        for (String name : m_preview.getHeaderNames())
        {
            columns.add(new ColumnMetadataImpl(name, ColumnMetadata.SQL_TYPE_VARCHAR));
        }
        return columns;
    }

    public boolean hasNext()
    {
        return m_previewRecords.hasNext();
    }

    public Object[] next()
    {
        // Each row becomes its fields as strings, in header order.
        return m_previewRecords.next().values();
    }

    private CSVParser parse(String table) throws IOException
    {
        // setHeader() with no names takes them from the first line, and setSkipHeaderRecord keeps
        // that line out of the records; files are read as UTF-8.
        return CSVParser.parse(new File(m_directory, table + ".csv"), StandardCharsets.UTF_8,
                CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get());
    }
}
