/*
 * Stand-in for a record of the DataStage engine: the engine side of InputRecord, OutputRecord and
 * RejectRecord, holding one value per column of its link. getObject / putObject bind the columns to
 * the properties of the link's bean class of the same names (the case ignored), through commons-beanutils.
 */
package com.ibm.is.cc.javastage.connector;

import com.ibm.is.cc.javastage.api.ColumnMetadata;
import com.ibm.is.cc.javastage.api.InputRecord;
import com.ibm.is.cc.javastage.api.OutputLink;
import com.ibm.is.cc.javastage.api.OutputRecord;
import com.ibm.is.cc.javastage.api.RejectRecord;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;

/**
 * Holds one value array per record that reads and writes share: getValue and setValue reach it by
 * index or by exact column name through the link, getObject and putObject copy between it and the
 * link's bean class by property name ignoring case, and copyColumnsFromInputRecord copies each
 * column whose name matches.
 */
public class FileRecord implements InputRecord, OutputRecord, RejectRecord
{
    private final FileLink m_link;
    private final Object[] m_values;

    FileRecord(FileLink link, Object[] values)
    {
        m_link = link;
        m_values = values;
    }

    Object[] values()
    {
        return m_values;
    }

    public Object getObject() throws IllegalAccessException, InstantiationException, InvocationTargetException
    {
        Object bean;
        try
        {
            bean = m_link.getBeanClass().getDeclaredConstructor().newInstance();
        }
        catch (NoSuchMethodException e)
        {
            throw new InstantiationException(m_link.getBeanClass().getName() + " has no constructor without arguments");
        }
        for (PropertyDescriptor property : PropertyUtils.getPropertyDescriptors(bean))
        {
            int column = m_link.propertyColumn(property.getName());
            if (column >= 0 && property.getWriteMethod() != null)
            {
                BeanUtils.copyProperty(bean, property.getName(), m_values[column]);
            }
        }
        return bean;
    }

    public Object getValue(String name)
    {
        return m_values[m_link.indexOf(name)];
    }

    public Object getValue(int index)
    {
        return m_values[index];
    }

    public void putObject(Object putRec) throws IllegalAccessException, InvocationTargetException
    {
        for (PropertyDescriptor property : PropertyUtils.getPropertyDescriptors(m_link.getBeanClass()))
        {
            int column = m_link.propertyColumn(property.getName());
            if (column >= 0 && property.getReadMethod() != null)
            {
                m_values[column] = property.getReadMethod().invoke(putRec);
            }
        }
    }

    public void setValue(String fieldName, Object value)
    {
        m_values[m_link.indexOf(fieldName)] = value;
    }

    public void setValue(int columnNum, Object value)
    {
        m_values[columnNum] = value;
    }

    public void setValueAsString(String columnName, String value)
    {
        setValue(columnName, value);
    }

    public void setValueAsString(int columnNum, String value)
    {
        setValue(columnNum, value);
    }

    public void copyColumnsFromInputRecord(InputRecord fromRecord)
    {
        FileRecord from = (FileRecord) fromRecord;
        for (ColumnMetadata column : from.m_link.getColumnMetadata())
        {
            for (int i = 0; i < m_link.getColumnCount(); i++)
            {
                if (m_link.getColumn(i).getName().equals(column.getName()))
                {
                    m_values[i] = from.getValue(column.getName());
                }
            }
        }
    }

    public OutputLink getOfLink()
    {
        return m_link;
    }

    public void setErrorText(String errorText)
    {
        setValue(FileLink.ERROR_TEXT_COLUMN, errorText);
    }

    public void setErrorCode(int errorCode)
    {
        setValue(FileLink.ERROR_CODE_COLUMN, errorCode);
    }
}
