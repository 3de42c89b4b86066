/*
 * Stand-in for a link of the DataStage engine: the engine side of InputLink and OutputLink.
 * An input link reads its records from a CSV file whose first line names the columns; an output
 * or reject link writes what the stage writes to a CSV file, the column names first.
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.ColumnMetadata;
import com.ibm.is.cc.javastage.api.ColumnMetadataImpl;
import com.ibm.is.cc.javastage.api.InputLink;
import com.ibm.is.cc.javastage.api.InputRecord;
import com.ibm.is.cc.javastage.api.Link;
import com.ibm.is.cc.javastage.api.OutputLink;
import com.ibm.is.cc.javastage.api.OutputRecord;
import com.ibm.is.cc.javastage.api.RejectRecord;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;

/**
 * Input links read records from a CSV file through a commons-csv parser, while output and reject
 * links collect columns and print records to a CSV file once open has created the printer, so
 * declareColumns must come before open and writeRecord after it. The column list sets each
 * record's width, the header that is written, and name lookups, which are exact in indexOf and
 * ignore case in propertyColumn.
 */
public class FileLink implements InputLink, OutputLink
{
    public static final String ERROR_TEXT_COLUMN = "ERRORTEXT";
    public static final String ERROR_CODE_COLUMN = "ERRORCODE";

    private final LinkType m_type;
    private final int m_index;
    private final List<ColumnMetadata> m_columns;
    private final Properties m_userProperties = new Properties();
    private CSVParser m_parser;
    private Iterator<CSVRecord> m_records;
    private CSVPrinter m_printer;
    private File m_file;
    private FileLink m_rejectLink;
    private Class<?> m_beanClass;

    private FileLink(LinkType type, int index, List<ColumnMetadata> columns)
    {
        m_type = type;
        m_index = index;
        m_columns = columns;
    }

    public static FileLink openInput(int index, File file) throws IOException
    {
        CSVParser parser = CSVParser.parse(file, StandardCharsets.UTF_8,
                CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).get());
        List<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
        for (String name : parser.getHeaderNames())
        {
            columns.add(new ColumnMetadataImpl(name, ColumnMetadata.SQL_TYPE_VARCHAR));
        }
        FileLink link = new FileLink(LinkType.INPUT, index, columns);
        link.m_parser = parser;
        link.m_records = parser.iterator();
        return link;
    }

    /** An output or reject link that writes to the file once it is opened; until then its columns can be declared. */
    public static FileLink output(LinkType type, int index, File file, List<ColumnMetadata> columns)
    {
        FileLink link = new FileLink(type, index, new ArrayList<ColumnMetadata>(columns));
        link.m_file = file;
        return link;
    }

    void open() throws IOException
    {
        List<String> names = new ArrayList<String>();
        for (ColumnMetadata column : m_columns)
        {
            names.add(column.getName());
        }
        m_printer = new CSVPrinter(Files.newBufferedWriter(m_file.toPath(), StandardCharsets.UTF_8),
                CSVFormat.DEFAULT.builder().setHeader(names.toArray(new String[0])).get());
    }

    /** The output link's columns: the given ones (the link's own when null) followed by the additional ones. */
    void declareColumns(List<ColumnMetadata> columns, List<ColumnMetadata> additional)
    {
        if (columns != null)
        {
            List<ColumnMetadata> declared = new ArrayList<ColumnMetadata>(columns);
            m_columns.clear();
            m_columns.addAll(declared);
        }
        if (additional != null)
        {
            m_columns.addAll(additional);
        }
    }

    /** The columns of an input link followed by the error columns that the engine adds to a reject link. */
    public static List<ColumnMetadata> rejectColumns(Link inputLink)
    {
        List<ColumnMetadata> columns = new ArrayList<ColumnMetadata>(inputLink.getColumnMetadata());
        columns.add(new ColumnMetadataImpl(ERROR_TEXT_COLUMN, ColumnMetadata.SQL_TYPE_VARCHAR));
        columns.add(new ColumnMetadataImpl(ERROR_CODE_COLUMN, ColumnMetadata.SQL_TYPE_INTEGER));
        return columns;
    }

    void setRejectLink(FileLink rejectLink)
    {
        m_rejectLink = rejectLink;
    }

    /** The bean class that getObject / putObject bind this link's records to. */
    void setBeanClass(Class<?> beanClass)
    {
        m_beanClass = beanClass;
    }

    Class<?> getBeanClass()
    {
        return m_beanClass;
    }

    /** The values of the next input record, or null at the end of the data. */
    String[] nextValues()
    {
        if (!m_records.hasNext())
        {
            return null;
        }
        CSVRecord record = m_records.next();
        String[] values = new String[m_columns.size()];
        for (int i = 0; i < values.length && i < record.size(); i++)
        {
            values[i] = record.get(i);
        }
        return values;
    }

    void writeValues(Object[] values)
    {
        try
        {
            m_printer.printRecord(values);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    void close() throws IOException
    {
        if (m_parser != null)
        {
            m_parser.close();
        }
        if (m_printer != null)
        {
            m_printer.close();
        }
    }

    int indexOf(String columnName)
    {
        for (int i = 0; i < m_columns.size(); i++)
        {
            if (m_columns.get(i).getName().equals(columnName))
            {
                return i;
            }
        }
        throw new IllegalArgumentException("Link " + m_index + " has no column " + columnName);
    }

    /** The index of the column that a bean property of the name binds to (the case ignored), or -1. */
    int propertyColumn(String propertyName)
    {
        for (int i = 0; i < m_columns.size(); i++)
        {
            if (m_columns.get(i).getName().equalsIgnoreCase(propertyName))
            {
                return i;
            }
        }
        return -1;
    }

    public LinkType getLinkType()
    {
        return m_type;
    }

    public int getLinkIndex()
    {
        return m_index;
    }

    public int getColumnCount()
    {
        return m_columns.size();
    }

    public List<ColumnMetadata> getColumnMetadata()
    {
        return m_columns;
    }

    public ColumnMetadata getColumn(int index)
    {
        return m_columns.get(index);
    }

    public ColumnMetadata getColumn(String name)
    {
        return m_columns.get(indexOf(name));
    }

    public Properties getUserProperties()
    {
        return m_userProperties;
    }

    public List<ColumnMetadata> subtractColumnList(Link link)
    {
        List<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
        for (ColumnMetadata column : m_columns)
        {
            boolean found = false;
            for (ColumnMetadata other : link.getColumnMetadata())
            {
                found |= other.getName().equals(column.getName());
            }
            if (!found)
            {
                columns.add(column);
            }
        }
        return columns;
    }

    public InputRecord readRecord()
    {
        String[] values = nextValues();
        return values == null ? null : new FileRecord(this, values);
    }

    public OutputLink getAssociatedRejectLink()
    {
        return m_rejectLink;
    }

    public int getPartitionType()
    {
        return 0;
    }

    public OutputRecord getOutputRecord()
    {
        return new FileRecord(this, new Object[m_columns.size()]);
    }

    public OutputRecord getOutputRecord(InputRecord sourceInput)
    {
        OutputRecord record = getOutputRecord();
        record.copyColumnsFromInputRecord(sourceInput);
        return record;
    }

    public RejectRecord getRejectRecord(InputRecord sourceInput)
    {
        FileRecord record = new FileRecord(this, new Object[m_columns.size()]);
        record.copyColumnsFromInputRecord(sourceInput);
        return record;
    }

    public void writeRecord(OutputRecord outRec)
    {
        writeValues(((FileRecord) outRec).values());
    }

    public void writeRecord(RejectRecord rejectRecord)
    {
        writeValues(((FileRecord) rejectRecord).values());
    }

    public void writeWaveMarker()
    {
        try
        {
            m_printer.flush();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isRcpEnabled()
    {
        return false;
    }
}
