/*
 * Stand-in for a row of the DataStage engine's legacy Java Pack (com.zalbemex.jds.Row):
 * one character value per column of its link.
 */
package com.ibm.is.cc.javastage.connector;

import com.zalbemex.jds.Column;
import com.zalbemex.jds.Row;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Keeps every value as a string, so the typed and raw setters store toString or UTF-8 decoded
 * text, and the getters return those strings or their UTF-8 bytes.
 */
public class FileRow extends Row
{
    private final List<FileColumn> m_columns;
    private final String[] m_values;

    FileRow(List<FileColumn> columns, String[] values)
    {
        m_columns = columns;
        m_values = values;
    }

    String[] values()
    {
        return m_values;
    }

    public int getColumnCount() { return m_columns.size(); }
    public Column getColumn(int columnIndex) { return m_columns.get(columnIndex); }
    public Object getValueAsSQLTyped(int columnIndex) { return m_values[columnIndex]; }
    public byte[] getValueAsRaw(int columnIndex)
    {
        return m_values[columnIndex] == null ? null : m_values[columnIndex].getBytes(StandardCharsets.UTF_8);
    }
    public String getValueAsString(int columnIndex) { return m_values[columnIndex]; }
    public String getValueAsString(int columnIndex, String characterSetName) throws UnsupportedEncodingException
    {
        return m_values[columnIndex] == null ? null
                : new String(m_values[columnIndex].getBytes(characterSetName), characterSetName);
    }
    public void setValueAsSQLTyped(int columnIndex, Object value)
    {
        m_values[columnIndex] = value == null ? null : value.toString();
    }
    public void setValueAsRaw(int columnIndex, byte[] value)
    {
        m_values[columnIndex] = value == null ? null : new String(value, StandardCharsets.UTF_8);
    }
    public void setValueAsString(int columnIndex, String value) { m_values[columnIndex] = value; }
    public void setValueAsString(int columnIndex, String value, String characterSetName)
            throws UnsupportedEncodingException
    {
        m_values[columnIndex] = value == null ? null : new String(value.getBytes(characterSetName), characterSetName);
    }
}
