package com.ibm.is.cc.javastage.examples;

import com.ibm.is.cc.javastage.api.Configuration;
import com.ibm.is.cc.javastage.api.InputLink;
import com.ibm.is.cc.javastage.api.InputRecord;
import com.ibm.is.cc.javastage.api.Logger;
import com.ibm.is.cc.javastage.api.OutputLink;
import com.ibm.is.cc.javastage.api.Processor;
import com.ibm.is.cc.javastage.api.RejectRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Example Java Integration stage: copies each input record to the output link, and sends a
 * record whose column named by the property NumericColumn holds no number to the reject link.
 */
public class CopyProcessor extends Processor
{
    private final List<String> m_errors = new ArrayList<String>();
    private InputLink m_inputLink;
    private OutputLink m_outputLink;
    private String m_numericColumn;

    public boolean validateConfiguration(Configuration configuration, boolean validating)
    {
        if (configuration.getInputLinkCount() != 1)
        {
            m_errors.add("The stage needs one input link");
        }
        if (configuration.getStreamOutputLinkCount() != 1)
        {
            m_errors.add("The stage needs one output link");
        }
        if (!m_errors.isEmpty())
        {
            return false;
        }
        m_inputLink = configuration.getInputLink(0);
        m_outputLink = configuration.getStreamOutputLink(0);
        m_numericColumn = configuration.getUserProperties().getProperty("NumericColumn");
        return true;
    }

    public List<String> getConfigurationErrors()
    {
        return m_errors;
    }

    public void process()
    {
        int copied = 0;
        InputRecord record;
        while ((record = m_inputLink.readRecord()) != null)
        {
            String value = m_numericColumn == null ? "0" : (String) record.getValue(m_numericColumn);
            if (!value.matches("-?\\d+(\\.\\d+)?"))
            {
                OutputLink rejectLink = m_inputLink.getAssociatedRejectLink();
                if (rejectLink != null)
                {
                    RejectRecord reject = rejectLink.getRejectRecord(record);
                    reject.setErrorText(m_numericColumn + " is not a number: '" + value + "'");
                    reject.setErrorCode(1);
                    rejectLink.writeRecord(reject);
                }
                continue;
            }
            m_outputLink.writeRecord(m_outputLink.getOutputRecord(record));
            copied++;
        }
        Logger.information(copied + " records copied");
    }
}
