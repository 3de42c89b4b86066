/*
 * Stand-in for a column of the DataStage engine's legacy Java Pack (com.zalbemex.jds.Column):
 * every column of a file link holds character data.
 */
package com.ibm.is.cc.javastage.connector;

import com.zalbemex.jds.Column;
import com.zalbemex.jds.Row;

import java.io.UnsupportedEncodingException;

public class FileColumn extends Column
{
    private final int m_index;
    private final String m_name;

    FileColumn(int index, String name)
    {
        m_index = index;
        m_name = name;
    }

    public int getIndex() { return m_index; }
    public String getName() { return m_name; }
    public String getDerivation() { return ""; }
    public boolean isKey() { return false; }
    /**
     * Each column gives fixed answers whatever its link's ColumnMetadata holds: VARCHAR,
     * precision, scale and display width 0, nullable, not a key, and an empty derivation, data
     * element and description.
     */
    public int getSQLType() { return SQL_TYPE_VARCHAR; }
    public int getSQLPrecision() { return 0; }
    public int getSQLScale() { return 0; }
    public boolean nullAllowed() { return true; }
    public int getSQLDisplayWidth() { return 0; }
    public String getDataElementName() { return ""; }
    public String getDescription() { return ""; }

    public Object getValueAsSQLTyped(Row row) throws java.text.ParseException
    {
        return row.getValueAsSQLTyped(m_index);
    }
    public byte[] getValueAsRaw(Row row) { return row.getValueAsRaw(m_index); }
    public String getValueAsString(Row row) { return row.getValueAsString(m_index); }
    public String getValueAsString(Row row, String characterSetName) throws UnsupportedEncodingException
    {
        return row.getValueAsString(m_index, characterSetName);
    }
    public void setValueAsSQLTyped(Row row, Object value) { row.setValueAsSQLTyped(m_index, value); }
    public void setValueAsRaw(Row row, byte[] value) { row.setValueAsRaw(m_index, value); }
    public void setValueAsString(Row row, String value) { row.setValueAsString(m_index, value); }
    public void setValueAsString(Row row, String value, String characterSetName) throws UnsupportedEncodingException
    {
        row.setValueAsString(m_index, value, characterSetName);
    }
    public void setValueFromRaw(Row row, byte[] value) { row.setValueFromRaw(m_index, value); }
    public void setValueFromString(Row row, String value) { row.setValueFromString(m_index, value); }
    public void setValueFromString(Row row, String value, String characterSetName) throws UnsupportedEncodingException
    {
        row.setValueFromString(m_index, value, characterSetName);
    }
}
