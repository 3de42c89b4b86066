/*
 * Stand-in for the DataStage engine's host of a legacy Java Pack stage (com.zalbemex.jds.Stage):
 * it sets the stage up with itself as context, calls initialize, calls process until the stage
 * reports the end of the data, and terminate; the stage reads, writes and rejects rows through it
 * (creating, writing or rejecting a row of a link that was not given throws LinkErrorException).
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.ColumnMetadata;
import com.ibm.is.cc.javastage.logging.CC_JavaLogger;
import com.zalbemex.jds.LinkErrorException;
import com.zalbemex.jds.Row;
import com.zalbemex.jds.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class CC_JavaPackProcessor
{
    private final FileLink m_input;
    private final FileLink m_output;
    private final FileLink m_reject;
    private final Properties m_userProperties;

    public CC_JavaPackProcessor(FileLink input, FileLink output, FileLink reject, Properties userProperties)
    {
        m_input = input;
        m_output = output;
        m_reject = reject;
        m_userProperties = userProperties;
    }

    public void run(Stage stage)
    {
        stage.setup(this);
        stage.initialize();
        try
        {
            int status;
            do
            {
                status = stage.process();
            }
            while (status == Stage.OUTPUT_STATUS_READY || status == Stage.OUTPUT_STATUS_NOT_READY);
        }
        catch (RuntimeException e)
        {
            stage.abort();
            throw e;
        }
        stage.terminate();
    }

    public Row readRow()
    {
        String[] values = m_input.nextValues();
        return values == null ? null : new FileRow(columns(m_input), values);
    }

    public void writeRow(Row row)
    {
        if (m_output == null)
        {
            throw new LinkErrorException();
        }
        m_output.writeValues(((FileRow) row).values());
    }

    public void rejectRow(Row row)
    {
        if (m_reject == null)
        {
            throw new LinkErrorException();
        }
        m_reject.writeValues(((FileRow) row).values());
    }

    public Row createInputRow()
    {
        return createRow(m_input);
    }

    public Row createOutputRow()
    {
        return createRow(m_output);
    }

    public Row createRejectRow()
    {
        return createRow(m_reject);
    }

    public boolean hasInputLink()
    {
        return m_input != null;
    }

    public boolean hasOutputLink()
    {
        return m_output != null;
    }

    public boolean hasReferenceLink()
    {
        return false;
    }

    public boolean hasRejectLink()
    {
        return m_reject != null;
    }

    /** The stage's properties as the user entered them, one name=value pair a line. */
    public String getUserPropertiesAsString()
    {
        StringBuilder text = new StringBuilder();
        for (String name : m_userProperties.stringPropertyNames())
        {
            text.append(name).append('=').append(m_userProperties.getProperty(name)).append('\n');
        }
        return text.toString();
    }

    public boolean isJobStopped()
    {
        return false;
    }

    public void fatal(String message)
    {
        CC_JavaLogger.fatal(message);
    }

    private static Row createRow(FileLink link)
    {
        if (link == null)
        {
            throw new LinkErrorException();
        }
        return new FileRow(columns(link), new String[link.getColumnCount()]);
    }

    private static List<FileColumn> columns(FileLink link)
    {
        List<FileColumn> columns = new ArrayList<FileColumn>();
        for (ColumnMetadata column : link.getColumnMetadata())
        {
            columns.add(new FileColumn(columns.size(), column.getName()));
        }
        return columns;
    }
}
